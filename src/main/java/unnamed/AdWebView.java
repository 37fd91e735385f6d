/*
 * Declares everything a WebView-hosted ad view offers to the rest of the ad code, merging six
 * parent interfaces with its own calls. Content is loaded through the loadUrl and loadData calls,
 * and named messages pass to and from page script through sendMessage, dispatchEvent and
 * registered MessageHandlers. The view moves through onPause, onResume and destroy, with
 * isDestroyed to check the last of these. Overlays, frame, sizes, tracking session and request or
 * result details are exposed as paired setters and getters kept by the implementation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;

public interface AdWebView extends AdComponent, AdClickListener, JsMessageSender, JsEventReceiver, EventCallback, AdLifecycle {
    void notifyAdRequest(int i, String str, String str2, boolean z, boolean z2);

    /**
     * Pairs with removeMessageHandler, which takes the same name and handler;
     * removeMessageHandlers instead uses a HandlerFilter to pick which handlers under a name go.
     */
    void addMessageHandler(String name, MessageHandler handler);

    void resetState();

    String getRequestId();

    ViewIdRegistry getAdPlacement();

    void removeMessageHandler(String name, MessageHandler handler);

    void setTrackingSession(TrackingSession session);

    void setVisibilityState(int state);

    ArrayList getJavascriptRequests();

    void removeMessageHandlers(String name, HandlerFilter filter);

    void setAdOverlay(AdOverlay overlay);

    AdConfiguration getConfiguration();

    int getRequestedOrientation();

    void addJsInterface(String str, JavascriptBridge bridge);

    void notifyAdClosed();

    void setCustomClose(boolean enabled);

    boolean isCustomCloseBlocked();

    AdResponseData getResponseData();

    AdSizeHolder getAdSizeHolder();

    AdClientHandler getClientHandler();

    TrackingSession getTrackingSession();

    void notifyRendered();

    void onAdDestroy();

    void setOverlayVisible(boolean z);

    void setInteractionListener(AdInteractionListener listener);

    void setOverlay(OverlayPresenter presenter);

    void setScrollEnabled(boolean enabled);

    Lazy getBannerSize();

    boolean isDestroyed();

    void setSecondaryOverlay(OverlayPresenter presenter);

    boolean hasLoaded();

    void setAdSizeHolder(AdSizeHolder holder);

    void setPageLoadObserver(PageLoadObserver observer);

    void setAdDetails(AdRequestDetails requestDetails, AdResultDetails resultDetails);

    AdResultDetails getResultDetails();

    void close();

    PageLoadObserver getPageLoadObserver();

    void setAdState(int state);

    void dispatchEvent(String name, String data);

    AdOverlay getAdOverlay();

    void sendMessage(String name, String data);

    boolean canGoBack();

    void notifyImpression();

    /**
     * The activity context set here is kept apart from getContext, which is the view's own
     * context.
     */
    void setActivityContext(Context context);

    boolean isFullScreen();

    void destroy();

    /**
     * This method and the ones through isAttachedToWindow repeat android.view.View signatures, so
     * an implementation that extends WebView satisfies them by inheritance.
     */
    Context getContext();

    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    int getWidth();

    void goBack();

    int getLayoutHeight();

    AdInteractionListener getInteractionListener();

    boolean isAttachedToWindow();

    boolean isInterstitial();

    void setFrame(AdFrame frame);

    void setAdLayout(int i, boolean z, boolean z2);

    /**
     * These three load calls match WebView's own parameter order, with the mime type before the
     * encoding and the history URL last.
     */
    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    void setResizeMode(int mode);

    void setViewListener(AdViewListener listener);

    AdRequestDetails getRequestDetails();

    void setMuted(boolean muted);

    void onPause();

    void onResume();

    void setInteractive(boolean interactive);

    void updateVisibility(int visibility, boolean z);

    void setRequestedOrientation(int i);

    void setDelay(long j, boolean z);

    OverlayPresenter getOverlay();

    /**
     * Gives access to the underlying WebView for callers that need APIs not repeated on this
     * interface.
     */
    WebView getWebView();

    OverlayPresenter getSecondaryOverlay();

    /**
     * The setters from here through setWebViewClient also match View and WebView signatures, so a
     * WebView subclass already provides them.
     */
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    View getAdViewComponent();

    void loadAdWithParams(String str, int i, boolean z, boolean z2, boolean z3);

    void showOverlay(com.google.android.gms.ads.internal.overlay.zzc overlay, boolean z, boolean z2, String str);

    Context getActivityContext();

    boolean hasOverlay();

    AdFrame getFrame();

    Activity getAdActivity();

    AdContainer getAdWebInfo();

    void notifyLoaded();

    String getBaseUrl();

    int getLayoutWidth();

    AdContainer getAdWebSize();

    VersionInfoParcel getVersionInfo();
}
