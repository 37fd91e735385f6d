/*
 * Yields an AlarmManager by resolving the Context provider on each get() and passing it to
 * UserModule.provideAlarmManager, rejecting a null result. create() builds the factory, and
 * proxyProvideAlarmManager calls the module without the null check.
 */
package de.calteto.android.di.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideAlarmManagerFactory(
      UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // A null from the module throws NullPointerException here instead of reaching injection sites.
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(
      UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(UserModule instance, Context context) {
    return instance.provideAlarmManager(context);
  }
}
