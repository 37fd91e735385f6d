/*
 * Maps each permission type to an identifier string. of returns the first constant whose
 * identifier matches the input ignoring case, or null if none does.
 */
package de.calteto.android.base.models

enum class PermissionType(val identifier: String) {

    SUPPRESS_ADS("suppress_ads"),
    CROSS_DEVICE_SYNC("use_cross_device");

    companion object {
        fun of(identifier: String): PermissionType? {
            for (permission in entries) {
                if (permission.identifier.equals(identifier, true)) {
                    return permission
                }
            }
            return null
        }
    }
}
