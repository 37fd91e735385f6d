/*
 * Three telemetry backend constants, told apart here only by name and ordinal.
 */
package unnamed;

public enum TelemetryBackend {
	CRASHLYTICS,
	PERFORMANCE,
	MATT_SAYS_HI
}
