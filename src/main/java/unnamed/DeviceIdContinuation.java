/*
 * Keeps a UUID and key for CachingRepository.fetchWithCache across suspension. On resume it saves
 * the result, sets the sign bit of label and calls fetchWithCache again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.UUID;

public final class DeviceIdContinuation extends ContinuationImpl {

  public UUID uuid;
  public Object result;
  public String key;
  public int label;
  public final CachingRepository outer;

  public DeviceIdContinuation(CachingRepository outer, ContinuationImpl continuation) {
    super(continuation);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return outer.fetchWithCache(null, null, this);
  }
}
