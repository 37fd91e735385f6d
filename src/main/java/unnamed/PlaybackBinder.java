package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable value holder (androidx MutableLiveData) under the name the app's code uses.
 */
public class PlaybackBinder<T> extends MutableLiveData<T> {
    public PlaybackBinder() {
        super();
    }

    public PlaybackBinder(T value) {
        super(value);
    }
}
