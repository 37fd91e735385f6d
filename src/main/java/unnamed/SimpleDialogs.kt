/*
 * Creates SimpleDialogFragment instances and shows them in either a fragment's child manager or an
 * activity's manager. The arguments bundle carries the type, a style, the title, the description
 * and the two button actions. Showing is deferred: a coroutine on the main dispatcher waits until
 * the lifecycle reaches STARTED. Only then is the dialog added under the type's tag, and it is
 * skipped when that manager already holds a fragment with the tag. newDialog is the only place
 * that fills the bundle, and SimpleDialogFragment reads the same keys.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds and shows the app's simple dialogs (SimpleDialogFragment): a title, a description and up
 * to two buttons, one dialog per SimpleDialogType tag. Moved out of MediaControllerCallback's
 * companion.
 */
object SimpleDialogs {

        @JvmStatic
        fun createOkDialog(context: Context, type: SimpleDialogType): SimpleDialogFragment {
            // This gives a dialog with only an OK positive button and no negative one. It is built
            // but not shown, so the caller shows it.
            return newDialog(
                type, context.getString(2132017556), context.getString(2132017555),
                DialogAction(Objects.requireNonNull(context.getString(android.R.string.ok))), null
            )
        }

        @JvmStatic
        fun newDialog(
            type: SimpleDialogType,
            title: String?,
            description: String?,
            positive: DialogAction?,
            negative: DialogAction?
        ): SimpleDialogFragment {
            val dialog = SimpleDialogFragment()
            val bundle = Bundle()
            // The keys must match those SimpleDialogFragment reads. A null title or description
            // gives no text there, and a null action gives no button.
            bundle.putParcelable("BUNDLE_KEY_TYPE", type)
            bundle.putInt("BUNDLE_KEY_STYLE", 2132083240)
            bundle.putString("BUNDLE_KEY_TITLE", title)
            bundle.putString("BUNDLE_KEY_DESCRIPTION", description)
            bundle.putParcelable("BUNDLE_KEY_ACTION_POSITIVE", positive)
            bundle.putParcelable("BUNDLE_KEY_ACTION_NEGATIVE", negative)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun showDialogInFragment(
            fragment: Fragment,
            type: SimpleDialogType,
            title: String?,
            description: String?,
            positive: DialogAction?,
            negative: DialogAction?
        ) {
            // The child manager, tag and lifecycle are captured before launching, so the coroutine
            // works on this fragment's own manager even when it runs later.
            val childFragmentManager = fragment.childFragmentManager
            val tag = type.tag
            val lifecycle = fragment.lifecycle
            CoroutineScope(Dispatchers.Main).launch {
                showWhenStarted(lifecycle, childFragmentManager, tag, type, title, description, positive, negative)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun showDialogInActivity(
            activity: FragmentActivity,
            type: SimpleDialogType,
            title: String?,
            description: String? = null,
            positive: DialogAction?,
            negative: DialogAction? = null
        ) {
            val supportFragmentManager = activity.supportFragmentManager
            val tag = type.tag
            val lifecycle = activity.lifecycle
            CoroutineScope(Dispatchers.Main).launch {
                showWhenStarted(lifecycle, supportFragmentManager, tag, type, title, description, positive, negative)
            }
        }

        /** Waits until the screen is started, then shows the dialog unless one with its tag is shown already. */
        private suspend fun showWhenStarted(
            lifecycle: Lifecycle,
            fragmentManager: FragmentManager,
            tag: String,
            type: SimpleDialogType,
            title: String?,
            description: String?,
            positive: DialogAction?,
            negative: DialogAction?
        ) {
            // withStarted suspends until the lifecycle is at least STARTED, so the fragment
            // transaction below never runs on a stopped screen.
            lifecycle.withStarted {
                // A fragment already under this tag, such as the same dialog still open, stops a
                // second one from being added.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    newDialog(type, title, description, positive, negative).show(fragmentManager, tag)
                }
            }
        }
}
