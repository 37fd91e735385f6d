/*
 * User data carrying an optional uuid and its last-listened time.
 */
package de.calteto.android.base.models

import kotlin.time.Instant

interface RecentUserData : UserData {
    val uuid: String?
    val lastListenedAt: Instant
}
