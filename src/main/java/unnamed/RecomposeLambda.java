/*
 * Composable callback with two arguments that renders callback and result through
 * ComposableContent.render using the given Composer. It sets bit 0x1 in value before updating the
 * changed flags. The second argument must be a Number.
 */
package unnamed;

public final class RecomposeLambda extends LambdaBase implements Function2 {
    public final ContentModel callback;
    public final ComposeLambda2 result;
    public final int value;

    public RecomposeLambda(ContentModel callback, ComposeLambda2 result, int value) {
        super(2);
        this.callback = callback;
        this.result = result;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        int changed = ChangedFlags.updateChangedFlags(this.value | 0x1);
        ComposableContent.render(this.callback, this.result, composer, changed);
        return Unit.INSTANCE;
    }
}
