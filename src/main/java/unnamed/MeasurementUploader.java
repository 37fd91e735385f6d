/*
 * Checks whether a network is available and queues measurement batch uploads. uploadBatch first
 * parses the request URL and serializes the payload. It then posts an UploadTask to the runtime
 * scheduler, which performs the actual transfer with the callback. A URL that fails to parse is
 * logged and the batch is dropped, without invoking the callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;

public final class MeasurementUploader extends ManagedComponent {
    public final byte d;

    public MeasurementUploader(ComponentManager manager, byte context) {
        super(manager);
        this.d = context;
    }

    private final void emptyStepOne() {
    }

    private final void emptyStepTwo() {
    }

    @Override
    public final void onInitialize() {
        byte d = this.d;
    }

    public boolean isNetworkConnected() {
        this.ensureInitialized();
        // The literal equals Context.CONNECTIVITY_SERVICE. The call can return null, which is
        // handled below.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((ServiceRuntime) this.service).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;

        if (connectivityManager != null) {
            try {
                // A SecurityException, such as one raised when the network-state permission is
                // missing, is swallowed and treated as no connection.
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
            }
        }

        // Returns false when there is no manager, no permission, or no active network, or when the
        // active network is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void uploadBatch(String appId, UploadRequest request, UploadPayload payload, UploadCallback callback) {
        String urlString = request.url;
        ServiceRuntime runtime = (ServiceRuntime) service;
        checkOnWorkerThread();
        ensureInitialized();

        try {
            // new URI rejects bad syntax. toURL throws IllegalArgumentException for a non-absolute
            // URI and MalformedURLException for an unknown protocol. All three are caught below.
            URL url = (new URI(urlString)).toURL();
            owner.prepare();
            byte[] bytes = payload.toBytes();
            Scheduler scheduler = runtime.scheduler;
            ServiceRuntime.checkInitialized(scheduler);
            // Null headers become an empty map, so the task always receives a map.
            scheduler.post(new UploadTask(this, appId, url, bytes, request.headers != null ? request.headers : Collections.emptyMap(), callback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            EventLogger logger = runtime.logger;
            ServiceRuntime.checkInitialized(logger);
            logger.errorLog.log(EventLogger.safeAppId(appId), urlString, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
