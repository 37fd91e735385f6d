/*
 * Holds two feature flags for debug logging, each keyed by a string and both created with true.
 */
package unnamed;

public abstract class DebugLoggingFlags {
    public static final FeatureFlag debugLogging = FeatureFlag.of(
            "gads:debug_logging_feature:enable",
            true
    );
    public static final FeatureFlag interceptWebView = FeatureFlag.of(
            "gads:debug_logging_feature:intercept_web_view",
            true
    );
}
