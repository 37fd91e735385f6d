/*
 * Shows a web page in a WebView below a toolbar, taking the address from the "url" intent extra
 * and the heading from "title". onCreate finishes at once when no url is passed. Otherwise it
 * inflates the layout, verifies its child views and builds the binding, then sets up insets,
 * system bar icons, WebView settings and the toolbar before loading the page. The player-layer
 * hooks report no player or mini player, and one dialog action opens the consent hub. Closing the
 * screen wipes the app's web storage and cookies.
 */
package de.calteto.android.appbase.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneno.utiqTech.main.Utiq;

import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.ui.PlayerView;

import unnamed.ActivityWebViewBinding;
import unnamed.AdsConfig;
import unnamed.AppComponent;
import unnamed.ErrorAndInsetsHelper;
import unnamed.Log2;
import unnamed.PlayerLayerController;
import unnamed.PlayerSession;
import unnamed.ToolbarBinding;

public final class WebViewActivity extends PlayerLayerController {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreate only after all required views were found. It stays null when onCreate
     * returned early for a missing url, so members that read it need a completed onCreate.
     */
    public ActivityWebViewBinding binding;

    /** Back closes the page (disabled: the dispatcher's default finishes the activity). */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    /**
     * Only UTIQ_REJECT does anything: with ads config enabled it opens the consent hub address
     * through an ACTION_VIEW intent, otherwise it just logs an error. Every other type is ignored.
     */
    @Override
    public final void onDialogAction(@NonNull SimpleDialogType type) {
        switch (type) {
            case UTIQ_REJECT: {
                if (AdsConfig.isEnabled()) {
                    Uri uri = Uri.parse(Utiq.INSTANCE.getConsentHubUrl(null));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Log2.logger.error("Check failed.");
                }
                break;
            }
            default: {
                // do nothing
            }
        }
    }

    @Nullable
    @Override
    public final View getMiniPlayerContainer() {
        return null;
    }

    @Override
    public final FrameLayout getFragmentContainer() {
        // Fragments are placed in the layout's container frame; this reads binding, so it is only
        // usable after onCreate has built it.
        return binding.container;
    }

    @Override
    public final PlayerView getPlayerView() {
        // No player is shown over a web page.
        return null;
    }

    @Override
    public final void onPanelMediaReady(PlayerSession session) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Constants
        final String EXTRA_URL = "url";
        final String EXTRA_TITLE = "title";

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url the activity closes before any layout is inflated, so binding stays null;
        // onDestroy still runs and clears web data.
        if (url == null) {
            finish();
            return;
        }

        // Inflate the layout and look up its required child views
        View view = getLayoutInflater().inflate(2131558431, null, false);
        // missingId always names the view currently being looked up, so the exception names the
        // first one absent; if the app bar is missing, the chain stops with missingId set to the
        // app bar ID.
        int missingId = 2131361870;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131361870);
        ToolbarBinding appBar = null;
        WebView webViewChild = null;
        if (container != null) {
            missingId = 2131362269;
            View appBarView = ViewBindings.findChildViewById(view, 2131362269);
            if (appBarView != null) {
                appBar = ToolbarBinding.bind(appBarView);
                missingId = 2131362934;
                webViewChild = (WebView) ViewBindings.findChildViewById(view, 2131362934);
            }
        }
        // webViewChild is non-null only when all three lookups succeeded, so this one check covers
        // the container and the app bar as well.
        if (webViewChild == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ActivityWebViewBinding(root, container, appBar, webViewChild);

        // Init
        setContentView(root);

        ConstraintLayout insetsRoot = binding.root;
        ErrorAndInsetsHelper insetsListener = new ErrorAndInsetsHelper((byte) 16);
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);

        Window window = getWindow();
        WindowInsetsControllerCompat windowController = WindowCompat.getInsetsController(window, binding.root);

        windowController.setAppearanceLightNavigationBars(false);
        windowController.setAppearanceLightStatusBars(false);

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.setHorizontalScrollBarEnabled(false);

        String title = getIntent().getStringExtra(EXTRA_TITLE);

        binding.appBar.title.setText(title);

        Toolbar toolbar = binding.appBar.toolbar;
        toolbar.setNavigationIcon(2131231046);
        toolbar.setNavigationContentDescription(2132017360);

        setSupportActionBar(toolbar);

        // The built-in title is hidden because the heading is shown in the app bar's own TextView;
        // the up arrow routes taps to onSupportNavigateUp, which closes the screen.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A blank url, such as one of only spaces, passes the null check above but is never
        // loaded, leaving the page empty.
        if (!StringsKt.isBlank(url)) {
            // Only enable JavaScript for maze.co pages
            WebView webView = binding.webView;
            webView.getSettings().setAllowFileAccess(false);
            // This is a case-sensitive substring test on the whole url; when it fails, JavaScript
            // keeps the WebView default.
            if (StringsKt.contains(url, "maze.co", false)) {
                webView.getSettings().setJavaScriptEnabled(true);
            }
            Log2.logger.debug("Loading WebView for url [%s]", url);
            binding.webView.loadUrl(url);
        }

        // Back
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, even after the early finish, and clears storage and cookies for
        // all of the app's WebViews; flush writes the cookie removal to disk.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void injectDependencies(@NonNull final AppComponent appComponent) {
        // Fills the fields inherited from the base class, each from its own provider in the
        // component.
        playerControls = appComponent.adsHelperProvider.get();
        connectivityHelper = appComponent.networkStateMonitorProvider.get();
        preferences = appComponent.preferencesProvider.get();
        downloadController = appComponent.downloadControllerProvider.get();
        userController = appComponent.userAuthControllerProvider.get();
    }
}
