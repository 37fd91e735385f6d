/*
 * WebView that, on platforms below Android M, is built with a context created from an empty
 * Configuration instead of the caller's context.
 */
package de.calteto.android.appbase.ui.fragment.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView
{

    public LollipopFixedWebView( Context context, AttributeSet attrs )
    {
        // The helper must be static because it runs as an argument to super(), before the instance
        // exists.
        super( getFixedContext( context ), attrs );
    }

    // Below API 23 the WebView gets a context with a default configuration
    private static Context getFixedContext( final Context context )
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? context.createConfigurationContext( new Configuration() )
                : context;
    }
}
