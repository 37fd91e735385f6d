package unnamed

/**
 * Small icon and accent colour for push notifications. 0 leaves each to the platform default
 * (the application icon, no accent) until the app's own notification drawable is in the resources.
 */
object NotificationDefaults {
    @JvmField
    var icon: Int = 0

    @JvmField
    var accentColor: Int = 0
}
