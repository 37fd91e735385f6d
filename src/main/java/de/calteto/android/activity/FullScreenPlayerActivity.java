/*
 * A player activity that shows the fullscreen layout, locks phones to portrait, and makes the
 * player container swallow taps. The resume, focus and player-setup hooks do no extra work here.
 */
package de.calteto.android.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.R;
import de.calteto.android.util.DeviceUtils;

public class FullScreenPlayerActivity extends BaseAdActivity {

    @Override
    public void onResumeProc() {
    }

    @Override
    public void addEmptySection() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the container below can be found.
        setContentView(R.layout.activity_fullscreen);

        createPlayerUi();

        // Tablets keep their orientation; phones are forced to portrait.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching views behind it.
        findViewById(R.id.fspContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing in this case
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    private void createPlayerUi() {
    }

    private static int getSystemUiVisibility() {

        // The layout flags let content extend under the status and navigation bars, and the hide
        // flags remove both bars.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and newer, sticky immersive mode adds the flag that keeps the bars hidden
            // after the user swipes them in.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }
}
