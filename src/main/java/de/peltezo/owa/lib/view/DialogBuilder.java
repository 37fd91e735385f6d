/*
 * Builds a non-cancelable, untitled invitation dialog from a SampleConfiguration and handles its
 * two buttons. createAlertDialog stores the sample and the dialog in fields that onClick reads
 * later, so a click refers to the most recently built dialog. Declining sends a
 * DOES_NOT_PARTICIPATE measure point. Accepting sends PARTICIPATE and then opens the survey URL
 * with a view intent.
 */
package de.peltezo.owa.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.peltezo.owa.lib.R;
import de.peltezo.owa.lib.model.SampleConfiguration;
import de.peltezo.owa.lib.service.OWAService;
import de.peltezo.owa.lib.utils.OWALogger;

public class DialogBuilder implements View.OnClickListener {

    private static final String TAG = DialogBuilder.class.getCanonicalName();
    private final Context context;
    private final OWAService owaService;
    private Dialog dialog;
    private SampleConfiguration sample;

    /**
     * Private, so instances come only from createInstance.
     */
    private DialogBuilder(Context context, OWAService owaService) {
        this.context = context;
        this.owaService = owaService;
    }

    public static DialogBuilder createInstance(Context context, OWAService owaService) {

        return new DialogBuilder(context, owaService);
    }

    /**
     * Keeps one dialog at a time: an earlier one is dismissed and replaced. The dialog is returned
     * unshown, so the caller must call show().
     */
    public Dialog createAlertDialog(SampleConfiguration sample) {
        this.sample = sample;
        if (this.dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(context);
        // With cancel off, the back key cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        // Android requires window features before content is set, so this must precede
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //transparent background
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View dialogView = buildView(sample);

        dialog.setContentView(dialogView);

        return dialog;
    }

    /**
     * Inflates with a null parent and fills every label from the sample. Both buttons send their
     * clicks to this builder's onClick.
     */
    protected View buildView(SampleConfiguration sample) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.invitation_dialog, null);

        TextView title = (TextView) dialogView.findViewById(R.id.invitationTitle);
        title.setText(sample.getInvitationTitle());

        TextView text = (TextView) dialogView.findViewById(R.id.invitationText);
        text.setText(sample.getInvitationText());

        Button participateButton = (Button) dialogView.findViewById(R.id.participateButton);
        participateButton.setText(sample.getParticipateButtonText());
        participateButton.setOnClickListener(this);

        Button doNotParticipateButton = (Button) dialogView.findViewById(R.id.doNotParticipateButton);
        doNotParticipateButton.setText(sample.getDoNotParticipateButtonText());
        doNotParticipateButton.setOnClickListener(this);

        return dialogView;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Dismisses first, so the dialog closes before either measure point is sent.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (id == R.id.doNotParticipateButton) {
            owaService.sendMeasurePoint(OWAService.MeasurePointType.DOES_NOT_PARTICIPATE, sample.getTimestamp(), sample.getRole(), sample.getSampleId());
        } else if (id == R.id.participateButton) {

            owaService.sendMeasurePoint(OWAService.MeasurePointType.PARTICIPATE, sample.getTimestamp(), sample.getRole(), sample.getSampleId());

            OWALogger.logDebugMessage(TAG, "Opening url: " + sample.getSurveyUrl());
            // If no activity on the device can handle the URL, startActivity throws
            // ActivityNotFoundException.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sample.getSurveyUrl()));
            context.startActivity(browserIntent);
        }
    }
}
