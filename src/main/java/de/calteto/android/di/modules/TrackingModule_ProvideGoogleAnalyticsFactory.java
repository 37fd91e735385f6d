/*
 * Supplies GoogleAnalytics by handing the Context from its provider to
 * TrackingModule.provideGoogleAnalytics. The factory stores only the module and provider and
 * resolves them lazily in get().
 */
package de.calteto.android.di.modules;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  public TrackingModule_ProvideGoogleAnalyticsFactory(
      TrackingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalytics get() {
    // The binding is unscoped, so each call reaches GoogleAnalytics.getInstance again. A null
    // result raises NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideGoogleAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalytics> create(
      TrackingModule module, Provider<Context> contextProvider) {
    return new TrackingModule_ProvideGoogleAnalyticsFactory(module, contextProvider);
  }

  public static GoogleAnalytics proxyProvideGoogleAnalytics(
      TrackingModule instance, Context context) {
    return instance.provideGoogleAnalytics(context);
  }
}
