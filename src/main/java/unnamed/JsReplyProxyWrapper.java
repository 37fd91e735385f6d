/*
 * Holds a JsReplyProxyBoundaryInterface as a ReplyProxyBase, keeping the boundary object in
 * replyProxy.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyWrapper extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface replyProxy;

    public JsReplyProxyWrapper(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.replyProxy = jsReplyProxyBoundaryInterface;
    }
}
