package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

public class AddNewImageTagActivity extends BaseActivity {

    public String buddyId, imageUri, imageTag;
    public ImageData imageData;
    public MenuDish menuDish;
    public UserProfileResponse userProfileResponse;
    public ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_image_tag);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_add_new_image_tag));
        parseIntent(getIntent());
        imageView = findViewById(R.id.add_new_image_tag_image_view);
        if (imageUri != null) {
            Glide.with(mContext).load(imageUri).into(imageView);
        }
    }

    private void parseIntent(Intent intent) {
        buddyId = intent.getStringExtra("buddyId");
        imageUri = intent.getStringExtra("ImageURI");
        imageTag = intent.getStringExtra("image_tag");
        imageData = intent.getParcelableExtra("imagedata");
        menuDish = intent.getParcelableExtra("menu_dish");
        userProfileResponse = intent.getParcelableExtra("userProfileResponse");
    }

    /**
     * Returns the saved tag and description (1017, 1046); the profile passed in goes back as
     * "userProfileResponse".
     */
    public void sendImageTag(String imageTag, String description, String tagId) {
        Intent intent = new Intent();
        intent.putExtra("image_tag", imageTag);
        intent.putExtra("description", description);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("userProfileResponse", userProfileResponse);
        setResult(RESULT_OK, intent);
        finish();
    }
}
