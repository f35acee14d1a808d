/*
 * Displays the policy page from the "policyUrl" extra in a WebView with JavaScript on and
 * WebViewClientImpl handling navigation. The back key walks back through the page history first
 * and leaves the screen only when there is none.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.WebViewClientImpl;

public class NewPrivacyPolicyWebViewScreen extends BaseActivity {
    public WebView webView;
    public String policyUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_privacy_policy_web_view_screen);
        policyUrl = getIntent().getStringExtra("policyUrl");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(policyUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the page has history; otherwise the default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
