/*
 * Holds one playable item read from the API through Gson: identity, name, logos in several sizes,
 * location, topic lists, streams, blocking data and a user state. The static validate method is
 * the entry point after parsing: it rejects items with an empty id and stamps the caller's type
 * onto the ones it keeps. Identity is the pair of id and type, which drives equals and hashCode.
 * deepEquals adds a field-by-field comparison on top of that identity. The per-user state is
 * attached through setUserState, or created on first read by getUserState.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.domain.models.BlockingInformation;
import de.calteto.android.domain.models.Stream;

import java.util.Objects;

import java.util.List;

import timber.log.Timber;

/**
 * Implements DataEntity for deepEquals and UserStateContainer for getUserState.
 */
public class PlayableEntity implements DataEntity, UserStateContainer
{
    /**
     * Log tag used with Timber when validate rejects an entity.
     */
    private static final String TAG = "PlayableEntity";

    /**
     * Checks whether an entity is valid for processing over the API.
     */
    public static boolean validate( PlayableEntity entity, PlayableType type )
    {
        // A null entity or type throws NullPointerException here instead of being reported as
        // invalid.
        Objects.requireNonNull(entity);
        Objects.requireNonNull(type);

        // TextUtils.isEmpty is true for both null and "", so an item whose JSON lacks an id, or
        // sends an empty one, is rejected here.
        if ( TextUtils.isEmpty( entity.id ) )
        {
            Timber.tag( TAG ).i( "API Data invalid, ID of playable [%s] cannot be empty", entity );
            return false;
        }

        // The type from the JSON is overwritten with the caller's type, and only for entities that
        // pass the id check. Equality depends on type, so an entity read with one type and
        // validated with another takes on the second.
        entity.setType( type );

        return true;
    }

    /**
     * Gson fills id from the key "id" or from the alternate key named here, whichever the JSON
     * carries.
     */
    @SerializedName(value = "id", alternate = {"accengageStaticList"})
    private String                   id;
    @SerializedName("type")
    private PlayableType             type;
    @SerializedName("name")
    private String                   name;
    @SerializedName("lastModified")
    private long                     lastModified;
    @SerializedName("logo100x100")
    private String                   logo100x100;
    /**
     * Gson calls the implicit no-arg constructor, so this initializer runs and the value stays
     * true when the JSON has no "playable" key.
     */
    @SerializedName("playable")
    private boolean                  isPlayable           = true;
    @SerializedName("playableInfo")
    private String                   playableInfo;
    @SerializedName("city")
    private String                   city;
    @SerializedName("country")
    private String                   country;
    @SerializedName("topics")
    private List<String>             topics;
    @SerializedName("genres")
    private List<String>             genres;
    @SerializedName("categories")
    private List<String>             categories;
    @SerializedName("description")
    private String                   description;
    @SerializedName("homepageUrl")
    private String                   homepageUrl;
    @SerializedName("adParams")
    private String                   adParams;
    @SerializedName("logo1200x1200")
    private String                   logo1200x1200;
    @SerializedName("logo630x630")
    private String                   logo630x630;
    @SerializedName("logo300x300")
    private String                   logo300x300;
    @SerializedName("logo175x175")
    private String                   logo175x175;
    @SerializedName("logo44x44")
    private String                   logo44x44;
    @SerializedName("logoBackground")
    private String                   logoBackground;
    @SerializedName("hideReferer")
    private Boolean                  hideReferer;
    @SerializedName("continent")
    private String                   continent;
    @SerializedName("languages")
    private List<String>             languages;
    @SerializedName("aliases")
    private List<String>             aliases;
    @SerializedName("families")
    private List<String>             families;
    @SerializedName("region")
    private String                   region;
    private boolean                  hasFetchedFull;
    @SerializedName("streams")
    private List<Stream>             streams;
    @SerializedName("hasValidStreams")
    private boolean                  hasValidStreams = true;
    @SerializedName("blockingInformation")
    private BlockingInformation      blockingInformation;
    private boolean                  primeOnly;
    /**
     * Starts out null; getUserState fills it lazily, while deepEquals and toString read the field
     * directly.
     */
    private PlayableUserStateEntity  userState;
    @SerializedName("descriptionHeadline")
    private String                   descriptionHeadline;
    @SerializedName("subTitle")
    private String                   subTitle;
    @SerializedName("updates")
    private String                   updates;
    @SerializedName("episodes")
    private List<String>             episodes;
    @SerializedName("podcasts")
    private List<String>             podcasts;

