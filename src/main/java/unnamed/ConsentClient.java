/*
 * Turns consent-platform callbacks for one ConsentManager into app state, UI changes and
 * analytics. When the consent view is ready, it goes to the manager's listener while the host
 * activity is alive, and is otherwise dismissed and removed. When the view finishes, the stored
 * reference is cleared. Subscribe and login buttons post a ConsentTask to the handler and log tap
 * events, and every action is returned unchanged. When the flow ends, applyConsent runs on the
 * handler and stores a YES or NO decision for each selected vendor id through ConsentUtils.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sourcepoint.cmplibrary.NativeMessageController;
import com.sourcepoint.cmplibrary.SpClient;
import com.sourcepoint.cmplibrary.SpConsentLib;
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure;
import com.sourcepoint.cmplibrary.data.network.util.CampaignType;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.exposed.ActionType;
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent;
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent;

import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the callbacks which the Sourcepoint API offers us.
 */
public final class ConsentClient implements SpClient {

    public final ConsentManager manager;
    /**
     * Bound to the looper of the thread that constructs this client, so building it on a thread
     * without a looper fails in requireNonNull. The ConsentTask posts and the applyConsent post
     * all run on that thread.
     */
    public final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * Set by onAction for REJECT_ALL actions; nothing in this class resets it.
     */
    public boolean rejectAll;

    public ConsentClient(ConsentManager manager) {
        this.manager = manager;
    }

    /**
     * YES when list contains value by equals, otherwise NO, so an empty list always gives NO. With
     * list ["a","b"], fromList("b", list) is YES and fromList("c", list) is NO.
     */
    public static ConsentDecision fromList(String value, ArrayList list) {
        if (list.contains(value)) {
            return ConsentDecision.YES;
        }
        return ConsentDecision.NO;
    }

    /**
     * Only logs; stored decisions come from onSpFinished instead.
     */
    @Override
    public void onConsentReady(SPConsents consent) {
        Log2.logger.info("onConsentReady called");
    }

    /**
     * While the host is neither finishing nor destroyed, the view is kept in manager.consentView,
     * handed to the listener and logged as a promotion view. Otherwise the view is dropped and the
     * message is dismissed.
     */
    @Override
    public void onUIReady(View view) {
        Log2 streamLogger = Log2.logger;
        Object[] objArr = new Object[2];
        objArr[0] = manager.consentView;
        objArr[1] = view;

        streamLogger.debug("onUIReady called with consentViewShowing = {%s}, view = {%s}", objArr);

        PlayerLayerController activity = manager.host;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            manager.consentView = view;
            // Read before the listener call; when true, a PRIME_CMP_PUR screen change is also
            // tracked after the promotion event.
            boolean requestPersonalizedIds = ConsentUtils.getWrapper().isPrime();
            manager.listener.onShowConsentView(view);
            Log2.logger.info("[%s] called with: %s", "trackPromotionViewed", Arrays.toString(new Object[]{PromotionPlacement.PRIME_PUR_BANNER}));
            AnalyticsTracker.logPromotion(activity, "view_promotion", PromotionPlacement.PRIME_PUR_BANNER);
            if (requestPersonalizedIds) {
                AnalyticsTracker.trackScreenChange(view.getContext(), Screen.PRIME_CMP_PUR);
            }
            return;
        }

