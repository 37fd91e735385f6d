/*
 * Runs one ActivityHandler action, chosen by a byte code, so that each action can be posted as a
 * Runnable. Codes 0 to 4 call handler hooks, including the foreground and background timer
 * callbacks. Codes 5 to 8, and any other value, ask a store-specific install-referrer lookup in
 * Reflection.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ReferrerDetails;
import com.adjust.sdk.Reflection;

public final class ReferrerTask implements Runnable {

	public final ActivityHandler handler;
	public final byte action;

	public ReferrerTask(ActivityHandler handler, byte action) {
		this.action = action;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// The code is fixed at construction, so a task performs the same action every time it
		// runs.
		switch (this.action) {
			case 0:
				ActivityHandler.i0(this.handler);
				break;
			case 1:
				ActivityHandler.h0(this.handler);
				break;
			case 2:
				ActivityHandler.g0(this.handler);
				break;
			case 3:
				this.handler.foregroundTimerFired();
				break;
			case 4:
				this.handler.backgroundTimerFired();
				break;
			case 5:
				// A null lookup result sends nothing; a referrer that is found is sent with a
				// source label, which is empty for codes 5 and 8.
				ReferrerDetails ref = Reflection.getHuaweiAdsReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
				if (ref != null) {
					this.handler.sendInstallReferrer(ref, "");
					break;
				}
				break;
			case 6:
				ReferrerDetails ref2 = Reflection.getHuaweiAppGalleryReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
				if (ref2 != null) {
					this.handler.sendInstallReferrer(ref2, "huawei_app_gallery");
					break;
				}
				break;
			case 7:
				ReferrerDetails ref3 = Reflection.getSamsungReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
				if (ref3 != null) {
					this.handler.sendInstallReferrer(ref3, "samsung");
					break;
				}
				break;
			case 8:
				ReferrerDetails ref4 = Reflection.getXiaomiReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
				if (ref4 != null) {
					this.handler.sendInstallReferrer(ref4, "");
					break;
				}
				break;
			// Any code above 8 or below 0 lands here.
			default:
				ReferrerDetails ref5 = Reflection.getVivoReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
				if (ref5 != null) {
					this.handler.sendInstallReferrer(ref5, "vivo");
					break;
				}
				break;
		}
	}
}
