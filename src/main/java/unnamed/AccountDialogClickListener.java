/*
 * Handles taps on account-settings rows, with the branch fixed by the actionType byte given at
 * construction. Cases 0 and 1 open the fragment's authentication dialog for the account's
 * procedure type, for the password and e-mail actions. Case 2 handles deletion: it shows a dialog
 * or opens the delete-account screen, depending on the subscription state. Case 3 either opens the
 * store or explains where the subscription is managed, and any other value first fetches an ad ID
 * and then continues through SwitchedAction. Each branch reads the shared fragment and payload,
 * writes a "[name] called with: args" line to AppLogger.tree and sends an analytics event.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;
import de.calteto.android.base.models.SubscriptionStoreType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class AccountDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 3 each have their own case, and any other value falls
     * through to the default ad-ID path.
     */
    public final byte actionType;
    /**
     * Cases 0, 1 and 2, and case 3 when the item is not active, cast this to
     * PrimeLayerAccountData, so those uses need that concrete type or a ClassCastException is
     * thrown.
     */
    public final ItemCallback2 payload;
    public final SettingsFragment fragment;

    /**
     * Lets the caller pick any branch, including values outside 0 to 3 that reach the default
     * case.
     */
    public AccountDialogClickListener(SettingsFragment settingsFragment, ItemCallback2 itemCallback2, byte actionType) {
        this.actionType = actionType;
        this.fragment = settingsFragment;
        this.payload = itemCallback2;
    }

    /**
     * Always builds the subscription-management listener (case 3).
     */
    public AccountDialogClickListener(SettingsFragment fragment, ItemCallback2 payload) {
        this.actionType = (byte) 3;
        this.payload = payload;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                PrimeLayerAccountData primeLayerAccountData = (PrimeLayerAccountData) this.payload;
                SettingsFragment settingsFragment = this.fragment;
                // The callback gets code 1 here and code 0 in the e-mail case, which is how
                // AuthCallback tells the two flows apart.
                settingsFragment.showAuthProcedureDialog(primeLayerAccountData.getProcedureType(), new AuthCallback(settingsFragment, (byte) 1));
                Context context = settingsFragment.getContext();
                // The log line receives the method label and the Arrays.toString form of a
                // one-element array holding the button, so it reads "[trackButtonPressed] called
                // with: [" followed by the button and "]".
                Object[] logArgs = new Object[2];
                logArgs[0] = "trackButtonPressed";
                Object[] buttonParams = new Object[1];
                PrimeLayerBuyType button = PrimeLayerBuyType.ACCOUNT_CHANGE_PASSWORD;
                buttonParams[0] = button;
                LogTree tree = AppLogger.tree;
                logArgs[1] = Arrays.toString(buttonParams);
                tree.log("[%s] called with: %s", logArgs);
                ArrayList entries = AnalyticsTracker.entries;
                // The analytics event is always "tap_button", with the button's mapped name under
                // "button_name".
                Bundle bundle2 = new Bundle();
                bundle2.putString("button_name", AnalyticsTracker.buttonName(button));
                AnalyticsTracker.logEvent(context, "tap_button", bundle2);
                return;
            case 1:
                PrimeLayerAccountData primeLayerAccountData2 = (PrimeLayerAccountData) this.payload;
                SettingsFragment settingsFragment2 = this.fragment;
                // Same flow as case 0 but for the e-mail action, with callback code 0.
                settingsFragment2.showAuthProcedureDialog(primeLayerAccountData2.getProcedureType(), new AuthCallback(settingsFragment2, (byte) 0));
                Context context2 = settingsFragment2.getContext();
                Object[] logArgs2 = new Object[2];
                logArgs2[0] = "trackButtonPressed";
                Object[] buttonParams2 = new Object[1];
                PrimeLayerBuyType button2 = PrimeLayerBuyType.ACCOUNT_CHANGE_MAIL;
                buttonParams2[0] = button2;
                LogTree tree2 = AppLogger.tree;
                logArgs2[1] = Arrays.toString(buttonParams2);
                tree2.log("[%s] called with: %s", logArgs2);
                ArrayList entries2 = AnalyticsTracker.entries;
                Bundle bundle3 = new Bundle();
                bundle3.putString("button_name", AnalyticsTracker.buttonName(button2));
                AnalyticsTracker.logEvent(context2, "tap_button", bundle3);
                return;
            case 2:
                PrimeLayerAccountData primeLayerAccountData3 = (PrimeLayerAccountData) this.payload;
                SettingsFragment settingsFragment3 = this.fragment;
                // Active is checked before expired, so an account that reports both gets the
                // two-action dialog and never reaches the expired branch.
                boolean isActive = primeLayerAccountData3.isActive();
                SubscriptionTrack deleteTrack = SubscriptionTrack.SUBSCRIPTION_DELETE_ACTIVE;
                if (isActive) {
                    int dialogId = UiConstants.DIALOG_ID;
                    // An active subscription gets a dialog with two actions; requireNonNull makes
                    // a null string resource fail with NullPointerException instead of building an
                    // empty action.
                    MediaControllerCallback.showDialogFromFragment(settingsFragment3, SimpleDialogType.SETTINGS_GOOGLE, settingsFragment3.getString(2132018075), settingsFragment3.getString(2132018074), new DialogAction(Objects.requireNonNull(settingsFragment3.getString(2132018056)), false, 2, null), new DialogAction(Objects.requireNonNull(settingsFragment3.getString(2132018331)), false, 2, null));
                    Context dialogContext = settingsFragment3.getContext();
                    Object[] dialogLogArgs = new Object[2];
                    dialogLogArgs[0] = "trackViewDialog";
                    Object[] dialogParams = {deleteTrack};
                    LogTree dialogTree = AppLogger.tree;
                    dialogLogArgs[1] = Arrays.toString(dialogParams);
                    dialogTree.log("[%s] called with: %s", dialogLogArgs);
                    ArrayList dialogEntries = AnalyticsTracker.entries;
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putString("dialog_name", "active_subscription");
                    AnalyticsTracker.logEvent(dialogContext, "view_dialog", dialogBundle);
                } else if (primeLayerAccountData3.isExpired()) {
                    int dialogId = UiConstants.DIALOG_ID;
                    // An expired subscription gets an informative dialog with only an OK action
                    // and no second action.
                    MediaControllerCallback.showDialogFromFragment(settingsFragment3, SimpleDialogType.INFORMATIVE, settingsFragment3.getString(2132018075), settingsFragment3.getString(2132018074), new DialogAction(Objects.requireNonNull(settingsFragment3.getString(android.R.string.ok)), false, 2, null), null);
                    Context dialogContext = settingsFragment3.getContext();
                    Object[] dialogLogArgs = new Object[2];
                    dialogLogArgs[0] = "trackViewDialog";
                    Object[] dialogParams = {deleteTrack};
                    LogTree dialogTree = AppLogger.tree;
                    dialogLogArgs[1] = Arrays.toString(dialogParams);
                    dialogTree.log("[%s] called with: %s", dialogLogArgs);
                    ArrayList dialogEntries = AnalyticsTracker.entries;
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putString("dialog_name", "active_subscription");
                    AnalyticsTracker.logEvent(dialogContext, "view_dialog", dialogBundle);
                } else {
                    // Only an account that is neither active nor expired reaches the delete
                    // screen, with the account e-mail passed under BUNDLE_KEY_EMAIL.
                    View view2 = settingsFragment3.getView();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("BUNDLE_KEY_EMAIL", primeLayerAccountData3.account.getEmail());
                    PlaybackTracking.navigateTo(view2, R.id.action_nav_settings_to_nav_settings_delete_account, bundle4, 4);
                }
                // The ACCOUNT_DELETE tap is logged after whichever of the three branches ran, so
                // it is recorded even when only a dialog was shown.
                Context context3 = settingsFragment3.getContext();
                Object[] logArgs3 = new Object[2];
                logArgs3[0] = "trackButtonPressed";
                Object[] buttonParams3 = new Object[1];
                PrimeLayerBuyType button3 = PrimeLayerBuyType.ACCOUNT_DELETE;
                buttonParams3[0] = button3;
                LogTree tree3 = AppLogger.tree;
                logArgs3[1] = Arrays.toString(buttonParams3);
                tree3.log("[%s] called with: %s", logArgs3);
                ArrayList entries3 = AnalyticsTracker.entries;
                Bundle bundle6 = new Bundle();
                bundle6.putString("button_name", AnalyticsTracker.buttonName(button3));
                AnalyticsTracker.logEvent(context3, "tap_button", bundle6);
                return;
            case 3:
                SettingsFragment settingsFragment4 = this.fragment;
                ItemCallback2 itemCallback2 = this.payload;
                // An active item goes straight to the store; parentCallbacks must be set by then,
                // otherwise throwUninitialized runs, and if it returns, "throw null" raises a
                // NullPointerException.
                if (itemCallback2.isActive()) {
                    PrimeBannerBaseActivity primeBannerBaseActivity = settingsFragment4.parentCallbacks;
                    if (primeBannerBaseActivity != null) {
                        primeBannerBaseActivity.openPrimeStore();
                        return;
                    } else {
                        PayloadUtils.throwUninitialized("settingsListener");
                        throw null;
                    }
                }
                SubscriptionStoreType storeType = ((PrimeLayerAccountData) itemCallback2).getStoreType();
                // A missing store type logs an error and returns without any dialog or analytics
                // event.
                if (storeType == null) {
                    CoroutineErrors.log("Unknown subscription type");
                    return;
                }
                // The store type's ordinal is looked up in the mapping table; results 1, 2 and 3
                // pick the Apple, web and Google message and track, and any other result logs and
                // returns.
                int i2 = SettingsWhenMappings.$EnumSwitchMapping$2[storeType.ordinal()];
                Pair pair;
                if (i2 == 1) {
                    pair = new Pair(Integer.valueOf(2132018065), SubscriptionTrack.SUBSCRIPTION_MANAGE_NONLOCAL_APPLE);
                } else if (i2 == 2) {
                    pair = new Pair(Integer.valueOf(2132018066), SubscriptionTrack.SUBSCRIPTION_MANAGE_NONLOCAL_WEB);
                } else if (i2 == 3) {
                    pair = new Pair(Integer.valueOf(2132018067), SubscriptionTrack.SUBSCRIPTION_MANAGE_NONLOCAL_GOOGLE);
                } else {
                    CoroutineErrors.log("Unknown subscription type");
                    return;
                }
                // pair.first is the string resource for the dialog body, and pair.second is the
                // track whose eventName becomes the "dialog_name" parameter.
                int intValue = ((Number) pair.first).intValue();
                Object[] logArgs4 = new Object[2];
                logArgs4[0] = "trackViewDialog";
                Object[] dialogParams4 = new Object[1];
                SubscriptionTrack subscriptionTrack = (SubscriptionTrack) pair.second;
                dialogParams4[0] = subscriptionTrack;
                int dialogId4 = UiConstants.DIALOG_ID;
                // The dialog title is fixed and the body text depends on the store, with a single
                // OK action.
                MediaControllerCallback.showDialogFromFragment(settingsFragment4, SimpleDialogType.INFORMATIVE, settingsFragment4.getString(2132018068), settingsFragment4.getString(intValue), new DialogAction(Objects.requireNonNull(settingsFragment4.getString(android.R.string.ok)), false, 2, null), null);
                Context context4 = settingsFragment4.getContext();
                LogTree tree4 = AppLogger.tree;
                logArgs4[1] = Arrays.toString(dialogParams4);
                tree4.log("[%s] called with: %s", logArgs4);
                ArrayList entries4 = AnalyticsTracker.entries;
                Bundle bundle5 = new Bundle();
                bundle5.putString("dialog_name", subscriptionTrack.eventName);
                AnalyticsTracker.logEvent(context4, "view_dialog", bundle5);
                return;
            default:
                // requireContext throws if the fragment is not attached, so this path needs a live
                // fragment; the payload is handed to SwitchedAction (code 3) to use after the ad
                // ID is fetched.
                SettingsFragment settingsFragment5 = this.fragment;
                Context context5 = settingsFragment5.requireContext();
                settingsFragment5.fetchAdjustAdid(context5, new SwitchedAction(settingsFragment5, this.payload, (byte) 3));
                return;
        }
    }
}
