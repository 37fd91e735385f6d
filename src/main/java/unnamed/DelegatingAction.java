/*
 * Adapts an ActionHandler to Action: performing the action calls the handler's handle method.
 */
package unnamed;

public final class DelegatingAction implements Action {
    public final ActionHandler delegate;

    public DelegatingAction(ActionHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final void perform() {
        this.delegate.handle();
    }
}
