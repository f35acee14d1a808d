/*
 * Shows the rewards from one or more cleared quests passed in the launching intent, then marks
 * them as seen on the server. onCreate reads the reward list and builds two parallel id arrays. It
 * cleans each reward's details text, adding up credit values and collecting item image urls from
 * it, and then picks one of three layouts by the number of rewards. Tapping next calls
 * updateRewardView, which sends the reward ids with the access token. On success the screen
 * finishes and, when a level extra was given, opens the level-up screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.UnseenQuestReward;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.UpdateRewardViewData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerQuestRewardsActivity extends BaseActivity {

    public ImageView rewardGiftImage,rewardIcon,creditIcon,itemIcon,creditIconMore,itemIconMore1,itemIconMore2;
    public TextView rewardDescText,rewardTitleText,nextBtnText;
    public FrameLayout twoRewardsLayout,moreRewardsLayout;
    /**
     * Stays null when the intent has no "rewardList" extra; then the id arrays also stay null and
     * none of the layout branches run.
     */
    public List<UnseenQuestReward> rewardList;
    /**
     * questIdArr holds each reward's own id and is what the server update sends.
     * completedQuestIdArr holds the matching quest ids, in the same order, for the completed-quest
     * and level-up screens.
     */
    public String[] questIdArr,completedQuestIdArr;
    /**
     * Sum of every credit value parsed from the details; a non-zero total is what the layout code
     * treats as credit having been won.
     */
    public double totalCreditWon=0;
    public List<String> formattedRewardDetailsList=new ArrayList<>();
    /**
     * Filled only from custom rewards, with empty urls skipped, so its indices need not line up
     * with rewardList indices.
     */
    public List<String> itemImageList=new ArrayList<>();
    /**
     * Only when this is non-null does a successful update go on to the level-up screen.
     */
    public String level;
    public boolean isBuddyChallenge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_quest_rewards);
        rewardGiftImage=findViewById(R.id.reward_gift_image);
        rewardIcon=findViewById(R.id.reward_icon);
        rewardDescText=findViewById(R.id.reward_desc_text);
        rewardTitleText=findViewById(R.id.reward_title_text);
        nextBtnText=findViewById(R.id.next_btn_text);
        twoRewardsLayout=findViewById(R.id.two_rewards_layout);
        creditIcon=findViewById(R.id.credit_image);
        itemIcon=findViewById(R.id.item_image);
        moreRewardsLayout=findViewById(R.id.more_rewards_layout);
        creditIconMore=findViewById(R.id.credit_image_more);
        itemIconMore1=findViewById(R.id.item_image_1);
        itemIconMore2=findViewById(R.id.item_image_2);

        isBuddyChallenge=getIntent().getBooleanExtra("isBuddyChallenge",false);

        // The extra must be a serializable List of UnseenQuestReward. An empty list skips the
        // parsing below but still reaches the layout code, where it takes the branch for more than
        // two rewards.
        rewardList=(List<UnseenQuestReward>)getIntent().getSerializableExtra("rewardList");
        if(rewardList!=null&&rewardList.size()>0){
            questIdArr=new String[rewardList.size()];
            completedQuestIdArr=new String[rewardList.size()];

            for (int i=0;i<rewardList.size();i++){
                questIdArr[i]=rewardList.get(i).getId();
                completedQuestIdArr[i]=rewardList.get(i).getQuestId();
            }

            // Strip backslashes and braces from the serialized reward details
            for (int i=0;i<rewardList.size();i++){
                String rewardDetails=rewardList.get(i).getRewardDetails();
                // replaceAll takes regexes, so "\\\\" matches one literal backslash and "\\{" and
                // "\\}" match one brace each. Quote characters are kept here and removed only from
                // image urls below.
                rewardDetails=rewardDetails.replaceAll("\\\\","");
                rewardDetails=rewardDetails.replaceAll("\\{","");
                rewardDetails=rewardDetails.replaceAll("\\}","");
                formattedRewardDetailsList.add(rewardDetails);
            }


            for (String rewardDetails : formattedRewardDetailsList) {
                System.out.println(rewardDetails);
            }

            // The credit value or image url is the last space-separated token of the details
            for (int i=0;i<formattedRewardDetailsList.size();i++){
                // A detail counts as credit only if it contains both "credit" and "value". This
                // test runs first, so a detail that would pass both tests adds credit and no
                // image. A detail that passes neither adds nothing.
                if(formattedRewardDetailsList.get(i).contains("credit")&&formattedRewardDetailsList.get(i).contains("value")){
                    String rewardDetail=formattedRewardDetailsList.get(i);
                    // If the text has no space, lastIndexOf returns -1 and the whole string is
                    // taken.
                    String creditValueString=rewardDetail.substring(rewardDetail.lastIndexOf(" ")+1);

                    System.out.println("Value: "+creditValueString);
                    // The token must be plain numeric text; a token of "50" adds 50.0 to the
                    // total.
                    double creditValue=Double.parseDouble(creditValueString);
                    totalCreditWon+=creditValue;
                } else if(formattedRewardDetailsList.get(i).contains("custom")&&formattedRewardDetailsList.get(i).contains("img_url")){
                    String rewardDetail=formattedRewardDetailsList.get(i);
                    String itemImageUrl=rewardDetail.substring(rewardDetail.lastIndexOf(" ")+1);
                    // Quotes left by the stripping above are removed here, so a token of
                    // "\"abc.png\"" becomes abc.png.
                    itemImageUrl=itemImageUrl.replaceAll("\"","");

                    System.out.println("Image: "+itemImageUrl);
                    if(!itemImageUrl.equals("")){
                        itemImageList.add(itemImageUrl);
                    }
                }
            }

        }


        if(rewardList!=null){
            // With a single reward only the large icon is shown. A credit win takes priority over
            // an image. If neither was found, the title and description keep the layout's own
            // text.
            if(rewardList.size()==1){
                twoRewardsLayout.setVisibility(View.GONE);
                moreRewardsLayout.setVisibility(View.GONE);
                rewardIcon.setVisibility(View.VISIBLE);
                if(totalCreditWon!=0) {
                    rewardIcon.setImageResource(R.drawable.celebrate_icon);
                    // %.2f rounds to two decimals, so a total of 50 is shown as "50.00" after the
                    // rupee symbol.
                    rewardTitleText.setText("You won "+getResources().getString(R.string.rupee_symboll)+" "+
                            String.format("%.2f", totalCreditWon));

                    rewardDescText.setText("You have cleared "+ rewardList.get(0).getQuestName()+ ". You have won Buddy Credit worth Rs " +
                            String.format("%.2f", totalCreditWon));

                } else if(itemImageList.size()>0){
                    // Only the first image is used; the theme background colour shows until it
                    // loads.
                    Glide.with(this).load(itemImageList.get(0)).placeholder(R.color.app_theme_background).into(rewardIcon);

                    rewardTitleText.setText("Congratulations!");

                    rewardDescText.setText("You have cleared "+ rewardList.get(0).getQuestName()+ ". You have won " + rewardList.get(0).getRewardName());

                }

            } else{
                // For three rewards the full text is "You have cleared 3 Buddy Challenges. (View
                // Details)".
                String textToDisplay="You have cleared "+rewardList.size()+" Buddy Challenges. ";
                String textToAppend=textToDisplay+"(View Details)";

                SpannableString ss = new SpannableString(textToAppend);

                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
                // The colour, bold and click spans all run from the end of textToDisplay to the
                // end of the string, so they cover only "(View Details)".
                ss.setSpan(fcs, textToDisplay.length(), (textToDisplay+"(View Details)").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                StyleSpan b = new StyleSpan(Typeface.BOLD);
                ss.setSpan(b, textToDisplay.length(), (textToDisplay+"(View Details)").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Opens the completed-quest screen with every quest id; updateDrawState removes
                // the default link underline.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        navigator.gotoCompletedQuestActivity(completedQuestIdArr,isBuddyChallenge);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                ss.setSpan(clickableSpan, textToDisplay.length(), (textToDisplay+"(View Details)").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                rewardDescText.setText(ss, TextView.BufferType.SPANNABLE);
                // The ClickableSpan only receives taps once LinkMovementMethod is set.
                rewardDescText.setMovementMethod(LinkMovementMethod.getInstance());
                // A highlight colour of 0 is transparent, so tapping the link shows no highlight.
                rewardDescText.setHighlightColor(0);
                // setPaintFlags replaces every existing paint flag with dithering alone.
                rewardDescText.setPaintFlags(Paint.DITHER_FLAG);

                rewardTitleText.setText("Congratulations!");

                if(rewardList.size()==2){
                    // When there is both credit and an image, the credit slot shows the celebrate
                    // drawable and the item slot shows the first image.
                    if(totalCreditWon!=0&&itemImageList.size()>0){
                        twoRewardsLayout.setVisibility(View.VISIBLE);
                        moreRewardsLayout.setVisibility(View.GONE);
                        rewardIcon.setVisibility(View.GONE);
                        creditIcon.setImageResource(R.drawable.celebrate_icon);

                        Glide.with(this).load(itemImageList.get(0)).into(itemIcon);

                        rewardTitleText.setText("Congratulations!");

                        // append adds after "(View Details)". String.valueOf prints the raw
                        // double, e.g. 50.0 rather than the 50.00 used elsewhere.
                        rewardDescText.append(" You have won Buddy Credits of Rs "+String.valueOf(totalCreditWon));

                    }else if(itemImageList.size()==0&&totalCreditWon!=0){
                        twoRewardsLayout.setVisibility(View.GONE);
                        moreRewardsLayout.setVisibility(View.GONE);
                        rewardIcon.setVisibility(View.VISIBLE);
                        rewardIcon.setImageResource(R.drawable.celebrate_icon);

                        rewardTitleText.setText("You won "+getResources().getString(R.string.rupee_symboll)+" "+
                                String.format("%.2f", totalCreditWon));
                        rewardDescText.append(" You have won Buddy Credits of Rs "+ String.format("%.2f", totalCreditWon));
                    }
                    else{
                        twoRewardsLayout.setVisibility(View.VISIBLE);
                        moreRewardsLayout.setVisibility(View.GONE);
                        rewardIcon.setVisibility(View.GONE);
                        if(itemImageList.size()>0)
                            Glide.with(this).load(itemImageList.get(0)).placeholder(R.color.app_theme_background).into(creditIcon);

                        if(itemImageList.size()>1)
                            Glide.with(this).load(itemImageList.get(1)).placeholder(R.color.app_theme_background).into(itemIcon);
                    }

                } else {
                    // Covers three or more rewards, and also an empty list.
                    twoRewardsLayout.setVisibility(View.GONE);
                    moreRewardsLayout.setVisibility(View.VISIBLE);
                    rewardIcon.setVisibility(View.GONE);

                    // With two or more images, the first slot shows the celebrate drawable if
                    // credit was won, otherwise the first image. The first image also fills
                    // itemIconMore1.
                    if(itemImageList.size()>=2){
                        if(totalCreditWon>0){
                            creditIconMore.setImageResource(R.drawable.celebrate_icon);
                        } else{
                            Glide.with(this).load(itemImageList.get(0)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(creditIconMore);
                        }
                        Glide.with(this).load(itemImageList.get(0)).placeholder(R.color.app_theme_background).into(itemIconMore1);
                        Glide.with(this).load(itemImageList.get(1)).placeholder(R.color.app_theme_background).into(itemIconMore2);

                    } else if(itemImageList.size()==1){
                        Glide.with(this).load(itemImageList.get(0)).placeholder(R.color.app_theme_background).into(itemIconMore1);
                        Glide.with(this).load(itemImageList.get(0)).placeholder(R.color.app_theme_background).into(itemIconMore2);
                    }

                }

            }

        }

        // Read here but used only after the server update succeeds.
        level=getIntent().getStringExtra("level");

        // setClipToOutline exists from API 21 on. It clips each image to its view's outline so
        // loaded pictures follow the view's shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            creditIcon.setClipToOutline(true);
            itemIcon.setClipToOutline(true);
            creditIconMore.setClipToOutline(true);
            itemIconMore1.setClipToOutline(true);
            itemIconMore2.setClipToOutline(true);
        }

        nextBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateRewardView();
            }
        });
    }

    /**
     * Builds the request from the stored access token and questIdArr, then runs the call
     * asynchronously. The progress dialog shown before enqueue is hidden first thing in both
     * callbacks.
     */
    private void updateRewardView() {
        UpdateRewardViewData requiredData = new UpdateRewardViewData();
        requiredData.setToken(preferences.getAccessToken());
        requiredData.setRewardIds(questIdArr);

        Call<SuccessAndMessageResponseOnly> browseOffersBeanCall=TrendingImageApiClient.getClient(this).create(TrendingImageService.class).updateQuestRewardView(requiredData);
        System.out.println(browseOffersBeanCall.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please Wait...");
        browseOffersBeanCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if(response.isSuccessful()){
                    // The screen closes only when the HTTP call succeeds and the body reports
                    // success. Every other outcome shows the same toast and leaves the screen
                    // open, so next can be pressed again.
                    if(response.body().getSuccess()){
                        if(level!=null){
                            // finish() only schedules the close, so the level-up screen still
                            // starts. It receives the reward count, the quest ids and whether any
                            // credit was won.
                            finish();
                            navigator.gotoSellerQuestLevelUpActivity(level,rewardList.size(),completedQuestIdArr,totalCreditWon>0,isBuddyChallenge);
                        } else{
                            finish();
                        }
                    } else {
                        Toast.makeText(SellerQuestRewardsActivity.this, "Reward not updated", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(SellerQuestRewardsActivity.this, "Reward not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // Network or conversion failures also hide the dialog and keep the screen open,
                // logging the throwable when one is given.
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(SellerQuestRewardsActivity.this, "Reward not updated", Toast.LENGTH_SHORT).show();
                if(t!=null)
                    Log.e("Error Update",t.toString());
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
