package com.dortarel.foodybuddy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.CreateRatingResponse;
import com.dortarel.foodybuddy.gson.PendingBuddyRatings;
import com.dortarel.foodybuddy.mappers.CreateRatingMapper;
import com.dortarel.foodybuddy.ui.views.CustomToggleButton;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer rating dialog on completion of an order.
 */
public class BuddyRatingDialog extends Dialog implements View.OnClickListener {

    public LinearLayout reasonEdittextLayout, thanksLayout, lowRatingReasonlayout, reviewLayout, ratingLayout;
    public SingleSelectToggleGroup dishGroup;
    public TextView doneTextview, reviewNowTextview, leaveTestimonial, skipTextview, radioGroupDoneButton,
            reasonEdittextCancelTextview, reasonEdittextDoneTextview, reviewCancelTextview, reviewDoneTextview,reviewForTextview,
            shareFeedbackWithChefTextview, low_rating_skip_textview, buddyNameTextview;
    public RatingBar ratingBar;
    public String orderId, buddyId, dishName,buddyName;
    public Context context;
    public EditText reasonEditText, reviewEditText;
    public String reviewOrReason;
    public LinearLayout dismissKeybLL, dismissKeybLL1;
    public List<String> reasons;
    public int currentPosition;
    public boolean isAlist;
    public List<PendingBuddyRatings> data;

    /**
     * Constructor used when rating a single order
     *
     * @param context
     * @param buddyName
     * @param buddyId
     * @param orderId
     * @param dishName
     */
    public BuddyRatingDialog(Context context, String buddyName, String buddyId, String orderId, String dishName) {
        // Single-order mode leaves data null; isAlist false keeps assignValues and the list branch
        // of onSuccess from reading it.
        super(context);
        this.context = context;
        this.buddyId = buddyId;
        this.buddyName = buddyName;
        this.orderId = orderId;
        this.dishName = dishName;
        isAlist = false;
    }

    /**
     * Constructor used when rating from a list of unrated orders
     *
     * @param context
     * @param data
     */
    public BuddyRatingDialog(Context context, List<PendingBuddyRatings> data) {
        // The list must hold at least one entry, because onCreate reads position 0 before showing
        // anything.
        super(context);
        this.context = context;
        this.data = data;
        isAlist = true;
        currentPosition = 0;
    }

    /**
     * Assigning order details from pending buddy ratings for each order
     *
     * @param currentPosition
     */
    private void assignValues(int currentPosition) {
        // Overwrites the single-order fields so the rest of the dialog reads the same fields in
        // both modes.
        buddyId = data.get(currentPosition).getBuddyId();
        buddyName = data.get(currentPosition).getName();
        orderId = data.get(currentPosition).getOrderId();
        dishName = data.get(currentPosition).getDishName();
    }

