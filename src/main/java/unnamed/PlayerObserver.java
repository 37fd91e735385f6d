package unnamed;

import androidx.lifecycle.Observer;

import de.calteto.android.base.models.NowPlaying;
import de.calteto.android.widget.RadioWidgetProvider;

/**
 * Follows the now-playing metadata (PlayerRepository.metadata) for the home screen widget, the
 * one kind (0) its caller creates: each new value is kept on the widget and its artist line is
 * drawn again.
 */
public final class PlayerObserver implements Observer<NowPlaying> {
    public final byte kind;
    public final RadioWidgetProvider widget;

    public PlayerObserver(byte kind, RadioWidgetProvider widget) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public void onChanged(NowPlaying nowPlaying) {
        widget.mNowPlaying = nowPlaying;
        widget.update2(false, false, true);
    }
}
