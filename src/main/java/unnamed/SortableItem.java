/*
 * Computes, for one track format and the renderer's support flags, a set of scores and flags used
 * to rank candidates. The constructor derives everything once from the format entry and the
 * SelectorParameters. compareSelection orders candidates by preference match and capability.
 * compareCapability orders them by HDR, size, codec and bitrate. matches treats candidates with
 * equal MIME type and acceleration and tunneling flags as equivalent, and computeSize exposes the
 * adaptive support level 0, 1 or 2.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds the scores of one format candidate and compares candidates by order of preference.
 */
public final class SortableItem extends DescriptorBase {
    public final int roleScore;
    public final SelectorParameters parameters;
    public final int adaptiveSupport;
    public final int languageIndex;
    public final int matchingIndex;
    public final int matchScore;
    public final boolean isDefaultSelection;
    public final boolean withinRendererCapabilities;
    public final boolean hasValidDimensions;
    public final boolean hasHighFrameRate;
    public final boolean isHdr;

    public final int viewportScore;
    public final int pixelCount;
    public final int bitrate;
    public final boolean isHardwareAccelerated;
    public final boolean isTunneled;
    public final boolean isSoftwareOnly;
    public final String mimeType;
    public final int labelScore;

    public final int codecRank;

    public final boolean withinMaxDimensions;

