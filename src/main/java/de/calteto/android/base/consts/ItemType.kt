/*
 * Lets item kinds be tracked by requiring a tracking name.
 */
package de.calteto.android.base.consts

import unnamed.ScreenTrackable2

interface ItemType : ScreenTrackable2 {
    override val trackingName: String
}
