/*
 * A shared not-completed state object whose text form is Active.
 */
package unnamed;

public final class ActiveState implements NotCompletedState{
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString(){
        return "Active";
    }
}
