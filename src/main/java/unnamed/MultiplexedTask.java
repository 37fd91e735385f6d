/*
 * Packs many unrelated small actions into one Function0. The caseId byte picks a branch of invoke,
 * and first and second carry that branch's two inputs, cast to the types the branch expects.
 * Branches either change their inputs and return Unit, build and return an object, or return a log
 * message string. Callers must pair each caseId with arguments of the matching types, or the casts
 * in invoke throw ClassCastException. Branch 5 schedules a branch 6 task that reads the settings
 * branch 5 stored in a shared ValueHolder5, so the two branches work as a pair.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MultiplexedTask implements Function0 {
    /**
     * Selects the branch of invoke; values 0 to 28 have their own branch, and any other value
     * reaches the default log message.
     */
    public final byte caseId;
    public final Object first;
    public final Object second;

    public MultiplexedTask(Object first, Object second, byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameter order is swapped against the first constructor: the ValueHolder5 goes into first.
     * Overload resolution picks this constructor when the second argument is statically a
     * ValueHolder5, as in the branch 6 task built by branch 5.
     */
    public MultiplexedTask(Object second, ValueHolder5 valueHolder5, byte caseId) {
        this.caseId = caseId;
        this.second = second;
        this.first = valueHolder5;
    }

    // The flag only tells this constructor apart from the others.
    public MultiplexedTask(ListenerRegistry listenerRegistry, Listener listener, boolean flag) {
        // Fixes caseId at 20, so this task always runs the listener registry branch.
        this.caseId = (byte) 20;
        this.first = listenerRegistry;
        this.second = listener;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Branches that end with break fall through to the final return of Unit.INSTANCE; the
        // others return their own value.
        switch (this.caseId) {
            case 0:
                ((ValueHolder5) this.first).value = SharedHelpers.collectValue((PendingValue) this.second, ValueMode.DEFAULT);
                break;
            case 1:
                ((ValueHolder5) this.first).value = ((FocusNode) this.second).resolveValue();
                break;
            case 2:
                ((ValueHolder5) this.first).value = SharedHelpers.collectValue((PendingValue2) this.second, ValueMode.DEFAULT);
                break;
            case 3:
                ((Applier) this.first).attach((LayoutModifierBase) this.second);
                break;
            case 4:
                unit = Unit.INSTANCE;
                final ConnectionHandle connectionHandle = (ConnectionHandle) this.first;
                Stream stream = (Stream) this.second;
                try {
                    if (false) {
                        throw new IOException();
                    }
                    // Hands the new stream to the connection's listener. If that throws
                    // IOException, the failure is logged and the stream is closed with
                    // PROTOCOL_ERROR; an IOException from that close is swallowed.
                    connectionHandle.listener.onStream(stream);
                    return unit;
                } catch (IOException e) {
                    PlatformLogger.INSTANCE.log(4, "Http2Connection.Listener failure for " + connectionHandle.name, e);
                    try {
                        if (false) {
                            throw new IOException();
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                        return unit;
                    } catch (IOException closeFailure) {
                        return unit;
                    }
                }
            case 5:
                // Holds the merged settings so the scheduled branch 6 task can read them after
                // this branch fills the holder.
                ValueHolder5 settingsHolder = new ValueHolder5();
                ReaderTask readerTask = (ReaderTask) this.first;
                Settings settings = (Settings) this.second;
                ConnectionHandle connection = (ConnectionHandle) readerTask.connection;
                Stream[] streamsToNotify = null;
                long delta;
                // Locks the writer before the connection and keeps the writer lock while
                // acknowledging, so the ack is written with the new peer settings already in
                // place.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        Settings previousSettings = connection.peerSettings;
                        Settings mergedSettings = new Settings();
                        // Copies each of the ten slots whose bit is set in the previous mask; the
                        // second loop then overwrites with slots set in the received mask, so
                        // received values win. For example, a previous mask of 0b0110 and a
                        // received mask of 0b0011 give slots 0 and 1 from the received settings
                        // and slot 2 from the previous ones.
                        for (int i = 0; i < 10; i++) {
                            if ((1 << i & previousSettings.setMask) != 0) {
                                mergedSettings.set(i, previousSettings.values[i]);
                            }
                        }
                        for (int i = 0; i < 10; i++) {
                            if ((1 << i & settings.setMask) != 0) {
                                mergedSettings.set(i, settings.values[i]);
                            }
                        }
                        settingsHolder.value = mergedSettings;
                        // Change in size() between the merged and previous settings, applied to
                        // every open stream's send window below. Streams are snapshotted only when
                        // it is non-zero, and under the connection lock, so the later updates need
                        // not hold that lock.
                        delta = (long) mergedSettings.size() - previousSettings.size();
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streamsToNotify = (Stream[]) connection.streams.values().toArray(new Stream[0]);
                        }
                        Settings appliedSettings = (Settings) settingsHolder.value;
                        connection.peerSettings = appliedSettings;
                        // Uses the (Object, ValueHolder5, byte) constructor, so the task's first
                        // is the holder and second is the connection, matching the casts in branch
                        // 6.
                        TaskRunner.execute(connection.executor, connection.name + " onSettings", 0L, new MultiplexedTask(connection, settingsHolder, (byte) 6), 6);
                    }
                    try {
                        connection.writer.applyAndAckSettings((Settings) settingsHolder.value);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.close(errorCode, errorCode, e);
                    }
                }
                if (streamsToNotify != null) {
                    int length = streamsToNotify.length;
                    for (int index = 0; index < length; index++) {
                        Stream pendingStream = streamsToNotify[index];
                        synchronized (pendingStream) {
                            // For example, a delta of 1000 raises each window by 1000 and wakes
                            // threads waiting on the stream; a negative delta only shrinks the
                            // window, so nothing is woken.
                            pendingStream.sendWindow += delta;
                            if (delta > 0L) {
                                pendingStream.notifyAll();
                            }
                        }
                    }
                }
                break;
            case 6:
                ((ConnectionHandle) this.second).listener.onSettings((ConnectionHandle) this.second, (Settings) ((ValueHolder5) this.first).value);
                break;
            case 7:
                View hostView = (HostView) this.first;
                ImageSpec imageSpec = (ImageSpec) this.second;
                // Builds an image view that fills its parent, keeps its aspect ratio through
                // adjustViewBounds and has no padding, using the host view's context.
                AdImageView adImageView = new AdImageView(Objects.requireNonNull(hostView.getContext()));
                adImageView.setId(imageSpec.id);
                adImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                adImageView.setAdjustViewBounds(true);
                adImageView.setPadding(0, 0, 0, 0);
                Context context = adImageView.getContext();
                String contentDescription = imageSpec.resolveDescription(context);
                // Only a non-empty description is set; null or empty leaves the view's default.
                if (contentDescription != null && contentDescription.length() != 0) {
                    adImageView.setContentDescription(contentDescription);
                }
                return adImageView;
            case 8:
                ((Renderer) this.first).onEvent((Event) this.second);
                break;
            case 9:
                ((Owner) this.first).registry.items.remove((DelegatingAction) this.second);
                break;
            case 10:
                return "Preparing assets " + ((String) this.first) + ": " + ((ArrayList) this.second);
            case 11:
                final SerialDescriptor serialDescriptor = (SerialDescriptor) this.first;
                BaseBinding baseBinding = (BaseBinding) this.second;
                LinkedHashMap aliasMap = new LinkedHashMap();
                Map result = aliasMap;
                // Names are lower-cased only when the binding config is strict and the descriptor
                // is of class kind. Otherwise element names are not added at all, only aliases.
                boolean lowerCaseNames = baseBinding.config.strict && ObjectsUtil.objectsEqual(serialDescriptor.getKind(), SerialKinds.CLASS);
                AliasRegistry.register(baseBinding, serialDescriptor);
                for (int elementIndex = 0; elementIndex < serialDescriptor.getElementsCount(); elementIndex++) {
                    Iterable elementAnnotations = serialDescriptor.getElementAnnotations(elementIndex);
                    final ArrayList matchingAnnotations = new ArrayList();
                    for (Object annotation : elementAnnotations) {
                        if (annotation instanceof Aliases) {
                            matchingAnnotations.add(annotation);
                        }
                    }
                    // Only the first Aliases annotation on an element is used.
                    Aliases aliases = (Aliases) ArrayUtils.firstOrNull(matchingAnnotations);
                    if (aliases != null) {
                        String[] names = aliases.names();
                        if (names != null) {
                            for (String name : names) {
                                if (lowerCaseNames) {
                                    name = name.toLowerCase(Locale.ROOT);
                                }
                                AliasRegistry.addAlias(aliasMap, serialDescriptor, name, elementIndex);
                            }
                        }
                    }
                    // For example, with lowerCaseNames set, an element userName carrying the alias
                    // UName maps both uname and username to its index.
                    String elementName = null;
                    if (lowerCaseNames) {
                        String rawName = serialDescriptor.getElementName(elementIndex);
                        elementName = rawName.toLowerCase(Locale.ROOT);
                    }
                    if (elementName != null) {
                        AliasRegistry.addAlias(aliasMap, serialDescriptor, elementName, elementIndex);
                    }
                }
                // An empty result is replaced by the shared EmptyMap.
                return result.isEmpty() ? EmptyMap.INSTANCE : result;
            case 12:
                NodeChain nodeChain = ((DrawOwner) this.second).chain;
                ValueHolder5 configHolder = (ValueHolder5) this.first;
                // The tail's aggregate mask tells whether any node in the chain has kind bit 8. If
                // none does, the chain is not walked and the branch ends through break.
                if ((((LayoutModifierBase) nodeChain.tail).aggregateMask & 8) != 0) {
                    for (LayoutModifierBase modifierHead = (ModifierHead) nodeChain.head; modifierHead != null; modifierHead = modifierHead.next) {
                        if ((modifierHead.kindMask & 8) != 0) {
                            LayoutModifierBase layoutModifierBase = modifierHead;
                            NodeVector nodeVector = null;
                            // Walks each kind-8 node and its delegates. A node with exactly one
                            // kind-8 delegate continues straight into it. Two or more are pushed
                            // onto nodeVector and taken back through ScopeTracker.pop, and the
                            // walk stops when that yields null.
                            while (layoutModifierBase != null) {
                                if (layoutModifierBase instanceof SemanticsModifier) {
                                    SemanticsModifier semanticsModifier = (SemanticsModifier) layoutModifierBase;
                                    // A merging modifier starts a fresh configuration in the
                                    // holder with mergeDescendants set; later modifiers apply into
                                    // whatever configuration the holder then holds.
                                    if (semanticsModifier.shouldMerge()) {
                                        SemanticsConfiguration semanticsConfiguration = new SemanticsConfiguration();
                                        configHolder.value = semanticsConfiguration;
                                        semanticsConfiguration.mergeDescendants = true;
                                    }
                                    if (semanticsModifier.shouldClear()) {
                                        ((SemanticsConfiguration) configHolder.value).clearAndSetSemantics = true;
                                    }
                                    semanticsModifier.applySemantics((ResultListener) configHolder.value);
                                } else if ((layoutModifierBase.kindMask & 8) != 0 && (layoutModifierBase instanceof DelegatingNode)) {
                                    int delegateCount = 0;
                                    for (LayoutModifierBase delegateNode = ((DelegatingNode) layoutModifierBase).delegate; delegateNode != null; delegateNode = delegateNode.sibling) {
                                        if ((delegateNode.kindMask & 8) != 0) {
                                            delegateCount++;
                                            if (delegateCount == 1) {
                                                layoutModifierBase = delegateNode;
                                            } else {
                                                if (nodeVector == null) {
                                                    nodeVector = new NodeVector(new LayoutModifierBase[16]);
                                                }
                                                // On the second matching delegate, the first one,
                                                // still held in layoutModifierBase, is moved into
                                                // the vector too, so both are visited.
                                                if (layoutModifierBase != null) {
                                                    nodeVector.add(layoutModifierBase);
                                                    layoutModifierBase = null;
                                                }
                                                nodeVector.add(delegateNode);
                                            }
                                        }
                                    }
                                    // A single matching delegate is visited directly.
                                    if (delegateCount == 1) {
                                        continue;
                                    }
                                }
                                layoutModifierBase = ScopeTracker.pop(nodeVector);
                            }
                        }
                    }
                    unit = Unit.INSTANCE;
                    return unit;
                }
                break;
            case 13:
                SnapshotState state = (SnapshotState) this.first;
                TimedAction timedAction = (TimedAction) this.second;
                // Reads the current provider state once and passes that same value to both the
                // provider and its item scope wrapper.
                ItemProviderState itemProviderState = (ItemProviderState) state.getValue();
                return new LazyItemsProvider(timedAction, itemProviderState, new androidx.compose.foundation.lazy.layout.c((ItemScope) ((StateRef) timedAction.stateHolder.state).getValue(), itemProviderState));
            case 14:
                return new FlowHolder((FlowCollectorHolder) this.first, EmptyMap.INSTANCE, (FlowCollector) this.second);
            case 15:
                VideoPlayerLayer videoPlayerLayer = (VideoPlayerLayer) this.first;
                PlaybackEvent playbackEvent = (PlaybackEvent) this.second;
                return "MediaModel[" + videoPlayerLayer.videoId + "] playback event: " + playbackEvent;
            case 16:
                VideoPlayerLayer mediaLayer = (VideoPlayerLayer) this.first;
                String script = (String) this.second;
                return HashUtil.join("MediaView[", mediaLayer.videoId, "] evaluateJavascript: ", script);
            case 17:
                RetryingWebViewClient retryingWebViewClient = (RetryingWebViewClient) this.first;
                String pageUrl = (String) this.second;
                return "MediaWebViewClient onPageFinished with error, retrying in " + retryingWebViewClient.retryDelayMs + "ms: url=" + pageUrl;
            case 18:
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.first;
                WebResourceError webResourceError = (WebResourceError) this.second;
                Uri url = webResourceRequest.getUrl();
                boolean forMainFrame = webResourceRequest.isForMainFrame();
                int webErrorCode = webResourceError.getErrorCode();
                CharSequence description = webResourceError.getDescription();
                return "MediaWebViewClient onReceivedError: url=" + url + ", isForMainFrame=" + forMainFrame + ", errorCode=" + webErrorCode + ", description=" + description;
            case 19:
                return (FlowResult) ((Function1) this.first).invoke((CompositeBuilderImpl) this.second);
            case 20:
                Listener listener = (Listener) this.second;
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                synchronized (listenerRegistry.lock) {
                    MutableState listenersState = listenerRegistry.listeners;
                    Iterable iterable = (Iterable) listenersState.getValue();
                    ArrayList remaining = new ArrayList();
                    for (Object next : iterable) {
                        // Copies entries in order until the first one equal to the listener. That
                        // entry and every entry after it are left out of the list written back
                        // under the lock.
                        if (ObjectsUtil.objectsEqual((Listener) next, listener)) {
                            break;
                        }
                        remaining.add(next);
                    }
                    listenersState.setValue(null, remaining);
                }
                return Unit.INSTANCE;
            case 21:
                ((ConnectivityManager) this.first).unregisterNetworkCallback((NetworkCallbackAdapter) this.second);
                return Unit.INSTANCE;
            case 22:
                ToStringBuilder toStringBuilder = (ToStringBuilder) this.first;
                Callback0 callback = (Callback0) this.second;
                // The callback runs only when the counter reads zero.
                if (((Counter) toStringBuilder.counter).get() == 0) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 23:
                return NumberSpanParserOperation.b((ParserState) this.first, (NumberSpanParserOperation) this.second);
            case 24:
                return CollectionUtils2.buildSerialDescriptor((String) this.first, PrimitiveKinds.STRING, new SerialDescriptor[0], new DescriptorBuilder((byte) 21, (SerializerConfig) this.second));
            case 25:
                return (ActionResult) CategoryFormatter.launch(DispatcherHolder.DEFAULT, (CoroutineScope) this.first, new ActionCoroutine2((SourceProvider) this.second, null, (byte) 19), 2).value;
            case 26:
                ArrayList branchItems = (ArrayList) ((ItemBinding) this.second).items;
                // Collects the page id of each branch item, in order, for the log message.
                ArrayList history = new ArrayList(CollectionUtils2.capacityFor(branchItems, 10));
                for (Object branchItem : branchItems) {
                    history.add(((BranchItem) branchItem).pageId);
                }
                return "ThomasPager BranchControl onPageRequest(" + ((NavigationDirection) this.first) + "): history=" + history;
            case 27:
                Integer page = (Integer) this.first;
                QueueState queueState = (QueueState) this.second;
                // A non-null page gives a page-specific message; otherwise the pager's current
                // page id is reported.
                if (page != null) {
                    return "Cleared all automated actions! For page: '" + page + "'";
                }
                return IndentKt.concat3("Cleared all automated actions! For pager: '", ((PlaybackState) queueState.pager.state.getValue()).pageId, "'");
            case 28:
                PlaybackState playbackState = (PlaybackState) this.first;
                QueueState currentQueueState = (QueueState) this.second;
                int pageIndex = playbackState.pageIndex;
                int lastPageIndex = playbackState.lastPageIndex;
                String pageId = playbackState.pageId();
                String lastPageId = playbackState.lastPageId();
                Object lastDisplayedPageId = currentQueueState.pageIdState.getValue();
                List pageIdList = playbackState.pageIds;
                StringBuilder builder = MessageHelpers.buildFiveParts(pageIndex, lastPageIndex, "ThomasPager pageChangeListener: pageIndex=", " lastPageIndex=", " currentPageId=");
                MessageHelpers.appendFourParts(builder, pageId, " previousPageId=", lastPageId, " lastDisplayedPageId=");
                return builder.append(lastDisplayedPageId).append(" pageIds=").append(pageIdList).toString();
            default:
                // Any caseId without its own branch, including values above 28, builds the
                // scroll-state message.
                return "ThomasPager RecyclerView onScrollStateChanged=" + ((String) this.first) + " isInternalScroll=" + ((RecyclerState) this.second).internalScroll;
        }
        return Unit.INSTANCE;
    }
}
