/*
 * Injects BaseAdActivity's three @Inject fields through Dagger's binding model. attach looks up
 * one binding for each field type and one for BaseMediaActivity's members. getDependencies reports
 * all four as members-injection dependencies. injectMembers copies each binding's instance into
 * its field, then lets the supertype binding fill the inherited fields. attach must run before
 * injectMembers, because the bindings are null until then.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.SessionManager;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.ErrorNotifier;

import java.util.Set;

public final class BaseAdActivity$$InjectAdapter extends Binding<BaseAdActivity> implements MembersInjector<BaseAdActivity> {
  private Binding<SessionManager> mSessionManager;
  private Binding<PlayerAdSequencer> mPlayerAdSequencer;
  private Binding<ErrorNotifier> mErrorNotifier;
  private Binding<BaseMediaActivity> supertype;

  public BaseAdActivity$$InjectAdapter() {
    // The binding is registered only under the members key, so it injects an existing instance and
    // provides none; it is not a singleton.
    super(null, "members/de.calteto.android.activity.BaseAdActivity", false, de.calteto.android.activity.BaseAdActivity.class);
  }

  @Override
  public final void attach(Linker linker) {
    mSessionManager = (Binding<SessionManager>)linker.requestBinding("de.calteto.android.SessionManager", de.calteto.android.activity.BaseAdActivity.class, getClass().getClassLoader());
    mPlayerAdSequencer = (Binding<PlayerAdSequencer>)linker.requestBinding("de.calteto.android.ads.PlayerAdSequencer", de.calteto.android.activity.BaseAdActivity.class, getClass().getClassLoader());
    mErrorNotifier = (Binding<ErrorNotifier>)linker.requestBinding("de.calteto.android.content.ErrorNotifier", de.calteto.android.activity.BaseAdActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseMediaActivity>)linker.requestBinding("members/de.calteto.android.activity.BaseMediaActivity", de.calteto.android.activity.BaseAdActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSessionManager);
    injectMembersBindings.add(mPlayerAdSequencer);
    injectMembersBindings.add(mErrorNotifier);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final void injectMembers(BaseAdActivity object) {
    object.mSessionManager = mSessionManager.get();
    object.mPlayerAdSequencer = mPlayerAdSequencer.get();
    object.mErrorNotifier = mErrorNotifier.get();
    // Inherited fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }
}
