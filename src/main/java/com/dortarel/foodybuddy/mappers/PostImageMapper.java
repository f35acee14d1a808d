/*
 * Uploads an image file as a multipart request together with the user id, short name and, when a
 * cuisine is given, cuisine and hash tag. It returns the server's reply through a listener.
 * addImage stores the listener, shows a progress dialog and wraps each text value and the file as
 * form-data parts. It then picks one of two service overloads depending on whether cuisine is
 * null. The shared callback hides the dialog and passes the body on with empty extra strings.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.AddImageResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostImageMapper {
    public OnPostImageListener mOnPostImageListener;

    public interface OnPostImageListener {
        void onSuccess(AddImageResponse verificationResponse, String countryCode, String contact);
    }

    public void addImage(Context context, String userId, String filePath, String shortName,String cuisine, String hashTag,OnPostImageListener mOnPostImageListener) {


        this.mOnPostImageListener = mOnPostImageListener;

        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.adding_image_string));

        // Each text field becomes its own form-data body. okhttp's RequestBody.create throws on a
        // null string, so userId, shortName and hashTag must be non-null even when cuisine is
        // absent.
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody name_query = RequestBody.create(MediaType.parse("multipart/form-data"), shortName);
        RequestBody hashTag_query = RequestBody.create(MediaType.parse("multipart/form-data"), hashTag);



        File file = new File(filePath);

        // The file is read only when the request body is written, not here.
        RequestBody propertyImage = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Sent under the form field name "gallery", with the file's own name as the filename.
        MultipartBody.Part propertyImagePart =
                MultipartBody.Part.createFormData("gallery", file.getName(), propertyImage);

        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<AddImageResponse> call = null;
        // A null cuisine selects the three-part overload, which sends neither cuisine nor hash
        // tag. An empty cuisine string still takes the five-part branch.
        if(cuisine!=null)
        {
            RequestBody cuisine_query = RequestBody.create(MediaType.parse("multipart/form-data"), cuisine);
            call = userServices
                    .addImage(uid,name_query,cuisine_query,hashTag_query,propertyImagePart);

        }
        else{
            call = userServices
                    .addImage(uid,name_query,propertyImagePart);
        }
        call.enqueue(addImageResponseCallback);
    }


    public Callback<AddImageResponse> addImageResponseCallback = new Callback<AddImageResponse>() {
        @Override
        public void onResponse(Call<AddImageResponse> call,
                               Response<AddImageResponse> response) {

            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                mOnPostImageListener.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AddImageResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

}
