/*
 * Declares the Retrofit endpoints for station search, tag lists, bookmarks, user accounts, push
 * tokens and batch lookups. Each annotated method turns its arguments into query parameters, path
 * segments or a request body for the given relative path. Methods returning Observable run the
 * request on subscription and emit the Gson-decoded body. The two methods with plain return types
 * run synchronously on the calling thread. Most list calls page with a pageindex and sizeperpage
 * pair and sort with a sorttype string. Several paths are shared by overloads that differ only in
 * which parameters they send.
 */
package de.calteto.player.api;

import com.google.gson.JsonObject;

import de.calteto.android.api.Response;
import de.calteto.player.api.model.Bookmarks;
import de.calteto.player.api.model.DevicePushTokenResponse;
import de.calteto.player.api.model.HighlightsResult;
import de.calteto.player.api.model.ListPage;
import de.calteto.player.api.model.NowPlayingByStations;
import de.calteto.player.api.model.Result;
import de.calteto.player.api.model.SearchResult;
import de.calteto.player.api.model.Song;
import de.calteto.player.api.model.Station;
import de.calteto.player.api.model.TranslatedTag;
import de.calteto.player.api.model.User;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;

public interface RadioDeApi {

    /**
     * Sort orders known to callers. Every endpoint below takes sorttype as a String, not as this
     * enum, so nothing in this interface ties the two together.
     */
    enum SortType {
        DEFAULT,
        STATION_NAME,
        RANK,
        NONE
    }

    /**
     * Free-text station search. The latitude and longitude are primitive doubles, so they are sent
     * with every call, and a caller without a location still has to pass some value.
     */
    @GET("/info/v2/search/stations")
    Observable<SearchResult> searchStationsByQuery(
            @Query("query") final String query,
            @Query("sorttype") String sortType,
            @Query("pageindex") int pageIndex,
            @Query("sizeperpage") int pageSize,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude);

    /**
     * Uses the same path as searchStationsByQuery, but the first argument fills the facets
     * parameter and the trailing rawTitle fills query. Retrofit 1 drops a null query value, so a
     * null rawTitle leaves a facets-only search.
     */
    @GET("/info/v2/search/stations")
    Observable<SearchResult> searchStationsByFacets(
        @Query("facets") final String query,
        @Query("sorttype") String sortType,
        @Query("pageindex") int pageIndex,
        @Query("sizeperpage") int pageSize,
        @Query("query") String rawTitle
    );

    /**
     * Searches by song text. The reply still arrives in the SearchResult envelope that the station
     * searches use.
     */
    @GET("/info/v2/search/stationsbysong")
    Observable<SearchResult> searchSongByQuery(
            @Query("query") final String query,
            @Query("sorttype") String sortType,
            @Query("pageindex") int pageIndex,
            @Query("sizeperpage") int pageSize
    );

    /**
     * Podcast search with the same four query, sort and paging parameters as the song search.
     */
    @GET("/info/v2/search/podcasts")
    Observable<SearchResult> searchPodcastsByQuery(
        @Query("query") final String query,
        @Query("sorttype") final String sortType,
        @Query("pageindex") final int pageIndex,
        @Query("sizeperpage") final int pageSize
    );

    /**
     * Variant on the stationsonly path. Unlike searchStationsByQuery, it has no coordinate
     * parameters.
     */
    @GET("/info/v2/search/stationsonly")
    Observable<SearchResult> searchStationsOnlyByQuery(
            @Query("query") final String query,
            @Query("sorttype") String sortType,
            @Query("pageindex") int pageIndex,
            @Query("sizeperpage") int pageSize
    );

    /**
     * Returns songs that are currently being played
     * @param station station ID
     * @param numberOfSongs amount of songs
     * @return List of currently playing songs
     */
    @GET("/info/v2/search/nowplaying")
    Observable<List<Song>> getCurrentlyPlayingSongs(
            @Query("station") long station,
            @Query("numberoftitles") int numberOfSongs
    );

    /**
     * Same as {@link RadioDeApi#getCurrentlyPlayingSongs(long, int)} but all stations are batched in a single call
     */
    @GET("/info/v2/search/nowplayingbystations")
    Observable<NowPlayingByStations> getNowPlayingByStations(
        @Query("stations") final String pipeSeparatedStations,
        @Query("numberoftitles") int numberOfSongs
    );

    @GET("/info/v2/search/getcountries")
    Observable<List<TranslatedTag>> getCountries();

    @GET("/info/v2/search/gettopics")
    Observable<List<TranslatedTag>> getTopics();

    @GET("/info/v2/search/getcities")
    Observable<List<TranslatedTag>> getCities();

    @GET("/info/v2/search/getgenres")
    Observable<List<TranslatedTag>> getGenres();

    /**
     * Overload of getCities on the same path. A country restricts the request, while a null
     * country is dropped from the query and so matches the no-argument form.
     */
    @GET("/info/v2/search/getcities")
    Observable<List<TranslatedTag>> getCities(@Query("country") final String country);

