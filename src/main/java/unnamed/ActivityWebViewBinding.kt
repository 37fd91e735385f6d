package unnamed

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout activity_web_view (WebViewActivity binds it): the app bar, the page and
 * the content container.
 */
class ActivityWebViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val container: FrameLayout,
    @JvmField val appBar: ToolbarBinding,
    @JvmField val webView: WebView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
