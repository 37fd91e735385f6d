package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.models.firebase.PrebidConfigItem;
import de.calteto.android.base.models.firebase.PrebidType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.prebid.mobile.ExternalUserId;
import org.prebid.mobile.Host;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.PrebidContextHolder;
import org.prebid.mobile.rendering.sdk.SdkInitializer;

/**
 * Prebid helpers: checks whether remote config enables a format, initializes the SDK on demand,
 * keeps external user ids per source, and runs an ad request through prebid.
 */
public final class CookieSyncer {

    /**
     * True only when the format maps to a prebid type and an enabled config entry names that same
     * type. A null format, mapping 4, or a blank or unparsable config all give false.
     */
    public static boolean isPrebidEnabled(AdFormat adFormat, AccountManager accountManager) {
        int mapping;
        if (adFormat == null) {
            mapping = -1;
        } else {
            mapping = PrebidFormatMappings.$EnumSwitchMapping$0[adFormat.ordinal()];
        }

        PrebidType prebidType = null;

        // -1 stands for a null format, which has no ordinal to look up.
        switch (mapping) {
            case -1:
            case 4:
                // no prebid type for these formats
                break;
            case 1: // BANNER
                prebidType = PrebidType.BANNER;
                break;
            case 2: // INTERSTITIAL
                prebidType = PrebidType.INTERSTITIAL;
                break;
            case 3: // VAST
                prebidType = PrebidType.VAST;
                break;
            // Any other mapping value is not expected; it is reported and treated as disabled.
            default:
                Unreachable.noBranchMatched();
                return false;
        }

        if (prebidType == null) {
            return false;
        }

        Gson myGson = JsonHelper.gson;

        String localGsonJsonHelper = JsonHelper.getSafeString2(ConfigKey.PREBID_CONFIG);

        boolean localGson3_isBlank = StringUtils.isBlank(localGsonJsonHelper);

        // Starts from the empty result, so a blank config or a null parse leaves nothing enabled.
        Set localGsonJsonHelper3 = EmptyResult.INSTANCE;

        if (!localGson3_isBlank) {
            try {
                Set parsed =
                        (Set) myGson.fromJson(localGsonJsonHelper, new TypeToken<>(JsonHelper.prebidConfigType));
                if (parsed != null) {
                    localGsonJsonHelper3 = parsed;
                }
            } catch (Exception ex) {
                Logger2 logger2 = Logger3.tree;
                logger2.e(ex, "Unable to parse prebid_config");

                localGsonJsonHelper3 = EmptyResult.INSTANCE;
            }
        }

        Iterable localGsonJsonHelper6 = (Iterable) localGsonJsonHelper3;

        ArrayList localGson2_iterateJsonObjectsStream = new ArrayList();

        for (Object item : localGsonJsonHelper6) {
            boolean localCache_isEnabled =
                    ((PrebidConfigItem) item).getEnabled();

            if (localCache_isEnabled) {
                localGson2_iterateJsonObjectsStream.add(item);
            }
        }

        // Duplicate types across entries collapse to one. Identifiers for which of returns null
        // are skipped.
        Set prebidTypes = new LinkedHashSet();

        for (Object item : (ArrayList<PrebidConfigItem>) localGson2_iterateJsonObjectsStream) {
            PrebidConfigItem item2 = (PrebidConfigItem) item;
            String typeIdentifier = item2.getTypeIdentifier();

            PrebidType type = PrebidType.Companion.of(typeIdentifier);

            if (type != null) {
                prebidTypes.add(type);
            }
        }

        Object[] formattedMessage = new Object[2];
        formattedMessage[0] = adFormat;

        boolean contains = prebidTypes.contains(prebidType);
        formattedMessage[1] = contains;

        Logger2 logger = Logger3.tree;
        logger.info("prebidEnabled for %s = %s", formattedMessage);

        return contains;
    }

