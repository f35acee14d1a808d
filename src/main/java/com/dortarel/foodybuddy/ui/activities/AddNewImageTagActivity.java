/*
 * Names and tags a dish photo. The intent gives either an existing gallery image ("imagedata"),
 * whose tag is edited through EditTagMapper, or an image URI that is uploaded through
 * PostImageMapper. The image is shown with Glide, and the name field is prefilled from the image
 * data or a passed tag. A successful save returns the name, description and tag id to the caller
 * and finishes the screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.PostImageMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

public class AddNewImageTagActivity extends BaseActivity {

    /**
     * imageUri is both the source Glide loads and the file that is uploaded, and buddyId goes out
     * with the upload.
     */
    public String buddyId, imageUri, imageTag;
    public ImageData imageData;
    public MenuDish menuDish;
    public UserProfileResponse userProfileResponse;
    public ImageView imageView;
    public EditText nameEditText, hashTagEditText;
    public TextView saveTextView;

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
        nameEditText = findViewById(R.id.add_new_image_tag_name_edit_text);
        hashTagEditText = findViewById(R.id.add_new_image_tag_hash_tag_edit_text);
        saveTextView = findViewById(R.id.add_new_image_tag_save_text_view);
        // Existing image data takes precedence over a plain image_tag extra when the fields are
        // prefilled.
        if (imageData != null) {
            nameEditText.setText(imageData.getDishName());
            hashTagEditText.setText(imageData.getDescription());
        } else if (imageTag != null) {
            nameEditText.setText(imageTag);
        }
        saveTextView.setOnClickListener(v -> save());
    }

    /**
     * A photo of the gallery ("imagedata") gets the dish name and tag typed; a new one (the cropped file) is uploaded
     * with them.
     */
    public void save() {
        String name = nameEditText.getText().toString().trim();
        // Only the name is required; the hash tag may be empty.
        if (name.isEmpty()) {
            nameEditText.setError(getString(R.string.image_tag_name_hint));
            return;
        }
        String hashTag = hashTagEditText.getText().toString().trim();
        // Edit path: the record that comes back supplies the values returned to the caller,
        // including its tag id.
        if (imageData != null) {
            new EditTagMapper(this).changeTag(imageData.getId(), name, "", hashTag,
                    edited -> sendImageTag(edited.getDishName(), edited.getDescription(), edited.getTagId()));
            return;
        }
        // Upload path: success returns the typed name and hash tag with a null tag id, and
        // countryCode and contact are not read.
        new PostImageMapper().addImage(this, buddyId, imageUri, name, "", hashTag, (response, countryCode, contact) -> {
            // A null success counts as failure, which shows the server message and keeps the
            // screen open.
            if (Boolean.TRUE.equals(response.getSuccess())) {
                sendImageTag(name, hashTag, null);
            } else {
                FoodyBuddyApplication.showToast(response.getMessage());
            }
        });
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
        // Echoes the profile that was received, which is null if none was passed.
        intent.putExtra("userProfileResponse", userProfileResponse);
        setResult(RESULT_OK, intent);
        finish();
    }
}
