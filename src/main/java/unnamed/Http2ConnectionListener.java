/*
 * Listener base with a shared DEFAULT and a settings-ack hook that does nothing. Refusing a stream
 * closes it with REFUSED_STREAM and a null second argument.
 */
package unnamed;

public abstract class Http2ConnectionListener {
   public static final DefaultListener DEFAULT = new DefaultListener();

   public Http2ConnectionListener() {
   }

   public void onSettingsAck(Settings connection, SettingsFrame settings) {
   }

   public void refuseStream(StreamHandler stream) {
      stream.close(ErrorCode.REFUSED_STREAM, null);
   }
}
