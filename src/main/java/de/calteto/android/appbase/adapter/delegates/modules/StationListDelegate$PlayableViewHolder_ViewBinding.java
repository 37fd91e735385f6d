/*
 * Connects a StationListDelegate.PlayableViewHolder to the views of an inflated row and later
 * disconnects it. The constructor finds each required id under the source view, casts it where the
 * field has a narrower type than View, and writes it into the holder's public field. unbind drops
 * the holder reference and nulls the view fields it lists, and may run only once per binding.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

public class StationListDelegate$PlayableViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is what marks this binding as
   * already released.
   */
  public StationListDelegate.PlayableViewHolder holder;

  public StationListDelegate$PlayableViewHolder_ViewBinding(StationListDelegate.PlayableViewHolder holder,
      View source) {
    this.holder = holder;
    // findRequiredView throws if the id is not found under source, and castView throws if the
    // found view is not an ImageView. The quoted field name appears in those error messages.
    holder.stationLogo = Utils.castView(Utils.findRequiredView(source, R.id.stationLogo, "field 'stationLogo'"), R.id.stationLogo, "field 'stationLogo'", ImageView.class);
    holder.name = Utils.castView(Utils.findRequiredView(source, R.id.playableName, "field 'name'"), R.id.playableName, "field 'name'", TextView.class);
    holder.info = Utils.castView(Utils.findRequiredView(source, R.id.stationInfo, "field 'info'"), R.id.stationInfo, "field 'info'", TextView.class);
    holder.playingSong = Utils.castView(Utils.findRequiredView(source, R.id.stationPlayingSong, "field 'playingSong'"), R.id.stationPlayingSong, "field 'playingSong'", TextView.class);
    holder.listNumberText = Utils.castView(Utils.findRequiredView(source, R.id.listNumber, "field 'listNumberText'"), R.id.listNumber, "field 'listNumberText'", TextView.class);
    // The separator and drag handle are plain View fields, so the found view is stored without a
    // cast.
    holder.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    holder.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
    holder.dragButton = Utils.findRequiredView(source, R.id.dragButton, "field 'dragButton'");
    holder.playButton = Utils.castView(Utils.findRequiredView(source, R.id.playButton, "field 'playButton'"), R.id.playButton, "field 'playButton'", PlayPauseButton.class);
    holder.stationContainer = Utils.castView(Utils.findRequiredView(source, R.id.stationContainer, "field 'stationContainer'"), R.id.stationContainer, "field 'stationContainer'", ViewGroup.class);
    holder.equalizer = Utils.castView(Utils.findRequiredView(source, R.id.equalizer, "field 'equalizer'"), R.id.equalizer, "field 'equalizer'", EqualizerView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the view fields are. A second
    // call finds null here and throws.
    StationListDelegate.PlayableViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.stationLogo = null;
    holder.name = null;
    holder.info = null;
    holder.playingSong = null;
    holder.listNumberText = null;
    holder.checkBox = null;
    holder.dragButton = null;
    holder.playButton = null;
    holder.stationContainer = null;
    holder.equalizer = null;
  }
}
