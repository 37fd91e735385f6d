/*
 * Provider whose create() builds one of three service objects, chosen by the byte kind given at
 * construction. Every call reads the current Context and VersionInfoParcel from the two injected
 * providers and returns a new instance, so nothing is cached here.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;

public final class ServiceFactory3 implements Provider3 {
    public final byte kind;

    public final VersionInfoProvider versionInfoProvider;
    public final ContextProvider contextProvider;

    public ServiceFactory3(
            ContextProvider contextProvider, VersionInfoProvider versionInfoProvider, byte kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final Object create() {
        // Kind 0 builds ServiceImplA, kind 1 builds ServiceImplB, and any other value builds
        // ServiceImplC.
        byte kind = this.kind;
        VersionInfoProvider versionInfoProvider = this.versionInfoProvider;
        ContextProvider contextProvider = this.contextProvider;
        switch (kind) {
            case 0:
                {
                    Context contextProvider2 = contextProvider.getContext();
                    FlagKey flagKey = FlagConstants.flag;
                    // ServiceImplA also receives a list taken from the flag registry's snapshot()
                    // at the time of the call.
                    ArrayList list = FlagHolder.instance.registry.snapshot();
                    VersionInfoParcel versionInfoParcel = versionInfoProvider.getVersionInfo();
                    return new ServiceImplA(contextProvider2, list, versionInfoParcel);
                }
            case 1:
                {
                    Context contextProvider3 = contextProvider.getContext();
                    com.google.android.gms.ads.internal.util.client.VersionInfoParcel versionInfoParcel3 = versionInfoProvider.getVersionInfo();
                    return new ServiceImplB(contextProvider3, versionInfoParcel3);
                }
            default:
                {
                    Context contextProvider4 = contextProvider.getContext();
                    VersionInfoParcel versionInfoParcel4 = versionInfoProvider.getVersionInfo();
                    Scheduler scheduler = SchedulerHolder.scheduler;
                    // ServiceImplC needs the shared scheduler, and checkNotNull rejects a null
                    // scheduler before construction.
                    CollectionUtils2.checkNotNull(scheduler);
                    return new ServiceImplC(contextProvider4, versionInfoParcel4, scheduler);
                }
        }
    }
}
