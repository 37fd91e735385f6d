package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * The app's LiveData that can follow other LiveData sources (androidx MediatorLiveData): the
 * repositories hand their results out as ObservableData, and the map/distinct helpers fill one
 * from a source.
 */
public class ObservableData<T> extends MediatorLiveData<T> {

    /**
     * The shrunk build passes a variant byte to every instance; all variants start without a
     * value.
     */
    public ObservableData(byte variant) {
        super();
    }

    public ObservableData() {
        super();
    }

    public final T currentValue() {
        return getValue();
    }

    /**
     * Sets the value on the main thread, as the mapping helpers do for each source emission.
     */
    public final void putValue(T value) {
        setValue(value);
    }
}
