/*
 * Sets up a two-state subscribe toggle on StatefulButton whose off and on icons are fixed
 * drawables. No loading icon or progress is configured, and both providers ignore the state they
 * receive.
 */
package de.calteto.android.appbase.ui.views

import android.content.Context
import android.util.AttributeSet

import res.Drawables

class SubscribeButton(context: Context, attrs: AttributeSet?) : StatefulButton(
    context,
    attrs,
    StatefulButtonConfig(
        offIcon = { getSubscribeIconOff(it) },
        onIcon = { getSubscribeIconOn(it) })
) {
    companion object {
        private fun getSubscribeIconOff(state: ButtonState): Int {
            return Drawables.subscribeOff
        }

        private fun getSubscribeIconOn(state: ButtonState): Int {
            return Drawables.subscribeOn
        }
    }
}
