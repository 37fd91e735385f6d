/*
 * A CookieStore that keeps cookies in an in-memory java.net store and mirrors them into
 * SharedPreferences as JSON, so they survive restarts. Reads go straight to memory. add, and
 * remove or removeAll when they change something, rewrite the whole JSON map of URI strings to
 * cookie lists. The constructor restores that JSON first. The cookie named by
 * COOKIE_RADIO_DE_STAY_LOGGEDIN is also saved under its own preference key, and restore rebuilds
 * it from there when the JSON lacked it.
 */
package de.calteto.android.network;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PersistentCookieStore implements CookieStore {
    
    private static final String TAG = PersistentCookieStore.class.getSimpleName();
    /**
     * Lookup, matching and expiry are delegated to the store of a fresh CookieManager; this class
     * only adds persistence.
     */
    private final CookieStore mStore;
    private final Gson mGson;
    /** JSON stored in this {@link SharedPreferences} instance. */
    private final SharedPreferences mSharedPreferences;
    /** Used for saving/restoring cookies in/from serialized form (JSON). */
    private final String mPrefsKey;
    private final String COOKIE_RADIO_DE_STAY_LOGGEDIN = "radiode-stay-loggedin";
    
    public PersistentCookieStore(SharedPreferences preferences, String key, Gson gson) {
        mStore = new CookieManager().getCookieStore();
        mSharedPreferences = preferences;
        mPrefsKey = key;
        mGson = gson;
        
        // Restores before the store is handed out, so the first request already sees saved
        // cookies.
        restore();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        // Every add rewrites all cookies, so the cost grows with the store size.
        save();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // Saves only on an actual change, avoiding a rewrite for a missing cookie.
        boolean removed = mStore.remove(uri, cookie);
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public boolean removeAll() {
        boolean removed = mStore.removeAll();
        if (removed) {
            save();
        }
        return removed;
    }

    /* ************************************************** 
     *                  Persist cookies                  *
     *  ************************************************** */
    
    /**
     * Saves all persistent cookies.
     */
    private void save() {
        
        // Keys are URI strings because JSON object keys must be strings; restore turns them back
        // with URI.create.
        Map<String, List<PersistableCookie>> outputCookieMap = new HashMap<String, List<PersistableCookie>>();
        for (URI uri : mStore.getURIs()) {
            for (HttpCookie cookie : mStore.get(uri)) {
                    List<PersistableCookie> l_cookies = outputCookieMap.get(uri.toString());
                    if (l_cookies == null) {
                        l_cookies = new ArrayList<PersistableCookie>();
                        outputCookieMap.put(uri.toString(), l_cookies);
                    }
                    
                    PersistableCookie pers_cookie = PersistableCookie.create(cookie);
                    l_cookies.add(pers_cookie);
                    // Also writes the login cookie's value to its own key each time it is seen, so
                    // restore has a copy if the JSON loses it.
                    extraSaveServerProblematicCookie(cookie);
            }
        }
        
        String jsonString = mGson.toJson(outputCookieMap);
        // apply writes asynchronously, so a crash right after may lose this save.
        mSharedPreferences.edit().putString(mPrefsKey, jsonString).apply();
    }
    
    /**
     * Restores all persistent cookies.
     */
    private void restore() {
        // Load any previously stored cookies into the store
        boolean restoredLoggedInCookie = false;
        URI savedUri = null;
        // A missing key gives null, and TextUtils.isEmpty treats null and an empty string alike,
        // skipping restore.
        final String cookiesJson = mSharedPreferences.getString(mPrefsKey, null);
        
        if (!TextUtils.isEmpty(cookiesJson)) {
            // TypeToken keeps the generic element type, so Gson builds PersistableCookie objects
            // instead of generic maps.
            Type cookiesType = new TypeToken<HashMap<String, List<PersistableCookie>>>() {}.getType();
            HashMap<String, List<PersistableCookie>> cookieMap = mGson.fromJson(cookiesJson, cookiesType);
            
            for (Map.Entry<String, List<PersistableCookie>> map_entry : cookieMap.entrySet()) {
                // URI.create throws IllegalArgumentException on a malformed key, which aborts the
                // constructor.
                URI uri = URI.create(map_entry.getKey());
                // Ends as the key of the last entry visited. HashMap order is unspecified, so with
                // several URIs the fallback cookie attaches to any one of them.
                savedUri = uri;
                for (PersistableCookie persist_cookie : map_entry.getValue()) {
                    mStore.add(uri, persist_cookie.toHttpCookie());
                    // Exact, case-sensitive name match.
                    if (persist_cookie.name.compareTo(COOKIE_RADIO_DE_STAY_LOGGEDIN) == 0)
                        restoredLoggedInCookie = true;
                }
            }
            // Runs only when the JSON existed. For example, JSON holding just a session cookie
            // triggers the fallback, but a missing JSON key skips it entirely.
            if (!restoredLoggedInCookie)
                extraRestoreServerProblematicCookie(mStore, savedUri);
        } 
    }

    private void extraSaveServerProblematicCookie(HttpCookie cookie) {
        if (cookie.getName().compareTo(COOKIE_RADIO_DE_STAY_LOGGEDIN) == 0) {
            // commit writes synchronously. The key string equals COOKIE_RADIO_DE_STAY_LOGGEDIN,
            // which restore reads back.
            mSharedPreferences.edit().putString("radiode-stay-loggedin", cookie.getValue()).commit();
        }
    }
    
    private void extraRestoreServerProblematicCookie(CookieStore store, URI uri) {
        // fall back to the separately saved "radiode-stay-loggedin" value
        String valuestr = mSharedPreferences.getString(COOKIE_RADIO_DE_STAY_LOGGEDIN, "");
        // The empty default means no value was ever saved, and nothing is added.
        if (!valuestr.isEmpty()) {
            // Scoped to the ".calteto.de" domain, path "/" and secure transport, whatever attributes
            // the lost cookie had.
            HttpCookie cookie = new HttpCookie("radiode-stay-loggedin", valuestr);
            cookie.setPath("/");
            cookie.setDomain(".calteto.de");
            cookie.setSecure(true);
            
            // Added under the URI from the last restored entry, without going through save, so the
            // JSON stays unchanged until the next mutation.
            store.add(uri, cookie);
            // Logged at error level so the fallback shows up in logs.
            Log.e(TAG, COOKIE_RADIO_DE_STAY_LOGGEDIN + " cookie lost from PersistentCookieStore and restored from extra save");
        }
        
    }

}
