/*
 * Records timing events for one ad format and turns them into a compact report. newRootEvent
 * stamps a parent entry with elapsed realtime, addEvent queues named child entries against a
 * parent, and buildMessage drains the queue into an AdMessage. setParam merges values into
 * eventParams through per-key rules. The queue and the parameter updates share one lock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class AdTimingLog {

	/**
	 * Entries queued by addEvent; each buildMessage call reads and then clears them under lock.
	 */
	public final LinkedList pendingEvents = new LinkedList();
	public final LinkedHashMap eventParams = new LinkedHashMap();
	public final Object lock = new Object();

	public AdTimingLog(String adFormat) {
		this.eventParams.put("action", "make_wv");
		this.eventParams.put("ad_format", adFormat);
	}

	public static final ChainedEntry newRootEvent() {
		AppComponent2.INSTANCE.getClass();
		long time = SystemClock.elapsedRealtime();
		return new ChainedEntry(time, null, null);
	}

	/**
	 * Only events[0] is used, so at least one name must be passed; buildMessage subtracts the
	 * parent's timestamp, so this should use the same elapsed-realtime clock as newRootEvent.
	 */
	public final void addEvent(ChainedEntry chainedEntry, long timestamp, String... events) {
		synchronized (this.lock) {
			ChainedEntry chainedEntry2 = new ChainedEntry(timestamp, events[0], chainedEntry);
			this.pendingEvents.add(chainedEntry2);
		}
	}

	public final AdMessage buildMessage() {
		String stacks;
		FlagKey key = FlagConstants.STACK_EVENTS_ENABLED;
		boolean enableStackEvents = ((Boolean) FlagHolder.INSTANCE.store.getValue(key)).booleanValue();

		StringBuilder eventsBuffer = new StringBuilder();
		HashMap eventStackMapping = new HashMap();

		synchronized (this.lock) {
			for (ChainedEntry event : (LinkedList<ChainedEntry>) this.pendingEvents) {
				long deltaToParent = event.timestamp;
				String eventName = event.name;
				ChainedEntry parent = event.parent;
				// Root entries without a parent and non-positive timestamps are skipped; a child
				// named x at 1500 under a parent at 1000 appends "x.500,".
				if (parent == null || deltaToParent <= 0) {
					continue;
				}

				deltaToParent -= parent.timestamp;
				eventsBuffer.append(eventName);
				eventsBuffer.append('.');
				eventsBuffer.append(deltaToParent);
				eventsBuffer.append(',');

				// Groups child names by their parent's timestamp, joined with '+', so two children
				// a and b of one parent give "a+b".
				if (enableStackEvents) {
					long parentKey;
					if (eventStackMapping.containsKey(parent.timestamp)) {
						try {
							parentKey = parent.timestamp;
						} catch (Throwable throwable) {
							throw new IllegalMonitorStateException();
						}
						((StringBuilder) eventStackMapping.get(parentKey)).append('+').append(eventName);
					} else {
						parentKey = parent.timestamp;
						eventStackMapping.put(parentKey, new StringBuilder(eventName));
					}
				}
			}

			LinkedList pending2 = this.pendingEvents;
			// Because the queue is cleared here, each call reports only events added since the
			// previous call.
			pending2.clear();
			String suffix = null;
			if (!TextUtils.isEmpty(suffix)) eventsBuffer.append(suffix);
			else if (eventsBuffer.length() > 0) {
				// Drops the trailing comma left by the loop.
				eventsBuffer.setLength(eventsBuffer.length() - 1);
			}

			StringBuilder stackBuilder = new StringBuilder();
			if (enableStackEvents) {
				// This is HashMap iteration, so group order need not follow event order.
				for (Map.Entry entry : (Set<Map.Entry>) eventStackMapping.entrySet()) {
					stackBuilder.append((CharSequence) entry.getValue());
					stackBuilder.append('.');
					long l2 = ((Long) entry.getKey()).longValue();
					AppComponent2.INSTANCE.getClass();
					long t0 = System.currentTimeMillis();
					long delta = l2;
					long elapsed2 = SystemClock.elapsedRealtime();
					delta = delta - elapsed2;
					// Converts the parent's elapsed-realtime stamp to wall-clock time: a parent at
					// 5000, with 8000 elapsed now and a wall clock of 1000000, gives 997000.
					long stamp = t0 + delta;
					stackBuilder.append(stamp);
					stackBuilder.append(',');
				}
				if (stackBuilder.length() > 0) {
					stackBuilder.setLength(stackBuilder.length() - 1);
				}
				stacks = stackBuilder.toString();
			} else {
				stacks = null;
			}

			String eventsString = eventsBuffer.toString();
			return new AdMessage(eventsString, stacks);
		}
	}

	public final void setParam(String key, String value) {
		// Null or empty values are ignored, and so are calls made while the logger has no binding.
		if (!TextUtils.isEmpty(value)) {
			ItemBinding adFormat = AppComponent2.INSTANCE.logger.getBinding();
			if (adFormat != null) {
				synchronized (this.lock) {
					ParamRule rule = ParamRule.DEFAULT;
					ParamRule rule2;
					ItemBinding binding = adFormat;
					HashMap mapping = (HashMap) binding.map;
					// The binding's rule for this key, or ParamRule.DEFAULT, merges the stored
					// value (null if absent) with the new one.
					rule2 = (ParamRule) mapping.get(key);
					if (rule2 != null) {
						rule = rule2;
					}
					LinkedHashMap skipEvents = this.eventParams;
					String skipMs = (String) skipEvents.get(key);
					String result = rule.merge(skipMs, value);
					skipEvents.put(key, result);
				}
			}
		}
	}
}
