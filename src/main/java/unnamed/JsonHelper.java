package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.data.entities.firebase.HighlightsEntityKt;
import de.calteto.android.base.data.entities.firebase.TeaserCarouselConfig;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.firebase.OnboardingConfig;
import de.calteto.android.base.models.firebase.SelectionDefault;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_HIGHLIGHTS$1;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_MAP_STRING_STRING$1;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_POPULAR_SEARCH_TERMS$1;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_PREBID_CONFIG$1;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_SEARCH_FILTER_LANGUAGES$1;
import de.calteto.android.data.datasources.RemoteConfigManager$TOKEN_SELECTION_DEFAULT$1;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static access to remote config values and the holders built from them. Class init loads the
 * bundled XML defaults before any getter can see fetched values.
 */
public abstract class JsonHelper {

    public static final Type highlightsType = new RemoteConfigManager$TOKEN_HIGHLIGHTS$1().b;

    public static final Type selectionDefaultsType = new RemoteConfigManager$TOKEN_SELECTION_DEFAULT$1().b;

    public static final Type popularSearchTermsType = new RemoteConfigManager$TOKEN_POPULAR_SEARCH_TERMS$1().b;

    public static final Type searchFilterLanguagesType = new RemoteConfigManager$TOKEN_SEARCH_FILTER_LANGUAGES$1().b;

    public static final Type mapStringStringType = new RemoteConfigManager$TOKEN_MAP_STRING_STRING$1().b;

    public static final Type prebidConfigType = new RemoteConfigManager$TOKEN_PREBID_CONFIG$1().b;

    public static final com.google.gson.a gson = new com.google.gson.a(GsonConfig.DEFAULT);

    public static final MutableState2 highlightsStationLiveData = StateFlowFactory.create(null);

    public static final PlaybackBinderHolder stationDefaultsHolder = new PlaybackBinderHolder();

    public static final PlaybackBinderHolder podcastDefaultsHolder = new PlaybackBinderHolder();

    public static final PlaybackBinderHolder onboardingHolder = new PlaybackBinderHolder();

    /**
     * Field initializers run before the static block, so remoteConfigFetched is still false here.
     * This flag therefore always starts as true.
     */
    public static final MutableState2 cmpActiveLiveData = StateFlowFactory.create(getSafeBoolean2(BooleanConfigKey.CMP_ACTIVE_REMOTE));

    public static final MutableState2 teaserCarouselLiveData = StateFlowFactory.create(null);

    /**
     * Runs before the static block as well, so getString2 returns null and this starts as null.
     * gson must stay declared above this line.
     */
    public static final MutableState2 userAgentBlockedLiveData = StateFlowFactory.create(getUserAgentBlockedStations());

    public static boolean remoteConfigFetched;
    public static boolean initialized;

    static {
        RemoteConfigInstance remoteConfigInstance = ((RemoteConfigComponent) AppContainer.getDefault().get(RemoteConfigComponent.class)).getInstance("firebase");
        Context context = remoteConfigInstance.context;

        HashMap hashMap = new HashMap<>();

        // Collect the key/value entries of the bundled defaults XML
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                android.util.Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The defaults XML is a flat list of entry elements, each with key and value
                // children.
                XmlPullParser xml = resources.getXml(2132279307);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // These are the standard XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3
                // END_TAG, 4 TEXT.
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        currentTag = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is logged and dropped. A repeated
                            // key overwrites the earlier value.
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                android.util.Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset so a key or value from one entry never carries into the next.
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag so that whitespace text between elements is not
                        // read as a key or value.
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
            // Entries collected before the error stay in the map and are still applied below.
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The labelled block lets a JSON failure skip setDefaultsAsync without leaving the static
        // initializer.
        applyDefaults: {
            ConfigContainer defaults;
            try {
                ConfigDefaultsBuilder configDefaultsBuilder = ConfigContainer.newBuilder();
                configDefaultsBuilder.defaults = new JSONObject(hashMap);
                defaults = configDefaultsBuilder.build();
            } catch (JSONException e2) {
                android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
                Tasks.d(null);
                break applyDefaults;
            }
            remoteConfigInstance.configClient.setDefaultsAsync(defaults).s(DirectExecutor.INSTANCE, new ProtoLogger((byte) 4));
        }
        // A fetch count above zero means values were fetched at some point. Until this flag is
        // set, the getters return fallbacks and ignore remote values.
        if (remoteConfigInstance.getInfo().fetchCount > 0) {
            remoteConfigFetched = true;
        }
        // The refresh methods read this to choose ConfigLoading over ConfigUnavailable when no
        // data is present.
        initialized = true;
        remoteConfigInstance.getRealtime().addListener(new Logger3((byte) 19));
        final ConfigUpdateListener a = new ConfigUpdateListener((byte) 1, remoteConfigInstance);
        CacheRequest cacheRequest = remoteConfigInstance.cacheRequest;
        // The listener set is shared, so both the add and the flush happen under its lock.
        synchronized (cacheRequest) {
            ((LinkedHashSet) cacheRequest.first).add(a);
            cacheRequest.flushPendingTasks();
        }
    }

