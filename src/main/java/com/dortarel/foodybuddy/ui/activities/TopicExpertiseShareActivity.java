/*
 * Shows a shareable card for the user's rank on one topic and shares a snapshot of that card.
 * onCreate reads rank, topic id, type and name from the launching intent into fields, then
 * findViews binds the views, fills in the name and picks either a badge image or a numeric rank
 * label. The share button asks for write-external-storage permission under request code 12. Once
 * allowed, shareExpertiseFunc renders shareAbleLayout to a bitmap through screenShot, stores it
 * via FBFileUtil, and sends the image with a text message and a topic link through the system
 * share chooser.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;

public class TopicExpertiseShareActivity extends BaseActivity implements PermissionCallback, ErrorCallback {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public TextView toolbarTitle;
    public RobotoRegularTextView shareText;
    public RobotoMediumTextView shareExpertise;
    public ImageView expertBadge;
    public FrameLayout shareAbleLayout;
    public RobotoMediumTextView topicName;
    public RobotoMediumTextView experRank;
    /**
     * Stays 0 until the intent supplies experRank; 0 falls to the switch's default branch and is
     * shown as the text "0".
     */
    public Integer experRankInt = 0;
    /**
     * Each stays null when its extra is absent; a null topicType leaves the badge image unchanged
     * for ranks 1 to 3.
     */
    public String topicNameStr, topicId, topicType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_expertise_share_activity);
        // Each extra is read only when present, so a missing key keeps the field default above.
        if (getIntent() != null) {
            if (getIntent().hasExtra("experRank")) {
                experRankInt = getIntent().getIntExtra("experRank", 0);
            }
            if (getIntent().hasExtra("topicId")) {
                topicId = getIntent().getStringExtra("topicId");
            }
            if (getIntent().hasExtra("topicType")) {
                topicType = getIntent().getStringExtra("topicType");
            }
            if (getIntent().hasExtra("topicName")) {
                topicNameStr = getIntent().getStringExtra("topicName");
            }
        }
        // Runs after the extras are read, because findViews uses topicNameStr, topicType and
        // experRankInt to fill the card.
        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        shareAbleLayout = findViewById(R.id.shareAbleLayout);
        expertBadge = findViewById(R.id.expertBadge);
        topicName = findViewById(R.id.topicName);
        experRank = findViewById(R.id.experRank);
        shareText = findViewById(R.id.shareText);
        shareExpertise = findViewById(R.id.shareExpertise);

        if (topicNameStr != null) {
            topicName.setText(topicNameStr);
            // A name that wraps past one line drops to 14sp so the card keeps its size; a one-line
            // name uses 18sp.
            if (topicName.getLineCount() > 1) {
                topicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                topicName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        // Ranks 1 to 3 get a type-specific badge image and hide the numeric label; any other rank,
        // such as 0 or 12, shows the number as text instead.
        switch (experRankInt) {
            case 1:
                // The substring checks run in order Dish, then Cooking or Style, then Diet, so a
                // type containing both "Dish" and "Diet" gets the dish badge; a type matching none
                // keeps the layout's default image.
                if (topicType != null && topicType.contains("Dish")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_one_dish);
                } else if (topicType != null && (topicType.contains("Cooking") || topicType.contains("Style"))) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_one_cooking_style);
                } else if (topicType != null && topicType.contains("Diet")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_one_diet);
                }
                experRank.setVisibility(View.GONE);
                break;
            case 2:
                if (topicType != null && topicType.contains("Dish")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_two_dish);
                } else if (topicType != null && (topicType.contains("Cooking") || topicType.contains("Style"))) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_two_cooking_style);
                } else if (topicType != null && topicType.contains("Diet")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_two_diet);
                }
                experRank.setVisibility(View.GONE);
                break;
            case 3:
                if (topicType != null && topicType.contains("Dish")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_three_dish);
                } else if (topicType != null && (topicType.contains("Cooking") || topicType.contains("Style"))) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_three_cooking_style);
                } else if (topicType != null && topicType.contains("Diet")) {
                    expertBadge.setImageResource(R.drawable.share_expert_rank_three_diet);
                }
                experRank.setVisibility(View.GONE);
                break;
            default:
                // Concatenating with "" turns the int into text, so rank 12 becomes "12";
                // setText(int) would instead treat the value as a resource id.
                experRank.setText("" + experRankInt);
                experRank.setVisibility(View.VISIBLE);
                break;
        }

        shareExpertise.setOnClickListener(view -> {
            // When checkPermission returns true the share runs at once; otherwise it runs from
            // onRequestPermissionsResult, which matches the same code 12.
            if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12))
                shareExpertiseFunc();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 12 is the one the share button passes to checkPermission, so this resumes that
        // share.
        if (requestCode == 12) {
            shareExpertiseFunc();
        }
    }

    public void onPermissionsGranted(int requestCode) {
        // Shares only for request code 1991; any other code is ignored.
        if (requestCode == 1991) {
            shareExpertiseFunc();
        }
    }

    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
    }

    private void shareExpertiseFunc() {
        // The card is captured first, so the shared image matches what is on screen at the moment
        // of the click.
        Bitmap chart = screenShot(shareAbleLayout);
        String encodedTopicName = topicNameStr;
        // Spaces become %20 for the link path, so "Thai Curry" gives "Thai%20Curry"; a null name
        // throws here, is logged, and leaves encodedTopicName null.
        try {
            encodedTopicName = encodedTopicName.replaceAll(" ", "%20");
        } catch (Exception err) {
            CustomLog.e("Exception", "Error :" + err.getMessage());
        }
        // The message carries the rank and the raw name, then a second line with the encoded name
        // in the path and topicId as a query parameter.
        String shareMessage = "I have reached rank " + experRankInt + " on " + topicNameStr + ". Join TasteHub and share your expertise on food.\n";
        shareMessage = shareMessage + "http://www.tastehub.example/topic/" + encodedTopicName + "/top-experts?topic_id=" + topicId + "\n";
        Intent shareIntent;
        // The bitmap is saved through FBFileUtil, and the returned string is parsed as the Uri
        // attached as EXTRA_STREAM.
        String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), chart, null, null);
        Uri imageUri = Uri.parse(path);
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, "");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The image MIME type lets image-capable apps appear in the chooser, while EXTRA_TEXT
        // still carries the message.
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    public Bitmap screenShot(View view) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap. The view must
        // already be measured, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
