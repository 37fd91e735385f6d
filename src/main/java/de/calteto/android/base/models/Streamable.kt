/*
 * A stream source with an identifier, an optional name and a list of streams. lastListenedAt is
 * taken from recent and is null when recent is absent.
 */
package de.calteto.android.base.models

import de.calteto.android.base.consts.MediaIdentifier

interface Streamable : DecoratedItem {
    val mediaIdentifier: MediaIdentifier
    val name: String?
    val streams: List<String>
    val recent: RecentUserData?

    val lastListenedAt get() = recent?.lastListenedAt
}
