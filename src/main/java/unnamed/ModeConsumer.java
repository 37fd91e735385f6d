/*
 * Applies an OwnerAction bound to the stored owner to each ActionTarget it receives.
 */
package unnamed;

public final class ModeConsumer implements ObjectConsumer
{
    public final byte mode;
    public final ConsumerOwner owner;

    public ModeConsumer(final ConsumerOwner owner, final byte mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object obj)
    {
        byte mode = this.mode;

        ConsumerOwner owner = this.owner;
        // The mode maps inversely onto the action's own byte: mode 0 gives action 2, mode 1 gives
        // 1, and any other mode gives 0.
        switch(mode)
        {
            case 0:
                // A null argument throws NullPointerException here, before the cast to
                // ActionTarget.
                obj.getClass();
                ActionTargets.apply((ActionTarget) obj, new OwnerAction(owner, (byte) 2));
                return;
            case 1:
                obj.getClass();
                ActionTargets.apply((ActionTarget) obj, new OwnerAction(owner, (byte) 1));
                return;
            default:
                obj.getClass();
                ActionTargets.apply((ActionTarget) obj, new OwnerAction(owner, (byte) 0));
                return;
        }
    }
}
