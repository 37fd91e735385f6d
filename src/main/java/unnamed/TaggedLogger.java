/*
 * Logger wrapper that fixes a level and two flags, then forwards messages with zero to three
 * arguments to the sink's log call, filling unused argument slots with null.
 */
package unnamed;

public final class TaggedLogger {
	public final LogSink logger;
	public final byte level;
	public final boolean verbose;
	public final boolean enabled;

	public TaggedLogger(LogSink src, int level, boolean verbose, boolean enabled) {
		super();
		this.logger = src;
		// The level is narrowed to a byte, so values outside -128..127 wrap; e.g. 300 becomes 44.
		this.level = (byte)level;
		this.verbose = verbose;
		this.enabled = enabled;
	}

	public final void logMessage(String message) {
		this.logger.log(this.level, this.verbose, this.enabled, message, null, null, null);
	}

	public final void logWithArg(Object arg1, String format) {
		this.logger.log(this.level, this.verbose, this.enabled, format, arg1, null, null);
	}

	public final void logWithTwoArgs(Object arg1, Object arg2, String msg) {
		this.logger.log(this.level, this.verbose, this.enabled, msg, arg1, arg2, null);
	}

	public final void logWithArgs(String message, Object arg1, Object arg2, Object arg3) {
		this.logger.log(this.level, this.verbose, this.enabled, message, arg1, arg2, arg3);
	}
}
