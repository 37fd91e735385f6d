package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@link de.calteto.android.fragment.BaseOnboardingFragment} instances
 * and injects its {@code @Inject}-annotated fields and those of its supertype.
 */
public final class BaseOnboardingFragment$$InjectAdapter extends Binding<BaseOnboardingFragment>
    implements MembersInjector<BaseOnboardingFragment>, Provider<BaseOnboardingFragment> {
  private Binding<Bus> mBus;
  private Binding<BaseTrackingFragment> supertype;
  
  /**
   * Creates a new binding to {@link de.calteto.android.fragment.BaseOnboardingFragment}. 
   */
  public BaseOnboardingFragment$$InjectAdapter() {
    // The provider key and the members key both name this class; false marks it as not a
    // singleton.
    super("de.calteto.android.fragment.BaseOnboardingFragment", "members/de.calteto.android.fragment.BaseOnboardingFragment", false, BaseOnboardingFragment.class);
  }

  /**
   * Requests the bindings of the injected fields and of the supertype's members.
   * 
   * @param linker the linker that resolves the bindings.
   */
  @Override
  public final void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseOnboardingFragment.class, getClass().getClassLoader());
    // The trailing false, true request a members-only binding for the parent, not a provider of
    // it.
    supertype = (Binding<BaseTrackingFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingFragment", BaseOnboardingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the field and supertype bindings to {@code injectMembersBindings}.
   * 
   * @param getBindings not used.
   * @param injectMembersBindings receives the bindings needed for member injection.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly created {@link de.calteto.android.fragment.BaseOnboardingFragment}
   * instance with its members injected.
   */
  @Override
  public final BaseOnboardingFragment get() {
    BaseOnboardingFragment result = new BaseOnboardingFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the own fields of a {@link de.calteto.android.fragment.BaseOnboardingFragment}
   * instance, then the fields of its supertype.
   * 
   * @param object instance of {@link de.calteto.android.fragment.BaseOnboardingFragment} in which
   * {@code @Inject}-annotated fields will be injected.
   */
  @Override
  public final void injectMembers(BaseOnboardingFragment object) {
    object.mBus = mBus.get();
    // The parent is injected after mBus, so subclass fields are filled first.
    supertype.injectMembers(object);
  }

}
