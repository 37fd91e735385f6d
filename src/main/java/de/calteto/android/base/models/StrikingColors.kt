/*
 * A pair of packed ARGB color ints, where the second is optional, built from color strings or
 * color resources. Both public constructors delegate to the internal Int constructor.
 */
package de.calteto.android.base.models

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting

data class StrikingColors @VisibleForTesting internal constructor(
    @ColorInt val first: Int,
    @ColorInt val second: Int?
) {
    constructor(first: String?, second: String?) : this(
        parseColorOrDefault(first),
        parseColorOrDefault(second)
    )

    constructor(context: Context, @ColorRes first: Int, @ColorRes second: Int? = null) : this(
        context.getColor(first),
        second?.run { context.getColor(this) }
    )

    companion object {
        private const val DEFAULT_COLOR = 0xffbfbfbf.toInt()

        // Returns DEFAULT_COLOR for null and for any string that Color.parseColor rejects. Because
        // of this the string constructor never yields a null second color, while the resource
        // constructor does when second is null.
        private fun parseColorOrDefault(color: String?): Int {
            if (color == null) return DEFAULT_COLOR
            try {
                return Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                return DEFAULT_COLOR
            } catch (e: IndexOutOfBoundsException) {
                return DEFAULT_COLOR
            }
        }
    }
}
