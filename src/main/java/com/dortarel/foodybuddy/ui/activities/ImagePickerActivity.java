/*
 * Opens the image picker for a single image as soon as it starts, and acts on the picker's reply
 * under request code 987. The intent extras are kept only to be passed on. A thumbnail pick is
 * first saved through ChangeDishThumbMapper with the dish, buddy and source values. Every
 * successful pick returns the path together with the menu dish it was given. A cancelled or empty
 * pick finishes without setting a result.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.ChangeDishThumbMapper;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.esafirm.imagepicker.features.ImagePicker;

/**
 * Picks one image with the image-picker library and returns its path under "image".
 */
public class ImagePickerActivity extends BaseActivity {

    public MenuDish menuDish;
    public String dishId;
    public String buddyId;
    public String isFrom;
    public boolean isChangeThumb;
    public boolean isThumb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_image_picker));
        menuDish = getIntent().getParcelableExtra("menu_dish");
        dishId = getIntent().getStringExtra("dish_id");
        buddyId = getIntent().getStringExtra("buddyId");
        isFrom = getIntent().getStringExtra("isFrom");
        isChangeThumb = getIntent().getBooleanExtra("IS_CHANGE_THUMB", false);
        isThumb = getIntent().getBooleanExtra("isThumb", false);
        // returnAfterFirst with single ends the picker on the first pick; the camera option is
        // hidden when picking a thumbnail.
        ImagePicker.create(this)
                .returnAfterFirst(true)
                .single()
                .showCamera(!isThumb)
                .start(987);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to start above.
        if (requestCode == 987 && resultCode == RESULT_OK && data != null) {
            // single() means the first entry is the only one.
            final String path = ImagePicker.getImages(data).get(0).getPath();
            if (isThumb) {
                // A new thumbnail is saved on the dish before the picked image goes back.
                new ChangeDishThumbMapper().addThumbImage(this, dishId, path, buddyId, "0", "", isFrom, "thumbnail",
                        (response, fromResponse, id) -> returnImage(path));
                // Returning here leaves finishing to the upload callback, which calls returnImage
                // and ignores its own arguments.
                return;
            }
            returnImage(path);
            return;
        }
        // Any other reply, such as a cancel, closes the screen; with no setResult call the caller
        // receives RESULT_CANCELED.
        finish();
    }

    private void returnImage(String path) {
        Intent intent = new Intent();
        intent.putExtra("image", path);
        // The dish received on entry goes back unchanged beside the path.
        intent.putExtra("menu_dish", menuDish);
        setResult(RESULT_OK, intent);
        finish();
    }
}
