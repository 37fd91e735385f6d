/*
 * A final TypedComponent that only passes its client context and class up.
 */
package unnamed;

public final class RequestBase extends TypedComponent {
	public RequestBase(final ClientContext clientContext, final Class cls) {
		super(clientContext, cls);
	}
}
