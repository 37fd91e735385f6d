/*
 * Dagger injector for TranslatedTagListFragment's fields. The class passes null as its provide key
 * and has no get method, so it only injects instances that were created elsewhere. attach looks up
 * the TranslatedTagLongListProvider binding, the Otto Bus binding and the member injector of
 * BaseTrackingRecyclerViewFragment. injectMembers sets mProvider and mBus and then hands off to
 * the supertype injector for inherited fields. attach must be called before injectMembers.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.TranslatedTagLongListProvider;

import java.util.Set;

public final class TranslatedTagListFragment$$InjectAdapter extends Binding<TranslatedTagListFragment> implements MembersInjector<TranslatedTagListFragment> {
	private Binding<TranslatedTagLongListProvider> mProvider;
	private Binding<Bus> mBus;
	private Binding<BaseTrackingRecyclerViewFragment> supertype;

	public TranslatedTagListFragment$$InjectAdapter() {
		// The null provide key means this binding cannot construct the fragment; it can only
		// inject an existing one.
		super(null, "members/de.calteto.android.fragment.TranslatedTagListFragment", false, TranslatedTagListFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		mProvider = (Binding<TranslatedTagLongListProvider>) linker.requestBinding("de.calteto.android.content.TranslatedTagLongListProvider", TranslatedTagListFragment.class, getClass().getClassLoader());
		mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TranslatedTagListFragment.class, getClass().getClassLoader());
		// The members/ key returns the parent class's field injector, not a provider.
		supertype = (Binding<BaseTrackingRecyclerViewFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingRecyclerViewFragment", TranslatedTagListFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mProvider);
		injectMembersBindings.add(mBus);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(TranslatedTagListFragment object) {
		// The provider and bus are assigned first; the supertype injector then fills inherited
		// fields such as the tracker.
		object.mProvider = mProvider.get();
		object.mBus = mBus.get();
		supertype.injectMembers(object);
	}

}
