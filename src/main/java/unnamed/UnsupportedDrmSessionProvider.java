/*
 * DRM session provider that accepts no DRM scheme. It reports crypto type 1 and a failed session
 * for formats whose t field is non-null, and type 0 and no session otherwise. prepare needs no
 * setup.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class UnsupportedDrmSessionProvider implements DrmSessionProvider {
   @Override
   public final DrmSessionState acquireSession(DrmEventDispatcher eventDispatcher, androidx.media3.common.b format) {
      DrmSessionState session;
      if (format.t == null) {
         session = null;
      } else {
         // The failed session carries a DrmSessionException with code 6001 wrapping an
         // UnsupportedDrmException.
         session = new FailedDrmSession(new DrmSession.DrmSessionException(6001, new UnsupportedDrmException()));
      }

      return session;
   }

   @Override
   public final int getCryptoType(androidx.media3.common.b format) {
      byte cryptoType;
      if (format.t != null) {
         cryptoType = 1;
      } else {
         cryptoType = 0;
      }

      return cryptoType;
   }

   @Override
   public final void prepare(Looper playbackLooper, PlayerHandle stableAudioAttributesReceiver) {
   }
}
