package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An {@link View.AccessibilityDelegate} that reports the host view as able to open a popup
 * to accessibility services.
 */
public final class PopupAccessibilityDelegate extends View.AccessibilityDelegate {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCanOpenPopup(true);
    }

}
