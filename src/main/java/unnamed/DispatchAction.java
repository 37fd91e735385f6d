/*
 * Packs a two-argument action into a no-argument Thunk. The kind byte picks one of thirty branches
 * in invoke, and first and second are cast to the types that branch expects. Branches build log
 * messages, forward calls to libraries, read preferences or fragment arguments, scan a hashed set,
 * run a regex, unregister a shared network callback, and open links. Case 4 and the default wrap a
 * new kind-28 action in a page source, so the episode load is deferred. A kind that does not match
 * its arguments fails with ClassCastException inside invoke.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.sourcepoint.cmplibrary.SpConsentLibMobileCore;
import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK;
import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView;
import com.sourcepoint.mobile_core.storage.SettingsExtKt;
import com.urbanairship.UALog;

import io.ktor.http.Url;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DispatchAction implements Thunk {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The kind must match the invoke branch whose casts fit first and second; any value outside 0
     * to 28 runs the default branch.
     */
    public DispatchAction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The renderer is not stored; the kind is fixed at 21, the branch that opens the link held in
     * linkAction.
     */
    public DispatchAction(LinkRenderer renderer, VersionedValue linkAction, LinkOpener opener) {
        this.kind = 21;
        this.first = linkAction;
        this.second = opener;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Only case 22 reads z; it starts true and is cleared when the given item is missing or
        // comes after the current one.
        boolean z = true;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                PermissionItem permissionItem = (PermissionItem) first;
                return "Permission " + permissionItem + " request result: " + ((PermissionResult) second);
            }
            case 1: {
                PermissionItem permissionItem2 = (PermissionItem) first;
                return "Permission " + permissionItem2 + " request result: " + ((PermissionOutcome) second);
            }
            case 2:
                ((ItemReceiver) first).accept((ItemPayload) second);
                return UnitResult.INSTANCE;
            case 3:
                // The file name is the spec's name plus a suffix: for example, name settings gives
                // settings.preferences_pb.
                return DataFiles.resolve((Context) first, ((PreferenceStoreSpec) second).name.concat(".preferences_pb"));
            case 4: {
                BaseRepository episodeRepository = (EpisodeRepository) first;
                Integer episodeId = (Integer) second;
                FavoritesAndRecentsSync sync = (FavoritesAndRecentsSync) episodeRepository.delegate;
                // Nothing is loaded here: the kind-28 action calls the sync's episodes.load only
                // when the page source invokes it.
                return Factory.forOneTimePageSource(new DispatchAction(sync, episodeId, (byte) 28));
            }
            case 5: {
                HashedSet set = (HashedSet) first;
                ElementSink sink = (ElementSink) second;
                // Metadata holds one control byte per slot, eight per long; a control byte below
                // 128 marks a full slot, and that slot's element goes to the sink.
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // The final long of metadata is never used as a group; lastGroup is the index of
                // the last group scanned, and the scan is skipped when metadata has fewer than two
                // longs.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // only groups holding at least one full slot are scanned
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Before lastGroup, group minus lastGroup is negative, so its
                            // complement is non-negative and the shift gives 0, which means 8
                            // slots. At lastGroup the difference is 0, ~0 is -1, and the shift
                            // gives 1, so 7 slots are read.
                            int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                if ((0xffL & word) < 128L) {
                                    sink.add(elements[(group << 3) + slot]);
                                }
                                // The shift brings the next slot's control byte into the low eight
                                // bits.
                                word >>= 8;
                            }
                            // Only lastGroup reads fewer than eight slots, so this ends the scan
                            // after that group.
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                RegexWrapper regex = (RegexWrapper) first;
                CharSequence input = (CharSequence) second;
                Matcher matcher = regex.pattern.matcher(input);
                // find(0) resets the matcher and searches from the start of the input; if nothing
                // matches anywhere, the result is null.
                if (matcher.find(0)) {
                    return new RegexMatch(matcher, input);
                }
                return null;
            }
            case 7: {
                RemoteDataSource source = (RemoteDataSource) first;
                RefreshStatus status = (RefreshStatus) second;
                return "Remote data refresh result: " + source + " status: " + status;
            }
            case 8: {
                EntryMeta info = (EntryMeta) first;
                RemoteDataPayload c = ((StationRepository) second).lastRefresh();
                Object obj;
                // lastRefresh may return null, and then the message reports null as the state.
                if (c != null) {
                    obj = c.state;
                } else {
                    obj = null;
                }
                return "Remote data info " + info + " does not match last refresh state " + obj;
            }
            case 9: {
                ApiConfig baseUrl = (ApiConfig) first;
                ServiceBuilder serviceBuilder = (ServiceBuilder) second;
                ClientConfig config = new ClientConfig();
                // Plugins configure the ClientConfig in list order. The converter stage is then
                // wrapped around whatever pipeline the plugins left, so that pipeline becomes its
                // previous stage.
                for (ConfigPlugin plugin : (ArrayList<ConfigPlugin>) serviceBuilder.plugins) {
                    plugin.apply(config);
                }
                ValueConverter converter = new ValueConverter((byte) 9);
                Callback previous = config.pipeline;
                config.pipeline = new DispatchingFunction(previous, converter, (byte) 16);
                ViewModelHolder viewModelHolder = new ViewModelHolder(baseUrl, config);
                viewModelHolder.active = false;
                return viewModelHolder;
            }
            case 10:
                return "Operation " + ((String) first) + " retrying " + ((RetryInfo) second);
            case 11:
                return SPConsentWebView.a((SPConsentWebView) first, (View) second);
            case 12:
                return SPConsentWebView.b((SPConsentWebView) first, (ConsentLibExceptionK) second);
            case 13: {
                String str = (String) first;
                SchemaSpec spec = (SchemaSpec) second;
                return Descriptors.build(str, DescriptorKind.STRUCTURE, new SerialDescriptor[0], new ElementBuilderAction(spec, (byte) 0));
            }
            case 14:
                return SettingsExtKt.f((Callback) first, (SettingsValue) second);
            case 15: {
                ConstraintListener networkCallback = (ConstraintListener) first;
                ConnectivityManager connectivityManager = (ConnectivityManager) second;
                // The lock keeps listener removal and unregistering together. The shared callback
                // is unregistered only when the last listener leaves, and its cached network,
                // state and registered flag are then cleared.
                synchronized (SharedNetworkCallback.lock) {
                    Map listeners = SharedNetworkCallback.listeners;
                    listeners.remove(networkCallback);
                    if (listeners.isEmpty()) {
                        WorkLog.get().debug(ConstraintTags.NETWORK, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.latestNetwork = null;
                        SharedNetworkCallback.latestState = null;
                        SharedNetworkCallback.registered = false;
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 16: {
                Context context = (Context) first;
                String name = (String) second;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
                return sharedPreferences;
            }
            case 17:
                return SpConsentLibMobileCore.a((SpConsentLibMobileCore) first, (View) second);
            case 18: {
                // The item id is the single format argument and fills the %s placeholder.
                Object[] args = {(String) first};
                NativeCustomFormatAd customTemplateAd = (NativeCustomFormatAd) second;
                DebugLog.INSTANCE.debug("recording ad impression on [%s]", args);
                customTemplateAd.recordImpression();
                return UnitResult.INSTANCE;
            }
            case 19:
                ((Callback) first).invoke(((ValueBox) second).value);
                return UnitResult.INSTANCE;
            case 20: {
                View styledLayout = (StyledLayout) first;
                StyleKey styleKey = (StyleKey) second;
                Context context = styledLayout.getContext();
                AppCompatEditText appCompatEditText = new AppCompatEditText(context);
                appCompatEditText.setMovementMethod(new ScrollingMovementMethod());
                appCompatEditText.setBackground(null);
                appCompatEditText.setClipToOutline(true);
                // The view id comes from the style key, so the created field carries that key's
                // id.
                appCompatEditText.setId(styleKey.viewId);
                return appCompatEditText;
            }
            case 21: {
                VersionedValue linkAction = (VersionedValue) first;
                LinkOpener binding = (LinkOpener) second;
                LinkAction action = (LinkAction) linkAction.value;
                // An external link runs its click handler when one is set, and otherwise opens its
                // URL with a VIEW intent. An internal link runs its handler when one is set, and
                // otherwise does nothing.
                if (action instanceof ExternalLink) {
                    ClickHandler handler = ((ExternalLink) action).handler;
                    if (handler != null) {
                        handler.onClick.invoke();
                    } else {
                        try {
                            String link = ((ExternalLink) action).url;
                            try {
                                Context context = binding.context;
                                Uri uri = Uri.parse(link);
                                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                            } catch (ActivityNotFoundException e) {
                                // The missing-activity error is rethrown as
                                // IllegalArgumentException and caught just outside, so a link with
                                // no app to open it is silently ignored.
                                throw new IllegalArgumentException(StringHelpers.join("Can't open ", link, "."), e);
                            }
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                } else if (action instanceof InternalLink) {
                    ClickHandler handler = ((InternalLink) action).handler;
                    if (handler != null) {
                        handler.onClick.invoke();
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 22: {
                String itemId = (String) first;
                PlaybackController controller = (PlaybackController) second;
                // Returns false only when both items are found in the list and itemId comes after
                // the current item, or when either one is missing from the list. Example: with
                // items [a, b, c] and current b, a gives true, c gives false, and d gives false. A
                // null itemId, holder, snapshot or current item leaves the result true.
                if (itemId != null) {
                    StateHolder stateHolder = (StateHolder) controller.holder;
                    if (stateHolder != null) {
                        PlayerSnapshot snapshot = (PlayerSnapshot) stateHolder.flow.getValue();
                        if (snapshot != null) {
                            List list = snapshot.items;
                            String current = snapshot.currentItem();
                            if (current != null) {
                                int indexOf = list.indexOf(current);
                                int indexOf2 = list.indexOf(itemId);
                                if (indexOf < 0 || indexOf2 < 0 || indexOf2 > indexOf) {
                                    z = false;
                                }
                            }
                        }
                    }
                }
                return Boolean.valueOf(z);
            }
            case 23:
                return UALog.b((Thunk) first, (String) second);
            case 24: {
                Object[] args = (Object[]) first;
                return UALog.c((String) second, args);
            }
            case 25: {
                androidx.fragment.app.p argumentOrThrow = (androidx.fragment.app.p) first;
                String key = (String) second;
                String string = argumentOrThrow.requireArguments().getString(key, null);
                // A missing key or a null value ends in NullPointerException, unlike case 26,
                // which returns null instead.
                Objects.requireNonNull(string);
                return string;
            }
            case 26: {
                androidx.fragment.app.p argumentOrNull = (androidx.fragment.app.i) first;
                String key2 = (String) second;
                // getArguments returns null when the fragment has no arguments, and then the
                // result is null.
                BaseBundle arguments = argumentOrNull.getArguments();
                if (arguments != null) {
                    return arguments.getString(key2, null);
                }
                return null;
            }
            case 27: {
                List segments = (List) first;
                Url url = (Url) second;
                String str4 = url.g;
                String path = "";
                // An empty segment list yields the empty path without looking at the URL string.
                if (!segments.isEmpty()) {
                    // the search starts after the scheme and "://"
                    int pathStart = TextSearch.indexOfChar(str4, '/', url.V.a.length() + 3, 4);
                    // If no slash follows the authority, the path stays empty.
                    if (pathStart != -1) {
                        int pathEnd = TextSearch.indexOfAny(str4, new char[]{'?', '#'}, pathStart, false);
                        path = pathEnd == -1 ? str4.substring(pathStart) : str4.substring(pathStart, pathEnd);
                    }
                }
                return path;
            }
            case 28: {
                SyncSource repository = (FavoritesAndRecentsSync) first;
                Integer episodeId = (Integer) second;
                return repository.episodes.load(episodeId);
            }
            // Does the same as case 4, but takes the sync from the controller's dataStore.
            default: {
                UserAuthController mvRxViewModel = (UserAuthController) first;
                Integer episodeId = (Integer) second;
                FavoritesAndRecentsSync sync = (FavoritesAndRecentsSync) mvRxViewModel.dataStore;
                return Factory.forOneTimePageSource(new DispatchAction(sync, episodeId, (byte) 28));
            }
        }
    }
}