    @GET("/info/v2/search/getlanguages")
    Observable<List<TranslatedTag>> getLanguages();

    /**
     * The tag-based listings share one parameter order: the tag value, then page size before page
     * index, then sorttype. This differs from the search calls above, which pass page index first,
     * so check argument positions when switching between them.
     */
    @GET("/info/v2/search/stationsbycountry")
    Observable<SearchResult> getStationsByCountry(
            @Query("country") String country,
            @Query("sizeperpage") int pageSize,
            @Query("pageindex") int pageIndex,
            @Query("sorttype") String sortType);

    @GET("/info/v2/search/stationsbygenre")
    Observable<SearchResult> getStationsByGenre(
            @Query("genre") String genre,
            @Query("sizeperpage") int pageSize,
            @Query("pageindex") int pageIndex,
            @Query("sorttype") String sortType);

    @GET("/info/v2/search/stationsbycity")
    Observable<SearchResult> getStationsByCity(
            @Query("city") String city,
            @Query("sizeperpage") int pageSize,
            @Query("pageindex") int pageIndex,
            @Query("sorttype") String sortType);

    @GET("/info/v2/search/stationsbytopic")
    Observable<SearchResult> getStationsByTopic(
            @Query("topic") String topic,
            @Query("sizeperpage") int pageSize,
            @Query("pageindex") int pageIndex,
            @Query("sorttype") String sortType);

    @GET("/info/v2/search/stationsbylanguage")
    Observable<SearchResult> getStationsByLanguage(@Query("language") String language,
                                                   @Query("sizeperpage") int pageSize,
                                                   @Query("pageindex") int pageIndex,
                                                   @Query("sorttype") String sortType);

    /**
     * In this call page size and page index come first and the family name third, unlike the other
     * tag listings.
     */
    @GET("/info/v2/search/stationsbyfamily")
    Observable<SearchResult> getFamilyStations(
            @Query("sizeperpage") int pageSize,
            @Query("pageindex") int pageIndex,
            @Query("family") String familyName,
            @Query("sorttype") String sortType
    );

    /**
     * Only paging parameters are sent here, with no sort type.
     */
    @GET("/info/v2/search/topstations")
    Observable<SearchResult> getTopStations(@Query("sizeperpage") int pageSize,
                                                      @Query("pageindex") int pageIndex);

    /**
     * Local stations for the given coordinates. The doubles are primitives, so they are always
     * sent.
     */
    @GET("/info/v2/search/localstations")
    Observable<SearchResult> getLocalStations(@Query("sizeperpage") int sizePerPage,
                                              @Query("pageindex") int pageIndex,
                                              @Query("latitude") double latitude,
                                              @Query("longitude") double longitude,
                                              @Query("sorttype") String sortType);

    /**
     * Overload on the same path without coordinates. Its Cache-Control header lets an HTTP cache
     * reuse the response for up to 3600 seconds, which is one hour. The coordinate version above
     * carries no such header.
     */
    @Headers("Cache-Control: public, max-age=3600")
    @GET("/info/v2/search/localstations")
    Observable<SearchResult> getLocalStations(@Query("sizeperpage") int sizePerPage,
                                              @Query("pageindex") int pageIndex,
                                              @Query("sorttype") String sortType);

    @GET("/info/v2/user/account")
    Observable<User> getAccount();

    /**
     * listType is sent as is to choose the server-side list. The reply decodes into Bookmarks,
     * whose three nested lists each read a pageItems key.
     */
    @GET("/info/v2/user/bookmarks")
    Observable<Bookmarks> getBookmarks(@Query("list") String listType,
                                       @Query("pageindex") int pageIndex,
                                       @Query("sizeperpage") int pageSize,
                                       @Query("sortalphabetical") boolean sortAlphabetical);

    /**
     * Bookmark changes are POSTs that carry their argument in the query string, not in a body.
     * Stations are addressed by numeric id and songs by their stream title text.
     */
    @POST("/info/v2/user/addstationbookmark")
    Observable<Response> addStationBookmark(@Query("station") long stationId);

    @POST("/info/v2/user/addsongbookmark")
    Observable<Response> addSongBookmark(@Query("streamtitle") String songTitle);

    @POST("/info/v2/user/removestationbookmark")
    Observable<Response> removeStationBookmark(@Query("station") long stationId);

    @POST("/info/v2/user/removesongbookmark")
    Observable<Response> removeSongBookmark(@Query("streamtitle") String songTitle);

    /**
     * Unlike the search calls, these recommendation-style endpoints decode into ListPage, which
     * carries offset and total counts alongside the stations.
     */
    @GET("/info/v2/search/recommended")
    Observable<ListPage> getRecommendedStations(@Query("sizeperpage") int pageSize, @Query("pageindex") int pageIndex);

    @GET("/info/v2/search/similarstations")
    Observable<ListPage> getSimilarStations(@Query("sizeperpage") int pageSize,
                                            @Query("pageindex") int pageIndex,
                                            @Query("station") long stationId,
                                            @Query("sorttype") String sorttype);

