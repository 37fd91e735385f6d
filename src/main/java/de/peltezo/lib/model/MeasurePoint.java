/*
 * Represents one survey measurement of a given MeasurePointType, tied to a Context through which
 * it reads and writes shared key-value storage. The sample and app identifier setters do not keep
 * their values in fields but write them to DataStorage. The matching getters read storage once and
 * cache the result, so this object does not see a value set after its first get. Points are either
 * made fresh by createByType or rebuilt from a stored LocalRequest, the reverse of
 * LocalRequest.createFromMeasurePoint.
 */
package de.peltezo.lib.model;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.peltezo.lib.MeasurePointType;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.IRLogger;

import org.json.JSONObject;

public final class MeasurePoint
{
    private static final String TAG = MeasurePoint.class.getCanonicalName();

    private MeasurePointType _measurePointType;
    private Context _context;

    private String _sampleIdentifier;
    private String _appIdentifier;
    private long _timestamp;
    private String _surveyInvitationId;

    private MeasurePoint(MeasurePointType type, Context context){
        _measurePointType = type;
        _context = context;
    }

    public static MeasurePoint createByType(MeasurePointType type, Context context) {
        MeasurePoint measurePoint = new MeasurePoint(type, context);

        return measurePoint;
    }

    public static MeasurePoint createByLocalRequest(Context context, LocalRequest localRequest) {

        // Returns null when the JSON cannot be parsed or lacks type, appIdentifier,
        // sampleIdentifier or surveyInvitationId, since getInt and getString throw in those cases.
        MeasurePoint measurePoint = null;

        try {
            JSONObject postParams = JSONObjectInstrumentation.init(localRequest.getPostParams());

            int type = postParams.getInt("type");
            MeasurePointType measurePointType = null;

            // Type codes outside 1 to 3 give a null MeasurePointType rather than failing.
            switch (type) {
                case 3:
                    measurePointType = MeasurePointType.PARTICIPATE;
                    break;
                case 2:
                    measurePointType = MeasurePointType.DOES_NOT_PARTICIPATE;
                    break;
                case 1:
                    measurePointType = MeasurePointType.SHOW;
                    break;
                default:
                    break;
            }

            measurePoint = MeasurePoint.createByType(measurePointType, context);

            // These setters write to shared storage, so rebuilding a stored request replaces the
            // app and sample identifiers saved there with the request's values.
            measurePoint.setAppIdentifier(postParams.getString("appIdentifier"));
            measurePoint.setSampleIdentifier(postParams.getString("sampleIdentifier"));
            measurePoint.setSurveyInvitationId(postParams.getString("surveyInvitationId"));

            measurePoint.setTimestamp(localRequest.getTimestamp());
        } catch (Exception e) {
            IRLogger.logDebugMessage(TAG, e.getMessage());
            return null;
        }

        return measurePoint;
    }

    public final MeasurePointType getMeasurePointType(){
        return _measurePointType;
    }

    public final void setSampleIdentifier(String sampleIdentifier){
        DataStorage.setValue(_context, "sampleIdentifier", sampleIdentifier);
    }

    public final String getSampleIdentifier(){

        // Read from storage once; the cached value wins over any later setSampleIdentifier call on
        // this object.
        if(_sampleIdentifier == null)
            _sampleIdentifier = DataStorage.getStringValue(_context, "sampleIdentifier");

        return _sampleIdentifier;
    }

    public final void setAppIdentifier(String appIdentifier){
        DataStorage.setValue(_context, "appIdentifier", appIdentifier);
    }

    public final String getAppIdentifier(){

        if(_appIdentifier == null)
            _appIdentifier = DataStorage.getStringValue(_context, "appIdentifier");

        return _appIdentifier;
    }

    public final long get_timestamp() {

        // Zero means unset: the first call fixes the current time, so later calls on the same
        // point return the same value.
        if (_timestamp == 0)
            _timestamp = System.currentTimeMillis();

        return _timestamp;
    }

    public final void setTimestamp(long timestamp) {
        _timestamp = timestamp;
    }

    public final void setSurveyInvitationId(String surveyInvitationId){
        _surveyInvitationId = surveyInvitationId;
    }

    public final String getSurveyInvitationId(){

        // A value set directly wins; only when none was set does the getter fall back to storage.
        if(_surveyInvitationId == null)
            _surveyInvitationId = DataStorage.getStringValue(_context, "surveyInvitationId");

        return _surveyInvitationId;
    }

}
