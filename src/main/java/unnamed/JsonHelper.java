/*
 * Loads Firebase Remote Config once, when the class is initialized, and republishes its values as
 * parsed objects in static state flows and holders that other code reads. The static block seeds
 * defaults from a bundled XML resource and marks whether a fetch ever happened. It then starts
 * fetchAndActivate and registers a real-time update listener, and both of these end in
 * refreshRemoteConfigValues. Until remoteConfigFetched is set, every getter returns its fallback
 * instead of the SDK's value. JSON values are parsed with the shared Gson instance, and parse
 * failures are logged and treated as absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.data.entities.firebase.HighlightsEntity;
import de.calteto.android.base.data.entities.firebase.HighlightsEntityKt;
import de.calteto.android.base.data.entities.firebase.TeaserCarouselConfig;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.firebase.OnboardingConfig;
import de.calteto.android.base.models.firebase.PrebidConfigItem;
import de.calteto.android.base.models.firebase.SelectionDefault;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

/**
 * Declared abstract and holding only static members, so it is used through its statics and never
 * instantiated.
 */
public abstract class JsonHelper {

    /**
     * Gson needs a Type that carries the element type, which a plain Class can't do, so each
     * generic target is built once as a type token.
     */
    public static final Type highlightsType = TypeToken.getParameterized(List.class, HighlightsEntity.class).getType();

    public static final Type selectionDefaultsType = TypeToken.getParameterized(List.class, SelectionDefault.class).getType();

    public static final Type popularSearchTermsType = TypeToken.getParameterized(List.class, String.class).getType();

    public static final Type searchFilterLanguagesType = TypeToken.getParameterized(List.class, String.class).getType();

    public static final Type mapStringStringType = TypeToken.getParameterized(Map.class, String.class, String.class).getType();

    public static final Type prebidConfigType = TypeToken.getParameterized(Set.class, PrebidConfigItem.class).getType();

    /**
     * One Gson instance is shared by every parse in this class.
     */
    public static final Gson gson = new Gson();

    /**
     * Starts as null, then holds ConfigLoading, ConfigUnavailable or a HighlightSuccess wrapping
     * the validated list, as set by refreshHighlightsStation.
     */
    public static final MutableStateFlow highlightsStationLiveData = StateFlowKt.MutableStateFlow(null);

    /**
     * Recomputed only when empty or expired; holds HighlightSuccess with the list, or one of the
     * two placeholder states.
     */
    public static final PlaybackBinderHolder stationDefaultsHolder = new PlaybackBinderHolder();

    public static final PlaybackBinderHolder podcastDefaultsHolder = new PlaybackBinderHolder();

    public static final PlaybackBinderHolder onboardingHolder = new PlaybackBinderHolder();

    /**
     * Static initializers run before the static block, so remoteConfigFetched is still false here
     * and getSafeBoolean2 returns true; the real value arrives with a refresh whose first flag is
     * set.
     */
    public static final MutableStateFlow cmpActiveLiveData = StateFlowKt.MutableStateFlow(getSafeBoolean2(BooleanConfigKey.CMP_ACTIVE_REMOTE));

    /**
     * Stays null until a refresh runs with its second flag set.
     */
    public static final MutableStateFlow teaserCarouselLiveData = StateFlowKt.MutableStateFlow(null);

    /**
     * For the same ordering reason, getString2 returns null before a fetch, so this flow starts as
     * null.
     */
    public static final MutableStateFlow userAgentBlockedLiveData = StateFlowKt.MutableStateFlow(getUserAgentBlockedStations());

    /**
     * Gate for all getters; set in the static block when a past fetch exists, and in both
     * completion listeners.
     */
    public static boolean remoteConfigFetched;
    /**
     * Set at the end of the static setup; the refresh methods use it to choose ConfigLoading over
     * ConfigUnavailable when no data came back.
     */
    public static boolean initialized;

