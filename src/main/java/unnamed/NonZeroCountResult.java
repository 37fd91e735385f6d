package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Turns a row count into HighlightSuccess(true) when at least one row is there, else
 * HighlightSuccess(false). Moved here from SessionDbQueryFunction's kinds 11 and 12.
 */
public final class NonZeroCountResult implements Function1<Object, Object> {
    @Override
    public Object invoke(Object obj) {
        return new HighlightSuccess(Boolean.valueOf(((Integer) obj).intValue() > 0));
    }
}
