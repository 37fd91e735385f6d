/*
 * Composable body for one toggle button, called with a state, a cancel handler, the composer and
 * change flags. It first records which arguments changed. When the body runs, it picks an
 * indicator, a color set for the state, a border and a modifier bound to the cancel handler. It
 * then renders a toggle button whose content is a lambda showing the content description. The
 * captured buttonState field decides the indicator, while the state passed to invoke decides
 * colors and border.
 */
package unnamed;

public final class ButtonContent implements QuadFunction {
    public final boolean checked;
    public final ButtonStateKind buttonState;
    public final ComposeLambda2 label;
    public final boolean enabled;
    public final String contentDescription;

    public ButtonContent(
        boolean checked,
        ButtonStateKind buttonState,
        ComposeLambda2 label,
        boolean enabled,
        String contentDescription
    ) {
        this.checked = checked;
        this.buttonState = buttonState;
        this.label = label;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object buttonStateValue, Object cancelHandler, Object composerObj, Object flagsObj) {
        ButtonStateKind buttonState = (ButtonStateKind) buttonStateValue;
        CancelHandler cancelHandlerValue = (CancelHandler) cancelHandler;
        ComposeContext composer = (ComposeContext) composerObj;
        int flags = (Integer) flagsObj;
        // These getClass calls throw NullPointerException straight away if either argument is
        // null.
        buttonState.getClass();
        cancelHandlerValue.getClass();
        int flagsInt;
        // When bits 1–2 of flags carry no change information, the composer is asked about the
        // state's ordinal, giving 4 if it changed and 2 if not. Bits 4–5 (mask 48) are filled the
        // same way for the cancel handler, with 32 or 16.
        if ((flags & 6) == 0) {
            flagsInt = (composer.changedInt(buttonState.ordinal()) ? 4 : 2) | flags;
        } else {
            flagsInt = flags;
        }
        if ((flags & 48) == 0) {
            flagsInt |= composer.changed(cancelHandlerValue) ? 32 : 16;
        }
        // The bits under mask 147 equal 146 only when bit 0 is clear and bits 1, 4 and 7 are set,
        // for example flags 2|16|128. Only in that case is the second argument false, allowing
        // shouldExecute to skip the body so that skipToGroupEnd runs instead.
        if (composer.shouldExecute(flagsInt & 1, (flagsInt & 147) != 146)) {
            LambdaContent indicator;
            // A checked button always gets the ACTIVE indicator. An unchecked one gets it only
            // when the captured state is ACTIVE or ACTIVE_HOVER, and otherwise gets no indicator.
            if (!this.checked) {
                ButtonStateKind current = this.buttonState;
                if (current != ButtonStateKind.ACTIVE_HOVER && current != ButtonStateKind.ACTIVE) {
                    indicator = null;
                } else {
                    indicator = Indicators.ACTIVE;
                }
            } else {
                indicator = Indicators.ACTIVE;
            }
            ShapeSpec shape = ButtonStyles.SHAPE;
            ButtonColorSet colors;
            // Each ordinal from 0 to 4 wraps its color lookup in a replace group with its own key,
            // so the composer keeps each state's slots separate. A 0L argument marks a color slot
            // this branch does not set itself.
            switch (buttonState.ordinal()) {
                case 0: {
                    composer.startReplaceGroup(-144800035);
                    long disabled = ButtonPalette.DISABLED_CONTENT;
                    colors = ColorDefaults.buttonColors(0L, 0L, 0L, 0L, 0L,
                            ColorResources.colorResource(2131100678, composer), disabled, disabled, composer, 2431);
                    composer.endReplaceGroup(false);
                    break;
                }
                case 1: {
                    composer.startReplaceGroup(-144489818);
                    long c1 = ColorResources.colorResource(2131100681, composer);
                    long c2 = ColorResources.colorResource(2131100678, composer);
                    long c3 = ColorResources.colorResource(2131100681, composer);
                    long c4 = ColorResources.colorResource(2131100681, composer);
                    long c5 = ColorResources.colorResource(2131100681, composer);
                    colors = ColorDefaults.buttonColors(c2, c1, c3, 0L, 0L,
                            ColorResources.colorResource(2131100678, composer), c4, c5, composer, 2424);
                    composer.endReplaceGroup(false);
                    break;
                }
                case 2: {
                    composer.startReplaceGroup(-143262838);
                    long container = ButtonPalette.SELECTED_CONTAINER;
                    colors = ColorDefaults.buttonColors(container, ColorResources.colorResource(2131100681, composer), 0L,
                            container, ColorResources.colorResource(2131100681, composer), 0L, 0L, 0L, composer, 4068);
                    composer.endReplaceGroup(false);
                    break;
                }
                case 3: {
                    composer.startReplaceGroup(-143639829);
                    long container = ButtonPalette.SELECTED_CONTAINER;
                    colors = ColorDefaults.buttonColors(container, ColorResources.colorResource(2131100679, composer), 0L,
                            container, ColorResources.colorResource(2131100679, composer), 0L, 0L, 0L, composer, 4068);
                    composer.endReplaceGroup(false);
                    break;
                }
                case 4: {
                    composer.startReplaceGroup(2073568091);
                    colors = ColorDefaults.buttonColors(ColorResources.colorResource(2131100678, composer),
                            ColorResources.colorResource(2131100681, composer), 0L, 0L, 0L, 0L, 0L, 0L, composer, 4092);
                    composer.endReplaceGroup(false);
                    break;
                }
                // An ordinal outside 0–4 still opens and closes a group, keeping the composer's
                // groups balanced, before it reports that no branch matched and returns null.
                default:
                    composer.startReplaceGroup(2073538208);
                    composer.endReplaceGroup(false);
                    WhenErrors.noBranchMatched();
                    return null;
            }
            BorderSpec border = ButtonStyles.borderFor(buttonState, composer);
            ModifierChain modifier = Modifiers.applyScope(ModifierRoot.INSTANCE, cancelHandlerValue);
            // The content lambda is obtained through rememberLambda under a fixed key and shows
            // contentDescription.
            LambdaContent content = ComposableLambdas.rememberLambda(345122792,
                    new TextLambda(this.contentDescription, (byte) 2), composer);
            // Of the computed flags, only bits 4–6 (mask 0x70), which hold the cancel handler's
            // change bits, are passed on to render, alongside a fixed flag value.
            ToggleButtons.render(this.checked, this.label, content, modifier, this.enabled, indicator, shape, colors,
                    null, border, cancelHandlerValue, composer, 12583296, flagsInt & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
