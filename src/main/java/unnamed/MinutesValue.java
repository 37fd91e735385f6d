/*
 * Timer value carrying a minute count; two values are equal only when the counts match, and
 * hashing uses Long.hashCode so equal counts hash alike.
 */
package unnamed;

public final class MinutesValue extends SleepTimerValue {
	public final long minutes;

	public MinutesValue(long v) {
		super();
		this.minutes = v;
	}

	@Override
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof MinutesValue)) {
			return false;
		}
		return this.minutes == ((MinutesValue)object).minutes;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.minutes);
	}

	@Override
	public final String toString() {
		return "TimeValue(minutes=" + this.minutes + ")";
	}
}
