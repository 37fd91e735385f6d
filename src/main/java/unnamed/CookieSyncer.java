/*
 * Wires Prebid header bidding into ad requests. requestAdsWithPrebid checks isPrebidEnabled, which
 * reads the enabled types from a JSON remote config, then calls withInitializedPrebid to
 * initialize the SDK if needed and, on success, loadPrebidAd to attach bids to the request. The
 * early exits and initialization failures report false to the caller's callback.
 * updateExternalUserId separately rewrites the SDK's shared external user id map, and
 * initialization mutates the SDK's shared host object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.models.firebase.PrebidConfigItem;
import de.calteto.android.base.models.firebase.PrebidType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.ExternalUserId;
import org.prebid.mobile.Host;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.models.AdPosition;
import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.PrebidContextHolder;
import org.prebid.mobile.rendering.sdk.SdkInitializer;

public final class CookieSyncer {

    /**
     * Maps the format to a Prebid type: mapped values 1, 2 and 3 give banner, interstitial and
     * VAST, while a null format or value 4 yields false before the config is read.
     */
    public static boolean isPrebidEnabled(AdFormat adFormat, AccountManager accountManager) {
        int mapping;
        if (adFormat == null) {
            mapping = -1;
        } else {
            mapping = PrebidFormatMappings.$EnumSwitchMapping$0[adFormat.ordinal()];
        }

        PrebidType prebidType = null;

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
            default:
                Unreachable.fail();
                return false;
        }

        if (prebidType == null) {
            return false;
        }

        Gson myGson = JsonHelper.gson;

        // The config is a JSON set of items; a blank string, a null parse result or a parse
        // failure all leave the set empty, so the method returns false.
        String localGsonJsonHelper = JsonHelper.getSafeString2(ConfigKey.PREBID_CONFIG);

        boolean localGson3_isBlank = StringsKt.isBlank(localGsonJsonHelper);

        Set localGsonJsonHelper3 = Collections.emptySet();

        if (!localGson3_isBlank) {
            try {
                Set parsed =
                        (Set) myGson.fromJson(localGsonJsonHelper, TypeToken.get(JsonHelper.prebidConfigType));
                if (parsed != null) {
                    localGsonJsonHelper3 = parsed;
                }
            } catch (Exception ex) {
                Log2 logger2 = Log2.logger;
                logger2.error(ex, "Unable to parse prebid_config");

                localGsonJsonHelper3 = Collections.emptySet();
            }
        }

        Iterable localGsonJsonHelper6 = (Iterable) localGsonJsonHelper3;

        ArrayList localGson2_iterateJsonObjectsStream = new ArrayList();

        // Only enabled items count, and identifiers that PrebidType.Companion.of does not
        // recognise are dropped.
        for (Object item : localGsonJsonHelper6) {
            boolean localCache_isEnabled =
                    ((PrebidConfigItem) item).getEnabled();

            if (localCache_isEnabled) {
                localGson2_iterateJsonObjectsStream.add(item);
            }
        }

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

        // True when any enabled item names this format's type; e.g. an enabled banner item with a
        // format mapped to 1 gives true, but the same config with a VAST format gives false.
        boolean contains = prebidTypes.contains(prebidType);
        formattedMessage[1] = contains;

        Log2 logger = Log2.logger;
        logger.info("prebidEnabled for %s = %s", formattedMessage);

        return contains;
    }

    public static void withInitializedPrebid(Context context, boolean debug, AdInfo adInfo, Function0<Object> onSuccess, Function0<Object> onError) {
        Log2.logger.info("withInitializedPrebid called with adInfo = %s", adInfo);

        PrebidMobile.LogLevel logLevel = PrebidMobile.a;

        // Initializes only when there is no Prebid context or the notifier flag is unset;
        // otherwise onSuccess runs at once on the calling thread.
        if (PrebidContextHolder.a() == null || !InitializationNotifier.b) {

            // The debug flag picks the testing variant of the server URL.
            String serverUrl = debug
                    ? "https://fast.nexx360.io/inapp?testing=true"
                    : "https://fast.nexx360.io/inapp";

            PrebidInitListener initListener = new PrebidInitListener(onError, onSuccess);

            // point the custom host at the selected server before initializing
            Host host = Host.b;
            // Writes the URL into the shared Host.b instance itself, so every holder of that
            // object sees the change, then installs it as PrebidMobile.f.
            if (host.equals(Host.b)) {
                host.a = serverUrl;
            }
            PrebidMobile.f = host;

            // The listener receives both callbacks; which one fires depends on the SDK's
            // initialization outcome.
            SdkInitializer.a(context, initListener);

        } else {
            onSuccess.invoke();
        }
    }

    public static void updateExternalUserId(String source, Integer atype, String userId, Map ext) {
        Log2.logger.debug("updateExternalUserId called, with source = %s, agentType = %s, id = %s", source, atype, userId);

        String target = TargetingParams.a;
        HashMap TargetingParams_EXTERNAL_USER_IDS = TargetingParams.e;

        // Works on a copy so that the shared map can be cleared and rebuilt afterwards.
        ArrayList currentCollection = new ArrayList(TargetingParams_EXTERNAL_USER_IDS.values());
        ArrayList modifiedList = new ArrayList(currentCollection);

        // Drops every id from this source; Objects.equals makes a null source match entries with a
        // null source.
        modifiedList.removeIf(user -> user != null && Objects.equals(((ExternalUserId) user).a, source));

        // With a null userId or atype nothing is added, so the call just removes the source's ids.
        if (userId != null && atype != null) {
            ExternalUserId.UniqueId uid = new ExternalUserId.UniqueId(atype, userId);

            if (ext != null) {
                uid.c = ext;
            }

            ExternalUserId newUser = new ExternalUserId(source, Collections.singletonList(uid));
            modifiedList.add(newUser);
        }

        TargetingParams_EXTERNAL_USER_IDS.clear();

        for (Object user : modifiedList) {
            ExternalUserId user2 = (ExternalUserId) user;
            if (user2 == null) {
                continue;
            } else {
                // Entries are keyed by source, so a later entry with the same source overwrites an
                // earlier one.
                TargetingParams_EXTERNAL_USER_IDS.put(user2.a, user2);
            }
        }
    }

    public final void requestAdsWithPrebid(Context context, AdInfo adInfo, PublisherAdRequest request, AccountManager accountManager, Function1<Boolean, ?> onComplete) {
        // Prebid must be enabled for the format and the ad must have a config id; if either check
        // fails, false is reported without touching the SDK.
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

        Context ctx = accountManager.getContext();
        Context preferenceUtils1 = ctx;
        SharedPreferences debug = PreferenceUtils.getPreferences(preferenceUtils1);

        // A stored debug preference, default false, switches initialization to the testing server.
        boolean value = debug.getBoolean("KEY_DEBUG_PREBID_TESTING", false);

        Function0<Object> taskStarter = () -> loadPrebidAd(adInfo, request, onComplete);

        final Function0<Object> initComplete = taskStarter;
        final Context contextRef = context;
        final boolean debugMode = value;
        final AdInfo infoRef = adInfo;
        final Function0<Object> onError = () -> {
            onComplete.invoke(false);
            return Unit.INSTANCE;
        };

        // After a successful init the ad is loaded and loadPrebidAd reports through onComplete; on
        // failure onComplete gets false.
        withInitializedPrebid(contextRef, debugMode, infoRef, initComplete, onError);
    }

    /**
     * Asks Prebid for bids for the ad (formerly CaseTask kind 5): a banner unit of the ad's size, or
     * a full-screen interstitial unit of it; the demand fetch adds the bids to the request and
     * onLoaded is told whether it succeeded. A format without a Prebid unit gives false at once.
     */
    public final Unit loadPrebidAd(AdInfo adInfo, PublisherAdRequest request, Function1<Boolean, ?> onLoaded) {
        Object[] objArr = new Object[1];
        objArr[0] = adInfo;
        Unit unitResult = Unit.INSTANCE;
        Log2 logger2 = Log2.logger;
        logger2.debug("loadPrebidAd adInfo: %s", objArr);
        AdFormat adFormat = adInfo.adFormat;
        AdSize2 adSize2 = adInfo.adSize;
        String str2 = adInfo.prebidConfigId;
        int formatIndex;
        if (adFormat == null) {
            formatIndex = -1;
        } else {
            formatIndex = PrebidFormatMappings.$EnumSwitchMapping$0[adFormat.ordinal()];
        }
        AdUnit unit;
        // Only mapped values 1 (banner) and 2 (interstitial) build a unit; a VAST format passes
        // isPrebidEnabled but ends here, is logged as misconfigured and reports false.
        if (formatIndex != 1) {
            if (formatIndex != 2) {
                logger2.warn("Prebid misconfigured with %s", adInfo);
                onLoaded.invoke(Boolean.FALSE);
                return unitResult;
            }
            // Throws NullPointerException on a null config id; requestAdsWithPrebid rejects null
            // before this.
            str2.getClass();
            EnumSet formats = EnumSet.of(AdFormat.INTERSTITIAL);
            unit = new InterstitialAdUnit(str2, formats);
            AdUnitConfiguration adUnitConfiguration2 = unit.a;
            adUnitConfiguration2.j = AdPosition.FULLSCREEN;
            // Reuses any existing banner parameters, replacing their size set with the single ad
            // size.
            BannerParameters bannerParameters = adUnitConfiguration2.k;
            if (bannerParameters == null) {
                bannerParameters = new BannerParameters();
            }
            int width = adSize2.width;
            int height = adSize2.height;
            Set sizes = Collections.singleton(new AdSize(width, height));
            bannerParameters.a = new HashSet<>(sizes);
            unit.a.k = bannerParameters;
        } else {
            str2.getClass();
            int width = adSize2.width;
            int height = adSize2.height;
            EnumSet formats = EnumSet.of(AdFormat.BANNER);
            unit = new BannerAdUnit(str2, formats);
            AdUnitConfiguration adUnitConfiguration = unit.a;
            AdSize adSize = new AdSize(width, height);
            // The banner unit gets the ad size added to its configuration's size collection.
            adUnitConfiguration.n.add(adSize);
        }
        // Only failures thrown while starting the fetch land here: the callback gets false, and
        // the error is logged and reported. The fetch outcome itself goes to the
        // PrebidDemandListener, which was given onLoaded.
        Throwable error = null;
        try {
            unit.a(request, new PrebidDemandListener(unit, onLoaded));
        } catch (Throwable th) {
            error = th;
        }
        if (error != null) {
            onLoaded.invoke(Boolean.FALSE);
            Log2.logger.error(error, "loadPrebidAd fetchDemand");
            CrashReporter.report(error, null);
        }
        return unitResult;
    }
}
