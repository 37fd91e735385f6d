/*
 * Plain data for one companion ad; VastViewService loads staticResourceUrl from the second
 * creative's first companion as the banner.
 */
package de.calteto.android.ads.vast.model;

/**
 * Represents the CompanionAds element of a VAST
 */
public final class VastCompanion {
    public String staticResourceUrl;
    public String type;
    public String clickThroughUrl;

    @Override
    public String toString() {
        return "Companion(\n" +
                "  staticResourceUrl: " + this.staticResourceUrl + "\n" +
                "  type: " + this.type + "\n" +
                "  clickThroughUrl: " + this.clickThroughUrl + "\n)\n";
    }
}