        manager.consentView = null;
        // Each call is skipped when consentLib is null, and any exception is sent to CrashReporter
        // instead of propagating into the callback.
        try {
            SpConsentLib spConsentLib = manager.consentLib;
            if (spConsentLib != null) {
                spConsentLib.dismissMessage();
            }
            SpConsentLib spConsentLib2 = manager.consentLib;
            if (spConsentLib2 != null) {
                spConsentLib2.removeView(view);
            }
        } catch (Exception e) {
            CrashReporter.report(e, null);
        }
    }

    /**
     * Checks run in a fixed order: the custom ids "prime_subscribe" and "grz_login" first, then
     * the ACCEPT_ALL and REJECT_ALL types. The first match returns, so an action with one of those
     * ids is never handled by its type. Every path returns the same consentAction object
     * unmodified.
     */
    @Override
    public ConsentAction onAction(View view, ConsentAction consentAction) {
        PlayerLayerController host = manager.host;
        ActionType actionType = consentAction.getActionType();
        String customActionId = consentAction.getCustomActionId();
        String privacyManagerId = consentAction.getPrivacyManagerId();
        String choiceId = consentAction.getChoiceId();
        CampaignType campaignType = consentAction.getCampaignType();
        Boolean requestFromPm = consentAction.getRequestFromPm();
        // Built only for the debug log below.
        StringBuilder builder = new StringBuilder("ConsentAction(actionType=");
        builder.append(actionType);
        builder.append(", customActionId=");
        builder.append(customActionId);
        builder.append(", privacyManagerId=");
        builder.append(privacyManagerId).append(", choiceId=").append(choiceId).append(", campaignType=");
        String description = builder.append(campaignType).append(", requestFromPm=").append(requestFromPm).append(")").toString();
        Log2.logger.debug("onAction called with consentAction = {%s}", description);

        if (Objects.equals(consentAction.getCustomActionId(), "prime_subscribe")) {
            // ConsentTask selector 0 runs later on the handler thread, after this callback
            // returns, while the analytics below are logged at once.
            handler.post(new ConsentTask(manager, (byte) 0));
            AnalyticsTracker.logPromotion(host, "select_promotion", PromotionPlacement.PRIME_PUR_BANNER);
            Log2.logger.info("[%s] called with: %s", "trackButtonPressed", Arrays.toString(new Object[]{PrimeLayerBuyType.PRIME_CMP_SUBSCRIBE}));
            Bundle subscribeBundle = new Bundle();
            subscribeBundle.putString("button_name", AnalyticsTracker.nameOf(PrimeLayerBuyType.PRIME_CMP_SUBSCRIBE));
            AnalyticsTracker.logEvent(host, "tap_button", subscribeBundle);
            return consentAction;
        }

        if (Objects.equals(consentAction.getCustomActionId(), "grz_login")) {
            // Same pattern as the subscribe branch, but with selector 1, the ACCOUNT_LOGIN button
            // name and no promotion event.
            handler.post(new ConsentTask(manager, (byte) 1));
            Log2 logger = Log2.logger;
            Object[] objArr = new Object[2];
            objArr[0] = "trackButtonPressed";
            objArr[1] = Arrays.toString(new Object[]{PrimeLayerBuyType.ACCOUNT_LOGIN});
            logger.info("[%s] called with: %s", objArr);
            Bundle bundle = new Bundle();
            bundle.putString("button_name", AnalyticsTracker.nameOf(PrimeLayerBuyType.ACCOUNT_LOGIN));
            AnalyticsTracker.logEvent(host, "tap_button", bundle);
            return consentAction;
        }

        if (consentAction.getActionType() == ActionType.ACCEPT_ALL) {
            Log2.logger.info("[%s] called with: %s", "trackButtonPressed", Arrays.toString(new Object[]{PrimeLayerBuyType.PRIME_CMP_ACCEPT_TRACKING}));
            Bundle bundle = new Bundle();
            bundle.putString("button_name", AnalyticsTracker.nameOf(PrimeLayerBuyType.PRIME_CMP_ACCEPT_TRACKING));
            AnalyticsTracker.logEvent(host, "tap_button", bundle);
            return consentAction;
        }

        // Other action types, and custom ids matching neither branch, fall through unchanged.
        if (consentAction.getActionType() == ActionType.REJECT_ALL) {
            rejectAll = true;
        }
        return consentAction;
    }

    /**
     * The UUID is extracted null-safely for the log only. When the GDPR part exists, applyConsent
     * is posted to the handler rather than called here. When the GDPR part is null, nothing is
     * stored.
     */
    @Override
    public void onSpFinished(SPConsents consent) {
        SPGDPRConsent gdprConsent = consent.getGdpr();
        Object[] objArr = new Object[1];
        String uuid = null;
        if (gdprConsent != null) {
            GDPRConsent gdprConsent2Consent = gdprConsent.getConsent();
            if (gdprConsent2Consent != null) {
                uuid = gdprConsent2Consent.getUuid();
            }
        }
        objArr[0] = uuid;
        Log2.logger.debug("onSpFinished with gdpr = [%s]", objArr);

        final Handler cuiHandler = handler;
        if (gdprConsent != null) {
            cuiHandler.post(() -> applyConsent(gdprConsent));
        }
    }

    /**
     * consentView is always cleared, but the listener removes the view only while the host is
     * still alive.
     */
    @Override
    public void onUIFinished(View view) {
        Log2.logger.debug("onUIFinished called");
        manager.consentView = null;
        PlayerLayerController activity = manager.host;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            manager.listener.onRemoveConsentView(view);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log2.logger.error(e, "onError");
    }

    @Override
    public void onNoIntentActivitiesFound(String url) {
        Log2.logger.info("onNoIntentActivitiesFound called with: url = %s", url);
    }

    /**
     * Both delegate to SpClient.DefaultImpls, which holds the interface's Kotlin default bodies
     * for Java callers.
     */
    @Override
    public void onMessageInactivityTimeout() {
        SpClient.DefaultImpls.onMessageInactivityTimeout(this);
    }

    @Override
    public void onMessageReady(JSONObject message) {
        SpClient.DefaultImpls.onMessageReady(this, message);
    }

    @Override
    public void onNativeMessageReady(MessageStructure messageStructure, NativeMessageController nativeMessageController) {
        Log2.logger.info("onNativeMessageReady");
    }

    /**
     * Stores the GDPR answer: each consent gets its status from one vendor's presence among the
     * granted vendors, the Utiq consent from the Utiq vendor's purpose, and KEY_CONSENT_USER
     * records that the user has answered.
     */
    public void applyConsent(SPGDPRConsent gdpr) {
        GDPRConsent consent = gdpr.getConsent();
        Log2 writer = Log2.logger;
        writer.debug("Accepted EuConsent: [%s]", consent.getEuconsent());
        List<String> acceptedCategories = consent.getAcceptedCategories();
        writer.debug("Accepted Categories: [%s]", acceptedCategories != null ? Integer.valueOf(acceptedCategories.size()) : null);
        writer.debug("Accepted TcData: [%s]", consent.getTcData().size());
        writer.debug("Accepted Grants: [%s]", consent.getGrants().size());
        writer.debug("ConsentMode: [%s]", consent.getGoogleConsentMode());
        // Collects the key of each grant whose getGranted() is true; absent or ungranted vendors
        // stay out, so their decision below is NO.
        ArrayList vendorIds = new ArrayList<>();
        for (Map.Entry<String, GDPRPurposeGrants> entry : consent.getGrants().entrySet()) {
            if (entry.getValue().getGranted()) {
                vendorIds.add(entry.getKey());
            }
        }
        // Each decision comes from one vendor-id lookup. If only the first id here is granted,
        // setPrimaryConsent gets YES and the other lookups give NO. setMarketingConsent also
        // receives the consent mode, setCombinedConsent two decisions, and setConsentWithPayload
        // the EU consent string.
        ConsentUtils.setPrimaryConsent(fromList("6061aec5b5389c56c59ea31d", vendorIds));
        ConsentUtils.setSecondaryConsent(fromList("5f1aada6b8e05c306c0597d7", vendorIds));
        ConsentUtils.setMarketingConsent(fromList("5f6123d6c35b51195c3e17be", vendorIds), consent.getGoogleConsentMode());
        ConsentUtils.setCombinedConsent(fromList("5e68dbdd69e7a93e0b259030", vendorIds), fromList("5f1b2fbeb8e05c306d7249ec", vendorIds));
        ConsentUtils.setConsentWithPayload(fromList("5ee15bc7b8e05c16366599cb", vendorIds), consent.getEuconsent());
        // YES only when the Utiq vendor has granted its purpose.
        ConsentDecision utiqStatus = ConsentDecision.NO;
        for (Map.Entry<String, GDPRPurposeGrants> entry : consent.getGrants().entrySet()) {
            // A missing purpose makes get return null, which does not equal Boolean.TRUE, so the
            // status stays NO.
            if (Objects.equals(entry.getKey(), "6578414dfc14920617437b0d")
                    && Objects.equals(entry.getValue().getPurposeGrants().get("699f1b752b4a92c569ad42a0"), Boolean.TRUE)) {
                utiqStatus = ConsentDecision.YES;
                break;
            }
        }
        ConsentUtils.setUtiqConsent(utiqStatus);
        // Written after every consent setter has run.
        PreferenceWriter.putBoolean(ConsentController.INSTANCE.getContext(), "KEY_CONSENT_USER", true);
    }
}
