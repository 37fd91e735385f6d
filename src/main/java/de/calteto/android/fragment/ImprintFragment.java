/*
 * Shows an about screen on top of WebViewBaseFragment: onCreateView inflates the layout, wires the
 * prime box and version line in bindView, then hands the same view to bindWebView. The URL is set
 * by newInstance before the fragment is shown.
 */
package de.calteto.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.FlavorUtils;

public class ImprintFragment extends WebViewBaseFragment {

    public static ImprintFragment newInstance(String url) {
        ImprintFragment fragment = new ImprintFragment();
        fragment.setUrl(url);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_about, container, false);
        bindView(v);
        bindWebView(v);
        return v;
    }

    private void bindView(View view) {
        // display google play store things
        View primeBox = view.findViewById(R.id.container_about_prime);
        // The click handler reads mTracker, which ImprintFragment_MembersInjector sets, so
        // injection must have run before the first click.
        primeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackButton(ButtonEvent.PRIME);
                displayGooglePlayStoreLink("market://details?id=de.calteto.android.prime");
            }
        });
        // Only the more-apps container is hidden in the prime flavor; the prime box and its click
        // handler stay in place either way.
        if (FlavorUtils.isPrime()) {
            view.findViewById(R.id.more_apps_container).setVisibility(View.GONE);
        }

        // Joins name, version name and version code, e.g. "App", "1.2" and 42 give "App 1.2 [42]";
        // getActivity() is non-null here because bindView runs from onCreateView.
        String v = String.format("%s %s [%d]", AppUtils.getApplicationName(getActivity().getApplicationContext()),
                AppUtils.getVersionName(), AppUtils.getVersionCode());

        ((TextView) view.findViewById(R.id.textView_appVersion)).setText(v);
    }

    /**
     * The link is parsed as given and sent as an ACTION_VIEW intent, so whichever installed app
     * claims the URI scheme opens it.
     */
    public void displayGooglePlayStoreLink(final String link) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
