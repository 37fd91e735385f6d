/*
 * Deferred call into the consent core: invoke picks one of two static accessors by the kind byte
 * and returns its result.
 */
package unnamed;

import com.sourcepoint.cmplibrary.SpConsentLibMobileCore;

public final class ConsentCoreSupplier implements LazyInvokable {
    public final byte kind;
    public final SpConsentLibMobileCore core;

    public ConsentCoreSupplier(SpConsentLibMobileCore core, byte kind) {
        this.kind = kind;
        this.core = core;
    }

    @Override
    public final Object invoke() {
        switch(this.kind){
            case 0:
                // Kind 0 uses d; every other value uses b.
                return SpConsentLibMobileCore.d(this.core);
            default:
                return SpConsentLibMobileCore.b(this.core);
        }
    }

}
