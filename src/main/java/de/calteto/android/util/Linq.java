/*
 * Extends ArrayList with queries taking Rx functions. The static forms accept any collection and
 * treat a null one as empty, except take; the instance filter and take pass this list to them.
 * Each query that yields a list builds a new Linq, so chaining never changes the source.
 */
package de.calteto.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A list with the query methods that its callers chain: filter, map, take, reduce.
 */
public class Linq<T> extends ArrayList<T> {

    public Linq() {
    }

    public Linq(final Collection<? extends T> items) {
        super(items);
    }

    public static <T> boolean any(final Collection<T> items, final Func1<T, Boolean> predicate) {
        // Counts all matches first, so the predicate runs on every item even after a hit.
        return count(items, predicate) > 0;
    }

    public static <T> int count(final Collection<T> items, final Func1<T, Boolean> predicate) {
        int count = 0;
        if (items != null) {
            for (T item : items) {
                if (predicate.call(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static <T> Linq<T> filter(final Collection<T> items, final Func1<T, Boolean> predicate) {
        final Linq<T> result = new Linq<>();
        if (items != null) {
            for (T item : items) {
                if (predicate.call(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T, R> Linq<R> map(final Collection<T> items, final Func1<T, R> mapper) {
        final Linq<R> result = new Linq<>();
        if (items != null) {
            for (T item : items) {
                result.add(mapper.call(item));
            }
        }
        return result;
    }

    public static <T> Linq<T> take(final List<T> items, final int count) {
        // The slice is copied into a new Linq; a count above the size is clamped, e.g. take 5 of 3
        // items gives 3, while a negative count throws.
        return new Linq<>(items.subList(0, Math.min(count, items.size())));
    }

    public Linq<T> filter(final Func1<T, Boolean> predicate) {
        return filter(this, predicate);
    }

    public Linq<T> take(final int count) {
        return take(this, count);
    }

    /** The given items first, then this list's. */
    public Linq<T> reverseConcat(final Collection<? extends T> items) {
        // A null items collection throws NullPointerException from the copy constructor.
        final Linq<T> result = new Linq<>(items);
        result.addAll(this);
        return result;
    }

    /** Folds the items from the first on; an empty list throws IllegalArgumentException. */
    public T reduce(final Func2<T, T, T> accumulator) {
        if (isEmpty()) {
            throw new IllegalArgumentException("reduce of an empty list");
        }
        T result = get(0);
        for (int i = 1; i < size(); i++) {
            // Folds left: for [1, 2, 3] with addition it computes (1 + 2) + 3 = 6; a single item
            // is returned as is.
            result = accumulator.call(result, get(i));
        }
        return result;
    }
}
