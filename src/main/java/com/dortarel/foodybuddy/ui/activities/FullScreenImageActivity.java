/*
 * Loads the string from the image extra with Glide into one view, under a toolbar with a back icon
 * and its own title; it keeps no state beyond that.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;

public class FullScreenImageActivity extends BaseActivity {

    public String image;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_full_screen_image));
        image = getIntent().getStringExtra("image");
        imageView = findViewById(R.id.full_screen_image_view);
        Glide.with(mContext).load(image).into(imageView);
    }
}
