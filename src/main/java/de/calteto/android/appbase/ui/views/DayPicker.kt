/*
 * Shows a row of toggleable weekday letters under an optional title, and reports each toggle to a
 * listener. Construction inflates the layout into this frame and applies the styled title. It then
 * fills the days container with one view per weekday, in the order
 * TimeFormatter.getOrderedWeekdays returns them. A tap flips a view's selected flag and sends the
 * new state, with its calendar day, to listener. setSelectedDays restores the selection from
 * outside without notifying anyone.
 */
package de.calteto.android.appbase.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Objects

import listeners.DaySelectionListener

import res.Dimens
import res.Drawables
import res.Ids
import res.Layouts
import res.Styleables
import res.Styles

import utils.AttributeUtils
import utils.TimeFormatter

class DayPicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Stays null until a caller sets it; while it is null, taps still toggle selection but no
     * event is sent.
     */
    var listener: DaySelectionListener? = null

    private val daysContainer: ViewGroup

    init {
        val view = LayoutInflater.from(context).inflate(Layouts.dayPicker, this, true)

        applyAttributes(context, attrs, view)

        // Must be assigned before populateWeekdays runs, because that call adds every day view to
        // this container.
        daysContainer = view.findViewById(Ids.daysContainer)
        populateWeekdays()
    }

    /**
     * Each view captures its own calendarDay in the click handler, so a tap always reports the day
     * the view was built for, not its position.
     */
    private fun createDayView(calendarDay: Int, label: String): DayTextView {
        val view = DayTextView(context).apply {
            // An empty label makes substring throw, so every label from the ordering needs at
            // least one character.
            text = label.substring(0, 1) // show only the first letter

            gravity = Gravity.CENTER

            setTextAppearance(context, Styles.dayText)

            background = ContextCompat.getDrawable(context, Drawables.dayBackground)

            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            lp.marginEnd = resources.getDimensionPixelSize(Dimens.daySpacing)

            layoutParams = lp

            setOnClickListener { v -> onDayClicked(this@DayPicker, calendarDay, v) }
        }

        return view
    }

    private fun onDayClicked(picker: DayPicker, calendarDay: Int, v: View) {
        // switch state and dispatch event
        v.isSelected = !v.isSelected
        picker.dispatchDaySelected(v.isSelected, calendarDay)
    }

    private fun dispatchDaySelected(addSelection: Boolean, calendarIndex: Int) {
        // The listener is read once into a local, so the null check and the callback use the same
        // reference.
        val wasSet = listener

        if (wasSet != null) {
            if (addSelection) {
                wasSet.onDaySelected(calendarIndex)
            }
            else {
                wasSet.onDayDeselected(calendarIndex)
            }
        }
    }

    private fun populateWeekdays() {
        val daysMapping = TimeFormatter.getOrderedWeekdays()

        daysMapping.forEach {
            // Throws NullPointerException if the ordering supplies a null day or label, which
            // fails construction of the whole picker.
            val calendarDay = Objects.requireNonNull(it.first)
            val label = Objects.requireNonNull(it.second)

            val view  = createDayView(calendarDay, label)

            daysContainer.addView(view)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, view: View) {
        AttributeUtils.readStyledAttributes(context, attrs, Styleables.DayPicker) { array -> applyTextAttribute(view, array) }
    }

    private fun applyTextAttribute(view: View, array: TypedArray?) {
        if (array != null) {
            // indexCount covers only attributes that carry a value, so an unset title leaves the
            // layout's own text unchanged; a null array is skipped entirely.
            val count = array.indexCount

            for (i in 0 until count) {
                val attr = array.getIndex(i)

                if (attr == Styleables.DayPicker_title) {
                    val title = view.findViewById<TextView>(Ids.dayPickerTitle)
                    title.text = array.getString(attr)
                }
            }
        }
    }

    /**
     * Relies on child i of the container matching entry i of getOrderedWeekdays, as
     * populateWeekdays added them. For example, with days {2, 4} only the children built for
     * calendar days 2 and 4 end up selected, and all others are cleared. isSelected is set
     * directly, so the listener is not called.
     */
    fun setSelectedDays(days: Collection<Int>) {
        val daysMapping = TimeFormatter.getOrderedWeekdays()
        for (i in daysMapping.indices) {
            daysContainer.getChildAt(i).isSelected = days.contains(daysMapping[i].first)
        }
    }
}