    /**
     * rating rating bar colour change listener
     */
    public RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (rating <= (float) 3) {
                ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

            } else {
                ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }
        }
    };

    /**
     * Overriding onbackpressed showing the rating layout on back press.
     */
    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the dialog; it only returns from the thanks
        // screen to the rating screen.
        if (thanksLayout.getVisibility() == View.VISIBLE) {
            thanksLayout.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * override method of onclick listener for dialog actions.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Done branches on the star value: exactly 5 opens the review screen, above 3 but below 5
        // submits at once, and 3 or less opens the low-rating reasons.
        if (view == doneTextview) {//Clicking on done after rating or giving a low rating
            // showRatingScreen resets progress to 0, so this toast shows until the customer picks
            // at least one star.
            if (ratingBar.getRating() > 0f) {//to check if rating has a value and this is not a default value
                if (ratingBar.getRating() == 5f) {//a 5 rating
                    ratingLayout.setVisibility(View.GONE);
                    reasonEdittextLayout.setVisibility(View.GONE);
                    thanksLayout.setVisibility(View.GONE);
                    lowRatingReasonlayout.setVisibility(View.GONE);
                    reviewLayout.setVisibility(View.VISIBLE);//showing review layout
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(reviewEditText, InputMethodManager.SHOW_IMPLICIT);//open keyboard
                    }
                } else if (ratingBar.getRating() > 3f) {//a greater than 3 rating
                    createRating();
                } else {//a rating of 3 or less
                    ratingLayout.setVisibility(View.GONE);
                    setDishCategories();
                    setDishTypesSelected();
                    lowRatingReasonlayout.setVisibility(View.VISIBLE);
                    reasonEdittextLayout.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(),
                        "Please give atleast 1 rating to proceed further.", Toast.LENGTH_SHORT).show();//atleast 1 rating needed.
            }
        } else if (view == radioGroupDoneButton) {//For the low rating reasons
            // Only the check state gates submission; the done button's alpha set in the group
            // listener does not stop clicks.
            if (dishGroup.getCheckedId() != -1) {
                getSelectedReasons();
                createRating();
            } else {
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "Please select any reason.", Toast.LENGTH_LONG).show();//one reason needed
            }
        }else if (view == low_rating_skip_textview) {//If the customer wishes to skip low rating reason
            // reviewOrReason was reset to "" in showRatingScreen, so a skip sends the rating with
            // no reason.
            createRating();
            dismiss();
        } else if (view == reasonEditText) {//enabling the edit text for keyboard
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(reasonEditText, InputMethodManager.SHOW_IMPLICIT);//open keyboard
            }
        } else if (view == dismissKeybLL1) {//dismiss keyboard
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(reasonEditText.getWindowToken(), 0);
            }
        } else if (view == reviewEditText) {//enabling the edit text for keyboard
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(reviewEditText, InputMethodManager.SHOW_IMPLICIT);//open keyboard
            }
        } else if (view == dismissKeybLL || view == leaveTestimonial) {//dismiss keyboard
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(reviewEditText.getWindowToken(), 0);
            }
        } else if (view == reviewNowTextview) {//to go to review layout
            ratingLayout.setVisibility(View.GONE);
            thanksLayout.setVisibility(View.GONE);
            reasonEdittextLayout.setVisibility(View.GONE);
            lowRatingReasonlayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(reviewEditText, InputMethodManager.SHOW_IMPLICIT);//open keyboard
            }
        } else if (view == skipTextview) {//skip for review screen
            // Clears any text so the rating goes out without a review.
            reviewOrReason = "";
            createRating();
        } else if (view==reasonEdittextCancelTextview) {//skip for reason text screen
            createRating();
            dismiss();
        } else if (view == reasonEdittextDoneTextview) {//done for the reason edit text
            // The text is not trimmed, so a reason of only spaces is accepted.
            if (!TextUtils.isEmpty(reasonEditText.getText().toString())) {//reason
                reviewOrReason = reasonEditText.getText().toString();
                createRating();
            } else {
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(),
                        "Please enter the reason", Toast.LENGTH_LONG).show();//reason needed
                reasonEditText.requestFocus();
            }
        } else if (view == reviewCancelTextview) {//skip for review edit text
            reviewOrReason = "";
            createRating();
        } else if (view == reviewDoneTextview) {//done for the review edit text
            // Same rule as the reason: any non-empty text, spaces included, counts as a review.
            if (!TextUtils.isEmpty(reviewEditText.getText().toString())) {
                reviewOrReason = reviewEditText.getText().toString();
                createRating();
            } else {
                Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(),
                        "Please enter the review", Toast.LENGTH_LONG).show();//review needed
                reviewEditText.requestFocus();
            }
        }
    }

    /**
     * to get the selected reasons for low rating
     */
    private void getSelectedReasons() {
        // Copies the tag, the reason text, of the child whose id matches the checked id; if none
        // matches, reviewOrReason keeps its old value.
        if (dishGroup.getCheckedId() != -1) {//getting reason
            for (int i = 0; i < dishGroup.getChildCount(); i++) {
                if (dishGroup.getChildAt(i).getId() == dishGroup.getCheckedId()) {//check if selected
                    reviewOrReason = dishGroup.getChildAt(i).getTag().toString();
                }
            }
        }
    }

    /**
     * set dish categories for low rating
     */
    private void setDishCategories() {
        // Toggle buttons are added only while the group holds fewer children than there are
        // reasons; each is tagged with its reason text, which getSelectedReasons and the "other"
        // check read back.
        if (reasons != null && reasons.size() > 0 && dishGroup.getChildCount() < reasons.size()) {
            //creating each toggle button
            dishGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < reasons.size(); i++) {
                CustomToggleButton btn = new CustomToggleButton(context);
                btn.setReasons(reasons);
                btn.setText(reasons.get(i));
                btn.setTag(reasons.get(i));
                dishGroup.addView(btn);
                // Layout params are read after addView because a view has none until it is added
                // to a parent.
                ViewGroup.LayoutParams btnParams = btn.getLayoutParams();
                btnParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                btnParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                btn.setLayoutParams(btnParams);
            }
        } else {
            dishGroup.setVisibility(View.GONE);//no reasons
        }
    }

    /**
     * reads the checked state of each reason button
     */
    private void setDishTypesSelected() {
        int childCount = dishGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CustomToggleButton btn = (CustomToggleButton) dishGroup.getChildAt(i);
            btn.isChecked();
        }
    }

    /**
     * showing the first screen with rating layout
     */
    private void showRatingScreen() {
        // Called for the first order and again after each successful submit in list mode, so every
        // field that carries over between orders is reset here.
        ratingBar.setProgress(0);//setting the initial value of the rating
        ratingLayout.setVisibility(View.VISIBLE);
        thanksLayout.setVisibility(View.GONE);
        reviewLayout.setVisibility(View.GONE);
        lowRatingReasonlayout.setVisibility(View.GONE);
        reasonEdittextLayout.setVisibility(View.GONE);
        buddyNameTextview.setText("How was your last order " +dishName+" from Chef "+buddyName+"?");
        shareFeedbackWithChefTextview.setText("Why don't you leave a testimonial for "+buddyName);
        reasonEditText.setText("");
        reviewEditText.setText("");
        reviewEditText.setHint(context.getString(R.string.type_your_review_here,""+buddyName));
        reviewOrReason = "";
        // Taps outside the dialog do not dismiss it; it closes only through cancel, dismiss or a
        // skip.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Function to calculate device independent pixels
     *
     * @param context
     * @param dip
     * @return
     */
    public Float dipToPixels(Context context, float dip) {
        // Scales by screen density: 8dp at density 3.0 gives 24px, at density 1.0 it stays 8px.
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                r.getDisplayMetrics()
        );
        return px;
    }

    /**
     * Dialog create function.
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating_buddy);//setting content view
        if (getWindow() != null) {
            // Resize mode shrinks the window when the keyboard opens so the edit fields and their
            // done buttons stay visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //list of possible reasons
        reasons = new ArrayList<>();
        reasons.add("Poor Taste");
        reasons.add("Less Quantity");
        reasons.add("Late Delivery");
        reasons.add("Bad Packaging");
        reasons.add("other");
        //initialising views
        dishGroup = (SingleSelectToggleGroup) findViewById(R.id.select_reason);
        doneTextview = (TextView) findViewById(R.id.done_textview);
        ratingLayout = (LinearLayout) findViewById(R.id.rating_layout);
        thanksLayout = (LinearLayout) findViewById(R.id.thanks_layout);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        lowRatingReasonlayout = (LinearLayout) findViewById(R.id.low_rating_reason_layout);
        low_rating_skip_textview = (TextView) findViewById(R.id.low_rating_skip_textview);
        low_rating_skip_textview.setOnClickListener(this);

        reasonEdittextLayout = (LinearLayout) findViewById(R.id.reason_edittext_layout);
        radioGroupDoneButton = (TextView) findViewById(R.id.radio_group_done_textview);
        reviewLayout = (LinearLayout) findViewById(R.id.review_layout);
        reviewNowTextview = (TextView) findViewById(R.id.review_now_textView);
        buddyNameTextview = (TextView) findViewById(R.id.buddy_name_textview);
        reviewEditText = (EditText) findViewById(R.id.review_edittext);
        leaveTestimonial = (TextView) findViewById(R.id.leaveTestimonial);
        reasonEditText = (EditText) findViewById(R.id.reason_edittext);
        skipTextview = (TextView) findViewById(R.id.skip_textView);
        reasonEdittextCancelTextview = (TextView) findViewById(R.id.low_rating_cancel_textview);
        reasonEdittextDoneTextview = (TextView) findViewById(R.id.low_rating_done_textview);
        reviewCancelTextview = (TextView) findViewById(R.id.review_cancel_textview);
        reviewForTextview = (TextView)findViewById(R.id.review_for_textview);
        reviewDoneTextview = (TextView) findViewById(R.id.review_done_textview);
        shareFeedbackWithChefTextview = (TextView)findViewById(R.id.share_feedback_with_chef_textview);
        dismissKeybLL = (LinearLayout) findViewById(R.id.dismissKeybLL);
        dismissKeybLL1 = (LinearLayout) findViewById(R.id.dismissKeybLL1);
        dismissKeybLL.setOnClickListener(this);
        dismissKeybLL1.setOnClickListener(this);
        // Order details must be in place before showRatingScreen, which builds its texts from
        // dishName and buddyName.
        if (isAlist) {
            assignValues(currentPosition);
        }
        showRatingScreen();//rating screen
        ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener);//change rating colour
        doneTextview.setOnClickListener(this);//clicking done after giving rating
        leaveTestimonial.setOnClickListener(this);
        radioGroupDoneButton.setOnClickListener(this);//reason list done
        reviewNowTextview.setOnClickListener(this);//for giving reviews
        skipTextview.setOnClickListener(this);//to skip review text
        reasonEdittextCancelTextview.setOnClickListener(this);//to skip the reason edittext
        reasonEdittextDoneTextview.setOnClickListener(this);//done the reason edittext
        reviewCancelTextview.setOnClickListener(this);//to cancel review edittext
        reviewDoneTextview.setOnClickListener(this);//done the review edittext

        dishGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {//selecting the dish category
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                if (group.getCheckedId() != -1) {
                    radioGroupDoneButton.setAlpha(1.0f);//to enable radio group done
                } else {
                    radioGroupDoneButton.setAlpha(0.3f);//to disable radio group done
                }
                String reason = "";
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        reason = group.getChildAt(i).getTag().toString();//get reason tag
                    }
                }
                // Matched without regard to case, so the tag "other" opens the free-text reason
                // screen instead of waiting for the reasons done button.
                if (reason.equalsIgnoreCase("other")) {//if selected reason is other
                    ratingLayout.setVisibility(View.GONE);
                    thanksLayout.setVisibility(View.GONE);
                    reasonEdittextLayout.setVisibility(View.VISIBLE);//showing the edit text layout
                    lowRatingReasonlayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(reasonEditText, InputMethodManager.SHOW_IMPLICIT);//open keyboard
                    }
                }
            }
        });

        reviewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Alpha only dims the done button; the empty-text check in onClick is what
                // actually blocks an empty review.
                if (charSequence != null && charSequence.length() > 0) {
                    reviewDoneTextview.setAlpha(1f);
                } else {
                    reviewDoneTextview.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * listener for the rating
     */
    public CreateRatingMapper.CreateRatingListener listener = new CreateRatingMapper.CreateRatingListener() {//calling create rating service
        @Override
        public void onSuccess(CreateRatingResponse createRatingResponse) {
            // In list mode each success moves to the next order and re-shows the rating screen;
            // the dialog closes only after the last one. Example: with 3 pending, successes move
            // to positions 1 and 2, and the third gives 3 and cancels.
            if (isAlist) {//check if it is from a list
                currentPosition += 1;//move to the next position
                if (currentPosition < data.size()) {//confirm if it exceeded position
                    assignValues(currentPosition);//continue with the next order
                    showRatingScreen();
                } else {//else cancel
                    cancel();
                }
            } else {
                cancel();
            }

        }
    };

    /**
     * run create rating request
     */
    private void createRating() {//create rating for the parameters..
        // Sends getProgress, not getRating; the two match only while the bar's step size is 1.
        // With step 0.5, 3 stars is progress 6.
        new CreateRatingMapper().createRating(context, orderId, "" + ratingBar.getProgress(), buddyId, reviewOrReason, "dish", "", listener);
    }
}
