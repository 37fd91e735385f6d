/*
 * Renderer, created with type 6, that reads samples up to 100 ms ahead of the playback position.
 * It decodes each 16-byte sample into three floats and passes them to a PoseListener. The listener
 * is installed through message type 8, and both enabling and disabling notify it with onReset.
 * lastSampleTime drives the read-ahead loop in render.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MotionPoseRenderer extends RendererBase {
   public final SampleBuffer inputBuffer;
   public final ByteReader scratchBuffer;
   public PoseListener poseListener;
   /**
    * Timestamp of the most recently read sample. It is set to Long.MIN_VALUE on enable so render
    * reads at once.
    */
   public long lastSampleTime;

   public MotionPoseRenderer() {
      super(6);
      SampleBuffer buffer = new SampleBuffer(1);
      this.inputBuffer = buffer;
      ByteReader reader = new ByteReader();
      this.scratchBuffer = reader;
   }

   @Override
   public final void handleMessage(int messageType, Object message) {
      // Other message types are ignored, and a null message clears the listener.
      if (messageType == 8) {
         this.poseListener = (PoseListener)message;
      }

   }

   @Override
   public final void onDisabled() {
      PoseListener listener = this.poseListener;
      if (listener != null) {
         listener.onReset();
      }

   }

   @Override
   public final void onEnabled(long startPositionUs, boolean joining, boolean mayRenderStartOfStream) {
      this.lastSampleTime = Long.MIN_VALUE;
      PoseListener listener = this.poseListener;
      if (listener != null) {
         listener.onReset();
      }

   }

   @Override
   public final void render(long positionUs, long elapsedRealtimeUs) {
      // Reads until the last sample reaches positionUs plus 100000 µs. For example, at positionUs
      // 2,000,000 reading stops once a sample at or after 2,100,000 has been read.
      while(!this.hasReadToEnd() && this.lastSampleTime < 100000L + positionUs) {
         SampleBuffer buffer = this.inputBuffer;
         buffer.clear();
         FormatSlot formatSlot = this.formatHolder;
         formatSlot.clearFormat();
         // Ends this call when readSource does not return -4 or the buffer carries flag 4; reading
         // resumes on the next render.
         if (this.readSource(formatSlot, buffer, 0) != -4 || buffer.hasFlag(4)) {
            return;
         }

         buffer = this.inputBuffer;
         long timeUs = buffer.timeUs;
         this.lastSampleTime = timeUs;
         boolean decodeOnly;
         // Samples before resetPosition still advance lastSampleTime but are never delivered.
         if (timeUs < this.resetPosition) {
            decodeOnly = true;
         } else {
            decodeOnly = false;
         }

         if (this.poseListener != null && !decodeOnly) {
            this.inputBuffer.flip();
            ByteBuffer data = this.inputBuffer.data;
            String deviceInfo = MathUtils.DEVICE_INFO;
            float[] values;
            // a pose sample holds a 4-byte header followed by three floats
            if (data.remaining() != 16) {
               values = null;
            } else {
               byte[] bytes = data.array();
               int limit = data.limit();
               ByteReader reader = this.scratchBuffer;
               reader.reset(limit, bytes);
               // The reader works on the backing array, so the position adds arrayOffset and skips
               // the 4 header bytes before the three 4-byte floats.
               reader.setPosition(data.arrayOffset() + 4);
               values = new float[3];

               for(int i = 0; i < 3; ++i) {
                  // Each float is rebuilt from its raw int bits as read by the reader.
                  values[i] = Float.intBitsToFloat(reader.readInt());
               }
            }

            if (values == null) {
               // A sample of the wrong size is dropped, but lastSampleTime has already advanced
               // past it.
               continue;
            }

            // The reported time is relative to the stream, with streamOffset subtracted from the
            // sample time.
            this.poseListener.onPose(values, this.lastSampleTime - this.streamOffset);
         }
      }

   }
}
