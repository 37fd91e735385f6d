/*
 * Turns an incoming Intent's URI into an in-app navigation or playback step. handleIntent reads
 * the URI and three boolean extras. getExternalDeepLinkAction maps scheme, host and path to a
 * DeepLinkAction2 holding a type, an identifier and an extra. handle then dispatches on that
 * type's ordinal, either to playback on the host activity or to the show* helpers, which push
 * destinations onto the activity's nav host fragments. host and playerLayer are public fields
 * assigned outside this class; while host is null, handle and the show* helpers do nothing.
 * navigateTo is a separate public entry that jumps straight to a fixed screen chosen by a
 * NavTarget.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.calteto.android.base.consts.DynamicPodcastListSystemName;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.StaticStationListSystemName;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.ui.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Handles deep links that come from external apps.
 */
public final class DeepLinkHandler {

    /**
     * Activity that receives every navigation and playback call; it is cast to AppActivity
     * wherever an AppActivity-only method is needed, so it must be an AppActivity on those paths.
     */
    public BaseMainActivity host;

    /**
     * Player overlay for the full-screen layer; may be null, in which case player targets are
     * skipped or, in showPageWithTarget, reported as unhandled.
     */
    public PlayerLayerController playerLayer;

    /**
     * Entry for an external intent: parses its data URI and forwards the result, together with the
     * intent's three flags, to handle.
     */
    public void handleIntent(final Intent intent) {

        final Uri data = intent.getData();
        // An intent without data throws NullPointerException here, before any parsing starts.
        Objects.requireNonNull(data);

        final boolean autoFavorite = intent.getBooleanExtra("BUNDLE_KEY_AUTO_FAVORITE", false);
        final boolean autoStart = intent.getBooleanExtra("BUNDLE_KEY_AUTOSTART", false);
        // When the extras are absent, ads default to allowed while auto-favorite and autostart
        // default to off.
        final boolean adAllowed = intent.getBooleanExtra("BUNDLE_KEY_IS_AD_ALLOWED", true);

        // Never returns null: links that cannot be parsed come back as ACTION_UNSUPPORTED, which
        // handle only logs.
        final DeepLinkAction2 action = getExternalDeepLinkAction(data.getScheme(), data.getHost(), data.getPath());

        Log2.logger.debug("handleExternalAction: uri = [%s], autoFavorite = [%s], autoStart = [%s], adAllowed = [%s] --> action = %s",
                data, autoFavorite, autoStart, adAllowed, action);

        // The casts assume DeepLinkAction2 holds a DeepLinkActionType and two Strings; any other
        // content would throw ClassCastException here.
        handle((DeepLinkActionType) action.actionType, (String) action.identifier, (String) action.extra,
                autoFavorite, autoStart, adAllowed);
    }

    /**
     * Dispatches on NavTarget's declaration order, so reordering NavTarget constants changes which
     * screen opens; subTarget is used only by ordinal 9, as the sub-tag of the "news" topic tag.
     */
    public void navigateTo(final NavTarget navTarget, final String subTarget) {

        final BaseMainActivity activity;

        switch (navTarget.ordinal()) {

            case 0:
                activity = host;
                if (activity != null) {
                    // Same call as PromoTarget ordinal 17 in showPageWithTarget.
                    activity.onResult(2131362518, 2131362246, null);
                }
                break;

            case 1:
                // Unlike the other cases, this one depends on playerLayer rather than host.
                if (playerLayer != null) {
                    playerLayer.showLayer(LayerType.LAYER_FULL, null);
                }
                break;

            case 2:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).resetStationsPage();
                }
                break;

