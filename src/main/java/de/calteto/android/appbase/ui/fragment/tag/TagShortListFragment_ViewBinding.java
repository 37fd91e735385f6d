/*
 * Binds the short tag list's RecyclerView and title into a TagShortListFragment and wires its
 * "show all" view. A click records a "full_list" action and builds arguments holding the list
 * title and the ordinal of the tag type. It then passes them, with the R.id.tagFullListFragment
 * destination, to the NavController for the fragment's view. unbind clears the fields and the
 * listener, and throws if it is repeated.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.TagType;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

import m.b.a.l.Analytics;

import v.a.Timber;

public class TagShortListFragment_ViewBinding implements Unbinder {
    public TagShortListFragment target;

    public View showAllView;

    public TagShortListFragment_ViewBinding(final TagShortListFragment target, View source) {
        this.target = target;

        View view;

        target.mRecyclerView = c.a(c.b(source, R.id.recViewShortList, "field 'mRecyclerView'"), R.id.recViewShortList, "field 'mRecyclerView'", RecyclerView.class);

        target.mListTitle = c.a(c.b(source, R.id.shortListTitle, "field 'mListTitle'"), R.id.shortListTitle, "field 'mListTitle'", TextView.class);

        view = c.b(source, R.id.showAll, "method 'openAll'");
        showAllView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                Timber.tag(TagShortListFragment.TAG).a("openAll() called");
                if (target.getView() != null) {
                    Analytics.trackAction(target.getContext(), "full_list", target.getClass().getSimpleName());
                    NavController controller = l_2.i_2.Y0(target.getView());
                    // Title and type are read at click time, so they reflect the latest
                    // updateTagList. Before any list has loaded, listTitle is still null and is
                    // passed on as null.
                    String listTitle = target.listTitle;
                    TagType tagType = target.tagType;
                    Bundle bundle = k.c.a.a.a.e0("BUNDLE_KEY_TITLE", listTitle);
                    // The type is sent as its ordinal, which is the same encoding that
                    // TagShortListFragment.readArguments decodes with TagType.values().
                    bundle.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal());
                    controller.f(R.id.tagFullListFragment, bundle, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        TagShortListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mListTitle = null;

        showAllView.setOnClickListener(null);
        showAllView = null;
    }
}