    /**
     * Starts out false and is changed only through setIsPlaylist.
     */
    private boolean                  isPlaylist = false;

    /**
     * Calls equals first, so an argument of another class returns false before any of the casts
     * below can run.
     */
    @Override
    public boolean deepEquals( DataEntity other )
    {
        // equals would also return false for null; this check just makes it explicit.
        if ( other == null )
        {
            return false;
        }
        // Compares identity, then most content fields. It skips lastModified, the 1200, 630 and
        // background logos, aliases, primeOnly and descriptionHeadline, so two entities differing
        // only in those count as deep-equal. userState is compared as stored, so a null state
        // differs from one already created by getUserState.
        return equals( other )
                && Objects.equals( name, ( (PlayableEntity) other ).name )
                && Objects.equals( logo100x100, ( (PlayableEntity) other ).logo100x100 )
                && isPlayable == ( (PlayableEntity) other ).isPlayable
                && Objects.equals( playableInfo, ( (PlayableEntity) other ).playableInfo )
                && Objects.equals( city, ( (PlayableEntity) other ).city )
                && Objects.equals( country, ( (PlayableEntity) other ).country )
                && Objects.equals( topics, ( (PlayableEntity) other ).topics )
                && Objects.equals( genres, ( (PlayableEntity) other ).genres )
                && Objects.equals( categories, ( (PlayableEntity) other ).categories )
                && Objects.equals( type, ( (PlayableEntity) other ).type )
                && Objects.equals( description, ( (PlayableEntity) other ).description )
                && Objects.equals( homepageUrl, ( (PlayableEntity) other ).homepageUrl )
                && Objects.equals( adParams, ( (PlayableEntity) other ).adParams )
                && Objects.equals( logo300x300, ( (PlayableEntity) other ).logo300x300 )
                && Objects.equals( logo175x175, ( (PlayableEntity) other ).logo175x175 )
                && Objects.equals( logo44x44, ( (PlayableEntity) other ).logo44x44 )
                && Objects.equals( hideReferer, ( (PlayableEntity) other ).hideReferer )
                && Objects.equals( continent, ( (PlayableEntity) other ).continent )
                && Objects.equals( languages, ( (PlayableEntity) other ).languages )
                && Objects.equals( families, ( (PlayableEntity) other ).families )
                && Objects.equals( region, ( (PlayableEntity) other ).region )
                && hasFetchedFull == ( (PlayableEntity) other ).hasFetchedFull
                && Objects.equals( streams, ( (PlayableEntity) other ).streams )
                && Objects.equals( hasValidStreams, ( (PlayableEntity) other ).hasValidStreams )
                && Objects.equals( blockingInformation, ( (PlayableEntity) other ).blockingInformation )
                && Objects.equals( userState, ( (PlayableEntity) other ).userState )
                && Objects.equals( subTitle, ( (PlayableEntity) other ).subTitle )
                && Objects.equals( updates, ( (PlayableEntity) other ).updates )
                && Objects.equals( episodes, ( (PlayableEntity) other ).episodes )
                && Objects.equals( podcasts, ( (PlayableEntity) other ).podcasts )
                && isPlaylist == ( (PlayableEntity) other ).isPlaylist ;
    }

