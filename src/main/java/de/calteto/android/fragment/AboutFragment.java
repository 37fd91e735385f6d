/*
 * Builds the about screen: it inflates the about layout, makes the prime container open a store
 * link, hides the more-apps section when AppUtils.isPrime() is true, and fills a text view with
 * the app name, version name and version code. The web view part is handled by the inherited
 * bindWebView, after newInstance has passed the URL to setUrl.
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

public class AboutFragment extends WebViewBaseFragment {

    /**
     * Calls setUrl on the new instance before any view exists, so the URL is set by the time
     * onCreateView calls bindWebView.
     */
    public static AboutFragment newInstance(String url) {
        AboutFragment frag = new AboutFragment();
        frag.setUrl(url);
        return frag;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(de.calteto.android.R.layout.fragment_about, container, false);

        bindView(view);
        bindWebView(view);

        return view;
    }

    private void bindView(final View view) {
        final View primeContainer = view.findViewById(R.id.container_about_prime);
        primeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mTracker.trackButton(ButtonEvent.PRIME);
                displayGooglePlayStoreLink("market://details?id=de.calteto.android.prime");
            }
        });

        if (AppUtils.isPrime()) {
            view.findViewById(R.id.more_apps_container).setVisibility(View.GONE);
        }

        final TextView tv_appVersion = (TextView) view.findViewById(R.id.textView_appVersion);
        // Example: name "App", version name "2.1" and version code 42 give "App 2.1 [42]". The %d
        // needs getVersionCode to return an integer type.
        tv_appVersion.setText(String.format("%s %s [%d]", AppUtils.getApplicationName(getActivity().getApplicationContext()), AppUtils.getVersionName(), AppUtils.getVersionCode()));
    }

    public void displayGooglePlayStoreLink(String appLink) {
        // An installed store app handles market: URIs. startActivity throws
        // ActivityNotFoundException if no app can handle the intent.
        final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        startActivity(market);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
