/*
 * Runs when a toolbar controller's animation ends. A nonzero actionType only clears the current
 * animation and requests a new layout of the container. Zero finishes hiding the container, resets
 * translations, ends any pending mode and asks the overlay view to reapply insets.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class DismissRunnable
        extends LocaleUtils {
    public final ToolbarController target;
    public final byte actionType;

    public DismissRunnable(ToolbarController target, byte actionType) {
        super((byte) 22);
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onEnd() {
        Object object;
        byte by = this.actionType;
        ToolbarController controller = this.target;
        if (by != 0) {
            controller.currentAnimation = null;
            controller.container.requestLayout();
            return;
        }
        if (controller.contentAnimations && (object = controller.contentView) != null) {
            ((View)object).setTranslationY(0.0f);
            controller.container.setTranslationY(0.0f);
        }
        // 8 is View.GONE, so the hidden container also stops taking layout space.
        controller.container.setVisibility(8);
        controller.container.setTransitioning(false);
        controller.currentAnimation = null;
        object = controller.pendingCallback;
        // The callback receives the mode it was paired with, and both are then cleared so the mode
        // is destroyed only once.
        if (object != null) {
            ((ModeCallback)object).onDestroyMode(controller.pendingMode);
            controller.pendingMode = null;
            controller.pendingCallback = null;
        }
        if ((object = controller.overlayView) != null) {
            WeakHashMap animators = ViewSupport.ANIMATOR_MAP;
            ((View)object).requestApplyInsets();
        }
    }
}
