/*
 * Connects a CardPlayableItemViewHolder to its four layout views and routes taps on the station
 * logo to the holder's logoClicked method through a debouncing click listener. The unbinder keeps
 * the logo view so it can remove that listener, then clears each bound field. Subclass binders
 * reuse bind and extend the unbinder.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class CardPlayableItemViewHolder$$ViewBinder<T extends de.calteto.android.recyclerview.holders.CardPlayableItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivStationLogo, "field 'stationAvatarImageView' and method 'logoClicked'");
    target.stationAvatarImageView = finder.castView(view, R.id.ivStationLogo, "field 'stationAvatarImageView'");
    // The logo view is stored in the unbinder before the local view variable is reassigned. unbind
    // needs this reference to detach the click listener.
    unbinder.stationLogoView = view;
    // DebouncingOnClickListener drops taps that come too close to one another, so a quick double
    // tap calls logoClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivGradient, "field 'mGradient'");
    target.mGradient = finder.castView(view, R.id.ivGradient, "field 'mGradient'");
    view = finder.findRequiredView(source, R.id.playerControlView_list, "field 'playerControlView'");
    target.playerControlView = finder.castView(view, R.id.playerControlView_list, "field 'playerControlView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends de.calteto.android.recyclerview.holders.CardPlayableItemViewHolder> implements Unbinder {
    private T target;

    View stationLogoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so that a later tap cannot call logoClicked on a holder
      // whose fields are already null.
      stationLogoView.setOnClickListener(null);
      target.stationAvatarImageView = null;
      target.mGradient = null;
      target.playerControlView = null;
      target.mContainer = null;
    }
  }
}