    /**
     * Identity is id plus type: two entities with the same id but different PlayableType values
     * are not equal.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        PlayableEntity that = (PlayableEntity) o;

        // type is an enum, so == is enough for it; id is compared with String.equals on this
        // entity's id.
        return id.equals( that.id ) && type == that.type;
    }

    public String getAdParams()
    {
        return adParams;
    }

    public List<String> getAliases()
    {
        return aliases;
    }

    public BlockingInformation getBlockingInformation()
    {
        return blockingInformation;
    }

    public List<String> getCategories()
    {
        return categories;
    }

    public String getCity()
    {
        return city;
    }

    public String getContinent()
    {
        return continent;
    }

    public String getCountry()
    {
        return country;
    }

    public String getDescription()
    {
        return description;
    }

    public String getDescriptionHeadline()
    {
        return descriptionHeadline;
    }

    public List<String> getEpisodes()
    {
        return episodes;
    }

    public List<String> getFamilies()
    {
        return families;
    }

    public List<String> getGenres()
    {
        return genres;
    }

    public Boolean getHideReferer()
    {
        return hideReferer;
    }

    public String getHomepageUrl()
    {
        return homepageUrl;
    }

    public String getId()
    {
        return id;
    }

    public List<String> getLanguages()
    {
        return languages;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getLogo100x100()
    {
        return logo100x100;
    }

    public String getLogo1200x1200()
    {
        return logo1200x1200;
    }

    public String getLogo175x175()
    {
        return logo175x175;
    }

    public String getLogo300x300()
    {
        return logo300x300;
    }

    public String getLogo44x44()
    {
        return logo44x44;
    }

    public String getLogo630x630()
    {
        return logo630x630;
    }

    public String getLogoBackground()
    {
        return logoBackground;
    }

    public String getName()
    {
        return name;
    }

    public String getPlayableInfo()
    {
        return playableInfo;
    }

    public List<String> getPodcasts()
    {
        return podcasts;
    }

    public String getRegion()
    {
        return region;
    }

    public List<Stream> getStreams()
    {
        return streams;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public List<String> getTopics()
    {
        return topics;
    }

    public PlayableType getType()
    {
        return type;
    }

    public String getUpdates()
    {
        return updates;
    }

    public boolean hasFetchedFull()
    {
        return hasFetchedFull;
    }

    public boolean hasValidStreams()
    {
        return hasValidStreams;
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the two consistent in
     * hash-based collections.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash( id, type );
    }

    public boolean isPlayable()
    {
        return isPlayable;
    }

    public boolean isPlaylist()
    {
        return isPlaylist;
    }

    public boolean isPrimeOnly()
    {
        return primeOnly;
    }

    public void setAdParams( String adParams )
    {
        this.adParams = adParams;
    }

    public void setAliases( List<String> aliases )
    {
        this.aliases = aliases;
    }

    public void setBlockingInformation( BlockingInformation blockingInformation )
    {
        this.blockingInformation = blockingInformation;
    }

    public void setCategories( List<String> categories )
    {
        this.categories = categories;
    }

    public void setCity( String city )
    {
        this.city = city;
    }

    public void setContinent( String continent )
    {
        this.continent = continent;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public void setDescription( String description )
    {
        this.description = description;
    }

    public void setDescriptionHeadline( String descriptionHeadline )
    {
        this.descriptionHeadline = descriptionHeadline;
    }

    public void setEpisodes( List<String> episodes )
    {
        this.episodes = episodes;
    }

    public void setFamilies( List<String> families )
    {
        this.families = families;
    }

    public void setGenres( List<String> genres )
    {
        this.genres = genres;
    }

    public void setHasFetchedFull( boolean hasFetchedFull )
    {
        this.hasFetchedFull = hasFetchedFull;
    }

    public void setHasValidStreams( boolean hasValidStreams )
    {
        this.hasValidStreams = hasValidStreams;
    }

    public void setHideReferer( Boolean hideReferer )
    {
        this.hideReferer = hideReferer;
    }

    public void setHomepageUrl( String homepageUrl )
    {
        this.homepageUrl = homepageUrl;
    }

    /**
     * id is part of equals and hashCode; changing it on an entity already stored in a HashSet or
     * HashMap key leaves it in the wrong bucket.
     */
    public void setId( String id )
    {
        this.id = id;
    }

