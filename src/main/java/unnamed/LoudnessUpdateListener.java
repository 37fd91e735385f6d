/*
 * Implements the update callback of Android's LoudnessCodecController. mode is 0 when constructed
 * with a controller and 1 when constructed without one, and the callback returns the same Bundle
 * object it receives.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
  public final byte mode;
  public LoudnessUpdateListener(LoudnessController controller) {
    this.mode = 0;
  }
  public LoudnessUpdateListener() {
    this.mode = 1;
  }
  // Both modes pass the loudness values through unchanged.
  public Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle loudness) {
    byte mode = this.mode;
    return loudness;
  }
}
