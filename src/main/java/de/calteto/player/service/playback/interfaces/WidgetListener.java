package de.calteto.player.service.playback.interfaces;

/**
 * Widget updates: the station metadata, then one of four display states.
 */
public interface WidgetListener {

    /**
     * update the current playing channel in the metadata
     * @param urlImage     channel logo
     * @param stationName  station name
     * @param title        station name for podcasts
     */
    void updateWidgetStationMetadata(String urlImage, String stationName, String title, long stationId, boolean isPodcast);
    void updateWidgetLoading();
    void updateWidgetPlaying();
    void updateWidgetError();
    void updateWidgetStopped();
}
