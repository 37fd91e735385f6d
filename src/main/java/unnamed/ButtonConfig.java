package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Drawables of a state check box button: one function per state (unchecked, in progress, checked)
 * that gives the drawable resource for the button's style; the in-progress one may be null (no
 * progress state). Bit 0 of the flags shows the progress bar while in progress.
 */
public final class ButtonConfig {
    public final Function1<CheckBoxStyle, Integer> uncheckedResource;
    public final Function1<CheckBoxStyle, Integer> indeterminateResource;
    public final Function1<CheckBoxStyle, Integer> checkedResource;
    public final int flags;
    public final boolean animated;

    public ButtonConfig(Function1<CheckBoxStyle, Integer> uncheckedResource,
                        Function1<CheckBoxStyle, Integer> indeterminateResource,
                        Function1<CheckBoxStyle, Integer> checkedResource, int flags) {
        this.uncheckedResource = uncheckedResource;
        this.indeterminateResource = indeterminateResource;
        this.checkedResource = checkedResource;
        this.flags = flags;
        this.animated = (flags & 1) != 0;
    }
}
