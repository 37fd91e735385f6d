package de.calteto.android.util.log;

import timber.log.Timber;

/**
 * Tree that logs nothing at all
 */
public class NoLogTree extends Timber.Tree {

    /**
     * Every priority, message and throwable is discarded.
     */
    @Override
    protected void log(int priority,
                       String tag,
                       String message,
                       Throwable t) {
        // log nothing
    }
}
