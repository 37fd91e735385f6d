/*
 * Merges two partial joining results by appending the finished text of the right one to the left
 * builder and returning left.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class StringBuilderMerger implements BinaryOperator
{
    @Override
    public final Object apply(final Object obj, final Object obj2) {
        final JoiningState left = (JoiningState)obj;
        final JoiningState right = (JoiningState)obj2;
        final String text = JoiningCollector.finish(right.builder);
        // The right builder is cleared after its text is taken, and only left carries on.
        right.builder = null;
        Checks.verify(left.builder);
        left.builder.append((Object)text);
        return left;
    }
}
