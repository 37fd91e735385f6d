/*
 * Base settings screen: it inflates the settings layout by hand, gives each settings row its
 * stored value and a listener, and updates two switches when shared preferences change elsewhere.
 * The lifecycle sets the order. onAttach casts the host activity and injectDependencies fills the
 * lateinit services. onCreateView builds the binding, and onViewCreated fills the rows, registers
 * this fragment as a preference listener and may start following the user's sign-in state.
 * onDestroyView unregisters it and clears the binding. It also builds a plain-text debug block
 * from device, network, account and player state, with subclasses supplying the screen name and
 * the debug header.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.media3.common.MediaItem
import de.calteto.android.appbase.ui.views.settings.SettingsItemText
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import de.calteto.android.base.models.AuthProcedureType
import de.calteto.android.tracking.trackables.Screen
import java.util.Arrays
import java.util.Locale

abstract class SettingsFragment : ToolbarFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Non-null only from a successful onCreateView until onDestroyView; almost every method here
     * reads it with !!, so calling them outside that window throws.
     */
    var binding: FragmentSettingsBinding? = null

    // Injected Dependencies
    lateinit var playerViewModel: PlayerViewModel
    lateinit var connectivityHelper: NetworkStateMonitor
    lateinit var downloadController: DownloadController

    /**
     * Set in onAttach by casting the host context, so a host that is not a BasePlayerActivity
     * makes attaching throw ClassCastException.
     */
    lateinit var userActionCallback: BasePlayerActivity

    /** The address that the feedback mail goes to. */
    abstract fun getScreenName(): String

    /**
     * Its text becomes the first line inside the block built by buildDebugInfo.
     */
    abstract fun getDebugHeader(): String

    /**
     * Each service comes from a provider on the component; buildDebugInfo reads connectivityHelper
     * and playerViewModel, so it must run after this or lateinit access throws.
     */
    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        playerViewModel = component.playerViewModelProvider.get()
        connectivityHelper = component.networkStateMonitorProvider.get()
        downloadController = component.downloadControllerProvider.get()
    }

    /**
     * These three toolbar lookups read the binding, so the base class may only call them after
     * onCreateView has stored it.
     */
    override fun findAppBarLayout(): View {
        return binding!!.toolbarLayout.root
    }

    override fun findTitleView(): TextView {
        return binding!!.toolbarLayout.title
    }

    override fun findToolbar(): Toolbar {
        return binding!!.toolbarLayout.toolbar
    }

    // Runs the action for e-mail accounts, otherwise explains that the account is managed elsewhere
    fun requireEmailAccount(type: AuthProcedureType, action: () -> Unit) {
        // PASSWORD runs the action at once; GOOGLE and APPLE each pick a string resource and an
        // AccountScreen value, show an informational dialog with a single OK action, then log a
        // view_dialog tracking event.
        when (type) {
            AuthProcedureType.PASSWORD -> action.invoke()
            else -> {
                // This when must be exhaustive to yield a Pair, so PASSWORD is listed again even
                // though the outer when has already handled it.
                val pair = when (type) {
                    AuthProcedureType.PASSWORD -> error("Email/PW Account, must be able to change")
                    AuthProcedureType.GOOGLE -> Pair(2132018336, AccountScreen.LOGIN_MANAGE_GOOGLE)
                    AuthProcedureType.APPLE -> Pair(2132018330, AccountScreen.LOGIN_MANAGE_APPLE)
                }
                val textRes = pair.first
                val dialog = pair.second
                // The resolved provider text is the format argument for both strings shown in the
                // dialog.
                val provider = getString(textRes)
                SimpleDialogs.showDialogInFragment(
                    this,
                    SimpleDialogType.INFORMATIVE,
                    getString(2132018064, provider),
                    getString(2132018063, provider),
                    DialogAction(getString(android.R.string.ok)),
                    null
                )
                // context is nullable here and is passed on unchanged to the tracker.
                val dialogContext = context
                Log2.logger.debug(
                    "[%s] called with: %s",
                    "trackViewDialog",
                    Arrays.toString(arrayOf<Any>(dialog))
                )
                val bundle = Bundle()
                // The event carries only the AccountScreen's trackingName, under dialog_name.
                bundle.putString("dialog_name", dialog.trackingName)
                AnalyticsTracker.logEvent(dialogContext, "view_dialog", bundle)
            }
        }
    }

    /**
     * Each row gets its first state from shared preferences or configRepository and a listener
     * built from this fragment and an integer. Open, so subclasses can add rows.
     */
    open fun setupPreferences() {
        // Auto play reads as true when the key was never stored.
        binding!!.vibeSwitch.setup(
            PreferenceUtils.getPreferences(configRepository.context)
                .getBoolean("KEY_PLAYER_AUTO_PLAY", true),
            SettingsSwitchListener(this, 2)
        )
        // Both network switches show the negation of a metered-allowed flag, so checked means
        // metered use is not allowed.
        binding!!.downloadWifiSwitch.setup(
            !configRepository.isMeteredDownloadAllowed(),
            SettingsSwitchListener(this, 12)
        )
        // Example: with KEY_METERED_STREAM_ALLOWED never written, getBoolean returns false and the
        // switch starts checked.
        binding!!.wifiSwitch.setup(
            !PreferenceUtils.getPreferences(configRepository.context)
                .getBoolean("KEY_METERED_STREAM_ALLOWED", false),
            SettingsSwitchListener(this, 13)
        )
        // Skip silence reads as false when never stored.
        binding!!.skipSilenceSwitch.setup(
            PreferenceUtils.getPreferences(configRepository.context)
                .getBoolean("KEY_PLAYER_SKIP_SILENCE", false),
            SettingsSwitchListener(this, 14)
        )
        // Every click row gets a SettingsClickListener whose integer differs from the others
        // passed in this method.
        binding!!.version.setup(SettingsClickListener(this, 15))
        binding!!.language.setup(SettingsClickListener(this, 16))
        binding!!.clear.setup(SettingsClickListener(this, 17))
        binding!!.logoutBtn.setup(SettingsClickListener(this, 18))
        binding!!.deleteTokenItem.setup(SettingsClickListener(this, 1))

        // The auto-delete switch is set up field by field rather than through setup, so it can
        // show a description filled with configRepository.getAutoDeleteHours(). It is made visible
        // here and reads as enabled when the key was never stored.
        val autoDeleteSwitch = binding!!.settingsItemSwitchAutoDelete
        val enabled = PreferenceUtils.getPreferences(configRepository.context)
            .getBoolean("KEY_AUTO_DELETE", true)
        val description = getString(
            R.string.settings_item_desc_auto_delete,
            configRepository.getAutoDeleteHours()
        )
        val autoDeleteListener = SettingsSwitchListener(this, 0)
        Log2.logger.debug(
            "setup called with: checked = [%s], description = [%s]",
            enabled, description
        )
        autoDeleteSwitch.setDescription(description)
        autoDeleteSwitch.setChecked(enabled)
        autoDeleteSwitch.setOnCheckedChangeListener(autoDeleteListener)
        autoDeleteSwitch.visibility = View.VISIBLE

        // The text button row is shown and wired only when configRepository.isCmpUsed() is true; 0
        // is the value of View.VISIBLE. Otherwise the row keeps the visibility the layout gives
        // it.
        if (configRepository.isCmpUsed()) {
            ViewVisibility.setVisibility(binding!!.buttonText, 0)
            binding!!.buttonText.setup(SettingsClickListener(this, 10))
        }
    }

    override fun getTrackingScreen(): Screen {
        return Screen.SETTINGS
    }

    /**
     * Joins the debug header, purchase line, account line, a fixed DB version line, device,
     * network, font scale and last media, one per line, framed by --- lines.
     */
    fun buildDebugInfo(userState: UserState): String {
        val debugHeader = getDebugHeader()
        val appId = context?.packageName
        // A package name containing the fixed marker gives an empty line; a null package name,
        // when the fragment is detached, falls through to the purchase check.
        val dartDebugString =
            if (appId != null && appId.contains("getpodcast", false)) ""
            else if (configRepository.hasPrimePurchase()) "Free app with active Prime subscription"
            else "Free app without Prime subscription"

        // Only a logged-in state adds the user ID; any other state gives the false line.
        val isDebug = if (userState is UserState.LoggedIn) {
            "User ID: ${userState.user.id}\nLogin state: true"
        } else {
            "Login-Status: false"
        }

        // Null or blank model, release or language each become Unknown. Example: model X, release
        // 14, language en give "X - Android OS - 14 - en".
        val model = Build.MODEL
        val deviceAndroidOSAppVersionString =
            if (model == null || model.isBlank()) "Unknown" else model
        val release = Build.VERSION.RELEASE
        val androidVersionString =
            if (release == null || release.isBlank()) "Unknown" else release
        val language = Locale.getDefault().language
        val languageString =
            if (language == null || language.isBlank()) "Unknown" else language
        val deviceInformation =
            "$deviceAndroidOSAppVersionString - Android OS - $androidVersionString - $languageString"

        val isConnected = connectivityHelper.isNetworkConnected()
        // Wifi? is the negation of the metered check, not a check of the transport type.
        val isWifi = !connectivityHelper.isNetworkActiveAndMetered()
        val networkStateText = "Connected? $isConnected, Wifi? $isWifi\nProviders (Network/Sim): ${
            connectivityHelper.getCarrierInfo()
        }"

        // Fragment resources need an attached context, so this throws when the fragment is
        // detached.
        val fontScaleText = "Font scale: ${resources.configuration.fontScale} (1.0 = normal)"

        // With no current item, the title becomes Unknown and the id prints as null.
        val lastPlayedMedia: MediaItem? = playerViewModel.getCurrentMediaItem()
        val lastPlayedMediaTitle: CharSequence? = lastPlayedMedia?.mediaMetadata?.title
        val lastPlayedMediaTitleText: CharSequence =
            if (lastPlayedMediaTitle != null && !lastPlayedMediaTitle.isBlank()) lastPlayedMediaTitle else "Unknown"
        val lastPlayedMediaId: String? = lastPlayedMedia?.mediaId
        val lastPlayedMediaInfo =
            "Last Played Media: Name = [$lastPlayedMediaTitleText], id = [$lastPlayedMediaId]"

        // The two leading newlines keep the block apart from any text placed before it.
        return "\n\n---\n$debugHeader\n$dartDebugString\n" +
            "$isDebug\nDB version: 99\n$deviceInformation\n" +
            "$networkStateText\n$fontScaleText\n" +
            "$lastPlayedMediaInfo\n---"
    }


    /**
     * Runs before onCreateView, so userActionCallback is set before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userActionCallback = context as BasePlayerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log2.logger.debug("onCreateView")
        // attachToRoot is false because the fragment attaches the returned view itself.
        val fl = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each lookup sets id first, so the failure message after the run block names exactly the
        // view that was not found.
        var id = 2131362269
        // Any missing view leaves the run block through return@bind and reaches the throw below;
        // when all views are found the function returns root from inside the block.
        run bind@{
            val toolbarView = CoroutineUtils.findChildViewById(fl, 2131362269) ?: return@bind
            val toolbarLayout = ToolbarBinding.bind(toolbarView)
            id = 2131362283
            val vibeSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362283) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362298
            val settingsItemSwitchAutoDelete =
                CoroutineUtils.findChildViewById(fl, 2131362298) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362301
            val logoutBtn =
                CoroutineUtils.findChildViewById(fl, 2131362301) as SettingsItemText? ?: return@bind
            id = 2131362302
            val deleteTokenItem =
                CoroutineUtils.findChildViewById(fl, 2131362302) as SettingsItemText? ?: return@bind
            id = 2131362303
            val version =
                CoroutineUtils.findChildViewById(fl, 2131362303) as SettingsItemText? ?: return@bind
            id = 2131362304
            val skipSilenceSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362304) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362305
            val buttonText =
                CoroutineUtils.findChildViewById(fl, 2131362305) as SettingsItemTextDescription? ?: return@bind
            id = 2131362306
            val clear =
                CoroutineUtils.findChildViewById(fl, 2131362306) as SettingsItemText? ?: return@bind
            id = 2131362309
            val language =
                CoroutineUtils.findChildViewById(fl, 2131362309) as SettingsItemText? ?: return@bind
            id = 2131362313
            val downloadWifiSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362313) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362314
            val wifiSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362314) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362721
            val settingsLayoutMain =
                CoroutineUtils.findChildViewById(fl, 2131362721) as LinearLayout? ?: return@bind
            id = 2131362726
            // The next lookups search inside this container and then inside itemLayout, so those
            // views must be nested there, not just be somewhere under the root.
            val secondaryNavView = CoroutineUtils.findChildViewById(fl, 2131362726) as ConstraintLayout? ?: return@bind
            id = 2131362729
            val itemLayout = CoroutineUtils.findChildViewById(secondaryNavView, 2131362729) as ConstraintLayout? ?: return@bind
            id = 2131362731
            val itemTitle = CoroutineUtils.findChildViewById(itemLayout, 2131362731) as AppCompatTextView? ?: return@bind
            id = 2131362733
            val itemSubtitle = CoroutineUtils.findChildViewById(itemLayout, 2131362733) as AppCompatTextView? ?: return@bind
            id = 2131362734
            val secondaryNavHostText =
                CoroutineUtils.findChildViewById(fl, 2131362734) as ConstraintLayout? ?: return@bind
            id = 2131362736
            val versionText = CoroutineUtils.findChildViewById(fl, 2131362736) as TextView? ?: return@bind

            // The cast requires the layout root to be a ConstraintLayout.
            val root = fl as ConstraintLayout
            binding = FragmentSettingsBinding(
                root, toolbarLayout, vibeSwitch, settingsItemSwitchAutoDelete, logoutBtn,
                deleteTokenItem, version, skipSilenceSwitch, buttonText, clear, language,
                downloadWifiSwitch, wifiSwitch, settingsLayoutMain, secondaryNavView, itemLayout,
                itemTitle, itemSubtitle, secondaryNavHostText, versionText
            )
            return root
        }
        // id still holds the value set just before the failed lookup, so getResourceName puts that
        // view's entry name in the message.
        throw NullPointerException("Missing required view with ID: " + fl.resources.getResourceName(id))
    }

    /**
     * Unregistering before the binding is cleared keeps onSharedPreferenceChanged, which reads
     * binding!!, from running on a destroyed view; registration happens per view in onViewCreated.
     */
    override fun onDestroyView() {
        PreferenceUtils.getPreferences(configRepository.context)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the two metered keys change the UI, and both switches show the inverse, so a stored
     * true unchecks the switch; any other key is only logged.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Log2.logger.info("onSharedPreferenceChanged: key = [%s]", key)
        if ("KEY_METERED_STREAM_ALLOWED" == key) {
            binding!!.wifiSwitch.setChecked(
                !PreferenceUtils.getPreferences(configRepository.context)
                    .getBoolean("KEY_METERED_STREAM_ALLOWED", false)
            )
            return
        }
        // Here the key only triggers the refresh; the shown value comes from
        // configRepository.isMeteredDownloadAllowed().
        if ("KEY_METERED_DOWNLOAD_ALLOWED" == key) {
            binding!!.downloadWifiSwitch.setChecked(
                !configRepository.isMeteredDownloadAllowed()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows get their stored values before the listener is registered; later changes then come
        // through onSharedPreferenceChanged.
        setupPreferences()
        PreferenceUtils.getPreferences(configRepository.context)
            .registerOnSharedPreferenceChangeListener(this)

        setToolbarTitle(getString(R.string.title_settings))

        // With ResumeCoroutine.isEnabled() false, the account rows are never shown and user state
        // is not collected.
        if (ResumeCoroutine.isEnabled()) {
            ViewVisibility.setVisibility(binding!!.secondaryNavHostText, 0)
            ViewVisibility.setVisibility(binding!!.accountGroup, 0)
            binding!!.accountItem.setOnClickListener(SettingsClickListener(this, 0))
            // The account item follows the user's sign-in state.
            ViewUtils.collect(this, userAuthController.userStateUpdates) { showUserState(it) }
        }

        val settingsLayoutMain = binding!!.settingsLayoutMain
        val insetsListener = ErrorAndInsetsHelper(15)
        // The insets listener is attached to the main settings list, not to the fragment root.
        ViewCompat.setOnApplyWindowInsetsListener(settingsLayoutMain, insetsListener)
    }

    /**
     * Signed in, the account item names the user's e-mail; signed out, it offers the sign-up.
     */
    fun showUserState(userState: UserState) {
        // It does nothing when the binding is null instead of throwing, unlike the rest of the
        // class.
        val binding = binding ?: return
        if (userState is UserState.LoggedIn) {
            binding.accountItemTitle.text = userState.user.email
            binding.accountItemSubtitle.text = getString(R.string.settings_account_logged_in)
        } else {
            binding.accountItemTitle.text = getString(R.string.settings_account_sign_up)
            binding.accountItemSubtitle.text = getString(R.string.settings_account_sign_up_description)
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable as a static method from Java. It shows the reset-success
         * snackbar on the root view, so the binding must be set.
         */
        @JvmStatic
        fun showSnackbar(fragment: SettingsFragment) {
            SnackbarFactory.make(
                0,
                fragment.binding!!.root,
                "" + fragment.getString(R.string.debug_settings_reset_success)
            ).show()
        }
    }
}
