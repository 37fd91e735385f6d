/*
 * Shows either an animated Lottie equalizer or a static icon. The animation appears only when
 * playback is reported as playing and PlaybackUtils considers the hosting activity active;
 * otherwise the static icon is shown.
 */
package de.calteto.android.appbase.ui.views;

import logging.Logger;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.player.playback.PlaybackUtils;

import res.R;

public class EqualizerView extends RelativeLayout
{
    private LottieAnimationView lottieView;

	private View staticIcon;

    public EqualizerView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // Inflates its own layout as children, so both child views exist as soon as construction
        // finishes.
        initViews();
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.view_equalizer, this);
        lottieView = findViewById(R.id.equalizer_animation);
		staticIcon = findViewById(R.id.equalizer_static_icon);
    }

	/**
	 * Exactly one of the two children is visible after either helper runs.
	 */
	private void showStaticIcon()
	{
		lottieView.setVisibility(GONE);
		staticIcon.setVisibility(VISIBLE);
	}

	private void showEqualizer()
	{
		staticIcon.setVisibility(GONE);
		lottieView.setVisibility(VISIBLE);
	}


	public void setPlayPause(final int playbackState)
	{
		// 3 is the playing state
		setPlayPause(playbackState == 3);
	}

	public void setPlayPause(boolean isPlaying)
	{
		// getContext() is cast to Activity, so this view has to sit in an activity context
		// whenever setPlayPause is called.
		boolean isActive = PlaybackUtils.isActive((Activity) getContext());
		Logger.trace("setPlaying called with [%s], [%s]", isPlaying, isActive);
		if (isPlaying && isActive)
		{
			showEqualizer();
		}
		else
		{
			showStaticIcon();
		}
	}
}
