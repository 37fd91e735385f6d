/*
 * Holds a recommendation response mapped by Gson and turns it into a Recommendation model for a
 * type the caller supplies. Equality and hash use only the name list, so two responses that differ
 * only in expiry compare equal.
 */
package de.calteto.android.domain.data.entities.api;

import gson.SerializedName;

import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Recommendation;

import java.util.List;
import java.util.Objects;

public class RecommendationApiEntity {
    /**
     * Gson fills this list from whichever of the three JSON keys appears, so the API can name the
     * array in any of these ways.
     */
    @SerializedName(value = "recommendations", alternate = {"recommendationNames", "values"})
    List<String> recommendationNames;
    long expirationDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendationApiEntity that = (RecommendationApiEntity) o;
        return recommendationNames.equals(that.recommendationNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recommendationNames);
    }

    public Recommendation toModel(final PlayableType type) {
        // The type is not part of the JSON; the caller must pass it in.
        return new Recommendation(type, recommendationNames, expirationDate);
    }

    @Override
    public String toString() {
        return "RecommendationApiEntity{" + "recommendationNames=" + recommendationNames +
               ", expirationDate=" + expirationDate + '}';
    }
}
