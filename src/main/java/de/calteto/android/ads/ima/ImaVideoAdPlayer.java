/*
 * Presents a video ad inside a RelativeLayout and acts as the IMA VideoAdPlayer, delegating
 * playback to the AdPlayer instance, which renders onto the inflated SurfaceView handed over
 * through the surface holder callbacks. Events from AdPlayer arrive through the nested
 * AdPlayerCallback, which updates duration and position and relays play, end and error to every
 * registered IMA callback; getAdProgress reports the stored values back to the SDK. build must be
 * called right after construction, since the views and the AdPlayer callback are set up there and
 * the station setters do nothing before it. In restore mode the existing AdPlayer callback is kept
 * and the surface is sized from the dimensions the player already knows.
 */
package de.calteto.android.ads.ima;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import de.calteto.android.BuildConfig;
import de.calteto.android.R;
import de.calteto.android.ads.AdPlayer;
import de.calteto.android.util.DeviceUtils;
import de.calteto.player.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImaVideoAdPlayer extends RelativeLayout implements SurfaceHolder.Callback, View.OnClickListener, VideoAdPlayer
{
    /**
     * Holds the view weakly so the AdPlayer does not keep it alive; once the view is collected
     * every method does nothing.
     */
    private static class AdPlayerCallback implements de.calteto.android.ads.AdPlayer.AdPlayerCallback
    {

        private final String                      TAG = AdPlayerCallback.class.getSimpleName();

        private WeakReference<ImaVideoAdPlayer> mImaPlayer;

        public AdPlayerCallback(ImaVideoAdPlayer player)
        {
            mImaPlayer = new WeakReference<>(player);
        }

        @Override
        public void start(int duration)
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {

                // Storing a positive duration switches getAdProgress from not-ready to real
                // values.
                imaPlayer.mDuration = duration;
                for(VideoAdPlayerCallback callback : imaPlayer.mImaCallbacks)
                {
                    callback.onPlay();
                }
            }

        }

        @Override
        public void finished()
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {
                for(VideoAdPlayerCallback callback : imaPlayer.mImaCallbacks)
                {
                    callback.onEnded();
                }

                // Releases the player after IMA has been told the ad ended; aborted does the same,
                // while errored reports onError instead of onEnded.
                imaPlayer.mPlayer.release();
            }
        }

        @Override
        public void bufferingComplete()
        {
        }

        @Override
        public void position(int ms)
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {
                // Only records the position; IMA reads it when it polls getAdProgress.
                imaPlayer.mProgress = ms;
            }
        }

        @Override
        public void videoSizeChanged(int width, int height)
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {
                imaPlayer.resizeVideoSurface(width, height);
            }
        }

        @Override
        public void errored()
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {
                for(VideoAdPlayerCallback callback : imaPlayer.mImaCallbacks)
                {
                    callback.onError();
                }

                imaPlayer.mPlayer.release();
            }
        }

        @Override
        public void aborted()
        {
            ImaVideoAdPlayer imaPlayer = mImaPlayer.get();
            if (imaPlayer != null)
            {
                for(VideoAdPlayerCallback callback : imaPlayer.mImaCallbacks)
                {
                    callback.onEnded();
                }

                imaPlayer.mPlayer.release();
            }
        }
    }

    private static final String                               TAG  = ImaVideoAdPlayer.class.getSimpleName();
    /**
     * Callbacks registered by the IMA SDK through addCallback; each relayed event goes to all of
     * them in registration order.
     */
    private final        List<VideoAdPlayerCallback>          mImaCallbacks
            = new ArrayList<VideoAdPlayerCallback>(1);

    /**
     * Zero until AdPlayer reports start, which keeps getAdProgress returning not ready.
     */
    private       long                                        mDuration;

    private       long                                        mProgress;

    /**
     * Taken from AdPlayer.getInstance at construction; playback control and the surface hand-over
     * all go through it.
     */
    private final de.calteto.android.ads.AdPlayer                mPlayer;

    /**
     * Set by build; true skips installing the AdPlayer callback and makes surfaceCreated resize
     * the surface straight away.
     */
    private       boolean                                     mRestore;

    private       SurfaceView mVideoSurface;

    private       ImageView   mStationAvatarImageView;

    private       TextView    mStationNameText;

    public ImaVideoAdPlayer(Context context)
    {
        super(context);

        mPlayer = de.calteto.android.ads.AdPlayer.getInstance();
    }

    public void build(boolean restore)
    {
        mRestore = restore;
        // Inflated without a parent and then added with match-parent, centred layout parameters at
        // the end of build.
        View imaVideoContainer = inflate(getContext(), R.layout.layout_ima_video, null);
        imaVideoContainer.setOnClickListener(this);

        MediaController mediaController = new MediaController(getContext());
        mediaController.setAnchorView(this);

        //Set dimensions for video video player
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //TODO: unnecessary if with constraint layout
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        mVideoSurface = (SurfaceView) imaVideoContainer.findViewById(R.id.surfaceView_video_ad);
        mVideoSurface.getHolder().addCallback(this);

        // A restored view leaves the earlier callback in place, so playback events keep going to
        // the view that was current when the ad was requested.
        if (!mRestore) //Only set the callback when a new ad is requested
        {
            mPlayer.setCallback(new AdPlayerCallback(this));
        }

        mStationNameText = (TextView) imaVideoContainer.findViewById(R.id.textView_stationName);
        mStationAvatarImageView = (ImageView) imaVideoContainer.findViewById(R.id.imageView_stationAvatar);
        addView(imaVideoContainer,  params);
    }

    public void setStationName(String stationName)
    {
        if (mStationNameText != null)
        {
            mStationNameText.setText(stationName);
        }
    }

    public void setStationAvatarUrl(@Nullable String stationAvatarUrl)
    {
        if (mStationAvatarImageView != null)
        {
            Context con = getContext();
            if (con != null)
                ImageUtils.glideLoadImageUrlInto(con, mStationAvatarImageView, stationAvatarUrl, R.drawable.default_station_logo_100);
        }
    }

    private void resizeVideoSurface(int videoWidth, int videoHeight)
    {
        if (BuildConfig.DEBUG)
            Timber.d("Initial video aspect ratio: " + videoWidth + " , " + videoHeight + " , " + (float)videoWidth / (float)videoHeight);

        Context con = getContext();

        if (con != null)
        {
            //Scale correctly with screen width and video ratio
            DisplayMetrics metrics = DeviceUtils.getDeviceMetrics(con);

            int screenWidth = metrics.widthPixels;
            ViewGroup.LayoutParams lp = mVideoSurface.getLayoutParams();
            lp.width = screenWidth;
            // Height keeps the video's aspect ratio at full screen width; for example a 640 by 360
            // video on a 1080 pixel wide screen gives 1080 times 0.5625, which is 607.5, truncated
            // to 607.
            lp.height = (int)(screenWidth * ((float)videoHeight / (float)videoWidth));

            if (BuildConfig.DEBUG)
                Timber.d("screen ratio: " + lp.width + ", " + lp.height + ", " + (float)lp.width / (float)lp.height);

            mVideoSurface.setLayoutParams(lp);
        }
    }

    @Override
    public void playAd()
    {
        mPlayer.play();
    }

    @Override
    public void stopAd()
    {
        mPlayer.abort();
    }

    @Override
    public void onClick(View v)
    {
        //Not implemented atm
    }

    @Override
    public void loadAd(String url)
    {
        // Only hands the URL over; playback begins when IMA later calls playAd.
        mPlayer.setUrl(url);
    }

    @Override
    public void pauseAd()
    {
    }

    @Override
    public void resumeAd()
    {
        //Not implemented atm
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback)
    {
        mImaCallbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback)
    {
        mImaCallbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Gives the player the new surface to draw on; surfaceDestroyed passes null so that the
        // player lets go of a surface that no longer exists.
        mPlayer.setHolder(holder);

        if (mRestore)
        {
            // On restore the surface is sized from the player's current video dimensions instead
            // of waiting for videoSizeChanged.
            resizeVideoSurface(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        //Not implemented atm
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        hasWindowFocus();

        mPlayer.setHolder(null);
    }

    @Override
    public VideoProgressUpdate getAdProgress()
    {
        // A zero or negative duration means start has not been reported yet; afterwards, for
        // example with position 5000 and duration 15000, the update carries both values as stored.
        if (mDuration <= 0)
        {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(mProgress, mDuration);
    }
}
