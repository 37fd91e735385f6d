/*
 * Selector that wraps one inner evaluator, prices itself at ten times that evaluator's cost, and
 * prints as :has(inner).
 */
package unnamed;

public final class HasSelector extends BaseSelector
{
    static {
        final SelectorLambda lambda = new SelectorLambda((byte)3);
        new SelectorState(lambda, (byte)0);
    }

    @Override
    public final int cost() {
        // An inner cost of 3 gives 30, so this selector ranks as much more expensive than its
        // contents.
        return evaluator.cost() * 10;
    }
    
    @Override
    public final String toString() {
        return String.format(":has(%s)", evaluator);
    }
    
    public HasSelector(final SelectorEvaluator evaluator) {
        super(evaluator);
    }
}
