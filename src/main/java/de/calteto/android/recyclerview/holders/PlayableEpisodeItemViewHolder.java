/*
 * Binds one podcast episode row: bindView fills the title, date, duration and HTML description,
 * resets the row to collapsed, and connects the player control to the item's station id and
 * episode. A click on the expandable layout toggles it and runs either expandProcedure or
 * collapseProcedure, which move the play-button container, rotate the expand icon and change how
 * many title lines show. The holder acts as the control's play listener and forwards play requests
 * to the listener given to BaseViewHolder.
 */
package de.calteto.android.recyclerview.holders;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.ui.ExpandableLayout;
import de.calteto.android.util.StringUtils;
import de.calteto.android.view.PlayerControlView;
import de.calteto.android.view.PodcastEpisodePlayerControlView;

/**
 * ViewHolder for podcast episode items
 */
public class PlayableEpisodeItemViewHolder extends BaseViewHolder implements View.OnAttachStateChangeListener,
        View.OnClickListener, PlayableActionListener, PlayerControlView.OnStationStateChange{
    private static final String TAG = PlayableEpisodeItemViewHolder.class.getSimpleName();

    /**
     * Set only in bindView; onViewAttachedToWindow reads it, so the holder must be bound before
     * its control view is attached.
     */
    PlayableEpisodeItem playableEpisodeItem;
    int position = -1;

    TextView podcastTitleTextView;
    TextView podcastDateTextView;
    TextView podcastDurationTextView;
    TextView podcastDescriptionTextView;
    PodcastEpisodePlayerControlView playerControlView;

    /**
     * True after expandProcedure and false after collapseProcedure; onClick reads it after
     * toggling the layout to choose which of the two to run.
     */
    boolean isExpended = false;
    ExpandableLayout expandableLayout;
    LinearLayout containerPlayButton;
    /**
     * Margins as the layout inflated them, read once in the constructor before any expand can
     * change them, so collapsing can restore the exact value.
     */
    int collapsedTopMargin;
    int collapsedRightMargin;

    public PlayableEpisodeItemViewHolder(Bus eventBus, PlayableActionListener playActionListener, View view) {
        super(eventBus, playActionListener, view);

        podcastTitleTextView = (TextView) view.findViewById(R.id.textView_podcastTitle);
        podcastDateTextView = (TextView) view.findViewById(R.id.textView_podcastDate);
        podcastDurationTextView = (TextView) view.findViewById(R.id.textView_podcastDuration);
        podcastDescriptionTextView = (TextView) view.findViewById(R.id.textView_podcastDescription);
        playerControlView = (PodcastEpisodePlayerControlView) view.findViewById(R.id.playerControlView_podcastEpisode);
        playerControlView.addOnAttachStateChangeListener(this);
        expandableLayout = (ExpandableLayout) view.findViewById(R.id.linearLayout);
        expandableLayout.setOnClickListener(this);

        // The title's params are cast to ExpandableLayout.LayoutParams and the container's to
        // RelativeLayout.LayoutParams; the cast fails if the layout gives these views other
        // parents.
        ExpandableLayout.LayoutParams params = (ExpandableLayout.LayoutParams) podcastTitleTextView.getLayoutParams();
        collapsedRightMargin = params.rightMargin;

        containerPlayButton = (LinearLayout) expandableLayout.findViewById(R.id.linLayoutPlayerContainer);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) containerPlayButton.getLayoutParams();
        collapsedTopMargin = params2.topMargin;


    }

    @Override
    public void onClick(View v) {

        // The layout is toggled first; the flag still holds the state from before the click, so
        // true means this click collapses.
        expandableLayout.toggle();

        if(isExpended){
            collapseProcedure();
        }
        else{
            expandProcedure();
        }
    }

    @Override
    public void disconnect() {
        playerControlView.unregisterMediaCallbacks();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // On attach the control is connected again with a null last argument, whereas bindView
        // passes this holder as that argument.
        Log.d(TAG, "onViewAttachedToWindow() called with: " + "podcastId = [" + playableEpisodeItem.getStationId() + "]\tpodcastEpisode [" + playableEpisodeItem.getPodcastUrl().getEpisode() + "]");
        if(playerControlView!=null) {
            playerControlView.connect(playableEpisodeItem.getStationId(), true, playableEpisodeItem.getPodcastUrl().getEpisode(), null);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public void bindView(Item playableItem, int position) {
        // Holders are recycled, so every bind forces the row collapsed without animation and
        // restores the saved margin and one title line.
        expandableLayout.setExpand(false,false);
        collapseProcedure();
        playableEpisodeItem = (PlayableEpisodeItem) playableItem;
        this.position = position;

        PodcastUrl mEpisode = playableEpisodeItem.getPodcastUrl();

        podcastTitleTextView.setText(mEpisode.getTitle());

        podcastDateTextView.setText(StringUtils.formatPodcastDate(mEpisode.getPublished()));

        podcastDurationTextView.setText(mEpisode.getDuration());

        String description = mEpisode.getDescription();
        // The HTML description is shown only when it is non-null and non-empty; otherwise the
        // expand icon is made invisible.
        if(description!=null && !description.isEmpty()){
            podcastDescriptionTextView.setText(Html.fromHtml(mEpisode.getDescription()));
        }
        else{
            View view = expandableLayout.findViewById(R.id.imageViewExpendIcon);
            view.setVisibility(View.INVISIBLE);
        }

        // The control is reset before it gets this holder as play listener and is connected to the
        // new episode, so no state from the earlier bound item remains.
        playerControlView.reset();
        playerControlView.setPlayableActionListener(this);
        playerControlView.connect(playableEpisodeItem.getStationId(), true, playableEpisodeItem.getPodcastUrl().getEpisode(), this);
    }

    /**
     * Restores the saved top margin instead of doubling the current one, so an odd margin such as
     * 15 comes back as 15 rather than 14.
     */
    private void collapseProcedure() {
        isExpended = false;

        LinearLayout containerPlayButton = (LinearLayout) expandableLayout.findViewById(R.id.linLayoutPlayerContainer);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerPlayButton.getLayoutParams();
        params.topMargin = collapsedTopMargin;
        containerPlayButton.setLayoutParams(params);

        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(),R.anim.rotate_collapse);
        rotateAnim.setRepeatCount(1);
        expandableLayout.findViewById(R.id.imageViewExpendIcon).startAnimation(rotateAnim);
        podcastTitleTextView.setMaxLines(1);
    }

    private void expandProcedure() {
        isExpended = true;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerPlayButton.getLayoutParams();
        // Integer halving on expand: a collapsed margin of 16 becomes 8, and 15 becomes 7.
        params.topMargin /= 2;
        containerPlayButton.setLayoutParams(params);

        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(),R.anim.rotate_expand);
        rotateAnim.setRepeatCount(1);
        expandableLayout.findViewById(R.id.imageViewExpendIcon).startAnimation(rotateAnim);
        podcastTitleTextView.setMaxLines(3);
    }

    @Override
    public void play(long podcastId, long podcastEpisode) {
        // Podcast id and episode are passed unchanged to the listener held by BaseViewHolder.
        getPlayableActionListener().play(podcastId, podcastEpisode);
    }

    @Override
    public void stationStateChanged(int state, long podcastId) {
    }

    @Override
    public void stationMetadataChanged(String getNowPlaying) {
    }

    @Override
    public void reset()
    {
        // Only the player control is reset; texts and expansion state stay until the next
        // bindView.
        playerControlView.reset();
    }
}
