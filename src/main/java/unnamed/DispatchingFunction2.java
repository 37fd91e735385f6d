/*
 * Captures every argument of a composable call so that it can be replayed later as a two-argument
 * function of a Composer and an int. The variant byte picks the renderer: 0 calls
 * ComposeRenderer.render, and any other value calls renderAlt. Both paths pass the stored
 * arguments unchanged, plus a fixed defaults mask and the stored changed mask, each first run
 * through ChangedFlags.updateChangedFlags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DispatchingFunction2 implements Function2 {
    public final byte variant;
    public final boolean enabled;
    public final ComposeLambda2 content;
    public final ContentScale contentScale;
    public final ComposeModifier modifier;
    public final boolean active;
    public final Function2 label;
    public final IconSource icon;
    public final Scope scope;
    public final Policy policy;
    public final ButtonColors colors;
    public final CancelHandler cancelHandler;
    /**
     * Change mask recorded at construction; it is passed through updateChangedFlags on every
     * invocation before reaching the renderer.
     */
    public final int changed;

    public DispatchingFunction2(boolean enabled, ComposeLambda2 content, ContentScale contentScale, ComposeModifier modifier, boolean active, Function2 label, IconSource icon, Scope scope, Policy policy, ButtonColors colors, CancelHandler cancelHandler, int defaults, int changed, byte variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = content;
        this.contentScale = contentScale;
        this.modifier = modifier;
        this.active = active;
        this.label = label;
        this.icon = icon;
        this.scope = scope;
        this.policy = policy;
        this.colors = colors;
        this.cancelHandler = cancelHandler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Constant defaults mask for render; the other branch uses a different constant
                // for renderAlt.
                int $default = ChangedFlags.updateChangedFlags(12583297);
                ComposeRenderer.render(this.enabled, this.content, this.contentScale, this.modifier, this.active, this.label, this.icon, this.scope, this.policy, this.colors, this.cancelHandler, ($composer), $default, ChangedFlags.updateChangedFlags(this.changed));
                return Unit.value;
            // Every variant other than 0 takes this branch.
            default:
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int $default2 = ChangedFlags.updateChangedFlags(113246593);
                ComposeRenderer.renderAlt(this.enabled, this.content, this.contentScale, this.modifier, this.active, this.label, this.icon, this.scope, this.policy, this.colors, this.cancelHandler, ($composer2), $default2, ChangedFlags.updateChangedFlags(this.changed));
                return Unit.value;
        }
    }
}
