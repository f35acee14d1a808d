/*
 * Shows an about screen with three tappable rows and a custom title bar, and routes every tap
 * through one onClick. Two rows open the about screen with different boolean extras, the third
 * opens the privacy policy web view with the URL held in preferences, and the title closes this
 * screen with a slide animation.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyWebViewScreen;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {

    static {
        // Runs once at class load, so compat views can use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public LinearLayout whatIsFdyBdyLayout, termsOfServiceLayout, privacyPolicyLayout;
    public TextView actionBarTitleTextView;
    public View actionBarView;

    /**
     * The rows are looked up in the activity layout, so this must run after setContentView.
     */
    private void initializeViews() {
        this.whatIsFdyBdyLayout = (LinearLayout) findViewById(R.id.what_is_fdybdy_layout);
        this.termsOfServiceLayout = (LinearLayout) findViewById(R.id.terms_of_service_layout);
        this.privacyPolicyLayout = (LinearLayout) findViewById(R.id.privacy_policy_layout);
        this.whatIsFdyBdyLayout.setOnClickListener(this);
        this.termsOfServiceLayout.setOnClickListener(this);
        this.privacyPolicyLayout.setOnClickListener(this);
    }

    private void setActionBar() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated with no parent, so the action bar supplies its layout params once the view is
        // set as its custom view.
        this.actionBarView = layoutInflater.inflate(R.layout.actionbar_with_title, null);
        actionBar.setCustomView(this.actionBarView);
        this.actionBarTitleTextView = (TextView) this.actionBarView.findViewById(R.id.actionbar_title_textView1);
        this.actionBarTitleTextView.setText("About");
        this.actionBarTitleTextView.setOnClickListener(this);
    }

    /**
     * Matches the tapped view by identity against the stored views; a tap on any other view does
     * nothing.
     */
    public void onClick(View view) {
        if (view == this.whatIsFdyBdyLayout) {
            Intent intent = new Intent(this.mContext, AboutUsActivity.class);
            intent.putExtra("fromWhatisFdyBdy", true);
            startActivity(intent);
            return;
        }
        if (view == this.termsOfServiceLayout) {
            Intent intent = new Intent(this.mContext, AboutUsActivity.class);
            intent.putExtra("fromTermsOfService", true);
            startActivity(intent);
        } else if (view == this.privacyPolicyLayout) {
            Intent intent = new Intent(this, NewPrivacyPolicyWebViewScreen.class);
            // The policy URL is read from preferences at tap time and passed unchanged to the web
            // view screen.
            intent.putExtra("policyUrl", this.preferences.getPrivacyPolicy());
            startActivity(intent);
        } else if (view == this.actionBarTitleTextView) {
            finish();
            // No enter animation for the screen underneath, and a slide to the right for the one
            // closing.
            overridePendingTransition(0, R.anim.slide_right_activity);
        }
    }

    /**
     * setContentView runs before initializeViews, which needs the layout's rows, and before
     * setActionBar.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        initializeViews();
        setActionBar();
    }
}
