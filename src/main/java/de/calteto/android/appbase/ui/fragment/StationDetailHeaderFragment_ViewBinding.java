/*
 * Binds the play button and the station location text view of a station detail header onto its
 * fragment, on top of the header fields bound by the superclass binding; unbind clears these two
 * fields before handing over to the superclass.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import j.b.c;

public class StationDetailHeaderFragment_ViewBinding extends PlayableDetailHeaderFragment_ViewBinding {
  public StationDetailHeaderFragment target;

  /**
   * Calls super first so the inherited header fields are assigned before the two station-specific
   * views are looked up in source by id.
   */
  public StationDetailHeaderFragment_ViewBinding(StationDetailHeaderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPlayButton = c.a(c.b(source, R.id.detail_header_play, "field 'mPlayButton'"), R.id.detail_header_play, "field 'mPlayButton'", PlayPauseButton.class);
    target.mStationLocationTextView = c.a(c.b(source, R.id.detail_station_location, "field 'mStationLocationTextView'"), R.id.detail_station_location, "field 'mStationLocationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StationDetailHeaderFragment target = this.target;
    // Nulling target on the first call makes any second unbind throw here, before a single field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayButton = null;
    target.mStationLocationTextView = null;

    super.unbind();
  }
}
