/*
 * Builds a layout of nested nodes through the wa4 composer passed as the first argument: an outer
 * node that applies a minimum size and the shape, an optional inner box holding the leading icon,
 * and a row holding the label. Each node follows the same steps: read a key, a locals map and a
 * resolved modifier; start the node; create it or reuse it depending on composer.S; then apply the
 * measure policy, the locals, the key and the modifier through the setters from EqualityPolicies.
 * The same creator and setters serve all three nodes.
 */
package unnamed;

public final class ChipLabelContent implements g94 {
    public final long contentColor;
    public final ln1 label;
    public final float iconSize;
    public final IndicatorAnimation shape;
    public final g94 leadingIcon;

    public ChipLabelContent(float iconSize, IndicatorAnimation shape, g94 leadingIcon, long contentColor, ln1 label, long padding) {
        this.iconSize = iconSize;
        this.shape = shape;
        this.leadingIcon = leadingIcon;
        this.contentColor = contentColor;
        this.label = label;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        wa4 composer = (wa4) obj;
        int flags = ((Number) obj2).intValue();
        // The block runs only when composer.N accepts these two values derived from the flags. For
        // example, flags 2 gives N the values 0 and false, while flags 3 gives 1 and true. When N
        // returns false, the else branch calls composer.Q and emits nothing.
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            AlignmentHelper alignment = ys8.f;
            ComposeModifier baseModifier = FillModifier.BASE;
            // Float.NaN is passed as the first size value and iconSize as the second, and shape is
            // applied on top of that size modifier.
            ComposeModifier modifier = ModifierOps.withShape(SizeModifiers.minSize(baseModifier, Float.NaN, this.iconSize), this.shape);
            
            Object stateObj = composer.K();
            // ComposerDefaults.EMPTY means no value has been stored yet. Only then is a new
            // ChipMeasurePolicy built and handed to e0, so later passes reuse the same object.
            if (stateObj == ComposerDefaults.EMPTY) {
                stateObj = new ChipMeasurePolicy();
                composer.e0((Object) stateObj);
            }
            ChipMeasurePolicy stateData = (ChipMeasurePolicy) stateObj;

            int key = scg.n(composer);
            wx7 localsMap = composer.l();
            ComposeModifier resolvedModifier = ModifierResolver.resolve(composer, modifier);
            UiNodeFactory.DEFAULT.getClass();
            composer.Y();

            LazyValueFactory creator = DrawOwner.NODE_CONSTRUCTOR;
            // When composer.S is true, the node is created from the shared
            // DrawOwner.NODE_CONSTRUCTOR; otherwise h0 is called instead.
            if (composer.S) {
                composer.k(creator);
            } else {
                composer.h0();
            }

            AndroidViewLambda1 stateSetter = EqualityPolicies.policyNineteen;
            j62.P(stateSetter, composer, stateData);
            AndroidViewLambda1 localsSetter = EqualityPolicies.referentialPolicyHolder;
            j62.P(localsSetter, composer, localsMap);
            AndroidViewLambda1 keySetter = EqualityPolicies.policyTwenty;

            // The key goes to e0 and then to b with keySetter when composer.S is true, or when the
            // value read back from K differs from the key. A stored key that is already equal
            // skips both calls.
            if (!composer.S) {
                Object currentStoredKey = composer.K();
                if (PayloadUtils.objectsEqual(currentStoredKey, key)) {
                } else {
                    composer.e0(key);
                    composer.b(key, keySetter);
                }
            } else {
                composer.e0(key);
                composer.b(key, keySetter);
            }

            AndroidViewLambda1 modSetter = EqualityPolicies.modifierPolicy;
            j62.P(modSetter, composer, resolvedModifier);

            g94 iconAppearing = this.leadingIcon;
            // A null leadingIcon takes the else branch, which passes a different group key to V
            // and skips the icon box altogether. The box itself aligns with ys8.f.
            if (iconAppearing != null) {
                composer.V(-410987750);
                ComposeModifier labelModifier = ct1.r("leadingIcon");
                BoxLayoutPolicy boxMeasurer = BoxLayouts.policyFor(alignment, false);
                int boxKey = scg.n(composer);
                wx7 boxLocalsMap = composer.l();
                ComposeModifier boxResolvedModifier = ModifierResolver.resolve(composer, labelModifier);
                composer.Y();

                if (composer.S) {
                    composer.k(creator);
                } else {
                    composer.h0();
                }

                j62.P(stateSetter, composer, boxMeasurer);
                j62.P(localsSetter, composer, boxLocalsMap);

                if (!composer.S) {
                    Object nestedKey = composer.K();
                    if (PayloadUtils.objectsEqual(nestedKey, boxKey)) {
                    } else {
                        composer.e0(boxKey);
                        composer.b(boxKey, keySetter);
                    }
                } else {
                    composer.e0(boxKey);
                    composer.b(boxKey, keySetter);
                }

                j62.P(modSetter, composer, boxResolvedModifier);

                // The icon is wrapped together with contentColor. If that returns null, nothing is
                // invoked and only a separate literal key is passed to V.
                g94 processedIcon = ComposeRenderer.withContentColor(null, iconAppearing, this.contentColor, composer);
                if (processedIcon != null) {
                    composer.V(-1737425918);
                    processedIcon.invoke(composer, 0);
                } else {
                    composer.V(-1737349038);
                }
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(-410471693);
                composer.p(false);
            }

            ComposeModifier labelTextModifier = ct1.r("label");
            DefaultStyle2 style = ComposeRenderer.DEFAULT_STYLE;
            // The label's modifier comes from the string "label" and is given padding values 8 and
            // 0 before the row node uses it.
            ComposeModifier paddedModifier = ModifierOps.padding(labelTextModifier, 8.0f, 0.0f);
            
            RowAlignment alignmentStart = ys8.V;
            RowMeasurePolicy policy = RowPolicies.rowMeasurePolicy(ColorPalette.DEFAULT, alignmentStart, composer, 54);

            int wrapperKey = scg.n(composer);
            wx7 wrapperLocalsMap = composer.l();
            ComposeModifier wrapperResolvedModifier = ModifierResolver.resolve(composer, paddedModifier);
            composer.Y();

            if (composer.S) {
                composer.k(creator);
            } else {
                composer.h0();
            }

            j62.P(stateSetter, composer, policy);
            j62.P(localsSetter, composer, wrapperLocalsMap);

            if (!composer.S) {
                Object wrapperKeyStored = composer.K();
                if (PayloadUtils.objectsEqual(wrapperKeyStored, wrapperKey)) {
                } else {
                    composer.e0(wrapperKey);
                    composer.b(wrapperKey, keySetter);
                }
            } else {
                composer.e0(wrapperKey);
                composer.b(wrapperKey, keySetter);
            }

            j62.P(modSetter, composer, wrapperResolvedModifier);

            ln1 rendered = this.label;
            // The label is invoked inside the row node with 0 as its flags.
            rendered.invoke(composer, 0);

            composer.p(true);
            composer.V(-409588813);
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        return agb.a;
    }
}
