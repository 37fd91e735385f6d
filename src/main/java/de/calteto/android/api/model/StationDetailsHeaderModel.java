/*
 * Holds the fixed header data for a station or podcast details screen, which Android components
 * can pass to each other as a Parcelable. writeToParcel and the Parcel constructor write and read
 * the twelve fields in one fixed order. CREATOR is the entry point Android uses to rebuild single
 * instances and arrays. If a field is added or moved, both methods must change together, or values
 * end up in the wrong fields.
 */
package de.calteto.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StationDetailsHeaderModel implements Parcelable {
    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels an
     * instance.
     */
    public static final Parcelable.Creator<StationDetailsHeaderModel> CREATOR =
            new Parcelable.Creator<StationDetailsHeaderModel>() {
                public StationDetailsHeaderModel createFromParcel(Parcel in) {
                    return new StationDetailsHeaderModel(in);
                }

                // Returns an array of the given size filled with nulls, for reading typed arrays
                // from a Parcel.
                public StationDetailsHeaderModel[] newArray(int size) {
                    return new StationDetailsHeaderModel[size];
                }
            };

    public final long id;
    public final boolean isPodcast;
    public final String shortDescription;
    public final String subdomain;
    public final String imageUrlLogo;
    public final String name;
    public final String websiteLink;
    public final String location;
    public final String contentDescription;
    public final String longDescription;
    public final String bitRate;
    public final String family;

    public StationDetailsHeaderModel(final long id,
            final boolean isPodcast,
            final String shortDescription,
            String subtitle,
            final String imageUrlLogo,
            final String name,
            final String websiteLink,
            final String location,
            String contentDescription,
            String longDescription,
            String bitRate,
            String family) {
        this.id = id;
        this.isPodcast = isPodcast;
        this.shortDescription = shortDescription;
        // The subtitle parameter is stored in the subdomain field, and that field is what gets
        // parceled.
        this.subdomain = subtitle;
        this.imageUrlLogo = imageUrlLogo;
        this.name = name;
        this.websiteLink = websiteLink;
        this.location = location;
        this.contentDescription = contentDescription;
        this.longDescription = longDescription;
        this.bitRate = bitRate;
        this.family = family;
    }

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPodcast ? (byte) 1 : (byte) 0);
        // Parcel.writeString accepts null, so a missing text comes back as null after the round
        // trip.
        dest.writeString(this.shortDescription);
        dest.writeString(this.subdomain);
        dest.writeString(this.imageUrlLogo);
        dest.writeString(this.name);
        dest.writeString(this.websiteLink);
        dest.writeString(this.location);
        dest.writeString(this.contentDescription);
        dest.writeString(this.longDescription);
        dest.writeString(this.bitRate);
        dest.writeString(this.family);
    }

    /**
     * Reads must follow the order used in writeToParcel exactly, starting with the long id and
     * then the flag byte.
     */
    protected StationDetailsHeaderModel(Parcel in) {
        this.id = in.readLong();
        // Any non-zero byte reads back as true.
        this.isPodcast = in.readByte() != 0;
        this.shortDescription = in.readString();
        this.subdomain = in.readString();
        this.imageUrlLogo = in.readString();
        this.name = in.readString();
        this.websiteLink = in.readString();
        this.location = in.readString();
        this.contentDescription = in.readString();
        this.longDescription = in.readString();
        this.bitRate = in.readString();
        this.family = in.readString();
    }
}
