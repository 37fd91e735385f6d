/*
 * Flow that wraps each collector in a TransformingCollector with the transform before collecting
 * the upstream.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(val upstream: hw9<Any?>,
val transform: suspend (Any?) -> Any?)
: Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(TransformingCollector(collector, transform))
  }
}
