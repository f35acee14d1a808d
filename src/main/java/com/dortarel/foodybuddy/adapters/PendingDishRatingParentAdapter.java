/*
 * Shows pending dish ratings as a list of dated groups, each holding a nested list of dish orders
 * rendered by PendingDishRatingChildAdapter. The constructor fills ratingDataMap with every order
 * id mapped to null, and that map goes to every child adapter. Each bind looks up the activity's
 * rate-all layout, submit button, scroll view, star animation and list. A child listener counts
 * distinct rated ids and enables submit once the count reaches orderCount, while the rate-all
 * dialog can set every rating to 5. Submit checks the child's ratings and posts them through
 * Retrofit, then either switches the list to the foody adapter or finishes the activity.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.RatingApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingObjectData;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;
import com.dortarel.foodybuddy.retrofit.pojo.DishRating;
import com.dortarel.foodybuddy.retrofit.responses.CreateRatingsResponse;
import com.dortarel.foodybuddy.retrofit.services.RatingServices;
import com.dortarel.foodybuddy.ui.activities.PendingRatingActivity;
import com.dortarel.foodybuddy.utils.StarAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingDishRatingParentAdapter extends RecyclerView.Adapter<PendingDishRatingParentAdapter.ViewHolder> {
    /**
     * Source of the date groups and their dish orders; it is also handed to the foody adapter
     * after a successful submit.
     */
    public DataRatings dataRatings;
    public Context context;
    public String type;
    /**
     * Total orders that must be rated: submit is enabled only when the number of distinct rated
     * ids equals this, and the rate-all dialog shows it in its message.
     */
    public int orderCount;
    public StarAnimationView mAnimationView;
    /**
     * Gets one entry on every rating-bar change, repeats included, so it is turned into a set
     * before counting.
     */
    public ArrayList<String> idList = new ArrayList<>();
    /**
     * Set once the rate-all dialog is confirmed; from then on the child rating listener no longer
     * changes the submit button or the rate-all layout.
     */
    public boolean all_5_stars_flag = false;
    public View dummyView;
    /**
     * Holds the child adapter created by the most recent bind, and the submit and rate-all
     * handlers read this field when they run.
     */
    public PendingDishRatingChildAdapter childAdapter;
    public PendingFoodyRatingParentAdapter foodyRatingParentAdapter;
    public int dishOrderCount = 0;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView ratingRecyclerView;
    public NestedScrollView nestedScrollView;
    public Button submitBtn;
    public String token;
    public boolean isReviewBlank = false;
    /**
     * Decides what happens after a successful post: true shows the foody ratings in the same list,
     * false finishes the activity.
     */
    public boolean isBothDishFoody;
    public RelativeLayout rateAllLayout;
    /**
     * Passed by reference to each child adapter and refilled on every submit click with the order
     * ids whose rating is 0, or 1 to 3 with no review.
     */
    public ArrayList<Integer> reviewBlankOrderIdList = new ArrayList<>();


    /**
     * Cleared and rebuilt on each submit click, so it only holds the ratings that passed the
     * latest check.
     */
    public List<CreateRatingData> createRatingList = new ArrayList<>();
    /**
     * Keys are order ids and values start as null; one map is shared by all child adapters.
     */
    public HashMap<Integer, CreateRatingData> ratingDataMap = new HashMap<>();


    public List<CreateRatingData> createRatingDataList;



    public PendingDishRatingParentAdapter(DataRatings dataRatings, Context context, String type, int orderCount, List<CreateRatingData> createRatingDataList, boolean isBothDishFoody,String token) {
        this.dataRatings = dataRatings;
        this.context = context;
        this.type = type;
        this.orderCount = orderCount;
        this.createRatingDataList = createRatingDataList;
        this.isBothDishFoody = isBothDishFoody;
        this.token = token;

        // Each order id becomes a key, for example groups with orders 11, 12 and 13 give {11=null,
        // 12=null, 13=null}, and a repeated id stays one key.
        for(DishRating dishRating : this.dataRatings.getDishRatings()){
            for(int i = 0 ; i < dishRating.getDishOrders().size();i++) {
                ratingDataMap.put(dishRating.getDishOrders().get(i).getOrderId(), null);
            }
        }

    }


    /**
     * Posts the given ratings with the token, shows a spinner while the call runs and reacts to
     * the result on the callback.
     */
    private void createNewRating(List<CreateRatingData> ratingDataList) {

        CreateRatingObjectData createRatingObjectData  = new CreateRatingObjectData(token, ratingDataList);
        // One 5-star rating is enough to record the feedback status, so the loop stops at the
        // first one.
        if(ratingDataList != null && ratingDataList.size() > 0){
            // Any 5 star rating marks the feedback status
            for(CreateRatingData data  : ratingDataList){
                if(data.getRating() == 5){
                    new Preferences(context).setFoodyFeedbackStatus("5_STAR");
                    break;
                }
            }
        }

        // The call is queued, not run at once; the result arrives in onResponse or onFailure.
        Call<CreateRatingsResponse> call = RatingApiClient.getClient(context).create(RatingServices.class).createRatings(createRatingObjectData);
        System.out.println(call.request().toString());
        // Shown before the call is queued and hidden in both callbacks, so the spinner is
        // dismissed on both success and failure.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<CreateRatingsResponse>() {
            @Override
            public void onResponse(@NonNull Call<CreateRatingsResponse> call, @NonNull Response<CreateRatingsResponse> response) {
                progressDialog.hide();
                // In Retrofit, isSuccessful means an HTTP status in the 200 range; other codes
                // reach the else branch and not onFailure.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Dish Ratings Submitted Successfully", Toast.LENGTH_SHORT).show();

                    // When foody ratings are also pending, the list is switched to the foody
                    // adapter; otherwise the activity finishes.
                    if(isBothDishFoody){
                        // The recycler view gets a new vertical layout manager before its adapter
                        // is replaced with the foody ratings adapter built from the same data and
                        // token.
                        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
                        verticalLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        ratingRecyclerView.setLayoutManager(verticalLayoutManager);
                        ratingRecyclerView.setHasFixedSize(true);
                        ratingRecyclerView.setNestedScrollingEnabled(false);
                        foodyRatingParentAdapter = new PendingFoodyRatingParentAdapter(dataRatings, context, type, orderCount,token);
                        ratingRecyclerView.setAdapter(foodyRatingParentAdapter);
                    } else {
                        ((PendingRatingActivity) context).finish();
                    }

                } else {
                    // An error response still finishes the activity after the toast.
                    Toast.makeText(context, "Error posting ratings : " + response.message(), Toast.LENGTH_SHORT).show();
                    ((PendingRatingActivity) context).finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateRatingsResponse> call, @NonNull Throwable t) {
                // On a network failure the activity stays open and the submit listener stays
                // attached, so the user can tap submit again.
                progressDialog.hide();
                Log.d("Error post ratings", t.toString());
                Toast.makeText(context, "Could not submit ratings. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posting the scroll puts it after pending layout, such as the refresh after rate-all; the
     * large extra offset goes past the end, and the scroll view stops at its last position.
     */
    private void focusOnLast() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom()+100000);
            }
        });
    }

    /**
     * Each call loads the font from the app assets again.
     */
    private Typeface setSemiBoldTypeface() {
        return Typeface.createFromAsset(context.getAssets(),"fonts/SourceSansPro-Semibold.ttf");
    }

    private Typeface setRegularTypeface() {
        return Typeface.createFromAsset(context.getAssets(),"fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setRobotoMediumTypeface(){
        return Typeface.createFromAsset(context.getAssets(),"fonts/ROBOTO-MEDIUM_0.TTF");
    }

    /**
     * Shows a bottom-anchored dialog asking the user to rate everything; the message depends on
     * type, and any other type keeps the layout's own text.
     */
    private void showRateAllDishesToast(){
        View toastView = LayoutInflater.from(context).inflate(R.layout.rating_custom_toast_layout,null);
        TextView dialogMessageTextView = toastView.findViewById(R.id.dialog_text);
        TextView okTextView = toastView.findViewById(R.id.ok_text);


        if(type.equals("dish")){
            dialogMessageTextView.setText(context.getResources().getString(R.string.please_rate_all_dishes));
        }
        else if(type.equals("foody")){
            dialogMessageTextView.setText(context.getResources().getString(R.string.please_rate_all_foodies));
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(toastView);
        dialog.show();
        // The window is sized after show, to full width and content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // The dim behind the dialog is cleared, and with cancel turned off only the OK text closes
        // it.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wlp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        okTextView.setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * Asks whether every order should get 5 stars; size is the count shown in the message.
     */
    private void showConfirmationDialog(int size, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set title
        TextView headerView = new TextView(context);
        headerView.setText("All 5 Stars?");
        headerView.setTextSize(20);
        headerView.setPadding(100, 50, 0, 0);
        headerView.setTextColor(context.getResources().getColor(R.color.private_kitchen_alert_title_color));
        headerView.setTypeface(setSemiBoldTypeface());

        // Setting Dialog Title
        builder.setCustomTitle(headerView);

        // Setting Dialog Message
        String msg = "";
        if (type.equals("dish")) {
            msg = "Looks like you had an amazing experience. Would you like to rate 5 stars for all "+ String.valueOf(size) +" dishes?";
        } else {
            msg = "Looks like you had an amazing experience. Would you like to rate 5 stars for all "+String.valueOf(size)+" foodies?";
        }
        builder.setMessage(msg);
        builder.setCancelable(false);
        // On pressing yes button
        builder.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // PROCEED has the child adapter set every rating to 5, refreshes the rows, scrolls
                // to the end and then enables submit.
                childAdapter.rateAll5Stars();
                notifyDataSetChanged();
                focusOnLast();

                new Preferences(context).setFoodyFeedbackStatus("5_STAR");
                rateAllLayout.setVisibility(View.GONE);
                submitBtn.setBackgroundColor(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
                submitBtn.setAlpha(1f);
                submitBtn.setClickable(true);
                submitBtn.setEnabled(true);
                // Stops the rating listener from dimming the button or showing rate-all again
                // after this point.
                all_5_stars_flag = true;
                mAnimationView.setVisibility(View.VISIBLE);
                mAnimationView.startAnimationStar();
                // Replaces any earlier submit listener with one that runs the same check as the
                // normal path before posting.
                submitBtn.setOnClickListener(v -> {

                    createRatingList.clear();
                    reviewBlankOrderIdList.clear();
                    HashMap<Integer, CreateRatingData> ratingDataList = childAdapter.getRatingDataList();

                    for (int key : ratingDataList.keySet()) {
                        // A rating of 0 fails, and a rating of 1 to 3 fails only when its review
                        // is null; for example 2 with no review is held back, while 4 with no
                        // review is accepted.
                        if (ratingDataList.get(key).getRating() == 0 || (ratingDataList.get(key).getRating() > 0 && ratingDataList.get(key).getRating() <= 3 && ratingDataList.get(key).getReview() == null)){
                            System.out.println("Rating/Review is null");
                            reviewBlankOrderIdList.add(key);
                        }
                        else
                            createRatingList.add(ratingDataList.get(key));
                    }

                    // Posts only when every entry passed, so one failing entry blocks the whole
                    // submission.
                    if (createRatingList.size() == ratingDataList.size()) {
                        createNewRating(createRatingList);
                    } else {
                        Log.d("RatingList", "Rating/Review is null for some ratings");
                        Toast.makeText(context, "Please review dish", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        // The message view and buttons are looked up after show, because an AlertDialog creates
        // its views when it is shown.
        AlertDialog alertDialog = builder.create();
        (alertDialog).show();
        WindowManager.LayoutParams layoutParams = (alertDialog.getWindow().getAttributes());
        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
        messageText.setTextSize(16);
        messageText.setTextColor(context.getResources().getColor(R.color.private_kitchen_close_circle_color));
        messageText.setTypeface(setRegularTypeface());

        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextSize(14);
        cancelButton.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_tc_text_color));
        cancelButton.setTypeface(setRobotoMediumTypeface());

        Button proceedButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        proceedButton.setTextSize(14);
        proceedButton.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
        proceedButton.setTypeface(setRobotoMediumTypeface());


    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_rating_parent_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Binds one date group and gives it a new child adapter that reports rating changes back here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DishRating dishRating = dataRatings.getDishRatings().get(position);
        holder.orderDateText.setText(dishRating.getDate());

        // The shared views are taken from the activity only when the context is
        // PendingRatingActivity; otherwise the fields keep whatever they held before.
        if(context instanceof PendingRatingActivity){
            rateAllLayout = ((PendingRatingActivity)context).findViewById(R.id.rate_all_5_star_layout);
        nestedScrollView = ((PendingRatingActivity)context).findViewById(R.id.nested_scroll_view);
        submitBtn = ((PendingRatingActivity)context).findViewById(R.id.submit_btn);
        mAnimationView = (StarAnimationView) ((PendingRatingActivity)context).findViewById(R.id.animated_view);
        ratingRecyclerView = ((PendingRatingActivity) context).findViewById(R.id.rating_recycler_view);
        }

        // Each bind makes its own layout manager, since a LayoutManager can be attached to only
        // one RecyclerView.
        linearLayoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.childRecyclerView.setLayoutManager(linearLayoutManager);
        holder.childRecyclerView.setHasFixedSize(true);
        holder.childRecyclerView.setTag(String.valueOf(position));
        // The child gets this group's orders, the listener, all groups, the shared rating map, the
        // animation view and the blank-review list.
        childAdapter = new PendingDishRatingChildAdapter(context, dataRatings.getDishRatings().get(position).getDishOrders(), new PendingDishRatingChildAdapter.RatingListener() {
            @Override
            public void onRatingBarChange(String id, int position) {
                // For example, with orderCount 3 and changes on a, b, a, the unique list has 2
                // ids, so rate-all stays visible and submit is dimmed.
                idList.add(id);
                Set<String> uniqueIdList = new HashSet<>(idList);
                List<String> uniqueList = new ArrayList<>(uniqueIdList);
                for (String i : uniqueList)
                    System.out.println(i);

                if (!all_5_stars_flag) {
                    // When every order has at least one rating change, rate-all is hidden, the
                    // button is shown at full alpha and its listener validates and posts.
                    if (uniqueList.size() == orderCount) {
                        rateAllLayout.setVisibility(View.GONE);
                        submitBtn.setBackgroundColor(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
                        submitBtn.setAlpha(1f);
                        submitBtn.setOnClickListener(v -> {
                            createRatingList.clear();
                            reviewBlankOrderIdList.clear();
                            HashMap<Integer, CreateRatingData> ratingDataList = childAdapter.getRatingDataList();

                            for (int key : ratingDataList.keySet()) {
                                // Same check as the rate-all path: a rating of 0, or 1 to 3 with a
                                // null review, sends the order id to the blank list.
                                if (ratingDataList.get(key).getRating() == 0 || (ratingDataList.get(key).getRating() > 0 && ratingDataList.get(key).getRating() <= 3 && ratingDataList.get(key).getReview() == null)){
                                    System.out.println("Rating/Review is null");
                                    reviewBlankOrderIdList.add(key);
                                }
                                else
                                    createRatingList.add(ratingDataList.get(key));
                            }

                            if (createRatingList.size() == ratingDataList.size()) {
                                createNewRating(createRatingList);
                            } else {
                                Log.d("RatingList", "Rating/Review is null for some ratings");
                                Toast.makeText(context, "Please rate/review dish", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Not all orders are rated yet, so the button is drawn at 0.4 alpha and
                        // only shows the rate-all prompt when tapped.
                        rateAllLayout.setVisibility(View.VISIBLE);
                        submitBtn.setBackgroundColor(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
                        submitBtn.setAlpha(0.4f);
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRateAllDishesToast();
                            }
                        });
                    }
                }
            }
        },dataRatings.getDishRatings(),ratingDataMap,mAnimationView, reviewBlankOrderIdList);


        // Every bind sets this listener again, and the dialog always counts all orderCount orders.
        rateAllLayout.setOnClickListener(view -> showConfirmationDialog(orderCount, position));

        holder.childRecyclerView.setAdapter(childAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per date group, not per dish order.
        return dataRatings.getDishRatings().size();
    }

    /**
     * Keeps the date label and the nested list of each group row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderDateText;
        public RecyclerView childRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderDateText = itemView.findViewById(R.id.order_date);
            childRecyclerView = itemView.findViewById(R.id.recycler_view_child);
        }
    }
}
