package unnamed

import android.app.Application
import android.os.Build
import android.os.Process
import java.io.File

/** Tells the app's main process (named like the application id) from its other processes. */
object ProcessInfo {
    @JvmStatic
    fun isMainProcess(): Boolean = processName() == AppConfig.applicationId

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
