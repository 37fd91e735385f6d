/*
 * Wraps an optional TransformationMethod. Displayed text first goes through the delegate's own
 * transformation, then through the shared EmojiService, but only while that service reports load
 * state 1. Focus changes are forwarded to the delegate unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    
    public final TransformationMethod delegate;
    
    public EmojiTransformationMethod(TransformationMethod aDelegate) {
        super();
        this.delegate = aDelegate;
    }
    
    @Override
    public final CharSequence getTransformation(CharSequence aSource, View aView) {
        // In a layout editor preview the source is returned untouched, skipping both the delegate
        // and the emoji service.
        if (aView.isInEditMode()) {
            return aSource;
        }
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            aSource = delegate.getTransformation(aSource, aView);
        }
        if ((aSource != null) && (EmojiService.getInstance().getLoadState() == 1)) {
            EmojiService service = EmojiService.getInstance();
            service.getClass();
            // The whole text is processed, from 0 to its length, and null text is returned as is.
            return service.process(0, aSource.length(), 0, aSource);
        }
        return aSource;
    }
    
    @Override
    public final void onFocusChanged(View aView, CharSequence aT, boolean aState, int aResult, Rect aIsDarkTheme) {
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(aView, aT, aState, aResult, aIsDarkTheme);
        }
    }
}
