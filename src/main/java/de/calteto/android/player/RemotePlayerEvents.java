/*
 * Declares callbacks for play, pause, stop, next and previous commands.
 */
package de.calteto.android.player;

public interface RemotePlayerEvents {
	public abstract void onPlay();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onNext();

	public abstract void onPrevious();
}
