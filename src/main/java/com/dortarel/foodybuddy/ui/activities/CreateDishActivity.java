/*
 * Walks the user through creating a dish as a chain of fragments in one frame: name, description,
 * price and then review, each swapped in by the public attach methods. The shared dish object is
 * seeded here from the intent with the tag id, name and signature flag. The disabled seek bar is
 * only a progress indicator that setSeekBar moves. Back steps through the fragment stack and
 * closes the screen only from the first step.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.DishTag;
import com.dortarel.foodybuddy.ui.fragments.DishDescriptionFragment;
import com.dortarel.foodybuddy.ui.fragments.DishNameFragment;
import com.dortarel.foodybuddy.ui.fragments.DishPriceFragment;
import com.dortarel.foodybuddy.ui.fragments.DishReviewFragment;

public class CreateDishActivity extends BaseActivity {

    public String hubId, hubName, hubType, tagId, dishTagName, signatureDish;
    public boolean isSignatureDish;
    public DishTag dishTag;
    public Dish dish = new Dish();
    public SeekBar seekBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dish);
        setUpToolBar();
        displayBackIconOnToolBar();
        parseIntent(getIntent());
        setToolBarTitle(dishTagName != null ? dishTagName : getString(R.string.title_create_dish));
        seekBar = findViewById(R.id.create_dish_seek_bar);
        // The bar runs from 0 to 5 and is disabled so the user cannot drag it; it only reflects
        // the progress given to setSeekBar.
        seekBar.setMax(5);
        seekBar.setEnabled(false);
        dish.setName(dishTagName);
        dish.setTagId(tagId);
        // The || binds tighter than ?:, so either source marks the dish as signature: a true
        // boolean extra, or a signature_dish string of "1". For example false with "1" gives "1",
        // and false with null gives "0".
        dish.setSignatureDish(isSignatureDish || "1".equals(signatureDish) ? "1" : "0");
        // The first step also goes on the back stack, so the stack count is 1 while it shows;
        // onBackPressed relies on that count.
        attachFragment(new DishNameFragment());
    }

    private void parseIntent(Intent intent) {
        hubId = intent.getStringExtra("hubId");
        hubName = intent.getStringExtra("hubNameTextView");
        hubType = intent.getStringExtra("hubType");
        tagId = intent.getStringExtra("tag_id");
        dishTagName = intent.getStringExtra("dish_tag_name");
        signatureDish = intent.getStringExtra("signature_dish");
        isSignatureDish = intent.getBooleanExtra("is_signature_dish", false);
        // A dishTag extra, when present, wins over the separate tag_id and dish_tag_name extras.
        dishTag = (DishTag) intent.getSerializableExtra("dishTag");
        if (dishTag != null) {
            tagId = dishTag.getId();
            dishTagName = dishTag.getName();
        }
    }

    private void attachFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.create_dish_frame_layout, fragment);
        // Every step is added to the back stack, so going back restores the previous step.
        ft.addToBackStack(null);
        ft.commit();
    }

    public void setSeekBar(int progress) {
        seekBar.setProgress(progress);
    }

    public void attachDishDescriptionFragment() {
        attachFragment(new DishDescriptionFragment());
    }

    public void attachDishPriceFragment() {
        attachFragment(new DishPriceFragment());
    }

    public void attachDishReviewFragment() {
        // The review step gets the shared dish built by the earlier steps and the
        // is_signature_dish flag.
        attachFragment(DishReviewFragment.newInstance(dish, isSignatureDish));
    }

    @Override
    public void onBackPressed() {
        // With name, description and price shown the count is 3, so back pops to description. At
        // the name step the count is 1, and the activity finishes instead of leaving an empty
        // frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * BaseActivity leaves the home button to this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing the toolbar arrow through onBackPressed makes it step back one fragment, just
        // like the device back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
