/*
 * Gathers several unrelated jobs behind one class: analytics helpers that fill a Bundle and hand
 * it to AnalyticsTracker, AES/CBC encryption that puts the provider-generated IV in front of the
 * ciphertext, a parser that copies protobuf-style wire fields into UnknownFields, conversion of
 * boxed values and primitive arrays into ConfigValue wrappers, a Glide load that picks its request
 * manager from the view's fragment or activity, and a type-system adapter that mostly forwards to
 * TypeSystemOps. The class has no instance fields, so every constant instance behaves alike.
 * Shared state is static: the lazily created Cipher, and the reflective accessors cached by
 * parameterNames. toValue and filterResults call each other, so nested arrays are converted
 * recursively.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.pal.zzda;
import com.urbanairship.Airship;
import com.urbanairship.json.JsonValue;

import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.SearchType;
import de.calteto.android.base.models.TagWithSubTags;
import de.calteto.android.tracking.trackables.Screen;

import java.io.IOException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;

/**
 * Implements many unrelated interfaces at once; since all state is static, any instance can serve
 * any of these roles, and the instance methods differ only in which interface contract they
 * satisfy.
 */
public final class PlaybackTracking implements WindowBoundsProvider, Checker, CastTransfer, Tracker, Resolver, TypeSystem, TypeChecker, PairFilter, ResultCallback2, Converter, Lockable, Typer {
    /**
     * Each of these constants is a distinct object. They behave the same, but code that compares
     * them by identity will treat them as different.
     */
    public static final PlaybackTracking INSTANCE = new PlaybackTracking();
    public static final PlaybackTracking SHARED = new PlaybackTracking();
    public static final PlaybackTracking DEFAULT = new PlaybackTracking();
    public static final PlaybackTracking COMMON = new PlaybackTracking();
    public static final PlaybackTracking MAIN = new PlaybackTracking();
    public static final PlaybackTracking BASE = new PlaybackTracking();
    public static final PlaybackTracking GLOBAL = new PlaybackTracking();
    /**
     * Every coordinate is NaN, and NaN compares unequal to every float including itself, so a
     * numeric comparison against these bounds never matches a real value; identify the marker by
     * reference or with Float.isNaN.
     */
    public static final BoundsF UNSPECIFIED_BOUNDS = new BoundsF(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final PlaybackTracking PRIMARY = new PlaybackTracking();
    public static final PlaybackTracking STANDARD = new PlaybackTracking();
    public static final PlaybackTracking PLAIN = new PlaybackTracking();
    public static final PlaybackTracking SIMPLE = new PlaybackTracking();
    public static final PlaybackTracking CORE = new PlaybackTracking();
    public static final PlaybackTracking ROOT = new PlaybackTracking();
    public static final PlaybackTracking SINGLE = new PlaybackTracking();
    public static final PlaybackTracking UNIQUE = new PlaybackTracking();
    public static boolean speechInitialized;
    public static TextToSpeech textToSpeech;
    public static final PlaybackTracking LOCAL = new PlaybackTracking();
    public static final Locker LOCKER = new Locker();
    public static final PlaybackTracking FIXED = new PlaybackTracking();
    /**
     * Created on first use by getCipher and then shared by encryptAes and decryptAes. A Cipher
     * keeps its key, mode and IV between calls, so each init, doFinal and getIV sequence must run
     * under CIPHER_LOCK.
     */
    public static Cipher cipher;
    /**
     * Held by the encrypt and decrypt helpers across the whole init-to-doFinal sequence, so one
     * thread cannot re-init the shared Cipher while another is mid-operation.
     */
    public static final Object CIPHER_LOCK = new Object();
    /**
     * Guards only the lazy creation in getCipher. In the shown code it is always taken while
     * CIPHER_LOCK is already held, so the lock order is CIPHER_LOCK first.
     */
    public static final Object CIPHER_INIT_LOCK = new Object();
    public static final PlaybackTracking STABLE = new PlaybackTracking();
    public static PlaybackTracking current;
    public static final PlaybackTracking SECONDARY = new PlaybackTracking();

    // Reflective accessors for Member#getParameters and Parameter#getName
    public static ResourceHolder parameterAccessors;

    /**
     * Looks the enum's ordinal up in the switch mapping table and returns the matching modifier. A
     * null finality yields -1, and -1 or any unmapped index falls through to FINAL, so FINAL
     * doubles as the default. For example, a finality whose mapped index is 3 returns ABSTRACT.
     */
    public static ClassModifier toFinality(Finality finality) {
        int ordinal = finality == null ? -1 : FinalityMappings.$EnumSwitchMapping$0[finality.ordinal()];
        if (ordinal == 1) {
            return ClassModifier.FINAL;
        }
        if (ordinal == 2) {
            return ClassModifier.OPEN;
        }
        if (ordinal == 3) {
            return ClassModifier.ABSTRACT;
        }
        if (ordinal == 4) {
            return ClassModifier.SEALED;
        }
        return ClassModifier.FINAL;
    }

    /**
     * Bit 2 of the mask i2 replaces bundle with null, so a caller passing i2 = 2 drops any bundle
     * while i2 = 0 or 1 keeps it. The view is then navigated to destination i with the FROM_END
     * direction.
     */
    public static void showErrorSnackbarDefault(View view, int i, Bundle bundle, int i2) {
        if ((i2 & 2) != 0) {
            bundle = null;
        }
        DirectionalNavigator.navigate(view, i, bundle, Direction.FROM_END);
    }


    /**
     * The mask i nulls out optional arguments: bit 2 drops arrayList2, bit 4 drops list and bit 8
     * drops map. With i = 6 only map is still considered. A non-null arrayList short-circuits
     * everything and is returned as given.
     */
    public static List buildActions(ArrayList arrayList, ArrayList arrayList2, List list, Map map, int i) {
        if ((i & 2) != 0) {
            arrayList2 = null;
        }
        if ((i & 4) != 0) {
            list = null;
        }
        if ((i & 8) != 0) {
            map = null;
        }
        // Only when no ready-made list is passed is a new list built, in a fixed order: state
        // actions, then behaviors, then the payload entry. The final reorder below then moves link
        // behaviors to the front.
        if (arrayList == null) {
            MutableListBuilder answer = CollectionHelpers.newListBuilder();
            if (arrayList2 != null) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    FormAction formAction = (FormAction) it.next();
                    String actionId;
                    // Each form action gets an id from its kind: a NoopHolder becomes
                    // "state_action_clear", and a SetValueAction with key "volume" becomes
                    // "state_action_set_volume".
                    if (formAction instanceof NoopHolder) {
                        actionId = "state_action_clear";
                    }
                    else if (formAction instanceof SetValueAction) {
                        actionId = "state_action_set_".concat(((SetValueAction) formAction).key);
                    }
                    else {
                        // A FormAction of any other subclass aborts the whole build through
                        // Unreachable.fail, and the method returns null rather than a partial
                        // list.
                        if (!(formAction instanceof SetFormValue)) {
                            Unreachable.fail();
                            return null;
                        }
                        actionId = "state_action_set_form_value_".concat(((SetFormValue) formAction).key);
                    }
                    answer.add(new StateAction(actionId, formAction));
                }
            }
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    BehaviorType behaviorType = (BehaviorType) it2.next();
                    String lowerCase = behaviorType.name().toLowerCase(Locale.ROOT);
                    String behaviorId = "behavior_".concat(lowerCase);
                    BehaviorBase behavior;
                    // The cases are tied to the declaration order of BehaviorType. Inserting or
                    // reordering constants shifts every ordinal and silently maps types to the
                    // wrong behavior, and any ordinal without a case hits the default failure.
                    switch (behaviorType.ordinal()) {
                        case 0:
                            behavior = new FormBehavior(behaviorId, FormBehaviorType.SUBMIT);
                            break;
                        case 1:
                            behavior = new FormBehavior(behaviorId, FormBehaviorType.VALIDATE);
                            break;
                        case 2:
                            behavior = new PagerBehavior(behaviorId, PagerDirection.NEXT);
                            break;
                        case 3:
                            behavior = new PagerBehavior(behaviorId, PagerDirection.PREVIOUS);
                            break;
                        case 4:
                            behavior = new PagerBehavior(behaviorId, PagerDirection.NEXT, PagerEdgeMode.DISMISS);
                            break;
                        case 5:
                            behavior = new PagerBehavior(behaviorId, PagerDirection.NEXT, PagerEdgeMode.WRAP);
                            break;
                        case 6:
                            behavior = new AutoplayBehavior(behaviorId, AutoplayCommand.PAUSE);
                            break;
                        case 7:
                            behavior = new AutoplayBehavior(behaviorId, AutoplayCommand.RESUME);
                            break;
                        case 8:
                            behavior = new AutoplayBehavior(behaviorId, AutoplayCommand.TOGGLE);
                            break;
                        case 9:
                            behavior = new MediaBehavior(behaviorId, MediaCommand.PLAY);
                            break;
                        case 10:
                            behavior = new MediaBehavior(behaviorId, MediaCommand.PAUSE);
                            break;
                        case 11:
                            behavior = new MediaBehavior(behaviorId, MediaCommand.TOGGLE);
                            break;
                        case 12:
                            behavior = new MuteBehavior(behaviorId, MuteCommand.MUTE);
                            break;
                        case 13:
                            behavior = new MuteBehavior(behaviorId, MuteCommand.UNMUTE);
                            break;
                        case 14:
                            behavior = new MuteBehavior(behaviorId, MuteCommand.TOGGLE);
                            break;
                        case 15:
                            behavior = new NamedBehavior(behaviorId);
                            break;
                        case 16:
                            behavior = new LinkBehavior(behaviorId, false);
                            break;
                        case 17:
                            behavior = new LinkBehavior(behaviorId, true);
                            break;
                        default:
                            Unreachable.fail();
                            return null;
                    }
                    answer.add(behavior);
                }
            }
            // An empty map adds nothing, so "actions_payload" appears only when there is at least
            // one payload entry.
            if (map != null && !map.isEmpty()) {
                answer.add(new PayloadAction("actions_payload", map));
            }
            MutableListBuilder built = CollectionHelpers.buildList(answer);
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            // Link behaviors go first, all other actions after them
            for (Object obj : built) {
                if (!((BehaviorBase) obj instanceof LinkBehavior)) {
                    arrayList4.add(obj);
                    continue;
                }
                arrayList5.add(obj);
            }
            // Link behaviors come first and both groups keep their original relative order. For
            // example [A, L1, B, L2] becomes [L1, L2, A, B].
            return ListHelpers.concat(arrayList5, arrayList4);
        }
        return arrayList;
    }

    /**
     * Only writes a debug line; nothing is sent to analytics here. The varargs are formatted with
     * Arrays.toString, so trackEvent("x", 1, "a") logs "[x] called with: [1, a]".
     */
    public static void trackEvent(String event, Object... o) {
        Log2.logger.debug("[%s] called with: %s", event, Arrays.toString(o));
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, including checked ones, is thrown
     * unchanged without a throws clause. It never returns normally; the RuntimeException return
     * type lets callers write "throw rethrowUnchecked(e)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }


    /**
     * Logs a "tap_button" event whose only parameter, button_name, comes from
     * AnalyticsTracker.nameOf of the buy type.
     */
    public static void trackButtonPressed(Context context, PrimeLayerBuyType primeLayerBuyType) {
        trackEvent("trackButtonPressed", primeLayerBuyType);
        ArrayList trackers = AnalyticsTracker.trackers;
        Bundle bundle = new Bundle();
        bundle.putString("button_name", AnalyticsTracker.nameOf(primeLayerBuyType));
        AnalyticsTracker.logEvent(context, "tap_button", bundle);
    }

    // trackEpisodeBookmarks moved to AnalyticsTracker.trackEpisodeBookmarks.

    public static final void trackFavorite(Context context, PlayableIdentifier playableIdentifier, boolean z) {
        trackEvent("trackFavorite", playableIdentifier, z);
        ArrayList trackers = AnalyticsTracker.trackers;
        Bundle bundle = new Bundle();
        // playableIdentifier is dereferenced without a null check here, so callers must pass a
        // non-null identifier; trackFollowing below accepts null instead.
        bundle.putString("stream_type", AnalyticsTracker.nameOf(playableIdentifier.getType()));
        bundle.putString("stream_id", AnalyticsTracker.valueOrNull(playableIdentifier.getSlug()));
        // The boolean picks the action: true records ADD, false records REMOVE.
        bundle.putString("action_type", AnalyticsTracker.nameOf(z ? ActionType.ADD : ActionType.REMOVE));
        AnalyticsTracker.logEvent(context, "bookmark", bundle);
    }

    public static final void trackFollowing(Context context, PlayableIdentifier playableIdentifier, boolean z) {
        trackEvent("trackFollowing", playableIdentifier, z);
        ArrayList trackers = AnalyticsTracker.trackers;
        // A null identifier is allowed here: both slug and type become null and are passed on to
        // valueOrNull and nameOf, which build the "subscribe" event from them.
        String slug = playableIdentifier != null ? playableIdentifier.getSlug() : null;
        PlayableType type = playableIdentifier != null ? playableIdentifier.getType() : null;
        Bundle bundle = new Bundle();
        bundle.putString("stream_type", AnalyticsTracker.nameOf(type));
        bundle.putString("stream_id", AnalyticsTracker.valueOrNull(slug));
        bundle.putString("action_type", AnalyticsTracker.nameOf(z ? ActionType.ADD : ActionType.REMOVE));
        AnalyticsTracker.logEvent(context, "subscribe", bundle);
    }


    public static void trackIamPromotion(Context context, MessageExtras extras, boolean z) {
        String string;
        String str = null;
        String string2;
        // Each of the three extras is read as a string. A missing, non-string or blank value is
        // replaced with a fixed placeholder, so the promotion is still logged with all three
        // fields present.
        JsonValue creativeName = extras != null ? extras.get("creative_name") : null;
        String string3 = creativeName != null ? creativeName.getString() : null;
        // The missing-field note str starts as null, and Java string concatenation turns null into
        // "null". So if only promotion_name is missing, the warning reads "nullpromotionName"; if
        // all three are missing it reads "nullcreativeNamepromotionIdpromotionName".
        if (string3 == null || TextChecks.isBlank(string3)) {
            str = "nullcreativeName";
            string = "creative_name_not_set_iam";
        }
        else {
            string = string3;
        }
        JsonValue promotionId = extras != null ? extras.get("promotion_id") : null;
        String string4 = promotionId != null ? promotionId.getString() : null;
        if (string4 == null || TextChecks.isBlank(string4)) {
            str = str + "promotionId";
            string2 = "promotion_id_not_set_iam";
        }
        else {
            string2 = string4;
        }
        JsonValue promotionName = extras != null ? extras.get("promotion_name") : null;
        String string5 = promotionName != null ? promotionName.getString() : null;
        if (string5 == null || TextChecks.isBlank(string5)) {
            str = str + "promotionName";
            string5 = "promotion_name_not_set_iam";
        }
        // The warning is logged only when at least one field fell back to a placeholder; the event
        // itself is sent either way.
        if (str != null) {
            Log2.logger.warn("trackIamPromotion was missing parameters: %s", str);
        }
        PromoParams promoParams = new PromoParams(new CreativeName(string), new PromotionIds(string2, string5));
        // true takes the selected-promotion path; false logs a "view_promotion" event with the
        // same parameters.
        if (z) {
            trackPromotionSelected(context, promoParams);
        }
        else {
            trackEvent("trackPromotionViewed", promoParams);
            AnalyticsTracker.logPromotion(context, "view_promotion", promoParams);
        }
    }


    /**
     * Derives the placement from two inputs: the screen picks the group and the template ordinal
     * picks the item kind (0 station, 1 podcast, 2 episode). STATION_DETAIL with ordinal 1 gives
     * SPONSORED_PODCAST_ON_STATION_DETAIL. Nothing is tracked if either input is outside these
     * cases.
     */
    public static void trackSponsoredPromotion(Context context, boolean z, TemplateType templateType, Screen screen) {
        PromotionPlacement placement;
        switch (screen) {
            case STATION_DISCOVER: {
                int ordinal = templateType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            placement = PromotionPlacement.SPONSORED_EPISODE_ON_STATION_DISCOVER;
                        }
                        else {
                            Unreachable.fail();
                            return;
                        }
                    }
                    else {
                        placement = PromotionPlacement.SPONSORED_PODCAST_ON_STATION_DISCOVER;
                    }
                }
                else {
                    placement = PromotionPlacement.SPONSORED_STATION_ON_STATION_DISCOVER;
                }
                break;
            }
            case STATION_DETAIL: {
                int ordinal = templateType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            placement = PromotionPlacement.SPONSORED_EPISODE_ON_STATION_DETAIL;
                        }
                        else {
                            Unreachable.fail();
                            return;
                        }
                    }
                    else {
                        placement = PromotionPlacement.SPONSORED_PODCAST_ON_STATION_DETAIL;
                    }
                }
                else {
                    placement = PromotionPlacement.SPONSORED_STATION_ON_STATION_DETAIL;
                }
                break;
            }
            case PODCAST_DISCOVER: {
                int ordinal = templateType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            placement = PromotionPlacement.SPONSORED_EPISODE_ON_PODCAST_DISCOVER;
                        }
                        else {
                            Unreachable.fail();
                            return;
                        }
                    }
                    else {
                        placement = PromotionPlacement.SPONSORED_PODCAST_ON_PODCAST_DISCOVER;
                    }
                }
                else {
                    placement = PromotionPlacement.SPONSORED_STATION_ON_PODCAST_DISCOVER;
                }
                break;
            }
            // Any other screen is reported through StateErrors.unexpected and the method returns
            // without logging an event.
            default:
                StateErrors.unexpected(screen, "Sponsored promotion on unexpected screen ");
                return;
        }

        // The placement computed above feeds both paths: true records a selection, false logs
        // "view_promotion".
        if (z) {
            PromotionTracking.trackPromotionSelected(context, placement);
        }
        else {
            trackEvent("trackPromotionViewed", placement);
            AnalyticsTracker.logPromotion(context, "view_promotion", placement);
        }
    }


    /**
     * Logs the screen to the analytics trackers first; the push SDK is only told about non-null
     * screens and only once it is ready.
     */
    // trackScreenChange moved to AnalyticsTracker.trackScreenChange.


    public static void trackScreenChangeToDetail(FragmentActivity activity, Screen screen, String slug, TrackingDetail detail) {
        trackEvent("trackScreenChangeToDetail", screen, slug, detail);
        // The push SDK is called only when Airship.i() returns true; otherwise only the analytics
        // logging at the end runs.
        if (Airship.i()) {
            // On the main thread the screen's tracking name is handed to the SDK directly. From
            // any other thread the screen is wrapped and posted to a main-looper Handler, so that
            // SDK work runs later on the main thread and not on the caller's thread.
            if (ObjectsUtil.objectsEqual(Looper.getMainLooper(), Looper.myLooper())) {
                Airship.a().h(screen.getTrackingName());
            }
            else {
                DispatchingCallback callback = new DispatchingCallback((byte) 17, screen);
                new Handler(Looper.getMainLooper()).post(new Action((byte) 14, callback));
            }
        }
        // Runs whatever the SDK state or thread, and may run before the posted SDK call does.
        AnalyticsTracker.logScreen(activity, screen, slug, detail);
    }


    public static void trackSearchInteraction(Context context, SearchType searchType, String str, EpisodeAction userAction, Screen screen, HashSet hashSet, String str2, int i) {
        Collection languages;
        // Station searches never report filters. For other searches an empty language set also
        // counts as no filter. hashSet.isEmpty is only reached for non-station searches, so
        // hashSet must be non-null there.
        if (searchType != SearchType.SEARCH_STATIONS && !hashSet.isEmpty()) {
            languages = hashSet;
        }
        else {
            languages = null;
        }
        String timeFilter = searchType != SearchType.SEARCH_STATIONS ? str2 : null;
        // A search counts as filtered when either filter survives. A non-station search with
        // languages {"de", "en"} and time filter "week" gives is_filtered true; a station search
        // always gives false.
        boolean z = languages != null || timeFilter != null;
        trackEvent("trackSearchInteraction", str, userAction, screen, z, languages, timeFilter, i);
        ArrayList trackers = AnalyticsTracker.trackers;
        Bundle bundle = new Bundle();
        bundle.putString("search_term", AnalyticsTracker.valueOrNull(str));
        bundle.putString("user_action", AnalyticsTracker.nameOf(userAction));
        bundle.putString("screen_name", AnalyticsTracker.valueOrNull(screen != null ? screen.getTrackingName() : null));
        bundle.putBoolean("is_filtered", z);
        // A null or empty language set is sent as the literal string "null"; otherwise the codes
        // are joined with commas and normalized, for example "de,en".
        bundle.putString("active_languages_filter", (languages == null || languages.isEmpty()) ? "null" : AnalyticsTracker.normalize(ListHelpers.joinToString(languages, ",", null, null, null, 62)));
        bundle.putString("active_time_filter", AnalyticsTracker.valueOrNull(timeFilter));
        bundle.putInt("position", i);
        AnalyticsTracker.logEvent(context, "search_positive", bundle);
    }


    /**
     * Converts each element of a snapshot of list with toValue and a null factory, and drops
     * elements toValue cannot convert. null elements are kept, because toValue maps them to a
     * NullValue. Since nested arrays reach this method again with a null lookup, every nested
     * level takes the ResultFilter branch.
     */
    public static ResultFilter filterResults(List list, ContentItemLookup contentItemLookup, FeatureEntry featureEntry) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : ListHelpers.snapshot(list)) {
            ConfigValue value = toValue(null, obj);
            if (value != null) {
                arrayList.add(value);
            }
        }
        // With a lookup, the array type comes from the lookup's type provider for featureEntry.
        // Without one, the entry is wrapped in an InvokeHandler instead.
        if (contentItemLookup != null) {
            return new ConfiguredList(arrayList, contentItemLookup.getTypeProvider().arrayTypeOf(featureEntry));
        }
        return new ResultFilter(arrayList, new InvokeHandler((byte) 9, featureEntry));
    }

    /**
     * Encrypts bArr2 with AES key bArr in the shared AES/CBC/PKCS5Padding cipher and returns
     * Base64 of IV followed by ciphertext. A 16-byte IV with a 20-byte plaintext pads to 32
     * ciphertext bytes, so 48 bytes encode to 64 characters. The key must be 16, 24 or 32 bytes,
     * or InvalidKeyException surfaces wrapped in zzda.
     */
    public static String encryptAes(byte[] bArr, byte[] bArr2) throws zzda {
        int length = bArr.length;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
            byte[] iv;
            byte[] bArr4;
            // Mode 1 is Cipher.ENCRYPT_MODE. Passing no parameters and a null SecureRandom leaves
            // IV generation to the provider, and getIV must be read inside the same lock, before
            // another thread re-inits the cipher.
            synchronized (CIPHER_LOCK) {
                getCipher().init(1, (Key)secretKeySpec, (SecureRandom) null);
                bArr4 = getCipher().doFinal(bArr2);
                iv = getCipher().getIV();
            }
            int size = bArr4.length + iv.length;
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.put(iv).put(bArr4);
            ((Buffer) buffer).flip();
            // The flip above reset the buffer's position to 0 and its limit to size; without it,
            // get would start reading at the end and fail.
            byte[] array = new byte[size];
            buffer.get(array);
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks; decryptAes reads this
            // layout back.
            return Base64.encodeToString(array, 2);
        }
        catch (NoSuchAlgorithmException e) {
            throw new zzda(e);
        }
        catch (InvalidKeyException e) {
            throw new zzda(e);
        }
        catch (IllegalBlockSizeException e) {
            throw new zzda(e);
        }
        catch (NoSuchPaddingException e) {
            throw new zzda(e);
        }
        catch (BadPaddingException e) {
            throw new zzda(e);
        }
    }

    /**
     * Reverses encryptAes. The text is decoded, the first 16 bytes are taken as the IV and the
     * rest as ciphertext, and AES/CBC decryption runs with key bArr. A 48-byte decoded input
     * yields a 16-byte IV and 32 bytes of ciphertext.
     */
    public static byte[] decryptAes(byte[] bArr, String str) {
        try {
            int length = bArr.length;
            try {
                byte[] decoded = BundleFormatter.decode(str, false);
                int length2 = decoded.length;
                // At least one byte must follow the 16-byte IV. Input of 16 bytes or fewer is
                // rejected before any cipher work.
                if (length2 <= 16) {
                    throw new zzda();
                }
                ByteBuffer wrap = ByteBuffer.wrap(decoded);
                byte[] bArr2 = new byte[16];
                byte[] bArr3 = new byte[length2 - 16];
                wrap.get(bArr2);
                wrap.get(bArr3);
                SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
                synchronized (CIPHER_LOCK) {
                    // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or damaged ciphertext usually
                    // shows as BadPaddingException, which is wrapped in zzda like the other crypto
                    // failures.
                    getCipher().init(2, secretKeySpec, new IvParameterSpec(bArr2));
                    return getCipher().doFinal(bArr3);
                }
            }
            catch (NoSuchAlgorithmException e) {
                throw new zzda(e);
            }
            catch (InvalidKeyException e) {
                throw new zzda(e);
            }
            catch (IllegalBlockSizeException e) {
                throw new zzda(e);
            }
            catch (NoSuchPaddingException e) {
                throw new zzda(e);
            }
            catch (BadPaddingException e) {
                throw new zzda(e);
            }
            catch (InvalidAlgorithmParameterException e) {
                throw new zzda(e);
            }
            catch (IllegalArgumentException e) {
                throw new zzda(e);
            }
        }
        catch (Throwable undeclared) {
            // Everything that escapes, including the zzda instances thrown above, is rethrown
            // unchanged through rethrowUnchecked, because this method declares no checked
            // exceptions.
            throw rethrowUnchecked(undeclared);
        }

    }


    /**
     * Creates the AES/CBC/PKCS5Padding cipher once and returns the same instance on every later
     * call. Callers still have to hold CIPHER_LOCK while using it, because this lock covers only
     * creation.
     */
    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (CIPHER_INIT_LOCK) {
            if (cipher == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            return cipher;
        }
    }


    /**
     * Reads one field whose tag codedReader has already read and copies it into the UnknownFields
     * obj under the same tag. i is the current group nesting depth, starting at 0. It returns
     * false to stop the caller's loop, either at an end-group tag or on an error that Logger3
     * reports.
     */
    public static boolean parseField(int i, CodedReader codedReader, Object obj) throws IOException {
        CodedValue input = (CodedValue) codedReader.input;
        int b = codedReader.tag;
        // The low 3 bits of the tag are the wire type and the rest is the field number. Tag 26
        // (0x1A) splits into field 3 with type 2, so its bytes are stored under (3 << 3) | 2 = 26.
        int i2 = b >>> 3;
        int i3 = b & 7;
        // Type 0 is a varint, stored as a long under field << 3.
        if (i3 == 0) {
            codedReader.requireWireType(0);
            long z = input.readVarint64();
            ((UnknownFields) obj).store(i2 << 3, z);
            return true;
        }
        // Type 1 is a fixed 64-bit value; type 5 below is fixed 32-bit.
        if (i3 == 1) {
            codedReader.requireWireType(1);
            long l = input.readFixed64();
            ((UnknownFields) obj).store((i2 << 3) | 1, l);
            return true;
        }
        // Type 2 is length-delimited; its raw bytes are kept without being interpreted.
        if (i3 == 2) {
            ByteStringData bytes = codedReader.readBytes();
            ((UnknownFields) obj).store((i2 << 3) | 2, bytes);
            return true;
        }
        // Type 3 starts a group. Its fields are parsed recursively one level deeper into a fresh
        // UnknownFields until the end of input or until a nested call returns false on an
        // end-group tag.
        if (i3 == 3) {
            final int n = i + 1;
            // Depth is capped at 100 levels, so deeply nested groups in input cannot exhaust the
            // stack through this recursion.
            if (n >= 100) {
                Logger3.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            }
            UnknownFields group = UnknownFields.newInstance();
            // The matching end tag keeps the field number with type 4. A group on field 2 starts
            // with tag 19 and must end with tag 20.
            int i4 = (i2 << 3) | 4;
            while (codedReader.nextField() != Integer.MAX_VALUE && parseField(n, codedReader, group));
            // codedReader.tag now holds the tag that stopped the loop. Only a matching end-group
            // tag accepts the group; input that ran out or hit another field's end tag fails.
            if (i4 == codedReader.tag) {
                // The group is made immutable before it is stored, so it cannot be changed through
                // the parent afterwards.
                if (group.mutable) {
                    group.mutable = false;
                }
                ((UnknownFields) obj).store((i2 << 3) | 3, group);
                return true;
            }
            Logger3.fail("Protocol message end-group tag did not match expected tag.");
            return false;
        }
        else if (i3 == 4) {
            // An end-group tag is legal only inside a group. At depth 0 it is reported as a
            // mismatch. Deeper down, false simply ends the enclosing group's loop, which then
            // checks the tag.
            if (i == 0) {
                Logger3.fail("Protocol message end-group tag did not match expected tag.");
                return false;
            }
            return false;
        }
        else if (i3 == 5) {
            // Type 5 is a fixed 32-bit value, stored under (field << 3) | 5.
            codedReader.requireWireType(5);
            int i5 = input.readFixed32();
            ((UnknownFields) obj).store((i2 << 3) | 5, i5);
            return true;
        }
        else {
            // Wire types 6 and 7 are not defined, so they are reported as invalid.
            Logger3.failInvalidWireType();
            return false;
        }

    }


    /**
     * Returns the message's own UnknownFields, creating one on first use.
     */
    public static final UnknownFields getUnknownFields(Object obj) {
        UnknownFields unknownFields = ((LiteMessage) obj).unknownFields;
        // EMPTY is compared by identity. It is a sentinel that may be shared by many messages, so
        // it is replaced with a fresh instance on this message before anything is written to it,
        // and later calls then return that same instance.
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = UnknownFields.newInstance();
            ((LiteMessage) obj).unknownFields = unknownFields;
        }
        return unknownFields;
    }


    /**
     * Wraps a boxed primitive or String in the matching value type, converts primitive arrays to
     * boxed lists through filterResults with the given factory, and maps null to a NullValue.
     * Float, Double and Boolean all share BoxedValue. Any other type returns null, which
     * filterResults drops.
     */
    public static ConfigValue toValue(ValueFactory valueFactory, Object obj) {
        if (obj instanceof Byte) {
            return new ByteValue(((Number) obj).byteValue());
        }
        if (obj instanceof Short) {
            return new ShortValue(((Number) obj).shortValue());
        }
        if (obj instanceof Integer) {
            return new IntValue(((Number) obj).intValue());
        }
        if (obj instanceof Long) {
            return new LongValue(((Number) obj).longValue());
        }
        if (obj instanceof Character) {
            return new CharValue((Character) obj);
        }
        if (obj instanceof Float) {
            return new BoxedValue(((Number) obj).floatValue());
        }
        if (obj instanceof Double) {
            return new BoxedValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BoxedValue((Boolean) obj);
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        // Empty byte, short and char arrays reuse this shared empty list. A single element uses
        // listOfOne and longer arrays are copied, so new short[]{1, 2} becomes the list [1, 2]
        // tagged SHORT.
        List list = EmptyListHolder.EMPTY;
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (!(bArr.length == 0)) {
                if (bArr.length == 1) {
                    list = CollectionHelpers.listOfOne(bArr[0]);
                }
                else {
                    ArrayList arrayList = new ArrayList(bArr.length);
                    for (byte b : bArr) {
                        arrayList.add(Byte.valueOf(b));
                    }
                    list = arrayList;
                }
            }
            return filterResults(list, valueFactory, FeatureEntry.BYTE);
        }
        if (obj instanceof short[]) {
            short[] sArr = (short[]) obj;
            if (!(sArr.length == 0)) {
                if (sArr.length == 1) {
                    list = CollectionHelpers.listOfOne(sArr[0]);
                }
                else {
                    ArrayList arrayList2 = new ArrayList(sArr.length);
                    for (short s : sArr) {
                        arrayList2.add(Short.valueOf(s));
                    }
                    list = arrayList2;
                }
            }
            return filterResults(list, valueFactory, FeatureEntry.SHORT);
        }
        // int, long, float, double and boolean arrays are wrapped with PrimitiveArrays.asList
        // instead of being copied element by element.
        if (obj instanceof int[]) {
            return filterResults(PrimitiveArrays.asList((int[]) obj), valueFactory, FeatureEntry.INT);
        }
        if (obj instanceof long[]) {
            return filterResults(PrimitiveArrays.asList((long[]) obj), valueFactory, FeatureEntry.LONG);
        }
        if (obj instanceof char[]) {
            char[] cArr = (char[]) obj;
            if (!(cArr.length == 0)) {
                if (cArr.length == 1) {
                    list = CollectionHelpers.listOfOne(cArr[0]);
                }
                else {
                    ArrayList arrayList3 = new ArrayList(cArr.length);
                    for (char c : cArr) {
                        arrayList3.add(Character.valueOf(c));
                    }
                    list = arrayList3;
                }
            }
            return filterResults(list, valueFactory, FeatureEntry.CHAR);
        }
        if (obj instanceof float[]) {
            return filterResults(PrimitiveArrays.asList((float[]) obj), valueFactory, FeatureEntry.FLOAT);
        }
        if (obj instanceof double[]) {
            return filterResults(PrimitiveArrays.asList((double[]) obj), valueFactory, FeatureEntry.DOUBLE);
        }
        if (obj instanceof boolean[]) {
            return filterResults(PrimitiveArrays.asList((boolean[]) obj), valueFactory, FeatureEntry.BOOLEAN);
        }
        // null is checked last because instanceof is false for null, so none of the branches above
        // can match it.
        if (obj == null) {
            return new NullValue(null);
        } else return null;
    }


    /**
     * Starts a Glide load of the URL held in resourceHolder2.source into imageView. The request
     * manager is chosen so that the load is tied to the smallest enclosing lifecycle: the view's
     * fragment if one owns it, else the FragmentActivity, else the application context. The
     * listener and the ImageTarget both receive resourceHolder2.
     */
    public static void loadImageInto(Context context, ImageView imageView, ResourceHolder2 resourceHolder2) {
        ImageLoadListener listener = new ImageLoadListener(resourceHolder2);
        RequestManagerLookup lookup = Glide.b(imageView.getContext());
        RequestManagerHolder manager;
        // Resolve the request manager for the view's fragment or activity
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread no fragment or activity lifecycle is used; the load is bound to
            // the application context.
            manager = lookup.forContext(imageView.getContext().getApplicationContext());
        }
        else {
            // Throws if the view has no Context, because no request manager could be found without
            // one.
            NullChecks.checkNotNull(imageView.getContext(), "Unable to obtain a request manager for a view without a Context");
            // A view whose context does not lead to an Activity falls back to the application
            // context.
            Activity activity = RequestManagerLookup.findActivity(imageView.getContext());
            if (activity == null) {
                manager = lookup.forContext(imageView.getContext().getApplicationContext());
            }
            else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                CompactMap viewFragments = lookup.viewFragments;
                // The fragment map is shared on the lookup and reused for every load, so it is
                // emptied before it is filled from the activity's fragments, and emptied again
                // after use so it does not keep views and fragments between loads.
                viewFragments.clear();
                RequestManagerLookup.collectViewFragments(fragmentActivity.getSupportFragmentManager().c.f(), viewFragments);
                View content = fragmentActivity.findViewById(android.R.id.content);
                Fragment fragment = null;
                // Walks up from the image view until it reaches the activity's content view, finds
                // a view that is a fragment's root, or meets a parent that is not a View, such as
                // a detached view's root. The first fragment found is the innermost one that
                // contains the image.
                for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                    fragment = (Fragment) viewFragments.get(current);
                    if (fragment != null || !(current.getParent() instanceof View)) {
                        break;
                    }
                }
                viewFragments.clear();
                if (fragment != null) {
                    // The fragment must be attached and not destroyed; a null context fails here
                    // with this message.
                    NullChecks.checkNotNull(fragment.getContext(),
                            "You cannot start a load on a fragment before it is attached or after it is destroyed");
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        manager = lookup.forContext(fragment.getContext().getApplicationContext());
                    }
                    else {
                        // Activity callbacks are registered for the fragment's activity before the
                        // fragment-scoped manager is built.
                        if (fragment.getActivity() != null) {
                            lookup.activityCallbacks.register(fragment.getActivity());
                        }
                        // The manager is built from the fragment's child FragmentManager,
                        // lifecycle and current visibility, so the load follows that fragment's
                        // lifecycle.
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        Context fragmentContext = fragment.getContext();
                        Glide glide = Glide.get(fragmentContext.getApplicationContext());
                        manager = lookup.managerFactory.build(fragmentContext, glide, fragment.getLifecycle(), childFragmentManager, fragment.isVisible());
                    }
                }
                else {
                    // No owning fragment was found, so the load follows the activity's lifecycle.
                    manager = lookup.forActivity(fragmentActivity);
                }
            }
            else {
                // An Activity that is not a FragmentActivity also falls back to the application
                // context.
                manager = lookup.forContext(imageView.getContext().getApplicationContext());
            }
        }
        // The source must be a String URL; any other source type fails this cast before a request
        // is made.
        String url = (String) resourceHolder2.source;

        // Drawable.class makes Glide decode to a Drawable, and the listener is attached before the
        // options below are applied.
        LoadOptions options = new RequestBuilderImpl(manager.glide, manager, Drawable.class, manager.context).load(url).listener(listener);
        RequestBuilderImpl builder = (RequestBuilderImpl) ((RequestBuilderImpl) options.set(ScaleStrategy.OPTION, ScaleStrategy.DEFAULT)).withDefaults();

        TransitionSpec transitionSpec = new TransitionSpec();
        transitionSpec.factory = new TaggedDelegate((byte) 17, false);

        RequestBuilderImpl withTransition = builder.transition(transitionSpec);
        // The built request is handed to an ImageTarget that wraps both the view and
        // resourceHolder2.
        withTransition.into(new ImageTarget(imageView, resourceHolder2), withTransition);
    }

    @Override
    public void validateSimpleType(SimpleTypeModel type) {
        TypeSystemOps.validateSimpleType(type);
    }

    @Override
    public boolean isCapturedMarked(CapturedTypeModel type) {
        return TypeSystemOps.isCapturedMarked(type);
    }

    @Override
    public int parametersCount(TypeConstructorModel constructor) {
        return TypeSystemOps.parametersCount(constructor);
    }

    /**
     * Handles two kinds of argument list. A RigidType reads the argument from the type itself, and
     * a TypeArgumentList is indexed directly. Any other kind is reported through
     * Failures.throwWithType with its class.
     */
    @Override
    public TypeArgumentModel getArgument(TypeArgumentListModel arguments, int i) {
        if (arguments instanceof RigidType) {
            return TypeSystemOps.argumentAt((TypeModel) arguments, i);
        }
        if (arguments instanceof TypeArgumentList) {
            Object argument = ((TypeArgumentList) arguments).get(i);
            return (TypeArgumentModel) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class type = arguments.getClass();
        Failures.throwWithType(builder, ClassReflection.FACTORY.kotlinClassOf(type));
        return null;
    }

    /**
     * A flexible type returns its upper bound when one exists. Anything else goes through
     * asSimple, which can return null for a type that is neither flexible nor simple.
     */
    @Override
    public SimpleTypeModel upperBound(TypeModel type) {
        FlexibleTypeImpl flexible = TypeSystemOps.asFlexible(type);
        if (flexible != null) {
            SimpleTypeImpl bound = TypeSystemOps.upperBoundOf(flexible);
            if (bound != null) {
                return bound;
            }
        }
        SimpleTypeImpl simple = TypeSystemOps.asSimple(type);
        return simple;
    }

    /**
     * True when a flexible type's two bounds are built on different constructors. For a simple
     * type, lowerBound and upperBound both return the same type, so the result is false.
     */
    @Override
    public boolean hasDifferentBoundConstructors(TypeModel type) {
        return !ObjectsUtil.objectsEqual(TypeSystemOps.constructorOf(lowerBound(type)), TypeSystemOps.constructorOf(upperBound(type)));
    }

    /**
     * Intersects types. An empty list fails with "Expected some types" and a single type is
     * returned as it is. Otherwise the lower bounds are collected, with flexible types
     * contributing their lower bound. For simple A and B the result is intersect([A, B]); for
     * simple A and flexible l..u it is a flexible type from intersect([A, l]) to intersect of the
     * upper bounds of A and l..u.
     */
    @Override
    public TypeModel intersect(ArrayList list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionHelpers.sizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                boolean hasError = false;
                boolean hasFlexible = false;
                while (iterator.hasNext()) {
                    UnwrappedType type = (UnwrappedType) iterator.next();
                    // Error types are noted but the loop keeps going, so a type that is neither
                    // simple nor flexible still fails the whole call even when an error type
                    // appears earlier in the list.
                    hasError = hasError || TypeErrors.isError(type);
                    SimpleTypeImpl simple;
                    if (type instanceof SimpleTypeImpl) {
                        simple = (SimpleTypeImpl) type;
                    } else {
                        if (!(type instanceof FlexibleTypeImpl)) {
                            Unreachable.fail();
                            return null;
                        }
                        simple = ((FlexibleTypeImpl) type).lowerBound;
                        hasFlexible = true;
                    }
                    lowerBounds.add(simple);
                }
                // Any error type turns the whole result into a single error type whose detail is
                // the list's text.
                if (hasError) {
                    String[] details = {list.toString()};
                    return ErrorTypeFactory.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, details);
                }
                IntersectionBuilder intersector = IntersectionBuilder.INSTANCE;
                // Without any flexible input the intersection of the lower bounds is the whole
                // answer. Only flexible inputs require the second pass over upper bounds below.
                if (!hasFlexible) {
                    return intersector.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionHelpers.sizeOrDefault(list, 10));
                Iterator upperIterator = list.iterator();
                while (upperIterator.hasNext()) {
                    upperBounds.add(TypeBounds.upperOf((UnwrappedType) upperIterator.next()));
                }
                return FlexibleTypeFactory.create(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
            }
            // Exactly one type, so it is returned as it is without building an intersection.
            return (UnwrappedType) ListHelpers.single(list);
        }
        Errors.illegalState("Expected some types");
        return null;
    }

    @Override
    public boolean isNullable(TypeModel type) {
        return TypeSystemOps.isNullable(type);
    }

    @Override
    public TypeArgumentModel asArgument(TypeModel type) {
        return TypeSystemOps.asArgument(type);
    }

    /**
     * Intentionally does nothing, so recording a constructor has no effect with this adapter.
     */
    @Override
    public void recordConstructor(SimpleTypeModel type, TypeConstructorModel constructor) {}

    @Override
    public TypeArgumentModel projectionOf(CapturedTypeConstructorModel constructor) {
        return TypeSystemOps.projectionOf(constructor);
    }

    @Override
    public UnwrappedType createFlexible(RigidType lower, RigidType upper) {
        return TypeSystemOps.createFlexible(this, lower, upper);
    }

    @Override
    public TypeParameterModel getParameter(TypeConstructorModel constructor, int i) {
        return TypeSystemOps.getParameter(constructor, i);
    }

    @Override
    public boolean isSpecialType(TypeModel type) {
        return type instanceof SpecialType;
    }

    @Override
    public void validateArguments(SimpleTypeModel type) {
        TypeSystemOps.validateArguments(type);
    }

    /**
     * Only a simple type can be made nullable here. Flexible and other types, and simple types for
     * which withNullability returns null, come back unchanged.
     */
    public TypeModel makeNullable(TypeModel type) {
        SimpleTypeImpl simple = TypeSystemOps.asSimple(type);
        if (simple != null) {
            SimpleTypeImpl nullable = TypeSystemOps.withNullability(simple, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    @Override
    public SimpleTypeModel originalOf(SimpleTypeModel type) {
        return TypeSystemOps.originalOf(type);
    }

    @Override
    public SimpleTypeModel asSimpleType(TypeModel type) {
        return TypeSystemOps.asSimple(type);
    }

    @Override
    public boolean isClassConstructor(TypeConstructorModel constructor) {
        return TypeSystemOps.isClassConstructor(constructor);
    }

    @Override
    public boolean isIntersectionConstructor(TypeConstructorModel constructor) {
        return TypeSystemOps.isIntersectionConstructor(constructor);
    }

    @Override
    public TypeArgumentModel getTypeArgument(TypeModel type, int i) {
        return TypeSystemOps.argumentAt(type, i);
    }

    @Override
    public TypeArgumentListModel argumentsOf(SimpleTypeModel type) {
        return TypeSystemOps.argumentsOf(type);
    }

    public CheckerState newCheckerState() {
        return CheckerStates.create(false, this, null, 24);
    }

    @Override
    public boolean isStubType(TypeModel type) {
        return TypeSystemOps.isStubType(type);
    }

    /**
     * Returns the original type behind a wrapped simple type. An unwrapped type, or a wrapper
     * without an original, is cast to RigidType itself and fails if it is not one.
     */
    public RigidType originalRigid(SimpleTypeModel type) {
        WrappedSimpleType wrapped = TypeSystemOps.asWrapped(type);
        if (wrapped != null) {
            SimpleTypeImpl original = wrapped.original;
            if (original != null) {
                return original;
            }
        }
        return (RigidType) type;
    }

    @Override
    public TypeModel prepareType(TypeModel type) {
        return TypeSystemOps.prepareType(this, type);
    }

    @Override
    public boolean isDynamicType(TypeModel type) {
        return TypeSystemOps.isDynamicType(type);
    }

    @Override
    public boolean isParameterBoundTo(TypeParameterModel parameter, TypeConstructorModel constructor) {
        return TypeSystemOps.isParameterBoundTo(parameter, constructor);
    }

    @Override
    public int argumentsCount(TypeModel type) {
        return TypeSystemOps.argumentsCount(type);
    }

    @Override
    public boolean isStarProjection(TypeArgumentModel argument) {
        return TypeSystemOps.isStarProjection(argument);
    }

    @Override
    public TypeVarianceKind varianceOf(TypeArgumentModel argument) {
        return TypeSystemOps.varianceOf(argument);
    }

    /**
     * The successors of a graph node are the originals of its children, in child order. The
     * children collection must be an ArrayList of GraphNode because of the cast in the loop.
     */
    @Override
    public Iterable successors(Object o) {
        GraphNode node = (GraphNode) o;
        int mark = GraphWalk.MARK;
        Collection children = node.getChildren();
        ArrayList list = new ArrayList<>(CollectionHelpers.sizeOrDefault(children, 10));
        for (GraphNode child : (ArrayList<GraphNode>) children) {
            list.add(child.getOriginal());
        }
        return list;
    }

    @Override
    public boolean isMarkedNotNull(TypeModel type) {
        return TypeSystemOps.isMarkedNotNull(type);
    }

    @Override
    public CapturedTypeConstructorModel capturedConstructor(CapturedTypeModel type) {
        return TypeSystemOps.capturedConstructor(type);
    }

    /**
     * First tries the default transfer of the whole player state. If that throws a
     * RuntimeException, it falls back to moving only playWhenReady and the current item at its
     * position. A failure in the fallback is logged and swallowed, so neither stage passes a
     * RuntimeException to the caller.
     */
    @Override
    public void transfer(PlayerSession source, PlayerSession target) {
        LogWriter logger = Log2.logger;
        logger.info("Cast player transfer started: sourceDevice = %s, targetDevice = %s, state = %s, playWhenReady = %s, itemIndex = %s, itemCount = %s",
                source.getDeviceInfo().playbackType, target.getDeviceInfo().playbackType, ObjectsUtil.playbackStateName(source.getPlaybackState()), source.getPlayWhenReady(), source.getCurrentItemIndex(), source.getItemCount());
        try {
            CastTransfer.DEFAULT.transfer(source, target);
            logger.info("Cast player transfer completed: targetState = %s, targetPlayWhenReady = %s, targetItemCount = %s",
                    ObjectsUtil.playbackStateName(target.getPlaybackState()), target.getPlayWhenReady(), target.getItemCount());
            return;
        } catch (RuntimeException e) {
            LogWriter fallbackLogger = Log2.logger;
            fallbackLogger.error(e, "Cast player state transfer failed; trying active-item fallback");
            try {
                MediaItem item = source.getCurrentItem();
                MediaItem.LocalConfiguration localConfiguration;
                Uri uri;
                // Only an item with a non-empty playback URI is moved; otherwise target keeps its
                // items and only playWhenReady changes.
                if (item == null || (localConfiguration = item.localConfiguration) == null || (uri = localConfiguration.uri) == null || uri.equals(Uri.EMPTY)) {
                    item = null;
                }
                // playWhenReady is copied before the item is set, so target starts or stays paused
                // in step with source.
                target.setPlayWhenReady(source.getPlayWhenReady());
                if (item != null) {
                    long currentPosition = source.getCurrentPosition();
                    // A negative position is clamped to 0, so a source reporting -1 starts the
                    // item from the beginning.
                    target.setItem(item, currentPosition < 0L ? 0L : currentPosition);
                }
                fallbackLogger.warn("Cast player fallback completed: transferredItem = %s, targetItemCount = %s",
                        item != null ? item.mediaId : null, target.getItemCount());
            } catch (RuntimeException fallbackError) {
                Log2.logger.error(fallbackError, "Cast player active-item fallback failed");
            }
        }
    }

    @Override
    public boolean isCapturedStub(CapturedTypeModel type) {
        return type instanceof CapturedTypeStub;
    }

    @Override
    public void reportIncompleteHierarchy(ClassModel model, ArrayList list) {
        throw new IllegalStateException("Incomplete hierarchy for class " + model.getName() + ", unresolved classes "
                + list);
    }

    /**
     * getRectSize gives the app area without system decorations. Outside multi-window mode the
     * rect is grown by the navigation bar height on the side where that reaches the real display
     * edge. Portrait 1080x2274 with a 126 px bar and real height 2400 grows to bottom 2400.
     * Landscape 2274x1080 with real width 2400 grows to right 2400.
     */
    @Override
    public Rect computeBounds(Activity activity) {
        Rect rect = new Rect();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRectSize(rect);
        // In multi-window mode the raw rect is returned unchanged, because the window need not
        // touch a display edge.
        if (!activity.isInMultiWindowMode()) {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when the system dimen does not exist, in which case the
            // extension is 0 and the rect only matches an edge it already reaches.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int dimensionPixelSize;
            if (identifier > 0) {
                dimensionPixelSize = resources.getDimensionPixelSize(identifier);
            } else {
                dimensionPixelSize = 0;
            }
            // Extend the bounds by the navigation bar if that reaches the real display edge
            int bottom = rect.bottom + dimensionPixelSize;
            // The bottom is tested first and returns at once, so at most one side is ever
            // extended.
            if (bottom == point.y) {
                rect.bottom = bottom;
                return rect;
            }
            int right = rect.right + dimensionPixelSize;
            if (right == point.x) {
                rect.right = right;
            }
        }
        return rect;
    }

    /**
     * Mirrors upperBound: a flexible type returns its lower bound when present, and anything else
     * goes through asSimple, which may return null.
     */
    @Override
    public SimpleTypeModel lowerBound(TypeModel type) {
        FlexibleTypeImpl flexible = TypeSystemOps.asFlexible(type);
        if (flexible != null) {
            SimpleTypeImpl bound = TypeSystemOps.lowerBoundOf(flexible);
            if (bound != null) {
                return bound;
            }
        }
        SimpleTypeImpl simple = TypeSystemOps.asSimple(type);
        return simple;
    }

    /**
     * Builds an invocation with its own ReentrantLock and a scope on the default dispatcher,
     * applies config, sets the mode, and starts it with callback.
     */
    @Override
    public void launch(String name, ConfigSource config, InvocationMode mode, ActivationOptions options, StartCallback callback) {
        Dispatcher dispatcher = DefaultDispatchers.DEFAULT;
        InvocationBuilder builder = new InvocationBuilder();
        builder.lock = new ReentrantLock();
        // MANUAL_INVOCATION is the default mode; it is assigned before withConfig runs and is used
        // again below whenever the caller passes null.
        InvocationMode defaultMode = builder.mode = InvocationMode.MANUAL_INVOCATION;
        builder.name = name;
        builder.scope = ScopeFactory.create(dispatcher);
        builder.withConfig(config);
        // The mode is set after withConfig, so an explicit or default mode here replaces whatever
        // the config step left on the builder.
        builder.mode = mode == null ? defaultMode : mode;
        builder.start(callback);
    }

    @Override
    public Collection supertypesOf(TypeConstructorModel constructor) {
        return TypeSystemOps.supertypesOf(constructor);
    }

    /**
     * Returns the same object unchanged; the cast only checks the type and throws
     * ClassCastException for anything that is not a ConvertibleValue.
     */
    @Override
    public Object convert(Object o) {
        return (ConvertibleValue) o;
    }

    @Override
    public boolean isRootConstructor(TypeConstructorModel constructor) {
        return TypeSystemOps.isRootConstructor(constructor);
    }

    /**
     * A simple type reports its own argument count and a TypeArgumentList reports its size. Any
     * other kind is reported through Failures.throwWithType.
     */
    @Override
    public int argumentListSize(TypeArgumentListModel arguments) {
        if (arguments instanceof SimpleTypeModel) {
            return TypeSystemOps.argumentsCount((TypeModel) arguments);
        }
        if (arguments instanceof TypeArgumentList) {
            return ((TypeArgumentList) arguments).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class type = arguments.getClass();
        Failures.throwWithType(builder, ClassReflection.FACTORY.kotlinClassOf(type));
        return 0;
    }

    @Override
    public TypeConstructorModel typeConstructor(SimpleTypeModel type) {
        return TypeSystemOps.constructorOf(type);
    }

    /**
     * This adapter has no module information and always throws UnsupportedOperationException.
     */
    @Override
    public ModuleInfo moduleInfo() {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Always throws, naming the member, so any visibility that cannot be inferred stops processing
     * here.
     */
    @Override
    public void reportVisibilityFailure(MemberModel member) {
        throw new IllegalStateException("Cannot infer visibility for " + member);
    }

    @Override
    public SimpleTypeImpl flexibleLowerBound(FlexibleTypeModel type) {
        return TypeSystemOps.lowerBoundOf(type);
    }

    /**
     * Looks up the Executor registered under the ExecutorQualifier key and wraps it as a
     * dispatcher; a missing or non-Executor component surfaces through the lookup or the cast.
     */
    @Override
    public Object create(ComponentProvider provider) {
        Object executor = provider.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        return ExecutorDispatchers.fromExecutor((Executor) executor);
    }

    @Override
    public SimpleTypeModel withoutNullability(SimpleTypeModel type) {
        return TypeSystemOps.withNullability(type, false);
    }

    @Override
    public SimpleTypeImpl withNullability(SimpleTypeModel type) {
        return TypeSystemOps.withNullability(type, true);
    }

    @Override
    public boolean hasClassKindConstructor(SimpleTypeModel type) {
        return TypeSystemOps.isClassKind(TypeSystemOps.constructorOf(type));
    }

    @Override
    public SimpleTypeImpl flexibleUpperBound(FlexibleTypeModel type) {
        return TypeSystemOps.upperBoundOf(type);
    }

    @Override
    public List upperBoundsOf(TypeParameterModel parameter) {
        return TypeSystemOps.upperBoundsOf(parameter);
    }

    /**
     * No override configuration is provided, so callers receive null.
     */
    @Override
    public OverrideConfig overrideConfig() {
        return null;
    }

    @Override
    public void resolveFlexible(TypeModel type) {
        TypeSystemOps.asFlexible(type);
    }

    @Override
    public TypeSubstitution substitutorFor(SimpleTypeModel type) {
        return TypeSystemOps.substitutorFor(this, type);
    }

    @Override
    public TypeModel typeOf(TypeArgumentModel argument) {
        return TypeSystemOps.typeOf(this, argument);
    }

    @Override
    public Collection possibleSupertypes(SimpleTypeModel type) {
        return TypeSystemOps.possibleSupertypes(this, type);
    }

    /**
     * lock and unlock are both empty, so this Lockable gives no mutual exclusion.
     */
    @Override
    public void lock() {}

    @Override
    public boolean isLiteralConstructor(TypeConstructorModel constructor) {
        return TypeSystemOps.isLiteralConstructor(constructor);
    }

    @Override
    public TypeModel normalizeType(TypeModel type) {
        return TypeSystemOps.normalizeType(type);
    }

    @Override
    public boolean isDenotable(TypeConstructorModel constructor) {
        return TypeSystemOps.isDenotable(constructor);
    }

    @Override
    public CapturedTypeModel captureFrom(RigidType type) {
        return TypeSystemOps.captureFrom(this, type);
    }

    @Override
    public boolean isProperClassType(SimpleTypeModel type) {
        return TypeSystemOps.isClassConstructor(constructorOfType(type)) && !TypeSystemOps.isStubType(type);
    }

    @Override
    public boolean hasDenotableConstructor(SimpleTypeModel type) {
        return TypeSystemOps.isDenotable(TypeSystemOps.constructorOf(type));
    }

    /**
     * Returns the parameter names of a method or constructor through reflection, in declaration
     * order, or null when the runtime has no getParameters on Member implementations. The two
     * reflective Methods are looked up once and cached in parameterAccessors. Reflection failures
     * are rethrown unchecked.
     */
    public ArrayList parameterNames(Member member) {
        try {
            ResourceHolder accessors = parameterAccessors;
            // Double-checked lazy setup: the cache is read without a lock first, and the lookup
            // runs only if it is still empty after locking.
            if (accessors == null) {
                synchronized (this) {
                    accessors = parameterAccessors;
                    if (accessors == null) {
                        Class memberClass = member.getClass();
                        Method getParameters;
                        try {
                            // The lookup uses the class of the first member ever passed; whatever
                            // it finds, or its absence, is cached and reused for every later
                            // member.
                            getParameters = memberClass.getMethod("getParameters", null);
                        } catch (NoSuchMethodException e) {
                            getParameters = null;
                        }
                        // A missing getParameters is cached as a pair of nulls, so later calls
                        // return null at once without repeating the lookup.
                        if (getParameters == null) {
                            accessors = new ResourceHolder(null, null, (byte) 7);
                        } else {
                            // java.lang.reflect.Parameter is loaded through the member class's
                            // loader, and its public getName method is cached next to
                            // getParameters.
                            Class<?> parameterClass = ClassLoaders.loaderOf(memberClass).loadClass("java.lang.reflect.Parameter");
                            accessors = new ResourceHolder(getParameters, parameterClass.getMethod("getName", null), (byte) 7);
                        }
                        parameterAccessors = accessors;
                    }
                }
            }
            Method getParameters = (Method) accessors.first;
            if (getParameters != null) {
                Method getName = (Method) accessors.second;
                if (getName != null) {
                    // Invokes getParameters and then getName on each parameter. Without
                    // compiler-kept names, the runtime usually supplies generated names such as
                    // arg0 and arg1.
                    Object parameters = getParameters.invoke(member, null);
                    Object[] os = (Object[]) parameters;
                    ArrayList list = new ArrayList<>(os.length);
                    for (Object parameter : os) {
                        Object name = getName.invoke(parameter, null);
                        list.add((String) name);
                    }
                    return list;
                }
            }
            return null;
        } catch (Throwable undeclared) {
            // Reflective exceptions such as InvocationTargetException or ClassNotFoundException
            // are rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns null instead of failing for an index outside 0 to argument count minus 1. With two
     * arguments, i = 2 and i = -1 both return null.
     */
    @Override
    public TypeArgumentModel getArgumentOrNull(SimpleTypeModel type, int i) {
        if (i >= 0 && i < TypeSystemOps.argumentsCount(type)) {
            return TypeSystemOps.argumentAt(type, i);
        }
        return null;
    }

    @Override
    public boolean areEqualTypes(SimpleTypeModel first, SimpleTypeModel second) {
        return TypeSystemOps.areEqualTypes(first, second);
    }

    @Override
    public TypeVarianceKind parameterVariance(TypeParameterModel parameter) {
        return TypeSystemOps.parameterVariance(parameter);
    }

    @Override
    public boolean areEqualConstructors(TypeConstructorModel first, TypeConstructorModel second) {
        return TypeSystemOps.areEqualConstructors(first, second);
    }

    @Override
    public TypeModel capturedLowerType(CapturedTypeModel type) {
        return TypeSystemOps.capturedLowerType(type);
    }

    /**
     * True only when the type is simple and a captured type can be built from its original rigid
     * form.
     */
    @Override
    public boolean canCapture(SimpleTypeModel type) {
        SimpleTypeImpl simple = TypeSystemOps.asSimple(type);
        return (simple != null ? TypeSystemOps.captureFrom(this, originalRigid(simple)) : null) != null;
    }

    @Override
    public CaptureStatus captureStatusOf(CapturedTypeModel type) {
        return TypeSystemOps.captureStatusOf(type);
    }

    /**
     * Compares the nullability of the two bounds. A flexible T..T? gives true; a simple type is
     * its own lower and upper bound, so it gives false.
     */
    @Override
    public boolean hasNullabilityMismatch(TypeModel type) {
        return TypeSystemOps.isNullable(lowerBound(type)) != TypeSystemOps.isNullable(upperBound(type));
    }

    /**
     * Always answers with the shared empty result, whatever the request.
     */
    @Override
    public ResolveResult resolve(ResolveRequest request) {
        return ResolveResults.EMPTY;
    }

    @Override
    public void unlock() {}

    @Override
    public boolean hasWrappedSimpleType(TypeModel type) {
        SimpleTypeImpl simple = TypeSystemOps.asSimple(type);
        return (simple != null ? TypeSystemOps.asWrapped(simple) : null) != null;
    }

    @Override
    public FlexibleTypeModel asFlexibleType(TypeModel type) {
        return TypeSystemOps.asFlexible(type);
    }

    @Override
    public SimpleTypeImpl simpleTypeOf(TypeLike type) {
        return TypeSystemOps.asSimple(type);
    }

    /**
     * A simple type gives its own constructor; any other type, such as a flexible one, uses the
     * constructor of its lower bound.
     */
    @Override
    public TypeConstructorModel constructorOfType(TypeModel type) {
        SimpleTypeModel simple = TypeSystemOps.asSimple(type);
        return TypeSystemOps.constructorOf(simple == null ? lowerBound(type) : simple);
    }

    @Override
    public boolean isWrapped(SimpleTypeModel type) {
        return TypeSystemOps.asWrapped(type) != null;
    }

    @Override
    public boolean isClassKind(TypeConstructorModel constructor) {
        return TypeSystemOps.isClassKind(constructor);
    }

    /**
     * Functions carrying the marker annotation are excluded and all others are included.
     */
    @Override
    public boolean shouldInclude(ClassModel model, FunctionModel function) {
        return !function.getAnnotations().hasAnnotation(MarkerAnnotations.NAME);
    }

    @Override
    public CapturedTypeModel captureOf(SimpleTypeModel type) {
        return TypeSystemOps.captureFrom(this, originalRigid(type));
    }

    @Override
    public TypeParameterModel typeParameterOf(TypeConstructorModel constructor) {
        return TypeSystemOps.typeParameterOf(constructor);
    }

    @Override
    public boolean isParameterConstructor(TypeConstructorModel constructor) {
        return TypeSystemOps.isParameterConstructor(constructor);
    }

    @Override
    public boolean isSupported(Class c) {
        return ProtoMessage.class.isAssignableFrom(c);
    }

    /**
     * Supports only ProtoMessage subclasses and reads the message info from the class's default
     * instance. Any exception from that lookup is reported with the class name and the exception
     * as cause.
     */
    @Override
    public MessageInfo messageInfoFor(Class c) {
        if (ProtoMessage.class.isAssignableFrom(c)) {
            try {
                // dispatch(3) is called on the default instance and its result is cast to
                // MessageInfo.
                return (MessageInfo) ProtoMessage.defaultInstanceOf(c.asSubclass(ProtoMessage.class)).dispatch(3);
            } catch (Exception e) {
                Failures.throwWithCause("Unable to get message info for ".concat(c.getName()), e);
                return null;
            }
        }
        // A class that is not a ProtoMessage is rejected with its name in the message, matching
        // isSupported above.
        Errors.illegalArgument("Unsupported message type: ".concat(c.getName()));
        return null;
    }

}
