package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import com.google.android.material.navigation.NavigationBarView;
import de.calteto.android.appbase.ui.activities.DeferredActivity;
import de.calteto.android.ui.AppActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import unnamed.BaseMainActivity;

/**
 * Issue 15: a link as Android delivers it (the manifest's filter picks DeferredActivity, which hands it to
 * AppActivity's DeepLinkHandler) opens its screen, from a cold start and in the running app; a link that the
 * code does not know leaves the screen as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest extends AppTestBase {
    /** Each link form that DeepLinkHandler handles, with what its screen shows (texts, fragments or activities). */
    static final String[][] LINKS = {
            {"radiode://station/alsterwelle", "StationDetailFragment", "Pop and rock for the port city"},
            {"rdefreeapp://www.radio.example/p/technik-kompakt", "PodcastDetailFragment", "Technik Kompakt"},
            {"rdefreeapp://radio.example/e/tk-001", "EpisodeDetailFragment", "Back to 1971"},
            {"radiode://go_to_page/stations_genre.Classical", "StationsByTagFullListFragment", "Donau Klassik"},
            {"radiode://go_to_page/podcasts", "PodcastHost", "Podcasts"},
            {"radiode://go_to_page/prime", "de.calteto.android.appbase.ui.activities.PrimeActivity"},
            {"rdefreeapp://radio.example/action/account_login", "net.openid.appauth.AuthorizationManagementActivity"},
    };

    /** The link as Android delivers it: the activity whose filter matches starts, and the intent it starts next. */
    static Intent deliver(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(link, DeferredActivity.class.getName(), target.activityInfo.name);
        Activity deferred = Robolectric.buildActivity(DeferredActivity.class, view.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        assertTrue(deferred.isFinishing());
        Intent next = shadowOf(deferred).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What the activity shows now: texts, visible fragments and the activities it started. */
    static List<String> shown(Activity activity) {
        List<String> shown = PodcastDetailTest.shown(activity);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) shown.add(started.getComponent().getClassName());
        }
        System.out.println("Started: " + shown);
        return shown;
    }

    /** The device has a browser, which shows the sign-in server's pages of the account link (as in AccountTest). */
    @Before
    public void installBrowser() {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addResolveInfoForIntent(browse, browser);
        PackageInfo browserPackage = new PackageInfo();
        browserPackage.packageName = "org.example.browser";
        browserPackage.signatures = new Signature[] {new Signature("00")};
        packages.installPackage(browserPackage);
    }

    static void check(String[] link, List<String> shown) {
        for (int i = 1; i < link.length; i++) assertTrue(link[0] + ": " + shown, shown.contains(link[i]));
    }

    @Test
    public void eachLinkOpensItsScreenFromAColdStart() throws Exception {
        for (String[] link : LINKS) {
            System.out.println("Link: " + link[0]);
            ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, deliver(link[0])).setup();
            ProgramStartTest.settle(app.get(), 5000);
            check(link, shown(app.get()));
            app.pause().stop().destroy();
            // The work that the end posts runs, so that no later test finds it (Compose's apply notifications).
            ProgramStartTest.settle(app.get(), 500);
        }
    }

    @Test
    public void eachLinkOpensItsScreenInTheRunningApp() throws Exception {
        Activity activity = launch(5000);
        for (String[] link : LINKS) {
            System.out.println("Link: " + link[0]);
            ((BaseMainActivity) activity).onNewIntent(deliver(link[0]));
            ProgramStartTest.settle(activity, 4000);
            check(link, shown(activity));
        }
    }

    @Test
    public void unknownLinksLeaveTheScreen() throws Exception {
        Activity activity = launch(5000);
        NavigationBarView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), NavigationBarView.class);
        for (String link : new String[] {"rdefreeapp://radio.example/x/alsterwelle", "radiode://go_to_page/nowhere"}) {
            ((BaseMainActivity) activity).onNewIntent(deliver(link));
            ProgramStartTest.settle(activity, 2000);
            List<String> shown = shown(activity);
            assertTrue(link + ": " + shown, shown.contains("StationHost") && shown.contains("Alsterwelle"));
            assertEquals(bar.getMenu().getItem(0).getItemId(), bar.getSelectedItemId());
        }
        // A station that the server does not know opens its detail, which has nothing to show.
        ((BaseMainActivity) activity).onNewIntent(deliver("radiode://station/no-such-station"));
        ProgramStartTest.settle(activity, 4000);
        List<String> shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("StationDetailFragment"));
    }
}
