/*
 * Declares the endpoints of the main API as a Retrofit interface. Each method's annotation names a
 * path from ApiConst, and each @Query argument becomes a query parameter next to those an
 * interceptor such as ApiRequestInterceptor adds. Methods returning Observable give an RxJava
 * stream that performs the request when subscribed. getStationBlocking returns the Station
 * directly, so it runs on the calling thread. Failures reach callers as whatever error handler the
 * adapter uses returns, for example ApiErrorHandler.
 */
package de.calteto.android.api;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.ListPage;
import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.api.model.Response;
import de.calteto.android.api.model.Result;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.api.model.User;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Interface that declares the request methods of the radio.de api endpoints
 */
public interface RadioDeApi {
    /**
     * The sorttype parameters below are typed String, not this enum, so the value sent is whatever
     * text the caller passes.
     */
    enum SortType {
        DEFAULT,
        STATION_NAME,
        RANK,
        NONE;
    }

    /**
     * Username and password go as query parameters of a POST, so they are part of the request URL
     * rather than a body.
     */
    @POST(ApiConst.LOGIN_ENDPOINT)
    Observable<User> login(@Query("login") String username, @Query("password") String password);

    /**
     * The three booleans are sent as the text true or false under dataprotect, termsofuse and
     * newsletter.
     */
    @POST(ApiConst.REGISTER_ENDPOINT)
    Observable<User> register(@Query("email") String email, @Query("password") String password, @Query("login") String username, @Query("dataprotect") boolean isAcceptedDataPrivacy, @Query("termsofuse") boolean isAcceptedTermsOfUse, @Query("newsletter") boolean isSubscribedToNewsletter);

    @POST(ApiConst.USER_ACTIVATE_ACCOUNT_ENDPOINT)
    Observable<Response> activateUserAccount(@Query("token") String token);

    /**
     * The two social logins name the client parameter differently: client here and clientcode for
     * Facebook.
     */
    @POST(ApiConst.LOGIN_GOOGLE_PLUS_ENDPOINT)
    Observable<User> loginWithGooglePlus(@Query("accesstoken") String token, @Query("client") String clientCode);

    @POST(ApiConst.LOGIN_FACEBOOK_ENDPOINT)
    Observable<User> loginWithFacebook(@Query("accesstoken") String token, @Query("clientcode") String clientCode);

    @GET(ApiConst.RESET_PASSWORD_ENDPOINT)
    Observable<Result> resetPassword(@Query("email") String mail);

    @POST(ApiConst.RATE_THIS_APP)
    Observable<Response> rateThisApp(@Query("result") String rating);

    @POST(ApiConst.LOGOUT_ENDPOINT)
    Observable<User> logout();

    @POST(ApiConst.DELETE_ENDPOINT)
    Observable<User> delete();

    /**
     * Three lookups share one path and the station parameter. The String overload takes an id
     * already held as text, and the blocking variant returns the parsed Station synchronously.
     */
    @GET(ApiConst.STATION_ENDPOINT)
    Observable<Station> getStation(@Query("station") String stationId);

    @GET(ApiConst.STATION_ENDPOINT)
    Observable<Station> getStation(@Query("station") long stationId);

    @GET(ApiConst.STATION_ENDPOINT)
    Station getStationBlocking(@Query("station") long stationId);

