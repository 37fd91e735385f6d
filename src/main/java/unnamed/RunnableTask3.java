/*
 * Runs one of two actions on a TaskTarget chosen by kind. Code 0 starts the target. Any other code
 * stops it only when the flag stored under FlagConstants.FLAG_KEY is true and
 * CoroutineUtils.config.enabled is set.
 */
package unnamed;

public final class RunnableTask3 implements Runnable {
    public final TaskTarget target;
    public final byte kind;

    public RunnableTask3(TaskTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.start();
                return;
            default: {
                FlagKey flag = FlagConstants.FLAG_KEY;
                // Unboxing throws NullPointerException if the store holds null for this key.
                if (!(Boolean) FlagHolder.flags.store.get(flag)) {
                    return;
                }
                if (CoroutineUtils.config.enabled) {
                    target.stop();
                }
            }
        }
    }
}
