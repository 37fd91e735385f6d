/*
 * Shows a limited list of tags of one TagType, such as languages, countries or genres, as one
 * module of a larger screen. readArguments decodes the tag type from its ordinal, along with the
 * item limit and the screen name. onViewCreated picks a linear or grid layout, builds a fresh
 * adapter and observes the repository's tag list. Each successful result goes through
 * updateTagList, which makes the module visible, replaces the adapter items and sets the title,
 * while an error hides the module. The resolved title is kept in listTitle, which the view
 * binding's show-all handler reads.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import java.util.List;

import k.f.d.q.h_2;

import m.b.a.c.d.PlayableAdapter;
import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.FavoriteSelectListener;
import m.b.a.c.l.f.BaseFragment;
import m.b.a.c.l.g.ContentCallback;
import m.b.a.c.n.TagViewModel;
import m.b.a.l.Analytics;

import v.a.Timber;

/**
 * A fragment to handle lists with just tags like languages, topics, cities, countries, genres
 * with limited number of items
 */
public class TagShortListFragment extends BaseFragment implements FavoriteSelectListener {

    public static final String TAG = TagShortListFragment.class.getSimpleName();

    @BindView(R.id.recViewShortList) public RecyclerView mRecyclerView;
    @BindView(R.id.shortListTitle) public TextView mListTitle;

    public TagViewModel viewModel;
    public PlayableAdapter adapter;

    public TagType tagType;
    public int tagLimit;
    public String listTitle;
    public String screenName;
    public List<Tag> tags;

    @Override
    public void onDataLoaded(ContentCallback contentInfo) {
        //no op
    }

    @Override
    public void inject(ComponentHolder componentHolder) {
        FragmentComponent component = (FragmentComponent) componentHolder;
        viewModel = component.tagViewModelProvider.get();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            // The type arrives as an ordinal. A missing key reads as 0 and gives the first TagType
            // constant, and an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
            tagType = TagType.values()[args.getInt("BUNDLE_KEY_TAG_TYPE")];
            // A missing limit reads as 0 and is passed to the fetch as is.
            tagLimit = args.getInt("BUNDLE_KEY_TAG_LIMIT");
            screenName = args.getString("BUNDLE_KEY_SCREEN_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRetainInstance(true);
        // The instance is retained across configuration changes, so fields such as tagType and
        // listTitle survive while only the layout is inflated again.
        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // The adapter belongs to the destroyed view, and the next onViewCreated builds a new one.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() with: savedInstanceState = [%s] for: mTagType = [%s]", savedInstanceState, tagType);
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Language and country lists use a single-column linear layout, and every other type
            // uses a grid whose span count and padding come from resources.
            if (tagType == TagType.STATION_LANGUAGE ||
                    tagType == TagType.PODCAST_LANGUAGE ||
                    tagType == TagType.STATION_COUNTRY) {
                RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(manager);
            } else {
                int numberOfItemsInGridRow = getResources().getInteger(R.integer.number_of_spans_in_grid);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numberOfItemsInGridRow);
                mRecyclerView.setLayoutManager(layoutManager);
                int padding = getResources().getDimensionPixelSize(R.dimen.grid_item_tag_margin);
                mRecyclerView.setPadding(padding, padding, padding, padding);
            }
            mRecyclerView.setNestedScrollingEnabled(false);
            adapter = new PlayableAdapter(tagType.getPlayableType());
            mRecyclerView.setAdapter(adapter);
        }

        // Tags the fragment already holds are shown at once, before the fetch below reports
        // anything.
        if (tags != null) {
            updateTagList(tags);
        }

        // Only success and error are acted on, so any other resource state leaves the list and its
        // visibility as they are.
        viewModel.tagRepository.fetchTagList(tagLimit, tagType).observe(getViewLifecycleOwner(), resource -> {
            if (resource.isSuccess()) {
                updateTagList(resource.data());
            } else if (resource.isError()) {
                // A failed fetch removes the whole module from the screen rather than showing an
                // empty list.
                hideModule();
            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, frees the module's space in the layout. updateTagList reverses this
     * when a later result succeeds.
     */
    public void hideModule() {
        Timber.tag(TAG).a("hideModule() called with: mTagType = [%s]", tagType);
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    public final void updateTagList(List<Tag> tags) {
        Timber.tag(TAG).k("updateTagList() called with: tags = [%s]", tags);
        Timber.tag(TAG).k("showModule() called with: mTagType = [%s]", tagType);
        if (getView() != null) {
            // The module view is tracked on every update that finds a view, including repeated
            // results for the same list.
            Analytics.trackModuleView(getContext(), screenName, getClass().getSimpleName(), screenPosition);

            // Only a module that is not visible is shown again, so one that is already visible is
            // left untouched.
            if (getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
                h_2.B1(getView());
            }
        }

        // The items are replaced wholesale, and notifyDataSetChanged redraws the whole list
        // because no finer change is reported.
        adapter.items.clear();
        adapter.items.addAll(tags);
        adapter.notifyDataSetChanged();

        int titleId;
        // cases follow the declaration order of TagType
        switch (tagType.ordinal()) {
            case 0:
                titleId = R.string.list_title_tag_station_city;
                break;
            case 1:
                titleId = R.string.list_title_tag_station_country;
                break;
            case 2:
                titleId = R.string.list_title_tag_station_language;
                break;
            case 3:
                titleId = R.string.list_title_tag_podcast_language;
                break;
            case 4:
                titleId = R.string.list_title_tag_station_genre;
                break;
            case 5:
                titleId = R.string.list_title_tag_station_topic;
                break;
            case 6:
                titleId = R.string.list_title_tag_podcast_category;
                break;
            default:
                throw new IllegalArgumentException("unknown tag type");
        }
        // The resolved title is stored so that the show-all click can pass it on.
        listTitle = getString(titleId);
        mListTitle.setText(listTitle);
    }
}
