/*
 * Runnable that carries one set of station metadata to the widget helper. Logo, names, station id
 * and podcast flag are fixed when it is built, and the context is taken from the manager when it
 * runs.
 */
package de.calteto.android.service;

import de.calteto.android.widget.WidgetHelper;

/**
 * Passes the station metadata on to the widget.
 *
 */
final class RemoteMediaControlManager$4
        implements Runnable
{
    final RemoteMediaControlManager manager;
    final String logo;
    final String stationName;
    final String nowPlaying;
    final long stationId;
    final boolean isPodcast;

    RemoteMediaControlManager$4(RemoteMediaControlManager manager, String logo, String stationName, String nowPlaying, long stationId, boolean isPodcast)
    {
        this.manager = manager;
        this.logo = logo;
        this.stationName = stationName;
        this.nowPlaying = nowPlaying;
        this.stationId = stationId;
        this.isPodcast = isPodcast;
    }

    @Override
    public void run()
    {
        // Each run sends the same captured values again.
        WidgetHelper.getInstance().setStationMetadata(manager.mContext, logo, stationName, nowPlaying, stationId, isPodcast);
    }
}
