/*
 * Reads the last deeplink that an AdjustInstance has recorded and hands it to an
 * OnLastDeeplinkReadListener as a Uri. doInBackground fetches and parses the value, and
 * onPostExecute receives it and passes it to the listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.OnLastDeeplinkReadListener;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;

public final class DeeplinkReadTask extends AsyncTaskExecutor {
    public final Context context;
    public final OnLastDeeplinkReadListener listener;
    public final AdjustInstance adjustInstance;

    public DeeplinkReadTask(AdjustInstance adjustInstance, Context context, OnLastDeeplinkReadListener listener)
    {
        super();
        this.adjustInstance = adjustInstance;
        this.context = context;
        this.listener = listener;
    }

    // 获取Deeplink URL
    @Override
    public final Object doInBackground(Object[] args) {
        Context context = this.context;
        String deeplink = AdjustInstance.g(this.adjustInstance, context);
        // Any exception from parsing yields null instead of a Uri.
        try {
            return Uri.parse(deeplink);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result)
    {
        Uri uri = (Uri)result;
        // The listener may receive null when parsing failed.
        listener.onLastDeeplinkRead(uri);
    }
}
