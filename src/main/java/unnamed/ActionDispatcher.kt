/*
 * Implements one Function1 whose dispatchCase picks among unrelated behaviours, with payload,
 * isRawMode and the argument cast to whatever that case expects. Case 0 percent-encodes a byte
 * into a shared StringBuilder, case 1 declares logger and storage singletons on a ChannelInvoker,
 * case 2 derives a new SelectionState from labelled items, case 3 emits semantics entries for a
 * progress value, and any other case forwards to n. Cases 0 and 1 return Unit, and a value of the
 * wrong type fails at its cast.
 */
package unnamed

import com.urbanairship.UALog
import com.syneno.core.data.localStorage.LocalStorage
import com.syneno.core.data.models.EnvironmentVariables
import com.syneno.core.utils.logger.AndroidLogcatLogger
import com.syneno.core.utils.logger.LogcatLogger
import kotlin.math.roundToInt
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.WhenToOutput
import kotlinx.datetime.format.n

class ActionDispatcher(
    val payload: Any?,
    val isRawMode: Boolean,
    val dispatchCase: Byte,
) : Function1<Any?, Any?> {

    constructor(isRawMode: Boolean, payload: Any?, dispatchCase: Byte) : this(payload, isRawMode, dispatchCase)

    override fun invoke(arg: Any?): Any? {
        when (dispatchCase.toInt()) {
            0 -> {
                val sb = payload as StringBuilder
                val encodeRawMode = isRawMode
                val byte = arg as Byte
                // Each call appends the encoding of one byte. Bytes in either allowed set are
                // written as their own character, a space becomes '+' only with isRawMode, and any
                // other byte goes through UrlCodec.percentEncode.
                if (byte in UrlCodec.allowedBytes || byte in UrlCodec.extraAllowedBytes) {
                    sb.append(byte.toInt().toChar())
                } else if (encodeRawMode && byte == 0x20.toByte()) {
                    sb.append('+')
                } else {
                    sb.append(UrlCodec.percentEncode(byte))
                }
            }

            1 -> {
                val environment = payload as EnvironmentVariables
                val isTest = isRawMode
                val invoker = arg as ChannelInvoker

                val loggerBinding = invoker.declare(
                    LogcatLogger::class,
                    DefinitionKind.Singleton,
                    DefinitionFactory(0, invoker, environment, isTest)
                )
                val registry = loggerBinding.registry
                val source = loggerBinding.type
                val target = AndroidLogcatLogger::class

                // register the Android logger as an alias of the declared logger definition
                require(source != target) { "Cannot alias a type to itself: ${source.qualifiedName}" }
                // Locking the map makes the existence check and the insert one step. The target
                // key is bound to the source's own definition object, so both types resolve to
                // that one singleton. Any failure here throws before LocalStorage is declared.
                synchronized(registry.definitions) {
                    check(!registry.definitions.containsKey(target)) {
                        "Alias target ${target.qualifiedName} is already registered"
                    }
                    val definition = registry.definitions[source]
                        ?: error("Cannot alias ${target.qualifiedName} to ${source.qualifiedName}: source type is not registered")
                    definition.addAlias(target)
                    registry.definitions[target] = definition
                }

                invoker.declare(LocalStorage::class, DefinitionKind.Singleton, DefinitionLambda(invoker, environment, 24))
            }

            2 -> {
                val items = payload as List<LabeledItem>
                val wrapEnabled = isRawMode
                val state = arg as SelectionState
                val previousIndex = state.selectedIndex

                val labels = items.map { it.label }
                val icons = items.map { item -> item.iconLayers?.let { IconLists.firstIcon(it) }?.tint }

                // preserve caller choice; fallback to wrap only for 1 item
                val wrap = if (state.wrap != null) wrapEnabled else (items.size == 1)

                val selected = state.currentLabel
                // Uses the position of currentLabel when it is in labels. Otherwise it uses
                // previousIndex clamped to the list, and an empty list gives 0. For example,
                // labels a, b, c with no match and previousIndex 5 give 2.
                val i = selected
                    ?.let { labels.indexOf(it).takeIf { idx -> idx >= 0 } }
                    ?: previousIndex.coerceIn(0, (labels.size - 1).coerceAtLeast(0))

                val n = if (i != previousIndex) i else state.lastIndex

                UALog.v(null, SelectionLogMessage(state, labels, i, n, selected))

                return state.copy(
                    selectedIndex = i,
                    lastIndex = n,
                    wrap = wrap,
                    labels = labels,
                    icons = icons
                )
            }

            3 -> {
                val runtimeDetails = payload as ScreenSource
                val emit = arg as ResultListener

                if (!isRawMode) {
                    emit.onResult(SemanticKeys.disabled, Unit)
                }

                // Rounds the progress itself to two decimals rather than scaling it to a percent.
                // For example, 0.4567 becomes 45.67, rounds to 46, and is labelled "0.46".
                val roundedPercent = (runtimeDetails.progress.floatValue * 100.0f).roundToInt() / 100.0f
                val label = roundedPercent.toString()

                emit.onResult(SemanticKeys.stateText, label)
                emit.onResult(SemanticActionKeys.setProgress, AccessibleAction(null, ProgressAction(runtimeDetails, 0)))

                return Unit
            }

            else -> {
                return n(isRawMode, payload as WhenToOutput, arg as DateTimeFormatBuilder.WithUtcOffset)
            }
        }
        return Unit
    }
}
