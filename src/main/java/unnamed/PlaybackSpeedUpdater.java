/*
 * A coroutine block that receives a new playback speed, logs it, stores it on the
 * SleepTimerController and calls refresh.
 */
package unnamed;

public final class PlaybackSpeedUpdater extends yma implements g94
{
    public float speed;
    public final SleepTimerController playbackTarget;

    public PlaybackSpeedUpdater(SleepTimerController playbackController, g12 continuation)
    {
        super(2, continuation);
        this.playbackTarget = playbackController;
    }

    @Override
    public final g12 create(Object newValue, g12 continuation)
    {
        // Each call gets a fresh instance that shares the target, so the speed captured for one
        // change is not overwritten by another.
        PlaybackSpeedUpdater updater = new PlaybackSpeedUpdater(playbackTarget, continuation);
        updater.speed = ((Number) newValue).floatValue();
        return updater;
    }

    @Override
    public final Object invoke(Object newValue, Object continuation)
    {
        float f = ((Number) newValue).floatValue();
        g12 cont = (g12) continuation;

        // Runs invokeSuspend directly after create, so the whole update happens synchronously
        // within invoke.
        PlaybackSpeedUpdater updater = (PlaybackSpeedUpdater) create(f, cont);
        agb unit = agb.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        Object[] args = new Object[1];
        float updated = speed;
        x7g.M(result);

        Logger2 logger = Log2.LOGGER;
        Float f = updated;
        args[0] = f;
        logger.log("playbackSpeed changed to %s", args);

        // The speed is stored before refresh so that the refresh sees the new value.
        playbackTarget.playbackSpeed = f;

        playbackTarget.refresh();
        return agb.a;
    }
}
