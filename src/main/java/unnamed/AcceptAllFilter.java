/*
 * Singleton filter whose accept always returns true; its getClass calls only throw
 * NullPointerException when the context or the shared default dispatcher is null.
 */
package unnamed;

public final class AcceptAllFilter extends DispatchFilter {
	public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();
	public static final DispatcherRef defaultDispatcher = DispatcherRegistry.defaultDispatcher;

	@Override
	public final boolean accept(DispatchContext context) {
		context.getClass();
		defaultDispatcher.getClass();
		return true;
	}
}
