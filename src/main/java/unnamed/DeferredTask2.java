/*
 * Wraps one of many small deferred actions as a Runnable, picked by the byte `type` and fed by the
 * two untyped slots `first` and `second`. Callers build it with one of the constructors, then hand
 * it to a handler, executor or thread. On that thread, `run()` switches on `type`, casts both
 * slots to the types that branch expects and does the work. The branches cover billing future
 * completion, popup display, attribution and adid delivery, reflective activity stopping, item
 * move animations, work scheduling, queue draining, coroutine resumption and connection error
 * resolution. `toString()` adds the completer only for type 0.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeeplinkResolvedListener;
import com.adjust.sdk.PackageHandler;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.SdkClickResponseData;
import com.adjust.sdk.SessionResponseData;
import com.adjust.sdk.TrackingState;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public final class DeferredTask2 implements java.lang.Runnable {

	/**
	 * Chooses the branch in `run()`: values 0 to 28 have their own cases, and any other value
	 * reaches the default config-registration branch.
	 */
	public final byte type;
	public final java.lang.Object first;
	/**
	 * Not final because case 17 replaces it with the next polled runnable, so a re-dispatched
	 * `this` resumes from that task instead of rerunning the first one.
	 */
	public java.lang.Object second;

	/**
	 * Fixes the type at 25 and throws NullPointerException on a null helper. The result is stored
	 * as given, but case 25 reads it once the helper is started.
	 */
	public DeferredTask2(final LifecycleHelper first, final ResolutionResult second) {
		type = 25;
		this.first = Objects.requireNonNull(first);
		this.second = second;
	}

	/**
	 * Takes `second` before `first` and the type last; mixing this order up with the other general
	 * constructor silently swaps the slots.
	 */
	public DeferredTask2(final java.lang.Object second, final java.lang.Object first, final byte type) {
		this.type = type;
		this.second = second;
		this.first = first;
	}

	/**
	 * The boolean is never read; it only gives this constructor a signature distinct from the one
	 * above.
	 */
	public DeferredTask2(final byte type, final java.lang.Object first, final java.lang.Object second, boolean dummy) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		// A type code paired with slots of the wrong classes fails with ClassCastException at the
		// first cast in its branch.
		switch (type) {
			case 0: {
				TaskCompleter completer = (TaskCompleter) first;
				ListenableFuture future = (ListenableFuture) second;
				// A failed future with a non-null failure is reported at once, without calling
				// `get()`.
				if (future instanceof FailedFuture) {
					java.lang.Throwable failure = ((FailedFuture) future).getFailure();
					if (failure != null) {
						completer.onFailure(failure);
						return;
					}
				}
				Integer responseCode;
				try {
					// `get()` must not block here, so an unfinished future throws
					// IllegalStateException, which the outer catch routes to `onFailure`.
					if (!future.isDone()) {
						throw new java.lang.IllegalStateException(OnboardingLayout.format("Future was expected to be done: %s", future));
					}
					boolean interrupted = false;
					try {
						// Retries `get()` after each interruption, and the finally block then
						// restores the thread's interrupt flag so callers still see it.
						while (true) {
							try {
								responseCode = (Integer) future.get();
								break;
							} catch (java.lang.InterruptedException e) {
								interrupted = true;
							}
						}
					} finally {
						if (interrupted) {
							java.lang.Thread.currentThread().interrupt();
						}
					}
				} catch (ExecutionException failure) {
					// Unwraps ExecutionException so `onFailure` receives the future's own
					// exception rather than the wrapper.
					completer.onFailure(failure.getCause());
					return;
				} catch (java.lang.Throwable th) {
					completer.onFailure(th);
					return;
				}

				BillingFlow flow = (BillingFlow) completer.flow;
				// A positive code overrides normal handling. For example, a future yielding 3
				// builds a BillingResult with code 3, reports it and passes it to the result
				// consumer, while 0 or a negative value runs the fallback instead.
				if (responseCode > 0) {
					BillingResult result = BillingResultFactory.create(responseCode, "Billing override value was set by a license tester.");
					flow.report(93, completer.requestType, result);
					((ResultCallback) completer.resultConsumer).accept(result);
				} else {
					((java.lang.Runnable) completer.fallback).run();
				}
				return;
			}
			case 1: {
				androidx.appcompat.widget.b helper = (androidx.appcompat.widget.b) first;
				MenuPopupHelper popup = (MenuPopupHelper) second;

				ItemHolder item = helper.c;
				if (item != null) {
					ItemListener listener = item.listener;
					if (listener != null) {
						listener.onChanged(item);
					}
				}

				// The popup is only shown while the anchor is attached to a window (non-null
				// window token). `f0` is cleared whether or not anything was shown.
				View anchor = (View) helper.R;
				if (anchor != null && anchor.getWindowToken() != null) {
					if (popup.tryShow()) {
						helper.d0 = popup;
					} else if (popup.anchorView != null) {
						// Second attempt when `tryShow()` fails; without an `anchorView` the popup
						// stays hidden and `d0` keeps its old value.
						popup.showPopup(0, 0, false, false);
						helper.d0 = popup;
					}
				}
				helper.f0 = null;
				return;
			}
			case 2:
				ActivityHandler.j0((ActivityHandler) first, (AttributionResponseData) second);
				return;
			case 3:
				ActivityHandler.q0((ActivityHandler) first, (ResponseData) second);
				return;
			case 4:
				((OnAttributionReadListener) second).onAttributionRead(ActivityHandler.c0((ActivityHandler) first));
				return;
			case 5: {
				// Every non-null listener gets the same attribution from `first`, and null entries
				// are skipped.
				ArrayList attributionReadListeners = (ArrayList) second;
				java.util.Iterator it = attributionReadListeners.iterator();
				OnAttributionReadListener cb;
				while (it.hasNext()) {
					Object next = it.next();
					cb = ((OnAttributionReadListener) next);
					if (cb != null) {
						cb.onAttributionRead((AdjustAttribution) first);
					}
				}
				return;
			}
			case 6: {
				ArrayList adidReadListeners = (ArrayList) second;
				java.util.Iterator it2 = adidReadListeners.iterator();
				while (it2.hasNext()) {
					Object next = it2.next();
					AdjustTimeoutCallback cb = ((AdjustTimeoutCallback) next);
					if (cb != null) {
						// The timeout timer is cancelled before delivery, so the timeout cannot
						// fire for a callback that already got its adid.
						TimerOnce timer;
						timer = cb.getTimeoutTimer();
						if (timer != null) {
							timer.cancel();
						}
						OnAdidReadListener onAdidReadListener = cb.getOnAdidReadListener();
						if (onAdidReadListener != null) {
							onAdidReadListener.onAdidRead((String) first);
						}
						// Clearing the listener means a later pass over the same callback delivers
						// nothing again.
						cb.setOnAdidReadListener(null);
					}
				}
				return;
			}
			case 7:
				((OnDeeplinkResolvedListener) second).onDeeplinkResolved(((SdkClickResponseData) first).resolvedDeeplink);
				return;
			case 8:
				((OnDeeplinkResolvedListener) second).onDeeplinkResolved((String) first);
				return;
			case 9:
				ActivityHandler.l0((ActivityHandler) first, (EventResponseData) second);
				return;
			case 10: {
				Object original = first;
				Object delegate = second;
				try {
					// Uses the cached overload that takes a reason string when it exists,
					// otherwise the two-argument legacy method.
					Method m = StopMethodCache.stopWithReason;
					if (m != null)
						m.invoke(delegate, original, false, "AppCompat recreation");
					else StopMethodCache.stopLegacy.invoke(delegate, original, false);
				} catch (java.lang.RuntimeException e) {
					// Only an exception of exactly class RuntimeException whose message starts
					// with "Unable to stop" is rethrown. Subclasses and other messages are
					// swallowed, and other throwables are just logged.
					if (e.getClass() == java.lang.RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
						throw e;
					}
				} catch (java.lang.Throwable e) {
					android.util.Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
				}
				return;
			}
			case 11:
				((OnAttributionReadListener) ((AttributionWrapper) first).listener)
						.onAttributionRead((AdjustAttribution) second);
				return;
			case 12: {
				AttributionHandler attributionHandler = (AttributionHandler) first;
				IActivityHandler activityHandler = com.adjust.sdk.AttributionHandler.a(attributionHandler).get();
				// When the reference yields no activity handler, the session response is dropped.
				if (activityHandler == null) {
					return;
				}
				com.adjust.sdk.AttributionHandler.e(
						attributionHandler,
						activityHandler,
						(SessionResponseData) second);
				return;
			}
			case 13: {
				AttributionHandler attributionHandler = ((AttributionHandler) first);
				IActivityHandler pkgHandler = com.adjust.sdk.AttributionHandler.a(attributionHandler).get();
				if (pkgHandler == null) {
					return;
				} else {
					ResponseData responseData = (ResponseData) second;
					// An opted-out tracking state takes precedence: the response is not processed
					// as attribution even if it is an AttributionResponseData.
					if (responseData.trackingState == TrackingState.OPTED_OUT) {
						pkgHandler.gotOptOutResponse();
						return;
					} else if (responseData instanceof AttributionResponseData) {
						com.adjust.sdk.AttributionHandler.c(attributionHandler, pkgHandler, (AttributionResponseData) responseData);
						return;
					} else return;
				}
			}
			case 14: {
				AnimationAdapter dispatcher = (AnimationAdapter) first;
				ArrayList group = (ArrayList) second;

				for (ItemChangeInfo change : (ArrayList<ItemChangeInfo>) group) {
					androidx.recyclerview.widget.i holder = change.holder;
					int fromX, fromY, toX, toY;
					fromX = change.fromX;
					fromY = change.fromY;
					toX = change.toX;
					toY = change.toY;
					// Deltas are only used to choose axes and are passed to the listener. For
					// example, fromX 10 and toX 40 give deltaX 30, so translationX animates back
					// to 0, while an axis with a zero delta is not touched.
					int deltaX = toX - fromX;
					int deltaY = toY - fromY;
					View view = holder.a;
					if (deltaX != 0) {
						view.animate().translationX(0);
					}
					if (deltaY != 0) {
						view.animate().translationY(0);
					}
					ViewPropertyAnimator animation = view.animate();
					// The holder is recorded in `moveAnimations` before the animation starts, so
					// the running set already contains it when the listener fires.
					dispatcher.moveAnimations.add(holder);

					animation.setDuration(dispatcher.moveDuration).setListener(new MoveAnimationListener(dispatcher, holder, deltaX, view, deltaY, animation)).start();
				}
				// The batch is emptied and removed from `movesList` so the same moves are not run
				// again.
				group.clear();
				dispatcher.movesList.remove(group);
				return;
			}
			case 15: {
				final WorkSpec workSpec = (WorkSpec) second;
				Logger4
						.get()
						.debug(WorkScheduler.TAG, "Scheduling work " + workSpec.id);
				((WorkScheduler) first).scheduler.schedule(workSpec);
				return;
			}
			case 16: {
				ConfigHolder configHolder = ConfigHolder.getInstance();
				// Checked before any state changes, because the draw listener below must be
				// removed on the main thread.
				ThreadUtils.checkMainThread();
				configHolder.finished.set(true);
				((DrawListenerHolder) first).state.done = true;
				// The listener registered on this view's tree observer is detached, and the
				// pending callbacks are dropped after `done` is set.
				View view = ((DrawListenerHolder) first).view;
				view.getViewTreeObserver().removeOnDrawListener((DrawListenerHolder) second);
				((DrawListenerHolder) first).state.callbacks.clear();
				return;
			}
			case 17: {
				try {
					int iterations = 0;
					while (true) {
						try {
							((java.lang.Runnable) second).run();
						} catch (java.lang.Throwable t) {
							// Each task's throwable goes to the handler, so one failing task does
							// not stop the drain loop.
							ChunkedQueryHelper.handleException(EmptyContext.INSTANCE, t);
						}
						Runnable nextRunnable;
						nextRunnable = ((TaskQueue) first).pollNext();
						if (nextRunnable == null) {
							return;
						}
						// Stored in the field so that, if the worker is handed back after the 16th
						// task, the dispatched `this` starts with the 17th task.
						second = nextRunnable;
						// after 16 tasks, hand this worker back to the dispatcher if it wants to run other work
						if (++iterations >= 16 && (SerialExecutor.isDispatchNeeded(((TaskQueue) first).dispatcher, (TaskQueue) first))) {
							SerialExecutor.dispatch(((TaskQueue) first).dispatcher, (TaskQueue) first, this);
							return;
						}
					}
				} catch (java.lang.Throwable e) {
					// Anything escaping the loop, such as an error from `pollNext` or `dispatch`,
					// decrements the running-worker count under the queue lock before it is
					// rethrown.
					final TaskQueue queue = (TaskQueue) first;
					synchronized (queue.lock) {
						TaskQueue.RUNNING_WORKERS.decrementAndGet(queue);
					}
					throw e;
				}
			}
			case 18:
				PackageHandler.c((PackageHandler) first, (ActivityPackage) second);
				return;
			case 19:
				((Consumer2) second).accept(first);
				return;
			case 20: {
				SdkClickHandler handler = ((SdkClickHandler) first);
				SdkClickHandler.f(handler, (ActivityPackage) second);
				SdkClickHandler.d(handler);
				return;
			}
			case 21:
				SingleThreadCachedScheduler.d(
						((SingleThreadCachedScheduler) first),
						((java.lang.Runnable) second));

				// Drains the list returned by `b` in FIFO order. Index 0 is taken and removed
				// while holding the list's monitor, and then passed to `d` outside the lock so
				// other threads can enqueue meanwhile.
				while (true) {
					java.lang.Runnable runnable = null;

					synchronized (SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) first)) {

						// If `a` reports true, the loop stops and leaves remaining entries in the
						// list; an empty list calls `c` before returning.
						if (SingleThreadCachedScheduler.a((SingleThreadCachedScheduler) first)) {
							return;
						}
						if (SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) first).isEmpty()) {
							SingleThreadCachedScheduler.c((SingleThreadCachedScheduler) first);
							return;
						}

						runnable = (java.lang.Runnable) SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) first).get(0);

						SingleThreadCachedScheduler.b((SingleThreadCachedScheduler) first).remove(0);

					}

					SingleThreadCachedScheduler.d((SingleThreadCachedScheduler) first, runnable);
				}
			case 22: {
				final Result value = (Result) second;
				// A failed state cancels the continuation instead of resuming it with an
				// exception.
				if (value.state instanceof Failure2) {
					((CancellableContinuation) first).cancel(null);
				} else {
					try {
						final Object r = FutureUtils.getUninterruptibly(value);
						((CancellableContinuation) first).resumeWith(r);
					} catch (final ExecutionException e3) {
						// The future's own exception is wrapped in FailureResult2, so the
						// continuation resumes with a failure value instead of a thrown exception.
						Throwable res = e3.getCause();
						((CancellableContinuation) first).resumeWith(new FailureResult2(res));
					}
				}
				break;
			}
			case 23:
				((StateHandler) second).handle((Request) first);
				break;
			case 24: {
				ConnectionResult connectionResult = (ConnectionResult) second;
				ConnectionHolder holder = ((ConnectionHolder) first);
				ApiManager manager = (ApiManager) holder.manager;
				ApiClient client = (ApiClient) holder.client;
				// A key with no registered TaskSource ends the branch without reporting anything.
				TaskSource ts = (TaskSource) manager.clients.get((ApiKey) holder.apiKey);
				if (ts == null) {
					return;
				}
				if (connectionResult.isSuccess()) {
					holder.serviceRequested = true;
					// Clients that need no sign-in fetch the remote service directly with
					// connectionless scopes. A SecurityException disconnects the client and
					// reports ConnectionResult(10) to the task source.
					if (!client.requiresSignIn()) {
						try {
							client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
						} catch (final java.lang.SecurityException e) {
							android.util.Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
							client.disconnect("Failed to get service from broker.");
							ts.onConnectionFailed(new ConnectionResult(10), null);
						}
					} else {
						// Requests the service with the stored callbacks and scopes; with null
						// callbacks nothing is requested.
						if (holder.serviceRequested) {
							ClientCallbacks cb = (ClientCallbacks) holder.callbacks;
							if (cb != null) {
								client.getRemoteService(cb, (Set) holder.scopes);
							}
						}
						return;
					}
					return;
				}
				ts.onConnectionFailed(connectionResult, null);
				break;
			}
			case 25: {
				LifecycleHelper lifecycleHelper = (LifecycleHelper) first;
				ResolutionResult result1 = (ResolutionResult) second;
				// Nothing happens while the helper is not started, including when the result's
				// connection is never read.
				if (lifecycleHelper.started) {
					ConnectionResult connectionResult = result1.connectionResult;
					final int errorCode = connectionResult.getErrorCode();
					ApiAvailabilityHelper apiAvailabilityHelper = lifecycleHelper.availability;
					// The listed codes get user-facing handling; every other code is logged and
					// passed to `onFailed`.
					switch (errorCode) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 9:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
							// Without a resolution there are three outcomes: an error intent gives
							// a dialog plus a notification, code 18 gives an indeterminate
							// progress dialog, and anything else goes to `onFailed`.
							if (!connectionResult.hasResolution()) {
								Activity activity = lifecycleHelper.getActivity();
								Intent intent = apiAvailabilityHelper.getErrorResolutionIntent(connectionResult.getErrorCode(), activity, null);
								if (intent != null) {
									apiAvailabilityHelper.showErrorDialog(lifecycleHelper.getActivity(), lifecycleHelper.launcher, connectionResult.getErrorCode(), lifecycleHelper);
									apiAvailabilityHelper.notifyError(lifecycleHelper.getActivity().getApplicationContext(), connectionResult, true);
								} else if (connectionResult.getErrorCode() == 18) {
									Activity activity2 = lifecycleHelper.getActivity();
									ProgressBar progressBar = new ProgressBar(activity2, null, android.R.attr.progressBarStyleLarge);
									progressBar.setIndeterminate(true);
									progressBar.setVisibility(0);
									AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
									builder.setView(progressBar);
									builder.setMessage(ErrorStrings.getErrorMessage(activity2, 18));
									builder.setPositiveButton("", null);
									AlertDialog create = builder.create();
									ApiAvailabilityHelper.showDialog(activity2, create, "GooglePlayServicesUpdatingDialog", lifecycleHelper);
									Context applicationContext2 = lifecycleHelper.getActivity().getApplicationContext();
									Callback2 callback = new Callback2((byte) 17, this, create, false);
									// Listens for package-added broadcasts with the "package"
									// scheme. The registering context is kept on the registration
									// so unregistration uses the same context.
									IntentFilter intentFilter1 = new IntentFilter("android.intent.action.PACKAGE_ADDED");
									intentFilter1.addDataScheme("package");
									ReceiverRegistration receiverRegistration2 = new ReceiverRegistration(callback);
									IconsKt.registerReceiver(applicationContext2, receiverRegistration2, intentFilter1, null);
									receiverRegistration2.context = applicationContext2;
									// When the check fails, the pending result is cleared, message
									// 3 is posted to the manager's handler, and the dialog is
									// dismissed. The receiver is then unregistered under its lock,
									// with its context nulled so a second unregistration finds
									// nothing to do.
									if (!PackageUtils.checkInstalled(applicationContext2)) {
										lifecycleHelper = ((LifecycleHelper) first);
										lifecycleHelper.pendingResult.set(null);
										Handler handler = lifecycleHelper.apiManager.handler;
										handler.sendMessage(handler.obtainMessage(3));
										if (create.isShowing()) {
											create.dismiss();
										}
										synchronized (receiverRegistration2) {
											Context contextToRegister;
											contextToRegister = receiverRegistration2.context;

											if (contextToRegister != null) {
												contextToRegister.unregisterReceiver(receiverRegistration2);
											}

											receiverRegistration2.context = null;
										}
									}
									apiAvailabilityHelper.notifyError(lifecycleHelper.getActivity().getApplicationContext(), connectionResult, true);
								} else {
									lifecycleHelper.onFailed(connectionResult, result1.clientId);
									break;
								}
							} else {
								// With a resolution, the pending intent and failing client id are
								// wrapped in an intent for GoogleApiActivity and started for a
								// result with request code 1.
								Activity activity = lifecycleHelper.getActivity();
								PendingIntent resolution = connectionResult.getResolution();
								ActivityLauncher launcher = lifecycleHelper.launcher;
								Preconditions2.checkNotNull(resolution);
								int clientId = result1.clientId;
								int origin = com.google.android.gms.common.api.GoogleApiActivity.b;
								Intent intent = new Intent(activity, GoogleApiActivity.class);
								intent.putExtra("pending_intent", resolution);
								intent.putExtra("failing_client_id", clientId);
								intent.putExtra("notify_manager", false);
								launcher.startActivityForResult(intent, 1);
							}
							break;
						default:
							Log.w("BaseLifecycleHelper", "Not showing dialog since ConnectionResult is not user-facing: ".concat(String.valueOf(connectionResult)));
							lifecycleHelper.onFailed(connectionResult, result1.clientId);
					}
				}
				break;
			}
			case 26:
				((SessionManager2) ((SessionHolder) second).manager).sessions.remove((String) first);
				break;
			case 27: {
				ElementQueueHolder holder1 = (ElementQueueHolder) second;
				// Only element 0 of the array is used. A null element adds nothing, and otherwise
				// the item is pushed to the front of the queue, not the back.
				Element element = ((Element[]) first)[0];
				if (element != null) {
					final ElementQueue elementQueue = holder1.queue;
					final QueueItem queueItem = LocaleUtils.toQueueItem(element);
					synchronized (elementQueue) {
						elementQueue.items.addFirst(queueItem);
					}
				}
				break;
			}
			case 28: {
				ViewIdRegistry registry = (ViewIdRegistry) second;
				Payload payload = (Payload) first;
				String tag = Constants.TAG;
				((SurfaceRenderer) ((SurfaceCallbackAdapter) registry.callback).renderer)
						.frameQueue.post(payload);
				break;
			}
			default: {
				ConfigRequest configRequest = (ConfigRequest) second;
				OnboardingDialog onboardingDialog = (OnboardingDialog) first;
				// The first call for a context, section and entry only registers it; a later call
				// for the same triple executes a Task2 of type 4 instead.
				if (!ComponentRegistry.INSTANCE.reporter.isRegistered(configRequest.context, configRequest.section, configRequest.entry)) {
					ComponentRegistry.INSTANCE.reporter.register(configRequest.context, configRequest.section, configRequest.entry);
				} else {
					onboardingDialog.execute(new Task2(configRequest, (byte) 4));
				}
				break;
			}
		}
	}

	@Override
	public java.lang.String toString() {
		switch (type) {
			case 0:
				// For type 0, builds a ToStringBuilder named after this class and appends one new
				// holder to the end of its chain. The holder's value is the completer, so it
				// appears in the output.
				ToStringBuilder stringBuilder = new ToStringBuilder(
						DeferredTask2.class.getSimpleName(),
						(byte) 29);
				TaskCompleter helper = (TaskCompleter) first;
				Callback2 newHolder = new Callback2((byte) 25, false);
				((Callback2) stringBuilder.tail).next = newHolder;
				stringBuilder.tail = newHolder;
				newHolder.value = helper;
				return stringBuilder.toString();
			default:
				return super.toString();
		}
	}
}
