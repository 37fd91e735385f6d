/*
 * Runs an ActionRegistration according to the kind byte. Kind 0 dispatches it as a
 * DirectRegistration, and any other value treats it as a ConditionalRegistration.
 */
package unnamed;

public final class TaskDispatcher implements Task
{
    public final byte kind;
    public final ActionRegistration target;

    public TaskDispatcher(ActionRegistration target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ActionRegistration target = this.target;
        switch (kind) {
            case 0:
                DirectRegistration direct = (DirectRegistration)target;
                direct.dispatch();
                break;
            default:  ConditionalRegistration conditional = (ConditionalRegistration) target;
                // getAndSet stores this result even when nothing fires, so a false evaluation
                // re-arms the flag for the next transition.
                boolean ready = conditional.condition.evaluate(false);
                // only act on the transition from inactive to active
                if ((!conditional.active.getAndSet(ready)) && (ready))
                        conditional.onActivated();
        }
    }
}
