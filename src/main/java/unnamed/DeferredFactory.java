/*
 * A zero-argument lambda bound to one DeferredSource, with a mode byte that picks the result: mode
 * 0 wraps the source in a new DeferredValue, and any other mode formats the source and its options
 * with BundleFormatter.
 */
package unnamed;

public final class DeferredFactory implements ComposeLambda2 {
	public final byte mode;
	public final DeferredSource source;

	public DeferredFactory(DeferredSource deferredSource, byte mode) {
		this.mode = mode;
		this.source = deferredSource;
	}

	@Override
	public final Object invoke() {
		int variant = this.mode;
		DeferredSource deferredSource = this.source;
		switch (variant) {
			case 0:
				return new DeferredValue(deferredSource);
			default:
				return BundleFormatter.format(deferredSource, deferredSource.getOptions(), null);
		}
	}
}
