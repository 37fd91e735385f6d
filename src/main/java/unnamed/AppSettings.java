/*
 * Reads and writes app-wide values in the SharedPreferences that PreferenceUtils returns for the
 * held Context, mostly as one key per getter and setter. Constructing an instance may purge stored
 * KEY_LAST_FETCH entries. Some getters repair stored data as they read it: the legacy prime flag
 * becomes a subscription store type, interest tags fall back to field-by-field parsing, and a
 * remote UTIQ config must validate. API base URLs come from string resources, chosen by the stored
 * ApiMode and the requested ApiType. Debug-only switches are gated by hasDebugApp, whose answer is
 * cached statically for the whole process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.consts.api.ApiMode;
import de.calteto.android.base.consts.api.ApiType;
import de.calteto.android.base.models.SubscriptionStoreType;
import de.calteto.android.base.models.Tag;
import de.calteto.android.base.models.firebase.UtiqConfig;
import de.calteto.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** Our settings for application wide preferences */
public final class AppSettings implements AccountManager
{
    /**
     * Used for every preference lookup, string resource, package query and the Firebase Analytics
     * instance.
     */
    public final Context context;
    /**
     * Deserializes the stored interest tags; getUtiqConfig uses JsonHelper.gson instead.
     */
    public final Gson gson;
    /** Whether the debug app is installed, looked up once per process (see hasDebugApp). */
    private static Boolean sHasDebugAppCache;

    /**
     * Both arguments are stored before any preference access, so the purge below already runs
     * against this context.
     */
    public AppSettings(final Context context, final Gson gson)
    {
        this.context = context;
        this.gson = gson;

        SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(context);
        // A missing key reads as 0, which is below the release code, so a fresh install also takes
        // the purge branch.
        int lastBuildCode = sharedPreferences.getInt("KEY_LAST_BUILD_CODE", 0);
        int releaseBuildCode = 101030;
        if (releaseBuildCode > lastBuildCode)
        {
            // drop all stored KEY_LAST_FETCH* entries when running an older stored build code
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Keys are only collected here and removed through the single editor, so the map being
            // iterated is not changed during the loop.
            for (String key : sharedPreferences.getAll().keySet())
            {
                // The prefix match is case-sensitive because ignoreCase is false.
                if (StringsKt.startsWith(key, "KEY_LAST_FETCH", false))
                    editor.remove(key);
            }
            // apply writes asynchronously; callers reading right after construction still see the
            // removals through the in-memory preferences.
            editor.apply();
        }
    }

    /**
     * Maps a boolean player setting to the yes/no analytics value. The XOR-style comparison gives:
     * for either wifi-only setting, a stored false yields SELECTION_YES and true yields
     * SELECTION_NO; for any other setting, true yields SELECTION_YES. The key's default value must
     * be a Boolean or the cast fails.
     */
    public static Pair<PlayerSetting, UserPropertyValue> selectionFor(SharedPreferences sharedPreferences, PlayerSetting key)
    {
        boolean pref = sharedPreferences.getBoolean(key.getKey(), (Boolean) key.getDefaultValue());
        UserPropertyValue selection;
        // the first and second selection keys are stored with inverted meaning
        if ((key == WifiStreamingOnlySetting.INSTANCE || key == WifiDownloadOnlySetting.INSTANCE) != pref)
            selection = UserPropertyValue.SELECTION_YES;
        else
            selection = UserPropertyValue.SELECTION_NO;

        return new Pair<>(key, selection);
    }

    /**
     * Required by AccountManager; returns the same Context given to the constructor.
     */
    @Override
    public Context getContext()
    {
        return context;
    }

    public boolean isAdTestingEnabled()
    {
        return PreferenceUtils.getPreferences(context).getBoolean("KEY_DEBUG_AD_TESTING", false);
    }

    public ApiMode getApiMode()
    {
        // ApiMode.valueOf throws IllegalArgumentException if the stored string is not one of the
        // enum constant names.
        String id = PreferenceUtils.getPreferences(context).getString("KEY_API_MODE", ApiMode.PROD.getId());
        return ApiMode.valueOf(id);
    }

    public String getApiUrl(final ApiType apiType)
    {
        String url;
        ApiMode mode = getApiMode();
        // TEST and BETA resolve per ApiType, while PROD returns a single URL whatever apiType is
        // passed.
        switch (mode)
        {
            case TEST:
                url = getStagingUrl(apiType);
                break;
            case BETA:
                url = getSandboxUrl(apiType);
                break;
            case PROD:
                url = context.getString(R.string.radio_api_url);
                break;
            default:
                // Reached only for an ApiMode constant added without a case here; the null return
                // satisfies the compiler after fail.
                Unreachable.fail();
                return null;
        }
        return url;
    }

