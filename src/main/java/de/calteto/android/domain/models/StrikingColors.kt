/*
 * Pair of colour ints, built directly, from two strings via toColorIntOrDefault, or from two
 * colour resource ids resolved against a Context.
 */
package de.calteto.android.domain.models

import android.content.Context
import androidx.core.content.ContextCompat

data class StrikingColors(
    val first: Int,
    val second: Int
) {

    constructor(first: String, second: String) :
            this(toColorIntOrDefault(first), toColorIntOrDefault(second))

    constructor(context: Context, first: Int, second: Int) :
            this(ContextCompat.getColor(context, first), ContextCompat.getColor(context, second))
}
