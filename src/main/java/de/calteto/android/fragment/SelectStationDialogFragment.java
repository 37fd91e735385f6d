/*
 * Lets the user pick one station from a list supplied by AlarmStationListViewModel and passes the
 * choice to the target fragment. onCreateDialog builds the list view and its adapter. From
 * onResume to onPause, a subscription streams station items into that adapter in half-second
 * batches on the main thread while a loading indicator shows. Tapping a row sends its id to the
 * target fragment's FragmentContainer and closes the dialog.
 */
package de.calteto.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.calteto.android.R;
import de.calteto.android.adapter.SimpleStationAdapter;
import de.calteto.android.inject.components.InjectingDialogFragment;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.AlarmStationListViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog that lets the user pick a station from a list.
 */
public class SelectStationDialogFragment extends InjectingDialogFragment
{
    private static final String TAG = SelectStationDialogFragment.class.getSimpleName();
    private static final String EXTRA_SECTION_TYPE = "section_type";
    private static final String EXTRA_STATION_ID = "station_id";
    private static final String EXTRA_STATIONS_TERM = "stations_term";

    @Inject
    AlarmStationListViewModel mAlarmStationListViewModel;

    private Subscription mSubscription;
    private SimpleStationAdapter mAdapter;
    private View mLoadingIndicator;

    /**
     * The fragment set as this dialog's target must implement this, because the click handler
     * casts the target to it.
     */
    public interface FragmentContainer
    {
        void onStationSelected(long stationId);
    }

    public static SelectStationDialogFragment newInstance(
            int sectionType,
            long stationId,
            String term)
    {

        final SelectStationDialogFragment f = new SelectStationDialogFragment();

        final Bundle args = new Bundle();
        args.putInt(EXTRA_SECTION_TYPE, sectionType);
        args.putLong(EXTRA_STATION_ID, stationId);
        args.putString(EXTRA_STATIONS_TERM, term);

        f.setArguments(args);
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        final View v = inflater.inflate(R.layout.fragment_dialog_station, null);

        mLoadingIndicator = v.findViewById(R.id.container_loadingIndicator);
        final ListView listView = (ListView)v.findViewById(android.R.id.list);
        // The row id the adapter reports for the tapped position goes to the target fragment,
        // which must be set and must implement FragmentContainer. The dialog is then dismissed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ((FragmentContainer) getTargetFragment()).onStationSelected(id);
                SelectStationDialogFragment.this.dismiss();
            }
        });
        mAdapter = new SimpleStationAdapter(getActivity(), android.R.layout.simple_list_item_1);

        listView.setAdapter(mAdapter);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.rde_label_chooseStation))
                .setView(v)
                .create();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        subscribe();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unsubscribe();
    }

    private void subscribe()
    {
        unsubscribe();

        // Each resume replays the whole stream, so clearing first keeps rows from appearing twice.
        mAdapter.clear();

        mLoadingIndicator.setVisibility(View.VISIBLE);

        // buffer collects items into a list every 500 ms, so the adapter changes once per window
        // instead of once per item, and a quiet window yields an empty list that adds nothing.
        // observeOn moves delivery to the main thread, where the adapter and the views can be
        // touched.
        mSubscription = mAlarmStationListViewModel.getSimpleStationItems()
                .buffer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AlarmStationListViewModel.SimpleStationItem>>()
                {
                    @Override
                    public void onCompleted()
                    {
                        // buffer emits its last partial batch before completing, so every row is
                        // in place when the spinner hides.
                        mLoadingIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // On error the spinner hides and rows already added stay; the user is
                        // shown no message.
                        mLoadingIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<AlarmStationListViewModel.SimpleStationItem> simpleStationItems)
                    {
                        mAdapter.addAll(simpleStationItems);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void unsubscribe()
    {
        // Also called at the start of subscribe, so at most one stream feeds the adapter.
        RxUtils.safeUnsubscribe(mSubscription);
    }
}