    /**
     * Maps each ApiType to its staging resource; only the three listed types are handled.
     */
    private String getStagingUrl(final ApiType apiType)
    {
        String url;
        switch (apiType)
        {
            case NON_CACHED:
                url = context.getString(R.string.radio_api_url_staging_no_cache);
                break;
            case DEFAULT:
                url = context.getString(R.string.radio_api_url_staging);
                break;
            case RELAY_ADMIN:
                url = context.getString(R.string.radio_relayadmin_url_staging);
                break;
            default:
                Unreachable.fail();
                return null;
        }
        return url;
    }

    /**
     * Same shape as getStagingUrl, using the sandbox resources for BETA mode.
     */
    private String getSandboxUrl(final ApiType apiType)
    {
        String url;
        switch (apiType)
        {
            case NON_CACHED:
                url = context.getString(R.string.radio_api_url_sandbox_no_cache);
                break;
            case DEFAULT:
                url = context.getString(R.string.radio_api_url_sandbox);
                break;
            case RELAY_ADMIN:
                url = context.getString(R.string.radio_relayadmin_url_sandbox);
                break;
            default:
                Unreachable.fail();
                return null;
        }
        return url;
    }

    public int getAutoDeleteHours()
    {
        // Falls back to 48 hours when the user has never set a value.
        int count = PreferenceUtils.getPreferences(context).getInt("KEY_AUTO_DELETE_HOURS", 48);
        return count;
    }

    public int getAutoDownloadCount()
    {
        // Falls back to 1 episode when never set.
        int count = PreferenceUtils.getPreferences(context).getInt("KEY_AUTO_DOWNLOAD_COUNT", 1);
        return count;
    }

    /**
     * Returns null rather than false when the user has never answered, so callers can tell "not
     * asked" from "declined".
     */
    public Boolean getGoogleConsent()
    {
        if (PreferenceUtils.getPreferences(context).contains("KEY_CONSENT_GOOGLE"))
            return PreferenceUtils.getPreferences(context).getBoolean("KEY_CONSENT_GOOGLE", false);
        else
            return null;
    }

    public Set<AdCategory> getDebugAdCategories()
    {
        Set<AdCategory> result;
        // null here means no debug selection was ever saved, which differs from a saved empty set.
        Set<String> categories = PreferenceUtils.getPreferences(context).getStringSet("KEY_DEBUG_AD_CATEGORIES", null);

        //If we have a configured list of categories, parse them back to our model
        if (categories != null)
        {
            // The size hint only presizes the list; each stored name must match an AdCategory
            // constant or valueOf throws.
            ArrayList<AdCategory> parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
            for (String category : categories)
            {
                parsed.add(AdCategory.valueOf(category));
            }
            // An empty stored set yields an empty result, not the defaults.
            result = CollectionsKt.toSet(parsed);
        }
        //Otherwise we use the default categories
        else
        {
            result = CollectionsKt.toSet(AdCategory.DEFAULT_CATEGORIES);
        }

        return result;
    }

    public boolean hasPrimePurchase()
    {
        // Reads a remote boolean config value rather than a local preference.
        return JsonHelper.getSafeBoolean2(BooleanConfigKey.PRIME_PUR_ACTIVE);
    }

    public Set<Tag> getUserInterests()
    {
        SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(context);
        String serializedInterests = sharedPreferences.getString("KEY_USER_INTERESTS", null);
        // No stored value yields an immutable empty set.
        if (serializedInterests == null)
        {
            return Collections.emptySet();
        }

        try
        {
            // Builds the runtime type Set<Tag> so Gson can deserialize the generic collection.
            Type type = TypeToken.getParameterized(Set.class, Tag.class).getType();
            Set<Tag> tags = (Set<Tag>) gson.fromJson(serializedInterests, TypeToken.get(type));
            // A JSON literal null makes fromJson return null; requireNonNull turns that into an
            // NPE so the manual fallback handles it too.
            return Objects.requireNonNull(tags);
        }
        catch (JsonSyntaxException | IllegalStateException | NullPointerException e)
        {
            return parseTagsManually(e, serializedInterests);
        }
    }

