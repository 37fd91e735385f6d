/*
 * Holds nullable lists of podcast category and language strings.
 */
package de.calteto.android.base.data.entities.firebase

data class RemotePodcastTagShortList @JvmOverloads constructor(
        val categories: List<String>?,
        val languages: List<String>?
)
