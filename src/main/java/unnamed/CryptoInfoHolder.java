/*
 * Mutable crypto parameters paired with a platform MediaCodec.CryptoInfo and a CryptoBinding
 * around it. The constructor variant only changes the byte given to the binding: 1 for variant 1,
 * 0 otherwise.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int patternEncryptBlocks;
    public int patternSkipBlocks;
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final Object bindingWrapper;

    public CryptoInfoHolder(byte variant) {
        switch (variant) {
            case 1:
                {
                    MediaCodec.CryptoInfo info = cryptoInfo = new MediaCodec.CryptoInfo();
                    bindingWrapper = new CryptoBinding(info, (byte) 1);
                    return;
                }
            default:
                {
                    MediaCodec.CryptoInfo info = cryptoInfo = new MediaCodec.CryptoInfo();
                    bindingWrapper = new CryptoBinding(info, (byte) 0);
                    return;
                }
        }
    }

    /**
     * Adds clear bytes to the first subsample, and a zero size returns before any array exists.
     * The first non-zero call creates a one-element array and stores that same array in both this
     * holder and cryptoInfo, so later increments reach cryptoInfo without reassigning it. For
     * example, calls with 10 then 5 leave both at [15].
     */
    public void addClearBytes(int size) {
        if (size == 0) {
            return;
        }
        int[] clearBytes = this.numBytesOfClearData;
        if (clearBytes == null) {
            clearBytes = new int[]{0};
            this.numBytesOfClearData = clearBytes;
            this.cryptoInfo.numBytesOfClearData = clearBytes;
        }
        clearBytes[0] = clearBytes[0] + size;
    }
}
