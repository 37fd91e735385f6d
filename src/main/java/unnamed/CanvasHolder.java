package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    public static final Canvas canvas = new Canvas();

    // Returns the platform canvas held by the given wrapper.
    public static final Canvas getCanvas(ComposeCanvasContext drawCanvas) {
        return ((CanvasWrapper) drawCanvas).canvas;
    }
}
