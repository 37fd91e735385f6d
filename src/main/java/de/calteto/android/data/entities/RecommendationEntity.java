/*
 * Holds a list of recommendation names with an expiration value and a playable type, read from
 * serialized data under several accepted keys. Identity rests on the name list alone: equals and
 * hashCode use only it, deepEquals additionally compares expirationDate, and type takes part in
 * none of these nor in toString.
 */
package de.calteto.android.data.entities;

import aa.Persisted;
import aa.SerializedName;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

public class RecommendationEntity implements DataEntity {
    /**
     * Named index list of recommendations
     */
    @Persisted
    @SerializedName(value = "recommendations", alternate = {"recommendationNames", "values"})
    private List<String> recommendationNames;

    /**
     * Expiration date of the recommendations
     */
    @Persisted
    @SerializedName(value = "expirationDate")
    private long expirationDate;

    /**
     * Type of recommendations (playable type)
     */
    private PlayableType type;

    public RecommendationEntity() {
    }

    @Override
    public boolean deepEquals(DataEntity o) {

        // Only objects already equal by name list reach the field comparison, so two entries with
        // the same names but a different expirationDate are equal yet not deep-equal.
        if (this.equals(o)) {
            RecommendationEntity that = (RecommendationEntity) o;
            return this.expirationDate == that.expirationDate
                    && Objects.equals(recommendationNames, that.recommendationNames);
        } else
            return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendationEntity that = (RecommendationEntity) o;
        return recommendationNames.equals(that.recommendationNames);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public List<String> getRecommendationNames() {
        // A missing list is reported as an empty immutable list without being stored, so callers
        // can iterate without a null check but cannot add to the result.
        return recommendationNames == null ? Collections.emptyList() : recommendationNames;
    }

    public PlayableType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(recommendationNames);
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setRecommendationNames(List<String> recommendationNames) {
        this.recommendationNames = recommendationNames;
    }

    public void setType(PlayableType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RecommendationEntity{" +
                "recommendationNames=" + recommendationNames +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
