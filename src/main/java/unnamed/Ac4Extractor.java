/*
 * Detects and reads a raw AC-4 audio stream. sniff only peeks at the input. It skips any leading
 * ID3 tags, then scans up to 8192 byte offsets for four back-to-back frames that each start with a
 * sync word. init sets up the reader's tracks, ends track setup and installs a seek map. read
 * feeds chunks of up to 16384 bytes into the reader, and seek clears the started flag and the
 * reader so the next read restarts frame time at zero.
 */
package unnamed;

import java.io.IOException;

public final class Ac4Extractor implements StreamExtractor {
   public final Ac4Reader reader;
   /**
    * Reused for every read; its capacity matches the 16384-byte request made in read.
    */
   public final LongBufferHolder scratch;
   /**
    * False until the first read after construction or seek; that read zeroes the reader's frame
    * time before consuming data.
    */
   public boolean started;

   static {
      int registered = ModuleRegistry.registered;
   }

   public Ac4Extractor() {
      this.reader = new Ac4Reader(null, 0, "audio/ac4", (byte) 1);
      this.scratch = new LongBufferHolder(16384);
   }

   @Override
   public final boolean sniff(MediaInput input) throws IOException {
      // Ten bytes hold a full ID3 header; the frame check later reuses the same array for its
      // 7-byte frame header.
      LongBufferHolder header = new LongBufferHolder(10);
      int startPosition = 0;

      while(true) {
         byte[] headerData = header.data;
         StreamInput peekInput = (StreamInput)input;
         peekInput.peekFully(headerData, 0, 10, false);
         header.setPosition(0);
         // skip leading ID3 tags
         if (header.readUnsignedInt24() != 4801587) {
            // Rewinds the peek position and skips past every tag found so far, so the frame scan
            // starts right after them.
            peekInput.peekPosition = 0;
            peekInput.advancePeek(startPosition, false);
            int validFrames = 0;
            int position = startPosition;

            while(true) {
               peekInput.peekFully(header.data, 0, 7, false);
               header.setPosition(0);
               int syncWord = header.readUnsignedShort();
               // AC-4 sync words
               if (syncWord != 44096 && syncWord != 44097) {
                  peekInput.peekPosition = 0;
                  ++position;
                  // Gives up once 8192 candidate start offsets past the tags have all failed.
                  if (position - startPosition >= 8192) {
                     return false;
                  }

                  // After the rewind, moves to the next byte offset; a single mismatch also throws
                  // away the run of valid frames counted so far.
                  peekInput.advancePeek(position, false);
                  validFrames = 0;
               } else {
                  ++validFrames;
                  // Four frames are needed, each found exactly where the previous frame's size
                  // said the next one would start.
                  if (validFrames >= 4) {
                     return true;
                  }

                  byte[] frame = header.data;
                  int frameSize;
                  if (frame.length < 7) {
                     frameSize = -1;
                  } else {
                     int headerSize = 7;
                     // The size comes from bytes 2-3; the all-ones value 65535 means a 24-bit size
                     // follows in bytes 4-6, making the header 7 bytes instead of 4.
                     frameSize = (frame[2] & 255) << 8 | frame[3] & 255;
                     if (frameSize == 65535) {
                        frameSize = (frame[4] & 255) << 16 | (frame[5] & 255) << 8 | frame[6] & 255;
                     } else {
                        headerSize = 4;
                     }

                     // The second sync word adds 2 more bytes to the frame. Example: a size field
                     // of 256 with the first sync word gives 256 + 4 = 260.
                     if (syncWord == 44097) {
                        headerSize += 2;
                     }

                     frameSize += headerSize;
                  }

                  if (frameSize == -1) {
                     return false;
                  }

                  // Seven bytes are already peeked, so the 260-byte frame above advances 253 more
                  // bytes to reach the next frame's start.
                  peekInput.advancePeek(frameSize - 7, false);
               }
            }
         }

         // Skips the two version bytes and the flags byte after the 3 marker bytes, leaving the
         // synch-safe size in bytes 6-9.
         header.skipBytes(3);
         int tagSize = header.readSynchSafeInt();
         // A tag spans its body plus its 10-byte header; only the body is peeked past, since the
         // header was already peeked, and the loop then checks for another tag.
         startPosition += tagSize + 10;
         peekInput.advancePeek(tagSize, false);
      }
   }

   @Override
   public final void seek(long position, long timeUs) {
      this.started = false;
      this.reader.reset();
   }

   @Override
   public final int read(MediaInput input, SeekPosition seekPosition) throws IOException {
      LongBufferHolder buffer = this.scratch;
      // Returns -1 at end of input; otherwise each chunk, of whatever length, goes to the reader
      // and 0 tells the caller to keep reading.
      int bytesRead = input.read(0, 16384, buffer.data);
      if (bytesRead == -1) {
         return -1;
      } else {
         buffer.setPosition(0);
         buffer.setLimit(bytesRead);
         if (!this.started) {
            this.reader.frameTimeUs = 0L;
            this.started = true;
         }

         this.reader.consume(buffer);
         return 0;
      }
   }

   @Override
   public final void init(TrackOutputHost output) {
      IdSequence trackIds = new IdSequence(Integer.MIN_VALUE, 0, 1, (byte) 1);
      this.reader.setupTracks(output, trackIds);
      // Track setup is ended only after the reader has created its tracks; the seek map is given
      // fixed values rather than ones derived from the stream.
      output.endTracks();
      output.setSeekMap(new SeekMapWrapper(-9223372036854775807L, 0L));
   }

   @Override
   public final void release() {
   }
}
