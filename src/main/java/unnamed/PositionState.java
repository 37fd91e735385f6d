/*
 * Mutable holder for a position, gain and duration; the no-argument constructor sets all three to
 * near-minimum values (Long.MIN_VALUE + 1 and -Float.MAX_VALUE), while the int constructor leaves
 * them at zero.
 */
package unnamed;

public final class PositionState {

	public long positionUs;
	public float gain;
	public long durationUs;

	public PositionState() {
		this.positionUs = -9223372036854775807L;
		this.gain = -3.4028235E38F;
		this.durationUs = -9223372036854775807L;
	}

	public PositionState(int unused) {
	}
}
