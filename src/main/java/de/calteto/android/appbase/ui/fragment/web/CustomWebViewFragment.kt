/*
 * Shows a web page, whose URL comes from the fragment arguments, inside a toolbar layout.
 * handleArguments stores the URL, onCreateView inflates the binding, and onViewCreated sets up the
 * toolbar, attaches the client, then applies settings and loads the page. The inner client takes
 * over links whose URL contains certain substrings, opening the dialer, a mail chooser or an
 * activity callback instead of loading them. It also shows the WebView and hides the progress bar
 * once a page finishes, and logs load errors. When the view is destroyed, all web storage and
 * cookies are cleared before the binding is released.
 */
package de.calteto.android.appbase.ui.fragment.web

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import appbase.R
import base.BaseToolbarFragment
import databinding.FragmentCustomWebViewBinding
import deeplinking.WebViewEventListener
import logging.Logger
import screen.ScreenType
import weblog.describe
import kotlin.text.contains
import kotlin.text.isNotBlank

class CustomWebViewFragment : BaseToolbarFragment() {

    // --------------------------------------------------------------------------
    // Properties
    // --------------------------------------------------------------------------
    private var _binding: FragmentCustomWebViewBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentCustomWebViewBinding
        get() = _binding!!

    /**
     * A missing argument leaves this as an empty string, which loadUrlIntoWebView treats as
     * nothing to load.
     */
    private lateinit var url: String

    // --------------------------------------------------------------------------
    // Implementation
    // --------------------------------------------------------------------------

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)

        url = arguments?.getString("BUNDLE_KEY_URL").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCustomWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // WebStorage and CookieManager are app-wide singletons, so this clears data for every
        // WebView in the process, and the next view starts without the previous session.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // flush writes the current cookie store to persistent storage so the removal is not lost.
        CookieManager.getInstance().flush()

        super.onDestroyView()
        // Once this is null, onPageFinished's _binding?.run skips view updates that arrive after
        // the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(menuId = toolbarMenuId)
        // The client is attached before loadUrl, so the very first navigation already passes
        // through the overrides.
        setupWebView()
        loadUrlIntoWebView()
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.WEB_VIEW
    }

    override fun getToolbarTitle(): TextView = binding.toolbarLayout.toolbarTitle

    override fun getToolbar(): Toolbar = binding.toolbarLayout.toolbar

    override fun getAppBarLayout(): AppBarLayout = binding.toolbarLayout.appbar

    private fun setupWebView() {
        binding.webView.run {
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            webViewClient = UrlActionWebViewClient()
        }
    }

    private fun loadUrlIntoWebView() {
        // A blank URL skips both settings and loading, so onPageFinished never fires and nothing
        // here hides the progress bar.
        if (url.isNotBlank()) {
            configureWebSettings(url)

            Logger.info("Loading WebView for url [%s]", url)
            binding.webView.loadUrl(url)
        }
    }

    // Disable file access and enable javascript for maze.co
    private fun configureWebSettings(url: String) {
        // Settings are applied before loadUrl so they already govern the first page; JavaScript
        // otherwise keeps the WebView default.
        binding.webView.settings.allowFileAccess = false
        // enable js for web view if url contains maze.co
        if (url.contains("maze.co")) {
            binding.webView.settings.javaScriptEnabled = true
        }
    }

    // Inner class for handling URLs in our web views
    private inner class UrlActionWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?
        ): Boolean {

            Logger.debug("shouldOverrideUrlLoading with: request = [%s]", request.describe())

            // A request without a URL falls back to the default handling.
            val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)

            // Checks run top to bottom, so a URL containing both "@radio" and "delete_ppid" opens
            // the mail chooser only; returning true stops the WebView from loading it.
            when {
                // Start mail app with email chooser
                url.contains("@radio") -> {
                    openEmailIntent(url)
                    return true
                }
                // Start call app
                url.contains("+49") -> {
                    dialNumber(url)
                    return true
                }
                // Notify the activity about the web view event
                url.contains("delete_ppid") -> {
                    notifyWebViewEvent()
                    return true
                }

                else -> return super.shouldOverrideUrlLoading(view, request)
            }
        }

        override fun onPageFinished(webview: WebView, url: String) {
            Logger.debug("onPageFinished called with: url = [%s]", url)

            _binding?.run {
                // The page becomes visible only after it has finished loading.
                webView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
            return super.onPageFinished(webview, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Errors are only logged; the progress bar stays visible unless onPageFinished is
            // called.
            super.onReceivedError(view, request, error)
            Logger.warn(
                "onReceivedError called with: view = [%s], request = [%s], error = [%s]",
                view, request.describe(), error
            )
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            Logger.warn(
                "onReceivedHttpError called with: view = [%s], request = [%s], errorResponse = [%s]",
                view, request.describe(), errorResponse.describe()
            )
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The default WebViewClient implementation cancels the request, so the page with the
            // certificate error is not loaded; the error is then logged.
            super.onReceivedSslError(view, handler, error)
            Logger.warn(
                "onReceivedSslError called with: view = [%s], handler = [%s], error = [%s]",
                view, handler, error
            )
        }

        fun dialNumber(url: String) {
            try {
                val callIntent = Intent(Intent.ACTION_DIAL).apply {
                    setData(Uri.parse(url))
                }
                // Failures such as no app handling ACTION_DIAL are caught and logged, so the click
                // is dropped without crashing.
                startActivity(callIntent)
            } catch (e: Exception) {
                Logger.error(e, "Cannot call [%s], ignored exception", url)
            }
        }

        fun openEmailIntent(url: String) {
            val uri = Uri.parse(url).buildUpon().build()
            // The clicked URL becomes the intent data, and the chooser lets the user pick which
            // mail app handles it.
            val emailIntent = Intent(Intent.ACTION_SENDTO, uri)

            startActivity(
                Intent.createChooser(
                    emailIntent,
                    getString(R.string.email_chooser_title)
                )
            )
        }

        fun notifyWebViewEvent() {
            // requireActivity throws if the fragment is detached, and the cast throws unless the
            // host activity implements WebViewEventListener.
            val asActivity = requireActivity()
            (asActivity as WebViewEventListener).onWebViewEvent()
        }
    }
}
