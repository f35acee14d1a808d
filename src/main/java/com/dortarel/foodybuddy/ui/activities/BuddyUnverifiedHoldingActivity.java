/*
 * Shows an information screen for one seller feature, picked by the "SCREEN_TYPE" intent extra.
 * onCreate reads the stored apartment status into canBecomeSeller before initViews runs. initViews
 * uses that flag to style the become-a-seller button, and the click handler reads it to decide
 * whether to open BuddySurveyActivity. initViews then binds the views and, only when the extra is
 * present, passes its value to renderCorrectLayout. That method shows one section, sets the
 * toolbar title and, for three types, fills the bottom card with a fixed rewards figure.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ApartmentListData;

public class BuddyUnverifiedHoldingActivity extends BaseActivity {

    public TextView becomeASeller, amount, amountText;
    public LinearLayout curatedGoodiesTopLayout, buddyCreditsTopLayout, buddyChallengesTopLayout, privateKitchenLayout,referNEarnTopLayout,buddyStoreTopLayout;
    public CardView bottomLayout;
    /**
     * Controls both the button background and whether a tap opens the survey; it stays false
     * unless the stored status allows becoming a seller.
     */
    public Boolean canBecomeSeller=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buddy_unverified_holding_activity);
        setUpToolBar();
        changeBackIcon(R.drawable.close_icon);
        // Status checks ignore case: REGISTERED or SURVEY_PENDING enable the seller button, while
        // BUDDY_REQUEST and any other status leave the flag at its false default.
        ApartmentListData apartmentListData =  preferences.getApartmentData();
        if(apartmentListData.getStatus().equalsIgnoreCase("REGISTERED") || apartmentListData.getStatus().equalsIgnoreCase("SURVEY_PENDING")) {
            canBecomeSeller = true;
        }else if(apartmentListData.getStatus().equalsIgnoreCase("BUDDY_REQUEST")){
            canBecomeSeller = false;
        }
        // Must come after the status check, since initViews picks the button style from
        // canBecomeSeller.
        initViews();
    }

    public void initViews() {
        becomeASeller = (TextView) findViewById(R.id.becomeASeller);
        amountText = (TextView) findViewById(R.id.amountText);
        amount = (TextView) findViewById(R.id.amount);
        bottomLayout= (CardView) findViewById(R.id.bottomLayout);
        curatedGoodiesTopLayout = (LinearLayout) findViewById(R.id.curatedGoodiesTopLayout);
        buddyCreditsTopLayout = (LinearLayout) findViewById(R.id.buddyCreditsTopLayout);
        buddyChallengesTopLayout = (LinearLayout) findViewById(R.id.buddyChallengesTopLayout);
        referNEarnTopLayout = (LinearLayout) findViewById(R.id.referNEarnTopLayout);
        buddyStoreTopLayout = (LinearLayout) findViewById(R.id.buddyStoreTopLayout);
        privateKitchenLayout = (LinearLayout) findViewById(R.id.privateKitchenLayout);

        // Starts with an empty title that renderCorrectLayout replaces, so without a SCREEN_TYPE
        // extra the toolbar stays blank and no section is made visible here.
        setToolBarTitle("");
        if(canBecomeSeller){
            // The two-argument getDrawable with a null theme exists only from API 21, so older
            // devices use the single-argument form; red marks the button as active.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                becomeASeller.setBackground(getResources().getDrawable(R.drawable.btn_red_2dp_radius, null));
            } else {
                becomeASeller.setBackground(getResources().getDrawable(R.drawable.btn_red_2dp_radius));
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                becomeASeller.setBackground(getResources().getDrawable(R.drawable.primary_light_2dp_radius, null));
            } else {
                becomeASeller.setBackground(getResources().getDrawable(R.drawable.primary_light_2dp_radius));
            }
        }


        // The listener is attached in every case but starts BuddySurveyActivity, with
        // SELLER_INTERESTED_Q set to false, only when canBecomeSeller is true; otherwise a tap
        // does nothing.
        becomeASeller.setOnClickListener(v -> {
            if(canBecomeSeller){
                Intent intent = new Intent(mContext, BuddySurveyActivity.class);
                intent.putExtra("SELLER_INTERESTED_Q", false);
                startActivity(intent);
            }
        });


        if(getIntent()!=null && getIntent().hasExtra("SCREEN_TYPE")){
            String screenType = getIntent().getStringExtra("SCREEN_TYPE");
            renderCorrectLayout(screenType);
        }

    }

    /**
     * Matches screenType ignoring case, so "buddy_store" and "BUDDY_STORE" behave the same. A null
     * or unknown value falls back to the private kitchen section and title. Only BUDDY_STORE,
     * REFER_N_EARN and BUDDY_CHALLENGES show the bottom card, each with its own fixed amount and
     * sentence.
     */
    public void renderCorrectLayout(String screenType) {
        if(screenType!=null) {
            if (screenType.equalsIgnoreCase("PRIVATE_KITCHEN")) {
                privateKitchenLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.private_kitchen));
            } else if (screenType.equalsIgnoreCase("BUDDY_STORE")) {
                buddyStoreTopLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.buddy_store));
                bottomLayout.setVisibility(View.VISIBLE);
                amount.setText("Rs. 2,50,000+");
                amountText.setText("Sellers on FoodyBuddy have bought rewards worth more than Rs 2,50,000 through the Buddy store.");
            } else if (screenType.equalsIgnoreCase("REFER_N_EARN")) {
                referNEarnTopLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.refer_n_earn));
                bottomLayout.setVisibility(View.VISIBLE);
                amount.setText("Rs. 1,91,000+");
                amountText.setText("Sellers on FoodyBuddy have won rewards worth more than Rs 1,91,000 by referring their friends.");
            } else if (screenType.equalsIgnoreCase("BUDDY_CHALLENGES")) {
                buddyChallengesTopLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.buddy_challenges));
                bottomLayout.setVisibility(View.VISIBLE);
                amount.setText("Rs. 7,00,000+");
                amountText.setText("Sellers on FoodyBuddy have won rewards worth more than Rs 7,00,000 by completing challenges.");
            } else if (screenType.equalsIgnoreCase("BUDDY_CREDITS")) {
                buddyCreditsTopLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.buddy_credits));
            } else if (screenType.equalsIgnoreCase("CURATED_GOODIES")) {
                // CURATED_GOODIES shows the same section as BUDDY_STORE, but under the curated
                // goodies title and without the bottom card.
                buddyStoreTopLayout.setVisibility(View.VISIBLE);
                setToolBarTitle(getResources().getString(R.string.curated_goodies_header));
            } else {
                setToolBarTitle(getResources().getString(R.string.private_kitchen));
                privateKitchenLayout.setVisibility(View.VISIBLE);
            }
        }else{
            setToolBarTitle(getResources().getString(R.string.private_kitchen));
            privateKitchenLayout.setVisibility(View.VISIBLE);
        }
    }
}
