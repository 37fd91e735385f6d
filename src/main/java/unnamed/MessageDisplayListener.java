/*
 * Three callbacks keyed by reporting metadata and message id: ask whether a message may be
 * displayed, and report when its display starts and ends.
 */
package unnamed;

public interface MessageDisplayListener {
    boolean isMessageReadyToDisplay(ReportingMetadataHolder reportingMetadata, String messageId);

    void messageFinishedDisplaying(ReportingMetadataHolder reportingMetadata, String messageId);

    void messageWillDisplay(ReportingMetadataHolder reportingMetadata, String messageId);
}
