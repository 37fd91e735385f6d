/*
 * Renders loading placeholders as carousel cells for a list of UI items. a picks items whose
 * display type is LOADING_CAROUSEL, c inflates the placeholder layout into a new holder, and b
 * styles the holder for its position. The Context passed in is used only to read a dimension
 * resource while binding.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

public class LoadingCarouselDelegate<T extends UiListItem> extends k.g.a.a<List<UiListItem>> {

    public final Context context;

    public LoadingCarouselDelegate(final Context context) {
        this.context = context;
    }

    @Override
    public boolean a(List<UiListItem> items, int position) {
        // Identity comparison, so an item with a null display type does not match.
        return items.get(position).getDisplayType() == DisplayType.LOADING_CAROUSEL;
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(
                R.layout.carousel_item_loading_placeholder, parent, false);
        return new CarouselItemViewHolder(v);
    }

    @Override
    public void b(List<UiListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        CarouselItemViewHolder carouselHolder = (CarouselItemViewHolder) holder;
        // Only the first carousel cell gets the leading horizontal margin as left padding and the
        // b() call; cells at position 1 and above are not touched here.
        if(position == 0) {
            carouselHolder.carouselItem.setPadding(
                    context.getResources().getDimensionPixelOffset(R.dimen.list_module_coursel_margin_horizontal),
                    0,
                    0,
                    0);
            carouselHolder.carouselItem.b();
        }
    }
    public static class CarouselItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.placeholder_item) public ShimmerFrameLayout carouselItem;

        public CarouselItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
