/*
 * StageListener whose mode is fixed by the constructor that built it. In mode 0, state maps each
 * ExecutionStage to StageEvents, and the start, end or error event of a mapped stage is recorded
 * through an EventRecorder. In mode 1, active only while the rendererTiming flag is on, renderer
 * and preload start times are stamped into a LoadTimer. A renderer end or error then stores the
 * elapsed time since the renderer start, and a preload start also schedules a TimingReporter task.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Map;

public final class ReportingListener implements StageListener
{
    /**
     * Mode 0 comes from the EventRecorder constructor and mode 1 from the LoadTimer constructor.
     * Every switch treats any non-zero value as mode 1.
     */
    public final byte mode;

    /**
     * These fields are typed Object and cast per mode, so state must be the Map in mode 0 and the
     * LoadTimer in mode 1, with target matching likewise.
     */
    public final Object state;
    public final Object target;

    public ReportingListener(final LoadTimer state, final TimingReporter target)
    {
        this.mode = 1;
        this.state = state;
        this.target = target;
    }

    public ReportingListener(final EventRecorder target, final Map state)
    {
        this.mode   = 0;
        this.state  = state;
        this.target = target;
    }

    private final void noteEnd(final String msg)
    {
    }

    private final void noteStart(final String msg)
    {
    }

    @Override
    public final void onCompleted(final String s)
    {
        byte mode = this.mode;
    }

    @Override
    public final void onEnd(final String name, final ExecutionStage type)
    {
        switch(this.mode)
        {
            case 0:
            {
                final Map map = (Map)this.state;
                // A stage with no StageEvents entry is silently skipped.
                if(map.containsKey(type))
                {
                    ((EventRecorder)this.target).record(((StageEvents)((Map)this.state).get(type)).endEvent);
                }
            }
            // The break keeps mode 0 from falling into the timing branch.
            break;
            default:
                // Both conditions must hold, so in mode 1 only the RENDERER stage ever gets a
                // duration.
                if((Boolean)ClientFlags.INSTANCE.store.get(FlagDefinitions.rendererTiming) && ExecutionStage.RENDERER == type)
                {
                    final LoadTimer state = (LoadTimer)this.state;

                    // A start time of 0 means no renderer start was stamped, and storing nothing
                    // avoids recording the full uptime as a duration.
                    if(state.getStartTime() != 0L)
                    {
                        ComponentRegistry.INSTANCE.getClass();
                        // elapsedRealtime is monotonic since boot and ignores wall-clock changes.
                        // For example, a start at 10000 and an end at 10750 give a duration of 750
                        // ms.
                        final long loadTime = SystemClock.elapsedRealtime() - state.getStartTime();

                        // Every path takes the LoadTimer monitor first and then the specific inner
                        // lock, which keeps one lock order across start, preload and duration
                        // writes.
                        synchronized(state)
                        {
                            synchronized(state.durationLock)
                            {
                                state.duration = loadTime;
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final void onError(final ExecutionStage type, final String name, final Throwable throwable)
    {
        switch(this.mode)
        {
            case 0:
                final Map map = (Map)this.state;

                // Same lookup as onEnd, but the error event is recorded.
                if(map.containsKey(type))
                {
                    final EventRecorder recorder = (EventRecorder)this.target;
                    final StageEvents output  = (StageEvents)map.get(type);

                    recorder.record(output.errorEvent);
                }

                break;
            default:
                // A renderer error still stores a duration, exactly as a normal end does.
                if((Boolean)ClientFlags.INSTANCE.store.get(FlagDefinitions.rendererTiming) && ExecutionStage.RENDERER == type)
                {
                    final LoadTimer state = (LoadTimer)this.state;

                    if(state.getStartTime() != 0L)
                    {
                        ComponentRegistry.INSTANCE.getClass();
                        final long loadTime = SystemClock.elapsedRealtime() - state.getStartTime();

                        synchronized(state)
                        {
                            synchronized(state.durationLock)
                            {
                                state.duration = loadTime;
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final void onStart(final String name, final ExecutionStage type)
    {
        switch(this.mode)
        {
            case 0:
                final Map map = (Map)this.state;

                if(map.containsKey(type))
                {
                    final EventRecorder recorder = (EventRecorder)this.target;
                    final StageEvents output = (StageEvents)map.get(type);

                    recorder.record(output.startEvent);
                }

                break;
            default:
                if((Boolean)ClientFlags.INSTANCE.store.get(FlagDefinitions.rendererTiming))
                {
                    if(ExecutionStage.RENDERER == type)
                    {
                        final LoadTimer state = (LoadTimer)this.state;
                        ComponentRegistry.INSTANCE.getClass();
                        // No check precedes this write, so a second renderer start overwrites the
                        // earlier stamp.
                        final long fuseTimeMillis = SystemClock.elapsedRealtime();

                        synchronized(state)
                        {
                            synchronized(state.startLock)
                            {
                                state.startTime = fuseTimeMillis;
                            }
                        }
                    }
                    else if(ExecutionStage.PRELOADED_LOADER == type || ExecutionStage.SERVER_TRANSACTION == type)
                    {
                        // Preloaded-loader and server-transaction starts share one preload
                        // timestamp, so the later of the two wins.
                        final LoadTimer state = (LoadTimer)this.state;
                        ComponentRegistry.INSTANCE.getClass();
                        final long fuseTimeMillis = SystemClock.elapsedRealtime();

                        synchronized(state)
                        {
                            synchronized(state.preloadLock)
                            {
                                state.preloadStartTime = fuseTimeMillis;
                            }
                        }

                        final ReporterBase reporter = (TimingReporter)this.target;
                        // The preload time is read back right after the stamp is written. It is
                        // handed to a TimeOffset task of kind 13, which runs on the reporter's
                        // executor cast to TaskExecutor.
                        final long currentTimeMillis = state.getPreloadTime();
                        final TimeOffset task = new TimeOffset(reporter, currentTimeMillis, (byte) 13);
                        ((TaskExecutor)reporter.executor).execute(task);
                    }
                }
        }
    }
}
