/*
 * Shows the upper part of a station or podcast details header: the logo, location, content
 * description and bit rate, and it sets the activity title to the station name. newInstance stores
 * the model in the arguments, onCreateView inflates the layout and binds the views, and
 * onActivityCreated reads the model back and calls populateGeneralDetailsView. That method asks
 * Glide for the logo bitmap. When the bitmap arrives, a background colour is taken from
 * PaletteColorsCache, or extracted with Palette and then cached. updateColors passes that colour,
 * with a matching black or white text colour, to a listener kept in a static field, which onDetach
 * clears.
 */
package de.calteto.android.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import de.calteto.android.R;
import de.calteto.android.api.model.StationDetailsHeaderModel;
import de.calteto.android.util.PaletteUtils;
import de.calteto.player.cache.PaletteColorsCache;
import de.calteto.player.util.ColorUtils;

public class StationDetailsHeaderSubContent1Fragment extends StationDetailsHeaderBaseFragment {

    private static final String TAG = "StationDetailsHeaderSubContent1Fragment";

    public static final String FRAGMENT_TAG = TAG;

    @BindView(R.id.imageView_stationAvatar)
    ImageView stationAvatarImageView;

    /**
     * Returns null until onCreateView has bound the views.
     */
    public ImageView getStationAvatarImageView() {
        return stationAvatarImageView;
    }

    @BindView(R.id.textView_stationLocation)
    TextView stationLocationTextView;

    @BindView(R.id.textView_contentDescription)
    TextView stationContentDescriptionTextView;

    @BindView(R.id.textView_contentBitrate)
    TextView stationBitRateTextView;

    /**
     * The model travels in the arguments bundle under the key stationOrPodcast, and
     * onActivityCreated reads it back with that same key. putParcelable requires the model to be
     * Parcelable.
     */
    public static StationDetailsHeaderSubContent1Fragment newInstance(StationDetailsHeaderModel stationOrPodcast) {
        StationDetailsHeaderSubContent1Fragment fragment = new StationDetailsHeaderSubContent1Fragment();
        Bundle args = new Bundle();
        args.putParcelable("stationOrPodcast", stationOrPodcast);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so one listener is shared by every instance of this fragment. It must be set before
     * a logo bitmap arrives, or updateColors reports nothing. onDetach of any instance clears it.
     */
    private static PalleteColorExractedInterface mPalleteColorExractedInterface;

    public static void setPalleteColorExractedInterface(PalleteColorExractedInterface palleteColorExractedInterface) {
        mPalleteColorExractedInterface = palleteColorExractedInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_station_details_header_sub1, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // This runs after onCreateView, so the views are already bound when
        // populateGeneralDetailsView fills them.
        mStationModel = arguments.getParcelable("stationOrPodcast");
        populateGeneralDetailsView();
    }

    @Override
    public void onDetach() {
        // Clearing the static listener stops later bitmap or palette callbacks from reporting
        // colours to a host that has gone.
        if (mPalleteColorExractedInterface != null) {
            mPalleteColorExractedInterface = null;
        }
        super.onDetach();
    }

    /**
     * Receives the logo load. On success it shows the bitmap and derives colours from it; on
     * failure it shows the default logo.
     */
    private final SimpleTarget glideTraget = new SimpleTarget<Bitmap>(150, 150) {

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (resource != null) {

                // -1 means no color cached for this station yet
                int cachedColor = PaletteColorsCache.getInstance().get(mStationModel.id);
                // A cached colour skips Palette extraction, so a station whose colour was stored
                // once has it reported at once on later loads.
                if (cachedColor != -1) {
                    updateColors(cachedColor);
                } else {
                    // generate with a listener runs asynchronously, so the colour is cached and
                    // reported only when onGenerated runs, after the bitmap below has been set.
                    // maximumColorCount(4) limits the palette to at most four colours.
                    Palette.from(resource).maximumColorCount(4).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {

                            Palette.Swatch paletteSwatch = PaletteUtils.getBestSwatch(palette);

                            // With no swatch, nothing is cached and no colour is reported, so the
                            // next load for this station tries extraction again.
                            if (paletteSwatch != null) {

                                int backgroundColor = paletteSwatch.getRgb();

                                PaletteColorsCache.getInstance().put(mStationModel.id, backgroundColor);

                                updateColors(backgroundColor);
                            }
                        }
                    });
                }

                stationAvatarImageView.setImageBitmap(resource);
            } else {
                // A null bitmap falls back to the same default logo as a failed load.
                stationAvatarImageView.setImageResource(R.drawable.default_station_logo_100);
            }

        }

         @Override
         public void onLoadFailed(@Nullable Drawable errorDrawable) {
             super.onLoadFailed(errorDrawable);
             stationAvatarImageView.setImageResource(R.drawable.default_station_logo_100);
        }
    };

    /**
     * Does nothing when no listener is set. Otherwise the listener gets the background colour and
     * its contrasting text colour together.
     */
    protected void updateColors(int backgroundColor) {
        if (mPalleteColorExractedInterface != null) {
            mPalleteColorExractedInterface.colorExtracted(backgroundColor, determineTextColor(backgroundColor));
        }
    }

    /**
     * Returns opaque white for a dark background and opaque black for a light one, as
     * ColorUtils.isDarkColor decides from the red, green and blue components. For example,
     * 0xff202020 splits into 32, 32 and 32, and if isDarkColor treats that as dark, the result is
     * 0xffffffff.
     */
    protected int determineTextColor(int backgroundColor) {
        if (ColorUtils.isDarkColor(
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)
        )) {
            return 0xffffffff;
        } else {
            return 0xff000000;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void populateGeneralDetailsView() {

        // Loads the logo as a Bitmap into glideTraget. The title is set through a cast of the
        // context to Activity, so the fragment must be hosted directly by an activity.
        Glide.with(getContext()).asBitmap().load(mStationModel.imageUrlLogo).apply(new RequestOptions().error(R.drawable.default_station_logo_100).override(100, 0)).into(glideTraget);
        setTextOrHide(stationLocationTextView, mStationModel.location);
        setTextOrHide(stationContentDescriptionTextView, mStationModel.contentDescription);
        setTextHtmlOrHide(stationBitRateTextView, mStationModel.bitRate);
        ((Activity) getContext()).setTitle(mStationModel.name);
    }

    /**
     * Wraps the text in an HTML body and parses it, so any markup inside bitRate is rendered
     * rather than shown as tags. Null or empty text hides the view with GONE, so it takes no
     * layout space.
     */
    private static void setTextHtmlOrHide(@NonNull TextView textView, @Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            //Making background transparent
            textView.setBackgroundColor(0);
            textView.setText(Html.fromHtml(String.format("<html><body style=\"text-align:justify; font-size: 6sp; \"> %s </body></Html>", text)));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Plain-text counterpart of setTextHtmlOrHide. TextUtils.isEmpty treats null and "" alike, so
     * both hide the view.
     */
    private static void setTextOrHide(@NonNull TextView textView, @Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

}
