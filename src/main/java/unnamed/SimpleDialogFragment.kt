/*
 * Builds an AlertDialog from the fragment's arguments: a title, a description, and a button for
 * each action that is stored. The positive button reads the dialog's type and passes it to the
 * host activity, but only if that activity implements SimpleDialogListener. The negative button
 * only closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType

/**
 * The app's simple dialog (built by SimpleDialogs.newDialog): title, description, a positive and
 * an optional negative button. The positive button hands the dialog's type to the host activity
 * (a SimpleDialogListener: the player activities' onDialogAction).
 */
class SimpleDialogFragment : DialogFragment() {

    private val type: SimpleDialogType
        get() {
            val bundle = requireArguments()
            // The class loader is set before reading so the parcelled type can be rebuilt from the
            // arguments bundle.
            bundle.classLoader = SimpleDialogType::class.java.classLoader
            return BundleCompat.getParcelable(bundle, "BUNDLE_KEY_TYPE", SimpleDialogType::class.java)
                ?: throw IllegalStateException("Bundle did not contain value for {BUNDLE_KEY_TYPE}")
        }

    /**
     * Returns null when the fragment has no arguments or the key holds no action, and
     * onCreateDialog then adds no such button.
     */
    private fun action(key: String): DialogAction? =
        arguments?.let { BundleCompat.getParcelable(it, key, DialogAction::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString("BUNDLE_KEY_TITLE"))
            .setMessage(arguments.getString("BUNDLE_KEY_DESCRIPTION"))
        val positive = action("BUNDLE_KEY_ACTION_POSITIVE")
        if (positive != null) {
            builder.setPositiveButton(positive.title) { _, _ -> onPositive() }
        }
        val negative = action("BUNDLE_KEY_ACTION_NEGATIVE")
        if (negative != null) {
            // The empty listener leaves only AlertDialog's own dismiss on click.
            builder.setNegativeButton(negative.title) { _, _ -> }
        }
        return builder.create()
    }

    private fun onPositive() {
        // The type is read only on click, so a missing type throws here, not when the dialog is
        // built.
        val dialogType = type
        Log2.logger.debug("dialog action for %s", dialogType)
        (activity as? SimpleDialogListener)?.onDialogAction(dialogType)
    }
}