    /**
     * The by-facet lists take sizeperpage and pageindex to select a page; ApiConst offers
     * SIZE_PER_PAGE 20 and FIRST_PAGE 1 as values for them.
     */
    @GET(ApiConst.STATIONS_BY_COUNTRY_ENDPOINT)
    Observable<SearchResult> getStationsByCountry(@Query("country") String countryId, @Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    @GET(ApiConst.STATIONS_BY_LANGUAGE_ENDPOINT)
    Observable<SearchResult> getStationsByLanguage(@Query("language") String languageId, @Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    @GET(ApiConst.STATIONS_BY_GENRE_ENDPOINT)
    Observable<SearchResult> getStationsByGenre(@Query("genre") String genreId, @Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    @GET(ApiConst.STATIONS_BY_TOPIC_ENDPOINT)
    Observable<SearchResult> getStationsByTopic(@Query("topic") String topicId, @Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    @GET(ApiConst.STATIONS_BY_CITY_ENDPOINT)
    Observable<SearchResult> getStationsByCity(@Query("city") String cityId, @Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    /**
     * The only method in this interface with a Cache-Control header; the overload below, which
     * sends latitude and longitude, has none.
     */
    @GET(ApiConst.LOCAL_STATIONS_ENDPOINT)
    @Headers("Cache-Control: public, max-age=" + 60 * 60) // max-age=seconds where 60 * 60 seconds (1 hour)
    Observable<SearchResult> getLocalStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("sorttype") String sortType);

    @GET(ApiConst.LOCAL_STATIONS_ENDPOINT)
    Observable<SearchResult> getLocalStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("latitude") double latC, @Query("longitude") double longC, @Query("sorttype") String sortType);

    /**
     * Sends a facet string and a name query to the same search path as searchStationsByQuery. Its
     * parameter order differs from the by-facet methods above, so arguments must follow this
     * signature.
     */
    @GET(ApiConst.SEARCH_STATION_ENDPOINT)
    Observable<SearchResult> searchStationsByFacets(@Query("facets") String searchFacet, @Query("sorttype") String sortType, @Query("pageindex") int pageIndex, @Query("sizeperpage") int sizePerPage, @Query("query") String stationsName);

    /**
     * This overload also sends the caller's latitude and longitude; the one below sends only
     * query, sort type, page index and page size.
     */
    @GET(ApiConst.SEARCH_STATION_ENDPOINT)
    Observable<SearchResult> searchStationsByQuery(@Query("query") String searchQuery, @Query("sorttype") String sortType, @Query("pageindex") int pageIndex, @Query("sizeperpage") int sizePerPage, @Query("latitude") double latC, @Query("longitude") double longC);

    @GET(ApiConst.SEARCH_STATION_ENDPOINT)
    Observable<SearchResult> searchStationsByQuery(@Query("query") String searchQuery, @Query("sorttype") String sortType, @Query("pageindex") int pageIndex, @Query("sizeperpage") int sizePerPage);

    @GET(ApiConst.TOP_STATIONS_ENDPOINT)
    Observable<SearchResult> getTopStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex);

    @GET(ApiConst.CURRENTLY_PLAYING_ENDPOINT)
    Observable<List<Song>> getCurrentlyPlayingSongs(@Query("station") long stationId, @Query("numberoftitles") int numberOfSongs);

    /**
     * ListPage comes back here and from getRecommendedStations, rather than the SearchResult of
     * the by-facet lists.
     */
    @GET(ApiConst.SIMILAR_STATIONS_ENDPOINT)
    Observable<ListPage> getSimilarStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("station") long stationId, @Query("sorttype") String sortType);

    @GET(ApiConst.RECOMMENDED_STATIONS_ENDPOINT)
    Observable<ListPage> getRecommendedStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex);

    /**
     * The episodes come back wrapped in a Station; start and end are passed as given as query
     * values.
     */
    @GET(ApiConst.PODCAST_EPISODE_LIST_ENDPOINT)
    Observable<Station> getPodcastEpisodes(@Query("station") long stationId, @Query("start") int start, @Query("end") int end);

    @GET(ApiConst.GET_GENRES_ENDPOINT)
    Observable<List<TranslatedTag>> getGenres();

    @GET(ApiConst.GET_COUNTRIES_ENDPOINT)
    Observable<List<TranslatedTag>> getCountries();

    @GET(ApiConst.GET_LANGUAGES_ENDPOINT)
    Observable<List<TranslatedTag>> getLanguages();

    @GET(ApiConst.GET_TOPICS_ENDPOINT)
    Observable<List<TranslatedTag>> getTopics();

    /**
     * The overload below adds the country query parameter to the same path.
     */
    @GET(ApiConst.GET_CITIES_ENDPOINT)
    Observable<List<TranslatedTag>> getCities();

    @GET(ApiConst.GET_CITIES_ENDPOINT)
    Observable<List<TranslatedTag>> getCities(@Query("country") String country);

    @GET(ApiConst.GET_SHORTLIST_ENDPOINT)
    Observable<List<TranslatedTag>> getShortList(@Query("list") String listname, @Query("size") int size);

    /**
     * stations is a single String, so the caller builds any set of stations into it before the
     * call.
     */
    @GET(ApiConst.NOW_PLAYING_BY_STATIONS)
    Observable<NowPlayingByStations> getNowPlayingByStations(@Query("stations") String stations, @Query("numberoftitles") int numberOfSongs);

    @GET(ApiConst.EDITOR_PICK_STATIONS_ENDPOINT)
    Observable<List<Station>> getEditorPickStations();

