/*
 * Shows the testimonials for one dish, passed in as a Parcelable under the "dishDetails" intent
 * extra. onCreate sets up the list and the header, then asks GetDishTestimonialsMapper for the
 * reviews when the dish has both a buddy id and a dish id. The mapper reports back through
 * getTestimonialsListener, which stores the response in testimonialsResponse and calls setData.
 * setData sorts the reviews with ReviewsData.DESC_COMPARATOR and fills the adapter. The header
 * comes from the dish_by_chef string, with the dish name in bold.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DishTestimonialsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.newmappers.GetDishTestimonialsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.TestimonialsResponse;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class DishTestimonialsActivity extends BaseActivity {

    public GetDishTestimonialsMapper getDishTestimonialsMapper;
    public RecyclerView dishTestimonialsRecyclerView;
    public TextView dishByChefNameTextView;
    public Dish dish;
    public LinearLayoutManager mLayoutManager;
    public DishTestimonialsAdapter dishTestimonialsAdapter;
    public TestimonialsResponse testimonialsResponse;
    public Toolbar toolbar;

    /**
     * Callback handed to the mapper on every fetch. Only a successful response with non-null data
     * is stored and rendered. An unsuccessful one shows the server message as a toast. A
     * successful response whose data is null does nothing at all, so no "No testimonial found."
     * toast appears in that case.
     */
    public GetDishTestimonialsMapper.GetTestimonialsListener getTestimonialsListener = new GetDishTestimonialsMapper.GetTestimonialsListener() {
        @Override
        public void onSuccess(TestimonialsResponse response) {
            if (response.getSuccess()){
                if (response.getData() != null){
                    testimonialsResponse = response;
                    setData();
                }
            }
            else {
                FoodyBuddyApplication.showToast(DishTestimonialsActivity.this, response.getMessage());
            }
        }
    };

    static {
        // Runs once when the class is loaded, so AppCompat vector drawable support is on before
        // any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_testinmonials);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        getDishTestimonialsMapper = new GetDishTestimonialsMapper(this);
        dishTestimonialsRecyclerView = findViewById(R.id.reviews_recycler_view);
        dishByChefNameTextView = findViewById(R.id.dish_by_chef);
        adjustTheRecyclerViewAccordingly();
        // When the extra is absent, dish stays null, and both the fetch and the header text are
        // skipped.
        if (getIntent().hasExtra("dishDetails"))
            dish = (Dish) getIntent().getParcelableExtra("dishDetails");
        // The fetch starts only when both ids are non-null and non-empty. Otherwise the list stays
        // empty with no message.
        if (dish !=null)
        if (dish.getBuddyId() != null && !dish.getBuddyId().isEmpty() && dish.getDishId() != null && !dish.getDishId().isEmpty())
            getTestimonials(dish.getBuddyId(),dish.getDishId());

        setUpToolBar();
        displayBackIconOnToolBar();
        if (dish !=null && dish.getName() != null && !dish.getName().isEmpty() && dish.getBuddyName() != null && !dish.getBuddyName().isEmpty()){
            String string = getString(R.string.dish_by_chef,FoodyBuddyApplication.getInstance().capitalize(dish.getName()),FoodyBuddyApplication.getInstance().capitalize(dish.getBuddyName()));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            final SpannableString textSpannable = new SpannableString(string);
            // The bold span starts at index 0 and is dish.getName().length() characters long. With
            // the name "pasta", the first five characters of the formatted text are bold.
            textSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, dish.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(textSpannable);
            dishByChefNameTextView.setText(builder, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Builds a vertical, non-reversed list with a divider between rows. Nested scrolling is off,
     * so the list does not take part in nested scroll handling with its parent.
     */
    private void adjustTheRecyclerViewAccordingly() {
        mLayoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        dishTestimonialsRecyclerView.setLayoutManager(mLayoutManager);
        dishTestimonialsRecyclerView.setHasFixedSize(true);
        dishTestimonialsRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dishTestimonialsRecyclerView.getContext(), mLayoutManager.getOrientation());
        dishTestimonialsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * fetchData takes the dish id before the buddy id, the reverse of this method's parameter
     * order.
     */
    private void getTestimonials(String buddyId , String dishId) {
        getDishTestimonialsMapper.fetchData(getTestimonialsListener,dishId,buddyId);
    }

    /**
     * The adapter is created on the first result and reused afterwards. Each later result clears
     * it and refills it, so rows are replaced, not appended.
     */
    private void setData() {
        if (dishTestimonialsAdapter == null){
            dishTestimonialsAdapter = new DishTestimonialsAdapter(this);
            dishTestimonialsRecyclerView.setAdapter(dishTestimonialsAdapter);
        }
        if (testimonialsResponse.getData() == null || testimonialsResponse.getData().size() == 0){
            Toast.makeText(mContext, "No testimonial found.", Toast.LENGTH_SHORT).show();
        }
        else {
            List<ReviewsData> reviewsData = testimonialsResponse.getData();
            // Sorts the list held by testimonialsResponse in place, before it is handed to the
            // adapter.
            Collections.sort(reviewsData, ReviewsData.DESC_COMPARATOR);
            dishTestimonialsAdapter.clear();
            dishTestimonialsAdapter.addAll(reviewsData);
        }
    }

    /**
     * Attaches the toolbar as the action bar only when the layout contains it. Otherwise no action
     * bar is set here.
     */
    @Override
    public void setUpToolBar() {
        toolbar = findViewById(R.id.foody_buddy_toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);
    }
}
