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
import java.util.ArrayList;
import java.util.List;
import net.openid.appauth.AuthorizationRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.UserAuthController;
import unnamed.UserState;

/**
 * Issue 14: the settings' account item starts the sign-up on the sign-in server's pages (AppAuth).
 * Nobody can sign in at the stand-in, so the pages come back without an account: the sign-in ends,
 * the user stays signed out and the account item offers the sign-up again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTestBase {
    @Test
    public void signUpFailsAndTheAccountStaysSignedOut() throws Exception {
        Activity activity = launch(5000);
        SettingsTest.openSettings(activity);
        List<String> texts = new ArrayList<>();
        SettingsTest.shown(activity, texts);
        assertTrue(texts.toString(), texts.contains("Create an account"));

        // The device has a browser, which shows the sign-in server's pages.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
        PackageInfo browserPackage = new PackageInfo();
        browserPackage.packageName = "org.example.browser";
        browserPackage.signatures = new Signature[] {new Signature("00")};
        shadowOf(activity.getPackageManager()).installPackage(browserPackage);

        activity.findViewById(R.id.settings_account_item).performClick();
        Intent pages = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("Sign-in pages: " + pages);
        UserAuthController auth = ((AppApplication) activity.getApplication()).component.userAuthControllerProvider.get();
        assertTrue(auth.getAuthInProgress());

        // Nobody can sign in at the stand-in: the pages are left without an account.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(pages.getStringExtra("authRequest"));
        System.out.println("Authorization endpoint: " + request.configuration.authorizationEndpoint);
        shadowOf(activity).receiveResult(pages, Activity.RESULT_CANCELED, null);
        ProgramStartTest.settle(activity, 5000);

        texts = new ArrayList<>();
        SettingsTest.shown(activity, texts);
        assertTrue(auth.getUserState() instanceof UserState.Unknown);
        assertEquals(false, auth.getAuthInProgress());
        assertTrue(texts.toString(), texts.contains("Create an account"));
    }
}
