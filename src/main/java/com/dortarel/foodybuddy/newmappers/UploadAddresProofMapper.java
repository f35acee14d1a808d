/*
 * Uploads one image file as either an address proof or an ID proof in a multipart request, then
 * reports the outcome to a listener. This class keeps no context or Preferences, so the caller
 * passes both to uploadImage on every call. uploadImage wraps the token as a text part, builds two
 * named file parts from the same body and sends only the one chosen by isAddres. It uses the
 * longer-timeout service. The callback hides the progress dialog, then calls onSuccess for a 2xx
 * reply or onFailure with the stored flag on transport failure.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.UploadAddressProofResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadAddresProofMapper {
    public OnPostImageListener mOnPostImageListener;
    /**
     * Kept so that onFailure can tell the listener which kind of proof failed. A later upload on
     * the same instance overwrites it, even if an earlier reply is still pending.
     */
    public boolean isAddres;

    public void uploadImage(Context mContext, String accessToken, String filePath,boolean isAddres, OnPostImageListener mOnPostImageListener) {
        this.mOnPostImageListener = mOnPostImageListener;
        this.isAddres = isAddres;
        CustomLog.e("Alex >>>", "Image :  " + filePath);
        RequestBody accessToken_ = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The two parts share requestBody and the file name and differ only in field name,
        // address_proof or id_proof. Only one of them is sent per call.
        MultipartBody.Part fileAddresProof= MultipartBody.Part.createFormData("address_proof", file.getName(), requestBody);
        MultipartBody.Part fileIdProof = MultipartBody.Part.createFormData("id_proof", file.getName(), requestBody);

        UserServices userServices = SetUpRetrofit.createServiceLongerTimeout(mContext, UserServices.class);
        if(isAddres) {
            Call<UploadAddressProofResponse> call = userServices.uploadProof(accessToken_,fileAddresProof);
            call.enqueue(addImageResponseCallback);
        }
        else {
            Call<UploadAddressProofResponse> call = userServices.uploadProof(accessToken_,fileIdProof);
            call.enqueue(addImageResponseCallback);
        }

    }

    public Callback<UploadAddressProofResponse> addImageResponseCallback = new Callback<UploadAddressProofResponse>() {
        @Override
        public void onResponse(Call<UploadAddressProofResponse> call, Response<UploadAddressProofResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                mOnPostImageListener.onSuccess(response.body(),"","");
            } else {
                // A non-2xx status calls neither listener method; it only shows a toast.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<UploadAddressProofResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            mOnPostImageListener.onFailure(isAddres);
        }
    };

    public interface OnPostImageListener {
        void onSuccess(UploadAddressProofResponse uploadProofResponseData, String message, String error);
        void onFailure(boolean isAddres);
    }
}
