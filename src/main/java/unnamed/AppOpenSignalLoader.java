/*
 * Provides the three AdLoaderTask loading paths for an app-open request, all built from the same
 * context, request, ad unit id and signal source. loadDirect asks the holder's factory for a
 * loader. loadRemote asks the given RemoteAdManager, with the context wrapped in
 * ObjectWrapperUtils. loadFallback reports the "app_open" format and returns an EmptyAdResult.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;

import java.util.Objects;

public final class AppOpenSignalLoader extends AdLoaderTask {
    public final zzr adRequest;
    public final SearchRequest adapterHolder;
    public final String adUnitId;
    public final Context context;
    public final SignalSource signalsConfig;

    public AppOpenSignalLoader(SearchRequest searchRequest, Context context, zzr request, String adUnitId, SignalSource signalSource) {
        this.context = context;
        this.adRequest = request;
        this.adUnitId = adUnitId;
        this.signalsConfig = signalSource;
        // A null SearchRequest fails here, at construction, rather than later in loadDirect.
        Objects.requireNonNull(searchRequest);
        this.adapterHolder = searchRequest;
    }

    @Override // unnamed.AdLoaderTask
    public final Object loadFallback() {
        SearchRequest.reportFormat(this.context, "app_open");
        return new EmptyAdResult();
    }

    @Override // unnamed.AdLoaderTask
    public final Object loadDirect() {
        // The factory is cast to AdLoaderFactory only on this path, so a holder with a different
        // factory type fails only when loadDirect runs.
        return ((AdLoaderFactory) this.adapterHolder.factory).create(this.context, this.adRequest, this.adUnitId, this.signalsConfig, 4);
    }

    @Override // unnamed.AdLoaderTask
    public final Object loadRemote(RemoteAdManager remoteAdManager) {
        return remoteAdManager.createLoader(new ObjectWrapperUtils(this.context), this.adRequest, this.adUnitId, this.signalsConfig, 262180000);
    }
}
