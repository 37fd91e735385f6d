/*
 * Bundles many zero-argument callbacks into one member-reference class. The kind byte fixed at
 * construction picks which branch of invoke runs against the stored receiver. Most branches cast
 * the receiver to a fragment or focus helper, call one method on it and return the shared unit
 * value. Others return a computed value: a Boolean thread check, a content-capture wrapper or the
 * result of a focus move. Player branches that show sheets or run tasks launch coroutines that
 * carry the fragment's lifecycle and child fragment manager. Each receiver must have the type its
 * kind expects, or the cast throws.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.fragment.app.FragmentManager;

import de.calteto.android.base.models.Episode;

public final class DispatchFunction2 extends MemberReference implements ComposeLambda2 {
    /**
     * Selects the branch of invoke; it is final, so one instance always performs the same action.
     */
    public final byte kind;

    /**
     * The member-reference fields go to the superclass unchanged; only b is kept here, as kind.
     */
    public DispatchFunction2(int arity, Object receiver, Class type, String name, String signature, int flags, byte b) {
        super(arity, receiver, type, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        // Returned by the branches whose action has no result of its own.
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                View view = (View) this.receiver;
                // Example: on API 30 both the preparation call and the session lookup run, and on
                // API 29 only the lookup runs. Below 29 the branch returns null without touching
                // the view.
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 30) {
                    ViewApi30.prepareContentCapture(view);
                }
                if (sdkVersion < 29) {
                    return null;
                }
                // A missing session yields null rather than a wrapper, so callers must expect null
                // at any API level.
                ContentCaptureSession session = ViewApi29.getContentCaptureSession(view);
                if (session != null) {
                    return new ContentCaptureSessionWrapper(session, view);
                }
                return null;
            // Kinds 1 and 2 both reload, as do 10 and 11, and kinds 17 to 19 all retry; the
            // receiver type is the only difference.
            case 1:
                ((FragmentChild11) this.receiver).reload();
                return unit;
            case 2:
                ((FragmentChild11) this.receiver).reload();
                return unit;
            case 3:
                ((ThreadChecks) this.receiver).getClass();
                // The getClass call above only forces a null check on the receiver; the answer
                // depends solely on the current thread's name prefix.
                String name = Thread.currentThread().getName();
                return Boolean.valueOf(StringUtils.startsWith(name, "Firebase Background Thread #", false));
            case 4:
                ((ThreadChecks) this.receiver).getClass();
                String name2 = Thread.currentThread().getName();
                return Boolean.valueOf(StringUtils.startsWith(name2, "Firebase Blocking Thread #", false));
            case 5:
                ((ThreadChecks) this.receiver).getClass();
                // True when called off the main thread, judged by comparing the caller with the
                // main looper's thread.
                return Boolean.valueOf(!Looper.getMainLooper().isCurrentThread());
            case 6:
                ((EditableListFragment) this.receiver).closeEditMode();
                return unit;
            case 7:
                // Opens edit mode. editMode is set before touchHelperCallback is checked, so it is
                // already true when the unassigned-callback path calls throwUninitialized and the
                // branch ends in a throw.
                EditableListFragment editableListFragment = (EditableListFragment) this.receiver;
                editableListFragment.getClass();
                Log2.INSTANCE.debug("openEditMode called", new Object[0]);
                EditableListViewModel viewModel = editableListFragment.getViewModel();
                viewModel.editMode = true;
                SwipeActionCallback swipeActionCallback = editableListFragment.touchHelperCallback;
                if (swipeActionCallback != null) {
                    swipeActionCallback.editModeEnabled = true;
                    editableListFragment.getListAdapter().notifyDataSetChanged();
                    // Observing the selection and updating the title need a view; without one, the
                    // adapter is still refreshed and the branch returns normally.
                    if (editableListFragment.getView() != null) {
                        editableListFragment.observeSelection();
                        editableListFragment.updateToolbarTitle();
                    }
                    return unit;
                }
                LateinitChecks.throwUninitialized("touchHelperCallback");
                throw null;
            case 8:
                EditableListFragment editableListFragment2 = (EditableListFragment) this.receiver;
                // Clears the whole selection, then redraws every row and the toolbar title so that
                // no item still shows as selected.
                EditableListViewModel viewModel2 = editableListFragment2.getViewModel();
                viewModel2.selectedItems.clear();
                editableListFragment2.getListAdapter().notifyDataSetChanged();
                editableListFragment2.updateToolbarTitle();
                return unit;
            case 9:
                EditableListFragment editableListFragment3 = (EditableListFragment) this.receiver;
                editableListFragment3.getClass();
                // Launches the list action on the fragment's lifecycle scope and returns at once
                // without waiting for it.
                CoroutineLauncher.launch(Dimens.lifecycleScope(editableListFragment3), null, null, new EditableListAction(editableListFragment3, null, (byte) 0), 3);
                return unit;
            case 10:
                ((EpisodeDetailFragment) this.receiver).reload();
                return unit;
            case 11:
                ((EpisodeDetailFragment) this.receiver).reload();
                return unit;
            case 12:
                ((FullScreenPlayerFragmentA) this.receiver).closePlayer(true);
                return unit;
            case 13:
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA = (FullScreenPlayerFragmentA) this.receiver;
                fullScreenPlayerFragmentA.onUserInteraction();
                Episode episode = fullScreenPlayerFragmentA.currentEpisode;
                // The speed sheet is offered only when an episode with a media identifier is
                // loaded; otherwise the branch only records the user interaction.
                if (!(episode == null || episode.getMediaIdentifier() == null)) {
                    // The speed is read once, and that same value goes both to the log and into
                    // the coroutine that shows the sheet.
                    Float playbackSpeed = (Float) fullScreenPlayerFragmentA.getPlayerViewModel().playbackSpeed.state.getValue();
                    Object[] args = {playbackSpeed};
                    Log2.INSTANCE.info("showPlaybackSpeedBottomSheet called, currentPlaybackSpeed = %s", args);
                    String string = fullScreenPlayerFragmentA.getString(2132017936);
                    FragmentManager childFragmentManager = fullScreenPlayerFragmentA.getChildFragmentManager();
                    ObservedLifecycle lifecycle = fullScreenPlayerFragmentA.getLifecycle();
                    SchedulerDispatcher dispatcher = DispatcherProvider.DEFAULT;
                    // Launched in the scope resolved from DispatcherHolder rather than the
                    // fragment's lifecycle scope; the lifecycle and child fragment manager travel
                    // inside the coroutine instead.
                    CoroutineLauncher.launch(StringResolver.resolve(DispatcherHolder.dispatcher), null, null, new ConsentActionSuspendLambda(lifecycle, childFragmentManager, null, string, playbackSpeed, (byte) 3), 3);
                }
                return unit;
            case 14:
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA2 = (FullScreenPlayerFragmentA) this.receiver;
                Episode episode2 = fullScreenPlayerFragmentA2.currentEpisode;
                // Unlike the speed branch, this one records the interaction only when an episode
                // is loaded.
                if (episode2 != null) {
                    fullScreenPlayerFragmentA2.onUserInteraction();
                    FragmentManager childFragmentManager2 = fullScreenPlayerFragmentA2.getChildFragmentManager();
                    ObservedLifecycle lifecycle2 = fullScreenPlayerFragmentA2.getLifecycle();
                    SchedulerDispatcher dispatcher2 = DispatcherProvider.DEFAULT;
                    CoroutineLauncher.launch(StringResolver.resolve(DispatcherHolder.dispatcher), null, null, new ActionCoroutine(lifecycle2, childFragmentManager2, null, episode2, (byte) 1), 3);
                }
                return unit;
            case 15:
                ((EpisodeListFragment2) this.receiver).navigateBack();
                return unit;
            case 16:
                ((PagedListFragment) this.receiver).navigateBack();
                return unit;
            case 17:
                ((PlayableDetailFragment) this.receiver).retry();
                return unit;
            case 18:
                ((PlayableDetailFragment) this.receiver).retry();
                return unit;
            case 19:
                ((PlayableDetailFragment) this.receiver).retry();
                return unit;
            case 20:
                // Handles a batch of queued focus invalidations, taking the target and event node
                // sets and the focus owner from the invalidator.
                FocusInvalidator focusInvalidator = (FocusInvalidator) this.receiver;
                CompactHashSet targetNodes = focusInvalidator.focusTargetNodes;
                CompactHashSet eventNodes = focusInvalidator.focusEventNodes;
                CompositeConfig compositeConfig = focusInvalidator.focusOwner;
                // With no active focus node, every queued event node is notified directly. With an
                // attached active node, the code first climbs from that node through its
                // ancestors. If the node exists but is detached, neither walk runs, and only the
                // reset check and the clearing below take place.
                FocusNode focusNode = compositeConfig.findActiveFocusNode();
                if (focusNode == null) {
                    // Visits every occupied slot of the event node set
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    // lastIndex is the last metadata word scanned. Example: with metadata of
                    // length 3, lastIndex is 1, so word 0 scans 8 slots and word 1 scans 7, after
                    // which the loop stops. A slot's element sits at index word*8 + slot.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long word = metadata[i];
                            // A word whose masked test equals the mask is passed over without
                            // looking at its bytes.
                            if (((((~word) << 7) & word) & -9187201950435737472L) != -9187201950435737472L) {
                                int slotCount = 8 - ((~(i - lastIndex)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // The low byte of the shifted word is the tag of the current
                                    // slot. A tag below 128 is taken as a filled slot, and each
                                    // shift by 8 moves on to the next slot.
                                    if ((255 & word) < 128) {
                                        ((FocusEventNode) elements[(i << 3) + slot]).onFocusEvent();
                                        throw null;
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (focusNode.isAttached) {
                    // Only a node queued as a target has its focus state recomputed; getFocusState
                    // is read for the active node either way.
                    if (targetNodes.contains(focusNode)) {
                        focusNode.invalidateFocusState();
                    }
                    focusNode.getFocusState();
                    // A detached start node is reported through InternalErrors before the climb
                    // begins.
                    if (!focusNode.node.isAttached) {
                        InternalErrors.reportError("visitAncestors called on an unattached node");
                    }
                    LayoutModifierBase current = focusNode.node;
                    TreeNode layoutNode = NodeUtils.requireLayoutNode(focusNode);
                    int focusCount = 0;
                    while (layoutNode != null) {
                        // A layout node whose head's aggregate kind set has none of the 5120 bits
                        // is skipped whole, without walking its modifier chain.
                        if ((((LayoutModifierBase) layoutNode.nodes.head).aggregateChildKindSet & 5120) != 0) {
                            for (; current != null; current = current.parent) {
                                int kindSet = current.kindSet;
                                if ((kindSet & 5120) != 0) {
                                    if ((kindSet & 1024) != 0) {
                                        // focusCount tallies the ancestors with the 1024 bit met
                                        // so far on the climb.
                                        focusCount++;
                                    }
                                    // Only nodes that are event nodes and are also queued in
                                    // eventNodes get notified.
                                    if (current instanceof FocusEventNode && eventNodes.contains(current)) {
                                        if (focusCount <= 1) {
                                            ((FocusEventNode) current).onFocusEvent();
                                            throw null;
                                        }
                                        ((FocusEventNode) current).onFocusEvent();
                                        throw null;
                                    }
                                }
                            }
                        }
                        layoutNode = layoutNode.getParent();
                        if (layoutNode != null) {
                            NodeChain nodes = layoutNode.nodes;
                            if (nodes != null) {
                                // The climb continues from the tail of the parent layout node's
                                // chain. With no parent or no chain, current becomes null and the
                                // inner walk does nothing for that layout node.
                                current = (TailModifierNode) nodes.tail;
                                continue;
                            }
                        }
                        current = null;
                    }
                    // After the climb, the queued event nodes are scanned again with the same slot
                    // loop the no-focus branch uses.
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                            long word = metadata[i];
                            if (((((~word) << 7) & word) & -9187201950435737472L) != -9187201950435737472L) {
                                int slotCount = 8 - ((~(i - lastIndex)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & word) < 128) {
                                        ((FocusEventNode) elements[(i << 3) + slot]).onFocusEvent();
                                        throw null;
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // Focus is reset when no node is active any more or when the root target reports
                // Inactive.
                if (compositeConfig.findActiveFocusNode() == null || ((FocusNode) compositeConfig.rootTarget).getFocusState() == FocusStateKind.Inactive) {
                    compositeConfig.resetFocus();
                }
                // Both queues are emptied and the scheduled flag is cleared only after all
                // notifications, so the next batch starts from empty sets.
                targetNodes.clear();
                eventNodes.clear();
                focusInvalidator.invalidationScheduled = false;
                return unit;
            case 21:
                // Returns whatever moveFocus reports rather than unit.
                return ((FocusHost) this.receiver).focusController.moveFocus(7);
            case 22:
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA3 = (FullScreenPlayerFragmentA) this.receiver;
                fullScreenPlayerFragmentA3.onUserInteraction();
                // requireActivity throws when the fragment has no activity, so the collapse and
                // the task run only while an activity is attached; kind 23 follows the same
                // pattern with its own id and task.
                if (fullScreenPlayerFragmentA3.getActivity() != null) {
                    fullScreenPlayerFragmentA3.collapsePlayer();
                    CoroutineLauncher.runOnActivity(fullScreenPlayerFragmentA3.requireActivity(), new int[]{11}, new DatabaseTask((byte) 25));
                }
                return unit;
            case 23:
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA4 = (FullScreenPlayerFragmentA) this.receiver;
                fullScreenPlayerFragmentA4.onUserInteraction();
                if (fullScreenPlayerFragmentA4.getActivity() != null) {
                    fullScreenPlayerFragmentA4.collapsePlayer();
                    CoroutineLauncher.runOnActivity(fullScreenPlayerFragmentA4.requireActivity(), new int[]{12}, new DatabaseTask((byte) 24));
                }
                return unit;
            case 24:
                ((FullScreenPlayerFragmentA) this.receiver).navigateBack();
                return unit;
            case 25:
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA5 = (FullScreenPlayerFragmentA) this.receiver;
                fullScreenPlayerFragmentA5.onUserInteraction();
                Episode episode3 = fullScreenPlayerFragmentA5.currentEpisode;
                // The favorite coroutine is launched only for a loaded episode and gets that
                // episode together with the lifecycle and child fragment manager.
                if (episode3 != null) {
                    fullScreenPlayerFragmentA5.onUserInteraction();
                    ObservedLifecycle lifecycle3 = fullScreenPlayerFragmentA5.getLifecycle();
                    FragmentManager childFragmentManager3 = fullScreenPlayerFragmentA5.getChildFragmentManager();
                    SchedulerDispatcher dispatcher3 = DispatcherProvider.DEFAULT;
                    CoroutineLauncher.launch(StringResolver.resolve(DispatcherHolder.dispatcher), null, null, new EpisodeDetailFavoriteCoroutine(lifecycle3, childFragmentManager3, null, episode3, false, true), 3);
                }
                return unit;
            case 26:
                // A host, when set, is cast to BaseMainActivity, so a host of any other PlayerHost
                // type fails the cast here.
                PlayerHost playerHost = ((FullScreenPlayerFragmentA) this.receiver).playerHost;
                if (playerHost != null) {
                    ((BaseMainActivity) playerHost).onFullScreenPlayerClosed();
                }
                return unit;
            case 27:
                ((FullScreenPlayerFragmentB) this.receiver).navigateBack();
                return unit;
            case 28:
                ((FullScreenPlayerFragmentB) this.receiver).getClass();
                // Apart from the null check from getClass, kind 28 does nothing and returns unit.
                return unit;
            default:
                // Handles every kind not matched above, including 29 and up and negative bytes,
                // and treats the receiver as FullScreenPlayerFragmentB.
                PlayerHost playerHost2 = ((FullScreenPlayerFragmentB) this.receiver).playerHost;
                if (playerHost2 != null) {
                    ((BaseMainActivity) playerHost2).onFullScreenPlayerClosed();
                }
                return unit;
        }
    }
}
