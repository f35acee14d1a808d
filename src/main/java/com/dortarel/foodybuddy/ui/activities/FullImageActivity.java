/*
 * Shows the image named by the image extra, loaded by Glide into a single ImageView, with no
 * toolbar set up.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;

public class FullImageActivity extends BaseActivity {

    public String image;
    public ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        image = getIntent().getStringExtra("image");
        imageView = findViewById(R.id.full_image_view);
        Glide.with(mContext).load(image).into(imageView);
    }
}