    /**
     * Calls onSuccess at once when the SDK has a context and reports itself initialized. Otherwise
     * it sets the host and starts initialization, and the listener routes the outcome to onSuccess
     * or onError.
     */
    public static void withInitializedPrebid(Context context, boolean debug, AdInfo adInfo, ComposeLambda2 onSuccess, ComposeLambda2 onError) {
        Logger3.tree.info("withInitializedPrebid called with adInfo = %s", adInfo);

        PrebidMobile.LogLevel logLevel = PrebidMobile.a;

        if (PrebidContextHolder.a() == null || !InitializationNotifier.b) {
            SwitchLambda onInitComplete = new SwitchLambda(onError, onSuccess, (byte) 18);

            String serverUrl = debug
                    ? "https://fast.nexx360.io/inapp?testing=true"
                    : "https://fast.nexx360.io/inapp";

            CallbackAdapter initListener = new CallbackAdapter((byte) 8, onInitComplete);

            // point the custom host at the selected server before initializing
            Host host = Host.b;
            if (host.equals(Host.b)) {
                host.a = serverUrl;
            }
            PrebidMobile.f = host;

            SdkInitializer.a(context, initListener);

        } else {
            onSuccess.invoke();
        }
    }

    /**
     * Replaces all ids for this source. A null userId or atype only removes the existing ones. ext
     * is attached only when it is non-null.
     */
    public static void updateExternalUserId(String source, Integer atype, String userId, Map ext) {
        Logger3.tree.debug("updateExternalUserId called, with source = %s, agentType = %s, id = %s", source, atype, userId);

        String target = TargetingParams.a;
        HashMap TargetingParams_EXTERNAL_USER_IDS = TargetingParams.e;

        // Works on a copy so the shared map can be cleared and then refilled from it.
        ArrayList currentCollection = new ArrayList(TargetingParams_EXTERNAL_USER_IDS.values());
        ArrayList modifiedList = new ArrayList(currentCollection);

        CollectionUtils.removeAll(modifiedList, new SourceFilter(source, (byte) 5));

        if (userId != null && atype != null) {
            ExternalUserId.UniqueId uid = new ExternalUserId.UniqueId(atype, userId);

            if (ext != null) {
                uid.c = ext;
            }

            ExternalUserId newUser = new ExternalUserId(source, CollectionUtils2.listOf(uid));
            modifiedList.add(newUser);
        }

        // The map is rebuilt keyed by each entry's a field. Null entries are skipped, and a later
        // entry with the same key overwrites an earlier one.
        TargetingParams_EXTERNAL_USER_IDS.clear();

        for (Object user : modifiedList) {
            ExternalUserId user2 = (ExternalUserId) user;
            if (user2 == null) {
                continue;
            } else {
                TargetingParams_EXTERNAL_USER_IDS.put(user2.a, user2);
            }
        }
    }

    /**
     * onComplete gets false when prebid is off for the format or no config id is set. Otherwise
     * the request starts once the SDK is initialized.
     */
    public final void requestAdsWithPrebid(Context context, AdInfo adInfo, AdManagerAdRequest request, AccountManager accountManager, UnaryFunction onComplete) {
        boolean isPrebidAds1 = isPrebidEnabled(adInfo.adFormat, accountManager);
        if (!isPrebidAds1) {
            onComplete.invoke(false);
            return;
        }

        String configId = adInfo.prebidConfigId;
        if (configId == null) {
            onComplete.invoke(false);
            return;
        }

        Context ctx = ((ApiEnvironment) accountManager).context;
        Context preferenceUtils1 = ctx;
        SharedPreferences debug = PreferenceUtils.getPreferences(preferenceUtils1);

        // The stored debug flag selects the testing endpoint in withInitializedPrebid.
        boolean value = debug.getBoolean("KEY_DEBUG_PREBID_TESTING", false);

        CaseTask taskStarter = new CaseTask(this, adInfo, request, onComplete, (byte) 5);

        final ComposeLambda2 initComplete = taskStarter;
        final Context contextRef = context;
        final boolean debugMode = value;
        final AdInfo infoRef = adInfo;
        final ActionDispatcher2 onError = new ActionDispatcher2((byte) 29, onComplete);

        withInitializedPrebid(contextRef, debugMode, infoRef, initComplete, onError);
    }
}
