/*
 * Binds the four views of the short-list layout onto a PlayableShortListFragment and clears them
 * again on unbind. Each lookup is required, so a layout missing one of these ids fails at bind
 * time rather than leaving a null field.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class PlayableShortListFragment_ViewBinding implements Unbinder
{
  public PlayableShortListFragment target;

  public PlayableShortListFragment_ViewBinding(PlayableShortListFragment target, View source)
  {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recViewShortList, "field 'mRecyclerView'", RecyclerView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.shortListTitle, "field 'mListTitle'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.showAllFooter, "field 'mFooter'", TextView.class);
    target.mShowAllButton = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'mShowAllButton'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // A second unbind throws, because the target is cleared the first time.
    PlayableShortListFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mListTitle = null;
    target.mFooter = null;
    target.mShowAllButton = null;
  }
}
