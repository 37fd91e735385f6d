/*
 * Callback interface that receives two byte arrays in one call.
 */
package unnamed;

public interface BytesCallback {
	void onBytesReceived(byte[] first, byte[] second);
}
