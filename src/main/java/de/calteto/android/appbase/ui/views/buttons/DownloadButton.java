/*
 * A download toggle with three icon resources. Checking it sets the progress to 100, and
 * unchecking resets it to DEFAULT_PROGRESS. showStateByProgress turns a reported progress into a
 * displayed state: null changes nothing, 100 selects state 1, and any other value is stored and
 * selects state 2.
 */
package de.calteto.android.appbase.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ButtonConfig;
import unnamed.CheckBoxDrawableBase;
import unnamed.DownloadIconResource;
import unnamed.Log2;

public final class DownloadButton extends CheckBoxDrawableBase {

    public static final int DEFAULT_PROGRESS = 0;

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs, null, new ButtonConfig(
                new DownloadIconResource(0), new DownloadIconResource(2), new DownloadIconResource(1), 1
        ));
    }

    @Override public void onChecked(boolean animate) {
        super.onChecked(animate);
        setProgress(100);
    }

    @Override public void onUnchecked(boolean animate) {
        super.onUnchecked(animate);
        setProgress(DEFAULT_PROGRESS);
    }

    public void showStateByProgress(Integer progress) {
        Log2 logger = Log2.logger;
        // The animated flag is fixed to false and only appears in the log lines.
        Boolean animated = Boolean.FALSE;
        logger.info("showStateByProgress with displayedState = [%s], progress = [%s], animated = [%s]", getDisplayedState(), progress, animated);
        if (progress == null) return;

        // a full progress shows the finished state
        if (progress == 100) {
            setState(1, true);
            return;
        }
        logger.info("setLoadingState progress %s animated %s displayedState %s", progress, animated, getDisplayedState());
        // The progress is stored before the switch to state 2, so 40 sets progress 40 and then
        // state 2. Values outside 0 to 100 other than 100 are passed on unchanged.
        setProgress(progress);
        setState(2, true);
    }

}
