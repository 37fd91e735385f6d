/*
 * Drives an in-app HTML message's WebView on behalf of its HtmlActivity. A dismiss URL or a close
 * finishes the activity after notifying its listener. onReceivedError records an error code on
 * activity.S, and onPageFinished reads it afterwards to choose between fading the content in, a
 * delayed call to activity.s, and clearing the page.
 */
package unnamed

import android.net.Uri
import android.webkit.WebView
import android.widget.ProgressBar
import com.urbanairship.UALog
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

class HtmlWebViewClient(
    fd: BridgeOptions,
    val activity: HtmlActivity,
    val progressBar: ProgressBar?,
    lt: BuilderHolder
) : BaseWebViewClient(lt, fd) {

    override fun handleDismissUrl(view: WebView, host: String, uri: Uri) {
        if (host != "dismiss") {
            return
        }

        val pathEncoded = uri.encodedPath
        if (pathEncoded == null) {
            UALog.e("Unable to decode message resolution, missing path")
            return
        }

        // A path such as "/abc" splits into an empty first piece and "abc", so index 1 is the
        // first real segment. Fewer than two pieces means nothing follows the slash.
        val idx = Regex("/").split(pathEncoded, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (idx.size <= 1) {
            UALog.e("Unable to decode message resolution, invalid path")
            return
        }

        try {
            val value = JsonValue.a(Uri.decode(idx[1]))
            applyButtonInfo(value)
        } catch (e: JsonException) {
            UALog.e("Unable to decode message resolution from JSON.", e)
        }
    }

    override fun dismissOnClose(webView: WebView?) {
        activity.f?.notifyDismissed()
        activity.finish()
    }

    /**
     * The activity finishes at the end whatever the JSON holds. Only a present button_info with a
     * non-null listener posts a ListenerTask; every other path calls notifyDismissed on activity.f
     * when it is set.
     */
    fun applyButtonInfo(value: JsonValue) {
        try {
            val buttonInfo = value.optMap().a("button_info")
            if (buttonInfo != null) {
                val resolution = ResolutionInfo.parseButtonInfo(buttonInfo)
                val listener = activity.f
                if (listener != null) {
                    listener.post(ListenerTask(listener, resolution, 18))
                } else {
                    activity.f?.notifyDismissed()
                }
            } else {
                activity.f?.notifyDismissed()
            }
        } catch (e: JsonException) {
            UALog.e(e, ResolutionLogMessage(0))
            activity.f?.notifyDismissed()
        }
        activity.finish()
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        val errorCode = activity.S
        if (errorCode == null) {
            webView?.animate()?.alpha(1.0f)?.setDuration(200L)
            progressBar?.animate()?.alpha(0.0f)?.setDuration(200L)?.setListener(AnimatorListeners(6, progressBar))
            return
        }
        // these load errors are retried after a delay
        if (errorCode == -6 || errorCode == -8 || errorCode == -1) {
            activity.s(20000L)
            return
        }
        // Any other recorded error code is cleared and the page is replaced with empty HTML.
        activity.S = null
        webView?.loadData("", "text/html", null)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Only failures of the URL the activity was launched with are recorded; errors for any
        // other URL leave activity.S unchanged.
        if (failingUrl == activity.intent.dataString) {
            UALog.e(null, LoadErrorMessage(failingUrl, errorCode, description, 1))
            activity.S = errorCode
        }
    }
}
