package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable holder of a remote config result (HighlightResult). A HighlightSuccess stays valid;
 * a loading or unavailable state counts as expired, so the next refresh tries again.
 */
public class PlaybackBinderHolder extends MutableLiveData<Object> {

    public boolean isExpired() {
        return !(getValue() instanceof HighlightSuccess);
    }
}
