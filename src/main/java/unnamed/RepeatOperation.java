/*
 * An operation that steps the output target as many times as its first integer argument says.
 */
package unnamed;

public final class RepeatOperation extends Operation {
    public static final RepeatOperation DEFAULT = new RepeatOperation(1, 0, 2);

    @Override
    public final void apply(OperationArgs input, OperationTarget output, OperationScope scope, NodeContext context, ExecutionContext emittedValues) {
        int numberOfTimes = input.getInt(0);
        // A zero or negative count does no steps.
        for (int i = 0; i < numberOfTimes; i++) {
            output.step();
        }
    }

    public RepeatOperation(int textLength, int trimmedTextLength, int startIndex) {
        super(textLength, trimmedTextLength, startIndex);
    }
}
