/*
 * Wraps an Android accessibility collection-item record in a single value field. As an object
 * consumer, it forwards each accepted object to that object's notify hook.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemCompat implements ObjectConsumer {
    public final Object value;

    public CollectionItemCompat(CallbackSource source, Object value, long extra) {
        this.value = value;
    }

    public CollectionItemCompat(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
        this.value = collectionItemInfo;
    }

    public static CollectionItemCompat obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The platform factory takes row index, row span, column index, column span, heading and
        // selected, and heading is always passed as false here.
        return new CollectionItemCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override // unnamed.ObjectConsumer
    public void accept(Object target) {
        ((NotifyTarget) target).onNotify();
    }
}
