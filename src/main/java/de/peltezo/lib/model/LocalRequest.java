/*
 * Describes one request held for later sending: its kind, a creation time in milliseconds, a JSON
 * string of post parameters, and an id that is filled in once the request is read back from
 * storage. The factories fill these fields. LocalRequestDaoImpl turns the kind into an integer
 * column, and MeasurePoint.createByLocalRequest reads the JSON back into a measure point.
 */
package de.peltezo.lib.model;

import de.peltezo.lib.utils.IRLogger;

import org.json.JSONObject;

public class LocalRequest {

    private long id;

    private RequestKind kind;

    private long timestamp;

    /**
     * Starts empty so opt-in and opt-out requests, which carry no parameters, still satisfy the
     * not-null postParams column.
     */
    private String postParams = "";

    public enum RequestKind {
        MEASUREPOINT,
        OPTOUT,
        OPTIN
    }

    public static LocalRequest createByOptIn() {
        LocalRequest localRequest = new LocalRequest();
        localRequest.setKind(LocalRequest.RequestKind.OPTIN);
        localRequest.setTimestamp(System.currentTimeMillis());

        return localRequest;
    }

    public static LocalRequest createByOptOut() {
        LocalRequest localRequest = new LocalRequest();
        localRequest.setKind(LocalRequest.RequestKind.OPTOUT);
        localRequest.setTimestamp(System.currentTimeMillis());

        return localRequest;
    }

    public static LocalRequest createFromMeasurePoint(MeasurePoint measurePoint) {
        LocalRequest localRequest = new LocalRequest();
        localRequest.setKind(LocalRequest.RequestKind.MEASUREPOINT);

        JSONObject postParams = new JSONObject();

        // Codes 3, 2 and 1 are the ones MeasurePoint.createByLocalRequest maps back; any other
        // type stays 0, which that method turns into a null type.
        int type = 0;

        switch (measurePoint.getMeasurePointType()) {
            case PARTICIPATE:
                type = 3;
                break;
            case DOES_NOT_PARTICIPATE:
                type = 2;
                break;
            case SHOW:
                type = 1;
                break;
            default:
                break;
        }

        // If building the JSON fails, timestamp stays 0 and postParams stays empty; the DAO then
        // stores the current time instead of 0.
        try {
            postParams.put("type", type);
            postParams.put("sampleIdentifier", measurePoint.getSampleIdentifier());
            postParams.put("appIdentifier", measurePoint.getAppIdentifier());
            postParams.put("surveyInvitationId", measurePoint.getSurveyInvitationId());

            // get_timestamp supplies the current time when the point has none yet.
            localRequest.setTimestamp(measurePoint.get_timestamp());
            localRequest.setPostParams(postParams.toString());
        } catch (Exception ex) {
            IRLogger.logErrorMessage("LOCALREQUEST ERROR", ex.getMessage());
        }

        return localRequest;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RequestKind getKind() {
        return kind;
    }

    public void setKind(RequestKind kind) {
        this.kind = kind;
    }

    public String getPostParams() {
        return postParams;
    }

    public void setPostParams(String postParams) {
        this.postParams = postParams;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
