/*
 * Declares status and loaded-content callbacks, plus one shared EMPTY_CALLBACK constant.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback2 {

    void onStatusChanged(StatusEvent status);

    void onContentLoaded(ContentItem item, ArrayList list);

    NoOpCallback EMPTY_CALLBACK = new NoOpCallback((byte) 13);
}
