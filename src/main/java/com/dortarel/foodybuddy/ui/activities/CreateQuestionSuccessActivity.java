/*
 * Shows a confirmation screen for a posted question, built from intent extras: the poster's name
 * and profile image URL, the question text, the topic name, the question id and a showShare flag.
 * onCreate reads every extra before calling findViews, because findViews uses the flag and the
 * strings to set up the layout. The flag picks between a share mode, with the share row and
 * "Posted Successfully", and a done mode, with a done button and a description line. Share builds
 * a message and a topic link and hands them to the system chooser. The back, close and done
 * buttons and the system back all go through onBackPressed, which returns RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateQuestionSuccessActivity extends BaseActivity{

    public Toolbar foodyBuddyToolbar;
    public ImageView back,close,share;
    public TextView toolbarTitle;
    public TextView chargeTitleText,charge_desc_text;

    public LinearLayout parentLayout;
    public LinearLayout shareLayout;
    public CircleImageView questionPostedUserImg;
    public RobotoRegularTextView questionPostedUserName;
    public RobotoRegularTextView questionPostedDated;
    public RobotoMediumTextView question;
    public TextView doneTextview;

    public String userName;
    public String userProfileUrl;
    public String questionStr;
    public String topicName;
    public String questionId;
    /**
     * Defaults to true, so a caller that omits the "showShare" extra gets share mode.
     */
    public Boolean showShare = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_question_success_activity);
        if(getIntent()!=null && getIntent().hasExtra("userName")){
            userName = getIntent().getStringExtra("userName");
        }
        if(getIntent()!=null && getIntent().hasExtra("userProfileUrl")){
            userProfileUrl = getIntent().getStringExtra("userProfileUrl");
        }
        if(getIntent()!=null && getIntent().hasExtra("questionStr")){
            questionStr = getIntent().getStringExtra("questionStr");
        }
        if(getIntent()!=null && getIntent().hasExtra("topicName")){
            topicName = getIntent().getStringExtra("topicName");
        }
        if(getIntent()!=null && getIntent().hasExtra("questionId")){
            questionId = getIntent().getStringExtra("questionId");
        }
        if(getIntent()!=null && getIntent().hasExtra("showShare")){
            showShare = getIntent().getBooleanExtra("showShare",true);
        }
        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        close = (ImageView) findViewById(R.id.close);
        share = (ImageView) findViewById(R.id.share);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        chargeTitleText = (TextView) findViewById(R.id.charge_title_text);
        charge_desc_text = (TextView) findViewById(R.id.charge_desc_text);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        questionPostedUserImg = (CircleImageView) findViewById(R.id.questionPostedUserImg);
        questionPostedUserName = (RobotoRegularTextView) findViewById(R.id.questionPostedUserName);
        questionPostedDated = (RobotoRegularTextView) findViewById(R.id.questionPostedDated);
        question = (RobotoMediumTextView) findViewById(R.id.question);
        doneTextview = (TextView) findViewById(R.id.done);

        // CreateQuestionTopicSuggestionsActivity passes true after posting to an existing topic,
        // and false with a null questionId after posting under a typed topic name, so the share
        // link is only offered when a question id is known.
        if(showShare){
            doneTextview.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            chargeTitleText.setText("Posted Successfully");
            charge_desc_text.setVisibility(View.GONE);
        }else{
            doneTextview.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            chargeTitleText.setText("Shared with the Community");
            charge_desc_text.setVisibility(View.VISIBLE);
        }

        back.setOnClickListener(v -> onBackPressed());
        close.setOnClickListener(v -> onBackPressed());
        share.setOnClickListener(v -> {
            // String concatenation writes a null topicName as "null", so the message still builds.
            final String shareText = "I recently posted a question on "+topicName+" on MealCircle. Help me out by answering my question. ";
            String linkQueryString =topicName;
            try {
                // Spaces become %20 so the topic name can sit in the link path, e.g. "Vegan
                // Baking" becomes "Vegan%20Baking". If topicName is null, replaceAll throws, the
                // exception is logged, and linkQueryString stays null.
                linkQueryString = linkQueryString.replaceAll(" ","%20");
            }catch (Exception ex){
                CustomLog.e("Exception","Error :"+ex.getMessage());
            }
            // questionId is appended as is, so a missing id shows up as "question_id=null".
            String link = "http://www.mealcircle.example/topic/"+linkQueryString+"/question?question_id="+questionId;
            String fullText  = shareText + "\n\n" + link;
            shareExpertiseFunc(fullText);

        });

        doneTextview.setOnClickListener(v -> onBackPressed());
    questionPostedUserName.setText(userName);
        // The image loader shows the buyer profile placeholder for the poster's photo.
        FoodyBuddyApplication.getInstance().loadImage(questionPostedUserImg, userProfileUrl, R.drawable.buyer_profile_ph);
        question.setText(questionStr);

    }
    //Opens a chooser to share the given text
    private void shareExpertiseFunc(String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE,"");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        // A chooser makes the system list the apps that accept plain text each time, instead of
        // opening a remembered default.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so that it is delivered.
        // CreateQuestionTopicSuggestionsActivity.onActivityResult reacts to RESULT_OK by finishing
        // itself as well.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
