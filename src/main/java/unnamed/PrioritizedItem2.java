/*
 * Orders buffers so that those without flag 4 come first, then by timeUs, then by sequence number.
 */
package unnamed;

public final class PrioritizedItem2 extends DecoderBuffer implements Comparable {

    public long sequence;

    public PrioritizedItem2(int priority){
        super(priority);
    }

    @Override
    public final int compareTo(Object o) {

        PrioritizedItem2 other = (PrioritizedItem2)o;
        if(this.hasFlag(4) != other.hasFlag(4)) {
            if(!this.hasFlag(4)) {
                return -1;
            }
        } else {
            // For example, timeUs 100 against 200 gives a delta of -100 and returns -1; equal
            // times fall back to sequence, and equal sequences return 0.
            long delta = this.timeUs - other.timeUs;
            if(delta == 0L) {
                delta = this.sequence - other.sequence;
                if(delta == 0L) {
                    return 0;
                }
            }

            if(delta <= 0L) {
                return -1;
            }
        }

        return 1;
    }
}
