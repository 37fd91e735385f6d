/*
 * Reports a screen view to the App Indexing API. The constructor builds one VIEW Action for a
 * deep-link URI and starts connecting a GoogleApiClient. startPageIndexing and stopPageIndexing
 * then send start and end calls for that same Action and log the asynchronous result. disconnect
 * releases the client. Start and end belong in pairs around the visible period, and disconnect
 * comes last.
 */
package de.calteto.android.api.app.indexing;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class AppIndexingApiManager {

    private static final String TAG = AppIndexingApiManager.class.getSimpleName();
    private GoogleApiClient mClient;
    private Action mAction;
    private String mTitle;


    public AppIndexingApiManager(Context con, String host, String title, String identifier) {
        // With a null context no field is set and no client is created.
        if (con != null) {
            mTitle = title;
            String mIdentifier = identifier;
            String appUrl = String.format(
                    "android-app://%1$s/%2$s/%3$s", con.getPackageName(), "radiode", host);
            Uri mUri = Uri.parse(appUrl)
                    .buildUpon().appendPath(mIdentifier).build();
            mAction = Action.newAction(Action.TYPE_VIEW, mTitle, mUri);
            mClient = new GoogleApiClient.Builder(con).addApi(AppIndex.API).build();
            // connect() returns before the connection is established and finishes in the
            // background.
            mClient.connect();
        }
    }

    private void recordPage(ResultCallback<Status> callback) {
        AppIndex.AppIndexApi.start(mClient, mAction).setResultCallback(callback);
    }

    private void stopRecordingPage(ResultCallback<Status> callback) {
        AppIndex.AppIndexApi.end(mClient, mAction).setResultCallback(callback);
    }

    public void startPageIndexing() {
        recordPage(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    Log.d(TAG, "App Indexing API: Recorded station " + mTitle +
                            " view successfully.");
                } else {
                    Log.e(TAG, "App Indexing API: There was an error recording the recipe view." +
                            status.toString());
                }
            }
        });
    }

    /**
     * Sends end for the same Action object that start used, so the two calls describe one view.
     */
    public void stopPageIndexing() {
        stopRecordingPage(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    Log.d(TAG, "App Indexing API: Recorded station " + mTitle +
                            " view end successfully.");
                } else {
                    Log.e(TAG, "App Indexing API: There was an error recording the recipe view." +
                            status.toString());
                }
            }
        });
    }

    /**
     * Setting mClient to null makes any second call do nothing.
     */
    public void disconnect() {
        if (mClient != null) {
            mClient.disconnect();
            mClient = null;
        }
    }

}
