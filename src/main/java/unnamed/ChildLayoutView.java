/*
 * Builds a LinearLayout for one layout model, oriented along the model's direction with its
 * children centred, and makes it focusable when the state allows focus. It installs an
 * ItemListener of kind 7 on the shared state. If a playback state already exists, its page count,
 * index, last index and finished flag go to that listener right away.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ChildLayoutView extends LinearLayout {
    public final LayoutState state;
    public final ArrayList items;
    public int pendingIndex;

    public ChildLayoutView(Context context, LayoutState state) {
        super(context);
        this.state = state;
        this.items = new ArrayList();
        LayoutInfo model = (LayoutInfo) state.info;
        setOrientation(model.style.direction == Direction.VERTICAL ? 1 : 0);
        // 17 is Gravity.CENTER, so children are centred on both axes.
        setGravity(17);
        if (state.isFocusEnabled()) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setImportantForAccessibility(1);
        }
        state.listener = new ItemListener(this, (byte) 7, false);
        StateHolder stateH = state.stateRef.holder;
        if (stateH != null) {
            PlaybackState playbackState = (PlaybackState) stateH.store.flow.getValue();
            if (playbackState != null && state.listener != null) {
                state.listener.update(playbackState.pages.size(), playbackState.pageIndex, playbackState.lastIndex, playbackState.finished, state.isFocusEnabled());
            }
        }
    }
}
