/*
 * Captures a dozen rendering arguments at construction and replays them unchanged into
 * LocaleUtils.renderContent each time invoke runs. It also passes the composer it receives and a
 * flags value derived from a fixed constant. The final constructor argument changed is never
 * stored, and invoke ignores its own changed argument.
 */
package unnamed;

public final class ComposableContentLambda implements g94 {

    public final kn0 colors;
    public final EqualityPolicies modifier;
    public final TimedAction source;
    public final ComposeModifier navigator;
    public final IndicatorAnimation stateHolder;
    public final SpringFloatAnimator shape;
    public final z67 textStyle;
    public final ys8 focusState;
    public final Options options;
    public final ln1 callback;
    public final boolean enabledFlag;
    public final boolean enabled;

    public ComposableContentLambda(TimedAction source,
                                   ComposeModifier navigator,
                                   IndicatorAnimation stateHolder,
                                   EqualityPolicies modifier,
                                   int enabled,
                                   kn0 colors,
                                   SpringFloatAnimator shape,
                                   boolean enabledFlag,
                                   z67 textStyle,
                                   ys8 focusState,
                                   Options options,
                                   ln1 callback,
                                   int changed) {
        this.source = source;
        this.navigator = navigator;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        // The int argument is kept as a boolean, with nonzero meaning true, and invoke turns it
        // back into 1 or 0. So an input of 5 reaches renderContent as 1.
        this.enabled = enabled != 0;
        this.colors = colors;
        this.shape = shape;
        this.enabledFlag = enabledFlag;
        this.textStyle = textStyle;
        this.focusState = focusState;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The flags come only from the constant and never from the incoming changed value, so
        // every call passes the same result.
        int newChanged = ChangedFlags.updateChangedFlags(100687873);
        composer = (wa4) composer;

        LocaleUtils.renderContent(
                this.source,
                this.navigator,
                this.stateHolder,
                this.modifier,
                this.enabled ? 1 : 0,
                this.colors,
                this.shape,
                this.enabledFlag,
                this.textStyle,
                this.focusState,
                this.options,
                this.callback,
                (wa4) composer,
                newChanged
        );

        // Returns the shared agb.a value as the result of the call.
        return agb.a;
    }
}
