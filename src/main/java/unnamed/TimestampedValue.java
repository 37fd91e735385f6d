package unnamed;

/**
 * Timed value that carries an arbitrary object, while the timestamp lives in the base class.
 */
public final class TimestampedValue extends TimedValue {
    public Object value;

    public TimestampedValue(Object obj, long j) {
        super(j);
        this.value = obj;
    }

    /**
     * Copies only the value and leaves this instance's timestamp unchanged. The argument must be a
     * TimestampedValue.
     */
    @Override // unnamed.TimedValue
    public final void copyFrom(TimedValue timedValue) {
        timedValue.getClass();
        this.value = ((TimestampedValue) timedValue).value;
    }

    /**
     * The new instance holds the same value reference under the new timestamp.
     */
    @Override // unnamed.TimedValue
    public final TimedValue withTimestamp(long j) {
        return new TimestampedValue(this.value, j);
    }
}
