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

import java.util.WeakHashMap;

import unnamed.BackCallback;
import unnamed.DebugModeAware;
import unnamed.UserAuthController;
import unnamed.InsetsHelper;
import unnamed.Log2;
import unnamed.AdsHelper;
import unnamed.WindowController;
import unnamed.NetworkStateMonitor;
import unnamed.CallbackHelper;
import unnamed.CoroutineErrors;
import unnamed.ErrorAndInsetsHelper;
import unnamed.ServiceFactoryHolder;
import unnamed.ViewStates;
import unnamed.LegacyWindowController;
import unnamed.WindowFlagController;
import unnamed.DownloadController;
import unnamed.Api30WindowController;
import unnamed.WindowInsetsHelper;
import unnamed.ErrorReporter;
import unnamed.Api35WindowController;
import unnamed.CoroutineUtils2;
import unnamed.StringUtils;
import unnamed.CornerValues;
import unnamed.BackCallbackWrapper;
import unnamed.AppComponent;
import unnamed.BackCallbackBase;
import unnamed.AdsConfig;
import unnamed.PlayerLayerController;
import unnamed.BackPressedHandler;
import unnamed.ExternalLinkWebViewClient;
import unnamed.WebViewModel;
import unnamed.ActionBarCompat;
import unnamed.BackDispatcher;

/**
 * Screen that shows one URL from the "url" extra in a WebView, with an app bar whose up button
 * closes it.
 */
public final class WebViewActivity extends PlayerLayerController {

    public static final int DEFAULT_INDEX = 0;

    public CornerValues binding;
    public WebViewModel viewModel;

    public final BackCallback backCallback = new BackCallback(this, (byte) 5, false);

    @Override
    public final void onDialogAction(@NonNull SimpleDialogType type) {
        switch (type) {
            // Opening the consent hub requires Utiq to be on; otherwise only an error is logged.
            case UTIQ_REJECT: {
                if (AdsConfig.isUtiqEnabled()) {
                    Uri uri = Uri.parse(Utiq.getConsentHubUrl(null));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    CoroutineErrors.logError("Check failed.");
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
    public final View getAnchorView() {
        // Returns null, so this screen offers no anchor view.
        return null;
    }

    @Override
    public final FrameLayout getContentLayout() {
        return (FrameLayout) binding.container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Constants
        final String EXTRA_URL = "url";
        final String EXTRA_TITLE = "title";

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL there is nothing to show, so the activity closes before any layout is
        // inflated.
        if (url == null) {
            finish();
            return;
        }

        // Inflate the layout and look up its required child views
        View view = getLayoutInflater().inflate(2131558431, null, false);
        // Holds the ID of the view being looked up, so the error names the first one that was
        // missing.
        int missingId = 2131361870;
        FrameLayout container = (FrameLayout) CoroutineUtils2.findChildViewById(view, 2131361870);
        ServiceFactoryHolder appBar = null;
        WebView webViewChild = null;
        if (container != null) {
            missingId = 2131362269;
            View appBarView = CoroutineUtils2.findChildViewById(view, 2131362269);
            if (appBarView != null) {
                appBar = ServiceFactoryHolder.bind(appBarView);
                missingId = 2131362934;
                webViewChild = (WebView) CoroutineUtils2.findChildViewById(view, 2131362934);
            }
        }
        // The WebView is only looked up after the container and app bar were found, so null here
        // covers all three.
        if (webViewChild == null) {
            ErrorReporter.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new CornerValues(root, container, appBar, webViewChild, (byte) 7);

        // Init
        setContentView(root);

        ConstraintLayout insetsRoot = (ConstraintLayout) binding.root;
        ErrorAndInsetsHelper insetsListener = new ErrorAndInsetsHelper((byte) 16);
        WeakHashMap viewMap = ViewStates.viewMap;
        InsetsHelper.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);

        Window window = getWindow();
        WindowController windowController;
        WindowInsetsHelper insets = new WindowInsetsHelper((ConstraintLayout) binding.root);

        // Picks the window controller by API level, newest first; each branch covers every level
        // up to the one above it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowController = new Api35WindowController(window, insets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowController = new Api30WindowController(window, insets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowController = new WindowFlagController(window, insets);
        } else {
            windowController = new LegacyWindowController(window, insets);
        }

        windowController.setImmersive(false);
        windowController.setLightStatusBars(false);

        ((WebView) binding.webView).setWebViewClient(new WebViewClient());
        ((WebView) binding.webView).getSettings().setDomStorageEnabled(true);
        ((WebView) binding.webView).setVerticalScrollBarEnabled(true);
        ((WebView) binding.webView).setHorizontalScrollBarEnabled(false);
        ((WebView) binding.webView).setWebViewClient(new ExternalLinkWebViewClient((byte) 0, this));

        String title = getIntent().getStringExtra(EXTRA_TITLE);

        ((TextView) ((ServiceFactoryHolder) binding.appBar).title).setText(title);

        Toolbar toolbar = (Toolbar) ((ServiceFactoryHolder) binding.appBar).toolbar;
        toolbar.setNavigationIcon(2131231046);
        toolbar.setNavigationContentDescription(2132017360);

        setSupportActionBar(toolbar);

        ActionBarCompat actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.applyDisplayOptions();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A blank URL passes the null check above but is never loaded, leaving an empty page.
        if (!StringUtils.isBlank(url)) {
            // Only enable JavaScript for maze.co pages
            WebView webView = (WebView) binding.webView;
            // File access is turned off for every page, whatever its host.
            webView.getSettings().setAllowFileAccess(false);
            // JavaScript stays off unless the URL contains "maze.co"; the match is a substring
            // test on the whole URL, not a host check.
            if (StringUtils.contains(url, "maze.co", false)) {
                webView.getSettings().setJavaScriptEnabled(true);
            }
            Log2.logger.debug("Loading WebView for url [%s]", url);
            ((WebView) binding.webView).loadUrl(url);
        }

        // Back
        BackDispatcher dispatcher = getOnBackPressedDispatcher();
        BackCallbackBase callback = this.backCallback;
        BackPressedHandler handler = new BackPressedHandler(null, callback);
        BackCallbackWrapper wrapper = new BackCallbackWrapper(callback, handler);
        // The wrapper is added to the callback's cancellables before it is registered with the
        // dispatcher.
        callback.cancellables.add(wrapper);
        CallbackHelper.register(dispatcher.getRegistry().callbacks, wrapper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Web storage and cookies are wiped on every destroy, so no page data outlives the screen,
        // including across configuration changes.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        // Flush writes the cookie removal to disk now instead of waiting for the next sync.
        CookieManager.getInstance().flush();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void inject(@NonNull final AppComponent appComponent) {
        adsHelper = (AdsHelper) appComponent.adsHelperProvider.get();
        networkStateMonitor = (NetworkStateMonitor) appComponent.networkStateMonitorProvider.get();
        debugModeAware = (DebugModeAware) appComponent.debugModeAwareProvider.get();
        downloadController = (DownloadController) appComponent.downloadControllerProvider.get();
        userAuthController = (UserAuthController) appComponent.userAuthControllerProvider.get();

        viewModel = (WebViewModel) appComponent.webViewModelProvider.get();
    }
}
