package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.calteto.android.AppApplication
import de.calteto.android.appbase.ui.views.sheets.CheckedBottomSheetListItem
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem
import de.calteto.android.base.consts.PlayableType

/**
 * Base of the player's bottom sheets (SleepTimerBottomSheet): the title of its arguments
 * (BUNDLE_KEY_TITLE) over the items that the subclass creates; a checked entry shows its mark, and
 * a click runs the entry's action. The subclass rebuilds the list (refreshItems) when its values change.
 */
abstract class BottomSheetListFragment : BottomSheetDialogFragment() {

    private var list: LinearLayout? = null

    open fun inject(component: AppComponent) {
    }

    /** The kind of playable the sheet is for. */
    abstract fun playableType(): PlayableType

    abstract fun createItems(): List<Any>

    /** An argument of the sheet, or the default when it has none. */
    fun <T> argument(key: String, default: T): Lazy<T> = lazy {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.get(key) as T?) ?: default
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject((requireActivity().application as AppApplication).component)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        arguments?.getString("BUNDLE_KEY_TITLE")?.let { root.addView(row(it).apply { textSize = 20f }) }
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        refreshItems()
        return root
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    fun refreshItems() {
        val list = list ?: return
        list.removeAllViews()
        for (item in createItems()) {
            when (item) {
                is CheckedBottomSheetListItem -> list.addView(row((if (item.isChecked) "\u2713 " else "") + item.title).apply {
                    setOnClickListener { item.checkAction(item.checkValue) }
                })
                is IconBottomSheetListItem -> list.addView(row(item.title).apply { setOnClickListener { item.clickAction() } })
            }
        }
    }

    private fun row(text: String): TextView = TextView(requireContext()).apply {
        this.text = text
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
