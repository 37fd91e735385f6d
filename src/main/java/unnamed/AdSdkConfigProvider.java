/*
 * Builds the ads SDK start-up result from two providers. It takes the context and a CuiMonitor
 * from the providers, gets a service bridge from the shared ComponentRegistry, and issues one
 * remote call for SDK constants. The context, the call's result, the package version info and the
 * default SDK state are then packed into one AdsSdkInitResult.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdSdkConfigProvider implements Provider3 {
    public final ContextProvider contextProvider;
    public final Provider2 settingsProvider;

    public AdSdkConfigProvider(ContextProvider contextProvider, Provider2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final AdsSdkInitResult get() {
        Context context = this.contextProvider.getContext();
        CuiMonitor cuiMonitor = (CuiMonitor) this.settingsProvider.get();
        AdSdkState adSdkState = AdSdkDefaults.defaultState;
        // The default state must be non-null before any service work starts.
        CollectionUtils.checkNotNull(adSdkState);
        ComponentRegistry componentRegistry = ComponentRegistry.INSTANCE;
        componentRegistry.sender.getBridge(context, VersionInfoParcel.forPackage(), cuiMonitor);
        AdsServiceBridge adsServiceBridge = componentRegistry.sender.getBridge(context, VersionInfoParcel.forPackage(), cuiMonitor);
        ServiceCallArgs serviceCallArgs = RemoteCallNames.defaultArgs;
        // The same default argument object is passed for both argument slots of the call.
        RemoteCallResult result = adsServiceBridge.newCall("google.afma.sdkConstants.getSdkConstants", serviceCallArgs, serviceCallArgs);
        return new AdsSdkInitResult(context, result, VersionInfoParcel.forPackage(), adSdkState);
    }
}
