/*
 * Connects the sponsored fragment's layout views to its seven view fields and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type, so a
 * missing or mistyped view makes it fail. unbind sets every field to null and may be called once
 * only.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

public class SponsoredModuleFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    public SponsoredModuleFragment fragment;

    @UiThread
    public SponsoredModuleFragment_ViewBinding(SponsoredModuleFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mLogo = Utils.castView(Utils.findRequiredView(source, R.id.sponsored_logo, "field 'mLogo'"), R.id.sponsored_logo, "field 'mLogo'", ImageView.class);
        fragment.mHeadline = Utils.castView(Utils.findRequiredView(source, R.id.headline, "field 'mHeadline'"), R.id.headline, "field 'mHeadline'", TextView.class);
        fragment.mSubline = Utils.castView(Utils.findRequiredView(source, R.id.subline, "field 'mSubline'"), R.id.subline, "field 'mSubline'", TextView.class);
        fragment.mSponsored = Utils.castView(Utils.findRequiredView(source, R.id.sponsored_text, "field 'mSponsored'"), R.id.sponsored_text, "field 'mSponsored'", TextView.class);
        // The container is kept as a plain View, so it needs no cast.
        fragment.mBackgroundContainer = Utils.findRequiredView(source, R.id.sponsored_container, "field 'mBackgroundContainer'");
        fragment.mPlayPauseButton = Utils.castView(Utils.findRequiredView(source, R.id.sponsored_playButton, "field 'mPlayPauseButton'"), R.id.sponsored_playButton, "field 'mPlayPauseButton'", PlayPauseButton.class);
        fragment.mFavoriteButton = Utils.castView(Utils.findRequiredView(source, R.id.sponsored_favoriteButton, "field 'mFavoriteButton'"), R.id.sponsored_favoriteButton, "field 'mFavoriteButton'", FavoriteButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SponsoredModuleFragment fragment = this.fragment;
        // A second unbind finds the field already null and throws instead of clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mLogo = null;
        fragment.mHeadline = null;
        fragment.mSubline = null;
        fragment.mSponsored = null;
        fragment.mBackgroundContainer = null;
        fragment.mPlayPauseButton = null;
        fragment.mFavoriteButton = null;
    }
}
