/*
 * One action object serving several callback interfaces, with payload's type set by the use: a
 * Context for saving a preference, a Bundle or IBinder for replacing a session's media items, a
 * PlayerCommand for controller clients, or a TimelineSnapshot for timeline listeners. Each method
 * casts payload to the type it expects, so an instance must be used only through the method
 * matching what it was built with; otherwise a ClassCastException is thrown. flag carries the
 * single boolean each use needs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.MediaItem;

import java.util.List;

public final class MediaSessionAction implements ResultCallback, ResultSource, Consumer2, Dispatchable {
    public final byte kind;
    public final Object payload;
    public final boolean flag;

    /**
     * kind picks the dispatchSession branch: 1 reads payload as one Bundle, any other value as an
     * IBinder holding a list of Bundles.
     */
    public MediaSessionAction(Object obj, boolean z, byte b) {
        this.kind = b;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public void onSuccess(Object obj) {
        Context context = (Context) this.payload;
        Void result = (Void) obj;
        // The Void result is ignored; only flag is stored, under "proxy_retention".
        SharedPreferences.Editor editor = PreferenceUtils.getPreferences(context).edit();
        editor.putBoolean("proxy_retention", flag);
        editor.apply();
    }

    @Override
    public Object dispatchSession(SessionImpl sessionImpl, ControllerInfo controllerInfo, int i) {
        // Long.MIN_VALUE + 1; it is passed on unchanged whenever flag is set.
        long positionMs = -9223372036854775807L;
        int startIndex = -1;
        switch (this.kind) {
            case 1: {
                Bundle bundle = (Bundle) this.payload;
                MediaItem item;
                try {
                    item = MediaItem.b(controllerInfo.version, bundle);
                } catch (RuntimeException e) {
                    CountHelper.logWarning(e, "MediaSessionStub", "Ignoring malformed Bundle for MediaItem");
                    return FutureUtils.failedFuture(e);
                }
                ItemListImpl items = ItemList.of(item);
                int index;
                // With flag set the start index is -1 and the position stays at its initial value;
                // otherwise the player's current index and position are read and passed on.
                if (flag) {
                    index = -1;
                } else {
                    // checkThread precedes every player read, in both branches.
                    sessionImpl.checkThread();
                    index = sessionImpl.player.getCurrentIndex();
                }
                if (!flag) {
                    sessionImpl.checkThread();
                    positionMs = sessionImpl.player.getCurrentPosition();
                }
                return sessionImpl.setMediaItems(controllerInfo, items, index, positionMs);
            }
            default: {
                IBinder iBinder = (IBinder) this.payload;
                ItemListImpl items;
                try {
                    // One bad Bundle anywhere in the list fails the whole call, so no partial list
                    // is applied.
                    List bundles = BinderUtils.getList(iBinder);
                    ArgsBuilder argsBuilder = ItemList.builder();
                    for (int j = 0; j < bundles.size(); j++) {
                        Bundle bundle2 = (Bundle) bundles.get(j);
                        // A null entry throws NullPointerException here, which the catch also
                        // turns into a failed future.
                        bundle2.getClass();
                        argsBuilder.append(MediaItem.b(controllerInfo.version, bundle2));
                    }
                    items = argsBuilder.build();
                } catch (RuntimeException e2) {
                    CountHelper.logWarning(e2, "MediaSessionStub", "Ignoring malformed Bundle for MediaItem");
                    return FutureUtils.failedFuture(e2);
                }
                if (!flag) {
                    sessionImpl.checkThread();
                    startIndex = sessionImpl.player.getCurrentIndex();
                }
                if (!flag) {
                    sessionImpl.checkThread();
                    positionMs = sessionImpl.player.getCurrentPosition();
                }
                return sessionImpl.setMediaItems(controllerInfo, items, startIndex, positionMs);
            }
        }
    }

    /**
     * Builds the timeline form with kind 0; any nonzero i sets flag.
     */
    public MediaSessionAction(TimelineSnapshot timelineSnapshot, int i) {
        this.kind = (byte) 0;
        this.payload = timelineSnapshot;
        this.flag = i != 0;
    }

    @Override
    public void accept(Object obj) {
        PlayerCommand command = (PlayerCommand) this.payload;
        boolean flag = this.flag;
        ((ControllerClient) obj).handle(command, flag);
    }

    @Override
    public void invoke(Object obj) {
        // flag goes back out as 1 or 0; e.g. i = 5 in the constructor arrives here as 1.
        TimelineSnapshot timelineSnapshot = (TimelineSnapshot) this.payload;
        ((PlayerListener) obj).onTimelineChanged(timelineSnapshot.timeline, flag ? 1 : 0);
    }
}