    /**
     * allowNotOnTrack gates both withinMaxDimensions and hasValidDimensions, so when it is false
     * both stay false whatever the format's values are.
     */
    public SortableItem(final int rendererIndex, FormatGroup trackGroup, final int trackIndex, final SelectorParameters parameters, final int rendererSupport, final String mimeType, final boolean allowNotOnTrack) {
        super(rendererIndex, trackGroup, trackIndex);
        this.parameters = parameters;
        boolean keyboardSelectionMode = parameters.allowMixedAdaptiveness;
        IntListFactory preferredLanguageScores = parameters.preferredMimeTypes;
        // parameters.preferredLanguages feeds the language-score loop below, and
        // parameters.preferredMimeTypes feeds the MIME index loop.
        IntListFactory preferredMimeTypeMatchIndex = parameters.preferredLanguages;
        // Bit mask tested against rendererSupport when deciding support level 2: 24 when
        // allowMixedAdaptiveness is set, otherwise 16.
        int bestRank = keyboardSelectionMode ? 24 : 16;
        boolean allowExceedsCapabilities = allowNotOnTrack;
        int bestScore = rendererSupport;
        // Each of width, height, frame rate and bitrate passes when unknown (-1) or at most its
        // maximum; example: width 1920 with maxWidth 1280 fails.
        this.withinMaxDimensions = allowExceedsCapabilities
                && (this.entry.width == -1 || this.entry.width <= parameters.maxWidth)
                && (this.entry.height == -1 || this.entry.height <= parameters.maxHeight)
                && (this.entry.frameRate == -1.0f || this.entry.frameRate <= parameters.maxFrameRate)
                && (this.entry.bitrate == -1 || this.entry.bitrate <= parameters.maxBitrate);
        this.hasValidDimensions = allowExceedsCapabilities && ((this.entry.width == -1 || this.entry.width >= 0) && ((this.entry.height == -1 || this.entry.height >= 0) && ((this.entry.frameRate == -1.0f || this.entry.frameRate >= 0.0f) && ((this.entry.bitrate == -1 || this.entry.bitrate >= 0)))));
        this.withinRendererCapabilities = FlagUtils.isSupported(bestScore, false);
        // Unknown frame rate counts as not high; any known rate of 10 or more counts as high.
        this.hasHighFrameRate = this.entry.frameRate != -1.0f && this.entry.frameRate >= 10.0f;
        this.bitrate = this.entry.bitrate;
        // Unknown width or height gives -1 instead of a product; example: 1920 by 1080 gives
        // 2073600.
        this.pixelCount = this.entry.width == -1 || this.entry.height == -1 ? -1 : this.entry.width * this.entry.height;
        int bestMatchIndex = Integer.MAX_VALUE;
        int bestMatchScore = 0;
        // The first preferred entry with a positive score wins; with no match the index stays
        // Integer.MAX_VALUE and the score 0.
        for (int i = 0; i < preferredMimeTypeMatchIndex.size(); i++) {
            int score = FormatSupport.scoreLanguage(this.entry, (String)preferredMimeTypeMatchIndex.get(i), false);
            if (score > 0) {
                bestMatchIndex = i;
                bestMatchScore = score;
                break;
            }
        }
        this.matchingIndex = bestMatchIndex;
        this.matchScore = bestMatchScore;
        this.roleScore = this.entry.flags != 0 && this.entry.flags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        this.isDefaultSelection = this.entry.flags == 0 || (this.entry.flags & 1) != 0;
        boolean isWithinConstraints = FormatSupport.findMimeType(mimeType) == null;
        this.labelScore = FormatSupport.scoreLanguage(this.entry, mimeType, isWithinConstraints);
        // Keeps only bits 128 and 256 of the support flags, which select the hardware and software
        // cases below.
        int maskedSupport = rendererSupport & 384;
        String resolvedMimeType = this.entry.sampleMimeType;
        // Only when bit 256 is set is the MIME type resolved again; a null result keeps the
        // format's sample MIME type.
        if (maskedSupport == 256) {
            String resolved = MimeResolver.resolve(this.entry);
            if (resolved != null) {
                resolvedMimeType = resolved;
            }
        }
        int bestLanguageIndex = Integer.MAX_VALUE;
        // Records the first position in parameters.preferredMimeTypes equal to the resolved MIME
        // type, or Integer.MAX_VALUE if none.
        for (int i = 0; i < preferredLanguageScores.size(); i++) {
            if (resolvedMimeType != null && resolvedMimeType.equals(preferredLanguageScores.get(i))) {
                bestLanguageIndex = i;
                break;
            }
        }
        this.languageIndex = bestLanguageIndex;
        this.viewportScore = FormatSupport.scoreRole(this.entry, this.parameters.preferredRoleFlags);
        this.isHardwareAccelerated = maskedSupport == 256 || maskedSupport == 128;
        this.isSoftwareOnly = maskedSupport == 128;
        this.isTunneled = (rendererSupport & 64) == 64;
        this.mimeType = resolvedMimeType;
        // Ranks known video codecs from 1 to 5; a null or unlisted MIME type ranks 0.
        this.codecRank = this.mimeType == null ? 0 : switch (this.mimeType) {
            case "video/hevc" -> 3;
            case "video/x-vnd.on2.vp9" -> 2;
            case "video/av01" -> 4;
            case "video/dolby-vision" -> 5;
            case "video/avc" -> 1;
            default -> 0;
        };
        boolean isHdr = false;
        // isHdr can only become true when isSoftwareOnly holds, and then only for colour transfer
        // values 6 or 7.
        if (this.isSoftwareOnly) {
            ColorDescription formatColorInfo = this.entry.colorInfo;
            if (formatColorInfo != null && (formatColorInfo.transfer == 7 || formatColorInfo.transfer == 6)) {
                isHdr = true;
            }
        }

        this.isHdr = isHdr;

        // 0 when excluded, 2 when the candidate also meets the required adaptive support
        int support = 1;
        // A format with flag bit 0x4000 is excluded outright with 0; otherwise renderer support
        // and the size limits decide between 0, 1 and 2.
        if ((this.entry.flags & 0x4000) == 0) {
            if (FlagUtils.isSupported(rendererSupport, this.parameters.exceedCapabilitiesIfNecessary)) {
                // Exceeding the size limits is tolerated only when exceedConstraintsIfNecessary is
                // set; then support stays 1.
                if (this.withinMaxDimensions || this.parameters.exceedConstraintsIfNecessary) {
                    // Level 2 needs full renderer support without exceeding, valid and in-limit
                    // dimensions, a known bitrate and overlap with the bestRank mask; example:
                    // mask 16 and rendererSupport with bit 16 set.
                    if (FlagUtils.isSupported(rendererSupport, false) && this.hasValidDimensions && this.withinMaxDimensions
                            && this.entry.bitrate != -1 && (bestRank & rendererSupport) != 0) {
                        support = 2;
                    }
                } else {
                    support = 0;
                }
            } else {
                support = 0;
            }
        } else {
            support = 0;
        }
        this.adaptiveSupport = support;
    }

