/*
 * Dispatches a two-argument call to one of many unrelated behaviours, chosen by the kind byte
 * fixed at construction. Each branch casts the stored target and both arguments to the types it
 * expects, so a kind paired with the wrong target fails at the first cast. The branches cover
 * composable render callbacks gated on changed-flag bits, and snapshot apply observers that
 * collect changed state under a lock and then resume a waiter. Others check flow collection
 * context, validate saved lists, toggle playback and open a modal layout activity. Branches that
 * break fall through to return the unit value, while the rest return their own result.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.urbanairship.android.layout.display.DisplayArgsLoader;
import com.urbanairship.android.layout.ui.ModalActivity;

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.datetime.internal.format.SignedFormatStructure;

public final class LambdaDispatcher implements TwoArgFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value runs
     * the modal-activity default branch.
     */
    public final byte kind;
    /**
     * Receiver or captured value for the selected branch. Its runtime type must match what that
     * branch casts it to.
     */
    public final Object target;

    /**
     * The owner argument is not kept. Kind 2 makes invoke build a CombinedEntry from its two
     * arguments and this factory.
     */
    public LambdaDispatcher(EntryOwner owner, EntryFactory factory) {
        this.kind = 2;
        this.target = factory;
    }

    /**
     * The flags argument is ignored, so this constructor behaves like the two-argument one.
     */
    public LambdaDispatcher(byte b, int flags, Object obj) {
        this.kind = b;
        this.target = obj;
    }

    public LambdaDispatcher(byte b, Object obj) {
        this.kind = b;
        this.target = obj;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer;
        // Composable branches receive the composer as the first argument and an Integer of changed
        // flags as the second.
        switch (this.kind) {
            case 0:
                ComposableSlot composableSlot = (ComposableSlot) this.target;
                composer = (UiComposer) obj;
                int changed0 = ((Integer) obj2).intValue();
                // Passes bit 0 of the flags, and whether the low two bits differ from 2, to
                // shouldRun. For example, flags 2 give (0, false) and flags 3 give (1, true). When
                // shouldRun returns false the body is skipped through skipRest, and the same gate
                // is repeated in the other composable branches.
                if (composer.shouldRun(changed0 & 1, (changed0 & 3) != 2)) {
                    composableSlot.render(0, composer);
                    break;
                } else {
                    composer.skipRest();
                    break;
                }
            case 1:
                FloatPairHandler floatHandler = (FloatPairHandler) this.target;
                float first = ((Float) obj).floatValue();
                float second = ((Float) obj2).floatValue();
                // The two floats and the handler are handed to a launched task, and TRUE is
                // returned without using any result from launchTask.
                SharedUtils.launchTask(floatHandler.getScope(), null, null, new FloatPairTask(floatHandler, first, second, null), 3);
                return Boolean.TRUE;
            case 2:
                return new CombinedEntry((EntryKey) obj, (EntryValue) obj2, (EntryFactory) this.target);
            case 3:
                OneArgFunction selector = (OneArgFunction) this.target;
                // Acts as a comparator: the selector is applied once to each argument, and the two
                // results are compared.
                return ComparisonUtils.compare(selector.invoke(obj), selector.invoke(obj2));
            case 4:
                composer = (UiComposer) this.target;
                UiModifier modifier = (UiModifier) obj;
                UiModifier other = (ModifierElement) obj2;
                // A ComposedModifier is expanded before chaining. Its three-argument factory is
                // arity-checked, called with the empty modifier, this composer and 0, and the
                // result is materialized. Any other element is appended to the accumulated
                // modifier as it is.
                if (other instanceof ComposedModifier) {
                    ThreeArgFunction factoryFn = ((ComposedModifier) other).factory;
                    TypeChecks.checkArity(3, factoryFn);
                    other = ModifierTools.materialize(composer, (UiModifier) factoryFn.invoke(EmptyModifier.INSTANCE, composer, 0));
                }
                return modifier.then(other);
            case 5:
                RememberTracker tracker = (RememberTracker) this.target;
                ((Integer) obj).intValue();
                // The three instanceof checks are independent, so an object of several kinds gets
                // every matching action. The pending set is created on first use, and each
                // remembered item is also registered with the observers.
                if (obj2 instanceof RememberedItem) {
                    RememberedItem item = (RememberedItem) obj2;
                    HashedObjectSet pendingSet = (HashedObjectSet) tracker.pending;
                    if (pendingSet == null) {
                        HashedObjectSet emptySet = ScatterSets.EMPTY;
                        pendingSet = new HashedObjectSet();
                        tracker.pending = pendingSet;
                    }
                    pendingSet.insert(item);
                    ((ObserverList) tracker.observers).register(item);
                }
                if (obj2 instanceof LifecycleNode) {
                    tracker.recordLeaving((LifecycleNode) obj2);
                }
                if (obj2 instanceof ReleasableItem) {
                    ((ReleasableItem) obj2).release();
                }
                break;
            case 6:
                ScopeHandle scopeHandle = (ScopeHandle) obj;
                float newValue = ((Float) obj2).floatValue();
                // prepare is called on the scope handle before the new float is written into the
                // target box.
                scopeHandle.prepare();
                ((FloatBox) this.target).value = newValue;
                break;
            case 7:
                ExpandableTextModel textModel = (ExpandableTextModel) this.target;
                composer = (UiComposer) obj;
                int changed7 = ((Integer) obj2).intValue();
                EmptySentinel emptySentinel = ComposerConstants.EMPTY;
                if (composer.shouldRun(changed7 & 1, (changed7 & 3) != 2)) {
                    StateValue textStateValue = StateHelpers.collectState(textModel.textState, composer);
                    ObservableValue lineFlow = textModel.lineSource.observe();
                    // The flow's current value seeds the collected state, so the first composition
                    // already has line information without waiting for an emission.
                    StateValue lineStateValue = StateHelpers.collectStateWithInitial(lineFlow, lineFlow.getValue(), composer, 0);
                    ExpandableTextState textState = (ExpandableTextState) textStateValue.getValue();
                    LineInfo lineInfo = (LineInfo) lineStateValue.getValue();
                    // The three remember blocks read successive remembered values in order. Each
                    // rebuilds its function reference only when textModel changed or the slot is
                    // still the empty sentinel, so the blocks must keep their order and count
                    // across recompositions.
                    boolean changedA = composer.isChanged(textModel);
                    Object cachedA = composer.rememberedValue();
                    if (changedA || cachedA == emptySentinel) {
                        cachedA = new ZeroArityReference(0, textModel, ExpandableTextModel.class, "onExpandableClicked", "onExpandableClicked()V", 0, (byte) 17);
                        composer.updateRememberedValue(cachedA);
                    }
                    NoArgFunction expandClick = (NoArgFunction) ((FunctionReferenceType) cachedA);
                    boolean changedB = composer.isChanged(textModel);
                    Object cachedB = composer.rememberedValue();
                    if (changedB || cachedB == emptySentinel) {
                        cachedB = new SingleArityReference(1, textModel, ExpandableTextModel.class, "onUrlClicked", "onUrlClicked(Ljava/lang/String;)V", 0, (byte) 19);
                        composer.updateRememberedValue(cachedB);
                    }
                    OneArgFunction urlClick = (OneArgFunction) ((FunctionReferenceType) cachedB);
                    boolean changedC = composer.isChanged(textModel);
                    Object cachedC = composer.rememberedValue();
                    if (changedC || cachedC == emptySentinel) {
                        cachedC = new SingleArityReference(1, textModel, ExpandableTextModel.class, "onDescriptionLineCountDetected", "onDescriptionLineCountDetected(I)V", 0, (byte) 20);
                        composer.updateRememberedValue(cachedC);
                    }
                    DescriptionViews.show(textState, lineInfo, expandClick, urlClick, (OneArgFunction) ((FunctionReferenceType) cachedC), composer, 0);
                } else {
                    composer.skipRest();
                }
                break;
            case 8:
                composer = (UiComposer) obj;
                int changed8 = ((Integer) obj2).intValue();
                if (composer.shouldRun(changed8 & 1, (changed8 & 3) != 2)) {
                    throw null;
                }
                composer.skipRest();
                break;
            case 9:
                LoadStatus status = (LoadStatus) this.target;
                LoadStatusSlot startSlot = (LoadStatusSlot) obj;
                LoadStatusSlot endSlot = (LoadStatusSlot) obj2;
                // getClass calls act as null checks on both slots before their fields are touched.
                startSlot.getClass();
                endSlot.getClass();
                // The prepend and append slots are judged separately. A slot takes the new status
                // and publishes it only when shouldReplace accepts it for that side, so one slot
                // may update while the other keeps its old status.
                if (SharedUtils.shouldReplace(status, startSlot.status, LoadSide.PREPEND)) {
                    startSlot.status = status;
                    startSlot.listener.publish(status);
                }
                if (SharedUtils.shouldReplace(status, endSlot.status, LoadSide.APPEND)) {
                    endSlot.status = status;
                    endSlot.listener.publish(status);
                }
                break;
            case 10:
                // The incoming flags are only null-checked. Rendering always uses
                // ChangedFlags.update(1), as in kinds 13 and 28.
                composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ((ContentBlock) this.target).render(ChangedFlags.update(1), composer);
                break;
            case 11:
                SaveScope saveScope = (SaveScope) obj;
                // The saver turns the value into a list, and then every element is checked before
                // anything is returned.
                List savedList = (List) ((ListSaverFunction) this.target).invoke(saveScope, obj2);
                int listSize = savedList.size();
                for (int idx = 0; idx < listSize; idx++) {
                    Object listItem = savedList.get(idx);
                    // Null elements are not checked, and a null registry skips all checks.
                    if (listItem != null) {
                        SaveRegistry registry = saveScope.registry;
                        // The first element the registry refuses is reported through failItem with
                        // its index, and the branch returns null.
                        if (registry != null && !registry.canBeSaved(listItem)) {
                            ErrorMessages.failItem(idx, " can't be saved: ", listItem, "item at index ");
                            return null;
                        }
                    }
                }
                // An empty list yields null. Otherwise an ArrayList copy is returned, so later
                // changes to the saver's list do not reach the saved value.
                return savedList.isEmpty() ? null : new ArrayList(savedList);
            case 12:
                composer = (UiComposer) obj;
                int changed12 = ((Integer) obj2).intValue();
                if (composer.shouldRun(changed12 & 1, (changed12 & 3) != 2)) {
                    ComposeViews.renderTile((TileModel) this.target, composer, 0);
                } else {
                    composer.skipRest();
                }
                break;
            case 13:
                composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ComposeViews.renderList((ListModel) this.target, composer, ChangedFlags.update(1));
                break;
            case 14:
                ObserverRegistry observerRegistry = (ObserverRegistry) this.target;
                Set changedSet = (Set) obj;
                StateSnapshot snapshot = (StateSnapshot) obj2;
                ObjectBox resultBox = new ObjectBox();
                // The scan and the completion of the collected resumes both run while holding the
                // registry lock.
                synchronized (observerRegistry.lock) {
                    HashedObjectMap observerMap = observerRegistry.observers;
                    SetChangeVisitor visitor = new SetChangeVisitor(changedSet, observerRegistry, resultBox, (byte) 19);
                    TypeChecks.checkArity(1, visitor);
                    Object[] keys = observerMap.keys;
                    long[] metadata = observerMap.metadata;
                    // The metadata array packs 8 one-byte slot markers per long, and lastGroup is
                    // the final group scanned. With a metadata length of 3, groups 0 and 1 are
                    // visited.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // skip groups without any occupied slot
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // slotCount is 8 for every group before lastGroup. For lastGroup,
                                // (~0) >>> 31 is 1, which gives 7, and the check after the loop
                                // then ends the scan.
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                                    // A marker byte below 128 marks an occupied slot, whose key
                                    // sits at group*8 + slotIndex.
                                    if ((255 & word) < 128) {
                                        visitor.invoke(keys[(group << 3) + slotIndex]);
                                    }
                                    // Shifting moves the next slot's marker into the low byte.
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The visitor may have gathered pending resumes into the box, and each is
                    // completed with the unit value.
                    List resumes = (List) resultBox.value;
                    if (resumes != null) {
                        int resumeCount = resumes.size();
                        for (int r = 0; r < resumeCount; r++) {
                            ((PendingResume) resumes.get(r)).complete(UnitValue.INSTANCE);
                        }
                    }
                }
                break;
            case 15:
                composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ComposeViews.renderPanel((PanelModel) this.target, composer, ChangedFlags.update(1));
                break;
            case 16:
                RecomposeController controller = (RecomposeController) this.target;
                Set readSet = (Set) obj;
                StateSnapshot snapshot16 = (StateSnapshot) obj2;
                Object awaiter = null;
                synchronized (controller.stateLock) {
                    // Changes are recorded only while the controller state compares at or above
                    // Idle. Below that, the read set is ignored and no awaiter is taken.
                    if (((ControllerState) controller.stateFlow.getValue()).compareTo(ControllerState.Idle) >= 0) {
                        HashedObjectSet pendingChanges = controller.pendingChanges;
                        // A ScatterSetWrapper is scanned through its backing hash set, with the
                        // same group walk as kind 14. Any other Set falls back to plain iteration.
                        if (readSet instanceof ScatterSetWrapper) {
                            HashedObjectSet wrapped = ((ScatterSetWrapper) readSet).set;
                            Object[] elements = wrapped.elements;
                            long[] metadata = wrapped.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    // skip groups without any occupied slot
                                    if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                        int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                        for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                                            if ((255 & word) < 128) {
                                                Object changedObject = elements[(group << 3) + slotIndex];
                                                // A TrackedState is recorded only if
                                                // isReadIn_h_f27i8$runtime(1) returns true. Any
                                                // object that is not a TrackedState is always
                                                // recorded.
                                                if (!(changedObject instanceof TrackedState) || ((TrackedState) changedObject).isReadIn_h_f27i8$runtime(1)) {
                                                    pendingChanges.add(changedObject);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object changedObject : readSet) {
                                if (!(changedObject instanceof TrackedState) || ((TrackedState) changedObject).isReadIn_h_f27i8$runtime(1)) {
                                    pendingChanges.add(changedObject);
                                }
                            }
                        }
                        // The awaiter is taken while the lock is held but resumed after it is
                        // released.
                        awaiter = controller.takeAwaiter();
                    }
                }
                if (awaiter != null) {
                    UnitValue unitValue = UnitValue.INSTANCE;
                    ((SuspendedWaiter) awaiter).resumeWith(unitValue);
                    break;
                }
                break;
            case 17:
                SafeEmitter emitter = (SafeEmitter) this.target;
                // Folds over the elements of the emission context, with count as the accumulator.
                // A matching element adds one, and a mismatch sets Integer.MIN_VALUE so the total
                // stays negative. For example, three matches from 0 give 3, while a mismatch
                // followed by two matches gives MIN_VALUE + 2.
                int count = ((Integer) obj).intValue();
                ContextElement element = (ContextElement) obj2;
                ContextKey key = element.getKey();
                ContextElement collectElement = emitter.collectContext.get(key);
                // The job element is not compared by identity. Instead, the emitting job is walked
                // up to see whether it descends from the collecting job.
                if (key == ContextKeys.JOB) {
                    TaskJob collectJob = (TaskJob) collectElement;
                    TaskJob emissionJob = (TaskJob) element;
                    // walk up through scoped jobs until the collecting job or a plain job is reached
                    while (true) {
                        if (emissionJob == null) {
                            break;
                        }
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopedJob)) {
                            break;
                        }
                        ScopedJob scopedJob = (ScopedJob) emissionJob;
                        // The parent handle is read with a volatile Unsafe load. A missing handle
                        // ends the walk with null, which then differs from any non-null collecting
                        // job.
                        ParentHandle parentHandle = (ParentHandle) UnsafeAccess.UNSAFE.getObjectVolatile(scopedJob, ParentOffsets.PARENT_HANDLE);
                        if (parentHandle != null) {
                            emissionJob = parentHandle.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // If the walk did not land on the collecting job, the emission came from
                    // another coroutine, so illegalState is raised and the branch returns null.
                    if (emissionJob != collectJob) {
                        Errors.illegalState("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ",
                                emissionJob, ", expected child of ", collectJob,
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        return null;
                    }
                    // The job counts as a match only when the collecting context has a job.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any other context key whose element differs from the collecting context's
                    // element spoils the count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return Integer.valueOf(count);
            case 18:
                PlaybackListFragment playbackList = (PlaybackListFragment) this.target;
                boolean playing = ((Boolean) obj).booleanValue();
                int position = ((Integer) obj2).intValue();
                PlaybackListCompanion companion = PlaybackListFragment.Companion;
                Activity activity = playbackList.getActivity();
                View view = playbackList.getView();
                // The soft keyboard is hidden only when the fragment has both an activity and a
                // view. The getClass call null-checks the service.
                if (activity != null && view != null) {
                    Object systemService = activity.getSystemService("input_method");
                    systemService.getClass();
                    ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The Boolean argument picks PLAY or PAUSE for the item at the given position.
                // Kind 19 does the same for the grid fragment.
                if (playing) {
                    playbackList.onPlayToggle(position, PlaybackAction.PLAY);
                } else {
                    playbackList.onPlayToggle(position, PlaybackAction.PAUSE);
                }
                break;
            case 19:
                PlaybackGridFragment playbackGrid = (PlaybackGridFragment) this.target;
                boolean playing2 = ((Boolean) obj).booleanValue();
                int position2 = ((Integer) obj2).intValue();
                Activity activity2 = playbackGrid.getActivity();
                View view2 = playbackGrid.getView();
                if (activity2 != null && view2 != null) {
                    Object systemService2 = activity2.getSystemService("input_method");
                    systemService2.getClass();
                    ((InputMethodManager) systemService2).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                if (playing2) {
                    playbackGrid.onPlaybackToggle(position2, PlaybackAction.PLAY);
                } else {
                    playbackGrid.onPlaybackToggle(position2, PlaybackAction.PAUSE);
                }
                break;
            case 20:
                IconButtonModel iconModel = (IconButtonModel) this.target;
                composer = (UiComposer) obj;
                int changed20 = ((Integer) obj2).intValue();
                if (composer.shouldRun(changed20 & 1, (changed20 & 3) != 2)) {
                    PainterRef painter = StateHelpers.loadPainter(2131231074, composer);
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    boolean changedIcon = composer.isChanged(iconModel);
                    Object cachedClick = composer.rememberedValue();
                    // The click callback is rebuilt when iconModel changes or the slot is empty,
                    // so a remembered callback keeps targeting the current model.
                    if (changedIcon || cachedClick == ComposerConstants.EMPTY) {
                        cachedClick = new EventCallback((byte) 0, iconModel);
                        composer.updateRememberedValue(cachedClick);
                    }
                    ImageViews.image(painter, null, ClickModifiers.onClick(emptyModifier, (NoArgFunction) cachedClick), null, null, 0.0f, null, composer, 56, 120);
                } else {
                    composer.skipRest();
                }
                break;
            case 21:
                return SignedFormatStructure.a((SignedFormatStructure) this.target, obj, (Boolean) obj2);
            case 22:
                Set touchedSet = (Set) obj;
                StateSnapshot snapshotState = (StateSnapshot) obj2;
                DerivedObserver derivedObserver = (DerivedObserver) this.target;
                PendingResume waiter = null;
                synchronized (derivedObserver.lock) {
                    HashedObjectSet trackedSet = derivedObserver.trackedSet;
                    // With no tracked set, the whole touched set is tested against the
                    // dependencies. Otherwise the tracked set is scanned like the map in kind 14,
                    // and the scan stops at the first tracked element found in the touched set.
                    if (trackedSet == null) {
                        if (CollectionUtils.intersects((Iterable) touchedSet, derivedObserver.dependencies)) {
                            waiter = derivedObserver.waiter;
                        }
                    } else {
                        Object[] elements = trackedSet.elements;
                        long[] metadata = trackedSet.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            scan: while (true) {
                                long word = metadata[group];
                                // skip groups without any occupied slot
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slotIndex = 0; slotIndex < slotCount; slotIndex++) {
                                        if ((255 & word) < 128 && touchedSet.contains(elements[(group << 3) + slotIndex])) {
                                            waiter = derivedObserver.waiter;
                                            break scan;
                                        }
                                        word >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                // The waiter is completed after the lock is released.
                if (waiter != null) {
                    UnitValue unitValue2 = UnitValue.INSTANCE;
                    waiter.complete(unitValue2);
                    break;
                }
                break;
            case 23:
                Set notifiedSet = (Set) obj;
                StateSnapshot snapshot23 = (StateSnapshot) obj2;
                SnapshotObserverGroup observerGroup = (SnapshotObserverGroup) this.target;
                AtomicReference pendingRef = observerGroup.pendingChanges;
                // Merges the notified set into the pending changes without locking. A null value
                // becomes the set itself, a Set becomes a list of both, and a List gains the new
                // set. Any other value is an error.
                retry: while (true) {
                    Object current = pendingRef.get();
                    Collection collection;
                    if (current == null) {
                        collection = notifiedSet;
                    } else if (current instanceof Set) {
                        collection = ListBuilders.listOfAll(new Set[]{(Set) current, notifiedSet});
                    } else if (current instanceof List) {
                        collection = CollectionUtils.plus(ListBuilders.listOfOne(notifiedSet), (Collection) current);
                    } else {
                        ComposeErrors.runtimeError("Unexpected notification");
                        Failures.unreachable();
                        return null;
                    }
                    // If compareAndSet fails but the reference still holds the same value, the
                    // swap is retried with the same merged collection. If another thread changed
                    // it, the merge is recomputed from the new value.
                    while (!pendingRef.compareAndSet(current, collection)) {
                        if (pendingRef.get() != current) {
                            continue retry;
                        }
                    }
                    // Scheduling happens only after this thread's changes are stored, and only
                    // when shouldSchedule agrees.
                    if (observerGroup.shouldSchedule()) {
                        observerGroup.scheduler.invoke(new EventCallback((byte) 8, observerGroup));
                    }
                    break;
                }
                break;
            case 24:
                composer = (UiComposer) obj;
                int changed24 = ((Integer) obj2).intValue();
                if (composer.shouldRun(changed24 & 1, (changed24 & 3) != 2)) {
                    // The indicator's Boolean comes from the current value of the target's
                    // enabledState.
                    LoadingIndicator.show((Boolean) ((ToggleModel) this.target).enabledState.getValue(), null, composer, 0, 2);
                } else {
                    composer.skipRest();
                }
                break;
            case 25:
                StickyPlayerFragment stickyPlayerFragment = (StickyPlayerFragment) this.target;
                composer = (UiComposer) obj;
                int changed25 = ((Integer) obj2).intValue();
                EmptySentinel emptyMarker = ComposerConstants.EMPTY;
                if (composer.shouldRun(changed25 & 1, (changed25 & 3) != 2)) {
                    // Both remembered callbacks refer to onTouched on the same fragment. They use
                    // separate slots, whose order must stay fixed between recompositions.
                    boolean changedFirst = composer.isChanged(stickyPlayerFragment);
                    Object cachedFirst = composer.rememberedValue();
                    if (changedFirst || cachedFirst == emptyMarker) {
                        cachedFirst = new ZeroArityCallback(0, stickyPlayerFragment, StickyPlayerFragment.class, "onTouched", "onTouched()V", 0, (byte) 24);
                        composer.updateRememberedValue(cachedFirst);
                    }
                    NoArgFunction touchHandler = (NoArgFunction) ((FunctionReferenceType) cachedFirst);
                    boolean changedSecond = composer.isChanged(stickyPlayerFragment);
                    Object cachedSecond = composer.rememberedValue();
                    if (changedSecond || cachedSecond == emptyMarker) {
                        cachedSecond = new ZeroArityCallback(0, stickyPlayerFragment, StickyPlayerFragment.class, "onTouched", "onTouched()V", 0, (byte) 25);
                        composer.updateRememberedValue(cachedSecond);
                    }
                    StickyPlayerViews.render(stickyPlayerFragment, touchHandler, (NoArgFunction) ((FunctionReferenceType) cachedSecond), composer, 0);
                } else {
                    composer.skipRest();
                }
                break;
            case 26:
                ListUpdateHandler updateHandler = (ListUpdateHandler) this.target;
                String str = (String) obj;
                List items = (List) obj2;
                str.getClass();
                items.getClass();
                updateHandler.onItemsUpdated(str, items);
                break;
            case 27:
                char[] cArr = (char[]) this.target;
                CharSequence sequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                sequence.getClass();
                // Searches case-sensitively for any of the target chars, starting at the given
                // index.
                int foundIndex = TextSearch.indexOfAny(sequence, cArr, startIndex, false);
                // A hit is returned as a pair of its index and a match length of 1. No hit gives
                // null.
                if (foundIndex >= 0) {
                    return new ValuePair(Integer.valueOf(foundIndex), Integer.valueOf(1));
                }
                return null;
            case 28:
                composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                ((SlotContent) this.target).render(ChangedFlags.update(1), composer);
                break;
            default:
                ActivityTracker activityTracker = (ActivityTracker) this.target;
                Context context = (Context) obj;
                LayoutDisplayArgs displayArgs = (LayoutDisplayArgs) obj2;
                context.getClass();
                displayArgs.getClass();
                // FLAG_ACTIVITY_NEW_TASK lets the start below work even when the context is not an
                // activity.
                Intent intent = new Intent(context, (Class<?>) ModalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DisplayArgsLoader.Companion.getClass();
                // The display arguments are not put into the intent. They stay in the static cache
                // under a random UUID key, and only a loader holding that key travels as the
                // extra.
                String string = UUID.randomUUID().toString();
                string.getClass();
                DisplayArgsLoader.cached.put(string, displayArgs);
                Intent extras = intent.putExtra("com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER", new DisplayArgsLoader(string, null));
                extras.getClass();
                // The last entry of the resumed list is taken as the activity to start from.
                List listUnmodifiableList = Collections.unmodifiableList(activityTracker.resumedActivities);
                listUnmodifiableList.getClass();
                Activity activity3 = (Activity) CollectionUtils.lastOrNull(listUnmodifiableList);
                // With a resumed activity, the modal starts from it with a scene-transition
                // bundle. Otherwise it starts from the given context.
                if (activity3 != null) {
                    activity3.startActivity(extras, ActivityOptions.makeSceneTransitionAnimation(activity3).toBundle());
                } else {
                    context.startActivity(extras);
                }
                break;
        }
        // Every branch that breaks out of the switch returns the unit value.
        return UnitValue.INSTANCE;
    }
}
