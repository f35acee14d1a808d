/*
 * For every navigation the page asks for, loads the URL in the same WebView and reports it
 * handled. Links therefore stay inside this view instead of going to another app.
 */
package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links opened from the page inside the same web view.
 */
public class WebViewClientImpl extends WebViewClient {
    public Activity activity;

    public WebViewClientImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that this method took care of the URL, so the WebView
        // does not also load it.
        return true;
    }
}
