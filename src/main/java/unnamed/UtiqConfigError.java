/*
 * Configuration error for the service, carrying a message and a negative numeric code.
 */
package unnamed;

import com.syneno.core.error.UtiqError;

public final class UtiqConfigError extends UtiqError {
	public UtiqConfigError(byte b) {
		// Byte 8 maps to -1966 and byte 9 to -1970. Any other byte gives the invalid-token message
		// with -1982.
		super(b == 8 ? "Not eligible to use the UTIQ service!" : b == 9 ? "MNO Url is not found!" : "Sdk Initialized with invalid or empty token!", b == 8 ? -1966L : b == 9 ? -1970L : -1982L);
	}

	public UtiqConfigError(String s, long l) {
		super(s, l);
	}
}
