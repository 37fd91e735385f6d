package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Station
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// One collector type for several flows; `kind` selects the behaviour, the other fields hold its state.
class FavoriteSyncFlow(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte
) : FlowCollector<Any?> {

// emits into the downstream collector within the given context
constructor(
    downstream: FlowCollector<*>,
    context: CoroutineContext
) : this(
    context,
    ThreadContextUtil.threadContextElements(context),
    EmitLambda(downstream, null, 13.toByte()),
    12.toByte())

/**
 * The secondary constructor always builds kind 12, with the context, its thread context elements
 * and an EmitLambda of kind 13 in the three state fields.
 */
override suspend fun emit(value: Any?) {
  when (kind.toInt()) {
    0 -> {
      val enabled = value as Boolean
      val position = second as PositionState
      (first as MutableFlagState).setValue(
          if (enabled)
              ((third as StateRef).getValue() as (Any?, Any?) -> Boolean).invoke(
                  position.current(), position.targetValue.getValue())
          else false)
    }
    1 -> {
      // reports only changes of whether the selected item equals the active key
      val selection = value as SelectionState
      val selected = selection.items[selection.selectedIndex] as String?
      val wasMatching = first as Ref.BooleanRef
      val previous = wasMatching.element
      val matching = selected == (second as RuleEngine).activeEntry.key
      wasMatching.element = matching
      if (previous != matching) {
        (third as suspend (Boolean) -> Any?).invoke(matching)
      }
    }
    2 -> applyRules(value as RuleContext)
    3 -> {
      // forwards a value only if it differs from the previous one
      val previousKey = second as Ref.ObjectRef<Any?>
      val distinct = first as DistinctFlow
      val previous = previousKey.element
      // The sentinel marks that nothing has been emitted yet, so the first value always passes
      // regardless of the equivalence check.
      if (previous === NullSymbol.VALUE || !distinct.areEquivalent(previous, value)) {
        previousKey.element = value
        (third as FlowCollector<Any?>).emit(value)
      }
    }
    4 -> {
      // the first value starts the accumulation, later ones are combined with it
      val accumulator = first as Ref.ObjectRef<Any?>
      val previous = accumulator.element
      accumulator.element =
          if (previous === UninitializedSymbol.VALUE) value
          else (second as suspend (Any?, Any?) -> Any?).invoke(previous, value)
      (third as FlowCollector<Any?>).emit(accumulator.element)
    }
    5 -> {
      val accumulator = first as Ref.ObjectRef<Any?>
      accumulator.element = (second as FoldStep).invoke(accumulator.element, value)
      (third as FlowCollector<Any?>).emit(accumulator.element)
    }
    6 -> {
      // skips values while the predicate holds, then forwards everything
      val collector = second as FlowCollector<Any?>
      val matched = first as Ref.BooleanRef
      if (matched.element) {
        collector.emit(value)
        return
      }
      // Once the predicate returns false the flag stays set, so later values skip the predicate
      // entirely even if it would hold again.
      if (!((third as suspend (Any?) -> Any?).invoke(value) as Boolean)) {
        matched.element = true
        collector.emit(value)
      }
    }
    7 -> {
      // The counter is incremented before the check, so it is at least 1 here and every value goes
      // to emitAbort; the else branch is never reached.
      val count = ++(first as Ref.IntRef).element
      val collector = second as FlowCollector<Any?>
      if (count >= 1) {
        FlowAbort.emitAbort(collector, value, third)
      } else {
        collector.emit(value)
      }
    }
    // Later values only update the existing state; the result completes once, on the first value.
    8 -> {
      // the first value creates the shared state and completes the result with it
      val stateRef = first as Ref.ObjectRef<Any?>
      val state = stateRef.element as MutableValueFlow?
      if (state != null) {
        state.setValue(value)
      } else {
        val scope = second as CoroutineScope
        val deferred = third as CompletableResult
        val newState = ValueFlows.create(value)
        // The read-only view is tied to the job of the collecting scope.
        val readOnly = ReadOnlyFlow(newState, JobUtil.jobOf(scope.coroutineContext))
        deferred.complete(CompletedState(readOnly))
        // The state is stored after completing the result, so a value arriving meanwhile would
        // take the creation path again.
        stateRef.element = newState
      }
    }
    9 -> {
      val accumulator = first as Ref.ObjectRef<Any?>
      accumulator.element = (second as ReduceStep).invoke(accumulator.element, value)
      (third as FlowCollector<Any?>).emit(accumulator.element)
    }
    10 -> collectList(value as List<*>)
    11 -> {
      val downstream = first as FlowCollector<Any?>
      value as RefreshSignal
      val loaded = (second as ListLoader).load(third as List<*>)
      downstream.emit(loaded)
    }
    12 ->
        UndispatchedContextUtil.withContextUndispatched(
            first as CoroutineContext, value, second, third as EmitLambda)
    else -> collectList(value as List<*>)
  }
}

// enters and leaves rules by their conditions; entering runs the rule's actions
suspend fun applyRules(state: RuleContext) {
  val rules = first as List<Rule>
  val activeIds = second as LinkedHashSet<String>
  val engine = third as RuleEngine
  for (rule in rules) {
    val id = rule.id
    // Exit is checked before enter in the same pass, so a rule whose exit and enter conditions
    // both match leaves and re-enters, running its actions again.
    if (id in activeIds && rule.exitCondition.matches(state)) {
      activeIds.remove(id)
    }
    if (id !in activeIds && rule.enterCondition.matches(state)) {
      activeIds.add(id)
      // Actions run only on entering; a rule that stays active does not repeat them.
      ActionRunner.runActions(engine.actionRunner, rule.actionSet.actions, engine.actionConfig)
    }
  }
}

suspend fun collectList(items: List<*>) {
  when (kind.toInt()) {
    10 -> syncStations(items)
    else -> syncFavorites(items)
  }
}

private suspend fun syncStations(stations: List<*>) {
  (first as FlowCollector<Any?>).emit(StationsLoaded(stations))
  val loader = second as StationDetailLoader
  val requested = third as LinkedHashSet<PlayableIdentifier>
  // stations without details get their details requested, each identifier only once
  val incompleteStations = ArrayList<Station>()
  for (s in stations) {
    if ((s as Station).detail == null) incompleteStations.add(s)
  }
  val stationsToLoad =
      incompleteStations.map { it.identifier }.filter { it !in requested }.toSet()
  if (stationsToLoad.isNotEmpty()) {
    // The set is updated before the request, so a re-entrant emission sees these identifiers as
    // already requested.
    requested.addAll(stationsToLoad)
    loader.requestDetails(stationsToLoad)
  }
}

// the batch update runs only when an etag is stored for this sync type
private suspend fun syncFavorites(items: List<*>) {
  val type = second as FavoriteSyncType
  val manager = first as FavoriteSyncManager
  // A null etag means the batch update is skipped entirely for this emission.
  val etag = manager.dataStore.getEtag(type.dataStoreEtagKey)
  etag?.let {
    (third as TaskRunner).invoke(FavoriteBatchUpdate(manager, items, type))
  }
}
}
