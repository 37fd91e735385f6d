/*
 * Packs two arbitrary objects and a byte tag into one lazily run function. When invoke runs, it
 * casts first and second to the types the tag's branch expects and executes one of many unrelated
 * bodies. Tags 0 to 28 each have their own case, and any other value falls through to the default
 * branch. Several cases only build log message strings. Others update accessibility bounds,
 * listener registries, snapshot handlers or slot-table lookups and return Unit.INSTANCE, and a few
 * construct objects such as local storage or an enum descriptor.
 */
package unnamed;

import android.app.Application;
import android.graphics.Rect;
import android.view.KeyEvent;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.syneno.core.data.localStorage.LocalStorageImpl;
import com.syneno.core.data.models.EnvironmentVariables;
import com.syneno.core.utils.logger.LogcatLogger;
import com.syneno.core.utils.serializer.Serializer;

import de.calteto.android.base.consts.ListSystemName;
import de.calteto.android.ui_base.compose.ChipData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TaggedFunction implements LazyInvokable {
	/**
	 * Selects the branch of invoke; values outside 0 to 28 reach the default case instead of
	 * failing.
	 */
	public final byte tag;
	/**
	 * Both objects are cast per tag inside invoke, so a mismatched pair only surfaces as a
	 * ClassCastException when invoke runs.
	 */
	public final Object first;
	public final Object second;

	/**
	 * The tag comes last in the arguments although it is the first field; nothing checks that
	 * first and second suit the tag.
	 */
	public TaggedFunction(Object first, Object second, byte tag) {
		this.tag = tag;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke() {
        switch (this.tag) {
            case 0:
                return ViewHandler.handleKeyEvent((ViewHandler)this.first, (KeyEvent)this.second);
            case 1: {
                DragState state = (DragState)this.first;
                NodeHost host = (NodeHost)this.second;
                ScrollAxisRange startAxis = state.startAxis;
                ScrollAxisRange endAxis = state.endAxis;
                Float startOffset = state.startOffset;
                Float endOffset = state.endOffset;
                // Each delta is the axis's current value minus the offset stored on the previous
                // call; for example, value 120 and offset 100 give 20. With no stored offset the
                // delta is 0, so the first call only records offsets.
                float startDelta = startAxis != null && startOffset != null
                        ? ((Number)startAxis.value.invoke()).floatValue() - startOffset.floatValue()
                        : 0.0F;
                float endDelta = endAxis != null && endOffset != null
                        ? ((Number)endAxis.value.invoke()).floatValue() - endOffset.floatValue()
                        : 0.0F;
                // Bounds, invalidation and notification run only when at least one axis moved
                // since the last call.
                if (startDelta != 0.0F || endDelta != 0.0F) {
                    // The index is looked up once and reused for the scrolled-node lookup and both
                    // axis maps.
                    int nodeIndex = host.indexOf(state.nodeId);

                    NodeInfo startInfo = (NodeInfo)host.nodeTree().get(host.startKey);
                    if (startInfo != null) {
                        // An IllegalStateException while computing or applying the start bounds is
                        // swallowed, so the end node, the invalidate call and the owner
                        // notification still run.
                        try {
                            AccessibilityNodeWrapper startNode = host.startNode;
                            if (startNode != null) {
                                Rect rect = host.boundsOf(startInfo);
                                startNode.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }

                    NodeInfo endInfo = (NodeInfo)host.nodeTree().get(host.endKey);
                    if (endInfo != null) {
                        try {
                            AccessibilityNodeWrapper endNode = host.endNode;
                            if (endNode != null) {
                                Rect rect = host.boundsOf(endInfo);
                                endNode.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }

                    // The view is invalidated whenever a delta was nonzero, even if neither the
                    // start node nor the end node existed.
                    host.view.invalidate();
                    NodeInfo scrolledInfo = (NodeInfo)host.nodeTree().get(nodeIndex);
                    if (scrolledInfo != null) {
                        NodeData data = scrolledInfo.data;
                        if (data != null) {
                            OwnerRef owner = data.owner;
                            // Axis maps are updated and the owner notified only when the scrolled
                            // node still has data with an owner.
                            if (owner != null) {
                                if (startAxis != null) {
                                    host.startMap.put(nodeIndex, startAxis);
                                }

                                if (endAxis != null) {
                                    host.endMap.put(nodeIndex, endAxis);
                                }

                                host.notifyChanged(owner);
                            }
                        }
                    }
                }

                // Offsets are refreshed on every call regardless of the deltas, so the next call
                // measures movement from these values.
                if (startAxis != null) {
                    state.startOffset = (Float)startAxis.value.invoke();
                }

                if (endAxis != null) {
                    state.endOffset = (Float)endAxis.value.invoke();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                ActionHolder holder = (ActionHolder)this.first;
                SizeState size = (SizeState)this.second;
                holder.apply(size);
                return Unit.INSTANCE;
            }
            case 3: {
                ValueHolder6 firstHolder = (ValueHolder6)this.first;
                ValueHolder6 secondHolder = (ValueHolder6)this.second;
                // Pairs the two holders' current values in first, second order.
                return new Pair2(firstHolder.value, secondHolder.value);
            }
            case 4: {
                FocusHandler focusHandler = (FocusHandler)this.first;
                SharedState sharedState = (SharedState)this.second;
                // A disabled handler yields 0 regardless of the shared state; otherwise the
                // state's numeric value is converted to float.
                return focusHandler.enabled ? ((Number)sharedState.getValue()).floatValue() : 0.0F;
            }
            case 5: {
                ResultWrapper wrapper = (ResultWrapper)this.first;
                ResultType type = (ResultType)this.second;
                // This case and cases 6, 8, 17, 18, 22, 23, 25 and 26 only concatenate their two
                // arguments into a message and change no state.
                return "Executing result " + wrapper.schedule.id + " " + type;
            }
            case 6: {
                SessionRef session = (SessionRef)this.first;
                ScheduleResult result = (ScheduleResult)this.second;
                return "Preparing schedule " + session + " result: " + result;
            }
            case 7: {
                MessageBase base = (MessageBase)this.first;
                ScheduleContext context = (ScheduleContext)this.second;
                // The first argument must be a ValidatedMessage, because its message id is read
                // through that cast.
                return LogText.concat("\u26a0\ufe0f Message did not pass validation: ", ((ValidatedMessage)base).message.id,
                        " - skipping(", context.id, ").");
            }
            case 8: {
                ScheduleContext context = (ScheduleContext)this.first;
                DeferredResult result = (DeferredResult)this.second;
                return "Deferred result " + context.id + " " + result;
            }
            case 9:
                // Here both arguments are strings: the trigger comes first, then the schedule.
                return HashUtil.join("Failed to get trigger: ", (String)this.first, " for schedule: ", (String)this.second);
            case 10: {
                ScheduleContext context = (ScheduleContext)this.first;
                TriggerData trigger = (TriggerData)this.second;
                return HashUtil.join("Failed to get trigger for schedule ", context.id, " trigger ", trigger.id);
            }
            case 11: {
                MeasureNode node = (MeasureNode)this.first;
                LayoutScope scope = (LayoutScope)this.second;
                node.measureResult =
                        node.measurePolicy.create(scope.canvasScope.getSize(), scope.getLayoutDirection(), scope);
                return Unit.INSTANCE;
            }
            case 12: {
                Dispatcher dispatcher = (Dispatcher)this.first;
                Listener listener = (Listener)this.second;
                Registry registry = dispatcher.registry;
                // Removal and the emptiness check share one lock, so the registry stops only when
                // this call removed the last listener. Removing an absent listener never stops it,
                // even if the set is empty.
                synchronized (registry.lock) {
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.stop();
                    }
                }
                return Unit.INSTANCE;
            }
            case 13: {
                SnapshotHolder2 holder = (SnapshotHolder2)this.first;
                Handler handler = (Handler)this.second;
                // A null holder skips all replay and returns the handler argument unchanged.
                if (holder != null) {
                    SnapshotStateList changes = holder.changes;
                    boolean empty = changes.isEmpty();
                    Handler current = holder.current;
                    // Recorded changes replay in list order into a collector seeded with the
                    // current handler, and its result replaces holder.current. With no changes,
                    // the current handler is kept.
                    if (!empty) {
                        ChangeCollector collector = new ChangeCollector(current);
                        int size = changes.size();

                        for (int i = 0; i < size; ++i) {
                            ((Action)changes.get(i)).invoke(collector);
                        }

                        current = collector.result;
                    }

                    holder.current = current;
                    // A null current falls back to the argument; for example, no changes and no
                    // current handler return the handler that was passed in.
                    if (current != null) {
                        handler = current;
                    }
                }

                return handler;
            }
            case 14: {
                LazyInvokable sessionSource = (LazyInvokable)this.first;
                SessionState sessionState = (SessionState)this.second;
                // A non-null session from the source wins; the state is consulted only when the
                // source is missing or yields null.
                if (sessionSource != null) {
                    Session session = (Session)sessionSource.invoke();
                    if (session != null) {
                        return session;
                    }
                }

                // A detached node makes the result null, while an attached one yields a rect built
                // from offset 0 and the encoded size.
                if (!sessionState.getNode().isAttached) {
                    sessionState = null;
                }

                Object result = null;
                if (sessionState != null) {
                    result = PayloadUtils.toRect(0L, BoolValueFactory.encode(sessionState.size));
                }

                return result;
            }
            case 15: {
                Listener2 listener = (Listener2)this.first;
                Event event = (Event)this.second;
                listener.onEvent.invoke(event);
                return Unit.INSTANCE;
            }
            case 16: {
                Owner owner = (Owner)this.first;
                UUID id = (UUID)this.second;
                // The task is handed to the dispatcher first, and ChangeNotifier then runs on the
                // calling thread right after execute returns.
                CoroutineDispatcher2 dispatcher = owner.dispatcher;
                TaskRunnable3 task = new TaskRunnable3(owner, id, (byte)21);
                dispatcher.execute(new TaskDispatcher3((byte)18, task));
                ChangeNotifier.notify(owner.config, owner.dispatcher, owner.handlers);
                return Unit.INSTANCE;
            }
            case 17: {
                String channel = (String)this.first;
                ContinuationState payload = (ContinuationState)this.second;
                return "Updating channel " + channel + " with payload: " + payload;
            }
            case 18: {
                String channel = (String)this.first;
                JsonMap payload = (JsonMap)this.second;
                return "Bulk updating channel (" + channel + ") with payload: " + payload;
            }
            case 19: {
                Action action = (Action)this.first;
                ChipData chip = (ChipData)this.second;
                action.invoke(chip);
                return Unit.INSTANCE;
            }
            case 20: {
                ClassRef classRef = (ClassRef)this.first;
                KClass kClass = (KClass)this.second;
                // Wraps the class reference and the KClass as one pair before converting it.
                return CollectionUtils.fromPair(new Pair2(classRef, kClass));
            }
            case 21: {
                ComposeState state = (ComposeState)this.first;
                Object target = this.second;
                Composer composer = state.composer;
                SlotTable slotTable = composer.slotTable;
                // Both readers are closed in finally blocks, so an exception during the search or
                // the path collection still releases them.
                SlotReader reader = slotTable.openReader();

                // Find the first group key or slot that holds the target.
                Anchor anchor = null;
                try {
                    // Groups are scanned in order, and within a group its object key is checked
                    // before its slots. The first match ends the whole search: a key match anchors
                    // the group alone, and a slot match anchors both group and slot.
                    search:
                    for (int group = 0; group < slotTable.groupsSize; group++) {
                        if (reader.hasObjectKey(group)) {
                            Object key = reader.groupObjectKey(group);
                            ProviderRef keyRef = key instanceof ProviderRef ? (ProviderRef)key : null;
                            // Matches use == on the value itself or on the value inside a
                            // ProviderRef, so equal but distinct objects do not match.
                            if (key == target || (keyRef != null ? keyRef.value : null) == target) {
                                anchor = new Anchor(group, null);
                                break;
                            }
                        }

                        int[] groups = reader.groups;
                        int start = SlotUtils.dataIndex(groups, group);
                        int next = group + 1;
                        // The groups array holds five ints per group, and the value at index
                        // next*5+4 marks where this group's slots end; the last group uses
                        // slotsSize instead. For example, start 10 and end 14 give 4 slots.
                        int slotCount = (next < reader.groupCount ? groups[next * 5 + 4] : reader.slotsSize) - start;

                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = reader.slotAt(group, slot);
                            ProviderRef valueRef = value instanceof ProviderRef ? (ProviderRef)value : null;
                            if (value == target || (valueRef != null ? valueRef.value : null) == target) {
                                anchor = new Anchor(group, slot);
                                break search;
                            }
                        }
                    }
                } finally {
                    reader.close();
                }

                List list;
                // With no match the result carries an empty list; otherwise it holds the
                // composer's current stack followed by the path down to the anchor.
                if (anchor != null) {
                    int group = anchor.group;
                    Integer slot = anchor.slot;
                    SlotReader pathReader = slotTable.openReader();

                    ArrayList path;
                    try {
                        path = ReaderUtils.collectPath(pathReader, group, slot);
                    } finally {
                        pathReader.close();
                    }

                    list = ListUtils.plus(composer.currentStack(), path);
                } else {
                    list = EmptyList.INSTANCE;
                }

                return new ResultHolder(list, composer.sourceInfo);
            }
            case 22: {
                ChannelRef channel = (ChannelRef)this.first;
                ApiResponse response = (ApiResponse)this.second;
                return "Registering channel " + channel + " result: " + response;
            }
            case 23: {
                ChannelRef channel = (ChannelRef)this.first;
                ChannelRequest request = (ChannelRequest)this.second;
                return "Registering channel " + channel + " request: " + request;
            }
            case 24: {
                ChannelInvoker invoker = (ChannelInvoker)this.first;
                EnvironmentVariables variables = (EnvironmentVariables)this.second;
                TypeFactory factory = TypeFactoryHolder.factory;
                // Application, Serializer and LogcatLogger are each resolved through the invoker
                // with the shared factory, in that order.
                Application application = (Application)invoker.invoke(factory.getSerializer(Application.class));
                String sdkName = variables.getSdkName();
                // The storage name joins the company and SDK names with a dot, so "app" and "kit"
                // give "app.kit"; the SDK name alone is passed as a separate argument.
                String storageName = MessageHelpers.concatThree(
                        variables.getCompanyName(),
                        ".",
                        variables.getSdkName()
                );
                Serializer serializer = (Serializer)invoker.invoke(factory.getSerializer(Serializer.class));
                return new LocalStorageImpl(
                        application,
                        sdkName,
                        storageName,
                        serializer,
                        (LogcatLogger)invoker.invoke(factory.getSerializer(LogcatLogger.class))
                );
            }
            case 25: {
                ValidationResult result = (ValidationResult)this.first;
                CursorUtils request = (CursorUtils)this.second;
                return "Result " + result + " for request " + request;
            }
            case 26: {
                IndentState attempts = (IndentState)this.first;
                CursorUtils request = (CursorUtils)this.second;
                return "SMS validation failed after " + attempts.count + " attempts for " + request + ", returning Invalid";
            }
            case 27: {
                EnumHolder holder = (EnumHolder)this.first;
                String serialName = (String)this.second;
                EnumSpec spec = (EnumSpec)holder.descriptor;
                // An existing descriptor is returned as is. Otherwise a spec is built with one
                // element per enum constant, named by name() and flagged false, in array order.
                if (spec == null) {
                    Enum[] values = (Enum[])holder.values;
                    spec = new EnumSpec(serialName, values.length);

                    for (Enum value : values) {
                        spec.addElement(value.name(), false);
                    }
                }

                return spec;
            }
            case 28: {
                Action action = (Action)this.first;
                // Only the config's data reaches the action.
                action.invoke(((SyncConfig)this.second).data);
                return Unit.INSTANCE;
            }
            // Any tag outside 0 to 28 lands here, expecting a list system name first and a tags
            // source second.
            default: {
                ListSystemName systemName = (ListSystemName)this.first;
                DefaultTagsSource source = (DefaultTagsSource)this.second;
                StationNameDependency dependency = new StationNameDependency(systemName);
                RequestSpec spec = new RequestSpec(dependency, null, null);
                // Loads through the source's repository with a request built for that system name,
                // passing null as the second argument.
                return source.repository.load(spec.build(), null);
            }
        }
	}
}
