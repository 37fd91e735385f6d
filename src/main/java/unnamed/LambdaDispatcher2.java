/*
 * Runs one of many unrelated callbacks behind a single Action, chosen by the byte kind fixed at
 * construction. invoke casts the captured target and the incoming arg to the types its branch
 * expects, so a kind paired with the wrong target type fails with ClassCastException. Most
 * branches perform a side effect on the target and return Unit.INSTANCE; others return a computed
 * value such as a result wrapper, a boolean, a string, a count or a float. Any kind without its
 * own case falls to the default branch, which treats the target as a MutableDoubleValue.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.gson.Gson;
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView;
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView$1;

import de.calteto.android.appbase.ui.activities.PrimeActivity;
import de.calteto.android.appbase.ui.fragment.tag.PodcastsByTagFullListFragment;
import de.calteto.android.appbase.ui.views.RadioNetGradient;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.StrikingColors;
import de.calteto.android.base.models.TagWithSubTags;
import de.calteto.android.ui_base.compose.ChipData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LambdaDispatcher2 implements Action {

    /**
     * Object captured for the chosen branch; its runtime type must match what that kind casts it
     * to.
     */
    public final Object target;
    /**
     * Branch selector for invoke; never changes after construction.
     */
    public final byte kind;

    public LambdaDispatcher2(final byte kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                DeferredImpl deferred = (DeferredImpl) this.target;
                Throwable throwable = (Throwable) arg;
                // Completes the deferred with null whatever throwable arrives.
                deferred.complete(null);
                return Unit.INSTANCE;
            }
            case 1: {
                PlayableIdentifier identifier = (PlayableIdentifier) this.target;
                HighlightResult result = (HighlightResult) arg;
                // Narrows a result holding a list of playables to the single playable whose
                // identifier equals the target; error values are rewrapped in a new
                // HighlightError, while loading and unavailable states pass through unchanged.
                if (result instanceof HighlightError) {
                    return new HighlightError(((HighlightError) result).value);
                }
                HighlightResult loading = HighlightLoading.INSTANCE;
                if (result.equals(loading)) {
                    return loading;
                }
                HighlightResult unavailable = ConfigUnavailable.INSTANCE;
                if (result.equals(unavailable)) {
                    return unavailable;
                }
                if (!(result instanceof HighlightSuccess)) {
                    // Only the four result kinds above are expected; any other subtype reaches
                    // Unreachable.fail.
                    Unreachable.fail();
                    return null;
                }
                Object match = null;
                // Takes the first match only. Example: with items [A, B] and B's identifier as
                // target, the result is HighlightSuccess(B); with no match it becomes
                // ConfigUnavailable.
                for (Object element : (Iterable) ((HighlightSuccess) result).value) {
                    if (PayloadUtils.objectsEqual(((Playable) element).getIdentifier(), identifier)) {
                        match = element;
                        break;
                    }
                }
                Playable playable = (Playable) match;
                if (playable != null) {
                    return new HighlightSuccess(playable);
                }
                return unavailable;
            }
            case 2: {
                Object[] args = new Object[2];
                args[0] = (PlayableType) this.target;
                Integer count = (Integer) arg;
                args[1] = count;
                // Unboxes the count, so a null arg would throw NullPointerException.
                int countValue = count;
                Log2.INSTANCE.debug("getFavoriteCount for {%s} -> {%s}", args);
                // Wraps whether any favorites exist: a count of 0 gives false, 3 gives true.
                return new HighlightSuccess(countValue > 0);
            }
            case 3: {
                TagListFragment fragment = (TagListFragment) this.target;
                HighlightResult result = (HighlightResult) arg;
                // Only a successful result updates the title; loading and error results are
                // ignored.
                if (result instanceof HighlightSuccess) {
                    fragment.updateTitle(((TagWithSubTags) ((HighlightSuccess) result).value).getTag().getName());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                PlaybackSpeedSheet sheet = (PlaybackSpeedSheet) this.target;
                Float newValue = (Float) arg;
                float speed = newValue;
                // The sheet is dismissed before the interaction check, so it closes even when the
                // branch then throws or finds no episode.
                sheet.dismiss();
                FullScreenPlayerFragmentA interaction = sheet.bottomSheetInteraction;
                if (interaction == null) {
                    PayloadUtils.throwUninitialized("bottomSheetInteraction");
                    throw null;
                }
                Episode episode = interaction.currentEpisode;
                // Speed is saved, refreshed and broadcast only when a current episode with a media
                // identifier exists; otherwise the dismissal is the only effect.
                if (episode != null) {
                    MediaIdentifier mediaIdentifier = episode.getMediaIdentifier();
                    if (mediaIdentifier != null) {
                        Log2.INSTANCE.info("playbackSpeedSelected: newValue = %s, identifier = %s", newValue, mediaIdentifier);
                        PlayerViewModel viewModel = interaction.getViewModel();
                        String slug = mediaIdentifier.getSlug();
                        PlaybackSpeedRepository repository = viewModel.repository;
                        // Persists the speed for this episode slug asynchronously on the
                        // repository's coroutine scope.
                        CoroutineLauncher.launch((LaunchScope) repository.scope, null, null,
                                new SetPlaybackSpeedTask(repository, slug, speed, null), 3);
                        interaction.refreshPlaybackSpeed();
                        // Dispatches a SpeedChangeEvent carrying the chosen speed on the host
                        // activity.
                        CoroutineLauncher.dispatchEvent(interaction.requireActivity(), new int[]{13}, new SpeedChangeEvent(speed));
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                InterstitialAdController controller = (InterstitialAdController) this.target;
                Object[] args = new Object[2];
                AppSetIdInfo info = (AppSetIdInfo) arg;
                // Stores the AppSetIdInfo on the controller before logging its id and scope.
                controller.appSetIdInfo = info;
                Logger2 logger = Log2.INSTANCE;
                args[0] = info.getId();
                args[1] = info.getScope();
                logger.info("AppSetId success: id = %s, scope = %s", args);
                return Unit.INSTANCE;
            }
            case 6: {
                MediaItem mediaItem = (MediaItem) this.target;
                PlayerSession session = (PlayerSession) arg;
                ArrayList items = PayloadUtils.toList(session);
                boolean found = false;
                // Returns true when any item in the session list has the target's mediaId; a null
                // item counts as a null mediaId.
                for (Object element : items) {
                    MediaItem item = (MediaItem) element;
                    if (PayloadUtils.objectsEqual(item != null ? item.mediaId : null, mediaItem.mediaId)) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
            case 7: {
                SerialDescriptor descriptor = (SerialDescriptor) this.target;
                int index = (Integer) arg;
                // Describes one descriptor element as "name: serialName"; for example, an element
                // named id whose descriptor's serial name is kotlin.Int gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 8: {
                Fragment fragment = (PodcastDetailFragment) this.target;
                SelectionEvent event = (SelectionEvent) arg;
                // Writes the selected index into the parent fragment, which must be a
                // PodcastDetailHostFragment or the cast throws.
                Fragment parentFragment = fragment.getParentFragment();
                ((PodcastDetailHostFragment) parentFragment).selectedIndex = event.index;
                return Unit.INSTANCE;
            }
            case 9: {
                PodcastsByTagFullListFragment fragment = (PodcastsByTagFullListFragment) this.target;
                Object[] args = new Object[1];
                HighlightResult result = (HighlightResult) arg;
                args[0] = result;
                // Logs every result, including loading and error states, before setting the title
                // from a successful one.
                Log2.INSTANCE.debug("observe getTagBySystemName -> [%s]", args);
                if (result instanceof HighlightSuccess) {
                    fragment.setToolbarTitle(((TagWithSubTags) ((HighlightSuccess) result).value).getTag().getName());
                }
                return Unit.INSTANCE;
            }
            case 10: {
                TouchListenerHolder holder = (TouchListenerHolder) this.target;
                MotionEvent event = (MotionEvent) arg;
                ((TouchListener) holder.getListener()).invoke(event);
                return Unit.INSTANCE;
            }
            case 11: {
                PolymorphicDescriptorHolder holder = (PolymorphicDescriptorHolder) this.target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) arg;
                // Declares two non-optional elements: "type" as a string and "value" as a
                // contextual descriptor.
                builder.element("type", StringElement.DESCRIPTOR, false);
                builder.element("value",
                        InlineHelpers.buildDescriptor("kotlinx.serialization.Polymorphic<" + holder.baseClass.getSimpleName() + ">",
                                DescriptorKinds.CONTEXTUAL, new SerialDescriptor[0]),
                        false);
                builder.annotations = EmptyList.INSTANCE;
                return Unit.INSTANCE;
            }
            case 12: {
                Activity activity = (PrimeActivity) this.target;
                BackEvent event = (BackEvent) arg;
                // Any back event finishes the activity; the event itself is not read.
                activity.finish();
                return Unit.INSTANCE;
            }
            case 13: {
                StrikingColors colors = (StrikingColors) this.target;
                RadioNetGradient gradient = (RadioNetGradient) arg;
                gradient.applyColors(colors);
                return Unit.INSTANCE;
            }
            case 14:
                // Folds a PlaybackError wrapping the target exception into the incoming error
                // state.
                return ErrorMapper.reduce((ErrorState) arg, null, new PlaybackError((PlaybackException) this.target), 31);
            case 15:
                ((ComposeNode) this.target).apply(arg);
                return Unit.INSTANCE;
            case 16: {
                Recomposer recomposer = (Recomposer) this.target;
                Throwable cause = (Throwable) arg;
                // Wraps the completion cause so the runner job can be cancelled with it.
                CancellationException cancellation = CancellationExceptions.create("Recomposer effect job completed", cause);
                // State, runner job and effect job are changed together under stateLock.
                synchronized (recomposer.stateLock) {
                    Job runnerJob = recomposer.runnerJob;
                    // With a runner job, the recomposer moves to ShuttingDown, cancels the runner
                    // and clears effectJob; a completion handler on the runner takes the next
                    // step. Without one it records the close cause and moves straight to ShutDown.
                    if (runnerJob != null) {
                        MutableState2 state = recomposer.state;
                        RecomposerStateKind shuttingDown = RecomposerStateKind.ShuttingDown;
                        state.setValue(null, shuttingDown);
                        runnerJob.cancel(cancellation);
                        recomposer.effectJob = null;
                        runnerJob.invokeOnCompletion(new SwitchLambda(recomposer, cause, (byte) 26));
                    } else {
                        recomposer.closeCause = cancellation;
                        MutableState2 state = recomposer.state;
                        RecomposerStateKind shutDown = RecomposerStateKind.ShutDown;
                        state.setValue(null, shutDown);
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                final LoadType append = LoadType.APPEND;
                LoadType prepend = LoadType.PREPEND;
                LoadPolicy policy = (LoadPolicy) this.target;
                LoadStateTracker tracker = (LoadStateTracker) arg;
                LoadType refresh = LoadType.REFRESH;
                // REFRESH is always reset; prepend and append become UNBLOCKED when the policy is
                // not exhausted, otherwise all three become COMPLETED and the stored states are
                // cleared.
                tracker.reset(refresh);
                if (!policy.exhausted) {
                    LoadState unblocked = LoadState.UNBLOCKED;
                    tracker.setState(prepend, unblocked);
                    tracker.setState(append, unblocked);
                } else {
                    LoadState completed = LoadState.COMPLETED;
                    tracker.setState(refresh, completed);
                    tracker.setState(prepend, completed);
                    tracker.setState(append, completed);
                    tracker.states.clear();
                }

                // Prepend and append errors are cleared in both cases before the tracker is asked
                // for any remaining error.
                tracker.setError(prepend, null);
                tracker.setError(append, null);
                return tracker.getError() != null;
            }
            case 18: {
                DatabaseHolder holder = (DatabaseHolder) this.target;
                SqlDatabase database = (SqlDatabase) arg;
                holder.database = database;
                return Unit.INSTANCE;
            }
            case 19: {
                RoomQuery query = (RoomQuery) this.target;
                SqliteStatement statement = (SqliteStatement) arg;
                // Binds the query arguments to the statement before stepping it once.
                query.binder.invoke(statement);
                // Returns the int read from the first row when a row exists, otherwise 0.
                return statement.step() ? statement.readInt() : 0;
            }
            case 20:
                return SPConsentWebView$1.a((SPConsentWebView) this.target, (String) arg);
            case 21: {
                CollectorFrame frame = ((CollectorOwner) this.target).holder;
                // With no collector frame the result is true.
                return frame != null ? frame.collect(arg) : true;
            }
            case 22: {
                ScrollState scrollState = (ScrollState) this.target;
                float delta = (Float) arg;
                MutableIntValue value = scrollState.value;
                // Adds the leftover fraction from earlier scrolls, then clamps the target offset
                // to [0, max].
                float newOffset = value.getIntValue() + delta + scrollState.remainder;
                float coercedNewOffset = CommercialBase.coerceIn(newOffset, 0.0F, scrollState.max.getIntValue());
                boolean consumed = newOffset == coercedNewOffset;
                float consumedDelta = coercedNewOffset - value.getIntValue();
                // Only whole pixels are applied; the fraction is kept in remainder. Example: value
                // 10, max 100, remainder 0.3, delta 5.4 give offset 15.7, consumedDelta 5.7, value
                // 16 and remainder about -0.3.
                int consumedDeltaInt = Math.round(consumedDelta);
                value.setIntValue(value.getIntValue() + consumedDeltaInt);
                scrollState.remainder = consumedDelta - consumedDeltaInt;
                // Unclamped, the full delta is reported; clamped, only the applied part is.
                // Example: value 98, max 100, delta 5 give 103 clamped to 100, so 2 is returned.
                return Float.valueOf(!consumed ? consumedDelta : delta);
            }
            case 23: {
                final StorageWriter writer = (StorageWriter) this.target;
                PositionFormatter position = (PositionFormatter) arg;
                // Computes a new packed position from the writer's velocity function and state
                // code, then rewraps it.
                long packed = writer.scrollByDelta(writer.velocityFn, position.packedValue, writer.stateCode);
                return new PositionFormatter(packed);
            }
            case 24: {
                SearchResultFragment fragment = (SearchResultFragment) this.target;
                // The result is cast to HighlightSuccess below, so this branch requires a
                // successful result holding a list of tags.
                HighlightResult result = (HighlightResult) arg;
                fragment.refreshFilters();
                Gson gson = AppPreferences.gson;
                String storedLanguages = AppPreferences.getString(PreferenceKey.SEARCH_FILTER_LANGUAGES);
                Type listType = AppPreferences.languageListType;
                Iterable savedIds = (List) JsonUtils.fromJson(gson, storedLanguages, listType);
                // A missing or unparsable stored JSON value yields null here and is treated as an
                // empty list.
                Iterable languageIds = savedIds == null ? EmptyList.INSTANCE : savedIds;
                ArrayList languageChips = new ArrayList<>();
                // For each saved language id, the first tag with an equal tag id supplies the
                // name; a chip is added only when that name exists and is non-empty.
                for (String languageId : (Iterable<String>) languageIds) {
                    Iterator iterator = ((List) ((HighlightSuccess) result).value).iterator();
                    String name;
                    while (true) {
                        if (!iterator.hasNext()) {
                            name = null;
                            break;
                        }
                        TagWithSubTags tag = (TagWithSubTags) iterator.next();
                        if (PayloadUtils.objectsEqual(tag.getTag().getTagId(), languageId)) {
                            name = tag.getTag().getName();
                            break;
                        }
                    }
                    ChipData chip;
                    if (name != null) {
                        if (name.length() <= 0) {
                            name = null;
                        }
                        if (name != null) {
                            chip = new ChipData(languageId, name);
                        } else {
                            chip = null;
                        }
                    } else {
                        chip = null;
                    }
                    if (chip != null) {
                        languageChips.add(chip);
                    }
                }
                fragment.languageChips = languageChips;
                EntryList options = SearchFilterOption.ENTRIES;
                ArrayList filterChips = new ArrayList<>(InlineHelpers.collectionSizeOrDefault(options, 10));
                for (SearchFilterOption option : (Iterable<SearchFilterOption>) options) {
                    // One filter chip per search filter option, labelled from its string resource.
                    filterChips.add(new ChipData(option.id, Objects.requireNonNull(fragment.requireContext().getString(option.labelRes))));
                }
                fragment.filterChips = filterChips;
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                ViewLifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                ResultCallbackLambda listener = new ResultCallbackLambda((byte) 19, fragment);
                // Uses the view lifecycle so the listener's registration follows the fragment's
                // view rather than the fragment.
                ViewLifecycle lifecycle = viewLifecycleOwner.getLifecycle();
                // Registers the result listener only while the view lifecycle is alive
                if (((ViewLifecycleRegistry) lifecycle).state != LifecycleState.DESTROYED) {
                    ResultLifecycleObserver observer = new ResultLifecycleObserver(supportFragmentManager, listener, lifecycle);
                    ResultListenerEntry previous = (ResultListenerEntry) supportFragmentManager.mResultListeners.put(
                            "SearchFilterBottomSheetResult", new ResultListenerEntry(lifecycle, listener, observer));
                    if (previous != null) {
                        // Detaches the replaced entry's observer from its lifecycle.
                        previous.lifecycle.removeObserver(previous.observer);
                    }
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager",
                                "Setting FragmentResultListener with key SearchFilterBottomSheetResult lifecycleOwner "
                                + lifecycle + " and listener " + listener);
                    }
                    // The new observer is attached only after the entry is stored in the map.
                    lifecycle.addObserver(observer);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ResultHolder holder = (ResultHolder) this.target;
                // Registers the incoming listener under the holder's key.
                SemanticsKeys.register((ResultListener) arg, holder.key);
                return Unit.INSTANCE;
            }
            case 26: {
                FloatSupplier supplier = (FloatSupplier) this.target;
                ((List) arg).add((Float) supplier.invoke());
                return true;
            }
            case 27: {
                // Copies every layer parameter into the builder; the directly written fields are
                // set only when they differ, each setting its own bit in dirtyFlags, so repeating
                // identical params marks nothing new.
                LayerParams params = (LayerParams) this.target;
                StyleBuilder builder = (StyleBuilder) arg;
                builder.setTranslationX(params.translationX);
                builder.setTranslationY(params.translationY);
                builder.setTranslationZ(params.translationZ);
                float scaleX = params.scaleX;
                // Example: scaleX changing from 1 to 2 ORs 8 into dirtyFlags and leaves the scaleY
                // and alpha bits untouched.
                if (builder.scaleX != scaleX) {
                    builder.dirtyFlags |= 8;
                    builder.scaleX = scaleX;
                }

                float scaleY = params.scaleY;
                if (builder.scaleY != scaleY) {
                    builder.dirtyFlags |= 16;
                    builder.scaleY = scaleY;
                }

                float alpha = params.alpha;
                if (builder.alpha != alpha) {
                    builder.dirtyFlags |= 32;
                    builder.alpha = alpha;
                }

                builder.setRotationZ(params.rotationZ);
                float shadowElevation = params.shadowElevation;
                if (builder.shadowElevation != shadowElevation) {
                    builder.dirtyFlags |= 512;
                    builder.shadowElevation = shadowElevation;
                }

                float rotationX = params.rotationX;
                if (builder.rotationX != rotationX) {
                    builder.dirtyFlags |= 1024;
                    builder.rotationX = rotationX;
                }

                float rotationY = params.rotationY;
                if (builder.rotationY != rotationY) {
                    builder.dirtyFlags |= 2048;
                    builder.rotationY = rotationY;
                }

                builder.setCameraDistance(params.cameraDistance);
                builder.setTransformOrigin(params.transformOrigin);
                builder.setShape(params.shape);
                long ambientShadowColor = params.ambientShadowColor;
                // Shadow colors are compared with DurationValue.sameValue rather than plain
                // equality.
                if (!DurationValue.sameValue(builder.ambientShadowColor, ambientShadowColor)) {
                    builder.dirtyFlags |= 64;
                    builder.ambientShadowColor = ambientShadowColor;
                }

                long spotShadowColor = params.spotShadowColor;
                if (!DurationValue.sameValue(builder.spotShadowColor, spotShadowColor)) {
                    builder.dirtyFlags |= 128;
                    builder.spotShadowColor = spotShadowColor;
                }

                int compositingStrategy = params.compositingStrategy;
                if (builder.compositingStrategy != compositingStrategy) {
                    builder.dirtyFlags |= 32768;
                    builder.compositingStrategy = compositingStrategy;
                }

                int blendMode = params.blendMode;
                if (builder.blendMode != blendMode) {
                    builder.dirtyFlags |= 524288;
                    builder.blendMode = blendMode;
                }

                RenderEffectSpec renderEffect = params.renderEffect;
                // Render effect and outsets use equality checks, so an equal but distinct object
                // does not mark the builder dirty.
                if (!PayloadUtils.objectsEqual(builder.renderEffect, renderEffect)) {
                    builder.dirtyFlags |= 262144;
                    builder.renderEffect = renderEffect;
                }

                LayerOutsets layerOutsets = params.layerOutsets;
                if (!PayloadUtils.objectsEqual(builder.layerOutsets, layerOutsets)) {
                    builder.dirtyFlags |= 1048576;
                    builder.layerOutsets = layerOutsets;
                }

                return Unit.INSTANCE;
            }
            case 28: {
                SubscriptionHolder holder = (SubscriptionHolder) this.target;
                SuspendCallback callback = holder.callback;
                if (!PayloadUtils.objectsEqual(holder.callback, callback)) {
                    StateChecks.check("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }

                // Stores watched objects in single until a second arrives, then moves both into a
                // new ObserverMap and clears single; later objects go straight into the map.
                final ObserverMap observers = holder.observers;
                Object single = holder.single;
                if (observers == null) {
                    if (single == null) {
                        holder.single = arg;
                    } else {
                        ObserverMap observerMap = ObserverMaps.EMPTY;
                        ObserverMap map = new ObserverMap();
                        map.add(single);
                        map.add(arg);
                        holder.observers = map;
                        holder.single = null;
                    }
                } else {
                    if (single != null) {
                        // Once observers exists, single must be null; a non-null single reaches
                        // StateChecks.check.
                        StateChecks.check("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }

                    observers.add(arg);
                }

                return Unit.INSTANCE;
            }
            default:
                ((MutableDoubleValue) this.target).setDoubleValue((Double) arg);
                return Unit.INSTANCE;
        }
    }
}
