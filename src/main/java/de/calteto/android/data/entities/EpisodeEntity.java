/*
 * Models one podcast episode as read from the API through Gson, together with its per-user state,
 * and provides column lists for reading episodes back from a SQL table named EpisodeEntity. The
 * static validate check rejects episodes without an id, and EpisodeListEntity.validate uses it to
 * filter list contents. Identity rests on id alone through equals and hashCode, while deepEquals
 * compares content fields and the user state. getTitle, getDescription and getUserState fill in a
 * default on first read, so a missing value never reaches callers as null.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.Objects;

import timber.log.Timber;

/**
 * API entity for podcast episodes.
 */
public class EpisodeEntity implements DataEntity, UserStateContainer {

    private static final String TAG = EpisodeEntity.class.getSimpleName();

    /**
     * Constants for sanitized SQL requests */
    public static final int MAX_LENGTH_TITLE = 16000;
    /**
     * Upper bound in characters for description in the sanitized selects; titles and parent titles
     * use MAX_LENGTH_TITLE instead.
     */
    public static final int MAX_LENGTH_DESCRIPTION = 32000;

    /**
     * Column list plus FROM clause for reading the EpisodeEntity table; the string starts at the
     * columns and ends at FROM, so it needs a leading SELECT and can be followed by further
     * clauses. SQLite's substr(x, 1, n) keeps at most the first n characters, so a 20000-character
     * title comes back as its first 16000, and AS keeps the original column name for mapping the
     * row. Columns such as playbackDone and downloadProgress match fields of
     * EpisodeUserStateEntity rather than this class.
     */
    public static final String ALL_SANITIZED = "id, "
            + "substr(title, 1, "+ MAX_LENGTH_TITLE +") AS title, "
            + "substr(description, 1, "+ MAX_LENGTH_DESCRIPTION +") AS description, "
            + "parentId, "
            + "substr(parentTitle, 1, "+ MAX_LENGTH_TITLE +") AS parentTitle, "
            + "parentLogo44x44, "
            + "parentLogo100x100, "
            + "parentLogo175x175, "
            + "parentLogo300x300, "
            + "publishDate, "
            + "duration, "
            + "size, "
            + "url, "
            + "logo100x100, "
            + "contentFormat, "
            + "adParams, "
            + "isPlayable,"
            + "isFavourite, "
            + "favouriteRank, "
            + "playbackDone, "
            + "playbackDoneTime, "
            + "playbackProgress, "
            + "downloadProgress, "
            + "downloadDone, "
            + "downloadVisible, "
            + "detailSeen, "
            + "startedTime, "
            + "downloadRequested, "
            + "downloadRank, "
            + "downloadStartedTime "
            + "FROM EpisodeEntity";

    /**
     * Same columns as ALL_SANITIZED but qualified with the alias e, for queries that join
     * EpisodeEntity with other tables where bare names such as id could be ambiguous; the AS names
     * keep the result columns unprefixed.
     */
    public static final String ALL_SANITIZED_ALIAS = "e.id, "
            + "substr(e.title, 1, "+ MAX_LENGTH_TITLE +") AS title, "
            + "substr(e.description, 1, "+ MAX_LENGTH_DESCRIPTION +") AS description, "
            + "e.parentId, "
            + "substr(e.parentTitle, 1, "+ MAX_LENGTH_TITLE +") AS parentTitle, "
            + "e.parentLogo44x44, "
            + "e.parentLogo100x100, "
            + "e.parentLogo175x175, "
            + "e.parentLogo300x300, "
            + "e.publishDate, "
            + "e.duration, "
            + "e.size, "
            + "e.url, "
            + "e.logo100x100, "
            + "e.contentFormat, "
            + "e.adParams, "
            + "e.isPlayable,"
            + "e.isFavourite, "
            + "e.favouriteRank, "
            + "e.playbackDone, "
            + "e.playbackDoneTime, "
            + "e.playbackProgress, "
            + "e.downloadProgress, "
            + "e.downloadDone, "
            + "e.downloadVisible, "
            + "e.detailSeen, "
            + "e.startedTime, "
            + "e.downloadRequested, "
            + "e.downloadRank, "
            + "e.downloadStartedTime "
            + "FROM EpisodeEntity e";

    @SerializedName( "id" )
    private String id;

    @SerializedName( "title" )
    private String title;

    @SerializedName( "description" )
    private String description;

    @SerializedName( "parentId" )
    private String parentId;

    @SerializedName( "parentTitle" )
    private String parentTitle;

    @SerializedName( "parentLogo44x44" )
    private String parentLogo44x44;

    @SerializedName( "parentLogo100x100" )
    private String parentLogo100x100;

    @SerializedName( "parentLogo175x175" )
    private String parentLogo175x175;

    @SerializedName( "parentLogo300x300" )
    private String parentLogo300x300;

    /**
     * Boxed, so it stays null when the API omits it, and getPublishDate may therefore return null.
     */
    @SerializedName( "publishDate" )
    private Long publishDate;

    /**
     * Boxed like publishDate, so an absent duration reads back as null rather than 0.
     */
    @SerializedName( "duration" )
    private Integer duration;

    /**
     * Primitive, so an absent size reads as 0.
     */
    @SerializedName( "size" )
    private long size;

    @SerializedName( "url" )
    private String url;

    @SerializedName( "logo100x100" )
    private String logo100x100;

    @SerializedName( "contentFormat" )
    private String contentFormat;

    private String adParams;

    /** Not part of the serialized API data, set manually. */
    private boolean isPlayable;

    /**
     * Null until getUserState or setUserState runs. deepEquals compares this field directly, so a
     * null state and a freshly created default state count as different.
     */
    private EpisodeUserStateEntity userState;

