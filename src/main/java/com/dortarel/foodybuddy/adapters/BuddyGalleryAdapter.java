/*
 * Shows a buddy's photos with their view and like counts and turns taps into server calls. A tap
 * asks the trending-image service whether the photo's dish is available, then opens the trending
 * dish details page with the whole list, the tapped position and either the returned dish id or 0.
 * A long press, only in the user's own gallery, asks for confirmation and then calls the
 * delete-photo endpoint, removing the item locally only after the server reports success. Both
 * calls use Retrofit's enqueue and show a spinner dialog while pending. buddyId, isFromOwnGallery
 * and offset are only passed on to the navigator, except that isFromOwnGallery also gates
 * deletion.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.DishAvailabilityData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.retrofit.services.UserServices;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyGalleryAdapter extends RecyclerView.Adapter<BuddyGalleryAdapter.ViewHolder> {

    public List<TrendingImagesCombinedData> photoList;
    public Context context;
    public String buddyId;
    public boolean isFromOwnGallery;
    /**
     * Not used for paging here. It is only forwarded to gotoTrendingDishDetailsPage.
     */
    public int offset;
    /**
     * Supplies the access token for both the availability and the delete requests. It is built
     * once per adapter from the given context.
     */
    public Preferences preferences;
    public Navigator navigator;

    public BuddyGalleryAdapter(List<TrendingImagesCombinedData> photoList, Context context,
                               String buddyId, boolean isFromOwnGallery, int offset) {
        this.photoList = photoList;
        this.context = context;
        this.buddyId = buddyId;
        this.isFromOwnGallery = isFromOwnGallery;
        this.offset = offset;

        preferences = new Preferences(context);
        navigator = new Navigator(context);
    }

    /**
     * One holder listens for both taps and long presses on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public ImageView dishImage;
        public TextView viewCountText;
        public TextView commentCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            dishImage = (ImageView)itemView.findViewById(R.id.photo);
            viewCountText = (TextView)itemView.findViewById(R.id.view_count_text);
            commentCountText = (TextView)itemView.findViewById(R.id.comment_count_text);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            getAvailabilityStatus(position);
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            if(isFromOwnGallery) {
                showAlert(position);
            }
            // Returns true even outside the user's own gallery, so the long press is consumed and
            // does not also trigger onClick.
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    /**
     * Styling is applied after show(), because the dialog's message view and buttons are only
     * available from findViewById and getButton once the dialog has been shown.
     */
    private void showAlert(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Delete this photo?");

        // Choosing YES only starts the server delete. The list changes later, in removeItem's
        // callback.
        alertDialogBuilder.setNegativeButton("YES",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                removeItem(position);
            }
        });

        alertDialogBuilder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        TextView message = alertDialog.findViewById(android.R.id.message);
        message.setTextSize(16);
        message.setTextColor(context.getResources().getColor(R.color.private_kitchen_close_circle_color));
        message.setTypeface(setSourceSansProRegularTypeface());

        // BUTTON_NEGATIVE is the YES (delete) button.
        Button yesButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        yesButton.setTextSize(14);
        yesButton.setTextColor(context.getResources().getColor(R.color.
                private_kitchen_tutorial_tc_text_color));
        yesButton.setTypeface(setSourceSansProSemiBoldTypeface());

        Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        cancelButton.setTextSize(14);
        cancelButton.setTextColor(context.getResources().getColor(R.color.
                private_kitchen_tutorial_choose_plan_text_color));
        cancelButton.setTypeface(setSourceSansProSemiBoldTypeface());

        // Back presses and outside taps cannot dismiss the dialog, so it closes only through one
        // of its two buttons.
        alertDialog.setCancelable(false);
    }

    /**
     * Builds a new Typeface from the bundled asset on every call. showAlert calls the regular one
     * once and the semibold one twice per dialog, and createFromAsset throws if the file is
     * missing.
     */
    private Typeface setSourceSansProRegularTypeface(){
        return Typeface.createFromAsset(context.getAssets(),"fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSourceSansProSemiBoldTypeface(){
        return Typeface.createFromAsset(context.getAssets(),"fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * The photo is identified by its image id turned into a string, sent with the access token. A
     * 2xx response with success true removes the item at this position and redraws the whole list.
     * Success false shows a toast, a non-2xx response only hides the spinner, and a network
     * failure logs the error and shows a toast.
     */
    private void removeItem(final int position) {
        Call<DeletePhotoResponse> call = SetUpRetrofit.createService(context,UserServices.class)
                .getDeletePhotoResponse(String.valueOf(photoList.get(position).getImageId()),
                        preferences.getAccessToken());

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Deleting photo..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<DeletePhotoResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeletePhotoResponse> call, @NonNull Response<DeletePhotoResponse> response) {
                progressDialog.hide();
                if(response.isSuccessful()){
                    if(response.body().getSuccess()){
                       photoList.remove(position);
                       notifyDataSetChanged();
                    }else {
                        Toast.makeText(context, "Couldn't delete photo", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeletePhotoResponse> call, @NonNull Throwable t) {
                progressDialog.hide();
                Log.e("Error delete photo", t.toString());
                Toast.makeText(context, "Couldn't delete photo. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too, and then redraws.
     */
    public void clear() {
        photoList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item_row_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The first counter shows total views and the second shows total likes.
        holder.viewCountText.setText(String.valueOf(photoList.get(position).getTotalViews()));
        holder.commentCountText.setText(String.valueOf(photoList.get(position).getTotalLikes()));
        Glide.with(context).load(photoList.get(position)
                .getImage()).centerCrop().into(holder.dishImage);
    }

    /**
     * Looks up the tapped photo's dish availability. For example, success with isAvailable 1 and
     * dishId 42 opens the details page with 42, and isAvailable 0 opens it with dish id 0. A false
     * success flag, null availability data, any other isAvailable value or a non-2xx response only
     * hides the spinner.
     */
    private void getAvailabilityStatus(int position) {
        int imageId = photoList.get(position).getImageId();
        Call<DishAvailabilityData> call = TrendingImageApiClient.getClient(context)
                .create(TrendingImageService.class).getDishAvailability(preferences.getAccessToken(), imageId);
        System.out.println(call.request().url().toString());

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        call.enqueue(new Callback<DishAvailabilityData>() {
            @Override
            public void onResponse(@NonNull Call<DishAvailabilityData> call, @NonNull Response<DishAvailabilityData> response) {
                dialog.hide();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() && response.body().getAvailableData() != null
                            && response.body().getAvailableData().getIsAvailable() == 1) {
                        int dishId = response.body().getAvailableData().getDishId();
                        navigator.gotoTrendingDishDetailsPage(photoList,position,dishId, true, false,
                                buddyId, isFromOwnGallery, offset);
                    }else if (response.body().getSuccess() && response.body().getAvailableData() != null
                            && response.body().getAvailableData().getIsAvailable() == 0) {
                        navigator.gotoTrendingDishDetailsPage(photoList,position,0, true, false,
                                buddyId, isFromOwnGallery, offset);

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DishAvailabilityData> call, @NonNull Throwable t) {
                dialog.hide();
                Log.e("Availability Error", t.toString());
            }
        });

    }
}
