/*
 * Shows one buddy's photos in a three-column grid, loaded from the server one page at a time, and
 * on the signed-in user's own gallery lets them add a photo. onCreate reads the intent, builds the
 * views and the bottom sheet in initializeViews, then calls getAllImages; the scroll listener
 * calls getAllImages again near the end of the grid. Adding a photo runs from the add button
 * through permission checks and a bottom sheet, which may first step through guideline pages. It
 * then goes to the camera or the picker, into onActivityResult, to a square UCrop crop and on to
 * AddNewImageTagActivity, whose result reloads the grid from the first page. The paging fields
 * offset and isLoadingImages, the list trendingImagesList and the temp file mFileTemp are shared
 * across these steps.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyGalleryAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.mappers.DeletePhotoMapper;
import com.dortarel.foodybuddy.newmappers.BuddyGalleryMapper;
import com.dortarel.foodybuddy.newmappers.GetGalleryMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyImagesDatum;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.responses.GalleryResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves both the back arrow and the add-image button by comparing the clicked view
 * with the stored field references.
 */
public class ChefGalleryImagesActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView galleryImagesRecyclerView;
    public BuddyGalleryAdapter adapter;
    public GalleryResponse galleryResponse;
    public GridLayoutManager gridLayoutManager;
    public ImageData mImageData;
    public ImageView backImageView;
    public TextView addNewImageButton;

    public boolean mStopLoading;
    public int mPosition;
    /**
     * Prefix for temporary photo files; takePicture adds Date.toString() and onActivityResult adds
     * the time in milliseconds, so each capture or pick gets a new file name.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_gallery";

    /*-- Image Cropping Variables--*/

    public File mFileTemp;
    /**
     * Crop destination built by createNewProfilePicture; each call replaces the reference with the
     * file for the new prefix.
     */
    public File croppedFile;
    /**
     * File URI of the crop target, set in startCroppingTheImage just before UCrop starts.
     */
    public Uri mProfileCropImagedUri;
    /**
     * Request code for the image picker started in openGallery, matched in onActivityResult.
     */
    public final int REQUEST_CODE_GALLERY = 1;
    /**
     * Request code for the camera intent started in takePicture; its result goes straight to
     * cropping because the photo is already written to mFileTemp.
     */
    public final int REQUEST_CODE_TAKE_PICTURE = 2;
    public final int REQUEST_CODE_CROP_IMAGE = 3;

    public GetGalleryMapper getGalleryMapper;
    public BuddyGalleryMapper buddyGalleryMapper;
    public BuddyGalleryAdapter buddyGalleryAdapter;
    /**
     * Set from the "NoImageAddNewImage" extra; when true, onCreate clicks the add button from code
     * so the add flow opens at once.
     */
    public boolean noImageAddNewImage;
    /**
     * True only when buddyId equals the stored user ID; it decides whether the add button is shown
     * and is handed to each new adapter.
     */
    public boolean isFromOwnGallery;
    /*-- Image pick alert --*/

    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public TextView addnewimg_camera, addnewimg_gallery, nextGuidelines, backGuidelines;
    public LinearLayout guideLines_1, guideLines_2, guideLines_3, guideLines_4;
    public RelativeLayout guidelines_ctrl_RL;
    public LinearLayout addNewImageLL;
    public TextView show_guidelines;
    /**
     * Static, so all instances of this activity share one value; every opening of the sheet sets
     * it back to 1 before the first guideline page is drawn.
     */
    public static int guidelinesIndex = 1;
    public String buddyId = "";
    public boolean isAllImagesFetched = false;
    /**
     * page is set back to 1 after a delete; the value sent to the server is offset, not page.
     */
    public int page = 1, buddyGalleryPage = 1;
    public BuddyLikedImagesData imagesData;
    public DeletePhotoMapper mDeletePhototMapper;
    public String dishId = "";
    /**
     * Page number sent with each gallery request. It starts at 1, goes up by one after each
     * successful HTTP response and is reset to 1 before any full reload.
     */
    public int offset = 1;
    public CheckBox checkBox;
    public boolean isFirstLoad = true;
    /**
     * True while a gallery request is in flight, so the scroll listener does not start a second
     * request for the same page.
     */
    private boolean isLoadingImages = false;
    /**
     * Holds every image fetched so far, in arrival order; each page is appended, and the list is
     * what the adapter is built from.
     */
    public List<TrendingImagesCombinedData> trendingImagesList = new ArrayList<>();

    static {
        // Enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Order matters: initializeViews must run first because it creates the adapter target, the add
     * button and the bottom sheet that the rest of onCreate uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        FoodyBuddyApplication.setCurrentActvityContext(this);
        initializeViews();

        // hasExtra is checked first so a missing extra keeps the field's default of false.
        if (getIntent().hasExtra("NoImageAddNewImage")) {
            noImageAddNewImage = getIntent().getBooleanExtra("NoImageAddNewImage", false);
        }
        // With no "buddyId" extra the activity finishes, but the rest of onCreate still runs;
        // buddyId stays "" and the check below then skips the fetch.
        if (getIntent().hasExtra("buddyId")) {
            buddyId = getIntent().getExtras().getString("buddyId");
        } else {
            finish();
        }
        if (getIntent().hasExtra("dish_id")) {
            dishId = getIntent().getExtras().getString("dish_id");
        }
        // Only the first page is requested here; later pages come from the scroll listener.
        if (buddyId != null && !buddyId.equals("")) {

            getAllImages(true, false);

        }
        // callOnClick goes through onClick, so the same permission check and sheet setup apply as
        // for a real tap.
        if (noImageAddNewImage) {
            addNewImageButton.callOnClick();
        }
    }

    /**
     * Returns the crop destination under the "mypics" folder of external storage, named prefix +
     * "temp_crop.jpg"; for example "PROFILE_42" gives "PROFILE_42temp_crop.jpg", and a null or
     * empty prefix gives "IMG_temp_crop.jpg". The file is not created here; startCroppingTheImage
     * calls createNewFile on it.
     */
    private File createNewProfilePicture(String photoPrefix) {
        String profilePictureName;
        if (photoPrefix != null && !"".equalsIgnoreCase(photoPrefix)) {
            profilePictureName = photoPrefix;
        } else {
            profilePictureName = "IMG_";
        }
        // mkdir makes only this one folder, so the external storage root must already exist.
        File PHOTO_DIRECTORY = new File(Environment.getExternalStorageDirectory() + "/mypics/");
        if (!PHOTO_DIRECTORY.exists())
            PHOTO_DIRECTORY.mkdir();
        croppedFile = new File(PHOTO_DIRECTORY, profilePictureName + "temp_crop.jpg");
        if (!croppedFile.exists()) {
        }
        return croppedFile;
    }

    /**
     * Stops with a toast when there is no connection; otherwise it passes the image ID to the
     * mapper, whose answer arrives in mOnGetDeletePhotoListener.
     */
    private void deletePhoto(String imageId) {
        if (!FoodyBuddyApplication.isConnectedToInterNet()) {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
            return;
        }
        mDeletePhototMapper.getDeletePhotoDetails(mContext, imageId, mOnGetDeletePhotoListener);

    }

    /**
     * Only a failed delete is reported, as the server message plus a retry hint; a successful
     * delete leaves the grid as it is.
     */
    public DeletePhotoMapper.OnGetDeletePhotoListener mOnGetDeletePhotoListener = new DeletePhotoMapper.OnGetDeletePhotoListener() {
        @Override
        public void onSuccess(DeletePhotoResponse response) {

            if (!response.getSuccess()) {
                Toast.makeText(mContext, response.getMessage() + " Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Requests one page of the buddy's images at the current offset and appends the result to
     * trendingImagesList. isFirstLoad, the parameter, which hides the field of the same name,
     * decides whether a new adapter is built or the existing one is refreshed. The progress dialog
     * and isLoadingImages cover the time the request is in flight, and both callbacks clear them.
     */
    private void getAllImages(final boolean isFirstLoad, boolean isFromFollowing) {

        TrendingImageService apiService =
                TrendingImageApiClient.getClient(this).create(TrendingImageService.class);

        Call<BuddyLikedImagesData> call = null;

        if (isFromFollowing) {
            // Integer.parseInt throws NumberFormatException unless buddyId is a decimal integer,
            // so callers check that it is non-empty first.
            call = apiService.getSellerProfileLikedImages(preferences.getAccessToken(), Integer.parseInt(buddyId), offset);
        } else {
            call = apiService.getSellerProfileLikedImages(preferences.getAccessToken(), Integer.parseInt(buddyId), offset);
        }

        System.out.println(call.request().url().toString());

        // A new spinner dialog is made for each request and hidden in whichever callback runs.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        isLoadingImages = true;

        call.enqueue(new Callback<BuddyLikedImagesData>() {
            @Override
            public void onResponse(Call<BuddyLikedImagesData> call, Response<BuddyLikedImagesData> response) {

                // Cleared before the body is checked, so a failed or empty page still lets the
                // scroll listener try again.
                progressDialog.hide();
                isLoadingImages = false;
                if (response.isSuccessful()) {

                    // The offset moves on for any successful HTTP response, even if the body's
                    // success flag is false or the page is empty; for example a first load with
                    // offset 1 leaves offset 2 for the next scroll.
                    offset++;
                    if (response.body().getSuccess()) {
                        if (response.body().getBuddyImagesData() != null && response.body().getBuddyImagesData().size() > 0) {
                            // Copies each server item into the combined type the adapter shows;
                            // the dish name becomes the tag name and the like count is turned into
                            // a String.
                            for (BuddyImagesDatum image : response.body().getBuddyImagesData()) {
                                TrendingImagesCombinedData data = new TrendingImagesCombinedData();

                                data.setDescription(image.getDescription());
                                data.setImage(image.getImage());
                                data.setImageId(image.getId());
                                data.setImageThumb(image.getImageThumb());
                                data.setIsLiked(image.getIsLiked());
                                data.setTagId(image.getTagId());
                                data.setTagName(image.getDishName());
                                data.setTotalComments(image.getTotalComments());
                                data.setTotalLikes(String.valueOf(image.getTotalLikes()));
                                data.setTotalShares(image.getTotalShares());
                                data.setTotalViews(image.getTotalViews());
                                data.setUserName(image.getUserName());
                                data.setUserProfile(image.getUserProfile());
                                data.setUserProfileThumb(image.getUserProfileThumb());
                                data.setIsSelected(image.getIsSelected());
                                data.setLove(image.getLove());
                                data.setPass(image.getPass());
                                trendingImagesList.add(data);

                            }
                            // On the first load the adapter is built once with the full list and
                            // the offset after the increment.
                            if (isFirstLoad) {
                                adapter = new BuddyGalleryAdapter(trendingImagesList, ChefGalleryImagesActivity.this, buddyId, isFromOwnGallery, offset);
                                galleryImagesRecyclerView.setAdapter(adapter);
                            } else {
                                // Later pages refresh the existing adapter and pass on the new
                                // offset; the adapter is only built here when none exists yet.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    adapter.offset = offset;
                                } else {
                                    adapter = new BuddyGalleryAdapter(trendingImagesList, ChefGalleryImagesActivity.this, buddyId, isFromOwnGallery, offset);
                                    galleryImagesRecyclerView.setAdapter(adapter);
                                }
                            }
                        }
                    }


                }

            }

            @Override
            public void onFailure(Call<BuddyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                isLoadingImages = false;
                Toast.makeText(mContext, "Couldn't get images", Toast.LENGTH_SHORT).show();
                Log.e("Error seller images", t.toString());

            }
        });

    }

    /**
     * Sets up a fixed-size three-column grid with small item spacing and attaches the listener
     * that loads more pages.
     */
    private void initRecyclerView() {
        galleryImagesRecyclerView = findViewById(R.id.gallery_recycler_view);
        galleryImagesRecyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(this, R.dimen.ef_padding_small);
        galleryImagesRecyclerView.addItemDecoration(itemDecoration);
        galleryImagesRecyclerView.setLayoutManager(gridLayoutManager);

        galleryImagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can trigger a load; upward scrolls and layout
                // passes with dy == 0 are ignored.
                if (dy > 0) {
                    GridLayoutManager manager = (GridLayoutManager) galleryImagesRecyclerView.getLayoutManager();
                    int itemCount = manager.getItemCount();
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

                    // Load the next page when the end of the list is close
                    if (itemCount <= (lastVisibleItem + 2) && !isLoadingImages) {

                        // Loads more when the last fully visible position is within two of the
                        // item count; with 30 items and position 28 visible, 30 <= 30 so the next
                        // page is requested, unless isLoadingImages shows one is already in
                        // flight.
                        if (buddyId != null && !buddyId.equals("")) {
                            getAllImages(false, false);
                        }

                    }
                }
            }
        });
    }

    /**
     * Builds the grid, the add button, the mappers and the bottom sheet with its guideline pages,
     * and works out whether this is the user's own gallery.
     */
    private void initializeViews() {
        mDeletePhototMapper = new DeletePhotoMapper();
        initRecyclerView();
        addNewImageButton = findViewById(R.id.addNewImageButton);
        addNewImageButton.setOnClickListener(this);

        // buddyId is read here as well because onCreate calls this method before reading it, and
        // the own-gallery check below needs it.
        if (getIntent().hasExtra("buddyId")) {
            buddyId = getIntent().getExtras().getString("buddyId");
        }

        // The add button appears only when the gallery belongs to the signed-in user.
        if (buddyId.equals(preferences.getUserID())) {
            addNewImageButton.setVisibility(View.VISIBLE);
            isFromOwnGallery = true;

        } else {
            addNewImageButton.setVisibility(View.GONE);
            isFromOwnGallery = false;
        }

        backImageView = findViewById(R.id.back_arrow);
        getGalleryMapper = new GetGalleryMapper(this);
        buddyGalleryMapper = new BuddyGalleryMapper(this);
        backImageView.setOnClickListener(this);


        mBottomSheetDialog = new BottomSheetDialog(this);
        // Bind the bottom sheet view
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_gallery_view, null);

        addnewimg_camera = sheetView.findViewById(R.id.addnewimg_camera);
        addnewimg_gallery = sheetView.findViewById(R.id.addnewimg_gallery);
        backGuidelines = sheetView.findViewById(R.id.back_guidlines);
        nextGuidelines = sheetView.findViewById(R.id.next_guidlines);
        guideLines_1 = sheetView.findViewById(R.id.guideLinesLL_1);
        addNewImageLL = sheetView.findViewById(R.id.addNewImageLL);
        guideLines_2 = sheetView.findViewById(R.id.guideLinesLL_2);
        guideLines_3 = sheetView.findViewById(R.id.guideLinesLL_3);
        guideLines_4 = sheetView.findViewById(R.id.guideLinesLL_4);
        show_guidelines = sheetView.findViewById(R.id.show_guidelines);
        guidelines_ctrl_RL = sheetView.findViewById(R.id.guidelines_ctrl);
        checkBox = sheetView.findViewById(R.id.item_check);
        checkBox.setText(R.string.don_t_show_these_guidelines_again);
        // Writes false to the guidelines preference each time the activity is created, so the
        // sheet opens without guidelines until itemClicked or onAcceptClicked stores true.
        preferences.setShowGuidelines(false);
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
        checkBox.setTypeface(myFont);
        // Set the bottom sheet view as the dialog content

        mBottomSheetDialog.setContentView(sheetView);
        // The sheet is given its content once here and then only shown or hidden, so the same
        // views and listeners are reused on every opening.
        mBottomSheetDialog.hide();

        // The "StartImageCapture" extra opens the sheet at once, without the permission check that
        // the add button does.
        if (getIntent().hasExtra("StartImageCapture")
                && getIntent().getBooleanExtra("StartImageCapture", false)) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * The back arrow sends the result and closes; the add button first needs the camera and
     * storage permissions.
     */
    @Override
    public void onClick(View v) {
        if (v == backImageView) {
            sendResult();
        } else if (v == addNewImageButton) {

            // If checkPermission returns false the click stops here; a result for code 17 is then
            // handled in onRequestPermissionsResult, which repeats the sheet setup below.
            if (!checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    17))
                return;

            mBottomSheetDialog.show();

            // With guidelines on, the sheet cannot be dismissed and starts at page 1 with no back
            // button; with them off it is dismissible and shows the camera and gallery choices
            // directly.
            if (preferences.getShowGuidelines()) {
                // show but not cancelable
                mBottomSheetDialog.setCancelable(false);
                backGuidelines.setVisibility(View.GONE);
                guidelinesIndex = 1;
                setGuidelinesUI(true, guidelinesIndex);
            } else {
                // hide, and dialog cancelable
                mBottomSheetDialog.setCancelable(true);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guidelinesIndex = 1;
                setGuidelinesUI(false, guidelinesIndex);
            }

            // These listeners are set again on every click, each time replacing the ones before,
            // so they always refer to the current sheet views.
            show_guidelines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // show but not cancelable
                    mBottomSheetDialog.setCancelable(false);
                    backGuidelines.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(true, guidelinesIndex);
                }
            });
            addnewimg_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.hide();
                    if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12))
                        openGallery();
                }
            });

            addnewimg_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.hide();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                14))
                            return;
                        takePicture();
                    } else {
                        takePicture();
                    }

                }
            });

            // Moves forward through the four guideline pages: from index 1, 2 or 3 it shows the
            // next page and adds one, so index 1 shows page 2 and becomes 2. The first step also
            // reveals the back button. From index 4 it closes the guidelines, makes the sheet
            // dismissible and sets the index back to 1.
            nextGuidelines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (guidelinesIndex) {
                        case 1:
                            // show back button
                            backGuidelines.setVisibility(View.VISIBLE);
                            setGuidelinesUI(true, 2);
                            guidelinesIndex++;
                            break;
                        case 2:
                            setGuidelinesUI(true, 3);
                            guidelinesIndex++;
                            break;
                        case 3:
                            setGuidelinesUI(true, 4);
                            guidelinesIndex++;
                            break;
                        default:
                            // hide backbutton and guidelines,
                            // dialog cancelable
                            mBottomSheetDialog.setCancelable(true);
                            guidelinesIndex = 1;
                            setGuidelinesUI(false, guidelinesIndex);
                            break;
                    }
                }
            });

            // Moves back one guideline page: index 4 shows page 3 and becomes 3; at index 2 it
            // shows page 1, hides the back button and becomes 1. Any other index, including 1,
            // closes the guidelines and sets the index to 1.
            backGuidelines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (guidelinesIndex) {
                        case 2:
                            setGuidelinesUI(true, 1);
                            backGuidelines.setVisibility(View.GONE);
                            guidelinesIndex--;
                            break;
                        case 3:
                            setGuidelinesUI(true, 2);
                            guidelinesIndex--;
                            break;
                        case 4:
                            setGuidelinesUI(true, 3);
                            guidelinesIndex--;
                            break;
                        default:
                            setGuidelinesUI(false, guidelinesIndex);
                            guidelinesIndex = 1;
                            break;
                    }
                }
            });
        }

    }

    /**
     * Shows exactly one guideline page and hides the camera and gallery choices when show is true,
     * or hides every guideline page and shows the choices when show is false. index only matters
     * when show is true; values outside 1 to 4 change only the control row and the choices.
     */
    private void setGuidelinesUI(Boolean show, int index) {
        if (show) {
            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
            addNewImageLL.setVisibility(View.GONE);
            if (index == 1) {
                guideLines_1.setVisibility(View.VISIBLE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);

            } else if (index == 2) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.VISIBLE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (index == 3) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.VISIBLE);
                guideLines_4.setVisibility(View.GONE);
            } else if (index == 4) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                // Page 4 also hides the control row, unlike pages 1 to 3, which keep it visible.
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.VISIBLE);
            }
        } else {
            // Closing the guidelines always makes the sheet dismissible again, whatever the caller
            // set before.
            mBottomSheetDialog.setCancelable(true);
            guidelines_ctrl_RL.setVisibility(View.GONE);
            addNewImageLL.setVisibility(View.VISIBLE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
        }
    }

    /**
     * Asks any app that handles ACTION_PICK for an image; the chosen content URI returns in
     * onActivityResult under REQUEST_CODE_GALLERY.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Starts the camera and names the file it should write to; the same file, mFileTemp, is later
     * the input for cropping. ActivityNotFoundException, thrown when no camera app exists, is
     * caught and printed.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {

                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // The file name contains Date.toString(), so it changes with every capture.
                    mFileTemp = new File(Environment.getExternalStorageDirectory(),
                            TEMP_PHOTO_FILE_NAME + new Date().toString() + ".jpg");
                } else {
                    /* The external storage is not mounted, create a file on the internal storage */
                    mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME + new Date().toString() + ".jpg");
                }
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            } else {
                /* The external storage is not mounted, store the image in the internal storage */
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            // EXTRA_OUTPUT tells the camera app where to save the full-size photo; when storage is
            // not mounted, the content URI above is used and mFileTemp is left as it was.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);

        } catch (ActivityNotFoundException e) {
            System.out.println("" + e);
        }
    }

    /**
     * Sends each returned result to its step in the add flow: picker result to copy and crop,
     * camera result to crop, crop result to tagging, and tagging or delete results to a reload
     * from the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        // Cancelled or failed results are dropped here, so none of the cases below run unless the
        // result is RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // The picked content is copied into a local temp file because UCrop is given a
                    // file URI built from mFileTemp, not the picker's URI.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());

                    // Falls back to app-private storage when external storage is not mounted; the
                    // name ends with the time in milliseconds.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                        mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME + new Date().getTime() + ".jpg");
                    else
                        mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME + new Date().getTime() + ".jpg");

                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    // Cropping starts only after both streams are closed, so the full image is on
                    // disk; any exception in this block is printed and cropping does not start.
                    startCroppingTheImage();

                } catch (Exception e) {
                    System.out.println("" + e);
                }

                break;
            case REQUEST_CODE_TAKE_PICTURE:
                // The camera has already written the photo to mFileTemp, so cropping can start at
                // once.
                startCroppingTheImage();
                break;

            case UCrop.REQUEST_CROP:
                // UCrop.getOutput reads the cropped file's URI from the result intent; its path
                // and the buddy ID go to the tagging screen.
                if (data != null) {
                    mProfileCropImagedUri.getPath();
                    Uri mUri = UCrop.getOutput(data);
                    Intent intent = new Intent(this, AddNewImageTagActivity.class);
                    intent.putExtra("ImageURI", mUri.getPath());
                    intent.putExtra("buddyId", buddyId);
                    // 1046 is the request code matched below; its result reloads the gallery.
                    startActivityForResult(intent, 1046);

                }
                break;

            case Constants.REQUEST_CODE_FULL_SCREEN_IMAGE:
                // Only a result marked "isDeleted" resets paging to offset 1, clears the adapter
                // and refetches; other results from the full-screen view change nothing.
                if (data.hasExtra("isDeleted")
                        && data.getExtras().getBoolean("isDeleted")) {
                    isAllImagesFetched = false;
                    page = 1;
                    offset = 1;
                    if (adapter != null)
                        adapter.clear();
                    if (buddyId != null && !buddyId.equals(""))
                        getAllImages(false, false);
                }
                break;
            // After a photo is tagged, paging goes back to offset 1, the adapter is cleared and
            // the first page is requested again.
            case 1046:

                isAllImagesFetched = false;
                offset = 1;
                if (adapter != null)
                    adapter.clear();
                if (buddyId != null && !buddyId.equals(""))
                    getAllImages(false, true);
                mBottomSheetDialog.hide();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a square crop from mFileTemp into a new file named with "PROFILE_" plus the current
     * milliseconds, so each crop writes a separate file. The result comes back to onActivityResult
     * under UCrop.REQUEST_CROP.
     */
    private void startCroppingTheImage() {
        String prefixName = "PROFILE_";
        long timestamp = new Date().getTime();
        prefixName = prefixName + timestamp;
        // JPEG quality 50 on the 0 to 100 scale used by Bitmap.CompressFormat.
        int imageSize_ = 50;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(imageSize_);
        options.setToolbarColor(getResources().getColor(R.color.primary));
        options.setToolbarTitle(getResources().getString(R.string.crop));
        options.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        // The target file is created before UCrop starts; an IOException is only printed, and
        // cropping still goes ahead with the URI.
        File croppedPicture = createNewProfilePicture(prefixName);
        try {
            croppedPicture.createNewFile();
        } catch (IOException e) {
            System.out.println("" + e);
        }

        mProfileCropImagedUri = Uri.fromFile(croppedPicture);

        // withAspectRatio(1, 1) locks the crop box to a square.
        UCrop.of(Uri.fromFile(mFileTemp), mProfileCropImagedUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(ChefGalleryImagesActivity.this);
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte image is written as
     * 1024, 1024 and 452 bytes. Neither stream is closed here; the caller closes both.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The sheet is hidden first so a permission answer never leaves it showing; code 17 then shows
     * it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (mBottomSheetDialog != null)
            mBottomSheetDialog.hide();
        switch (requestCode) {
            case 14:
                // Only grantResults[0] is checked, which for code 14 is CAMERA because it is
                // listed first in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos.", Toast.LENGTH_LONG).show();

                break;

            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openGallery();
                else
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos.", Toast.LENGTH_LONG).show();
                break;

            // Repeats the add-button setup from onClick, so after a result for code 17 the sheet
            // opens with the same guideline rules and listeners. The grant result is not checked
            // for this code.
            case 17:
                mBottomSheetDialog.show();
                if (preferences.getShowGuidelines()) {
                    // show but not cancelable
                    mBottomSheetDialog.setCancelable(false);
                    backGuidelines.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(true, guidelinesIndex);
                } else {
                    // hide, and dialog cancelable
                    mBottomSheetDialog.setCancelable(true);
                    guidelines_ctrl_RL.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(false, guidelinesIndex);
                }

                addnewimg_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.hide();
                        if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12))
                            openGallery();
                    }
                });

                addnewimg_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.hide();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    14))
                                return;
                            takePicture();
                        } else {
                            takePicture();
                        }

                    }
                });

                nextGuidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (guidelinesIndex) {
                            case 1:
                                // show back button
                                backGuidelines.setVisibility(View.VISIBLE);
                                setGuidelinesUI(true, 2);
                                guidelinesIndex++;
                                break;
                            case 2:
                                setGuidelinesUI(true, 3);
                                guidelinesIndex++;
                                break;
                            case 3:
                                setGuidelinesUI(true, 4);
                                guidelinesIndex++;
                                break;
                            default:
                                // hide backbutton and guidelines,
                                // dialog cancelable
                                mBottomSheetDialog.setCancelable(true);
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                                break;
                        }
                    }
                });

                backGuidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (guidelinesIndex) {
                            case 2:
                                setGuidelinesUI(true, 1);
                                backGuidelines.setVisibility(View.GONE);
                                guidelinesIndex--;
                                break;
                            case 3:
                                setGuidelinesUI(true, 2);
                                guidelinesIndex--;
                                break;
                            case 4:
                                setGuidelinesUI(true, 3);
                                guidelinesIndex--;
                                break;
                            default:
                                setGuidelinesUI(false, guidelinesIndex);
                                guidelinesIndex = 1;
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Hides the sheet whenever the activity comes back to the front, for example after the camera,
     * picker or crop screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        FoodyBuddyApplication.setCurrentActvityContext(this);
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.hide();
        }
    }

    /**
     * Back press follows the same path as the back arrow, so the caller always gets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        sendResult();
    }

    /**
     * Returns RESULT_OK with an empty intent, then finishes with a slide-right exit animation and
     * no enter animation.
     */
    private void sendResult() {
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);
    }

    /**
     * Opens the add flow the same way onCreate does when noImageAddNewImage is set.
     */
    private void setGallery() {
        if (noImageAddNewImage) {
            addNewImageButton.callOnClick();
        }
    }

    /**
     * Shows a full-width, title-less confirm dialog; Yes passes the image's ID to deletePhoto, and
     * both buttons then close the dialog.
     */
    private void showDeleteDialog(final ImageData imageData) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_order_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // MATCH_PARENT width overrides the dialog's default narrow window; the height wraps the
        // content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        titleTextView.setText("Are you sure you want to delete this photo?");
        TextView yesTextView = dialog.findViewById(R.id.yesTextView);
        TextView noTextView = dialog.findViewById(R.id.noTextView);


        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto(imageData.getId());


                dialog.cancel();

            }
        });

        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        dialog.show();

    }

    /**
     * Stores the opposite of the checkbox: checked ("don't show again") stores false, unchecked
     * stores true. The next opening of the sheet reads this value.
     */
    public void itemClicked(View view) {
        if (null != checkBox) {
            Log.e("Tester>>>", "isChecked : " + checkBox.isChecked());
            if (checkBox.isChecked()) {
                preferences.setShowGuidelines(false);
            } else {
                preferences.setShowGuidelines(true);
            }
        }
    }

    /**
     * Stores the checkbox choice like itemClicked, then closes the guidelines; the 0 is ignored
     * because show is false.
     */
    public void onAcceptClicked(View view) {
        if (null != checkBox) {
            Log.e("Tester>>>", "isChecked : " + checkBox.isChecked());
            if (checkBox.isChecked()) {
                preferences.setShowGuidelines(false);
            } else {
                preferences.setShowGuidelines(true);
            }
        }
        setGuidelinesUI(false, 0);
    }

    /**
     * A dialog that offers the gallery and the camera, with the same permission codes 12 and 14 as
     * the sheet; the remove-photo option is hidden.
     */
    public void showPickaPhotoAlert() {
        final Dialog dialog = new Dialog(ChefGalleryImagesActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pickphoto);
        TextView pickFromGallery = dialog.findViewById(R.id.pick_from_gallery);
        TextView pickFromCamera = dialog.findViewById(R.id.pick_from_camera);
        TextView pickRemovePhoto = dialog.findViewById(R.id.pick_remove_photo);

        // Hidden because this screen only adds photos; nothing is wired to remove one.
        pickRemovePhoto.setVisibility(View.GONE);

        pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12))
                    openGallery();
            }
        });

        pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            14))
                        return;
                    takePicture();
                } else {
                    takePicture();
                }
            }
        });
        dialog.show();
    }

}
