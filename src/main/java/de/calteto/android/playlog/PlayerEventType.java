/*
 * Lists the kinds of play log events; getValue gives the label that PlayLogDispatcher sends as the
 * event type.
 */
package de.calteto.android.playlog;

enum PlayerEventType
{
    Connecting("Trying to connect..."),
    Started("Stream started to play"),
    Failed("Connection failed"),
    Interrupted( "Stream interrupted" ),
    Heartbeat("Heartbeat");

    private final String mValue;

    PlayerEventType( String val )
    {
        mValue = val;
    }

    public String getValue()
    {
        return mValue;
    }
}
