/*
 * Holds shared constants: a pattern matching one whitespace or newline character, and a fixed list
 * of package names for controller apps.
 */
package unnamed;

import java.util.List;

public abstract class MediaSessionConstants {

    public static final RegexPattern WHITESPACE_PATTERN = new RegexPattern("[\\s\\n]");
    public static final List CONTROLLER_PACKAGES = CollectionUtils.listOf(new String[]{"com.google.android.projection.gearhead", "com.google.android.wearable.app", "com.google.android.autosimulator", "com.google.android.googlequicksearchbox", "com.google.android.carassistant", "androidx.media3.testapp.controller", "com.example.android.mediacontroller"});

}
