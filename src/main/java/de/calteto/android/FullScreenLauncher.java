/*
 * Listens for dock events on one activity, held weakly, from activate until deactivate. deactivate
 * unregisters through the stored reference and clears it, so it must follow activate.
 */
package de.calteto.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.calteto.android.activity.FullScreenPlayerActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class FullScreenLauncher {

    private static final String TAG = FullScreenLauncher.class.getSimpleName();

    /**
     * Weak, so the launcher does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    private WeakReference<Activity> mWeakRefActivity;

    private BroadcastReceiver mDockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int dockState = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, 0);
        }
    };

    @Inject
    public FullScreenLauncher() {
    }

    public void activate(Activity activity) {
        mWeakRefActivity = new WeakReference<>(activity);
        mWeakRefActivity.get().registerReceiver(mDockReceiver, new IntentFilter(Intent.ACTION_DOCK_EVENT));
    }

    /**
     * If called before activate or called twice, the field is null and this throws
     * NullPointerException.
     */
    public void deactivate() {
        mWeakRefActivity.get().unregisterReceiver(mDockReceiver);
        mWeakRefActivity = null;
    }

    private void showFullScreenPlayer() {
        // Starts the full-screen player from the stored activity; that activity must still be
        // alive.
        Intent fullScreenIntent = new Intent (mWeakRefActivity.get(), FullScreenPlayerActivity.class);
        mWeakRefActivity.get().startActivity(fullScreenIntent);
    }

}
