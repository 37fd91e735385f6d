/*
 * Represents a change of zone offset: the local date-time at which it happens plus the offsets
 * before and after it. Transitions are ordered by the instant they occur, found by applying
 * offsetBefore to the local time, while equality and hashing use all three fields. Serialization
 * goes through a replacement object rather than these fields.
 */
package unnamed;

import java.io.Serializable;

public final class OffsetTransition implements Comparable, Serializable {
    private static final long serialVersionUID = -6946044323557704546L;
    public final LocalDateTimeValue localTransition;
    public final ZoneOffsetInfo offsetAfter;
    public final ZoneOffsetInfo offsetBefore;

    /**
     * Converts the epoch second to local time with offsetBefore, so the stored local time is read
     * on the clock in force just before the change.
     */
    public OffsetTransition(long epochSecond, ZoneOffsetInfo offsetBefore, ZoneOffsetInfo offsetAfter) {
        this.localTransition = LocalDateTimeValue.ofEpochSecond(epochSecond, 0, offsetBefore);
        this.offsetBefore = offsetBefore;
        this.offsetAfter = offsetAfter;
    }

    public OffsetTransition(LocalDateTimeValue localTransition, ZoneOffsetInfo offsetBefore, ZoneOffsetInfo offsetAfter) {
        this.localTransition = localTransition;
        this.offsetBefore = offsetBefore;
        this.offsetAfter = offsetAfter;
    }

    /**
     * Java serialization writes a SerializedZoneRules tagged 2 in place of this object.
     */
    private Object writeReplace() { return new SerializedZoneRules((byte)2, this); }

    /**
     * Compares by instant, not by local time: each side's local time, with its own offsetBefore,
     * becomes epoch seconds plus nanos. Two transitions with equal local times but different
     * before-offsets therefore still compare as different.
     */
    @Override
    public final int compareTo(Object other) { OffsetTransition outer = (OffsetTransition)other; ZoneOffsetInfo offabc = this.offsetBefore; LocalDateTimeValue dtabc = this.localTransition; TimeInstant toabc = TimeInstant.ofEpochSecond(dtabc.toEpochSecond(offabc), dtabc.time.nano); LocalDateTimeValue dtdef = outer.localTransition; return toabc.compareInstant(TimeInstant.ofEpochSecond(dtdef.toEpochSecond(outer.offsetBefore), dtdef.time.nano)); }

    @Override
    public final boolean equals(Object other) { if (other == this) return true; if (other instanceof OffsetTransition) { OffsetTransition outer = (OffsetTransition)other; return this.localTransition.equals(outer.localTransition) && this.offsetBefore.equals(outer.offsetBefore) && this.offsetAfter.equals(outer.offsetAfter); } return false; }

    /**
     * Mixes the local time's hash with the offsetBefore seconds and with the offsetAfter seconds
     * rotated left 16 bits, so swapping before and after usually changes the hash.
     */
    @Override
    public final int hashCode() { int ltd = this.localTransition.hashCode(); int offabc = this.offsetBefore.totalSeconds; ltd ^= offabc; int offdef = this.offsetAfter.totalSeconds; int roffab = Integer.rotateLeft(offdef, 16); ltd ^= roffab; return ltd; }

    /**
     * Labels the transition Gap when the offset grows, for example from 3600 to 7200 seconds. Any
     * other case is labelled Overlap, including equal offsets.
     */
    @Override
    public final String toString() { StringBuilder sb = new StringBuilder().append("Transition["); ZoneOffsetInfo offabc = this.offsetAfter; StringBuilder ltd = sb.append(offabc.totalSeconds > this.offsetBefore.totalSeconds ? "Gap" : "Overlap"); StringBuilder ofabcr = ltd.append(""); LocalDateTimeValue ofabcss = this.localTransition; StringBuilder offdefs = ofabcr.append(ofabcss); ZoneOffsetInfo sw = this.offsetBefore; StringBuilder offNegv = offdefs.append(sw); StringBuilder offNegsw = offNegv.append(""); ZoneOffsetInfo offay = this.offsetAfter; return offNegsw.append(offay).append(']').toString(); }
}
