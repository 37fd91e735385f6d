/*
 * Plain holder pairing an impression's id with its URL.
 */
package de.calteto.android.ads.vast.model;

public final class VastImpression {
    public String id;
    public String url;
}
