/*
 * Holds a DispatchingFunction4 as its delegate, adding no code beyond its supertypes.
 */
package unnamed;

public final class ScopeAdapter extends AbstractHandler implements DisposableHandle {
    public final DispatchingFunction4 delegate;

    public ScopeAdapter(DispatchingFunction4 delegate) {
        this.delegate = delegate;
    }
}