    /**
     * Lexicographic comparison: each criterion is consulted only when all earlier ones tie, so
     * renderer capability outranks language match, which outranks role and default flags, and so
     * on.
     */
    public static int compareSelection(final SortableItem trackInfo, final SortableItem otherTrackInfo) {
        return ValueState.ORDER.compareBooleans(trackInfo.withinRendererCapabilities, otherTrackInfo.withinRendererCapabilities)
                .compareObjects(trackInfo.matchingIndex, otherTrackInfo.matchingIndex, StandardOrdering.INSTANCE)
                .compareInts(trackInfo.matchScore, otherTrackInfo.matchScore)
                .compareInts(trackInfo.roleScore, otherTrackInfo.roleScore)
                .compareObjects(trackInfo.viewportScore, otherTrackInfo.viewportScore, StandardOrdering.INSTANCE)
                .compareBooleans(trackInfo.isDefaultSelection, otherTrackInfo.isDefaultSelection)
                .compareInts(trackInfo.labelScore, otherTrackInfo.labelScore)
                .compareBooleans(trackInfo.hasHighFrameRate, otherTrackInfo.hasHighFrameRate)
                .compareBooleans(trackInfo.withinMaxDimensions, otherTrackInfo.withinMaxDimensions)
                .compareBooleans(trackInfo.hasValidDimensions, otherTrackInfo.hasValidDimensions)
                .compareObjects(
                        trackInfo.languageIndex,
                        otherTrackInfo.languageIndex,
                        StandardOrdering.INSTANCE)
                .compareBooleans(trackInfo.isHardwareAccelerated, otherTrackInfo.isHardwareAccelerated)
                .compareBooleans(trackInfo.isTunneled, otherTrackInfo.isTunneled)
                .toResult();
    }

    /**
     * The ordering for pixel count and bitrate is picked from the first argument's flags alone:
     * HARDWARE_ORDERING when it is both within limits and renderer-capable, otherwise a
     * DefaultOrdering.
     */
    public static int compareCapability(final SortableItem trackInfo, final SortableItem otherTrackInfo) {
        ScoreOrdering bitrateOrdering;
        if (trackInfo.withinMaxDimensions && trackInfo.withinRendererCapabilities) {
            bitrateOrdering = FormatSupport.HARDWARE_ORDERING;
        } else {
            bitrateOrdering = new DefaultOrdering();
        }
        ValueState chain = ValueState.ORDER.compareBooleans(trackInfo.isHdr, otherTrackInfo.isHdr).compareObjects(trackInfo.pixelCount, otherTrackInfo.pixelCount, bitrateOrdering);
        // Codec rank joins the chain only when the first argument is both hardware accelerated and
        // tunneled.
        if (trackInfo.isHardwareAccelerated && trackInfo.isTunneled) {
            chain =  chain.compareInts(trackInfo.codecRank, otherTrackInfo.codecRank);
        }
        return chain.compareBooleans(trackInfo.isSoftwareOnly, otherTrackInfo.isSoftwareOnly).compareObjects(trackInfo.bitrate, otherTrackInfo.bitrate, bitrateOrdering).toResult();
    }

    @Override
    public boolean matches(final DescriptorBase value) {
        SortableItem otherTrackInfo = (SortableItem)value;
        // Bitrate, size and language play no part; only MIME type and the two renderer flags must
        // agree.
        return Objects.equals(this.mimeType, otherTrackInfo.mimeType)
                && this.isHardwareAccelerated == otherTrackInfo.isHardwareAccelerated
                && this.isTunneled == otherTrackInfo.isTunneled;
    }

    @Override
    public int computeSize() {
        // Returns the adaptive support level 0, 1 or 2 computed in the constructor.
        return adaptiveSupport;
    }
}
