/*
 * Shows the signed-in chef's quest screen. On creation it binds the views, sets up the challenge
 * list and sends one asynchronous request for the hub's live quest data, then fills the credits,
 * level, buddy and challenge sections from the reply. The level from the reply is stored in a
 * field before the challenge adapter is built, so the adapter receives it. Tapping the level or
 * wallet area opens a bottom sheet whose content depends on which one was tapped, and another tap
 * shares an invite message through the system chooser.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.LiveChallengeAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.LiveQuest;
import com.dortarel.foodybuddy.retrofit.pojo.SellerLiveQuestData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.skyfishjy.library.RippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodyQuestActivity extends BaseActivity {

    public RippleBackground rippleBackground;
    public CircleImageView chefAvatar;
    public TextView questWonText, moneyWonText;
    public FrameLayout levelLayout, walletLayout;
    public RecyclerView challengeRecyclerView;
    public LiveChallengeAdapter adapter;
    /**
     * Stays 0 until a reply carries a non-null level, and keeps its last value when a later
     * reply's level is null; it is handed to each new LiveChallengeAdapter.
     */
    public int level;

    public RelativeLayout followBuddyLayout, referBuddyLayout;
    public TextView foodyDesc1;

    public LinearLayout liveLayout, updateInfoLayout, liveChallengeLayout, noChallegeLayout;

    /**
     * Replaced on every displayBottomSheet call; the sheet's button listeners read this field when
     * clicked, so they hide whichever sheet was created last.
     */
    public BottomSheetDialog dialog;

    public String AppShareUrl = "http://app-link.example/download";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_quest_branch);

        // Must run before initRecyclerView, the click listeners and the ripple and avatar calls,
        // because each of them uses the fields it fills.
        findViews();

        initRecyclerView();

        // This only enqueues the request; the response handlers run later and fill the views after
        // the rest of onCreate has set them up.
        getLiveChallenges();

        setUpToolBar();

        setToolBarTitle("Foody Challenges");

        changeBackIcon(R.drawable.back_white);

        rippleBackground.startRippleAnimation();

        Glide.with(this).load(preferences.getUserProfilePicUrl())
                .dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(chefAvatar);

        followBuddyLayout.setOnClickListener(v -> {
            navigator.gotoFollowBuddyList();
        });

        referBuddyLayout.setOnClickListener(v -> {
            // Built at click time, so it uses the hub name stored when the button is tapped, with
            // the share link added at the end.
            String message = "If you are passionate about cooking, you can now share your amazing dishes with your " +
                    "neighbours on FoodyBuddy! Inviting all Passionate Chefs of " +
                    preferences.getApartmentData().getHubName() +
                    " to join the FoodyBuddy group. Click on the link to download FoodyBuddy! " +
                    AppShareUrl;

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The same text is also put under the "sms_body" key, which messaging apps may read
            // instead of EXTRA_TEXT.
            sendIntent.putExtra("sms_body", message);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });

        levelLayout.setOnClickListener(v -> {
            // true selects the level sheet; the wallet tap below passes false to get the credits
            // sheet.
            displayBottomSheet(true);
        });

        walletLayout.setOnClickListener(v -> {
            displayBottomSheet(false);
        });
    }

    /**
     * Sends the access token and hub id as a JSON body, shows a progress dialog, and leaves all
     * view updates to the callback.
     */
    private void getLiveChallenges() {

        JsonObject object = new JsonObject();
        object.addProperty("token", preferences.getAccessToken());
        object.addProperty("hub_id", preferences.getHubID());

        Call<SellerLiveQuestData> call = TrendingImageApiClient.getClient(this).create(TrendingImageService.class).getFoodyLiveQuest(object);
        System.out.println(call.request().url().toString());

        // Shown before enqueueing; both onResponse and onFailure hide it, so it is cleared
        // whatever the outcome.
        FoodyBuddyApplication.showProgressDialog("Fetching Quests...");

        call.enqueue(new Callback<SellerLiveQuestData>() {
            @Override
            public void onResponse(Call<SellerLiveQuestData> call, Response<SellerLiveQuestData> response) {

                FoodyBuddyApplication.hideProgressDialog();

                // A non-successful HTTP status takes neither branch: the progress dialog is
                // hidden, but no toast appears and the views keep their layout defaults.
                if (response.isSuccessful()) {

                    if (response.body().getSuccess() && response.body().getQuestData() != null) {

                        // Null credits leave the text as it is. A positive value is truncated by
                        // intValue, so 12.7 shows the rupee_symboll string followed by 12; zero or
                        // a negative value shows that string followed by 0.
                        if (response.body().getQuestData().getCredits() != null) {

                            if (response.body().getQuestData().getCredits() > 0) {
                                moneyWonText.setText(getResources().getString(R.string.rupee_symboll) + String.valueOf(response.body().getQuestData().getCredits().intValue()));
                            } else {
                                // Adding the char '0' to the String appends the digit 0, not its
                                // character code.
                                moneyWonText.setText(getResources().getString(R.string.rupee_symboll) + '0');
                            }
                        }

                        if (response.body().getQuestData().getLevel() != null) {
                            questWonText.setText(String.valueOf(response.body().getQuestData().getLevel()));
                        }

                        // Must happen before the adapter is created below, since the adapter gets
                        // the level value at construction.
                        if (response.body().getQuestData().getLevel() != null) {
                            level = response.body().getQuestData().getLevel();
                        }

                        // A null or zero count hides the follow section; a count of 5 shows it
                        // with text beginning "5 Chefs (Buddies) have been active in" and then the
                        // hub name.
                        if (response.body().getQuestData().getBuddyCount() != null && response.body().getQuestData().getBuddyCount() > 0) {
                            followBuddyLayout.setVisibility(View.VISIBLE);
                            foodyDesc1.setText(response.body().getQuestData().getBuddyCount() + " Chefs (Buddies) have been active in " + preferences.getHubName() + " in the last few days. Follow them to get notified when they post!");
                        } else {
                            followBuddyLayout.setVisibility(View.GONE);
                        }

                        // A non-empty list shows the three challenge layouts and hides the
                        // empty-state layout; a null or empty list does the reverse. Each
                        // successful reply builds a new adapter instead of updating the old one.
                        if (response.body().getQuestData().getLiveQuests() != null && response.body().getQuestData().getLiveQuests().size() > 0) {
                            noChallegeLayout.setVisibility(View.GONE);
                            liveChallengeLayout.setVisibility(View.VISIBLE);
                            updateInfoLayout.setVisibility(View.VISIBLE);
                            liveLayout.setVisibility(View.VISIBLE);

                            List<LiveQuest> liveQuestList = response.body().getQuestData().getLiveQuests();
                            adapter = new LiveChallengeAdapter(liveQuestList, level, false, FoodyQuestActivity.this);
                            challengeRecyclerView.setAdapter(adapter);
                        } else {
                            noChallegeLayout.setVisibility(View.VISIBLE);
                            liveChallengeLayout.setVisibility(View.GONE);
                            updateInfoLayout.setVisibility(View.GONE);
                            liveLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when the success flag is false or the quest data is null; the
                        // views are left as they were.
                        Toast.makeText(FoodyQuestActivity.this, "Sorry, couldn't fetch Quests", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SellerLiveQuestData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();

                Toast.makeText(FoodyQuestActivity.this, "Sorry, couldn't fetch Quests", Toast.LENGTH_SHORT).show();

                // Guards the log call so a null throwable still ends in the toast without calling
                // toString on null.
                if (t != null) {
                    Log.e("Error Quest", t.toString());
                }
            }
        });
    }

    private void findViews() {
        rippleBackground = findViewById(R.id.ripple_back_ground);
        chefAvatar = findViewById(R.id.chef_avatar);
        questWonText = findViewById(R.id.quest_won_text);
        moneyWonText = findViewById(R.id.money_won_text);
        levelLayout = findViewById(R.id.current_level_layout);
        walletLayout = findViewById(R.id.wallet_amount_layout);
        challengeRecyclerView = findViewById(R.id.challenge_recycler_view);
        followBuddyLayout = findViewById(R.id.follow_buddy_layout);
        referBuddyLayout = findViewById(R.id.refer_buddy_layout);
        foodyDesc1 = findViewById(R.id.foody_desc_1);
        liveLayout = findViewById(R.id.live_challenges_layout);
        updateInfoLayout = findViewById(R.id.update_info_layout);
        liveChallengeLayout = findViewById(R.id.challenge_layout);
        noChallegeLayout = findViewById(R.id.no_challenge_layout);
    }

    private void initRecyclerView() {
        // A vertical list in normal order, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(FoodyQuestActivity.this, LinearLayoutManager.VERTICAL, false);
        challengeRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so adapter
        // updates need not trigger a full layout of the list view.
        challengeRecyclerView.setHasFixedSize(true);
        // The list does not take part in nested scrolling with a scrolling parent.
        challengeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a new sheet on each call from the same layout; isFoodyLevel picks the level or the
     * credits icon and texts.
     */
    private void displayBottomSheet(boolean isFoodyLevel) {

        // Inflated with no parent, so the sheet's root view gets its layout parameters when it is
        // set as the dialog content.
        View sheetView = LayoutInflater.from(FoodyQuestActivity.this).inflate(R.layout.quest_icon_bottom_sheet_layout, null);

        ImageView icon = sheetView.findViewById(R.id.quest_icon);
        TextView title = sheetView.findViewById(R.id.quest_icon_title);
        TextView desc = sheetView.findViewById(R.id.quest_icon_desc);
        TextView gotIt = sheetView.findViewById(R.id.got_it_text);
        TextView viewCredit = sheetView.findViewById(R.id.view_credit_text);

        if (isFoodyLevel) {
            icon.setImageResource(R.drawable.super_foody_badge);
            title.setText(getResources().getString(R.string.foody_level_bottom_sheet_title));
            desc.setText(getResources().getString(R.string.foody_level_bottom_sheet_desc));
            // The view-credit action is only offered on the credits sheet.
            viewCredit.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.drawable.foodie_credits_icon);
            title.setText(getResources().getString(R.string.foody_credit_bottom_sheet_title));
            desc.setText(getResources().getString(R.string.foody_credit_bottom_sheet_desc));
            viewCredit.setVisibility(View.VISIBLE);

            // Opens the wallet summary and then hides the current sheet, if one has been assigned.
            viewCredit.setOnClickListener(v -> {
                navigator.gotoWalletSummaryScreen();
                if (dialog != null) {
                    dialog.hide();
                }
            });
        }

        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.hide();
                }
            }
        });

        // Assigned after the listeners are attached, which works because those listeners read the
        // dialog field only when clicked, by which time it holds this sheet.
        dialog = new BottomSheetDialog(FoodyQuestActivity.this);
        dialog.setContentView(sheetView);
        dialog.show();
    }
}
