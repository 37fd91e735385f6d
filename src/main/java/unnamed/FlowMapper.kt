package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that hands on each value of [upstream] mapped by [kind]: 1 the billing product details
 * (ProductDetailsState) to whether an offer with a discount (trial or intro price) is on sale
 * (BaseMainActivity's prime tab badge).
 */
class FlowMapper(val upstream: Flow<*>, val kind: Byte) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit(map(it)) }
    }

    fun map(value: Any?): Any? = when (kind.toInt()) {
        else -> value is ProductDetailsState.Available && value.products.any { !it.discounts.isNullOrEmpty() }
    }
}
