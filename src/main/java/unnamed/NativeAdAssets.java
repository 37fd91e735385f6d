/*
 * Reads a native ad's icon drawable, image URI, scale and pixel size once from a NativeAdDelegate
 * and keeps them in final fields. Each getter is called in its own try block, so a RemoteException
 * in one getter is logged and only that field falls back to a default, while the others still
 * load.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class NativeAdAssets {
    public final NativeAdDelegate delegate;
    public final int height;
    public final Drawable icon;
    public final Uri imageUri;
    public final double scale;
    public final int width;

    public NativeAdAssets(NativeAdDelegate delegate) {
        this.delegate = delegate;
        Drawable drawable = null;
        try {
            // A null wrapper leaves the icon null without calling unwrap.
            ls4 wrapper = delegate.getDrawableWrapper();
            if (wrapper != null) {
                drawable = (Drawable) ObjectWrapperUtils.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            AppLog.error("", e);
            drawable = null;
        }
        this.icon = drawable;
        Uri uri = null;
        try {
            uri = this.delegate.getImageUri();
        } catch (RemoteException e2) {
            AppLog.error("", e2);
        }
        this.imageUri = uri;
        // Defaults when a call fails: icon and imageUri become null, scale becomes 1.0 and width
        // and height become -1. A caller cannot tell a failed call from a delegate that actually
        // returned these values.
        double scaleValue = 1.0d;
        try {
            scaleValue = this.delegate.getScale();
        } catch (RemoteException e3) {
            AppLog.error("", e3);
        }
        this.scale = scaleValue;
        int i = -1;
        int widthValue = -1;
        try {
            widthValue = this.delegate.getWidth();
        } catch (RemoteException e4) {
            AppLog.error("", e4);
        }
        this.width = widthValue;
        try {
            i = this.delegate.getHeight();
        } catch (RemoteException e5) {
            AppLog.error("", e5);
        }
        this.height = i;
    }
}
