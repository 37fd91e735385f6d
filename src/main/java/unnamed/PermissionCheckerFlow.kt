/*
 * Acts as a flow collector whose behaviour is set by mode: with mode 0 each emitted value is an
 * Activity whose permissions are checked one by one through source, and with any other mode each
 * value is a permission/result pair passed to every listener of source.
 */
package unnamed

import android.app.Activity
import com.urbanairship.permission.PermissionsActivity
import kotlinx.coroutines.flow.FlowCollector

class PermissionCheckerFlow(val source: PermissionSource, val mode: Byte) : FlowCollector<Any?> {

    // Nothing is checked while the permission prompt activity itself is shown
    suspend fun checkPermissions(activity: Activity) {
        if (activity.javaClass == PermissionsActivity::class.java) {
            return
        }
        for (permission in source.permissions()) {
            source.checkPermission(permission)
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0.toByte() -> checkPermissions(value as Activity)
            else -> {
                // A value that is not a Pair throws ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val (permission, result) = value as Pair<PermissionItem, PermissionResult>
                for (callback in source.listeners) {
                    callback.committedValues(permission.permission, result)
                }
            }
        }
    }
}