    /**
     * Fallback reader for stored tags whose JSON uses other field names. Each element is read
     * field by field with alternate names; entries without an id or type are skipped, and
     * unparseable JSON gives an empty set. Example: {"mSystemName":"rock","mTagType":"GENRE"} is
     * accepted, with the slug derived from "rock" and the tag type.
     */
    public Set<Tag> parseTagsManually(RuntimeException parseError, String jsonString)
    {
        Gson gson = this.gson;
        AppLog.tree.w(parseError, "Tag deserialization failed, falling back to manual parsing");
        Set<Tag> tags = new HashSet<>();
        JsonArray array;
        try
        {
            array = gson.fromJson(jsonString, TypeToken.get(JsonArray.class));
            Objects.requireNonNull(array);
        }
        catch (JsonSyntaxException | IllegalStateException | NullPointerException e)
        {
            // Input that is not a JSON array at all yields an empty set after the warning above.
            return Collections.emptySet();
        }
        for (Object jsonElement : array)
        {
            // Each array element must be a JSON object; any other element type throws
            // ClassCastException here, which this method does not catch.
            JsonObject jsonObject = (JsonObject) jsonElement;
            Tag tag = null;
            String id = null;

            JsonElement idElement = jsonObject.get("id");
            if (idElement != null)
            {
                id = idElement.getAsString();
            }
            // The id lookup tries "id", then "systemName", then "mSystemName"; the first one
            // present wins.
            if (id == null)
            {
                idElement = jsonObject.get("systemName");
                if (idElement != null)
                {
                    id = idElement.getAsString();
                }
                if (id == null)
                {
                    idElement = jsonObject.get("mSystemName");
                    if (idElement != null)
                    {
                        id = idElement.getAsString();
                    }
                    if (id == null)
                    {
                        // Entries with none of the three id fields are dropped silently.
                        continue;
                    }
                }
            }

            String typeName = null;
            JsonElement typeElement = jsonObject.get("type");
            if (typeElement != null)
            {
                typeName = typeElement.getAsString();
            }
            // The type lookup tries "type" and then "mTagType"; an entry with neither is dropped.
            if (typeName == null)
            {
                typeElement = jsonObject.get("mTagType");
                if (typeElement != null)
                {
                    typeName = typeElement.getAsString();
                }
                if (typeName == null)
                {
                    continue;
                }
            }
            // The type string is parsed by Gson as JSON into TagType, so the stored value must be
            // in a form Gson maps to a constant.
            TagType tagType = gson.fromJson(typeName, TypeToken.get(TagType.class));

            String name = null;
            JsonElement nameElement = jsonObject.get("name");
            if (nameElement != null)
            {
                name = nameElement.getAsString();
            }
            // name may stay null when neither "name" nor "mName" is present; the Tag is still
            // built.
            if (name == null)
            {
                nameElement = jsonObject.get("mName");
                if (nameElement != null)
                {
                    name = nameElement.getAsString();
                }
            }

            String slug = null;
            JsonElement slugElement = jsonObject.get("slug");
            if (slugElement != null)
            {
                slug = slugElement.getAsString();
            }
            // Without a stored slug, one is computed from the id and the tag type.
            if (slug == null)
            {
                slug = Tag.Companion.systemNameToSlug(id, tagType);
            }

            String parentId = null;
            JsonElement parentIdElement = jsonObject.get("parentId");
            if (parentIdElement != null)
            {
                parentId = parentIdElement.getAsString();
            }

            // requireNonNull throws if Gson produced no TagType, and that exception escapes this
            // method.
            tag = new Tag(id, Objects.requireNonNull(tagType), name, slug, parentId);
            if (tag != null)
            {
                tags.add(tag);
            }
        }

        return tags;
    }

    public SubscriptionStoreType getSubscriptionStoreType()
    {
        Context context = this.context;
        SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(context);
        // convert from old pref setting
        if (sharedPreferences.getBoolean("KEY_USER_PRIME", false))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("KEY_USER_PRIME");
            SubscriptionStoreType storeType = SubscriptionStoreType.GOOGLE;
            editor.putString("KEY_USER_SUBSCRIPTION_TYPE", storeType.getIdentifier());
            editor.apply();
            return storeType;
        }
        else if (!sharedPreferences.contains("KEY_USER_SUBSCRIPTION_TYPE"))
        {
            // No subscription is recorded.
            return null;
        }

