/*
 * Sends a station's raw now-playing metadata to RadioDeMetaApi on the io scheduler, and stops
 * sending for that station once the server answers with error code 200 or 300. Calls with an
 * invalid id or empty text are dropped before any request. The stop flag resets whenever the
 * station id changes, so each newly selected station is reported again.
 */
package de.calteto.android.service;

import android.text.TextUtils;
import android.util.Log;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.api.model.Response;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Singleton
public class MetadataReporter {
    private static final String TAG = MetadataReporter.class.getSimpleName();

    private final RadioDeMetaApi mRadioDeMetaApi;
    private long mLastStationId;

    /**
     * Starts true so the first station is reported. It is written from the io callback and read on
     * the caller's thread.
     */
    private boolean mContinueReporting = true;

    @Inject
    public MetadataReporter(RadioDeMetaApi radioDeMetaApi) {
        mRadioDeMetaApi = radioDeMetaApi;
    }

    public void onStationMetadataChanged(final long stationId, String rawMetadata) {
        if (!ApiConst.isValidId(stationId) || TextUtils.isEmpty(rawMetadata)) {
            return;
        }

        // Example: station 5 answers 300, so later metadata for 5 is dropped. A call for 7 resets
        // the flag and is reported, and going back to 5 reports again because the last id is then
        // 7.
        if (mLastStationId != stationId) {
            mContinueReporting = true;
        }
        mLastStationId = stationId;

        if (mContinueReporting) {
            mRadioDeMetaApi.pushPlayingSong(stationId, rawMetadata)
                           .subscribeOn(Schedulers.io())
                           .subscribe(new Action1<Response>() {
                               @Override
                               public void call(final Response response) {
                                   // Only these two codes end reporting. A null response or any
                                   // other code leaves it on.
                                   if (response != null && (response.getErrorCode() == 200 || response.getErrorCode() == 300)) {
                                       String.format("Ceasing to report metadata for station: %d due to error code: %d ", stationId, response.getErrorCode());
                                       mContinueReporting = false;
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(final Throwable throwable) {
                                   // A failed request leaves the flag unchanged, so the next
                                   // metadata for this station is sent again.
                                   Log.e(TAG, "Failed to report metadata for station: " + stationId, throwable);
                               }
                           });
        }
    }

}
