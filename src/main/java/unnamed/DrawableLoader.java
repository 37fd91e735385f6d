package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Loads a view's drawable resource; a null resource gives no drawable. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable resolveDrawable(View view, Integer resource) {
        if (resource == null) {
            return null;
        }
        return ContextCompat.getDrawable(view.getContext(), resource);
    }
}
