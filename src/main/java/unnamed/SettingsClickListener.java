/*
 * Dispatches clicks on settings entries, with the action byte given at construction picking what
 * the fragment does. Action 0 starts registration through the activity callback and logs an
 * analytics tap, and action 1 opens an email chooser with debug details. Actions 15 to 17 and
 * every unmatched value open WebViewActivity with a "url" and a "title" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.calteto.android.appbase.ui.activities.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SettingsClickListener implements View.OnClickListener {
    public final byte action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, byte b) {
        this.action = b;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                BasePlayerActivity userActionCallback = settingsFragment.userActionCallback;
                // When the callback is unset, throwUninitialized reports it, and the throw null
                // after it makes sure the case ends with an exception even if that call returns,
                // so control never falls into case 1.
                if (userActionCallback != null) {
                    userActionCallback.onRegister();
                    // getContext, unlike requireContext in the later cases, returns null rather
                    // than throwing when the fragment is detached, and that value goes to logEvent
                    // as is.
                    Context trackingContext = settingsFragment.getContext();
                    PrimeLayerBuyType primeLayerBuyType = PrimeLayerBuyType.ACCOUNT_SIGN_UP_NOW;
                    Log2 logger2 = Log2.logger;
                    logger2.log("[%s] called with: %s", "trackButtonPressed", Arrays.toString(new Object[]{primeLayerBuyType}));
                    Bundle bundle = new Bundle();
                    // The "tap_button" event carries a "button_name" taken from
                    // AnalyticsTracker.nameOf for ACCOUNT_SIGN_UP_NOW.
                    bundle.putString("button_name", AnalyticsTracker.nameOf(primeLayerBuyType));
                    AnalyticsTracker.logEvent(trackingContext, "tap_button", bundle);
                    return;
                }
                PayloadUtils.throwUninitialized("userActionCallback");
                throw null;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                Log2 logger22 = Log2.logger;
                logger22.log("onFeedbackClicked() called");
                // The current user state is read at click time and fed into the email body.
                UserState itemCallback2 = settingsFragment2.userAuthController.getUserState();
                Intent intent = new Intent("android.intent.action.SENDTO");
                String screenName = settingsFragment2.getScreenName();
                String string = settingsFragment2.getString(2132018077);
                String debugInfo = settingsFragment2.buildDebugInfo(itemCallback2);
                // Each part is passed through Uri.encode so spaces, '&' and '?' inside the
                // recipient, subject or body can't split the mailto query; a subject "A & B"
                // becomes "A%20%26%20B".
                intent.setData(Uri.parse("mailto:" + Uri.encode(screenName) + "?subject=" + Uri.encode(string) + "&body=" + Uri.encode(debugInfo)));
                // The chooser lets the user pick the mail app, and its title comes from a string
                // resource.
                settingsFragment2.startActivity(Intent.createChooser(intent, settingsFragment2.getString(2132018078)));
                return;
            // Cases 2 to 14 (the Utiq manage page, the prime text link and the debug items) wait in
            // SettingsDebugClickCases.java with the debug section.
            case 15:
                SettingsFragment settingsFragment16 = this.fragment;
                Log2.logger.log("onImprintClicked() called");
                String imprintUrl = settingsFragment16.getString(2132017592);
                String string7 = settingsFragment16.getString(2132017591);
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the page opens only from an attached fragment.
                Context requireContext3 = settingsFragment16.requireContext();
                Intent webViewIntent2 = new Intent(requireContext3, WebViewActivity.class);
                // The same two keys, "url" and "title", carry the address and heading in cases 16
                // and 17 and in the default.
                webViewIntent2.putExtra("url", imprintUrl);
                webViewIntent2.putExtra("title", string7);
                settingsFragment16.startActivity(webViewIntent2);
                return;
            case 16:
                SettingsFragment settingsFragment17 = this.fragment;
                Log2.logger.log("onTermsClicked() called");
                String termsUrl = settingsFragment17.getString(2132018185);
                String string8 = settingsFragment17.getString(2132018184);
                Context requireContext4 = settingsFragment17.requireContext();
                Intent webViewIntent3 = new Intent(requireContext4, WebViewActivity.class);
                webViewIntent3.putExtra("url", termsUrl);
                webViewIntent3.putExtra("title", string8);
                settingsFragment17.startActivity(webViewIntent3);
                return;
            case 17:
                SettingsFragment settingsFragment18 = this.fragment;
                Log2.logger.log("onPrivacyPolicyClicked() called");
                String string9 = settingsFragment18.getString(2132018006);
                String string10 = settingsFragment18.getString(2132018005);
                Context requireContext5 = settingsFragment18.requireContext();
                Intent webViewIntent4 = new Intent(requireContext5, WebViewActivity.class);
                webViewIntent4.putExtra("url", string9);
                webViewIntent4.putExtra("title", string10);
                settingsFragment18.startActivity(webViewIntent4);
                return;
            // Any action not matched above lands here and opens the help center URL, which comes
            // from configuration through JsonHelper rather than from a string resource.
            default:
                SettingsFragment settingsFragment19 = this.fragment;
                Log2.logger.log("onFaqClicked() called");
                String str5 = JsonHelper.getSafeString2(ConfigKey.URL_HELPCENTER);
                String string11 = settingsFragment19.getString(2132017530);
                Context requireContext6 = settingsFragment19.requireContext();
                Intent webViewIntent5 = new Intent(requireContext6, WebViewActivity.class);
                webViewIntent5.putExtra("url", str5);
                webViewIntent5.putExtra("title", string11);
                settingsFragment19.startActivity(webViewIntent5);
                return;
        }
    }
}