    static {
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
        Context context = FirebaseApp.getInstance().getApplicationContext();

        // The collected defaults go to setDefaultsAsync in one call; an entry missing its key or
        // its value is dropped with a warning.
        HashMap<String, Object> hashMap = new HashMap<>();

        // Collect the key/value entries of the bundled defaults XML
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                android.util.Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Expected to hold a sequence of entry elements, each with key and value children.
                XmlPullParser xml = resources.getXml(2132279307);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // The event codes are XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3
                // END_TAG, 4 TEXT. Text is credited to the latest start tag, which is cleared at
                // every end tag so whitespace between tags isn't read as a key or value.
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        currentTag = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                android.util.Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Resetting after each entry stops one entry's key or value from
                            // carrying into the next.
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
                        if (currentTag.equals("key")) {
                            key = xml.getText();
                        } else if (currentTag.equals("value")) {
                            value = xml.getText();
                        } else {
                            android.util.Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries read before the error stay in the map and are still applied below.
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Applied before any getter reads, so the SDK's getString can fall back to these defaults.
        remoteConfigInstance.setDefaultsAsync(hashMap);
        // A successful fetch time means values were fetched at some point. Until this flag is
        // set, the getters return fallbacks and ignore remote values.
        if (remoteConfigInstance.getInfo().getFetchTimeMillis() > 0) {
            remoteConfigFetched = true;
        }
        initialized = true;
        // The fetch brings the server's values; a failed one leaves the getters at their in-code defaults.
        remoteConfigInstance.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                AppLog.tree.i("fetchAndActivate succeeded, updated = [%s]", task.getResult());
                remoteConfigFetched = true;
                // Passes true for all three flags, so the CMP flag, the teaser carousel and the
                // blocked stations are all re-read after a full fetch.
                refreshRemoteConfigValues(true, true, true);
            } else {
                AppLog.tree.w(task.getException(), "fetchAndActivate failed, the defaults stay in force");
            }
        });
        // Real-time updates name the changed keys; activate must complete before the refresh, or
        // the getters would still see the previously active values.
        final ConfigUpdateListener a = new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // Each flag of the refresh follows whether its key came with the update.
                final Set<String> keys = configUpdate.getUpdatedKeys();
                remoteConfigInstance.activate().addOnCompleteListener(task -> {
                    remoteConfigFetched = true;
                    refreshRemoteConfigValues(keys.contains(BooleanConfigKey.CMP_ACTIVE_REMOTE.key),
                            keys.contains(StringConfigKey.TEASER_CAROUSEL_PODCAST.key),
                            keys.contains(StringConfigKey.USER_AGENT_STATIONS_NEUTRAL.key));
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                AppLog.tree.w(error, "Remote config update failed");
            }
        };
        remoteConfigInstance.addOnConfigUpdateListener(a);
    }

    /**
     * Returns null when no fetch has happened, when the value is blank, or when Gson can't parse
     * it; a parse failure is logged with the raw string.
     */
    public static OnboardingConfig getOnboardingConfig() {
        Gson gson2 = gson;
        String string2 = getString2(StringConfigKey.ONBOARDING);
        Object parsed = null;
        if (string2 != null) {
            try {
                if (!StringsKt.isBlank(string2)) {
                    gson2.getClass();
                    parsed = gson2.fromJson(string2, TypeToken.get(OnboardingConfig.class));
                }
            } catch (Exception e) {
                AppLog.tree.e(e, "Failed to parse JSON: ".concat(string2));
            }
        }
        return (OnboardingConfig) parsed;
    }

    /**
     * Returns true whenever there is no usable value: before any fetch, and when the SDK reports
     * VALUE_SOURCE_STATIC, meaning neither a remote nor a default value exists for the key. Unlike
     * the long and string getters, the fallback is true for every key rather than a per-key
     * default.
     */
    public static boolean getSafeBoolean2(BooleanConfigKey booleanConfigKey) {
        boolean z = true;
        if (!remoteConfigFetched) {
            return true;
        }
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
        remoteConfigInstance.getClass();
        FirebaseRemoteConfigValue value = remoteConfigInstance.getValue(booleanConfigKey.key);
        if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            z = value.asBoolean();
        }
        AppLog.tree.d("getSafeBoolean(%s) -> %s", booleanConfigKey, Boolean.valueOf(z));
        return z;
    }

    /**
     * Falls back to the key's own defaultValue before a fetch and for static-source values; for
     * example, a key with defaultValue 30 and no remote or XML value yields 30, not the SDK's
     * static 0.
     */
    public static long getSafeLong2(LongConfigKey longConfigKey) {
        long j = longConfigKey.defaultValue;
        if (!remoteConfigFetched) {
            return j;
        }
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
        remoteConfigInstance.getClass();
        FirebaseRemoteConfigValue value = remoteConfigInstance.getValue(longConfigKey.key);
        if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            j = value.asLong();
        }
        AppLog.tree.d("getSafeLong(%s) -> %s", longConfigKey, Long.valueOf(j));
        return j;
    }

    /**
     * Follows the same fallback rule as getSafeLong2, using the key's defaultValue instead of the
     * SDK's static string.
     */
    public static String getSafeString2(ConfigKey configKey) {
        String str = configKey.defaultValue;
        if (!remoteConfigFetched) {
            return str;
        }
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
        remoteConfigInstance.getClass();
        FirebaseRemoteConfigValue value = remoteConfigInstance.getValue(configKey.key);
        if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            str = value.asString();
        }
        AppLog.tree.d("getSafeString(%s) -> %s", configKey, str);
        return str;
    }

    /**
     * Picks the station or podcast key, parses the value as a list of SelectionDefault and passes
     * it to SelectionDefault.Companion.validate with the type. Before a fetch, getString2 gives
     * null and the result is an empty list. Once initialized is set, validate is called even when
     * parsing returned null.
     */
    public static List getSelectionDefaults(PlayableType playableType) {
        // Throws NullPointerException for a null type before a key is chosen.
        playableType.getClass();
        String string2 = getString2(playableType == PlayableType.STATION ? StringConfigKey.SELECTION_DEFAULTS_STATION_DISCOVER : StringConfigKey.SELECTION_DEFAULTS_PODCAST_DISCOVER);
        if (string2 != null) {
            Type type = selectionDefaultsType;
            type.getClass();
            List list = (List) fromJson(gson, string2, type);
            Object[] objArr = new Object[2];
            objArr[0] = Boolean.valueOf(initialized);
            objArr[1] = list != null ? Integer.valueOf(list.size()) : "null";
            AppLog.tree.i("getSelectionDefaults, isRefreshing = [%s] will return [%s]", objArr);
            if (list != null || initialized) {
                return SelectionDefault.Companion.validate(list, playableType);
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Unlike getSafeString2, there is no per-key fallback: the result is null before a fetch and
     * the SDK's value afterwards, which callers then check for blankness or parse as JSON.
     */
    public static String getString2(StringConfigKey stringConfigKey) {
        if (!remoteConfigFetched) {
            return null;
        }
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
        remoteConfigInstance.getClass();
        // Active value first, then the default, then "" (the SDK's own order).
        String valueFrom = remoteConfigInstance.getString(stringConfigKey.key);
        AppLog.tree.d("getString(%s) -> %s", stringConfigKey, valueFrom);
        return valueFrom;
    }

    /**
     * Parses the value as a raw JSON list and wraps each element, read as a String, in a
     * StationUserAgentBlockedData. For example, ["s1","s2"] gives two entries with ids s1 and s2.
     * Returns null when no fetch has happened, the value is blank or parsing fails.
     */
    public static ArrayList getUserAgentBlockedStations() {
        Gson gson2 = gson;
        String string2 = getString2(StringConfigKey.USER_AGENT_STATIONS_NEUTRAL);
        Object parsed = null;
        if (string2 != null) {
            try {
                if (!StringsKt.isBlank(string2)) {
                    gson2.getClass();
                    parsed = gson2.fromJson(string2, TypeToken.get(List.class));
                }
            } catch (Exception e) {
                AppLog.tree.e(e, "Failed to parse JSON: ".concat(string2));
            }
        }
        List list = (List) parsed;
        if (list != null) {
            // The capacity is taken from the parsed list's size, so the copy needs no resizing.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (String stationId : (Iterable<String>) list) {
                arrayList.add(new StationUserAgentBlockedData(stationId));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Onboarding, highlights and both selection-default holders are refreshed on every call; the
     * three flags only gate the CMP flag, the teaser carousel and the blocked-station flows
     * respectively. The holders are recomputed only when empty or expired, while highlights are
     * recomputed every time.
     */
    public static void refreshRemoteConfigValues(boolean z, boolean z2, boolean z3) {
        refreshOnboardingConfig();
        refreshHighlightsStation();
        final PlaybackBinderHolder playbackBinderHolder = podcastDefaultsHolder;
        // Same rule as refreshSelectionDefaultsStation, applied to the podcast key.
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            List selectionDefaults = getSelectionDefaults(PlayableType.PODCAST);
            Object[] objArr = new Object[1];
            objArr[0] = selectionDefaults;
            AppLog.tree.i("refreshSelectionDefaultsPodcast resulted in [%s]", objArr);
            if (!selectionDefaults.isEmpty()) {
                playbackBinderHolder.setValue(new HighlightSuccess(selectionDefaults));
            } else if (initialized) {
                playbackBinderHolder.setValue(ConfigLoading.INSTANCE);
            } else {
                playbackBinderHolder.setValue(ConfigUnavailable.INSTANCE);
            }
        }
        refreshSelectionDefaultsStation();
        // Stays null unless the teaser branch parses a value, so a blank or invalid teaser
        // publishes null.
        Object parsed = null;
        if (z) {
            Boolean valueOf = Boolean.valueOf(getSafeBoolean2(BooleanConfigKey.CMP_ACTIVE_REMOTE));
            MutableStateFlow mutableState2 = cmpActiveLiveData;
            mutableState2.getClass();
            mutableState2.setValue(valueOf);
        }
        if (z2) {
            Gson gson2 = gson;
            String string2 = getString2(StringConfigKey.TEASER_CAROUSEL_PODCAST);
            if (string2 != null) {
                try {
                    if (!StringsKt.isBlank(string2)) {
                        gson2.getClass();
                        parsed = gson2.fromJson(string2, TypeToken.get(TeaserCarouselConfig.class));
                    }
                } catch (Exception e) {
                    AppLog.tree.e(e, "Failed to parse JSON: ".concat(string2));
                }
            }
            TeaserCarouselConfig teaserCarouselConfig = (TeaserCarouselConfig) parsed;
            // Published even when null, which replaces any earlier carousel.
            teaserCarouselLiveData.setValue(teaserCarouselConfig);
        }
        if (z3) {
            userAgentBlockedLiveData.setValue(getUserAgentBlockedStations());
        }
    }

    /**
     * Uses getSafeString2, so before a fetch the key's in-code default is parsed rather than
     * nothing. A null parse and a null result from HighlightsEntityKt.validate both become an
     * empty list. That empty list publishes ConfigLoading once initialized is set, and
     * ConfigUnavailable before that.
     */
    public static void refreshHighlightsStation() {
        String safeString2 = getSafeString2(ConfigKey.HIGHLIGHTS_STATION);
        Type type = highlightsType;
        type.getClass();
        List list = (List) fromJson(gson, safeString2, type);
        Object[] objArr = new Object[1];
        objArr[0] = list != null ? Integer.valueOf(list.size()) : "null";
        AppLog.tree.i("getHighlights will return [%s]", objArr);
        if (list == null || (list = HighlightsEntityKt.validate(list)) == null) {
            list = CollectionsKt.emptyList();
        }
        Timber.Tree logger2 = AppLog.tree;
        logger2.i("refreshHighlightsStation resulted in [%s]", list);
        boolean isEmpty = list.isEmpty();
        MutableStateFlow mutableState2 = highlightsStationLiveData;
        if (isEmpty) {
            if (initialized) {
                mutableState2.getClass();
                mutableState2.setValue(ConfigLoading.INSTANCE);
                return;
            } else {
                mutableState2.getClass();
                mutableState2.setValue(ConfigUnavailable.INSTANCE);
                return;
            }
        }
        HighlightSuccess highlightSuccess = new HighlightSuccess(list);
        mutableState2.getClass();
        mutableState2.setValue(highlightSuccess);
    }

    /**
     * A parsed config is wrapped in HighlightSuccess, the same wrapper the list holders use; null
     * falls to ConfigLoading or ConfigUnavailable depending on initialized.
     */
    public static void refreshOnboardingConfig() {
        final PlaybackBinderHolder playbackBinderHolder = onboardingHolder;
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            OnboardingConfig onboardingConfig = getOnboardingConfig();
            Object[] objArr = new Object[1];
            objArr[0] = onboardingConfig;
            AppLog.tree.i("refreshOnboardingConfig resulted in [%s]", objArr);
            if (onboardingConfig != null) {
                playbackBinderHolder.setValue(new HighlightSuccess(onboardingConfig));
                return;
            }
            if (initialized) {
                playbackBinderHolder.setValue(ConfigLoading.INSTANCE);
            } else {
                playbackBinderHolder.setValue(ConfigUnavailable.INSTANCE);
            }
        }
    }

    /**
     * An empty validated list counts as no data, so only a non-empty list reaches
     * HighlightSuccess.
     */
    public static void refreshSelectionDefaultsStation() {
        final PlaybackBinderHolder playbackBinderHolder = stationDefaultsHolder;
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            List selectionDefaults = getSelectionDefaults(PlayableType.STATION);
            Object[] objArr = new Object[1];
            objArr[0] = selectionDefaults;
            AppLog.tree.i("refreshSelectionDefaultsStation resulted in [%s]", objArr);
            if (!selectionDefaults.isEmpty()) {
                playbackBinderHolder.setValue(new HighlightSuccess(selectionDefaults));
                return;
            }
            if (initialized) {
                playbackBinderHolder.setValue(ConfigLoading.INSTANCE);
            } else {
                playbackBinderHolder.setValue(ConfigUnavailable.INSTANCE);
            }
        }
    }

    /** Parses json as type; null for a null or blank string and for JSON that doesn't parse. */
    static Object fromJson(Gson gson, String json, Type type) {
        if (json == null || StringsKt.isBlank(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            AppLog.tree.e(e, "Failed to parse JSON: ".concat(json));
            return null;
        }
    }
}
