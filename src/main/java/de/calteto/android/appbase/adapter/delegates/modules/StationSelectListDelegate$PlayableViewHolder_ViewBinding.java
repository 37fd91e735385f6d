/*
 * Connects a StationSelectListDelegate.PlayableViewHolder to its row views. The constructor finds
 * each required id under source, casts it to the field type where needed and stores it on the
 * holder. unbind releases the holder and nulls the fields it lists, and throws if called twice.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class StationSelectListDelegate$PlayableViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null makes a second unbind throw.
   */
  public StationSelectListDelegate.PlayableViewHolder holder;

  public StationSelectListDelegate$PlayableViewHolder_ViewBinding(
      StationSelectListDelegate.PlayableViewHolder holder, View source) {
    this.holder = holder;
    holder.stationLogo = Utils.castView(Utils.findRequiredView(source, R.id.stationLogo, "field 'stationLogo'"), R.id.stationLogo, "field 'stationLogo'", ImageView.class);
    holder.name = Utils.castView(Utils.findRequiredView(source, R.id.playableName, "field 'name'"), R.id.playableName, "field 'name'", TextView.class);
    holder.info = Utils.castView(Utils.findRequiredView(source, R.id.stationInfo, "field 'info'"), R.id.stationInfo, "field 'info'", TextView.class);
    // The separator is a plain View, so it is stored without a cast. A missing id still throws
    // from findRequiredView.
    holder.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    holder.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    StationSelectListDelegate.PlayableViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.stationLogo = null;
    holder.name = null;
    holder.info = null;
    holder.checkBox = null;
  }
}
