/*
 * Builds a screen whose view is inflated and checked in onCreateView, which looks up five required
 * child views and wraps four of them, plus the toolbar, in a FragmentBinding. It reports a failure
 * naming the first view that is missing. The ToolbarFragment hooks (findRootView, findToolbar,
 * findTitleView) and onViewCreated all read that binding, so onCreateView must have succeeded
 * before any of them run. onViewCreated then sets the title, fills the description text from an
 * HTML format string that embeds the value read under KEY_EMAIL, and attaches listeners to both
 * buttons.
 */
package de.calteto.android.appbase.ui.fragment.settings

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import de.calteto.android.appbase.ui.views.buttons.RadioNetButton
import de.calteto.android.tracking.trackables.Screen

import unnamed.AccountDeleteClickListener
import unnamed.AppLog
import unnamed.ArgumentReader
import unnamed.ExceptionHelper
import unnamed.FragmentBinding
import unnamed.SynchronizedLazy
import unnamed.ToolbarBinding
import unnamed.ToolbarFragment
import unnamed.UiUtils

class AccountDeleteFragment : ToolbarFragment() {

    /**
     * Assigned only by onCreateView once every required view is found. All readers dereference it
     * with !!, so reading it while null throws.
     */
    var binding: FragmentBinding? = null

    /**
     * Supplies the value stored under KEY_EMAIL, which onViewCreated reads once through
     * emailLazy.value to fill the description text.
     */
    val emailLazy = SynchronizedLazy(ArgumentReader(this, KEY_EMAIL, 25))

    override fun getScreen(): Screen = Screen.ACCOUNT_DELETE

    override fun findRootView(): View = binding!!.root as ConstraintLayout

    /**
     * The second slot holds the ToolbarBinding made in onCreateView, so both the toolbar and the
     * title view come from that one included layout.
     */
    override fun findToolbar(): Toolbar = (binding!!.second as ToolbarBinding).toolbar as Toolbar

    override fun findTitleView(): TextView = (binding!!.second as ToolbarBinding).title as TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description view (third) gets LinkMovementMethod so links in the parsed HTML respond
        // to taps. Its format string is filled with the same string twice, then the email. Both
        // buttons use AccountDeleteClickListener, told apart only by 0 and 1.
        setToolbarTitle(getString(2132017414))
        (binding!!.third as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.third as AppCompatTextView).text = Html.fromHtml(
            getString(
                2132017413,
                getString(2132017341),
                getString(2132017341),
                emailLazy.value
            ),
            Html.FROM_HTML_MODE_COMPACT
        )
        (binding!!.fourth as RadioNetButton).setOnClickListener(AccountDeleteClickListener(this, 0))
        (binding!!.first as RadioNetButton).setOnClickListener(AccountDeleteClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.logger.debug("onCreateView")
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558486, container, false)
        // Tracks the view id that is looked up, so a missing one can be reported
        var id = 2131361921
        // Each lookup runs only after the previous view was found, and id is updated before each
        // one. On failure, id therefore holds the first missing view. Example: the button is found
        // but 2131362269 is not, so that id is the one reported.
        val firstButton = UiUtils.findChildViewById(view, 2131361921) as RadioNetButton?
        if (firstButton != null) {
            id = 2131362269
            val toolbarView = UiUtils.findChildViewById(view, 2131362269)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                id = 2131362384
                val descriptionView = UiUtils.findChildViewById(view, 2131362384) as AppCompatTextView?
                if (descriptionView != null) {
                    id = 2131362819
                    val secondButton = UiUtils.findChildViewById(view, 2131362819) as RadioNetButton?
                    if (secondButton != null) {
                        id = 2131362876
                        // This view is only checked for presence and is not stored in the binding.
                        if (UiUtils.findChildViewById(view, 2131362876) as AppCompatTextView? != null) {
                            val layout = view as ConstraintLayout
                            // Constructor order fixes the slot meanings used elsewhere: first
                            // button, toolbar binding as second, description as third, second
                            // button as fourth.
                            binding = FragmentBinding(layout, firstButton, toolbarBinding, descriptionView, secondButton, 11)
                            return layout
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id that failed its lookup.
        ExceptionHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    companion object {
        private const val KEY_EMAIL = "BUNDLE_KEY_EMAIL"
    }

}
