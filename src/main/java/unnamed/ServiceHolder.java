package unnamed;

public interface ServiceHolder {
    public static final EquivalenceChecker
            instance = createChecker();

    /**
     * The result is always the same shared INSTANCE.
     */
    static EquivalenceChecker createChecker() {
        // Touches the companion before handing out the shared checker.
        ProtoEqualityChecker.Companion.getClass();
        return ProtoLiteReferenceChecker.INSTANCE;
    }
}
