package unnamed;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.WhenToOutput;

/**
 * Applies UTC offset format settings to an offset format builder. The kind byte chooses which of
 * two UtcOffsetFormatKt functions receives them. Both receive the same three settings and the
 * builder, in the same order.
 */
public final class UtcOffsetFormatter implements Action {
    public final byte kind;
    public final boolean isOutputAllowedForZero;
    public final WhenToOutput maximumDepthToOutput;
    public final WhenToOutput zeroSecondsOutput;

    /**
     * The first argument goes to zeroSecondsOutput and the third to maximumDepthToOutput, which is
     * not the order of the field declarations.
     */
    public UtcOffsetFormatter(WhenToOutput whenToOutput, boolean z, WhenToOutput whenToOutput2, byte kind) {
        this.kind = kind;
        this.zeroSecondsOutput = whenToOutput;
        this.isOutputAllowedForZero = z;
        this.maximumDepthToOutput = whenToOutput2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        WhenToOutput whenToOutput = this.maximumDepthToOutput;
        boolean z = this.isOutputAllowedForZero;
        WhenToOutput whenToOutput2 = this.zeroSecondsOutput;
        // The cast requires the argument to be a DateTimeFormatBuilder.WithUtcOffset.
        DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) obj;
        // Kind 0 calls j; any other kind calls f.
        switch (b) {
            case 0:
                return UtcOffsetFormatKt.j(whenToOutput2, z, whenToOutput, withUtcOffset);
            default:
                return UtcOffsetFormatKt.f(whenToOutput2, z, whenToOutput, withUtcOffset);
        }
    }
}
