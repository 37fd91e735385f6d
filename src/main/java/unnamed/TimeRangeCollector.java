/*
 * Collects three long values for a network between fromTime and toTime and writes them into a
 * shared protobuf message builder. The constructor passes two encoded strings and ids to the base
 * collector. execute then invokes the base class's method statically with the network capabilities
 * and the time range, parses the returned JSON into a map of longs, and copies the values into the
 * builder under its lock.
 */
package unnamed;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class TimeRangeCollector extends BaseCollector {
    public final NetworkCapabilitiesHolder capabilities;
    public final long fromTime;
    public final long toTime;

    public TimeRangeCollector(SignalContext signalContext, MessageBuilder3 messageBuilder3, int type, NetworkCapabilitiesHolder capabilities, long fromTime, long toTime) {
        super(signalContext, "X9PgbTHLX0FFxbl3gdPDuVwcglfXy5CDrzo8siaVNaH+OIJ6JI34Wu3QK5rLega4", "JLulXGPEHVwHK+0FG96HP9my+NvwpTQbwIaIZrjn9OU=", messageBuilder3, type, 11, (byte) 1);
        this.capabilities = capabilities;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override // unnamed.BaseCollector
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        NetworkCapabilitiesHolder param = this.capabilities;
        // With no capabilities nothing is invoked and the builder is left unchanged.
        if (param != null) {
            String json = (String) method.invoke(null, (NetworkCapabilities) param.networkCapabilities, fromTime, toTime);
            ParsedValues times = new ParsedValues();
            HashMap map = JsonUtils2.parseLongMap(json);
            // When parsing yields no map, the three fields keep the defaults of a new
            // ParsedValues.
            if (map != null) {
                times.first = (Long) map.get(0);
                times.second = (Long) map.get(1);
                times.third = (Long) map.get(2);
            }
            // Locking the shared builder keeps writes from other threads from interleaving with
            // these three setters.
            synchronized ((MessageBuilder3) this.builder) {
                long firstValue = times.first;
                MessageBuilder3 messageBuilder = (MessageBuilder3) this.builder;
                // A built message must be copied before it is changed, so the flag is cleared
                // after copyOnWrite; each setter below repeats this check.
                if (messageBuilder.isBuilt) {
                    messageBuilder.copyOnWrite();
                    messageBuilder.isBuilt = false;
                }
                SignalProto.setFirstValue((SignalProto) messageBuilder.instance, firstValue);
                // Negative values are skipped, so a second value of -1 leaves that field unset,
                // while the first value is written without any check.
                if (((Long) times.second).longValue() >= 0) {
                    long secondValue = (Long) times.second;
                    messageBuilder = (MessageBuilder3) this.builder;
                    if (messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalProto.setSecondValue((SignalProto) messageBuilder.instance, secondValue);
                }
                if (((Long) times.third).longValue() >= 0) {
                    long thirdValue = (Long) times.third;
                    messageBuilder = (MessageBuilder3) this.builder;
                    if (messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalProto.setThirdValue((SignalProto) messageBuilder.instance, thirdValue);
                }
            }
        }
    }
}
