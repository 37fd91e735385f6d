package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Hides the soft keyboard when the user puts a finger on a screen's content. The touch is not
 * consumed. (Moved from TouchDispatchListener, kind 2.)
 */
public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

    public final Fragment trackedFragment;

    public HideKeyboardOnTouchListener(Fragment trackedFragment) {
        this.trackedFragment = trackedFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Log2.logger.debug("onTouch with motionEvent = [%s]", motionEvent);
        // Only ACTION_DOWN hides the keyboard; without an attached activity and view there
        // is no window token to use.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        Activity activity = trackedFragment.getActivity();
        View fragmentView = trackedFragment.getView();
        if (activity == null || fragmentView == null) {
            return false;
        }

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragmentView.getWindowToken(), 0);
        return false;
    }
}
