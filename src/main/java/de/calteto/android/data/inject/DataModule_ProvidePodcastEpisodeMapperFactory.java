/*
 * Supplies an EpisodeMapper built from UserStateRules. get pulls the rules from its provider and
 * hands them, with the stored module, to DataModule.providePodcastEpisodeMapper, and the result
 * goes through Preconditions.checkNotNull. Because the rules come from the provider on every get,
 * each mapper is built from whatever rules instance that provider returns at that moment. create
 * and the static method follow the same steps.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.rulesets.UserStateRules;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvidePodcastEpisodeMapperFactory implements Factory<EpisodeMapper> {
  private final DataModule module;

  private final Provider<UserStateRules> rulesProvider;

  public DataModule_ProvidePodcastEpisodeMapperFactory(DataModule module,
      Provider<UserStateRules> rulesProvider) {
    this.module = module;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public EpisodeMapper get() {
    return providePodcastEpisodeMapper(module, rulesProvider.get());
  }

  public static DataModule_ProvidePodcastEpisodeMapperFactory create(DataModule module,
      Provider<UserStateRules> rulesProvider) {
    return new DataModule_ProvidePodcastEpisodeMapperFactory(module, rulesProvider);
  }

  public static EpisodeMapper providePodcastEpisodeMapper(DataModule instance,
      UserStateRules rules) {
    return Preconditions.checkNotNull(instance.providePodcastEpisodeMapper(rules));
  }
}
