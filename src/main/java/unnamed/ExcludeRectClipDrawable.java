/*
 * Draws the base shape with the state's exclude rectangle cut out, or unclipped when that
 * rectangle is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class ExcludeRectClipDrawable extends BaseClipDrawable {
    @Override
    public final void drawShape(final Canvas canvas) {
        if (this.state.excludeRect.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // Saving and restoring keeps the clip away from later drawing on the canvas. API 26 and
        // later use clipOutRect; older levels use the DIFFERENCE region op.
        canvas.save();
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(this.state.excludeRect);
        }
        else {
            canvas.clipRect(this.state.excludeRect, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    public ExcludeRectClipDrawable(final ShapeModel shapeModel) {
        super(shapeModel);
    }
}
