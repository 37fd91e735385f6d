package unnamed;

import de.calteto.android.ui.AppActivity;

/**
 * A custom action of the consent message, run on the main thread: kind 0 ("prime_subscribe")
 * opens the prime offer of the consent layer, kind 1 ("grz_login") the user's account.
 */
public final class ConsentTask implements Runnable {
    public final ConsentManager manager;
    public final byte kind;

    public ConsentTask(ConsentManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            manager.host.showLayer(LayerType.CMP_PUR, null);
        } else {
            ((AppActivity) manager.host).openAccount();
        }
    }
}
