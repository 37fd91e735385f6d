/*
 * A two-argument callback taking a Composer and an int, whose two mode branches run the same code.
 * When composer.N accepts the flags it calls SnackbarFactory.show with a ClickWrapper-wrapped
 * Color2 built from timeMs, the stored action, the composer and 8; otherwise it calls composer.Q.
 * It returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TimedRetryAction implements Function2 {
    public final byte mode;
    public final long timeMs;
    public final Function2 action;

    public TimedRetryAction(long timeMs, Function2 action, byte mode) {
        this.mode = mode;
        this.timeMs = timeMs;
        this.action = action;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Function2 action = this.action;
        long timeMs = this.timeMs;

        switch (mode) {
            case 0: {
                Composer composer = (Composer) arg;
                int i = ((Number) arg2).intValue();
                // N receives bit 0 of i and whether the low two bits differ from 2: i = 2 gives 0
                // and false, and i = 3 gives 1 and true.
                if (composer.N(i & 0b1, (i & 0b11) != 0b10)) {
                    SnackbarFactory.show(
                        ClickWrapper.INSTANCE.wrap(new Color2(timeMs)),
                        action,
                        composer,
                        8
                    );
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) arg;
                int i = ((Number) arg2).intValue();
                if (composer.N(i & 0b1, (i & 0b11) != 0b10)) {
                    SnackbarFactory.show(
                        ClickWrapper.INSTANCE.wrap(new Color2(timeMs)),
                        action,
                        composer,
                        8
                    );
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
