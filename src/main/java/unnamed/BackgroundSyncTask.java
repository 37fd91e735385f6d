/*
 * A two-argument coroutine lambda whose mode byte picks one of three bodies, all bound to one
 * AppApplication. On each call, invoke casts the value for that mode and asks create for a fresh
 * instance carrying it as argument. It then runs that instance's invokeSuspend. Only mode 1 does
 * work here: it hands a non-null list to the favorite stations repository by launching a coroutine
 * on the repository's scope. Modes 0 and 2 return Unit at once.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.MediaItem;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.PermissionType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BackgroundSyncTask extends ArityLambda implements Function2 {
    /**
     * 0 and 1 select their own bodies and any other value selects the third; create copies this
     * choice into every instance it builds.
     */
    public final byte mode;
    public final AppApplication application;

    /**
     * Never set by the constructor, only by create on the new instance, so invokeSuspend must run
     * on an instance that create returned.
     */
    public Object argument;

    public BackgroundSyncTask(AppApplication appApplication, Continuation continuation, byte mode) {
        // Arity 2 matches invoke, which takes the value plus the continuation.
        super(2, continuation);
        this.mode = mode;
        this.application = appApplication;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppApplication appApplication = this.application;
        switch (this.mode) {
            case 0:
                BackgroundSyncTask errorTask = new BackgroundSyncTask(appApplication, continuation, (byte) 0);
                errorTask.argument = value;
                return errorTask;
            case 1:
                BackgroundSyncTask playablesTask = new BackgroundSyncTask(appApplication, continuation, (byte) 1);
                playablesTask.argument = value;
                return playablesTask;
            default:
                BackgroundSyncTask sessionTask = new BackgroundSyncTask(appApplication, continuation, (byte) 2);
                sessionTask.argument = value;
                return sessionTask;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuationValue) {
        Continuation continuation = (Continuation) continuationValue;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                PlaybackErrorData playbackErrorData = (PlaybackErrorData) value;
                BackgroundSyncTask errorTask = (BackgroundSyncTask) create(playbackErrorData, continuation);
                errorTask.invokeSuspend(unit);
                return unit;
            case 1:
                BackgroundSyncTask playablesTask = (BackgroundSyncTask) create((List) value, continuation);
                playablesTask.invokeSuspend(unit);
                return unit;
            default:
                Session session = (Session) value;
                BackgroundSyncTask sessionTask = (BackgroundSyncTask) create(session, continuation);
                sessionTask.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.mode;
        Unit unit = Unit.INSTANCE;
        AppApplication appApplication = this.application;
        Object input = this.argument;
        switch (variant) {
            case 0:
                // Mode 0 (reporting a playback error as a notification or in the player activity) moved to
                // PlaybackErrorReporter.report, which AppInitCoroutine variant 1 calls for each error event.
                return unit;
            case 1:
                List list = (List) input;
                // Runs on the resume result before the list is touched, so a failure there
                // surfaces first.
                ResultUtils.getOrThrow(result);
                // A null list does nothing; an empty but non-null list is still passed on.
                if (list != null) {
                    Provider provider = appApplication.playableDomain;
                    // If playableDomain was never set, throwUninitialized is called, and the throw
                    // null after it ends the branch with a NullPointerException even if that call
                    // returns.
                    if (provider == null) {
                        PayloadUtils.throwUninitialized("playableDomain");
                        throw null;
                    }
                    FavoriteStationsRepository favoriteStationsRepository = (FavoriteStationsRepository) provider.get();
                    favoriteStationsRepository.getClass();
                    // The work runs on the repository's own scope, so this body returns Unit
                    // without waiting for it; byte 28 picks the ActionCoroutine2 variant that
                    // receives the list.
                    CoroutineLauncher.launch(favoriteStationsRepository.scope, null, null, new ActionCoroutine2(favoriteStationsRepository, list, null, (byte) 28), 3);
                }
                return unit;
            default:
                // Mode 2 (starting or stopping the sync monitors on a user state) moved to
                // AppInitCoroutine.syncMonitorsFor.
                return unit;
        }
    }
}