    /**
     * Returns null when nothing has been fetched, when the value is blank, or when parsing fails.
     * Parse errors are logged, not thrown.
     */
    public static OnboardingConfig getOnboardingConfig() {
        com.google.gson.a gson2 = gson;
        String string2 = getString2(StringConfigKey.ONBOARDING);
        Object parsed = null;
        if (string2 != null) {
            try {
                if (!StringUtils.isBlank(string2)) {
                    gson2.getClass();
                    parsed = gson2.a(string2, new TypeToken<>(OnboardingConfig.class));
                }
            } catch (Exception e) {
                Log.logger.error(e, "Failed to parse JSON: ".concat(string2));
            }
        }
        return (OnboardingConfig) parsed;
    }

    /**
     * Before the first fetch this returns true for every key. Afterwards a value with source 0
     * still yields true, and no per-key default is used.
     */
    public static boolean getSafeBoolean2(BooleanConfigKey booleanConfigKey) {
        boolean z = true;
        if (!remoteConfigFetched) {
            return true;
        }
        RemoteConfigInstance remoteConfigInstance = ((RemoteConfigComponent) AppContainer.getDefault().get(RemoteConfigComponent.class)).getInstance("firebase");
        remoteConfigInstance.getClass();
        ConfigValue value = remoteConfigInstance.configValues.getValue(booleanConfigKey.key);
        if (value.source != 0) {
            z = value.asBoolean();
        }
        Log.logger.debug("getSafeBoolean(%s) -> %s", booleanConfigKey, Boolean.valueOf(z));
        return z;
    }

    /**
     * Falls back to the key's defaultValue both before the first fetch and for a source 0 value.
     */
    public static long getSafeLong2(LongConfigKey longConfigKey) {
        long j = longConfigKey.defaultValue;
        if (!remoteConfigFetched) {
            return j;
        }
        RemoteConfigInstance remoteConfigInstance = ((RemoteConfigComponent) AppContainer.getDefault().get(RemoteConfigComponent.class)).getInstance("firebase");
        remoteConfigInstance.getClass();
        ConfigValue value = remoteConfigInstance.configValues.getValue(longConfigKey.key);
        if (value.source != 0) {
            j = value.asLong();
        }
        Log.logger.debug("getSafeLong(%s) -> %s", longConfigKey, Long.valueOf(j));
        return j;
    }

    /**
     * Same fallback rule as getSafeLong2, using the key's string default.
     */
    public static String getSafeString2(ConfigKey configKey) {
        String str = configKey.defaultValue;
        if (!remoteConfigFetched) {
            return str;
        }
        RemoteConfigInstance remoteConfigInstance = ((RemoteConfigComponent) AppContainer.getDefault().get(RemoteConfigComponent.class)).getInstance("firebase");
        remoteConfigInstance.getClass();
        ConfigValue value = remoteConfigInstance.configValues.getValue(configKey.key);
        if (value.source != 0) {
            str = value.asString();
        }
        Log.logger.debug("getSafeString(%s) -> %s", configKey, str);
        return str;
    }

