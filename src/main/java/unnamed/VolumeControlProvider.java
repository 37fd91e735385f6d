/*
 * Android VolumeProvider that forwards volume changes to one of two targets, picked by the type
 * byte. Type 0 treats target as a VolumeSession and passes a VolumeKeyRunnable to
 * MathUtils.runOnHandler with the session's handler. Any other type treats target as a
 * ChildDescriptor and posts a ChildVolumeRunnable to its controller's dispatcher handler.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

public final class VolumeControlProvider extends VolumeProvider
{
	public final Object target;
	public final byte type;

	public VolumeControlProvider(Object target, int controlType, int maxVolume, int currentVolume, byte type)
	{
		// The base class gets the control type, maximum and current volume; type and target are
		// only used by the callbacks.
		super(controlType, maxVolume, currentVolume);
		this.type = type;
		this.target = target;
	}

	/**
	 * Receives a relative adjustment. The runnables get mode 1 here, against mode 0 for the
	 * absolute volume in onSetVolumeTo.
	 */
	public final void onAdjustVolume(int i)
	{
		byte type = this.type;
		Object target = this.target;
		switch (type)
		{
			case 0:
				VolumeSession session = (VolumeSession)target;
				Handler handler = session.handler;
				ControllerClient client = session.client;
				MathUtils.runOnHandler(handler, new VolumeKeyRunnable(client, i, (byte) 1));
				return;
			default:
				// The cast goes through ChildSource first, but it still needs target to be a
				// ChildDescriptor.
				ChildDescriptor descriptor = (ChildDescriptor)(ChildSource)target;
				descriptor.controller.dispatcher.handler.post(new ChildVolumeRunnable(descriptor, i, (byte) 1));
				return;
		}
	}

	/**
	 * Sets an absolute volume with the same routing as onAdjustVolume, passing mode 0.
	 */
	public final void onSetVolumeTo(int i)
	{
		byte type = this.type;
		Object target = this.target;
		switch (type)
		{
			case 0:
				VolumeSession session = (VolumeSession)target;
				Handler handler = session.handler;
				ControllerClient client = session.client;
				MathUtils.runOnHandler(handler, new VolumeKeyRunnable(client, i, (byte) 0));
				return;
			default:
				ChildDescriptor descriptor = (ChildDescriptor) target;
				descriptor.controller.dispatcher.handler.post(new ChildVolumeRunnable(descriptor, i, (byte) 0));
				return;
		}
	}
}
