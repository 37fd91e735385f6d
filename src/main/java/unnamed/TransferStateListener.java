/*
 * Callbacks for a transfer's lifecycle: a state change carrying a count, then completion, failure
 * or cancellation.
 */
package unnamed;

public interface TransferStateListener {

    void onStateChanged(Transfer upload, OutputBuffer state, boolean status, int count);

    void onCompleted(Transfer upload, OutputBuffer state, boolean status);

    void onFailed(Transfer upload, OutputBuffer state, boolean status);

    void onCancelled(Transfer upload, OutputBuffer state, boolean status);
}
