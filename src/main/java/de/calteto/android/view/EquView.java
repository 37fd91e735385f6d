/*
 * Three-bar equaliser that animates the bars' vertical scale. updateEqulizer is the entry point,
 * and it calls animateBars or stopBars only when the playing state changes. animateBars runs a
 * looping keyframe set for each bar. stopBars pauses or ends that set and squashes every bar to a
 * low resting scale. Construction inflates the bars, anchors their pivots to the bottom edge, and
 * runs the stop animation so the view starts flat.
 */
package de.calteto.android.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import de.calteto.android.R;

import timber.log.Timber;

public class EquView extends LinearLayout {

    private static final String TAG = "EquView";

    /**
     * Each bar has 20 keyframes over this duration, which gives 19 intervals of about 184 ms each
     * (3500 / 19).
     */
    private final int ANIMATION_DURATION = 3500;
    /**
     * Resting bar height, 15% of the laid-out height, used by the stop animation.
     */
    private final float EMPTY_EQU_SCALE_Y = 0.15f;

    public static final String SCALE_Y = "scaleY";
    View musicBar1;
    View musicBar2;
    View musicBar3;

    AnimatorSet stopSet;
    AnimatorSet playingSet;

    /**
     * Set to true in animateBars and to false in stopBars.
     */
    Boolean animating = false;
    /**
     * Starts as false to match the stopBars call in the constructor, so a first
     * updateEqulizer(false) does nothing.
     */
    private boolean lastIsPlayingState = false;

    public EquView(Context context) {
        super(context);
        initViews();
    }

    public EquView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EquView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.equ_view, this);

        this.musicBar1 = findViewById(R.id.bar1);
        this.musicBar2 = findViewById(R.id.bar2);
        this.musicBar3 = findViewById(R.id.bar3);

        setPivots();
        stopBars();
    }

    /**
     * Each listener waits until its bar has a non-zero height and then puts the pivot on the bar's
     * bottom edge, so scaling moves the top while the baseline stays fixed. On API 16 and above
     * the listener then removes itself; on older versions it stays registered and sets the pivot
     * again on every layout.
     */
    @SuppressWarnings("Deprecated")
    private void setPivots() {
        ViewTreeObserver viewtreeobserver1 = musicBar1.getViewTreeObserver();
        viewtreeobserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (musicBar1.getHeight() > 0) {
                    musicBar1.setPivotY(musicBar1.getHeight());
                    if (Build.VERSION.SDK_INT >= 16) {
                        musicBar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        ViewTreeObserver viewtreeobserver2 = musicBar2.getViewTreeObserver();
        viewtreeobserver2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (musicBar2.getHeight() > 0) {
                    musicBar2.setPivotY(musicBar2.getHeight());
                    if (Build.VERSION.SDK_INT >= 16) {
                        musicBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        ViewTreeObserver viewtreeobserver3 = musicBar3.getViewTreeObserver();

        viewtreeobserver3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (musicBar3.getHeight() > 0) {
                    musicBar3.setPivotY(musicBar3.getHeight());
                    if (Build.VERSION.SDK_INT >= 16) {
                        musicBar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void animateBars() {
        animating = true;
        if (playingSet == null) {
            // The playing set is built on the first play and reused; a repeat count of -1 loops
            // each bar without end.
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(musicBar1, "scaleY", new float[]{0.4f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f});
            scaleY.setRepeatCount(-1);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(musicBar2, "scaleY", new float[]{0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.6f});
            scaleY1.setRepeatCount(-1);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(musicBar3, "scaleY", new float[]{0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f, 0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.3f});
            scaleY2.setRepeatCount(-1);
            playingSet = new AnimatorSet();
            playingSet.playTogether(scaleY1, scaleY2, scaleY);
            // Setting the duration on the AnimatorSet applies it to every child animator, so all
            // three bars cycle in step.
            playingSet.setDuration(ANIMATION_DURATION);
            playingSet.setInterpolator(new LinearInterpolator());
            playingSet.start();
        } else {

            // pause and resume exist only from API 19; older versions restart the set from its
            // first keyframe when it is not started.
            if (Build.VERSION.SDK_INT < 19) {
                if (!playingSet.isStarted()) {
                    playingSet.start();

                }
            } else if (playingSet.isPaused()) {
                playingSet.resume();
            }
        }
    }

    @SuppressLint("NewApi")
    private void stopBars() {
        animating = false;

        // On API 19 and above, pausing keeps the current keyframe position so animateBars can
        // resume from it. On older versions end() jumps to the final values and clears the started
        // state, which lets a later start() run.
        if (playingSet != null && playingSet.isRunning() && playingSet.isStarted()) {
            if (Build.VERSION.SDK_INT < 19) {
                playingSet.end();
            } else {
                playingSet.pause();

            }
        }

        // The stop set is created lazily with a 200 ms duration and animates from each bar's
        // current scale down to the resting scale. A call that arrives while it is running does
        // not restart it.
        if (stopSet == null) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(musicBar1, SCALE_Y, new float[]{EMPTY_EQU_SCALE_Y});
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(musicBar2, SCALE_Y, new float[]{EMPTY_EQU_SCALE_Y});
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(musicBar3, SCALE_Y, new float[]{EMPTY_EQU_SCALE_Y});
            stopSet = new AnimatorSet();
            stopSet.playTogether(scaleY2, scaleY1, scaleY);
            stopSet.setDuration(200);
            stopSet.start();
        } else if (!stopSet.isStarted()) {
            stopSet.start();
        }
    }

    public void updateEqulizer(boolean isPlaying) {
        if (lastIsPlayingState != isPlaying) {
            Timber.tag(TAG).d("updateEqulizer() called with: isPlaying = [" + isPlaying + "]");
            if (isPlaying) {
                animateBars();
            } else {
                stopBars();
            }
            lastIsPlayingState = isPlaying;
        }
    }
}
