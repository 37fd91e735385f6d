package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a switch over all constants of an enum met none of them. */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
