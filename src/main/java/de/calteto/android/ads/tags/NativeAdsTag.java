/*
 * Names the native ad placements; AdMobUtils maps HOME, the only value, to a tag string.
 */
package de.calteto.android.ads.tags;

public enum NativeAdsTag {
    HOME
}
