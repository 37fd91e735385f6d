/*
 * Handles one of two buttons on the account-deletion screen, chosen by the byte given at
 * construction. Action 0 opens a chooser for a mailto link filled with the support address, a
 * subject and a body that embeds the user's email. Any other value runs the fragment's back
 * handling. Both paths then log the press and send a tap_button analytics event naming the button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.ui.fragment.settings.AccountDeleteFragment;
import de.calteto.android.appbase.ui.views.buttons.RadioNetButton;

import java.util.Arrays;

public final class AccountDeleteClickListener implements View.OnClickListener {

    /**
     * Value 0 selects the email branch; every other value, including negative bytes, falls to the
     * back branch.
     */
    public final byte action;
    public final AccountDeleteFragment fragment;

    public AccountDeleteClickListener(AccountDeleteFragment accountDeleteFragment, byte b) {
        this.action = b;
        this.fragment = accountDeleteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte action = this.action;
        AccountDeleteFragment accountDeleteFragment = this.fragment;
        switch (action) {
            case 0:
                accountDeleteFragment.getString(R.string.about_email_body_account_deletion);
                Intent intent = new Intent("android.intent.action.SENDTO");
                String address = accountDeleteFragment.getString(R.string.about_email_address_info);
                address.getClass();
                String encode = Uri.encode(address);
                String subject = accountDeleteFragment.getString(R.string.about_email_subject_account_deletion);
                Object value = accountDeleteFragment.emailLazy.getValue();
                // Each part is percent-encoded with Uri.encode so that characters such as &, ? or
                // spaces in the text cannot break the mailto query; a subject such as "Delete
                // account" becomes "Delete%20account".
                Object[] formatArgs = {encode, Uri.encode(subject), Uri.encode(accountDeleteFragment.getString(R.string.about_email_body_account_deletion, (String) value))};
                // Arrays.copyOf only hands a copy of the three encoded parts to the varargs format
                // call, filling address, subject and body in that order.
                Uri parse = Uri.parse(String.format("mailto:%s?subject=%s&body=%s", Arrays.copyOf(formatArgs, formatArgs.length)));
                parse.getClass();
                intent.setData(parse);
                // SENDTO with mailto data limits the choice to apps that handle that scheme, and
                // the chooser lets the user pick one of them.
                accountDeleteFragment.startActivity(Intent.createChooser(intent, accountDeleteFragment.getString(R.string.about_email_choser_account_deletion)));
                Context context = accountDeleteFragment.getContext();
                // The button type reaches analytics as button_name through buttonNameOf; the log
                // line only records the call.
                PrimeLayerBuyType buttonType = PrimeLayerBuyType.ACCOUNT_DELETE_SUPPORT;
                Object[] logArgs = {"trackButtonPressed", Arrays.toString(new Object[]{buttonType})};
                Log2.LOGGER.log("[%s] called with: %s", logArgs);
                Bundle bundle = new Bundle();
                bundle.putString("button_name", AnalyticsTracker.buttonNameOf(buttonType));
                AnalyticsTracker.sendEvent(context, "tap_button", bundle);
                return;
            // Reached for any action other than 0.
            default:
                FragmentBinding fragmentBinding = accountDeleteFragment.binding;
                fragmentBinding.getClass();
                // The binding's back button is passed to the fragment's own back handler, so this
                // branch acts like a press on that button.
                accountDeleteFragment.onBackButtonClicked((RadioNetButton) fragmentBinding.backButton);
                Context backContext = accountDeleteFragment.getContext();
                PrimeLayerBuyType backButtonType = PrimeLayerBuyType.ACCOUNT_DELETE_BACK;
                Object[] backLogArgs = {"trackButtonPressed", Arrays.toString(new Object[]{backButtonType})};
                Log2.LOGGER.log("[%s] called with: %s", backLogArgs);
                Bundle backBundle = new Bundle();
                backBundle.putString("button_name", AnalyticsTracker.buttonNameOf(backButtonType));
                AnalyticsTracker.sendEvent(backContext, "tap_button", backBundle);
                return;
        }
    }
}
