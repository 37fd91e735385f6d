/*
 * Represents a highlight collection mapped from Gson, with a name, start and expiry date strings,
 * and lists of station and podcast identifiers. validate filters raw entities down to those that
 * have a name or a systemName. getName and getSystemName each fall back to the other and write
 * that fallback into the field. Because of this, equals and hashCode, which use only mSystemName,
 * can give different results before and after getSystemName is called. getType and getPlayables
 * need at least one non-empty list, or they throw.
 */
package de.calteto.android.domain.data.entities.firebase;

import gson.SerializedName;

import android.text.TextUtils;

import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import util.ListUtils;

public class HighlightsEntity {
    @SerializedName("expirationDate")
    private String mExpirationDate;
    @SerializedName("name")
    private String mName;
    @SerializedName("podcasts")
    private List<String> mPodcasts;
    @SerializedName("startDate")
    private String mStartDate;
    @SerializedName("stations")
    private List<String> mStations;
    @SerializedName("systemName")
    private String mSystemName;

    /**
     * Returns an empty list when ListUtils reports the input empty. Otherwise it returns a new
     * list in input order; for example, [null, {name:""}, {systemName:"x"}] keeps only the third.
     */
    public static List<HighlightsEntity> validate(List<HighlightsEntity> entities) {
        if (ListUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }

        List<HighlightsEntity> validEntities = new ArrayList<>();
        for (HighlightsEntity each : entities) {
            // element is valid if the entity is not null and has a non-empty name OR systemName
            if (each != null && (!TextUtils.isEmpty(each.getName()) || !TextUtils.isEmpty(each.getSystemName()))) {
                validEntities.add(each);
            }
        }
        return validEntities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HighlightsEntity that = (HighlightsEntity) o;
        // This compares the stored systemName as it is at call time, so an entity with only a name
        // matches others only after getSystemName has copied that name in.
        return Objects.equals(mSystemName, that.mSystemName);
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public String getName() {
        // The fallback is stored, so later reads and toString show it too.
        if (TextUtils.isEmpty(mName)) {
            mName = mSystemName;
        }
        return mName;
    }

    public List<String> getPlayables() {
        // Delegates to getType, so when both lists are empty this throws IllegalStateException
        // instead of returning null.
        return getType() == PlayableType.STATION ? mStations : mPodcasts;
    }

    public List<String> getPodcasts() {
        return mPodcasts;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public List<String> getStations() {
        return mStations;
    }

    public String getSystemName() {
        if (TextUtils.isEmpty(mSystemName)) {
            mSystemName = mName;
        }
        return mSystemName;
    }

    public PlayableType getType() {
        // When both lists are filled, the entity counts as STATION. For example, stations=["a"]
        // and podcasts=["b"] gives STATION, while stations=[] and podcasts=["b"] gives PODCAST.
        if (ListUtils.isEmpty(mStations) && ListUtils.isEmpty(mPodcasts)) {
            // This entity should be validated before using
            throw new IllegalStateException("Trying to access type of an invalid highlight");
        }
        return ListUtils.isEmpty(mStations) ? PlayableType.PODCAST : PlayableType.STATION;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSystemName);
    }

    @Override
    public String toString() {
        return "HighlightsEntity{" + "name='" + mName + '\'' + ", systemName='" + mSystemName + '\'' +
               ", startDate='" + mStartDate + '\'' + ", expirationDate='" + mExpirationDate + '\'' +
               ", stations=" + mStations + ", podcasts=" + mPodcasts + '}';
    }
}
