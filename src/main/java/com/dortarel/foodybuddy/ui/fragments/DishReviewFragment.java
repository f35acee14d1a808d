/*
 * Shows a review summary of a dish from the create-dish flow and submits it to the server.
 * newInstance packs the dish and an onboarding flag into arguments, onCreate reads them back, and
 * onCreateView binds the views and click handlers and then fills the views from the dish. Both
 * action buttons send the same create request through CreateDishMapper and differ only in
 * isActivateSelected. createDishListener reads that flag on success to decide whether to pass the
 * returned dish data when navigating to the buddy dish menu, and then finishes the host activity.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.CreateDishMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.CreateDishResponse;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;
import com.dortarel.foodybuddy.utils.Navigator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DishReviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DishReviewFragment extends BaseFragment {

    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "dish";
    /**
     * Despite the key text, this entry carries the onboarding-flow flag given to newInstance, not
     * a signature-dish value.
     */
    public static final String ARG_PARAM2 = "signatureDish";

    /**
     * Dish under review, read from the arguments; it stays null if the key is absent, and
     * setDataToViews then leaves the layout unfilled.
     */
    public Dish dish;
    public boolean isOnBoardingFlow = false;

    public ImageView dishTypeImageView;
    public TextView dishNameTextView;
    public TextView dishDescriptionTextView;
    public TextView dishCategoryTextView;
    public TextView totalPriceTextView;
    public TextView addToMenuTextView;
    public TextView addToMenuAndActivateTextView;

    public Navigator navigator;
    public TextView activateHintTextView;
    /**
     * Records which button sent the last create request; it is set in the click handlers and read
     * when createDishListener gets a successful response.
     */
    public boolean isActivateSelected;

    public DishReviewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DishReviewFragment.
     */
    public static DishReviewFragment newInstance(Dish dish, boolean isOnBoardingFlow) {
        // Values go into the arguments Bundle rather than fields, so they survive the framework
        // recreating the fragment through the empty constructor.
        DishReviewFragment fragment = new DishReviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, dish);
        args.putBoolean(ARG_PARAM2, isOnBoardingFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing key keeps the field default: a null dish or
        // a false flag.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_PARAM1)) {
                dish = getArguments().getParcelable(ARG_PARAM1);
            }
            if (getArguments().containsKey(ARG_PARAM2)) {
                isOnBoardingFlow = getArguments().getBoolean(ARG_PARAM2);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dish_review, container, false);
        dishTypeImageView = (ImageView) view.findViewById(R.id.dish_review_dish_type_image_view);
        dishNameTextView = (TextView) view.findViewById(R.id.dish_review_name_text_view);
        dishDescriptionTextView = (TextView) view.findViewById(R.id.dish_review_description_text_view);
        dishCategoryTextView = (TextView) view.findViewById(R.id.dish_review_dish_category_text_view);
        totalPriceTextView = (TextView) view.findViewById(R.id.dish_review_total_price_text_view);
        addToMenuTextView = (TextView) view.findViewById(R.id.dish_review_add_to_menu_text_view);
        addToMenuAndActivateTextView = (TextView) view.findViewById(R.id.dish_review_add_and_activate_text_view);
        activateHintTextView = (TextView) view.findViewById(R.id.activation_hint);
        navigator = new Navigator(getContext());
        addToMenuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every dish field as it stands, with a literal 0 in one position; dish must
                // be non-null here or the getter calls throw.
                new CreateDishMapper(mContext).createDish(createDishListener,
                        dish.getDishId(),
                        dish.getName(),
                        dish.getDescription(),
                        dish.getDishType(),
                        dish.getCategoryId(),
                        dish.getGst(),
                        dish.getBuddyEarnings(),
                        dish.getServiceCharge(),
                        dish.getNetCost(),
                        0,
                        dish.getTagId(),
                        dish.isSignatureDish());
                // Marks a plain add, so a successful response navigates to the menu without dish
                // data.
                isActivateSelected = false;
            }
        });
        addToMenuAndActivateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CreateDishMapper(mContext).createDish(createDishListener,
                        dish.getDishId(),
                        dish.getName(),
                        dish.getDescription(),
                        dish.getDishType(),
                        dish.getCategoryId(),
                        dish.getGst(),
                        dish.getBuddyEarnings(),
                        dish.getServiceCharge(),
                        dish.getNetCost(),
                        0,
                        dish.getTagId(),
                        dish.isSignatureDish());
                // Marks add-and-activate, so a successful response passes the returned dish data
                // on to the menu screen.
                isActivateSelected = true;
            }
        });
        // Filling the views has to come after every findViewById above, because setDataToViews
        // dereferences those fields.
        setDataToViews();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setDataToViews() {
        if (dish != null) {

            // A null type leaves the layout's default image; exactly "vegetarian" (case-sensitive)
            // picks the veg icon, and any other value picks the non-veg one.
            if (dish.getDishType() != null) {
                if (dish.getDishType().equals("vegetarian")) {
                    dishTypeImageView.setImageResource(R.drawable.veg_icon_image);
                } else {
                    dishTypeImageView.setImageResource(R.drawable.non_veg_icon);
                }
            }

            dishNameTextView.setText(dish.getName());
            dishDescriptionTextView.setText(dish.getDescription());
            dishCategoryTextView.setText(dish.getDishContent());
            // String concatenation turns the net cost into its text form.
            totalPriceTextView.setText("" + dish.getNetCost());

            // The add-and-activate button shows if this fragment was opened in onboarding, if the
            // app is not in onboarding, or if a signature dish was already added. For example, app
            // onboarding with no signature dish and a false fragment flag hides the button. The
            // hint is hidden in both branches.
            if (isOnBoardingFlow || !FoodyBuddyApplication.getInstance().isOnboardingFlow()
                    || FoodyBuddyApplication.getInstance().isSignatureDishAdded()) {
                addToMenuAndActivateTextView.setVisibility(View.VISIBLE);
                activateHintTextView.setVisibility(View.GONE);
            }else{
                addToMenuAndActivateTextView.setVisibility(View.GONE);
                activateHintTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // The cast assumes the current activity is CreateDishActivity; any other activity throws
        // ClassCastException here. The seek bar is moved to position 5 each time this page
        // resumes.
        super.onResume();
        ((CreateDishActivity) FoodyBuddyApplication.getCurrentActivityContext()).setSeekBar(5);
        hideSoftKeyboard();
    }

    public CreateDishMapper.CreateDishListener createDishListener = new CreateDishMapper.CreateDishListener() {
        @Override
        public void onSuccess(CreateDishResponse createDishResponse) {
            // A response with success false is ignored, so the screen stays open.
            if (createDishResponse.getSuccess()) {
                if (isActivateSelected) {
                    // With activate chosen but no dish, no navigation happens, though the activity
                    // still finishes below.
                    if (dish != null) {
                        navigator.goToBuddyDishMenu(createDishResponse.getDishData(), isOnBoardingFlow);
                    }
                } else {
                    navigator.goToBuddyDishMenu(null, isOnBoardingFlow);
                }
                // getActivity is null once the fragment is detached, and finishing is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onFailure(String errorMessage) {
        }
    };
}
