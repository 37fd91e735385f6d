package de.peltezo.lib;

import android.app.Activity;
import android.content.Context;

import de.peltezo.lib.model.tasks.LocalSavedRequestTask;
import de.peltezo.lib.model.tasks.MemberInvitationTask;
import de.peltezo.lib.services.PeltezoServiceImpl;
import de.peltezo.lib.utils.DataStorage;
import de.peltezo.lib.utils.DataValidator;
import de.peltezo.lib.utils.IRLogger;

public class IRLSession
{
    private static final String TAG = IRLSession.class.getCanonicalName();

    /**
     * Holds the Activity passed to initIRLSession, not the application context; it stays null
     * until init succeeds and is reset to null by terminateSession.
     */
    public static Context mContext;
    private IRLSession(){}

    /**
     * set app identifier
     * @param activity Application context
     * @param applicationIdentifier Application identifier
     */
    public static void initIRLSession(Activity activity, String applicationIdentifier, boolean debug)
    {
        // Null arguments throw here, before the try block, so they reach the caller instead of
        // being logged and swallowed.
        if(activity == null)
            throw new IllegalArgumentException("Activity must not be null.");

        if(applicationIdentifier == null)
            throw new IllegalArgumentException("ApplicationIdentifier must not be null.");

        try
        {
            DebugMode debugMode = debug ? DebugMode.ON : DebugMode.OFF;
            // The logger mode is set first so the debug messages below already follow the
            // requested mode.
            IRLogger.mode = debugMode;

            IRLogger.logDebugMessage(TAG, "IRLSession Version Number: 1.3.2");
            IRLogger.logDebugMessage(TAG, "run initIRLSession");

            mContext = activity;

            IRLogger.logDebugMessage(TAG, "save app identifier: " + applicationIdentifier);
            // Any failure while storing the identifier is only logged; the caller gets no signal
            // that init failed.
            DataStorage.setValue(mContext, "appIdentifier", applicationIdentifier);
        } catch (Exception e) {
            IRLogger.logErrorMessage(TAG, e.getMessage());
        }
    }

    /**
     * set app identifier
     * @param activity Application context
     * @param applicationIdentifier Application identifier
     */
    public static void initIRLSession(Activity activity, String applicationIdentifier)
    {
        initIRLSession(activity, applicationIdentifier, false);
    }

    /**
     * This method starts the measurement and returns true if it was started successfully.
     *
     * @return Returns true if the session started successfully. False if not.
     */
    public static boolean startSession()
    {

        boolean result = true;

        // Without a prior initIRLSession call, or after terminateSession, no session can start.
        if(mContext == null)
        {
            IRLogger.logDebugMessage(TAG, "Missing ApplicationContext.");
            return false;
        }

        try
        {
            IRLogger.logDebugMessage(TAG, "start Session");

            // Stored requests are handed to their task before the lock check, so they are
            // processed even when the user is locked.
            new LocalSavedRequestTask().execute(mContext);

            // Don't start session if user is currently locked.
            if(DataValidator.isUserCurrentlyLocked(mContext))
                return false;

            // The invitation task runs only for an unlocked user.
            new MemberInvitationTask(mContext, new PeltezoServiceImpl(mContext)).execute();
        }
        catch (Exception e)
        {
            IRLogger.logErrorMessage(TAG, e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * This method terminate the measurement and returns true if it was terminated successfully.
     *
     * @return Returns true if the session terminated successfully. False if not.
     */
    public static boolean terminateSession()
    {
        IRLogger.logDebugMessage(TAG, "terminating Session");

        try
        {
            // A failure while clearing storage is logged, and the method still reports success.
            clearSession();
        } catch (Exception e) {
            IRLogger.logInfoMessage(TAG, "DataStorage couldn't be cleared");
        }

        IRLogger.logDebugMessage(TAG, "Session terminated");

        return true;
    }

    private static void clearSession()
    {
        // The context is nulled even when clearing fails, so startSession returns false until init
        // is called again.
        if(mContext != null)
            DataStorage.clearData(mContext);

        mContext = null;
    }
}
