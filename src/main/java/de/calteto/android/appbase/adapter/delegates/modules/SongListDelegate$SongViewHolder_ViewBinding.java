/*
 * Wires a SongViewHolder's title view, artist view and store button image from the row view by id,
 * and clears all three on unbind.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public class SongListDelegate$SongViewHolder_ViewBinding implements Unbinder {
  public SongListDelegate.SongViewHolder target;

  public SongListDelegate$SongViewHolder_ViewBinding(SongListDelegate.SongViewHolder target,
      View source) {
    this.target = target;

    target.songTitle = c.a(c.b(source, R.id.songTitle, "field 'songTitle'"), R.id.songTitle, "field 'songTitle'", TextView.class);
    target.songArtist = c.a(c.b(source, R.id.songArtist, "field 'songArtist'"), R.id.songArtist, "field 'songArtist'", TextView.class);
    // The playStoreButton id is bound to the field named playstoreBtn; the description string
    // keeps the field's own spelling.
    target.playstoreBtn = c.a(c.b(source, R.id.playStoreButton, "field 'playstoreBtn'"), R.id.playStoreButton, "field 'playstoreBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SongListDelegate.SongViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw IllegalStateException rather than clear
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songTitle = null;
    target.songArtist = null;
    target.playstoreBtn = null;
  }
}
