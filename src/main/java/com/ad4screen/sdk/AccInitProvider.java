/*
 * Content provider used only as a startup hook. Android creates providers before the application's
 * own onCreate, so lifecycle tracking and the A4S instance are set up early; every data operation
 * is an empty stub.
 */
package com.ad4screen.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Auto-init provider.
 * This allow initialization at process start
 */
public final class AccInitProvider extends ContentProvider {
    /**
     * Callbacks are registered before A4S.get, so the tracker is already attached when the
     * instance is created.
     */
    @Override
    public boolean onCreate() {
        // This executes in the UI thread, before the main application starts.
        ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleTracker.callbacks);

        //Init A4S instance
        A4S.get(getContext());

        return true;
    }

    /**
     * The data methods below ignore their arguments and return null or zero, because the provider
     * serves no data.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
