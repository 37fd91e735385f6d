package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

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

    /**
     * An ObservableData that holds the mapped value of each value of the source (on the main
     * thread, like androidx Transformations.map).
     */
    public static <X, Y> ObservableData<Y> map(LiveData<X> source, Function1<? super X, ? extends Y> mapping) {
        ObservableData<Y> result = new ObservableData<>();
        result.addSource(source, value -> result.setValue(mapping.invoke(value)));
        return result;
    }
}
