/*
 * Contract for laying out a list of items within bounds, between a minimum and maximum width.
 */
package unnamed;

import java.util.List;

public interface LayoutApplier {
   void applyLayout(List items, LayoutBounds bounds, float minWidth, float maxWidth);
}
