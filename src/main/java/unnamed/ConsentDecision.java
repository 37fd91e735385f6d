package unnamed;

/**
 * The user's answer to a consent question; DEFAULT while none is given.
 */
public enum ConsentDecision {
    DEFAULT,
    YES,
    NO
}
