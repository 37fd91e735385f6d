/*
 * Logs WebView traffic and lifecycle events. Each load error, HTTP error, SSL error and renderer
 * loss goes through failWithError. That method destroys the WebView, logs the detail and hands a
 * WebViewError to the error callback. Requests for favicon.ico are answered locally with an empty
 * icon, and every other request and navigation goes through the default handling after logging.
 */
package unnamed;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syneno.core.utils.logger.AndroidLogcatLogger;

import java.io.ByteArrayInputStream;

public final class LoggingWebViewClient extends WebViewClient {
    public final AndroidLogcatLogger logger;
    public final ErrorCallback errorHandler;

    /**
     * applicationInfo2 is accepted but not stored.
     */
    public LoggingWebViewClient(AndroidLogcatLogger logger,
                                ApplicationInfo2 applicationInfo2,
                                ErrorCallback errorHandler) {
        super();
        this.logger = logger;
        this.errorHandler = errorHandler;
    }

    /**
     * The view is destroyed before the callback runs, so the handler gets a dead WebView; a null
     * view skips the destroy and still reports.
     */
    public final void failWithError(final WebView webView, final String method, final String details) {
        if (webView != null) {
            webView.destroy();
        }
        logger.debug("[WebView] ".concat(method), details);
        final WebViewError error = new WebViewError(details);
        this.errorHandler.invoke(error);
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        this.logger.debug("[WebView] Finished loading URL: " + s);
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // With no error object, the message falls back to the request URL, or "null" when the
        // request is missing too.
        if (webResourceError != null) {
            logger.debug("[WebView] onReceivedError", "URL " + ((webResourceRequest != null) ? webResourceRequest.getUrl() : null));
            this.failWithError(webView, "onReceivedError", webResourceError.getDescription().toString());
        } else {
            this.failWithError(webView, "onReceivedError", "Request with URL " + ((webResourceRequest != null) ? webResourceRequest.getUrl() : null) + " failed with no error details");
        }
    }

    @Override
    public void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceResponse != null) {
            logger.debug("[WebView] onReceivedHttpError", "URL " + ((webResourceRequest != null) ? webResourceRequest.getUrl() : null));
            final String reasonPhrase = webResourceResponse.getReasonPhrase();
            // getClass throws NullPointerException when the response has no reason phrase, so
            // failWithError is not reached in that case.
            reasonPhrase.getClass();
            this.failWithError(webView, "onReceivedHttpError", reasonPhrase);
        } else {
            this.failWithError(webView, "onReceivedError", "Request with URL " + ((webResourceRequest != null) ? webResourceRequest.getUrl() : null) + " failed with no error details");
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        logger.debug("[WebView] " + sslError);
        String s = null;
        // The details passed on are the failing URL, not the SSL error type; the error itself is
        // only logged, on the line above.
        if (sslError != null) {
            s = sslError.getUrl();
        }
        // Falls back to "Unknown reason" when there is no error or it has no URL.
        final String string = s != null ? s : "Unknown reason";
        this.failWithError(webView, "onReceivedSslError", string);
    }

    @Override
    public boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        // didCrash and rendererPriorityAtExit exist only from API 26, so older devices report a
        // generic error without reading the detail.
        if (Build.VERSION.SDK_INT >= 26) {
            final AndroidLogcatLogger logger = this.logger;
            // A crash and a kill by the OS get different messages, and a null detail is treated as
            // a kill.
            if (renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) {
                logger.debug("[WebView] Renderer process crashed!");
                logger.debug("[WebView] Reason: " + renderProcessGoneDetail.rendererPriorityAtExit());
                this.failWithError(webView, "onRenderProcessGone", "Unknown WebView Error!");
                // Returning true tells WebView the app handled the loss, which requires the view
                // to be discarded; failWithError destroys it.
                return true;
            }
            logger.debug("[WebView] Renderer process was killed by OS!");
            String str = null;
            if (renderProcessGoneDetail != null) {
                str = String.valueOf(renderProcessGoneDetail.rendererPriorityAtExit());
            }
            logger.debug("[WebView] Reason: " + str);
            this.failWithError(webView, "onRenderProcessGone", "WebView killed by OS!");
            return true;
        }
        else {
            this.failWithError(webView, "onRenderProcessGone", "Unknown WebView Error!");
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        // The request is dereferenced without a null check, unlike the other callbacks.
        final String string = webResourceRequest.getUrl().toString();
        string.getClass();
        final AndroidLogcatLogger logger = this.logger;
        logger.log("[WebView] WebView will invoke request with:");
        logger.log("URL => " + string);
        logger.log("Method => " + webResourceRequest.getMethod());
        logger.log("Headers => " + webResourceRequest.getRequestHeaders());
        // Matching goes through ria.i0 with "favicon.ico" and false; the log lines above still run
        // for every request.
        if (ria.i0(string, "favicon.ico", false)) {
            logger.log("[WebView] Intercepted Fav Icon Request: " + string);
            // The empty stream gives WebView a complete answer, so nothing is fetched for the
            // icon.
            return new WebResourceResponse("image/x-icon", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        final AndroidLogcatLogger logger = this.logger;
        final StringBuilder append = new StringBuilder().append("[WebView] Request URL:  ");
        String string;
        if (webResourceRequest != null) {
            string = String.valueOf(webResourceRequest.getUrl());
        }
        else {
            string = null;
        }
        logger.log(append.append(string).toString());
        // Only logs; whether to override the load is left to the default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
