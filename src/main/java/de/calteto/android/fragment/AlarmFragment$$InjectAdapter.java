package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.viewmodel.AlarmViewModel;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@link de.calteto.android.fragment.AlarmFragment} instances
 * and injects its {@code @Inject}-annotated fields and those of its supertype.
 */
public final class AlarmFragment$$InjectAdapter extends Binding<AlarmFragment>
    implements MembersInjector<AlarmFragment>, Provider<AlarmFragment> {
  private Binding<AlarmProvider> mAlarmProvider;
  private Binding<AlarmViewModel> mAlarmViewModel;
  private Binding<MediaConsumerFragment> supertype;
  
  /**
   * Creates a new binding to {@link de.calteto.android.fragment.AlarmFragment}. 
   */
  public AlarmFragment$$InjectAdapter() {
    // The members key ("members/...") lets other bindings inject an existing instance; false means
    // the binding is not a singleton.
    super("de.calteto.android.fragment.AlarmFragment", "members/de.calteto.android.fragment.AlarmFragment", false, AlarmFragment.class);
  }

  /**
   * Requests the bindings of the injected fields and of the supertype's members.
   * 
   * @param linker the linker that resolves the bindings.
   */
  @Override
  public final void attach(Linker linker) {
    mAlarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider", AlarmFragment.class, getClass().getClassLoader());
    mAlarmViewModel = (Binding<AlarmViewModel>) linker.requestBinding("de.calteto.android.viewmodel.AlarmViewModel", AlarmFragment.class, getClass().getClassLoader());
    // Supertype members are requested by their members key so the inherited @Inject fields are
    // filled as well.
    supertype = (Binding<MediaConsumerFragment>) linker.requestBinding("members/de.calteto.android.fragment.MediaConsumerFragment", AlarmFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the field and supertype bindings to {@code injectMembersBindings}.
   * 
   * @param getBindings not used.
   * @param injectMembersBindings receives the bindings needed for member injection.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAlarmProvider);
    injectMembersBindings.add(mAlarmViewModel);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly created {@link de.calteto.android.fragment.AlarmFragment}
   * instance with its members injected.
   */
  @Override
  public final AlarmFragment get() {
    AlarmFragment result = new AlarmFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the own fields of a {@link de.calteto.android.fragment.AlarmFragment}
   * instance, then the fields of its supertype.
   * 
   * @param object instance of {@link de.calteto.android.fragment.AlarmFragment} in which
   * {@code @Inject}-annotated fields will be injected.
   */
  @Override
  public final void injectMembers(AlarmFragment object) {
    object.mAlarmProvider = mAlarmProvider.get();
    object.mAlarmViewModel = mAlarmViewModel.get();
    // The supertype is injected last; fields set here are assigned before the parent's.
    supertype.injectMembers(object);
  }

}
