/*
 * Holds the arguments of one TwoStateButtonKt.buttonVariant call so it can be replayed: invoke
 * takes a composer scope and repeats the call with the stored variant, text, checked, enabled and
 * onClick values.
 */
package unnamed;

public final class CallbackInvoker implements ComposeCallback2 {
    public final ButtonVariantSpec variant;
    public final String text;
    public final boolean checked;
    public final boolean enabled;
    public final ComposeLambda2 onClick;
    public final byte changed;
    public final byte defaults;

    public CallbackInvoker(ButtonVariantSpec variant, String text, boolean checked, boolean enabled,
            ComposeLambda2 onClick, int changed, int defaults) {
        this.variant = variant;
        this.text = text;
        this.checked = checked;
        this.enabled = enabled;
        this.onClick = onClick;
        // Only the low eight bits of changed and defaults are kept, as signed bytes.
        this.changed = (byte) changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        ComposerScope scope = (ComposerScope) composer;
        ((Integer) changedArgument).getClass();
        // The low bit is set on the stored flags before updateChangedFlags, and the second
        // argument is only checked to be a non-null Integer.
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        TwoStateButtonKt.buttonVariant(this.variant, this.text, this.checked, this.enabled, this.onClick, scope,
                updatedChanged, this.defaults);
        return UnitValue.INSTANCE;
    }
}
