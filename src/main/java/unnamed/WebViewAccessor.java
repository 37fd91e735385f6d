/*
 * Wraps a consent web view as a no-argument callable. The variant byte picks which of three static
 * accessors on SPConsentWebView runs on each invoke call, and any value other than 0 or 1 uses the
 * third.
 */
package unnamed;

import com.sourcepoint.cmplibrary.mobile_core.SPConsentWebView;

public final class WebViewAccessor implements ComposeLambda2 {
    public final byte variant;
    public final SPConsentWebView webView;

    public WebViewAccessor(SPConsentWebView webView, byte variant) {
        this.variant = variant;
        this.webView = webView;
    }

    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        byte variant = this.variant;
        SPConsentWebView webView = this.webView;
        switch (variant) {
            case 0:
                return SPConsentWebView.e(webView);
            case 1:
                return SPConsentWebView.d(webView);
            default:
                return SPConsentWebView.f(webView);
        }
    }
}
