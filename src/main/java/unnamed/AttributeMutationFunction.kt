/*
 * Bundles fifteen numbered two-argument callbacks, plus a fallback, behind a single function type.
 * Each branch casts its arguments to the types it expects and returns its own kind of result. The
 * branches sort nodes by traversal index, look up serializers, turn a JSON map into attribute
 * mutations, compare streamables, run a location settings migration, register SMS or email contact
 * channels, and fold over context elements to gather thread-local state. Unmatched kinds hand the
 * first argument to a global value handler. The only state used across calls is the Airship
 * contact reached by the registration branches.
 */
package unnamed

import android.content.Context
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.actions.SetAttributesAction
import com.urbanairship.json.JsonValue
import de.calteto.android.base.models.Streamable
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

// Two-argument callbacks; [kind] selects which one runs.
class AttributeMutationFunction(val kind: Byte) : (Any?, Any?) -> Any? {

    /**
     * Casts are unchecked per branch, so arguments of the wrong type for the kind throw
     * ClassCastException rather than falling through.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind.toInt()) {
            // Kinds 0 and 1 behave identically and ignore the second argument.
            0 -> first
            1 -> first
            2 -> {
                // Kind 2 accepts only two nulls and then yields null.
                if (first != null || second != null) {
                    failUnsupported()
                }
                null
            }
            // Prefers the first argument and falls back to the second only when the first is null.
            3 -> first ?: second
            4 -> {
                val firstNode = first as NodeInfo
                val secondNode = second as NodeInfo
                // Nodes with no traversal index are ordered as if their index were 0.0.
                val fallback: Any = 0.0f
                val key = NodeProperties.traversalIndex
                val firstIndex = ((firstNode.config.values.get(key) ?: fallback) as Number).toFloat()
                val secondIndex = ((secondNode.config.values.get(key) ?: fallback) as Number).toFloat()
                // Float.compare gives a total order, so for 1.5 against a node without an index
                // the result is positive and the indexed node sorts after it.
                java.lang.Float.compare(firstIndex, secondIndex)
            }
            5 -> {
                val kClass = first as KClass<*>
                val types = second as List<*>
                // Builds serializers for every type argument before asking for the parametrized
                // serializer of kClass.
                val serializers = serializersForTypes(SerializerModules.empty, types, true)
                // The lambda supplies the first type argument only on demand, so an empty types
                // list fails only if it is actually called.
                parametrizedSerializerOrNull(kClass, serializers) { types[0] }
            }
            6 -> {
                val kClass = first as KClass<*>
                val types = second as List<*>
                val serializers = serializersForTypes(SerializerModules.empty, types, true)
                val serializer: KSerializer<*>? =
                    parametrizedSerializerOrNull(kClass, serializers) { types[0] }
                // Same lookup as kind 5, but a found serializer is wrapped to accept null, and a
                // missing one stays null.
                serializer?.let { nullableSerializer(it) }
            }
            7 -> {
                val target = first as AttributeTarget
                val json = second as JsonObjectMap?
                SetAttributesAction.c
                val empty: Collection<Any> = emptyList()
                // A null JSON map produces an empty mutation list rather than an error.
                if (json == null) {
                    empty
                } else {
                    val values = json.map
                    // Only the "set" and "remove" keys are read; any other key in the map is
                    // ignored.
                    val setValue = toReadOnlyMap(values)["set"] as JsonValue?
                    val setMap = setValue?.requireMap()
                    val sets: Collection<Any> = if (setValue != null && setMap != null) {
                        setMap.map { entry ->
                            val key = entry.key
                            // The unwrapped JSON value decides which attribute value type is
                            // built; only strings, numbers and dates are accepted.
                            val raw = entry.value.value
                            val attributeValue: AttributeValue = when (raw) {
                                is String -> StringAttributeValue(raw)
                                is Number -> NumberAttributeValue(raw)
                                is Date -> DateAttributeValue(raw)
                                else -> {
                                    raiseInvalid("Unsupported value type: $raw")
                                    // Because map is inline, this return leaves invoke itself, so
                                    // one unsupported value discards every mutation and the whole
                                    // call yields null.
                                    return null
                                }
                            }
                            SetAttributeMutation(target, key, attributeValue)
                        }
                    } else {
                        empty
                    }
                    // A missing "remove" key or a non-list value leaves removes empty.
                    var removes: Collection<Any> = empty
                    val removeValue = toReadOnlyMap(values)["remove"] as JsonValue?
                    if (removeValue != null) {
                        val removeList = removeValue.requireList()
                        if (removeList != null) {
                            // Each list item must be a string; every name becomes a REMOVE
                            // mutation on the same target.
                            removes = toListCopy(removeList.list).map { item ->
                                val name = item.requireString()
                                RemoveAttributeMutation(MutationAction.REMOVE, target, name)
                            }
                        }
                    }
                    // Removals come before sets in the combined result.
                    concatenate(removes, sets)
                }
            }
            8 -> {
                val firstItem = first as Streamable
                val secondItem = second as Streamable
                // True when the two streamables refer to different media.
                firstItem.mediaIdentifier != secondItem.mediaIdentifier
            }
            9 -> {
                val context = first as Context
                val migration = second as LocationSettingsMigration
                // Runs the migration immediately on the caller's thread and yields Unit.
                LocationSettingsMigrationImpl(context, migration).migrate()
                Unit
            }
            10 -> {
                val address = first as String
                val options = second as SmsRegistrationOptions
                val contact = Airship.d()
                // With contacts disabled by the privacy manager, nothing is queued and only a
                // warning is logged.
                if (!isContactEnabled(contact.privacyManager)) {
                    UALog.w { "Contacts are disabled, unable to register SMS channel." }
                } else {
                    // The operation is queued first, so the dispatch that follows can pick it up.
                    contact.operationQueue.add(RegisterSmsOperation(address, options))
                    contact.scheduler.dispatch()
                }
                Unit
            }
            11 -> {
                val address = first as String
                val options = second as EmailRegistrationOptions
                val contact = Airship.d()
                if (!isContactEnabled(contact.privacyManager)) {
                    UALog.w { "Contacts are disabled, unable to register email channel." }
                } else {
                    // Mirrors kind 10 but queues an email registration instead of an SMS one.
                    contact.operationQueue.add(RegisterEmailOperation(address, options))
                    contact.scheduler.dispatch()
                }
                Unit
            }
            12 -> {
                val element = second as ContextElement
                if (element is ThreadLocalElement) {
                    // A non-Int accumulator counts as 1, so a null start with a thread-local
                    // element yields 2.
                    val count = first as? Int ?: 1
                    // An accumulator of 0 is replaced by the element itself rather than
                    // incremented.
                    if (count == 0) element else count + 1
                } else {
                    // Elements that are not thread-local leave the accumulator untouched.
                    first
                }
            }
            13 -> {
                val found = first as ThreadLocalElement?
                val element = second as ContextElement
                // Keeps the first thread-local element found; later elements are ignored once one
                // is held.
                found ?: (element as? ThreadLocalElement)
            }
            14 -> {
                val state = first as ThreadState
                val element = second as ContextElement
                if (element is ThreadLocalElement) {
                    // The previous value returned by updateState is stored at the current index,
                    // next to its element, so both arrays stay aligned.
                    val oldValue = element.updateState()
                    val index = state.index
                    state.values[index] = oldValue
                    // Each thread-local element takes the next slot; the arrays must have room for
                    // every such element.
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }
            else -> {
                // Any kind outside 0..14 ends here, and the second argument is ignored.
                GlobalHandlers.valueHandler.invoke(first)
                Unit
            }
        }
    }
}
