/*
 * Facade over a local content provider cache, shared preferences (Prefs) and a pooled HTTP request
 * processor for radio broadcast data. Network calls go through sendRequest or sendRequestSynchron,
 * which check connectivity first and otherwise mark the request failed with code 1006. Cursor
 * getters read the provider, run the caller's callback when cached rows exist, and start
 * background refreshes when Prefs reports a stale md5 footprint. The refresh tasks delete and
 * insert rows, store the new footprint and run the callback in onPostExecute. Favorites live both
 * as link rows of type 1 and in the in-memory favCache, which InitFavCacheTask fills after
 * construction.
 */
package de.calteto.android.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import de.calteto.android.AppContext;
import de.calteto.android.Connectivity;
import de.calteto.android.R;
import de.calteto.android.content.BroadcastContentProvider;
import de.calteto.android.model.Alarm;
import de.calteto.android.model.Broadcast;
import de.calteto.android.model.User;
import de.calteto.android.service.web.AddFavoriteRequest;
import de.calteto.android.service.web.BroadcastDetailsFamilyRequest;
import de.calteto.android.service.web.BroadcastRequest;
import de.calteto.android.service.web.BroadcastsCategoryRequest;
import de.calteto.android.service.web.BroadcastsFamilyRequest;
import de.calteto.android.service.web.BroadcastsLocationIpBasedRequest;
import de.calteto.android.service.web.BroadcastsLocationRequest;
import de.calteto.android.service.web.BroadcastsMultiRequest;
import de.calteto.android.service.web.BroadcastsRequest;
import de.calteto.android.service.web.CategoryRequest;
import de.calteto.android.service.web.FavoritesRequest;
import de.calteto.android.service.web.ForgotPasswordRequest;
import de.calteto.android.service.web.HeartBeatRequest;
import de.calteto.android.service.web.IgnoringResponseHandler;
import de.calteto.android.service.web.ImageRequest;
import de.calteto.android.service.web.IsLoggedInJSPRequest;
import de.calteto.android.service.web.LoginRequest;
import de.calteto.android.service.web.LogoutRequest;
import de.calteto.android.service.web.PlaylistRequest;
import de.calteto.android.service.web.PooledRequestProcessor;
import de.calteto.android.service.web.RecommendedBroadcastsRequest;
import de.calteto.android.service.web.Request;
import de.calteto.android.service.web.ResponseHandler;
import de.calteto.android.service.web.SearchRequest;
import de.calteto.android.service.web.SessionRequest;
import de.calteto.android.service.web.SignupRequest;
import de.calteto.android.service.web.SimilarBroadcastsRequest;
import de.calteto.android.service.web.SuggestedBroadcastsRequest;
import de.calteto.android.service.web.TrackingRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main facade for querying radio backend. If going over network, requests as well as I/O operations
 * get run in background, a callback can be passed in to be notified when. <br/> <br/> API
 * convention: <br/> <br/>
 * <code>(Callback callback)</code> will always run your callback when value is loaded from Content
 * Provider<br/>
 * <br/> <code>updateX</code> fetches latest data from server, stores it in Content Provider, then
 * runs your callback. <br/> <br/>
 *
 */
public class RadioService {

    private static final String TAG = "RadioService";

    /**
     * Shared pool used by sendRequest and sendRequestSynchron for every request except logout; its
     * cookies are cleared whenever the session is dropped or rechecked.
     */
    private PooledRequestProcessor processor;

    /**
     * Used only by requestLogout(ResponseHandler), so logout requests run on their own pool
     * instead of the shared processor.
     */
    private PooledRequestProcessor logoutProcessor;

    private ContentResolver contentResolver;

    private Context context;

    private Prefs prefs;

    private User user;

    /**
     * Read each time a request object is built, so a change through setBaseDomain affects only
     * requests built afterwards.
     */
    private String baseUrl;

    private Connectivity connectivity;

    /**
     * Ids of favorite broadcasts that back isFavorite; assigned on the InitFavCacheTask background
     * thread, so it stays null until that task starts. addFavorite and removeFavorite keep it in
     * step with the type-1 link rows.
     */
    private Set<Integer> favCache;

    private String appId;

    private static final String[] CATEGORY_PROJECTION = new String[] {
            "_id", "menu",
            "category"
    };

    /**
     * Broadcast columns read back by BroadcastContentProvider.broadcastsFromCursor for plain
     * broadcast queries.
     */
    private static final String[] BROADCAST_PROJECTION = new String[] {
            "_id", "name", "icon_url",
            "sub_domain", "link", "bitrate",
            "rating", "country", "genre",
            "track", "rank"
    };

    /**
     * Link rows joined with their broadcast; FavCursor relies on broadcast_id being column 0 and
     * _id column 1 in this order.
     */
    private static final String[] BROADCAST_LINK_PROJECTION = new String[] {
            "broadcast_id", "_id", "name",
            "icon_url", "sub_domain", "link",
            "bitrate", "rating", "country",
            "genre", "track", "rank"
    };

    /**
     * One reused selection-argument array; each getCategoryCursor call overwrites its single
     * element before querying.
     */
    private String[] singleStrArg = new String[1];

