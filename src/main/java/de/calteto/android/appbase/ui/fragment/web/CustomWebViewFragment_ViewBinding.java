/*
 * Binds the web view and its progress bar of CustomWebViewFragment onto the fragment's fields, on
 * top of the toolbar bindings set up by the superclass, and clears them again on unbind.
 */
package de.calteto.android.appbase.ui.fragment.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment_ViewBinding;

import j.b.c;

public class CustomWebViewFragment_ViewBinding extends ToolbarFragment_ViewBinding
{
	public CustomWebViewFragment fragment;
	
	public CustomWebViewFragment_ViewBinding(CustomWebViewFragment fragment, View source)
	{
		super(fragment, source);
		this.fragment = fragment;
		fragment.mWebView = c.a(c.b(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'", WebView.class);
		fragment.mSpinner = c.a(c.b(source, R.id.web_view_progressBar, "field 'mSpinner'"), R.id.web_view_progressBar, "field 'mSpinner'", ProgressBar.class);
	}
	
	@Override
	public void unbind()
	{
		CustomWebViewFragment target = this.fragment;
		// A second unbind finds fragment already null and throws, so each binding can be released
		// only once; the superclass bindings are released last.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		
		this.fragment = null;
		target.mWebView = null;
		target.mSpinner = null;
		super.unbind();
	}
}
