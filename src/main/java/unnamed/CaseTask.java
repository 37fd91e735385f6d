/*
 * Packs eight unrelated deferred actions into one callable object: the constructor stores four
 * untyped values and a kind byte, and invoke switches on kind and casts those values to whatever
 * that branch needs. The branches set up a fragment transition seek, combine three observed values
 * through a function, make a fragment navigation call, restart a float animation when its range
 * changes, fetch or resolve an id-connect value on a dispatcher, record a sponsored ad click, and
 * move a background work item to a foreground service. All fields are final, so one instance
 * always runs the same branch on the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.syneno.core.utils.FlowKt;
import com.syneno.core.utils.dateTime.DateTimeUtils;
import com.syneno.networking.models.Cookie;
import com.syneno.utiqTech.data.local.utiqDataStore.UtiqDataStore;
import com.syneno.utiqTech.data.models.IdConnectData;
import com.syneno.utiqTech.data.models.IdGraphRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.models.AdPosition;

public final class CaseTask implements ComposeLambda2 {
    /**
     * Selects the branch in invoke. Values 0 to 4, 6 and 7 have their own branches, and any other
     * value runs the foreground-work branch.
     */
    public final byte kind;
    /**
     * The fields p0 to p3 are read back by position and cast differently in each branch. Each
     * constructor call must pass its values in the order its branch casts them, or invoke fails
     * with a ClassCastException.
     */
    public final Object p0;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public CaseTask(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
        this.kind = kind;
        this.p0 = obj;
        this.p1 = obj2;
        this.p2 = obj3;
        this.p3 = obj4;
    }

    /**
     * Returns Unit.INSTANCE from most branches. Kinds 1 and 2 return whatever their delegate
     * returns, and the default branch returns null.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Stays null unless kind 6 records a click, so an unmatched content type makes that branch
        // return null.
        Unit clickResult = null;
        // Starts as true so that in kind 7 a cookie without an expiry counts as expired.
        boolean cookieExpired = true;
        switch (kind) {
            case 0:
                {
                    androidx.fragment.app.g effect = (androidx.fragment.app.g) this.p0;
                    ViewGroup viewGroup = (ViewGroup) this.p1;
                    Object transition = this.p2;
                    ValueHolder5 valueHolder5 = (ValueHolder5) this.p3;
                    Unit unitResult = Unit.INSTANCE;
                    // Level 2 is Log.VERBOSE, so these messages appear only when verbose fragment
                    // logging is on.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Attempting to create TransitionSeekController");
                    }
                    // The call's result is kept in effect.q and also tested. A null result sets
                    // effect.r and leaves valueHolder5 untouched. A non-null result puts a
                    // TransitionSeekCancel built from the effect, transition and container into
                    // the holder.
                    if ((effect.q = effect.f.i(viewGroup, transition)) == null) {
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Log.v("FragmentManager", "TransitionSeekController was not created.");
                        }
                        effect.r = true;
                    } else {
                        valueHolder5.value = new TransitionSeekCancel(effect, transition, viewGroup);
                        if (FragmentManager.isLoggingEnabled(2)) {
                            androidx.fragment.app.i0 firstOut = effect.d;
                            androidx.fragment.app.i0 lastIn = effect.e;
                            Log.v("FragmentManager", "Started executing operations from " + firstOut + " to " + lastIn);
                        }
                    }
                    return unitResult;
                }
            case 1:
                {
                    TriFunction function = (TriFunction) this.p0;
                    ValueState first = (ValueState) this.p1;
                    ValueSource second = (ValueSource) this.p2;
                    StateHolder third = (StateHolder) this.p3;
                    // All three sources are read at call time, so each invocation sees their
                    // current values. The third source is read through its state field rather than
                    // a getter.
                    return function.invoke(first.getValue(), second.getValue(), third.state.getValue());
                }
            case 2:
                // Passes the four captured values straight through in order and returns that
                // call's result.
                return FragmentNavigator.h((FragmentNavigator) this.p0, (BackStackTransaction) this.p1, (androidx.fragment.app.p) this.p2, (NavigationExtras) this.p3);
            case 3:
                {
                    Float f = (Float) this.p0;
                    AnimatedFloatState animatedFloatState = (AnimatedFloatState) this.p1;
                    Float f2 = (Float) this.p2;
                    ScopeHolder scopeHolder = (ScopeHolder) this.p3;
                    // Float.equals compares bit patterns, so 0.0f and -0.0f count as different and
                    // NaN matches NaN. When both endpoints equal the stored ones nothing is
                    // rebuilt, so repeated calls with the same range do not restart a running
                    // animation.
                    if (!f.equals(animatedFloatState.from) || !f2.equals(animatedFloatState.to)) {
                        animatedFloatState.from = f;
                        animatedFloatState.to = f2;
                        // A changed range replaces the animation from f to f2 using the default
                        // spring config. It then sets the running flag and clears finished, and
                        // rangeChanged records that the endpoints moved.
                        SpringConfig springConfig = DefaultSaver.DEFAULT;
                        animatedFloatState.animation = new DefaultAnimation(scopeHolder, springConfig, f, f2, null);
                        animatedFloatState.runState.active.setValue(Boolean.TRUE);
                        animatedFloatState.finished = false;
                        animatedFloatState.rangeChanged = true;
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    IdConnectRepository repository = (IdConnectRepository) this.p0;
                    String token = (String) this.p1;
                    FailureCallback onFailure = (FailureCallback) this.p2;
                    ComposeLambda2 onResult = (ComposeLambda2) this.p3;
                    // Builds the fetch for the stored config id and token, moves it onto the
                    // repository's dispatcher and launches it on the runner. onResult, wrapped in
                    // a CallbackAdapter of kind 3, handles the result and onFailure handles
                    // errors. The branch returns Unit before the fetch completes.
                    DataFlow flow = repository.fetch(((ConfigStore) repository.config).configId, token);
                    Object dispatcher = repository.dispatcher;
                    flow.getClass();
                    DispatchedFlow dispatchedFlow = new DispatchedFlow(dispatcher, flow);
                    TaskScope runner = repository.runner;
                    CallbackAdapter callback = new CallbackAdapter(onResult, (byte) 3);
                    ((TaskRunner) runner).launch(dispatchedFlow, callback, onFailure);
                    return Unit.INSTANCE;
                }
            // Kind 5 (loading a Prebid ad for an ad request) moved to CookieSyncer.loadPrebidAd.
            case 6:
                {
                    Object[] objArr = new Object[1];
                    String contentId = (String) this.p0;
                    objArr[0] = contentId;
                    Context context = (Context) this.p1;
                    SponsoredContentType contentType = (SponsoredContentType) this.p2;
                    NativeCustomFormatAd ad = (NativeCustomFormatAd) this.p3;
                    Logger2 logger22 = Log2.logger;
                    logger22.debug("recording ad click on [%s]", objArr);
                    SponsoredTracker.INSTANCE.getClass();
                    // Maps the content type's ordinal to a label: 0 is station, 1 is podcast and 2
                    // is episode. Any other ordinal calls Unreachable.fail and, if that returns,
                    // yields null without logging an event or clicking. For example, a podcast
                    // item with id abc logs sponsored_tap with the formatted abc and podcast.
                    int ordinal = contentType.ordinal();
                    String str3;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Unreachable.fail();
                                return clickResult;
                            }
                            str3 = "episode";
                        } else {
                            str3 = "podcast";
                        }
                    } else {
                        str3 = "station";
                    }
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = "trackSponsoredClick";
                    (objArr2[1] = Arrays.toString(new Object[]{contentId, str3})).getClass();
                    logger22.verbose("[%s] called with: %s", objArr2);
                    ArrayList pendingEvents = AnalyticsTracker.pendingEvents;
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", AnalyticsTracker.formatContentId(contentId));
                    bundle.putString("content_type", AnalyticsTracker.formatContentType(str3));
                    // The analytics event is logged before ad.performClick, so the tap is recorded
                    // even if the click call throws.
                    AnalyticsTracker.logEvent(context, "sponsored_tap", bundle);
                    ad.performClick(contentId);
                    clickResult = Unit.INSTANCE;
                    return clickResult;
                }
            case 7:
                {
                    IdConnectManager manager = (IdConnectManager) this.p0;
                    String token = (String) this.p1;
                    SuccessCallback onSuccess = (SuccessCallback) this.p2;
                    FailureCallback onFailure = (FailureCallback) this.p3;
                    IdServices services = manager.services;
                    // Registers consent success and error handlers on the consent config first,
                    // whichever source the id later comes from.
                    ConsentManager consentManager = (ConsentManager) services.consent;
                    ConfigSource consentConfig = consentManager.config;
                    ConsentSuccessHandler successHandler = new ConsentSuccessHandler(consentManager, (byte) 1);
                    ConsentErrorHandler errorHandler = new ConsentErrorHandler(consentManager, (byte) 1);
                    ((ConfigStore) consentConfig).observe(successHandler, errorHandler);
                    String configId = ((ConfigStore) manager.config).configId;
                    IdConnectSource idConnect = services.idConnect;
                    UtiqDataStore dataStore = manager.dataStore;
                    Cookie connectIdCookie = dataStore.getCookies().getConnectIdCookie();
                    String none = null;
                    DataFlow flow;
                    // The labelled block picks exactly one flow. Each early exit assigns flow and
                    // breaks out, and every path that does not break ends at the
                    // fetch-with-recovery assignment at the bottom.
                    resolve: {
                        if (connectIdCookie != null) {
                            // A cookie with no expiry keeps cookieExpired true, and a cookie whose
                            // expiry is not after now is also expired. In both cases the stored
                            // cookies are cleared and control falls through to a fresh fetch.
                            String expiry = connectIdCookie.e;
                            if (expiry != null) {
                                cookieExpired = !DateTimeUtils.INSTANCE.isAfterNow(expiry);
                            }
                            if (cookieExpired) {
                                dataStore.getCookies().clearCookies();
                            }
                            if (!cookieExpired) {
                                boolean enabled = ((IdConnectRepository) idConnect).enabled;
                                // With a valid cookie and an enabled repository, the cookie's c
                                // timestamp decides the source. Within the last 10 minutes the
                                // stored id graph record is used; older than that, the refresh
                                // service is called. A disabled repository yields an error flow.
                                if (enabled) {
                                    if (enabled) {
                                        if (!DateTimeUtils.INSTANCE.isOlderThan10Minutes(connectIdCookie.c)) {
                                            if (!((IdConnectRepository) idConnect).enabled) {
                                                flow = FlowKt.flowOfError(new UtiqError((byte) 8));
                                                break resolve;
                                            }
                                            IdGraphRecord firstIdGraphRecord = dataStore.getFirstIdGraphRecord();
                                            // A stored record whose c() is false means the data
                                            // counts as missing, so identification data is cleared
                                            // and an error flow is returned. Having no record at
                                            // all is not an error: the lines below then build
                                            // IdConnectData with three null fields.
                                            if (firstIdGraphRecord != null && !firstIdGraphRecord.c()) {
                                                UtiqError notFound = new UtiqError("Id Connect data not found!", -1978L);
                                                dataStore.clearIdentificationData();
                                                flow = FlowKt.flowOfError(notFound);
                                                break resolve;
                                            }
                                            IdGraphRecord firstIdGraphRecord1 = dataStore.getFirstIdGraphRecord();
                                            String first = firstIdGraphRecord1 != null ? firstIdGraphRecord1.e() : null;
                                            IdGraphRecord firstIdGraphRecord2 = dataStore.getFirstIdGraphRecord();
                                            String second = firstIdGraphRecord2 != null ? firstIdGraphRecord2.a() : null;
                                            IdGraphRecord firstIdGraphRecord3 = dataStore.getFirstIdGraphRecord();
                                            String third = firstIdGraphRecord3 != null ? firstIdGraphRecord3.b() : none;
                                            IdConnectData data = new IdConnectData(first, second, third);
                                            // The local data is wrapped as a one-value flow of
                                            // kind 7, so the cached path and the fetched paths
                                            // feed the same launch below.
                                            flow = new SingleValueFlow((byte) 7, data);
                                            break resolve;
                                        }
                                        flow = ((IdRefresher) services.refresh).refresh(configId, token);
                                        break resolve;
                                    }
                                    flow = FlowKt.flowOfError(new UtiqError((byte) 8));
                                    break resolve;
                                }
                            }
                        }
                        // Reached when there is no cookie or it has expired. The fetch is chained
                        // with an IdConnectRecovery that receives the manager, config id and
                        // token.
                        flow = FlowOps.chain(((IdConnectRepository) idConnect).fetch(configId, token), new IdConnectRecovery(manager, configId, token, null, (byte) 11));
                    }
                    // Whichever flow was chosen runs on the manager's dispatcher and is launched
                    // with onSuccess and onFailure, so the caller learns the outcome only through
                    // those callbacks.
                    Object dispatcher = manager.dispatcher;
                    flow.getClass();
                    DispatchedFlow dispatchedFlow = new DispatchedFlow(dispatcher, flow);
                    ((TaskRunner) manager.runner).launch(dispatchedFlow, onSuccess, onFailure);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ForegroundUpdater updater = (ForegroundUpdater) this.p0;
                    UUID id = (UUID) this.p1;
                    ForegroundDetails foregroundDetails = (ForegroundDetails) this.p2;
                    Context context = (Context) this.p3;
                    String workSpecId = id.toString();
                    // The work spec is looked up by the UUID's string form. A missing or finished
                    // spec goes to the else branch, which raises the illegal-state error.
                    WorkSpecRecord workSpec = updater.workSpecDao.getWorkSpec(workSpecId);
                    if (workSpec != null && !workSpec.state.isFinished()) {
                        WorkProcessor processor = updater.processor;
                        // The processor lock covers removing the handle from enqueuedWorkers and
                        // adding it to foregroundWorkers, so threads that take the same lock never
                        // see the worker in both maps or in neither. A handle not found in
                        // enqueuedWorkers skips the move and the start intent.
                        synchronized (processor.lock) {
                            WorkLogger.get().info(WorkProcessor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                            WorkerHandle handle = (WorkerHandle) processor.enqueuedWorkers.remove(workSpecId);
                            if (handle != null) {
                                // The wake lock is created and acquired only when none exists yet;
                                // later moves reuse it.
                                if (processor.wakeLock == null) {
                                    (processor.wakeLock = WakeLocks.create(processor.context)).acquire();
                                }
                                processor.foregroundWorkers.put(workSpecId, handle);
                                Intent intent = ForegroundIntents.startForeground(processor.context, WorkIds.generationalId(handle.workSpec), foregroundDetails);
                                Context appContext = processor.context;
                                // From API 26, a service that must go foreground has to be started
                                // with startForegroundService; older versions use plain
                                // startService.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ServiceStarter.startForegroundService(appContext, intent);
                                } else {
                                    appContext.startService(intent);
                                }
                            }
                        }
                        // After the lock is released, an ACTION_NOTIFY intent carries the
                        // notification id, service type, notification, spec id and generation to
                        // SystemForegroundService. It is sent whenever the spec exists and is
                        // unfinished, even if no handle was moved.
                        WorkGenerationId generationId = WorkIds.generationalId(workSpec);
                        String tag = ForegroundIntents.TAG;
                        Intent intent = new Intent(context, SystemForegroundService.class);
                        intent.setAction("ACTION_NOTIFY");
                        intent.putExtra("KEY_NOTIFICATION_ID", foregroundDetails.notificationId);
                        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundDetails.serviceType);
                        intent.putExtra("KEY_NOTIFICATION", foregroundDetails.notification);
                        intent.putExtra("KEY_WORKSPEC_ID", generationId.workSpecId);
                        intent.putExtra("KEY_GENERATION", generationId.generation);
                        context.startService(intent);
                    } else {
                        WorkErrors.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Returns null in both outcomes, including after the illegal-state call if
                    // that returns.
                    return null;
                }
        }
    }
}
