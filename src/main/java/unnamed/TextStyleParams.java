/*
 * Text styling parameters whose constructor takes a bit mask that picks which arguments to replace
 * with defaults. children starts as a new empty list for each instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextStyleParams {
    public final String text;
    public final float fontSize;
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float alpha;
    public final List spans;
    public final ArrayList children;

    public TextStyleParams(String text, float fontSize, float offsetX, float offsetY,
                           float scaleX, float scaleY, float rotation, float alpha,
                           List spans, int mask) {
        // Each set bit overrides its argument. For example, mask 48 (16+32) forces scaleX and
        // scaleY to 1.0 whatever was passed, while mask 0 keeps every argument. The scales default
        // to 1 and every other number defaults to 0.
        if ((mask & 1) != 0) text = "";
        if ((mask & 2) != 0) fontSize = 0.0f;
        if ((mask & 4) != 0) offsetX = 0.0f;
        if ((mask & 8) != 0) offsetY = 0.0f;
        if ((mask & 16) != 0) scaleX = 1.0f;
        if ((mask & 32) != 0) scaleY = 1.0f;
        if ((mask & 64) != 0) rotation = 0.0f;
        if ((mask & 128) != 0) alpha = 0.0f;
        if ((mask & 256) != 0) spans = EmptyListHolder.emptyList;

        this.children = new ArrayList();
        this.text = text;
        this.fontSize = fontSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.spans = spans;
    }
}
