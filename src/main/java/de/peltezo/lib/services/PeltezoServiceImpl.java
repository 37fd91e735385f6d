/*
 * Implements the library's two network calls. checkMemberInvitation gathers client identifiers
 * through RequestData, has URLBuilder turn them into an invitation URL and returns the raw
 * response body of a blocking HTTPS GET. sendMeasurePoint hands a measure point to a background
 * task and returns at once.
 */
package de.peltezo.lib.services;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import de.peltezo.lib.model.MeasurePoint;
import de.peltezo.lib.model.tasks.MeasurePointTask;
import de.peltezo.lib.utils.IRLogger;
import de.peltezo.lib.utils.RequestData;
import de.peltezo.lib.utils.URLBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class PeltezoServiceImpl implements PeltezoService {
    private static final String TAG = PeltezoServiceImpl.class.getCanonicalName();

    private Context mContext;

    public PeltezoServiceImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public String checkMemberInvitation() throws Exception {
        RequestData clientInfo = new RequestData(mContext);

        IRLogger.logDebugMessage(TAG, "Check Member Invitation");

        String invitationUrl = URLBuilder.buildMemberInviationUrl(mContext, clientInfo);

        if (invitationUrl == null) {
            return null;
        } else {
            // Blocks on network I/O, so it must run off Android's main thread; the body is
            // returned as unparsed text.
            return executeGet(new URL(invitationUrl));
        }
    }

    @Override
    public void sendMeasurePoint(MeasurePoint whichPoint) {
        MeasurePointTask mpTask = new MeasurePointTask(mContext);
        // Runs MeasurePointTask through New Relic's AsyncTask wrapper, so no result or error
        // reaches the caller.
        AsyncTaskInstrumentation.execute(mpTask, whichPoint);
    }


    private String executeGet(URL url) throws Exception {
        BufferedReader reader = null;
        HttpsURLConnection conn = null;
        try {
            // The cast requires an https URL; an http URL would fail here with a
            // ClassCastException.
            conn = (HttpsURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30 * 1000);
            conn.connect();

            // For HTTP error statuses getInputStream throws, the exception propagates to the
            // caller, and the finally block still closes whatever was opened.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            IRLogger.logInfoMessage(TAG, "Response: " + conn.getResponseCode() + " : " + conn.getResponseMessage());

            while ((line = reader.readLine()) != null) {
                // Every line gets "\n" appended, so the result ends with a newline and any
                // original line endings become "\n".
                sb.append(line + "\n");
            }

            return sb.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) { ex.printStackTrace(); }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
