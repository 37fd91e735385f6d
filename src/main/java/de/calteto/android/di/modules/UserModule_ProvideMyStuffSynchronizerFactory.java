/*
 * Builds the MyStuffSynchronizer from the bookmark, recently listened and recommended stations
 * providers through UserModule.provideMyStuffSynchronizer. The three content sources are stored as
 * providers and resolved together, in that order, on each get(). create() builds the factory.
 * proxyProvideMyStuffSynchronizer makes the same call on values already resolved and returns the
 * module's result without the null check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;

import javax.inject.Provider;

public final class UserModule_ProvideMyStuffSynchronizerFactory implements Factory<MyStuffSynchronizer> {
  private final UserModule module;

  /**
   * Despite its name, this field is a Provider wrapper, and the BookmarkProvider itself is only
   * obtained by calling get() on it.
   */
  private final Provider<BookmarkProvider> bookmarkProvider;

  private final Provider<RecentlyListenedProvider> recentProvider;

  private final Provider<RecommendedStationsProvider> recommendedProvider;

  public UserModule_ProvideMyStuffSynchronizerFactory(
      UserModule module,
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<RecentlyListenedProvider> recentProvider,
      Provider<RecommendedStationsProvider> recommendedProvider) {
    this.module = module;
    this.bookmarkProvider = bookmarkProvider;
    this.recentProvider = recentProvider;
    this.recommendedProvider = recommendedProvider;
  }

  @Override
  public MyStuffSynchronizer get() {
    // An exception while resolving any source aborts the build before the module runs. A null
    // synchronizer throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMyStuffSynchronizer(
            bookmarkProvider.get(), recentProvider.get(), recommendedProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyStuffSynchronizer> create(
      UserModule module,
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<RecentlyListenedProvider> recentProvider,
      Provider<RecommendedStationsProvider> recommendedProvider) {
    return new UserModule_ProvideMyStuffSynchronizerFactory(
        module, bookmarkProvider, recentProvider, recommendedProvider);
  }

  public static MyStuffSynchronizer proxyProvideMyStuffSynchronizer(
      UserModule instance,
      BookmarkProvider bookmarkProvider,
      RecentlyListenedProvider recentProvider,
      RecommendedStationsProvider recommendedProvider) {
    return instance.provideMyStuffSynchronizer(bookmarkProvider, recentProvider, recommendedProvider);
  }
}
