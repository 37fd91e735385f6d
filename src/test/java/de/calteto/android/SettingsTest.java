/*
 * Drives the settings screen through the real activity. openSettings clicks the toolbar's
 * navigation button, shown collects the visible fragments and fills a given list with the screen
 * texts, and switchOf reads a row's switch. The first test flips five rows and reads the stored
 * values back from the preferences and AppSettings. It then recreates the activity through its
 * controller, so the same settings reappear with the stored states, and follows the imprint row
 * into WebViewActivity. It also checks that WebViewActivity, started without a url extra,
 * finishes. The second test reaches the same settings from the podcast tab, and that tab stays
 * selected.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.calteto.android.appbase.ui.activities.WebViewActivity;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AppSettings;
import unnamed.PreferenceUtils;

/**
 * Issue 14: the station tab's menu icon opens the settings; switching their rows stores each setting
 * where the app reads it (AppSettings), and the settings show the stored states again after the
 * activity is recreated. The imprint row opens its page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {
    /**
     * Callers pass their own texts list so they can assert on both the texts and the returned
     * fragment names; a fresh list is passed when only the fragments matter.
     */
    static List<String> shown(Activity activity, List<String> texts) {
        ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Screen texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        return fragments;
    }

    /** Taps the menu icon of the station tab's toolbar, which opens the settings. */
    static void openSettings(Activity activity) throws InterruptedException {
        // The Toolbar that ProgramStartTest.find returns from the decor view is taken as the tab's
        // toolbar. Its menu icon is the ImageButton child whose content description equals the
        // navigation content description, which sets it apart from other button children.
        Toolbar toolbar = ProgramStartTest.find(activity.getWindow().getDecorView(), Toolbar.class);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                child.performClick();
            }
        }
        // Settling lets the navigation and the settings fragment's view creation run before
        // callers look for AppSettingsFragment.
        ProgramStartTest.settle(activity, 3000);
    }

    /**
     * A settings row is found by its id, and its state is read from the CompoundButton found
     * inside it, while clicks go to the row itself.
     */
    static CompoundButton switchOf(Activity activity, int rowId) {
        return ProgramStartTest.find(activity.findViewById(rowId), CompoundButton.class);
    }

    @Test
    public void settingsStoreTheirValuesAndKeepThemAfterRestart() throws Exception {
        // The package manager's launch intent for the app's own package starts the activity as the
        // launcher would. The controller is kept, rather than using launch(), because it is needed
        // later to recreate the activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        Activity activity = controller.get();
        ProgramStartTest.settle(activity, 5000);
        openSettings(activity);
        List<String> texts = new ArrayList<>();
        assertTrue(shown(activity, texts).contains("AppSettingsFragment"));
        assertTrue(texts.toString(), texts.contains("Settings") && texts.contains("Stream over Wi-Fi only"));

        // AppSettings comes from the application's component, so the values are checked where the
        // app reads them; its context is the one PreferenceUtils reads from.
        AppSettings settings = ((AppApplication) activity.getApplication()).component.preferencesProvider.get();
        // Unset, streaming and downloads are for Wi-Fi only, played episodes are deleted, auto play is on.
        assertTrue(switchOf(activity, R.id.settings_item_wifi_stream).isChecked());
        assertTrue(switchOf(activity, R.id.settings_item_wifi_download).isChecked());
        // One click per row flips every setting. The two Wi-Fi rows start checked and end
        // unchecked, which is stored as metered use allowed. Auto delete and auto play go off, and
        // skip silence goes on.
        int[] rows = {R.id.settings_item_wifi_stream, R.id.settings_item_wifi_download, R.id.settings_item_auto_delete,
                R.id.settings_item_auto_play, R.id.settings_item_skip_silence};
        for (int row : rows) activity.findViewById(row).performClick();
        ProgramStartTest.settle(activity, 500);
        // Each getBoolean default is the opposite of the expected value, so an assertion passes
        // only when the key was really written.
        assertTrue(PreferenceUtils.getPreferences(settings.context).getBoolean("KEY_METERED_STREAM_ALLOWED", false));
        assertTrue(settings.isMeteredDownloadAllowed());
        assertFalse(PreferenceUtils.getPreferences(settings.context).getBoolean("KEY_AUTO_DELETE", true));
        assertFalse(PreferenceUtils.getPreferences(settings.context).getBoolean("KEY_PLAYER_AUTO_PLAY", true));
        assertTrue(PreferenceUtils.getPreferences(settings.context).getBoolean("KEY_PLAYER_SKIP_SILENCE", false));

        // The restarted activity shows the settings again, with the stored states.
        controller.recreate();
        // recreate builds a new activity instance, so the reference is fetched again before any
        // view is looked up.
        activity = controller.get();
        ProgramStartTest.settle(activity, 3000);
        // Seeing AppSettingsFragment again shows that the navigation state survived the
        // recreation.
        assertTrue(shown(activity, new ArrayList<>()).contains("AppSettingsFragment"));
        for (int row : rows) {
            boolean checked = switchOf(activity, row).isChecked();
            // After the flips only skip silence is checked, so each row's expected state is
            // whether it is that row. The resource entry name makes a failure name the row.
            assertEquals("row " + activity.getResources().getResourceEntryName(row), row == R.id.settings_item_skip_silence, checked);
        }

        // The imprint row opens its page in the web view, with the page's address and title.
        activity.findViewById(R.id.settings_item_imprint).performClick();
        // Robolectric records the started intent instead of starting the activity, so the test
        // builds WebViewActivity itself from that recorded intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        List<String> webTexts = new ArrayList<>();
        ProgramStartTest.texts(web.getWindow().getDecorView(), webTexts);
        System.out.println("Web view texts: " + webTexts + ", url " + shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(webTexts.toString(), webTexts.contains("Imprint"));
        // The page's address travels as the url extra, and the shadow WebView reports it as the
        // last loaded url.
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Without an address the web view closes at once.
        Activity empty = Robolectric.buildActivity(WebViewActivity.class, new Intent(activity, WebViewActivity.class)).setup().get();
        // An intent without the url extra makes the activity finish during setup, which
        // isFinishing reports.
        assertTrue(empty.isFinishing());
    }

    /** The podcast tab's menu icon opens the settings in that tab too (its graph's settings destination). */
    @Test
    public void podcastTabsMenuIconOpensTheSettings() throws Exception {
        Activity activity = launch(5000);
        BottomNavigationView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        bar.setSelectedItemId(R.id.menu_main_podcast);
        ProgramStartTest.settle(activity, 3000);
        openSettings(activity);
        List<String> texts = new ArrayList<>();
        assertTrue(shown(activity, texts).contains("AppSettingsFragment"));
        assertTrue(texts.toString(), texts.contains("Stream over Wi-Fi only"));
        // The bottom bar still selecting the podcast tab shows that the settings opened inside
        // that tab rather than switching back to the station tab.
        assertEquals(R.id.menu_main_podcast, bar.getSelectedItemId());
    }
}
