/*
 * Builds an AlarmClockDomain by taking an AppDatabase and a TimeoutRuleBase from their providers
 * and handing them to DataModule.provideAlarmClockDomain. create() stores the module and both
 * providers, and get() resolves both providers and calls the static helper. The helper throws a
 * NullPointerException if the module method returns null.
 */
package de.calteto.android.data.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.data.database.AppDatabase;

import domain.AlarmClockDomain;

public final class DataModule_ProvideAlarmClockDomainFactory implements Factory<AlarmClockDomain> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<TimeoutRuleBase> timeoutRuleBaseProvider;

  public DataModule_ProvideAlarmClockDomainFactory(DataModule module,
      Provider<AppDatabase> databaseProvider, Provider<TimeoutRuleBase> timeoutRuleBaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
  }

  public static DataModule_ProvideAlarmClockDomainFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider, Provider<TimeoutRuleBase> timeoutRuleBaseProvider) {
    return new DataModule_ProvideAlarmClockDomainFactory(module, databaseProvider, timeoutRuleBaseProvider);
  }

  public static AlarmClockDomain provideAlarmClockDomain(DataModule instance, AppDatabase database,
      TimeoutRuleBase timeoutRuleBase) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmClockDomain(database, timeoutRuleBase));
  }

  @Override
  public AlarmClockDomain get() {
    // The database provider is resolved before the timeout-rule provider, and both are resolved
    // anew on every call, so this factory caches nothing.
    return provideAlarmClockDomain(module, databaseProvider.get(), timeoutRuleBaseProvider.get());
  }
}
