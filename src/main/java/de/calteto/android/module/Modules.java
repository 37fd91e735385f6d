package de.calteto.android.module;

import android.app.Activity;

import de.calteto.android.RadioDeApplication;

/**
 * A manifest of Modules which are used by App, Activities
 * and the User.
 */

public class Modules {

    /**
     * Each call makes a new AppModule, and with it a new set of singletons for any graph built
     * from it.
     */
    public static Object[] appList(RadioDeApplication app) {
        return new Object[] { new AppModule(app) };
    }


    /**
     * Each activity gets its own module instance, so bindings built from it are tied to that
     * activity.
     */
    public static Object[] activityList(Activity activity) {
        return new Object[] { new ActivityModule(activity) };
    }


    public static Object[] userList() {
        return new Object[] { new UserModule() };
    }


    private Modules() {
        // No instances.
    }
}
