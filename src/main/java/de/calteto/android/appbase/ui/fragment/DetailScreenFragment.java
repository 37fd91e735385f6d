package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.models.PlayableFull;

import i.i.i.o_2;
import i.i.i.x;
import i.m.a.a;

import m.b.a.c.l.f.DetailBodyFragment;
import m.b.a.c.l.f.ToolbarFragment;
import m.b.a.e.h.AdRepository;
import m.b.a.e.h.Resource;

/**
 * A ToolbarFragment that shows a header and a scrolling body fragment inside an AppBarLayout.
 *
 * The layout is fragment_details.xml. The header fragment is placed into
 * R.id.detail_container_header and the body fragment into R.id.detail_container_scrolling_body.
 * The header and the body fragment have to inherit from {@link DetailHeaderFragment} and
 * {@link DetailBodyFragment} respectively.
 *
 * While the app bar collapses, the foreground of the header is scaled down.
 */
public abstract class DetailScreenFragment extends ToolbarFragment
        implements AppBarLayout.d
{

    @BindView public AppBarLayout mAppbarLayout;

    public LiveData<Resource<PlayableFull>> playableLiveData;
    public DetailHeaderFragment headerFragment;
    public DetailBodyFragment bodyFragment;

    public AdRepository mediaViewModel;
    public boolean dataLoaded;

    public DetailScreenFragment() {
        super();
    }

    @Override
    public void applyWindowInsets(x insets) {
        // Insets are applied to the header's view only, and only once that view exists.
        if (headerFragment.getView() != null) {
            o_2.d(headerFragment.getView(), insets);
        }
    }


    /**
     * Check if data should be updated or not.
     *
     * @param data the data that will possibly be applied, can be null
     * @param status the status of the data
     * @return true if data should be set, false otherwise
     */
    public boolean shouldReplaceData(final Object data, final Resource.Status status) {
        boolean shouldReplace = true;
        // The first result is always applied. After that, only null data or an UPDATED status
        // replace it. onDestroyView resets dataLoaded, so a recreated view accepts its first
        // result again.
        if (dataLoaded) {
            shouldReplace = data == null || (status == Resource.Status.UPDATED);
        }

        if (shouldReplace) {
            dataLoaded = true;
        }
        return shouldReplace;
    }

    public abstract DetailHeaderFragment createHeaderFragment();

    public abstract DetailBodyFragment createBodyFragment();

    @Override
    public void g(AppBarLayout appBarLayout, int verticalOffset) {
        if (getView() != null && headerFragment != null && headerFragment.getView() != null) {
            // the offset is negative while collapsing, so the header foreground shrinks
            float scale = verticalOffset / 900.0F + 1.0F;
            headerFragment.mDetailHeaderForegroundContainer.setScaleX(scale);
            headerFragment.mDetailHeaderForegroundContainer.setScaleY(scale);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment for app bar offset changes, which drive the header scaling in
        // g().
        mAppbarLayout.a(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_details, container, false);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed while the view lifecycle owner is still valid, before
        // super.onDestroyView().
        if (playableLiveData != null && getView()!= null) {
            playableLiveData.removeObservers(getViewLifecycleOwner());
        }

        mAppbarLayout = null;

        super.onDestroyView();

        // Reset after the view is gone, so the next view applies its first data.
        dataLoaded = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //first get a reference of the fragments if they already exist
        i.m.a.o_2 fm = getChildFragmentManager();
        // Looked up by tag so that child fragments restored by the manager are reused instead of
        // being added a second time.
        headerFragment = (DetailHeaderFragment) fm.I(DetailHeaderFragment.HEADER_FRAGMENT_TAG);
        bodyFragment = (DetailBodyFragment) fm.I(DetailBodyFragment.TAG);

        //If not, add the fragments to the placeholders in this layout
        //header first, afterwards the scrolling body fragment
        if (headerFragment == null || bodyFragment == null) {
            // A single transaction adds whichever of the two fragments is missing.
            a ft = new a(fm);

            // 1 is the add operation
            if(headerFragment == null) {
                headerFragment = createHeaderFragment();
                ft.h(
                        R.id.detail_container_header,
                        headerFragment,
                        DetailHeaderFragment.HEADER_FRAGMENT_TAG,
                        1
                );
            }

            if(bodyFragment == null) {
                bodyFragment = createBodyFragment();
                ft.h(
                        R.id.detail_container_scrolling_body,
                        bodyFragment,
                        DetailBodyFragment.TAG,
                        1
                );
            }
            ft.e();
        }

    }
}
