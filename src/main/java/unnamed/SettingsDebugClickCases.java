// The cases 2 to 14 of SettingsClickListener.onClick (the Utiq manage page, the prime text link,
// the consent privacy manager and the debug section's items), cut from its switch. They stay out of
// the build with the debug section: see the README's "Files left out".
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                /**
                 * With ads disabled, the failed check is reported through CoroutineErrors and the
                 * click does nothing more.
                 */
                if (!AdsConfig.isEnabled()) {
                    CoroutineErrors.report("Check failed.");
                    return;
                }
                AppPreferences appPreferences = AdsConfig.preferences;
                /**
                 * AdsConfig.preferences must be set before this click. A null calls
                 * throwUninitialized, and the throw null after it makes sure the branch never
                 * falls through.
                 */
                if (appPreferences == null) {
                    ErrorReporter.throwUninitialized("preferences");
                    throw null;
                }
                UtiqConfig utiqConfig = ((ApiEnvironment) appPreferences).getUtiqConfig();
                String manageUrl = utiqConfig.getManageUrl();
                String string2 = settingsFragment3.getString(2132017717);
                Context requireContext = settingsFragment3.requireContext();
                /**
                 * WebViewActivity receives the configured manage URL and the resource title as its
                 * "url" and "title" extras.
                 */
                Intent webViewIntent = new Intent(requireContext, WebViewActivity.class);
                webViewIntent.putExtra("url", manageUrl);
                webViewIntent.putExtra("title", string2);
                settingsFragment3.startActivity(webViewIntent);
                return;
            case 3:
                SettingsFragment settingsFragment4 = this.fragment;
                /**
                 * Opens the subscription flow with the TEXT type of PrimeSubscriptionType.
                 */
                settingsFragment4.openPrimeSubscription(PrimeSubscriptionType.TEXT);
                return;
            case 4:
                SettingsFragment settingsFragment5 = this.fragment;
                PlayerLayerController playerLayerController = settingsFragment5.playerLayer;
                /**
                 * The player is released only when the fragment has a player layer, but
                 * notifyPlayerReset runs in either case.
                 */
                if (playerLayerController != null) {
                    playerLayerController.getPlayerController().release();
                }
                SettingsFragment.notifyPlayerReset(settingsFragment5);
                return;
            case 5:
                SettingsFragment settingsFragment6 = this.fragment;
                ReviewPrompter reviewPrompter = settingsFragment6.reviewController;
                /**
                 * start must run before requestReview, and both read reviewController again. A
                 * null at either point ends in throwUninitialized rather than a quiet return.
                 */
                if (reviewPrompter != null) {
                    FragmentActivity requireActivity = settingsFragment6.requireActivity();
                    reviewPrompter.start(requireActivity);
                    ReviewPrompter reviewPrompter2 = settingsFragment6.reviewController;
                    if (reviewPrompter2 != null) {
                        FragmentActivity requireActivity2 = settingsFragment6.requireActivity();
                        reviewPrompter2.requestReview(requireActivity2);
                        return;
                    }
                    ErrorReporter.throwUninitialized("reviewController");
                    throw null;
                }
                ErrorReporter.throwUninitialized("reviewController");
                throw null;
            case 6:
                SettingsFragment settingsFragment7 = this.fragment;
                OnboardingConfig onboardingConfig = JsonHelper.getOnboardingConfig();
                /**
                 * When the remote configuration has not loaded yet, a toast says so and no
                 * activity is started.
                 */
                if (onboardingConfig == null) {
                    Toast.makeText(settingsFragment7.requireContext(), "Remote Config not loaded yet", 1).show();
                    return;
                }
                Context requireContext2 = settingsFragment7.requireContext();
                Intent intent2 = new Intent(requireContext2, OnboardingActivity.class);
                /**
                 * The config travels to OnboardingActivity under BUNDLE_KEY_CONFIG. The second
                 * toast is shown right after the activity starts, not after it finishes.
                 */
                intent2.putExtra("BUNDLE_KEY_CONFIG", onboardingConfig);
                settingsFragment7.startActivity(intent2);
                Toast.makeText(settingsFragment7.requireContext(), "Remember that app restart is required after setting new interests", 1).show();
                return;
            case 7:
                SettingsFragment settingsFragment8 = this.fragment;
                DownloadController downloadController = settingsFragment8.downloadController;
                /**
                 * A missing downloadController throws through throwUninitialized.
                 */
                if (downloadController != null) {
                    Log2.logger.log("removeAllDownloads called");
                    Context context = downloadController.context;
                    HashMap hashMap2 = DownloadRegistry.entries;
                    // Sends the media3 download service's remove-all action to
                    // EpisodeDownloadService, using the controller's own context. The "foreground"
                    // extra is false, so the service is asked to work without being a foreground
                    // service.
                    context.startService(new Intent(context, EpisodeDownloadService.class).setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS").putExtra("foreground", false));
                    return;
                }
                ErrorReporter.throwUninitialized("downloadController");
                throw null;
            case 8:
                SettingsFragment settingsFragment9 = this.fragment;
                FavoritesMonitor favoritesMonitor = settingsFragment9.favoritesMonitor;
                /**
                 * A missing monitor throws, while a monitor whose scope is still null makes the
                 * click a silent no-op.
                 */
                if (favoritesMonitor != null) {
                    CoroutineScope3 coroutineScope3 = favoritesMonitor.scope;
                    if (coroutineScope3 != null) {
                        // The VolumeCoroutine runs on the monitor's own scope, not the fragment's,
                        // so it is not tied to the settings view.
                        Pipe.launch$default(coroutineScope3, null, null, new VolumeCoroutine(favoritesMonitor, null, (byte) 1), 3);
                        return;
                    }
                    return;
                }
                ErrorReporter.throwUninitialized("favoritesMonitor");
                throw null;
            case 9:
                SettingsFragment settingsFragment10 = this.fragment;
                Log2.logger.log("onAutoDeleteInputClicked() called");
                /**
                 * Reads the item's current title and value; an id that getPreferenceTitleAndValue
                 * does not handle gives two empty strings. The same id is passed on so that the
                 * dialog's save listener knows which item to store.
                 */
                ValuePair preferenceTitleAndValue = settingsFragment10.getPreferenceTitleAndValue(2131362299);
                String str = (String) preferenceTitleAndValue.first;
                String string3 = settingsFragment10.getString(2132017577);
                String string4 = settingsFragment10.getString(2132018089);
                String str2 = (String) preferenceTitleAndValue.second;
                settingsFragment10.showTextInputDialog(str, string3, string4, str2, 2131362299);
                return;
            case 10:
                SettingsFragment settingsFragment11 = this.fragment;
                Log2.logger.log("onPrivacyManagerClicked() called");
                PlayerLayerController playerLayerController2 = settingsFragment11.playerLayer;
                /**
                 * Without a player layer, the click is only logged.
                 */
                if (playerLayerController2 != null) {
                    playerLayerController2.openPrivacyManager();
                    return;
                }
                return;
            case 11:
                SettingsFragment settingsFragment12 = this.fragment;
                Log2.logger.log("onApiUrlClicked() called");
                ValuePair preferenceTitleAndValue2 = settingsFragment12.getPreferenceTitleAndValue(2131362287);
                /**
                 * The radio dialog takes its options from getOptionsForPreference for this same
                 * id, which throws for an id it doesn't know. The current value is preselected
                 * when it matches an option.
                 */
                settingsFragment12.showRadioChoiceDialog(2131362287, (String) preferenceTitleAndValue2.first, (String) preferenceTitleAndValue2.second);
                return;
            case 12:
                SettingsFragment settingsFragment13 = this.fragment;
                Log2.logger.log("onAutoDeleteInputClicked() called");
                ValuePair preferenceTitleAndValue3 = settingsFragment13.getPreferenceTitleAndValue(2131362300);
                /**
                 * Same radio-dialog path as case 11, for a different item id.
                 */
                settingsFragment13.showRadioChoiceDialog(2131362300, (String) preferenceTitleAndValue3.first, (String) preferenceTitleAndValue3.second);
                return;
            case 13:
                SettingsFragment settingsFragment14 = this.fragment;
                Log2.logger.log("onAdsEnabledClicked() called");
                /**
                 * The enabled ad types become a set of their enum names, so that each checkbox
                 * option string can be matched against it directly.
                 */
                Iterable adOptions = (Iterable) ((ApiEnvironment) settingsFragment14.getApiEnvironment()).getAdOptions();
                ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeHint(adOptions, 10));
                for (AdType adType : (Iterable<AdType>) adOptions) {
                    arrayList2.add(adType.name());
                }
                Set set = ListUtils.toSet(arrayList2);
                View inflate = LayoutInflater.from(settingsFragment14.requireContext()).inflate(2131558468, null, false);
                /**
                 * Inflating with a null parent never attaches the view. A null root is reported
                 * through NullChecks, and no dialog is shown.
                 */
                if (inflate == null) {
                    NullChecks.reportNullArgument("rootView");
                    return;
                }
                LinearLayout linearLayout = (LinearLayout) inflate;
                /**
                 * Maps each checkbox's generated view id to its initial checked state, in option
                 * order. AdsSelectionClickListener gets this map together with the original set
                 * and the layout.
                 */
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                List optionsForPreference = SettingsFragment.getOptionsForPreference(2131362286);
                for (String option : (List<String>) optionsForPreference) {
                    CheckBox checkBox = new CheckBox(new ThemedContextWrapper(settingsFragment14.getContext(), 2132083035));
                    checkBox.setId(View.generateViewId());
                    checkBox.setText(option);
                    int dimensionPixelSize = settingsFragment14.getResources().getDimensionPixelSize(2131165362);
                    checkBox.setPaddingRelative(0, dimensionPixelSize, 0, dimensionPixelSize);
                    // For example, options [A, B] with enabled {B} give {idA=false, idB=true}, and
                    // only B starts checked.
                    boolean contains = set.contains(option);
                    linkedHashMap.put(Integer.valueOf(checkBox.getId()), Boolean.valueOf(contains));
                    linearLayout.addView(checkBox);
                    checkBox.setChecked(contains);
                }
                DialogBuilder dialogBuilder = new DialogBuilder(settingsFragment14.requireContext(), 2132083239).setView(linearLayout).setTitle("Select Enabled Ads");
                String string5 = settingsFragment14.getString(2132018093);
                AdsSelectionClickListener adsSelectionClickListener = new AdsSelectionClickListener(linkedHashMap, set, settingsFragment14, linearLayout);
                /**
                 * Both buttons are set on the builder's params fields directly. The positive one
                 * carries the selection listener, and the negative one a DialogActionListener that
                 * holds no state of the fragment.
                 */
                DialogParams positiveParams = dialogBuilder.params;
                positiveParams.positiveButtonText = string5;
                positiveParams.positiveButtonListener = adsSelectionClickListener;
                String string6 = settingsFragment14.getString(android.R.string.cancel);
                DialogActionListener cancelClickListener = new DialogActionListener((byte) 2);
                DialogParams dialogParams = dialogBuilder.params;
                dialogParams.negativeButtonText = string6;
                dialogParams.negativeButtonListener = cancelClickListener;
                dialogBuilder.create().show();
                return;
            case 14:
                SettingsFragment settingsFragment15 = this.fragment;
                Log2.logger.log("onDebugStreamClicked() called");
                ValuePair preferenceTitleAndValue4 = settingsFragment15.getPreferenceTitleAndValue(2131362297);
                String str3 = (String) preferenceTitleAndValue4.first;
                String str4 = (String) preferenceTitleAndValue4.second;
                /**
                 * There is no subtitle, so the dialog title is just the item title. The stored
                 * value, when not blank, becomes the initial text.
                 */
                settingsFragment15.showTextInputDialog(str3, null, "Stream URL", str4, 2131362297);
                return;
