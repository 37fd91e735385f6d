/*
 * Parses the member invitation response into a Participant and writes its flags and identifiers
 * into DataStorage as a side effect. A response without a participant object yields an empty
 * Participant and marks the user blocked. A response with a participant must also carry a sample
 * with a complete sample configuration, or an Exception is thrown. doNotAskUntil is required in
 * every case, and values stored before a failure stay stored because nothing is rolled back.
 */
package de.peltezo.lib.utils;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.peltezo.lib.model.Participant;
import de.peltezo.lib.model.Sample;
import de.peltezo.lib.model.SampleConfiguration;

import org.json.JSONObject;

public class JSONParser {
    private static final String PARTICIPANT_TAG = "participant";
    private static final String SAMPLE_TAG = "sample";
    private static final String LOGO_TAG = "appLogo";
    private static final String SAMPLE_CONFIGURATION = "sampleConfiguration";

    JSONParser() {
    }

    public static Participant memberInvitationParser(Context context, String response) throws Exception {
        JSONObject responseJson = JSONObjectInstrumentation.init(response);
        Participant participant = Participant.create(); // In case user is not found in sample, the participant instance would be an empty one.
        if (responseJson.has(PARTICIPANT_TAG)) {

            IRLogger.logDebugMessage("IRLSession" ,"User found in the sample.");
            JSONObject participantJson = responseJson.getJSONObject(PARTICIPANT_TAG);
            DataStorage.setValue(context, "is_blocked", false);
            participant.setParticipantIdentifier(participantJson.getString("participantIdentifier"));
            DataStorage.setValue(context, "participantIdentifier", participantJson.getString("participantIdentifier"));


            // tester and testerUntil default to false and 0 when absent, so previously stored
            // values are overwritten rather than kept.
            long testerUntil = 0;
            if (participantJson.has("testerUntil")) {
                participant.setTesterUntil(participantJson.getLong("testerUntil"));
                testerUntil = participantJson.getLong("testerUntil");
            }

            boolean tester = false;
            if (participantJson.has("tester")) {
                tester = participantJson.getBoolean("tester");
            }

            DataStorage.setValue(context, "tester", tester);
            DataStorage.setValue(context, "testerUntil", testerUntil);

            if (responseJson.has(SAMPLE_TAG)) {
                JSONObject sampleJson = responseJson.getJSONObject(SAMPLE_TAG);

                if (sampleJson.has(SAMPLE_CONFIGURATION)) {
                    Sample sample = Sample.create();

                    // getString and getBoolean throw JSONException for a missing sampleIdentifier
                    // or isActive; that exception is not caught here and reaches the caller.
                    sample.setSampleIdentifier(sampleJson.getString("sampleIdentifier"));
                    DataStorage.setValue(context, "sampleIdentifier", sample.getSampleIdentifier());
                    sample.setIsActive(sampleJson.getBoolean("isActive"));
                    JSONObject sampleConfJson = sampleJson.getJSONObject("sampleConfiguration");

                    SampleConfiguration sampleConfig = parseSampleConfiguration(context, sampleConfJson);

                    // parseSampleConfiguration reports any missing or wrongly typed configuration
                    // key as null, which is turned into this Exception.
                    if (sampleConfig == null) {
                        throw new Exception("Missing Sample Configuration Data.");
                    }

                    // The logo is optional and is read from the top level of the response, not
                    // from inside the sample.
                    if (responseJson.has(LOGO_TAG)) {
                        JSONObject logo = responseJson.getJSONObject(LOGO_TAG);
                        sampleConfig.setLogoURL(logo.getString("logoUrl"));
                    }
                    sample.setSampleConfiguration(sampleConfig);
                    participant.setSample(sample);
                } else {
                    throw new Exception("No sample configuration found in the sample");
                }
            } else {
                throw new Exception("sample not found in response");
            }
        } else {
            DataStorage.setValue(context, "is_blocked", true);
        }

        // This check runs after the participant branch, so even a blocked user's response must
        // carry doNotAskUntil; surveyInvitationId is optional and stored only when present.
        if (responseJson.has("doNotAskUntil")) {
            long doNotAskUntil;
            doNotAskUntil = responseJson.getLong("doNotAskUntil");

            if (responseJson.has("surveyInvitationId")) {
                String surveyInvitationId = responseJson.getString("surveyInvitationId");
                DataStorage.setValue(context, "surveyInvitationId", surveyInvitationId);
            }

            DataStorage.setValue(context, "doNotAskUntil", doNotAskUntil);

        } else {
            throw new Exception("Missing DO NOT ASK UNTIL Field");
        }

        return participant;
    }

    /**
     * Reads all configuration fields strictly: the first missing or wrongly typed key throws, is
     * logged, and makes the method return null. optOutBlockingTime goes to DataStorage rather than
     * onto the configuration. Because it is the last statement, it is written only when every
     * earlier key was present.
     */
    private static SampleConfiguration parseSampleConfiguration(Context context, JSONObject sampleConfJson) {
        SampleConfiguration sampleConfig;

        try {
            sampleConfig = SampleConfiguration.create();
            sampleConfig.setSurveyUrl(sampleConfJson.getString("surveyURL"));
            sampleConfig.setInvitationText(sampleConfJson.getString("invitationText"));
            sampleConfig.setInvitationTitle(sampleConfJson.getString("invitationTitle"));
            sampleConfig.setParticipateButtonText(sampleConfJson.getString("participateButtonText"));
            sampleConfig.setDoNotParticipateButtonText(sampleConfJson.getString("doNotParticipateButtonText"));
            sampleConfig.setBlockingTime(sampleConfJson.getLong("blockingTime"));
            sampleConfig.setOptOutButtonText(sampleConfJson.getString("optOutButtonText"));
            DataStorage.setValue(context, "optOutBlockingTime", sampleConfJson.getLong("optOutBlockingTime"));

        } catch (Exception e) {
            IRLogger.logErrorMessage("JSON Parser Error", e.getMessage());
            sampleConfig = null;
        }
        return sampleConfig;
    }

}
