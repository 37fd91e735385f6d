package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observes a repository result under a name for the log and hands each value to the callback.
 * Unless it keeps observing, it stops once the result is settled: any value but null and
 * ConfigLoading (a deep link opens what it names once).
 */
public final class ResultObserver implements Function1<Object, Unit> {
    public final String name;
    public final Function1 callback;
    public final boolean keepObserving;
    public final LiveData<?> source;
    public final LifecycleOwner owner;

    public ResultObserver(String name, Function1 callback, boolean keepObserving, LiveData<?> source, LifecycleOwner owner) {
        this.name = name;
        this.callback = callback;
        this.keepObserving = keepObserving;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object value) {
        Log2.logger.debug("%s received: %s", name, value);
        if (!keepObserving && value != null && value != ConfigLoading.INSTANCE) {
            source.removeObservers(owner);
        }
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
