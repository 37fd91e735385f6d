/*
 * Image view that clips its drawing to a circle centred on the canvas before the normal image draw
 * runs.
 */
package de.calteto.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Clips the image to a circle centred on the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();

        // Integer division happens before the float conversion, so a width of 201 gives a cx of
        // 100.0.
        float cx = w/2;
        float cy = h/2;
        // Taking the larger half means a 200x100 canvas gets radius 100, so the circle reaches the
        // left and right edges while its top and bottom fall outside the canvas.
        float radius = Math.max(cx, cy);

        Path path = new Path();

        path.addCircle(cx,cy,radius, Path.Direction.CCW);
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
