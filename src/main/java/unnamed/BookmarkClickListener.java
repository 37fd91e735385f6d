/*
 * Handles a click on an episode row in one of two ways, fixed by which constructor built the
 * listener. The holder-first constructor toggles the episode's bookmark to the row switch's
 * current checked state. The adapter-first constructor passes the episode to the adapter's
 * settings as a general episode action. Both read the holder's position at click time, not at
 * construction.
 */
package unnamed;

import android.view.View;

import de.calteto.android.base.models.Episode;

public final class BookmarkClickListener implements View.OnClickListener {
   /**
    * 0 selects the bookmark toggle and 1 the episode action; only the two constructors set it.
    */
   public final byte mode;
   public final EpisodeListAdapter owner;
   public final Episode episode;
   public final EpisodeSearchFragmentArgs holder;

   public BookmarkClickListener(EpisodeSearchFragmentArgs holder, Episode episode, EpisodeListAdapter adapter) {
      mode = 0;
      this.holder = holder;
      this.episode = episode;
      this.owner = adapter;
   }

   public BookmarkClickListener(EpisodeListAdapter adapter, Episode episode, EpisodeSearchFragmentArgs holder) {
      mode = 1;
      this.owner = adapter;
      this.episode = episode;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      EpisodeSearchFragmentArgs holderArg = holder;
      Episode episode = this.episode;
      EpisodeListAdapter adapter = owner;
      switch (mode) {
         case 0:
            boolean checked = holderArg.binding.bookmarkSwitch.isChecked();
            Object[] args = new Object[]{episode, Boolean.valueOf(checked)};
            Log2.tree.log("onBookmarkToggle episode = {%s}, checked = {%s}", args);
            adapter.settings.toggleBookmark(episode, checked, holderArg.position());
            break;
         case 1: {
            adapter.settings.onEpisodeAction(episode, holderArg.position());
            break;
         }
      }
   }
}
