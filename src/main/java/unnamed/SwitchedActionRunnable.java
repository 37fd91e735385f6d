/*
 * Runnable whose kind byte picks one of several actions, each applied to the stored target with
 * the stored int argument; the target is cast to the type that kind expects. Kinds 0 to 5 forward
 * an audio focus change, dispatch a value through a latch, move a pager, log an analytics event,
 * retire a queue id, or shift calendar grid selection; any other kind runs ActivityActions.perform
 * on an Activity. The second constructor fixes kind 5 and does not keep its owner argument.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public final class SwitchedActionRunnable
		implements
		Runnable {
	public final byte kind;
	/**
	 * Must be of the type the kind's branch casts to, or run throws ClassCastException.
	 */
	public final Object target;
	public final int argument;

	public SwitchedActionRunnable(byte kind, int argument, Object target) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	public SwitchedActionRunnable(com.google.android.material.datepicker.o owner, MaterialCalendarGridView gridView, int direction) {
		this.kind = 5;
		this.target = gridView;
		this.argument = direction;
	}

	@Override
	public final void run() {
		byte kind = this.kind;
		int argument = this.argument;
		Object target = this.target;
		switch (kind) {
			case 5: {
				MaterialCalendarGridView gridView = (MaterialCalendarGridView) target;
				// Nothing moves unless the grid has focus; argument 1 moves forward and any other
				// non-zero value moves back.
				if (!gridView.hasFocus() || argument == 0) {
					return;
				}
				com.google.android.material.datepicker.n adapter = gridView.a();
				if (argument == 1) {
					int next = adapter.b(adapter.f() + 1);
					// A -1 from the adapter falls back to adapter.f(); the backward branch does
					// the same with adapter.c().
					if (next == -1) {
						next = adapter.f();
					}
					gridView.setSelection(next);
				} else {
					int previous = adapter.a(adapter.c() - 1);
					if (previous == -1) {
						previous = adapter.c();
					}
					gridView.setSelection(previous);
				}
				return;
			}
			case 4: {
				QueueController queueController = (QueueController) target;
				TaskQueue taskQueue = queueController.pendingIds;
				taskQueue.remove(argument);
				queueController.pendingEntries.delete(argument);
				QueueLoop queueLoopThread = queueController.loop;
				// The delayed task is posted after 500 ms only when a loop exists, its stage is
				// below 5 and no pending ids remain.
				if (queueLoopThread != null && queueLoopThread.state.getStage() < 5 && taskQueue.isEmpty()) {
					queueController.handler.postDelayed(new QueueControllerTask(queueController, (byte) 0), 500L);
				}
				return;
			}
			case 3: {
				EventCollector eventCollector = ((AnalyticsHost) target).eventCollector;
				PlaybackEventTime eventTime = eventCollector.currentEventTime();
				eventCollector.sendEvent(eventTime, 1034, new EventInvoker(eventTime, argument, (byte) 3));
				return;
			}
			case 2: {
				PagerFragment pagerFragment = (PagerFragment) target;
				// Skipped when the fragment has no view, and binding is read only after this
				// check.
				if (pagerFragment.getView() == null) {
					return;
				}
				VariantHolder2 variantHolder2 = pagerFragment.binding;
				variantHolder2.getClass();
				((ViewPager2) variantHolder2.content).c(argument);
				VariantHolder2 variantHolder3 = pagerFragment.binding;
				variantHolder3.getClass();
				((ViewPager2) variantHolder3.content).b0.getClass();
				return;
			}
			case 1: {
				SurfaceListener surfaceListener = (SurfaceListener) ((HandlerHolder3) target).value;
				String separator = MathUtils.separator;
				CountdownLatch countdownLatch = surfaceListener.owner.latch;
				IndexUpdate indexUpdate = new IndexUpdate(argument, (byte) 0);
				countdownLatch.getClass();
				// Must run on the looper of the latch's handler; pendingCount is raised before the
				// task is enqueued, and dispatch comes after.
				FlowKt2.checkState(Looper.myLooper() == ((HandlerWrapper) countdownLatch.handler).handler.getLooper());
				countdownLatch.pendingCount++;
				countdownLatch.enqueue(new TaskRunnable3(countdownLatch, indexUpdate, (byte) 19));
				Integer currentValue = (Integer) countdownLatch.value;
				countdownLatch.dispatch(argument);
				return;
			}
			case 0: {
				((AudioFocusHandler) target).listener.onAudioFocusChange(argument);
				return;
			}
		}
		// Reached only for kinds outside 0 to 5, since each case returns.
		ActivityActions.perform((Activity) target, argument);
	}
}
