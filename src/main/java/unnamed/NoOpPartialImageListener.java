/*
 * Rejects every partial image, so an incomplete decode throws its DecodeException instead of
 * returning.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {
   public final boolean onPartialImage(final ImageDecoder.DecodeException decodeException) {
      return false;
   }
}
