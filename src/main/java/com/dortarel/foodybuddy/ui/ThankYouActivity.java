/*
 * Shows a thank-you screen with an OK button and a custom action bar whose title shows the logo
 * and the text "Thank You". Tapping either the button or the title closes the screen with the same
 * slide-out exit animation.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;

public class ThankYouActivity extends BaseActivity implements View.OnClickListener {
    public Button okButton;
    public TextView actionBarTitleTextView;
    static {
        // Runs once when the class loads and lets AppCompat load vector drawables from resources
        // on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public View actionBarView;
    public ImageView popUpMenuImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        setActionBar();
    }

    private void setActionBar() {

        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        // Inflated with no parent and then given to setCustomView, which supplies the layout
        // params that are widened to MATCH_PARENT below so the bar spans the full width.
        actionBarView = inflator.inflate(R.layout.actionbar_dashboard, null);

        popUpMenuImageView = (ImageView) actionBarView.findViewById(R.id.popup_menu_imageView1);
        // The dashboard bar's popup menu icon is hidden because this screen has no menu.
        popUpMenuImageView.setVisibility(View.GONE);
        actionBarTitleTextView = (TextView) actionBarView.findViewById(R.id.actionbar_title_textView1);
        actionBarTitleTextView.setText("Thank You ");
        actionBarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_logo, 0, 0, 0);
        actionBarTitleTextView.setOnClickListener(this);
        mActionBar.setCustomView(actionBarView);

        View view = mActionBar.getCustomView();

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference. Both branches finish with no enter animation and
        // slide_right_activity as the exit.
        if(v == okButton) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_activity);
        }else if (v == actionBarTitleTextView) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_activity);
        }
    }
}
