/*
 * An Action that passes a DatabaseConnection and its stored item list to one of the owner's two
 * handlers, chosen by kind.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemDispatcher implements Action {
    public final byte kind;
    public final SubscriptionLoader owner;
    public final ArrayList items;

    public ItemDispatcher(SubscriptionLoader owner, ArrayList items, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invoke(Object item) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ArrayList items = this.items;
        SubscriptionLoader owner = this.owner;
        DatabaseConnection entry = (DatabaseConnection) item;
        // Kind 0 goes to owner.holder and any other kind goes to owner.observer, and both paths
        // return Unit.INSTANCE. A null item or one that is not a DatabaseConnection throws.
        switch (kind) {
            case 0:
                entry.getClass();
                owner.holder.handle(entry, items);
                return unit;
            default:
                entry.getClass();
                owner.observer.handle(entry, items);
                return unit;
        }
    }
}
