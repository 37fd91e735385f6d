/*
 * Podcast bottom sheet that lists playback speeds from a resource array as checkable items and
 * checks the one equal to the current speed. Its parent fragment is stored as a
 * PlayerSliderPresenter when the sheet attaches.
 */
package unnamed

import android.content.Context
import de.calteto.android.appbase.ui.views.sheets.CheckedBottomSheetListItem
import de.calteto.android.base.consts.PlayableType

class PlaybackSpeedSheet : BaseFragment3() {
    private var presenter: PlayerSliderPresenter? = null
    private val selectedSpeed = SynchronizedLazy(ValueMapper(27, this))

    override fun createItems(): List<CheckedBottomSheetListItem> {
        val array = resources.obtainTypedArray(R.array.playback_speed_options)

        val list = mutableListOf<CheckedBottomSheetListItem>()

        for (i in 0..<array.length()) {
            // A missing or non-float entry reads as 0f.
            val item = array.getFloat(i, 0f)

            val stringBuilder = this.requireContext()
            // Fractional speeds such as 1.25 use the two-digit string, and whole ones such as 2.0
            // use the plain one.
            val string = if (item % 1 != 0f) {
                stringBuilder.getString(R.string.sheet_item_playback_speed_2_digits, item)
            } else {
                stringBuilder.getString(R.string.sheet_item_playback_speed, item)
            }

            // The check uses exact float equality, so the current speed must equal an array entry
            // exactly to be checked.
            list.add(
                CheckedBottomSheetListItem(
                    itemStyle = SheetItemStyle.PLAYBACK_SPEED,
                    textValue = string,
                    isChecked = item == (selectedSpeed.value as Number).toFloat(),
                    tag_float = item,
                    clickListener = SheetCallbacks(4, this)
                )
            )
        }

        // The TypedArray is recycled only after every entry has been read.
        array.recycle()

        return list
    }

    override fun playableType(): PlayableType {
        return PlayableType.PODCAST
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails if the parent fragment is absent or is not a PlayerSliderPresenter.
        this.presenter = this.parentFragment as PlayerSliderPresenter
    }
}
