/*
 * Base dialog fragment that subclasses extend with createContentView and an inject override. The
 * order is fixed: onAttach injects, onCreate sets the style, and onCreateDialog builds the window.
 * The showing field is set by show or showNow and cleared only in onDismiss. Between those two
 * points, further show calls on this instance do nothing.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import de.calteto.android.AppApplication

/*
 * Base for the app's sheet dialogs: injects its dependencies on attach, applies the sheet theme
 * and keeps the same instance from being shown twice.
 */
abstract class BottomSheetDialogBase : BaseSheetDialogFragment, ForegroundAware {

    val themeResId: Int
    var showing = false

    constructor() : this(0)

    @Suppress("unused")
    constructor(contentLayoutId: Int) : super() {
        themeResId = 2132083022
        FragmentScopedDelegate(this, DelegateInitializer(24, this))
    }

    abstract fun createContentView(): View

    open fun inject(component: AppComponent) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = requireActivity().application as AppApplication
        // onAttach runs before onCreate, so injected fields can be used in onCreate and every
        // later callback. requireActivity throws if the fragment has no activity.
        inject(app.component)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here because onCreateDialog reads it when it builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, themeResId)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dialog.setOnShowListener(DialogShowListener(1, this))
        return dialog
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets this same instance be shown again.
        showing = false
    }

    /**
     * The [showing] flag keeps [show] and [showNow] from adding this dialog a second time
     * while it is still shown.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.showNow(manager, tag)
        }
    }

    final override fun dismiss() {
        // Calls made before the view exists or after it is destroyed do nothing.
        if (view != null) {
            super.dismiss()
        }
    }

    override fun onScreenForegrounded() {
        // empty
    }

    fun findRootView(): View {
        // When nested in another fragment, this uses the parent's view. It throws if that view
        // does not exist.
        return (if (parentFragment != null) requireParentFragment().requireView() else requireView()).rootView
    }
}
