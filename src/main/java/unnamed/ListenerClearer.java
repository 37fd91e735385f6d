/*
 * Callback that detaches one listener from a ScrollableView and returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ListenerClearer implements ComposeLambda2 {
    public final byte mode;
    public final ScrollableView view;

    public ListenerClearer(ScrollableView scrollableView, byte b) {
        this.mode = b;
        this.view = scrollableView;
    }

    @Override
    public final Object invoke() {
        // Mode 0 clears the gesture listener, and every other mode value clears the scroll
        // listener.
        switch (this.mode) {
            case 0:
                this.view.setGestureListener(null);
                return UnitResult.INSTANCE;
            default:
                this.view.setScrollListener(null);
                return UnitResult.INSTANCE;
        }
    }
}
