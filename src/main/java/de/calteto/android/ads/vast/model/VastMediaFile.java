/*
 * Describes one media file of a creative; VastViewService uses its width and height to set the
 * video surface's aspect ratio.
 */
package de.calteto.android.ads.vast.model;

public final class VastMediaFile {
    public String id;
    public int width;
    public int height;
    public String type;
    public DeliveryType delivery;
    public int bitrate;
    public String url;

    /**
     * By default the aspect ratio is maintained and the file is not scalable, until these are
     * assigned.
     */
    public boolean maintainAspectRatio = true;
    public boolean scalable = false;


    @Override
    public String toString() {
        return "VastMediaFile(\n" +
                "  id: " + this.id + ", url: " + this.url + ",\n" +
                "  width: " + this.width + ", height: " + this.height + ",\n" +
                "  bitrate: " + this.bitrate + ", type: " + this.type + ", delivery: " + this
                .delivery + ",\n" +
                "  maintainAspectRatio: " + this.maintainAspectRatio + ", scalable: " + this
                .scalable + "\n" +
                ")";
    }

    public enum DeliveryType {
        PROGRESSIVE,
        STREAMING
    }
}
