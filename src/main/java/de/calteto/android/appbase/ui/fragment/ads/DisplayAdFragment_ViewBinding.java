/*
 * Binds the ad container, fallback image and placeholder from the fragment's root view into a
 * DisplayAdFragment. unbind clears all three after checking that it has not run before, so a
 * second unbind throws.
 */
package de.calteto.android.appbase.ui.fragment.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

/**
 * Specialized ViewBinding for {@link DisplayAdFragment}.
 */
public class DisplayAdFragment_ViewBinding implements Unbinder {

    public DisplayAdFragment target;

    public DisplayAdFragment_ViewBinding(DisplayAdFragment target, View source) {
        this.target = target;

        target.mMediumRectContainer = c.a(c.b(source, R.id.container_ad_view, "field 'mMediumRectContainer'"), R.id.container_ad_view, "field 'mMediumRectContainer'", ViewGroup.class);
        target.mFallbackItem = c.a(c.b(source, R.id.fallback_item, "field 'mFallbackItem'"), R.id.fallback_item, "field 'mFallbackItem'", ImageView.class);
        // Unlike the two lines above, no class argument is passed here, since the field is
        // declared as a plain View.
        target.mPlaceholder = c.b(source, R.id.placeholder_item, "field 'mPlaceholder'");
    }

    @Override
    public void unbind() {
        DisplayAdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMediumRectContainer = null;
        target.mFallbackItem = null;
        target.mPlaceholder = null;
    }
}
