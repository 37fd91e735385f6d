/*
 * Immutable holder that groups a state handler, a callback adapter and component extras so the
 * three travel as one value.
 */
package unnamed;

public final class ComponentBundle {

    public final StateHandler first;
    public final CallbackAdapter second;
    public final ComponentExtras third;


    public ComponentBundle(StateHandler first, CallbackAdapter second, ComponentExtras third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
