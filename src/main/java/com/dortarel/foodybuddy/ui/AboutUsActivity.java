/*
 * Shows a text screen whose title and body are chosen by which intent extra launched it: about-us,
 * terms of service, or privacy policy. The privacy-policy case also opens a separate web view
 * screen. When online, AboutUsMapper fetches the texts and aboutUsListener stores all three in
 * Preferences before displaying one. Offline, the cached Preferences texts are shown directly.
 * onCreate must set preferences and both views before loadAboutUs, because setAboutUsData reads
 * them.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AboutUsResponse;
import com.dortarel.foodybuddy.mappers.AboutUsMapper;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyWebViewScreen;

import java.util.HashMap;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    static {
        // Lets AppCompat load vector drawables that are referenced from resources, for every
        // instance of this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public View actionBarView;
    public TextView actionBarTitleTextView;
    /**
     * Stays empty when none of the three known extras is present, so the title bar shows no text.
     */
    public String actionBarTitle = "";
    public TextView aboutUsTextView;
    public Preferences preferences;
    public ImageView appIconImageview;
    /**
     * First holds the request start time, then onSuccess overwrites it with the elapsed
     * milliseconds.
     */
    public long aboutusResponseTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        parseIntentData(getIntent());
        // Must run after parseIntentData, which fills actionBarTitle.
        setActionBar();
        preferences = new Preferences(this);
        appIconImageview = (ImageView) findViewById(R.id.app_icon_image);
        aboutUsTextView = (TextView) findViewById(R.id.about_us_textview);
        aboutUsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        aboutUsTextView.setLinksClickable(true);
        loadAboutUs();
    }

    private void loadAboutUs() {
        // Stamped before both branches, although only the network path reads it.
        aboutusResponseTime = System.currentTimeMillis();
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            new AboutUsMapper().aboutUs(mContext, aboutUsListener);
        } else {
            setAboutUsData();
        }
    }

    private void parseIntentData(Intent intent) {
        if (intent != null) {
            // Extras are tested in order, so the first matching key wins if several are present.
            if (getIntent().hasExtra("fromWhatisFdyBdy")) {
                actionBarTitle = getString(R.string.about_us);

            } else if (getIntent().hasExtra("fromTermsOfService")) {
                actionBarTitle = getString(R.string.terms_of_service);
            } else if (getIntent().hasExtra("fromPrivatePolicy")) {
                actionBarTitle = getString(R.string.privacy_policy);
                // The privacy case leaves this activity running underneath the web view;
                // setAboutUsData has no branch for it, so its own text stays blank.
                Intent intent1 = new Intent(this, NewPrivacyPolicyWebViewScreen.class);
                intent1.putExtra("policyUrl", "https://www.app-vendor.example/privacy-policy-v1");
                startActivity(intent1);
            }
        }

    }

    private void setActionBar() {
        LayoutInflater mInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated with a null parent because setCustomView attaches it to the action bar.
        actionBarView = mInflater.inflate(R.layout.actionbar_with_title, null);
        actionBar.setCustomView(actionBarView);
        actionBarTitleTextView = (TextView) actionBarView.findViewById(R.id.actionbar_title_textView1);
        // The custom title doubles as the back control; see onClick.
        actionBarTitleTextView.setOnClickListener(this);
        actionBarTitleTextView.setText(actionBarTitle);
    }

    private void setAboutUsData() {
        if (getIntent().hasExtra("fromWhatisFdyBdy")) {
            appIconImageview.setVisibility(View.VISIBLE);
            // Shows whatever Preferences last cached, which may be stale or absent when offline.
            aboutUsTextView.setText(Html.fromHtml(preferences.getAboutUs()));
        } else if (getIntent().hasExtra("fromTermsOfService")) {
            aboutUsTextView.setText(Html.fromHtml(preferences.getTermsOfService()));
        }

    }


    @Override
    public void onClick(View v) {
        if (v == actionBarTitleTextView) {
            finish();
            // A zero enter animation keeps the screen below still while this one slides out to the
            // right.
            overridePendingTransition(0, R.anim.slide_right_activity);
        }
    }

    public AboutUsMapper.AboutUsListener aboutUsListener = new AboutUsMapper.AboutUsListener() {
        @Override
        public void onSuccess(AboutUsResponse aboutUsResponse) {
            // elapsed time since the request was started in loadAboutUs()
            aboutusResponseTime = System.currentTimeMillis() - aboutusResponseTime;
           HashMap<String, String> map = new HashMap<String, String>();
           // Converts milliseconds to seconds, so 2500 ms is logged as "2.5".
           map.put("Time in seconds", ""+(float) (Double.valueOf(aboutusResponseTime)/1000));
            Analytics.logEvent("ABoutus Response Time", map);
            if (aboutUsResponse.getSuccess()) {
                // Saving before setAboutUsData ensures the screen shows the freshly fetched text.
                saveAbouUsData(aboutUsResponse);
                setAboutUsData();
            } else {
                Toast.makeText(mContext, "" + aboutUsResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    private void saveAbouUsData(AboutUsResponse aboutUsResponse) {
        // String concatenation turns a null field into the literal text "null" rather than
        // failing.
        preferences.addAboutus("" + aboutUsResponse.getData().getAboutApp());
        preferences.saveTermsOfService("" + aboutUsResponse.getData().getTermsAndCondition());
        preferences.savePrivacyPolicy("" + aboutUsResponse.getData().getPrivacyPolicy());
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, bypassing whatever the base class does on back.
        if (getIntent().hasExtra("fromPrivatePolicy")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
