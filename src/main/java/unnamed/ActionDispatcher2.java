/*
 * Runs one small action chosen by the kind byte on a single stored target, then returns Unit or a
 * computed value. The kind and target are fixed together at construction. invoke() casts the
 * target to the type its branch expects, so a mismatched pair fails with a ClassCastException only
 * when invoke() runs. The branches cover unrelated jobs, such as building a preferences store,
 * releasing a cached store, draining pending layout invalidations, resolving a saved-state handle
 * and building log strings. Any kind outside 0 to 28 calls the target as an Action with false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.navigation.fragment.NavHostFragment;

import com.syneno.core.data.localStorage.LocalStorageImpl;
import com.syneno.core.utils.logger.LogcatLogger;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.player.media.MediaService;

import java.lang.ref.Reference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ActionDispatcher2 implements ComposeLambda2 {
    /**
     * Selects the branch of invoke() and is not checked, so any byte above 28, or any negative
     * byte such as -1, takes the default branch.
     */
    public final byte kind;
    /**
     * Receiver for the selected branch; its runtime type must match the cast that branch applies.
     */
    public final Object target;

    public ActionDispatcher2(byte b, Object obj) {
        this.kind = b;
        this.target = obj;
    }

    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        ServiceLocation serviceLocation;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                EntryItem entryItem = (EntryItem) obj;
                // The location is refreshed only while the entry is not dismissed and only when a
                // location is set; otherwise the branch just returns Unit.
                if (!((Boolean) entryItem.dismissed.getValue()).booleanValue() && (serviceLocation = entryItem.location) != null) {
                    serviceLocation.refresh();
                }
                return unit;
            case 1:
                ReleasableCache releasableCache = (ReleasableCache) ((ManagedStoreHolder) obj).entry.store;
                // A dirty cache is left alone. Otherwise, entering a second time while pending is
                // reported as a runtime error before the release, and pending is set afterwards so
                // a repeat call can be detected.
                if (!releasableCache.dirty) {
                    if (releasableCache.pending) {
                        ComposeChecks.runtimeError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    releasableCache.releaseAll();
                    releasableCache.pending = true;
                }
                return unit;
            case 2:
                // True only if the key is present in the arguments, whatever its value.
                return Boolean.valueOf(((BaseFragment3) obj).requireArguments().containsKey("BUNDLE_KEY_LOGO_URL"));
            case 3:
                LocalStorageImpl localStorageImpl = (LocalStorageImpl) obj;
                Context context2 = localStorageImpl.a;
                // The file name embeds the storage's c value; for example, c = "x" gives
                // "com.x.sdk.settings".
                String concat = "com." + localStorageImpl.c + ".sdk.settings";
                SharedPreferences sharedPreferences = null;
                // debuggable builds use plain preferences
                if ((context2.getApplicationInfo().flags & 2) != 0) {
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences(concat, 0);
                    localStorageImpl.a(sharedPreferences2);
                    // Each path passes the chosen store to a(), then runs d() with a migration
                    // flag key and a MigrationCallback whose byte matches that key: 1 for the
                    // plain flag and 0 for the encrypted flag.
                    localStorageImpl.d("shared_preference_migrated", sharedPreferences2, new MigrationCallback(localStorageImpl, (byte) 1));
                    return sharedPreferences2;
                }
                // Non-debuggable builds first try the store from b(), named with the fixed suffix.
                // A GeneralSecurityException from b(), a() or d() falls back to the plain file
                // under the unsuffixed name, as debuggable builds use.
                try {
                    sharedPreferences = localStorageImpl.b(concat + ".9e107d9d372bb682");
                    localStorageImpl.a(sharedPreferences);
                    localStorageImpl.d("encrypted_shared_preference_migrated", sharedPreferences, new MigrationCallback(localStorageImpl, (byte) 0));
                } catch (GeneralSecurityException e) {
                    LogcatLogger logcatLogger = localStorageImpl.e;
                    String message = e.getMessage();
                    // Some exceptions carry no message, so a description of the exception is
                    // logged instead.
                    if (message == null) {
                        message = InjectionHolder.describe(e);
                    }
                    logcatLogger.log(message);
                    SharedPreferences sharedPreferences3 = context2.getSharedPreferences(concat, 0);
                    localStorageImpl.a(sharedPreferences3);
                    localStorageImpl.d("shared_preference_migrated", sharedPreferences3, new MigrationCallback(localStorageImpl, (byte) 1));
                    return sharedPreferences3;
                }
                // Reached only when the try block completed, so this is whatever b() returned.
                return sharedPreferences;
            case 4:
                ((FlexboxScrollFragment) obj).reset();
                return unit;
            case 5:
                // A missing reference and a cleared one both yield null without any view lookup.
                Reference reference = ((ViewReferenceHolder) obj).viewRef;
                ViewGroup viewGroup = null;
                if (reference != null) {
                    viewGroup = (ViewGroup) reference.get();
                }
                if (viewGroup != null) {
                    // The view is looked up by resource id inside the held group; the cast fails
                    // if that id names a view of another type.
                    return (PlayerView) viewGroup.findViewById(2131361882);
                }
                return null;
            case 6:
                AssetStore assetStore = (AssetStore) obj;
                int serviceFlag = MediaService.initialFlag;
                // A null store is ignored. Otherwise the store's key is removed from the shared
                // registry under the class lock, then the delegate is released outside the lock.
                // Any Exception from either step is swallowed, so the branch still returns Unit.
                if (assetStore != null) {
                    try {
                        synchronized (AssetStore.lock) {
                            AssetStore.registry.remove(assetStore.delegate.key);
                        }
                        assetStore.delegate.release();
                    } catch (Exception ignored) {
                    }
                }
                return unit;
            case 7:
                LayoutInvalidator invalidator = (LayoutInvalidator) obj;
                invalidator.scheduled = false;
                HashSet hashSet = new HashSet();
                // Pending owners and their layout infos are paired by index: the owner at position
                // n is invalidated with element n of ownerInfos. Only owners whose head node is
                // attached are invalidated; detached ones are dropped when both vectors are
                // cleared.
                NodeVector owners = invalidator.pendingOwners;
                int nodeIndex = 0;
                if (owners != null) {
                    Object[] ownerItems = owners.content;
                    int ownerCount = owners.size;
                    for (int ownerIndex = 0; ownerIndex < ownerCount; ownerIndex++) {
                        DrawOwner drawOwner = (DrawOwner) ownerItems[ownerIndex];
                        NodeVector infos = invalidator.ownerInfos;
                        if (infos == null) {
                            infos = new NodeVector();
                            invalidator.ownerInfos = infos;
                        }
                        LayoutInfo layoutInfo = (LayoutInfo) infos.elementAt(ownerIndex);
                        LayoutModifierBase layoutModifierBase = (LayoutModifierBase) drawOwner.nodes.head;
                        if (layoutModifierBase.isAttached) {
                            LayoutInvalidator.invalidate(layoutModifierBase, layoutInfo);
                        }
                    }
                    owners.clear();
                    NodeVector ownerInfoList = invalidator.ownerInfos;
                    if (ownerInfoList != null) {
                        ownerInfoList.clear();
                    }
                }
                // Pending nodes are handled after all owners, with the same index pairing against
                // nodeInfos and the same attached check.
                NodeVector nodes = invalidator.pendingNodes;
                if (nodes != null) {
                    Object[] nodeItems = nodes.content;
                    int nodeCount = nodes.size;
                    for (; nodeIndex < nodeCount; nodeIndex++) {
                        LayoutModifierBase node = (DelegatingNode) nodeItems[nodeIndex];
                        NodeVector infos = invalidator.nodeInfos;
                        if (infos == null) {
                            infos = new NodeVector();
                            invalidator.nodeInfos = infos;
                        }
                        LayoutInfo layoutInfo = (LayoutInfo) infos.elementAt(nodeIndex);
                        if (node.isAttached) {
                            LayoutInvalidator.invalidate(node, layoutInfo);
                        }
                    }
                    nodes.clear();
                    NodeVector nodeInfoList = invalidator.nodeInfos;
                    if (nodeInfoList != null) {
                        nodeInfoList.clear();
                    }
                }
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    ((DelegatingNode) it.next()).onInvalidated();
                }
                return unit;
            case 8:
                ServiceBinder serviceBinder = (ServiceBinder) obj;
                // Returns a new androidx.fragment.app.a bound to the manager when one is set;
                // otherwise an illegal-argument error is reported with the message shown.
                androidx.fragment.app.b0 manager = (androidx.fragment.app.b0) serviceBinder.manager;
                if (manager != null) {
                    return new androidx.fragment.app.a(manager);
                }
                CoroutineErrors.illegalArgument("This builder was made without a manager, it can't handle complex fragment modules");
                return null;
            case 9:
                ModularScreenFragment fragment = (ModularScreenFragment) obj;
                PreferenceStore2 preferenceStore2 = fragment.screenManager;
                // Returns the stored screenManager; when it was never set, throwUninitialized is
                // called with the name shown.
                if (preferenceStore2 != null) {
                    return preferenceStore2;
                }
                PayloadUtils.throwUninitialized("scrollStateViewModelFactory");
                throw null;
            case 10:
                ((DisposableHandle) obj).dispose();
                return unit;
            case 11:
                // Takes the last state from the bound source and returns it only when it is a
                // LoadTypeState for a REFRESH load; an empty list or any other state yields null.
                PagingEvent event = (PagingEvent) ListUtils.lastOrNull(((LoadStateSource) ((ContentHandler) ((ChannelBinding) obj).binding.value).source).states());
                if (event instanceof LoadTypeState) {
                    LoadTypeState loadTypeState = (LoadTypeState) event;
                    if (loadTypeState.loadType == PagingLoadType.REFRESH) {
                        return loadTypeState;
                    }
                }
                return null;
            case 12:
                BackStackEntry entry = (BackStackEntry) obj;
                // Checks run in order: an entry not yet attached is rejected first, then one whose
                // lifecycle is DESTROYED.
                if (!entry.attached) {
                    CoroutineErrors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                    return null;
                }
                if (entry.lifecycle.currentState == LifecycleState.DESTROYED) {
                    CoroutineErrors.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    return null;
                }
                // The HandleViewModel is fetched from the entry's own ViewModelStore, using the
                // entry's default factory and creation extras. Its key is the default-key prefix
                // plus the class name from l().
                ViewModelProviderFactory factory = (ViewModelProviderFactory) entry.defaultFactory.getValue();
                ViewModelExtras extras = ExtrasUtils.creationExtras(entry);
                ModelProvider modelProvider = new ModelProvider(entry.getViewModelStore(), factory, extras);
                KClass clazz = TypeFactoryHolder.factory.getSerializer(HandleViewModel.class);
                String l = clazz.l();
                // A null name from l() is treated as a local or anonymous class and rejected.
                if (l != null) {
                    return ((HandleViewModel) modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(l), clazz)).handle;
                }
                CoroutineErrors.illegalArgument("Local and anonymous classes can not be ViewModels");
                return null;
            case 13:
                return NavHostFragment.O((NavHostFragment) obj);
            case 14:
                return ((StateHolder) obj).current;
            case 15:
                return ((SourceProvider) obj).provide();
            case 16:
                return (UpdateState) ((SuspendUpdater) obj).owner.state.getValue();
            case 17:
                return NumberSpanParserOperation.c((NumberSpanParserOperation) obj);
            case 18:
                return ((ContentReader) ((Reader) obj)).readFrom();
            case 19:
                return new AdapterCallback((AdapterHost) obj);
            case 20:
                ViewModelFactory viewModelFactory = ((OnboardingActivity) obj).viewModel;
                if (viewModelFactory != null) {
                    return viewModelFactory;
                }
                PayloadUtils.throwUninitialized("factory");
                throw null;
            case 21:
                // Maps the history entries to their page ids for a log line; for example, entries
                // with ids a and b end the string with "history=[a, b]".
                ArrayList history = (ArrayList) ((ItemBinding) obj).history;
                ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(history, 10));
                Iterator it2 = history.iterator();
                while (it2.hasNext()) {
                    list.add(((HistoryEntry) it2.next()).pageId);
                }
                return "ThomasPager BranchControl updateState: history=" + list;
            case 22:
                return "handleGesture: " + ((GestureEvent) obj);
            case 23:
                ((RegistryHolder) obj).events.emit(unit);
                return unit;
            case 24:
                BoundCall boundCall = (BoundCall) obj;
                // Applies the stored handler to the stored argument and returns the handler's
                // result.
                return boundCall.handler.apply(boundCall.argument);
            case 25:
                return PlainStringParserOperation.a((PlainStringParserOperation) obj);
            case 26:
                PlayableDetailBaseFragment detailFragment = (PlayableDetailBaseFragment) obj;
                ResourceHolder resourceHolder = detailFragment.presenter;
                if (resourceHolder != null) {
                    return resourceHolder.create(detailFragment, null);
                }
                PayloadUtils.throwUninitialized("interactionFactory");
                throw null;
            case 27:
                // Bundle.getFloat returns 0.0 when the speed key is absent.
                return Float.valueOf(((PlaybackSpeedSheet) obj).requireArguments().getFloat("BUNDLE_KEY_PLAYBACK_SPEED"));
            case 28:
                PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) obj;
                // Builds a polymorphic descriptor with no element descriptors. Its builder is a
                // LambdaDispatcher2 of kind 11 over this serializer, and the result is wrapped
                // with the base class as a ContextualDescriptor.
                PlaybackState3 descriptor = CollectionUtils.buildDescriptor("kotlinx.serialization.Polymorphic", SerialKinds.polymorphic, new SerialDescriptor[0], new LambdaDispatcher2((byte) 11, serializer));
                KClass kClass = serializer.baseClass;
                return new ContextualDescriptor(descriptor, kClass);
            default:
                ((Action) obj).invoke(Boolean.FALSE);
                return unit;
        }
    }
}
