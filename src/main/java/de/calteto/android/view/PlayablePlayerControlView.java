/*
 * Updates a player control from playback state changes. A new state is fully applied only when it
 * concerns the station this control already shows; otherwise the control returns to its start
 * listener.
 */
package de.calteto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class PlayablePlayerControlView extends PlayerControlView {


    private static final String TAG = PlayablePlayerControlView.class.getSimpleName();

    // ============================================================================================
    //  CONSTRUCTORS
    // ============================================================================================

    public PlayablePlayerControlView(Context context) {
        super(context);
        init(null);
    }

    public PlayablePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PlayablePlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    public void updatePlayerView(int newState, long stationId, long podcastEpisode) {
        // An invalid id is only logged; the method still goes on to the comparison below.
        if (stationId <= 0) {
            Log.e(TAG, "updatePlayerView: stationId is not valid");
        }

        // update the view if the station is the same
        // but update the station switch logic for different station playing at the same time
        // with two player control views
        final boolean SAME_STATION = stationId == mStationId;
        if (SAME_STATION) {
            // Called before mState is overwritten, so it receives both the previous and the new
            // state.
            updateInternalOnClickListener(mState, newState);
            mState = newState;
            refreshControls();
            if (mStationStateCallbacks != null) {
                mStationStateCallbacks.stationStateChanged(newState, stationId);
            }
        } else {
            // For another station the stored state and station id stay unchanged; only the
            // listener, the progress bar and the callbacks are reset.
            mPlayerControlImageView.setOnClickListener(mStartOnClickListener);
            mLoadingProgressBar.setVisibility(View.GONE);
            if (mStationStateCallbacks != null) {
                mStationStateCallbacks.reset();
            }
        }
    }
}
