/*
 * Copies a view's accessibility class name, as a string, into the given ViewStructure through one
 * shared stateless instance.
 */
package unnamed;

import android.view.View;
import android.view.ViewStructure;

public final class AccessibilityClassNameWriter {
    public static final AccessibilityClassNameWriter INSTANCE = new AccessibilityClassNameWriter();

    public void setStructureClassName(ViewStructure view, View value) {
        CharSequence className = value.getAccessibilityClassName();
        view.setClassName(className.toString());
    }
}
