/*
 * Runs one of two jobs chosen by mode: placing a measured item on a ChartBuilder, or adding a text
 * selection outline to a shared path. Modes 0 and 2 place the item at first and second as given,
 * mode 1 centers it in a first by second area, and any other mode treats first and second as
 * selection positions.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class TextSelectionPathDrawer implements UnaryFunction {
    public final byte mode;
    public final int first;
    public final Object target;
    public final int second;

    public TextSelectionPathDrawer(Object obj, int first, int second, byte mode) {
        this.mode = mode;
        this.target = obj;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes mode 1, so first and second act as the width and height of the area to center in.
     */
    public TextSelectionPathDrawer(int first, MeasuredItem placeable, int second) {
        this.mode = (byte) 1;
        this.first = first;
        this.target = placeable;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ChartBuilder.place((ChartBuilder) obj, (MeasuredItem) this.target, this.first, this.second);
                return UnitValue.INSTANCE;
            case 1:
                MeasuredItem placeable = (MeasuredItem) this.target;
                // Each axis offset is half the spare space, rounded; with first 100 and width 40
                // the x position is round(60 / 2) = 30, and an item larger than the area gets a
                // negative offset.
                ChartBuilder.place((ChartBuilder) obj, placeable, FloatUtils.roundToInt(((float) (this.first - placeable.width)) / 2.0f), FloatUtils.roundToInt(((float) (this.second - placeable.height)) / 2.0f));
                return UnitValue.INSTANCE;
            case 2:
                ChartBuilder.place((ChartBuilder) obj, (MeasuredItem) this.target, this.first, this.second);
                return UnitValue.INSTANCE;
            default:
                PathHolder pathHolder = (PathHolder) this.target;
                TextSelectionState textSelectionState = (TextSelectionState) obj;
                EventHandler eventHandler = textSelectionState.handler;
                // Both positions go through toOffset before the check, so the range test applies
                // to text offsets.
                int offset = textSelectionState.toOffset(this.first);
                int offset2 = textSelectionState.toOffset(this.second);
                CharSequence text = eventHandler.text;
                // Start must not exceed end and both must lie within 0 to the text length;
                // otherwise the message goes to ArgChecks.require.
                if (offset < 0 || offset > offset2 || offset2 > text.length()) {
                    int length = text.length();
                    StringBuilder m = MessageHelpers.buildFiveParts(offset, offset2, "start(", ") or end(", ") is out of range [0..");
                    m.append(length);
                    m.append("], or start > end!");
                    ArgChecks.require(m.toString());
                }
                Path path = new Path();
                LayoutHolder layoutHolder = eventHandler.layoutInfo;
                layoutHolder.layout.getSelectionPath(offset, offset2, path);
                int verticalOffset = layoutHolder.verticalOffset;
                // Shifts by the layout's vertical offset, then by the state's yOffset through the
                // matrix, before appending to the shared path at no extra offset.
                if (verticalOffset != 0 && !path.isEmpty()) {
                    path.offset(0.0f, (float) verticalOffset);
                }
                // Packs the x (0) and y offsets as two float bit patterns in one long.
                long packFloat = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(textSelectionState.yOffset) & 0xffffffffL);
                Matrix matrix = new Matrix();
                matrix.setTranslate(Float.intBitsToFloat((int) (packFloat >> 32)), Float.intBitsToFloat((int) (packFloat & 0xffffffffL)));
                path.transform(matrix);
                pathHolder.path.addPath(path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
                return UnitValue.INSTANCE;
        }
    }
}
