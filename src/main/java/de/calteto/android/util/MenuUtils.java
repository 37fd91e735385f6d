/*
 * Handles option-menu selections shared by several screens. Search is tracked and then opens the
 * search screen. The about, terms, privacy and feedback items open InfoActivity with an info_tag
 * extra and an isFirstTime flag. Terms and privacy also pass a page URL, built by formatting a
 * string resource with the web base URL.
 */
package de.calteto.android.util;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import de.calteto.android.R;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;

public final class MenuUtils {

    public static boolean onOptionsItemSelected(final Context context, MenuItem item, Tracker tracker) {

        // isFirstTime is true only when the menu belongs to LaunchActivity, the onboarding screen,
        // so InfoActivity can adapt to that context.
        boolean isOnBoardingScreens = context instanceof LaunchActivity;

        switch (item.getItemId()) {
            case R.id.action_start_search:
                tracker.trackButton(ButtonEvent.SEARCH);
                context.startActivity(new Intent(context, SearchActivity.class));
                return true;
            case R.id.menuItem_about:
                Intent aboutIntent = new Intent(context, InfoActivity.class);
                aboutIntent.putExtra("info_tag", "about_info_tag");
                aboutIntent.putExtra("isFirstTime", isOnBoardingScreens);
                context.startActivity(aboutIntent);
                return true;
            case R.id.menuItem_terms_and_conditions:
                Intent termsAndConditionsIntent = new Intent(context, InfoActivity.class);
                termsAndConditionsIntent.putExtra("info_tag", "terms_info_tag");
                // terms_and_conditions_url is a format string, and web_baseUrl is filled into its
                // placeholder to produce the full page URL.
                termsAndConditionsIntent.putExtra("url_info_key", context.getResources().getString(R.string.terms_and_conditions_url, context.getString(R.string.web_baseUrl)));
                termsAndConditionsIntent.putExtra("isFirstTime", isOnBoardingScreens);
                context.startActivity(termsAndConditionsIntent);
                return true;
            case R.id.menuItem_privacy_policy:
                Intent privacyIntent = new Intent(context, InfoActivity.class);
                privacyIntent.putExtra("info_tag", "privacy_info_tag");
                privacyIntent.putExtra("url_info_key", context.getResources().getString(R.string.privacy_url, context.getString(R.string.web_baseUrl)));
                privacyIntent.putExtra("isFirstTime", isOnBoardingScreens);
                context.startActivity(privacyIntent);
                return true;
            case R.id.menuItem_feedback_and_faq:
                Intent contactIntent = new Intent(context, InfoActivity.class);
                contactIntent.putExtra("info_tag", "feedback_info_tag");
                contactIntent.putExtra("isFirstTime", isOnBoardingScreens);
                context.startActivity(contactIntent);
                return true;

        }
        // Unmatched item ids also return true, so the caller treats every selection as consumed
        // and never passes it on to super.
        return true;
    }
}
