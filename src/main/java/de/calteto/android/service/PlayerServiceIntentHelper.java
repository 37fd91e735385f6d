/*
 * Builds explicit Intents aimed at PlayerService, each tagged with an action string that tells the
 * service which command to run. The pause-or-resume, stop and resume builders copy the caller's
 * extras only when a Bundle is given, so callers may pass null. The next and previous builders
 * copy the Bundle without that check. The remote-control builder takes no Bundle and instead puts
 * the station name, now-playing text and logo under fixed keys. Each method only creates the
 * Intent; sending it is up to the caller.
 */
package de.calteto.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

// Util class to create player service related intents
public final class PlayerServiceIntentHelper
{
    public static Intent createPauseOrResumeIntent(Context ctx, Bundle extras)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        // A null Bundle means the Intent carries only its action.
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        intent.setAction("de.calteto.android.service.action.PAUSE_OR_RESUME");
        return intent;
    }

    public static Intent createStopIntent(Context ctx, Bundle extras)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        intent.setAction("de.calteto.android.service.action.STOP");
        return intent;
    }

    public static Intent createResumeIntent(Context ctx, Bundle extras)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        intent.setAction("de.calteto.android.service.action.RESUME");
        return intent;
    }

    public static Intent createNextIntent(Context ctx, Bundle extras)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        // The action is set before the extras are copied; the order has no effect on the resulting
        // Intent.
        intent.setAction("de.calteto.android.service.action.NEXT");
        intent.putExtras(extras);
        return intent;
    }

    public static Intent createPreviousIntent(Context ctx, Bundle extras)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        intent.setAction("de.calteto.android.service.action.PREVIOUS");
        intent.putExtras(extras);
        return intent;
    }

    public static Intent createChangeRemoteControlerMetadataIntent(Context ctx,
                                                                   String stationName,
                                                                   String metadataNowPlaying,
                                                                   String stationLogo)
    {
        Intent intent = new Intent(ctx, PlayerService.class);
        // Name, now-playing text and logo are put under fixed keys; any of them may be null and is
        // then stored as a null extra.
        intent.setAction("de.calteto.android.service.action.CHANGE_REMOTE_CONTROLER_METADATA");
        intent.putExtra("de.calteto.android.service.extra.STATION_NAME", stationName);
        // The key string is matched literally by whatever reads it, so it must stay spelled
        // exactly as written.
        intent.putExtra("de.calteto.android.service.extra.MEDATATA_NOW_PLAYING", metadataNowPlaying);
        intent.putExtra("de.calteto.android.service.extra.STATION_LOGO", stationLogo);
        return intent;
    }
}
