/*
 * Contract for one tracked event: handle takes the event's input and may fail while building JSON.
 */
package de.calteto.android.push.tracking.handlers;

import org.json.JSONException;

public interface CustomEventHandler<T> {
    void handle(T param) throws JSONException;
}
