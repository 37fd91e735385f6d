/*
 * Runnable that runs one of two deferred actions, chosen by kind, with target and value as
 * arguments. Kind 0 sends a timed event carrying value through a player event collector. Any other
 * kind shows a formatted date error on a text input layout.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final long value;

    public DeferredTask(Object target, long value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Every kind other than 0 takes the default branch, so target must fit that branch's cast
        // or run throws ClassCastException.
        switch (kind) {
            case 0:
                SurfaceListener surfaceListener =
                        (SurfaceListener) ((ListenerHolder) target).listener;
                String str = MediaUtil.NAME;
                PlayerEventCollector collector = surfaceListener.owner.eventCollector;
                EventSnapshot eventTime = collector.currentEventTime();
                // The collector's current event time is used both as the send time and inside the
                // TimedEvent with value.
                collector.sendEvent(eventTime, 1010, new TimedEvent(eventTime, value));
                break;

            default:
                com.google.android.material.datepicker.g gVar =
                        (com.google.android.material.datepicker.g) target;
                TextInputLayout layout = gVar.a;
                // Spaces in the formatted date become char 160, a non-breaking space, so the date
                // does not split across lines in the error text.
                layout.setError(
                        String.format(
                                gVar.e,
                                DateText.format(value)
                                        .replace(
                                                ' ',
                                                String.valueOf((char) 160).charAt(
                                                        0))));
                gVar.a();
        }
    }
}
