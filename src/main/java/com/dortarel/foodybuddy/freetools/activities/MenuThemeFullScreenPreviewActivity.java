/*
 * Shows one menu theme image full screen, loaded with Glide from the URL passed in the intent's
 * "imageUrl" extra, with the app background color as placeholder and error image.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

public class MenuThemeFullScreenPreviewActivity extends BaseActivity {

    public ImageView themeImage;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_theme_full_screen_preview);

        // If the extra is absent this is null, and the view shows only the background color.
        imageUrl = getIntent().getStringExtra("imageUrl");
        themeImage = findViewById(R.id.theme_preview_image);
        setUpToolBar();
        setToolBarTitle("Menu Preview");
        changeBackIcon(R.drawable.ic_close_black_24dp);

        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.color.app_theme_background)
                .error(R.color.app_theme_background)
                .into(themeImage);
    }
}
