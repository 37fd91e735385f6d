/*
 * Holds two mutable int fields, both starting at zero.
 */
package unnamed;

public final class MutableIntPair implements IntPairHolder {
    public int first;
    public int second;
}
