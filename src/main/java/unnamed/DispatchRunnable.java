/*
 * Defers one action chosen by a kind code, with a receiver and one argument. When run, the
 * receiver and argument are cast to the types that kind needs, and the action is carried out. The
 * actions include forwarding media-metrics events, removing listeners, installing a player into a
 * session, answering a custom command, handling a media-button intent, registering for and
 * classifying connectivity changes, swapping a video surface and resolving playlist URLs. The kind
 * must match the objects given, because the casts are only checked when run() executes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.view.Surface;

import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerView;

import com.qonversion.android.sdk.internal.billing.BillingError;
import com.qonversion.android.sdk.internal.billing.QonversionBillingService;
import com.urbanairship.android.layout.ui.ThomasBannerView;

import de.calteto.android.player.media.MediaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own case, and any other value,
     * negatives included, takes the default branch.
     */
    public final byte kind;
    /**
     * Typed only by the kind; for example kind 4 expects a ListenerRegistry3 here and kind 23 a
     * VideoRenderer.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Fixes kind to 1, so running it passes the PlaybackErrorEvent to the listener's
     * onPlaybackErrorEvent.
     */
    public DispatchRunnable(PlaybackEventListener listener, PlaybackErrorEvent event) {
        kind = 1;
        receiver = listener;
        argument = event;
    }

    /**
     * No check ties type to a and b; a mismatch shows up later as a ClassCastException inside
     * run(), not here.
     */
    public DispatchRunnable(Object a, Object b, byte type) {
        kind = type;
        receiver = a;
        argument = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 3 each forward one android.media.metrics object to the listener callback
            // of the same event type.
            case 0: {
                PlaybackEventListener a = (PlaybackEventListener) receiver;
                NetworkEvent e = (NetworkEvent) argument;
                a.onNetworkEvent(e);
                return;
            }
            case 1: {
                PlaybackEventListener a = (PlaybackEventListener) receiver;
                PlaybackErrorEvent e = (android.media.metrics.PlaybackErrorEvent) argument;
                a.onPlaybackErrorEvent(e);
                return;
            }
            case 2: {
                PlaybackEventListener a = (PlaybackEventListener) receiver;
                PlaybackMetrics m = (android.media.metrics.PlaybackMetrics) argument;
                a.onPlaybackMetrics(m);
                return;
            }
            case 3: {
                PlaybackEventListener a = (PlaybackEventListener) receiver;
                PlaybackStateEvent s = (android.media.metrics.PlaybackStateEvent) argument;
                a.onPlaybackStateEvent(s);
                return;
            }
            case 4: {
                // Kind 4 detaches one entry from the registry's listeners.
                ListenerRegistry3 r = (ListenerRegistry3) receiver;
                ListenerEntry se = (ListenerEntry) argument;
                r.listeners.remove(se);
                return;
            }
            // Kind 5 stores the custom item list on both the session and its handler. The handler
            // refreshes the session before event 23 goes out with the list, so anything reacting
            // to the event finds the new list already in place.
            case 5: {
                SessionImpl s = (SessionImpl) receiver;
                ItemList list = (ItemList) argument;
                s.customItems = list;
                SessionHandler h = s.sessionHandler;
                h.customItems = list;
                h.updateSession();
                SessionEvent ev = new SessionEvent((byte) 23, list);
                s.dispatchEvent(ev);
                return;
            }
            // Kind 6 makes the controller the session's player: it attaches a callback adapter,
            // tells the controller callback, activates the legacy session, snapshots the player's
            // state and publishes its commands.
            case 6: {
                SessionImpl s = (SessionImpl) receiver;
                ControllerImpl c = (ControllerImpl) argument;
                SessionHandler h = s.sessionHandler;
                s.player = c;
                SessionCallbackAdapter adapter = new SessionCallbackAdapter(s, c);
                c.addListener(adapter);
                s.playerListener = adapter;
                // A RemoteException is logged and not rethrown, so the legacy session is still
                // activated and the state snapshot is still built.
                try {
                    h.controllerCallback.onPlayerChanged(0, c);
                } catch (RemoteException e) {
                    CountHelper.logError(e, "MediaSessionImpl", "Exception in using media1 API");
                }
                ((LegacyMediaSession) h.sessionCompat.impl).session.setActive(true);
                // Any field behind an isCommandAvailable check falls back to a fixed default when
                // the player lacks that command. For example, if command 22 is unavailable, the
                // volume is recorded as 1.0f instead of calling getVolume().
                s.playerState = new PlayerState(
                    c.getPlayerError(), 0,
                    c.createSessionPositionInfo(),
                    c.createPositionInfo(),
                    c.createPositionInfo(),
                    0,
                    c.getPlaybackParameters(),
                    c.getRepeatMode(),
                    c.getShuffleModeEnabled(),
                    c.getCurrentTimeline(),
                    c.getVideoSize(),
                    0,
                    c.isCommandAvailable(18) ? c.getPlaylistMetadata() : MediaMetadataFields.EMPTY,
                    c.isCommandAvailable(22) ? c.getVolume() : 1.0f,
                    1.0f,
                    c.isCommandAvailable(21) ? c.getAudioAttributes() : PlayerCommand.DEFAULT,
                    0,
                    c.isCommandAvailable(28) ? c.getCurrentCues() : DefaultValues.EMPTY,
                    c.getDeviceInfo(),
                    c.isCommandAvailable(23) ? c.getDeviceVolume() : 0,
                    c.isDeviceMuted(),
                    c.getPlayWhenReady(),
                    1,
                    c.getPlaybackSuppressionReason(),
                    c.getPlaybackState(),
                    c.isPlaying(),
                    c.isLoading(),
                    c.getMediaMetadata(),
                    c.getSeekBackIncrement(),
                    c.getSeekForwardIncrement(),
                    c.getMaxSeekToPreviousPosition(),
                    c.isCommandAvailable(30) ? c.getCurrentTracks() : DefaultPlaybackParams.EMPTY,
                    c.getTrackSelectionParameters()
                );
                // Runs last, after the player, listener and state snapshot are all set.
                s.updateCommands(c.getAvailableCommands());
                return;
            }
            // Kind 7 turns a custom command's outcome into exactly one ResultReceiver reply.
            case 7: {
                CustomCommandTask task = (CustomCommandTask) receiver;
                ResultReceiver rr = (ResultReceiver) argument;
                SessionResult res;
                try {
                    // Neither exception is thrown here; the guards keep their catch clauses legal.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The result is read straight from the task field; a null result is rejected
                    // by checkNotNull.
                    res = (SessionResult) task.result;
                    Checks.checkNotNull(res, "SessionResult must not be null");
                } catch (CancellationException e) {
                    CountHelper.logWarning(e, "MediaSessionLegacyStub", "Custom command cancelled");
                    res = new SessionResult(1);
                } catch (ExecutionException e) {
                    CountHelper.logWarning(e, "MediaSessionLegacyStub", "Custom command failed");
                    res = new SessionResult(-1);
                } catch (InterruptedException e) {
                    CountHelper.logWarning(e, "MediaSessionLegacyStub", "Custom command failed");
                    res = new SessionResult(-1);
                }
                rr.send(res.resultCode, res.extras);
                return;
            }
            // Kind 8 uses the session's existing controller record if there is one and only
            // otherwise derives a record from the intent.
            case 8: {
                SessionImpl s = (SessionImpl) receiver;
                Intent intent = (Intent) argument;
                ControllerRecord record = s.findControllerRecord();
                if (record == null) {
                    record = MediaSessionService.b(intent);
                }
                // An intent the session does not handle is logged, and nothing else happens.
                if (!s.handleMediaButton(record, intent)) {
                    CountHelper.logMessage("MSessionService", "Ignored unrecognized media button intent.");
                }
                return;
            }
            // Kind 9 asks the service for the session that fits the task and attaches the task to
            // it.
            case 9: {
                MediaService service = (MediaService) receiver;
                MediaItemTask task = (MediaItemTask) argument;
                SessionImpl s = service.c(task);
                s.mediaItemTask = task;
                return;
            }
            // Kind 10 hands the player to the consumer.
            case 10: {
                Consumer c = (Consumer) receiver;
                Player p = (Player) argument;
                c.accept(p);
                return;
            }
            // Kind 11 registers a TaggedReceiver of kind 6, wrapping the monitor, for
            // connectivity-change broadcasts. The receiver instance is not kept anywhere in this
            // method.
            case 11: {
                NetworkMonitor monitor = (NetworkMonitor) receiver;
                Context ctx = (Context) argument;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                TaggedReceiver rec = new TaggedReceiver((byte) 6, monitor);
                ctx.registerReceiver(rec, filter);
                return;
            }
            // Kind 12 classifies the active network into a type code and reports it to the monitor
            // held by the receiver.
            case 12: {
                TaggedReceiver rec = (TaggedReceiver) receiver;
                Context ctx = (Context) argument;
                NetworkMonitor monitor = (NetworkMonitor) rec.target;
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
                // Maps the active network to a connection type code.
                int netType = 0;
                // Without a ConnectivityManager, netType stays 0. A SecurityException from any of
                // the queries also leaves 0, because each assignment comes after the calls that
                // can throw.
                if (cm != null) {
                    try {
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1.
                        if (info != null && info.isConnected()) {
                            int type = info.getType();
                            // Framework types 0, 4 and 5 are the mobile family and are refined by
                            // subtype; type 1 (Wi-Fi) gives 2, type 6 gives 5, type 9 gives 7, and
                            // any other type gives 8.
                            switch (type) {
                                case 0:
                                case 4:
                                case 5: {
                                    // For subtypes, 1 or 2 gives 3; 3 to 12, 14, 15 and 17 give 4;
                                    // 13 gives 5; and 18 gives 2. Any subtype with no case, such
                                    // as 16 or 19, gives 6.
                                    switch (info.getSubtype()) {
                                        case 1:
                                        case 2: {
                                            netType = 3;
                                            break;
                                        }
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17: {
                                            netType = 4;
                                            break;
                                        }
                                        case 13: {
                                            netType = 5;
                                            break;
                                        }
                                        case 18: {
                                            netType = 2;
                                            break;
                                        }
                                        case 20: {
                                            // Subtype 20 gives 9 only on API 29 or later; on API
                                            // 28 it gives 0, the same code as when no manager
                                            // exists.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                netType = 9;
                                                break;
                                            }
                                            netType = 0;
                                            break;
                                        }
                                        default: {
                                            netType = 6;
                                        }
                                    }
                                    break;
                                }
                                case 1: {
                                    netType = 2;
                                    break;
                                }
                                case 6: {
                                    netType = 5;
                                    break;
                                }
                                case 9: {
                                    netType = 7;
                                    break;
                                }
                                default: {
                                    netType = 8;
                                }
                            }
                        } else {
                            netType = 1;
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                // On API 31 or later, code 5 is not reported directly. The context and monitor go
                // to NetworkCompat.notifyType, which decides what gets reported. Every other code
                // goes straight to reportType.
                if (Build.VERSION.SDK_INT >= 31 && netType == 5) {
                    NetworkCompat.notifyType(ctx, monitor);
                } else {
                    monitor.reportType(netType);
                }
                return;
            }
            // Kind 13 delivers the payload with Unit.INSTANCE as the second value.
            case 13: {
                PlayerTask pt = (PlayerTask) receiver;
                Payload p = (Payload) argument;
                pt.deliver(p, Unit.INSTANCE);
                return;
            }
            // Kind 14 hands the bitmap to the player view.
            case 14: {
                PlayerView view = (PlayerView) receiver;
                Bitmap bitmap = (Bitmap) argument;
                view.d(bitmap);
                return;
            }
            // Kind 15 calls each listener with the id and false while holding set.lock. Code that
            // changes the list under the same lock must wait, and a listener that blocks keeps the
            // lock held.
            case 15: {
                ListenerSet set = (ListenerSet) receiver;
                WorkGenerationalId id = (WorkGenerationalId) argument;
                synchronized (set.lock) {
                    for (Listener l : (ArrayList<Listener>) set.listeners) {
                        l.onEvent(id, false);
                    }
                }
                return;
            }
            // Kind 16 passes the event to the controller.
            case 16: {
                PlaybackController2 ctrl = (PlaybackController2) receiver;
                PlaybackEvent ev = (PlaybackEvent) argument;
                ctrl.handleEvent(ev);
                return;
            }
            // Kind 17 passes the action and the billing error to the billing service's static
            // handler.
            case 17: {
                Action action = (Action) receiver;
                BillingError err = (BillingError) argument;
                QonversionBillingService.a(action, err);
                return;
            }
            // Kind 18 schedules the binding's transport context at the highest priority. Any
            // exception is swallowed, so countDown always runs and a thread waiting on the latch
            // is not left blocked.
            case 18: {
                LatchedTask task = (LatchedTask) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    FragmentBinding fb = task.binding;
                    JobKey key = JobKey.HIGHEST;
                    TransportContext ctx = ((TransportContext) fb.context).withPriority(key);
                    RuntimeHolder.instance().scheduler.schedule(ctx, 1);
                } catch (Exception ignored) {
                }
                latch.countDown();
                return;
            }
            // Kind 19 passes the retrieved typeface to the callback.
            case 19: {
                AsyncUtils u = (AsyncUtils) receiver;
                Typeface tf = (Typeface) argument;
                u.onFontRetrieved(tf);
                return;
            }
            // Kinds 20 and 27 run the task and then release in finally, so release happens even
            // when the task throws. The exception still leaves run().
            case 20: {
                Runnable r = (Runnable) receiver;
                Releasable2 rr = (Releasable2) argument;
                try {
                    r.run();
                } finally {
                    rr.release();
                }
                return;
            }
            // Kind 21 feeds the event to the holder's callback.
            case 21: {
                ObserverHolder o = (ObserverHolder) receiver;
                Event e = (Event) argument;
                o.callback.accept(e);
                return;
            }
            // Kind 22 removes the observer. Only when that empties the set and the session is not
            // released is updatePlayWhenReady called again with the current value and both flags
            // false.
            case 22: {
                PlaybackSession s = (PlaybackSession) receiver;
                Observer o = (Observer) argument;
                s.observers.remove(o);
                if (s.observers.isEmpty() && !s.released) {
                    s.updatePlayWhenReady(s.getPlayWhenReady(), false, false);
                }
                return;
            }
            // Kind 23 wraps the new texture in a Surface and stores both before telling listeners.
            // The old texture and surface are released only after every listener has switched, so
            // no listener is still pointed at a released surface. The CopyOnWriteArrayList is
            // iterated over a snapshot, so concurrent changes to the list do not break the loop.
            case 23: {
                VideoRenderer renderer = (VideoRenderer) receiver;
                SurfaceTexture tex = (SurfaceTexture) argument;
                SurfaceTexture old = renderer.surfaceTexture;
                Surface oldSurface = renderer.surface;
                Surface surface = new Surface(tex);
                renderer.surfaceTexture = tex;
                renderer.surface = surface;
                for (SurfaceListener sl : (CopyOnWriteArrayList<SurfaceListener>) renderer.listeners) {
                    sl.target.setOutputSurface(surface);
                }
                if (old != null) old.release();
                if (oldSurface != null) oldSurface.release();
                return;
            }
            // Kind 24 extends the resolver's URL mappings to newly requested playlist items, then
            // stores the request state and refreshes.
            case 24: {
                ScopedRequest req = (ScopedRequest) receiver;
                PlaylistRequest preq = (PlaylistRequest) argument;
                UrlResolver urlResolver = (UrlResolver) ((HolderRef) ((RequestHolder) req.holder).ref).resolver;
                // The resolver must already be ready before any item is processed.
                Checks.checkState(urlResolver.ready);
                ItemList items = preq.items;
                Set resolved = urlResolver.resolvedIds;
                ListIterator it = items.listIterator(0);
                while (it.hasNext()) {
                    PlaylistItem item = (PlaylistItem) it.next();
                    String id = item.id;
                    ItemSource source = item.source;
                    String srcId = item.targetId;
                    // An item is handled only when its id is already resolved and its target id is
                    // not. Because srcId is added to the set below, a later item with the same
                    // target id is skipped.
                    if (resolved.contains(id) && !resolved.contains(srcId)) {
                        ArgsBuilder proxy = new ArgsBuilder(4);
                        ArgsBuilder internal = new ArgsBuilder(4);
                        List group = urlResolver.sources;
                        ParamMap params = source.params;
                        // For each source entry, the entry's URI for the item id must exist. The
                        // matching proxy URI is taken from the source params under the descriptor
                        // id, or otherwise built by applySource. Each pair is appended to both
                        // builders, which keeps them aligned by index.
                        for (SourceEntry se : (List<SourceEntry>) group) {
                            Uri uri = (Uri) se.uris.get(id);
                            String key = se.descriptor.id;
                            Objects.requireNonNull(uri);
                            Uri param;
                            if (params.containsKey(key)) {
                                param = (Uri) params.get(key);
                                Objects.requireNonNull(param);
                            } else {
                                Uri.Builder builder = UrlResolver.applySource(uri, source);
                                param = builder.build();
                            }
                            if (param != null) {
                                proxy.append(param);
                                internal.append(uri);
                            }
                        }
                        // The three entry groups add further proxy and internal pairs to the same
                        // builders.
                        UrlResolver.cloneEntries(item, urlResolver.primaryEntries, proxy, internal);
                        UrlResolver.cloneEntries(item, urlResolver.secondaryEntries, proxy, internal);
                        UrlResolver.cloneEntries(item, urlResolver.tertiaryEntries, proxy, internal);
                        resolved.add(srcId);
                        ResolverConfig config = urlResolver.config;
                        MediaItemList viewList = proxy.build();
                        MediaItemList keyList = internal.build();
                        HashMap resolverEntries = ((ResolverStore) config.store).entries;
                        // The two lists must be the same length, because index i in one is paired
                        // with index i in the other.
                        Checks.checkState(viewList.size == keyList.size);
                        // For each pair, the entry is looked up by the internal URI. The proxy URI
                        // is then recorded for srcId, linked to srcId (creating a link or adding
                        // to an existing one), and registered in the map so the proxy URI also
                        // finds the entry. getClass() throws a NullPointerException if the lookup
                        // missed.
                        for (int i = 0; i < viewList.size; i++) {
                            ResolverEntry re = (ResolverEntry) resolverEntries.get(keyList.get(i));
                            re.getClass();
                            Uri entryUri = (Uri) viewList.get(i);
                            Uri bindUri = entryUri;
                            re.source.uris.put(srcId, entryUri);
                            ResolverLink link = (ResolverLink) re.links.get(bindUri);
                            if (link == null) {
                                link = new ResolverLink(re.owner, bindUri, srcId);
                                re.links.put(bindUri, link);
                            } else {
                                link.ids.add(srcId);
                            }
                            resolverEntries.put(bindUri, re);
                        }
                    }
                }
                // -9223372036854775807 is Long.MIN_VALUE + 1, passed unchanged to refresh.
                urlResolver.requestState = preq.state;
                urlResolver.refresh(-9223372036854775807L);
                return;
            }
            // Kind 25 forwards the banner event to the banner view's static handler.
            case 25: {
                ThomasBannerView v = (ThomasBannerView) receiver;
                BannerEvent ex = (BannerEvent) argument;
                ThomasBannerView.n(v, ex);
                return;
            }
            // Kind 26 passes the item to the holder's handler with the value 3.
            case 26: {
                BuilderHolder holder = (BuilderHolder) receiver;
                ItemRequest item = (ItemRequest) argument;
                ((ItemHandler) holder.handler).handle(item, 3);
                return;
            }
            case 27: {
                Runnable r = (Runnable) receiver;
                Releasable rel = (Releasable) argument;
                try {
                    r.run();
                } finally {
                    rel.release();
                }
                return;
            }
            // Kind 28 dispatches the pair's service and connection.
            case 28: {
                Dispatcher d = (Dispatcher) receiver;
                ServicePair pair = (ServicePair) argument;
                d.dispatch(pair.service, pair.connection);
                return;
            }
            // Any kind without its own case ends here, so its receiver must be a ListenerBinding
            // and its argument a List. The binding's event name and the data go to its processor.
            default: {
                ListenerBinding binding = (ListenerBinding) receiver;
                List data = (List) argument;
                Processor p = (Processor) binding.processor;
                String event = (String) binding.event;
                p.dispatch(event, data);
                return;
            }
        }
    }
}
