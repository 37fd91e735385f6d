/*
 * Wraps a `long` duration value. Equality goes through `Duration.isEqual`, the hash comes from the
 * raw long, and `toString` renders the value with `Duration.format`, for example
 * "Interval(value=…)".
 */
package unnamed;

public final class Interval extends ItemFactory {
  public final long value;

  public Interval(long value) {
    super((byte) 12);
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Interval)) {
      return false;
    }
    long value = this.value;
    long otherValue = ((Interval) obj).value;
    return Duration.isEqual(value, otherValue);
  }

  @Override
  public final int hashCode() {
    DurationCompanion companion = Duration.INSTANCE;
    return Long.hashCode(this.value);
  }

  @Override
  public final String toString() {
    return IndentKt.concat("Interval(value=", Duration.format(this.value), ")");
  }
}
