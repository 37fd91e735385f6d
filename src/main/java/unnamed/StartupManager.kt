package unnamed

import android.content.Context

/**
 * The start-up manager that AppApplication.onCreate takes from the component
 * (startupManagerProvider) and keeps for the life of the process, over the [StartupRepository].
 * Nothing in the sources reads a member of it.
 */
class StartupManager(val context: Context, val repository: StartupRepository)