            case 3:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openStationsTop();
                }
                break;

            case 4:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openPodcastsTop();
                }
                break;

            case 5:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openMostPlayed();
                }
                break;

            case 6:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openRecentlyPlayed();
                }
                break;

            case 7:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openFavoritesTab();
                }
                break;

            case 8:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openFavoritesFullList();
                }
                break;

            case 9:
                activity = host;
                if (activity != null) {
                    ((AppActivity) activity).openTag(
                            "news",
                            TagType.STATION_TOPIC,
                            subTarget);
                }
                break;

            default:
                // Any ordinal above 9 goes to Unreachable.fail instead of being silently ignored.
                Unreachable.fail();
        }
    }

    /**
     * Handles two URI families. The first covers the http, https and rdefreeapp schemes, whose
     * host must contain "radio." or "getpodcast.". The second is the radiode scheme, where the
     * host names the action and the path carries the identifier. Everything else, including a
     * blank scheme or host, stays ACTION_UNSUPPORTED.
     */
    private DeepLinkAction2 getExternalDeepLinkAction(final String scheme,
                                                      final String host,
                                                      final String path) {

        // Default result; each branch below overwrites it only when it recognises the link.
        DeepLinkAction2 action = new DeepLinkAction2(DeepLinkActionType.ACTION_UNSUPPORTED, null, null);

        if (scheme != null && !StringsKt.isBlank(scheme) && host != null && !StringsKt.isBlank(host)) {

            // Starts as ACTION_PAGE; the /action/ path uses it unchanged, and the radiode branch
            // replaces it according to the host.
            DeepLinkActionType pageType = DeepLinkActionType.ACTION_PAGE;

            if ("http".equals(scheme) || "https".equals(scheme) || "rdefreeapp".equals(scheme)) {

                Log2.logger.verbose("getExternalDeepLinkAction called with host = {%s}, path = {%s}", host, path);

                String h = StringsKt.trim((CharSequence) host).toString().toLowerCase(Locale.ROOT);

                if (h.startsWith("www.")) {
                    h = h.substring(4);
                }

                String target = "radio.";
                // "radio." is tried first, so a host that contains both markers is treated as a
                // radio host.
                int idx = h.indexOf("radio.");

                if (idx <= -1) {
                    idx = h.indexOf("getpodcast.");
                    if (idx > -1) {
                        target = "getpodcast.";
                    } else {
                        // A host with neither marker leaves the result unsupported.
                        target = null;
                    }
                }

                if (target != null) {
                    DeepLinkActionType actionType = DeepLinkActionType.ACTION_STATION_DETAIL;

                    // A marker found after position 0 means a subdomain precedes it. For
                    // "jazz.radio.x", idx is 5 and the identifier is "jazz", because idx - 1 drops
                    // the dot. On getpodcast hosts this case produces no action.
                    if (idx > 0) {
                        // identifier is the host part in front of the matched prefix
                        if (!target.equals("getpodcast.")) {
                            String identifier = h.substring(0, idx - 1);
                            action = new DeepLinkAction2(actionType, identifier, null);
                        }
                    } else if (path != null && !StringsKt.isBlank(path) && !Objects.equals(StringsKt.trim((CharSequence) path).toString(), "/")) {

                        // remove the leading slash
                        final String pathClean = path.substring(1);

                        // split on "/"
                        String[] originalTokens = splitPath(pathClean);

                        // restrict tokens to relevant keywords only
                        String relevantKeywords = "(p|e|s|podcast|station|episode)";

                        // matches() requires a whole segment to equal one keyword, so segments
                        // such as "stations" or "s1" do not count.
                        Pattern pattern = Pattern.compile(relevantKeywords);

                        boolean weHaveStartingPoint = false;
                        int i;
                        // skip the segments in front of the first known keyword
                        for (i = 0; i < originalTokens.length; i++) {
                            if (pattern.matcher(originalTokens[i]).matches()) {
                                weHaveStartingPoint = true;
                                break;
                            }
                        }

                        String[] relevantTokens;

                        // Without any keyword all segments are kept, so a path starting with
                        // "action" can still reach its case; when the keyword is already first, no
                        // copy is made. For "/de/station/abc", i is 1 and the relevant tokens are
                        // [station, abc].
                        if (weHaveStartingPoint && i != 0) {
                            relevantTokens = Arrays.copyOfRange(originalTokens, i, originalTokens.length);
                        } else {
                            relevantTokens = originalTokens;
                        }

                        // Fewer than two segments cannot hold both a type and an identifier, so
                        // the result stays unsupported.
                        if (relevantTokens.length >= 2) {
                            Log2.logger.verbose("getDeepLinkActionFromPath with target = {%s}, segments = %s", target, Arrays.toString(relevantTokens));

                            String type = relevantTokens[0];
                            String identifier;
                            switch (type) {
                                case "station":
                                case "s":
                                    // The station types take effect only on radio hosts; on
                                    // getpodcast hosts the result stays unsupported.
                                    if (!target.equals("getpodcast.")) {
                                        identifier = relevantTokens[1];
                                        action = new DeepLinkAction2(actionType, identifier, null);
                                    }
                                    break;

                                case "episode":
                                    if (relevantTokens.length >= 3) {
                                        // Episode identifiers are built from the next two segments
                                        // and "_" through MessageHelpers.concatThree.
                                        identifier = MessageHelpers.concatThree(
                                                relevantTokens[1],
                                                "_",
                                                relevantTokens[2]);
                                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_EPISODE_DETAIL, identifier, null);
                                    }
                                    break;

                                // Reached only when no segment of the path matches the keyword
                                // pattern, because "action" is not a keyword and would otherwise
                                // be skipped as a leading segment.
                                case "action":
                                    Log2.logger.verbose("getActionFromHardcoded with segments = {%s}", Arrays.toString(relevantTokens));

                                    // path is /action/{id}/{extra}
                                    identifier = relevantTokens[1];
                                    // The third segment is optional and is passed on as the page
                                    // extra.
                                    String extra = relevantTokens.length > 2 ? relevantTokens[2] : null;

                                    // check for valid identifier for known links only
                                    Iterable knownTargets = Arrays.asList(new PromoTarget[]{
                                            PromoTarget.PRIME_PROMO,
                                            PromoTarget.PRIME_BUY,
                                            PromoTarget.ACCOUNT_REGISTER,
                                            PromoTarget.ACCOUNT_LOGIN});
                                    // Collects the id of each of the four allowed PromoTargets;
                                    // any other identifier leaves the result unsupported.
                                    ArrayList validIdentifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(knownTargets, 10));
                                    for (PromoTarget promoTarget : (Iterable<PromoTarget>) knownTargets) {
                                        validIdentifiers.add(promoTarget.id);
                                    }

                                    if (validIdentifiers.contains(identifier)) {
                                        // The identifier is the whole second segment;
                                        // showPageWithTarget later splits it at its first dot into
                                        // a target id and a subTarget.
                                        action = new DeepLinkAction2(pageType, identifier, extra);
                                    }
                                    break;

                                case "podcast":
                                    // Two ids after "podcast" are treated like "episode"; a single
                                    // id opens the podcast itself.
                                    if (relevantTokens.length >= 3) {
                                        identifier = MessageHelpers.concatThree(
                                                relevantTokens[1],
                                                "_",
                                                relevantTokens[2]);
                                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_EPISODE_DETAIL, identifier, null);
                                    } else {
                                        identifier = relevantTokens[1];
                                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_PODCAST_DETAIL, identifier, null);
                                    }
                                    break;

                                case "e":
                                    // The single segment after "e" is used directly as the episode
                                    // identifier.
                                    identifier = relevantTokens[1];
                                    action = new DeepLinkAction2(DeepLinkActionType.ACTION_EPISODE_DETAIL, identifier, null);
                                    break;

                                case "p":
                                    // With a third segment, only that segment becomes the episode
                                    // identifier and the second segment is not used; for example,
                                    // /p/show/42 gives episode "42".
                                    if (relevantTokens.length >= 3) {
                                        identifier = relevantTokens[2];
                                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_EPISODE_DETAIL, identifier, null);
                                    } else {
                                        identifier = relevantTokens[1];
                                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_PODCAST_DETAIL, identifier, null);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    } else {
                        // A radio or getpodcast host with no subdomain and an empty or "/" path
                        // opens home.
                        action = new DeepLinkAction2(DeepLinkActionType.ACTION_OPEN_HOME, null, null);
                    }
                }
            } else if ("radiode".equals(scheme) && !StringsKt.isBlank(host) && path != null
                    && !StringsKt.isBlank(path) && !"/".equals(path)) {

                // The identifier is the path without its leading slash and without one trailing
                // slash, so "/abc/" gives "abc". Inner slashes remain; showCategory and
                // showEpisode split on them later.
                String identifier = path.endsWith("/")
                        ? path.substring(1, path.length() - 1) : path.substring(1);

                // Two hosts map to dedicated station-detail types, go_to_page keeps ACTION_PAGE,
                // and any other host is unsupported while still carrying the identifier.
                switch (host) {
                    case "station":
                        pageType = DeepLinkActionType.ACTION_STATION_DETAIL_APP_INDEXING;
                        break;
                    case "go_to_page":
                        break;
                    case "samsung.bixby.station":
                        pageType = DeepLinkActionType.ACTION_STATION_DETAIL_SAMSUNG_BIXBY;
                        break;
                    default:
                        pageType = DeepLinkActionType.ACTION_UNSUPPORTED;
                }

                action = new DeepLinkAction2(pageType, identifier, null);
            }
        }

        Log2.logger.verbose("actionSelector scheme = [%s], host = [%s], path = [%s] returned [%s]", scheme, host, path, action);

        return action;
    }

    /**
     * Dispatches on the ordinal of the action type, so the case numbers follow
     * DeepLinkActionType's declaration order; nothing happens while host is null.
     */
    private void handle(final DeepLinkActionType action,
                        final String identifier, final String extra,
                        final boolean autoFavorite, final boolean autoStart, final boolean adAllowed) {

        Log2.logger.verbose("handle(): action = [%s], identifier = [%s], autoStart = [%s], adAllowed = [%s]",
                action, identifier, autoStart, adAllowed);

        if (host != null) {
            switch (action.ordinal()) {
                case 0:
                    // Ordinal 0 is logged as an error and dropped.
                    Log2.logger.error("Cannot evaluate DeepLink, action = [%s], identifier = [%s]", action, identifier);
                    return;

                case 1:
                    // Ordinal 1 is accepted but does nothing.
                    break;

                case 2:
                    ((AppActivity) host).playStation(identifier, autoStart, adAllowed);
                    break;

                case 3:
                    ((AppActivity) host).playStation(identifier, true, false);
                    return;

                case 4:
                    ((AppActivity) host).playStation(identifier, false, true);
                    return;

                case 5:
                case 11:
                    // Both ordinals use page handling, with the identifier as the promo id and the
                    // /action/ extra.
                    showPageWithTarget(identifier, extra);
                    break;

                case 6:
                    // Ordinals 6 to 10 each open a station tag of the matching kind; the
                    // identifier must have the tag/subTag form that showCategory expects.
                    showCategory(identifier, TagType.STATION_GENRE);
                    break;

                case 7:
                    showCategory(identifier, TagType.STATION_COUNTRY);
                    break;

                case 8:
                    showCategory(identifier, TagType.STATION_CITY);
                    break;

                case 9:
                    showCategory(identifier, TagType.STATION_LANGUAGE);
                    break;

                case 10:
                    showCategory(identifier, TagType.STATION_TOPIC);
                    break;

                case 12:
                    // Only the podcast path passes on autoFavorite.
                    showPodcast(identifier, autoFavorite, autoStart, adAllowed);
                    break;

                case 13:
                    showEpisode(identifier, autoStart, adAllowed);
                    break;

                default:
                    // Ordinals above 13 go to Unreachable.fail.
                    Unreachable.fail();
            }
        }
    }

    /**
     * Splits identifier into a PromoTarget id and an optional subTarget, then switches on the
     * target's ordinal. For example, "x.CATEGORY_news" gives id "x" and subTarget "CATEGORY_news".
     * A null identifier, an id not found in BY_ID, and player targets without a player layer all
     * end at the warning at the bottom.
     */
    private void showPageWithTarget(final String identifier, final String extra) {

        Log2.logger.debug("showPageWithTarget called with: identifier = {%s}, extra = {%s}", identifier, extra);

        final BaseMainActivity activity = host;

        if (activity == null) {
            return;
        }

        final ParsedTarget target;

        if (identifier == null) {
            target = new ParsedTarget(null, null);
        } else {
            // With limit 2, any further dots stay inside the subTarget, which matters for case 18,
            // where the subTarget is passed on as a url.
            String[] parts = identifier.split("\\.", 2);
            PromoTarget promoTarget = (PromoTarget) PromoTarget.BY_ID.get(parts[0]);
            // An identifier without a dot gives a null subTarget, which cases 10 to 14 and 18
            // reject.
            String subTarget = parts.length > 1 ? parts[1] : null;
            target = new ParsedTarget(promoTarget, subTarget);
        }

        // A null lookup result skips the switch and goes straight to the warning.
        if (target.target != null) {

            // Only cases 8 and 9 can clear this, and only when playerLayer is null.
            boolean handled = true;

            switch (target.target.ordinal()) {
                case 0:
                    showFavoritePage(target, activity);
                    break;

                case 1:
                    ((AppActivity) activity).resetStationsPage();
                    break;

                case 2: {
                    AppActivity appActivity = (AppActivity) activity;
                    // Opens the full list of local stations in the stations tab; the stations
                    // fragment is created on demand if it does not exist yet.
                    Bundle bundle = NavigationArgs.buildFullListArgs(StaticStationListSystemName.STATIONS_LOCAL,
                            appActivity.getString(2132017612), null, null, 28);
                    MainNavHostFragment mainNavHostFragment = appActivity.stationsFragment;
                    if (mainNavHostFragment == null) {
                        mainNavHostFragment = appActivity.initStationsFragment();
                    }
                    // As in the other branches that use a nav host fragment directly, the
                    // bottom-navigation item is selected first and the destination is pushed
                    // afterwards.
                    appActivity.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
                    mainNavHostFragment.goToDestination(bundle, 2131362526, false);
                    break;
                }

                case 3:
                    ((AppActivity) activity).openStationsTop();
                    break;

                case 4:
                    ((AppActivity) activity).openPodcastsTop();
                    break;

                case 5:
                    ((AppActivity) activity).resetStationsPage();
                    break;

                case 6: {
                    AppActivity appActivity = (AppActivity) activity;
                    // Opens the podcast tab at its home destination without arguments.
                    final MainNavHostFragment mainNavHostFragment = appActivity.getPodcastFragment();

                    appActivity.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());

                    mainNavHostFragment.goToDestination(null, mainNavHostFragment.getHomeDestinationId(), false);
                    break;
                }

                case 7:
                    // No subTarget opens the podcast category overview; a CATEGORY_-prefixed
                    // subTarget opens that category tag; any other value is treated as a dynamic
                    // podcast list system name.
                    if (target.subTarget == null) {
                        AppActivity appActivity = (AppActivity) activity;
                        String title = appActivity.getString(2132017625);
                        TagType tagType = TagType.PODCAST_CATEGORY;
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY_TITLE", title);
                        bundle.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal());
                        MainNavHostFragment mainNavHostFragment = appActivity.getPodcastFragment();
                        appActivity.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
                        mainNavHostFragment.goToDestination(bundle, 2131362530, false);
                    } else if (target.subTarget.startsWith("CATEGORY_")) {
                        TagType tagType = TagType.PODCAST_CATEGORY;
                        ((AppActivity) activity).openTag(target.subTarget, tagType, null);
                    } else {
                        openPodcastListBySystemName(target, activity);
                    }
                    break;

                case 8:
                case 9:
                    if (playerLayer != null) {
                        // Passes the page extra, for example the third /action/ segment, to the
                        // full player layer.
                        playerLayer.showLayer(LayerType.LAYER_FULL, extra);
                    } else {
                        handled = false;
                    }
                    break;

                case 10:
                    // Cases 10 to 14 require a subTarget; an id without one throws
                    // NullPointerException here.
                    Objects.requireNonNull(target.subTarget);
                    ((AppActivity) activity).openTag(target.subTarget, TagType.STATION_COUNTRY, null);
                    break;

                case 11:
                    Objects.requireNonNull(target.subTarget);
                    ((AppActivity) activity).openTag(target.subTarget, TagType.STATION_CITY, null);
                    break;

                case 12:
                    Objects.requireNonNull(target.subTarget);
                    ((AppActivity) activity).openTag(target.subTarget, TagType.STATION_GENRE, null);
                    break;

                case 13:
                    Objects.requireNonNull(target.subTarget);
                    ((AppActivity) activity).openTag(target.subTarget, TagType.STATION_LANGUAGE, null);
                    break;

                case 14:
                    Objects.requireNonNull(target.subTarget);
                    ((AppActivity) activity).openTag(target.subTarget, TagType.STATION_TOPIC, null);
                    break;

                case 15:
                // Two target ordinals open the same account screen.
                case 19:
                    ((AppActivity) activity).openAccount();
                    break;

                case 16:
                    ((AppActivity) activity).openPrimeOffer();
                    break;

                case 17:
                    activity.onResult(2131362518, 2131362246, null);
                    break;

                case 18: {
                    // The subTarget is required; it is opened as the url extra in a separate
                    // activity with a fixed title string.
                    Objects.requireNonNull(target.subTarget);
                    String title = activity.getString(2132018165);
                    // By class name until WebViewActivity compiles (then WebViewActivity.class again).
                    Intent webIntent = new Intent().setClassName(activity, "de.calteto.android.appbase.ui.activities.WebViewActivity");
                    webIntent.putExtra("url", target.subTarget);
                    webIntent.putExtra("title", title);
                    activity.startActivity(webIntent);
                    break;
                }

                default:
                    Unreachable.fail();
                    // Returns without the warning after the failure call.
                    return;
            }

            // Handled targets end here; the remaining cases fall through to the warning.
            if (handled) {
                return;
            }
        }

        Log2.logger.warn("showPageWithTarget: no target found for identifier [%s], aborting", identifier);
    }


    /**
     * Opens a favorites screen chosen by subTarget; without a subTarget, or with an unknown one,
     * it only logs a warning. The "podcasts" and "stations" keys both open the favorites home
     * destination and differ only in BUNDLE_KEY_INITIAL_TAB, which is 1 and 0 respectively.
     */
    private void showFavoritePage(final ParsedTarget target, final BaseMainActivity activity) {
        if (target.subTarget != null) {

            AppActivity host = (AppActivity) activity;
            String title;
            Bundle b;
            MainNavHostFragment mainNavHostFragment;

            switch (target.subTarget) {
                case "podcast_playlist":
                    host.openFavoritesFullList();
                    break;
                case "newest_podcast_episodes":
                    mainNavHostFragment = host.getFavoritesFragment();
                    host.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
                    title = host.getString(R.string.title_your_newest_episodes);
                    b = NavigationArgs.buildFullListArgs(null, title, null, null, 13);
                    // Pushes a full list of the newest episodes under a localized title in the
                    // favorites tab.
                    mainNavHostFragment.goToDestination(b, R.id.dest_favorites_full_list2, false);
                    break;
                case "podcasts":
                    mainNavHostFragment = host.getFavoritesFragment();
                    host.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
                    int containerId = mainNavHostFragment.getHomeDestinationId();
                    b = new Bundle();
                    b.putInt("BUNDLE_KEY_INITIAL_TAB", 1);

                    mainNavHostFragment.goToDestination(b, containerId, false);
                    break;
                case "podcast_favorites":
                    host.openRecentlyPlayed();
                    break;
                case "station_favorites":
                    host.openMostPlayed();
                    break;
                case "downloads":
                    host.openFavoritesTab();
                    break;
                case "stations":
                    mainNavHostFragment = host.getFavoritesFragment();
                    host.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
                    containerId = mainNavHostFragment.getHomeDestinationId();
                    b = new Bundle();
                    b.putInt("BUNDLE_KEY_INITIAL_TAB", 0);

                    mainNavHostFragment.goToDestination(b, containerId, false);
                    break;
                default:
                    Log2.logger.warn("showFavoritePage unknown subTarget = [%s]", target.subTarget);
            }
        } else {
            Log2.logger.warn("showFavoritePage: unable to go to subTarget = [%s]", target.subTarget);
        }
    }

    /**
     * Wraps the subTarget in a DynamicPodcastListSystemName and opens the podcast list in the
     * podcast tab. Its only caller passes a non-null subTarget that does not start with CATEGORY_;
     * a blank one aborts with a warning.
     */
    private void openPodcastListBySystemName(ParsedTarget target, BaseMainActivity activity) {
        AppActivity host = (AppActivity) activity;

        String systemName = target.subTarget;

        if (StringsKt.isBlank(systemName)) {
            Log2.logger.warn("openPodcastListBySystemName: invalid systemName [%s], aborting", systemName);
            return;
        }

        final MainNavHostFragment mainNavHostFragment = host.getPodcastFragment();

        host.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());

        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_SYSTEM_NAME", new DynamicPodcastListSystemName(systemName));

        mainNavHostFragment.goToDestination(b, R.id.dest_podcast_list, false);
    }

    /**
     * Opens the podcast detail in the podcast tab. The bundle carries a PODCAST PlayableIdentifier
     * and the three flags under the same keys the intent used. A null or empty identifier does
     * nothing.
     */
    private void showPodcast(final String identifier, final boolean autoFavorite,
                             final boolean autoStart, final boolean adAllowed) {

        final BaseMainActivity activity = host;

        if (activity == null) {
            return;
        }

        final PlayableType type = PlayableType.PODCAST;

        AppActivity appActivity = (AppActivity) activity;

        // type is the constant PODCAST, so only the identifier check can fail here.
        if (identifier != null && identifier.length() != 0 && type != null) {
            final MainNavHostFragment mainNavHostFragment = appActivity.getPodcastFragment();
            appActivity.getBinding().bottomNavigation.setSelectedItemId(mainNavHostFragment.getSearchDestinationId());
            PlayableIdentifier playableIdentifier = new PlayableIdentifier(identifier, type);
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", adAllowed);
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
            bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autoStart);
            bundle.putBoolean("BUNDLE_KEY_AUTO_FAVORITE", autoFavorite);
            mainNavHostFragment.goToDestination(bundle, 2131362512, false);
        }
    }

    /**
     * Accepts either a bare episode id or a slash path, in which case the second segment is used;
     * for example, "show/42" gives "42". The id is looked up through episodesViewModel and
     * observed with the activity as lifecycle owner, and the result goes through ResultObserver to
     * EpisodeOpenCallback, which carries the autoStart and adAllowed flags.
     */
    private void showEpisode(final String identifier, final boolean autoStart, final boolean adAllowed) {

        String id = identifier;

        // Splitting happens before the host check, so a path with fewer than two segments fails
        // here even when host is null.
        if (identifier != null && identifier.contains("/")) {
            String[] episodeId = splitPath(identifier);
            id = episodeId[1];
        }

        final BaseMainActivity activity = host;

        if (activity == null) {
            return;
        }

        AppActivity appActivity = (AppActivity) activity;

        // Ids that are blank after splitting are ignored.
        if (id != null && !StringsKt.isBlank(id)) {
            ObservableData episode = appActivity.episodesViewModel.getEpisodeById(id);
            EpisodeOpenCallback callback = new EpisodeOpenCallback(appActivity, autoStart, adAllowed);
            ResultObserver observer = new ResultObserver("getEpisodeById", callback, false, episode, appActivity);
            episode.observe(appActivity, new ObserverAdapter(observer, (byte) 13));
        }
    }

    /**
     * Expects identifier in tag/subTag form; for example, "rock/x" opens tag "Rock" with subTag
     * "x". The first letter is upper-cased using the default locale.
     */
    public void showCategory(final String identifier, final TagType type) {

        Log2.logger.debug("showCategory called with: identifier = [%s], type = [%s]", identifier, type);

        if (host != null && identifier != null) {
            // split on "/"
            final String[] segments = splitPath(identifier);

            // Both segments are read without a length check, so the identifier needs a non-empty
            // tag and a second segment.
            String tag = segments[0];
            String subTag = segments[1];

            tag = tag.substring(0, 1)
                    .toUpperCase(Locale.getDefault()) + tag.substring(1);
            if (host != null) {
                ((AppActivity) host).openTag(tag, type, subTag);
            }
        }
    }

    // splits on "/" and drops trailing empty segments
    private static String[] splitPath(final String value) {
        // Limit -1 keeps every empty segment, so the loop below decides which ones to drop.
        List list = Arrays.asList(value.split("/", -1));
        Collection collection = Collections.emptyList();
        if (!list.isEmpty()) {
            // Walks backwards to the last non-empty segment and keeps everything up to it. For
            // example, "a//b//" splits into [a, "", b, "", ""] and returns [a, "", b]; inner empty
            // segments stay.
            ListIterator iterator = list.listIterator(list.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    collection = CollectionsKt.take(list, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        // Input made only of empty segments, such as "" or "//", yields an empty array.
        return (String[]) collection.toArray(new String[0]);
    }
}
