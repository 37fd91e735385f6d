/*
 * Mutable holder for a sample's size, flags, microsecond time and mode, plus one
 * MediaCodec.CryptoInfo created per holder.
 */
package unnamed;

import android.media.MediaCodec;

public final class SampleHolder {
  public int size;
  public int flags;
  public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
  public long timeUs;
  public int mode;
}
