/*
 * Supplies UserStateRules, built by DataModule.provideEpisodeRuleBase from a Preferences instance.
 * get fetches Preferences from its provider on each call and forwards it together with the stored
 * module, and the module's result passes through Preconditions.checkNotNull. The method is named
 * for an episode rule base, yet it returns UserStateRules, the same type the podcast episode
 * mapper factory takes.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.rulesets.UserStateRules;

import ig.Preferences;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideEpisodeRuleBaseFactory implements Factory<UserStateRules> {
  private final DataModule module;

  private final Provider<Preferences> preferencesProvider;

  public DataModule_ProvideEpisodeRuleBaseFactory(DataModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserStateRules get() {
    return provideEpisodeRuleBase(module, preferencesProvider.get());
  }

  public static DataModule_ProvideEpisodeRuleBaseFactory create(DataModule module,
      Provider<Preferences> preferencesProvider) {
    return new DataModule_ProvideEpisodeRuleBaseFactory(module, preferencesProvider);
  }

  public static UserStateRules provideEpisodeRuleBase(DataModule instance,
      Preferences preferences) {
    return Preconditions.checkNotNull(instance.provideEpisodeRuleBase(preferences));
  }
}