    /**
     * Order matters: prefs must exist before the user is read, and the user must be set before
     * requestIsLoggedIn runs, because that method returns early when there is no stored session.
     */
    public RadioService(Context context, Connectivity connectivity, String baseUrl) {
        this.context = context;
        this.appId = ((AppContext) context.getApplicationContext()).getAppId();
        String userAgent = ((AppContext) context.getApplicationContext()).getUserAgent();
        this.processor = new PooledRequestProcessor(userAgent);
        this.logoutProcessor = new PooledRequestProcessor(1, 1, 1, 60, userAgent);
        this.baseUrl = baseUrl;
        this.connectivity = connectivity;
        contentResolver = context.getContentResolver();
        prefs = new Prefs(context);

        // Fills favCache in the background from the type-1 links; isFavorite reads that set and
        // does not query the database.
        InitFavCacheTask initFavCacheTask = new InitFavCacheTask();
        initFavCacheTask.execute((Void) null);

        user = prefs.getUser();
        requestIsLoggedIn();
    }

    /**
     * Stops both request pools; requests sent afterwards go to pools that have been shut down.
     */
    public void shutDown() {
        processor.shutDown();
        logoutProcessor.shutDown();
    }

    public void setBaseDomain(String baseDomain) {
        baseUrl = baseDomain;
    }

    public void storeLastStationId(int id) {
        prefs.storeLastStationId(id);
    }

    public int getLastBroadcastId() {
        return prefs.getLastBroadcastId();
    }

    public User getUser() {
        return user;
    }

    /**
     * Keeps the field and the persisted copy in step, so the next constructor run reads the same
     * user back from prefs.
     */
    public void storeUser(User newUser) {
        user = newUser;
        prefs.storeUser(newUser);
    }

    /**
     * Drops the session in prefs, in the cookie store and on the user object, then removes every
     * local favorite link in the background; the server's favorites are left untouched. Needs a
     * non-null user.
     */
    public void clearSession() {
        prefs.clearSession();
        processor.clearCookies();
        user.sessionId = null;
        ResetFavoritesTask task = new ResetFavoritesTask();
        task.execute((Void) null);

    }

    /**
     * Resets all local data. Example: after logout.
     */
    public void resetAll() {
        // Clears prefs, then deletes through ALL_URI with an empty selection, so the provider
        // decides which rows go; favCache is not touched here.
        prefs.resetAll();
        Log.d(TAG, "resetting db ...");
        contentResolver.delete(BroadcastContentProvider.ALL_URI, "", null);
        Log.d(TAG, "done");
    }

    public void storeLocale(String locale) {
        prefs.storeLocale(locale);
    }

    public String getLocale() {
        return prefs.getLocale();
    }

    public void storeAlarm(Alarm alarm) {
        prefs.storeAlarm(alarm);
    }

    public Alarm getAlarm() {
        return prefs.getAlarm();
    }

