/*
 * Runs one of three actions on its target, chosen by the kind byte fixed at construction. Kind 0
 * starts the target and kind 1 stops it. Any other kind treats the target as a SyncSession, aligns
 * its contact item with the current settings snapshot, then refreshes it and notifies listeners.
 */
package unnamed;

import java.util.Iterator;

public final class ActionRunnable implements ActionTask {

    public final byte kind;

    public final ActionRegistration target;

    public ActionRunnable(ActionRegistration target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ActionRegistration actionRegistration = this.target;
        switch (b) {
            case 0:
                ((Startable) actionRegistration).start();
                break;
            case 1:
                ((Stoppable) actionRegistration).stop();
                break;
            default:
                SyncSession syncSession2 = (SyncSession) actionRegistration;
                Boolean bool = syncSession2.owner.settings.snapshot().contactEnabled;
                // A missing contactEnabled setting counts as false.
                boolean valueOf = bool != null ? bool.booleanValue() : false;
                Iterator it = syncSession2.items.iterator();
                StationRepository contactItem;
                // Finds the first item whose source is CONTACT; contactItem stays null when none
                // matches or the list is empty.
                while (true) {
                    if (!it.hasNext()) {
                        contactItem = null;
                        break;
                    }
                    contactItem = (StationRepository) it.next();
                    if (contactItem.source == EventSource.CONTACT) {
                        break;
                    }
                }
                if (contactItem != null) {
                    // The store is written only when the state differs, so repeated runs with the
                    // same setting write nothing.
                    if (contactItem.isEnabled() != valueOf) {
                        contactItem.store.setEnabled(contactItem.key, valueOf);
                    }
                }
                // Refresh and notify run whether or not an item was found or changed.
                syncSession2.refresh();
                syncSession2.notifyChanged();
                break;
        }
    }
}
