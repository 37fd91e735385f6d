/*
 * Builds and shows two modal alert dialogs: a one-button notice about a station, and a
 * three-choice prompt asking the user to rate the app. Each dialog is shown only when the
 * context's activity is not finishing. The rating prompt keeps its dialog in a static field, so
 * the click listener, which is created before the dialog exists, can dismiss it later. Each rating
 * choice reports a result string to the session provider, and "YES" also opens the store page for
 * the app's own package.
 */
package de.calteto.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.content.SessionProvider;

public class DialogUtils {
    public static final String MARKET_GOOGLE_URL = "market://details?id=%s";
    /**
     * Holds the rating dialog. It is assigned just before the dialog is shown and set back to null
     * by the button listener after dismissal, and every listener built by showRateThisAppDialog
     * reads this same field.
     */
    static Dialog dialog;

    /**
     * Puts the message in a plain TextView, centred and padded, instead of using setMessage. The
     * OK listener is empty because an AlertDialog button click already dismisses the dialog.
     */
    public static void showErrorDialogBlackListedStation(final Context con) {
        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(con);
        TextView myMsg = new TextView(con);
        SpannableStringBuilder str = new SpannableStringBuilder(con.getString(R.string.rde_msg_error_blacklist_station));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setText(str);
        myMsg.setPadding(50, 40, 50, 40);
        myMsg.setTextSize(17f);
        popupBuilder.setView(myMsg);
        popupBuilder.setPositiveButton(con.getString(R.string.rde_btn_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        // Showing a dialog on a finishing activity's window can fail, so in that case the dialog
        // is built but never displayed.
        if (con != null && !((Activity) con).isFinishing()) {
            popupBuilder.create().show();
        }
    }

    public static void showRateThisAppDialog(final Context con, final SessionProvider sessionProvider, String rtaText) {
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Whitespace-only or empty text falls back to the rta_text resource. A null rtaText throws
        // here at trim.
        if (rtaText.trim().isEmpty()) {
            rtaText = con.getString(R.string.rta_text);
        }

        final View dialoglayout = inflater.inflate(R.layout.dialog_rate_this_app, null);
        // One listener serves all three buttons and chooses its action by view id. After any of
        // the three choices it closes the shared dialog.
        View.OnClickListener lis = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bYes:
                        sessionProvider.sendRateThisAppResult("YES");
                        // Tries the market: scheme first. If no installed activity handles it, the
                        // web store URL for the same package is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + con.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            con.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "http://play.google.com/store/apps/details?id=" + con.getPackageName())));
                        }

                        break;
                    case R.id.bLater:
                        sessionProvider.sendRateThisAppResult("LATER");
                        break;
                    case R.id.bNo:
                        sessionProvider.sendRateThisAppResult("NO");
                        break;
                    default:
                        break;
                }
                // The null and isShowing check keeps a second click, or a dialog that was never
                // shown, from failing. Clearing the field releases the dialog once it is
                // dismissed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };

        dialoglayout.findViewById(R.id.bYes).setOnClickListener(lis);
        dialoglayout.findViewById(R.id.bNo).setOnClickListener(lis);
        dialoglayout.findViewById(R.id.bLater).setOnClickListener(lis);

        TextView tvRateThisAppText = ((TextView) dialoglayout.findViewById(R.id.tvRateThisAppText));
        tvRateThisAppText.setText(rtaText);

        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        // Back presses and outside touches do not close the prompt, so it closes only through one
        // of the three buttons, and each of them reports a result.
        builder.setCancelable(false);
        builder.setView(dialoglayout);
        // The field is assigned before show(), because the listener finds the dialog only through
        // it.
        dialog = builder.create();
        if (con != null && !((Activity) con).isFinishing()) {
            dialog.show();
        }
    }
}
