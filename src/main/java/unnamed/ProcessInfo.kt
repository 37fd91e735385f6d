package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File

/** Tells the app's main process (named like the application id) from its other processes. */
object ProcessInfo {
    @JvmStatic
    fun isMainProcess(): Boolean = processName() == AppConfig.applicationId

    /** This process's name, read once. */
    @JvmField
    val processName: String? = processName()

    /** The app as ad requests name their client: package/version (Android release). */
    @JvmStatic
    fun getClientInfo(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return context.packageName + "/" + version + " (Android " + Build.VERSION.RELEASE + ")"
    }

    private fun processName(): String? =
        if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            try {
                File("/proc/" + Process.myPid() + "/cmdline").readText().trim { it <= ' ' }
            } catch (e: Exception) {
                null
            }
        }
}
