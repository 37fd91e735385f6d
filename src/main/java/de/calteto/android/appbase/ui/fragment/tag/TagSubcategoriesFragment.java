/*
 * Builds a scrolling screen for one parent Tag, with a carousel module for the tag itself and one
 * for each of its subcategories, under a toolbar that shows the tag's name. readArguments takes
 * the tag and its subcategories. onViewCreated sets up the toolbar and then handles each tag in
 * order. For each one it first reserves a view id keyed by system name in modulePositions, and
 * then adds a PlayableByTagsShortListFragment that carries that tag's arguments. The module
 * manager comes from inject, and refresh and retry do nothing here.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ScrollingModuleListFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.DynamicStationListSystemName;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Tag;

import i.b.a.i_2;
import i.i.i.o_2;

import java.util.List;

import k.f.d.q.h_2;

import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.ScreenHelper;
import m.b.a.c.l.f.SearchResultCallbacks;

import v.a.Timber;

/**
 * This screen shows the Subcategories of a given tag with its first items
 */
public class TagSubcategoriesFragment extends ScrollingModuleListFragment implements SearchResultCallbacks {

    public static final String TAG4 = TagSubcategoriesFragment.class.getSimpleName();

    public TextView toolbarTitle;

    public Tag tag;
    public List<Tag> subCategories;

    @Override
    public void inject(ComponentHolder componentHolder) {
        FragmentComponent component = (FragmentComponent) componentHolder;
        moduleManager = component.moduleManagerProvider.get();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // Without a tag in the arguments, both fields stay null and onViewCreated adds no
        // carousels.
        if (args != null) {
            tag = args.getParcelable("BUNDLE_KEY_TAG");
            if (tag != null) {
                subCategories = tag.getSubCategories();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_list_toolbar, container, false);
        // The instance is retained, so tag, subCategories and the module positions outlive a
        // recreated view.
        setRetainInstance(true);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag(TAG4).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        o_2.m(view, new m.b.a.c.m.d(toolbar));

        // Other hosts keep the toolbar with only its navigation icon and title set.
        if (getActivity() instanceof i_2) {
            i_2 activity = (i_2) getActivity();
            activity.setSupportActionBar(toolbar);
            i.b.a.a supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.m(true);
                supportActionBar.o(false);
                supportActionBar.n(true);
            }
        }

        if (tag != null) {
            String tagTitle = tag.getName();
            if (toolbarTitle != null) {
                toolbarTitle.setText(tagTitle);
            }

            registerTagViewId(tag);
            // The parent tag takes position 0 and subcategory i takes i + 1, so with three
            // subcategories the positions are 0, 1, 2 and 3.
            addSubCategoryCarousel(tag, 0);

            if (subCategories != null) {
                for (int i = 0; i < subCategories.size(); i++) {
                    registerTagViewId(subCategories.get(i));
                    addSubCategoryCarousel(subCategories.get(i), i + 1);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // no op
    }

    @Override
    public void onRetry() {
        // no op
    }

    @Override
    public void setupInjection() {
        ScreenHelper.setupInjection(this);
    }

    public final void registerTagViewId(Tag tag) {
        // An id is generated only once per system name. A recreated view therefore reuses the same
        // ids, and tags that share a system name share one id.
        if (modulePositions.get(tag.getSystemName()) == null) {
            int viewId = View.generateViewId();
            modulePositions.put(tag.getSystemName(), viewId);
        }
    }

    public final void addSubCategoryCarousel(Tag tag, int screenPosition) {
        Integer listViewId = modulePositions.get(tag.getSystemName());

        // The id is present whenever registerTagViewId ran first for this tag's system name, and
        // onViewCreated always calls it first.
        if (listViewId != null) {
            int viewId = listViewId;
            // 10 is the fallback count used when no context is attached to read the resource from.
            int stationCount = 10;
            if (getContext() != null) {
                stationCount = getContext().getResources().getInteger(R.integer.number_of_stations_in_a_carousel);
            }

            Timber.tag(TAG4).a("showSubCategories() add for name [%s] with view id [%s]", tag.getSystemName(), viewId);
            Bundle args = h_2.U0(tag);
            ListSystemName listSystemName;
            // The list kind follows the parent tag's playable type, not the subcategory's, so all
            // carousels on one screen are either podcast lists or station lists.
            if (this.tag.getType().getPlayableType() == PlayableType.PODCAST) {
                listSystemName = new DynamicPodcastListSystemName(tag.getSystemName());
            } else {
                listSystemName = new DynamicStationListSystemName(tag.getSystemName());
            }
            args.putInt("BUNDLE_KEY_SCREEN_POSITION", screenPosition);
            h_2.k(args, listSystemName, stationCount, tag.getName(), DisplayType.CAROUSEL);

            if (getContext() != null) {
                // A carousel is added only while a context is attached and only when
                // moduleDoesNotExistYet2 accepts its arguments.
                if (moduleDoesNotExistYet2(args)) {
                    PlayableByTagsShortListFragment instance = new PlayableByTagsShortListFragment();
                    instance.setArguments(args);
                    addModuleFromBundle(instance, args);
                }
            }
        }
    }
}
