package com.dortarel.foodybuddy.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ChefGalleryRecyclerAdapter;
import com.dortarel.foodybuddy.adapters.ReviewsListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddImageResponse;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.gson.UserProfileData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.PostImageMapper;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.ui.EditProfileActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewImageTagActivity;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.ImageTagDialog;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current user's profile. A profile request from fragmentVisible or an activity result
 * fills the header views and a two-tab section: a gallery preview and a testimonials preview. It
 * also runs a pick-or-capture, crop and tag flow for uploading a new gallery image. The loaded
 * response is held in userProfileResponse and is read by the tab listener, the click handlers and
 * the activity results, so most actions depend on a successful load first.
 */
public class ProfileFragment extends BuddyLandingFragment implements View.OnClickListener {
    /**
     * Latest profile payload. It stays null until the first successful load, and the tab listener
     * keeps the content hidden while it is null.
     */
    public UserProfileResponse userProfileResponse;
    public Preferences preferences;
    public LinearLayout totalLayout;
    public ImageView bannerImageView, profilePicImageView, ratingImageView;
    public TextView basicInfoTextView, followStatusTextView, chefNameTextView, followersTextView, noImageReviewTextView,
            allPhotosReviewTextView, imageUploadTextView;
    public TabLayout galleryTabLayout;
    /**
     * Gallery entries to show in the preview, capped at four by parseGalleryData. When capped,
     * this is a subList view of the response's own list.
     */
    public List<ImageData> galleryList;
    /**
     * Reviews to show in the preview. parseReviewsData replaces this list on every load.
     */
    public List<ReviewsData> reviewsList;
    /**
     * Adapter currently attached to the shared recycler. It is either the gallery adapter or the
     * reviews adapter, depending on the tab last rendered.
     */
    public RecyclerArrayAdapter adapter;
    public RecyclerView galleryReviewsRecyclerView;
    public LinearLayout noImageReviewLayout;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_profile.jpg";
    /**
     * mFileTemp receives the raw picked or captured image. croppedFile receives the crop output
     * and is recreated on each crop.
     */
    public File mFileTemp,croppedFile;
    /**
     * These local request codes differ from the 1017 and 1046 codes used in onActivityResult, so
     * each result branch matches only one flow.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE     = 20;
    public static final int REQUEST_CODE_CROP_IMAGE       = 30;
    public static final int REQUEST_CODE_GALLERY = 40;
     /**
      * Position of the gallery item whose tag is being edited. The value -1 means no edit is
      * pending, and tagListener then sends nothing.
      */
     public int mPosition = -1;
    /**
     * File URI handed to the crop activity as its output. It is read back when the crop result
     * arrives.
     */
    public Uri mProfileCropImagedUri;
    public ImageData mImageData;
    /**
     * Set once a crop result with a path has been received.
     */
    public boolean isImageAdded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_fragment_buddy_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The temporary photo goes to external storage only when it is mounted, otherwise to
        // app-private files. takePicture makes the same mounted check to pick its output URI.
        preferences = new Preferences(mContext);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        }
        else {
            mFileTemp = new File(mContext.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // Views must be bound before the tabs and listeners are set up, because both dereference
        // these fields.
        findViews(view);
        setUpTabLayout();
        setClickListeners();
    }

    private void findViews(View view) {
        totalLayout = view.findViewById(R.id.buddy_profile_total_layout);
        bannerImageView = view.findViewById(R.id.profile_chef_banner_image_view);
        profilePicImageView = view.findViewById(R.id.profile_chef_profile_pic_image_view);
        basicInfoTextView = view.findViewById(R.id.profile_chef_basic_incfo_text_view);
        followStatusTextView = view.findViewById(R.id.profile_chef_follow_status);
        chefNameTextView = view.findViewById(R.id.profile_chef_name_text_view);
        ratingImageView = view.findViewById(R.id.profile_chef_star_rating_image_view);
        followersTextView = view.findViewById(R.id.profile_followers_count_text_view);
        galleryTabLayout = view.findViewById(R.id.profile_gallery_reviews_tab_layout);
        noImageReviewLayout = view.findViewById(R.id.chef_profile_no_image_review_layout);
        noImageReviewTextView = view.findViewById(R.id.chef_profile_no_gallery_review_text_view);
        imageUploadTextView = view.findViewById(R.id.chef_profile_upload_image_text_view);
        galleryReviewsRecyclerView = view.findViewById(R.id.chef_profile_gallery_reviews_recycler_view);
        allPhotosReviewTextView = view.findViewById(R.id.chef_profile_all_photos_and_reviews_text_view);

    }

    private void setClickListeners() {
        allPhotosReviewTextView.setOnClickListener(this);
        followStatusTextView.setOnClickListener(this);
        imageUploadTextView.setOnClickListener(this);
    }

    private void setUpTabLayout() {
        // Clearing first means a second call, for example after the view is recreated, does not
        // leave duplicate tabs. The listener is added before the tabs, so the first tab added may
        // already trigger onTabSelected, which then only hides content while no response is
        // loaded.
        galleryTabLayout.removeAllTabs();
        galleryTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tab index 0 is the gallery and index 1 is the testimonials. setGalleryAndReviews and
        // onClick rely on this order.
        int[] tabTitles = {R.string.gallery, R.string.testimonials};
        for (int i = 0; i < tabTitles.length; i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_chef_profile, null);
            ((TextView) tabView.findViewById(R.id.chef_profile_tab_text_view)).setText(tabTitles[i]);
            galleryTabLayout.addTab(galleryTabLayout.newTab().setCustomView(tabView));
        }
        galleryTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.text_color_accents));
    }

    /**
     * Colours the selected tab's custom text with the accent colour and the others black, and
     * rebuilds the list for the selected tab. Without a loaded response, the whole profile layout
     * stays hidden.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View color = tab.getCustomView();
            if (color != null) {
                ((TextView) color.findViewById(R.id.chef_profile_tab_text_view)).setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color_accents));
            }
            if (userProfileResponse != null) {
                setGalleryAndReviews(tab.getPosition());
                totalLayout.setVisibility(View.VISIBLE);
            } else {
                totalLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View color = tab.getCustomView();
            if (color != null) {
                ((TextView) color.findViewById(R.id.chef_profile_tab_text_view)).setTextColor(ContextCompat.getColor(mContext,
                        R.color.text_color_black));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void fragmentVisible(int flag, int buddySettings) {
        if (flag == 2) {
            totalLayout.setVisibility(View.GONE);
            callUserDataService(preferences.getUserID());
        }
    }

    /**
     * Positions other than 0 and 1 leave the views unchanged.
     */
    private void setGalleryAndReviews(int type) {
        if (type == 0) {
            setGalleryViews();
        } else if (type == 1) {
            setTestimonialViews();
        }
    }

    /**
     * An empty gallery shows the "no image" message together with the upload link. A non-empty
     * gallery shows a two-column grid plus an "all photos" link, and replaces the adapter with a
     * fresh one that receives the like callbacks.
     */
    private void setGalleryViews() {
        if (galleryList.size() == 0) {
            galleryReviewsRecyclerView.setVisibility(View.GONE);
            noImageReviewLayout.setVisibility(View.VISIBLE);
            noImageReviewTextView.setText(getString(R.string.no_uploaded_image));
            noImageReviewTextView.setVisibility(View.VISIBLE);
            imageUploadTextView.setVisibility(View.VISIBLE);
            allPhotosReviewTextView.setVisibility(View.GONE);
        }
        else {

            galleryReviewsRecyclerView.setVisibility(View.VISIBLE);
            noImageReviewLayout.setVisibility(View.GONE);
            allPhotosReviewTextView.setVisibility(View.VISIBLE);
            allPhotosReviewTextView.setText(getString(R.string.all_photos));
            setLayoutManager(true);
            adapter = new ChefGalleryRecyclerAdapter(mContext, dishNameListener, userProfileResponse.getUserProfileData().getId(), userProfileResponse);
            adapter.addAll(galleryList);
            ((ChefGalleryRecyclerAdapter) adapter).setLikeListener(likeListener);
            galleryReviewsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Mirrors setGalleryViews for reviews, except that the upload link is hidden when the list is
     * empty, because only gallery images can be uploaded here.
     */
    private void setTestimonialViews() {
        if (reviewsList.size() == 0) {
            galleryReviewsRecyclerView.setVisibility(View.GONE);
            noImageReviewLayout.setVisibility(View.VISIBLE);
            noImageReviewTextView.setText(getString(R.string.no_testimonials));
            noImageReviewTextView.setVisibility(View.VISIBLE);
            imageUploadTextView.setVisibility(View.GONE);
            allPhotosReviewTextView.setVisibility(View.GONE);
        }
        else {
            galleryReviewsRecyclerView.setVisibility(View.VISIBLE);
            noImageReviewLayout.setVisibility(View.GONE);
            allPhotosReviewTextView.setVisibility(View.VISIBLE);
            allPhotosReviewTextView.setText(getString(R.string.all_testimonials));
            setLayoutManager(false);
            adapter = new ReviewsListAdapter(userProfileResponse.getUserProfileData().getId());
            adapter.addAll(reviewsList);
            galleryReviewsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Both layout managers report that they cannot scroll vertically, so the recycler does not
     * scroll its own content. The gallery uses a two-column grid and reviews use a single column.
     */
    private void setLayoutManager(boolean isGallery) {
        if (!isGallery) {
            galleryReviewsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        else {
            galleryReviewsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
    }


    //setting data to the views
    private void setData(UserProfileResponse userProfileResponse) {
        // A response without profile data hides the whole layout and leaves the lists from any
        // earlier load untouched.
        UserProfileData data = userProfileResponse.getUserProfileData();
        if (data != null) {
            FoodyBuddyApplication.getInstance().loadImage(bannerImageView, data.getCover(),R.drawable.profile_banner);
            FoodyBuddyApplication.getInstance().loadImage(profilePicImageView, data.getProfile(),R.drawable.chef_profile_place_holder_lg);
            chefNameTextView.setText(data.getName());
            setFollowersText(data);
            setFollowStatusText(data);
            // The badge shows only for a rating strictly above 4. For example "4.5" shows it while
            // "4.0" hides it. A rating string that is not numeric makes parseFloat throw.
            if (userProfileResponse.getRating() != null && Float.parseFloat(userProfileResponse.getRating()) > 4.0f) {
                ratingImageView.setVisibility(View.VISIBLE);
            } else {
                ratingImageView.setVisibility(View.GONE);
            }

            // Null and empty basic info both fall back to the "--" placeholder.
            if (data.getBasicInfo() != null && !TextUtils.isEmpty(data.getBasicInfo())) {
                basicInfoTextView.setText(data.getBasicInfo());
            } else {
                basicInfoTextView.setText("--");
            }
            // Both lists must be parsed before the tab is selected, since selecting it builds the
            // adapter from them.
            parseGalleryData(data);
            parseReviewsData(userProfileResponse);
            // Selecting tab 0 when it is already selected fires onTabReselected, which does
            // nothing. The explicit onTabSelected call that follows makes sure the gallery is
            // rebuilt with the new data either way.
            galleryTabLayout.getTabAt(0).select();
            tabSelectedListener.onTabSelected(galleryTabLayout.getTabAt(0));
            totalLayout.setVisibility(View.VISIBLE);
        } else {
            totalLayout.setVisibility(View.GONE);
        }
    }

    private void parseGalleryData(UserProfileData data) {
        galleryList = new ArrayList<>();
        if (data.getGallery() != null) {
            // Keeps at most the first four images. For example, 7 images become indices 0 to 3,
            // while 3 images are kept as they are. A null gallery leaves an empty list.
            if (data.getGallery().size() > 4) {
                galleryList = data.getGallery().subList(0, 4);
            } else {
                galleryList = data.getGallery();
            }
        }
    }

    private void parseReviewsData(UserProfileResponse response) {
        reviewsList = new ArrayList<>();
        // With more than four reviews, the first three are kept. With four or fewer, all are kept.
        // For example, 6 reviews give 3 entries and 4 reviews give 4 entries. A null list leaves
        // an empty list.
        if (response.getReviews() != null && response.getReviews().size() > 4) {
            reviewsList = response.getReviews().subList(0, 3);
        } else if (response.getReviews() != null) {
            reviewsList = response.getReviews();
        }
    }

    private void setFollowersText(UserProfileData data) {
        // The count is a string. Exactly "1" selects the singular label and any other number the
        // plural, e.g. "1 follower" versus "12 followers". A non-numeric count makes parseInt
        // throw.
        if (data.getNumOfFollowers() != null) {
            if (Integer.parseInt(data.getNumOfFollowers()) == 1) {
                followersTextView.setText(data.getNumOfFollowers() + " " + getString(R.string.follower));
            } else {
                followersTextView.setText(data.getNumOfFollowers() + " " + getString(R.string.followers));
            }
            followersTextView.setVisibility(View.VISIBLE);
        } else {
            followersTextView.setVisibility(View.GONE);
        }
    }

    private void setFollowStatusText(UserProfileData data) {
        // The follow control is hidden when the profile belongs to the stored user ID. Otherwise a
        // following flag of "0" shows "follow me" with an outline heart, and any other value shows
        // "following" with a filled heart.
        if (data.getId().equals(preferences.getUserID())) {
            followStatusTextView.setVisibility(View.GONE);
        } else {
            if (data.getFollowing().equals("0")) {
                followStatusTextView.setText(getString(R.string.follow_me));
                followStatusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_33, 0);
            }
            else {
                followStatusTextView.setText(getString(R.string.following));
                followStatusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.heart_filled_33, 0);
            }
            followStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelectedFilters(SellerMenuFilters filters) {

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public void searchViewShown() {

    }

    @Override
    public void searchViewClosed() {

    }

    /**
     * Opened from a gallery item. It records which item is being tagged before showing the dialog,
     * so tagListener knows the target image when a name is entered.
     */
    public DishNameListener dishNameListener = new DishNameListener() {
        @Override
        public void onAddNameCLicked(int position, ImageData data) {
            Dialog dialog = new ImageTagDialog(mContext, tagListener);
            mPosition = position;
            mImageData=data;
            dialog.show();
        }
    };

    public ImageTagDialog.NameListener tagListener = new ImageTagDialog.NameListener() {
        @Override
        public void nameEntered(String value, String response) {
            // The tag request is sent only when a gallery item was recorded by dishNameListener.
            // It identifies the image by the stored ImageData's id.
            if (mPosition != -1 && mImageData != null) {

                new EditTagMapper(mContext).changeTag(mImageData.getId(), value, "", response, chnageTagListener);
            }
        }
    };
    public EditTagMapper.EditTagListener chnageTagListener = new EditTagMapper.EditTagListener() {
        @Override
        public void onSuccess(ImageData imageData) {
        }
    };

    private void callUserDataService(String userID) {
        // Without connectivity, only a toast is shown and the current view state is kept.
        // Otherwise the result arrives asynchronously in listener.
        if(FoodyBuddyApplication.isConnectedToInterNet()) {
            new UserProfileMapper().getUserProfile(mContext, true, userID, preferences.getHubID(), listener,
                    preferences.isBuddy());
        }else{
            FoodyBuddyApplication.showInternetConnectionFailedToast();  }

    }

    public UserProfileMapper.OnGetUserProfileListener listener = new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse userProfileResponse, String status, String errMsg) {
            // The response is stored and rendered only when it reports success. Otherwise its
            // message is toasted and the previous data stays.
            if (userProfileResponse.getSuccess()) {
                ProfileFragment.this.userProfileResponse = userProfileResponse;
                setData(userProfileResponse);
            } else {
                Toast.makeText(mContext, "" + userProfileResponse.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    };

    /**
     * Passes the current response to the edit screen under request code 1017. A RESULT_OK from
     * that screen triggers a profile reload in onActivityResult.
     */
    public void editCLicked() {
        Intent intent = new Intent();
        intent.setClass(mContext,EditProfileActivity.class);
        intent.putExtra("userProfileResponse",userProfileResponse);
        startActivityForResult(intent, 1017);
        ((AppCompatActivity)mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch below checks its own request code. Every branch except the gallery-copy
        // branch also requires RESULT_OK.
        if(requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            callUserDataService(preferences.getUserID());
        }

        // The gallery screen returns an updated response. After rendering it, the list for the
        // currently selected tab is rebuilt, so a user on the testimonials tab stays on that
        // content.
        if(requestCode == Constants.REQUEST_CODE_GALLERY_VIEW && resultCode == Activity.RESULT_OK) {
            userProfileResponse = data.getExtras().getParcelable("userProfileResponse");
            setData(userProfileResponse);
            setGalleryAndReviews(galleryTabLayout.getSelectedTabPosition());
        }
        // The camera writes to the output URI given in takePicture, so the crop reads mFileTemp
        // directly.
        if (requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            startCroppingTheImage();
        }
        // Copies the picked image into mFileTemp so the crop step always works from the same local
        // file. Any failure is only printed, and cropping is then not started.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            try {
                InputStream inputStream = mContext.getContentResolver().openInputStream(data.getData());
                FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                startCroppingTheImage();
            } catch (Exception e) {
                System.out.println("" + e);
            }
        }
        if(requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK){
            // The path comes from the URI built in startCroppingTheImage. The tag screen is opened
            // only when a crop file was prepared, and it receives the path and current response
            // under code 1046.
            final String filePath = mProfileCropImagedUri.getPath();
            if(filePath == null)
                return;
            isImageAdded = true;
            if(croppedFile!=null) {
                Intent intent = new Intent();
                intent.setClass(mContext, AddNewImageTagActivity.class);
                intent.putExtra("ImageURI", filePath);
                intent.putExtra("userProfileResponse", userProfileResponse);
                startActivityForResult(intent, 1046);
                ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
        if(requestCode == Constants.REQUEST_CODE_FULL_SCREEN_IMAGE && resultCode == Activity.RESULT_OK) {

            // On KitKat and later, the response returned from the full-screen image view replaces
            // the held one. A fresh profile request follows in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                userProfileResponse = data.getExtras().getParcelable("userProfileResponse");
            }
            callUserDataService(preferences.getUserID());
        }
        if(requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                userProfileResponse = data.getExtras().getParcelable("userProfileResponse");
            }
            callUserDataService(preferences.getUserID());
        }
        // After tagging a new image, the returned response is stored and the profile is requested
        // again. Both steps run only on KitKat and later.
        if(requestCode == 1046 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                userProfileResponse = data.getExtras().getParcelable("userProfileResponse");
                new UserProfileMapper().getUserProfile(mContext,true,preferences.getUserID(),preferences.getHubID(),listener,
                        preferences.isBuddy());
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chef_profile_all_photos_and_reviews_text_view:
                // Tab 1 opens the full reviews list and any other tab opens the full gallery, both
                // for the loaded profile's id.
                if (galleryTabLayout.getSelectedTabPosition() == 1) {
                    new Navigator(mContext).gotoReviewsListActivity(userProfileResponse.getUserProfileData().getId());
                } else {
                    new Navigator(mContext).gotoChefGalleryActivity(userProfileResponse.getUserProfileData().getId(), this , false, null);
                }
                break;
            case R.id.chef_profile_upload_image_text_view:
                showPickaPhotoAlert();
                break;
        }
    }
    /**
     * Builds a title-less chooser with gallery and camera options, with the remove option hidden.
     * Each option dismisses the dialog first and proceeds only when checkPermission returns true
     * for its permissions: read storage for the gallery (code 12), camera plus write storage for
     * the camera (code 14).
     */
    public void showPickaPhotoAlert() {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pickphoto);

        TextView galleryTextView = (TextView) dialog.findViewById(R.id.pick_from_gallery);
        TextView cameraTextView = (TextView) dialog.findViewById(R.id.pick_from_camera);
        TextView removeTextView = (TextView) dialog.findViewById(R.id.pick_remove_photo);
        removeTextView.setVisibility(View.GONE);

        galleryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12)) {
                    openGallery();
                }

            }
        });

        cameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                    takePicture();
                }

            }
        });

        dialog.show();

    }

    private void openGallery() {
        // Any image MIME type may be picked. The chosen URI comes back in onActivityResult under
        // REQUEST_CODE_GALLERY.
        Intent pickAddressIntent = new Intent(Intent.ACTION_PICK);
        pickAddressIntent.setType("image/*");
        startActivityForResult(pickAddressIntent, REQUEST_CODE_GALLERY);
    }

    private void takePicture() {

        Intent intentTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri;
                // Uses a file URI to mFileTemp when external storage is mounted, otherwise the
                // internal content provider's URI. This matches where onViewCreated placed
                // mFileTemp.
                uri=  Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())?Uri.fromFile(mFileTemp):InternalStorageContentProvider.CONTENT_URI;
            intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            intentTakePicture.putExtra("return-data", true);

            startActivityForResult(intentTakePicture, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            System.out.println(""+e);
        }
    }

    private void startCroppingTheImage() {
        // Sends mFileTemp to an activity handling the crop action and directs its output to a
        // newly created crop file. The result returns under REQUEST_CODE_CROP_IMAGE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(mFileTemp), "image/*");
        intent.putExtra("scale", true);
        croppedFile = createNewProfilePicture("PROFILE_");

        try {
            // An IOException here is only printed, and the crop is still started with the same
            // output URI.
            croppedFile.createNewFile();
        } catch (IOException e) {
            System.out.println(""+e);
        }
        mProfileCropImagedUri = Uri.fromFile(croppedFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mProfileCropImagedUri);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    private File createNewProfilePicture(String prefix) {

        // A null or empty prefix falls back to "IMG_".
        if (prefix == null || "".equalsIgnoreCase(prefix)) {
            prefix = "IMG_";
        }
        // Uses the mypics folder under external storage and creates it when absent. mkdir creates
        // only the last level, and its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory()+ "/mypics/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The name depends only on the prefix, so every crop with "PROFILE_" reuses
        // "PROFILE_temp_crop.jpg".
        File file = new File(dir, prefix + "temp_crop.jpg");
            if (file.exists()) {
                // Do nothing
            }
            return file;
    }
  /**
   * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read.
   * Neither stream is closed here, so the caller must close both.
   */
  public  void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    public PostImageMapper.OnPostImageListener imageListener = new PostImageMapper.OnPostImageListener() {
        @Override
        public void onSuccess(AddImageResponse response, String password, String fLocationName) {
            if (response.getSuccess()) {
                // On success, replaces the profile's gallery with the returned one and re-renders
                // the whole profile. This requires userProfileResponse to be loaded already.
                userProfileResponse.getUserProfileData().setGallery(response.getGallery().getGallery());
                setData(userProfileResponse);
            } else {
                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    public ChefGalleryRecyclerAdapter.LikeListener likeListener = new ChefGalleryRecyclerAdapter.LikeListener() {
        @Override
        public void onLikeClicked(String photoId, String id, int position) {
            new LikePhotoMapper(mContext).likePhoto(photoId, id, position, likePhotoListener);
        }
    };

    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String photoId, String likeStatus, int position) {
            // The like result is applied only if the gallery adapter is still attached. After a
            // switch to testimonials, the update is dropped.
            if (adapter instanceof ChefGalleryRecyclerAdapter) {
                ((ChefGalleryRecyclerAdapter) adapter).updateLikeStatus(photoId, likeStatus, position);
            }
        }
    };

}
