/*
 * Binds the prime teaser's views into PrimeTeaserActivity's fields and attaches two debounced
 * click handlers: the close button finishes the activity, and the store button logs the tap, tries
 * to open the prime app's store listing and then finishes. Opening the listing makes up to two
 * attempts, a market-scheme link and then a web store link, each carrying the same referrer. The
 * constructor runs once before unbind, which nulls every bound field and detaches both listeners.
 */
package de.calteto.android.appbase.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

import k.f.d.h.d;
import k.f.d.q.h_2;

import de.calteto.android.tracking.Analytics;

import timber.log.Timber;

public class PrimeTeaserActivity_ViewBinding implements Unbinder {
  public PrimeTeaserActivity target;

  /**
   * The clicked views are kept in their own fields because the activity has none for them, and
   * unbind needs them to detach the listeners.
   */
  public View closeView;

  public View goToStoreView;

  @UiThread
  public PrimeTeaserActivity_ViewBinding(final PrimeTeaserActivity target, View source) {
    this.target = target;

    View view;
    target.playStoreIcon = Utils.castView(Utils.findRequiredView(source, R.id.play_store_logo, "field 'playStoreIcon'"), R.id.play_store_logo, "field 'playStoreIcon'", ImageView.class);
    target.primeText1Checkbox = Utils.findRequiredView(source, R.id.prime_text_1_checkmark, "field 'primeText1Checkbox'");
    target.primeText1 = Utils.castView(Utils.findRequiredView(source, R.id.primeText1, "field 'primeText1'"), R.id.primeText1, "field 'primeText1'", TextView.class);
    target.primeText2Checkbox = Utils.findRequiredView(source, R.id.prime_text_2_checkmark, "field 'primeText2Checkbox'");
    target.primeText2 = Utils.castView(Utils.findRequiredView(source, R.id.primeText2, "field 'primeText2'"), R.id.primeText2, "field 'primeText2'", TextView.class);
    target.primeText3Checkbox = Utils.findRequiredView(source, R.id.prime_text_3_checkmark, "field 'primeText3Checkbox'");
    target.primeText3 = Utils.castView(Utils.findRequiredView(source, R.id.primeText3, "field 'primeText3'"), R.id.primeText3, "field 'primeText3'", TextView.class);
    target.ivBackground = Utils.castView(Utils.findRequiredView(source, R.id.primeBackground, "field 'ivBackground'"), R.id.primeBackground, "field 'ivBackground'", ImageView.class);
    // The lookup throws if the layout lacks the id; the description names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_store, "method 'openPrimeApp'");
    goToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Activity activity = target;
        // The tap is reported twice, through trackCall and as a tap_button event whose bundle
        // carries the screen name and button type, before any navigation, so it is recorded even
        // if both store links fail.
        Analytics.trackCall("trackButtonPressed", "prime_teaser", "prime_promo");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "prime_teaser");
        bundle.putString("button_type", "prime_promo");
        Analytics.logEvent(activity, bundle, "tap_button");
        String tag = PrimeTeaserActivity.TAG;
        // The target listing is the current app's package name with ".prime" appended: for a
        // package a.b it is a.b.prime.
        String primePackageName = activity.getPackageName() + ".prime";
        // The referrer's campaign embeds getCountry() of the h_2.C0 result: with country DE it
        // ends in prime_promo_DE_cta.
        String marketUrl = "market://details?id=" + primePackageName + "&"
            + String.format("referrer=utm_source=app_function&utm_medium=banner&utm_campaign=prime_promo_%s_cta",
            h_2.C0().getCountry());
        Timber.tag(tag).a("OpenPrime with MarketUrl: [%s]", marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // Try the store app first, then fall back to the store web page
        try {
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // Reached when no installed app handles the market scheme; the web link keeps the same
          // package and referrer so the attribution survives the fallback.
          Timber.tag(tag).n(e, "OpenPrime market URL failure, trying play store next");
          String storeUrl = String.format("http://play.google.com/store/apps/details?id=%s",
              activity.getPackageName() + ".prime");
          String playUrl = storeUrl + "&"
              + String.format("referrer=utm_source=app_function&utm_medium=banner&utm_campaign=prime_promo_%s_cta",
              h_2.C0().getCountry());
          Timber.tag(tag).a("OpenPrime with PlayUrl: [%s]", playUrl);
          Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl));
          try {
            activity.startActivity(playIntent);
          } catch (ActivityNotFoundException e1) {
            Timber.tag(tag).d(e1, "OpenPrime play URL failure, no more fallbacks left");
            // The reported message uses storeUrl, the web link without the referrer part.
            d.a().b(String.format("OpenPrime failed, no fallbacks left, url = [%s]", storeUrl));
          }
        }
        // Runs after the first link opens or after both attempts failed, so the teaser closes
        // either way.
        activity.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimeTeaserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playStoreIcon = null;
    target.primeText1Checkbox = null;
    target.primeText1 = null;
    target.primeText2Checkbox = null;
    target.primeText2 = null;
    target.primeText3Checkbox = null;
    target.primeText3 = null;
    target.ivBackground = null;

    // Detaching the listeners drops the anonymous handlers' references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    goToStoreView.setOnClickListener(null);
    goToStoreView = null;
  }
}