    public void setIsPlaylist( boolean isPlaylist )
    {
        this.isPlaylist = isPlaylist;
    }

    public void setLanguages( List<String> languages )
    {
        this.languages = languages;
    }

    public void setLastModified( long lastModified )
    {
        this.lastModified = lastModified;
    }

    public void setLogo100x100( String logo100x100 )
    {
        this.logo100x100 = logo100x100;
    }

    public void setLogo1200x1200( String logo1200x1200 )
    {
        this.logo1200x1200 = logo1200x1200;
    }

    public void setLogo175x175( String logo175x175 )
    {
        this.logo175x175 = logo175x175;
    }

    public void setLogo300x300( String logo300x300 )
    {
        this.logo300x300 = logo300x300;
    }

    public void setLogo44x44( String logo44x44 )
    {
        this.logo44x44 = logo44x44;
    }

    public void setLogo630x630( String logo630x630 )
    {
        this.logo630x630 = logo630x630;
    }

    public void setLogoBackground( String logoBackground )
    {
        this.logoBackground = logoBackground;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Overrides the default of true or the value that came from the JSON.
     */
    public void setPlayable( boolean playable )
    {
        isPlayable = playable;
    }

    public void setPlayableInfo( String playableInfo )
    {
        this.playableInfo = playableInfo;
    }

    public void setPodcasts( List<String> podcasts )
    {
        this.podcasts = podcasts;
    }

    public void setPrimeOnly( boolean primeOnly )
    {
        this.primeOnly = primeOnly;
    }

    public void setRegion( String region )
    {
        this.region = region;
    }

    public void setStreams( List<Stream> streams )
    {
        this.streams = streams;
    }

    public void setSubTitle( String subTitle )
    {
        this.subTitle = subTitle;
    }

    public void setTopics( List<String> topics )
    {
        this.topics = topics;
    }

    /**
     * validate also calls this. Like setId, it changes the hash code, so it should not be used on
     * an entity while that entity is a key in a hash-based collection.
     */
    public void setType( PlayableType type )
    {
        this.type = type;
    }

    public void setUpdates( String updates )
    {
        this.updates = updates;
    }

    public void setUserState( PlayableUserStateEntity userState )
    {
        this.userState = userState;
    }

    /**
     * Prints only part of the fields; the 1200 and 630 logos, logoBackground, aliases, primeOnly,
     * isPlaylist and the description headline, subtitle, updates, episodes and podcasts are left
     * out. validate logs this text when it rejects an item.
     */
    @Override
    public String toString()
    {
        return "PlayableEntity{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", lastModified=" + lastModified +
                ", logo100x100='" + logo100x100 + '\'' +
                ", isPlayable=" + isPlayable +
                ", playableInfo='" + playableInfo + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", topics=" + topics +
                ", genres=" + genres +
                ", categories=" + categories +
                ", description='" + description + '\'' +
                ", homepageUrl='" + homepageUrl + '\'' +
                ", adParams='" + adParams + '\'' +
                ", logo300x300='" + logo300x300 + '\'' +
                ", logo175x175='" + logo175x175 + '\'' +
                ", logo44x44='" + logo44x44 + '\'' +
                ", hideReferer=" + hideReferer +
                ", continent='" + continent + '\'' +
                ", languages=" + languages +
                ", families=" + families +
                ", region='" + region + '\'' +
                ", hasFetchedFull='" + hasFetchedFull + '\'' +
                ", streams=" + streams +
                "', hasValidStreams=" + hasValidStreams +
                "', blockingInformation=" + blockingInformation +
                "', userState=" + userState +
                '}';
    }

    /**
     * Fulfils UserStateContainer. Callers never see null here: the first call creates a default
     * PlayableUserStateEntity and stores it, so later calls and changes act on that same instance.
     */
    @Override
    public PlayableUserStateEntity getUserState()
    {
        if ( userState == null )
        {
            userState = new PlayableUserStateEntity();
        }

        return userState;
    }
}
