/*
 * Calls a static method reflectively with the app context and a config flag, then writes the
 * returned long into a shared message builder. The builder is locked during the write, and
 * copyOnWrite runs first whenever needsCopy is set, after which that flag is cleared.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongFetcher extends BaseCollector {
	public final boolean flag;

	public ReflectiveLongFetcher(SignalContext context, MessageBuilder3 builder, int index) {
		super(context, "RjfRn/7K/Mx2/M8Fl6a7u1D5niklht4X0VG1cOixOa4SuaPG6Qd7la4v6f0IM/MO", "cZ2qwY2ZIJRch325gepGJtH7dQ9IcqmfWvaHdfiFi6Y=", builder, index, 61, (byte) 1);
		this.flag = context.config.enabled;
	}

	@Override
	public final void collect() throws IllegalAccessException, InvocationTargetException {
		long value = (Long) this.method.invoke((Object) null, ((SignalContext) this.signalContext).appContext, this.flag);
		synchronized ((MessageBuilder3) this.builder) {
			MutableBuilder messageBuilder = (MessageBuilder3) this.builder;
			if (messageBuilder.needsCopy) {
				messageBuilder.copyOnWrite();
				messageBuilder.needsCopy = false;
			}

			SignalProto.setValue((SignalProto) messageBuilder.instance, value);
		}
	}
}
