/*
 * Contract for identifiable items offering streams and an optional media identifier.
 */
package de.calteto.android.domain.models

import de.calteto.android.domain.consts.MediaIdentifier

interface Streamable : Identifiable<String> {
    val streams: List<Stream>
    val mediaIdentifier: MediaIdentifier?
    val startedTime: Long?
}
