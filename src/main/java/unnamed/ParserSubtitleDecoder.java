/*
 * Subtitle decoder that runs each input buffer through a CueParser and stores the parsed cues in
 * an output buffer. Two input slots and two output slots are passed to the base class, and the
 * factory methods here create their buffers. The decode method copies timing across and chooses
 * the subsample offset. A SubtitleDecoderException is returned as the decode result rather than
 * thrown.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public final class ParserSubtitleDecoder
        extends SimpleBufferDecoder
        implements CueDecoder
{

    public final CueParser parser;

    /**
     * @param parser The parser to use to decode the cues.
     */
    public ParserSubtitleDecoder(CueParser parser)
    {
        super(new CueInputBuffer[2], new CueOutputBuffer[2]);
        int count = availableInputBufferCount;
        InputBuffer[] buffers = availableInputBuffers;
        // Checks that every input slot is currently available before each one is given room for
        // 1024 bytes.
        Checks.checkState(count == buffers.length);
        for (InputBuffer buffer : buffers)
        {
            buffer.ensureSpaceForWrite(1024);
        }
        this.parser = parser;
    }

    /**
     * Position updates are ignored, and output timing comes only from each input buffer's times.
     */
    @Override
    public final void setPositionUs(long positionUs)
    {
    }

    @Override
    public final InputBuffer createInputBuffer()
    {
        return new CueInputBuffer(1);
    }

    @Override
    public final OutputBuffer createOutputBuffer()
    {
        return new CueOutputBuffer(this);
    }

    @Override
    public final DecoderException createUnexpectedDecodeException(Throwable error)
    {
        return new SubtitleDecoderException("Unexpected decode error", error);
    }

    @Override
    public final DecoderException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset)
    {
        CueInputBuffer input = (CueInputBuffer) inputBuffer;
        CueOutputBuffer output = (CueOutputBuffer) outputBuffer;
        try
        {
            if (false)
            {
                throw (SubtitleDecoderException) null;
            }
            ByteBuffer data = input.data;
            data.getClass();
            byte[] bytes = data.array();
            int limit = data.limit();
            CueParser parser = this.parser;
            // The reset is applied to the parser before this buffer is parsed, not after.
            if (reset)
            {
                parser.reset();
            }
            // Parses the whole buffer from offset 0 up to its limit, reading the backing array
            // directly.
            ParsedCues cues = parser.parse(0, limit, bytes);
            long timeUs = input.timeUs;
            long subsampleOffsetUs = input.subsampleOffsetUs;
            // Worked case: timeUs 5000 with subsampleOffsetUs Long.MAX_VALUE gives an output
            // offset of 5000, and any other offset is copied unchanged.
            output.timeUs = timeUs;
            output.cues = cues;
            // Without an explicit offset, the buffer's own time is used.
            output.subsampleOffsetUs = (subsampleOffsetUs != Long.MAX_VALUE) ? subsampleOffsetUs : timeUs;
            output.shouldBeSkipped = false;
        }
        catch (SubtitleDecoderException e)
        {
            // The exception is handed back as the decode error, and a null return means success.
            return e;
        }
        return null;
    }
}
