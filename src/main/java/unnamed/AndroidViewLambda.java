/*
 * Implements many unrelated two-argument functions in one class, chosen by the mode byte fixed at
 * construction. invoke casts obj and obj2 to the types that mode expects, so a mismatched pair
 * throws ClassCastException. Modes 0 to 6 push a value onto the view found for a layout node.
 * Modes 12 to 16 run a composer check before possibly drawing an icon, and 18 copies composition
 * locals onto a node and walks its modifier chain. The rest are folds, comparisons and small value
 * builders; side-effect modes return Unit and any mode above 28 takes the default branch.
 */
package unnamed;

import android.view.View;

import de.calteto.android.base.models.PermissionType;
import de.calteto.android.data.remote.user.FavoriteItem;

import io.ktor.http.HttpMethod;

import java.util.concurrent.CancellationException;

public final class AndroidViewLambda implements Function2 {
    /**
     * Selects the branch in invoke; it is final, so one instance always performs the same
     * operation.
     */
    public final byte mode;

    public AndroidViewLambda(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit result = null;
        FillModifier fillModifier = FillModifier.INSTANCE;
        // Shared scratch value. Case 0 turns it into the direction passed to the view and case 7
        // sets it as a match flag. Cases 12 to 16 read it while it is still 0, so there i != 0 is
        // false.
        int i = 0;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                LayoutNode node = (LayoutNode) obj;
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                View view = ScopeTracker.getView(node);
                // The enum switch map yields 1 or 2 for the handled directions. Entry 2 sets i to
                // 1 before falling through, so the view receives 1 for that direction and 0 for
                // the other, the values of View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR.
                switch (DirectionMappings.$EnumSwitchMapping$0[layoutDirection.ordinal()]) {
                    case 2:
                        i = 1;
                        // falls through to apply the direction
                    case 1:
                        view.setLayoutDirection(i);
                        result = unit;
                        break;
                    default:
                        // Any other mapping value goes to Unreachable.fail(); if that returns,
                        // result is still null and invoke returns null.
                        Unreachable.fail();
                        break;
                }
                return result;
            }
            // Cases 1 to 6 share one shape: they look up the node's view, hand the second argument
            // to one of its setters and return Unit.
            case 1: {
                LayoutNode node = (LayoutNode) obj;
                ViewCallback callback = (ViewCallback) obj2;
                ScopeTracker.getView(node).setUpdateBlock(callback);
                return unit;
            }
            case 2: {
                LayoutNode node = (LayoutNode) obj;
                ViewCallback callback = (ViewCallback) obj2;
                ScopeTracker.getView(node).setReleaseBlock(callback);
                return unit;
            }
            case 3: {
                LayoutNode node = (LayoutNode) obj;
                ComposeModifier composeModifier = (ComposeModifier) obj2;
                ScopeTracker.getView(node).setModifier(composeModifier);
                return unit;
            }
            case 4: {
                LayoutNode node = (LayoutNode) obj;
                Density density = (Density) obj2;
                ScopeTracker.getView(node).setDensity(density);
                return unit;
            }
            case 5: {
                LayoutNode node = (LayoutNode) obj;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj2;
                ScopeTracker.getView(node).setLifecycleOwner(lifecycleOwner);
                return unit;
            }
            case 6: {
                LayoutNode node = (LayoutNode) obj;
                SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) obj2;
                ScopeTracker.getView(node).setSavedStateRegistryOwner(savedStateRegistryOwner);
                return unit;
            }
            case 7: {
                ItemCallback2 oldItem = (ItemCallback2) obj;
                ItemCallback2 newItem = (ItemCallback2) obj2;
                // A SyncItemCallback paired with an OtherItemCallback, in either order, yields
                // false. Any other pair yields true only when both report the same
                // CROSS_DEVICE_SYNC state.
                if (!(oldItem instanceof SyncItemCallback) || !(newItem instanceof OtherItemCallback)) {
                    if ((oldItem instanceof OtherItemCallback) && (newItem instanceof SyncItemCallback)) {
                        return false;
                    }
                    PermissionType permissionType = PermissionType.CROSS_DEVICE_SYNC;
                    if (oldItem.stateFor(permissionType) == newItem.stateFor(permissionType)) {
                        i = 1;
                    }
                    return Boolean.valueOf(i != 0);
                }
                return false;
            }
            case 8: {
                // Cases 8 and 9 box the character at the given index; an index outside the text
                // makes charAt throw rather than return a default.
                CharSequence charSequence = (CharSequence) obj;
                int index = ((Integer) obj2).intValue();
                return Character.valueOf(charSequence.charAt(index));
            }
            case 9: {
                HttpMethod httpMethod = (HttpMethod) obj;
                int index = ((Integer) obj2).intValue();
                return Character.valueOf(httpMethod.a.charAt(index));
            }
            case 10: {
                String acc = (String) obj;
                KeyedItem element = (KeyedItem) obj2;
                // Fold step that joins elements with a comma: starting from an empty accumulator,
                // elements A then B give "A" and then "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                String joined = acc + ", " + element;
                return joined;
            }
            case 11: {
                StringBuilder sb = (StringBuilder) obj;
                ModifierElement element = (ModifierElement) obj2;
                // The separator is added only once the builder holds more than one character. A
                // builder seeded with a single "[" gets no comma before the first element, so "["
                // then a then b gives "[a, b".
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(element);
                return sb;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // changed is a bit set. Bit 0 goes to composer.N together with a flag that is
                // false only when the low two bits equal 2, because i is 0 here: changed = 2 gives
                // false, while 1 or 3 gives true. When N returns true the icon is drawn, otherwise
                // composer.Q is called instead. Cases 13 and 14 repeat this with other resources
                // and sizes.
                if (composer.N(changed & 1, (changed & 3) != 2 ? true : i != 0)) {
                    IconComposables.Icon(IconsKt.iconPainter(2131231043, composer), null, SizeModifiers.sized(fillModifier, TextStyles.DEFAULT_GAP), 0L, composer, 8, 8);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.N(changed & 1, (changed & 3) != 2 ? true : i != 0)) {
                    IconComposables.Icon(IconsKt.iconPainter(2131231074, composer), null, SizeModifiers.sized(fillModifier, 18.0f), 0L, composer, 440, 8);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.N(changed & 1, (changed & 3) != 2 ? true : i != 0)) {
                    IconComposables.Icon(IconsKt.iconPainter(2131231061, composer), null, SizeModifiers.sized(fillModifier, 24.0f), 0L, composer, 440, 8);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Cases 15 and 16 draw nothing; they only call composer.Q when the N check returns
                // false.
                if (!composer.N(changed & 1, (changed & 3) != 2 ? true : i != 0)) {
                    composer.Q();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (!composer.N(changed & 1, (changed & 3) != 2 ? true : i != 0)) {
                    composer.Q();
                }
                return unit;
            }
            case 17: {
                DrawReceiver receiver = (DrawReceiver) obj;
                ComposeModifier modifier = (ComposeModifier) obj2;
                ((LayoutNode) receiver).e0(modifier);
                return unit;
            }
            case 18: {
                DrawReceiver receiver = (DrawReceiver) obj;
                LocalsHolder compositionLocalMap = (LocalsHolder) obj2;
                LayoutNode node = (LayoutNode) receiver;
                // Stores the new locals map on the node first. It then reads density, layout
                // direction and view configuration from that map, in that order, and pushes each
                // onto the node.
                node.l0 = compositionLocalMap;
                ModifierChain chain = node.p0;
                LocalKey densityKey = ComposeKeys.DENSITY;
                LocalsMap map = (LocalsMap) compositionLocalMap;
                node.a0((Density) AppUtils.readCompositionLocal(map, densityKey));
                LocalKey directionKey = ComposeKeys.LAYOUT_DIRECTION;
                LayoutDirection direction = (LayoutDirection) AppUtils.readCompositionLocal(map, directionKey);
                // Everything below runs only when the layout direction actually changes. The node
                // records the new direction and calls E, then calls C on its parent or, for a node
                // without a parent, invalidate on its owner view. It then calls D, and finally
                // every modifier node from head to tail gets update().
                if (node.j0 != direction) {
                    node.j0 = direction;
                    node.E();
                    LayoutNode parent = node.u();
                    if (parent != null) {
                        parent.C();
                    } else {
                        Layer owner = node.X;
                        if (owner != null) {
                            ((RenderView) owner).invalidate();
                        }
                    }
                    node.D();
                    for (ModifierNode current = (ModifierNode) chain.head; current != null; current = current.next) {
                        current.update();
                    }
                }
                node.f0((ViewConfig) AppUtils.readCompositionLocal(map, ComposeKeys.VIEW_CONFIGURATION));
                ModifierNode head = (ModifierNode) chain.head;
                // The head's childMask is tested for bit 32768 before any walk, so a chain without
                // that bit is skipped entirely. Otherwise each chain node whose kindMask carries
                // the bit starts a depth-first walk of the nodes below it.
                if ((head.childMask & 32768) != 0) {
                    for (; head != null; head = head.next) {
                        if ((head.kindMask & 32768) != 0) {
                            ModifierNode pending = head;
                            NodeVector stack = null;
                            while (pending != null) {
                                // A LocalConsumerNode ends its branch: its target is invalidated
                                // at once if attached, or otherwise only gets needsInvalidation
                                // set.
                                if (pending instanceof LocalConsumerNode) {
                                    ModifierNode target = pending.node;
                                    if (target.isAttached) {
                                        NodeInvalidator.invalidateNode(target);
                                    } else {
                                        target.needsInvalidation = true;
                                    }
                                } else if ((pending.kindMask & 32768) != 0 && (pending instanceof ParentNode)) {
                                    // Children carrying the bit are gathered. The first becomes
                                    // pending directly; once a second turns up, the first and
                                    // every later one go onto a stack created lazily with room for
                                    // 16. For example, children A (bit), B (none), C (bit) give
                                    // count 2 with A and C stacked. A single matching child lets
                                    // the loop continue straight into it without the stack.
                                    int count = 0;
                                    for (ModifierNode child = ((ParentNode) pending).child; child != null; child = child.next) {
                                        if ((child.kindMask & 32768) != 0) {
                                            count++;
                                            if (count == 1) {
                                                pending = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (pending != null) {
                                                    stack.add(pending);
                                                    pending = null;
                                                }
                                                stack.add(child);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a consumer, a non-matching node, or a parent with
                                // zero or several matching children. The next stacked node becomes
                                // pending, and the walk ends once this yields null.
                                pending = ScopeTracker.popFromVector(stack);
                            }
                        }
                        // Once the current chain node's childMask no longer has the bit, the
                        // remaining chain is not visited and Unit is returned.
                        if ((head.childMask & 32768) == 0) {
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 19: {
                DrawReceiver receiver = (DrawReceiver) obj;
                ComposeFeature feature = (ComposeFeature) obj2;
                ((LayoutNode) receiver).d0(feature);
                return unit;
            }
            case 20: {
                // Makes no change; the getClass calls only throw NullPointerException when an
                // argument is null.
                DrawReceiver receiver = (DrawReceiver) obj;
                ((Integer) obj2).getClass();
                ((LayoutNode) receiver).getClass();
                return unit;
            }
            case 21: {
                // Cases 21 and 22 combine two booleans with short-circuit and / or; both arguments
                // must be non-null Booleans or unboxing throws.
                boolean first = ((Boolean) obj).booleanValue();
                boolean second = ((Boolean) obj2).booleanValue();
                return Boolean.valueOf(first && second);
            }
            case 22: {
                boolean first = ((Boolean) obj).booleanValue();
                boolean second = ((Boolean) obj2).booleanValue();
                return Boolean.valueOf(first || second);
            }
            case 23: {
                CoroutineScope acc = (CoroutineScope) obj;
                KeyedItem element = (KeyedItem) obj2;
                CoroutineScope minusKey = acc.minusKey(element.getKey());
                EmptyScope emptyScope = EmptyScope.INSTANCE;
                if (minusKey == emptyScope) {
                    return element;
                }
                ScopeElement interceptor = (ScopeElement) minusKey.get(EqualityPolicies.policyFive);
                if (interceptor == null) {
                    return new CombinedScope(element, minusKey);
                }
                CoroutineScope rest = minusKey.minusKey(EqualityPolicies.policyFive);
                if (rest == emptyScope) {
                    return new CombinedScope(interceptor, element);
                }
                return new CombinedScope(interceptor, new CombinedScope(element, rest));
            }
            case 24: {
                // Ignores the element and returns the accumulated boolean unchanged.
                boolean value = ((Boolean) obj).booleanValue();
                KeyedItem element = (KeyedItem) obj2;
                return Boolean.valueOf(value);
            }
            case 25: {
                // Cases 25 and 26 are identical: both add the element to the accumulated scope
                // with plus.
                CoroutineScope acc = (CoroutineScope) obj;
                KeyedItem element = (KeyedItem) obj2;
                return acc.plus(element);
            }
            case 26: {
                CoroutineScope acc = (CoroutineScope) obj;
                KeyedItem element = (KeyedItem) obj2;
                return acc.plus(element);
            }
            case 27: {
                ScopeHolder holder = (ScopeHolder) obj;
                Throwable th = (Throwable) obj2;
                DatabaseApp scope = holder.scope;
                // A null cause is replaced with a CancellationException, so the scope is always
                // cancelled with a non-null throwable.
                if (th == null) {
                    th = new CancellationException("DataStore scope was cancelled before updateData could complete");
                }
                scope.cancel(th);
                return unit;
            }
            case 28: {
                FavoriteItem savedFavorite = (FavoriteItem) obj;
                FavoriteItem newFavorite = (FavoriteItem) obj2;
                // Keeps whichever favorite was added later. Because the test is strictly > 0,
                // equal instants keep the saved one rather than the new one.
                return newFavorite.getAddedAtInstant().compareTo(savedFavorite.getAddedAtInstant()) > 0 ? newFavorite : savedFavorite;
            }
            default: {
                Frame frame = (Frame) obj;
                Object[] values = new Object[3];
                TimedAction progress = (TimedAction) obj2;
                values[0] = progress.start();
                // The list always has three items: start, the fraction passed through
                // CommercialBase.clamp with bounds -0.5 and 0.5, and end.
                values[1] = CommercialBase.clamp(progress.fraction(), -0.5f, 0.5f);
                values[2] = progress.end();
                return CollectionUtils.listOf(values);
            }
        }
    }
}
