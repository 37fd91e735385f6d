/*
 * Shows a web page in a WebView, with a close button that removes the fragment. The URL is stored
 * in the fragment's argument bundle under KEY_URL, and updateUrl, refreshUrl and onResume all read
 * or write it there. onResume reloads whatever URL the arguments hold at that moment. refreshUrl
 * loads a page only while the view exists; before onCreateView it does nothing at all, not even
 * store the URL.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import de.calteto.android.R;

import timber.log.Timber;

public class AdWebViewFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "AdWebViewFragment";

    private WebView mWebView;

    private ImageView closeButton;

    public static final String KEY_URL = "url_web_view";

    public static AdWebViewFragment newInstance(final String url) {
        AdWebViewFragment fragment = new AdWebViewFragment();

        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    public void updateUrl(String newUrl) {
        // Changes only the stored URL; the page updates on the next onResume or refreshUrl.
        // getArguments is null unless the fragment was created with newInstance or given arguments
        // some other way.
        getArguments().putString(KEY_URL, newUrl);
    }

    public void refreshUrl(String newUrl) {
        Timber.tag(TAG).d("refreshing webview url: " + newUrl);

        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);

            // Stored so that a later onResume reloads this URL instead of the previous one.
            getArguments().putString(KEY_URL, newUrl);

            mWebView.setVerticalScrollBarEnabled(true);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(newUrl);

            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ad_web_view, container, false);

        mWebView = (WebView) view.findViewById(R.id.web_view);

        closeButton = (ImageView) view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning to the screen shows the most recently stored URL
        // again from the start.
        refreshUrl(getArguments().getString(KEY_URL));
    }

    @Override
    public void onClick(View v) {
        // Removes this fragment through the activity's support fragment manager; commit runs the
        // removal asynchronously.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
}
