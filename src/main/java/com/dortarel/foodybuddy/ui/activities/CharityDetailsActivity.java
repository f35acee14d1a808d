/*
 * Shows the current hub's charity stats, an FAQ list and a survey button, and lets the user share
 * an image with a link. onCreate sets the layout, and initializeViews binds the views, reads the
 * "is_buddy" extra and requests stats through CharityStatsMapper. A successful reply is stored in
 * charityStatsResponse and pushed into the views by setData. isBuddy decides which survey-filled
 * flag, buddy or foody, enables the survey button, and it is passed on to the survey screen.
 * Sharing asks for storage permission with request code 11, and returning from the survey marks
 * the flag and reloads the stats.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FAQAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.CharityStatsMapper;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.ui.BaseActivity;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.Navigator;

public class CharityDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Latest stats. It is replaced only by a reply with non-null data, and is read by setData,
     * handleSurveyLasyout and onActivityResult.
     */
    public CharityStatsResponse charityStatsResponse;
    public CharityStatsMapper charityStatsMapper;
    public Preferences preferences;
    public TextView hubServingsCountTextView, hubAmountDonatedTextView, statsHubTextView, totalServingsCountTextView,
            surveyTextView, charityDetailsHintTextView;
    public FAQAdapter faqAdapter;
    public RecyclerView faqRecyclerView;
    public ImageView closeImageView, shareImageView;
    public LinearLayout surveyLayout, surveyFilledLayout;
    /**
     * "1" selects the buddy survey flags. Any other value, including this default, selects the
     * foody flags.
     */
    public String isBuddy = "0";

    public CharityStatsMapper.CharityStatsListener charityStatsListener = new CharityStatsMapper.CharityStatsListener() {
        @Override
        public void onError(String error) {

        }

        @Override
        public void onSuccess(CharityStatsResponse response) {
            if(response!=null && response.getData()!=null) {
                charityStatsResponse = response;
                setData();
            }
        }
    };

    private void setData() {

        if(charityStatsResponse!=null && charityStatsResponse.getData()!=null) {
            // The trailing space makes the argument a String whatever type the getter returns.
            hubServingsCountTextView.setText(charityStatsResponse.getData().getTotalMealsDonated() + " ");
            hubAmountDonatedTextView.setText(getString(R.string.raised, charityStatsResponse.getData().getTotalAmountDonated() + ""));
            totalServingsCountTextView.setText(getString(R.string.meals_donated_count, charityStatsResponse.getData().getTotalNoOfOrders()));

            // The title is set only when a hub name is stored; otherwise the layout's text stays.
            if(preferences.getHubName()!=null) {
                statsHubTextView.setText(getResources().getString(R.string.charity_stats));
            }
            // The FAQ list is replaced only by a non-empty list, so a null or empty list leaves
            // the earlier entries shown.
            if(charityStatsResponse.getData().getFrequentlyAskedQuestions()!=null && !charityStatsResponse.getData().getFrequentlyAskedQuestions().isEmpty()) {
                faqAdapter.clear();
                faqAdapter.addAll(charityStatsResponse.getData().getFrequentlyAskedQuestions());
            }
            handleSurveyLasyout();
        }
    }

    // Dims and disables the survey button once the matching survey has been filled
    private void handleSurveyLasyout() {
        if(isBuddy.equals("1")) {
            // Integer.valueOf(1).equals is null-safe: a null or non-1 flag counts as not filled,
            // which keeps the button active.
            if(Integer.valueOf(1).equals(charityStatsResponse.getData().getBuddySurveyFilled())) {
                // Alpha 0.37 dims the button while it is disabled and unclickable.
                handleSurveyTextView(false,false,0.37f);
                surveyFilledLayout.setVisibility(View.VISIBLE);
            }
            else {
                handleSurveyTextView(true,true,1.0f);
                surveyFilledLayout.setVisibility(View.GONE);
            }
        }
        else {
            if(Integer.valueOf(1).equals(charityStatsResponse.getData().getFoodySurveyFilled())) {
                handleSurveyTextView(false,false,0.37f);
                surveyFilledLayout.setVisibility(View.VISIBLE);
            }
            else {
                handleSurveyTextView(true,true,1.0f);
                surveyFilledLayout.setVisibility(View.GONE);
            }
        }
    }

    private void handleSurveyTextView(boolean enabled, boolean clickable, float alpha) {
        surveyTextView.setEnabled(enabled);
        surveyTextView.setClickable(clickable);
        surveyTextView.setAlpha(alpha);
    }

    private void initializeViews() {
        // An empty placeholder, so onActivityResult has an object to test before the first reply
        // arrives.
        charityStatsResponse = new CharityStatsResponse();
        charityStatsMapper = new CharityStatsMapper(this);
        preferences = new Preferences(this);
        faqAdapter = new FAQAdapter(this);

        faqRecyclerView = findViewById(R.id.faq_recyclerview);
        hubServingsCountTextView = findViewById(R.id.servings_count);
        hubAmountDonatedTextView = findViewById(R.id.amount_donated_count);
        statsHubTextView = findViewById(R.id.charity_stats);
        totalServingsCountTextView = findViewById(R.id.total_servings_count);
        surveyTextView = findViewById(R.id.survey);
        surveyLayout = findViewById(R.id.survey_layout);
        closeImageView = findViewById(R.id.close);
        shareImageView = findViewById(R.id.share);
        surveyFilledLayout = findViewById(R.id.survey_filled_layout);
        charityDetailsHintTextView = findViewById(R.id.charity_hint);

        faqRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        faqRecyclerView.setAdapter(faqAdapter);

        surveyTextView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        // The string resource holds HTML markup, which is rendered rather than shown raw.
        charityDetailsHintTextView.setText(getSpannedText(getString(R.string.charity_details_hint)));

        // isBuddy is read before the request is sent, so it is in place whenever setData runs.
        parseIntentData(getIntent());
        getCharityStats();
    }

    private void parseIntentData(Intent intent) {
        if(getIntent().hasExtra("is_buddy")) {
            isBuddy = getIntent().getExtras().getString("is_buddy");
        }
    }

    public void getCharityStats() {
        // Sends the stored access token and hub id; the reply comes back through
        // charityStatsListener.
        charityStatsMapper.getCharityStats(charityStatsListener, preferences.getAccessToken(), preferences.getHubID());
    }

    @Override
    public void onClick(View view) {
        // The views are compared by reference against the stored fields.
        if(view == surveyTextView) {
            // isBuddy is passed on so the survey screen loads the matching question set.
            new Navigator(this).gotoCharitySurvey(isBuddy);
        } else if(view == shareImageView) {
            try {
                // Request code 11 must match the case in onRequestPermissionsResult, which builds
                // the same share when permission arrives later.
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11)) {
                    // The drawable is decoded to a bitmap and handed to FBFileUtil. The string it
                    // returns is parsed into the Uri attached as EXTRA_STREAM.
                    Uri uri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp_share_survey), null, null));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The text is the share label, a space, then the stored share URL.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.charity_share_url)+" "+ preferences.getShareUrl());
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                }
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, "No supported apps found", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
        if(view == closeImageView) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is given this activity as its current context before the layout is set.
        FoodyBuddyApplication.setCurrentActvityContext(this);
        setContentView(R.layout.activity_charity_details);
        initializeViews();
    }

    private Spanned getSpannedText(String text) {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N); older
        // versions use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 11:
                // An empty grantResults array, as when the request is cancelled, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Uri uri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp_share_survey), null, null));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.charity_share_url)+" "+ preferences.getShareUrl());
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                } else {
                    Toast.makeText(mContext, "Please grant permission from settings to share url.", Toast.LENGTH_LONG).show();
                }
                break;
            // Code 15 only reports the camera permission result.
            case 15:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                else Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FoodyBuddyApplication.setCurrentActvityContext(this);

        switch (requestCode){
            // Returning from the survey: mark it as filled and reload the stats
            case Constants.REQUEST_CODE_CHARITY_SURVEY:
                if(charityStatsResponse!=null && charityStatsResponse.getData()!=null) {
                    if(isBuddy.equals("1")) {
                        // The flag is set to 1 only when it already holds a value, so a null flag
                        // stays null until the reload.
                        if(charityStatsResponse.getData().getBuddySurveyFilled()!=null) {
                            charityStatsResponse.getData().setBuddySurveyFilled(1);
                        }
                    } else if(charityStatsResponse.getData().getFoodySurveyFilled()!=null) {
                        charityStatsResponse.getData().setFoodySurveyFilled(1);
                    }
                }
                // The stats are reloaded whatever the result code, so the server's survey flags
                // replace the local ones.
                getCharityStats();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current context is registered again on every return to this screen.
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }
}
