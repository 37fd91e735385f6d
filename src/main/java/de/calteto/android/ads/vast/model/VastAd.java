/*
 * Mutable holder for one parsed VAST ad: its identity and title, wrapper link, impressions,
 * creatives and playback indexes. VastViewService reads the first creative's media files for video
 * and the second creative's companions for the audio display banner.
 */
package de.calteto.android.ads.vast.model;

import java.util.ArrayList;
import java.util.List;

public class VastAd {
    public static final String TAG = VastAd.class.getSimpleName();

    public String id;
    public String adSystem;
    public String adTitle;
    public String description;

    public boolean isWrapper = false;
    public String wrapperUri;
    /**
     * toString prints this nested ad through its own toString, so a chain of wrappers prints
     * nested.
     */
    public VastAd wrapper;

    public Type type;

    public List<VastImpression> impressions = new ArrayList<>();

    public List<VastCreative> creatives = new ArrayList<>();
    /**
     * Index into the first creative's mediaFiles, used to size the video surface.
     */
    public int mediaFilePosition; // current position of media file

    // index used by the fallback mechanism
    public int fallbackIndex = -1;

    public enum Type {
        ImpressionCounter,
        Audio,
        Display,
        AudioDisplay,
        VideoGeneric,
        VideoSmartStream,
        VideoSmartClip,
        VideoYOC,
        VideoAdvideum,
        VideoOMS,
        InterstitialYoc,
    }

    @Override
    public String toString() {
        return "VastAd(\n" +
                "  adSystem: " + this.adSystem + ", adTitle: " + this.adTitle + ",\n" +
                "  isWrapper: " + this.isWrapper + ", vastTagUri: " + this.wrapperUri + ",\n" +
                "  wrapper: " + this.wrapper +
                "  description: " + this.description + ",\n" +
                "  impressions: " + this.impressions +
                "  creatives: " + this.creatives + ")\n";
    }
}