    @GET(ApiConst.FAMILY_STATIONS_ENDPOINT)
    Observable<SearchResult> getFamilyStations(@Query("sizeperpage") int sizePerPage, @Query("pageindex") int pageIndex, @Query("family") String familyName, @Query("sorttype") String sortType);

    @GET(ApiConst.ACCOUNT_ENDPOINT)
    Observable<User> getAccount();

    /**
     * Multipart POST: the file goes as a part named image to the same update path that
     * subscribeToNewsletter reaches with plain query parameters.
     */
    @Multipart
    @POST(ApiConst.USER_UPDATE_ENDPOINT)
    Observable<User> postImageProfile(@Part("image") TypedFile typedFile);

    @GET(ApiConst.MY_RECENT_STATIONS_ENDPOINT)
    Observable<List<Station>> getMyRecentStations();

    /**
     * Pages with pageindex and sizeperpage; the sorting flag is sent as the text true or false.
     */
    @GET(ApiConst.MY_BOOKMARKS_ENDPOINT)
    Observable<Bookmarks> getBookmarks(@Query("list") String list, @Query("pageindex") int pageIndex, @Query("sizeperpage") int sizePerPage, @Query("sortalphabetical") boolean shouldSortAlphabetically);

    /**
     * Station bookmarks are keyed by numeric station id, and the song bookmarks below by stream
     * title text.
     */
    @POST(ApiConst.ADD_STATION_BOOKMARK_ENDPOINT)
    Observable<Response> addStationBookmark(@Query("station") long stationId);

    @POST(ApiConst.REMOVE_STATION_BOOKMARK_ENDPOINT)
    Observable<Response> removeStationBookmark(@Query("station") long stationId);

    @POST(ApiConst.ADD_SONG_BOOKMARK_ENDPOINT)
    Observable<Response> addSongBookmark(@Query("streamtitle") String streamtitle);

    @POST(ApiConst.REMOVE_SONG_BOOKMARK_ENDPOINT)
    Observable<Response> removeSongBookmark(@Query("streamtitle") String streamtitle);

    /**
     * Reports one playback event as GET query parameters; the interrupted variant below sends the
     * same fields plus playbacktime.
     */
    @GET(ApiConst.USER_PLAYLOG_ENDPOINT)
    Observable<Response> pushPlaylog(@Query("station") long stationId,
                                     @Query("status") String status,
                                     @Query("reconnect") int reconnects,
                                     @Query("waittime") long waittime,
                                     @Query("stream") String streamUrl,
                                     @Query("method") String streamDeliveryMethod,
                                     @Query("streamimpl") String streamImplementation,
                                     @Query("clienttimestamp") long clientTimestamp,
                                     @Query("connection") String connectionType,
                                     @Query("buffertime") long currentBufferTime,
                                     @Query("playertype") String player,
                                     @Query("os") String os,
                                     @Query("sessionuuid") String uuid);

    @GET(ApiConst.USER_PLAYLOG_ENDPOINT)
    Observable<Response> pushInterruptedPlaylog(@Query("station") long stationId,
                                                @Query("status") String status,
                                                @Query("reconnect") int reconnects,
                                                @Query("waittime") long waittime,
                                                @Query("stream") String streamUrl,
                                                @Query("method") String streamDeliveryMethod,
                                                @Query("streamimpl") String streamImplementation,
                                                @Query("clienttimestamp") long clientTimestamp,
                                                @Query("connection") String connectionType,
                                                @Query("buffertime") long currentBufferTime,
                                                @Query("playbacktime") long currentPlaybackTime,
                                                @Query("playertype") String player,
                                                @Query("os") String os,
                                                @Query("sessionuuid") String uuid);

    /**
     * Both calls POST to the add-search-term path and return a list of strings; getSearchTerms
     * sends no term parameter.
     */
    @POST(ApiConst.ADD_SEARCH_TERM_ENDPOINT)
    Observable<List<String>> addSearchTerm(@Query("term") String term);

    @POST(ApiConst.ADD_SEARCH_TERM_ENDPOINT)
    Observable<List<String>> getSearchTerms();

    /**
     * Goes to the user update path; both flags are sent as true or false.
     */
    @POST(ApiConst.USER_UPDATE_ENDPOINT)
    Observable<User> subscribeToNewsletter(@Query("newsletter") boolean subscribe, @Query("newsletterhtml") boolean getHtmlRepresentation);

}
