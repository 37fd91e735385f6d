// The debug cases of SettingsSwitchListener.onCheckedChanged (1 and 3 to 11) and, from case 13, what
// happens to a running stream when Wi-Fi-only streaming is switched on over a metered network; cut
// from its switch. They stay out of the build: see the README's "Files left out".

            case 4: {
                // Handles the debug and streaming switches of the settings screen, keyed by case
                // number. Cases 1 and 3 to 11 each log the new checked state and store it as a
                // boolean under their own key in the preference source of the fragment's
                // ApiEnvironment. Cases 7 and 8 then reload the interstitial ad controller, case
                // 10 also sets a static tracking flag, and case 1 turns log planting on or off.
                // The last block acts only when the switch is turned on, an activity exists and
                // the active network is metered: it finds the current item's media type and,
                // depending on the mapped index, either launches a task or observes the episode
                // repository. Any required fragment field that is unset goes to throwUninitialized
                // followed by throw null, so no path goes on with a null field.
                buttonView.getClass();
                Logger2 T2 = Log2.tree;
                T2.debug("onCmpStagingChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                // The environment is cast to ApiEnvironment, so an environment of any other type
                // throws ClassCastException before anything is stored.
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_CONSENT_STAGING", isChecked);
                return;
            }

            case 5: {
                buttonView.getClass();
                Logger2 T3 = Log2.tree;
                T3.debug("onGrzTemplateChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_GRZ_STAGING_MODE", isChecked);
                return;
            }

            case 7:
                buttonView.getClass();
                Log2.tree.debug("onAdTestingChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                /**
                 * The preference is stored before the reload below, so the reload only runs once
                 * the new value has been written.
                 */
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_DEBUG_AD_TESTING", isChecked);
                InterstitialAdController adController1 = currentFragment.interstitialAdController;
                if (adController1 == null) {
                    // If the controller field is unset, throwUninitialized is called, and the
                    // throw null after it makes sure execution never reaches reload with a null
                    // controller.
                    PayloadUtils.throwUninitialized("interstitialAdController");
                    throw null;
                }
                adController1.reload();
                return;

            case 8: {
                buttonView.getClass();
                Log2.tree.debug("onPrebidTestingChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_DEBUG_PREBID_TESTING", isChecked);
                InterstitialAdController adController2 = currentFragment.interstitialAdController;
                if (adController2 == null) {
                    PayloadUtils.throwUninitialized("interstitialAdController");
                    throw null;
                }
                adController2.reload();
                // Only case 8 shows a snackbar after reloading; case 7 reloads without one.
                SettingsFragment.showSnackbar(currentFragment);
                return;
            }

            case 9: {
                buttonView.getClass();
                Log2.tree.debug("onAdMultiSizeChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_DEBUG_AD_MULTISIZE", isChecked);
                return;
            }

            case 3: {
                buttonView.getClass();
                Log2.tree.debug("onDebugPopupsEnabledChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_DEBUG_POPUPS", isChecked);
                return;
            }

            case 6: {
                buttonView.getClass();
                Log2.tree.debug("onDisableTimeoutsChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_DEBUG_TIMEOUT_DISABLED", isChecked);
                return;
            }

            case 11: {
                buttonView.getClass();
                Log2.tree.debug("onAutoProgressChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_AUTO_PROGRESS", isChecked);
                return;
            }

            case 10: {
                buttonView.getClass();
                Log2.tree.debug("onSpeechTrackingChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                // The static flag takes the new state in memory as well as in the stored
                // preference, so code reading PlaybackTracking.ttsReady sees the change without
                // reading preferences.
                PlaybackTracking.ttsReady = isChecked;
                PreferenceWriter.putBoolean(((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource,
                        "KEY_SPEECH_TRACKING", isChecked);
                return;
            }

            case 1: {
                buttonView.getClass();
                Log2.tree.debug("onForceLogsChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                // Unlike the other cases, this one writes directly through a SharedPreferences
                // editor; apply() updates the in-memory preferences at once and saves to disk
                // asynchronously.
                SharedPreferences preferences = PreferencesProvider.getPreferences(
                        ((ApiEnvironment) currentFragment.getEnvironment()).preferenceSource);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("KEY_DEBUG_LOG_FORCED", isChecked);
                editor.apply();
                // Log tree planting follows the switch, so forcing logs on takes effect right
                // away, not only on the next read of the preference.
                EqualityPolicies.setLogTreePlanted(isChecked);
                return;
            }

            // from case 13:
                // Only when Wi-Fi-only streaming is switched on while an activity exists and the
                // active network is metered does playback get handled; switching it off only
                // writes the preference.
                if (isChecked) {
                    // A fragment with no activity, for example one that is detached, skips all
                    // playback handling, and only the preference write applies.
                    FragmentActivity activity = currentFragment.getActivity();
                    if (activity != null) {
                        NetworkStateMonitor meteredNetwork = currentFragment.connectivityHelper;
                        if (meteredNetwork == null) {
                            PayloadUtils.throwUninitialized("connectivityHelper");
                            throw null;
                        }

                        // On an unmetered or inactive network, a running stream is left alone even
                        // though Wi-Fi-only streaming was just turned on.
                        if (meteredNetwork.isNetworkActiveAndMetered()) {
                            PlayerViewModel playerViewModel = currentFragment.playerViewModel;
                            if (playerViewModel == null) {
                                PayloadUtils.throwUninitialized("playerViewModel");
                                throw null;
                            }

                            MediaItem trackItem = playerViewModel.getCurrentItem();
                            // A null current item leaves the type null, which maps to index -1 and
                            // falls to default, so nothing happens when nothing is playing.
                            MediaType streamMediaType = null;

                            if (trackItem != null) {
                                MediaType mediaType = MediaItemUtils.getMediaType(trackItem);
                                streamMediaType = mediaType;
                            }

                            // The enum's ordinal is looked up in a switch mapping table; only
                            // indexes 1 and 2 lead to an action, and every other type breaks out
                            // doing nothing.
                            int streamMediaIndex = streamMediaType == null
                                    ? -1 : MediaTypeWhenMappings.$EnumSwitchMapping$0[streamMediaType.ordinal()];
                            switch (streamMediaIndex) {
                                default: {
                                    break;
                                }
                                case 1: {
                                    // The player controls must be initialized before the task is
                                    // launched, even though the launch itself does not use them.
                                    if (currentFragment.playerControls == null) {
                                        PayloadUtils.throwUninitialized("playerControls");
                                        throw null;
                                    }

                                    // The task is launched through CoroutineLauncher with the
                                    // activity and the flag array {1}.
                                    CoroutineLauncher.launch(activity, new int[]{1},
                                            new DatabaseTask((byte) 23));
                                    break;
                                }
                                case 2: {
                                    BaseNowPlaying episodeRepo = currentFragment.episodeRepository;
                                    if (episodeRepo == null) {
                                        PayloadUtils.throwUninitialized("episodeRepository");
                                        throw null;
                                    }

                                    SessionDbQueryFunction singleProvider = new SessionDbQueryFunction(
                                            (byte) 15);
                                    // The repository's items are mapped through
                                    // SessionDbQueryFunction into the observable that the observer
                                    // below is attached to.
                                    PlaybackBinder episodeObservable = CollectionAccess.map(
                                            episodeRepo.dataSource.getItems(), singleProvider);
                                    // getViewLifecycleOwner throws IllegalStateException when the
                                    // fragment has no view, and getClass on the result throws if
                                    // it is null.
                                    LifecycleOwner viewLifecycle = currentFragment.getViewLifecycleOwner();
                                    viewLifecycle.getClass();

                                    // The current item and the fragment are passed to the action
                                    // that the observer runs, so it works on the item that was
                                    // current when the switch was turned on.
                                    SwitchedAction lambdaFunc = new SwitchedAction(trackItem,
                                            currentFragment, (byte) 2);
                                    ResultCallback viewHolderProvider = new ResultCallback((byte) 24);
                                    ObservedAction observerFunc = new ObservedAction(viewHolderProvider, episodeObservable,
                                            viewLifecycle, lambdaFunc, (byte) 4);
                                    // The observer is registered with the view's lifecycle owner,
                                    // which ties it to the fragment's view and not to the fragment
                                    // itself.
                                    episodeObservable.observe(viewLifecycle, new ObserverWrapper(
                                            observerFunc, (byte) 6));
                                    break;
                                }
                            }
                        }
                    }
                }
