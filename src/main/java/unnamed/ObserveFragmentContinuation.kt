/*
 * Runs twenty-nine small coroutine bodies behind one suspend-lambda class, and the initiator byte
 * carried by every copy picks the body. A caller invokes an instance with an argument and an outer
 * continuation. create builds a fresh copy holding the receiver, the initiator and either that
 * argument or the stored value, and invokeSuspend runs the chosen body. Most bodies make one
 * suspending call, setting started first so that a resume skips to the follow-up work. Bodies
 * cover list fragments receiving pages, purchases, playback, settings, flow collection, scrolling,
 * dragging and animation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.util.Log
import com.google.firebase.sessions.settings.SessionConfigs
import com.urbanairship.iam.actions.SceneAction
import com.urbanairship.iam.actions.ScheduleAction
import de.calteto.android.appbase.ui.fragment.PodcastBySystemNameFullListFragment
import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment
import de.calteto.android.appbase.ui.fragment.PodcastOfFamiliesFullListFragment
import de.calteto.android.appbase.ui.fragment.StationFavoritesFullListFragment
import de.calteto.android.appbase.ui.fragment.StationRecentsFullListFragment
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment
import de.calteto.android.appbase.ui.fragment.tag.PodcastsByTagFullListFragment
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Station
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration.Companion.seconds

/**
 * Suspend lambda bodies of several screens and services in one class; [initiator] selects the body.
 */
class ObserveFragmentContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

  // false before the first suspension point, true when resumed after it
  @JvmField
  var started = false

  /**
   * Chooses the branch in both create and invokeSuspend. create copies it into the new instance,
   * except that any value without its own branch becomes 29 in the copy.
   */
  @JvmField
  val initiator: Byte

  /**
   * The object a body works on, such as a fragment, a settings component or an action payload.
   * create casts it to the type its branch expects, so a receiver of the wrong type fails with
   * ClassCastException when create runs.
   */
  @JvmField
  val receiver: Any?

  @JvmField
  var value: Any? = null

  /**
   * Used for bodies whose per-run input arrives later. create fills value from its own argument
   * afterwards, or leaves it null for kind 14.
   */
  constructor(receiver: Any?, completion: Continuation<Any?>?, initiator: Byte) : super(2, completion) {
    this.initiator = initiator
    this.receiver = receiver
  }

  /**
   * Used for bodies that pair two fixed objects: value holds the first, such as a controller, flow
   * or task, and receiver holds the second.
   */
  constructor(value: Any?, receiver: Any?, completion: Continuation<Any?>?, initiator: Byte) : super(2, completion) {
    this.initiator = initiator
    this.value = value
    this.receiver = receiver
  }

  /**
   * Returns a fresh instance on each call, so one lambda object can be started many times without
   * runs sharing started or value. For kinds 0-6, 10, 15, 16 and 26-29 the argument becomes the
   * copy's value: a PageData for list fragments, a JSONObject for kind 15 or a CoroutineScope for
   * kinds 10 and 16. For kinds 7-9, 11-13 and 17-24 the argument is ignored and the stored pair is
   * copied. Kind 14 uses neither.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val receiver = this.receiver
    val outer = completion as Continuation<Any?>
    when (initiator.toInt()) {
      0 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastBySystemNameFullListFragment, outer, 0)
        cont.value = value
        return cont
      }
      1 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastShortListFragment, outer, 1)
        cont.value = value
        return cont
      }
      2 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastFavoritesFullListFragment, outer, 2)
        cont.value = value
        return cont
      }
      3 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastFavoritesShortListFragment, outer, 3)
        cont.value = value
        return cont
      }
      4 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastOfFamiliesFullListFragment, outer, 4)
        cont.value = value
        return cont
      }
      5 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastsByTagFullListFragment, outer, 5)
        cont.value = value
        return cont
      }
      6 -> {
        val cont = ObserveFragmentContinuation(receiver as PodcastFamiliesShortListFragment, outer, 6)
        cont.value = value
        return cont
      }
      7 -> return ObserveFragmentContinuation(this.value as PrimeScreenFragment, receiver as SubscriptionOfferModel, outer, 7)
      8 -> return ObserveFragmentContinuation(this.value as FlowRelay, receiver as RelayTarget, outer, 8)
      9 -> return ObserveFragmentContinuation(this.value as ContextInitializer, receiver as Context, outer, 9)
      10 -> {
        val cont = ObserveFragmentContinuation(receiver as PositionTicker, outer, 10)
        cont.value = value
        return cont
      }
      11 -> return ObserveFragmentContinuation(this.value as PlaybackController, receiver as Episode, outer, 11)
      12 -> return ObserveFragmentContinuation(this.value as PlaybackController, receiver as Station, outer, 12)
      13 -> return ObserveFragmentContinuation(this.value as AppConfigRepository, receiver as String, outer, 13)
      14 -> return ObserveFragmentContinuation(receiver as SettingsSync, outer, 14)
      15 -> {
        val cont = ObserveFragmentContinuation(receiver as SettingsFetcher, outer, 15)
        cont.value = value
        return cont
      }
      16 -> {
        val cont = ObserveFragmentContinuation(receiver as StateHost, outer, 16)
        cont.value = value
        return cont
      }
      17 -> return ObserveFragmentContinuation(this.value as SceneAction, receiver as ActionPayload, outer, 17)
      18 -> return ObserveFragmentContinuation(this.value as ScheduleAction, receiver as ActionPayload, outer, 18)
      19 -> return ObserveFragmentContinuation(this.value as ScrollCommand, receiver as ScrollNode, outer, 19)
      20 -> return ObserveFragmentContinuation(this.value as CompletionTask, receiver as Function2<*, *, *>, outer, 20)
      21 -> return ObserveFragmentContinuation(this.value as MediaViewModel, receiver as MediaIdentifier, outer, 21)
      22 -> return ObserveFragmentContinuation(this.value as DragState, receiver as DragBlock, outer, 22)
      23 -> return ObserveFragmentContinuation(this.value as DataFlow, receiver as ForwardTarget, outer, 23)
      24 -> return ObserveFragmentContinuation(this.value as AnimationHolder, receiver as AnimSpec, outer, 24)
      // kind 25 (submit a page of the station full list by system name) moved to StationListLoadCoroutine.
      26 -> {
        val cont = ObserveFragmentContinuation(receiver as StationFamilyShortListFragment, outer, 26)
        cont.value = value
        return cont
      }
      27 -> {
        val cont = ObserveFragmentContinuation(receiver as StationFavoritesFullListFragment, outer, 27)
        cont.value = value
        return cont
      }
      28 -> {
        val cont = ObserveFragmentContinuation(receiver as StationFavoritesShortListFragment, outer, 28)
        cont.value = value
        return cont
      }
      else -> {
        // Any initiator without its own branch lands here. The copy is created with 29, so
        // invokeSuspend runs the recents-list body for it.
        val cont = ObserveFragmentContinuation(receiver as StationRecentsFullListFragment, outer, 29)
        cont.value = value
        return cont
      }
    }
  }

  /**
   * Starts a run by building a copy through create and driving its first step with a successful
   * Unit result. The copy's answer is either the body's final Unit or COROUTINE_SUSPENDED.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val result = (create(p1, p2 as Continuation<*>) as ObserveFragmentContinuation).invokeSuspend(Result.success(Unit))
    // the collection started by body 8 never completes normally
    return if (initiator.toInt() == 8) COROUTINE_SUSPENDED else result
  }

  /**
   * Each branch follows one pattern. On first entry started is false, so the body reads its
   * inputs, sets started and makes its suspending call, returning COROUTINE_SUSPENDED if that call
   * does. The later resume enters the started branch, where getOrThrow rethrows a failed result
   * before any follow-up code runs. If the call finishes without suspending, control falls
   * straight through to the same follow-up code.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val receiver = this.receiver
    when (initiator.toInt()) {
      0 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe getPodcastFullList -> [%s]", items)
          val fragment: FullListFragment = receiver as PodcastBySystemNameFullListFragment
          // Nothing after the hand-off reads the page, so clearing value keeps the suspended
          // instance from holding it.
          value = null
          started = true
          // started is set before the call, so a resume of this instance takes the first branch
          // instead of submitting the same page again.
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      1 -> {
        val fragment: ShortListFragment = receiver as PodcastShortListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          // Logs the fragment's systemName rather than the page contents.
          Logger.tree.debug("onChanged getShortPodcastsList for systemName [%s]", fragment.systemName())
          value = null
          started = true
          if (fragment.submitListItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      2 -> {
        val fragment: FullListFragment = receiver as PodcastFavoritesFullListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe podcastFavorites -> [%s]", items)
          value = null
          started = true
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Runs after the page has been fully submitted, on both paths, whether submitItems
        // suspended or returned at once.
        fragment.hideVeil()
        return Unit
      }
      3 -> {
        val fragment = receiver as PodcastFavoritesShortListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe getPodcastFavorites -> [%s]", items)
          value = null
          started = true
          if (fragment.submitListItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Only when the adapter holds exactly one item is position 0 redrawn; with zero or two or
        // more items nothing is notified. Example: a submit leaving a single favourite triggers
        // notifyItemChanged(0).
        if ((fragment.listAdapter() as PodcastFavoritesAdapter).itemCount == 1) {
          (fragment.listAdapter() as PodcastFavoritesAdapter).notifyItemChanged(0)
        }
        return Unit
      }
      4 -> {
        val fragment = receiver as PodcastOfFamiliesFullListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          // Logs the fragment's playableId and families instead of the page.
          Logger.tree.debug("observe getPodcastsOfFamiliesFullList of {%s} with %s", fragment.playableId, fragment.families)
          value = null
          started = true
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      5 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe getPodcastsByTag -> [%s]", items)
          val fragment: FullListFragment = receiver as PodcastsByTagFullListFragment
          value = null
          started = true
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      6 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe getShortPodcastsOfFamiliesList -> [%s]", items)
          val fragment: ShortListFragment = receiver as PodcastFamiliesShortListFragment
          value = null
          started = true
          if (fragment.submitListItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      7 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          // activity!! throws NullPointerException if the fragment has no activity when the body
          // starts.
          val act = (value as PrimeScreenFragment).activity!!
          val offer = receiver as SubscriptionOfferModel
          started = true
          // The offer and activity go to doPurchaseOffer, and the body ends with Unit once that
          // call completes.
          if (FavoritesViewModel.doPurchaseOffer(act, offer, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      8 -> {
        if (started) {
          result.getOrThrow()
          // A failed result was rethrown just above. A successful resume reaches this throw
          // because the code after collect has no normal result.
          throw KotlinNothingValueException()
        }
        result.getOrThrow()
        val relay = value as FlowRelay
        val source = relay.source as EventFlow
        // Each item the source emits is handed to this collector together with the relay and the
        // target.
        val collector = CollectorLambda(relay, receiver as RelayTarget, 23)
        started = true
        // The value collect returns is not checked; this branch reports suspension whatever it is.
        source.collect(collector, this)
        return COROUTINE_SUSPENDED
      }
      9 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val initializer = value as ContextInitializer
          val context = receiver as Context
          started = true
          // The body ends when initialize finishes for the given context.
          if (initializer.initialize(context, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      10 -> {
        // On first entry the scope comes from create. On every resume this branch restarts here
        // and reads it back from value.
        val scope = value as CoroutineScope
        result.getOrThrow()
        // Loops until the scope is no longer active. Each pass advances position by one second
        // times speed, posts a PositionEvent with the new position and waits one second. Example:
        // position 10 s and speed 1.5 give 11.5 s; speed 0 leaves position unchanged but still
        // posts an event.
        while (true) {
          if (!ScopeCalls.isActive(scope)) {
            return Unit
          }
          val ticker = receiver as PositionTicker
          // Written before each delay so the resume at the top of this branch finds the scope in
          // value.
          value = scope
          started = true
          val interval = 1.seconds
          ticker.position = ticker.position + interval * ticker.speed
          ticker.events.post(PositionEvent(ticker.position, 14))
          if (DelayCalls.delayFor(interval, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
      }
      11 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          // Runs the playback task for the episode on Dispatching.dispatcher; the body ends when
          // that task returns.
          val dispatcher = Dispatching.dispatcher
          val task = PlaybackTaskLambda(value as PlaybackController, receiver as Episode, null, 4)
          started = true
          if (BuilderCalls.runWithContext(dispatcher, task, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      12 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val dispatcher = Dispatching.dispatcher
          // Same as kind 11, but the task is built for a Station.
          val task = PlaybackTaskLambda(value as PlaybackController, receiver as Station, null, 6)
          started = true
          if (BuilderCalls.runWithContext(dispatcher, task, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      13 -> {
        val repository = value as AppConfigRepository
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          // Observes the "app_config" key together with the key named by receiver. The collector
          // is bound to the repository, and the body ends only when the flow completes.
          val flow = repository.store.observeKeys(Lists.of(arrayOf("app_config", receiver as String)))
          val collector = ConfigCollector(repository, 1)
          started = true
          if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      14 -> {
        val sync = receiver as SettingsSync
        // The holder is kept in value across the suspension, so a resume reads the same object
        // back instead of creating a new one.
        val flag: BooleanHolder
        if (started) {
          flag = value as BooleanHolder
          result.getOrThrow()
        } else {
          result.getOrThrow()
          flag = BooleanHolder()
          val store = sync.settingsStore
          val block = SettingsUpdateLambda(sync, flag, null, 1)
          value = flag
          started = true
          // The update block gets both sync and flag, so it can set flag while the store update
          // runs.
          if (store.update(2, block, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // A separate sync is launched in sync.scope only if flag.value is true after the update
        // returns. This body does not wait for that launch.
        if (flag.value) {
          BuilderCalls.launch(sync.scope, null, null, SyncLambda(sync, null, 21), 3)
        }
        return Unit
      }
      15 -> {
        val fetcher = receiver as SettingsFetcher
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val json = value as JSONObject
          Log.d("FirebaseSessions", "Fetched settings: $json")
          var sessionsEnabled: Boolean? = null
          var samplingRate: Double? = null
          var sessionTimeoutSeconds: Int? = null
          var cacheDuration: Int? = null
          // Without an app_quality object, all four values stay null and only the default duration
          // and timestamp are filled in.
          if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            // A JSONException from any read keeps the values read before it and leaves the rest
            // null. The configs are still written below.
            try {
              sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean? else null
              samplingRate = if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double? else null
              sessionTimeoutSeconds =
                if (appQuality.has("session_timeout_seconds")) appQuality.get("session_timeout_seconds") as Int? else null
              if (appQuality.has("cache_duration")) {
                cacheDuration = appQuality.get("cache_duration") as Int?
              }
            } catch (e: JSONException) {
              Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
          }
          val cache = fetcher.settingsCache
          // Example: with no cache_duration the default SettingsFetcher.DEFAULT_CACHE_DURATION is
          // used; a fetched 3600 is used as is.
          val duration = cacheDuration ?: SettingsFetcher.DEFAULT_CACHE_DURATION
          // Marks the configs with the current time in milliseconds from TimeSnapshot.
          val updatedAt = TimeSnapshot.now().millis
          val configs = SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, updatedAt)
          started = true
          // The body ends when settingsCache has finished taking the new SessionConfigs.
          if (cache.updateConfigs(configs, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      16 -> {
        if (started) {
          result.getOrThrow()
          // Reached only after the collection ends: a failure is rethrown, otherwise the body
          // returns Unit.
          return Unit
        }
        result.getOrThrow()
        val scope = value as CoroutineScope
        val host = receiver as StateHost
        val flow = host.stateHolder.flow
        // The collector receives the host and the scope that create supplied as value.
        val collector = CollectorLambda(host, scope, 24)
        started = true
        // As in kind 8, the result of collect is ignored and the branch reports suspension.
        flow.collect(collector, this)
        return COROUTINE_SUSPENDED
      }
      17 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val action = (value as SceneAction).a
          val payload = receiver as ActionPayload
          started = true
          // Calls the action's function with the payload and this continuation; the body ends when
          // it does.
          if (action.invoke(payload, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      18 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val action = (value as ScheduleAction).a
          val payload = receiver as ActionPayload
          started = true
          // Same call as kind 17, with the action taken from a ScheduleAction.
          if (action.invoke(payload, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      19 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val command = value as ScrollCommand
          // The sign is -1.0 when the command is reversed and 1.0 otherwise. It is passed with
          // amount to OffsetMath.times, and the result is the offset handed to scrollBy.
          val sign = if (command.reversed) -1.0f else 1.0f
          val logic = (receiver as ScrollNode).scrollLogic
          val delta = OffsetMath.times(sign, command.amount)
          started = true
          if (logic.scrollBy(delta, false, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      20 -> {
        // The task is read before the branch so both the first entry and the resume can report to
        // it.
        val task = value as CompletionTask
        if (started) {
          try {
            // A failure rethrown on resume goes to onFailure(false, e) and skips onSuccess.
            result.getOrThrow()
          } catch (e: Throwable) {
            task.onFailure(false, e)
            return Unit
          }
        } else {
          // A failed result on first entry is outside the try, so it propagates from invokeSuspend
          // instead of reaching onFailure.
          result.getOrThrow()
          // The try covers building the block and starting runInScope, so an exception thrown
          // before any suspension is also reported.
          try {
            val block = ScopedBlockLambda(task, receiver as Function2<*, *, *>, null, 1)
            started = true
            if (ScopeCalls.runInScope(block, this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          } catch (e: Throwable) {
            task.onFailure(false, e)
            return Unit
          }
        }
        // An exception thrown by onSuccess itself is passed to onFailure, so one run can call
        // onSuccess and then onFailure.
        try {
          task.onSuccess(null)
        } catch (e: Throwable) {
          task.onFailure(false, e)
        }
        return Unit
      }
      21 -> {
        val viewModel = value as MediaViewModel
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          // Observes the repository for the receiver identifier and collects with an action bound
          // to the view model. The body ends only when that collection ends.
          val flow = viewModel.repository.observe(receiver as MediaIdentifier)
          val action = MediaCollectLambda(viewModel, null)
          started = true
          if (FlowCalls.collectWith(flow, action, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      22 -> {
        val drag = value as DragState
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          // isDragging stays true while the block runs under the drag mutex with user-input
          // priority.
          drag.isDragging.value = true
          val mutex = drag.mutex
          val dragScope = drag.dragScope
          val block = receiver as DragBlock
          started = true
          if (ScopeCalls.runInScope(MutateLambda(InputPriority.UserInput, mutex, block, dragScope, null), this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Reset only after the block completes normally; a failure rethrown on resume leaves
        // isDragging as it was.
        drag.isDragging.value = false
        return Unit
      }
      23 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val flow = value as DataFlow
          // Each item of the flow is forwarded to the receiver; the body ends when the flow
          // completes.
          val collector = ForwardingCollector(receiver as ForwardTarget, 1)
          started = true
          if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      24 -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val animator = (value as AnimationHolder).animator as FloatAnimator
          val target = 0.0f
          val spec = receiver as AnimSpec
          started = true
          // Animates the holder's animator toward 0 with the given spec. The body ends when
          // animateTo returns.
          if (FloatAnimator.animateTo(animator, target, spec, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      // kind 25 (submit a page of the station full list by system name) moved to StationListLoadCoroutine.
      26 -> {
        val fragment = receiver as StationFamilyShortListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          // Logs the fragment's stationId rather than the page.
          Logger.tree.debug("observe getShortStationFamilyList for stationId = %s", fragment.stationId)
          value = null
          started = true
          if (fragment.submitListItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      27 -> {
        val fragment: FullListFragment = receiver as StationFavoritesFullListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          value = null
          started = true
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // As with the podcast favourites list, the veil is hidden only after the submit has
        // completed.
        fragment.hideVeil()
        return Unit
      }
      28 -> {
        val fragment = receiver as StationFavoritesShortListFragment
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          Logger.tree.debug("observe getStationFavorites -> [%s]", items)
          value = null
          started = true
          if (fragment.submitListItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Same single-item redraw as kind 3: the one remaining favourite at position 0 is
        // refreshed.
        if ((fragment.listAdapter() as StationFavoritesAdapter).itemCount == 1) {
          (fragment.listAdapter() as StationFavoritesAdapter).notifyItemChanged(0)
        }
        return Unit
      }
      else -> {
        if (started) {
          result.getOrThrow()
        } else {
          result.getOrThrow()
          val items = value as PageData
          val fragment: FullListFragment = receiver as StationRecentsFullListFragment
          value = null
          started = true
          // The recents list is submitted without a log line; the body ends once submitItems
          // completes.
          if (fragment.submitItems(items, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
    }
  }
}
