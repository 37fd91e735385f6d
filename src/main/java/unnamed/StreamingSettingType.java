package unnamed;

/**
 * The player and download settings whose changes are tracked (AnalyticsTracker.trackSetting).
 */
public enum StreamingSettingType {
    SKIP_SILENCE,
    WIFI_STREAMING_ONLY,
    WIFI_DOWNLOADS_ONLY,
    AUTO_PLAY,
    AUTO_DELETE
}
