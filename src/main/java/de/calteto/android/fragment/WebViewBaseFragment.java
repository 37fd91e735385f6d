/*
 * Shows the URL stored in the fragment arguments in a WebView and keeps the page hidden behind a
 * progress spinner until it finishes loading. setUrl must run before bindWebView, because getUrl
 * reads the arguments bundle and bindWebView loads that URL straight away. refreshUrl later loads
 * a new URL and writes it back into the same arguments. The inner client shows the page when
 * loading ends and sends links that contain the contact patterns to an email chooser or the dialer
 * instead of the WebView.
 */
package de.calteto.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import de.calteto.android.R;

public class WebViewBaseFragment extends BaseTrackingFragment
{
    // TAG
    public static String TAG = WebViewBaseFragment.class.getCanonicalName();
    // KEYS
    public static final String KEY_URL = "url_web_view";

    // Fields
    private WebView mWebView;

    private ProgressBar mSpinner;

    /**
     * Any URL containing this substring is treated as an email link; it is checked before the
     * phone pattern.
     */
    public static String PATTERN_CONTACT_EMAIL = "@radio";

    /**
     * Any URL containing this substring, such as one with +49 in it, opens the dialer unless it
     * also matches the email pattern.
     */
    public static String PATTERN_CONTACT_PHONE = "+49";

    public void bindWebView(View pView)
    {
        mWebView = (WebView) pView.findViewById(R.id.web_view);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent ev)
            {
                // consume move events so the page itself can't be scrolled; clicks on links still pass
                return (ev.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        mWebView.loadUrl(getUrl());
        // The page stays hidden until CustomWebViewClient.onPageFinished makes it visible and
        // hides the spinner.
        mWebView.setVisibility(View.INVISIBLE);
        mSpinner = (ProgressBar) pView.findViewById(R.id.web_view_progressBar);
        mSpinner.setVisibility(View.VISIBLE);
    }

    public void refreshUrl(String url)
    {
        // Does nothing until bindWebView has set the WebView; the fragment must be attached and
        // already have arguments.
        if (mWebView != null)
        {
            mSpinner = (ProgressBar) getActivity().findViewById(R.id.web_view_progressBar);
            mWebView.setVisibility(View.INVISIBLE);
            mSpinner.setVisibility(View.VISIBLE);
            // Keeps getUrl in step with the page that is now showing.
            getArguments().putString(KEY_URL, url);
            mWebView.loadUrl(url);
        }
    }

    public String getUrl()
    {
        return getArguments().getString(KEY_URL);
    }

    public void setUrl(String pUrl)
    {
        // Replaces the whole arguments bundle, so any other keys stored in it are lost.
        Bundle lBundle = new Bundle();
        lBundle.putString(KEY_URL, pUrl);
        setArguments(lBundle);
    }

    private class CustomWebViewClient extends WebViewClient
    {

        @Override
        public void onPageFinished(WebView pWebView, String pUrl)
        {
            // Uses the fragment fields rather than pWebView, so it acts on the view that
            // bindWebView set up.
            mWebView.setVisibility(View.VISIBLE);
            mSpinner.setVisibility(View.GONE);
            super.onPageFinished(pWebView, pUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView pWebView, String pUrl)
        {
            if (pUrl.contains(PATTERN_CONTACT_EMAIL))
            {
                Uri lUri = Uri.parse(pUrl);
                lUri = lUri.buildUpon().build();

                Intent lEmailIntent = new Intent(Intent.ACTION_SENDTO, lUri);
                // The chooser lets the user pick which app handles the SENDTO intent.
                startActivity(Intent.createChooser(lEmailIntent, "Send Email"));

                return true;
            }
            else if (pUrl.contains(PATTERN_CONTACT_PHONE))
            {
                try
                {
                    Intent lIntent = new Intent(Intent.ACTION_DIAL);
                    lIntent.setData(Uri.parse(pUrl));
                    startActivity(lIntent);
                }
                catch (ActivityNotFoundException lE)
                {
                }
                // Returns true even when no dialer exists, so the WebView never tries to load the
                // link itself.
                return true;
            }

            // WebViewClient's default returns false, which lets the WebView load every other URL
            // itself.
            boolean lStatus = super.shouldOverrideUrlLoading(pWebView, pUrl);
            return lStatus;

        }
    }

}
