/*
 * Dagger binding adapter for WidgetActionsActivity. attach resolves bindings for the session
 * provider, the prefs and the InjectingActivity members. getDependencies reports all three as
 * member-injection dependencies, and injectMembers copies the provided values into the activity
 * before running the superclass injection. get creates a new activity and injects it. attach has
 * to run before get or injectMembers, because the binding fields stay null until then.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.inject.components.InjectingActivity;

import java.util.Set;

import javax.inject.Provider;

public final class WidgetActionsActivity$$InjectAdapter extends Binding<WidgetActionsActivity> implements MembersInjector<WidgetActionsActivity>, Provider<WidgetActionsActivity> {
  private Binding<SessionProvider> mSessionProvider;
  private Binding<Prefs> mPrefs;
  private Binding<InjectingActivity> supertype;

  /**
   * Registers the class-name key for provision and the "members/" key for field injection, with
   * the binding not marked as singleton.
   */
  public WidgetActionsActivity$$InjectAdapter() {
    super("de.calteto.android.activity.WidgetActionsActivity", "members/de.calteto.android.activity.WidgetActionsActivity", false, WidgetActionsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mSessionProvider = (Binding<SessionProvider>)linker.requestBinding("de.calteto.android.content.SessionProvider", WidgetActionsActivity.class, getClass().getClassLoader());
    mPrefs = (Binding<Prefs>)linker.requestBinding("de.calteto.android.Prefs", WidgetActionsActivity.class, getClass().getClassLoader());
    // Requests the superclass's members binding, so that fields declared in InjectingActivity are
    // filled too.
    supertype = (Binding<InjectingActivity>)linker.requestBinding("members/de.calteto.android.inject.components.InjectingActivity", WidgetActionsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSessionProvider);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WidgetActionsActivity get() {
    WidgetActionsActivity result = new WidgetActionsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WidgetActionsActivity object) {
    object.mSessionProvider = mSessionProvider.get();
    object.mPrefs = mPrefs.get();
    // The superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }

}
