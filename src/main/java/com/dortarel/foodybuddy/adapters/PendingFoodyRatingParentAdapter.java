package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.RatingApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingObjectData;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyOrder;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyRating;
import com.dortarel.foodybuddy.retrofit.responses.CreateRatingsResponse;
import com.dortarel.foodybuddy.retrofit.services.RatingServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Flattens the foody ratings into one rows list, with each date String followed by that date's
 * FoodyOrders, and binds dates as labels and orders as star-bar rows. A user's star pick replaces
 * the CreateRatingData for that order id in ratingDataMap. The submit button is looked up in the
 * hosting Activity's layout when the adapter is constructed, so that layout must already be set;
 * its click runs submitRatings, which only sends once every order has a non-zero rating. After any
 * HTTP response the Activity is finished, while a network failure leaves it open.
 */
public class PendingFoodyRatingParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_FOODY = 1;

    public DataRatings dataRatings;
    public Context context;
    public String type;
    public int orderCount;
    /**
     * Sent with the collected ratings when submitting.
     */
    public String token;
    public List<Object> rows = new ArrayList<>();
    /**
     * Holds only orders the user has touched; submission walks rows, so the order sent follows the
     * list, not the order of rating.
     */
    public LinkedHashMap<Integer, CreateRatingData> ratingDataMap = new LinkedHashMap<>();
    public Button submitBtn;

    public PendingFoodyRatingParentAdapter(DataRatings dataRatings, Context context, String type, int orderCount, String token) {
        this.dataRatings = dataRatings;
        this.context = context;
        this.type = type;
        this.orderCount = orderCount;
        this.token = token;
        // With no foody ratings the list stays empty and only the header-less empty list is shown.
        if (dataRatings.getFoodyRatings() != null) {
            for (FoodyRating foodyRating : dataRatings.getFoodyRatings()) {
                rows.add(foodyRating.getDate());
                rows.addAll(foodyRating.getFoodyOrders());
            }
        }
        // Only an Activity context has a layout to search; with any other context, or no such
        // view, no submit listener is attached.
        if (context instanceof Activity) {
            submitBtn = ((Activity) context).findViewById(R.id.submit_btn);
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(v -> submitRatings());
        }
    }

    /**
     * All or nothing: the first order with no entry or a rating of 0 shows a toast and returns
     * before any request, e.g. with three orders and two rated nothing is sent.
     */
    public void submitRatings() {
        List<CreateRatingData> ratings = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof FoodyOrder) {
                CreateRatingData data = ratingDataMap.get(((FoodyOrder) row).getOrderId());
                if (data == null || data.getRating() == 0) {
                    Toast.makeText(context, context.getString(R.string.please_rate_all_foodies), Toast.LENGTH_SHORT).show();
                    return;
                }
                ratings.add(data);
            }
        }
        // The request is queued asynchronously, so submitRatings returns before the result
        // arrives.
        Call<CreateRatingsResponse> call = RatingApiClient.getClient(context).create(RatingServices.class)
                .createRatings(new CreateRatingObjectData(token, ratings));
        call.enqueue(new Callback<CreateRatingsResponse>() {
            @Override
            public void onResponse(@NonNull Call<CreateRatingsResponse> call, @NonNull Response<CreateRatingsResponse> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Foody Ratings Submitted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Error posting ratings : " + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both a successful and a rejected response close the screen; onFailure below does
                // not, so the user can press submit again.
                if (context instanceof Activity) ((Activity) context).finish();
            }

            @Override
            public void onFailure(@NonNull Call<CreateRatingsResponse> call, @NonNull Throwable t) {
                Toast.makeText(context, "Error posting ratings : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Date Strings become labels; every other row is bound as a FoodyOrder.
        return rows.get(position) instanceof String ? TYPE_DATE : TYPE_FOODY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            return new DateHolder(inflater.inflate(R.layout.list_item_followed_question_label, parent, false));
        }
        return new FoodyHolder(inflater.inflate(R.layout.list_item_pending_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateHolder) {
            ((DateHolder) holder).dateTextView.setText((String) rows.get(position));
            return;
        }
        FoodyOrder order = (FoodyOrder) rows.get(position);
        FoodyHolder foodyHolder = (FoodyHolder) holder;
        CreateRatingData data = ratingDataMap.get(order.getOrderId());
        // Cleared so that setRating below is not recorded as a user rating.
        foodyHolder.bound = false;
        foodyHolder.nameTextView.setText(order.getName());
        foodyHolder.dishNameTextView.setText(order.getDishName());
        foodyHolder.ratingBar.setRating(data == null ? 0 : data.getRating());
        foodyHolder.bound = true;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class DateHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;

        public DateHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.followed_label);
        }
    }

    public class FoodyHolder extends RecyclerView.ViewHolder {
        public TextView dishNameTextView, nameTextView;
        public RatingBar ratingBar;
        public boolean bound;

        public FoodyHolder(View itemView) {
            super(itemView);
            dishNameTextView = itemView.findViewById(R.id.rating_dish_name);
            nameTextView = itemView.findViewById(R.id.rating_name);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            // The row layout is shared with dish ratings, but foody rows take no review, so the
            // box is always hidden.
            itemView.findViewById(R.id.rating_review).setVisibility(View.GONE);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                if (!bound || !fromUser) return;
                FoodyOrder order = (FoodyOrder) rows.get(getAdapterPosition());
                // A new entry replaces any earlier one; choosing 0 still stores an entry, which
                // submitRatings treats as unrated. The float is truncated to an int.
                ratingDataMap.put(order.getOrderId(), new CreateRatingData(order.getFoodyId(), order.getOrderId(), "foody", (int) rating, null));
                order.setRatingDone(rating > 0);
                order.setRatedFive(rating == 5);
            });
        }
    }
}
