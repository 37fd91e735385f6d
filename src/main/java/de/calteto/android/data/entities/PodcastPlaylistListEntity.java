package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

/**
 * Data entity class for data that is to be displayed as a collection of podcast playlists
 * <p>
 * Contains the actual data in the form of a list of {@link PlayableEntity}s, but also additional info like
 * a title that can be displayed etc.
 */
public final class PodcastPlaylistListEntity implements DataListEntity<PlayableEntity> {

    private static final String TAG = "PodcastPlaylistListEntity";
    /**
     * System name / id of this collection
     */
    @SerializedName("systemName")
    private String systemName;

    /**
     * Title of this collection
     */
    @SerializedName("title")
    private String title;

    /**
     * Data elements / items as list
     */
    @SerializedName(value = "playables", alternate = {"podcastPlaylists"})
    private List<PlayableEntity> elements;

    public PodcastPlaylistListEntity() {
    }

    /**
     * Throws NullPointerException when pod or its title is null instead of returning false. It
     * returns true only when at least one element is present; a null element list counts as empty.
     */
    public static boolean validate(PodcastPlaylistListEntity pod) {
        Objects.requireNonNull(pod);

        Objects.requireNonNull(pod.title);

        return pod.getElements() != null && !pod.getElements().isEmpty();
    }

    @Override
    public boolean deepEquals(DataEntity o) {
        // deepEquals first requires equals (same class and systemName), then also compares title
        // and elements. Since equals has checked the class, the cast cannot fail.
        if (this.equals(o)) {
            PodcastPlaylistListEntity that = (PodcastPlaylistListEntity) o;
            return Objects.equals(systemName, that.systemName)
                    && Objects.equals(title, that.title)
                    && Objects.equals(elements, that.elements);
        } else
            return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastPlaylistListEntity that = (PodcastPlaylistListEntity) o;
        // Identity is the systemName alone; title and elements are left to deepEquals. This
        // object's systemName must be non-null here.
        return systemName.compareTo(that.systemName) == 0;
    }

    @Override
    public List<PlayableEntity> getElements() {
        // A null list is replaced by an immutable empty list. Callers never get null, but adding
        // to the returned list fails until setElements is called.
        if (elements == null) elements = Collections.emptyList();
        return elements;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes only systemName, matching equals.
        return Objects.hash(systemName);
    }

    public void setElements(List<PlayableEntity> elements) {
        this.elements = elements;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PodcastPlaylistListEntity{" +
                "systemName='" + systemName + '\'' +
                ", title='" + title + '\'' +
                ", elements=" + elements +
                '}';
    }
}
