/*
 * Holds two fields, with flowB derived from flowA, which is initialized first.
 */
package unnamed;

public final class ChannelHolder2 {
    public final hw9 flowA = iw9.b(1, 5);
    public final lt8 flowB = p0e.f(flowA);
}
