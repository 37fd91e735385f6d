/*
 * A custom button that stacks a primary text above an optional secondary text, vertically and
 * centred. Callers fill both texts through setTexts, which hides the secondary line when there is
 * nothing to show.
 */
package de.calteto.android.appbase.ui.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import viewutils.ViewUtils

import databinding.ButtonMultilineBinding

class RadioNetButtonMultiline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle)  {

    /**
     * Inflating with this view as the parent puts the layout's text views directly inside this
     * LinearLayout.
     */
    private val binding: ButtonMultilineBinding = ButtonMultilineBinding.inflate(LayoutInflater.from(context), this)

    init {
        isSelected = true
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setTexts(text1: CharSequence, text2: CharSequence? = null) {
        binding.primaryText.text = text1

        // Null, empty or whitespace-only text, such as "  ", hides the secondary line with GONE so
        // it takes up no space.
        if (text2.isNullOrBlank()) {
            ViewUtils.setVisibility(binding.secondaryText, View.GONE)
        } else {
            ViewUtils.setVisibility(binding.secondaryText, View.VISIBLE)
            binding.secondaryText.text = text2
        }
    }
}
