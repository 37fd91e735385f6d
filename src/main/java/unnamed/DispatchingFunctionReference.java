/*
 * Routes a two-argument call to one of twenty behaviours, chosen by the byte stored at
 * construction, each acting on the bound receiver. Most cases cast the first argument and forward
 * it to a fragment, view model or view. The larger cases update UI state inline: they rewrite
 * atomic state flows with compare-and-set retry loops, toggle settings rows by authentication
 * state, and pick the now-playing text for the sticky player. Every case that finishes normally
 * returns the unit singleton.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.appbase.ui.views.settings.SettingsItemText;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription;
import de.calteto.android.base.consts.SearchType;
import de.calteto.android.base.exceptions.RepositoryException;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.ListData;
import de.calteto.android.base.models.NowPlaying;
import de.calteto.android.base.models.Station;
import de.calteto.android.base.models.Streamable;

import java.util.ArrayList;

/**
 * One instance serves many call sites; the same invoke body behaves differently depending on
 * caseIndex and on the concrete type of the receiver passed to the superclass.
 */
public final class DispatchingFunctionReference extends AdaptedFunctionReference2 implements TwoArgFunction {
    /**
     * Selects the branch in invoke; 0 to 18 map to explicit cases, and any other value falls
     * through to the default now-playing handler.
     */
    public final byte caseIndex;

