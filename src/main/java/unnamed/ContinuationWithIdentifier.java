/*
 * Holds the suspended state of PlayerRepository.saveEpisodeAsPlayed: the label, the last result
 * and a mediaIdentifier. invokeSuspend stores the incoming result, sets the top bit of label to
 * flag a resumption, and re-enters that method with this frame.
 */
package unnamed;

import de.calteto.android.base.consts.MediaIdentifier;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithIdentifier
  extends ContinuationImpl {
  public int label;
  public Object result;
  public final PlayerRepository owner;
  public MediaIdentifier mediaIdentifier;
  public ContinuationWithIdentifier(PlayerRepository player, ContinuationImpl continuation) {
    super(continuation);
    this.owner = player;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.saveEpisodeAsPlayed(null , this);
  }
}
