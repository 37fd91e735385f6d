/*
 * A teaser carousel whose headline, subline, button label, items and paging interval are bound to
 * JSON keys through Gson's SerializedName. The class has no constructor or setters, so its values
 * come only from deserialization. A missing item list reads back as an empty list.
 */
package de.calteto.android.domain.models;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import de.calteto.android.domain.data.entities.firebase.TeaserCarouselItem;

public class TeaserCarousel {

    @SerializedName("headline")
    private String headline;

    @SerializedName("subline")
    private String subline;

    @SerializedName("buttonLabel")
    private String buttonLabel;

    @SerializedName("items")
    private List<TeaserCarouselItem> carouselItems;
    
    @SerializedName("pagingIntervalSeconds")
    private int pagingIntervalSeconds;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeaserCarousel that = (TeaserCarousel) o;
        // Items are compared through the getter, so a null list equals an empty one;
        // pagingIntervalSeconds is not compared.
        return  Objects.equals(that.headline, headline)
                && Objects.equals(that.subline, subline)
                && Objects.equals(that.buttonLabel, buttonLabel)
                && Objects.equals(that.getCarouselItems(), getCarouselItems());
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public List<TeaserCarouselItem> getCarouselItems() {
        // Returns an immutable empty list for null, so callers need no null check but cannot add
        // to it.
        if (carouselItems == null) {
            return Collections.emptyList();
        }

        return carouselItems;
    }

    public String getHeadline() {
        return headline;
    }

    public int getPagingIntervalSeconds() {
        return pagingIntervalSeconds;
    }

    public String getSubline() {
        return subline;
    }

    @Override
    public int hashCode() {
        // Hashes only headline and subline, a subset of the fields equals compares, so equal
        // objects still get equal hashes.
        return Objects.hash(headline, subline);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TeaserCarousel{");
        sb.append("headline='").append(headline).append('\'');
        sb.append(", subline='").append(subline).append('\'');
        sb.append(", buttonLabel='").append(buttonLabel).append('\'');
        // Appends the raw field, so a missing list prints "null" here while the getter returns an
        // empty list.
        sb.append(", carouselItems=").append(carouselItems);
        sb.append('}');
        return sb.toString();
    }
}
