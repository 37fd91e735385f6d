package unnamed;

import com.syneno.utiqTech.main.Utiq;

/**
 * Flow collector bound to [AdsConfig.onSignalUpdate].
 *
 * Receives (initialized, consent) pairs and accepts or rejects the
 * Utiq consent accordingly.
 */
public final class ConsentSignalHandler implements FlowCollector3, FunctionAdapter {
    @Override
    public final FunctionReferenceInfo getFunctionReference() {
        return new AdaptedFunctionReference2(2, AdsConfig.instance, AdsConfig.class, "onSignalUpdate", "onSignalUpdate(Lkotlin/Pair;)V", 4);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        try {
            Object[] objArr = new Object[2];
            Pair2 pair = (Pair2) value;
            MutableState mutableState = AdsConfig.e;
            Boolean bool = (Boolean) pair.first;
            objArr[0] = bool;
            bool.booleanValue();
            ConsentDecision consentDecision = (ConsentDecision) pair.second;
            objArr[1] = consentDecision;
            Logger2 logger2 = Logger3.logger;
            logger2.debug("onSignalUpdate called, with initialized = %s, consent = %s", objArr);
            if (!bool.booleanValue()) {
                logger2.debug("Utiq SDK not initialized, skipping consent handling");
            } else {
                // A null decision maps to -1 and is treated like any other unmapped decision,
                // which only logs that consent is not set yet.
                int iOrdinal = consentDecision == null ? -1 : ConsentMappings.decisionCodes[consentDecision.ordinal()];
                if (iOrdinal == 1) {
                    logger2.debug("Consent given, fetching Utiq Ids");
                    logger2.debug("acceptConsent called");
                    // Acceptance needs the eligibility flag in AdsConfig.e, which is checked
                    // separately from the initialized flag carried in the pair.
                    if (!((Boolean) mutableState.getValue()).booleanValue()) {
                        logger2.warn("Utiq SDK not initialized or not eligible, skipping consent acceptance");
                    } else if (Utiq.isConsentAccepted()) {
                        logger2.warn("Consent already accepted, skipping consent acceptance");
                    } else {
                        // Stored Utiq data is cleared just before accepting, and only when consent
                        // was not already accepted, so a repeated YES keeps existing data.
                        Utiq.clearData();
                        Utiq.acceptConsent();
                    }
                    logger2.debug("fetchUtiqIds called");
                    // The fetch reads the current consent state rather than the emitted decision,
                    // so IDs are fetched only while AdsConfig.consentState is still YES.
                    if (((Boolean) mutableState.getValue()).booleanValue() && AdsConfig.consentState.getValue() == ConsentDecision.YES) {
                        Utiq.fetchIdConnectData(null, new UtiqConsentCallback((byte) 16), new UtiqConsentCallback((byte) 17));
                    } else {
                        logger2.warn("Utiq SDK not initialized or consent is not given, skipping IDs fetch");
                    }
                } else if (iOrdinal == 2) {
                    logger2.debug("Consent revoked, rejecting Utiq consent");
                    logger2.debug("rejectConsent called");
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        if (Utiq.isConsentAccepted()) {
                            Utiq.rejectConsent(new UtiqConsentCallback((byte) 18), new UtiqConsentCallback((byte) 19));
                        } else {
                            logger2.warn("Consent already not accepted, skipping consent rejection");
                        }
                    } else {
                        logger2.warn("Utiq SDK not initialized, skipping consent rejection");
                    }
                    // Reaching the ID update without a prebidController throws instead of
                    // returning, so revocation always requires the controller to be set up.
                    if (AdsConfig.prebidController == null) {
                        PayloadUtils.throwUninitialized("prebidController");
                        throw null;
                    }
                    // Passing nulls clears the utiq.com external IDs on every revocation, even
                    // when rejectConsent was skipped.
                    ExternalUserIds.update("syneno.com", null, null, null);
                } else {
                    logger2.debug("Consent not set yet, waiting for decision");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows the referenced onSignalUpdate function, so two adapters for the same
        // target compare equal.
        if (!(obj instanceof FlowCollector3) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionReference().equals(((FunctionAdapter) obj).getFunctionReference());
    }

    @Override
    public final int hashCode() {
        return getFunctionReference().hashCode();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
