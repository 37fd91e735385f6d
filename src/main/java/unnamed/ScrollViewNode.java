/*
 * Node that places the view of a wrapped node inside a NodeScrollView, so the wrapped content
 * scrolls in a clipped container that carries this node's view id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public final class ScrollViewNode extends ViewNodeParent {

    public final ViewNodeParent wrapped;

    public ScrollViewNode(
            NodeModel parentNode,
            ViewNodeParent wrapped,
            NodeContext nodeContext,
            ErrorListener errorListener
    ) {
        super(parentNode, nodeContext, errorListener);
        this.wrapped = wrapped;
    }

    @Override
    public final View onCreateView(Context context, ConnectionHolder connectionHolder, RenderOptions options) {
        NodeScrollView scrollView = new NodeScrollView(context);
        // The viewport is not stretched to fill, and content is clipped to the scroll view's
        // outline.
        scrollView.setFillViewport(false);
        scrollView.setClipToOutline(true);
        View view = wrapped.createView(context, connectionHolder, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        scrollView.addView(view);
        // Records the scroll view, not the child, as this node's view handle.
        viewHandle = new ViewHandle(scrollView, (byte) 6);
        ViewCallback callback = new ViewCallback(view,(byte) 1);
        WeakHashMap map = ViewCompatState.viewMap;
        ViewCompatHelper.setListener(scrollView, callback);
        scrollView.setId(viewId);
        return scrollView;
    }
}
