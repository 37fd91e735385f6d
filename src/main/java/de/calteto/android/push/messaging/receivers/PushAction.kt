package de.calteto.android.push.messaging.receivers

/**
 * What happened to a push that PushNotificationReceiver hands to its category's handler: its
 * notification was opened or shown.
 */
enum class PushAction {
    PUSH_CLICKED,
    PUSH_DISPLAYED
}
