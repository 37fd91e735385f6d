/*
 * A ThirdPartyTracker that records nothing: isTrackingEnabled always returns false and every other
 * method has an empty body, so callers can invoke it freely without any effect.
 */
package de.calteto.android.tracking;

public class DummyOweTracker implements ThirdPartyTracker
{
    @Override
    public boolean isTrackingEnabled()
    {
        return false;
    }

    @Override
    public void startSession()
    {
    }

    @Override
    public void stopSession()
    {
    }

    @Override
    public void init()
    {
    }

    @Override
    public void onActivityStarted()
    {
    }

    @Override
    public void onActivityStopped()
    {
    }

    @Override
    public void pushScreen(ScreenEvent event)
    {
    }

    @Override
    public void pushStartPlaying()
    {
    }
}
