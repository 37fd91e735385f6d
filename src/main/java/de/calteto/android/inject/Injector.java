package de.calteto.android.inject;

import dagger.ObjectGraph;

/**
 * An interface that provides access to an object graph.
 */
public interface Injector {
    /**
     * May return null if the graph has not been built yet.
     */
    ObjectGraph getObjectGraph();
}