    @Override
    public EpisodeUserStateEntity getUserState ()
    {
        // The state is created on first access and kept, so changes made to the returned object
        // stay with this episode; the method never returns null.
        if (userState == null)
        {
            userState = new EpisodeUserStateEntity();
        }

        return userState;
    }

    /**
     * Logs at warning level under this class's tag; called by the getters that replace a missing
     * mandatory value.
     */
    private void logWarn( String name )
    {
        Timber.tag( TAG ).w( "Mandatory field [%s] not filled (by Backend?). This will lead to severe UI degradation", name );
    }

    /**
     * Checks that the given episode has a non-empty ID.
     *
     * @param entity the episode to check
     * @return {@code true} if the episode is valid
     */
    public static boolean validate( EpisodeEntity entity ) {
        // A null entity throws NullPointerException instead of returning false.
        Objects.requireNonNull( entity );

        // TextUtils.isEmpty is true for a null id and for an empty one, so either fails validation
        // and is logged at info level.
        if ( TextUtils.isEmpty( entity.getId() )) {
            Timber.tag( TAG ).i( "API Data invalid, ID of episode [%s] cannot be empty", entity );
            return false;
        }

        return true;
    }

    @Override
    public boolean deepEquals( DataEntity other )
    {
        // equals checks the class and the id first, so the cast below cannot fail and episodes
        // with different ids are never deep-equal.
        if( !this.equals( other ) )
        {
            return false;
        }

        EpisodeEntity que = (EpisodeEntity) other;

        // contentFormat, adParams and isPlayable are not compared, so episodes differing only in
        // those are still deep-equal; userState is compared with EpisodeUserStateEntity.equals.
        return Objects.equals( this.title, que.title ) &&
                Objects.equals( this.parentId, que.parentId ) &&
                Objects.equals( this.parentTitle, que.parentTitle ) &&
                Objects.equals( this.parentLogo44x44, que.parentLogo44x44 ) &&
                Objects.equals( this.parentLogo100x100, que.parentLogo100x100 ) &&
                Objects.equals( this.parentLogo175x175, que.parentLogo175x175 ) &&
                Objects.equals( this.parentLogo300x300, que.parentLogo300x300 ) &&
                Objects.equals( this.publishDate, que.publishDate ) &&
                Objects.equals( this.duration, que.duration ) &&
                Objects.equals( this.logo100x100, que.logo100x100 ) &&
                Objects.equals( this.description, que.description ) &&
                Objects.equals( this.userState, que.userState ) &&
                this.size == que.size &&
                Objects.equals( this.url, que.url );
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        EpisodeEntity entity = (EpisodeEntity) o;
        // Only id decides equality; title, urls and user state are ignored here.
        return id.equals( entity.id );
    }

    public String getAdParams() {
        return adParams;
    }

    public String getContentFormat() {
        return contentFormat;
    }

    public String getDescription() {
        // A missing description is replaced with an empty string and stored. The warning is
        // therefore logged once per instance, and later deepEquals and toString calls see the
        // empty string instead of null.
        if (description == null) {
            logWarn("description");
            description = "";
        }

        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLogo100x100() {
        return logo100x100;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentLogo100x100() {
        return parentLogo100x100;
    }

    public String getParentLogo175x175() {
        return parentLogo175x175;
    }

    public String getParentLogo300x300() {
        return parentLogo300x300;
    }

    public String getParentLogo44x44() {
        return parentLogo44x44;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public Long getPublishDate() {
        return publishDate;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        // Same fallback as getDescription: after one warning, a null title becomes the empty
        // string and stays that way.
        if (title == null) {
            logWarn("title");
            title = "";
        }

        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode()
    {
        // Hashes only id, matching equals.
        return Objects.hash( id );
    }

    public boolean isPlayable() {
        return isPlayable;
    }

    public void setAdParams(String adParams) {
        this.adParams = adParams;
    }

    public void setContentFormat(String contentFormat) {
        this.contentFormat = contentFormat;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo100x100(String logo100x100) {
        this.logo100x100 = logo100x100;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentLogo100x100(String parentLogo100x100) {
        this.parentLogo100x100 = parentLogo100x100;
    }

    public void setParentLogo175x175(String parentLogo175x175) {
        this.parentLogo175x175 = parentLogo175x175;
    }

    public void setParentLogo300x300(String parentLogo300x300) {
        this.parentLogo300x300 = parentLogo300x300;
    }

    public void setParentLogo44x44(String parentLogo44x44) {
        this.parentLogo44x44 = parentLogo44x44;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setPlayable(boolean playable) {
        isPlayable = playable;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserState( EpisodeUserStateEntity userState )
    {
        this.userState = userState;
    }


    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so it neither logs warnings
        // nor fills defaults, and it shows null wherever a value is missing.
        return "EpisodeEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentTitle='" + parentTitle + '\'' +
                ", parentLogo44x44='" + parentLogo44x44 + '\'' +
                ", parentLogo100x100='" + parentLogo100x100 + '\'' +
                ", parentLogo175x175='" + parentLogo175x175 + '\'' +
                ", parentLogo300x300='" + parentLogo300x300 + '\'' +
                ", publishDate=" + publishDate +
                ", duration=" + duration +
                ", size=" + size +
                ", url='" + url + '\'' +
                ", logo100x100='" + logo100x100 + '\'' +
                ", contentFormat='" + contentFormat + '\'' +
                ", adParams='" + adParams + '\'' +
                ", isPlayable='" + isPlayable + '\'' +
                ", userState=" + userState +
                '}';
    }
}
