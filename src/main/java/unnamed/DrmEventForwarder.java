/*
 * Implements MediaDrm's event listener by turning each event into a message for a session host's
 * Handler.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.Message;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
   public final DrmEventTarget forwarder;

   public DrmEventForwarder(DrmBridge bridge, DrmEventTarget forwarder) {
      this.forwarder = forwarder;
   }

   // Hands the DRM event over to the session host's handler thread.
   @Override
   public final void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
      DrmSessionHost host = (DrmSessionHost)this.forwarder.owner;
      Handler handler = host.handler;
      // Throws NullPointerException here if the host has no handler, before any message is built.
      handler.getClass();
      // The message's what is the event type and its obj is the session id; extra and data are not
      // passed on.
      Message message = handler.obtainMessage(event, sessionId);
      message.sendToTarget();
   }
}
