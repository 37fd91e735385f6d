/*
 * Plain data for one creative: timing and skip settings, click URLs, and lists of media files,
 * tracking events and companions. The lists start empty, so callers can add to them without null
 * checks.
 */
package de.calteto.android.ads.vast.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the standard Creative XML element plus the companion ad, skip offset,
 * tracking events and click-through elements
 */
public final class VastCreative {
    public String id; // optional
    public String adId; // optional
    public int sequence;
    /**
     * duration and skipOffset start at -1 until assigned, and skipOffsetIsPercentage is read
     * together with skipOffset.
     */
    public int duration = -1;
    public String clickThrough;
    public int skipOffset = -1;
    public boolean skipOffsetIsPercentage;
    public List<String> clickTracking = new ArrayList<>();
    public List<VastMediaFile> mediaFiles = new ArrayList<>();
    public List<VastTrackingEvent> events = new ArrayList<>();
    public List<VastCompanion> companions = new ArrayList<>();

    @Override
    public String toString() {
        final StringBuilder sbuf = new StringBuilder();
        sbuf.append("VastCreative(\n" + "  id: ")
                .append(this.id)
                .append(", adId: ").append(this.adId).append(", sequence: ")
                .append(this.sequence).append(",\n" +
                        "  duration: ")
                .append(this.duration)
                .append(",\n" + "  clickThrough: ")
                .append(this.clickThrough)
                .append(",\n" + "  mediaFiles:")
                .append(this.mediaFiles).append("  skipOffset: ")
                .append(this.skipOffset).append(", ")
                .append(this.skipOffsetIsPercentage).append(",\n" +
                        "  events: {\n");
        // Click-tracking URLs print one per line, then each tracking event as its event and URL;
        // companions are not printed.
        sbuf.append("  clickTracking:\n");
        for (final String url : this.clickTracking) {
            sbuf.append("  url: ").append(url).append("\n");
        }
        for (final VastTrackingEvent e : this.events) {
            sbuf.append("  ").append(e.event).append(" - ").append(e.url).append("\n");
        }
        sbuf.append("\n)");
        return sbuf.toString();
    }
}
