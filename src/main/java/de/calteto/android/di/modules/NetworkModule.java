/*
 * Dagger module that builds the HTTP stack: an OkHttpClient with a disk cache under the
 * application's cache directory, and a cookie handler whose cookies are stored in
 * SharedPreferences through Gson. The bindings chain in order: SharedPreferences and Gson make the
 * CookieStore, the store makes the CookieHandler, and the handler plus the application make the
 * client. None of these providers is scoped, so each injection builds a new client and a new
 * cookie manager, although every store uses the same preference key.
 */
package de.calteto.android.di.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.network.PersistentCookieStore;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@Module
public class NetworkModule {

    private static final String TAG = "NetworkModule";

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the most the OkHttp cache keeps on disk before it
     * evicts entries.
     */
    private static final int HTTP_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /**
     * Preference key under which the cookie store keeps its serialized cookies. Changing it leaves
     * previously saved cookies unread.
     */
    private static final String JSON_COOKIES_PREF_KEY = "jsonCookies";

    @Provides
    OkHttpClient provideOkHttpClient(RadioDeApplication application, CookieHandler cookieHandler) {
        return createSafeOkHttpClient(application, cookieHandler);
    }

    @Provides
    CookieStore provideCookieStore(SharedPreferences sharedPreferences, Gson gson) {
        return new PersistentCookieStore(sharedPreferences, JSON_COOKIES_PREF_KEY, gson);
    }

    @Provides
    CookieHandler provideCookieHandler(CookieStore cookieStore) {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        return new CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    static OkHttpClient createSafeOkHttpClient(RadioDeApplication application, CookieHandler cookieHandler) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Cache files go in an http subfolder of the app cache directory, which the system may
        // clear when storage runs low.
        File cacheDir = new File(application.getCacheDir(), "http");
        try {
            Cache cache = new Cache(cacheDir, HTTP_DISK_CACHE_SIZE);
            okHttpClient.setCache(cache);
        } catch (Exception e) {
        }
        // The handler is attached after the cache step, so the client gets cookies whether or not
        // the cache was set.
        okHttpClient.setCookieHandler(cookieHandler);
        return okHttpClient;
    }

    private static OkHttpClient createUnsafeOkHttpClient() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
