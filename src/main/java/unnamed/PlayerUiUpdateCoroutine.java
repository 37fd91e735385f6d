/*
 * Coroutine block that applies one kind of state update to the main activity's UI, with the kind
 * byte choosing between four streams. Kind 0 is user state for the toolbar menu, kind 1 is
 * playback updates for mute and error snackbars, kind 2 is ad states for the player and banner,
 * and the last kind is a subscription value rendered into the banner's Compose view. invoke builds
 * a fresh copy with the same kind through create, stores the value in input and runs invokeSuspend
 * at once. Each value is therefore handled in its own object, while the activity reference is
 * shared. Every handler uses its input only after throwOnFailure accepts the resumed result.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import de.calteto.android.appbase.ui.views.PlayerViewContainer;
import de.calteto.android.base.consts.MediaType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public final class PlayerUiUpdateCoroutine extends CoroutineLambda implements BinaryFunction {
	/**
	 * Value delivered for this run; create sets it before invokeSuspend reads it.
	 */
	public Object input;
	// selects which state stream this block handles
	public final byte kind;
	/**
	 * Activity whose binding, preferences, controller and flags every branch reads or updates.
	 */
	public final BaseMainActivity fragment;

	public PlayerUiUpdateCoroutine(BaseMainActivity activity, CoroutineContinuation continuation, byte kind) {
		super(2, continuation);
		this.kind = kind;
		this.fragment = activity;
	}

	@Override
	public final CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
		// Each branch copies the kind into a new instance, so the copy handles the same stream;
		// any kind outside 0 to 2 becomes 3.
		switch(this.kind){
			case 0: {
				PlayerUiUpdateCoroutine coroutine = new PlayerUiUpdateCoroutine(this.fragment, continuation, (byte) 0);
				coroutine.input = value;
				return coroutine;
			}
			case 1: {
				PlayerUiUpdateCoroutine coroutine = new PlayerUiUpdateCoroutine(this.fragment, continuation, (byte) 1);
				coroutine.input = value;
				return coroutine;
			}
			case 2: {
				PlayerUiUpdateCoroutine coroutine = new PlayerUiUpdateCoroutine(this.fragment, continuation, (byte) 2);
				coroutine.input = value;
				return coroutine;
			}
			default: {
				PlayerUiUpdateCoroutine coroutine = new PlayerUiUpdateCoroutine(this.fragment, continuation, (byte) 3);
				coroutine.input = value;
				return coroutine;
			}
		}
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		// The given continuation goes to the copy; whatever invokeSuspend returns is discarded,
		// and Unit is returned.
		switch(this.kind){
			case 0:
				((PlayerUiUpdateCoroutine)this.create((BooleanSource) value, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 1:
				((PlayerUiUpdateCoroutine)this.create((DownloadInfo) value, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			case 2:
				((PlayerUiUpdateCoroutine)this.create((AdState) value, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
			default:
				((PlayerUiUpdateCoroutine)this.create((Subscription2) value, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
				return UnitValue.INSTANCE;
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		switch(this.kind){
			case 0: {
				Object[] args = new Object[]{(BooleanSource) this.input};
				ResultUtil.throwOnFailure(result);
				Logger3.LOG.trace("userState onChanged: {%s}", args);
				// The user's logged-in flag chooses which of two menu resources is used.
				boolean isFavored = this.fragment.getUserState().isLoggedIn();
				// A menu with no visible items is inflated directly, without clearing.
				if(!this.fragment.getBinding().toolbar.getMenu().hasVisibleItems()) {
					this.fragment.getBinding().toolbar.inflateMenu(isFavored?2131689475: 2131689474);
				} else {
					Menu menu = this.fragment.getBinding().toolbar.getMenu();
					menu.getClass();
					// Reads the third item (index 2). The menu is rebuilt when "this item has the
					// given id" equals the logged-in flag: for example, logged in with that id
					// already present, or logged out without it.
					MenuItem menuItem = menu.getItem(2);
					menuItem.getClass();
					if((menuItem.getItemId() == 2131362245) == isFavored) {
						// Clearing first keeps inflateMenu from adding the new items beside the
						// old ones.
						this.fragment.getBinding().toolbar.getMenu().clear();
						this.fragment.getBinding().toolbar.inflateMenu(isFavored?2131689475: 2131689474);
					}
				}
				return UnitValue.INSTANCE;
			}
			case 1: {
				Object[] args = new Object[1];
				DownloadInfo info = (DownloadInfo) this.input;
				args[0] = info;
				ResultUtil.throwOnFailure(result);
				Logger3.LOG.trace("handleStateUpdate with update = {%s}", args);
				// A FAILED update leads only to the mute hint; none of the error handling below
				// runs.
				if(ObjectsUtil.objectsEqual(info, PlaybackType.FAILED)) {
					PlaybackController controller = this.fragment.controller;
					PlaybackDeviceInfo deviceInfo;
					// The hint is considered only when there is no controller, no device info, or
					// a playback type other than 1.
					if (controller == null || (deviceInfo = controller.getDeviceInfo()) == null || deviceInfo.playbackType != 1) {
						AudioManager systemService = this.fragment.getSystemService(AudioManager.class);
						// Only a stream volume of exactly 0 counts, and a missing AudioManager
						// skips the hint.
						if (systemService != null && systemService.getStreamVolume(3) == 0) {
							ApiEnvironment env = (ApiEnvironment) this.fragment.getAppConfig();
							SimpleDateFormat format = DurationFormat.TIME_FORMAT;
							// 300000 ms is five minutes, so the hint appears at most once per five
							// minutes. A missing timestamp defaults to 0, which lets the first
							// hint pass.
							if (System.currentTimeMillis() - PreferenceUtils.getPreferences(env.context).getLong("KEY_NOTIFIED_MUTE", 0L) >= 300000L) {
								ConstraintLayout layout = this.fragment.getBinding().root;
								layout.getClass();
								String message = this.fragment.getString(2132017937);
								message.getClass();
								SnackbarFactory.make(0, layout, message).show();

								SharedPreferences preferences = PreferenceUtils.getPreferences(((ApiEnvironment) this.fragment.getAppConfig()).context);
								preferences.getClass();
								SharedPreferences.Editor editor = preferences.edit();
								editor.getClass();
								// Storing the current time when the hint is shown restarts the
								// five-minute wait.
								editor.putLong("KEY_NOTIFIED_MUTE", System.currentTimeMillis());
								editor.apply();
							}
						}
					}
				} else {
					if(info instanceof StreamErrorUpdate) {
						StreamErrorUpdate errorUpdate = (StreamErrorUpdate) info;
						// Error code -103 opens the full layer and shows no snackbar.
						if(errorUpdate.error.code == -103) {
							this.fragment.openLayer(LayerType.LAYER_FULL, null);
							return UnitValue.INSTANCE;
						}

						String msg;
						// In debug mode the snackbar shows the raw update text; otherwise it shows
						// a fixed resource string.
						if(this.fragment.getAppConfig().isDebugMode()) {
							msg = "StreamError: " + errorUpdate;
						} else {
							msg = this.fragment.getResources().getString(2132018162);
							msg.getClass();
						}

						ConstraintLayout layout = this.fragment.getBinding().root;
						layout.getClass();
						SnackbarFactory.make(0, layout, msg).show();
					} else if(!ObjectsUtil.objectsEqual(info, PlaybackType.IDLE) && !ObjectsUtil.objectsEqual(info, PlaybackType.BUSY) && info != null) {
						Unreachable.fail();
						return null;
					}
				}

				return UnitValue.INSTANCE;
			}
			case 2: {
				Object[] args = new Object[1];
				Object[] changeArgs = new Object[1];
				AdState adState = (AdState) this.input;
				changeArgs[0] = adState;
				ResultUtil.throwOnFailure(result);
				Logger2 logger_ = Logger3.LOG;
				args[0] = adState;
				logger_.trace("playerAdStateUpdates change -> [%s]", changeArgs);
				logger_.debug("handleAdStateChange called with: state = %s", args);
				if(adState instanceof AdLoadedState) {
					Object[] mediaArgs = new Object[1];
					MediaItem mediaItem = ((AdLoadedState) adState).mediaItem;
					mediaArgs[0] = mediaItem;
					logger_.debug("handleAdStateChange LOADED with media = %s", mediaArgs);
					// A loaded ad without a media type leaves the player UI and back callback
					// untouched.
					MediaType mediaType = MediaItemUtils.getMediaType(mediaItem);
					MediaMetadataFields metaData = mediaItem.mediaMetadata;
					if(mediaType != null) {
						((TextView)this.fragment.getBinding().playerLayout.titleView).setText(metaData.title);
						((ProgressBar)this.fragment.getBinding().playerLayout.progressBar).setProgress(0);
						// Artwork is loaded for the activity. The same placeholder, chosen from
						// the media's playable type, is used while loading and on error.
						ImageRequestManager requestManager = Glide.b(this.fragment).d(this.fragment);
						Uri uri = metaData.artworkUri;
						requestManager.getClass();
						Glide glideContext = requestManager.glide;
						Class drawableClass = Drawable.class;
						Context context = requestManager.context;
						ImageRequestOptions requestBuilder = (ImageRequestBuilder) ((ImageRequestBuilder) new ImageRequestBuilder(glideContext, requestManager, drawableClass, context).load(uri).placeholder(ImageDefaults.placeholderFor(mediaType.getPlayableType()))).error(ImageDefaults.placeholderFor(mediaType.getPlayableType()));
						CenterCropTransform options = new CenterCropTransform();
						// The rounded-corner transform is built once from a dimension resource and
						// cached in ImageDefaults for later loads, then combined with a center
						// crop.
						RoundedCornersTransform cached = ImageDefaults.roundedCorners;
						if(cached == null) {
							Object key = RoundedCornersTransform.KEY;
							cached = new RoundedCornersTransform(this.fragment.getResources().getDimensionPixelSize(2131165355));
							ImageDefaults.roundedCorners = cached;
						}
						List list = CollectionsHelper.listOf(new ImageTransformation[]{options, cached});

						((ImageRequestBuilder) requestBuilder.transform(new CombinedTransformation(list), true)).into((ImageView)this.fragment.getBinding().playerLayout.coverView);
						this.fragment.updateBackCallback();
					}
				} else {
					// IDLE skips all view changes but still refreshes the back callback below.
					if(!ObjectsUtil.objectsEqual(adState, AdPhase.IDLE)) {
						if(adState instanceof AdStartedState) {
							// The banner is hidden and the player container shown before the
							// controller check.
							ViewUtils.setVisibility(((ComposeView)this.fragment.getBinding().playerLayout.bannerView), 4);
							ViewUtils.setVisibility(((PlayerViewContainer)this.fragment.getBinding().playerLayout.playerContainer), 0);
							PlayerView playerView = (PlayerView)this.fragment.getBinding().playerLayout.playerView;
							BaseMainActivity fragment = this.fragment;
							FragmentFactoryReference fragmentFactoryRef = new FragmentFactoryReference(1, fragment, BaseMainActivity.class, "onControllerConnected", "onControllerConnected(Landroidx/media3/session/MediaController;)V", 0, (byte) 2);
							MediaPlayerApi player = playerView.getPlayer();
							boolean controllerConnected;
							// Only a PlaybackController whose media controller is connected counts
							// as connected; any other player type counts as disconnected.
							PlaybackController controller = player instanceof PlaybackController ? (PlaybackController) player : null;
							if(controller != null && controller.mediaController.isConnected()) {
								controllerConnected = true;
							} else {
								controllerConnected = false;
							}

							Object[] connectArgs = new Object[]{controllerConnected};
							logger_.tag(SharedHelpers.describeObjectIdentity(playerView));
							logger_.debug("verifyConnectedPlayer called with isConnected = %s", Arrays.copyOf(connectArgs, 1));
							// With no player or no connected controller, a task is launched in the
							// activity's lifecycle scope. It is handed the onControllerConnected
							// reference, the player view and the activity.
							if(playerView.getPlayer() == null || !controllerConnected) {
								logger_.debug("No player detected, create and attach new controller");
								LifecycleScopeRef scope = LifecycleScopeProvider.lifecycleScope(fragment);
								SleepTimerTask localSleepTimerTask = new SleepTimerTask(fragment, fragmentFactoryRef, playerView, null, (byte) 10);
								BuildersKt2.launch(scope, null, null, localSleepTimerTask, 3);
							}

							// Orientation is locked when the ad starts, and the COMPLETED branch
							// sets the requested orientation again.
							ApiCompat.lockCurrentOrientation(fragment);
							ComposeView composeView = (ComposeView)this.fragment.getBinding().playerLayout.bannerView;
							// A banner not yet laid out, or waiting for a new layout, is handled
							// by a layout listener instead, since its height is not final yet.
							if(!composeView.isLaidOut() || composeView.isLayoutRequested()) {
								composeView.addOnLayoutChangeListener(new DeferredLayoutListener((byte)0, composeView));
							} else {
								ViewUtils.setVisibility(composeView, 4);
								ViewGroup.LayoutParams layoutParams = composeView.getLayoutParams();
								// The offset covers the banner's height plus its top margin when
								// margin params exist; for example, a 120 px banner with a 16 px
								// top margin moves to -136.
								int fl = layoutParams instanceof ViewGroup.MarginLayoutParams ? composeView.getHeight() + ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : composeView.getHeight();
								float fl_ = ((float)fl) * -1f;
								ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0f, fl_});
								// Zero duration moves the banner in one step, and the end listener
								// receives the final offset.
								valueAnimator.setDuration(0);
								valueAnimator.addUpdateListener(new TranslationUpdateListener((byte)0, composeView));
								valueAnimator.addListener(new TranslationEndListener(composeView, fl_));
								valueAnimator.start();
							}

							Object[] param = new Object[2];
							param[0] = "trackPromotionViewed";
							Object[] args_ = new Object[] { PromotionType.PRIME_PREROLL_BANNER };
							PromotionType.PRIME_PREROLL_BANNER.getClass();
							String promotionArgs = Arrays.toString(args_);
							promotionArgs.getClass();
							param[1] = promotionArgs;
							logger_.debug("[%s] called with: %s", param);

							// The preroll banner promotion is logged, then tracked as a
							// view_promotion event.
							SettingsHelper.trackPromotion(fragment, "view_promotion", PromotionType.PRIME_PREROLL_BANNER);
						} else if(adState instanceof AdProgressState) {
							((ProgressBar)this.fragment.getBinding().playerLayout.progressBar).setProgress(((AdProgressState) adState).progress);
						} else {
							// After the loaded, started and progress cases, only COMPLETED is
							// expected; anything else fails and returns null before isReady is
							// touched.
							if(!ObjectsUtil.objectsEqual(adState, AdPhase.COMPLETED)) {
								Unreachable.fail();
								return null;
							}

							// A boolean resource picks requested orientation 1 or 2, and the
							// player container is then hidden.
							if(this.fragment.getResources().getBoolean(2131034124)) {
								ApiCompat.setRequestedOrientationCompat(this.fragment, 1);
							} else {
								ApiCompat.setRequestedOrientationCompat(this.fragment, 2);
							}

							ViewUtils.setVisibility(((PlayerViewContainer)this.fragment.getBinding().playerLayout.playerContainer), 8);
						}
					}

					this.fragment.updateBackCallback();
				}

				// trackPromotionView runs only if isReady is already true. isReady is set in
				// either case, so an update that finds it false skips tracking, and later ones
				// track.
				if(this.fragment.isReady) {
					this.fragment.trackPromotionView();
				}

				this.fragment.isReady = true;
				return UnitValue.INSTANCE;
			}
			default: {
				Subscription2 subscription = (Subscription2) this.input;
				ResultUtil.throwOnFailure(result);
				// The subscription and activity are bound into a lambda that becomes the banner
				// Compose view's content, tied to the activity's lifecycle.
				ComposeView composeView = (ComposeView)this.fragment.getBinding().playerLayout.bannerView;
				ComposeContent fragment_lifecycle = this.fragment.getLifecycle();
				ComposeLambdaDispatcher composeLambda = new ComposeLambdaDispatcher(subscription, this.fragment, (byte) 16);
				MathUtil.setContent(composeView, fragment_lifecycle, new ActionCallback(1582594318, true, composeLambda));

				return UnitValue.INSTANCE;
			}
		}
	}
}
