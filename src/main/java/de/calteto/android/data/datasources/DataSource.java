/*
 * Base for data sources that keeps the ObjectRules instance passed in by the subclass constructor
 * and gives subclasses its location blurring.
 */
package de.calteto.android.data.datasources;

import jg.ObjectRules;

public abstract class DataSource {

    private static final String TAG = "DataSource";

    private final ObjectRules mObjectRules;

    protected DataSource( ObjectRules memoryCache )
    {
        mObjectRules = memoryCache;
    }

    /**
     * See {@link ObjectRules#blurLocation(double)}
     *
     * @param location to blur
     * @return blurred location
     */
    protected double getBlurredLocation( double location )
    {
        return mObjectRules.blurLocation( location );
    }
}
