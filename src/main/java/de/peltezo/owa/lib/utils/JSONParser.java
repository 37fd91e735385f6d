/*
 * Turns a push message JSON string into a SampleConfiguration for a survey invitation. It returns
 * null when the payload has no "url" key.
 */
package de.peltezo.owa.lib.utils;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.peltezo.owa.lib.OWASurveySession;
import de.peltezo.owa.lib.model.SampleConfiguration;

import org.json.JSONObject;

public class JSONParser {

    public static SampleConfiguration parseSamplePayload(Context context, String pushMessage) throws Exception {
        SampleConfiguration sample = null;

        // A malformed string throws a JSONException here. The method declares Exception, so
        // handling is left to the caller.
        JSONObject pushObject = JSONObjectInstrumentation.init(pushMessage);

        if (pushObject.has("url")) {

            OWALogger.logDebugMessage(OWASurveySession.class.getCanonicalName(), "URL found in the payload.");
            sample = SampleConfiguration.createInstance();
            // Once "url" is present, every other key is required: getString and getLong throw if
            // any one is missing, so no partly filled sample is returned.
            sample.setSurveyUrl(pushObject.getString("url"));
            sample.setInvitationTitle(pushObject.getString("title"));
            sample.setInvitationText(pushObject.getString("text"));
            sample.setParticipateButtonText(pushObject.getString("participateButton"));
            sample.setDoNotParticipateButtonText(pushObject.getString("doNotParticipateButton"));
            sample.setNc(pushObject.getLong("nc"));
            sample.setRole(pushObject.getString("type"));
            sample.setSampleId(pushObject.getString("sid"));
            // The timestamp is the receipt time in epoch milliseconds, stored as text, not a value
            // from the payload.
            sample.setTimestamp(Long.toString(System.currentTimeMillis()));
        }

        return sample;
    }
}
