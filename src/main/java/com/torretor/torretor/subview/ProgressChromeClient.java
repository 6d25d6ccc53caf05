/*
 * Drives the progress bar of a ProgressWebview from page-load progress. At 100 the bar is hidden.
 * Below 100 it is made visible again if it was hidden and is set to the current value.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient
{
	final ProgressWebview webview;
	
	public ProgressChromeClient(ProgressWebview _webview)
	{
		super();
		webview = _webview;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		if(newProgress == 100)
		{
			webview.progressBar.setVisibility(View.GONE);
		}
		else
		{
			if(webview.progressBar.getVisibility() == View.GONE)
			{
				webview.progressBar.setVisibility(View.VISIBLE);
			}
			webview.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

}
