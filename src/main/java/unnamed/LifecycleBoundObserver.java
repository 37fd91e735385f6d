/*
 * Observer wrapper tied to a LifecycleOwner that counts as active while the lifecycle is at least
 * STARTED. Once the lifecycle is DESTROYED it removes its data observer from the binder. On
 * removeObserver it detaches itself from the lifecycle.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapperBase implements StateChangeListener {
	public final PlaybackBinder observer;
	public final LifecycleOwner lifecycleOwner;

	public LifecycleBoundObserver(PlaybackBinder binder, LifecycleOwner owner, DataObserver dataObserver) {
		super(binder, dataObserver);
		this.observer = binder;
		this.lifecycleOwner = owner;
	}

	@Override
	public final void removeObserver() {
		this.lifecycleOwner.getLifecycle().removeObserver(this);
	}

	@Override
	public final boolean isOwner(LifecycleOwner owner) {
		return this.lifecycleOwner == owner;
	}

	@Override
	public final boolean isAtLeastStarted() {
		// Relies on enum order, so STARTED and every later state count as started.
		return ((StatefulLifecycle)this.lifecycleOwner.getLifecycle()).state.compareTo(LifecycleState.STARTED) >= 0;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
		LifecycleOwner lifecycleowner = this.lifecycleOwner;
		LifecycleState state = ((StatefulLifecycle)lifecycleowner.getLifecycle()).state;
		if(state == LifecycleState.DESTROYED) {
			this.observer.removeObserver(this.dataObserver);
			return;
		}
		LifecycleState previous = null;
		// Repeats until the state read after setActive equals the state before it, so a state
		// change triggered during setActive is applied too.
		while(previous != state) {
			this.setActive(this.isAtLeastStarted());
			LifecycleState current = ((StatefulLifecycle)lifecycleowner.getLifecycle()).state;
			previous = state;
			state = current;
		}
	}
}
