/*
 * Adds nothing to FailureBase; the message source goes straight to its constructor.
 */
package unnamed;

public final class ForwardingFailure extends FailureBase {
	public ForwardingFailure(MessageSource messageSource) {
		super(messageSource);
	}
}
