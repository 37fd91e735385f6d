/*
 * Sends play log events to the server API on a dedicated background thread. sendEvent posts each
 * event to a Handler bound to a HandlerThread started in the constructor, and sendEventImpl then
 * runs there, calling pushPlaylog with fields from the event plus the player and OS types fixed at
 * construction. Results go to one shared observer that only logs, so a failed push is neither
 * retried nor reported to the caller.
 */
package de.calteto.android.playlog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import de.calteto.android.api.RadioDeMetaApi;

import rx.Observer;

import timber.log.Timber;

public class PlayLogDispatcher
{
    private final static String TAG = PlayLogDispatcher.class.getSimpleName();

    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    private final RadioDeMetaApi mApi;
    private final PlayLogResultObserver mObs = new PlayLogResultObserver();

    private final String mPlayerType;
    private final String mOsType;

    public PlayLogDispatcher( RadioDeMetaApi api, String playerType, String osType )
    {
        mApi = api;
        mPlayerType = playerType;
        mOsType = osType;

        // One looper thread runs posted events one after another in posting order, keeping the
        // network calls off the caller's thread.
        mHandlerThread = new HandlerThread( "PlayLogHandlerThread" );
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        mHandler = new Handler( looper );
    }

    synchronized void sendEvent( PlayLogEvent event )
    {
        mHandler.post( new Runnable()
        {
            @Override
            public void run()
            {
                sendEventImpl( event );
            }
        } );
    }

    private void sendEventImpl( final PlayLogEvent event )
    {
        Timber.tag(TAG).d( "sendEventImpl() called with: event = [" + event + "]" );
        // Only station id, event type label, reconnect count, stream URL, stream method label and
        // timestamp are taken from the event; its other fields are not sent.
        mApi.pushPlaylog(
                event.getStationId(),
                event.getEventType().getValue(),
                event.getReconnectCount(),
                event.getStreamUrl(),
                event.getStreamMethod().getValue(),
                event.getTimestampMs(),
                mPlayerType,
                mOsType )
                .onBackpressureBuffer()
                .subscribe( mObs );

        Timber.tag(TAG).i("PlayLog sendEventImpl: playerType:%s", mPlayerType);
    }

    private static class PlayLogResultObserver implements Observer<Void>
    {
        @Override
        public void onCompleted()
        {
            Timber.tag( TAG ).d( "sendPendingEvents() completed" );
        }

        @Override
        public void onError( Throwable e )
        {
            Timber.tag( TAG ).d( "onError() called with: e = [" + e + "]" );
        }

        @Override
        public void onNext( Void response )
        {
            Timber.tag( TAG ).d( "onNext() called with: response = [" + response + "]" );
        }
    }
}
