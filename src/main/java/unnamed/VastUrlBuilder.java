/*
 * A one-argument action with two unrelated bodies, chosen by a mode byte and fed from six untyped
 * fields. Mode 0 places each Placeable in an array, using the measure scope at the same index and
 * shared layout settings. Every other mode builds a VAST ad URL from a prebid key/value map and
 * hands it to a callback. That URL combines a URL-encoded custom query (podcast flag, app version,
 * extra query, interest tags, prebid pairs), an encoded content URL, us_privacy and rdp values,
 * and the app set id and scope. It also records the bid's hb_bidder and hb_pb values on the
 * controller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.Tag;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VastUrlBuilder implements Action {
    /**
     * 0 selects the placement body and any other value selects the ad URL body; this decides how
     * the six fields must be cast.
     */
    public final byte mode;

    /**
     * Each slot means something different per mode; for example, owner is a Placeable array in
     * mode 0 and an InterstitialAdController otherwise.
     */
    public final Object owner;
    public final Object source;
    public final Object subject;
    public final Object details;
    public final Serializable extra;
    public final Object target;

    public VastUrlBuilder(Object owner, Object source, Object subject, Object details, Serializable serializable, Object target, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.subject = subject;
        this.details = details;
        this.extra = serializable;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        String interestQuery;
        String prebidQuery;
        switch (this.mode) {
            case 0:
                // index pairs each placeable with the entry at the same position in the source
                // list, so the list needs at least as many entries as the array, or get throws.
                int index = 0;
                ChartBuilder chartBuilder = (ChartBuilder) input;
                for (Placeable placeable : (Placeable[]) this.owner) {
                    // getClass() acts as a null check: a null placeable throws here before place
                    // runs.
                    placeable.getClass();
                    PlaceableLayout.place(chartBuilder, placeable, (MeasureScope) ((List) this.source).get(index), ((LayoutScope) this.subject).getLayoutDirection(), ((IndentState) this.details).value, ((IndentState) this.extra).value, ((LayoutConfig) this.target).placement);
                    index++;
                }
                return Unit.INSTANCE;
            default:
                InterstitialAdController interstitialAdController = (InterstitialAdController) this.owner;
                Context context = (Context) this.source;
                MediaIdentifier mediaIdentifier = (MediaIdentifier) this.subject;
                AdInfo adInfo = (AdInfo) this.details;
                String extraQuery = (String) this.extra;
                MultiActionLambda2 multiActionLambda2 = (MultiActionLambda2) this.target;
                // May be null or empty; either case drops only the prebid part of the query, and a
                // null map also sets lastBid to null.
                Map map = (Map) input;
                Object[] logArgs = {map};
                Logger logger = Log2.logger;
                logger.debug("Prebid loadPreroll prebidValues = %s", logArgs);
                DebugModeAware debugModeAware = interstitialAdController.environment;
                String appVersion = interstitialAdController.appVersion;
                boolean isPodcast = mediaIdentifier.getType() == MediaType.EPISODE;
                // The extra query is added with a leading '&' only when it is non-blank, so null
                // or whitespace adds nothing.
                String extraParameter = (extraQuery == null || StringUtils.isBlank(extraQuery)) ? "" : "&".concat(extraQuery);
                ApiEnvironment apiEnvironment = (ApiEnvironment) debugModeAware;
                Iterable<Tag> tags = (Iterable<Tag>) apiEnvironment.getTags();
                // Tag ids are collected, blank ones are dropped, and the rest are joined with
                // commas; a blank join leaves out the interest parameter entirely. For example,
                // ids "a", "" and "b" give "&interest=a,b".
                ArrayList tagIds = new ArrayList(CollectionUtils.defaultSize(tags, 10));
                for (Tag tag : tags) {
                    tagIds.add(tag.getTagId());
                }
                ArrayList nonBlankTagIds = new ArrayList();
                for (Object tagId : tagIds) {
                    if (!StringUtils.isBlank((String) tagId)) {
                        nonBlankTagIds.add(tagId);
                    }
                }
                String join = ListUtils.join(nonBlankTagIds, ",", null, null, null, 62);
                String interests = StringUtils.isBlank(join) ? null : join;
                if (interests != null) {
                    interestQuery = "&interest=".concat(interests);
                } else {
                    interestQuery = "";
                }
                if (map == null || map.isEmpty()) {
                    prebidQuery = "";
                } else {
                    // Each entry becomes key=value in the map's iteration order, and values are
                    // not escaped here; for example, {hb_bidder=x, hb_pb=1.00} gives
                    // "&hb_bidder=x&hb_pb=1.00".
                    ArrayList prebidPairs = new ArrayList(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        prebidPairs.add(entry.getKey() + "=" + entry.getValue());
                    }
                    prebidQuery = "&".concat(ListUtils.join(prebidPairs, "&", null, null, null, 62));
                }
                // The whole custom query is URL-encoded as one string, so its '&' and '=' become
                // %26 and %3D when it is placed into the URL template.
                String encodedQuery = URLEncoder.encode(IndentKt.combine(new StringBuilder("podcast=").append(isPodcast).append("&app_version=").append(appVersion).append(extraParameter), interestQuery, prebidQuery), StandardCharsets.UTF_8);
                encodedQuery.getClass();
                String adsDomain = context.getString(R.string.ads_domain);
                adsDomain.getClass();
                int isEpisode = mediaIdentifier.getType() == MediaType.EPISODE ? 1 : 0;
                String slug = mediaIdentifier.getSlug();
                // A null slug throws here; a blank slug or blank ads domain instead gives an empty
                // content URL.
                slug.getClass();
                String contentUrl;
                if (!StringUtils.isBlank(adsDomain) && !StringUtils.isBlank(slug)) {
                    String encodedUrl = URLEncoder.encode(IndentKt.prefixed("https://", adsDomain, "/", isEpisode != 0 ? "p" : "s", "/").append(slug).toString(), StandardCharsets.UTF_8);
                    encodedUrl.getClass();
                    contentUrl = encodedUrl;
                } else {
                    contentUrl = "";
                }
                SharedPreferences preferences = PlaybackService.getPreferences(apiEnvironment.context);
                // The multisize template is the default, because the debug preference falls back
                // to true when unset.
                int urlResource = preferences.getBoolean("KEY_DEBUG_AD_MULTISIZE", true) ? R.string.vast_base_url_multisize : R.string.vast_base_url;
                String adTag = adInfo.adTag;
                String vastParameter = interstitialAdController.vastParameter;
                boolean optedIn = apiEnvironment.isOptedIn();
                // Only Boolean.TRUE counts, so a null flag is treated as false.
                boolean rdpEnabled = PayloadUtils.objectsEqual(apiEnvironment.getRdpFlag(), Boolean.TRUE);
                // Not opted in gives "1---"; opted in with the flag gives "1YNN", and without it
                // "1YYN". rdp is 0 only when the user is opted in and the flag is set, and 1 in
                // every other case.
                String privacy = String.format("us_privacy=%s&rdp=%s", Arrays.copyOf(new Object[]{optedIn ? rdpEnabled ? "1YNN" : "1YYN" : "1---", Integer.valueOf((optedIn && rdpEnabled) ? 0 : 1)}, 2));
                AppSetIdInfo appSetIdInfo = interstitialAdController.appSetIdInfo;
                // Missing app set info gives an empty id and an empty scope; when the info is
                // present, scope_app is kept only if b is 1, and any other value gives
                // scope_developer.
                String id = appSetIdInfo != null ? appSetIdInfo.getId() : null;
                if (id == null) {
                    id = "";
                }
                AppSetIdInfo scopeInfo = interstitialAdController.appSetIdInfo;
                String scope = "scope_app";
                if (scopeInfo != null) {
                    if (scopeInfo.b != 1) {
                        scope = "scope_developer";
                    }
                } else {
                    scope = "";
                }
                // The seven values fill the chosen resource's format arguments in this order, so
                // the template's placeholders must follow the same order.
                String vastUrl = context.getString(urlResource, adTag, contentUrl, vastParameter, encodedQuery, privacy, id, scope);
                Logger urlLogger = Log2.logger;
                Object[] urlArgs = {vastUrl};
                urlLogger.info("Final vastUrl: [%s]", urlArgs);
                vastUrl.getClass();
                // An empty map still sets a pair, holding whatever the two lookups return; lastBid
                // is set before the callback runs, so it already matches the URL the callback
                // gets.
                interstitialAdController.lastBid = map != null ? new Pair2(map.get("hb_bidder"), map.get("hb_pb")) : null;
                multiActionLambda2.invoke(vastUrl);
                return Unit.INSTANCE;
        }
    }
}
