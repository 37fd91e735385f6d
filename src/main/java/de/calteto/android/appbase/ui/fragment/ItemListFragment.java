/*
 * Abstract fragment that shows one RecyclerView list with a list header, an optional sub-header
 * and an optional empty view, inflated from the full-list layout. inject pulls dependencies from a
 * FragmentComponent and parseArguments2 reads the system name from the arguments. onViewCreated
 * sets a vertical LinearLayoutManager and installs the adapter that the subclass returns from
 * createAdapter. On teardown, onDestroyView detaches itemsObserver from itemsLiveData before view
 * cleanup, and onDestroy calls the subclass's releaseResources. The show and hide helpers
 * null-check the sub-header and empty view because they may be missing, but they dereference the
 * list header directly.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.models.UiListItem;

import i.p.Observer;
import i.w.PagedList;

import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.BaseItemListFragment;
import m.b.a.c.n.Repository;
import m.b.a.e.h.Resource;

import v.a.Timber;

/**
 * Base class to display lists with only items inside a {@link RecyclerView}.
 */
public abstract class ItemListFragment extends BaseItemListFragment {

    public static final String logTag = ItemListFragment.class.getSimpleName();

    /**
     * ItemListFragment_ViewBinding binds mRecyclerView and mListHeader through findRequiredView.
     * The other three views are looked up with plain findViewById, so they can be null when the
     * layout lacks them.
     */
    @BindView(R.id.recViewFullList) public RecyclerView mRecyclerView;
    @BindView(R.id.listHeader) public View mListHeader;
    @BindView(R.id.subHeader) public View mSubHeader;
    @BindView(R.id.emptyView) public View mEmptyScreen;
    @BindView(R.id.headerAction) public TextView mHeaderButton;

    /**
     * parseArguments2 replaces this with the bundle's value, which is null if the key is missing.
     * It stays as it was when no bundle is given.
     */
    public ListSystemName systemName;
    public Repository repository;
    public boolean hasLoaded = false;

    /**
     * This class never assigns these two fields. When both are set, onDestroyView removes the
     * observer, so a destroyed view stops receiving list updates.
     */
    public LiveData<Resource<PagedList<UiListItem>>> itemsLiveData;
    public Observer<Resource<PagedList<UiListItem>>> itemsObserver;

    /**
     * The cast means any holder that is not a FragmentComponent throws ClassCastException. Each
     * field comes from a fresh get() on its provider.
     */
    @Override
    public void inject(ComponentHolder componentHolder) {
        final FragmentComponent fragmentComponent = (FragmentComponent) componentHolder;

        mainExecutor = fragmentComponent.mainExecutorProvider.get();
        ioExecutor = fragmentComponent.ioExecutorProvider.get();
        repository = fragmentComponent.repositoryProvider.get();
    }

    /**
     * The parent parses its arguments first. A null bundle leaves systemName unchanged.
     */
    @Override
    public void parseArguments2(@Nullable Bundle bundle) {
        super.parseArguments2(bundle);

        if (bundle != null) {
            final String playableTitle = bundle.getString("BUNDLE_KEY_PLAYABLE_TITLE");
            systemName = (ListSystemName) bundle.getSerializable("BUNDLE_KEY_SYSTEM_NAME");
        }
    }

    /**
     * onViewCreated calls this each time the view is created and sets the result on mRecyclerView.
     */
    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter();

    /**
     * onDestroy calls this before the parent's teardown runs.
     */
    public abstract void releaseResources();

    /**
     * onListLoaded and onPositionChanged do nothing here, so subclasses override only the hooks
     * they need.
     */
    public void onListLoaded() {
    }

    public void onPositionChanged(int newPosition) {
    }

    public final void hideEmptyScreen() {
        if (mEmptyScreen != null) {
            mEmptyScreen.setVisibility(View.GONE);
        }
    }

    /**
     * mListHeader is dereferenced without a check, so this must only run while the views are
     * bound.
     */
    public void hideListHeader() {
        mListHeader.setVisibility(View.GONE);
        if (mSubHeader != null) {
            mSubHeader.setVisibility(View.GONE);
        }
    }

    /**
     * The label is set and shown only for non-empty text. A null or empty argument keeps the
     * label's previous text and visibility. The view under headerLabel is cast to TextView, so it
     * must be one.
     */
    public void showListHeader(final String headerLabelText) {
        mListHeader.setVisibility(View.VISIBLE);
        if (mSubHeader != null) {
            mSubHeader.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(headerLabelText)) {
            final View headerLabel = mListHeader.findViewById(R.id.headerLabel);
            final TextView labelView = (TextView) headerLabel;
            labelView.setText(headerLabelText);
            labelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike hideEmptyScreen, this also requires the fragment to still have a view.
     */
    public void showEmptyScreen() {
        final View view = getView();
        if (view != null && mEmptyScreen != null) {
            mEmptyScreen.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps fields such as repository and systemName across
        // configuration changes while the view is recreated.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_full_list, container, false);
    }

    @Override
    public void onDestroy() {
        releaseResources();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The removal is skipped when either field is unset or when no view exists any more.
        if (itemsLiveData != null && itemsObserver != null && getView() != null) {
            itemsLiveData.removeObserver(itemsObserver);
        }

        releaseViewResources();

        // viewActive is cleared before super.onDestroyView, after the parent-defined view
        // resources are released.
        viewActive = false;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.tag(logTag).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // set layout manager
        if (getActivity() != null) {
            // The layout manager is only set while the fragment is attached to an activity.
            // Setting the item animator to null applies item changes without animation.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setItemAnimator(null);
        }

        // set recycler view adapter
        mRecyclerView.setAdapter(createAdapter());
    }
}
