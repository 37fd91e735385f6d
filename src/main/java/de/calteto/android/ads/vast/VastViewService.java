/*
 * Builds and drives the on-screen views for VAST ads: a video player layout in one container and a
 * banner in an audio display container. Both containers are held only through weak references set
 * by setContainers, which must be called before either build method or that method throws
 * IllegalStateException. The video path inflates the layout and registers this object as the
 * SurfaceHolder callback; when the surface is created, it sizes the surface to the media file's
 * aspect ratio and hands it to the shared AdPlayer. The audio display path loads a companion
 * banner with Glide and slides the container in once the banner is ready, and
 * hideAudioDisplayContainer slides it out later.
 */
package de.calteto.android.ads.vast;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.calteto.android.R;
import de.calteto.android.ads.AdPlayer;
import de.calteto.android.ads.vast.model.VastAd;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.WeakRefUtil;

import java.lang.ref.WeakReference;

public class VastViewService implements SurfaceHolder.Callback {
    static final String TAG = VastViewService.class.getSimpleName();
    /**
     * Static, so every instance shares it: the slide-in sets it and the delayed hide clears it,
     * which keeps a repeated showAudioDisplayAd from replaying the slide-in.
     */
    private static boolean isAudioDisplayedShowen = false;

    LinearLayout mSkipLayout;
    TextView mSkipSecondsText;
    int mTotalAdLength;
    int mTotalSkipTime;
    VastAd mVastAd; //this is the actual ad content (impressions, creatives...)

    /* view things */
    SurfaceView mVideoSurface;
    TextView mVideoTimeLeftText;
    public String mStationImageUrl;
    public String mStationName;
    int orientation;

    /**
     * The containers are weakly held, so this service does not keep the views alive; the delayed
     * and callback paths check them with WeakRefUtil.isWeakRefIsValid before using them.
     */
    WeakReference<ViewGroup> mWeakRefAudioDisplayContainer;
    public WeakReference<ViewGroup> mWeakRefVideoContainer;
    /**
     * When true, the build and surface callbacks do not advance the player and only put the views
     * back.
     */
    private boolean mRestore = false;

    /* other */
    Context mAppContext;
    private AdPlayer mPlayer;
    int mProgress;

    VastViewService(Context appContext) {
        mAppContext = appContext;
        mPlayer = AdPlayer.getInstance();
        mProgress = 0;
    }


    public final void setContainers(ViewGroup videoContainer, ViewGroup
            audioDisplayContainer) {
        mWeakRefVideoContainer = new WeakReference<>(videoContainer);
        mWeakRefAudioDisplayContainer = new WeakReference<>(
                audioDisplayContainer);
    }


