/*
 * Abstract InboxState subclass that adds only a public no-argument constructor and no members.
 */
package unnamed;

public abstract class AbstractWrapper extends InboxState {
    public AbstractWrapper() {
    }

}
