/*
 * Builds and runs the settings screen's debug section. It does this only when the config reports
 * debug mode. A debug layout is inflated into the main settings container, and each view is looked
 * up by id into a DebugSettingsBinding. The items are then wired to a SettingsClickListener or a
 * SettingsCheckedListener, whose number picks the case it runs, and the switches start from their
 * stored preferences. Click cases read an item's title and value through
 * getPreferenceTitleAndValue and open showTextInputDialog or showRadioChoiceDialog. The dialogs'
 * save listeners receive the item id, and savePreference handles those same ids by writing the
 * shared preference and refreshing the description while the view exists.
 */
package unnamed

// The debug section of the settings screen (debug builds only: AppSettings.isDebugMode()), cut
// from SettingsFragment.setupPreferences, and the debug items' dialogs and the Utiq manage item's
// set-up. It stays out of the build: see the README's "Files left out".

// from SettingsFragment.setupPreferences:

        if (config().isDebugMode()) {
            Log2.logger.debug("fillPreferencesDebugSection called")
            val layoutInflater = layoutInflater
            // The debug layout is inflated straight into settingsLayoutMain, so its views become
            // that container's children and are looked up there.
            val container = binding!!.settingsLayoutMain
            layoutInflater.inflate(2131558503, container)
            // id always holds the view currently being looked up. When a lookup fails, the error
            // below can then name exactly the missing resource.
            var id = 2131362284
            // The labelled run block returns false at the first view that is not found. This skips
            // the remaining lookups and leaves debugBinding unassigned. It returns true only after
            // all lookups succeed and the binding is built.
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
                // This view must exist for the section to be wired, even though it is not stored
                // in the binding.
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
                // DebugSettingsBinding takes the container and the views by position. Reordering
                // these arguments would bind the wrong view to each property without any error.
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
            if (!debugViewsFound) {
                // The error names the missing view's resource, e.g. the first one not found, and
                // the rest of the section stays unwired.
                ErrorReporter.fail(
                    "Missing required view with ID: " + container.resources.getResourceName(id)
                )
                return
            }

            // From here on debugBinding has been assigned, which the !! accesses below rely on.
            ViewUtils.setVisibility(debugBinding!!.debugInfoText, 0)

            val config = config() as ConfigRepository
            // Starts checked only when the debug log is available and KEY_DEBUG_LOG_FORCED is
            // stored as true; either condition being false shows it unchecked.
            debugBinding!!.settingsItemAutoCd1h.setup(
                config.isDebugLogAvailable() && PreferenceUtils.getPreferences(config.context)
                    .getBoolean("KEY_DEBUG_LOG_FORCED", false),
                SettingsCheckedListener(this, 1)
            )

            val apiModeItem = debugBinding!!.settingsItemDebugModeSwitch
            // The description shows the current default API URL. Click case 11 opens a radio
            // dialog, and saving a mode in savePreference writes this description again from the
            // new URL.
            val apiUrl = (config() as ConfigRepository).getApiUrl(ApiType.DEFAULT)
            val apiModeListener = SettingsClickListener(this, 11)
            apiModeItem.setDescription(apiUrl)
            apiModeItem.setup(apiModeListener)

            val debugFeaturesItem = debugBinding!!.settingsItemApiTextStream
            // The features are joined with joinToString's default ", " separator, so features A
            // and B read "A, B". An empty list gives an empty description.
            val debugFeatures = (config() as ConfigRepository).getDebugFeatures().joinToString()
            val debugFeaturesListener = SettingsClickListener(this, 13)
            debugFeaturesItem.setDescription(debugFeatures)
            debugFeaturesItem.setup(debugFeaturesListener)

            // Each stored switch defaults to false when its key is unset. The number given to
            // SettingsCheckedListener selects which of its cases handles the change.
            debugBinding!!.settingsItemAutoCd24h.setup(
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getBoolean("KEY_DEBUG_TIMEOUT_DISABLED", false),
                SettingsCheckedListener(this, 6)
            )

            val debugStreamItem = debugBinding!!.settingsItemDebugMedia
            // With no stored KEY_DEBUG_STREAM, the hint text is shown. savePreference shows the
            // same hint after a blank stream is saved, so both paths display the same text.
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

            // Unlike the other stored switches here, KEY_DEBUG_AD_MULTISIZE defaults to true, so
            // it starts checked until it is first stored.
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

            // Wires the account item with the current user state before the asynchronous work
            // below starts.
            setupAccountItem(account().currentUser())

            // Launched on the view lifecycle scope, so the coroutine is cancelled when the
            // settings view is destroyed, not only when the fragment is.
            viewLifecycleOwner.lifecycleScope.launch(block = SettingsCoroutine(this, null, 1))

            // The consent staging button and switch get listeners only when consent is available;
            // otherwise neither is wired.
            if ((config() as ConfigRepository).isConsentAvailable()) {
                ViewUtils.setVisibility(debugBinding!!.settingsItemConsentStaging, 0)
                // Both listeners carry the number 4, but they are different listener types and so
                // run different cases.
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
            // Click numbers 5 to 8 run the click cases shown elsewhere: 5 starts the review
            // prompt, 6 opens onboarding, 7 removes all downloads, and 8 launches the favorites
            // monitor's coroutine.
            debugBinding!!.clearAdsButton.setOnClickListener(SettingsClickListener(this, 5))

            val resolveUrlButton = debugBinding!!.resolveUrlButton
            ViewUtils.setVisibility(resolveUrlButton, 0)
            resolveUrlButton.setOnClickListener(SettingsClickListener(this, 6))

            val debugID = debugBinding!!.debugID
            ViewUtils.setVisibility(debugID, 0)
            // The debug id button is the only item here with its own listener type, which takes no
            // arguments.
            debugID.setOnClickListener(DebugButtonClickListener())

            ViewUtils.setVisibility(debugBinding!!.secondaryNavHostDebugBtn, 0)
            debugBinding!!.secondaryNavHostDebugBtn.setOnClickListener(SettingsClickListener(this, 7))

            ViewUtils.setVisibility(debugBinding!!.resetTutorialsButton, 0)
            debugBinding!!.resetTutorialsButton.setOnClickListener(SettingsClickListener(this, 8))

            val autoDeleteHoursItem = debugBinding!!.settingsItemAutoCdHours
            // Formats the stored auto-delete hours into the description; e.g. 24 fills the
            // resource's placeholder with 24. A valid save in savePreference writes the same
            // format with the new number.
            val autoDeleteHours = getString(
                R.string.settings_item_desc_auto_delete_hours,
                (config() as ConfigRepository).getAutoDeleteHours()
            )
            val autoDeleteHoursListener = SettingsClickListener(this, 9)
            autoDeleteHoursItem.setDescription(autoDeleteHours)
            autoDeleteHoursItem.setup(autoDeleteHoursListener)

            val autoDownloadItem = debugBinding!!.settingsItemCd300Items
            // Formats the stored auto-download count the same way, and savePreference refreshes it
            // after a digit-only save.
            val autoDownloadCount = getString(
                R.string.settings_item_desc_auto_download,
                (config() as ConfigRepository).getAutoDownloadCount()
            )
            val autoDownloadListener = SettingsClickListener(this, 12)
            autoDownloadItem.setDescription(autoDownloadCount)

// from the end of SettingsFragment.setupPreferences:

        val userController = TypeParser.userController
        // Observes the user controller's state. FlowMapper derives the value that collectFlow
        // hands on each emission to updateManageUtiqButton, whose descriptor (Z)V shows that it
        // takes a single boolean.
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

// SettingsFragment members:
    fun setupAccountItem(userState: BooleanSource) {
        // The same item and user state are handed to all three listeners. The click and long click
        // are wired at once, while the adid callback runs whenever Adjust delivers the id.
        val item = binding!!.settingsItemManageUtiq
        val context = requireContext()
        fetchAdid(context, AccountItemAdidCallback(this, item, userState, 28))
        item.setOnClickListener(AccountItemClickListener(this, userState, 4))
        item.setOnLongClickListener(AccountItemLongClickListener(this, userState))
    }

    // Maps an item id to a dialog title and the current stored value. Any other id gives two empty
    // strings. In that case the text dialog shows no initial text, and the radio dialog preselects
    // nothing.
    fun getPreferenceTitleAndValue(i: Int): Pair<String, String?> {
        if (i == R.id.settings_item_debug_media) {
            return Pair(
                getString(R.string.settings_item_title_api_new_url),
                PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                    .getString("KEY_DEBUG_STREAM", null)
            )
        }
        if (i == R.id.settings_item_debug_mode_switch) {
            // The value is the enum name, which is the same string that getOptionsForPreference
            // offers, so the radio dialog can preselect the current mode.
            return Pair(
                "Choose API mode",
                (config() as ConfigRepository).getApiMode().name
            )
        }
        // Hours are stored as an int and shown as text, e.g. 24 becomes "24" in the text field.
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
        return Pair("", "")
    }

    // Adjust reports the advertising id asynchronously through AdidReadListener. AdidResultHandler
    // combines the caller's callback with this fragment before it is called.
    fun fetchAdid(context: Context, callback: (String?) -> Unit) {
        val handler = AdidResultHandler(callback, this, 3)
        Adjust.getAdid(AdidReadListener(handler, context))
    }

    fun savePreference(i: Int, str: String) {
        // A blank mode does not match this branch or any other, so it ends in the final error(). A
        // non-blank string must be an exact ApiMode name, or valueOf throws
        // IllegalArgumentException.
        if (i == R.id.settings_item_debug_mode_switch && !str.isBlank()) {
            val config = config()
            val apiMode = ApiMode.valueOf(str)
            PreferenceUtils.getPreferences((config as ConfigRepository).context)
                .edit { putString("KEY_API_MODE", apiMode.id) }
            // The preference is written even when the view is gone. Only the description refresh
            // and the snackbar need the view, so debugBinding is touched only then.
            if (view != null) {
                debugBinding!!.settingsItemDebugModeSwitch.setDescription(
                    (config() as ConfigRepository).getApiUrl(ApiType.DEFAULT)
                )
                showSnackbar(this)
                return
            }
        } else if (i == R.id.settings_item_debug_media) {
            val config = config()
            // A blank stream stores null, which SharedPreferences treats as removing the key, so
            // later reads fall back to the hint.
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
            // Only the auto-download id with a non-blank digit string passes without error. Any
            // other id, or invalid input for the mode or hours items, throws IllegalStateException
            // naming the id.
            if (i != R.id.settings_item_auto_cd_5h || str.isBlank() || !TextUtils.isDigitsOnly(
                    str
                )
            ) {
                error("No Preference setup for this item yet: [$i]")
            }
            // The radio options "1", "3", "5" and "10" all pass this check, e.g. "10" is stored as
            // 10.
            val parseInt2 = str.toInt()
            PreferenceUtils.getPreferences((config() as ConfigRepository).context)
                .edit { putInt("KEY_AUTO_DOWNLOAD_COUNT", parseInt2) }
            // Unlike the other branches there is no return here, because this is the method's last
            // branch.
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

    fun showTextInputDialog(
        title: String,
        subtitle: String?,
        hint: String?,
        initialValue: String?,
        i: Int,
    ) {
        // The edit text layout is inflated without a parent and becomes the dialog's whole view.
        // If it lacks edittext_layout_input, ErrorReporter.fail reports it and no dialog is shown.
        val inflate =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_edit_text, null, false)
        val appCompatEditText =
            CoroutineUtils.findChildViewById(inflate, R.id.edittext_layout_input) as AppCompatEditText?
        if (appCompatEditText != null) {
            val frameLayout = inflate as FrameLayout
            // The input type depends only on whether the id is the debug stream item.
            appCompatEditText.inputType = if (i == R.id.settings_item_debug_media) 16 else 2
            appCompatEditText.hint = hint
            // A null or blank initial value leaves the field empty so that the hint shows.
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

    fun showRadioChoiceDialog(i: Int, str: String, str2: String?) {
        val inflate =
            LayoutInflater.from(requireContext()).inflate(2131558471, null, false)
        // If the layout lacks the radio group, the failure is reported below and no dialog is
        // shown.
        val radioGroup = CoroutineUtils.findChildViewById(inflate, 2131362277) as RadioGroup?
        if (radioGroup != null) {
            val frameLayout = inflate as FrameLayout
            // Maps each generated button id back to its option text, so the save listener can turn
            // the group's checked id into the chosen value.
            val sparseArray = SparseArray<String>()
            // getOptionsForPreference throws for an unknown id, before any dialog is built.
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
                // The text colour follows the checked state, so the selected option changes colour
                // as the selection moves.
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
                radioButton.id = View.generateViewId()
                radioButton.text = next
                sparseArray.put(radioButton.id, next)
                radioGroup.addView(radioButton)
                // check is called after addView because RadioGroup finds the button by id among
                // its children. A null or unmatched str2 leaves no button checked.
                if (next == str2) {
                    radioGroup.check(radioButton.id)
                }
            }
            val context = requireContext()
            val builder = DialogBuilder(context, R.style.Theme_Widget_DialogTitle)
                .setView(frameLayout)
                .setTitle(str)
            val saveText = getString(R.string.save)
            // The save listener receives the id map, the group, the previous value and the item
            // id.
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
        // Returns the option strings for each radio dialog: ApiMode names, four fixed counts, or
        // DebugFeature names. Any other id throws IllegalStateException.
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

    }

    /**
     * Casts the activity to LayerHost, so a missing activity fails at !! and one that is not a
     * LayerHost throws ClassCastException. It then shows the full layer and tracks the CTA,
     * choosing banner or text by source, followed by the settings trigger.
     */
    fun openPrimePromo(source: PromoSource) {
        (activity!! as LayerHost).showLayer(LayerType.LAYER_FULL, null)
        PlaybackTracking.trackPrimeCta(
            context,
            if (source == PromoSource.BANNER) PrimeCta.SETTINGS_PRIME_BANNER_GET else PrimeCta.SETTINGS_PRIME_TEXT_GET
        )
        PlaybackTracking.trackPrimeTrigger(context, PrimeTrigger.PRIME_SETTINGS_BANNER)
    }
