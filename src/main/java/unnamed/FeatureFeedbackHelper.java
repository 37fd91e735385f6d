/*
 * Shows user feedback after a feature is used: a dialog fragment for a first addition, snackbars
 * for later additions, removals and media-type notices, and a balloon tooltip. All snackbar paths
 * share the static sLastShown id, so a second request in a row for the same kind of snackbar is
 * dropped until another kind replaces it. Dialogs carry a navigation target, and snackbar actions
 * carry a DestinationClickListener bound to the event bus and anchor view. Every dialog is shown
 * under the same fragment tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Favoriteable;

@SuppressWarnings("WeakerAccess")
public abstract class FeatureFeedbackHelper {
    // Id of the snackbar created last; a snackbar with the same id is not created again while it is the last one.
    public static Integer sLastShown;

    /**
     * Feedback depends only on the identifier's playable type, so this delegates to
     * showPlayableTypeFeedback.
     */
    public static void showIdentifierFeedback(@NonNull Feature.Usage usage, @NonNull PlayableIdentifier identifier,
                                              @NonNull androidx.fragment.app.b0 fragment, @NonNull View anchor,
                                              @NonNull EventBus eventBus) {
        showPlayableTypeFeedback(usage, identifier.getType(), fragment, anchor, eventBus);
    }


    /**
     * Same as showIdentifierFeedback, using the type of the item's identifier.
     */
    public static void showFavoriteableFeedback(@NonNull Feature.Usage usage, @NonNull Favoriteable item,
                                                @NonNull androidx.fragment.app.b0 fragment, @NonNull View anchor,
                                                @NonNull EventBus eventBus) {
        showPlayableTypeFeedback(usage, item.getIdentifier().getType(), fragment, anchor, eventBus);
    }

    public static void showPlayableTypeFeedback(@NonNull Feature.Usage usage, @NonNull PlayableType type,
                                                @NonNull androidx.fragment.app.b0 fragment, @NonNull View anchor,
                                                @NonNull EventBus eventBus) {
        // ADDED_FIRST opens a dialog pointing to the favorites list for that type, ADDED and
        // REMOVED show snackbars, and other usages show nothing.
        switch (usage) {
            case ADDED_FIRST:
                // Any type other than STATION takes the podcast branch.
                if (type == PlayableType.STATION) {
                    int dialogCode = FeatureFeedbackDialog.code;
                    ActionButtonFragment.newInstance(
                            2132017545,
                            2132017565,
                            2131231123,
                            NavTarget.STATION_FAVORITES)
                            .show(fragment, FRAGMENT_FEEDBACK_DIALOG);
                } else {
                    int dialogCode = FeatureFeedbackDialog.code;
                    ActionButtonFragment.newInstance(
                            2132017543,
                            2132017564,
                            2131231123,
                            NavTarget.PODCAST_FAVORITES)
                            .show(fragment, FRAGMENT_FEEDBACK_DIALOG);
                }
                break;
            case ADDED: {
                Snackbar2 snackbar = null;
                if (type == PlayableType.STATION) {
                    // The listener is built before the duplicate check, so it is created even when
                    // no snackbar follows.
                    DestinationClickListener listener = new DestinationClickListener(eventBus, anchor, (byte) 1);
                    Log2.tree.debug("makeSnackbar with id = {%s}, shownId = {%s}", ID_ADDED_STATION, sLastShown);
                    // This repeats the makeSnackbar check inline because the action here uses a
                    // type-specific label and a DestinationClickListener. With sLastShown null,
                    // the station snackbar is shown and sLastShown becomes 3. A second station
                    // call then sees 3 and shows nothing. A podcast ADDED call sets 6, after which
                    // a station call shows again.
                    if (sLastShown == null || ID_ADDED_STATION != sLastShown) {
                        snackbar = SnackbarFactory.make(anchor, 2132017539, 0);
                        snackbar.setAction(2132017565, listener);
                        // The callback receives the same id that is stored in sLastShown.
                        snackbar.addCallback(new SnackbarIdCallback(ID_ADDED_STATION));
                        sLastShown = ID_ADDED_STATION;
                    }
                } else {
                    DestinationClickListener listener = new DestinationClickListener(eventBus, anchor, (byte) 2);
                    Log2.tree.debug("makeSnackbar with id = {%s}, shownId = {%s}", ID_ADDED_PODCAST, sLastShown);
                    if (sLastShown == null || ID_ADDED_PODCAST != sLastShown) {
                        snackbar = SnackbarFactory.make(anchor, 2132017537, 0);
                        snackbar.setAction(2132017564, listener);
                        snackbar.addCallback(new SnackbarIdCallback(ID_ADDED_PODCAST));
                        sLastShown = ID_ADDED_PODCAST;
                    }
                }
                // snackbar stays null when the duplicate check blocked it.
                if (snackbar != null) {
                    snackbar.show();
                }
                break;
            }
            case REMOVED: {
                Snackbar2 snackbar;
                if (type == PlayableType.STATION) {
                    // Removal snackbars carry no action, so null is passed as the listener.
                    // makeSnackbar returns null for a repeated id.
                    snackbar = makeSnackbar(anchor, 2132017540, ID_REMOVED_STATION,
                            null);
                } else {
                    snackbar = makeSnackbar(anchor, 2132017538, ID_REMOVED_PODCAST,
                            null);
                }
                if (snackbar != null) {
                    snackbar.show();
                }
                break;
            }
            default:
                break;
        }
    }

    public static void showDownloadFeedback(@NonNull Feature.Usage usage,
                                            @NonNull androidx.fragment.app.b0 fragment, @NonNull View anchor,
                                            @NonNull EventBus eventBus) {
        // Ordinal 0 shows the dialog, ordinal 1 the snackbar
        switch (usage.ordinal()) {
            // Branching on ordinal ties behavior to the declaration order of Feature.Usage, so
            // reordering that enum changes which feedback appears.
            case 0: {
                int dialogCode = FeatureFeedbackDialog.code;
                ActionButtonFragment.newInstance(
                        2132017541,
                        2132017562,
                        2131231082,
                        NavTarget.EPISODE_DOWNLOADS)
                        .show(fragment, FRAGMENT_FEEDBACK_DIALOG);
                break;
            }
            case 1: {
                DestinationClickListener listener = new DestinationClickListener(eventBus, anchor, (byte) 0);
                Log2.tree.debug("makeSnackbar with id = {%s}, shownId = {%s}", ID_ADDED_DOWNLOAD, sLastShown);
                Snackbar2 snackbar = null;
                // Same inline duplicate check as in showPlayableTypeFeedback, keyed by
                // ID_ADDED_DOWNLOAD.
                if (sLastShown == null || ID_ADDED_DOWNLOAD != sLastShown) {
                    snackbar = SnackbarFactory.make(anchor, 2132017534, 0);
                    snackbar.setAction(2132017562, listener);
                    snackbar.addCallback(new SnackbarIdCallback(ID_ADDED_DOWNLOAD));
                    sLastShown = ID_ADDED_DOWNLOAD;
                }
                if (snackbar != null) {
                    snackbar.show();
                }
                break;
            }
            default:
                break;
        }
    }

    public static void showUsageFeedback(@NonNull Feature.Usage usage,
                                         @NonNull androidx.fragment.app.b0 fragment, @NonNull View anchor,
                                         @NonNull EventBus eventBus) {
        // Same pattern as the playable-type feedback with a single target: a first addition opens
        // the episode-bookmarks dialog, and later additions and removals show snackbars.
        switch (usage) {
            case ADDED_FIRST: {
                int dialogCode = FeatureFeedbackDialog.code;
                ActionButtonFragment.newInstance(
                        2132017542,
                        2132017563,
                        2131231050,
                        NavTarget.EPISODE_BOOKMARKS)
                        .show(fragment, FRAGMENT_FEEDBACK_DIALOG);
                break;
            }
            case ADDED: {
                DestinationClickListener listener = new DestinationClickListener(eventBus, anchor, (byte) 3);
                Log2.tree.debug("makeSnackbar with id = {%s}, shownId = {%s}", ID_ADDED_USAGE, sLastShown);
                Snackbar2 snackbar = null;
                // Keyed by ID_ADDED_USAGE; the action opens a destination through the listener
                // built above.
                if (sLastShown == null || ID_ADDED_USAGE != sLastShown) {
                    snackbar = SnackbarFactory.make(anchor, 2132017535, 0);
                    snackbar.setAction(2132017563, listener);
                    snackbar.addCallback(new SnackbarIdCallback(ID_ADDED_USAGE));
                    sLastShown = ID_ADDED_USAGE;
                }
                if (snackbar != null) {
                    snackbar.show();
                }
                break;
            }
            case REMOVED: {
                Snackbar2 snackbar = makeSnackbar(anchor, 2132017536, ID_REMOVED_USAGE, null);
                if (snackbar != null) {
                    snackbar.show();
                }
                break;
            }
            default:
                break;
        }
    }

    public static void showMediaTypeSnackbar(@NonNull final View anchor,
                                             @NonNull final MediaType type,
                                             @NonNull final View.OnClickListener listener) {
        Snackbar2 snackbar;
        // The wrapper lets makeSnackbar attach the listener as the snackbar action.
        ActionListenerHolder listenerWrapper = new ActionListenerHolder(listener);
        // Every MediaType other than STATION gets the podcast-only message and id.
        if (type == MediaType.STATION) {
            snackbar = makeSnackbar(anchor, 2132017548, ID_STATIONS_ONLY, listenerWrapper);
        } else {
            snackbar = makeSnackbar(anchor, 2132017546, ID_PODCASTS_ONLY, listenerWrapper);
        }
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public static void showBalloonTip(@NonNull Feature.Usage usage,
                                      @NonNull Context context,
                                      @NonNull View anchor,
                                      @StringRes int messageResourceId,
                                      @NonNull LifecycleOwner lifecycleOwner) {
        // Only ADDED builds and shows a tooltip; other usages return without effect.
        if (usage == Feature.Usage.ADDED) {
            BalloonBuilder balloonBuilder = new BalloonBuilder();
            // Width is the full system display width in pixels.
            balloonBuilder.width = new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels).x;
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // Arrow size is 12 dp converted to pixels and rounded, e.g. 36 px at density 3.0.
            balloonBuilder.arrowSize =
                    MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, displayMetrics));
            // Integer.MIN_VALUE marks the arrow width and height as unset, so they can be filled
            // from the arrow drawable further down.
            balloonBuilder.arrowWidth = Integer.MIN_VALUE;
            balloonBuilder.arrowHeight = Integer.MIN_VALUE;
            balloonBuilder.arrowAlignment = ArrowAlignment.ALIGN_BALLOON;
            balloonBuilder.arrowSide = ArrowSide.BOTTOM;
            balloonBuilder.backgroundColor = Color.BLACK;
            balloonBuilder.cornerRadius =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().getDisplayMetrics());
            balloonBuilder.text = "";
            balloonBuilder.textColor = Color.WHITE;
            balloonBuilder.textSize = 12f;
            // these results are not used
            MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().getDisplayMetrics()));
            MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().getDisplayMetrics()));
            MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.elevation =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().getDisplayMetrics());
            balloonBuilder.autoDismissDuration = -1L;
            boolean isRtl = context.getResources().getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
            balloonBuilder.isRtl = isRtl;
            balloonBuilder.rtlSign = isRtl ? -1 : 1;
            balloonBuilder.lifecycleOwner = lifecycleOwner;
            DurationCompanion durationCompanion = Duration.Companion;
            // Overrides the earlier -1 with 10 seconds, which inWholeMilliseconds turns into
            // 10000.
            balloonBuilder.autoDismissDuration =
                    Duration.inWholeMilliseconds(DurationConversions.toDuration(10, TimeUnit2.SECONDS));
            // The background colour, text, text size and text colour set above are replaced by
            // resource values from here on.
            balloonBuilder.backgroundColor = context.getColor(2131100677);
            balloonBuilder.text = context.getString(messageResourceId);
            Typeface message_type = FontLoader.getFont(context, 2131296256);
            balloonBuilder.textTypeface = message_type;
            // Dividing a pixel dimension by scaledDensity gives sp, e.g. 42 px at scaledDensity
            // 3.0 yields 14.
            balloonBuilder.textSize = context.getResources().getDimension(2131166500) /
                    context.getResources().getDisplayMetrics().scaledDensity;
            balloonBuilder.textColor = context.getColor(2131100670);

            // setup an arrow
            Drawable arrowDrawable = OnboardingLayout.getDrawable(context, 2131231674);
            // mutate gives this builder its own drawable state, so later changes to it do not
            // spread to other users of the same resource.
            balloonBuilder.arrowDrawable = arrowDrawable != null ? arrowDrawable.mutate() : null;
            if (arrowDrawable != null) {
                // Intrinsic sizes of zero or less leave the sentinel in place.
                if (balloonBuilder.arrowWidth == Integer.MIN_VALUE && arrowDrawable.getIntrinsicWidth() > 0) {
                    balloonBuilder.arrowWidth = arrowDrawable.getIntrinsicWidth();
                }

                if (balloonBuilder.arrowHeight == Integer.MIN_VALUE && arrowDrawable.getIntrinsicHeight() > 0) {
                    balloonBuilder.arrowHeight = arrowDrawable.getIntrinsicHeight();
                }

                if (balloonBuilder.arrowSize == Integer.MIN_VALUE) {
                    balloonBuilder.arrowSize =
                            Math.max(arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
                }
            }
            // One dimension is used as padding on all four sides.
            final int dimension = context.getResources().getDimensionPixelSize(2131165415);
            balloonBuilder.paddingLeft = dimension;
            balloonBuilder.paddingTop = dimension;
            balloonBuilder.paddingRight = dimension;
            balloonBuilder.paddingBottom = dimension;
            balloonBuilder.margin = context.getResources().getDimensionPixelSize(2131166504);
            // Replaces the 5 dp corner radius set earlier; the alignment below also replaces
            // ALIGN_BALLOON.
            balloonBuilder.cornerRadius = context.getResources().getDimension(2131165416);
            balloonBuilder.arrowAlignment = ArrowAlignment.ALIGN_ANCHOR;

            TooltipBalloon balloon = new TooltipBalloon(context, balloonBuilder);
            BalloonPlacement placement = new BalloonPlacement(anchor);
            // canShow is checked against the anchor first. The display itself is posted to the
            // anchor's message queue, so it runs after the current call returns.
            if (balloon.canShow(anchor)) {
                anchor.post(new DispatchRunnable(
                        balloon,
                        anchor,
                        placement,
                        (byte) 4));
            }
        }
    }

    /**
     * Shared duplicate guard for snackbars: when id equals the last shown id it creates nothing
     * and returns null, so callers must check for null before showing. Otherwise the new snackbar
     * gets an optional action with a fixed label and a callback carrying the id, and id is
     * recorded in sLastShown. Example: calling makeSnackbar(anchor, t, 2, null) twice in a row
     * returns a snackbar, then null.
     */
    @Nullable
    public static Snackbar2 makeSnackbar(@NonNull View anchor, @StringRes int textId, int id,
                                         @Nullable ActionListenerHolder listener) {
        Log2.tree.debug("makeSnackbar with id = {%s}, shownId = {%s}", id,
                sLastShown);

        if (sLastShown == null || id != sLastShown) {
            Snackbar2 snackbar = SnackbarFactory.make(anchor, textId, 0);
            if (listener != null) {
                snackbar.setAction(2132018293, listener.listener);
            }
            snackbar.addCallback(new SnackbarIdCallback(id));

            sLastShown = id;

            return snackbar;
        } else {
            return null;
        }
    }

    /**
     * All feedback dialogs share this tag.
     */
    private static final String FRAGMENT_FEEDBACK_DIALOG = "FeatureFeedbackDialog";

    /**
     * Each snackbar kind needs a distinct id, because sLastShown compares ids alone; two kinds
     * sharing one id would block each other.
     */
    private static final int ID_ADDED_DOWNLOAD = 1;
    private static final int ID_REMOVED_STATION = 2;
    private static final int ID_ADDED_STATION = 3;
    private static final int ID_STATIONS_ONLY = 4;
    private static final int ID_REMOVED_PODCAST = 5;
    private static final int ID_ADDED_PODCAST = 6;
    private static final int ID_REMOVED_USAGE = 7;
    private static final int ID_PODCASTS_ONLY = 8;
    private static final int ID_ADDED_USAGE = 9;
}
