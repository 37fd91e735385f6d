package de.calteto.player.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Loads typefaces from the app assets and caches them.
 */
public class FontManager {

    private static final String TAG = FontManager.class.getSimpleName();

    private static FontManager instance;
    // Single source of truth about the fonts used in this App
    public static final String FINOOFFCPRO = "fonts/finoffcpro%s.ttf";
    /**
     * Each name is built by filling the suffix into FINOOFFCPRO. Example: "-bold" gives
     * "fonts/finoffcpro-bold.ttf".
     */
    public static final String BOLD = String.format(FINOOFFCPRO, "-bold");
    public static final String COND = String.format(FINOOFFCPRO, "-cond");
    public static final String LIGHT_ITALIC = String.format(FINOOFFCPRO, "-lightitalic");
    public static final String LIGHT = String.format(FINOOFFCPRO, "-light");
    public static final String NORMAL = String.format(FINOOFFCPRO, "");

    private Map<String, Typeface> fonts;
    private AssetManager mgr;

    private FontManager(final AssetManager amgr) {
        mgr = amgr;
        fonts = new HashMap<>();
    }

    /**
     * Has to be called before any usage.
     *
     * @param amgr
     */
    public static void init(final AssetManager amgr) {
        // getInstance returns null until this runs; calling init again replaces the instance and
        // empties its cache.
        instance = new FontManager(amgr);
    }

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Gets font from cache. If not present loads and caches it.
     *
     * @param path path to font file including filename with extension
     * @return typeface
     */
    public Typeface getFont(final String path) {
        // A cached null from a failed load would be returned here, though the code below only
        // stores a font after it is created.
        if (fonts.containsKey(path)) {
            return fonts.get(path);
        } else {
            Typeface tf = null;

            try {
                tf = Typeface.createFromAsset(mgr, path);
                fonts.put(path, tf);
            } catch (final Exception e) {
                Timber.tag(TAG).e("Error loading font: %s", path);
            }

            // Lets try to correct common issues
            if (tf == null) {
                try {
                    final String correctedPath = fixAssetFilename(path);
                    tf = Typeface.createFromAsset(mgr, correctedPath);
                    fonts.put(path, tf);
                    fonts.put(correctedPath, tf);
                } catch (final Exception e) {
                    Timber.tag(TAG).v(e, "Ignored exception");
                }
            }

            // Returns null when both attempts fail; nothing is cached in that case, so a later
            // call tries again.
            return tf;
        }
    }

    private String fixAssetFilename(final String filename) {
        if (filename.isEmpty()) {
            return filename;
        } else {
            // Paths already ending in ".ttf" or ".ttc" are returned unchanged, so the retry uses
            // the same path again.
            if (!filename.endsWith(".ttf") && !filename.endsWith(".ttc")) {
                return String.format("%s.ttf", filename);
            }

            return filename;
        }
    }
}
