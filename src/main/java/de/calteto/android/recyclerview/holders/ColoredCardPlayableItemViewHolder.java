/*
 * A playable card that loads the station's large logo as a bitmap into the avatar view, using a
 * default logo as placeholder and error image. It also holds a mapper that turns a bitmap into one
 * dominant color and caches that color under the bound station's ID. The fallback color is read
 * from resources once and shared by every instance.
 */
package de.calteto.android.recyclerview.holders;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.util.PaletteUtils;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.cache.PaletteColorsCache;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ColoredCardPlayableItemViewHolder extends CardPlayableItemViewHolder {
    private static final String TAG = ColoredCardPlayableItemViewHolder.class.getSimpleName();

    /**
     * The mapper reads playableItem when it stores the result, so it must only run after bindView
     * has set an item.
     */
    final Func1<Bitmap, Integer> mPaletteMapper = new Func1<Bitmap, Integer>() {
        @Override public Integer call(final Bitmap bitmap) {

            // The palette is limited to two colors, which keeps generation cheap and makes a
            // single dominant swatch likely.
            final Palette palette = Palette.from(bitmap)
                                           .maximumColorCount(2)
                                           .generate();

            final Palette.Swatch swatch = PaletteUtils.getBestSwatch(palette);

            int rgb;

            if (swatch != null) {
                rgb = swatch.getRgb();
            } else {
                // If the palette yields no usable swatch, the shared default color is used, so the
                // mapper always returns a value.
                rgb = mDefaultTextContainerColor;
            }

            // The color is cached under the current station's ID, so any later lookup by that
            // station ID can reuse it without decoding the bitmap again.
            PaletteColorsCache.getInstance().put(playableItem.getStation().getId(), rgb);
            return rgb;
        }
    };

    /**
     * Zero marks the value as not loaded yet. If the resource color were itself 0, it would simply
     * be read again on each construction.
     */
    private static int mDefaultTextContainerColor = 0;

    Scheduler mScheduler;

    public ColoredCardPlayableItemViewHolder(final PlayableActionListener playableActionListener
            , final View itemView, OnItemClickListener onClickListener) {
        super(playableActionListener, itemView, onClickListener);

        // Only the first construction reads the resource; every later instance reuses the static
        // value.
        if(mDefaultTextContainerColor == 0) {
            final Resources resources = getContext().getResources();
            mDefaultTextContainerColor = resources.getColor(R.color.toolbar_and_tabs);
        }
        // Each holder gets its own newThread scheduler from RxJava.
        mScheduler = Schedulers.newThread();
    }

    @Override public void bindView(final Item item, final int position) {
        // super.bindView must run first because it sets playableItem, which the logo load below
        // reads.
        super.bindView(item, position);

        try {
            StrippedStation station = playableItem.getStation();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.default_station_logo_175)
                          .placeholder(R.drawable.default_station_logo_175);

            // Glide is tied to the holder's context. The placeholder shows while the load is
            // running, and the same default logo is shown if the load fails.
            Glide.with(getContext()).asBitmap()
                    .load(station.getLargeLogo())
                    .apply(requestOptions)
                    .into(stationAvatarImageView);

        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    protected void updateColors(int colors) {
    }

    /**
     * This Future never reports itself as done or cancelled and cannot be cancelled. It only gives
     * back the wrapped bitmap.
     */
    private static class FutureBitmap implements Future<Bitmap> {
        WeakReference<Bitmap> bitmap;

        public FutureBitmap(Bitmap bitmap) {
            // The bitmap is held weakly, so this wrapper does not keep the bitmap from being
            // garbage collected.
            this.bitmap = new WeakReference<Bitmap>(bitmap);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public Bitmap get() throws InterruptedException, ExecutionException {
            // This returns null once the bitmap has been collected.
            return bitmap.get();
        }

        @Override
        public Bitmap get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            // The timed get ignores its arguments and always returns null.
            return null;
        }
    }
}
