/*
 * Runnable whose mode picks the work done on the toolbar. Mode 0 collapses the action view reached
 * through the toolbar's menu holder, and does nothing when the holder or its view is missing. Any
 * other mode makes a single call on the toolbar.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final byte mode;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, byte mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Toolbar toolbar = this.toolbar;
        switch (mode) {
            case 0:
                CollapsibleView collapsibleView;
                ToolbarMenuHolder menuHolder = toolbar.z0;
                if (menuHolder == null) {
                    collapsibleView = null;
                } else {
                    collapsibleView = menuHolder.collapsibleView;
                }
                if (collapsibleView != null) {
                    collapsibleView.collapseActionView();
                    return;
                }
                return;
            default:
                toolbar.m();
                return;
        }
    }
}
