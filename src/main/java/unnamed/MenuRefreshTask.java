/*
 * Runnable that applies one of two menu updates to a MenuActivity, chosen by kind: 0 calls
 * invalidateMenu, and any other value calls refreshMenuState.
 */
package unnamed;

public final class MenuRefreshTask implements Runnable {
    public final byte kind;
    public final MenuActivity target;

    public MenuRefreshTask(MenuActivity target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        MenuActivity target = this.target;
        switch (kind) {
            case 0:
                target.invalidateMenu();
                return;
            default:
                MenuActivity.refreshMenuState(target);
                return;
        }
    }
}
