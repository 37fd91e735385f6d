/*
 * Target of an image load: it holds its Request, receives placeholder, error or ready resource as
 * the load progresses, and manages size callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends LifecycleAware {
   Request getRequest();

   void onLoadCleared(Drawable placeholder);

   void onLoadFailed(Drawable errorDrawable);

   void onResourceReady(Object resource, ResourceTransition transition);

   void onLoadStarted(Drawable placeholder);

   void setRequest(Request request);

   void removeSizeCallback(SizeReadyCallback callback);

   void addSizeCallback(SizeReadyCallback callback);
}