    /**
     * Adds the given broadcast to the history, dropping the oldest entry once 10 are stored.
     */
    public void updateHistory(int broadcastId) {
        // Keeps at most 10 history links (type 3). Example: 10 rows exist, so count + 1 = 11 > 10,
        // the first row of the cursor is deleted and the new one inserted, which leaves 10 again.
        int count;
        Cursor c = null;
        try {
            c = contentResolver.query(BroadcastContentProvider.LINKS_CONTENT_URI,
                    BROADCAST_LINK_PROJECTION, "type = ?",
                    new String[] {
                        Integer.toString(3)
                    }, null);
            count = c.getCount();

            // newest is last, so we have to delete oldest entry
            if (count + 1 > 10) {
                c.moveToFirst();
                // The delete matches on broadcast_id, so every history row for that broadcast is
                // removed, not only the first cursor row.
                int oldestId = c.getInt(c.getColumnIndex("broadcast_id"));
                contentResolver.delete(BroadcastContentProvider.LINKS_CONTENT_URI,
                        "type = 3 AND broadcast_id = ?", new String[] {
                            Integer.toString(oldestId)
                        });
            }
            ContentValues cv = new ContentValues();
            cv.put("type", 3);
            cv.put("broadcast_id", broadcastId);
            contentResolver.insert(BroadcastContentProvider.LINKS_CONTENT_URI, cv);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Marks broadcast as favorite in local db. You probably do not want to call this directly -
     * better use
     * {@link de.calteto.android.service.RadioService#requestAddFavorite(int, de.calteto.android.service.web.ResponseHandler)}
     *
     * @param inSyncCall
     */
    public void addFavorite(int id, boolean inSyncCall) {
        // Writes the type-1 link row and the cache entry first; when inSyncCall is false, an
        // AddFavoriteTask also sends the id to the server. Sync code passes true because those ids
        // were just fetched from the server.
        ContentValues cv = new ContentValues();
        cv.put("broadcast_id", id);
        cv.put("type", 1);
        contentResolver.insert(BroadcastContentProvider.LINKS_CONTENT_URI, cv);
        favCache.add(id);
        if (!inSyncCall) {
            AddFavoriteTask task = new AddFavoriteTask();
            task.execute(id);
        }
    }

    /**
     * Broadcast rows are inserted asynchronously, and each link is added right away, so a link can
     * exist before its broadcast row; checkMissingLinks and FavCursor cover that case. Null or
     * empty lists do nothing.
     */
    public void addFavorites(List<Broadcast> favs, boolean inSyncCall) {
        if (favs != null && favs.size() > 0) {
            insertBroadcasts(favs);
            for (Broadcast b : favs) {
                Log.d(TAG, "sync favs, from server:" + b.name);
                addFavorite(b.id, inSyncCall);
            }

        }
    }

    /**
     * Local only: deletes the type-1 link and the cache entry without sending a request to the
     * server.
     */
    public void removeFavorite(int id) {
        contentResolver.delete(BroadcastContentProvider.LINKS_CONTENT_URI,
                "broadcast_id = ? AND type = 1", new String[] {
                    Integer.toString(id)
                });
        favCache.remove(id);
    }

    /**
     * Checks in local ContentProvider, if given broadcast is marked as favorite.
     *
     */
    public boolean isFavorite(int id) {
        return favCache.contains(id);
    }

    /**
     * Newest favorite first; the array is fully built before the cursor is closed in finally.
     */
    public Broadcast[] getFavorites() {
        Cursor c = null;
        try {
            c = contentResolver.query(BroadcastContentProvider.LINKS_CONTENT_URI,
                    BROADCAST_LINK_PROJECTION, "type = ?", new String[] {
                        Integer.toString(1)
                    },
                    "created DESC");
            return BroadcastContentProvider.broadcastsFromCursor(c);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Checks if broadcast details are available for all links in favorites and history and if not,
     * requests them and inserts it into the db.
     */
    public void checkMissingLinks() {
        // Collects broadcast ids of history and favorite links whose joined _id reads 0, meaning
        // no broadcast row, then fetches them in the background. FavCursor overrides only getLong,
        // so getInt here still sees the raw 0.
        int count, idCol, i;
        Set<Integer> missingIds = new HashSet<Integer>();
        Cursor c = null;
        try {
            Log.d(TAG, "checking for missing history");
            c = getBroadcastLinksCursor(3);
            count = c.getCount();
            idCol = c.getColumnIndex("_id");
            int linkIdCol = c.getColumnIndex("broadcast_id");
            for (i = 0; i < count; i++) {
                c.moveToPosition(i);
                int id = c.getInt(idCol);
                // A link whose broadcast row is missing reads _id as 0; the broadcast_id column
                // still holds the wanted id.
                if (id == 0) {
                    int missingId = c.getInt(linkIdCol);
                    Log.d(TAG, "missing id: " + missingId);
                    missingIds.add(missingId);
                }
            }
            // The history cursor is closed before c is reassigned, because the finally block
            // closes only the cursor c holds at that point.
            c.close();
            Log.d(TAG, "checking for missing favorites");
            c = getBroadcastLinksCursor(1);
            count = c.getCount();
            idCol = c.getColumnIndex("_id");
            linkIdCol = c.getColumnIndex("broadcast_id");
            for (i = 0; i < count; i++) {
                c.moveToPosition(i);
                int id = c.getInt(idCol);
                if (id == 0) {
                    int missingId = c.getInt(linkIdCol);
                    Log.d(TAG, "missing id: " + missingId);
                    missingIds.add(missingId);
                }
            }
            // The set removes duplicates, so an id that is both in history and in favorites is
            // requested once; an empty set starts a task that does nothing.
            if (missingIds != null) {
                FetchMissingFavoritesTask task = new FetchMissingFavoritesTask();
                task.execute(missingIds.toArray(new Integer[missingIds.size()]), null, null);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public Broadcast[] getHistory() {
        return getBroadcastsLinks(3);
    }

    public Broadcast[] getRecommendations() {

        Broadcast[] recommendations = getBroadcastsLinks(2);

        return recommendations;
    }

    /**
     * The callback runs right away only when cached recommendations exist. updateRecommendations
     * is started in every case but does not run the callback when it finishes. The caller owns and
     * must close the returned cursor.
     */
    public Cursor getRecommendedBroadcastsCursor(Callback callback) {
        Cursor c = contentResolver.query(BroadcastContentProvider.RECOMMENDATIONS_CONTENT_URI,
                BROADCAST_PROJECTION, null, null, null);
        if (c.getCount() != 0) {
            call(callback);
        }
        updateRecommendations();
        return c;
    }

    /**
     * Unsorted and not wrapped in FavCursor, unlike getBroadcastLinksCursor; the caller closes it.
     */
    public Cursor getBroadcastsCursor(int type) {
        Cursor c = contentResolver.query(BroadcastContentProvider.LINKS_CONTENT_URI,
                BROADCAST_LINK_PROJECTION, "type = ?", new String[] {
                    Integer.toString(type)
                }, null);
        return c;
    }

    public Broadcast[] getBroadcastsLinks(int type) {
        Cursor c = null;
        try {
            c = contentResolver.query(BroadcastContentProvider.LINKS_CONTENT_URI,
                    BROADCAST_LINK_PROJECTION, "type = ?", new String[] {
                        Integer.toString(type)
                    }, null);
            return BroadcastContentProvider.broadcastsFromCursor(c);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Newest first, wrapped so that getLong on _id falls back to broadcast_id when the broadcast
     * row is missing.
     */
    public Cursor getBroadcastLinksCursor(int type) {
        Cursor c = new FavCursor(contentResolver.query(BroadcastContentProvider.LINKS_CONTENT_URI,
                BROADCAST_LINK_PROJECTION,
                "type = ?", new String[] {
                    Integer.toString(type)
                },
                "created DESC"));
        return c;
    }

    /**
     * The callback runs now if categories are cached; otherwise it goes to updateCategory, which
     * runs it after InsertCategoriesTask. Example: empty cache and an update due means it runs
     * after the insert. An empty cache with no update due means it never runs.
     */
    public Cursor getCategoryCursor(String menu, Callback callback) {
        singleStrArg[0] = menu;

        Cursor c = contentResolver.query(BroadcastContentProvider.CATEGORY_CONTENT_MENU_URI,
                CATEGORY_PROJECTION, "menu = ?", singleStrArg, null);
        if (c.getCount() != 0) {
            call(callback);
        }
        if (prefs.shouldUpdateCategory(menu)) {
            updateCategory(menu, c.getCount() != 0 ? null : callback);
        }
        return c;
    }

    /**
     * The "_top" menu is sorted by rank ascending; other menus use provider order. When an update
     * is due, the callback is passed to the refresh only if the cursor is empty, so with cached
     * rows and an update due it is not run. When no update is due, it runs immediately.
     */
    public Cursor getBroadcastCursor(String menu, String category, Callback callback) {
        String orderBy = null;
        if (menu.equals("_top")) {
            orderBy = "rank ASC";
        }
        Cursor c = contentResolver.query(Uri.parse("content://de.calteto.provider.Broadcast/broadcast/menu/"
                + menu + "/" + category),
                BROADCAST_PROJECTION, null, null, orderBy);
        if (prefs.shouldUpdateBroadcast(menu, category)) {
            updateBroadcasts(menu, category, c.getCount() != 0 ? null : callback);
        } else {
            call(callback);
        }
        return c;
    }

    /*
     * web service requests delegation section
     */

    public void requestBroadcasts(int[] broadcastIds, ResponseHandler handler) {
        sendRequest(new BroadcastsMultiRequest(baseUrl, broadcastIds), handler);
    }

    /**
     * requests and returns broadcast in async-invoked method. Do not run in UI-thread.
     *
     * @param broadcastIds
     */
    public List<Broadcast> requestBroadcastsSynchron(int[] broadcastIds) {
        // Blocks the calling thread. When offline the request is only marked failed, so the
        // returned list is whatever the unsent request holds.
        BroadcastsMultiRequest request = new BroadcastsMultiRequest(baseUrl, broadcastIds);
        sendRequestSynchron(request);
        return request.getBroadcasts();
    }

    public void requestBroadcasts(String menu, String category, String oldMD5,
            ResponseHandler handler) {
        sendRequest(new BroadcastsCategoryRequest(baseUrl, menu, category, oldMD5), handler);
    }

    /**
     * An id of 0 throws IllegalArgumentException before anything is sent.
     */
    public void requestBroadcast(int id, ResponseHandler handler) {
        if (id == 0) {
            throw new IllegalArgumentException("broadcastId may not be 0");
        }
        sendRequest(new BroadcastRequest(baseUrl, id), handler);
    }

    /**
     * requests and returns broadcast in async-invoked method. Do not run in UI-thread.
     */
    public Broadcast requestBroadcastSynchron(int id) {
        BroadcastRequest request = new BroadcastRequest(baseUrl, id);
        sendRequestSynchron(request);
        Broadcast b = request.getBroadcast();
        return b;
    }

    public List<Broadcast> requestRecommendationsSynchron() {
        RecommendedBroadcastsRequest recRequest = new RecommendedBroadcastsRequest(baseUrl, null);
        sendRequestSynchron(recRequest);
        List<Broadcast> recommendations = recRequest.getBroadcasts();
        return recommendations;
    }

    /**
     * Checks asynchronously whether the stored session is still valid and updates the local user.
     */
    public void requestIsLoggedIn() {
        // Cookies are cleared before the session check, even when there is no session to check. A
        // successful reply with no user clears the local session; a user reply replaces the local
        // user; a failure, including the offline path, clears the session as well.
        Log.d(TAG, "requestIsLoggedIn, " + user);
        processor.clearCookies();
        if (user == null || user.sessionId == null) {
            return;
        }
        requestIsLoggedIn(user.sessionId, new ResponseHandler() {
            public void handleSucceeded(Request request) {
                IsLoggedInJSPRequest loggedInRequest = (IsLoggedInJSPRequest) request;
                // user is logged out in backend
                if (loggedInRequest.getUser() == null) {
                    user.sessionId = null;
                    prefs.clearSession();
                    Log.d("ResponseHandler", "user is not logged in");
                } else {
                    User u = loggedInRequest.getUser();
                    // Names are compared only when the server returns one; on a mismatch the
                    // exception is thrown from inside the response handler and the local user is
                    // left unchanged.
                    if (u.userName != null && !u.userName.equals(user.userName)) {
                        throw new IllegalStateException(
                                "user locally does not match logged in user");
                    }
                    user = u;
                    storeUser(user);
                    Log.d("ResponseHandler", "user is logged in");
                }
            }

            public void handleFailed(Request request) {
                Log.d(TAG, "isLoggedIn failed");
                user.sessionId = null;
                prefs.clearSession();
            }
        });
    }

    /**
     * Logs out asynchronously, shows a toast with the result and clears the local session on
     * success.
     */
    public void requestLogout() {
        // On success the session is dropped in prefs, on the user object and in the main
        // processor's cookies; on failure only a toast is shown, using the toast_login_fail
        // string, and the session stays.
        requestLogout(new ResponseHandler() {
            public void handleSucceeded(Request request) {
                makeToast(context.getString(R.string.toast_logout_success));
                prefs.clearSession();
                user.sessionId = null;
                processor.clearCookies();
            }

            public void handleFailed(Request request) {
                Log.d("ResponseHandler", "logout failed: " + request.getErrorMsg());
                makeToast(context.getString(R.string.toast_login_fail));
            }
        });
    }

    public void requestForgotPassword(String email, String captcha, ResponseHandler handler) {
        sendRequest(new ForgotPasswordRequest(baseUrl, email, captcha), handler);
    }

    /**
     * Fetches image with URL
     *
     * @param url url of image
     * @param handler
     */
    public void requestImage(String url, ResponseHandler handler) {
        sendRequest(new ImageRequest(url), handler);
    }

    public void requestLogin(String user, String password, String sessionId, ResponseHandler handler) {
        sendRequest(new LoginRequest(baseUrl, user, password, sessionId), handler);
    }

    public void requestIsLoggedIn(String sessionId, ResponseHandler handler) {
        sendRequest(new IsLoggedInJSPRequest(baseUrl, sessionId), handler);
    }

    /**
     * Asynchron, uses the separate logout processor.
     *
     * @param handler
     */
    public void requestLogout(ResponseHandler handler) {
        // The session id is read when the request is built. Offline, handleFailed runs at once on
        // the calling thread with code 1006, just as in sendRequest.
        Request request = new LogoutRequest(baseUrl, user.sessionId);
        if (connectivity.isConnected()) {
            logoutProcessor.process(request, handler);
        } else {
            request.setErrorMsg("no network");
            request.setResponseCode(1006);
            handler.handleFailed(request);
        }
    }

    public void requestAddFavorite(int broadcastId, ResponseHandler handler) {
        sendRequest(new AddFavoriteRequest(baseUrl, broadcastId), handler);
    }

    /**
     * Runs SyncFavoritesTask in the background; nothing tells the caller when it has finished.
     */
    public void syncFavorites() {
        SyncFavoritesTask favTask = new SyncFavoritesTask();
        favTask.execute((Void) null);
    }

    public void requestSession(ResponseHandler handler) {
        sendRequest(new SessionRequest(baseUrl), handler);
    }

    public void requestSignup(String sessionId, String login, String email,
            String password, String captcha, boolean newsLetter, boolean newsLetterAsHtml,
            ResponseHandler handler) {
        sendRequest(new SignupRequest(baseUrl, sessionId, login, email, password, captcha,
                newsLetter, newsLetterAsHtml), handler);
    }

    public void requestBroadcastDetailsFamily(String subDomain, ResponseHandler handler) {
        sendRequest(new BroadcastDetailsFamilyRequest(baseUrl, subDomain), handler);
    }

    public void requestSimilarBroadcasts(int id, ResponseHandler handler) {
        sendRequest(new SimilarBroadcastsRequest(baseUrl, id), handler);
    }

    /**
     * A null location falls back to the IP-based request, so callers without a location fix still
     * get results.
     */
    public void requestLocalBroadcasts(Location location, ResponseHandler handler) {
        if (location != null) {
            sendRequest(new BroadcastsLocationRequest(baseUrl, location), handler);
        } else {
            sendRequest(new BroadcastsLocationIpBasedRequest(baseUrl), handler);
        }
    }

    public void requestBroadcastsFamily(String family, ResponseHandler handler) {
        sendRequest(new BroadcastsFamilyRequest(baseUrl, family), handler);
    }

    public void requestSuggestedBroadcasts(ResponseHandler handler) {
        // When the user is not logged in, nothing is sent and the handler is never called.
        if (user.isLoggedIn()) {
            sendRequest(new SuggestedBroadcastsRequest(baseUrl), handler);
        }
    }

    public void requestPlaylist(int id, ResponseHandler handler) {
        sendRequest(new PlaylistRequest(baseUrl, id), handler);
    }

    public void requestCategory(String category, ResponseHandler handler) {
        sendRequest(new CategoryRequest(baseUrl, category), handler);
    }

    public void requestCategory(String category, String md5, ResponseHandler handler) {
        sendRequest(new CategoryRequest(baseUrl, category, md5), handler);
    }

    public void track(int broadcastId, int broadcastType, String streamingUrl, int trackingState) {
        // Logged-out tracking sends an empty session string; the reply goes to
        // IgnoringResponseHandler.
        String sessionValue = user.isLoggedIn() ? user.sessionId : "";
        sendRequest(new TrackingRequest(baseUrl, appId, broadcastId, broadcastType,
                streamingUrl, trackingState, sessionValue), new IgnoringResponseHandler());
    }

    /**
     * runs synchron.
     *
     * @param broadcastId
     */
    public void heartbeat(int broadcastId) {
        // Blocks the calling thread and is skipped entirely when the user is not logged in.
        if (user.isLoggedIn()) {
            sendRequestSynchron(new HeartBeatRequest(baseUrl, broadcastId, user.sessionId));
        }
    }

    /*
     * search section
     */

    public void search(String query, int start, int rows, ResponseHandler handler) {
        sendRequest(new SearchRequest(baseUrl, query, start, rows), handler);
    }

    /**
     * insert broadcasts into local db, but do not touch links into favorites. Async.
     *
     * @param broadcasts
     */
    public void insertBroadcasts(List<Broadcast> broadcasts) {
        // Fire-and-forget insert with no callback and no menu or category link; null or empty
        // lists are ignored.
        if (broadcasts != null && broadcasts.size() > 0) {
            InsertBroadcastsOnlyTask brdTask = new InsertBroadcastsOnlyTask(broadcasts, null);
            brdTask.execute((Void) null);
        }
    }

    /*
     * private section
     */

    private void sendRequest(Request request, ResponseHandler handler) {
        // Offline, the handler's handleFailed is called immediately on the calling thread with "no
        // network" and code 1006, so handlers must cope with being called synchronously.
        if (connectivity.isConnected()) {
            processor.process(request, handler);
        } else {
            request.setErrorMsg("no network");
            request.setResponseCode(1006);
            handler.handleFailed(request);
        }
    }

    private void sendRequestSynchron(Request request) {
        // Offline, the request is only marked with the error and code 1006 and no exception is
        // thrown; callers read their results from the request object afterwards.
        if (connectivity.isConnected()) {
            processor.processSynchron(request);
        } else {
            request.setErrorMsg("no network");
            request.setResponseCode(1006);
        }
    }

    /**
     * Returns null when no row exists for the id; only the first row is used if more come back.
     */
    public Broadcast getBroadcastFromDB(int id) {
        Broadcast b = null;
        Cursor c = null;
        try {
            c = contentResolver.query(
                    Uri.withAppendedPath(BroadcastContentProvider.BROADCAST_CONTENT_URI,
                            Integer.toString(id)), BROADCAST_PROJECTION, null, null, null);
            if (c.getCount() != 0) {
                Broadcast[] bcasts = BroadcastContentProvider.broadcastsFromCursor(c);
                if (bcasts.length > 0) {
                    b = bcasts[0];
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return b;
    }

    /**
     * Returns broadcast with rank 0, not a cursor!
     */
    public Broadcast getBroadcastFirstRank() {
        // Matches rank against the string "0"; returns null when no broadcast has that rank.
        Broadcast b = null;
        Cursor c = null;
        try {
            c = contentResolver.query(BroadcastContentProvider.BROADCAST_CONTENT_URI,
                    BROADCAST_PROJECTION,
                    "rank = ?", new String[] {
                        "0"
                    }, null
                    );
            if (c.getCount() != 0) {
                Broadcast[] bcasts = BroadcastContentProvider.broadcastsFromCursor(c);
                if (bcasts.length > 0) {
                    b = bcasts[0];
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return b;
    }

    /**
     * Looks in the database first and falls back to a blocking network request. Any broadcast
     * found is inserted again, even one that came from the database, and the result goes to
     * onPostExecute.
     */
    public class FetchBroadcastTask extends AsyncTask<Integer, Void, Broadcast> {

        @Override
        protected Broadcast doInBackground(Integer... ids) {
            Broadcast b;
            int id = ids[0];

            b = getBroadcastFromDB(id);
            if (b == null) {
                b = requestBroadcastSynchron(id);
            }
            if (b != null) {
                insertBroadcast(b);
            }
            return b;
        }

    }

    /**
     * Used by getBroadcastLinksCursor: when _id (column 1) reads 0 through getLong, broadcast_id
     * (column 0) is returned instead. Example: a link to broadcast 42 with no broadcast row gives
     * getLong(1) = 42. getInt and the other getters are not changed.
     */
    private class FavCursor extends CursorWrapper {
        public FavCursor(Cursor cursor) {
            super(cursor);
        }

        @Override
        public long getLong(int columnIndex) {
            long result = super.getLong(columnIndex);
            // fall back to the link's broadcast_id when the broadcast row is missing
            if (columnIndex == 1 && result == 0) {
                result = super.getLong(0);
            }
            return result;
        }
    }

    /**
     * Fetches each id with its own blocking request, one after another; ids whose request yields
     * no broadcast are skipped.
     */
    public class FetchMissingFavoritesTask extends AsyncTask<Integer[], Void, Void> {

        @Override
        protected Void doInBackground(Integer[]... paramIds) {
            Integer[] ids = paramIds[0];
            for (int i = 0; i < ids.length; i++) {
                Broadcast b = requestBroadcastSynchron(ids[i]);
                if (b != null) {
                    insertBroadcast(b);
                }
            }
            return null;
        }
    }

    /**
     * Removes each favorite through removeFavorite, so both the link rows and favCache entries go,
     * and the server is not contacted.
     */
    public class ResetFavoritesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Broadcast[] favs = getFavorites();
            for (Broadcast b : favs) {
                removeFavorite(b.id);
            }
            return null;
        }
    }

    /**
     * Creates an empty set first, then tries getFavorites up to 3 times, waiting 1 second before
     * each try. Example: count goes 3, 2, 1, which is three attempts. If every attempt throws, the
     * cache stays empty.
     */
    public class InitFavCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... args) {
            favCache = new HashSet<Integer>();
            Broadcast[] broadcasts = null;
            int count = 3;
            // The loop stops as soon as getFavorites returns an array, even an empty one, because
            // only null keeps it going.
            while (broadcasts == null && (count-- > 0)) {
                try {
                    Thread.sleep(1000);
                    broadcasts = getFavorites();
                } catch (Exception e) {
                    Log.w(TAG, "", e);
                }
            }
            if (broadcasts == null) {
                return null;
            }
            for (int i = 0; i < broadcasts.length; i++) {
                favCache.add(broadcasts[i].id);
            }
            return null;
        }

    }

    /**
     * First sends every local favorite to the server, then fetches the server's list and merges it
     * locally with inSyncCall set to true, so the merge starts no further AddFavoriteTask uploads.
     */
    private class SyncFavoritesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Broadcast[] favs = getFavorites();
            Log.d(TAG, "synching favs: " + favs.length);
            for (Broadcast b : favs) {
                AddFavoriteRequest addRequest = new AddFavoriteRequest(baseUrl, b.id);
                sendRequestSynchron(addRequest);
            }

            Log.d(TAG, "fetching favs");
            FavoritesRequest favRequest = new FavoritesRequest(baseUrl);
            sendRequestSynchron(favRequest);
            // When the fetch failed or the device is offline, getBroadcasts may be null, and
            // addFavorites then does nothing.
            addFavorites(favRequest.getBroadcasts(), true);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private class AddFavoriteTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... ids) {
            // Blocking send on the task's background thread; the result is not checked, so a
            // failed upload leaves only the local favorite.
            AddFavoriteRequest addRequest = new AddFavoriteRequest(baseUrl, ids[0]);
            sendRequestSynchron(addRequest);
            return null;
        }
    }

    /**
     * Bulk-inserts the fetched recommendations without deleting earlier rows and without running
     * any callback; a null result writes nothing.
     */
    public void updateRecommendations() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                List<Broadcast> recommendations = requestRecommendationsSynchron();
                if (recommendations != null) {
                    ContentValues[] contentValues = new ContentValues[recommendations.size()];
                    for (int i = 0; i < contentValues.length; i++) {
                        Broadcast b = recommendations.get(i);
                        contentValues[i] = BroadcastContentProvider.broadcastContentValues(b);
                    }
                    contentResolver.bulkInsert(
                            BroadcastContentProvider.RECOMMENDATIONS_CONTENT_URI, contentValues);
                }
                return null;
            }

        }.execute((Void) null);
    }

    /**
     * Sends the stored md5 of the cached listing. When the response has no broadcast list, the
     * callback runs directly and the database is left as it was. Only handleSucceeded is
     * overridden here.
     */
    private void updateBroadcasts(final String menu, final String category,
            final Callback callback) {
        String md5 = prefs.getMD5(menu, category);
        requestBroadcasts(menu, category, md5, new ResponseHandler() {
            @Override
            public void handleSucceeded(Request request) {
                BroadcastsRequest brdRequest = (BroadcastsRequest) request;
                List<Broadcast> broadcasts = brdRequest.getBroadcasts();
                if (broadcasts != null) {
                    insertBroadcasts(menu, category, broadcasts, brdRequest.getNewMD5(), callback);
                } else if (callback != null) {
                    callback.call();
                }
            }
        });
    }

    private void updateCategory(final String menu, final Callback callback) {
        String md5 = prefs.getMD5(menu);
        requestCategory(menu, md5 + ".", new ResponseHandler() {
            @Override
            public void handleSucceeded(Request request) {
                CategoryRequest catRequest = (CategoryRequest) request;
                String[] values = catRequest.getValues();
                if (values != null) {
                    insertCategories(menu, values, catRequest.getNewMD5(), callback);
                } else if (callback != null) {
                    callback.call();
                }
            }

            // A failure is only logged; the callback is not run on this path.
            public void handleFailed(Request request) {
                Log.e("ResponseHandler", "failed: " + request.getErrorMsg());
            }
        });
    }

    /**
     * Starts asynchron task for inserting broadcasts into Content Provider. After that, runs
     * callback and stores new md5-footprint in prefs.
     *
     * @param menu
     * @param category
     * @param broadcasts
     * @param md5
     * @param callback
     */
    private void insertBroadcasts(String menu, String category, List<Broadcast> broadcasts,
            String md5, Callback callback) {
        // The md5 passed here is stored only after the delete and insert have finished, inside
        // InsertBroadcastsTask.
        new InsertBroadcastsTask(menu, category, broadcasts, md5, callback).execute((Void) null,
                null,
                null);
    }

    /**
     * Starts asynchron task for inserting categories into Content Provider. After that, runs
     * callback.
     */
    private void insertCategories(String menu, String[] values, String md5, Callback callback) {
        new InsertCategoriesTask(menu, values, md5, callback).execute((Void) null, null, null);
    }

    /**
     * Deletes through the menu/category URI, so only rows stored for that listing are removed.
     */
    private void deleteBroadcasts(String menu, String category) {
        contentResolver
                .delete(Uri.withAppendedPath(BroadcastContentProvider.BROADCAST_CONTENT_URI, "menu/"
                        + menu + "/" + category),
                        null, null);
    }

    /**
     * blocks
     *
     * @param menu
     * @param category
     * @param broadcasts
     */
    private void insertBroadcasts(String menu, String category, List<Broadcast> broadcasts) {
        // Blocking; the menu/category URI ties the inserted rows to that listing so
        // deleteBroadcasts can remove them later.
        ContentValues[] contentValues = new ContentValues[broadcasts.size()];
        for (int i = 0; i < contentValues.length; i++) {
            Broadcast b = broadcasts.get(i);
            contentValues[i] = BroadcastContentProvider.broadcastContentValues(b);
        }
        contentResolver.bulkInsert(Uri.withAppendedPath(BroadcastContentProvider.BROADCAST_CONTENT_URI,
                "menu/" + menu + "/" + category), contentValues);
    }

    /**
     * Inserts one row through the base broadcast URI, with no menu or category in the path.
     */
    public void insertBroadcast(Broadcast b) {
        ContentValues contentValues = BroadcastContentProvider.broadcastContentValues(b);
        contentResolver.insert(BroadcastContentProvider.BROADCAST_CONTENT_URI, contentValues);
    }

    /**
     * One row per category string; existing rows for the menu are not deleted first.
     */
    public void insertCategories(String menu, String[] newValues) {
        ContentValues[] contentValues = new ContentValues[newValues.length];
        for (int i = 0; i < newValues.length; i++) {
            String cat = newValues[i];
            ContentValues cv = new ContentValues();
            cv.put("menu", menu);
            cv.put("category", cat);
            contentValues[i] = cv;
        }
        contentResolver.bulkInsert(BroadcastContentProvider.CATEGORY_CONTENT_URI, contentValues);
    }

    /**
     * Async class for inserting broadcasts into Contentprovider. It also updates internal md5
     * shared prefs, so we know if new updates exist.
     *
     */
    private class InsertBroadcastsTask extends AsyncTask<Void, Void, Void> {

        private String menu;

        private String category;

        private List<Broadcast> broadcasts;

        private String md5;

        private Callback callback;

        public InsertBroadcastsTask(String menu, String category, List<Broadcast> broadcasts,
                String md5, Callback callback) {
            super();
            this.menu = menu;
            this.category = category;
            this.broadcasts = broadcasts;
            this.md5 = md5;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The footprint is stored only after both the delete and the insert, so if either
            // throws, the old md5 stays and the next check asks for fresh data again.
            deleteBroadcasts(menu, category);
            insertBroadcasts(menu, category, broadcasts);
            prefs.storeBroadcastFootprint(menu, category, md5);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so the callback can touch views.
            if (callback != null) {
                callback.call();
            }

        }
    }

    /**
     * Unlike InsertBroadcastsTask, nothing is deleted first and no footprint is stored; rows go to
     * the base broadcast URI.
     */
    private class InsertBroadcastsOnlyTask extends AsyncTask<Void, Void, Void> {

        private List<Broadcast> broadcasts;

        private Callback callback;

        public InsertBroadcastsOnlyTask(List<Broadcast> broadcasts, Callback callback) {
            super();
            this.broadcasts = broadcasts;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ContentValues[] contentValues = new ContentValues[broadcasts.size()];
            for (int i = 0; i < contentValues.length; i++) {
                Broadcast b = broadcasts.get(i);
                contentValues[i] = BroadcastContentProvider.broadcastContentValues(b);
            }
            contentResolver.bulkInsert(BroadcastContentProvider.BROADCAST_CONTENT_URI,
                    contentValues);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (callback != null) {
                callback.call();
            }
        }
    }

    private class InsertCategoriesTask extends AsyncTask<Void, Void, Void> {

        private String menu;

        private String[] values;

        private Callback callback;

        private String md5;

        public InsertCategoriesTask(String menu, String[] values, String md5, Callback callback) {
            super();
            this.menu = menu;
            this.values = values;
            this.md5 = md5;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Categories are inserted first; the new footprint is stored after the menu's other
            // category footprints are invalidated, so the final stored value is this md5.
            insertCategories(menu, values);
            prefs.invalidateAllCategoryFootprint(menu);
            prefs.storeCategoryFootprint(menu, md5);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (callback != null) {
                callback.call();
            }
        }
    }

    /**
     * Null-safe helper; it runs on whatever thread calls it.
     */
    private void call(Callback callback) {
        if (callback != null) {
            callback.call();
        }
    }

    /*
     * util classes
     */

    public interface Callback {
        /**
         * Takes no arguments; it is called either on the caller's thread or from an AsyncTask's
         * onPostExecute.
         */
        public void call();
    }

    /**
     * Called from response handlers; Toast must be shown from a thread with a Looper, such as the
     * UI thread.
     */
    public void makeToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
