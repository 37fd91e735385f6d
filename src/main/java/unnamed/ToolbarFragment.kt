/*
 * A base fragment that fetches a toolbar and title view from its subclass once the view exists,
 * then installs that toolbar as the host activity's support action bar each time the screen
 * becomes visible. The title lives in a field so that setupToolbar can bind it again later.
 * restoreState reads it from a bundle. Calls run in this order: onViewCreated stores the views,
 * onScreenVisible sets them up, and onDestroyView detaches the listener and drops the references.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

public abstract class ToolbarFragment : BaseFragment() {
    public var toolbar: Toolbar? = null
    public var titleView: TextView? = null
    public var title: String? = null

    override fun injectDependencies(appComponent: AppComponent) {
        this.debugModeAware = appComponent.debugModeAwareProvider.get()
        this.configRepository = appComponent.configRepositoryProvider.get()
        this.userAuthController = appComponent.userAuthControllerProvider.get()
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // Routing through setToolbarTitle stores the title, so setupToolbar can bind it even
            // if the view is not found yet.
            this.setToolbarTitle(bundle.getString("BUNDLE_KEY_TITLE"))
        }
    }

    public open fun navigationIconRes(): Int {
        val context = this.requireContext()
        // Tablets get a downward chevron and phones get a left arrow.
        return if (ViewVisibility.isTablet(context)
        ) R.drawable.ic_chevron_down_24dp else R.drawable.ic_arrow_left_24dp
    }

    public open fun navigationDescriptionRes(): Int {
        return R.string.back
    }

    public abstract fun findTitleView(): TextView?

    public abstract fun findToolbar(): Toolbar?

    open fun onToolbarNavigationClicked(view: View) {
        Log2.logger.debug("onToolbarNavigationClicked called")
        val activity = this.getActivity()
        // If the host is not an AppCompatActivity, the click is only logged.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).onSupportNavigateUp()
        }
    }

    fun setupToolbar() {
        val name = this.javaClass.getSimpleName()
        Log2.logger.debug("setToolbarForActivity on [%s]", name)
        var toolbar = this.toolbar
        if (toolbar != null) {
            toolbar.setNavigationIcon(this.navigationIconRes())
        }

        toolbar = this.toolbar
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(this.navigationDescriptionRes())
        }

        // The host activity must be an AppCompatActivity, otherwise this cast throws.
        val activity = this.requireActivity() as AppCompatActivity
        // This runs on every onScreenVisible, so a null toolbar field hands null to
        // setSupportActionBar.
        activity.setSupportActionBar(this.toolbar)
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }

        toolbar = this.toolbar
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener { view -> this.onToolbarNavigationClicked(view) }
        }
        // This binds the stored title even when it is null or blank, unlike setToolbarTitle.
        ViewVisibility.bindText(this.titleView, this.title)
    }

    fun setToolbarTitle(title: String?) {
        Log2.logger.debug(
            "setToolbarTitle for {%s} to {%s}",
            this.javaClass.getSimpleName(),
            title
        )
        this.title = title
        val isBlank = title == null || title.isBlank()
        // A blank title is stored but not shown, so the view keeps its old text until setupToolbar
        // binds again.
        if (!isBlank) {
            ViewVisibility.bindText(this.titleView, title)
        }
    }

    override fun onDestroyView() {
        Log2.logger.debug("onDestroyView on [%s] called", this)
        val toolbar = this.toolbar
        if (toolbar != null) {
            // The listener lambda captures this fragment, so clearing it stops the toolbar from
            // holding the fragment after the view is gone.
            toolbar.setNavigationOnClickListener(null as android.view.View.OnClickListener?)
        }

        if (toolbar != null) {
            toolbar.setTag(null)
        }

        this.toolbar = null
        this.titleView = null
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.toolbar = this.findToolbar()
        this.titleView = this.findTitleView()
    }

    /**
     * Being final, this means subclasses cannot skip setupToolbar when the screen becomes visible.
     */
    final override fun onScreenVisible() {
        Log2.logger.debug("onScreenVisible called on [%s]", this)
        this.setupToolbar()
    }
}
