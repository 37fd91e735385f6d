/*
 * A list type with static counting helpers over Rx predicates; a null collection counts as empty.
 */
package de.calteto.player.util;

import java.util.ArrayList;
import java.util.Collection;

import rx.functions.Func1;

/**
 * A list helper with the queries that its callers use (any).
 */
public class Linq<T> extends ArrayList<T> {

    public Linq() {
    }

    public Linq(final Collection<? extends T> items) {
        super(items);
    }

    public static <T> boolean any(final Collection<T> items, final Func1<T, Boolean> predicate) {
        // Counts every match before comparing, so the predicate runs on all items even after the
        // first hit.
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
}
