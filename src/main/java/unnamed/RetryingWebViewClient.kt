/*
 * Tracks whether the current page load reported an error. When the page finishes, it either shows
 * the web view and hides the progress bar, or it posts the retry runnable on the view after the
 * current delay and then doubles that delay. Mode 0 also logs and counts only main-frame errors,
 * while any other mode counts every error.
 */
package unnamed

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.urbanairship.UALog

/**
 * Shows the page once it loaded without errors, otherwise posts the retry with a doubling delay.
 * Mode 0 logs and only counts main frame errors, mode 1 counts every error.
 */
class RetryingWebViewClient(val retry: Runnable, val progress: ProgressBar, val mode: Byte) : WebViewClient() {

    var errorOccurred: Boolean = false
    /**
     * This is the delay for the next posted retry: the first failed load waits 1000 ms, the second
     * 2000 ms and the third 4000 ms.
     */
    var retryDelayMs: Long = 1000L

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            0.toByte() -> {
                super.onReceivedError(view, request, error)
                UALog.v { "onReceivedError: ${request.url}" }
                if (request.isForMainFrame) {
                    errorOccurred = true
                }
            }
            else -> {
                super.onReceivedError(view, request, error)
                errorOccurred = true
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            0.toByte() -> {
                super.onPageFinished(view, url)

                if (errorOccurred) {
                    UALog.v { "onPageFinished with error: $url" }
                    view.postDelayed(retry, retryDelayMs)
                    retryDelayMs *= 2
                } else {
                    view.setVisibility(View.VISIBLE)
                    progress.setVisibility(View.GONE)
                }

                // The flag is cleared after each finished page so that the next load starts
                // without an earlier error.
                errorOccurred = false
            }
            else -> {
                super.onPageFinished(view, url)

                if (errorOccurred) {
                    view.postDelayed(retry, retryDelayMs)
                    retryDelayMs *= 2
                } else {
                    view.setVisibility(View.VISIBLE)
                    progress.setVisibility(View.GONE)
                }

                errorOccurred = false
            }
        }
    }
}
