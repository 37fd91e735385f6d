package de.calteto.android.adapter.recyclerview.holders;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.StationState;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.ui.ExpandableLayout;
import de.calteto.android.util.StringUtils;
import de.calteto.android.view.PlayerControlView;

/**
 * Custom view holder for playing podcast episodes.
 */
public final class PlayableEpisodeItemViewHolder extends BaseViewHolder implements
        View.OnAttachStateChangeListener,
        View.OnClickListener, PlayerControlView.OnStationStateChange {

    /**
     * The item position set when the view is bound, -1 before that.
     */
    int position = -1;

    /**
     * Set if the view is expended or collapsed
     */
    boolean isExpended = false;

    /**
     * The playable podcast item info to display in this view holder
     */
    PlayableEpisodeItem playableEpisodeItem;

    /**
     * Podcast title
     */
    TextView podcastTitleTextView;

    /**
     * Podcast date
     */
    TextView podcastDateTextView;

    /**
     * Podcast duration
     */
    TextView podcastDurationTextView;

    /**
     * Podcast description
     */
    TextView podcastDescriptionTextView;

    /**
     * The control view to play/pause/download etc.
     */
    public PlayerControlView playerControlView;

    /**
     * The main expandable layout of this view.
     */
    ExpandableLayout expandableLayout;

    /**
     * Keep the last used right margin to set as new collapsed margin
     */
    int collapsedRightMargin;

    /**
     * The layout which hosts the play button
     */
    LinearLayout containerPlayButton;

    /**
     * Keep the last used top margin to set as new collapsed margin
     */
    int collapsedTopMargin;

    @Override
    public final void onClick(@NonNull View v) {
        // The layout is toggled first, then the holder's flag decides which procedure to run to
        // match it.
        expandableLayout.setExpand(!expandableLayout.isExpand(), true);
        if (isExpended) {
            collapseProcedure();
        } else {
            isExpended = true;

            /**
             * shift the play button up to avoid empty space at the left bottom
             */
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)containerPlayButton.getLayoutParams();
            // Halves the margin, e.g. 16px becomes 8px; collapseProcedure restores the saved value
            // instead of doubling it.
            params.topMargin /= 2;
            containerPlayButton.setLayoutParams(params);

            Animation animShow = AnimationUtils.loadAnimation(this.getContext(), R.anim.view_clockwise_rotation);
            // With one repeat the animation plays twice.
            animShow.setRepeatCount(1);
            expandableLayout.findViewById(R.id.titleExpandable).startAnimation(animShow);

            // Expanded shows up to three title lines; collapsed shows one.
            podcastTitleTextView.setMaxLines(3);
        }
    }

    public PlayableEpisodeItemViewHolder(@NonNull PlayerClient playerClient, @NonNull Bus bus,
                                         @NonNull PlayableActionListener actionListener,
                                         @NonNull View itemView) {
        // All four arguments are required; the player client is read on attach.
        super(playerClient, bus, actionListener, itemView);

        this.podcastTitleTextView = (TextView)itemView.findViewById(R.id.tv_podcast_title);
        this.podcastDateTextView = (TextView)itemView.findViewById(R.id.tv_podcast_time);
        this.podcastDurationTextView = (TextView)itemView.findViewById(R.id.tv_podcast_duration);
        this.podcastDescriptionTextView = (TextView)itemView.findViewById(R.id.tv_podcast_description);
        this.playerControlView = (PlayerControlView)itemView.findViewById(R.id.control);

        expandableLayout = (ExpandableLayout)itemView.findViewById(R.id.expandable);
        expandableLayout.setOnClickListener(this);

        //persisting default collapsed right margins
        ExpandableLayout.LayoutParams titleParams = (ExpandableLayout.LayoutParams)podcastTitleTextView.getLayoutParams();
        // Read before any bind changes the layout, so this is the default margin.
        this.collapsedRightMargin = titleParams.rightMargin;

        /**
         * Get the play button container and its top margin
         */
        containerPlayButton = (LinearLayout)expandableLayout.findViewById(R.id.podcast_container_play);

        //persisting default collapsed top margins
        RelativeLayout.LayoutParams topMarginParams = (RelativeLayout.LayoutParams)containerPlayButton.getLayoutParams();
        // Saved once so collapse always returns to the original value, whatever halving happened
        // before.
        this.collapsedTopMargin = topMarginParams.topMargin;
    }

    @Override
    public final void disconnect() {
        // Same release as on detach, for callers that unbind without a window detach.
        playerControlView.disconnect();
    }

    @Override
    public final void stationStateChanged(@NonNull StationState station) {
    }

    /**
     * Current view was detached from it's parent.
     * Depending on reusing {@link PlayableItemViewHolder} instances.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        /**
         * Disconnect from the player.
         */
        playerControlView.disconnect();
    }

    /**
     * Current view was attached to it's parent.
     * Depending on reusing {@link PlayableEpisodeItemViewHolder} instances.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        PodcastUrl podcastUrl = playableEpisodeItem.mEpisode;
        // Subscribes to the player's station state for this episode; getPlayerClient() may return
        // null if the client was collected.
        playerControlView.connect(getPlayerClient().mStationStateSubject,
                playableEpisodeItem.mStationId, podcastUrl.getEpisode(), false,this);
    }

    @Override
    public final void bindView(@NonNull final Item item, final int position) {
        // always register when binding new view so we don't loose a detach event
        itemView.addOnAttachStateChangeListener(this);

        // A recycled holder may still be expanded from its previous item, so it is collapsed
        // without animation before binding.
        expandableLayout.setExpand(false, false);
        collapseProcedure();

        playableEpisodeItem = (PlayableEpisodeItem)item;
        // Kept after the collapse so a reset holder matches the new item.
        this.position = position;

        // display
        PodcastUrl episode = playableEpisodeItem.mEpisode;

        /**
         * Disconnect view.
         */
        if (playerControlView != null) {
            // Drops any connection left from the previous item before the new one is shown.
            playerControlView.disconnect();
        }

        podcastTitleTextView.setText(episode.getTitle());
        podcastDateTextView.setText(StringUtils.formatPodcastDate(episode.getPublished()));
        podcastDurationTextView.setText(episode.getDuration());

        // check again: Some provided podcasts have no description.
        final String description = episode.getDescription();

        if (description == null || description.isEmpty()) {
            // Hides the expand toggle when there is nothing to expand; it is never made visible
            // again on rebind.
            expandableLayout.findViewById(R.id.titleExpandable).setVisibility(View.INVISIBLE);
        } else {
            podcastDescriptionTextView.setText(Html.fromHtml(episode.getDescription()));
        }

        /**
         * Listener must be set before any action on controls is done.
         */
        playerControlView.setPlayableActionListener(getPlayableActionListener());

        /**
         * PlayerControlView should be in correct state at this point.
         */
        playerControlView.reset();

    } // end bindView()

    /**
     * Shared by tap and bind; brings the flag, margin, arrow and line count back to the collapsed
     * state.
     */
    private void collapseProcedure() {
        isExpended = false;

        // restore the collapsed top margin of the play button
        LinearLayout containerPlayButton = (LinearLayout)expandableLayout.findViewById(R.id.podcast_container_play);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                containerPlayButton.getLayoutParams();
        params.topMargin = collapsedTopMargin;
        containerPlayButton.setLayoutParams(params);

        Animation animiRR = AnimationUtils.loadAnimation(this.getContext(), R.anim.rview_anti_clockwise_rotation);
        animiRR.setRepeatCount(1);
        expandableLayout.findViewById(R.id.titleExpandable).startAnimation(animiRR);

        podcastTitleTextView.setMaxLines(1);
    }

}
