/*
 * Checkbox and click listener for a streamable item, where kind chooses between an episode list
 * context and a playback context. Kind 0 casts owner to EpisodeListAdapter and context to
 * EpisodeSearchFragmentArgs, and reports checks and clicks with the origin. Any other kind casts
 * owner to a nullable PlaybackCallback and context to PlayPauseButton. The constructor stores
 * context1 as the streamable and context2 as context.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Streamable;

public final class StreamCallback implements StreamListener {
    /**
     * 0 selects the episode list path; any other value selects the playback path.
     */
    public final byte kind;
    public final Object owner;
    public final Streamable streamable;
    public final Object context;
    public StreamCallback(Object owner, Streamable context1, Object context2, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.streamable = context1;
        this.context = context2;
    }

    @Override
    public final void onStreamChanged(StateCheckBoxLayout stateCheckBox, boolean isStreamable) {
        Streamable streamable = this.streamable;
        Object owner = this.owner;
        switch(this.kind) {
            case 0:
                // Only a change to true is reported; unchecking does nothing in either branch.
                if (isStreamable) {
                    ((EpisodeListAdapter) owner).settings.onEpisodeChecked((Episode) streamable,
                            ((EpisodeSearchFragmentArgs) context).getOrigin());
                }
                return;
            default:
                if (isStreamable) {
                    PlaybackCallback playbackHandler = (PlaybackCallback) owner;

                    // owner may be null in this branch, in which case nothing is reported.
                    if (playbackHandler != null) {
                        playbackHandler.onStreamChecked(streamable);
                    }
                }

        }
    }

    @Override
    public final void onClicked() {
        switch(this.kind){
            case 0:
                EpisodeListAdapter owner = (EpisodeListAdapter) this.owner;
                EpisodeListViewModel callback = owner.callbacks;
                Episode episode = (Episode) this.streamable;
                // The clicked episode is submitted as a one-item list before the listener is told.
                callback.submit(CollectionUtils.listOf(episode));

                EpisodeListListener settings = owner.settings;
                EpisodeSearchFragmentArgs context = (EpisodeSearchFragmentArgs) this.context;

                int checkedState = context.binding.content.checkBox.getCheckedState();
                boolean hasValue;

                // hasValue is true only for checked state 2; any other state gives false.
                if (checkedState != 2) {
                    hasValue = false;
                } else {
                    hasValue = true;
                }

                settings.onEpisodeClicked(episode, hasValue, context.getOrigin());
                break;
            default:
                PlayPauseButton button = (PlayPauseButton) this.context;
                Activity activity = button.getActivity$appbase();

                // Only a BasePlayerActivity gets onPlayRequested and a coroutine launched with
                // code 1 and a DatabaseTask; the media id report below runs either way.
                if (activity instanceof BasePlayerActivity) {
                    BasePlayerActivity basePlayerActivity = (BasePlayerActivity) activity;
                    basePlayerActivity.onPlayRequested();
                    int[] codes = new int[] {1};
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    CoroutineLauncher.launch(fragmentActivity, codes, new DatabaseTask((byte) 23));
                }

                // A null owner skips the media click report.
                PlaybackCallback callback1 = (PlaybackCallback) this.owner;

                if (callback1 != null) {
                    callback1.onMediaClicked(this.streamable.getMediaIdentifier());
                }
        }
    }
}
