/*
 * Keeps a list of caption track entries and parses caption service descriptors. The message
 * constructor takes the message's entries and, when presence bit 1 is set, rebuilds those at or
 * past proto.limit with isDefault set; the list constructor stores its list as given.
 * parseClosedCaptions walks tag-length records, builds a new format list from tag 134 records and
 * otherwise returns the stored list.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ClosedCaptionTracks {
    public final List formats;

    public ClosedCaptionTracks(CaptionTracksMessage proto) {
        List captionTracks = proto.entries;
        // Without presence bit 1 the limit is ignored. Example: limit 2 with four entries leaves
        // indices 0 and 1 alone and rebuilds 2 and 3.
        if ((proto.presenceBits & 1) == 1) {
            int limit = proto.limit;
            int i = 0;
            List _destination$iv = new ArrayList(CollectionUtils.collectionSizeOrDefault(captionTracks, 10));
            for (Object item$iv : captionTracks) {
                int index$iv = i + 1;
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                CaptionEntry candidate = (CaptionEntry) item$iv;
                // Entries at or past the limit are marked as default
                if (i >= limit) {
                    CaptionEntryBuilder update = CaptionEntry.toBuilder(candidate);
                    update.bits |= 2;
                    update.isDefault = true;
                    candidate = update.build();
                    // A rebuilt entry that fails its initialization check aborts construction with
                    // UninitializedMessageException.
                    if (!candidate.isInitialized()) {
                        throw new UninitializedMessageException();
                    }
                }
                _destination$iv.add(candidate);
                i = index$iv;
            }
            captionTracks = _destination$iv;
        }
        this.formats = captionTracks;
    }

    public ClosedCaptionTracks(List formats2) {
        this.formats = formats2;
    }

    public CaptionEntry getFormat(int index) {
        return (CaptionEntry) this.formats.get(index);
    }

    public List parseClosedCaptions(CaptionPayload innerMessage) {
        SeekTableReader captionData = new SeekTableReader((byte[]) innerMessage.data);
        int channelNumber = 0;
        // This list is returned unchanged when no tag 134 record appears; each tag 134 record
        // replaces out with a fresh list, so the last one wins.
        List out = this.formats;
        while (captionData.bytesLeft() > 0) {
            int control = captionData.readUnsignedByte();
            int channelNumber2 = captionData.readUnsignedByte();
            // The record's end offset is the position just after the length byte plus the length,
            // and it is used to skip whatever the loop leaves unread.
            int captionData2 = captionData.position + channelNumber2;
            // Tag 134 holds the caption service descriptors
            if (control == 134) {
                out = new ArrayList<>();
                // The service count sits in the low five bits, e.g. 0xE3 gives 3.
                int captionServiceCount = captionData.readUnsignedByte() & 31;
                for (int i = 0; i < captionServiceCount; i++) {
                    String language = captionData.readString(3, StandardCharsets.UTF_8);
                    channelNumber2 = captionData.readUnsignedByte();
                    // Bit 7 selects CEA-708 with the channel taken from the low six bits, e.g.
                    // 0x85 gives channel 5; otherwise the service is CEA-608 on channel 1.
                    boolean isDigital = (channelNumber2 & 128) != 0;
                    String mimeType;
                    if (isDigital) {
                        channelNumber = channelNumber2 & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channelNumber = 1;
                    }
                    byte flags = (byte) captionData.readUnsignedByte();
                    captionData.skipBytes(1);
                    // CEA-708 services get one byte of initialization data: 1 when bit 6 of flags
                    // is set and 0 otherwise. CEA-608 services get none.
                    List initializationData = isDigital ? Collections.singletonList((flags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    Format5 formatBuilder = new Format5();
                    formatBuilder.setSampleMimeType(mimeType);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = channelNumber;
                    formatBuilder.initializationData = initializationData;
                    out.add(new ScoredPriority(formatBuilder));
                }
            }
            captionData.setPosition(captionData2);
        }
        return out;
    }
}
