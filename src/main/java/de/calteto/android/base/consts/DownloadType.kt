/*
 * Download is automatic or manual; the lowercase id is its tracking name.
 */
package de.calteto.android.base.consts

import unnamed.ScreenTrackable2

enum class DownloadType(private val id: String): ScreenTrackable2 {
    AUTO("auto"),
    MANUAL("manual");

    override val trackingName: String
        get() = id
}
