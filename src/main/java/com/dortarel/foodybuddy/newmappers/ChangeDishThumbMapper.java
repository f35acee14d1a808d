/*
 * Changes a dish's thumbnail on the server, either by uploading an image file as multipart form
 * data or by sending only the dish id, the change type and the id. addThumbImage stores the
 * listener, shows a progress dialog, builds one of the two calls and enqueues it. The shared
 * callback hides the dialog and passes the body to the listener with empty name and image strings.
 * Unlike the other request classes, it keeps no preferences and attaches no access token.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.AddDishThumbResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDishThumbMapper {
    public OnChangeDishListener onChangeDishListener;

    /**
     * The context is used for this call only and is not kept, while the listener is held in a
     * field so the callback can reach it.
     */
    public void addThumbImage(Context context, String dish_id, String imagePath, String id, String position, String buttonText, String page, String changeType, OnChangeDishListener onChangeDishListener) {
        this.onChangeDishListener = onChangeDishListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.adding_image_string));
        // Each text part is a RequestBody with the multipart form media type, so each value
        // travels as a plain form field.
        RequestBody dishId = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), dish_id);
        Call<AddDishThumbResponse> call;
        BuddyServices imageUpload = SetUpRetrofit.createService(context, BuddyServices.class);
        // With a position the image itself is uploaded, otherwise only the thumbnail info is sent
        if (position != null) {
            RequestBody buttonTextOne = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), buttonText);
            RequestBody pageInfo = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), id);
            if (changeType != null)
                RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), changeType);
            RequestBody idInfo = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), page);
            RequestBody positionInfo = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), position);
            // imagePath must name a readable file. OkHttp reads the file body when the request is
            // written, and the file's name becomes the filename of the gallery part.
            File file = new File(imagePath);

            RequestBody fileToUpload = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part gallery = MultipartBody.Part.createFormData("gallery", file.getName(), fileToUpload);
            // The parts are passed in the order dishId, gallery, pageInfo, positionInfo,
            // buttonTextOne, idInfo.
            call = imageUpload.saveThumbnail(dishId, gallery, pageInfo, positionInfo, buttonTextOne, idInfo);
        } else
            call = imageUpload.saveThumbnail(dish_id, changeType, id);
        call.enqueue(addImageResponseCallback);
    }

    public Callback<AddDishThumbResponse> addImageResponseCallback = new Callback<AddDishThumbResponse>() {
        @Override
        public void onResponse(Call<AddDishThumbResponse> call, Response<AddDishThumbResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // Any HTTP success reaches the listener, which always receives "" for both the
                // dish name and the image.
                onChangeDishListener.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AddDishThumbResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface OnChangeDishListener {
        void onSuccess(AddDishThumbResponse addDishThumbResponse, String dishName, String image);
    }
}
