/*
 * Wraps CastContext.getSharedInstance so that a RuntimeException from the Cast framework yields
 * null instead of propagating. Each call logs the outcome and records an Answers custom event
 * "Cast Hack" whose Status is "working" or "not working". Callers must handle a null context.
 */
package de.calteto.player.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.cast.framework.CastContext;

import timber.log.Timber;

/**
 * This class is a workaround to crashes on Google Cast,
 * see: @see <a href="https://issuetracker.google.com/issues/65359941">https://issuetracker.google.com/issues/65359941</a>
 */
public class CastUtils
{

    private static final String TAG = "CastUtils";

    private CastUtils()
    {
        // Throwing here also blocks instantiation through reflection, since the only constructor
        // always fails.
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static CastContext getCastContext(@NonNull Context applicationContext)
    {
        CastContext castContext;

        try
        {
            castContext = CastContext.getSharedInstance(applicationContext);
        }
        catch (RuntimeException runtimeException)
        {
            Timber.tag(TAG).e(runtimeException, "RuntimeException related to https://issuetracker.google.com/issues/65359941");
            Timber.tag(TAG).d("getCastContext()->null");
            Answers.getInstance().logCustom(new CustomEvent("Cast Hack")
                    .putCustomAttribute("Status", "not working"));

            // Null marks Cast as unavailable for this call only; nothing is cached, so the next
            // call tries getSharedInstance again.
            return null;
        }

        Timber.tag(TAG).d("getCastContext()->" + castContext);
        Answers.getInstance().logCustom(new CustomEvent("Cast Hack")
                .putCustomAttribute("Status", "working"));

        return castContext;
    }
}
