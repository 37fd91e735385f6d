/*
 * Shows a teaser carousel module that starts hidden and, after a delay taken from its arguments,
 * posts a CarouselStarter on its own view. Once auto-scrolling is scheduled, one shared Runnable
 * re-posts itself on the view every autoScrollInterval milliseconds. Each run either jumps the
 * ViewPager back to the first page or animates a fake drag across one page width. onDestroyView
 * removes that Runnable from the view's queue. Dependencies come from the FragmentComponent in
 * inject, and screen data from the Bundle in parseArguments.
 */
package de.calteto.android.appbase.ui.fragment.teasercarousel;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.core.ComponentHolder;
import de.calteto.android.appbase.core.FragmentComponent;
import de.calteto.android.appbase.data.FavoriteRepository;
import de.calteto.android.appbase.data.UserSettings;
import de.calteto.android.appbase.ui.FavoriteSelectListener;
import de.calteto.android.appbase.ui.fragment.BaseModuleFragment;
import de.calteto.android.appbase.ui.listener.ContentCallback;
import de.calteto.android.domain.models.TeaserCarouselItem;

import java.util.List;

import timber.log.Timber;

public class TeaserCarouselFragment extends BaseModuleFragment implements FavoriteSelectListener
{
    public static final String TAG = TeaserCarouselFragment.class.getSimpleName();

    public String screenName;
    public int screenPosition;
    /**
     * Milliseconds between onViewCreated and the CarouselStarter run; with a null Bundle it stays
     * 0, so the starter is posted with no delay.
     */
    public int moduleDelay;

    public boolean autoScrolling;
    /**
     * Pause between auto-scroll steps: 4 * 1000 = 4000 ms. The next step is posted right after an
     * animation starts, so with five pages one full cycle 0 to 4 and back to 0 takes five posts,
     * about 20 seconds.
     */
    public long autoScrollInterval = 4 * 1000;

    @BindView(R.id.carouselHeadline)
    public TextView mHeadline;

    @BindView(R.id.carouselSubline)
    public TextView mSubline;

    @BindView(R.id.carouselButton)
    public TextView mButton;

    @BindView(R.id.carouselViewPager)
    public ViewPager mViewPager;

    @BindView(R.id.carouselTablayout)
    public TabLayout mTabLayout;

    public FavoriteRepository dataManager;
    /**
     * Receives onModuleHidden from hide; when it is null, hiding happens without a notification.
     */
    public ContentCallback listener;
    public UserSettings userSettings;

    public TeaserCarouselFragment()
    {
        super();
    }

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        // The cast expects a FragmentComponent; any other holder throws ClassCastException before
        // either dependency is assigned.
        FragmentComponent component = (FragmentComponent) componentHolder;
        userSettings = component.userSettingsProvider.get();
        dataManager = component.favoriteRepositoryProvider.get();
    }

    @Override
    public void parseArguments(Bundle savedInstanceState)
    {
        super.parseArguments(savedInstanceState);

        // With a null Bundle the three fields keep their current values, which on a fresh instance
        // are null, 0 and 0.
        if (savedInstanceState != null) {
            this.screenName = savedInstanceState.getString("BUNDLE_KEY_SCREEN_NAME");
            this.screenPosition = savedInstanceState.getInt("BUNDLE_KEY_SCREEN_POSITION");
            this.moduleDelay = savedInstanceState.getInt("BUNDLE_KEY_MODULE_DELAY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Retaining the instance keeps the parsed fields and injected dependencies on the same
        // object across configuration changes, while the view is still inflated anew.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_module_teaser_carousel, container, false);
    }

    @Override
    public void onDestroyView()
    {
        // removeCallbacks only removes the exact Runnable instance that was posted, which is why
        // autoScrollTask is one shared field.
        if (getView() != null) {
            getView().removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Timber.tag(TAG).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // Hiding first makes the module invisible and notifies the listener before the delayed
        // starter can run.
        hide();

        //run the carousel starter after the module delay
        requireView().postDelayed(new CarouselStarter(this), moduleDelay);
    }

    @Override
    public void setContentCallback(ContentCallback listener)
    {
        this.listener = listener;
    }

    public void hide()
    {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
            if (TeaserCarouselFragment.this.listener != null) {
                listener.onModuleHidden();
            }
        }
    }

    /**
     * Each call queues one more step, and AutoScroll.run calls this again at its end, so one call
     * starts a self-repeating loop; a second call would run a second loop alongside it.
     */
    public final void scheduleAutoScroll()
    {
        if (getView() != null) {
            autoScrolling = true;
            getView().postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    /**
     * Shared by scheduleAutoScroll and onDestroyView so both refer to the same posted object.
     */
    public final Runnable autoScrollTask = new AutoScroll();

    public class AutoScroll implements Runnable
    {
        @Override
        public void run()
        {
            // If the view or adapter is missing the step does nothing, and because rescheduling
            // sits inside this block, the loop ends there.
            if (TeaserCarouselFragment.this.getView() != null && TeaserCarouselFragment.this.mViewPager.getAdapter() != null) {
                // Last page wraps to the first: with 5 items count - 1 = 4, so at item 4 the pager
                // jumps to 0 without animation. An empty adapter gives -1, so item 0 also takes
                // this branch.
                if (TeaserCarouselFragment.this.mViewPager.getCurrentItem() >= TeaserCarouselFragment.this.mViewPager.getAdapter().getCount() - 1) {
                    TeaserCarouselFragment.this.mViewPager.setCurrentItem(0);
                } else {
                    // One page's content width, e.g. width 1080 with 40 px padding on each side
                    // gives 1080 - 40 - 40 = 1000 px to animate over.
                    int pxScrollWidth = TeaserCarouselFragment.this.mViewPager.getWidth()
                            - TeaserCarouselFragment.this.mViewPager.getPaddingLeft()
                            - TeaserCarouselFragment.this.mViewPager.getPaddingRight();

                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, pxScrollWidth);
                    Timber.tag(TAG).k("animatePagerTransition by [%dpx]", pxScrollWidth);

                    valueAnimator.addListener(new PagerAnimatorListener(this));
                    valueAnimator.setDuration(1200);
                    valueAnimator.setInterpolator(new AccelerateInterpolator());
                    valueAnimator.addUpdateListener(new PagerAnimatorUpdateListener(this, valueAnimator));
                    // The fake drag is opened before the animator starts, so it is already active
                    // when the first animated value arrives.
                    TeaserCarouselFragment.this.mViewPager.beginFakeDrag();
                    valueAnimator.start();
                }

                // Rescheduled right after the animation starts, so the next step follows
                // autoScrollInterval after this one began, not after the animation ends.
                TeaserCarouselFragment.this.scheduleAutoScroll();
            }
        }
    }

    /**
     * One fragment per TeaserCarouselItem; getCount follows the list size, so an empty list gives
     * no pages and a null list throws NullPointerException in getCount.
     */
    public static final class TeaserPagerAdapter extends FragmentStatePagerAdapter
    {
        public List<TeaserCarouselItem> items;

        public TeaserPagerAdapter(FragmentManager fm, List<TeaserCarouselItem> items)
        {
            // Only the visible page fragment is moved to resumed; the other pages stay at most
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        // no page state is saved
        @Override
        public Parcelable saveState()
        {
            return null;
        }
    }
}
