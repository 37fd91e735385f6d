/*
 * Resume frame for PlayableRepository.saveFavorite. invokeSuspend stores the incoming result, sets
 * the top bit of label and re-enters saveFavorite with null, false, 0 and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.calteto.android.base.consts.PlayableIdentifier;

public final class PlayableLoadContinuation extends ContinuationImpl {

    /**
     * playableId, flag and index are public slots that invokeSuspend leaves untouched.
     */
    public PlayableIdentifier playableId;
    public boolean flag;
    public int index;

    public Object result;
    public int label;
    public final PlayableRepository host;

    public PlayableLoadContinuation(PlayableRepository host, ContinuationImpl completion) {
        super(completion);
        this.host = host;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.host.saveFavorite(null, false, 0, this);
        return result2;
    }

}
