/*
 * Lets callers check a format's support, get its support level and create its decoder.
 */
package unnamed;

public interface MetadataFilter {
    ValueDispatcher2 DEFAULT_ADAPTER = new ValueDispatcher2((byte) 16);

    MetadataDecoder createDecoder(ScoredPriority format);

    int getSupportLevel(ScoredPriority format);

    boolean isSupported(ScoredPriority format);
}