    /**
     * STATION reads the station key, and every other type reads the podcast key.
     */
    public static List getSelectionDefaults(PlayableType playableType) {
        playableType.getClass();
        String string2 = getString2(playableType == PlayableType.STATION ? StringConfigKey.SELECTION_DEFAULTS_STATION_DISCOVER : StringConfigKey.SELECTION_DEFAULTS_PODCAST_DISCOVER);
        if (string2 != null) {
            Type type = selectionDefaultsType;
            type.getClass();
            List list = (List) DurationConverter.fromJson(gson, string2, type);
            Object[] objArr = new Object[2];
            objArr[0] = Boolean.valueOf(initialized);
            objArr[1] = list != null ? Integer.valueOf(list.size()) : "null";
            Log.logger.info("getSelectionDefaults, isRefreshing = [%s] will return [%s]", objArr);
            // A null parse result is passed to validate only once initialized is set. Otherwise
            // the empty list is returned.
            if (list != null || initialized) {
                return SelectionDefault.Companion.validate(list, playableType);
            }
        }
        return EmptyListSingleton.INSTANCE;
    }

    /**
     * Returns null only before the first fetch, and callers use that to mean not fetched. After
     * that the result is never null: active value first, then the default, then "".
     */
    public static String getString2(StringConfigKey stringConfigKey) {
        if (!remoteConfigFetched) {
            return null;
        }
        RemoteConfigInstance remoteConfigInstance = ((RemoteConfigComponent) AppContainer.getDefault().get(RemoteConfigComponent.class)).getInstance("firebase");
        remoteConfigInstance.getClass();
        String str = stringConfigKey.key;
        ConfigValues configValues = remoteConfigInstance.configValues;
        ConfigValueSet configValueSet = configValues.activeValues;
        String valueFrom = ConfigValues.getValueFrom(configValueSet, str);
        if (valueFrom != null) {
            configValues.setActiveValue(str, configValueSet.getValue());
        } else {
            valueFrom = ConfigValues.getValueFrom(configValues.defaultValues, str);
            if (valueFrom == null) {
                ConfigValues.logDefault(str, "String");
                valueFrom = "";
            }
        }
        Log.logger.debug("getString(%s) -> %s", stringConfigKey, valueFrom);
        return valueFrom;
    }

