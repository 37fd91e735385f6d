/*
 * Shows a promotional screen for a separate prime app: a remote background image, the store logo,
 * and up to three localized selling points, each with its checkmark. injectDependencies must have
 * set presenter before onCreate reads it; onCreate then inflates the layout, binds views against
 * the decor view and loads the content, while onResume reports the screen to analytics.
 * PrimeTeaserActivity_ViewBinding wires the close and store buttons.
 */
package de.calteto.android.appbase.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;

import com.bumptech.glide.Glide;
import k.f.d.q.h_2;

import de.calteto.android.appbase.core.BaseActivity;
import de.calteto.android.appbase.core.ComponentHolder;
import de.calteto.android.appbase.core.FragmentComponent;
import de.calteto.android.domain.repository.AdRepository;
import de.calteto.android.tracking.Analytics;
import de.calteto.android.tracking.AnalyticsConfig;

public class PrimeTeaserActivity extends BaseActivity
{
    public static final String TAG = PrimeTeaserActivity.class.getSimpleName();

    @BindView(R.id.primeBackground)
    public ImageView ivBackground;

    @BindView(R.id.play_store_logo)
    public ImageView playStoreIcon;

    @BindView(R.id.prime_text_1_checkmark)
    public View primeText1Checkbox;

    @BindView(R.id.primeText1)
    public TextView primeText1;

    @BindView(R.id.prime_text_2_checkmark)
    public View primeText2Checkbox;

    @BindView(R.id.primeText2)
    public TextView primeText2;

    @BindView(R.id.prime_text_3_checkmark)
    public View primeText3Checkbox;

    @BindView(R.id.primeText3)
    public TextView primeText3;

    /**
     * Source of the background image URL and of the prime texts; null until injectDependencies
     * runs.
     */
    public AdRepository presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prime_teaser);

        // Binding must follow setContentView, because the views are searched in the hierarchy it
        // just inflated.
        ButterKnife.bind(this, getWindow().getDecorView());

        String backgroundUrl = presenter.getBackgroundImageUrl();
        Glide.with(this).load(backgroundUrl).into(ivBackground);

        Glide.with(this).load(getString(R.string.google_play_logo_url)).into(playStoreIcon);

        // The language code from the h_2.D0 result selects which set of texts the repository
        // returns.
        String languageCode = h_2.D0(getApplicationContext()).getLanguage();
        SparseArray<String> primeTexts = presenter.getPrimeTexts(languageCode);

        // SparseArray.get returns null for a missing key and TextUtils.isEmpty treats null as
        // empty, so a missing or empty text for key 1, 2 or 3 leaves that row's checkmark and text
        // untouched. The keys are 1-based; key 0 is never read.
        if (!TextUtils.isEmpty(primeTexts.get(1)))
        {
            primeText1Checkbox.setVisibility(View.VISIBLE);
            primeText1.setText(primeTexts.get(1));
        }

        if (!TextUtils.isEmpty(primeTexts.get(2)))
        {
            primeText2Checkbox.setVisibility(View.VISIBLE);
            primeText2.setText(primeTexts.get(2));
        }

        if (!TextUtils.isEmpty(primeTexts.get(3)))
        {
            primeText3Checkbox.setVisibility(View.VISIBLE);
            primeText3.setText(primeTexts.get(3));
        }
    }

    @Override
    public void onDestroy()
    {
        playStoreIcon.setBackground(null);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        // Runs on every resume, including returning from the store or from the background, so each
        // return counts as another teaser event and screen view.
        super.onResume();
        AnalyticsConfig config = AnalyticsConfig.PRIME_TEASER;
        Analytics.trackEvent(this, "prime_teaser", "promo_teaser", "received");
        Analytics.trackCall("trackScreenChange", config, true);
        Analytics.trackScreen(this, config, null, true);
    }

    @Override
    public void injectDependencies(@NonNull ComponentHolder componentHolder)
    {
        // The cast throws ClassCastException if the holder is not a FragmentComponent.
        FragmentComponent component = (FragmentComponent) componentHolder;
        presenter = component.adRepositoryProvider.get();
    }
}
