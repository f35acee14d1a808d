/*
 * Shows a cook's request badge and two counts taken from intent extras: dishes and requests
 * served. Glide loads the badge image from the given URL, and a missing count reads as 0. The
 * buddyId extra is kept in a field alongside them.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;

public class ChefRequestDishesActivity extends BaseActivity {

    public int buddyId;
    public int dishCount;
    public int requestServedCount;
    public String badgeImageUrl;
    public ImageView badgeImageView;
    public TextView countsTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_request_dishes);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_chef_request_dishes));
        buddyId = getIntent().getIntExtra("buddyId", 0);
        dishCount = getIntent().getIntExtra("dishCount", 0);
        requestServedCount = getIntent().getIntExtra("requestServedCount", 0);
        badgeImageUrl = getIntent().getStringExtra("badgeImageUrl");
        badgeImageView = findViewById(R.id.request_badge_image_view);
        Glide.with(mContext).load(badgeImageUrl).into(badgeImageView);
        countsTextView = findViewById(R.id.request_counts_text_view);
        // The format arguments come in this order: dish count, then requests served; 12 and 5 fill
        // the two placeholders in that order.
        countsTextView.setText(getString(R.string.chef_request_counts, dishCount, requestServedCount));
    }
}
