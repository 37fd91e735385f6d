/*
 * Handles the activity result of a dialog launched from ProxyBillingActivityV2 and finishes that
 * activity afterwards. The kind byte selects the dialog. Kind 0 is the external offer dialog and
 * forwards to the activity's ResultReceiver R, while every other kind is the billing program info
 * dialog and forwards to U. Both branches parse a billing response code from the result Intent,
 * send it with the Intent's extras to the receiver if one is set, and log a warning unless the
 * dialog succeeded.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class ProxyBillingResultListener implements ResultCallback {
    public final byte kind;
    public final ProxyBillingActivityV2 activity;

    public ProxyBillingResultListener(ProxyBillingActivityV2 proxyBillingActivityV2, byte b) {
        this.kind = b;
        this.activity = proxyBillingActivityV2;
    }

    @Override
    public final void onResult(Object obj) {
        // Stays null when the result carries no Intent, so the receiver then gets the code with no
        // extras.
        Bundle bundle = null;
        switch (this.kind) {
            case 0:
                ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
                ActivityResult activityResult = (ActivityResult) obj;
                Intent data = activityResult.getData();
                // The response code comes from BillingHelper.parseResult on the Intent, separately
                // from the activity result code.
                int billingResponseCode = BillingHelper.parseResult("ProxyBillingActivityV2", data).responseCode;
                ResultReceiver resultReceiver = proxyBillingActivityV2.R;
                if (resultReceiver != null) {
                    if (data != null) {
                        bundle = data.getExtras();
                    }
                    resultReceiver.send(billingResponseCode, bundle);
                }
                // -1 is Activity.RESULT_OK, so the warning is skipped only for an OK result with
                // response code 0. For example, a cancelled result (0) with response code 0 still
                // logs.
                if (activityResult.getResultCode() != -1 || billingResponseCode != 0) {
                    BillingHelper.logWarning("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + activityResult.getResultCode() + " and billing's responseCode: " + billingResponseCode);
                }
                // The activity finishes whether or not a receiver was set or a warning was logged.
                proxyBillingActivityV2.finish();
                return;
            default:
                ProxyBillingActivityV2 proxyBillingActivityV22 = this.activity;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intent data2 = activityResult2.getData();
                int billingResponseCode2 = BillingHelper.parseResult("ProxyBillingActivityV2", data2).responseCode;
                ResultReceiver resultReceiver2 = proxyBillingActivityV22.U;
                if (resultReceiver2 != null) {
                    if (data2 != null) {
                        bundle = data2.getExtras();
                    }
                    resultReceiver2.send(billingResponseCode2, bundle);
                }
                if (activityResult2.getResultCode() != -1 || billingResponseCode2 != 0) {
                    BillingHelper.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + activityResult2.getResultCode() + " and billing's responseCode: " + billingResponseCode2);
                }
                // Same ending as the first branch: the activity finishes after forwarding and any
                // warning.
                proxyBillingActivityV22.finish();
                return;
        }
    }
}
