/*
 * Three content kinds, each tracked under its lowercased enum name.
 */
package de.calteto.android.domain.consts

import java.util.Locale

import tracking.Trackable

enum class ItemType : Trackable {
    STATION, PODCAST, EPISODE;

    override val trackingName: String
        get() = name.lowercase(Locale.getDefault())
}
