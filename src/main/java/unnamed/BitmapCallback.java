/*
 * Callback that receives a loaded bitmap together with the request that produced it, or is told
 * the load was cancelled.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(ImageLoadRequest request, Bitmap bitmap);

    void onCancelled();

}