    @GET("/info/v2/search/othersbookmarked")
    Observable<ListPage> getOtherBookedmarked(@Query("sizeperpage") int pageSize,
                                              @Query("pageindex") int pageIndex,
                                              @Query("station") long stationId);

    /**
     * Podcast episodes are fetched by start and end values sent as given, and the reply decodes
     * into a Station rather than a list.
     */
    @GET("/info/v2/search/podcastepisodes")
    Observable<Station> getPodcastEpisodes(@Query("station") long podcastId, @Query("start") int startfrom, @Query("end") int endAt);

    @POST("/info/v2/user/delete")
    Observable<User> delete();

    @POST("/info/v2/user/rta")
    Observable<Response> rateThisApp(@Query("result") String result);

    /**
     * Both flags are primitives, so every call sends both newsletter values. One cannot be changed
     * without also sending the other.
     */
    @POST("/info/v2/user/update")
    Observable<User> subscribeToNewsletter(@Query("newsletter") boolean subscribe, @Query("newsletterhtml") boolean sendHtml);

    /**
     * Sends one term and decodes the reply as a list of strings.
     */
    @POST("/info/v2/user/addsearchterm")
    Observable<List<String>> addSearchTerm(@Query("term") String term);

    @POST("/info/v2/user/addsearchterm")
    Observable<List<String>> getSearchTerms();

    @GET("/info/v2/search/getshortlist")
    Observable<List<TranslatedTag>> getShortList(@Query("list") String list, @Query("size") int pageSize);

    @GET("/info/v2/search/editorstips")
    Observable<List<Station>> getEditorPickStations();

    /**
     * Three lookups share the station path: by numeric id, by URL name string, and a blocking id
     * version. All three fill the same station query parameter.
     */
    @GET("/info/v2/search/station")
    Observable<Station> getStation(@Query("station") long stationId);

     @GET("/info/v2/search/station")
    Observable<Station> getStation(@Query("station") String stationUrlName);

    /**
     * Runs synchronously and returns the Station directly. On network or HTTP failure Retrofit 1
     * throws a RetrofitError to the caller instead of signalling onError.
     */
    @GET("/info/v2/search/station")
    Station getStationBlocking(@Query("station") long stationId);

    @GET("/info/v2/user/recents")
    Observable<List<Station>> getMyRecentStations();

    /**
     * The credentials travel in the query string of a POST.
     */
    @POST("/info/v2/user/login")
    Observable<User> login(@Query("login") String email, @Query("password") String password);
    @POST("/info/v2/user/loginfb")
    Observable<User> loginWithFacebook(@Query("accesstoken") String facebookToken, @Query("clientcode") String client);
    /**
     * Sends its client value under the query key client, whereas the call above uses clientcode.
     */
    @POST("/info/v2/user/logingp")
    Observable<User> loginWithGoogle(@Query("accesstoken") String facebookToken, @Query("client") String client);

    /**
     * The three consent and newsletter booleans are primitives and are always sent. Their order is
     * dataprotect, termsofuse, newsletter.
     */
    @POST("/info/v2/user/register")
    Observable<User> register(@Query("email") String email,
                              @Query("password") String passwort,
                              @Query("login") String login,
                              @Query("dataprotect") boolean datenschutzzustimmung,
                              @Query("termsofuse") boolean agbzustimmung,
                              @Query("newsletter") boolean subscribeForNewsLetter);

    @GET("/info/v2/user/resetpassword")
    Observable<Result> resetPassword(@Query("email") String email);

    @POST("/info/v2/user/activateaccount")
    Observable<Response> activateUserAccount(@Query("token") String activationToken);

    @POST("/info/v2/user/logout")
    Observable<User> logout();

    /**
     * Multipart upload: the TypedFile becomes a part named image and carries its own MIME type. It
     * posts to the same update path as subscribeToNewsletter, but with a multipart body instead of
     * query flags.
     */
    @Multipart
    @POST("/info/v2/user/update")
    Observable<User> postImageProfile(@Part("image") TypedFile image);

    /**
     * PUT with the account id in the path and the HashMap serialised by Gson as the body, so keys
     * and values go out as the caller built them.
     */
    @PUT("/device-tokens/v1/accounts/{accountId}")
    Observable<DevicePushTokenResponse> pushGcmDeviceToken(@Path("accountId") long account,
                                                           @Body HashMap<String, Object> payload);

    /**
     * The fixed headers always request JSON in German, whatever the device locale.
     */
    @Headers({
            "accept: application/json",
            "accept-language: de-de"
    })
    @GET("/info/v2/search/highlights")
    Observable<HighlightsResult> getHighightsStations();

    /**
     * Synchronous batch call. The TypedString holds the already-built request text and is sent as
     * the body with the fixed Content-Type header. The response array is returned as raw
     * JsonObjects for the caller to interpret.
     */
    @Headers({
            "Content-Type: application/x-www-form-urlencoded"
    })
    @POST("/info/v2/batch")
    List<JsonObject> fetchStationsBatch(@Body final TypedString rawJson);
}
