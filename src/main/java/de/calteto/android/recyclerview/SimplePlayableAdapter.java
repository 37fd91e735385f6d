package de.calteto.android.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

public final class SimplePlayableAdapter extends ItemAdapter {

    private static final String TAG = SimplePlayableAdapter.class.getSimpleName();

    private final int padding;

    /**
     * Simplifies adding stations to the list
     *
     * @param context       ctx
     * @param bus           event bus
     * @param listener      listener
     * @param clickListener clickListener for stations
     */
    public SimplePlayableAdapter(Context context, Bus bus, PlayableActionListener listener, OnItemClickListener clickListener) {
        super(clickListener, bus);
        mPlayableActionListener = listener;
        // 8dp is converted to pixels for this device's density.
        padding = DeviceUtils.dpToPx(context, 8);
        mOnClickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public boolean isEnabled(final int position) {
        // Only view types 1 and 3 are enabled.
        return getItemViewType(position) == 1 || getItemViewType(position) == 3;
    }

    public void addStations(final List<StrippedStation> stations, StationSectionType stationsType) {
        // Before adding elements check if last item is
        // of empty type. In that case we remove it
        // so we can add the rest of the stations at that position
        if (getItemCount() > 0 && getItem(getItemCount() - 1).getItemType() == 5) {
            removeItem(getItemCount() - 1);
        }
        for (StrippedStation station : stations) {
            addItem(createPlayableItem(station, stationsType));
        }

        notifyDataSetChanged();
    }

    public void replaceWithStations(final List<StrippedStation> stations, StationSectionType stationsType) {
        // super.clear is used to skip this class's notify, since addStations notifies once at the
        // end.
        super.clear();
        addStations(stations, stationsType);
    }

    @Override
    public void clear() {
        super.clear();
        notifyDataSetChanged();
    }
}
