/*
 * Subclasses dispatch snackbar events; visit requires a Snackbar2 and otherwise throws
 * ClassCastException.
 */
package unnamed;

public abstract class EventHandler {
    public abstract void dispatch(ActiveSnackbar content, int event);

    public void visit(ActiveSnackbar content) {
        Snackbar2 snackbar = (Snackbar2) content;
    }
}
