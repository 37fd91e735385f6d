/*
 * Singleton encoder whose fail method never returns normally: it always throws the exception
 * EncodingErrors.unsupported builds for the value.
 */
package unnamed;

public final class ErrorRaisingHandler
        implements PayloadEncoder {
    public static final ErrorRaisingHandler INSTANCE = new ErrorRaisingHandler();

    static {
        FieldKey.of("clientMetrics");
    }

    @Override
    public final void fail(Object value, Object sink) {
        throw EncodingErrors.unsupported(value);
    }
}
