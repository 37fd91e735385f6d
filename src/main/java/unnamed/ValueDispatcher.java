/*
 * Provides three shared evaluators that differ only in kind. CHAIN_PRIMARY (kind 0) asks the
 * context's resolver for resolvePrimary, and CHAIN_SECONDARY (kind 2) asks for resolveSecondary.
 * CHAIN_UNSUPPORTED (kind 1) always throws UnsupportedOperationException.
 */
package unnamed;

public final class ValueDispatcher extends AbstractResult {
    public static final ValueDispatcher CHAIN_PRIMARY;
    public static final ValueDispatcher CHAIN_SECONDARY;
    public static final ValueDispatcher CHAIN_UNSUPPORTED;
    public final byte kind;

    public ValueDispatcher(byte b) {
        this.kind = b;
    }

    static {
        ValueDispatcher valueDispatcher = new ValueDispatcher((byte) 0);
        CHAIN_PRIMARY = valueDispatcher;
        ValueDispatcher valueDispatcher2 = new ValueDispatcher((byte) 1);
        CHAIN_UNSUPPORTED = valueDispatcher2;
        ValueDispatcher valueDispatcher3 = new ValueDispatcher((byte) 2);
        CHAIN_SECONDARY = valueDispatcher3;
    }

    @Override
    public final Value evaluate(EvalContext context, EvalInput input) {
        // The default branch serves kind 2 and any other unlisted kind, so any byte other than 0
        // or 1 resolves through resolveSecondary.
        switch (this.kind) {
            case 0:
                return context.resolver.resolvePrimary(input);
            case 1:
                throw new UnsupportedOperationException("Should not be called");
            default:
                return context.resolver.resolveSecondary(input);
        }
    }
}
