/*
 * Reads the header packets of an Ogg Vorbis stream. The first packet builds the Vorbis setup and
 * an audio/ogg output format. A packet whose type is 3 attaches a seek table and creates a seek
 * map. Other packets are skipped until one starts with the byte -1 (0xFF); that packet records its
 * position on the seek map, if any, and hands the map to the reader. true means keep reading and
 * false means stop.
 */
package unnamed;

import java.util.Arrays;

public final class VorbisExtractor extends ExtractorBase {
    public VorbisSetup vorbisSetup;
    /**
     * Created only after a type-3 packet; without one it stays null and no seeker is handed out.
     */
    public SeekMap seeker;

    @Override
    public final void reset(boolean clearState) {
        // Only a full clear drops the parsed setup and seeker; a partial reset keeps them, so the
        // first-packet branch is skipped on the next read.
        super.reset(clearState);
        if (clearState) {
            this.vorbisSetup = null;
            this.seeker = null;
        }
    }

    @Override
    public final boolean readPacket(SeekTableReader parsableByteArray, long position, ViewIdRegistry elementaryStreamReaderJson) {
        byte[] data = parsableByteArray.data;
        VorbisSetup vorbisSetup = this.vorbisSetup;
        if (vorbisSetup == null) {
            this.vorbisSetup = new VorbisSetup(data, 17, (byte) 1);
            // Bytes from index 9 up to the buffer's limit are copied out, so parsing sees only the
            // valid data after the first nine bytes.
            byte[] headerData = Arrays.copyOfRange(data, 9, parsableByteArray.limit);
            ScoredPriority scoredPriorityParseHeaders = this.vorbisSetup.parseHeaders(headerData, null);
            FormatBuilder formatBuilderBuildUpon = new FormatBuilder(scoredPriorityParseHeaders);
            formatBuilderBuildUpon.setSampleMimeType("audio/ogg");
            elementaryStreamReaderJson.format = new ScoredPriority(formatBuilderBuildUpon);
            return true;
        }
        // Packet type 3 carries the seek table
        if ((data[0] & 127) == 3) {
            MultiTypeHolder2 setUpSeekTable = AsyncUtils.parseSeekTable(parsableByteArray);
            VorbisModes vorbisModes = (VorbisModes) vorbisSetup.modes;
            // The setup is rebuilt with every field copied and only the seek table replaced; the
            // new seek map then points at this new setup.
            this.vorbisSetup = new VorbisSetup(vorbisSetup.headerBytes, vorbisSetup.channels, vorbisSetup.sampleRate, vorbisSetup.bitrateMax, vorbisSetup.bitrateNominal, vorbisSetup.bitrateMin, vorbisSetup.blocksizes, vorbisSetup.mappings, setUpSeekTable, vorbisModes);
            SeekMap seeker = new SeekMap();
            seeker.setup = this.vorbisSetup;
            seeker.holder = setUpSeekTable;
            // -1 marks position and start as not yet known; position is filled in by the packet
            // that starts with 0xFF.
            seeker.position = -1L;
            seeker.start = -1L;
            this.seeker = seeker;
            return true;
        }
        // Any other packet that does not start with 0xFF is skipped, and reading continues.
        if (data[0] != -1) {
            return true;
        }
        SeekMap seekMap = this.seeker;
        // With no type-3 packet there is no seek map, so the reader's seeker is left unchanged.
        if (seekMap != null) {
            seekMap.position = position;
            elementaryStreamReaderJson.seeker = seekMap;
        }
        ((ScoredPriority) elementaryStreamReaderJson.format).getClass();
        // This is the only path that returns false; every other branch returns true.
        return false;
    }

    public VorbisExtractor(byte variant) {
        super(variant);
    }
}
