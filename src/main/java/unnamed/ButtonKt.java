/*
 * Composable buttons written against the Compose runtime's restart-group protocol. button picks
 * one of four variants by the type's ordinal; each variant resolves its omitted parameters, wraps
 * its content in a remembered lambda and hands it to a state resolver. buttonContent and
 * buttonStateWrapper each remember one interaction source, collect three boolean states from it
 * and combine them with the requested ButtonState into the state passed to content. Every function
 * builds a dirty bitmask with three bits per parameter (bit 0 forces execution), skips its body
 * when all parameters report unchanged, and registers a lambda with the same arguments so the
 * composer can rerun that call alone.
 */
package unnamed;

public abstract class ButtonKt {

    /**
     * Uses the same corner size object for all four corners and is built once in the static
     * initializer.
     */
    public static final RoundedShape defaultShape;

    static {
        RoundedShape baseShape = CornerDefaults.extraLarge;
        CornerSizeValue cornerSizeValue = new CornerSizeValue(100.0f);
        defaultShape = new RoundedShape(cornerSizeValue, cornerSizeValue, cornerSizeValue, cornerSizeValue);
    }

    public static final void buttonContent(final ButtonState state, final ContentScale content, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-1864139172);
        int dirty;
        // Slot 0 (mask 6) holds state: unless the caller already supplied its status, the composer
        // compares the ordinal (null counts as -1) and records 4 for changed or 2 for same.
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(state == null ? -1 : state.ordinal()) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= $composer.changedInstance(content) ? 32 : 16;
        }
        // Mask 19 covers the force bit and both slots; 18 means state and content both reported
        // same (2 + 16), so the body is skipped unless bit 0 forces it.
        if ($composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Object value = $composer.rememberedValue();
            // The interaction source is created only while the remembered slot is still empty, so
            // later passes reuse the same object.
            if (value == ComposerDefaults.EMPTY) {
                value = new CancelHandler();
                $composer.updateRememberedValue(value);
            }
            CancelHandler interactions = (CancelHandler) value;
            SharedState hovered = CollectionAccess.collectState(interactions, $composer);
            SharedState pressed = StateFlows.collectState(interactions, $composer);
            SharedState focused = CoroutineUtils2.collectState(interactions, $composer);
            // An explicit state wins; otherwise any interaction shows as hover.
            ButtonState resolved = ButtonState.DISABLED;
            if (state != resolved) {
                resolved = ButtonState.ACTIVE_HOVER;
                if (state != resolved) {
                    resolved = ButtonState.ACTIVE;
                    if (state != resolved) {
                        // For example, state DEFAULT with pressed true resolves to HOVER, DEFAULT
                        // with no interaction stays DEFAULT, and a null state is treated like
                        // DEFAULT.
                        boolean focusedValue = (Boolean) focused.getValue();
                        resolved = ButtonState.HOVER;
                        if (!focusedValue && !(Boolean) hovered.getValue() && !(Boolean) pressed.getValue() && state != resolved) {
                            resolved = ButtonState.DEFAULT;
                        }
                    }
                }
            }
            // 48 marks the interaction source argument as static, and dirty << 3 & 896 moves
            // content's own slot-1 bits into slot 2.
            content.invoke(resolved, interactions, $composer, Integer.valueOf(dirty << 3 & 896 | 48));
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        // When a scope comes back, the stored lambda lets the composer rerun this call alone with
        // the same arguments and $changed.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonContentLambda(state, content, $changed, (byte) 1);
        }
    }

    public static final void button(final ButtonType type, final String label, final boolean enabled, boolean clickable, final ComposeLambda2 content, Composer $composer, final int $changed, final int $default) {
        // getClass() on a null label throws NullPointerException before any group is started.
        label.getClass();
        $composer.startRestartGroup(1340348728);
        // Unlike slot 0, label and enabled are always compared, whatever $changed says.
        int dirty = (($changed & 6) == 0 ? $changed | ($composer.changed(type.ordinal()) ? 4 : 2) : $changed) | ($composer.changed(label) ? 32 : 16) | ($composer.changed(enabled) ? 256 : 128);
        // Bit 8 of $default means clickable was omitted; its slot is then marked static (3072)
        // instead of being compared.
        int clickableDefaulted = $default & 8;
        int dirtyAll = (clickableDefaulted != 0 ? dirty | 3072 : dirty | ($composer.changed(clickable) ? 2048 : 1024)) | ($composer.changedInstance(content) ? 16384 : 8192);
        // Mask 9363 covers the force bit and five slots; 9362 = 2 + 16 + 128 + 1024 + 8192, every
        // argument unchanged.
        if ($composer.shouldExecute(dirtyAll & 1, (dirtyAll & 9363) != 9362)) {
            if (clickableDefaulted != 0) {
                // The default is applied only in the executed body; the restart lambda receives
                // $default again, so it is reapplied on a rerun.
                clickable = true;
            }
            int ordinal = type.ordinal();
            // The label and text variants turn enabled into ACTIVE or DEFAULT, while the icon and
            // outlined variants take enabled directly.
            ButtonState inactive = ButtonState.DEFAULT;
            ButtonState active = ButtonState.ACTIVE;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any ordinal above 3 closes an empty group and fails.
                            $composer.startReplaceableGroup(-415056232);
                            $composer.endReplaceableGroup(false);
                            Unreachable.fail();
                            return;
                        }
                        $composer.startReplaceableGroup(-415049871);
                        // dirtyAll >> 3 & 14 moves label from slot 1 to slot 0, and dirtyAll >> 6
                        // & 896 moves content from slot 4 to slot 2, so a changed-content bit of
                        // 16384 becomes 256. $default 0 means state and content are both given.
                        buttonText(label, enabled ? active : inactive, content, $composer, dirtyAll >> 3 & 14 | dirtyAll >> 6 & 896, 0);
                        $composer.endReplaceableGroup(false);
                    } else {
                        $composer.startReplaceableGroup(-415044234);
                        // Label moves to slot 0 while enabled, clickable and content keep slots 2
                        // to 4; $default 2 omits the state, which the callee sets to DEFAULT.
                        buttonOutlined(label, null, enabled, clickable, content, $composer, dirtyAll & 57344 | (dirtyAll >> 3 & 14 | dirtyAll & 896 | dirtyAll & 7168), 2);
                        $composer.endReplaceableGroup(false);
                    }
                } else {
                    $composer.startReplaceableGroup(-415039401);
                    // Same argument remapping as the outlined call below.
                    buttonWithIcon(label, null, enabled, clickable, content, $composer, dirtyAll >> 3 & 14 | dirtyAll & 896 | dirtyAll & 7168 | dirtyAll & 57344, 2);
                    $composer.endReplaceableGroup(false);
                }
            } else {
                $composer.startReplaceableGroup(-415055571);
                buttonWithLabel(label, enabled ? active : inactive, content, $composer, dirtyAll >> 3 & 14 | dirtyAll >> 6 & 896, 0);
                $composer.endReplaceableGroup(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonLambda(type, label, enabled, clickable, content, $changed, $default);
        }
    }

    public static final void buttonText(final String label, ButtonState buttonState, ComposeLambda2 content, Composer $composer, final int $changed, final int $default) {
        $composer.startRestartGroup(-704187804);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // $default bit 2 omits buttonState and bit 4 omits content; an omitted argument's slot is
        // marked static (48 or 384) instead of being compared.
        int stateDefaulted = $default & 2;
        if (stateDefaulted != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(buttonState == null ? -1 : buttonState.ordinal()) ? 32 : 16;
        }
        int contentDefaulted = $default & 4;
        if (contentDefaulted != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= $composer.changedInstance(content) ? 256 : 128;
        }
        // Mask 147 covers the force bit and three slots; 146 means label, state and content are
        // all unchanged.
        if ($composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            if (stateDefaulted != 0) {
                buttonState = ButtonState.DEFAULT;
            }
            if (contentDefaulted != 0) {
                // The default content is remembered, so every pass hands the same instance to the
                // wrapper lambda.
                Object value = $composer.rememberedValue();
                if (value == ComposerDefaults.EMPTY) {
                    value = new CacheConfig2((byte) 27);
                    $composer.updateRememberedValue(value);
                }
                content = (ComposeLambda2) value;
            }
            // dirty >> 3 & 14 moves the state bits from slot 1 to slot 0 for buttonContent, and 48
            // marks the remembered lambda static.
            buttonContent(buttonState, ResultUtils.rememberComposableLambda(-1945816447, new ComposableLambda(content, label, (byte) 0), $composer), $composer, dirty >> 3 & 14 | 48);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the resolved state and content but the original $default, so
            // the defaults are applied again on a rerun.
            endRestartGroup.block = new ButtonLabelLambda(label, buttonState, content, $changed, $default, (byte) 0);
        }
    }

    /**
     * Same parameter handling as buttonText; only the remembered default content, the lambda key
     * and the wrapper's variant byte differ.
     */
    public static final void buttonWithLabel(final String label, ButtonState buttonState, ComposeLambda2 content, Composer $composer, final int $changed, final int $default) {
        $composer.startRestartGroup(1039505289);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        int stateDefaulted = $default & 2;
        if (stateDefaulted != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(buttonState == null ? -1 : buttonState.ordinal()) ? 32 : 16;
        }
        int contentDefaulted = $default & 4;
        if (contentDefaulted != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= $composer.changedInstance(content) ? 256 : 128;
        }
        if ($composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            if (stateDefaulted != 0) {
                buttonState = ButtonState.DEFAULT;
            }
            if (contentDefaulted != 0) {
                Object value = $composer.rememberedValue();
                if (value == ComposerDefaults.EMPTY) {
                    value = new CacheConfig2((byte) 29);
                    $composer.updateRememberedValue(value);
                }
                content = (ComposeLambda2) value;
            }
            buttonContent(buttonState, ResultUtils.rememberComposableLambda(497708582, new ComposableLambda(content, label, (byte) 1), $composer), $composer, dirty >> 3 & 14 | 48);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonLabelLambda(label, buttonState, content, $changed, $default, (byte) 1);
        }
    }

    public static final ButtonColors buttonBorder(final ButtonState buttonState, Composer $composer) {
        // Each ordinal opens its own replaceable group, which keeps the slot table aligned when
        // the state changes between passes.
        int ordinal = buttonState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Ordinal 4 yields no border (null), and ordinals above 4 fail.
                        if (ordinal == 4) {
                            $composer.startReplaceableGroup(-2010059691);
                            $composer.endReplaceableGroup(false);
                            return null;
                        }
                        $composer.startReplaceableGroup(-896136437);
                        $composer.endReplaceableGroup(false);
                        Unreachable.fail();
                        return null;
                    }
                    $composer.startReplaceableGroup(-896127477);
                    ButtonColors createBorder = ChangedFlags.createBorder(1.5f, CoroutineUtils2.colorResource(2131100678, $composer));
                    $composer.endReplaceableGroup(false);
                    return createBorder;
                }
                $composer.startReplaceableGroup(-896130485);
                // Ordinals 1 and 2 resolve the same colour resource; ordinal 3 uses a different
                // one. Every border here is 1.5 wide.
                ButtonColors createBorder = ChangedFlags.createBorder(1.5f, CoroutineUtils2.colorResource(2131100679, $composer));
                $composer.endReplaceableGroup(false);
                return createBorder;
            }
            $composer.startReplaceableGroup(-896133461);
            ButtonColors createBorder = ChangedFlags.createBorder(1.5f, CoroutineUtils2.colorResource(2131100679, $composer));
            $composer.endReplaceableGroup(false);
            return createBorder;
        }
        $composer.startReplaceableGroup(-896135543);
        $composer.endReplaceableGroup(false);
        // Ordinal 0 draws its border in Color2.DEFAULT instead of a resource colour.
        return ChangedFlags.createBorder(1.5f, Color2.DEFAULT);
    }

    public static final void buttonStateWrapper(final boolean enabled, final boolean checked, final ButtonState state, final ContentScale content, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-375447698);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(enabled) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= $composer.changed(checked) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= $composer.changed(state == null ? -1 : state.ordinal()) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            dirty |= $composer.changedInstance(content) ? 2048 : 1024;
        }
        // Mask 1171 covers the force bit and four slots; 1170 = 2 + 16 + 128 + 1024, all
        // unchanged.
        if ($composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            Object value = $composer.rememberedValue();
            if (value == ComposerDefaults.EMPTY) {
                value = new CancelHandler();
                $composer.updateRememberedValue(value);
            }
            CancelHandler interactions = (CancelHandler) value;
            SharedState hovered = CollectionAccess.collectState(interactions, $composer);
            SharedState pressed = StateFlows.collectState(interactions, $composer);
            SharedState focused = CoroutineUtils2.collectState(interactions, $composer);
            ButtonState resolved = ButtonState.DISABLED;
            // DISABLED results when checked is false or state is DISABLED, and a requested
            // ACTIVE_HOVER is always kept. If enabled, any interaction gives ACTIVE_HOVER and none
            // gives ACTIVE. If not enabled, ACTIVE is kept, any interaction or a HOVER state gives
            // HOVER, and otherwise DEFAULT. Example: enabled false, state DEFAULT, hovered true
            // gives HOVER; enabled true, state DEFAULT, pressed true gives ACTIVE_HOVER.
            if (checked && state != resolved) {
                resolved = ButtonState.ACTIVE_HOVER;
                if ((!enabled || !(Boolean) focused.getValue() && !(Boolean) hovered.getValue() && !(Boolean) pressed.getValue())
                        && state != resolved) {
                    resolved = ButtonState.ACTIVE;
                    if (!enabled && state != resolved) {
                        boolean focusedValue = (Boolean) focused.getValue();
                        resolved = ButtonState.HOVER;
                        if (!focusedValue && !(Boolean) hovered.getValue() && !(Boolean) pressed.getValue() && state != resolved) {
                            resolved = ButtonState.DEFAULT;
                        }
                    }
                }
            }
            // dirty >> 3 & 896 moves content's slot-3 bits into slot 2, and 48 marks the
            // interaction source static.
            content.invoke(resolved, interactions, $composer, Integer.valueOf(dirty >> 3 & 896 | 48));
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonStateLambda(enabled, checked, state, content, $changed);
        }
    }

    public static final void buttonWithIcon(final String label, ButtonState buttonState, boolean enabled, boolean clickable, ComposeLambda2 content, Composer $composer, final int $changed, final int $default) {
        $composer.startRestartGroup(-1736375392);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        int stateDefaulted = $default & 2;
        if (stateDefaulted != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(buttonState == null ? -1 : buttonState.ordinal()) ? 32 : 16;
        }
        // When enabled is omitted ($default bit 4) it is not compared and gets 128 (same); the
        // slot is cleared later because its value then comes from the state.
        if (($changed & 384) == 0) {
            int enabledBits;
            if (($default & 4) == 0 && $composer.changed(enabled)) {
                enabledBits = 256;
            } else {
                enabledBits = 128;
            }
            dirty |= enabledBits;
        }
        int clickableDefaulted = $default & 8;
        if (clickableDefaulted != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= $composer.changed(clickable) ? 2048 : 1024;
        }
        int contentDefaulted = $default & 16;
        if (contentDefaulted != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= $composer.changedInstance(content) ? 16384 : 8192;
        }
        boolean resolvedEnabled = false;
        boolean resolvedClickable = true;
        ButtonState state;
        if ($composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            $composer.startDefaults();
            // On a forced rerun whose defaults are still valid, the defaults block is skipped and
            // the incoming arguments are used as they are.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if (($default & 4) != 0) {
                    dirty &= ~896;
                }
                state = buttonState;
            } else {
                if (stateDefaulted != 0) {
                    state = ButtonState.DEFAULT;
                } else {
                    state = buttonState;
                }
                // Without an explicit value, the button is enabled when its state is ACTIVE.
                if (($default & 4) != 0) {
                    // For example, an omitted state becomes DEFAULT, so an omitted enabled
                    // resolves to false.
                    if (state == ButtonState.ACTIVE) {
                        resolvedEnabled = true;
                    }
                    // Clearing 896 marks enabled as uncertain for the callees, because it now
                    // comes from state rather than from a compared argument.
                    dirty &= ~896;
                } else {
                    resolvedEnabled = enabled;
                }
                if (clickableDefaulted == 0) {
                    resolvedClickable = clickable;
                }
                if (contentDefaulted != 0) {
                    Object value = $composer.rememberedValue();
                    if (value == ComposerDefaults.EMPTY) {
                        value = new CacheConfig2((byte) 26);
                        $composer.updateRememberedValue(value);
                    }
                    content = (ComposeLambda2) value;
                }
                // The resolved values overwrite the parameters, so the restart lambda below
                // records them.
                enabled = resolvedEnabled;
                clickable = resolvedClickable;
            }
            $composer.endDefaults();
            ContentScale buttonBody = ResultUtils.rememberComposableLambda(310537205, new ButtonContent(enabled, state, content, clickable, label), $composer);
            int shifted = dirty >> 6;
            // shifted & 14 moves enabled from slot 2 to slot 0, shifted & 112 moves clickable from
            // slot 3 to slot 1, dirty << 3 & 896 moves state from slot 1 to slot 2, and 3072 marks
            // the lambda static in slot 3.
            buttonStateWrapper(enabled, clickable, state, buttonBody, $composer, shifted & 112 | (shifted & 14 | 3072) | dirty << 3 & 896);
        } else {
            $composer.skipToGroupEnd();
            // On a skipped pass the state stays as passed, null when it was omitted; $default
            // makes the rerun apply the default again.
            state = buttonState;
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonScopeLambda(label, state, enabled, clickable, content, $changed, $default, (byte) 0);
        }
    }

    /**
     * Follows buttonWithIcon step for step, except that its content lambda does not capture the
     * state and its remembered default content differs.
     */
    public static final void buttonOutlined(final String label, ButtonState buttonState, boolean enabled, boolean clickable, ComposeLambda2 content, Composer $composer, final int $changed, final int $default) {
        $composer.startRestartGroup(-1724793992);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        int stateDefaulted = $default & 2;
        if (stateDefaulted != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(buttonState == null ? -1 : buttonState.ordinal()) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            int enabledBits;
            if (($default & 4) == 0 && $composer.changed(enabled)) {
                enabledBits = 256;
            } else {
                enabledBits = 128;
            }
            dirty |= enabledBits;
        }
        int clickableDefaulted = $default & 8;
        if (clickableDefaulted != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= $composer.changed(clickable) ? 2048 : 1024;
        }
        int contentDefaulted = $default & 16;
        if (contentDefaulted != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= $composer.changedInstance(content) ? 16384 : 8192;
        }
        boolean resolvedEnabled = false;
        boolean resolvedClickable = true;
        ButtonState state;
        if ($composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            $composer.startDefaults();
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                dirty = ($default & 4) != 0 ? dirty & ~896 : dirty;
                state = buttonState;
            } else {
                if (stateDefaulted != 0) {
                    state = ButtonState.DEFAULT;
                } else {
                    state = buttonState;
                }
                // Without an explicit value, the button is enabled when its state is ACTIVE.
                if (($default & 4) != 0) {
                    if (state == ButtonState.ACTIVE) {
                        resolvedEnabled = true;
                    }
                    dirty &= ~896;
                } else {
                    resolvedEnabled = enabled;
                }
                if (clickableDefaulted == 0) {
                    resolvedClickable = clickable;
                }
                if (contentDefaulted != 0) {
                    Object value = $composer.rememberedValue();
                    if (value == ComposerDefaults.EMPTY) {
                        value = new CacheConfig2((byte) 28);
                        $composer.updateRememberedValue(value);
                    }
                    content = (ComposeLambda2) value;
                    enabled = resolvedEnabled;
                } else {
                    enabled = resolvedEnabled;
                }
                clickable = resolvedClickable;
            }
            $composer.endDefaults();
            ContentScale buttonBody = ResultUtils.rememberComposableLambda(-1243122557, new ButtonOutlinedContent(enabled, content, clickable, label), $composer);
            int shifted = dirty >> 6;
            // Same slot remapping as in buttonWithIcon, with the operands written in a different
            // order.
            buttonStateWrapper(enabled, clickable, state, buttonBody, $composer, dirty << 3 & 896 | (shifted & 112 | (shifted & 14 | 3072)));
        } else {
            $composer.skipToGroupEnd();
            state = buttonState;
        }
        ScopeUpdater endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonScopeLambda(label, state, enabled, clickable, content, $changed, $default, (byte) 1);
        }
    }
}
