/*
 * Shows a web page inside the app. launch packs a URL and a title into the intent. onCreate loads
 * the URL into a WebView with JavaScript, DOM storage, databases and file and content access
 * enabled, and shows the title in a white toolbar with an up button. The back key steps through
 * the WebView's history before it leaves the activity.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.calteto.android.R;

public class WebViewActivity extends AppCompatActivity
{

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private WebView mWebView;

    public static void launch(Context caller, String url, String title) {
        Intent i = new Intent(caller, WebViewActivity.class);
        i.putExtra(ARG_URL, url);
        i.putExtra(ARG_TITLE, title);
        caller.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_view);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Both extras are read without null checks, so this activity must be started through
        // launch or with the same keys.
        String url = getIntent().getExtras().getString(ARG_URL);
        mWebView.loadUrl(url);


        toolbar.setTitle(extras.getString(ARG_TITLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the activity only once the WebView has no earlier page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
