/*
 * Base dialog fragment that builds its dialog through a StyledDialogBuilder, using a style read
 * from its arguments. onCreate must run before onCreateDialog so that style is set. onCreateDialog
 * inflates the fragment's view, gives it to the builder and lets the subclass finish the builder
 * in buildDialog. It then applies the cancel flags, the window dimming and a show listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class StyledDialogFragment : DialogFragment() {

    private var style: Int by StyleState(22, false)

    private var contentView: View? = null

    abstract fun buildDialog(builder: StyledDialogBuilder): StyledDialog

    /**
     * Returns the view inflated in onCreateDialog. It is null before then, or when onCreateView
     * returns null.
     */
    final override fun getView(): View? = contentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default dialog style resource when no arguments are set
        style = arguments?.getInt(BUNDLE_KEY_STYLE) ?: 2132083238
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = StyledDialogBuilder(requireContext(), style)
        // onViewCreated runs before the view is attached to the builder, so subclasses can set up
        // the view before buildDialog sees it.
        contentView = onCreateView(layoutInflater, null, savedInstanceState)?.also {
            onViewCreated(it, savedInstanceState)
            builder.setView(it)
        }

        val dialog = buildDialog(builder).create()
        dialog.setCanceledOnTouchOutside(!canCancelOnTouchOutside())
        setCancelable(!canCancelOnTouchOutside())
        dialog.dialogDelegate().requestFeature(1)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setOnShowListener(DialogShowListener(0, dialog))
        return dialog
    }

    open fun canCancelOnTouchOutside() = false

    final override fun showNow(manager: FragmentManager, tag: String?) {
        // If the manager reports either condition, nothing is shown and no transaction starts.
        if (manager.K || manager.S()) return
        super.showNow(manager, tag)
    }

    companion object {
        const val BUNDLE_KEY_STYLE = "BUNDLE_KEY_STYLE"
    }
}
