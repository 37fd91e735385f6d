/*
 * Task that makes sure the session manager holds an acceptable consent. When the check fails, it
 * builds a new consent with a(true) and stores it with f. The mode byte decides how strict the
 * check is.
 */
package unnamed;

import com.syneno.utiqTech.data.models.Consent;

public final class ConsentCheckTask implements s84 {
    public final byte mode;
    public final eu1 manager;

    public ConsentCheckTask(eu1 sessionManager, byte b) {
        this.mode = b;
        this.manager = sessionManager;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        agb unit = agb.a;
        final eu1 sessionManager = this.manager;
        switch (b) {
            case 0:
                Consent consent = sessionManager.d();
                // Mode 0 replaces the consent only when none exists or a() is false.
                if (consent == null || !consent.a()) {
                    sessionManager.f(sessionManager.a(true));
                }
                return unit;
            default:
                Consent currentConsent = sessionManager.d();
                // Every other mode also replaces the consent when b() is true.
                if (currentConsent == null || !currentConsent.a() || currentConsent.b()) {
                    sessionManager.f(sessionManager.a(true));
                }
                return unit;
        }
    }
}
