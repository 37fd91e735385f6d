/*
 * Declares an interface, with no implementation here, for a component that reports readiness, is
 * configured with track type, buffer size, session id, flags and offset, takes positions and
 * ranges, looks up indexes, and accepts ByteBuffers per track type.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferWriter {

  boolean isReady();

  void configure(int trackType, int bufferSize, int audioSessionId, int flags, int offset);

  void setMode(int presentationTimeUs);

  int getCount();

  void seekTo(long position, int trackIndex, long size);

  void release(int code);

  void reset();

  void flush();

  Object getState();

  Object getOutput();

  void setPosition(int matchStart);

  void setOffset(int start, int end);

  void setRange(int trackIdEnd, int trackCount);

  int getIndex(int trackType, int trackId, int value);

  int findIndex(int trackType, int index);

  Object getBuffer();

  void submitBuffer(int trackType, ByteBuffer buffer);

  void writeBuffer(int trackType, ByteBuffer buffer);
}