    /**
     * Requires setContainers first. Views are looked up once here and kept in fields that the
     * surface callbacks and the skip click use later.
     */
    public final void buildVideoAd(VastAd vastAd, boolean restore) {
        if (mWeakRefVideoContainer == null) {
            throw new IllegalStateException("The video container is null!! " +
                    "Have you called containedBy(ViewGroup, ViewGroup)?");
        }

        mRestore = restore;
        mVastAd = vastAd;

        // build the view
        LayoutInflater inflater = (LayoutInflater) mAppContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate the layout
        RelativeLayout playerLayout = (RelativeLayout) inflater.inflate(
                R.layout.video_ad_player, mWeakRefVideoContainer.get(), false);

        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly.
        mWeakRefVideoContainer.get().addView(playerLayout);

        // set the orientation
        orientation = mAppContext.getResources().getConfiguration()
                .orientation;

        // set station name and logo
        TextView stationNameText = (TextView) playerLayout.findViewById(R
                .id.station_name);
        ImageView stationImage = (ImageView) playerLayout.findViewById(R
                .id.station_image);

        // The station logo and name come from the public fields, which must be set before this
        // call for anything to show.
        Glide.with(mAppContext).load(mStationImageUrl).asBitmap().
                into(stationImage);
        stationNameText.setText(mStationName);

        mVideoTimeLeftText = (TextView) playerLayout.findViewById(R.id
                .time_left);

        // set up the SurfaceView and the SurfaceHolder
        mVideoSurface = (SurfaceView) playerLayout.findViewById(R.id
                .surface_view);
        // From here surfaceCreated drives sizing and playback, which is why mVastAd is assigned
        // above before this registration.
        mVideoSurface.getHolder().addCallback(this);

        mSkipSecondsText = (TextView) playerLayout.findViewById(R.id
                .skip_video_time);
        mSkipLayout = (LinearLayout) playerLayout.findViewById(R.id
                .skip_video_layout);

        mSkipSecondsText.setVisibility(View.VISIBLE);
        mSkipLayout.setVisibility(View.GONE);

        mSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping calls advance(8) on the player and then unregisters this callback, so
                // later surface events no longer reach the player.
                mPlayer.advance(8);
                mVideoSurface.getHolder().removeCallback(VastViewService
                        .this);
            }
        });
    }


    /**
     * Returns true only when a banner request was started; the container is cleared and the layout
     * inflated even when false is returned.
     */
    public final boolean buildAudioDisplayAd(VastAd vastAd, boolean restore) {
        if (mWeakRefAudioDisplayContainer == null) {
            throw new IllegalStateException
                    ("The audio display container is null!! " +
                            "Have you called containedBy(ViewGroup, ViewGroup)?");
        }

        mRestore = restore;
        mVastAd = vastAd;
        ViewGroup audioDisplayContainer = mWeakRefAudioDisplayContainer.get();
        audioDisplayContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mAppContext);
        ImageView bannerView = (ImageView) inflater.inflate(R.layout
                .audio_display_ad_player, audioDisplayContainer, true)
                .findViewById(R.id.display_banner);
        boolean isBuilt = false;

        // The banner is the first companion of the second creative; with fewer than two creatives,
        // or no companions, nothing is loaded.
        if (mVastAd.creatives.size() > 1 && !mVastAd.creatives.get(1).companions.isEmpty()) {
            String banner = mVastAd.creatives.get(1).companions.get(0).staticResourceUrl;
            Glide.with(mAppContext).load(banner)
                    .asGif().listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GifDrawable>
                        target, boolean isFirstResource) {
                    // On a failed load the ad is skipped with advance(8) and the player's holder
                    // is cleared; returning false lets Glide carry on with its own handling.
                    Log.w(TAG, "Exception getting the banner for the audio display ad", e);
                    // skip this ad and return to audio
                    mPlayer.advance(8);
                    mPlayer.setHolder(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String model,
                                               Target<GifDrawable> target, boolean isFromMemoryCache,
                                               boolean isFirstResource) {
                    // Only a fresh build advances the player; a restore just shows the banner
                    // again.
                    if (!mRestore) {
                        mPlayer.advance(2);
                    }
                    showAudioDisplayAd();
                    return false;
                }
            }).into(bannerView);

            isBuilt = true;
        }

        return isBuilt;
    }


    /**
     * When no ad was built, this only logs and goes on; the slide-in plays once until
     * hideAudioDisplayContainer clears the static flag.
     */
    final void showAudioDisplayAd() {
        if (mVastAd == null) {
            Log.w(TAG, "The audio display ad view has not been built. "
                    + "Have you called buildAudioDisplayAd(VastAd)?");
        }

        if (WeakRefUtil.isWeakRefIsValid(mWeakRefAudioDisplayContainer)) {
            final ViewGroup mainLayout = mWeakRefAudioDisplayContainer.get();
            mainLayout.setEnabled(true);
            if (!isAudioDisplayedShowen) { // avoid animation when it isn't needed
                // show the layout - slide it in
                Animation slideInAnimation = AnimationUtils.loadAnimation(
                        mAppContext, R.anim.slide_in_up);
                slideInAnimation.setFillAfter(true);
                slideInAnimation.setAnimationListener(new Animation
                        .AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Visibility is switched on when the animation starts, so the container
                        // appears as it slides in, and setFillAfter holds it at its end position.
                        mainLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                mainLayout.startAnimation(slideInAnimation);
                isAudioDisplayedShowen = true;
            }
        }
    }


    /**
     * Hides and empties the video container, so a later buildVideoAd starts from an empty
     * container.
     */
    final void hideVideoContainer() {
        if (WeakRefUtil.isWeakRefIsValid(mWeakRefVideoContainer)) {
            ViewGroup videoContainer = mWeakRefVideoContainer.get();
            videoContainer.setVisibility(View.INVISIBLE);
            videoContainer.removeAllViews();
        }
    }


    /**
     * The listener is notified at once, while the slide-out runs 5000 ms later on the Looper of
     * the calling thread, which the no-argument Handler constructor needs.
     */
    final void hideAudioDisplayContainer(final VastAdFetcher.OnAdCompletionListener onAdCompletionListener) {
        // hide the layout after 5 seconds
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation slideOutAnimation = AnimationUtils.loadAnimation(
                        mAppContext, R.anim.slide_out_down);
                slideOutAnimation.setFillAfter(true);
                slideOutAnimation.setAnimationListener(new Animation
                        .AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (WeakRefUtil.isWeakRefIsValid(mWeakRefAudioDisplayContainer)) {
                            // The views are removed only after the slide-out ends, so they stay on
                            // screen while it plays.
                            mWeakRefAudioDisplayContainer.get().setVisibility(View.INVISIBLE);
                            mWeakRefAudioDisplayContainer.get().removeAllViews();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                if (WeakRefUtil.isWeakRefIsValid(mWeakRefAudioDisplayContainer)) {
                    mWeakRefAudioDisplayContainer.get().startAnimation(slideOutAnimation);
                }
                // Cleared even when the container is gone, so the next showAudioDisplayAd animates
                // again.
                isAudioDisplayedShowen = false;
            }
        }, 5000);

        if (onAdCompletionListener != null) {
            onAdCompletionListener.onAdCompletion(VastAd.Type.AudioDisplay);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // set up the sizing
        int vidWidth = mVastAd.creatives.get(0).mediaFiles.get(mVastAd
                .mediaFilePosition).width;
        int vidHeight = mVastAd.creatives.get(0).mediaFiles.get(mVastAd
                .mediaFilePosition).height;

        DisplayMetrics displayMetrics = DeviceUtils.getDeviceMetrics(mAppContext);
        int screenWidth = displayMetrics.widthPixels;

        ViewGroup.LayoutParams lp = mVideoSurface.getLayoutParams();
        lp.width = screenWidth;
        // Width fills the screen and height keeps the aspect ratio: a 640x360 file on a
        // 1080-pixel-wide screen gives 360/640*1080 = 607.5, truncated to 607. The float cast
        // keeps the fraction, where integer division would give 0.
        lp.height = (int) ((float) vidHeight / vidWidth * screenWidth);
        mVideoSurface.setLayoutParams(lp);

        SurfaceHolder holder1 = holder;
        // tell the media player that it has a surface to play on
        mPlayer.setHolder(holder1);

        // start the video
        if (!mRestore) { // start only when not restoring
            // A fresh ad starts with advance(2); a restore only makes the video container visible
            // again.
            mPlayer.advance(2);
        } else if (WeakRefUtil.isWeakRefIsValid(mWeakRefVideoContainer)) {
            mWeakRefVideoContainer.get().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder keeps the player from drawing onto a destroyed surface.
        mPlayer.setHolder(null);
    }
}
