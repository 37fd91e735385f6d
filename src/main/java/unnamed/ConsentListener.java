package unnamed;

import android.view.View;

/**
 * The screen that hosts the consent platform's message: it shows the message view, and removes it
 * once the user has answered.
 */
public interface ConsentListener {
    void onShowConsentView(View consentView);

    void onRemoveConsentView(View consentView);
}
