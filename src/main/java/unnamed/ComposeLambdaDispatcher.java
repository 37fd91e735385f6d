/*
 * Implements one two-argument function object whose invoke switches on a byte kind and runs one of
 * many unrelated bodies, each casting the constructor-supplied captured and target objects to its
 * own types. Most branches are composable content: they take a GroupComposer and boxed change
 * flags, then either skip the group or emit UI, and they keep callbacks in the composer's
 * remembered slot so the callbacks are rebuilt only when their owner changes. Other branches fill
 * arrays, filter state requests, dispatch slot items, handle an episode click or update snapshot
 * observation. Kind 14 measures a horizontal pager and returns its measure result, and every other
 * kind returns UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;
import android.view.View;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.firebase.OnboardingConfig;
import de.calteto.android.base.models.firebase.OnboardingScreenData;
import de.calteto.android.base.models.firebase.OnboardingTag;
import de.calteto.android.ui_base.compose.ChipData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/* Two-argument lambda whose behaviour is chosen by {@code kind}. */
public final class ComposeLambdaDispatcher implements TwoArgFunction {
    /**
     * Selects the branch that invoke runs. Values 15 to 22 go to the private helpers, 0 to 14 run
     * inline, and any other value, including negative bytes, reaches the default branch.
     */
    public final byte kind;
    /**
     * First bound object. Each branch casts it to the type that branch expects, so a captured
     * object that does not match kind fails with ClassCastException on the first call, not at
     * construction.
     */
    public final Object captured;
    /**
     * Second bound object, cast per branch like captured. In kinds 0, 13, 16, 21 and 22 it is the
     * object passed to composer.changed, which decides whether a remembered callback is rebuilt.
     */
    public final Object target;

    /**
     * Stores the three values as given. Nothing here checks that kind matches the runtime types of
     * captured and target.
     */
    public ComposeLambdaDispatcher(Object captured, Object target, byte kind) {
        this.kind = kind;
        this.captured = captured;
        this.target = target;
    }

    /**
     * Assigns the same three fields as the other constructor. flags is accepted but kept in no
     * field, so instances built either way behave identically.
     */
    public ComposeLambdaDispatcher(Object captured, Object target, int flags, byte kind) {
        this.kind = kind;
        this.captured = captured;
        this.target = target;
    }

