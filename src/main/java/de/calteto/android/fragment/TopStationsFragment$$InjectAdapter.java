/*
 * Dagger binding that creates TopStationsFragment instances and injects them. attach looks up the
 * TopStationsProvider binding and the member injector of StationListFragment. getDependencies
 * lists both of these for members injection. get constructs a fragment and runs injectMembers on
 * it, which sets mProvider and then hands off to the StationListFragment injector. attach must run
 * before either of these methods is used.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.TopStationsProvider;

import java.util.Set;

import javax.inject.Provider;

public final class TopStationsFragment$$InjectAdapter extends Binding<TopStationsFragment> implements MembersInjector<TopStationsFragment>, Provider<TopStationsFragment> {
	private Binding<TopStationsProvider> mProvider;
	private Binding<StationListFragment> supertype;

	public TopStationsFragment$$InjectAdapter() {
		// The singleton flag is false, so each get returns a new fragment.
		super("de.calteto.android.fragment.TopStationsFragment", "members/de.calteto.android.fragment.TopStationsFragment", false, TopStationsFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		mProvider = (Binding<TopStationsProvider>) linker.requestBinding("de.calteto.android.content.TopStationsProvider", TopStationsFragment.class, getClass().getClassLoader());
		// The members/ key returns the parent class's field injector, which is used to fill
		// inherited fields.
		supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", TopStationsFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mProvider);
		injectMembersBindings.add(supertype);
	}

	@Override
	public TopStationsFragment get() {
		TopStationsFragment result = new TopStationsFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(TopStationsFragment object) {
		// The own field is set first; the StationListFragment injector then fills the inherited
		// fields.
		object.mProvider = mProvider.get();
		supertype.injectMembers(object);
	}

}
