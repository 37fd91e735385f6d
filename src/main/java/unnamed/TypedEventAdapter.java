/*
 * Narrows each visited event to TypedEvent and passes it to onTypedEvent, which does nothing
 * unless overridden. Any other event type throws ClassCastException.
 */
package unnamed;

public abstract class TypedEventAdapter extends EventHandler {
    @Override
    public void visit(Event2 event) {
        onTypedEvent((TypedEvent) event);
    }

    public void onTypedEvent(TypedEvent event) {
    }
}
