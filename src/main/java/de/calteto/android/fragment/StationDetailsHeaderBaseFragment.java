/*
 * Base header fragment that carries a StationDetailsHeaderModel in its arguments bundle, reads it
 * back into mStationModel in onActivityCreated, and retains itself across configuration changes.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import de.calteto.android.api.model.StationDetailsHeaderModel;

public class StationDetailsHeaderBaseFragment extends Fragment {

    private static final String TAG = "StationDetailsHeaderBaseFragment";

    public final static String ARG_STATION_MODEL = "stationOrPodcast";

    /**
     * Null until onActivityCreated has read it from the arguments.
     */
    protected StationDetailsHeaderModel mStationModel;

    public static StationDetailsHeaderBaseFragment newInstance(StationDetailsHeaderModel stationModel) {

        StationDetailsHeaderBaseFragment fragment = new StationDetailsHeaderBaseFragment();
        Bundle args = new Bundle();
        // Stored as a Parcelable so the model survives fragment re-creation.
        args.putParcelable(ARG_STATION_MODEL, stationModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStationModel = getArguments().getParcelable(ARG_STATION_MODEL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Callback for passing on an extracted palette color as an int together with a position.
     */
    public interface PalleteColorExractedInterface {

        void colorExtracted(int iPaletteColor, int position);
    }
}
