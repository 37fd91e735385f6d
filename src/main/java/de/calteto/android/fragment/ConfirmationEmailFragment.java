/*
 * Shows a single button that records an EMAIL_CONFIRMED tracking event and then restarts at
 * LaunchActivity in a fresh task.
 */
package de.calteto.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.calteto.android.R;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.tracking.ButtonEvent;

public class ConfirmationEmailFragment extends BaseTrackingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirmation_email, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button is looked up through the activity, which works because by onActivityCreated
        // this fragment's view is part of the activity's view hierarchy.
        Button button = (Button) getActivity().findViewById(R.id.button_check_email);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackButton(ButtonEvent.EMAIL_CONFIRMED);
                redirectToLogin();
            }
        });
    }

    private void redirectToLogin() {
        Intent intent = new Intent(getActivity(), LaunchActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes the activities already in the task, so Back
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
