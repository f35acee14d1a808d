/*
 * Shows one buddy's reviews on an Android screen. onCreate wires three recycler views and, when
 * the launching intent carries a "buddyId" extra, requests that profile through UserProfileMapper.
 * A successful response with non-null reviews is stored in userProfileResponse, and setData then
 * fills three things: the full review list, a horizontal strip of the first three reviews after
 * sorting, and a sorted list of distinct dish names. Tapping the dish label swaps the review list
 * for the dish list. Picking an entry brings the reviews back, either all of them or only those
 * whose dish name matches, and every step reads the shared userProfileResponse and dishList
 * fields.
 */
package com.dortarel.foodybuddy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.AllTestimonialDishesAdapter;
import com.dortarel.foodybuddy.adapters.AllTestimonialsAdapter;
import com.dortarel.foodybuddy.adapters.TestimonialsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewsListActivity extends BaseActivity implements View.OnClickListener{

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be used through AppCompat on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public UserProfileMapper mGetUserProfileMapper;
    public RecyclerView allTestimonialsRecyclerView;
    public RecyclerView featuredTestimonialsRecyclerview, dishesRecyclerView;
    public TextView allDishesTextView;
    public AllTestimonialsAdapter allTestimonialsAdapter;
    public TestimonialsAdapter recentTestimonialsAdapter;
    public AllTestimonialDishesAdapter allTestimonialDishesAdapter;
    public LinearLayoutManager mLayoutManager;
    public UserProfileResponse userProfileResponse;
    public Toolbar toolbar;
    public ArrayList<String> dishList;
    /**
     * selectedDishFilterText holds the label shown on allDishesTextView and is handed to the dish
     * adapter. buddyId stays empty unless the intent supplies one.
     */
    public String selectedDishFilterText = "",buddyId="";


    /**
     * Receives the user's choice from the dish list adapter. Both branches close the dish list and
     * reload the review list.
     */
    public AllTestimonialDishesAdapter.OnDishSelectedListener onDishSelectedListener = new AllTestimonialDishesAdapter.OnDishSelectedListener() {
        @Override
        public void onAllDishesSelected() {
            selectedDishFilterText = getResources().getString(R.string.all_dishes);
            allDishesTextView.setText(selectedDishFilterText);
            hideDishes();
            setAllTestimonialsData();
        }

        @Override
        public void onDishSelected(int position) {
            // Must run before setFilteredReviews, because hideDishes reloads all reviews. The
            // filtered load that follows then replaces them, so reversing the order would leave
            // the unfiltered list on screen.
            hideDishes();
            // The position is shifted by one, so adapter position 1 maps to dishList index 0. A
            // position of 0 would ask for index -1, and ArrayList would throw
            // IndexOutOfBoundsException.
            selectedDishFilterText = dishList.get(position - 1);
            allDishesTextView.setText(selectedDishFilterText);
            setFilteredReviews(selectedDishFilterText);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_list);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        mGetUserProfileMapper = new UserProfileMapper();
        userProfileResponse = new UserProfileResponse();
        dishList = new ArrayList<>();
        allTestimonialsRecyclerView = findViewById(R.id.reviews_recycler_view);
        featuredTestimonialsRecyclerview = findViewById(R.id.featured_testimonials_recycler_view);
        dishesRecyclerView = findViewById(R.id.dishes_recycler_view);
        allDishesTextView = findViewById(R.id.all_dishes);
        // Starts on the "all dishes" label, which setAllDishes later passes to the dish adapter as
        // the current selection.
        selectedDishFilterText = getResources().getString(R.string.all_dishes);
        allDishesTextView.setOnClickListener(this);
        adjustTheRecyclerViewAccordingly();
        // Without this extra no request is made, so the lists stay empty and the listener never
        // fires.
        if (getIntent().hasExtra("buddyId")){
            buddyId = getIntent().getExtras().getString("buddyId");
            getUserProfile(buddyId);
        }
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.testimonials));
    }//onCreate--

    @Override
    public void setUpToolBar() {
        toolbar = findViewById(R.id.foody_buddy_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Sets up the layout managers of the recycler views
     */
    private void adjustTheRecyclerViewAccordingly() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        allTestimonialsRecyclerView.setLayoutManager(mLayoutManager);
        // The review list has a fixed size and does not scroll by itself, so an enclosing
        // scrolling parent handles the scrolling.
        allTestimonialsRecyclerView.setHasFixedSize(true);
        allTestimonialsRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager dishesLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        dishesRecyclerView.setLayoutManager(dishesLayoutManager);
        LinearLayoutManager featuredTestimonialslinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        featuredTestimonialsRecyclerview.setLayoutManager(featuredTestimonialslinearLayoutManager);
    }//adjustTheRecyclerViewAccordingly--

    /**
     * method to get the dishes available in the reviews
     */
    private void getDishes() {
        // Cleared first so repeated loads do not pile up names. The contains check keeps one entry
        // per dish, so the names "Pasta", "Curry", "Pasta" become "Curry", "Pasta" after the sort.
        dishList.clear();
        for (ReviewsData reviewsData : userProfileResponse.getReviews()) {
            if (!dishList.contains(reviewsData.getDishName())) {
                dishList.add(reviewsData.getDishName());
            }
        }
        if (dishList != null) {
            Collections.sort(dishList);
        }
    }

    /**
     * Requests the profile of the given buddy
     * @param buddyId id of the buddy whose reviews are shown
     */
    private void getUserProfile(String buddyId) {
        // The request also passes the hub ID and the buddy flag from preferences. The result
        // arrives through getUserProfileListener, not as a return value.
        mGetUserProfileMapper.getUserProfile(mContext, true, buddyId, preferences.getHubID(), getUserProfileListener,preferences.isBuddy());
    }

    /**
     * Loads the reviews data
     */
    private void setAllTestimonialsData() {
        // The adapter is created only on the first call and reused afterwards, so later calls only
        // replace its contents.
        if (allTestimonialsAdapter == null) {
            allTestimonialsAdapter = new AllTestimonialsAdapter(userProfileResponse.getUserProfileData().getId(), this);
            allTestimonialsRecyclerView.setAdapter(allTestimonialsAdapter);
        }
        if (userProfileResponse.getReviews().size() != 0) {
            List list = userProfileResponse.getReviews();
            // Sorts the response's own list in place, so every later reader of getReviews sees
            // this order too.
            Collections.sort(list, ReviewsData.DESC_COMPARATOR);
            allTestimonialsAdapter.clear();
            allTestimonialsAdapter.addAll(list);
        } else {
            Toast.makeText(mContext, "No testimonial found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the reviews data
     */
    private void setData() {
        // getDishes runs last, but nothing here reads dishList. setAllDishes reads it only later,
        // when the label is tapped.
        setAllTestimonialsData();
        setFeaturedTestimonialsRecyclerviewData();
        getDishes();
    }

    /**
     * Load the most recent testimonials into the recyclerview
     */
    private void setFeaturedTestimonialsRecyclerviewData() {
        // A new adapter is built on every call, so nothing from an earlier load carries over into
        // the strip.
        recentTestimonialsAdapter = new TestimonialsAdapter(userProfileResponse.getUserProfileData().getId(), this);
        featuredTestimonialsRecyclerview.setAdapter(recentTestimonialsAdapter);
        if (userProfileResponse != null && userProfileResponse.getReviews() != null) {
            List list = userProfileResponse.getReviews();

            Collections.sort(list, ReviewsData.DESC_COMPARATOR);
            // With five reviews, only the first three after sorting are kept. With three or fewer,
            // the whole list is passed on.
            if (!list.isEmpty() && list.size() > 3) {
                list = list.subList(0, 3);
            }
            recentTestimonialsAdapter.addAll(list);
        }
    }

    private void setAllDishes() {
        // The dish adapter needs the profile id, so without a loaded profile the dish list keeps
        // whatever adapter it had.
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null
                && userProfileResponse.getUserProfileData().getId() != null) {
            allTestimonialDishesAdapter = new AllTestimonialDishesAdapter(userProfileResponse.getUserProfileData().getId(), this, onDishSelectedListener, selectedDishFilterText);
            dishesRecyclerView.setAdapter(allTestimonialDishesAdapter);
            if (userProfileResponse.getReviews().size() != 0) {
                Collections.sort(userProfileResponse.getReviews(), ReviewsData.DESC_COMPARATOR);
                allTestimonialDishesAdapter.clear();
                // The adapter is filled with the dish names collected by getDishes, not with the
                // reviews sorted just above.
                allTestimonialDishesAdapter.addAll(dishList);
            }
        }
    }

    private void setFilteredReviews(String filter){
        ArrayList<ReviewsData> filteredList = new ArrayList<>();
        for (ReviewsData reviewsData : userProfileResponse.getReviews()){
            // An exact, case-sensitive match between the chosen name and each review's dish name.
            if (filter.equals(reviewsData.getDishName())){
                filteredList.add(reviewsData);
            }
        }
        // Sorted with the same comparator as the full list, so a filtered review keeps its
        // relative place.
        Collections.sort(filteredList, ReviewsData.DESC_COMPARATOR);
        allTestimonialsAdapter.clear();
        allTestimonialsAdapter.addAll(filteredList);
    }


    public void showDishes() {
        setAllDishes();
        dishesRecyclerView.setVisibility(View.VISIBLE);
        allTestimonialsRecyclerView.setVisibility(View.GONE);
        // The dish list slides in from its own height below up to its resting place over 500 ms.
        // setFillAfter keeps it at the end position once the animation finishes.
        TranslateAnimation animate = new TranslateAnimation(0, 0, dishesRecyclerView.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        dishesRecyclerView.startAnimation(animate);
    }

    public void hideDishes() {
        setAllTestimonialsData();
        dishesRecyclerView.setVisibility(View.GONE);
        allTestimonialsRecyclerView.setVisibility(View.VISIBLE);
        // The reverse slide, moving down by the list's height. The view is already set to GONE
        // above, and no fill-after is requested.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, dishesRecyclerView.getHeight());
        animate.setDuration(500);
        dishesRecyclerView.startAnimation(animate);
    }

    /**
     * listener interface to communicate with UI after user Profile loaded from server
     */
    public UserProfileMapper.OnGetUserProfileListener getUserProfileListener = new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse userProfileResponse, String status, String errMsg) {
            // A response that failed, or that has no reviews list, is ignored, and the screen
            // keeps its previous data.
            if (userProfileResponse.getSuccess() && userProfileResponse.getReviews() != null) {
                ReviewsListActivity.this.userProfileResponse = userProfileResponse;
                setData();
            }
        }

    };

    @Override
    public void onClick(View view) {
        // Compared by reference, so only a tap on the dish label opens the dish list.
        if (view==allDishesTextView){
            showDishes();
        }
    }
}//Class--
