/*
 * Value object wrapping one int trigger, whose equality, hash and string form depend only on that
 * int.
 */
package unnamed;

public final class ProfilingTrigger extends AbstractProfilingTrigger {

    public final int trigger;

    public ProfilingTrigger(int trigger) {
        this.trigger = trigger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractProfilingTrigger) || this.trigger != ((ProfilingTrigger) ((AbstractProfilingTrigger) obj)).trigger) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XORs the trigger with 1000003, so equal triggers hash equally; for example, trigger 0
        // hashes to 1000003.
        return this.trigger ^ 1000003;
    }

    @Override
    public final String toString() {
        return IndentKt.appendAndBuild(this.trigger, "}", new StringBuilder("ProfilingTrigger{trigger="));
    }
}
