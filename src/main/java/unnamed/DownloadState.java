/*
 * Defines a message type whose handleMethod answers the message runtime's requests by index.
 * Depending on the index it returns a marker byte, schema info listing value verifiers and the
 * DownloadRecord class, a fresh instance, a builder, or the shared default instance. That default
 * instance is created and registered once, in the static initializer.
 */
package unnamed;

public final class DownloadState extends ProtoBase {
   private static final DownloadState DEFAULT_INSTANCE;
   private MessageList extras;
   private int flags;
   private int status;
   private DownloadRecord header;
   private int errorCode;
   private int retries;
   private int attempts;
   private long byteCount;

   public DownloadState() {
      // extras starts as the shared empty list, so it is never null after construction.
      this.extras = ProtoArrayList.EMPTY;
   }

   @Override
   public final Object handleMethod(int method, ProtoBase param) {
      Object result;
      // The index is 1-based: 1 gives the marker byte, 3 the schema, 4 a new instance, 5 a builder
      // and 6 the default; 2 and any other value throw a NullPointerException.
      switch (method - 1) {
         case 0:
            result = (byte) 1;
            break;
         case 1:
         default:
            throw null;
         case 2:
            result = new brg(DEFAULT_INSTANCE, "", new Object[]{"", "", "", StatusVerifier.INSTANCE, "", ErrorCodeVerifier.INSTANCE, "", RetryModeVerifier.INSTANCE, "", AttemptModeVerifier.INSTANCE, "", "", DownloadRecord.class});
            break;
         case 3:
            result = new DownloadState();
            break;
         case 4:
            result = new GuardedJog(DEFAULT_INSTANCE);
            break;
         case 5:
            result = DEFAULT_INSTANCE;
      }

      return result;
   }

   static {
      DownloadState instance = new DownloadState();
      DEFAULT_INSTANCE = instance;
      ProtoBase.registerDefault(DownloadState.class, instance);
   }
}
