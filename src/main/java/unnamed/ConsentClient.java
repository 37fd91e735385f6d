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
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent;

import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the callbacks which the Sourcepoint API offers us.
 */
public final class ConsentClient implements SpClient {

    public final ConsentManager manager;
    public final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    public boolean rejectAll;

    public ConsentClient(ConsentManager manager) {
        this.manager = manager;
    }

    public static ConsentAnswer fromList(String value, ArrayList list) {
        if (list.contains(value)) {
            return ConsentAnswer.YES;
        }
        return ConsentAnswer.NO;
    }

    @Override
    public void onConsentReady(SPConsents consent) {
        Logger3.instance.info("onConsentReady called");
    }

    @Override
    public void onUIReady(View view) {
        Logger2 streamLogger = Logger3.instance;
        Object[] objArr = new Object[2];
        objArr[0] = manager.consentView;
        objArr[1] = view;

        streamLogger.debug("onUIReady called with consentViewShowing = {%s}, view = {%s}", objArr);

        ConsentHost activity = manager.host;
        if (Serializer2.isActive(activity)) {
            manager.consentView = view;
            boolean requestPersonalizedIds = ((AppPreferences) ConsentManager.preferences).requestPersonalizedIds();
            manager.listener.onShowConsentView(view);
            PlaybackTracking.logTrackingCall("trackPromotionViewed", new Object[]{PromotionPlacement.PRIME_PUR_BANNER});
            SettingsHelper.logPromotion(activity, "view_promotion", PromotionPlacement.PRIME_PUR_BANNER);
            if (requestPersonalizedIds) {
                PlaybackTracking.trackScreenChange(view.getContext(), Screen.PRIME_CMP_PUR);
            }
            return;
        }

        manager.consentView = null;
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

    @Override
    public ConsentAction onAction(View view, ConsentAction consentAction) {
        ConsentHost host = manager.host;
        ActionType actionType = consentAction.getActionType();
        String customActionId = consentAction.getCustomActionId();
        String privacyManagerId = consentAction.getPrivacyManagerId();
        String choiceId = consentAction.getChoiceId();
        CampaignType campaignType = consentAction.getCampaignType();
        Boolean requestFromPm = consentAction.getRequestFromPm();
        StringBuilder builder = new StringBuilder("ConsentAction(actionType=");
        builder.append(actionType);
        builder.append(", customActionId=");
        builder.append(customActionId);
        builder.append(", privacyManagerId=");
        StringHelper.appendAll(builder, privacyManagerId, ", choiceId=", choiceId, ", campaignType=");
        String description = builder.append(campaignType).append(", requestFromPm=").append(requestFromPm).append(")").toString();
        Logger3.instance.debug("onAction called with consentAction = {%s}", description);

        if (Checks.equal(consentAction.getCustomActionId(), "prime_subscribe")) {
            handler.post(new ConsentTask(manager, (byte) 0));
            PlaybackTracking.trackPromotionSelected(host, PromotionPlacement.PRIME_PUR_BANNER);
            PlaybackTracking.trackButtonPressed(host, PrimeLayerBuyType.PRIME_CMP_SUBSCRIBE);
            return consentAction;
        }

        if (Checks.equal(consentAction.getCustomActionId(), "grz_login")) {
            handler.post(new ConsentTask(manager, (byte) 1));
            Logger2 logger = Logger3.instance;
            Object[] objArr = new Object[2];
            objArr[0] = "trackButtonPressed";
            objArr[1] = Arrays.toString(new Object[]{PrimeLayerBuyType.ACCOUNT_LOGIN});
            logger.info("[%s] called with: %s", objArr);
            Bundle bundle = new Bundle();
            bundle.putString("button_name", SettingsHelper.buttonName(PrimeLayerBuyType.ACCOUNT_LOGIN));
            SettingsHelper.logEvent(host, "tap_button", bundle);
            return consentAction;
        }

        if (consentAction.getActionType() == ActionType.ACCEPT_ALL) {
            Logger3.instance.info("[%s] called with: %s", "trackButtonPressed", Arrays.toString(new Object[]{PrimeLayerBuyType.PRIME_CMP_ACCEPT_TRACKING}));
            Bundle bundle = new Bundle();
            bundle.putString("button_name", SettingsHelper.buttonName(PrimeLayerBuyType.PRIME_CMP_ACCEPT_TRACKING));
            SettingsHelper.logEvent(host, "tap_button", bundle);
            return consentAction;
        }

        if (consentAction.getActionType() == ActionType.REJECT_ALL) {
            rejectAll = true;
        }
        return consentAction;
    }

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
        Logger3.instance.debug("onSpFinished with gdpr = [%s]", objArr);

        final Handler cuiHandler = handler;
        if (gdprConsent != null) {
            cuiHandler.post(new TaskRunnable3(this, gdprConsent, (byte) 26));
        }
    }

    @Override
    public void onUIFinished(View view) {
        Logger3.instance.debug("onUIFinished called");
        manager.consentView = null;
        ConsentHost activity = manager.host;
        if (Serializer2.isActive(activity)) {
            manager.listener.onRemoveConsentView(view);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger3.instance.error(e, "onError");
    }

    @Override
    public void onNoIntentActivitiesFound(String url) {
        Logger3.instance.info("onNoIntentActivitiesFound called with: url = %s", url);
    }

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
        Logger3.instance.info("onNativeMessageReady");
    }
}