    /**
     * Returns null when nothing has been fetched, when the value is blank, or when the JSON is
     * unparseable. Otherwise it returns one entry per station id.
     */
    public static ArrayList getUserAgentBlockedStations() {
        com.google.gson.a gson2 = gson;
        String string2 = getString2(StringConfigKey.USER_AGENT_STATIONS_NEUTRAL);
        Object parsed = null;
        if (string2 != null) {
            try {
                if (!StringUtils.isBlank(string2)) {
                    gson2.getClass();
                    parsed = gson2.a(string2, new TypeToken<>(List.class));
                }
            } catch (Exception e) {
                Log.logger.error(e, "Failed to parse JSON: ".concat(string2));
            }
        }
        List list = (List) parsed;
        if (list != null) {
            ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(list, 10));
            // Elements are cast to String outside the try, so a non-string element throws here
            // instead of being logged.
            for (String stationId : (Iterable<String>) list) {
                arrayList.add(new StationUserAgentBlockedData(stationId));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Onboarding, highlights and both selection-default holders are always refreshed. The three
     * flags gate, in order, the CMP flag, the teaser carousel and the blocked-station list.
     */
    public static void refreshRemoteConfigValues(boolean z, boolean z2, boolean z3) {
        refreshOnboardingConfig();
        refreshHighlightsStation();
        final PlaybackBinderHolder playbackBinderHolder = podcastDefaultsHolder;
        // The holder is only refilled when it is empty or expired, so a still-valid value survives
        // the refresh.
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            List selectionDefaults = getSelectionDefaults(PlayableType.PODCAST);
            Object[] objArr = new Object[1];
            objArr[0] = selectionDefaults;
            Log.logger.info("refreshSelectionDefaultsPodcast resulted in [%s]", objArr);
            // A non-empty list publishes success. An empty one publishes loading once initialized,
            // or unavailable before that.
            if (!selectionDefaults.isEmpty()) {
                playbackBinderHolder.setValue(new HighlightSuccess(selectionDefaults));
            } else if (initialized) {
                playbackBinderHolder.setValue(ConfigLoading.INSTANCE);
            } else {
                playbackBinderHolder.setValue(ConfigUnavailable.INSTANCE);
            }
        }
        refreshSelectionDefaultsStation();
        // Stays null when the string is null, blank or unparseable, so the teaser holder is then
        // cleared to null.
        Object parsed = null;
        if (z) {
            Boolean valueOf = Boolean.valueOf(getSafeBoolean2(BooleanConfigKey.CMP_ACTIVE_REMOTE));
            MutableState2 mutableState2 = cmpActiveLiveData;
            mutableState2.getClass();
            mutableState2.update(null, valueOf);
        }
        if (z2) {
            com.google.gson.a gson2 = gson;
            String string2 = getString2(StringConfigKey.TEASER_CAROUSEL_PODCAST);
            if (string2 != null) {
                try {
                    if (!StringUtils.isBlank(string2)) {
                        gson2.getClass();
                        parsed = gson2.a(string2, new TypeToken<>(TeaserCarouselConfig.class));
                    }
                } catch (Exception e) {
                    Log.logger.error(e, "Failed to parse JSON: ".concat(string2));
                }
            }
            TeaserCarouselConfig teaserCarouselConfig = (TeaserCarouselConfig) parsed;
            teaserCarouselLiveData.setValue(teaserCarouselConfig);
        }
        if (z3) {
            // May publish null when the value is missing or unparseable.
            userAgentBlockedLiveData.setValue(getUserAgentBlockedStations());
        }
    }

    /**
     * Unlike the holder-based refreshes, this has no expiry check and updates on every call.
     * getSafeString2 supplies the key's default before the first fetch.
     */
    public static void refreshHighlightsStation() {
        String safeString2 = getSafeString2(ConfigKey.HIGHLIGHTS_STATION);
        Type type = highlightsType;
        type.getClass();
        List list = (List) DurationConverter.fromJson(gson, safeString2, type);
        Object[] objArr = new Object[1];
        objArr[0] = list != null ? Integer.valueOf(list.size()) : "null";
        Log.logger.info("getHighlights will return [%s]", objArr);
        // A null parse result, or a null from validation, becomes the empty list and then a
        // loading or unavailable state.
        if (list == null || (list = HighlightsEntityKt.validate(list)) == null) {
            list = EmptyListSingleton.INSTANCE;
        }
        Logger2 logger2 = Log.logger;
        logger2.info("refreshHighlightsStation resulted in [%s]", list);
        boolean isEmpty = list.isEmpty();
        MutableState2 mutableState2 = highlightsStationLiveData;
        if (isEmpty) {
            if (initialized) {
                mutableState2.getClass();
                mutableState2.update(null, ConfigLoading.INSTANCE);
                return;
            } else {
                mutableState2.getClass();
                mutableState2.update(null, ConfigUnavailable.INSTANCE);
                return;
            }
        }
        HighlightSuccess highlightSuccess = new HighlightSuccess(list);
        mutableState2.getClass();
        mutableState2.update(null, highlightSuccess);
    }

    /**
     * Only runs when the holder is empty or expired. A null config publishes loading or
     * unavailable instead of success.
     */
    public static void refreshOnboardingConfig() {
        final PlaybackBinderHolder playbackBinderHolder = onboardingHolder;
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            OnboardingConfig onboardingConfig = getOnboardingConfig();
            Object[] objArr = new Object[1];
            objArr[0] = onboardingConfig;
            Log.logger.info("refreshOnboardingConfig resulted in [%s]", objArr);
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
     * Station counterpart of the podcast block in refreshRemoteConfigValues, with the same expiry
     * and empty-list rules.
     */
    public static void refreshSelectionDefaultsStation() {
        final PlaybackBinderHolder playbackBinderHolder = stationDefaultsHolder;
        if (playbackBinderHolder.getValue() == null || playbackBinderHolder.isExpired()) {
            List selectionDefaults = getSelectionDefaults(PlayableType.STATION);
            Object[] objArr = new Object[1];
            objArr[0] = selectionDefaults;
            Log.logger.info("refreshSelectionDefaultsStation resulted in [%s]", objArr);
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
}
