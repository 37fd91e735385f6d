/*
 * Binds the episode-only views of the full-screen player onto the fragment after the base binding
 * has bound the shared ones. Taps on the speed and download views go through debouncing click
 * listeners to speedBtnClicked and downloadClicked. Calling a() clears these references and
 * listeners and then the base binding's, and a second call throws.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;

public class FullScreenPlayerFragmentEpisode_ViewBinding extends FullScreenPlayerFragment_ViewBinding
{
    /**
     * Non-null while bound; a() sets it to null, which is how a repeated clear is detected.
     */
    public FullScreenPlayerFragmentEpisode target4;

    /**
     * Held only so that a() can detach their click listeners.
     */
    public View speedButtonView;
    public View downloadButtonView;

    public FullScreenPlayerFragmentEpisode_ViewBinding(final FullScreenPlayerFragmentEpisode target, View source)
    {
        // The base constructor binds the shared player views first.
        super(target, source);

        this.target4 = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.speedBtn, "field 'mSpeedBtn' and method 'speedBtnClicked'");
        target.mSpeedBtn = Utils.castView(view, R.id.speedBtn, "field 'mSpeedBtn'", TextView.class);
        speedButtonView = view;
        // Debouncing drops rapid repeat taps before speedBtnClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.speedBtnClicked();
            }
        });
        target.mSeekbarProgressText = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress1, "field 'mSeekbarProgressText'"),
                R.id.tvProgress1, "field 'mSeekbarProgressText'", TextView.class);
        target.mSeekbarTimeLeftoverText = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress2, "field 'mSeekbarTimeLeftoverText'"),
                R.id.tvProgress2, "field 'mSeekbarTimeLeftoverText'", TextView.class);
        target.mContainerDownloadAndPlaylist = Utils.castView(Utils.findRequiredView(source, R.id.fullscreen_episode_button_container, "field 'mContainerDownloadAndPlaylist'"),
                R.id.fullscreen_episode_button_container, "field 'mContainerDownloadAndPlaylist'", ViewGroup.class);
        target.mButtonSeekBackward = Utils.castView(Utils.findRequiredView(source, R.id.skip_backward, "field 'mButtonSeekBackward'"),
                R.id.skip_backward, "field 'mButtonSeekBackward'", TextView.class);
        target.mButtonSeekForward = Utils.castView(Utils.findRequiredView(source, R.id.skip_forward, "field 'mButtonSeekForward'"),
                R.id.skip_forward, "field 'mButtonSeekForward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fullscreen_download, "field 'mDownloadButton' and method 'downloadClicked'");
        target.mDownloadButton = Utils.castView(view, R.id.fullscreen_download,
                "field 'mDownloadButton'", DownloadButton.class);
        downloadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The tapped view is passed on as the argument of downloadClicked.
                target.downloadClicked(p0);
            }
        });
    }

    @Override
    public void a()
    {
        FullScreenPlayerFragmentEpisode target = this.target4;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target4 = null;
            target.mSpeedBtn = null;
            target.mSeekbarProgressText = null;
            target.mSeekbarTimeLeftoverText = null;
            target.mContainerDownloadAndPlaylist = null;
            target.mButtonSeekBackward = null;
            target.mButtonSeekForward = null;
            target.mDownloadButton = null;

            // Listeners are removed so that the views no longer call into the fragment after
            // unbinding.
            speedButtonView.setOnClickListener(null);
            speedButtonView = null;

            downloadButtonView.setOnClickListener(null);
            downloadButtonView = null;

            // The base binding clears its own fields last.
            super.a();
        }
    }
}