    /**
     * Runs the bound content callback with flowHolder, the composer and 0 as the callback's own
     * flags, unless the composer says this group can be skipped.
     */
    private final Object invokeWithComposer(Object p0, Object p1) {
        ScopedContent callback = (ScopedContent) this.captured;
        FlowHolder flowHolder = (FlowHolder) this.target;
        GroupComposer composer = (GroupComposer) p0;
        int changedFlags = (Integer) p1;
        // shouldExecute gets bit 0 of changedFlags and whether the two low bits differ from
        // exactly 2. Flags 2 give (0, false) and flags 3 give (1, true). When it returns false the
        // branch only calls skipToGroupEnd and emits nothing. Every composable branch below that
        // reads its flags uses this same test.
        if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            callback.invoke(flowHolder, composer, Integer.valueOf(0));
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Shows the placeholder screen for the offer's productId, with a click action bound to the
     * activity's primeBannerOnPrerollClicked method and remembered across recompositions.
     */
    private final Object bindPrimeBannerPreroll(Object p0, Object p1) {
        SubscriptionOfferModel offer = (SubscriptionOfferModel) this.captured;
        BaseMainActivity activity = (BaseMainActivity) this.target;
        GroupComposer composer = (GroupComposer) p0;
        int changedFlags = (Integer) p1;
        if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            String str = offer.productId;
            // The adapter is rebuilt only when composer.changed reports a different activity or
            // the slot still holds the ComposerDefaults.Empty marker. In every other case the
            // remembered instance is reused.
            boolean changed = composer.changed(activity);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerDefaults.Empty) {
                // The adapter gets the receiver, its class, the method name and the JVM descriptor
                // "()V" for a no-argument void method. The remaining arguments are literals passed
                // through unchanged.
                ActionCallAdapter adapter = new ActionCallAdapter(
                        0,
                        activity,
                        BaseMainActivity.class,
                        "primeBannerOnPrerollClicked",
                        "primeBannerOnPrerollClicked()V",
                        0,
                        (byte) 4);
                // The new adapter is written to the slot before it is used, so the next
                // composition with the same activity takes the reuse path.
                composer.updateRememberedValue(adapter);
                remembered = adapter;
            }
            // The remembered value is cast through ComposeAction to ComposeLambda2, so whatever
            // sits in the slot must implement both types or this line throws ClassCastException.
            PlaceholderScreen.show(str, (ComposeLambda2) (ComposeAction) remembered, null, composer, 0);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Forwards the bound modifier and content to ViewVisibility.content. The incoming Integer is
     * only checked for null and is otherwise unused.
     */
    private final Object renderWithComposer(Object p0, Object p1) {
        ComposeModifier modifier = (ComposeModifier) this.captured;
        TwoArgFunction content = (TwoArgFunction) this.target;
        GroupComposer composer = (GroupComposer) p0;
        ((Integer) p1).getClass();
        // The caller's flags are discarded. ChangedFlags.updateChangedFlags(1) is passed instead,
        // so the flags the callee receives never depend on p1.
        ViewVisibility.content(modifier, content, composer, ChangedFlags.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }

    /**
     * Either stores the canvas context and input on the HostState and registers snapshot read
     * observation at once, or, when the owner is detached, only marks the draw as pending.
     */
    private final Object updateSnapshotState(Object p0, Object p1) {
        HostState scopeKt = (HostState) this.captured;
        ScopeLambdaTarget invalidation = (ScopeLambdaTarget) this.target;
        ComposeCanvasContext canvasScope = (ComposeCanvasContext) p0;
        InputValue snapshotInvalidation = (InputValue) p1;
        DrawOwner owner = scopeKt.owner;
        // requireOwner and the snapshot observer are reached only on the attached path. A detached
        // owner never touches them.
        if (owner.isAttached()) {
            // The pending canvas and input are stored on scopeKt before observeReads receives
            // scopeKt as its scope object together with OBSERVE_CALLBACK and the invalidation
            // target.
            scopeKt.pendingCanvas = canvasScope;
            scopeKt.pendingInput = snapshotInvalidation;
            OwnerObserver snapshotObserver =
                    ((AndroidOwnerHolder) OwnerAccess.requireOwner(owner)).getSnapshotObserver();
            SimpleLambda callback = HostState.OBSERVE_CALLBACK;
            snapshotObserver.observer.observeReads(scopeKt, callback, invalidation);
            // drawPending ends false once observation is registered and true when the owner is
            // detached. It therefore records whether this update was applied.
            scopeKt.drawPending = false;
        } else {
            scopeKt.drawPending = true;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Moves the captured float toward p0 by the amount the animation's DecayCalculator returns for
     * the remaining gap. p1 is checked for null but is otherwise unused.
     */
    private final Object applyFloatDelta(Object p0, Object p1) {
        FloatHolder ref = (FloatHolder) this.captured;
        AnimationHolder st = (AnimationHolder) this.target;
        float p0Float = (Float) p0;
        ((Float) p1).getClass();
        // Example: ref.value 10 and p0 25 give a gap of 15. ref.value grows by whatever calculate
        // returns for 15; an unchanged 15 would make it exactly 25.
        float f = p0Float - ref.value;
        float delta = ((DecayCalculator) st.calculator).calculate(f);
        ref.value += delta;
        return UnitValue.INSTANCE;
    }

    /**
     * Renders the bound text with the bound modifier. Fixed flags from updateChangedFlags(49)
     * replace the caller's, whose value is only checked for null.
     */
    private final Object renderStringContent(Object p0, Object p1) {
        String text = (String) this.captured;
        ComposeModifier modifier = (ComposeModifier) this.target;
        GroupComposer composer = (GroupComposer) p0;
        ((Integer) p1).getClass();
        StringComposables.text(text, modifier, composer, ChangedFlags.updateChangedFlags(49));
        return UnitValue.INSTANCE;
    }

    /**
     * Turns a list of search terms into suggestion chips whose click action is a remembered
     * SearchTermsLambda of the fragment.
     */
    private final Object renderSuggestionChips(Object p0, Object p1) {
        Iterable suggestions = (List) this.captured;
        SearchTermsFragment fragment = (SearchTermsFragment) this.target;
        GroupComposer composer = (GroupComposer) p0;
        int changedFlags = (Integer) p1;
        if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            // The list is pre-sized through SizeHelpers, with 10 as the fallback capacity.
            ArrayList chips = new ArrayList<>(SizeHelpers.collectionSizeOrDefault(suggestions, 10));
            // Each term becomes a ChipData whose two values are the same term. Duplicate terms
            // become separate chips, and an empty list produces no chips. The unchecked cast means
            // a non-String element throws ClassCastException here.
            for (String term : (Iterable<String>) suggestions) {
                chips.add(new ChipData(term, term));
            }
            // The SearchTermsLambda is recreated only when the fragment differs from the one seen
            // before or the slot is empty, so the chips keep the same click callback between
            // recompositions.
            boolean changed = composer.changed(fragment);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerDefaults.Empty) {
                remembered = new SearchTermsLambda(fragment, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            ChipsComposable.chips(
                    ChipType.SUGGESTION,
                    chips,
                    null,
                    null,
                    false,
                    (Action) remembered,
                    composer,
                    6,
                    28);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Has the same shape as bindPrimeBannerPreroll, except that the click action is a
     * SettingsLambda of the fragment, stored in and reused from the composer slot.
     */
    private final Object renderActionButton(Object p0, Object p1) {
        SubscriptionOfferModel model = (SubscriptionOfferModel) this.captured;
        SettingsFragment fragment = (SettingsFragment) this.target;
        GroupComposer composer = (GroupComposer) p0;
        int changedFlags = (Integer) p1;
        if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            String productId = model.productId;
            boolean changed = composer.changed(fragment);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerDefaults.Empty) {
                // Recreated only when composer.changed reports a different fragment or the slot
                // holds the empty marker. Otherwise the remembered lambda is passed on.
                remembered = new SettingsLambda(fragment, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            PlaceholderScreen.show(productId, (ComposeLambda2) remembered, null, composer, 0);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Reads target and captured once, then runs the branch chosen by kind. emptyMarker, emptyItems
     * and unit are shared by several inline cases. Kind 14 returns its own result, kinds 15 to 22
     * return their helper's UnitValue, and every other branch falls through to return unit.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        byte b = this.kind;
        EmptyMarker emptyMarker = ComposerDefaults.Empty;
        EmptyItemList emptyItems = EmptyItemList.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj = this.target;
        Object obj2 = this.captured;
        switch (b) {
            // Builds the onboarding screen: a filling box layout node holding a pager of the
            // configured screens that pass the filter below, with finishing the activity as the
            // completion callback.
            case 0: {
                OnboardingConfig onboardingConfig = (OnboardingConfig) obj2;
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                GroupComposer composer = (GroupComposer) p0;
                int changedFlags = (Integer) p1;
                int defaultValue = OnboardingActivity.DEFAULT_VALUE;
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    BoxAlignment boxAlignment = Alignments.BOX_ALIGNMENT;
                    FillModifier fillModifier = LayoutDefaults.FILL;
                    BoxMeasurePolicy measurePolicy = BoxPolicies.measurePolicy(boxAlignment, false);
                    // The long compound key hash is folded into an int with Long.hashCode, which
                    // XORs the high and low 32 bits.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    ComposeModifier modifier = ModifierSupport.materialize(composer, fillModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    // The node is created with DrawOwner.CONSTRUCTOR while the composer is
                    // inserting and reused otherwise. Either way, its measure policy, local map,
                    // key hash and modifier are then written through NodeUpdates before any
                    // content is added.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(DrawOwner.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.setNodeValue(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
                    NodeUpdates.setNodeValue(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    NodeUpdates.setNodeValue(NodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
                    NodeUpdates.applyKeyHash(composer);
                    NodeUpdates.setNodeValue(NodeSetters.SET_MODIFIER, composer, modifier);
                    // locationGranted is 1 exactly when checkSelfPermission returns 0, the
                    // platform's PERMISSION_GRANTED value, for coarse location. Any other result
                    // gives 0.
                    int locationGranted = IconsKt.checkSelfPermission(
                            onboardingActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0 ? 1 : 0;
                    boolean notificationsEnabled = CommonUtils.areNotificationsEnabled(onboardingActivity);
                    List defaultItems = OnboardingDefaults.ITEMS;
                    Iterable screens = onboardingConfig.getScreens();
                    ArrayList pages;
                    // A null screen list still opens and closes a replaceable group, under a
                    // different key from the non-null branch, so the composer sees one group
                    // either way. pages stays null and becomes the empty list further down.
                    if (screens == null) {
                        composer.startReplaceableGroup(-829731609);
                        composer.endGroup(false);
                        pages = null;
                    } else {
                        composer.startReplaceableGroup(-829731608);
                        pages = new ArrayList<>();
                        // screenData.getClass() throws NullPointerException for a null entry in
                        // the list.
                        for (OnboardingScreenData screenData : (Iterable<OnboardingScreenData>) screens) {
                            screenData.getClass();
                            // An enabled screen of a known type is kept; types that need interest
                            // tags are kept only if at least one tag is valid.
                            PageType pageType;
                            // These are labelled blocks. break resolved keeps the matched
                            // pageType. break rejected, or running off the end of the rejected
                            // block, reaches the assignment that sets pageType to null.
                            resolved: {
                                rejected: {
                                    // Only an explicit Boolean.TRUE enables a screen. False, or
                                    // any other value, rejects it before its id is examined.
                                    if (Equality.areEqual(screenData.getEnabled(), Boolean.TRUE)) {
                                        PageTypeCompanion companion = PageType.COMPANION;
                                        // The id is compared with VALUE_PROPOSITION, INTERESTS,
                                        // LOCATION and NOTIFICATIONS in that order, and the first
                                        // equal id wins. An id matching none of them leaves
                                        // pageType null, which rejects the screen.
                                        String id = screenData.getId();
                                        companion.getClass();
                                        pageType = PageType.VALUE_PROPOSITION;
                                        if (!Equality.areEqual(id, pageType.id)) {
                                            pageType = PageType.INTERESTS;
                                            if (!Equality.areEqual(id, pageType.id)) {
                                                pageType = PageType.LOCATION;
                                                if (!Equality.areEqual(id, pageType.id)) {
                                                    pageType = PageType.NOTIFICATIONS;
                                                    if (!Equality.areEqual(id, pageType.id)) {
                                                        pageType = null;
                                                    }
                                                }
                                            }
                                        }
                                        if (pageType != null) {
                                            // Page types that do not require tags are accepted
                                            // without looking at the screen's tags.
                                            if (!pageType.requiresTags) {
                                                break resolved;
                                            }
                                            // The do-while advances until some tag reports
                                            // isValid. If the iterator runs out first, it breaks
                                            // to rejected. Tags [invalid, valid] keep the screen
                                            // on the second next(). A null or empty tag list skips
                                            // the loop and is rejected too.
                                            List<OnboardingTag> interestTags = screenData.getInterestTags();
                                            if (interestTags != null && !interestTags.isEmpty()) {
                                                Iterator<OnboardingTag> iterator = interestTags.iterator();
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break rejected;
                                                    }
                                                } while (!iterator.next().isValid());
                                                break resolved;
                                            }
                                        }
                                    }
                                }
                                pageType = null;
                            }
                            PageEntry item;
                            // A matched page is shown unless it is LOCATION while the permission
                            // is already granted, or NOTIFICATIONS while notifications are enabled
                            // or the API level is below 33. For example, API 34 with notifications
                            // disabled shows a NOTIFICATIONS screen, and API 32 never does.
                            if (pageType != null && (pageType != PageType.LOCATION || locationGranted == 0)
                                    && (pageType != PageType.NOTIFICATIONS
                                            || !notificationsEnabled && Build.VERSION.SDK_INT >= 33)) {
                                // Each accepted screen resolves its type's element specs inside
                                // nested replaceable groups, then pairs the resolved elements with
                                // the type's style and position in a PageEntry.
                                composer.startReplaceableGroup(204699817);
                                int position = pageType.position;
                                composer.startReplaceableGroup(-2080763078);
                                Iterable elements = pageType.elements;
                                int capacity = SizeHelpers.collectionSizeOrDefault(elements, 10);
                                ArrayList resolvedElements = new ArrayList<>(capacity);
                                for (ElementSpec spec : (Iterable<ElementSpec>) elements) {
                                    // OnboardingDefaults.resolve is applied to the current theme
                                    // once per spec. Each ElementResolver.resolve call also
                                    // receives the composer and so runs inside the inner group.
                                    resolvedElements.add(ElementResolver.resolve(
                                            spec, OnboardingDefaults.resolve(ThemeAccess.current(composer)), composer, 0));
                                }
                                composer.endGroup(false);
                                int style = pageType.style;
                                ElementGroup group = new ElementGroup(resolvedElements, style);
                                item = new PageEntry(pageType, screenData, position, group);
                                composer.endGroup(false);
                            } else {
                                // A rejected screen still emits an empty replaceable group with
                                // its own key and adds nothing to pages.
                                composer.startReplaceableGroup(204865915);
                                composer.endGroup(false);
                                item = null;
                            }
                            if (item != null) {
                                pages.add(item);
                            }
                        }
                        composer.endGroup(false);
                    }
                    // pageList is EmptyItemList.INSTANCE when screens was null. It is an empty
                    // ArrayList when every screen was filtered out.
                    List pageList = pages == null ? emptyItems : pages;
                    boolean changed = composer.changed(onboardingActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The finish adapter is rebuilt only if the activity changed or the slot is
                    // empty, so the pager receives the same callback instance across
                    // recompositions.
                    if (changed || rememberedValue == emptyMarker) {
                        ActionCallAdapter actionCallAdapter =
                                new ActionCallAdapter(
                                        0,
                                        onboardingActivity,
                                        OnboardingActivity.class,
                                        "finish",
                                        "finish()V",
                                        0,
                                        (byte) 8);
                        composer.updateRememberedValue(actionCallAdapter);
                        rememberedValue = actionCallAdapter;
                    }
                    ComposeAction composeAction = (ComposeAction) rememberedValue;
                    // The view model is fetched from the activity's delegate each time this branch
                    // executes. 64 is passed as the pager's flags.
                    OnboardingScreenPager.show(
                            pageList,
                            (OnboardingModel) onboardingActivity.viewModelDelegate.getValue(),
                            (ComposeLambda2) composeAction,
                            null,
                            composer,
                            64);
                    // endGroup(true) closes the node opened by startReusableNode. The skip branch
                    // below opens no node and so does not call it.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Hands a state request to flowOwner only if its key is absent from flowState.handled,
            // then emits Unit on updates. A request whose key is already present causes neither
            // call.
            case 1: {
                FlowState flowState = (FlowState) obj2;
                FlowOwner flowOwner = (FlowOwner) obj;
                int i2 = (Integer) p0;
                StateRequest stateRequest = (StateRequest) p1;
                if (!flowState.handled.contains(stateRequest.key)) {
                    flowOwner.handle(i2, stateRequest);
                    flowOwner.updates.emit(unit);
                }
                break;
            }
            // Maps a non-null key to a float and writes it to both values[index] and values[index
            // + 1]. A null key leaves the array untouched. Key 7 mapped to 2.5f with index 4 sets
            // slots 4 and 5 to 2.5f. index + 1 must be below values.length for the second write.
            case 2: {
                Action mapper = (Action) obj2;
                float[] values = (float[]) obj;
                Integer key = (Integer) p0;
                int index = (Integer) p1;
                if (key != null) {
                    float value = values[index] = ((Number) mapper.invoke(key)).floatValue();
                    index++;
                    values[index] = value;
                }
                break;
            }
            // Forwards the bound modifier and action to ComposeSupport.content with fixed flags
            // from updateChangedFlags(1). The caller's flags are only checked for null.
            case 3: {
                ComposeModifier modifier = (ComposeModifier) obj2;
                Action action = (Action) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                ComposeSupport.content(modifier, action, composer, ChangedFlags.updateChangedFlags(1));
                break;
            }
            // Stores keyedItem at the position held by counter and then increments the counter, so
            // repeated calls fill the array in order from the counter's starting value. Null p0 or
            // p1 throws before anything is written.
            case 4: {
                ItemBase[] array = (ItemBase[]) obj2;
                IntHolder counter = (IntHolder) obj;
                UnitValue item = (UnitValue) p0;
                KeyedItem keyedItem = (KeyedItem) p1;
                item.getClass();
                keyedItem.getClass();
                array[counter.value++] = keyedItem;
                break;
            }
            // Emits a button with the bound onClick and with content from an ActionButtonLambda of
            // the bound string, remembered under a fixed key. The button is emitted only when the
            // shared skip test passes.
            case 5: {
                ComposeLambda2 onClick = (ComposeLambda2) obj2;
                String string = (String) obj;
                GroupComposer composer = (GroupComposer) p0;
                int changedFlags = (Integer) p1;
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ButtonComposables.button(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            ComposeRuntimeHelpers.rememberLambda(
                                    -2088644103, new ActionButtonLambda(string, (byte) 4), composer),
                            composer,
                            1572864,
                            62);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Handles a click on an episode row. The view's tag must be an Episode: a null tag
            // throws at getClass and a tag of another type throws ClassCastException, both before
            // any update.
            case 6: {
                ClickHandler clickHandler = (ClickHandler) obj2;
                androidx.fragment.app.b0 host = (androidx.fragment.app.b0) obj;
                View view = (View) p0;
                int position = (Integer) p1;
                view.getClass();
                Object tag = view.getTag();
                tag.getClass();
                Episode episode = (Episode) tag;
                // updateItem is called with false before the launch, so it always runs before
                // EpisodeDetailFavoriteCoroutine starts on the scope built from IoDispatcher. The
                // coroutine receives the host, the episode and the literals false and true.
                clickHandler.updateItem(position, false);
                DispatcherRef defaultDispatcher = DispatcherProvider.DEFAULT;
                CoroutineLauncher.launch(
                        ScopeFactory.create(IoDispatcher.INSTANCE),
                        null,
                        null,
                        new EpisodeDetailFavoriteCoroutine(null, host, null, episode, false, true),
                        3);
                break;
            }
            // Renders the bound icon list with the bound modifier, using fixed flags from
            // updateChangedFlags(7) instead of the caller's.
            case 7: {
                List list = (List) obj2;
                ComposeModifier modifier = (ComposeModifier) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                IconsKt.icons(list, modifier, composer, ChangedFlags.updateChangedFlags(7));
                break;
            }
            // Renders the favourites content for the fragment through ViewFactory with fixed
            // flags. Kind 9 does the same for the full-screen player fragment.
            case 8: {
                FavoriteFragment favoriteFragment = (FavoriteFragment) obj2;
                ScopedContent content = (ScopedContent) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                ViewFactory.renderFavorite(favoriteFragment, content, composer, ChangedFlags.updateChangedFlags(49));
                break;
            }
            case 9: {
                FullScreenPlayerFragmentA fullScreenPlayerFragmentA = (FullScreenPlayerFragmentA) obj2;
                ScopedContent content = (ScopedContent) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                ViewFactory.renderPlayer(
                        fullScreenPlayerFragmentA, content, composer, ChangedFlags.updateChangedFlags(49));
                break;
            }
            // Dispatches one slot entry by its runtime type. A MutableItem is appended to the
            // controller's items, a PlaceholderItem is ignored, and a NodeItem or ObserverItem is
            // first forgotten at its slot in the pager state, then released or disposed. Any other
            // type is ignored.
            case 10: {
                ListController listController = (ListController) obj2;
                PagerSlotState pagerSlotState = (PagerSlotState) obj;
                int slot = (Integer) p0;
                if (p1 instanceof MutableItem) {
                    MutableItem mutableItem = (MutableItem) p1;
                    ((ObjectVector) listController.items).add(mutableItem);
                } else if (!(p1 instanceof PlaceholderItem)) {
                    if (p1 instanceof NodeItem) {
                        // forgetSlot runs before release, and before dispose for observers, so the
                        // slot no longer refers to an entry when that entry is torn down.
                        ComposeRuntimeHelpers.forgetSlot(pagerSlotState, slot, p1);
                        listController.release((NodeItem) p1);
                    } else if (p1 instanceof ObserverItem) {
                        ComposeRuntimeHelpers.forgetSlot(pagerSlotState, slot, p1);
                        ((ObserverItem) p1).dispose();
                    }
                }
                break;
            }
            // Renders the design spec with the bound modifier through DesignRenderer, with fixed
            // flags from updateChangedFlags(1).
            case 11: {
                DesignSpec designSpec = (DesignSpec) obj2;
                ComposeModifier modifier = (ComposeModifier) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                DesignRenderer.render(designSpec, modifier, composer, ChangedFlags.updateChangedFlags(1));
                break;
            }
            // Shows or hides content inside a group keyed by the current visibility. Visible
            // content is invoked; hidden content either skips the old group or tears it down,
            // depending on whether visibility changed.
            case 12: {
                EntryItem entryItem = (EntryItem) obj2;
                TwoArgFunction content = (TwoArgFunction) obj;
                GroupComposer composer = (GroupComposer) p0;
                int changedFlags = (Integer) p1;
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    Boolean boolValue = (Boolean) entryItem.visibleState.getValue();
                    boolean visible = boolValue;
                    // The Boolean itself is the group key, so switching between visible and hidden
                    // opens a group under a different key.
                    composer.startGroupWithKey(boolValue);
                    // changed2 is read only when the content is hidden and the composer is not
                    // inserting. It chooses between skipping and tearing down.
                    boolean changed2 = composer.changedBoolean(visible);
                    if (visible) {
                        content.invoke(composer, 0);
                    } else {
                        // Hiding requires that no nodes were emitted earlier in this group. A
                        // non-zero nodeCount reports an error and execution continues.
                        if (composer.nodeCount != 0) {
                            ComposeErrors.reportError(
                                    "No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        if (!composer.inserting) {
                            // An unchanged hidden state just skips the existing group. A changed
                            // state removes it.
                            if (!changed2) {
                                composer.skipCurrentGroup();
                            } else {
                                // The teardown captures the reader's current group bounds, flushes
                                // pending applier work, queues DefaultSampler.INSTANCE as an
                                // operation, removes invalidations between groupStart and
                                // groupEnd, and moves the reader to the end of the group.
                                GroupSlot slots = composer.reader;
                                int groupStart = slots.currentGroup;
                                int groupEnd = slots.currentEnd;
                                ApplierHolder applier = composer.changeList;
                                applier.getClass();
                                applier.flushPending(false);
                                applier.operations.queue.push(DefaultSampler.INSTANCE);
                                ComposeRuntimeHelpers.removeRange(groupStart, groupEnd, composer.invalidationList);
                                composer.reader.skipToEnd();
                            }
                        }
                    }
                    // Reuse mode ends once the reader's parent is the reusing group. reusingGroup
                    // is then reset to -1 together with reusing set to false.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1;
                        composer.reusing = false;
                    }
                    composer.endGroup(false);
                }
                break;
            }
            // Renders one lazy item identified by its key and keeps a remembered effect keyed by
            // that key. The item is found again by key if its stored index has gone stale.
            case 13: {
                ItemsHolder itemsHolder = (ItemsHolder) obj2;
                ItemState itemState = (ItemState) obj;
                Object itemKey = itemState.key;
                GroupComposer composer = (GroupComposer) p0;
                int changedFlags = (Integer) p1;
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    LazyItemsProvider itemProvider = (LazyItemsProvider) itemsHolder.itemsProvider.invoke();
                    int indexOfItemKey = itemState.index;
                    // The stored index is trusted only if it is in range and still holds the same
                    // key. Example: stored index 3, five items, a different key at 3 leads to a
                    // map lookup. If the key is found at 4, itemState.index becomes 4. If it is
                    // missing, the result is -1 and the stored index is left as it was.
                    if (indexOfItemKey >= itemProvider.itemCount()
                            || !itemProvider.getKey(indexOfItemKey).equals(itemKey)) {
                        KeyIndexMap keyIndexMap = itemProvider.keyIndex.map;
                        int slot = keyIndexMap.findSlot(itemKey);
                        if (slot >= 0) {
                            indexOfItemKey = keyIndexMap.indices[slot];
                        } else {
                            indexOfItemKey = -1;
                        }
                        if (indexOfItemKey != -1) {
                            itemState.index = indexOfItemKey;
                        }
                    }
                    // A key that is no longer present renders nothing but still opens and closes a
                    // replaceable group, under a different key from the rendering branch.
                    if (indexOfItemKey != -1) {
                        composer.startReplaceableGroup(-1664741271);
                        LazyItemContent.render(
                                itemProvider,
                                itemsHolder.slotProvider,
                                indexOfItemKey,
                                itemKey,
                                composer,
                                0);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1664505826);
                        composer.endGroup(false);
                    }
                    // The ItemStateLambda is recreated only when itemState changed or the slot is
                    // empty. The effect is keyed by itemKey, so a different key hands it a
                    // different key value.
                    boolean changed = composer.changed(itemState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == emptyMarker) {
                        rememberedValue = new ItemStateLambda((byte) 9, itemState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    EffectHandler.effect(itemKey, (Action) rememberedValue, composer);
                }
                break;
            }
            case 14: {
                // Measures the pager: visible pages plus the extra pages kept around them.
                ItemsHolder itemsHolder = (ItemsHolder) obj2;
                // p0 is the measure scope and p1 the boxed constraints. The result is a
                // PagerMeasureResult built from the visible pages plus extra pages on either side.
                LazyMeasureHolder measureHolder = (LazyMeasureHolder) obj;
                PagerMeasureScope scope = (PagerMeasureScope) p0;
                ConstraintsValue constraintsValue = (ConstraintsValue) p1;
                // This placement scope is stored on state and used for every page measured below,
                // as well as for cache-window retention at the end.
                ItemPlacementScope itemPlacementScope = new ItemPlacementScope(itemsHolder, scope);
                long constraints = constraintsValue.value;
                measureHolder.getClass();
                ContentPadding padding = measureHolder.contentPadding;
                PagerStateHolder state = measureHolder.state;
                state.layoutInfoState.getValue();
                PagerOrientation orientation = PagerOrientation.Horizontal;
                // The constraints are checked for a horizontal scrollable container before any
                // padding is resolved.
                LayoutChecks.checkScrollableContainer(constraints, orientation);
                LayoutDirectionValue layoutDirection = scope.getLayoutDirection();
                LayoutDirectionValue ltr = LayoutDirectionValue.Ltr;
                // beforePadding is the start padding of the main axis and endPadding its end
                // padding. With left 16 px and right 8 px they are 16 and 8 in LTR; any other
                // direction swaps them to 8 and 16.
                int beforePadding = scope.roundToPx(layoutDirection == ltr
                        ? padding.leftPadding(layoutDirection)
                        : padding.rightPadding(layoutDirection));
                LayoutDirectionValue layoutDirection2 = scope.getLayoutDirection();
                int endPadding = scope.roundToPx(layoutDirection2 == ltr
                        ? padding.rightPadding(layoutDirection2)
                        : padding.leftPadding(layoutDirection2));
                int topPadding = scope.roundToPx(padding.topPadding());
                int verticalPadding = scope.roundToPx(padding.bottomPadding()) + topPadding;
                int horizontalPadding = endPadding + beforePadding;
                // horizontalPadding is endPadding plus beforePadding, so afterPadding equals
                // endPadding.
                int afterPadding = horizontalPadding - beforePadding;
                // contentConstraints are the incoming constraints shrunk by the total horizontal
                // and vertical padding.
                long contentConstraints = ConstraintMath.offset(-horizontalPadding, -verticalPadding, constraints);
                state.placementScope = itemPlacementScope;
                // pageSpacing comes from rounding 0.0F. When that gives 0, pageSizeWithSpacing
                // equals pageAvailableSize and the negative-spacing branches below do nothing.
                int pageSpacing = scope.roundToPx(0.0F);
                int mainAxisAvailable = ConstraintsValue.maxWidth(constraints) - horizontalPadding;
                // Packs beforePadding into the high 32 bits and topPadding into the low 32 bits of
                // one long. Masking stops a negative top padding from overwriting the high half.
                // Values 16 and 8 give 0x0000001000000008.
                long visualOffset = (long) beforePadding << 32 | topPadding & 0xffffffffL;
                measureHolder.pageSize.getClass();
                int pageAvailableSize;
                // A negative available width, when padding exceeds the maximum width, is clamped
                // to 0 pages wide.
                if (mainAxisAvailable < 0) {
                    pageAvailableSize = 0;
                } else {
                    pageAvailableSize = mainAxisAvailable;
                }
                ConstraintMath.create(pageAvailableSize, ConstraintsValue.maxHeight(contentConstraints), 5);
                LazyItemsProvider itemProvider = (LazyItemsProvider) measureHolder.itemProvider.invoke();
                Alignments snapPosition = measureHolder.snapPosition;
                SnapshotHandle snapshot = ComposeSupport.currentSnapshot();
                Action readObserver;
                if (snapshot != null) {
                    readObserver = snapshot.readObserver();
                } else {
                    readObserver = null;
                }
                // Reads of pager state between here and the finally block run with the snapshot
                // from currentSnapshot made current. finally restores the previous snapshot and
                // read observer even when a read throws.
                SnapshotHandle previousSnapshot = ComposeSupport.makeCurrent(snapshot);
                int firstPageScrollOffset;
                int currentPage;
                int pageSizeWithSpacing;
                try {
                    int page = state.currentPage();
                    HostInfo scrollPosition = state.scrollPosition;
                    // The current page is resolved again through lastKnownKey. When that yields a
                    // different index, pageState is set to it and the nearest range may be
                    // recomputed.
                    currentPage = KeyIndexLookup.findIndexByKey(page, itemProvider, scrollPosition.lastKnownKey);
                    if (page != currentPage) {
                        ((MutableIntValue) scrollPosition.pageState).setIntValue(currentPage);
                        ScrollOffsetUpdater nearestRange = (ScrollOffsetUpdater) scrollPosition.nearestRange;
                        if (page != nearestRange.lastIndex) {
                            nearestRange.lastIndex = page;
                            // Example: page 47 gives windowStart 30 and a range from max(30 - 100,
                            // 0) = 0 to 160. Page 250 gives 240 and a range from 140 to 370. The
                            // range is recomputed only when page differs from
                            // nearestRange.lastIndex.
                            int windowStart = page / 30 * 30;
                            IntSpan range = CommonUtils.range(Math.max(windowStart - 100, 0), windowStart + 130);
                            nearestRange.rangeState.setValue(range);
                        }
                    }
                    state.currentPage();
                    float offsetFraction = state.currentPageOffsetFraction();
                    state.updatePending();
                    snapPosition.getClass();
                    pageSizeWithSpacing = pageAvailableSize + pageSpacing;
                    // This is the negated offset fraction times the spaced page size. Fraction
                    // 0.25 with 400 px pages gives -100, and fraction -0.25 gives 100.
                    firstPageScrollOffset = ChipsComposable.roundToInt(0.0F - offsetFraction * pageSizeWithSpacing);
                } finally {
                    ComposeSupport.restoreCurrent(snapshot, previousSnapshot, readObserver);
                }
                PinnedItems pinnedPages = state.pinnedPages;
                BoundsInfo boundsInfo = state.beyondBoundsInfo;
                List pinnedList = pinnedPages.items.toList();
                ObjectVector intervals = (ObjectVector) boundsInfo.intervals;
                IntBuffer extraIndices;
                // Extra indices come from beyond-bounds intervals and from pinned pages. With
                // neither present, the shared empty buffer IntBuffers.EMPTY is used and no new
                // buffer is allocated.
                if ((intervals.size != 0 ? 1 : 0) == 0 && pinnedList.isEmpty()) {
                    extraIndices = IntBuffers.EMPTY;
                } else {
                    extraIndices = new IntBuffer();
                    int minIndex;
                    int maxIndex;
                    if (((ObjectVector) boundsInfo.intervals).size != 0) {
                        int count = intervals.size;
                        if (count == 0) {
                            com.adjust.sdk.sig.r3.b("MutableVector is empty.");
                            return null;
                        }
                        Object[] content = intervals.content;
                        // minIndex becomes the smallest interval start. Intervals [3,5] and [1,4]
                        // with four items give minIndex 1, and maxIndex is the largest end, 5,
                        // clamped to the last index, 3.
                        minIndex = ((BoundsInterval) content[0]).start;
                        for (int k = 0; k < count; k++) {
                            int start = ((BoundsInterval) content[k]).start;
                            if (start < minIndex) {
                                minIndex = start;
                            }
                        }
                        if (minIndex < 0) {
                            Checks.illegalArgument("negative minIndex");
                        }
                        int count2 = intervals.size;
                        if (count2 == 0) {
                            com.adjust.sdk.sig.r3.b("MutableVector is empty.");
                            return null;
                        }
                        Object[] content2 = intervals.content;
                        int maxEnd = ((BoundsInterval) content2[0]).end;
                        for (int k = 0; k < count2; k++) {
                            int end = ((BoundsInterval) content2[k]).end;
                            if (end > maxEnd) {
                                maxEnd = end;
                            }
                        }
                        maxIndex = Math.min(maxEnd, itemProvider.itemCount() - 1);
                    } else {
                        // Without intervals, the range 1..0 is empty, so every pinned index passes
                        // the outside-range test below.
                        minIndex = 1;
                        maxIndex = 0;
                    }
                    int pinnedCount = pinnedList.size();
                    for (int k = 0; k < pinnedCount; k++) {
                        StickyItem stickyItem = (StickyItem) pinnedList.get(k);
                        Object key = stickyItem.key;
                        int pinnedIndex = KeyIndexLookup.findIndexByKey(stickyItem.index, itemProvider, key);
                        // Pinned pages are located by key and added only if they lie outside
                        // minIndex..maxIndex and within 0 to itemCount - 1. The range fill below
                        // therefore does not add them a second time.
                        if ((minIndex > pinnedIndex || pinnedIndex > maxIndex)
                                && pinnedIndex >= 0
                                && pinnedIndex < itemProvider.itemCount()) {
                            extraIndices.add(pinnedIndex);
                        }
                    }
                    // Adds every index from minIndex to maxIndex inclusive. The bound is tested
                    // before incrementing, and the used prefix of the buffer is then sorted in
                    // place.
                    if (minIndex <= maxIndex) {
                        while (true) {
                            extraIndices.add(minIndex);
                            if (minIndex == maxIndex) {
                                break;
                            }
                            minIndex++;
                        }
                    }
                    int bufferSize = extraIndices.size;
                    if (bufferSize != 0) {
                        int[] bufferValues = extraIndices.values;
                        bufferValues.getClass();
                        Arrays.sort(bufferValues, 0, bufferSize);
                    }
                }
                ItemCache cache = new ItemCache();
                // The page count is fetched from its lambda on every measure pass, so a changed
                // count is picked up immediately.
                int pageCount = ((Number) measureHolder.pageCount.invoke()).intValue();
                PlacementInvalidator invalidator = state.placementInvalidator;
                CrossAlignment verticalAlignment = measureHolder.verticalAlignment;
                MainAlignment horizontalAlignment = Alignments.PAGE_ALIGNMENT;
                // At most one page beyond each edge is kept, and only when extraPageEnabled is
                // set. The count is then capped at pageCount, so zero pages give zero.
                int outOfBoundsPageCount = measureHolder.extraPageEnabled ? 1 : 0;
                Alignments snapPosition2 = measureHolder.snapPosition;
                LaunchScope coroutineScope = measureHolder.coroutineScope;
                if (beforePadding < 0) {
                    Checks.illegalArgument("negative beforeContentPadding");
                }
                if (afterPadding < 0) {
                    Checks.illegalArgument("negative afterContentPadding");
                }
                // The spaced page size used for stepping is never negative. A negative sum is
                // treated as 0.
                int spacedPageSize;
                if (pageSizeWithSpacing < 0) {
                    spacedPageSize = 0;
                } else {
                    spacedPageSize = pageSizeWithSpacing;
                }
                if (outOfBoundsPageCount > pageCount) {
                    outOfBoundsPageCount = pageCount;
                }
                long childConstraints = ConstraintMath.create(
                        pageAvailableSize, ConstraintsValue.maxHeight(contentConstraints), 5);
                EmptyLineMap alignmentLines = EmptyLineMap.INSTANCE;
                PagerMeasureResult pagerMeasureResult;
                PagerStateBase stateBase;
                // With no pages, the layout takes the padded minimum content size and places
                // nothing. The result records only sizes, paddings, snap position and scopes.
                if (pageCount <= 0) {
                    int minWidth = ConstraintsValue.minWidth(contentConstraints);
                    int minHeight = ConstraintsValue.minHeight(contentConstraints);
                    SimpleLambda emptyPlacement = new SimpleLambda((byte) 26);
                    LayoutResult layout = scope.layout(
                            ConstraintMath.constrainWidth(minWidth + horizontalPadding, constraints),
                            ConstraintMath.constrainHeight(minHeight + verticalPadding, constraints),
                            alignmentLines,
                            emptyPlacement);
                    pagerMeasureResult = new PagerMeasureResult(
                            pageAvailableSize, pageSpacing, afterPadding, -beforePadding,
                            mainAxisAvailable + afterPadding, outOfBoundsPageCount, snapPosition2, layout,
                            coroutineScope, itemPlacementScope, childConstraints);
                    stateBase = state;
                } else {
                    // Steps back over whole pages while the first page offset is positive.
                    for (; currentPage > 0 && firstPageScrollOffset > 0;
                            currentPage--, firstPageScrollOffset -= spacedPageSize) {}
                    // Example with 400 px pages: page 3 at offset 100 steps back to page 2 at
                    // offset -300, so currentFirstPageScrollOffset is 300, the distance page 2's
                    // start lies before the viewport start.
                    int currentFirstPageScrollOffset = firstPageScrollOffset * -1;
                    // A current page at or past the end is clamped to the last page at offset 0.
                    // Page 7 with pageCount 5 becomes page 4.
                    if (currentPage >= pageCount) {
                        currentPage = pageCount - 1;
                        currentFirstPageScrollOffset = 0;
                    }
                    PageDeque visiblePages = new PageDeque();
                    stateBase = state;
                    int minOffset = -beforePadding;
                    // startLimit is the first visible coordinate: minus the before padding,
                    // lowered further by any negative spacing.
                    int startLimit = minOffset + (pageSpacing < 0 ? pageSpacing : 0);
                    int offset = currentFirstPageScrollOffset + startLimit;
                    int maxCrossSize = 0;
                    // While offset is negative, earlier pages are measured and prepended, each
                    // adding one spaced page size, until offset is no longer negative or page 0 is
                    // reached.
                    for (; offset < 0 && currentPage > 0; offset += spacedPageSize) {
                        currentPage--;
                        MeasuredItem measured = PageMeasurer.measurePage(itemPlacementScope, currentPage,
                                childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache);
                        visiblePages.add(0, measured);
                        maxCrossSize = Math.max(maxCrossSize, measured.crossAxisSize);
                    }
                    // scrollOffset is how far the first page starts before startLimit, and it is
                    // never negative. Offset 300 with startLimit 0 gives 300, and offset -50
                    // stopped at page 0 gives 0.
                    int scrollOffset = (offset < startLimit ? startLimit : offset) - startLimit;
                    int maxOffset = mainAxisAvailable + afterPadding;
                    int maxMainAxis;
                    if (maxOffset < 0) {
                        maxMainAxis = 0;
                    } else {
                        maxMainAxis = maxOffset;
                    }
                    int currentMainAxisOffset = -scrollOffset;
                    int index = currentPage;
                    int position = 0;
                    boolean remeasureNeeded = false;
                    // An already measured page that would start at or beyond maxMainAxis is
                    // dropped and remeasureNeeded is set. The others advance index and the running
                    // offset.
                    while (position < visiblePages.length) {
                        if (currentMainAxisOffset >= maxMainAxis) {
                            visiblePages.removeAt(position);
                            remeasureNeeded = true;
                            continue;
                        }
                        index++;
                        currentMainAxisOffset += spacedPageSize;
                        position++;
                    }
                    // Pages are measured forward while the running end is before maxMainAxis, is
                    // still non-positive, or nothing has been kept. With scrollOffset 300, 400 px
                    // pages and a 400 px viewport, page 2 ends at 100, page 3 ends at 500, and the
                    // loop stops with pages 2 and 3.
                    for (; index < pageCount
                            && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0
                                    || visiblePages.isEmpty()); index++) {
                        MeasuredItem measured = PageMeasurer.measurePage(itemPlacementScope, index,
                                childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache);
                        int lastPage = pageCount - 1;
                        // The last page adds only its own size, without trailing spacing.
                        currentMainAxisOffset += index == lastPage ? pageAvailableSize : spacedPageSize;
                        // A non-final page that ends at or before startLimit is wholly scrolled
                        // past. It is not kept: currentPage moves beyond it and scrollOffset
                        // shrinks by one spaced size. The last page is never skipped this way.
                        if (currentMainAxisOffset <= startLimit && index != lastPage) {
                            currentPage = index + 1;
                            scrollOffset -= spacedPageSize;
                            remeasureNeeded = true;
                        } else {
                            maxCrossSize = Math.max(maxCrossSize, measured.crossAxisSize);
                            visiblePages.addLast(measured);
                        }
                    }
                    // When the pages end short of the viewport, content shifts forward by the gap.
                    // Ending at 300 of 400 gives toScrollBack 100. Earlier pages are prepended
                    // while scrollOffset is below beforePadding, and a negative remainder shortens
                    // the end and leaves scrollOffset 0.
                    if (currentMainAxisOffset < mainAxisAvailable) {
                        int toScrollBack = mainAxisAvailable - currentMainAxisOffset;
                        currentMainAxisOffset += toScrollBack;
                        scrollOffset -= toScrollBack;
                        for (; scrollOffset < beforePadding && currentPage > 0; scrollOffset += spacedPageSize) {
                            currentPage--;
                            MeasuredItem measured = PageMeasurer.measurePage(itemPlacementScope, currentPage,
                                    childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                    verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache);
                            visiblePages.add(0, measured);
                            maxCrossSize = Math.max(maxCrossSize, measured.crossAxisSize);
                        }
                        if (scrollOffset < 0) {
                            currentMainAxisOffset += scrollOffset;
                            scrollOffset = 0;
                        }
                    }
                    if (scrollOffset < 0) {
                        // At this point scrollOffset must be non-negative; otherwise
                        // Checks.illegalArgument is reached.
                        Checks.illegalArgument("invalid currentFirstPageScrollOffset");
                    }
                    int visiblePagesScrollOffset = -scrollOffset;
                    MeasuredItem firstPage = (MeasuredItem) visiblePages.first();
                    // With start padding or negative spacing, firstPage moves past whole pages
                    // hidden behind the padding, but never onto the last visible page.
                    // scrollOffset 850 with 400 px pages moves two pages on and leaves 50.
                    if (beforePadding > 0 || pageSpacing < 0) {
                        int count = visiblePages.itemCount();
                        int k = 0;
                        while (k < count && scrollOffset != 0 && spacedPageSize <= scrollOffset
                                && k != visiblePages.itemCount() - 1) {
                            scrollOffset -= spacedPageSize;
                            k++;
                            firstPage = (MeasuredItem) visiblePages.get(k);
                        }
                    }
                    // Pages before the window are measured from currentPage - 1 down to max(0,
                    // currentPage - outOfBoundsPageCount), in descending order. currentPage 4 with
                    // count 1 measures only page 3, and currentPage 0 measures none.
                    int extraStart = Math.max(0, currentPage - outOfBoundsPageCount);
                    int beforeIndex = currentPage - 1;
                    ArrayList extraBefore;
                    if (extraStart <= beforeIndex) {
                        extraBefore = null;
                        while (true) {
                            if (extraBefore == null) {
                                extraBefore = new ArrayList<>();
                            }
                            extraBefore.add(PageMeasurer.measurePage(itemPlacementScope, beforeIndex,
                                    childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                    verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache));
                            if (beforeIndex == extraStart) {
                                break;
                            }
                            beforeIndex--;
                        }
                    } else {
                        extraBefore = null;
                    }
                    int[] indicesBefore = extraIndices.values;
                    int indicesBeforeCount = extraIndices.size;
                    // Extra indices below extraStart are appended after the window pages, in the
                    // ascending order of the sorted buffer.
                    for (int k = 0; k < indicesBeforeCount; k++) {
                        int extraIndex = indicesBefore[k];
                        if (extraIndex < extraStart) {
                            if (extraBefore == null) {
                                extraBefore = new ArrayList<>();
                            }
                            extraBefore.add(PageMeasurer.measurePage(itemPlacementScope, extraIndex,
                                    childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                    verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache));
                        }
                    }
                    List pagesBefore;
                    if (extraBefore == null) {
                        pagesBefore = emptyItems;
                    } else {
                        pagesBefore = extraBefore;
                    }
                    // The cross-axis size grows to cover every extra page, so the layout height
                    // fits the tallest page measured on either side.
                    int beforeCount = pagesBefore.size();
                    for (int k = 0; k < beforeCount; k++) {
                        maxCrossSize = Math.max(maxCrossSize, ((MeasuredItem) pagesBefore.get(k)).crossAxisSize);
                    }
                    int lastVisibleIndex = ((MeasuredItem) visiblePages.last()).index;
                    // extraEnd is the last visible index plus at most outOfBoundsPageCount, capped
                    // at the last page. Last visible 8 of 10 pages with count 1 gives 9, and last
                    // visible 9 gives 9, which adds no page.
                    int extraEnd = Math.min(outOfBoundsPageCount, pageCount - lastVisibleIndex - 1) + lastVisibleIndex;
                    int afterIndex = lastVisibleIndex + 1;
                    List pagesAfter;
                    if (afterIndex <= extraEnd) {
                        pagesAfter = null;
                        while (true) {
                            if (pagesAfter == null) {
                                pagesAfter = new ArrayList<>();
                            }
                            pagesAfter.add(PageMeasurer.measurePage(itemPlacementScope, afterIndex,
                                    childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                    verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache));
                            if (afterIndex == extraEnd) {
                                break;
                            }
                            afterIndex++;
                        }
                    } else {
                        pagesAfter = null;
                    }
                    int[] indicesAfter = extraIndices.values;
                    int indicesAfterCount = extraIndices.size;
                    for (int k = 0; k < indicesAfterCount; k++) {
                        int extraIndex = indicesAfter[k];
                        // Extra indices past extraEnd and below pageCount are measured after the
                        // window pages.
                        if (extraEnd + 1 <= extraIndex && extraIndex < pageCount) {
                            if (pagesAfter == null) {
                                pagesAfter = new ArrayList<>();
                            }
                            pagesAfter.add(PageMeasurer.measurePage(itemPlacementScope, extraIndex,
                                    childConstraints, itemProvider, visualOffset, orientation, horizontalAlignment,
                                    verticalAlignment, scope.getLayoutDirection(), false, pageAvailableSize, cache));
                        }
                    }
                    if (pagesAfter == null) {
                        pagesAfter = emptyItems;
                    }
                    int afterCount = pagesAfter.size();
                    for (int k = 0; k < afterCount; k++) {
                        maxCrossSize = Math.max(maxCrossSize, ((MeasuredItem) pagesAfter.get(k)).crossAxisSize);
                    }
                    int noExtraPages;
                    // noExtraPages is 1 only when firstPage is still the deque's head and no pages
                    // were added on either side. The result list can then be used without
                    // filtering.
                    if (Equality.areEqual(firstPage, visiblePages.first()) && pagesBefore.isEmpty()
                            && pagesAfter.isEmpty()) {
                        noExtraPages = 1;
                    } else {
                        noExtraPages = 0;
                    }
                    // The content width is the running end offset, and the height is the tallest
                    // cross-axis size. Both are constrained to the content constraints.
                    int layoutWidth = ConstraintMath.constrainWidth(currentMainAxisOffset, contentConstraints);
                    int layoutHeight = ConstraintMath.constrainHeight(maxCrossSize, contentConstraints);
                    int fitsInViewport;
                    // Content fits when it ends before both the layout width and the available
                    // width. In that case the visible pages must have zero scroll offset, and
                    // Checks.illegalState is reached otherwise.
                    if (currentMainAxisOffset < Math.min(layoutWidth, mainAxisAvailable)) {
                        fitsInViewport = 1;
                    } else {
                        fitsInViewport = 0;
                    }
                    if (fitsInViewport != 0 && visiblePagesScrollOffset != 0) {
                        Checks.illegalState("non-zero pagesScrollOffset=" + visiblePagesScrollOffset);
                    }
                    int visibleCount = visiblePages.itemCount();
                    int withBeforeCount = pagesBefore.size() + visibleCount;
                    int totalCount = pagesAfter.size() + withBeforeCount;
                    ArrayList positionedPages = new ArrayList<>(totalCount);
                    // When everything fits, each page is given pageAvailableSize and the offsets
                    // come from a spaced arrangement over layoutWidth. Extra pages are not allowed
                    // in this mode.
                    if (fitsInViewport != 0) {
                        if (!pagesBefore.isEmpty() || !pagesAfter.isEmpty()) {
                            Checks.illegalArgument("No extra pages");
                        }
                        int count = visiblePages.itemCount();
                        int[] sizes = new int[count];
                        for (int k = 0; k < count; k++) {
                            sizes[k] = pageAvailableSize;
                        }
                        int[] offsets = new int[count];
                        float spacingDp = scope.toDp(pageSpacing);
                        new SpacedArrangement(spacingDp, false, null)
                                .arrange(itemPlacementScope, layoutWidth, sizes, ltr, offsets);
                        Object emptySpan = IntSpan.EMPTY;
                        // The span from 0 to count - 1 visits each visible page once, in order.
                        // With count 0, last is -1 and the loop is skipped.
                        IntStepSpan span = new IntSpan(0, count - 1, 1);
                        int last = span.last;
                        int step = span.step;
                        if (step > 0 && last >= 0 || step < 0 && last <= 0) {
                            int k = 0;
                            while (true) {
                                int pageOffset = offsets[k];
                                MeasuredItem measured = (MeasuredItem) visiblePages.get(k);
                                measured.position(pageOffset, layoutWidth, layoutHeight);
                                positionedPages.add(measured);
                                if (k == last) {
                                    break;
                                }
                                k += step;
                            }
                        }
                    } else {
                        // Otherwise pages are laid out edge to edge. With visible offset -300 and
                        // 400 px pages, one page before goes to -700, visible pages to -300 and
                        // 100, and one page after to 500.
                        int count = pagesBefore.size();
                        int beforeOffset = visiblePagesScrollOffset;
                        for (int k = 0; k < count; k++) {
                            MeasuredItem measured = (MeasuredItem) pagesBefore.get(k);
                            beforeOffset -= pageSizeWithSpacing;
                            measured.position(beforeOffset, layoutWidth, layoutHeight);
                            positionedPages.add(measured);
                        }
                        int visible = visiblePages.itemCount();
                        for (int k = 0; k < visible; k++) {
                            MeasuredItem measured = (MeasuredItem) visiblePages.get(k);
                            measured.position(visiblePagesScrollOffset, layoutWidth, layoutHeight);
                            positionedPages.add(measured);
                            visiblePagesScrollOffset += pageSizeWithSpacing;
                        }
                        int after = pagesAfter.size();
                        for (int k = 0; k < after; k++) {
                            MeasuredItem measured = (MeasuredItem) pagesAfter.get(k);
                            measured.position(visiblePagesScrollOffset, layoutWidth, layoutHeight);
                            positionedPages.add(measured);
                            visiblePagesScrollOffset += pageSizeWithSpacing;
                        }
                    }
                    List visibleResult;
                    // If no extra pages were added, positionedPages already is the visible list.
                    // Otherwise pages are split into visible, before and after lists by comparing
                    // their index with the first and last visible indices.
                    if (noExtraPages != 0) {
                        visibleResult = positionedPages;
                    } else {
                        int size = positionedPages.size();
                        ArrayList filtered = new ArrayList<>(size);
                        int size2 = positionedPages.size();
                        for (int k = 0; k < size2; k++) {
                            Object candidate = positionedPages.get(k);
                            MeasuredItem measured = (MeasuredItem) candidate;
                            if (measured.index >= ((MeasuredItem) visiblePages.first()).index
                                    && measured.index <= ((MeasuredItem) visiblePages.last()).index) {
                                filtered.add(candidate);
                            }
                        }
                        visibleResult = filtered;
                    }
                    List extraBeforeResult;
                    if (pagesBefore.isEmpty()) {
                        extraBeforeResult = emptyItems;
                    } else {
                        int size = positionedPages.size();
                        ArrayList filtered = new ArrayList<>(size);
                        int size2 = positionedPages.size();
                        for (int k = 0; k < size2; k++) {
                            Object candidate = positionedPages.get(k);
                            if (((MeasuredItem) candidate).index < ((MeasuredItem) visiblePages.first()).index) {
                                filtered.add(candidate);
                            }
                        }
                        extraBeforeResult = filtered;
                    }
                    List extraAfterResult;
                    if (pagesAfter.isEmpty()) {
                        extraAfterResult = emptyItems;
                    } else {
                        int size = positionedPages.size();
                        ArrayList filtered = new ArrayList<>(size);
                        int size2 = positionedPages.size();
                        for (int k = 0; k < size2; k++) {
                            Object candidate = positionedPages.get(k);
                            if (((MeasuredItem) candidate).index > ((MeasuredItem) visiblePages.last()).index) {
                                filtered.add(candidate);
                            }
                        }
                        extraAfterResult = filtered;
                    }
                    // The visible page closest to the snap position becomes the current page.
                    Object closest;
                    // The visible page nearest offset 0 becomes the current page. Negating the
                    // distance makes a larger value closer, so offsets -300 and 100 pick 100, and
                    // the strict comparison keeps the earlier page on a tie.
                    if (visibleResult.isEmpty()) {
                        closest = null;
                    } else {
                        closest = visibleResult.get(0);
                        int firstOffset = ((MeasuredItem) closest).offset;
                        snapPosition2.getClass();
                        float bestDistance = -Math.abs(firstOffset - 0.0F);
                        int lastCandidate = visibleResult.size() - 1;
                        if (1 <= lastCandidate) {
                            int k = 1;
                            while (true) {
                                Object candidate = visibleResult.get(k);
                                float distance = -Math.abs(((MeasuredItem) candidate).offset - 0.0F);
                                if (Float.compare(bestDistance, distance) < 0) {
                                    closest = candidate;
                                    bestDistance = distance;
                                }
                                if (k == lastCandidate) {
                                    break;
                                }
                                k++;
                            }
                        }
                    }
                    MeasuredItem currentPageItem = (MeasuredItem) closest;
                    snapPosition2.getClass();
                    int currentOffset = currentPageItem != null ? currentPageItem.offset : 0;
                    // The current page's distance from 0 in spaced page sizes, clamped to [-0.5,
                    // 0.5]. Offset 100 with 400 px pages gives -0.25, and a zero page size gives
                    // 0.
                    float offsetFraction = spacedPageSize == 0
                            ? 0.0F
                            : CommonUtils.coerceIn((float) (0 - currentOffset) / spacedPageSize, -0.5F, 0.5F);
                    PlacementBlock placement = new PlacementBlock(invalidator, positionedPages, (byte) 6);
                    LayoutResult layout = scope.layout(
                            ConstraintMath.constrainWidth(layoutWidth + horizontalPadding, constraints),
                            ConstraintMath.constrainHeight(layoutHeight + verticalPadding, constraints),
                            alignmentLines,
                            placement);
                    // Forward scrolling remains possible if pages beyond the last measured index
                    // exist or the content extends past the available width.
                    boolean canScrollForward = index < pageCount || currentMainAxisOffset > mainAxisAvailable;
                    pagerMeasureResult = new PagerMeasureResult(visibleResult, pageAvailableSize, pageSpacing,
                            afterPadding, orientation, minOffset, maxOffset, outOfBoundsPageCount, firstPage,
                            currentPageItem, offsetFraction, scrollOffset, canScrollForward, snapPosition2, layout,
                            remeasureNeeded, extraBeforeResult, extraAfterResult, coroutineScope,
                            itemPlacementScope, childConstraints);
                }
                // The result is applied to the pager state along with whether the scope is looking
                // ahead, before any cache-window retention.
                stateBase.applyMeasureResult(pagerMeasureResult, scope.isLookingAhead(), false);
                PrefetchState cacheWindow = stateBase.cacheWindow;
                List measuredPages = pagerMeasureResult.visiblePages;
                // The trace section is closed in finally, so it is also closed on the early return
                // inside the loop.
                Trace.beginSection("compose:pager:cache_window:keepAroundItems");
                try {
                    // Retention is skipped if either sentinel is still set or no page was
                    // measured. Otherwise the indices before the first measured page and after the
                    // last one, within the cache window, are retained. Window 2..9 with measured
                    // pages 4..6 retains 2, 3, 7, 8 and 9.
                    if (cacheWindow.firstIndex != Integer.MAX_VALUE
                            && cacheWindow.lastIndex != Integer.MIN_VALUE
                            && !measuredPages.isEmpty()) {
                        int firstKept = ((MeasuredItem) ListHelpers.first(measuredPages)).index;
                        int lastKept = ((MeasuredItem) ListHelpers.last(measuredPages)).index;
                        for (int k = cacheWindow.firstIndex; k < firstKept; k++) {
                            itemPlacementScope.retainItem(k);
                        }
                        lastKept++;
                        int cacheEnd = cacheWindow.lastIndex;
                        if (lastKept <= cacheEnd) {
                            while (true) {
                                itemPlacementScope.retainItem(lastKept);
                                if (lastKept == cacheEnd) {
                                    return pagerMeasureResult;
                                }
                                lastKept++;
                            }
                        }
                    }
                } finally {
                    Trace.endSection();
                }
                return pagerMeasureResult;
            }
            // Kinds 15 to 22 delegate to the private helpers above and return their UnitValue
            // directly.
            case 15:
                return invokeWithComposer(p0, p1);
            case 16:
                return bindPrimeBannerPreroll(p0, p1);
            case 17:
                return renderWithComposer(p0, p1);
            case 18:
                return updateSnapshotState(p0, p1);
            case 19:
                return applyFloatDelta(p0, p1);
            case 20:
                return renderStringContent(p0, p1);
            case 21:
                return renderSuggestionChips(p0, p1);
            case 22:
                return renderActionButton(p0, p1);
            // Any kind not listed, including values above 22 and negative bytes, renders the
            // colour set with the bound content through ColorSetHelper with fixed flags. It fails
            // with ClassCastException if captured is not a ValueSource.
            default: {
                ValueSource colorSet = (ValueSource) obj2;
                ScopedContent content = (ScopedContent) obj;
                GroupComposer composer = (GroupComposer) p0;
                ((Integer) p1).getClass();
                ColorSetHelper.render(colorSet, content, composer, ChangedFlags.updateChangedFlags(1));
                break;
            }
        }
        return unit;
    }
}
