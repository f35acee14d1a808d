/*
 * Shows trending dish photos with their view and like counts and, on a tap, checks the dish's
 * current availability before opening the dish details screen. onBindViewHolder reads straight
 * from the shared photoList. A click goes from the ViewHolder to getAvailabilityStatus, which
 * sends an asynchronous request and then passes the whole list, the tapped position, the offset
 * and isFromLikedImages to Navigator. A spinner dialog stays up while the request is in flight.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.DishAvailabilityData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.ViewHolder> {

    public List<TrendingImagesCombinedData> photoList;
    public String imageLinkPrefix = "https://images.example/uploads/resized/";
    public Context context;
    public boolean isFromLikedImages = false;
    public Navigator navigator;
    public Preferences preferences;
    /**
     * Passed unchanged to Navigator on each details navigation; nothing else here reads it.
     */
    public int offset;

    public PhotoGalleryAdapter(List<TrendingImagesCombinedData> photoList, Context context, boolean isFromLikedImages, int offset) {
        this.photoList = photoList;
        this.context = context;
        this.isFromLikedImages = isFromLikedImages;
        this.offset=offset;
        navigator = new Navigator(context);
        preferences=new Preferences(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item_row_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The second counter is filled with the photo's total likes.
        holder.viewCountText.setText(String.valueOf(photoList.get(position).getTotalViews()));
        holder.commentCountText.setText(String.valueOf(photoList.get(position).getTotalLikes()));

        // Prefers the thumbnail and loads the full image only when the thumbnail is null; both are
        // center-cropped into the same ImageView.
        if (photoList.get(position).getImageThumb() != null) {
            Glide.with(context).load(photoList.get(position).getImageThumb()).centerCrop().into(holder.dishImage);
        } else {
            Glide.with(context).load(photoList.get(position).getImage()).centerCrop().into(holder.dishImage);
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView dishImage;
        public TextView viewCountText, commentCountText;

        public ViewHolder(View view) {
            super(view);
            dishImage = view.findViewById(R.id.photo);
            viewCountText = view.findViewById(R.id.view_count_text);
            commentCountText = view.findViewById(R.id.comment_count_text);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, and the request uses the item at that index of
            // photoList.
            int position = getAdapterPosition();
            getAvailabilityStatus(position);
        }
    }

    private void getAvailabilityStatus(final int position)
    {
        int imageId = photoList.get(position).getImageId();
        // The request carries the stored access token and the tapped photo's imageId.
        Call<DishAvailabilityData> call = TrendingImageApiClient.getClient(context)
                .create(TrendingImageService.class).getDishAvailability(preferences.getAccessToken(), imageId);
        System.out.println(call.request().url().toString());

        // The spinner stays up until onResponse or onFailure hides it, on either outcome.
        final ProgressDialog progressDialog=new ProgressDialog(context);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<DishAvailabilityData>() {
            @Override
            public void onResponse(Call<DishAvailabilityData> call, Response<DishAvailabilityData> response) {

                progressDialog.hide();
                // Navigation happens only for a successful response whose body reports success and
                // has non-null available data. An isAvailable of 1 passes the returned dish id,
                // and 0 passes 0 as the dish id. Any other outcome only hides the dialog.
                if (response.isSuccessful()) {

                    if (response.body().getSuccess() && response.body().getAvailableData() != null && response.body().getAvailableData().getIsAvailable().intValue() == 1) {

                        int availableDishId = response.body().getAvailableData().getDishId();
                        navigator.gotoTrendingDishDetailsPage(photoList, position, availableDishId, false, isFromLikedImages, null, false,offset);

                    } else if (response.body().getSuccess() && response.body().getAvailableData() != null && response.body().getAvailableData().getIsAvailable().intValue() == 0) {
                        navigator.gotoTrendingDishDetailsPage(photoList, position, 0, false, isFromLikedImages, null, false, offset);
                    }
                }
            }

            @Override
            public void onFailure(Call<DishAvailabilityData> call, Throwable t) {
                progressDialog.hide();
                // On a network failure the error is logged and no navigation happens.
                Log.e("Availability Error", t.toString());
            }
        });
    }
}
