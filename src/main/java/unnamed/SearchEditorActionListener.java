/*
 * Handles editor actions for one of two targets chosen by $id. With $id 0 it resubmits a
 * SearchView's current query. Any other $id logs the action, accepts it only for action id 3
 * without a key event or for key codes 66 or 84, hides the soft keyboard from the fragment's view,
 * may submit the shared SearchTracker query, and reports the event as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final byte $id;
    public final Object target;

    public SearchEditorActionListener(byte id, Object target) {
        this.$id = id;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        switch (this.$id) {
            case 0:
                // Submits the view's text, as its own editor action does.
                ((SearchView) this.target).setQuery(((SearchView) this.target).getQuery(), true);
                return true;
            default:
                Log2 logger = Log2.logger;
                logger.debug("onEditorAction called with: actionId = %s, event = %s", id, keyEvent);
                SearchHostFragment searchHostFragment = (SearchHostFragment) this.target;
                boolean handled = false;
                // Example: action 3 with a null event passes; a null event with any other action
                // returns false; a key event passes only with code 66 or 84, whatever the action
                // id.
                if (keyEvent != null || id != 3) {
                    if (keyEvent == null) return handled;

                    if (keyEvent.getKeyCode() != 66) {
                        if (keyEvent.getKeyCode() != 84) return handled;
                    }
                }

                Activity activity = searchHostFragment.getActivity();
                View view = searchHostFragment.getView();
                // Skipped when the fragment has no activity or no view, leaving the keyboard as it
                // is.
                if (activity != null && view != null) {
                    Object systemService = activity.getSystemService("input_method");
                    // Throws NullPointerException if no input method service is returned.
                    systemService.getClass();
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                String query = SearchTracker.query;
                Context context = searchHostFragment.getContext();
                SearchCallback listener = searchHostFragment.speechResultListener;
                // Throws NullPointerException if the fragment has no speech result listener.
                listener.getClass();
                logger.info("onActionSubmit called");
                int length = SearchTracker.query.length();
                if (1 <= length && length < 3) {
                    logger.info("onActionSubmit submits: %s", SearchTracker.query);
                    SearchTracker.submitSearch(context, SearchTracker.query, false, listener);
                }

                // True is returned once the key filter has passed, even when no search is
                // submitted.
                handled = true;
                return handled;
        }
    }
}
