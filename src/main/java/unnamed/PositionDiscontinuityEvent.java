/*
 * Notifies a PlayerListener of a position discontinuity by calling both the one-argument callback
 * and the callback that also takes both positions, with the same reason code for each. The code
 * comes from kind: 0 passes 4, 1 passes 0, and any other value passes 1.
 */
package unnamed;

public final class PositionDiscontinuityEvent implements ResultCallback {
    public final byte kind;
    public final PositionInfo first;
    public final PositionInfo second;

    public PositionDiscontinuityEvent(PositionInfo positionInfo, PositionInfo positionInfo2, byte b) {
        this.kind = b;
        this.first = positionInfo;
        this.second = positionInfo2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlayerListener player = (PlayerListener) obj;
                player.onPositionDiscontinuity(4);
                // In every branch the single-argument call comes before the two-position call.
                player.onPositionDiscontinuity(this.first, this.second, 4);
                return;
            case 1:
                PlayerListener player2 = (PlayerListener) obj;
                player2.onPositionDiscontinuity(0);
                player2.onPositionDiscontinuity(this.first, this.second, 0);
                return;
            default:
                PlayerListener player3 = (PlayerListener) obj;
                player3.onPositionDiscontinuity(1);
                player3.onPositionDiscontinuity(this.first, this.second, 1);
                return;
        }
    }
}