        String identifier = sharedPreferences.getString("KEY_USER_SUBSCRIPTION_TYPE", null);
        // Companion.of maps the stored identifier back to a store type, the inverse of
        // getIdentifier used when writing.
        return SubscriptionStoreType.Companion.of(identifier);
    }

    public UtiqConfig getUtiqConfig()
    {
        Gson gson = JsonHelper.gson;
        String json = JsonHelper.getSafeString2(ConfigKey.UTIQ_CONFIG);
        UtiqConfig result = null;
        try
        {
            // A blank config string short-circuits to null without invoking Gson.
            result = StringsKt.isBlank(json) ? null : gson.fromJson(json, TypeToken.get(UtiqConfig.class));
        }
        catch (Exception e)
        {
            // Any parse failure is logged with the raw JSON and leaves result null.
            AppLog.tree.w(e, "Failed to parse JSON: ".concat(json));
        }
        // A parsed config that fails validate is treated the same as a missing one.
        return result != null && result.validate() ? result : null;
    }

    public boolean isDebugPopupsEnabled()
    {
        // The debug app check runs first, so without it the preference is never read.
        return hasDebugApp() && PreferenceUtils.getPreferences(context).getBoolean("KEY_DEBUG_POPUPS", false);
    }

    public boolean isCmpUsed()
    {
        return PreferenceUtils.getPreferences(context).getBoolean("KEY_CMP_USED", false);
    }

    public boolean isFirstUsePending(Feature feature)
    {
        // Defaults to true: a feature counts as pending until clearFirstUse has stored false under
        // the same name.
        return PreferenceUtils.getPreferences(context).getBoolean(feature.getStoredName(), true);
    }

    /**
     * @return true if the current user has the debug app installed or false if not;
     * the result is cached
     */
    public boolean hasDebugApp()
    {
        Context context = this.context;

        // The cache is static, so every AppSettings instance in the process shares one lookup, and
        // it is never reset.
        Boolean cached = sHasDebugAppCache;
        if (cached != null)
        {
            return cached;
        }

        boolean hasDebugApp;
        try
        {
            // getPackageInfo throws NameNotFoundException rather than returning null when the
            // package is absent.
            hasDebugApp = context.getPackageManager().getPackageInfo("de.calteto.android.internal", 0) != null;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            hasDebugApp = false;
            AppLog.tree.d(e, "Package not found, user does not have debug app, ignore exception");
        }
        catch (NoSuchMethodError | RuntimeException e)
        {
            hasDebugApp = false;
            AppLog.tree.d(e, "Package not found, user does not have debug app, ignore exception");
        }

        // Failures are cached too, so a package installed later is not seen until the process
        // restarts.
        sHasDebugAppCache = hasDebugApp;
        return hasDebugApp;
    }

    public boolean isMeteredDownloadAllowed()
    {
        // Downloading on metered networks stays off until the user enables it.
        return PreferenceUtils.getPreferences(context).getBoolean("KEY_METERED_DOWNLOAD_ALLOWED", false);
    }

    public void clearFirstUse(Feature feature)
    {
        SharedPreferences prefs = PreferenceUtils.getPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        // Stores false under the same key that isFirstUsePending reads, turning that check off for
        // good.
        editor.putBoolean(feature.getStoredName(), false);
        editor.apply();
    }

    public void setAirshipChannelId(String channelId)
    {
        // null is rejected rather than stored, so the key keeps a real channel ID once one is
        // known.
        if (channelId != null)
        {
            Context context = this.context;
            SharedPreferences prefs = PreferenceUtils.getPreferences(context);

            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("KEY_AIRSHIP_CHANNEL", channelId);
            editor.apply();

            // Log arguments: the method label and the property name/value pair rendered as text.
            Object[] logArgs = new Object[] {
                    "setUserProperty",
                    Arrays.toString(new Object[] {"airship_channel_id", channelId})
            };
            AppLog.tree.i("[%s] called with: %s", logArgs);
            // Mirrors the stored channel ID into Firebase Analytics as a user property.
            FirebaseAnalytics.getInstance(context).setUserProperty("airship_channel_id", channelId);
        }
        else
        {
            String message = "Only call this setter once the ID is definitively known";
            throw new IllegalArgumentException(message);
        }
    }

    public void setSubscriptionStoreType(SubscriptionStoreType storeType)
    {
        SharedPreferences sharedPreferences = PreferenceUtils.getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Putting null removes the key in SharedPreferences, so getSubscriptionStoreType then
        // returns null.
        editor.putString("KEY_USER_SUBSCRIPTION_TYPE", storeType != null ? storeType.getIdentifier() : null);
        editor.apply();
    }

    public void markPrimeScreenShown()
    {
        PreferenceWriter.putBoolean(context, "KEY_USER_PRIME_SCREEN", true);
    }

    /** Debug setting: log the fragments' lifecycle (BaseMainActivity); only with the debug app. */
    public boolean isFragmentMonitoringEnabled()
    {
        return hasDebugApp() && PreferenceUtils.getPreferences(context).getBoolean("KEY_DEBUG_FRAGMENT_MONITORING", false);
    }

    /** Whether the user has answered the consent dialog (ConsentManager stores KEY_CONSENT_USER). */
    public boolean isConsentResolved()
    {
        return PreferenceUtils.getPreferences(context).getBoolean("KEY_CONSENT_USER", false);
    }

    /** The user has tapped the prime tab: its badge is not shown again. */
    public void notifyUserAction()
    {
        PreferenceWriter.putBoolean(context, "KEY_PRIME_TAB_TAPPED", true);
    }

    /**
     * Reads the flag written by notifyUserAction, false until the tab has been tapped.
     */
    public boolean isPrimeTabTapped()
    {
        return PreferenceUtils.getPreferences(context).getBoolean("KEY_PRIME_TAB_TAPPED", false);
    }
}
