/*
 * Handles taps on the two buttons of the account success sheet, with one listener class serving
 * both and the variant byte choosing the branch. Variant 0 first reports confirmation to the
 * sheet's interaction listener. Both branches then log the call, send a tap_button analytics event
 * whose button_name comes from a buy type, and dismiss the sheet.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 takes the sign-up-now path and any other value takes the
     * sign-up-later path.
     */
    public final byte variant;
    public final AccountPrimeSuccessSheet sheet;

    public BottomSheetClickListener(AccountPrimeSuccessSheet sheet, byte variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte variant = this.variant;
        AccountPrimeSuccessSheet sheet = this.sheet;
        switch (variant) {
            case 0:
                {
                    // The listener must be set on the sheet before a click; when it is null the
                    // branch ends by throwing, so no event is sent and the sheet stays open.
                    BottomSheetInteraction listener = sheet.listener;
                    if (listener == null) {
                        PayloadUtils.throwUninitialized("bottomSheetInteraction");
                        throw null;
                    }
                    // Confirmation is reported before tracking and dismissal, so the listener runs
                    // while the sheet is still shown.
                    listener.onConfirm();
                    Context context = sheet.getContext();
                    Object[] objects = new Object[2];
                    objects[0] = "trackButtonPressed";
                    Object[] args = new Object[1];
                    PrimeLayerBuyType buyType = PrimeLayerBuyType.ACCOUNT_SIGN_UP_NOW;
                    args[0] = buyType;
                    Logger2 logger = Log2.instance;
                    (objects[1] = Arrays.toString(args)).getClass();
                    logger.log("[%s] called with: %s", objects);
                    ArrayList items = AnalyticsTracker.trackers;
                    Bundle bundle = new Bundle();
                    // The bundle carries only the button name derived from the buy type, and the
                    // event name is always tap_button.
                    bundle.putString("button_name", AnalyticsTracker.getButtonName(buyType));
                    AnalyticsTracker.logEvent(context, "tap_button", bundle);
                    // Dismissal comes last, after the analytics event has been handed off with the
                    // sheet's context.
                    sheet.dismiss();
                    return;
                }
            // Every non-zero variant comes here; it skips the interaction listener and only
            // records the sign-up-later tap before dismissing.
            default:
                {
                    Context context = sheet.getContext();
                    Object[] objects = new Object[2];
                    objects[0] = "trackButtonPressed";
                    Object[] args = new Object[1];
                    PrimeLayerBuyType buyType = PrimeLayerBuyType.ACCOUNT_SIGN_UP_LATER;
                    args[0] = buyType;
                    Logger2 logger = Log2.instance;
                    (objects[1] = Arrays.toString(args)).getClass();
                    logger.log("[%s] called with: %s", objects);
                    ArrayList items = AnalyticsTracker.trackers;
                    Bundle bundle = new Bundle();
                    bundle.putString("button_name", AnalyticsTracker.getButtonName(buyType));
                    AnalyticsTracker.logEvent(context, "tap_button", bundle);
                    sheet.dismiss();
                    return;
                }
        }
    }
}
