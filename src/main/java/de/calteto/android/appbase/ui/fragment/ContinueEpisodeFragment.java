/*
 * Shows the last played episode as a card with its title, a progress bar, a remaining-time or
 * finished text and a play/pause button. After a delay it observes the playback manager's
 * last-episode LiveData, stores each new episode and refreshes the card from it. After the first
 * layout it records the view's height and collapses the view, and it tells the registered
 * ContentCallback that the content is hidden. inject must run before the delayed load, because the
 * load reads playbackController. startPlayback and the progress texts read the stored episode.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.PlaybackStateCompatExt;

import java.util.concurrent.TimeUnit;

import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.j.PlaybackHelper;
import m.b.a.c.l.ActionCallback;
import m.b.a.c.l.FavoriteSelectListener;
import m.b.a.c.l.f.BaseListFragment;
import m.b.a.c.l.g.ContentCallback;
import m.b.a.c.l.h.EpisodeQueueHelper;
import m.b.a.c.m.DateFormatUtils;
import m.b.a.c.m.DescriptionUtils;
import m.b.a.c.n.PlaybackManager;
import m.b.a.e.h.Resource;

public class ContinueEpisodeFragment extends BaseListFragment implements FavoriteSelectListener
{
    public static final String TAG = ContinueEpisodeFragment.class.getSimpleName();

    @BindView public TextView mEpisodeName;
    @BindView public TextView mEpisodeInfo;
    @BindView public ImageView mEpisodeLogo;
    @BindView public ProgressBar mProgressBar;
    @BindView public PlayPauseButton mPlayPauseButton;

    /**
     * Injected in inject. The delayed load in onViewCreated takes the last-episode LiveData from
     * it.
     */
    public PlaybackManager playbackController;
    /**
     * Set through setPlaybackCommands and cleared in onDestroy. When not null, it is told each
     * time hideView runs.
     */
    public ContentCallback playbackCommands;

    public LiveData<Resource<Episode>> episodeLiveData;

    /**
     * Stays null until the LiveData first delivers non-null data. It is read by startPlayback, by
     * the progress methods and by the play-state matching.
     */
    public Episode episode;

    public boolean hasProgress = false;
    /**
     * Holds the root height measured at the first layout. While it is 0, hideView uses GONE
     * instead of collapsing the view to zero height.
     */
    public int savedHeight = 0;
    /**
     * Passed to the remaining-time helpers. It stays 1.0 unless something outside this class
     * changes it.
     */
    public float playbackSpeed = 1.0f;

    @Override
    public void inject(ComponentHolder componentHolder) {
        // The holder must be a FragmentComponent, or this cast throws ClassCastException.
        FragmentComponent component = (FragmentComponent) componentHolder;
        sharedModel = component.sharedModelProvider.get();
        playbackController = component.playbackManagerProvider.get();
    }

    @Override
    public void onActionCallback(i.i.h.b<MediaIdentifier, String> actionCallback) { }

    @Override
    public void startPlayback(final MediaIdentifier identifier) {
        if (getActivity() != null) {
            String mediaContext;
            // TextUtils.isEmpty is true for null as well, so both a null and an empty parent title
            // select the fixed list context.
            if (TextUtils.isEmpty(episode.getParentTitle())) {
                mediaContext = "#EpisodeList#";
            } else {
                mediaContext = episode.getParentTitle();
            }

            // The queue is loaded only when this context is not already active, so the running
            // queue of that context is kept.
            if (!PlaybackHelper.isMediaContextActive((ActionCallback) getActivity(), mediaContext)) {
                EpisodeQueueHelper.loadEpisodeQueue(getActivity(), episode, mediaContext);
            }

            // The cast relies on onAttach having rejected any host that is not an ActionCallback.
            PlaybackHelper.playMedia((ActionCallback) requireActivity(),
                    MediaBuilderCore.toEpisodeDescription(episode, true).b());
        }
    }

    @Override
    public void setPlaybackCommands(ContentCallback playbackCommands) {
        this.playbackCommands = playbackCommands;
    }

    @Override
    public void setPlaying(boolean playing) {
        // The button is null before the views are bound and after they are unbound, so the call is
        // skipped then.
        if (mPlayPauseButton != null) {
            mPlayPauseButton.setPlaying(playing);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // The button follows the state only when the state's media identifier equals the shown
        // episode's identifier. A null episode or any other media resets the button.
        boolean playing = episode != null
                && episode.getIdentifier().equals(PlaybackStateCompatExt.getMediaIdentifier(state));
        if (playing) {
            mPlayPauseButton.setPlaybackState(state.getState());
        } else {
            mPlayPauseButton.reset();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast at attach time, because startPlayback casts the activity to ActionCallback.
        if (!(context instanceof ActionCallback)) {
            throw new IllegalStateException(
                    "A " + ContinueEpisodeFragment.class.getSimpleName() + " sends playback commands and "
                            + "therefore must be able to access the controls of a "
                            + ActionCallback.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_continue_episode, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        v.a.a.a(TAG).a("onDestroy() called");
        // Drops the callback so that no later hideView call can reach it.
        playbackCommands = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // save the height so it can be used to collapse this fragment's view
        ViewTreeObserver vto = root.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so the height is saved and the view is
                    // collapsed only after the first layout.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    savedHeight = root.getHeight();
                    hideView();
                }
            });
        }
        // The load waits loadDelayMillis. If the view is gone by then, it stops, so no observer is
        // attached to a destroyed view.
        requireView().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            episodeLiveData = playbackController.getLastEpisodePlaying();
            // Using the view lifecycle owner removes the observer when the view is destroyed.
            episodeLiveData.observe(this.getViewLifecycleOwner(), episodeResource -> {
                // Null data and an episode equal to the current one are ignored, so repeated
                // emissions don't reset the texts.
                if (episodeResource.data != null && !episodeResource.data.equals(episode)) {
                    episode = episodeResource.data;
                    updateProgressBar(episode.getPlaybackPosition());
                    mEpisodeName.setText(episode.getTitle());
                }
            });
        }, loadDelayMillis);
    }

    public void hideView() {
        if(getView() != null) {
            // Once a height is known, the view is kept INVISIBLE at zero height with zero margins.
            if (savedHeight != 0 ) {
                ViewGroup.LayoutParams lp = getView().getLayoutParams();
                lp.height = 0;
                // Margins are reset, and a layout requested, only when the layout params support
                // margins.
                if (getView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).setMargins(0, 0, 0, 0);
                    getView().requestLayout();
                }
                getView().setVisibility(View.INVISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
            if(playbackCommands != null){
                playbackCommands.onContentHidden();
            }
        }
    }

    public final void updateProgress(long positionMillis, long durationMillis) {
        v.a.a.a(TAG).a("updateProgress, positionMillis: [%s] ", positionMillis);
        v.a.a.a(TAG).a("updateProgress, durationMillis: [%s] ", durationMillis);

        // less than a second left counts as finished
        boolean isFinished = (positionMillis >= durationMillis)
                || DescriptionUtils.getRemainingMillis(durationMillis, positionMillis, playbackSpeed) < 1000L;
        // A finished episode shows only its publish date. Otherwise the text also gets the
        // remaining time at playbackSpeed.
        if (isFinished) {
            String text = getResources()
                    .getString(R.string.continue_episode_finished, DateFormatUtils
                            .formatPublishDate(requireContext(), episode.getPublishDate()));
            mEpisodeInfo.setText(text);
        } else {
            String text = getResources()
                    .getString(R.string.continue_episode_info, DateFormatUtils
                                    .formatPublishDate(requireContext(), episode.getPublishDate()),
                            DescriptionUtils.formatRemainingTime(durationMillis, positionMillis, playbackSpeed));
            mEpisodeInfo.setText(text);
        }
        v.a.a.a(TAG).a("updateProgress, episode text: [%s] ", mEpisodeInfo.getText());
    }

    public final void updateProgressBar(long positionMillis) {
        if (episode != null) {
            hasProgress = true;
            // The episode duration is in seconds. Example: position 30000 ms with duration 120 s
            // gives 120000 ms, so 25.0 %.
            long durationMillis = TimeUnit.SECONDS.toMillis(episode.getDuration());
            double result = ((double) positionMillis / (double) durationMillis) * 100;
            // The cast truncates, so 33.9 % is shown as 33.
            mProgressBar.setProgress((int) result);
            // Both values are in milliseconds here.
            updateProgress(positionMillis, durationMillis);
        }
    }
}
