/*
 * Forwards each apply call to the ApplyFunction held in the TaggedDelegate's delegate field and
 * returns its result.
 */
package unnamed;

public final class DelegatingFunction implements ApplyFunction {

	public final TaggedDelegate delegate;
	public final Object argument;

	public DelegatingFunction(TaggedDelegate delegate, Object arg) {
		this.delegate = delegate;
		this.argument = arg;
	}

	@Override
	public final Object apply(Object t) {
		return ((ApplyFunction) this.delegate.delegate).apply(t);
	}
}
