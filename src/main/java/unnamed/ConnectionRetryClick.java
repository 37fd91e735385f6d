package unnamed;

import android.view.View;

/**
 * The retry button of the activity's "no connection" snackbar: checks the connection again and
 * shows the snackbar anew while it is still missing.
 */
public final class ConnectionRetryClick implements View.OnClickListener {
    public final BasePlayerActivity activity;
    public final ActionType2 action;

    public ConnectionRetryClick(BasePlayerActivity activity, ActionType2 action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isNetworkRequired()) {
            activity.showSnackbar(action);
        }
    }
}
