package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import com.adjust.sdk.Adjust
import de.calteto.android.appbase.ui.views.buttons.RadioNetButton
import de.calteto.android.appbase.ui.views.settings.SettingsItemText
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import de.calteto.android.base.consts.api.ApiMode
import de.calteto.android.base.consts.api.ApiType
import de.calteto.android.base.models.AuthProcedureType
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.Locale

abstract class SettingsFragment : ToolbarFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    var binding: FragmentBinding? = null
    var debugBinding: DebugSettingsBinding? = null

    // Injected Dependencies
    lateinit var navigator: NavigationHelper
    lateinit var playerViewModel: PlayerViewModel
    lateinit var connectivityHelper: NetworkStateMonitor
    lateinit var preferenceStore: SettingsHelper
    lateinit var moduleHelper: ModuleHelper
    lateinit var authManager: UserAuthController
    lateinit var downloadHelper: DownloadHelper
    lateinit var dataRepository: DataRepository

    lateinit var parentListener: NavigationHost
    lateinit var parentCallbacks: AnalyticsTracker
    lateinit var settingsViewModel: SettingsViewModel

    abstract val appLabel: String

    abstract val debugHeader: String

    override fun injectDependencies(component: AppComponent) {
        configSource = component.configSourceProvider.get()
        accountRepository = component.accountRepositoryProvider.get()
        userController = component.userControllerProvider.get()
        navigator = component.navigationHelperProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        connectivityHelper = component.networkStateMonitorProvider.get()
        preferenceStore = component.settingsHelperProvider.get()
        moduleHelper = component.moduleHelperProvider.get()
        authManager = component.userAuthControllerProvider.get()
        downloadHelper = component.downloadHelperProvider.get()
        dataRepository = component.dataRepositoryProvider.get()
    }

    override fun rootLayout(): View {
        return binding!!.root
    }

    override fun findTitleView(): TextView {
        return binding!!.toolbarLayout.title as TextView
    }

    override fun findToolbar(): Toolbar {
        return binding!!.toolbarLayout.toolbar as Toolbar
    }

    // Runs the action for e-mail accounts, otherwise explains that the account is managed elsewhere
    fun requireEmailAccount(type: AuthProcedureType, action: () -> Unit) {
        // Only e-mail accounts run the action; Google and Apple accounts get an informative dialog
        // and a view_dialog tracking event instead.
        when (type) {
            AuthProcedureType.EMAIL -> action.invoke()
            else -> {
                val pair = when (type) {
                    // Unreachable, since the outer when already handled EMAIL; it exists only to
                    // make this when exhaustive.
                    AuthProcedureType.EMAIL -> error("Email/PW Account, must be able to change")
                    AuthProcedureType.GOOGLE -> Pair(2132018336, TrackedDialog.LOGIN_MANAGE_GOOGLE)
                    AuthProcedureType.APPLE -> Pair(2132018330, TrackedDialog.LOGIN_MANAGE_APPLE)
                }
                val textRes = pair.first
                val dialog = pair.second
                // The provider name fills both the dialog title and message.
                val provider = getString(textRes)
                DialogHelper.showSimpleDialog(
                    this,
                    SimpleDialogType.INFORMATIVE,
                    getString(2132018064, provider),
                    getString(2132018063, provider),
                    DialogAction(getString(android.R.string.ok)),
                    null
                )
                val dialogContext = context
                Log2.logger.debug(
                    "[%s] called with: %s",
                    "trackViewDialog",
                    Arrays.toString(arrayOf<Any>(dialog))
                )
                val bundle = Bundle()
                bundle.putString("dialog_name", dialog.trackingName)
                AnalyticsLogger.logEvent(dialogContext, "view_dialog", bundle)
            }
        }
    }

    fun setupAccountItem(userState: BooleanSource) {
        val item = binding!!.settingsItemManageUtiq
        val context = requireContext()
        fetchAdid(context, AccountItemAdidCallback(this, item, userState, 28))
        item.setOnClickListener(AccountItemClickListener(this, userState, 4))
        item.setOnLongClickListener(AccountItemLongClickListener(this, userState))
    }

    open fun setupPreferences() {
        // Auto-play defaults to on when the key has never been written.
        binding!!.vibeSwitch.setup(
            PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .getBoolean("KEY_PLAYER_AUTO_PLAY", true),
            SettingsCheckedListener(this, 2)
        )
        // Checked means downloads are restricted to Wi-Fi, which is the negation of the
        // metered-download permission.
        binding!!.downloadWifiSwitch.setup(
            !(config() as ConfigRepository).isMeteredDownloadAllowed(),
            SettingsCheckedListener(this, 12)
        )
        // Inverted like the download switch; the missing key defaults to not allowed, so the
        // switch starts checked.
        binding!!.wifiSwitch.setup(
            !PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .getBoolean("KEY_METERED_STREAM_ALLOWED", false),
            SettingsCheckedListener(this, 13)
        )
        binding!!.skipSilenceSwitch.setup(
            PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .getBoolean("KEY_PLAYER_SKIP_SILENCE", false),
            SettingsCheckedListener(this, 14)
        )
        binding!!.version.setup(SettingsClickListener(this, 15))
        binding!!.language.setup(SettingsClickListener(this, 16))
        binding!!.clear.setup(SettingsClickListener(this, 17))
        binding!!.logoutBtn.setup(SettingsClickListener(this, 18))
        binding!!.deleteTokenItem.setup(SettingsClickListener(this, 1))

        val autoDeleteSwitch = binding!!.settingsItemSwitchAutoDelete
        // Auto-delete defaults to on when the key is absent; the hours shown come from the config,
        // not from this flag.
        val enabled = PreferenceUtils.getPreferences((config() as ConfigRepository).context)
            .getBoolean("KEY_AUTO_DELETE", true)
        val description = getString(
            R.string.settings_item_desc_auto_delete,
            (config() as ConfigRepository).getAutoDeleteHours()
        )
        val autoDeleteListener = SettingsCheckedListener(this, 0)
        Log2.logger.debug(
            "setup called with: checked = [%s], description = [%s]",
            enabled, description
        )
        autoDeleteSwitch.setDescription(description)
        autoDeleteSwitch.setChecked(enabled)
        autoDeleteSwitch.setOnCheckedChangeListener(autoDeleteListener)
        // Made visible only after description, state and listener are set, so the item never
        // appears half configured.
        autoDeleteSwitch.visibility = View.VISIBLE

        // The consent item stays hidden unless consent is available; nothing here hides it again.
        if ((config() as ConfigRepository).isConsentAvailable()) {
            ViewUtils.setVisibility(binding!!.buttonText, 0)
            binding!!.buttonText.setup(SettingsClickListener(this, 10))
        }

        // The debug section is inflated into the main settings layout only in debug mode, so
        // debugBinding stays null in other builds and every debugBinding!! below must stay inside
        // this branch.
        if (config().isDebugMode()) {
            Log2.logger.debug("fillPreferencesDebugSection called")
            val layoutInflater = layoutInflater
            val container = binding!!.settingsLayoutMain
            layoutInflater.inflate(2131558503, container)
            var id = 2131362284
            val debugViewsFound = run bind@{
                val settingsItemDebugAdManagerOverridesSwitch =
                    CoroutineUtils.findChildViewById(container, 2131362284) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362285
                val settingsItemDebugWrapper =
                    CoroutineUtils.findChildViewById(container, 2131362285) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = R.id.settings_item_debug_api_text
                val settingsItemApiTextStream =
                    CoroutineUtils.findChildViewById(container, R.id.settings_item_debug_api_text) as SettingsItemTextDescription?
                        ?: return@bind false
                id = R.id.settings_item_debug_mode_switch
                val settingsItemDebugModeSwitch =
                    CoroutineUtils.findChildViewById(container, R.id.settings_item_debug_mode_switch) as SettingsItemTextDescription?
                        ?: return@bind false
                id = 2131362288
                val settingsItemDebugAdIOSSwitch =
                    CoroutineUtils.findChildViewById(container, 2131362288) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362289
                val settingsItemDebugConsent =
                    CoroutineUtils.findChildViewById(container, 2131362289) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362290
                val settingsItemAutoCd24h =
                    CoroutineUtils.findChildViewById(container, 2131362290) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362291
                val settingsItemAutoCd1h =
                    CoroutineUtils.findChildViewById(container, 2131362291) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362292
                val settingsItemDebugGRZSwitch =
                    CoroutineUtils.findChildViewById(container, 2131362292) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362293
                val settingsItemDebugReaderOnlySwitch =
                    CoroutineUtils.findChildViewById(container, 2131362293) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362294
                CoroutineUtils.findChildViewById(container, 2131362294) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind false
                id = 2131362295
                val buttonSaveScreen =
                    CoroutineUtils.findChildViewById(container, 2131362295) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = 2131362296
                val settingsItemSpeechTrackingSwitch =
                    CoroutineUtils.findChildViewById(container, 2131362296) as SettingsItemTextDescriptionSwitch?
                        ?: return@bind false
                id = R.id.settings_item_debug_media
                val settingsItemDebugMedia =
                    CoroutineUtils.findChildViewById(container, R.id.settings_item_debug_media) as SettingsItemTextDescription?
                        ?: return@bind false
                id = R.id.settings_item_auto_cd_4h
                val settingsItemAutoCdHours =
                    CoroutineUtils.findChildViewById(container, R.id.settings_item_auto_cd_4h) as SettingsItemTextDescription?
                        ?: return@bind false
                id = R.id.settings_item_auto_cd_5h
                val settingsItemCd300Items =
                    CoroutineUtils.findChildViewById(container, R.id.settings_item_auto_cd_5h) as SettingsItemTextDescription?
                        ?: return@bind false
                id = 2131362716
                val settingsItemConsentStaging =
                    CoroutineUtils.findChildViewById(container, 2131362716) as AppCompatButton?
                        ?: return@bind false
                id = 2131362717
                val debugID =
                    CoroutineUtils.findChildViewById(container, 2131362717) as AppCompatButton?
                        ?: return@bind false
                id = 2131362722
                val resolveUrlButton =
                    CoroutineUtils.findChildViewById(container, 2131362722) as AppCompatButton?
                        ?: return@bind false
                id = 2131362723
                val secondaryNavHostDebugBtn =
                    CoroutineUtils.findChildViewById(container, 2131362723) as AppCompatButton?
                        ?: return@bind false
                id = 2131362724
                val resetTutorialsButton =
                    CoroutineUtils.findChildViewById(container, 2131362724) as AppCompatButton?
                        ?: return@bind false
                id = 2131362792
                val clearAdsButton =
                    CoroutineUtils.findChildViewById(container, 2131362792) as AppCompatButton?
                        ?: return@bind false
                id = 2131362878
                val debugInfoText =
                    CoroutineUtils.findChildViewById(container, 2131362878) as TextView?
                        ?: return@bind false
                id = 2131362879
                CoroutineUtils.findChildViewById(container, 2131362879) as TextView?
                    ?: return@bind false
                debugBinding = DebugSettingsBinding(
                    container, settingsItemDebugAdManagerOverridesSwitch, settingsItemDebugWrapper,
                    settingsItemApiTextStream, settingsItemDebugModeSwitch, settingsItemDebugAdIOSSwitch,
                    settingsItemDebugConsent, settingsItemAutoCd24h, settingsItemAutoCd1h,
                    settingsItemDebugGRZSwitch, settingsItemDebugReaderOnlySwitch, buttonSaveScreen,
                    settingsItemSpeechTrackingSwitch, settingsItemDebugMedia, settingsItemAutoCdHours,
                    settingsItemCd300Items, settingsItemConsentStaging, debugID, resolveUrlButton,
                    secondaryNavHostDebugBtn, resetTutorialsButton, clearAdsButton, debugInfoText
                )
                true
            }
            // The id variable is reassigned before each lookup, so on failure it still holds the
            // id of the first view that was missing, and the error report names that view's
            // resource.
            if (!debugViewsFound) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + container.resources.getResourceName(id)
                )
                // Returning here skips every debug setup step and the user-state collection
                // further down.
                return
            }

            ViewUtils.setVisibility(debugBinding!!.debugInfoText, 0)

            val config = config() as ConfigRepository
            // Forced debug logging shows as on only if debug logging is available and the forced
            // flag is set; the flag defaults to off.
            debugBinding!!.settingsItemAutoCd1h.setup(
                config.isDebugLogAvailable() && PreferenceUtils.getPreferences(config.context)
                    .getBoolean("KEY_DEBUG_LOG_FORCED", false),
                SettingsCheckedListener(this, 1)
            )

            val apiModeItem = debugBinding!!.settingsItemDebugModeSwitch
            val apiUrl = (config() as ConfigRepository).getApiUrl(ApiType.DEFAULT)
            val apiModeListener = SettingsClickListener(this, 11)
            apiModeItem.setDescription(apiUrl)
            apiModeItem.setup(apiModeListener)

            val debugFeaturesItem = debugBinding!!.settingsItemApiTextStream
            val debugFeatures = (config() as ConfigRepository).getDebugFeatures().joinToString()
            val debugFeaturesListener = SettingsClickListener(this, 13)
            debugFeaturesItem.setDescription(debugFeatures)
            debugFeaturesItem.setup(debugFeaturesListener)

            debugBinding!!.settingsItemAutoCd24h.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_DEBUG_TIMEOUT_DISABLED", false),
                SettingsCheckedListener(this, 6)
            )

            val debugStreamItem = debugBinding!!.settingsItemDebugMedia
            // With no custom stream stored the item shows a hint text instead of an empty
            // description.
            val debugStream = PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .getString("KEY_DEBUG_STREAM", null)
                ?: getString(R.string.settings_hint_custom_url)
            val debugStreamListener = SettingsClickListener(this, 14)
            debugStreamItem.setDescription(debugStream)
            debugStreamItem.setup(debugStreamListener)

            debugBinding!!.settingsItemDebugWrapper.setup(
                (config() as ConfigRepository).isDebugSwitchEnabled(),
                SettingsCheckedListener(this, 7)
            )

            debugBinding!!.buttonSaveScreen.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_DEBUG_PREBID_TESTING", false),
                SettingsCheckedListener(this, 8)
            )

            // Multisize ads default to on, unlike the other debug flags, which default to off.
            debugBinding!!.settingsItemDebugAdManagerOverridesSwitch.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_DEBUG_AD_MULTISIZE", true),
                SettingsCheckedListener(this, 9)
            )

            debugBinding!!.settingsItemSpeechTrackingSwitch.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_SPEECH_TRACKING", false),
                SettingsCheckedListener(this, 10)
            )

            debugBinding!!.settingsItemDebugAdIOSSwitch.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_AUTO_PROGRESS", false),
                SettingsCheckedListener(this, 11)
            )

            debugBinding!!.settingsItemDebugReaderOnlySwitch.setup(
                (config() as ConfigRepository).isReaderOnlyMode(),
                SettingsCheckedListener(this, 3)
            )

            // The account item lives in the main binding but is only wired up inside the debug
            // section.
            setupAccountItem(account().currentUser())

            viewLifecycleOwner.lifecycleScope.launch(block = SettingsCoroutine(this, null, 1))

            // The consent staging button and switch are set up only when consent is available;
            // otherwise both keep their layout visibility.
            if ((config() as ConfigRepository).isConsentAvailable()) {
                ViewUtils.setVisibility(debugBinding!!.settingsItemConsentStaging, 0)
                debugBinding!!.settingsItemConsentStaging.setOnClickListener(SettingsClickListener(this, 4))
                debugBinding!!.settingsItemDebugConsent.setup(
                    PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                        .getBoolean("KEY_CONSENT_STAGING", false),
                    SettingsCheckedListener(this, 4)
                )
            }

            debugBinding!!.settingsItemDebugGRZSwitch.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_GRZ_STAGING_MODE", false),
                SettingsCheckedListener(this, 5)
            )

            ViewUtils.setVisibility(debugBinding!!.clearAdsButton, 0)
            debugBinding!!.clearAdsButton.setOnClickListener(SettingsClickListener(this, 5))

            val resolveUrlButton = debugBinding!!.resolveUrlButton
            ViewUtils.setVisibility(resolveUrlButton, 0)
            resolveUrlButton.setOnClickListener(SettingsClickListener(this, 6))

            val debugID = debugBinding!!.debugID
            ViewUtils.setVisibility(debugID, 0)
            debugID.setOnClickListener(DebugButtonClickListener())

            ViewUtils.setVisibility(debugBinding!!.secondaryNavHostDebugBtn, 0)
            debugBinding!!.secondaryNavHostDebugBtn.setOnClickListener(SettingsClickListener(this, 7))

            ViewUtils.setVisibility(debugBinding!!.resetTutorialsButton, 0)
            debugBinding!!.resetTutorialsButton.setOnClickListener(SettingsClickListener(this, 8))

            val autoDeleteHoursItem = debugBinding!!.settingsItemAutoCdHours
            val autoDeleteHours = getString(
                R.string.settings_item_desc_auto_delete_hours,
                (config() as ConfigRepository).getAutoDeleteHours()
            )
            val autoDeleteHoursListener = SettingsClickListener(this, 9)
            autoDeleteHoursItem.setDescription(autoDeleteHours)
            autoDeleteHoursItem.setup(autoDeleteHoursListener)

            val autoDownloadItem = debugBinding!!.settingsItemCd300Items
            val autoDownloadCount = getString(
                R.string.settings_item_desc_auto_download,
                (config() as ConfigRepository).getAutoDownloadCount()
            )
            val autoDownloadListener = SettingsClickListener(this, 12)
            autoDownloadItem.setDescription(autoDownloadCount)
            autoDownloadItem.setup(autoDownloadListener)
        }

        // Runs for every build, not just debug ones; the collected user state drives
        // updateManageUtiqButton.
        val userController = TypeParser.userController
        val userState = Dimens.observe(userController.userState)
        CoroutineUtils.collectFlow(
            this,
            FlowMapper(userState, 11),
            MethodReference(
                2,
                this,
                SettingsFragment::class.java,
                "updateManageUtiqButton",
                "updateManageUtiqButton(Z)V",
                4,
                16
            )
        )
    }

    /**
     * Gives the title and current value that a dialog shows for a debug item; unknown ids get two
     * empty strings rather than an error.
     */
    fun getPreferenceTitleAndValue(i: Int): Pair<String, String?> {
        if (i == R.id.settings_item_debug_media) {
            return Pair(
                getString(R.string.settings_item_title_api_new_url),
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getString("KEY_DEBUG_STREAM", null)
            )
        }
        if (i == R.id.settings_item_debug_mode_switch) {
            return Pair(
                "Choose API mode",
                (config() as ConfigRepository).getApiMode().name
            )
        }
        if (i == R.id.settings_item_auto_cd_4h) {
            return Pair(
                getString(R.string.settings_auto_delete),
                (config() as ConfigRepository).getAutoDeleteHours().toString()
            )
        }
        if (i == R.id.settings_item_auto_cd_5h) {
            return Pair(
                getString(R.string.settings_item_fetch_url_debug),
                (config() as ConfigRepository).getAutoDownloadCount().toString()
            )
        }
        // Unlike getOptionsForPreference and savePreference, an unhandled id does not throw here.
        return Pair("", "")
    }

    /**
     * The advertising id is read asynchronously through the Adjust SDK; the callback gets the
     * result, which may be null.
     */
    fun fetchAdid(context: Context, callback: (String?) -> Unit) {
        val handler = AdidResultHandler(callback, this, 3)
        Adjust.getAdid(AdidReadListener(handler, context))
    }

    override fun getTrackingScreen(): Screen {
        return Screen.SETTINGS
    }

    /**
     * Builds a text block framed by "---" lines; for example a logged-in user adds "User ID: <id>"
     * and "Login state: true", while others get one "Login-Status: false" line.
     */
    fun buildDebugInfo(userState: BooleanSource): String {
        val debugHeader = debugHeader
        val appId = AppInfo.appId
        // The subscription line is empty when the app id contains "getpodcast"; a null app id
        // falls through to the subscription check.
        val dartDebugString =
            if (appId != null && appId.contains("getpodcast", false)) ""
            else if (account().hasPrimeSubscription()) "Free app with active Prime subscription"
            else "Free app without Prime subscription"

        val isDebug = if (userState is LoggedInUser) {
            "User ID: ${userState.user.id}\nLogin state: true"
        } else {
            "Login-Status: false"
        }

        val model = Build.MODEL
        // Blank or missing model, OS release and language values each become "Unknown" so the
        // device line always has three fields.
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

        val isConnected = connectivityHelper.isConnected()
        // Wifi is reported as the absence of a metered connection, so it is true for any unmetered
        // network.
        val isWifi = !connectivityHelper.isMeteredConnection()
        val networkStateText = "Connected? $isConnected, Wifi? $isWifi\nProviders (Network/Sim): ${
            connectivityHelper.getProviders()
        }"

        val fontScaleText = "Font scale: ${resources.configuration.fontScale} (1.0 = normal)"

        val lastPlayedMedia: MediaItem? = playerViewModel.getLastPlayedMedia()
        val lastPlayedMediaTitle: CharSequence? = lastPlayedMedia?.mediaMetadata?.title
        // A null or blank media title is shown as "Unknown"; the media id is printed as is and may
        // read "null".
        val lastPlayedMediaTitleText: CharSequence =
            if (lastPlayedMediaTitle != null && !lastPlayedMediaTitle.isBlank()) lastPlayedMediaTitle else "Unknown"
        val lastPlayedMediaId: String? = lastPlayedMedia?.mediaId
        val lastPlayedMediaInfo =
            "Last Played Media: Name = [$lastPlayedMediaTitleText], id = [$lastPlayedMediaId]"

        // The database version in this text is a fixed literal, not read at runtime.
        return "\n\n---\n$debugHeader\n$dartDebugString\n" +
            "$isDebug\nDB version: 99\n$deviceInformation\n" +
            "$networkStateText\n$fontScaleText\n" +
            "$lastPlayedMediaInfo\n---"
    }

    /**
     * activity!! throws if the fragment is detached; the CTA event depends on whether the banner
     * or the text link was used.
     */
    fun openPrimePromo(source: PromoSource) {
        (activity!! as LayerHost).showLayer(LayerType.LAYER_FULL, null)
        PlaybackTracking.trackPrimeCta(
            context,
            if (source == PromoSource.BANNER) PrimeCta.SETTINGS_PRIME_BANNER_GET else PrimeCta.SETTINGS_PRIME_TEXT_GET
        )
        PlaybackTracking.trackPrimeTrigger(context, PrimeTrigger.PRIME_SETTINGS_BANNER)
    }

    /**
     * Saves one debug setting by item id and updates its description only while the view exists;
     * an unknown id, or a blank or non-numeric download count, throws.
     */
    fun savePreference(i: Int, str: String) {
        // A blank mode falls through the whole chain to the error branch; valueOf throws for a
        // name that is not an ApiMode.
        if (i == R.id.settings_item_debug_mode_switch && !str.isBlank()) {
            val config = config()
            val apiMode = ApiMode.valueOf(str)
            PreferenceUtils.getPreferences((config as ConfigRepository).context)
                .edit { putString("KEY_API_MODE", apiMode.id) }
            if (view != null) {
                debugBinding!!.settingsItemDebugModeSwitch.setDescription(
                    (config() as ConfigRepository).getApiUrl(ApiType.DEFAULT)
                )
                // The snackbar shows only after a successful save while the view is present; with
                // no view the save still happens.
                showSnackbar(this)
                return
            }
        } else if (i == R.id.settings_item_debug_media) {
            val config = config()
            // A blank input removes the custom stream by storing null, and the description falls
            // back to the hint.
            val stream = if (str.isBlank()) null else str
            PreferenceUtils.getPreferences((config as ConfigRepository).context)
                .edit { putString("KEY_DEBUG_STREAM", stream) }
            if (view != null) {
                debugBinding!!.settingsItemDebugMedia.setDescription(
                    if (str.isBlank()) getString(R.string.settings_hint_custom_url) else str
                )
                return
            }
        } else if (i == R.id.settings_item_auto_cd_4h && !str.isBlank() && TextUtils.isDigitsOnly(
                str
            ) && str.toInt() >= 0
        ) {
            val parseInt = str.toInt()
            PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .edit { putInt("KEY_AUTO_DELETE_HOURS", parseInt) }
            if (view != null) {
                debugBinding!!.settingsItemAutoCdHours.setDescription(
                    getString(
                        R.string.settings_item_desc_auto_delete_hours,
                        parseInt
                    )
                )
                return
            }
        } else {
            // Reaching this branch with any other id, or with a blank or non-digit count, is an
            // error; a valid count such as "5" is stored as 5.
            if (i != R.id.settings_item_auto_cd_5h || str.isBlank() || !TextUtils.isDigitsOnly(
                    str
                )
            ) {
                error("No Preference setup for this item yet: [$i]")
            }
            val parseInt2 = str.toInt()
            PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .edit { putInt("KEY_AUTO_DOWNLOAD_COUNT", parseInt2) }
            if (view != null) {
                debugBinding!!.settingsItemCd300Items.setDescription(
                    getString(
                        R.string.settings_item_desc_auto_download,
                        parseInt2
                    )
                )
            }
        }
    }

    /**
     * The item id picks the keyboard type: 16 is text URI input for the custom stream and 2 is
     * number input for the others.
     */
    fun showTextInputDialog(
        title: String,
        subtitle: String?,
        hint: String?,
        initialValue: String?,
        i: Int,
    ) {
        val inflate =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_edit_text, null, false)
        val appCompatEditText =
            CoroutineUtils.findChildViewById(inflate, R.id.edittext_layout_input) as AppCompatEditText?
        if (appCompatEditText != null) {
            val frameLayout = inflate as FrameLayout
            appCompatEditText.inputType = if (i == R.id.settings_item_debug_media) 16 else 2
            appCompatEditText.hint = hint
            // A null or blank initial value leaves the field empty so the hint shows.
            if (initialValue != null && !initialValue.isBlank()) {
                appCompatEditText.setText(initialValue)
            }
            DialogBuilder(requireContext(), R.style.Theme_Widget_DialogTitle)
                .setView(frameLayout)
                .setTitle(if (subtitle != null && !subtitle.isBlank()) "$title ($subtitle)" else title)
                .setPositiveButton(R.string.save, TextInputSaveListener(this, appCompatEditText, i))
                .setNegativeButton(android.R.string.cancel, DialogDismissListener(1))
                .create()
                .show()
            return
        }
        ErrorReporter.fail(
            "Missing required view with ID: " + inflate.resources
                .getResourceName(R.id.edittext_layout_input)
        )
    }

    /**
     * str2 is the current value; the option equal to it starts checked, and if none matches no
     * button is preselected.
     */
    fun showRadioChoiceDialog(i: Int, str: String, str2: String?) {
        val inflate =
            LayoutInflater.from(requireContext()).inflate(2131558471, null, false)
        val radioGroup = CoroutineUtils.findChildViewById(inflate, 2131362277) as RadioGroup?
        if (radioGroup != null) {
            val frameLayout = inflate as FrameLayout
            // Maps each generated button id to its option text so the save listener can turn the
            // checked id back into a value.
            val sparseArray = SparseArray<String>()
            for (next in getOptionsForPreference(i)) {
                val requireContext = requireContext()
                val radioButton =
                    SettingsRadioButton(requireContext, null, android.R.attr.radioButtonStyle)
                radioButton.setBackgroundResource(R.drawable.radio_button_bg)
                radioButton.setButtonDrawable(R.drawable.radio_button)
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                radioButton.minHeight =
                    radioButton.resources.getDimensionPixelSize(R.dimen.radio_button_height)
                radioButton.setPaddingRelative(
                    radioButton.resources.getDimensionPixelSize(R.dimen.radio_button_padding_start),
                    radioButton.paddingTop,
                    radioButton.paddingEnd,
                    radioButton.paddingBottom
                )
                layoutParams.weight = 1.0f
                radioButton.layoutParams = layoutParams
                radioButton.typeface = FontLoader.load(requireContext, R.font.duper_regular)
                radioButton.setTextSize(2, 15.0f)
                radioButton.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ), intArrayOf(
                            requireContext.getColor(R.color.mustard),
                            requireContext.getColor(R.color.mucus)
                        )
                    )
                )
                // Ids are generated at runtime because buttons are created per option and must be
                // unique within the group.
                radioButton.id = View.generateViewId()
                radioButton.text = next
                sparseArray.put(radioButton.id, next)
                radioGroup.addView(radioButton)
                if (next == str2) {
                    radioGroup.check(radioButton.id)
                }
            }
            val context = requireContext()
            val builder = DialogBuilder(context, R.style.Theme_Widget_DialogTitle)
                .setView(frameLayout)
                .setTitle(str)
            val saveText = getString(R.string.save)
            val saveListener = RadioChoiceSaveListener(sparseArray, radioGroup, str2, this, i)
            val params = builder.params
            params.positiveButtonText = saveText
            params.positiveButtonListener = saveListener
            val cancelText = getString(android.R.string.cancel)
            val cancelListener = DialogDismissListener(0)
            val params1 = builder.params
            params1.negativeButtonText = cancelText
            params1.negativeButtonListener = cancelListener
            builder.create().show()
            return
        }
        ErrorReporter.fail(
            "Missing required view with ID: " + inflate.resources.getResourceName(2131362277)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentListener = context as NavigationHost
        parentCallbacks = context as AnalyticsTracker
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log2.logger.debug("onCreateView")
        val fl = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each lookup sets id first, so the failure message after the run block names exactly the
        // view that was not found; reaching line 846 means some required child was absent.
        var id = 2131362269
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
                CoroutineUtils.findChildViewById(fl, 2131362305) as SettingsItemText? ?: return@bind
            id = 2131362306
            val clear =
                CoroutineUtils.findChildViewById(fl, 2131362306) as SettingsItemText? ?: return@bind
            id = 2131362309
            val language =
                CoroutineUtils.findChildViewById(fl, 2131362309) as SettingsItemText? ?: return@bind
            id = 2131362311
            val extraItem =
                CoroutineUtils.findChildViewById(fl, 2131362311) as SettingsItemText? ?: return@bind
            id = 2131362313
            val downloadWifiSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362313) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362314
            val wifiSwitch =
                CoroutineUtils.findChildViewById(fl, 2131362314) as SettingsItemTextDescriptionSwitch?
                    ?: return@bind
            id = 2131362632
            val composeView =
                CoroutineUtils.findChildViewById(fl, 2131362632) as ComposeView? ?: return@bind
            id = 2131362718
            val loginButton =
                CoroutineUtils.findChildViewById(fl, 2131362718) as RadioNetButton? ?: return@bind
            id = 2131362720
            val settingsItemManageUtiq =
                CoroutineUtils.findChildViewById(fl, 2131362720) as TextView? ?: return@bind
            id = 2131362721
            val settingsLayoutMain =
                CoroutineUtils.findChildViewById(fl, 2131362721) as LinearLayout? ?: return@bind
            id = 2131362726
            val secondaryNavView = CoroutineUtils.findChildViewById(fl, 2131362726) ?: return@bind

            val description =
                CoroutineUtils.findChildViewById(secondaryNavView, 2131362725) as SettingsItemTextDescription?
            if (description == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + secondaryNavView.resources.getResourceName(2131362725)
                )
                return null
            }
            val debugMedia =
                CoroutineUtils.findChildViewById(secondaryNavView, 2131362727) as SettingsItemText?
            if (debugMedia == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + secondaryNavView.resources.getResourceName(2131362727)
                )
                return null
            }
            val debugLastSong =
                CoroutineUtils.findChildViewById(secondaryNavView, 2131362728) as SettingsItemText?
            if (debugLastSong == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + secondaryNavView.resources.getResourceName(2131362728)
                )
                return null
            }
            val itemView = CoroutineUtils.findChildViewById(secondaryNavView, 2131362729)
            if (itemView == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + secondaryNavView.resources.getResourceName(2131362729)
                )
                return null
            }
            val itemLayout = itemView as ConstraintLayout
            if (CoroutineUtils.findChildViewById(itemView, 2131362731) as AppCompatTextView? == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + itemView.resources.getResourceName(2131362731)
                )
                return null
            }
            if (CoroutineUtils.findChildViewById(itemView, 2131362732) as ImageView? == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + itemView.resources.getResourceName(2131362732)
                )
                return null
            }
            if (CoroutineUtils.findChildViewById(itemView, 2131362733) as AppCompatTextView? == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: " + itemView.resources.getResourceName(2131362733)
                )
                return null
            }
            // The nested group is checked child by child before binding, and any missing child
            // aborts onCreateView with null instead of falling through to the generic report at
            // the end.
            val itemBinding = SettingsItemBinding(4, itemLayout)
            val secondaryNavHostWrapper = SettingsGroupBinding(
                secondaryNavView as ConstraintLayout,
                description, debugMedia, debugLastSong, itemBinding,
                27
            )
            id = 2131362734
            val secondaryNavHostText =
                CoroutineUtils.findChildViewById(fl, 2131362734) as ConstraintLayout? ?: return@bind
            id = 2131362735
            val manageButton =
                CoroutineUtils.findChildViewById(fl, 2131362735) as AppCompatButton? ?: return@bind
            id = 2131362736
            CoroutineUtils.findChildViewById(fl, 2131362736) as TextView? ?: return@bind

            val root = fl as ConstraintLayout
            binding = FragmentBinding(
                root, toolbarLayout, vibeSwitch, settingsItemSwitchAutoDelete, logoutBtn,
                deleteTokenItem, version, skipSilenceSwitch, buttonText, clear, language,
                extraItem, downloadWifiSwitch, wifiSwitch, composeView, loginButton,
                settingsItemManageUtiq, settingsLayoutMain, secondaryNavHostWrapper,
                secondaryNavHostText, manageButton
            )
            // Returning from inside the run block skips the failure report below; only a fully
            // bound layout reaches this point.
            return root
        }
        ErrorReporter.fail("Missing required view with ID: " + fl.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        // The listener is unregistered before binding is cleared, because
        // onSharedPreferenceChanged dereferences binding with !! and would throw if a change
        // arrived after the view was gone.
        PreferenceUtils.getPreferences((config() as ConfigRepository).context)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
        // Cleared after super so accessors such as rootLayout stay usable during the parent's
        // teardown; any later use of binding!! throws.
        binding = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Log2.logger.info("onSharedPreferenceChanged: key = [%s]", key)
        // The switch shows the inverse of the stored flag: checked means streaming is limited to
        // Wi-Fi, so an allowed metered stream shows as unchecked.
        if ("KEY_METERED_STREAM_ALLOWED" == key) {
            binding!!.wifiSwitch.setChecked(
                !PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_METERED_STREAM_ALLOWED", false)
            )
            return
        }
        // Same inversion as the stream switch; only these two keys update the UI, other keys are
        // logged and ignored.
        if ("KEY_METERED_DOWNLOAD_ALLOWED" == key) {
            binding!!.downloadWifiSwitch.setChecked(
                !(config() as ConfigRepository).isMeteredDownloadAllowed()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preferences are set up before the change listener is registered, so the initial
        // setChecked calls are not echoed back through onSharedPreferenceChanged.
        setupPreferences()
        // Paired with the unregister in onDestroyView; registering per view keeps the listener
        // only while binding is non-null.
        PreferenceUtils.getPreferences((config() as ConfigRepository).context)
            .registerOnSharedPreferenceChangeListener(this)

        setToolbarTitle(getString(R.string.title_settings))

        if (ResumeCoroutine.isEnabled()) {
            ViewUtils.setVisibility(binding!!.secondaryNavHostText, 0)
            ViewUtils.setVisibility(binding!!.secondaryNavHostWrapper.root as ConstraintLayout, 0)
            ((binding!!.secondaryNavHostWrapper.itemBinding as SettingsItemBinding).root as ConstraintLayout)
                .setOnClickListener(SettingsClickListener(this, 0))
            CoroutineUtils.launchOnLifecycle(this, FragmentCoroutine(this, null, 13))
        }

        val settingsLayoutMain = binding!!.settingsLayoutMain
        val insetsListener = InsetsListener(15)
        InsetsHelper.setListener(settingsLayoutMain, insetsListener)
    }

    companion object {
        /**
         * Lists the fixed choices for radio-dialog items; the download count is limited to 1, 3, 5
         * or 10, and any other id throws.
         */
        fun getOptionsForPreference(i: Int): List<String> {
            if (i == R.id.settings_item_debug_mode_switch) {
                return ApiMode.entries.map { it.name }
            }
            if (i == R.id.settings_item_auto_cd_5h) {
                return listOf("1", "3", "5", "10")
            }
            if (i == R.id.settings_item_debug_api_text) {
                return DebugFeature.entries.map { it.name }
            }
            error("No Preference setup for this item: [$i]")
        }

        /**
         * Uses binding!!, so it may only be called while the fragment has a view.
         */
        fun showSnackbar(fragment: SettingsFragment) {
            SnackbarFactory.make(
                0,
                fragment.binding!!.root,
                "" + fragment.getString(R.string.debug_settings_reset_success)
            ).show()
        }
    }
}
