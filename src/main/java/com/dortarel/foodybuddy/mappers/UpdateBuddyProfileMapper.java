/*
 * Updates a user profile in one multipart request built from a UserProfile, with optional hub id,
 * change reason, profile picture and cover picture. When the device is offline, updateOrder sends
 * nothing. Otherwise it turns each field into a form-data part, leaving the optional parts null
 * when their values are missing, shows a progress dialog and enqueues the call. The shared
 * callback hides the dialog and passes a successful body to the last stored listener with empty
 * extra strings.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;
import android.text.TextUtils;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;
import com.dortarel.foodybuddy.utils.UserProfile;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateBuddyProfileMapper {

    public OnUpdateProfileListener mOnUpdateProfileListener;

    public interface OnUpdateProfileListener {
        void onSuccess(UserProfileResponse userProfileResponse, String countryCode, String contact);
    }

    public void updateOrder(Context context, UserProfile userProfile,
                            OnUpdateProfileListener mOnUpdateProfileListener) {

        this.mOnUpdateProfileListener = mOnUpdateProfileListener;
        // Offline calls return silently with no dialog, no toast and no listener call, though the
        // listener field has already been replaced.
        if (FoodyBuddyApplication.isConnectedToInterNet()) {


            // The token, name, info, email and both delete flags are wrapped unconditionally, so
            // okhttp throws if any of them is null. Only hub id, change reason and the two image
            // paths are optional.
            RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getToken());
            RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getName());
            RequestBody info = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getInfo());
            RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getEmail());

            RequestBody hubId = null;
            RequestBody ChangeReason = null;
            // Only a null hub id is skipped; an empty string is still sent.
            if (userProfile.getHubId() != null) {

                hubId = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getHubId());

            }
            // A null or empty change reason leaves this part null.
            if (userProfile.getChangeReason() != null && !TextUtils.isEmpty(userProfile.getChangeReason())) {

                ChangeReason = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getChangeReason());

            }
            RequestBody uDeleteProfile = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getDeleteProfile());
            RequestBody uDeleteCover = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.getDeleteCover());


            // Stays null unless the profile path is non-null and non-empty.
            MultipartBody.Part userProfilePathPart = null;

            if (userProfile.getProfilePath() != null && !TextUtils.isEmpty(userProfile.getProfilePath())) {
                File userProfileFile = new File(userProfile.getProfilePath());
                RequestBody userProfilePath = RequestBody.create(MediaType.parse("multipart/form-data"), userProfileFile);

                // Sent under the field name "profile"; the file is read only when the request body
                // is written.
                userProfilePathPart =
                        MultipartBody.Part.createFormData("profile", userProfileFile.getName(), userProfilePath);
            }

            MultipartBody.Part bannerPathPart = null;

            if (userProfile.getCoverPath() != null && !TextUtils.isEmpty(userProfile.getCoverPath())) {
                File bannerFile = new File(userProfile.getCoverPath());
                RequestBody bannerPath = RequestBody.create(MediaType.parse("multipart/form-data"), bannerFile);

                // The cover image goes under "cover" and follows the same null-or-empty path rule
                // as the profile image.
                bannerPathPart =
                        MultipartBody.Part.createFormData("cover", bannerFile.getName(), bannerPath);
            }



            // The dialog appears only after every part is built, so an exception thrown while
            // building leaves no dialog open.
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                    .getString(R.string.updating_profile_string));

            UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
            Call<UserProfileResponse> call = userServices
                    .updateProfile(uid, name, info, email,
                            hubId, ChangeReason, uDeleteProfile, uDeleteCover, userProfilePathPart, bannerPathPart);

            call.enqueue(callBack);
        }
    }

    public Callback<UserProfileResponse> callBack = new Callback<UserProfileResponse>() {
        @Override
        public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                mOnUpdateProfileListener.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<UserProfileResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
