/*
 * Loads one media chunk by reading its data source through a chunk extractor into per-track sample
 * outputs. trackOutputs must be set before load. On a load at position 0, the sample offset is
 * applied to every sample queue and the extractor is either initialised or re-seeked and rebound.
 * Reading then starts at the saved position and runs until the parser stops or cancelLoad is
 * called. position keeps the bytes already consumed, so a later load reads only the rest of the
 * data spec.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink$CacheDataSinkException;

import java.io.UnsupportedEncodingException;

public final class ExtractorMediaChunk extends MediaChunkBase {

  public final long sampleOffsetUs;
  public final ChunkExtractorState chunkExtractor;
  public final long startTimeUs;
  public int[] sampleFlags;
  public MultiTypeHolder3 trackOutputs;
  /**
   * Volatile so that a write from cancelLoad is seen by the read loop in load on another thread.
   */
  public volatile boolean loadCanceled;
  /**
   * True only when load finishes without having been cancelled.
   */
  public boolean loadCompleted;
  public long position;

  public ExtractorMediaChunk(
      InputStreamSource dataSource,
      LoadSpec dataSpec,
      androidx.media3.common.b trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long chunkStartTimeUs,
      long chunkEndTimeUs,
      long clippedEndTimeUs,
      long chunkIndex,
      long sampleOffsetUs,
      ChunkExtractorState chunkExtractor) {
    super(
        dataSource,
        dataSpec,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        chunkStartTimeUs,
        chunkEndTimeUs,
        chunkIndex,
        null);
    this.startTimeUs = clippedEndTimeUs;
    this.sampleOffsetUs = sampleOffsetUs;
    this.chunkExtractor = chunkExtractor;
  }

  public final int getSampleFlags(int index) {
    int[] sampleFlags = this.sampleFlags;
    // Fails with NullPointerException if sampleFlags has not been assigned.
    sampleFlags.getClass();
    return sampleFlags[index];
  }

  @Override
  public final void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public final long getNextChunkIndex() {
    return chunkIndex + 1L;
  }

  @Override
  public final void load() throws ParserException, DataSourceException, CacheDataSink$CacheDataSinkException, UnsupportedEncodingException {
    MultiTypeHolder3 trackOutputProvider = this.trackOutputs;
    trackOutputProvider.getClass();
    if (position == 0) {
      // Configure the output and set it as the target for the extractor.
      long sampleOffsetUs = this.sampleOffsetUs;
      SampleStore[] sampleQueues = (SampleStore[]) trackOutputProvider.secondary;
      for (SampleStore sampleQueue : sampleQueues) {
        // Only queues whose offset differs are updated and marked formatChanged.
        if (sampleQueue.offsetUs != sampleOffsetUs) {
          sampleQueue.offsetUs = sampleOffsetUs;
          sampleQueue.formatChanged = true;
        }
      }
      ChunkExtractorState extractor = chunkExtractor;
      long startTimeUs = this.startTimeUs;
      long seekPositionUs;
      // The sentinel means no seek position; otherwise the offset is removed, e.g. start 5000000
      // with offset 1000000 seeks to 4000000.
      if (startTimeUs == -9223372036854775807L) {
        seekPositionUs = -9223372036854775807L;
      } else {
        seekPositionUs = startTimeUs - this.sampleOffsetUs;
      }
      SparseArray bindingOutputs = extractor.outputs;
      extractor.outputProvider = trackOutputProvider;
      extractor.endTimeUs = -9223372036854775807L;
      // The first use initialises the parser with the extractor as its callback and seeks only
      // when there is a position. Later uses always seek, to 0 without a position, and rebind each
      // known output to the new provider, replaying its format.
      if (!extractor.initialized) {
        ChunkDataExtractor mediaParser = extractor.parser;
        mediaParser.init(extractor);
        if (seekPositionUs != -9223372036854775807L) {
          mediaParser.seek(0, seekPositionUs);
        }
        extractor.initialized = true;
      } else {
        long extractorPos = 0;
        if (seekPositionUs != -9223372036854775807L) {
          extractorPos = seekPositionUs;
        }
        extractor.parser.seek(0L, extractorPos);
        for (int i = 0; i < bindingOutputs.size(); i++) {
          BindingOutput bindingOutput = (BindingOutput) bindingOutputs.valueAt(i);
          bindingOutput.endTimeUs = -9223372036854775807L;
          SampleOutput extractorOutput = trackOutputProvider.getTrackOutput(bindingOutput.id);
          bindingOutput.output = extractorOutput;
          androidx.media3.common.b format = bindingOutput.format;
          if (format != null) {
            extractorOutput.format(format);
          }
        }
      }

    }
    try {
      LoadSpec loadDataSpec = this.dataSpec;
      long position = this.position;
      long length = loadDataSpec.length;
      long loadLength;
      if (length != -1L) {
        // Requests only the remaining bytes; an unknown length of -1 stays -1.
        loadLength = length - position;
      } else {
        loadLength = -1;
      }
      LoadSpec dataSpec = loadDataSpec.subrange(position, loadLength);

      TrackedDataSource dataSource = this.dataSource;
      ChunkInput input = new ChunkInput(dataSource, dataSpec.position, dataSource.open(dataSpec));
      try {
        ChunkExtractorState extractor = chunkExtractor;
        while (!loadCanceled) {
          // A result of 0 keeps reading, 1 fails checkState, and any other value ends the loop.
          int result = extractor.parser.read(input, ChunkExtractorState.POSITION_HOLDER);
          FlowKt2.checkState(result != 1);
          if (result != 0) {
            break;
          }
        }

        androidx.media3.common.b sampleFormat = trackFormat;
        String mimeType = sampleFormat.o;
        int rows = sampleFormat.R;
        int columns = sampleFormat.S;
        // For an image grid, an empty sample is written for each tile after the first. Example: a
        // 2x2 grid over 0 to 4000000 gives count 4 and duration 1000000, with samples at 1000000,
        // 2000000 and 3000000.
        if (MimeTypeUtils.isImage(mimeType)
            && (rows > 1 || columns > 1)
            && rows != -1
            && columns != -1) {
          SampleOutput output = trackOutputProvider.getTrackOutput(4);
          int count = rows * columns;
          long duration = (chunkEndTimeUs - chunkStartTimeUs) / count;
          for (int i = 1; i < count; i++) {
            ByteBufferHolder noData = new ByteBufferHolder();
            output.sampleData(0, noData);
            output.sampleMetadata(i * duration, 0, 0, 0, null);
          }
        }
      } finally {
        // Saved in finally so that progress survives an exception and a retry resumes from here.
        this.position =
            input.position - this.dataSpec.position;
      }
    } finally {
      // The data source is closed whether reading succeeds, fails or is cancelled.
      AsyncUtils.closeQuietly(this.dataSource);
    }
    loadCompleted = !loadCanceled;
  }
}
