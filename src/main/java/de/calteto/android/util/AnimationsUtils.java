/*
 * Loads the slide-in and slide-out view animations from resources and spins an image view half a
 * turn; each animation keeps its final state after it ends.
 */
package de.calteto.android.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import de.calteto.android.R;

public class AnimationsUtils {

    public static Animation getSlideInAnimation(Context con) {
        Animation slideInAnimation = AnimationUtils.loadAnimation(con, R.anim.slidein);
        slideInAnimation.setFillAfter(true);
        return slideInAnimation;
    }

    public static Animation getSlideOutAnimation(Context con) {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(con, R.anim.slideout);
        slideOutAnimation.setFillAfter(true);
        return slideOutAnimation;
    }

    public static void rotateImageView(ImageView imageView) {
        // Pivots at 0.5 of the view's own width and height, so the image turns about its center
        // from 0 to 180 degrees.
        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setInterpolator(new AccelerateInterpolator());
        // Each call starts again at 0 degrees, so a second call ends in the same upside-down pose
        // rather than turning the image back.
        rotate.setFillAfter(true);
        rotate.setFillEnabled(true);
        imageView.startAnimation(rotate);
    }
}
