/*
 * Contract for acting on a clicked push, given a context and its extras.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;

public interface PushMessageHandler {

    void handle(Context con, Bundle extras);

}
