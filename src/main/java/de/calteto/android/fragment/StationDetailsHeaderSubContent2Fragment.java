/*
 * Shows the second part of a station or podcast details header: the long description and the
 * station name. newInstance puts the model in the arguments bundle under the key stationOrPodcast.
 * onCreateView inflates the layout and binds both text views, and onActivityCreated reads the
 * model back and fills them.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.R;
import de.calteto.android.api.model.StationDetailsHeaderModel;

public class StationDetailsHeaderSubContent2Fragment extends StationDetailsHeaderBaseFragment {

    private static final String TAG = "StationDetailsHeaderSubContent2Fragment";

    public static final String FRAGMENT_TAG = TAG;

    @BindView(R.id.tvLongDescription)
    TextView tvDescription;
    @BindView(R.id.tvStationName)
    TextView tvStationName;

    public static StationDetailsHeaderSubContent2Fragment newInstance(StationDetailsHeaderModel stationOrPodcast) {
        StationDetailsHeaderSubContent2Fragment fragment = new StationDetailsHeaderSubContent2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("stationOrPodcast", stationOrPodcast);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the view to the container.
        View rootView = inflater.inflate(R.layout.fragment_station_details_header_sub2, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // This runs after onCreateView, so both views are bound, and the key must match the one
        // written in newInstance.
        mStationModel = arguments.getParcelable("stationOrPodcast");
        tvDescription.setText(mStationModel.longDescription);
        tvStationName.setText(mStationModel.name);
    }
}
