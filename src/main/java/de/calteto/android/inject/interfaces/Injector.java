package de.calteto.android.inject.interfaces;

import dagger.ObjectGraph;

/**
 * Gives access to the object graph and injects objects with dependencies from it.
 */
public interface Injector
{
    ObjectGraph getObjectGraph();

    /**
     * Injects the given object into the ObjectGraph of this application.
     * Once the object is created, the graph will be used to provide
     * objects with annotated dependencies with real implementations.
     *
     * @param object The object to inject into the graph
     */
    void inject(Object object);
}
