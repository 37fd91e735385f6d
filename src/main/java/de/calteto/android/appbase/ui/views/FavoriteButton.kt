/*
 * Sets up a two-state favorite toggle on StatefulButton whose off and on icons are fixed
 * drawables. No loading icon or progress is configured, and both providers ignore the state they
 * receive.
 */
package de.calteto.android.appbase.ui.views

import android.content.Context
import android.util.AttributeSet

import res.Drawables

class FavoriteButton(context: Context, attrs: AttributeSet?) : StatefulButton(
    context,
    attrs,
    StatefulButtonConfig(
        offIcon = { getFavoriteIconOff(it) },
        onIcon = { getFavoriteIconOn(it) })
) {
    companion object {
        private fun getFavoriteIconOff(state: ButtonState): Int {
            return Drawables.favoriteOff
        }

        private fun getFavoriteIconOn(state: ButtonState): Int {
            return Drawables.favoriteOn
        }
    }
}
