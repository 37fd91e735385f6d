/*
 * Transforms a resource to a given width and height, and also serves as a cache key.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformer extends CacheKey {
	public abstract ResourceHandle transform(Context context, ResourceHandle resource, int width, int height);
}
