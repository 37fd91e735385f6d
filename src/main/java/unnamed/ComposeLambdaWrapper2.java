/*
 * Wraps one of two composable render calls as a two-argument function, choosing between them by
 * the id that each constructor sets. invoke takes the composer as its first argument and ignores
 * the numeric value of the second after unboxing it. It then forwards the stored arguments to
 * ScreenContent.render or SnackbarFactory.render.
 */
package unnamed;

public final class ComposeLambdaWrapper2 implements BinaryFunction {
    public final byte id;
    public final ComposeModifier modifier;
    public final Object content;
    public final boolean forceClose;
    public final Object handler;
    public final ContentSlot slot;
    public final Object extra;
    public final int changed;

    /**
     * Sets id 1, which routes invoke to ScreenContent.render, so content, handler and extra must
     * hold ScreenSource, CancelHandler and ContentSlot.
     */
    public ComposeLambdaWrapper2(final ComposeModifier modifier, final ScreenSource content, final boolean forceClose, final CancelHandler handler, final ContentSlot slot, final ContentSlot extra, final int changed) {
        this.id = 1;
        this.modifier = modifier;
        this.content = content;
        this.forceClose = forceClose;
        this.handler = handler;
        this.slot = slot;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Sets id 0, which routes invoke to SnackbarFactory.render; here content, handler and extra
     * hold ComposeLambda2, IconSource and SlotOptions.
     */
    public ComposeLambdaWrapper2(final ComposeModifier modifier, final ComposeLambda2 content, final boolean forceClose, final IconSource handler, final SlotOptions extra, final ContentSlot slot, final int changed) {
        this.id = 0;
        this.modifier = modifier;
        this.content = content;
        this.forceClose = forceClose;
        this.handler = handler;
        this.extra = extra;
        this.slot = slot;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The casts below depend on this id matching the constructor that filled the Object
        // fields; any mismatch throws ClassCastException.
        if (this.id != 0) {
            final UiComposer composer = (UiComposer) o;
            ((Integer) o2).intValue();
            // The low bit of changed is forced on before conversion, and both branches pass the
            // result as the last render argument.
            final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 0x1);
            ScreenContent.render(this.modifier, (ScreenSource) this.content, this.forceClose, (CancelHandler) this.handler, this.slot, (ContentSlot) this.extra, composer, updateChangedFlags);
            return UnitValue.INSTANCE;
        }
        final UiComposer composer2 = (UiComposer) o;
        ((Integer) o2).intValue();
        final int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changed | 0x1);
        SnackbarFactory.render(this.modifier, (ComposeLambda2) this.content, this.forceClose, (IconSource) this.handler, (SlotOptions) this.extra, this.slot, composer2, updateChangedFlags2);
        return UnitValue.INSTANCE;
    }
}
