/*
 * Produces an Api on demand. get() takes a RetrofitClient from the stored supplier and passes it,
 * with the module, to provideApi. provideApi calls RepositoryModule.provideApi and hands the
 * result to StringResolver.requireNonNull before returning it. Nothing is cached here, so each
 * get() asks the module again.
 */
package com.qonversion.android.sdk.internal.di.module;

import com.qonversion.android.sdk.internal.api.Api;

import unnamed.RetrofitClient;
import unnamed.ExtendedCallback;
import unnamed.Supplier2;
import unnamed.StringResolver;

public final class RepositoryModule_ProvideApiFactory implements ExtendedCallback {
    private final RepositoryModule module;
    private final Supplier2 retrofitProvider;

    public RepositoryModule_ProvideApiFactory(RepositoryModule repositoryModule, Supplier2 supplier) {
        this.module = repositoryModule;
        this.retrofitProvider = supplier;
    }

    public static RepositoryModule_ProvideApiFactory create(RepositoryModule repositoryModule, Supplier2 supplier) {
        return new RepositoryModule_ProvideApiFactory(repositoryModule, supplier);
    }

    public static Api provideApi(RepositoryModule repositoryModule, RetrofitClient retrofitClient) {
        Api provideApi = repositoryModule.provideApi(retrofitClient);
        StringResolver.requireNonNull(provideApi);
        return provideApi;
    }

    @Override
    public Api get() {
        // The supplier's value is cast to RetrofitClient, and any other type throws
        // ClassCastException.
        return provideApi(this.module, (RetrofitClient) this.retrofitProvider.get());
    }
}
