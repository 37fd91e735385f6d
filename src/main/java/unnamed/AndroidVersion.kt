package unnamed

import android.os.Build

/** Whether TypedArray closes itself (AutoCloseable, from API 31), so the views may use it in a try-with-resources. */
object AndroidVersion {
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= 31
}
