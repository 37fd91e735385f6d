/*
 * Builds the service's request URLs from a fixed base. The member invitation URL carries the
 * URL-encoded stored appIdentifier, every identifier value from RequestData, and a back link when
 * some installed app can open it. The measure URL is the base plus a fixed path.
 */
package de.peltezo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class URLBuilder {
    private static final String BASE_URI = "https://survey-app.example/agof-qds/v3";
    private static final String CONTEXT = "/agof-qds/v3";
    private static final String MEMBER_INVITIATION_CONTEXT = "/participant?appIdentifier=<appidentifier>&libraryVersion=Android_1.3.2";
    private static final String MEASURE_CONTEXT = "/measure";

    public static String buildMemberInviationUrl(Context context, RequestData clientInfo) throws UnsupportedEncodingException {

        String memberInvitationContextFormatted = MEMBER_INVITIATION_CONTEXT
                .replace("<appidentifier>", java.net.URLEncoder.encode(DataStorage.getStringValue(context, "appIdentifier"), "UTF-8"));

        String fullURI = BASE_URI + memberInvitationContextFormatted;

        // Each value goes out under the same participantIdentifier name, without its map key and
        // in HashMap iteration order; three ids give three participantIdentifier parameters.
        for (String s : clientInfo.clientUUIDs.values()) {
            fullURI += "&participantIdentifier=" + s;
        }

        String packageName = DataStorage.getStringValue(context, "appIdentifier");
        String backUrl = packageName.toLowerCase() + "://back";

        if (backLinkIntentAvailable(backUrl, context)) {
            try {
                backUrl = URLEncoder.encode(backUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            fullURI += "&backURL=" + backUrl;
        }

        IRLogger.logDebugMessage(URLBuilder.class.getCanonicalName(), fullURI);

        return fullURI;
    }

    private static boolean backLinkIntentAvailable(String backUrl, Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        // True when at least one activity on the device resolves a VIEW intent for the back link.
        return infos.size() > 0;
    }

    public static String buildMeasurePointUrl() {
        return BASE_URI + MEASURE_CONTEXT;
    }

}
