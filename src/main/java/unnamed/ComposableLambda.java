/*
 * Composes one of two button variants as a four-argument lambda: kind 0 builds a filled button and
 * any other kind builds an outlined one. The arguments arrive as button type, cancel handler,
 * composer and an int flag word. Both variants fold the first two arguments into the flag word and
 * pick colors from the button type's ordinal, 0 to 4. They then wrap the label in a
 * LabelComposable of the matching kind and pass it to ComposeRenderer with the shared shape,
 * border and fill modifier. An ordinal outside 0 to 4 calls Unreachable.fail and returns null
 * instead of Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class ComposableLambda implements Function4 {

    /**
     * Selects the variant: 0 for the filled button, anything else for the outlined one.
     */
    public final byte kind;

    public final ComposeLambda2 content;

    public final String label;

    public ComposableLambda(ComposeLambda2 content, String label, byte kind) {
        this.kind = kind;
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit = Unit.INSTANCE;
        FillModifier fillModifier = FillModifier.INSTANCE;
        String str = this.label;
        byte b = this.kind;
        ComposeLambda2 content = this.content;
        ButtonPalette indicator;
        switch (b) {
            case 0:
                ButtonType buttonType = (ButtonType) obj;
                CancelHandler cancelHandler = (CancelHandler) obj2;
                wa4 composer = (wa4) obj3;
                int intValue = ((Number) obj4).intValue();
                // getClass on each argument throws NullPointerException early if either one is
                // null.
                buttonType.getClass();
                cancelHandler.getClass();
                // Only when bits 1 and 2 (mask 6) are both clear is 4 or 2 added, depending on
                // composer.d on the ordinal; bits the caller already set are kept.
                if ((intValue & 6) == 0) {
                    intValue |= composer.d(buttonType.ordinal()) ? 4 : 2;
                }
                // Same rule for the cancel handler in bits 4 and 5 (mask 48), adding 32 or 16.
                if ((intValue & 48) == 0) {
                    intValue |= composer.f(cancelHandler) ? 32 : 16;
                }
                // The second argument is true unless the masked bits equal exactly 146. For
                // example, flags 0 with d true and f false become 20, and 20 & 147 is 16, so it is
                // true. When N returns false the body is skipped and only Q is called.
                if (composer.N(intValue & 1, (intValue & 147) != 146)) {
                    ButtonShape buttonShape = ButtonStyles.defaultShape;
                    int ordinal = buttonType.ordinal();
                    // Ordinals 1 and 4 build the same palette from the same two color resources,
                    // and ordinal 0 uses Color2.baseColor as its second color. Ordinals 2 and 3
                    // pass 0L as the first color and 61 instead of 60 as the last argument.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        // Each branch opens with V and a branch-specific number
                                        // and closes with p(false), and this failure branch does
                                        // the same before calling Unreachable.fail.
                                        composer.V(-1618820983);
                                        composer.p(false);
                                        Unreachable.fail();
                                        return null;
                                    }
                                    composer.V(-1618791765);
                                    indicator = FlowBuilder.filledPalette(CoroutineUtils2.colorFor(2131100678, composer), CoroutineUtils2.colorFor(2131100681, composer), 0L, composer, 60);
                                    composer.p(false);
                                } else {
                                    composer.V(-1618797545);
                                    indicator = FlowBuilder.filledPalette(0L, CoroutineUtils2.colorFor(2131100679, composer), 0L, composer, 61);
                                    composer.p(false);
                                }
                            } else {
                                composer.V(-1618803368);
                                indicator = FlowBuilder.filledPalette(0L, CoroutineUtils2.colorFor(2131100681, composer), 0L, composer, 61);
                                composer.p(false);
                            }
                        } else {
                            composer.V(1356442870);
                            long color = CoroutineUtils2.colorFor(2131100681, composer);
                            indicator = FlowBuilder.filledPalette(CoroutineUtils2.colorFor(2131100678, composer), color, 0L, composer, 60);
                            composer.p(false);
                        }
                    } else {
                        composer.V(1356208665);
                        long color2 = Color2.baseColor;
                        indicator = FlowBuilder.filledPalette(CoroutineUtils2.colorFor(2131100678, composer), color2, 0L, composer, 60);
                        composer.p(false);
                    }
                    cr0 buttonBorder = ButtonStyles.buttonBorder(buttonType, composer);
                    ComposeModifier modifier = ModifierUtils.combine(fillModifier, cancelHandler);
                    // LabelComposable kind 0 pairs with the filled variant, and rememberContent
                    // keys the wrapped label with its own number.
                    LabelComposable inner = new LabelComposable(str, (byte) 0);
                    // (intValue << 24) & 1879048192 moves bits 4 to 6 up to bits 28 to 30 before
                    // 196656 is OR-ed in. For flags 36 only bit 5 survives, giving 536870912, so
                    // the final word is 537067568.
                    ComposeRenderer.filledButton(content, ResultUtils.rememberContent(-339688321, inner, composer), modifier, false, buttonShape, indicator, null, buttonBorder, cancelHandler, composer, ((intValue << 24) & 1879048192) | 196656);
                } else {
                    composer.Q();
                }
                return unit;
            default:
                ButtonType buttonType2 = (ButtonType) obj;
                CancelHandler cancelHandler2 = (CancelHandler) obj2;
                wa4 composer2 = (wa4) obj3;
                int intValue2 = ((Number) obj4).intValue();
                buttonType2.getClass();
                cancelHandler2.getClass();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.d(buttonType2.ordinal()) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer2.f(cancelHandler2) ? 32 : 16;
                }
                // Same flag folding and skip test as in the filled variant.
                if (composer2.N(intValue2 & 1, (intValue2 & 147) != 146)) {
                    ButtonShape buttonShape2 = ButtonStyles.defaultShape;
                    int ordinal2 = buttonType2.ordinal();
                    // Here ordinals 0, 2, 3 and 4 build their colors with
                    // TextStyles.createTextStyle, while ordinal 1 uses FlowBuilder.filledPalette.
                    // Every branch passes the same color as its second and third colors.
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 != 2) {
                                if (ordinal2 != 3) {
                                    if (ordinal2 != 4) {
                                        composer2.V(1556597974);
                                        composer2.p(false);
                                        Unreachable.fail();
                                        return null;
                                    }
                                    composer2.V(1556636585);
                                    float f = TextStyles.DEFAULT_SIZE;
                                    indicator = TextStyles.createTextStyle(CoroutineUtils2.colorFor(2131100678, composer2), CoroutineUtils2.colorFor(2131100681, composer2), CoroutineUtils2.colorFor(2131100681, composer2), composer2, 248);
                                    composer2.p(false);
                                } else {
                                    composer2.V(1556628054);
                                    float f2 = TextStyles.DEFAULT_SIZE;
                                    indicator = TextStyles.createTextStyle(0L, CoroutineUtils2.colorFor(2131100679, composer2), CoroutineUtils2.colorFor(2131100679, composer2), composer2, 249);
                                    composer2.p(false);
                                }
                            } else {
                                composer2.V(1556619541);
                                float f3 = TextStyles.DEFAULT_SIZE;
                                indicator = TextStyles.createTextStyle(0L, CoroutineUtils2.colorFor(2131100681, composer2), CoroutineUtils2.colorFor(2131100681, composer2), composer2, 249);
                                composer2.p(false);
                            }
                        } else {
                            composer2.V(1010223835);
                            long color3 = CoroutineUtils2.colorFor(2131100681, composer2);
                            indicator = FlowBuilder.filledPalette(CoroutineUtils2.colorFor(2131100678, composer2), color3, CoroutineUtils2.colorFor(2131100681, composer2), composer2, 56);
                            composer2.p(false);
                        }
                    } else {
                        composer2.V(1009934109);
                        float f4 = TextStyles.DEFAULT_SIZE;
                        long color4 = Color2.baseColor;
                        indicator = TextStyles.createTextStyle(CoroutineUtils2.colorFor(2131100678, composer2), color4, color4, composer2, 248);
                        composer2.p(false);
                    }
                    cr0 buttonBorder2 = ButtonStyles.buttonBorder(buttonType2, composer2);
                    ComposeModifier modifier2 = ModifierUtils.combine(fillModifier, cancelHandler2);
                    LabelComposable inner2 = new LabelComposable(str, (byte) 1);
                    ln1 body = ResultUtils.rememberContent(-1567182775, inner2, composer2);
                    ln1 contentSlot = ButtonSingletons.content;
                    // The last argument, (intValue2 >> 3) & 14, shifts bits 4 to 6 down to bits 1
                    // to 3, so flags 36 give 4. Unlike the filled call, the outlined call also
                    // takes the ButtonSingletons.content slot.
                    ComposeRenderer.outlinedButton(content, body, modifier2, false, contentSlot, buttonShape2, indicator, null, buttonBorder2, cancelHandler2, composer2, 1597488, (intValue2 >> 3) & 14);
                } else {
                    composer2.Q();
                }
                return unit;
        }
    }
}
