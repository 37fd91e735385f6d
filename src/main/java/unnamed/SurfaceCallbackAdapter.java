/*
 * Forwards surface lifecycle events from a SurfaceHolder or a TextureView to one of two targets,
 * chosen by the variant byte. Variant 0 drives a QueueController. It ignores events for a holder
 * or texture that is not the controller's current one, stores the current Surface on the
 * controller, and passes that Surface with its size to setSurfaceWithSize. It also reports size
 * changes, and sends an extra RemoteCallTask when connected with a remote version of at least 8.
 * Any other variant drives a SurfaceRenderer, which receives output-surface and size updates.
 * Destruction clears the surface and reports a 0x0 size.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbackAdapter implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    /**
     * 0 selects QueueController handling and any other value selects SurfaceRenderer; target must
     * be of the matching type, or the casts below throw ClassCastException.
     */
    public final byte variant;
    public final Object target;

    public SurfaceCallbackAdapter(byte b, Object obj) {
        this.variant = b;
        this.target = obj;
    }

    private final void attachTexture(SurfaceTexture surfaceTexture) {
    }

    private final void detachTexture(SurfaceTexture surfaceTexture) {
    }

    private final void attachHolder(SurfaceHolder surfaceHolder) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                QueueController queueController = (QueueController) obj;
                // Only the holder currently stored on the controller counts, and a size change
                // also needs a live connection; anything else is ignored.
                if (queueController.surfaceHolder == surfaceHolder && queueController.isConnected()) {
                    // The RemoteCallTask with kind 0 is sent only at remote version 8 or higher;
                    // at version 7, for example, only the local onSurfaceSizeChanged runs.
                    if (queueController.getRemoteVersion() >= 8) {
                        queueController.dispatchRemoteTask(new RemoteCallTask(this, i2, i3, (byte) 0));
                    }
                    // i2 and i3 are the new width and height; the format argument i is not used.
                    queueController.onSurfaceSizeChanged(i2, i3);
                }
                return;
            default:
                ((SurfaceRenderer) obj).onSurfaceSizeChanged(i2, i3);
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only variant 0 reacts to holder creation; the renderer variant gets its Surface from
        // onSurfaceTextureAvailable instead.
        switch (this.variant) {
            case 0:
                QueueController queueController = (QueueController) this.target;
                if (queueController.surfaceHolder == surfaceHolder) {
                    // The Surface is stored on the controller before being pushed, so the field
                    // and the pushed surface agree. The size comes from getSurfaceFrame because
                    // this callback carries no dimensions.
                    queueController.surface = surfaceHolder.getSurface();
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    queueController.setSurfaceWithSize(queueController.surface, surfaceFrame.width(), surfaceFrame.height());
                    queueController.onSurfaceSizeChanged(surfaceFrame.width(), surfaceFrame.height());
                }
                return;
            default:
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                QueueController queueController = (QueueController) obj;
                if (queueController.surfaceHolder == surfaceHolder) {
                    // The stored reference is cleared and null is pushed at 0x0 inside the
                    // callback, since SurfaceHolder.Callback forbids using the surface after
                    // surfaceDestroyed returns.
                    queueController.surface = null;
                    queueController.setSurfaceWithSize(null, 0, 0);
                    queueController.onSurfaceSizeChanged(0, 0);
                }
                return;
            default:
                ((SurfaceRenderer) obj).onSurfaceSizeChanged(0, 0);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                QueueController queueController = (QueueController) obj;
                TextureView textureView = queueController.textureView;
                // The texture must belong to the controller's current TextureView; with no view
                // set, nothing matches and the event is dropped.
                if (textureView != null && textureView.getSurfaceTexture() == surfaceTexture) {
                    // A new Surface wraps the texture, is kept on the controller, and is pushed
                    // with the texture's width and height.
                    queueController.surface = new Surface(surfaceTexture);
                    queueController.setSurfaceWithSize(queueController.surface, i, i2);
                    queueController.onSurfaceSizeChanged(i, i2);
                }
                return;
            default:
                SurfaceRenderer surfaceRenderer = (SurfaceRenderer) obj;
                Surface surface = new Surface(surfaceTexture);
                // The renderer is handed the new output Surface before its field is set and before
                // the size update.
                surfaceRenderer.setOutputSurface(surface);
                surfaceRenderer.surface = surface;
                surfaceRenderer.onSurfaceSizeChanged(i, i2);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                QueueController queueController = (QueueController) obj;
                TextureView textureView = queueController.textureView;
                if (textureView != null && textureView.getSurfaceTexture() == surfaceTexture) {
                    queueController.surface = null;
                    queueController.setSurfaceWithSize(null, 0, 0);
                    queueController.onSurfaceSizeChanged(0, 0);
                }
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // callback, in both variants and even when the variant-0 texture did not match.
                return true;
            default:
                ((SurfaceRenderer) obj).setOutputSurface(null);
                ((SurfaceRenderer) obj).onSurfaceSizeChanged(0, 0);
                return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                QueueController queueController = (QueueController) obj;
                TextureView textureView = queueController.textureView;
                // Early return unless the texture matches the current TextureView and the
                // controller is connected, the same gate surfaceChanged applies to holders.
                if (textureView == null || textureView.getSurfaceTexture() != surfaceTexture || !queueController.isConnected()) {
                    return;
                }
                if (queueController.getRemoteVersion() >= 8) {
                    // Kind 1 marks this as a texture size change, while kind 0 marks a holder size
                    // change; i and i2 are the width and height.
                    queueController.dispatchRemoteTask(new RemoteCallTask(this, i, i2, (byte) 1));
                }
                queueController.onSurfaceSizeChanged(i, i2);
                return;
            default:
                ((SurfaceRenderer) obj).onSurfaceSizeChanged(i, i2);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
