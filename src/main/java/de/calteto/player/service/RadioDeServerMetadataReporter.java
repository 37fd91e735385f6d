package de.calteto.player.service;

import android.text.TextUtils;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.api.Response;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Reports the metadata of the playing station to the server until the server answers with a stop
 * code for that station.
 */
public class RadioDeServerMetadataReporter
{
    public static final String STATION_METADATA = "STATION_METADATA";

    private final RadioDeMetaApi mRadioDeMetaApi;

    /**
     * Starts true so the first station is reported; only a stop code from the server sets it
     * false.
     */
    private boolean mContinueReporting = true;
    private long mLastStationId;

    @Inject
    public RadioDeServerMetadataReporter(final RadioDeMetaApi radioDeMetaApi)
    {
        mRadioDeMetaApi = radioDeMetaApi;
    }

    /**
     * Attempt to send the metadata of the currently played station to radio.de
     *
     * @param stationId the stationId that is being currently played.
     * @param rawMetadata a raw string containing information about currently played song e.g. "Now On Air". Can be null.
     */
    public void sendMetadataToServer(final long stationId, final String rawMetadata)
    {
        Timber.tag(STATION_METADATA).d("RadioDeServerMetadataReporter.sendMetadataToServer() called with: " +
                                               "stationId = [" + stationId + "], " +
                                               "rawMetadata = [" + rawMetadata + "]");

        // Invalid station ids and null or empty metadata are dropped without touching the
        // reporting state.
        if (!ApiConst.isValidId(stationId) || TextUtils.isEmpty(rawMetadata))
        {
            return;
        }

        // A stop code applies only to the station it came for, so switching to another id turns
        // reporting back on.
        if (mLastStationId != stationId)
        {
            mContinueReporting = true;
        }

        mLastStationId = stationId;

        if (mContinueReporting)
        {
            // The call runs on the io scheduler, so the result callback runs off the caller's
            // thread.
            mRadioDeMetaApi.pushPlayingSong(stationId, rawMetadata)
                           .subscribeOn(Schedulers.io())
                           .onBackpressureBuffer()
                           // we're only sending data here, no need to handle the result, however we do need to handle
                           // some error codes
                           .subscribe(new Action1<Response>()
                           {
                               @Override
                               public void call(final Response response)
                               {
                                   // Both error codes inform us that we shouldn't send additional metadata
                                   if (response != null &&
                                       (response.getErrorCode() == 200 || response.getErrorCode() == 300))
                                   {
                                       Timber.tag(STATION_METADATA)
                                             .i("Ceasing to report metadata for station: %d due to error code: %d ", stationId,
                                                response.getErrorCode());
                                       // The flag is written from the callback thread and read on
                                       // the next call without synchronization; a request sent
                                       // before this lands is still sent.
                                       mContinueReporting = false;
                                   }
                               }
                           }, new Action1<Throwable>()
                           {
                               @Override
                               public void call(final Throwable throwable)
                               {
                                   // A failed request only logs and keeps reporting on, unlike the
                                   // stop codes.
                                   Timber.tag(STATION_METADATA).e(throwable, "Failed to report metadata for station: %s", stationId);
                               }
                           });
        }
    }
}
