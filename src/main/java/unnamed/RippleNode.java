/*
 * Draws a translucent state overlay over its content and launches a coroutine bound to this node
 * when attached; the pressed, focused and hovered flags choose the overlay.
 */
package unnamed;

public final class RippleNode extends LayoutModifierBase implements Scope2 {
    public boolean focused;
    public boolean hovered;
    public boolean pressed;
    public final CancelHandler source;

    public RippleNode(CancelHandler cancelHandler) {
        this.source = cancelHandler;
    }

    @Override
    public final void draw(NodeDrawScope drawScope) {
        drawScope.drawContent();
        ComposeScope scope = drawScope.canvasScope;
        // Pressed wins over focus and hover: pressed and focused together draw only the 0.3 alpha
        // rect, and with no flag set only the content is drawn.
        if (this.pressed) {
            long color = Color2.withAlpha(0.3f, Color2.BASE);
            long size = scope.getSize();
            ComposeScope.drawRect(drawScope, color, size, 122);
        } else if (this.focused || this.hovered) {
            long color2 = Color2.withAlpha(0.1f, Color2.BASE);
            long size2 = scope.getSize();
            ComposeScope.drawRect(drawScope, color2, size2, 122);
        }
    }

    @Override
    public final void onAttach() {
        CoroutineLauncher.launch(getCoroutineScope(), null, null, new SuspendLambdaContinuation(this, null, (byte) 17), 3);
    }
}
