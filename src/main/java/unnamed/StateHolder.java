/*
 * Holds a single mutable StateCell reference, null until assigned.
 */
package unnamed;

public final class StateHolder {
    public StateCell state;
}
