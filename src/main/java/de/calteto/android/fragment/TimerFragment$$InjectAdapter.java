/*
 * Dagger binding that creates TimerFragment instances and fills their injected fields. attach
 * looks up the SleepTimerProvider binding and the member injector of BaseTrackingFragment through
 * the linker. getDependencies reports both of these as members-injection dependencies. get builds
 * a new fragment and injects it. attach must run before get or injectMembers, because both read
 * the bindings it assigns.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SleepTimerProvider;

import java.util.Set;

import javax.inject.Provider;

public final class TimerFragment$$InjectAdapter extends Binding<TimerFragment> implements MembersInjector<TimerFragment>, Provider<TimerFragment> {
	private Binding<SleepTimerProvider> mSleepTimerProvider;
	private Binding<BaseTrackingFragment> supertype;

	public TimerFragment$$InjectAdapter() {
		// The arguments are the provide key, the members key, the singleton flag and the requiring
		// class; because the flag is false, each get call makes a new fragment.
		super("de.calteto.android.fragment.TimerFragment", "members/de.calteto.android.fragment.TimerFragment", false, TimerFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		mSleepTimerProvider = (Binding<SleepTimerProvider>) linker.requestBinding("de.calteto.android.content.SleepTimerProvider", TimerFragment.class, getClass().getClassLoader());
		// The members/ key asks for the parent class's field injector rather than a provider of
		// BaseTrackingFragment.
		supertype = (Binding<BaseTrackingFragment>) linker.requestBinding("members/de.calteto.android.fragment.BaseTrackingFragment", TimerFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(mSleepTimerProvider);
		injectMembersBindings.add(supertype);
	}

	@Override
	public TimerFragment get() {
		TimerFragment result = new TimerFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(TimerFragment object) {
		// Sets this class's own field first, then lets the supertype fill the inherited fields.
		object.mSleepTimerProvider = mSleepTimerProvider.get();
		supertype.injectMembers(object);
	}

}