    /**
     * The first six arguments go unchanged to the superclass, which keeps the receiver that invoke
     * later casts. caseIndex must match the receiver's type, or the cast in the chosen case throws
     * ClassCastException.
     */
    public DispatchingFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int liveDataMode, byte caseIndex) {
        super(arity, receiver, owner, name, signature, liveDataMode);
        this.caseIndex = caseIndex;
    }

    /**
     * Only case 1 reads the second argument; every other case ignores it. A receiver or first
     * argument of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte caseIndex = this.caseIndex;
        // 8 and 0 are the Android View.GONE and View.VISIBLE values; gone and visibleFlag are only
        // read in case 17's container visibility step.
        int gone = 8;
        int visibleFlag = 1;
        // Stays null and is returned only where an unexpected state reaches Unreachable.fail, or
        // is set to unit once the default case's loop succeeds.
        UnitValue result = null;
        UnitValue unit = UnitValue.INSTANCE;
        switch (caseIndex) {
            case 0:
                {
                    ViewNodeInfo info = (ViewNodeInfo) first;
                    NodeContainer container = (NodeContainer) this.receiver;
                    ViewNodeParent parent = info.parent;
                    Context context = container.getContext();
                    View view = parent.createView(context, info.styleAttr, info.styleRes);
                    // Clearing first leaves the container with only the newly created view as its
                    // child, so repeated calls replace rather than stack views.
                    container.removeAllViews();
                    container.addView(view);
                    return unit;
                }
            case 1:
                {
                    ComposerHandle composer = (ComposerHandle) first;
                    // The second argument must be a Number; it is unboxed to an int before being
                    // handed to apply along with the composer.
                    int intValue = ((Number) second).intValue();
                    ((ScaledContent) this.receiver).apply(intValue, composer);
                    return unit;
                }
            case 2:
                {
                    Streamable streamable = (Streamable) first;
                    ((FullScreenPlayerFragment) this.receiver).onStreamableChanged(streamable);
                    return unit;
                }
            case 3:
                {
                    RepositoryException error = (RepositoryException) first;
                    BaseDataSource source = (RemoteDataSource) this.receiver;
                    // The error is recorded as the completed status only when the source reports
                    // itself local; otherwise the exception is dropped and the call still returns
                    // unit.
                    if (source.isLocalSource()) {
                        source.completedStatus.setValue(new ErrorStatus(error));
                    }
                    return unit;
                }
            case 4:
                {
                    ListData listData = (ListData) first;
                    ((BaseListFragment2) this.receiver).handleListData(listData);
                    return unit;
                }
            case 5:
                {
                    PlaybackItemUpdate playbackItemUpdate = (PlaybackItemUpdate) first;
                    ((PlaybackBaseFragment) this.receiver).bindViewModel(playbackItemUpdate);
                    return unit;
                }
            case 6:
                {
                    StateEvent event = (StateEvent) first;
                    // Cases 6, 7 and 8 run the same onStateChanged call on the event's value and
                    // differ only in the receiver type they cast to.
                    PlaybackStateHandler handler = (PlaybackBaseActivity) this.receiver;
                    handler.onStateChanged(event.value());
                    return unit;
                }
            case 7:
                {
                    StateEvent event = (StateEvent) first;
                    PlaybackStateHandler handler = (BaseFragment3) this.receiver;
                    handler.onStateChanged(event.value());
                    return unit;
                }
            case 8:
                {
                    StateEvent event = (StateEvent) first;
                    PlaybackStateHandler handler = (PlayerFragmentBase) this.receiver;
                    handler.onStateChanged(event.value());
                    return unit;
                }
            case 9:
                {
                    Streamable streamable = (Streamable) first;
                    PlayerViewModel viewModel = (PlayerViewModel) this.receiver;
                    Log2.logger.debug("updateUiStateByStreamable %s", streamable);
                    AtomicStateFlow uiState = viewModel.uiState;
                    Object value;
                    // Compare-and-set retry: if another writer changes uiState between the read
                    // and the write, the loop rereads and rebuilds the copy, so a concurrent
                    // update is never overwritten. The new streamable goes into the copy; the
                    // trailing 29 is passed through as given.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, streamable, false, null, false, 29)));
                    return unit;
                }
            case 10:
                {
                    PlayerState state = (PlayerState) first;
                    PlayerViewModel viewModel = (PlayerViewModel) this.receiver;
                    Log2.logger.debug("updateUiStateByPlayerState %s", state);
                    AtomicStateFlow uiState = viewModel.uiState;
                    Object value;
                    // Same retry loop as case 9. The playing flag handed to copy is true only when
                    // the state's status equals PLAYING; for example a paused status yields false.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value,
                            PlayerUiState.copy((PlayerUiState) value, null, null, PayloadUtils.objectsEqual(state.status, PlaybackStatus.PLAYING), null, false, 27)));
                    return unit;
                }
            case 11:
                {
                    AuthState authState = (AuthState) first;
                    PrimeScreenFragment fragment = (PrimeScreenFragment) this.receiver;
                    AtomicStateFlow uiState = fragment.uiState;
                    Object value;
                    // The third flag passed to copy is true only for a LoggedOutState, so any
                    // other auth state, including an error, produces false.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, PrimeUiState.copy((PrimeUiState) value, null, null, authState instanceof LoggedOutState, 11)));
                    // Fires only when the auth state is subscribed and the fragment still has its
                    // flag set; clearing the flag afterwards keeps a repeated emission from
                    // calling onUnsubscribe twice.
                    if (authState.isSubscribed() && fragment.isSubscribed) {
                        PrimeEventListener listener = fragment.listener;
                        if (listener == null) {
                            // A missing listener is reported through throwUninitialized with the
                            // field name; the throw null after it only runs if that call returns.
                            PayloadUtils.throwUninitialized("primeEventListener");
                            throw null;
                        }
                        listener.onUnsubscribe();
                        fragment.isSubscribed = false;
                    } else if (authState.isError()) {
                        PrimeEventListener listener = fragment.listener;
                        if (listener == null) {
                            PayloadUtils.throwUninitialized("primeEventListener");
                            throw null;
                        }
                        listener.onRetry();
                    }
                    return unit;
                }
            case 12:
                {
                    long timestamp = ((TimestampEvent) first).timestamp;
                    SleepTimerViewModel viewModel = (SleepTimerViewModel) this.receiver;
                    // Cases 12 and 13 both launch a SleepTimerAction on the view model's scope
                    // with the same timestamp, differing only in the byte selector, 2 here and 3
                    // below; failures are caught and logged.
                    CoroutinesExt.catchAndLog(viewModel.scopeHolder.getScope(), null, null, new SleepTimerAction(viewModel, timestamp, null, (byte) 2), 3);
                    return unit;
                }
            case 13:
                {
                    long timestamp = ((TimestampEvent) first).timestamp;
                    SleepTimerViewModel viewModel = (SleepTimerViewModel) this.receiver;
                    CoroutinesExt.catchAndLog(viewModel.scopeHolder.getScope(), null, null, new SleepTimerAction(viewModel, timestamp, null, (byte) 3), 3);
                    return unit;
                }
            case 14:
                {
                    ListData listData = (ListData) first;
                    FragmentChild6 fragment = (FragmentChild6) this.receiver;
                    Log2.logger.info("handleListData with: listData = [%s]", listData);
                    // A null listData skips the show-all decision and also the hide path below, so
                    // it ends up showing the empty-search text.
                    if (listData != null) {
                        Integer totalCount = listData.getTotalCount();
                        // A null total count is treated as 0 here, so the show-all header is
                        // hidden.
                        int count = totalCount != null ? totalCount.intValue() : 0;
                        // Show-all is offered only when the adapter already holds items and the
                        // total exceeds 2; for example a total of 3 with loaded items wires the
                        // header click to showAll, while a total of 2 calls hideShowAll.
                        if (!((ArrayList) ((PagedItemAdapter) fragment.getListAdapter()).getDataState().items).isEmpty() && count > 2) {
                            Clickable showAllClick = new Clickable(new ShowAllReference(0, fragment, FragmentChild6.class, "showAll", "showAll()V", 0, (byte) 16));
                            fragment.holder.updateModuleHeaderClick(showAllClick);
                        } else {
                            fragment.hideShowAll();
                        }
                    }
                    if (listData != null) {
                        Integer totalCount = listData.getTotalCount();
                        // Unlike above, a null total hides the empty text; it is shown only when
                        // the total is exactly 0 or listData is null.
                        if (totalCount == null || totalCount.intValue() != 0) {
                            ViewVisibility.setVisibility((AppCompatTextView) fragment.binding.emptyText, 8);
                            return unit;
                        }
                    }
                    TextView emptyText = (AppCompatTextView) fragment.binding.emptyText;
                    SearchType listType = SearchType.SEARCH_EPISODES;
                    Context context = fragment.requireContext();
                    // The message is built from the episode search type and the fragment's current
                    // query, then the text is made visible.
                    emptyText.setText(StringRes.resolve(listType, context, fragment.query, false));
                    ViewVisibility.setVisibility((AppCompatTextView) fragment.binding.emptyText, 0);
                    return unit;
                }
            case 15:
                {
                    ListData data = (ListData) first;
                    ((BaseSearchFragment) this.receiver).handleListData(data);
                    return unit;
                }
            case 16:
                {
                    Boolean enabledValue = (Boolean) first;
                    // Unboxing throws NullPointerException if a null Boolean is emitted.
                    boolean enabled = enabledValue;
                    SettingsFragment frag = (SettingsFragment) this.receiver;
                    Log2.logger.debug("updateManageUtiqButton called with enabled = %s", enabledValue);
                    // When disabled, the click listener is removed as well as the item hidden, so
                    // a stale listener cannot fire if the item is shown again elsewhere.
                    if (enabled) {
                        frag.binding.manageUtiqItem.setup(new SettingsClickListener2(frag, (byte) 2));
                    } else {
                        View manageUtiqItem = frag.binding.manageUtiqItem;
                        manageUtiqItem.setOnClickListener(null);
                        ViewVisibility.setVisibility(manageUtiqItem, 8);
                    }
                    return unit;
                }
            case 17:
                {
                    AuthState authState = (AuthState) first;
                    SettingsFragment settingsFragment = (SettingsFragment) this.receiver;
                    boolean loggedIn = authState instanceof LoggedInState;
                    // The label and the click handler are both set before the null check, so a
                    // null auth state still gets the logged-out label before it reaches the
                    // failure at the end of this case.
                    ViewVisibility.setText(settingsFragment.binding.loginItem, settingsFragment.getString(loggedIn ? 2132018099 : 2132018098));
                    settingsFragment.binding.loginItem.setOnClickListener(new LoginClickListener(loggedIn, settingsFragment));
                    if (authState != null) {
                        boolean isLoggedIn = authState instanceof LoggedInState;
                        if (isLoggedIn) {
                            // Logged in shows the account and email rows; the email row's
                            // description comes from the logged-in user, and each row opens the
                            // account dialog with a different selector byte.
                            ViewVisibility.setVisibility((SettingsItemText) settingsFragment.binding.items.accountItem, 0);
                            ((SettingsItemText) settingsFragment.binding.items.accountItem).setOnClickListener(new AccountDialogClickListener(settingsFragment, authState, (byte) 0));
                            ((SettingsItemTextDescription) settingsFragment.binding.items.emailItem).setDescription(((LoggedInState) authState).user.getEmail());
                            ViewVisibility.setVisibility((SettingsItemTextDescription) settingsFragment.binding.items.emailItem, 0);
                            ((SettingsItemTextDescription) settingsFragment.binding.items.emailItem).setOnClickListener(new AccountDialogClickListener(settingsFragment, authState, (byte) 1));
                        } else {
                            // Only logged-in and logged-out states are handled; any other subtype
                            // reaches Unreachable.fail and returns null without touching the
                            // remaining rows.
                            if (!(authState instanceof LoggedOutState)) {
                                Unreachable.fail();
                                return result;
                            }
                            ViewVisibility.setVisibility((SettingsItemText) settingsFragment.binding.items.accountItem, 8);
                            ViewVisibility.setVisibility((SettingsItemTextDescription) settingsFragment.binding.items.emailItem, 8);
                        }
                        boolean isLoggedOut = authState instanceof LoggedOutState;
                        if (isLoggedOut) {
                            ViewVisibility.setVisibility(settingsFragment.binding.logoutItem, 8);
                        } else {
                            // After the checks above, this fail is reached only if authState is
                            // both not logged out and not logged in, which the earlier branch
                            // already rejects.
                            if (!isLoggedIn) {
                                Unreachable.fail();
                                return result;
                            }
                            ViewVisibility.setVisibility(settingsFragment.binding.logoutItem, 0);
                            settingsFragment.binding.logoutItem.setOnClickListener(new AccountDialogClickListener(settingsFragment, authState, (byte) 2));
                        }
                        // Any scope stored by a previous call is cancelled first, so only the
                        // scope created in the branch below stays stored. In the error branch the
                        // field keeps the cancelled scope.
                        ScopeHandle previousScope = settingsFragment.analyticsTracker;
                        if (previousScope != null) {
                            StringResolver.cancel(previousScope, null);
                        }
                        // On error the loading view is hidden and the secondary row becomes a
                        // retry entry that opens the account dialog.
                        if (authState.isError()) {
                            ViewVisibility.setVisibility(settingsFragment.binding.loadingView, 8);
                            ViewVisibility.setVisibility((SettingsItemText) settingsFragment.binding.items.secondaryItem, 0);
                            ((SettingsItemText) settingsFragment.binding.items.secondaryItem).setTitle(settingsFragment.getString(2132018112));
                            ((SettingsItemText) settingsFragment.binding.items.secondaryItem).setOnClickListener(new AccountDialogClickListener(settingsFragment, authState));
                        } else {
                            // Otherwise a fresh scope is created and stored, a billing refresh is
                            // launched on the billing manager's scope, and the product details
                            // flow is collected by the fragment before the secondary row is set
                            // up.
                            ScopeHandle scope = StringResolver.createScope(CoroutineDispatchers.INSTANCE);
                            BillingManager billingManager = BillingManager.instance;
                            Context context = settingsFragment.requireContext();
                            CoroutinesExt.catchAndLog(BillingManager.scope, null, null, new BillingRefreshTask(context, null, (byte) 0), 3);
                            StateSource productDetails = AbstractResult.asFlow(BillingManager.productDetailsState);
                            CoroutineUtils2.collectFlow3(settingsFragment, ViewVisibility.toFlow(new FlowWrapper(productDetails, (byte) 1)), new AccountStateCollector(settingsFragment, null, (byte) 1));
                            settingsFragment.analyticsTracker = scope;
                            ViewVisibility.setVisibility((SettingsItemText) settingsFragment.binding.items.secondaryItem, 0);
                            ((SettingsItemText) settingsFragment.binding.items.secondaryItem).setTitle(settingsFragment.getString(2132018113));
                            ((SettingsItemText) settingsFragment.binding.items.secondaryItem).setOnClickListener(new SettingsClickListener2(settingsFragment, (byte) 3));
                        }
                        // The flag is set only when the user is logged out and the state is
                        // subscribed; for example logged out and subscribed gives 1, so the
                        // container becomes visible, while every other combination leaves it gone.
                        int showContainer = !isLoggedOut || !authState.isSubscribed() ? 0 : visibleFlag;
                        ViewVisibility.setVisibility((ConstraintLayout) ((ItemsContainer) settingsFragment.binding.items.container).layout, showContainer != 0 ? 0 : gone);
                        return unit;
                    }
                    // Reached only for a null auth state.
                    Unreachable.fail();
                    return result;
                }
            case 18:
                {
                    PlaybackStateUpdate update = (PlaybackStateUpdate) first;
                    StickyPlayerFragment player = (StickyPlayerFragment) this.receiver;
                    Log2.logger.info("onPlaybackStateChanged: update = %s", update);
                    // The update is logged and then wrapped as an action for the playback view
                    // model; no view is touched directly here.
                    player.getPlaybackViewModel().dispatch(new PlaybackStateAction(update, (byte) 1));
                    return unit;
                }
            default:
                {
                    Streamable streamable = (Streamable) first;
                    StickyPlayerFragment player = (StickyPlayerFragment) this.receiver;
                    Log2.logger.info("onItemChanged: update = %s", streamable.toString());
                    // The view is ensured before the now-playing text is applied to it.
                    player.ensureView(true);
                    NowPlaying nowPlaying = (NowPlaying) player.getViewModelHolder().viewModel.nowPlaying.getValue();
                    String text;
                    resolveText: {
                        // Resolution order: matching now-playing text first, then the station's
                        // playable info or the episode's name. A mismatched identifier or null
                        // text falls through to the item's own data.
                        if (nowPlaying != null) {
                            // Only use the now-playing text when it belongs to the current item
                            if (!PayloadUtils.objectsEqual(nowPlaying.getIdentifier(), streamable.getMediaIdentifier())) {
                                nowPlaying = null;
                            }
                            if (nowPlaying != null) {
                                text = nowPlaying.getText();
                                if (text != null) {
                                    break resolveText;
                                }
                            }
                        }
                        if (streamable instanceof Station) {
                            text = ((Station) streamable).getPlayableInfo();
                        } else {
                            // Only Station and Episode are supported; any other Streamable reaches
                            // Unreachable.fail and returns null before any UI update.
                            if (!(streamable instanceof Episode)) {
                                Unreachable.fail();
                                return result;
                            }
                            text = ((Episode) streamable).getName();
                        }
                    }
                    player.updateNowPlaying(text);
                    // The switched action is dispatched after the text update, with the player and
                    // the new streamable as its data.
                    player.getPlaybackViewModel().dispatch(new SwitchedAction(player, streamable, (byte) 8));
                    AtomicStateFlow uiState = player.uiState;
                    // Compare-and-set retry that rebuilds the sticky player state, setting both
                    // boolean fields to whether the item is an Episode and keeping the existing
                    // primary and secondary controls; for a Station both flags become false.
                    while (true) {
                        Object value = uiState.getValue();
                        StickyPlayerState stickyPlayerState = (StickyPlayerState) value;
                        boolean isEpisode = streamable instanceof Episode;
                        PlayerControl primaryControl = stickyPlayerState.primaryControl;
                        PlayerControl secondaryControl = stickyPlayerState.secondaryControl;
                        if (uiState.compareAndSet(value, new StickyPlayerState(isEpisode, isEpisode, primaryControl, secondaryControl))) {
                            result = unit;
                            break;
                        }
                    }
                    return result;
                }
        }
    }
}
