package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import de.calteto.android.data.remote.api.CoreApi;
import de.calteto.android.data.remote.api.CoreApiNonCached;

/**
 * Bindings of the station and podcast API clients.
 */
public final class ApiModule {
    public final int flags;

    public ApiModule(int flags) {
        this.flags = flags;
    }

    /**
     * A Retrofit client of the api interface, sending to baseUrl through the app's HTTP client and
     * reading the bodies with the converter.
     */
    public <T> T provideApi(Class<T> api, String baseUrl, OkHttpClient client, Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converter)
                .build()
                .create(api);
    }

    /** The stations, podcasts and episodes as the API serves them, through both core clients. */
    public PlayableRemoteSource providePlayableRemoteSource(CoreApi api, CoreApiNonCached nonCachedApi) {
        return new PlayableRemoteSource(api, nonCachedApi);
    }
}
