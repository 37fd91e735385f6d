/*
 * Keeps suspension state for EpisodeRepository2.updatePodcastUserData; invokeSuspend stores the
 * result, sets the top bit of label and re-enters that method with this object.
 */
package unnamed;

public final class FloatSuspendContinuation extends ContinuationBase {
    public EpisodeRepository2 savedRepository;
    public String savedKey;
    public String savedText;
    public float savedValue;
    public Object result;
    public int label;
    public final EpisodeRepository2 owner;

    public FloatSuspendContinuation(EpisodeRepository2 owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return EpisodeRepository2.updatePodcastUserData(this.owner, null, 0.0F, this);
    }
}
