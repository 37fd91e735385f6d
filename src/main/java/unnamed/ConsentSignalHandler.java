/*
 * Drives the Utiq SDK from each emitted pair of an initialized flag and a consent decision. A YES
 * decision accepts consent if it is not already accepted and then requests identifiers. A NO
 * decision rejects an accepted consent and then calls CookieSyncer.updateExternalUserId. Apart
 * from the pair, it rereads the shared AdsConfig.initialized and AdsConfig.consentState flows, so
 * the live state can block steps that the pair allowed. The function delegate adapts
 * AdsConfig.onSignalUpdate, and equality is based on it.
 */
package unnamed;

import com.syneno.utiqTech.main.Utiq;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Flow collector bound to [AdsConfig.onSignalUpdate].
 *
 * Receives (initialized, consent) pairs and accepts or rejects the
 * Utiq consent accordingly.
 */
public final class ConsentSignalHandler implements FlowCollector<Object>, FunctionAdapter {
    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return new AdaptedFunctionReference(2, AdsConfig.INSTANCE, AdsConfig.class, "onSignalUpdate", "onSignalUpdate(Lkotlin/Pair;)V", 4);
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        try {
            Object[] objArr = new Object[2];
            Pair pair = (Pair) value;
            MutableStateFlow<Boolean> mutableState = AdsConfig.initialized;
            Boolean bool = (Boolean) pair.getFirst();
            objArr[0] = bool;
            // Unboxing here throws NullPointerException before anything is logged if the pair's
            // first element is null.
            bool.booleanValue();
            ConsentDecision consentDecision = (ConsentDecision) pair.getSecond();
            objArr[1] = consentDecision;
            Log2 logger2 = Log2.logger;
            logger2.debug("onSignalUpdate called, with initialized = %s, consent = %s", objArr);
            // This check uses the flag carried in the pair; the later checks reread
            // AdsConfig.initialized, which may hold a different value.
            if (!bool.booleanValue()) {
                logger2.debug("Utiq SDK not initialized, skipping consent handling");
            } else {
                // Maps YES to 1 and NO to 2; any other decision, including null, gives -1 and ends
                // in the waiting branch.
                int iOrdinal = consentDecision == ConsentDecision.YES ? 1 : consentDecision == ConsentDecision.NO ? 2 : -1;
                if (iOrdinal == 1) {
                    logger2.debug("Consent given, fetching Utiq Ids");
                    logger2.debug("acceptConsent called");
                    if (!((Boolean) mutableState.getValue()).booleanValue()) {
                        logger2.warn("Utiq SDK not initialized or not eligible, skipping consent acceptance");
                    } else if (Utiq.isConsentAccepted()) {
                        logger2.warn("Consent already accepted, skipping consent acceptance");
                    } else {
                        Utiq.clearData();
                        Utiq.acceptConsent();
                    }
                    logger2.debug("fetchUtiqIds called");
                    // The ID request depends on the shared consentState rather than on the
                    // decision just received, so it is skipped if that flow no longer holds YES.
                    if (((Boolean) mutableState.getValue()).booleanValue() && AdsConfig.consentState.getValue() == ConsentDecision.YES) {
                        Utiq.fetchIdConnectData(null, UtiqIdsListener.INSTANCE, UtiqIdsListener.INSTANCE);
                    } else {
                        logger2.warn("Utiq SDK not initialized or consent is not given, skipping IDs fetch");
                    }
                } else if (iOrdinal == 2) {
                    logger2.debug("Consent revoked, rejecting Utiq consent");
                    logger2.debug("rejectConsent called");
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        // Rejection is attempted only while Utiq reports consent as accepted, with
                        // one listener serving as both callbacks.
                        if (Utiq.isConsentAccepted()) {
                            Utiq.rejectConsent(UtiqRejectListener.INSTANCE, UtiqRejectListener.INSTANCE);
                        } else {
                            logger2.warn("Consent already not accepted, skipping consent rejection");
                        }
                    } else {
                        logger2.warn("Utiq SDK not initialized, skipping consent rejection");
                    }
                    // A null prebidController stops the handler here, before CookieSyncer is
                    // reached.
                    if (AdsConfig.prebidController == null) {
                        PayloadUtils.throwUninitialized("prebidController");
                        throw null;
                    }
                    CookieSyncer.updateExternalUserId("syneno.com", null, null, null);
                } else {
                    logger2.debug("Consent not set yet, waiting for decision");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // The generic cast rethrows any Throwable unwrapped, including checked exceptions, and
            // the RuntimeException return type lets the call be written after throw.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality requires both interfaces and compares function delegates, so two handlers that
        // adapt the same reference are equal; hashCode uses the same delegate.
        if (!(obj instanceof FlowCollector) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
