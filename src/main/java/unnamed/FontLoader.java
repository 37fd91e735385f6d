/*
 * Loads a typeface from an asset path and returns it as a FontResult.
 */
package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
   FontResult loadTypeface(AssetManager assets, String path);
}
