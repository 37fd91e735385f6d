package de.calteto.android.base.models

import de.calteto.android.base.consts.MediaIdentifier

interface Streamable : DecoratedItem {
    override val mediaIdentifier: MediaIdentifier
    val name: String
    override val streams: List<String>
    override val recent: RecentUserData?

    override fun getLastListenedAt() = recent?.lastListenedAt
}
