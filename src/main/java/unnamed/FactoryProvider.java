/*
 * Provider that on each get wraps the dispatcher's current payload in a new object: an
 * AdStateController when kind is 0, an AdStateRenderer for any other kind.
 */
package unnamed;

public final class FactoryProvider
		implements
		Provider3 {
	public final byte kind;
	public final ProviderDispatcher factory;

	public FactoryProvider(ProviderDispatcher dispatcher, byte type) {
		this.kind = type;
		this.factory = dispatcher;
	}

	@Override
	public final Object get() {
		if (this.kind != 0) {
			AdViewState scope = this.factory.getPayload();
			return new AdStateRenderer(scope);
		}
		AdViewState scope2 = this.factory.getPayload();
		return new AdStateController(scope2);
	}
}
