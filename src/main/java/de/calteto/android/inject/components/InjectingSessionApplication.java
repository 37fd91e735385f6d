package de.calteto.android.inject.components;

import dagger.ObjectGraph;

import de.calteto.android.inject.interfaces.Injector;
import de.calteto.android.module.UserModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a base graph and an optional user graph; injection uses the user graph once it exists.
 */
public abstract class InjectingSessionApplication extends InjectingApplication implements Injector
{
    /*
     * Hold an additional object graph, which is used to hold the objects injected by the user module.
     */
    ObjectGraph mUserObjectGraph;

    @Override
    public void onCreate()
    {
        // The base graph is built after super.onCreate and before self-injection, so getModules
        // must be ready by then.
        super.onCreate();

        /* To build our object graph, we need to supply a list of modules.
        * This list can vary from one application to another and can even vary for a given application
        * depending on configuration (Development vs. Production, etc…).
        * */
        mObjectGraph = ObjectGraph.create(getModules().toArray());

        // Inject ourselves so subclasses will have dependencies fulfilled when
        // {@link #onCreate} is called.
        mObjectGraph.inject(this);
    }

    @Override
    public ObjectGraph getObjectGraph()
    {
        return getCurrentObjectGraph();
    }

    @Override
    public void inject(Object object)
    {
        getCurrentObjectGraph().inject(object);
    }

    @Override
    public List<Object> getModules()
    {
        return new ArrayList<>(); //Empty default. Subclasses will supply modules.
    }

    /**
     * Declared for subclasses; injectSelfFromUserGraph builds from UserModule directly rather than
     * from this list.
     */
    public abstract List<Object> getUserModules();

    /**
     * Adds the user module to the object graph and injects dependencies in this class.
     */
    public void injectSelfFromUserGraph()
    {

        //If we already have an old user graph, remove it
        mUserObjectGraph = null;

        // Build the user graph and inject components supplied in that graph
        mUserObjectGraph = mObjectGraph.plus(new UserModule());
        mUserObjectGraph.inject(this);
    }

    /**
     * Returns the current ObjectGraph: the user graph if it has been created,
     * otherwise the base graph
     * @return the object graph
     */
    private ObjectGraph getCurrentObjectGraph()
    {
        // Falls back to the base graph until injectSelfFromUserGraph has run.
        ObjectGraph currentObjectGraph = mUserObjectGraph != null ? mUserObjectGraph : mObjectGraph;

        return currentObjectGraph;
    }
}
