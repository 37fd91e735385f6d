/*
 * Sizes a box to its largest child: measure gives every child the same constraints, takes the
 * largest child width and the largest child height, and writes that size into the node's size
 * state as one packed long. The four intrinsic methods follow the same rule, each returning the
 * maximum of the children's matching intrinsic value, or 0 with no children. The measured flag
 * links passes: once a lookahead pass has written the size, later non-lookahead passes stop
 * overwriting it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {

    /**
     * Supplies the size state that measure writes on each lookahead pass, and on regular passes
     * until a lookahead pass has run.
     */
    public final Node node;

    public BoxMeasurePolicy(Node node) {
        this.node = node;
    }

    /**
     * Set by the first lookahead measure and never reset here; after that, only lookahead passes
     * update the size state.
     */
    public boolean measured;

    @Override
    public final MeasureResult measure(LayoutScope scope, List measurables, long constraints) {
        MutableState sizeState = this.node.sizeState;
        ArrayList placeables = new ArrayList(measurables.size());
        int widthMax = 0;
        int heightMax = 0;
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            // Each child gets the incoming constraints unchanged, so a child may be as large as
            // the parent allows.
            Placeable placeable = ((Measurable) measurables.get(i)).measure(constraints);
            widthMax = Math.max(widthMax, placeable.width);
            heightMax = Math.max(heightMax, placeable.height);
            placeables.add(placeable);
        }
        // A lookahead pass always records the size and sets measured, so its result wins over
        // later regular passes.
        if (scope.isLookahead()) {
            this.measured = true;
            // Width goes in the high 32 bits and height in the low 32; the mask keeps a negative
            // height's sign bits out of the width half. For width 100 and height 50 this is 100 <<
            // 32 | 50 = 429496729650.
            sizeState.setValue(new LongComparator((((long) widthMax) << 32) | (4294967295L & ((long) heightMax))));
        } else if (!measured) {
            // Until a lookahead pass has run, regular passes keep the size state current.
            sizeState.setValue(new LongComparator((((long) widthMax) << 32) | (4294967295L & ((long) heightMax))));
        }
        PlaceableList placeableList = new PlaceableList((byte) 0, placeables);
        // The box reports the largest child width and height; with no children both are 0.
        return scope.createRequest(widthMax, heightMax, Alignment2.EMPTY, placeableList);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        // No children means no intrinsic width, so 0 is returned before element 0 would be read.
        if (measurables.isEmpty()) {
            return 0;
        }
        int width = ((Measurable) measurables.get(0)).maxIntrinsicWidth(height);
        int i = 1;
        int size = measurables.size() - 1;
        // The loop visits indices 1 through size inclusive; with one child it is skipped and the
        // first child's value stands. For child widths 30, 80 and 50 the result is 80.
        if (1 <= size) {
            while (true) {
                int nextWidth = ((Measurable) measurables.get(i)).maxIntrinsicWidth(height);
                if (nextWidth > width) {
                    width = nextWidth;
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        return width;
    }

    /**
     * Same max-over-children rule as maxIntrinsicWidth, here for heights at the given width.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int height = ((Measurable) measurables.get(0)).maxIntrinsicHeight(width);
        int i = 1;
        int size = measurables.size() - 1;
        if (1 <= size) {
            while (true) {
                int nextHeight = ((Measurable) measurables.get(i)).maxIntrinsicHeight(width);
                if (nextHeight > height) {
                    height = nextHeight;
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        return height;
    }

    /**
     * The box needs room for whichever child demands most, so even the minimum is the largest
     * child minimum, not the smallest.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int width = ((Measurable) measurables.get(0)).minIntrinsicWidth(height);
        int i = 1;
        int size = measurables.size() - 1;
        if (1 <= size) {
            while (true) {
                int nextWidth = ((Measurable) measurables.get(i)).minIntrinsicWidth(height);
                if (nextWidth > width) {
                    width = nextWidth;
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        return width;
    }

    /**
     * As minIntrinsicWidth, but for heights at the given width.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int height = ((Measurable) measurables.get(0)).minIntrinsicHeight(width);
        int i = 1;
        int size = measurables.size() - 1;
        if (1 <= size) {
            while (true) {
                int nextHeight = ((Measurable) measurables.get(i)).minIntrinsicHeight(width);
                if (nextHeight > height) {
                    height = nextHeight;
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        return height;
    }
}
