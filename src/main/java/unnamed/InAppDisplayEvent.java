/*
 * Reports the IN_APP_DISPLAY event type and carries no data; getData returns null.
 */
package unnamed;

/**
 * In App display event.
 */
public final class InAppDisplayEvent implements jq5 {

    @Override
    public oj3 getEventType() {
        return oj3.IN_APP_DISPLAY;
    }

    @Override
    public ce5 getData() {
        return null;
    }

}
