/*
 * Flow collector whose behavior is chosen by kind. Kind 0 runs a pair's ActionHolder when the
 * second element is non-null. Kind 1 forwards the first external user ID of an ID5 response to
 * PrebidIdSync. Kind 2 throws the value mapped by ErrorMapper, and any other kind ignores values.
 */
package unnamed

import de.calteto.android.data.remote.id5.Id5ResponseEntity
import kotlinx.coroutines.flow.FlowCollector

class FlowValueCollector(val kind: Byte) : FlowCollector<Any?> {

  constructor(kind: Byte, unused: Any?) : this(kind)

  override suspend fun emit(value: Any?) {
    when (kind.toInt()) {
      0 -> {
        // Kind 0 expects a Pair whose first element is an ActionHolder; any other value fails the
        // cast.
        val ws = value as Pair<*, *>
        val holder = ws.first as ActionHolder
        if (ws.second != null) {
          holder.action()
        }
      }
      1 -> {
        val id5Response = value as Id5ResponseEntity?

        dza.a.b("ID5 update received: %s", id5Response)

        updatePrebidWithId5(id5Response)
      }
      2 -> throw ErrorMapper.toThrowable(value)
      else -> {
      }
    }
  }
  
  private fun updatePrebidWithId5(id5Response: Id5ResponseEntity?) {
    dza.a.b("updatePrebidWithId5 called with id5Response = %s", id5Response)
    
    // A null response, or one without uids, clears the id5-sync.com entry by passing nulls for
    // type, id and ext.
    if (id5Response == null) {
      dza.a.b("ID5 response is null, skipping Prebid update")
      PrebidIdSync.updateExternalUserId("id5-sync.com", null, null, null)
      return
    }
    
    val eid = id5Response.ids.id5id.eid
    
    // only the first external user ID is used
    val externalUid = eid.uids.firstOrNull()
    if (externalUid == null) {
      dza.a.b("No valid external user ID found in ID5 response, skipping Prebid update")
      PrebidIdSync.updateExternalUserId("id5-sync.com", null, null, null)
      return
    }
    
    PrebidIdSync.updateExternalUserId(
      eid.source,
      externalUid.atype,
      externalUid.id,
      externalUid.ext.toMap()
    )
  }

  companion object {
    /**
     * Shared instance of kind 0.
     */
    @JvmField
    val DEFAULT = FlowValueCollector(0)
  }
}
