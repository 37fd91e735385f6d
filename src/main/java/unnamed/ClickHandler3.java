/*
 * Dispatches clicks from many unrelated screens through one listener type: the constructor stores
 * a byte tag and a target, and onClick casts the target to the type that tag expects before acting
 * on it. Actions include toggling switches, dismissing dialogs, popups and message activities,
 * changing player track selection, and logging button taps as analytics events. Tags outside 0 to
 * 28 fall to the default branch, which toggles a settings switch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity;
import com.urbanairship.iam.adapter.html.HtmlActivity;
import com.urbanairship.iam.adapter.modal.ModalActivity;

import de.calteto.android.appbase.ui.fragment.EpisodeBookmarkFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodeRecentsFullListFragment;
import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.appbase.ui.views.sheets.CheckedBottomSheetListItem;
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem;

import java.util.Arrays;
import java.util.List;

public final class ClickHandler3 implements View.OnClickListener {
	/**
	 * Chooses the onClick case; the target must have the runtime type that case casts to, or the
	 * click fails with ClassCastException.
	 */
	public final byte kind;
	public final Object target;

	public ClickHandler3(byte kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	// One shared click listener; "kind" selects which target and action apply.
	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			// Sets the switch to the opposite of what its inner switchView currently shows.
			default: ((SettingsItemTextDescriptionSwitch) this.target).setChecked(!((SettingsItemTextDescriptionSwitch) this.target).switchView.isChecked()); break;
			// Cancels running animations first so at most one animator runs; a view id other than
			// the two listed only cancels.
			case 28: ((SongFeedbackView) this.target).cancelAnimations(); if (v.getId() == R.id.after_song) ((SongFeedbackView) this.target).afterSongAnimator.start(); else if (v.getId() == R.id.after_feedback) ((SongFeedbackView) this.target).afterFeedbackAnimator.start(); break;
			case 26: {
				SettingsViewHolder holder = (SettingsViewHolder) this.target;
				PlayerControls controls = holder.controls;
				int position = holder.getItemPosition();
				View settingsButton = controls.settingsButton;
				// Row position picks the action: 0 shows the speed list and 1 the audio-track
				// list, both anchored to the settings button; any other row closes the window.
				if (position == 0) controls.displaySettingsWindow(controls.speedAdapter, settingsButton); else if (position == 1) controls.displaySettingsWindow(controls.audioTrackAdapter, settingsButton); else controls.settingsWindow.dismiss(); break;
			}
			case 27: {
				PlayerControls controls = ((TrackSelectionAdapter) this.target).controls;
				PlayerInterface player = controls.player;
				// Acts only when a player exists and reports command 29 available, otherwise the
				// click does nothing; it then drops type-3 overrides, clears text languages and
				// roles, and closes the window.
				if (player != null && player.isCommandAvailable(29)) {
					TrackSelectionParams params = controls.player.getTrackSelectionParameters(); controls.player.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(3).ignoreTextSelection().clearTextLanguages().clearTextRoles().build()); controls.settingsWindow.dismiss();
				} break;
			}
			case 25: {
				PlayerControls controls = ((TrackSelectionAdapter) this.target).controls; PlayerInterface player = controls.player; if (player != null && player.isCommandAvailable(29)) {
				// Same guard as case 27; here type-1 overrides are cleared, type 1 is enabled
				// again, and the adapter's second subtext, index 1, is set from a string resource
				// before the window closes.
				TrackSelectionParams params = controls.player.getTrackSelectionParameters(); controls.player.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()); SettingsAdapter adapter = controls.settingsAdapter; String subText = controls.getResources().getString(2132017512); adapter.subTexts[1] = subText; controls.settingsWindow.dismiss();
			} break;
			}
			case 24: ((PlayerControls) this.target).updateFullScreen(!((PlayerControls) this.target).isFullScreen); break;
			case 23: {
				PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.target; if (delegate.textView != null) {
				// The caret position is read before swapping between hidden and plain text and put
				// back afterwards when it was non-negative, so the cursor stays where it was.
				int selectionEnd = delegate.textView.getSelectionEnd(); boolean isPassword; if (delegate.textView != null && delegate.textView.getTransformationMethod() instanceof PasswordTransformationMethod) isPassword = true; else isPassword = false; if (isPassword) {
					delegate.textView.setTransformationMethod(null);
				} else {
					delegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} if (selectionEnd >= 0) delegate.textView.setSelection(selectionEnd); delegate.refreshIcon();
			} break;
			}
			case 22: ((LoginFragment) this.target).startActivity(new Intent("android.settings.WIRELESS_SETTINGS")); break;
			case 21: com.urbanairship.android.layout.ui.ModalActivity.r((com.urbanairship.android.layout.ui.ModalActivity) this.target); ((com.urbanairship.android.layout.ui.ModalActivity) this.target).finishAfterTransition(); break;
			case 20: {
				// Tells the display handler the user dismissed the message, if one is set, before
				// finishing; cases 10 and 11 do the same for other activity types.
				ModalActivity activity = (ModalActivity) this.target; MessageDisplayHandler handler = activity.f; if (handler != null) handler.onUserDismissed(); activity.finish(); break;
			}
			case 19: ((SimpleDialog) this.target).dismiss(); break;
			case 18: {
				// When the fragment controller is active it navigates to the fullscreen player;
				// otherwise it only records a Chromecast button press.
				CastMenuController controller = (CastMenuController) this.target; Log2.tree.debug("castMenuOption clicked"); MainActivity activity = controller.fragment; if (activity.fragmentController.isActive()) CoroutineLauncher.navigateTo(activity, ModuleType.PLAYER_FULLSCREEN); else PlaybackTracking.trackButtonPressed(activity, PrimeLayerBuyType.CHROMECAST);
			} break;
			case 17: ((AppUpdateTask) this.target).start(); break;
			case 16: ((SilentRestoreSwitch) ((MultiAdapter) this.target).delegate).setChecked(!((SilentRestoreSwitch) ((MultiAdapter) this.target).delegate).isChecked()); break;
			case 15: ((CheckedBottomSheetListItem) this.target).getCheckAction().invoke(((CheckedBottomSheetListItem) this.target).getCheckValue()); break;
			case 14: ((IconBottomSheetListItem) this.target).getClickAction().invoke(); break;
			case 13: {
				ShortListFragment fragment = (ShortListFragment) this.target; fragment.showAll2(); break;
			}
			case 12: {
				// Dismisses the dialog, logs the action item's tracking button, sends a tap_button
				// event carrying its name, and runs the deeplink action only if the dialog's
				// context is a HostActivity.
				Object[] logArgs = new Object[2]; logArgs[0] = "trackButtonPressed"; Object[] buttons = new Object[1];
				DeeplinkDialog dialog = (DeeplinkDialog) this.target; dialog.dismiss(); Context context = dialog.getContext();
				PrimeLayerBuyType button = dialog.getActionItem().getTracking().button; buttons[0] = button;
				Logger2 logger = Log2.tree; logArgs[1] = Arrays.toString(buttons); logger.debug("[%s] called with: %s", logArgs);
				Bundle bundle = new Bundle(); bundle.putString("button_name", CtaIds.buttonName(button)); CtaIds.logEvent(context, "tap_button", bundle);
				HostActivity host = null; Context dialogContext = dialog.getContext(); if (dialogContext instanceof HostActivity) host = (HostActivity) dialogContext;
				if (host != null) dialog.getActionItem().executeDeeplinkAction(host); break;
			}
			case 11: {
				HtmlActivity activity = (HtmlActivity) this.target; MessageDisplayHandler handler = activity.f; if (handler != null) handler.onUserDismissed(); activity.finish(); break;
			}
			case 10: {
				FullscreenActivity activity = (FullscreenActivity) this.target; MessageDisplayHandler handler = activity.f; if (handler != null) handler.onUserDismissed(); activity.finish(); break;
			}
			case 9: {
				// If an event bus is set, it must be the MainActivity, which is asked to open the
				// list for target; a null target throws at either check.
				ActionButtonFragment fragment = (ActionButtonFragment) this.target; EventBus eventBus = fragment.eventBus; if (eventBus != null) {
				NavTarget listTarget = fragment.target; if (listTarget == null) {
					PayloadUtils.throwUninitialized("target"); throw null;
				} ((MainActivity) eventBus).onListRequested(listTarget);
			} Context context = fragment.requireContext(); NavTarget navTarget = fragment.target; if (navTarget == null) {
				PayloadUtils.throwUninitialized("target"); throw null;
			} PrimeLayerBuyType button; switch (navTarget.ordinal()) {
				case 8: {
					button = PrimeLayerBuyType.GO_TO_BOOKMARKS_POP_UP; break;
				}
				case 7: {
					button = PrimeLayerBuyType.GO_TO_DOWNLOADS_POP_UP; break;
				}
				case 6: {
					button = PrimeLayerBuyType.GO_TO_FAVORITE_PODCASTS_POP_UP; break;
				}
				case 5: {
					button = PrimeLayerBuyType.GO_TO_FAVORITE_STATIONS_POP_UP; break;
				}
				default: {
					ErrorReporter.report(navTarget, "] does not have a valid tracking button association yet", "Target ["); return;
				}
			} Object[] logArgs = new Object[2]; logArgs[0] = "trackButtonPressed"; Object[] buttons = new Object[1]; buttons[0] = button; Logger2 logger = Log2.tree; logArgs[1] = Arrays.toString(buttons); logger.debug("[%s] called with: %s", logArgs); Bundle bundle = new Bundle(); bundle.putString("button_name", CtaIds.buttonName(button)); CtaIds.logEvent(context, "tap_button", bundle); fragment.dismiss(); break;
			}
			case 8: {
				// Each full-list header click, here and in cases 7, 5 and 4, runs the header
				// action and then redraws the header.
				EpisodeRecentsFullListFragment fragment = (EpisodeRecentsFullListFragment) this.target; fragment.handleHeaderAction(); fragment.refreshHeader(); break;
			}
			case 7: {
				EpisodeDownloadsFullListFragment fragment = (EpisodeDownloadsFullListFragment) this.target; fragment.handleHeaderAction(); fragment.refreshHeader(); break;
			}
			case 6: {
				// Launches an episode list job on the view model's scope for a one-item list of
				// this episode, then removes the episode from the undo view model's pending set.
				EpisodeFragment fragment = (EpisodeFragment) this.target; EpisodeListViewModel episodeViewModel = fragment.getEpisodeViewModel(); List episodes = CollectionUtils.listOf(fragment.getEpisode()); CoroutineLauncher.launch(ViewModelScopes.of(episodeViewModel), null, null, new EpisodeListJob(episodeViewModel, episodes, null, (byte) 0), 3); ((UndoViewModel) fragment.viewModel.getValue()).pendingEpisodes.remove(fragment.getEpisode()); break;
			}
			case 5: {
				EpisodeBookmarkFullListFragment fragment = (EpisodeBookmarkFullListFragment) this.target; fragment.handleHeaderAction(); fragment.refreshHeader(); break;
			}
			case 4: {
				BaseDeletableListFragment fragment = (BaseDeletableListFragment) this.target; fragment.handleHeaderAction(); fragment.refreshHeader(); break;
			}
			case 3: ((ToggleHolder) this.target).getToggle().toggle(); break;
			case 2: ((TapTarget) this.target).handleTap(); break;
			case 1: {
				ClearTextDelegate delegate = (ClearTextDelegate) this.target; EditText editText = delegate.editText; if (editText != null) {
				// Does nothing without an edit text; focus moves to the field only if the clicked
				// view had it, and a null Editable is left alone before the icon refreshes.
				Editable text = editText.getText(); if (v.hasFocus()) delegate.editText.requestFocus(); if (text != null) text.clear(); delegate.refreshIcon();
			} break;
			}
			case 0: ((BalloonPopup) this.target).dismiss();
		}
	}
}
