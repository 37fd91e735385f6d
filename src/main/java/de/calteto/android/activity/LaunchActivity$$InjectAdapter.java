/*
 * Dagger 1 binding that creates LaunchActivity and fills its @Inject fields. The Linker must call
 * attach first so that each dependency Binding is resolved. getDependencies then reports those
 * bindings for graph validation. injectMembers takes one value from each binding and ends by
 * delegating to BaseActivity's members binding.
 */
package de.calteto.android.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.migration.Migrator;

import java.util.Set;

import javax.inject.Provider;

public final class LaunchActivity$$InjectAdapter extends Binding<LaunchActivity> implements MembersInjector<LaunchActivity>, Provider<LaunchActivity> {
  private Binding<Bus> mBus;

  private Binding<LauncherActivityController> mDisplayController;

  private Binding<Migrator> mMigrator;

  private Binding<Prefs> mPrefs;

  private Binding<SessionProvider> mSessionProvider;

  /**
   * Members binding of BaseActivity, used to inject the superclass fields after this class's own
   * fields.
   */
  private Binding<BaseActivity> supertype;

  public LaunchActivity$$InjectAdapter() {
    // Registers under the plain class key and the members/ key, not as a singleton, with
    // LaunchActivity as the requiring class.
    super("de.calteto.android.activity.LaunchActivity", "members/de.calteto.android.activity.LaunchActivity", false, LaunchActivity.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mSessionProvider = (Binding<SessionProvider>) linker.requestBinding("de.calteto.android.content.SessionProvider", LaunchActivity.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LaunchActivity.class, getClass().getClassLoader());
    mDisplayController = (Binding<LauncherActivityController>) linker.requestBinding("de.calteto.android.activity.LauncherActivityController", LaunchActivity.class, getClass().getClassLoader());
    mMigrator = (Binding<Migrator>) linker.requestBinding("de.calteto.android.migration.Migrator", LaunchActivity.class, getClass().getClassLoader());
    mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", LaunchActivity.class, getClass().getClassLoader());
    // The members/ key links only BaseActivity's field injection, not a provider that builds
    // BaseActivity instances.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/de.calteto.android.activity.BaseActivity", LaunchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings are field dependencies, so the get-bindings set stays empty because the
    // no-argument constructor needs nothing.
    injectMembersBindings.add(mSessionProvider);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mDisplayController);
    injectMembersBindings.add(mMigrator);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide a value satisfying the key. Injects all of
   * the value's dependencies if it is a {@code MembersInjector}.
   */
  @Override
  public LaunchActivity get() {
    // The fields stay unset until injectMembers runs right after construction.
    LaunchActivity result = new LaunchActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into the given object.
   */
  @Override
  public void injectMembers(LaunchActivity object) {
    // The fields are package-private, so this adapter in the same package can assign them
    // directly. The own fields are filled before the superclass binding runs.
    object.mSessionProvider = mSessionProvider.get();
    object.mBus = mBus.get();
    object.mDisplayController = mDisplayController.get();
    object.mMigrator = mMigrator.get();
    object.mPrefs = mPrefs.get();
    supertype.injectMembers(object);
  }
}
