/*
 * Collector task that reads a time value through a reflectively resolved method and writes it into
 * a shared message builder. When a nonzero base time was supplied, it also stores the difference
 * from that base and the base itself. All writes happen while holding the builder's monitor, so
 * tasks filling the same builder do not interleave.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class SetTimestampsTask extends BaseCollector {
    public final long baseTime;

    public SetTimestampsTask(SignalContext context, MessageBuilder3 builder, long baseTime, int factId) {
        super(context, "zwwnNjW/9dn+p0q/2u+mmA6XQB8+gtknmtJMKP3tBmoncBehPCILsKxRnck9yFjA", "vpqgk7W2OO4+emKKnTSxckIsP1c64LGVSWcdsnDvr3w=", builder, factId, 25, (byte) 1);
        this.baseTime = baseTime;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        // Invoking with a null receiver requires a static target method; its Long result is
        // unboxed, so a null return throws.
        long timestamp = ((Long) this.method.invoke(null, null)).longValue();
        synchronized ((MessageBuilder3) this.builder) {
            ProtoMessageBuilder timestampBuilder = (MessageBuilder3) this.builder;
            // A builder that has already produced a message copies its instance before mutation so
            // that the built message stays unchanged; the same check repeats before every setter.
            if (timestampBuilder.isBuilt) {
                timestampBuilder.copyOnWrite();
                timestampBuilder.isBuilt = false;
            }
            SignalRecord.setCurrentTime((SignalRecord) timestampBuilder.instance, timestamp);
            long baseTime = this.baseTime;
            if (baseTime != 0L) {
                ProtoMessageBuilder elapsedBuilder = (MessageBuilder3) this.builder;
                // For example, base 1000 and timestamp 1500 give an elapsed value of 500; a base
                // of 0 skips both of these fields.
                long elapsed = timestamp - baseTime;
                if (elapsedBuilder.isBuilt) {
                    elapsedBuilder.copyOnWrite();
                    elapsedBuilder.isBuilt = false;
                }
                SignalRecord.setElapsedTime((SignalRecord) elapsedBuilder.instance, elapsed);
                ProtoMessageBuilder baseBuilder = (MessageBuilder3) this.builder;
                long storedBaseTime = this.baseTime;
                if (baseBuilder.isBuilt) {
                    baseBuilder.copyOnWrite();
                    baseBuilder.isBuilt = false;
                }
                SignalRecord.setBaseTime((SignalRecord) baseBuilder.instance, storedBaseTime);
            }
        }
    }
}
