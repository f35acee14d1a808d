/*
 * Shows a web page inside a WebView, with JavaScript enabled, loading the URL from the "demo_url"
 * intent extra. The toolbar title comes from the "title" extra, with a fixed text when that extra
 * is missing or empty. AppWebViewClients shows the progress bar while a page loads and hides it
 * when the page finishes or fails. It also loads clicked links inside the same view.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;

public class FoodyBuddyDemosActivity extends BaseActivity implements View.OnClickListener {

    public WebView demosWebView;

    public View actionBarView;


    public TextView actionBarTitleTextView;

    public ProgressBar progressBar;

    public String title;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_foody_buddy_demos );
        demosWebView = findViewById( R.id.demoWebView );
        progressBar = findViewById( R.id.progress_bar );
        // The indeterminate spinner is tinted with the app's primary colour by multiplying it into
        // the drawable.
        progressBar.getIndeterminateDrawable().setColorFilter( ContextCompat.getColor( this, R.color.primary ), PorterDuff.Mode.MULTIPLY );
        demosWebView.getSettings().setJavaScriptEnabled( true );
        demosWebView.setWebViewClient( new AppWebViewClients() );

        // A URL is loaded only when the extra exists and is non-empty; otherwise the WebView stays
        // blank, with only the toolbar set.
        if (getIntent().hasExtra( "demo_url" ) && getIntent().getExtras().getString( "demo_url" ) != null &&
                !getIntent().getExtras().getString( "demo_url" ).isEmpty()) {
            demosWebView.loadUrl( getIntent().getExtras().getString( "demo_url" ) );
        }

        if (getIntent() != null && getIntent().hasExtra( "title" )) {
            title = getIntent().getStringExtra( "title" );
        }
        setUpToolBar();
        if (title != null && title.length() > 0) {
            setToolBarTitle( title );
        } else {
            setToolBarTitle( "Add Payment Details" );
        }

        changeBackIcon( R.drawable.back );

    }

    @Override
    public void onClick( View v ) {
        if (v == actionBarTitleTextView) {
            // The exit transition is overridden after finish, so the screen slides out to the
            // right with no entering animation.
            finish();
            overridePendingTransition( 0, R.anim.slide_right_activity );
        }
    }


    public class AppWebViewClients extends WebViewClient {


        @Override
        public void onPageStarted( WebView view, String url, Bitmap favicon ) {
            // On page start showing Progress Bar
            progressBar.setVisibility( View.VISIBLE );
        }

        @Override
        public void onPageFinished( WebView view, String url ) {
            super.onPageFinished( view, url );
            progressBar.setVisibility( View.GONE );
        }

        @Override
        public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {
            // The error description goes into a toast, and the progress bar is hidden so it does
            // not keep spinning after a failed load.
            Toast.makeText( FoodyBuddyDemosActivity.this, "Error:" + description, Toast.LENGTH_SHORT ).show();
            progressBar.setVisibility( View.GONE );
        }


        @Override
        // Keep navigation inside this WebView.
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            // Returning true tells the WebView that the URL has already been handled, so it is
            // loaded once, here, in the same view.
            view.loadUrl( url );
            return true;
        }
    }
}
