/*
 * Renders one teaser page: headline, text and link label read from the Bundle fill three
 * TextViews, and the page's root view gets an ItemClickListener. When a logo URL is present, Glide
 * loads it through a BlurImageTransformation into the background image, and h_2.u1 receives the
 * same URL together with the foreground image view. The instance is retained across configuration
 * changes, so the parsed fields stay on it.
 */
package de.calteto.android.appbase.ui.fragment.teasercarousel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.core.BaseFragment;
import de.calteto.android.appbase.core.ComponentHolder;
import de.calteto.android.appbase.core.FragmentComponent;
import de.calteto.android.appbase.data.FavoriteRepository;
import de.calteto.android.appbase.ui.image.BlurImageTransformation;
import de.calteto.android.domain.consts.PlayableIdentifier;

import k.f.d.q.h_2;

public class TeaserCarouselItemFragment extends BaseFragment
{
    public String headline;
    public String text;
    /**
     * Read as a Parcelable under a package-prefixed key, unlike the plain keys used for the four
     * strings.
     */
    public PlayableIdentifier playableIdentifier;
    public String linkLabel;
    /**
     * Only a non-empty value leads to any image loading in onViewCreated.
     */
    public String logoUrl;

    @BindView(R.id.carouselItemHeadline)
    public TextView mHeadline;

    @BindView(R.id.carouselItemText)
    public TextView mSubline;

    @BindView(R.id.carouselItemLink)
    public TextView mLink;

    @BindView(R.id.carouselItemImageArea)
    public ImageView mImageView;

    @BindView(R.id.carouselItemImageBackground)
    public ImageView mImageBackground;

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        FavoriteRepository dataManager = ((FragmentComponent) componentHolder).favoriteRepositoryProvider.get();
    }

    @Override
    public void parseArguments(Bundle savedInstanceState)
    {
        // A null Bundle leaves all five fields null; setText(null) then shows empty text and no
        // image is loaded.
        if (savedInstanceState != null) {
            this.text = savedInstanceState.getString("BUNDLE_KEY_TEXT");
            this.headline = savedInstanceState.getString("BUNDLE_KEY_HEADLINE");
            this.playableIdentifier = savedInstanceState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            this.linkLabel = savedInstanceState.getString("BUNDLE_KEY_LINK_LABEL");
            this.logoUrl = savedInstanceState.getString("BUNDLE_KEY_PLAYABLE_LOGO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_teaser_podcast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mHeadline.setText(headline);
        mSubline.setText(text);
        mLink.setText(linkLabel);

        // Set on the page's root, so a tap anywhere on the page reaches ItemClickListener, which
        // is given this fragment.
        view.setOnClickListener(new ItemClickListener(this));

        // TextUtils.isEmpty is true for both null and an empty string, and either leaves both
        // image views as the layout defines them.
        if (!TextUtils.isEmpty(logoUrl)) {

            Context context = requireContext();
            ImageView background = mImageBackground;
            // The background receives the logo passed through a BlurImageTransformation built with
            // the current context.
            Glide.with(context)
                 .e()
                 .load(logoUrl)
                 .m(R.drawable.default_station_logo_100)
                 .D(new BlurImageTransformation(context, 10, 20, true))
                 .into(background);

            // requireContext throws IllegalStateException if the fragment is no longer attached to
            // a context.
            h_2.u1(requireContext(), this.logoUrl, mImageView);
        }
    }
}
