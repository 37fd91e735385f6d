package unnamed

import android.content.Context

/**
 * The start-up repository that AppApplication.onCreate takes from the component
 * (startupRepositoryProvider) and keeps for the life of the process. Nothing in the sources reads
 * a member of it; it holds what it is built from.
 */
class StartupRepository(val context: Context, val preferences: AppSettings)
