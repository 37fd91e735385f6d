/*
 * Binds the favorite button, more button, description text and logo of
 * PlayableDetailHeaderFragment after the parent binding has bound its own fields, and nulls them
 * in unbind before the parent clears its fields. All four views are looked up through
 * findRequiredView and then passed with their field names and expected classes.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;

import j.b.Utils;

public class PlayableDetailHeaderFragment_ViewBinding extends DetailHeaderFragment_ViewBinding {
  public PlayableDetailHeaderFragment target;

  public PlayableDetailHeaderFragment_ViewBinding(PlayableDetailHeaderFragment target, View source) {
    super(target, source);

    this.target = target;

    int id = R.id.detail_header_favorite;
    target.mFavoriteButton = Utils.a(Utils.findRequiredView(source, id, "field 'mFavoriteButton'"), id, "field 'mFavoriteButton'", FavoriteButton.class);
    int id1 = R.id.detail_header_more;
    target.mMoreButton = Utils.a(Utils.findRequiredView(source, id1, "field 'mMoreButton'"), id1, "field 'mMoreButton'", LottieAnimationView.class);
    int id2 = R.id.detail_header_description;
    target.mContentDescriptionTextView = Utils.a(Utils.findRequiredView(source, id2, "field 'mContentDescriptionTextView'"), id2, "field 'mContentDescriptionTextView'", TextView.class);
    int id3 = R.id.detail_header_logo;
    target.mLogo = Utils.a(Utils.findRequiredView(source, id3, "field 'mLogo'"), id3, "field 'mLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayableDetailHeaderFragment target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call nulls target. The
    // parent's unbind runs last, after this class's fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFavoriteButton = null;
    target.mMoreButton = null;
    target.mContentDescriptionTextView = null;
    target.mLogo = null;

    super.unbind();
  }
}
