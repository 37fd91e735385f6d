/*
 * Base fragment for the header of a detail screen. It receives an ad repository and a favorite
 * repository by injection, draws a blurred background image, and tracks two flags: whether the
 * blur has loaded and whether the view has received window insets. Bottom-sheet menu choices are
 * told apart by their MenuItemType ordinal. One opens the sleep timer screen, one opens the alarm
 * clock screen with the playable's identifier, title and logo, and one goes to the subclass's
 * handlePlayableAction. Subclasses choose the blur strength. setPlayable and bottomSheetMenu must
 * be set before the menu actions can run.
 */
package de.calteto.android.appbase.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.GlideException;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Playable;

import i.b.a.l_2;
import i.i.i.o_2;

import k.d.a.c;
import k.d.a.p.f_2;
import k.d.a.p.j.h_2;

import m.b.a.c.d.m.MenuItemType;
import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.BaseListFragment;
import m.b.a.c.l.g.MenuActionListener;
import m.b.a.c.l.g.MenuActionListenerHelper;
import m.b.a.c.l.i.BlurTransformation;
import m.b.a.c.l.j.BottomSheetMenu;
import m.b.a.c.n.FavoriteRepository;
import m.b.a.e.h.AdRepository;

/**
 * Header fragment of a detail screen.
 * <p>
 * Shows a blurred version of the playable's logo in the background.
 */
public abstract class DetailHeaderFragment extends BaseListFragment implements MenuActionListener
{
    public static final String LOG_TAG = DetailHeaderFragment.class.getSimpleName();
    /**
     * DetailScreenFragment uses this tag to find the header in its child fragment manager and to
     * add it there.
     */
    public static final String HEADER_FRAGMENT_TAG = DetailHeaderFragment.class.getSimpleName();

    @BindView public ImageView mImageBackgroundBlur;

    /**
     * DetailScreenFragment scales this container down while its app bar collapses.
     */
    @BindView public ViewGroup mDetailHeaderForegroundContainer;

    @BindView public View mHeaderBaseline;

    public AdRepository viewModel;
    public FavoriteRepository headerData;


    /**
     * Becomes true when the image listener's g callback runs. While it is false,
     * loadBackgroundImage requests the image again even if a drawable is already shown.
     */
    public boolean blurLoaded;
    /**
     * True from the first window-insets dispatch until onDestroyView.
     */
    public boolean viewReady;

    /**
     * Null until setPlayable is called. The menu cases that need a playable do nothing while it is
     * null.
     */
    public Playable playable;

    /**
     * Not assigned in this class. Each handled menu case dismisses it, so it must be set before
     * those cases run.
     */
    public BottomSheetMenu bottomSheetMenu;

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        // The holder must be a FragmentComponent, or this cast throws.
        FragmentComponent component = (FragmentComponent) componentHolder;
        sharedModel = component.sharedModelProvider.get();
        viewModel = component.adRepositoryProvider.get();
        headerData = component.favoriteRepositoryProvider.get();
    }

    /**
     * Called when the bottom sheet action at position 3 was chosen for the current playable.
     */
    public abstract void handlePlayableAction();

    /**
     * @return true if the background should be blurred more strongly, false otherwise
     */
    public abstract boolean useLargeBlur();

    /**
     * Load an image for the background.
     *
     * @param url to the image that should be loaded and blurred.
     */
    @SuppressLint("CheckResult")
    public void loadBackgroundImage(final String url)
    {
        //Check if view was destroyed before this call (i.e. the user has navigated away)
        if (getView() == null || mImageBackgroundBlur == null ) return;

        // Only do further loading if the view is not yet showing a drawable or the blurred logo
        if (mImageBackgroundBlur.getDrawable() == null || !blurLoaded)
        {
            // The same value is used for both BlurTransformation arguments: 10 for a large blur,
            // otherwise 2.
            int scaleAndBlur = useLargeBlur() ? 10 : 2;
            c.f(this).e().U(url)
                    .Q(new f_2<Bitmap>() {
                        @Override
                        public boolean e(GlideException e, Object model, h_2<Bitmap> target,
                                         boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean g(Bitmap resource, Object model, h_2<Bitmap> target,
                                         k.d.a.l.a dataSource, boolean isFirstResource) {
                            // The flag records only success. The failure callback leaves it false,
                            // so a later call retries the load.
                            blurLoaded = true;
                            return false;
                        }
                    })
                    .m(R.drawable.default_station_logo_100)
                    .D(new BlurTransformation(getActivity(), scaleAndBlur, scaleAndBlur, true))
                    .P(mImageBackgroundBlur);
        }

    }

    public void setTextOrHide(TextView view, String text)
    {
        if (view != null)
        {
            // Null and empty text both count as no text. The view is then made INVISIBLE, so it
            // keeps its space in the layout.
            boolean hasText = !TextUtils.isEmpty(text);
            if (hasText)
            {
                view.setText(text);
                if (view.getVisibility() != View.VISIBLE)
                {
                    view.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setPlayable(Playable playable) {
        this.playable = playable;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so the flag is already false while the view is torn down.
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // The listener returns the insets unchanged. Its only effect is to mark the view ready.
        o_2.m(view, (insetsView, insets) -> {
            viewReady = true;
            return insets;
        });
    }

    @Override
    public void onMenuItemClicked(MenuItemType item)
    {
        v.a.a.a(LOG_TAG).k("BottomSheetActionItem [%s] clicked", item);
        // the actions are told apart by their position in MenuItemType
        switch (item.ordinal()) {
            // Ordinal 1 navigates to the sleep timer screen. The sheet is dismissed only when a
            // view exists to navigate from.
            case 1:
                if (getView() != null) {
                    l_2.i_2.Y0(getView()).f(R.id.sleeptimerFragment, null, k.f.d.q.h_2.H0());
                    bottomSheetMenu.dismiss();
                }
                break;
            // Ordinal 2 dismisses the sheet before it builds the bundle for the alarm clock
            // screen.
            case 2:
                if (getView() != null && playable != null) {
                    bottomSheetMenu.dismiss();
                    Bundle bundle = new Bundle();
                    // Only this key has the package prefix. The receiving screen must read the
                    // keys exactly as spelled here.
                    bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playable.getIdentifier());
                    bundle.putString("BUNDLE_KEY_PLAYABLE_TITLE", playable.getTitle());
                    bundle.putString("BUNDLE_KEY_PLAYABLE_LOGO", playable.getIconUrl());
                    l_2.i_2.Y0(getView()).f(R.id.alarmClockFragment, bundle, k.f.d.q.h_2.H0());
                }
                break;
            // Ordinal 3 needs a context and a playable. The action itself is left to the subclass.
            case 3:
                if (getContext() != null && playable != null) {
                    bottomSheetMenu.dismiss();
                    handlePlayableAction();
                }
                break;
            // Ordinal 0 and any other ordinal are only logged.
            default:
                v.a.a.a(LOG_TAG).c("Action [%s] not supported here yet", item);
                break;
        }
    }

    @Override
    public void onActionCallback(i.i.h.b<MediaIdentifier, String> actionCallback) { }

    @Override
    public void onClick(View view) {
        // Clicks are passed to MenuActionListenerHelper together with this fragment as the
        // listener.
        MenuActionListenerHelper.handleClick(this, view);
    }

}
