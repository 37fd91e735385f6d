/*
 * Declares parcelable core fields for decorated items: an id, one logo string per fixed size, and
 * two optional striking colors.
 */
package de.calteto.android.domain.models

import android.os.Parcelable

interface DecoratedItemCoreData : Parcelable {
    val id: String
    val logo44x44: String
    val logo100x100: String
    val logo175x175: String
    val logo300x300: String
    val logo630x630: String
    val logo1200x1200: String
    val logo2160x2160: String
    val strikingColor1: String?
    val strikingColor2: String?
}
