/*
 * Shows an about screen with the app name and version, plus links to the imprint, terms, privacy
 * policy, feedback and a store page for rating the app. onCreateView binds the views through
 * Butter Knife, and onViewCreated then fills in the version line. Each link click arrives through
 * the generated view binder. The rating link first tries a market: intent. If no activity can
 * handle it, the link falls back to a web store address chosen by build flavor.
 */
package de.calteto.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.calteto.android.R;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.FlavorUtils;

import timber.log.Timber;

public class AboutRadioFragment extends MediaConsumerFragment {

    private final static String TAG = "AboutRadioFragment";

    @BindView(R.id.tvVersionInfo)
    TextView mTvVersionInfo;

    public static AboutRadioFragment newInstance() {
        return new AboutRadioFragment();
    }

    /* Lifecycle */

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about_radio, container, false);

        // setDebug is static, so Butter Knife debug logging is switched on for the whole process,
        // not just this fragment.
        ButterKnife.setDebug(true);

        // Binding has to happen here because onViewCreated, which runs afterwards, reads
        // mTvVersionInfo.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {

        // Gives text like "Radio 2.1.0 [45]": the app name, the version name, then the version
        // code in brackets. The %d needs getVersionCode to return an integer type.
        mTvVersionInfo.setText(
                String.format(
                        "%s %s [%d]",
                        AppUtils.getApplicationName(getActivity().getApplicationContext()),
                        AppUtils.getVersionName(),
                        AppUtils.getVersionCode()
                )
        );
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvImpressum)
    public void openImpressum() {
        InfoActivity.showImprint(getActivity(), false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvTermsAndConds)
    public void openTermsAndConditions() {
        InfoActivity.showTermsAndConditions(getActivity(), false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvPrivacy)
    public void openPrivacyPolicy() {
        InfoActivity.showPrivacyPolicy(getActivity(), false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvFeedbackAndFaq)
    public void openFeedbackAndFaq() {
        InfoActivity.showFeedbackAndFaq(getActivity(), false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rateThisApp)
    public void openRateThisApp() {
        // getActivity is null while the fragment is detached; in that case the click does nothing.
        Context context = getActivity();

        boolean isSuccessful = false;

        if (context != null) {
            // Referrer query that is already URL-encoded. With a tenant string of "abc" it decodes
            // to utm_source=app_function&utm_campaign=rate_this_app_abc.
            final String referrerString = "&referrer=utm_source%3Dapp_function"
                    + "%26" + "utm_campaign%3Drate_this_app_"
                    + context.getResources().getString(R.string.tenant);

            try {
                // A market: URI resolves only when an app-store app is installed. Otherwise
                // startActivity throws ActivityNotFoundException, which the catch below handles.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + referrerString);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(i);
                isSuccessful = true;
            } catch (ActivityNotFoundException anf) {
                isSuccessful = false;
            }

            // Reached only when the market intent failed. It opens the same store listing as an
            // http link, with the same referrer appended.
            if (!isSuccessful) {
                // TODO this might crash when no browser is installed - come up with a better solution
                final String storeLink;

                // Amazon flavor builds link to the Amazon store page; every other flavor links to
                // Google Play.
                if (FlavorUtils.isAmazon()) {
                    storeLink = String.format("http://www.amazon.com/gp/mas/dl/android?p=%s", context.getPackageName()) + referrerString;
                } else {
                    storeLink = String.format("http://play.google.com/store/apps/details?id=%s", context.getPackageName()) + referrerString;
                }
                Timber.tag(TAG).d("App store link: %s", storeLink);
                // error - try with http link

                Uri uri = Uri.parse(storeLink);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(i);
            }
        }
    }
}
