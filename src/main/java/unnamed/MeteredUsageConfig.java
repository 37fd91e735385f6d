/*
 * Immutable metered-usage settings: an enabled flag plus an initial delay and a repeat interval,
 * both held as packed long durations. Instances compare and hash by value and serialize to JSON
 * under the keys enabled, initial_delay_ms and interval_ms.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class MeteredUsageConfig implements JsonSerializable {

	public static final long DEFAULT_INITIAL_DELAY = DurationFactory.fromUnits(15, TimeUnit2.MILLISECONDS);
	public static final long DEFAULT_INTERVAL = DurationFactory.fromUnits(30, TimeUnit2.MILLISECONDS);

	/**
	 * Starts disabled while still carrying the default delay and interval.
	 */
	public static final MeteredUsageConfig DEFAULT = new MeteredUsageConfig(
		DEFAULT_INITIAL_DELAY,
		DEFAULT_INTERVAL,
		false
	);

	public final boolean isEnabled;
	public final long initialDelay;
	public final long interval;

	public MeteredUsageConfig(long initialDelay, long interval, boolean isEnabled) {
		this.isEnabled = isEnabled;
		this.initialDelay = initialDelay;
		this.interval = interval;
	}

	@Override public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MeteredUsageConfig)) return false;
		MeteredUsageConfig other = (MeteredUsageConfig) o;
		if (isEnabled != other.isEnabled) return false;
		// Durations are compared through Duration.equalsValue rather than raw long equality.
		if (!Duration.equalsValue(initialDelay, other.initialDelay)) return false;
		if (!Duration.equalsValue(interval, other.interval)) return false;
		return true;
	}

	@Override public final int hashCode() {
		int result = Boolean.hashCode(isEnabled);
		result *= 31;
		result = HashCodes.accumulate(result, 31, initialDelay);
		// The interval is added without a final multiply by 31, so it contributes linearly to the
		// hash.
		return Long.hashCode(interval) + result;
	}

	@Override public final JsonValue toJsonValue() {
		// Both durations are boxed before they go into the map.
		JsonMap map = CollectionUtils.toMap(
			new Pair2("enabled", isEnabled),
			new Pair2("initial_delay_ms", Duration.boxed(initialDelay)),
			new Pair2("interval_ms", Duration.boxed(interval))
		);
		return JsonValue.Companion.i(map);
	}

	@Override public final String toString() {
		String initialDelayText = Duration.format(initialDelay);
		String intervalText = Duration.format(interval);
		return StringBuilders.appendAndBuild(new StringBuilder("MeteredUsageConfig(isEnabled=").append(isEnabled)
			.append(", initialDelay=").append(initialDelayText)
			.append(", interval="), intervalText, ")");
	}
}
