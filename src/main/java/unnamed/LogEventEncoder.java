/*
 * Encodes a ClientMetrics object into an EncoderContext as two fields: logSource with proto tag 1
 * and logEventDropped with proto tag 2. It holds no state, so the single INSTANCE serves all
 * callers.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder implements ObjectEncoder {
  public static final FieldDescriptor LOG_SOURCE_KEY = new FieldDescriptor("logSource", BundleCompat.unmodifiable(BundleCompat.singletonMap(ProtoTag.class, new ProtoTagValue(1))));
  public static final FieldDescriptor LOG_EVENT_DROPPED_KEY = new FieldDescriptor("logEventDropped", BundleCompat.unmodifiable(BundleCompat.singletonMap(ProtoTag.class, new ProtoTagValue(2))));
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();

  @Override
  public final void encode(Object object, Object object2) throws IOException {
    // Arguments of any other types throw ClassCastException at these casts.
    object = (ClientMetrics)object;
    object2 = (EncoderContext)object2;
    ((EncoderContext) object2).add(LOG_SOURCE_KEY, ((ClientMetrics)object).logSource);
    ((EncoderContext) object2).add(LOG_EVENT_DROPPED_KEY, ((ClientMetrics)object).logEventDropped);
  }
}
