package de.calteto.android.base.models

import unnamed.Timestamp2

/**
 * Recently played entry keyed by uuid, ordered by when it was last listened to.
 */
interface RecentUserData : UserData {
    val uuid: String
    val lastListenedAt: Timestamp2
}
