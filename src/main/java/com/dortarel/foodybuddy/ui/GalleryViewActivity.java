/*
 * Shows one user's photo gallery in a three-column grid and pages more images in as the user
 * scrolls down, using `page`, `isAllImagesFetched` and `mStopLoading` to decide when the next
 * request may go out. The owner can add photos from a bottom sheet that can first walk through
 * four guideline steps. A picked or captured image is copied to a temp file, cropped square with
 * uCrop, and passed to a tagging screen; when that screen returns OK the gallery reloads from page
 * 1. Long-press dialogs edit a photo's tag or delete it, and share `mPosition` and `mImageData`
 * with the mapper callbacks that write results back to the adapter. Tapping an image loads the
 * user's liked images through Retrofit and opens the details page at the tapped position.
 */
package com.dortarel.foodybuddy.ui;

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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyGalleryAdapter;
import com.dortarel.foodybuddy.adapters.ChefGalleryRecyclerAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.mappers.DeletePhotoMapper;
import com.dortarel.foodybuddy.newmappers.BuddyGalleryMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.newmappers.GetGalleryMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyImagesDatum;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.responses.GalleryResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.AddNewImageTagActivity;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.ImageTagDialog;
import com.dortarel.foodybuddy.ui.dialogs.PhotoGalleryLongClickDialog;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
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

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Prefix for temp image files; the gallery path appends a millisecond timestamp and ".jpg",
     * and the camera path appends `Date.toString()` and ".jpg".
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_gallery";
    /**
     * Request codes matched in `onActivityResult`: a gallery result is copied to a temp file
     * before cropping, while a camera result goes straight to cropping because the camera already
     * wrote the file.
     */
    public final int REQUEST_CODE_GALLERY = 0x1;
    public final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public final int REQUEST_CODE_CROP_IMAGE = 0x3;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // widgets can use vector drawables that are referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public RecyclerView galleryImagesRecyclerView;
    /**
     * `mFileTemp` is the crop source, written by the gallery copy or by the camera. `croppedFile`
     * is the crop destination returned by `createNewProfilePicture`.
     */
    public File mFileTemp, croppedFile;
    /**
     * Set in `startCroppingTheImage` just before uCrop starts, so it points at the crop
     * destination file.
     */
    public Uri mProfileCropImagedUri;

    public ChefGalleryRecyclerAdapter adapter;
    public BuddyGalleryAdapter buddyGalleryAdapter;
    public GridLayoutManager gridLayoutManager;
    public View sheetView;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView addnewimg_camera;
    public TextView addnewimg_gallery;
    public TextView backGuidelines;
    public TextView nextGuidelines;
    public TextView show_guidelines;
    public TextView addNewImageButton;
    /**
     * Read from the "NoImageAddNewImage" extra. While true, `setGallery` clicks the add button
     * after every page it handles.
     */
    public boolean noImageAddNewImage;
    /**
     * True when `buddyId` matches the logged-in user's id. It controls whether the add button
     * shows and is passed on to the details page.
     */
    public boolean isFromOwnGallery;
    public ImageView backImageView;
    /**
     * Defaults to an empty string so the `equals` check in `initializeViews` has a non-null value
     * to compare when the extra is missing.
     */
    public String buddyId = "";
    /**
     * Set once a page comes back shorter than the page size, or with no images. While set, the
     * fetch methods send nothing; a reload resets it to false.
     */
    public boolean isAllImagesFetched = false;
    public GetGalleryMapper getGalleryMapper;
    public BuddyGalleryMapper buddyGalleryMapper;
    public GalleryResponse galleryResponse;
    public BuddyLikedImagesData imagesData;
    /**
     * `page` is the next gallery page to request and `buddyGalleryPage` the next liked-images
     * page. Each moves forward only in its listener's success branch.
     */
    public int page = 1, buddyGalleryPage = 1;


    public LinearLayout guideLines_1, guideLines_2, guideLines_3, guideLines_4;
    public CheckBox checkBox;
    /**
     * Current guideline step, from 1 to 4. It is static, so every instance of this activity shares
     * the same value.
     */
    public static int guidelinesIndex = 1;
    public LinearLayout addNewImageLL;
    public RelativeLayout guidelines_ctrl_RL;
    public String dishId = "";
    /**
     * Set by the scroll listener when it sends a request and cleared in the gallery success
     * branch. If a response reports failure it stays set, so further scrolling sends no request.
     */
    public boolean mStopLoading;
    public int offset = 1;


    /**
     * Sets up views first, because `initializeViews` needs `buddyId` to decide ownership and reads
     * that extra itself. Then it reads the extras and asks for page 1. `finish()` only schedules
     * the close, so the rest of this method still runs when "buddyId" is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        initializeViews();

        if (getIntent().hasExtra("NoImageAddNewImage")) {
            noImageAddNewImage = getIntent().getBooleanExtra("NoImageAddNewImage", false);
        }

        if (getIntent().hasExtra("buddyId")) {
            buddyId = getIntent().getExtras().getString("buddyId");
        } else {
            finish();
        }
        // Optional dish filter. When the extra is absent it stays an empty string and is sent that
        // way with every gallery request.
        if (getIntent().hasExtra("dish_id")) {
            dishId = getIntent().getExtras().getString("dish_id");
        }
        // First request. `page` is 1 and `isAllImagesFetched` is false at this point, so the call
        // always goes out.
        getUserGallery(buddyId);
    }


    /**
     * Given to the adapter. An "add name" click opens the tag dialog and stores the row position
     * and image, which `listener.nameEntered` reads when the user confirms.
     */
    public DishNameListener dishNameListener = new DishNameListener() {
        @Override
        public void onAddNameCLicked(int position, ImageData data) {
            Dialog dialog = new ImageTagDialog(mContext, listener);
            mPosition = position;
            mImageData = data;
            dialog.show();
        }
    };

    /**
     * The image being tagged and its adapter row. The tag dialogs set them, `listener` reads the
     * id, and `chnageTagListener` writes the server's result back at `mPosition`.
     */
    public ImageData mImageData;
    public int mPosition;
    public DeletePhotoMapper mDeletePhototMapper;
    public DeletePhotoMapper.OnGetDeletePhotoListener mOnGetDeletePhotoListener = new DeletePhotoMapper.OnGetDeletePhotoListener() {
        @Override
        public void onSuccess(DeletePhotoResponse deletePhotoResponse) {
            // A failure shows the server's message; a success reloads the gallery from page 1.
            if (!deletePhotoResponse.getSuccess()) {
                Toast.makeText(mContext, deletePhotoResponse.getMessage() + " Please try again.", Toast.LENGTH_LONG).show();
            } else {
                // The flag and page are reset before clearing and refetching. Without the reset,
                // `getUserGallery` could skip the request or ask for a later page than page 1.
                isAllImagesFetched = false;
                page = 1;
                adapter.clear();
                getUserGallery(buddyId);
            }
        }
    };

    /**
     * Shows the no-connection toast and sends nothing when offline. Otherwise the server's answer
     * arrives in `mOnGetDeletePhotoListener`, which reloads the grid on success.
     */
    private void deletePhoto(String photoId) {
        if (!FoodyBuddyApplication.isConnectedToInterNet()) {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
            return;
        }
        mDeletePhototMapper.getDeletePhotoDetails(mContext, photoId, mOnGetDeletePhotoListener);
    }

    /**
     * Replaces the row at `mPosition` with the updated image data returned by the server, so only
     * that cell redraws.
     */
    public EditTagMapper.EditTagListener chnageTagListener = new EditTagMapper.EditTagListener() {
        @Override
        public void onSuccess(ImageData imageData) {
            adapter.updateItem(mPosition, imageData);
        }
    };

    /**
     * Receives the name and tag from `ImageTagDialog` and sends the change for the stored image.
     * The result reaches `chnageTagListener`.
     */
    public ImageTagDialog.NameListener listener = new ImageTagDialog.NameListener() {
        @Override
        public void nameEntered(String name, String tag) {
            // Sends the request only when both a row position and image data have been stored by
            // one of the dialogs.
            if (mPosition != -1) {
                if (mImageData != null) {
                    EditTagMapper editTagMapper = new EditTagMapper(mContext);
                    editTagMapper.changeTag(mImageData.getId(), name, tag, "", chnageTagListener);
                }
            }
        }
    };

    /**
     * Writes the new like status and total count into the row whose position came back with the
     * response.
     */
    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String isLikedStatus, String totalCount, int position) {
            adapter.updateLikeStatus(isLikedStatus, totalCount, position);
        }
    };

    /**
     * A new `LikePhotoMapper` is made for each click. The clicked position travels with the
     * request and returns in `likePhotoListener`, so the right row is updated.
     */
    public ChefGalleryRecyclerAdapter.LikeListener likeListener = new ChefGalleryRecyclerAdapter.LikeListener() {
        @Override
        public void onLikeClicked(String imageId, String totalLikes, int position) {
            LikePhotoMapper likePhotoMapper = new LikePhotoMapper(mContext);
            likePhotoMapper.likePhoto(imageId, totalLikes, position, likePhotoListener);
        }
    };

    /**
     * Cleared and rebuilt from the liked-images response on every image tap, then handed to the
     * details page.
     */
    public List<TrendingImagesCombinedData> trendingImagesList = new ArrayList<>();
    /**
     * Turns a grid tap into a liked-images fetch and a jump to the details page at the clicked
     * adapter position.
     */
    public ChefGalleryRecyclerAdapter.ImageClickListener imageClickListener = new ChefGalleryRecyclerAdapter.ImageClickListener() {
        @Override
        public void onImageClicked(int clickPosition) {
            gotoTrendingImagesPage(clickPosition);
        }
    };
    /**
     * Callbacks from the long-press dialog. "Edit" opens the tag dialog pre-filled with the
     * current dish name, and "remove" asks for delete confirmation.
     */
    public PhotoGalleryLongClickDialog.Listener photoGalleryListener = new PhotoGalleryLongClickDialog.Listener() {
        @Override
        public void onEditDishTag(ImageData imageData, int mPosition) {
            Dialog dialog = new ImageTagDialog(mContext, listener, imageData.getDishName());
            // The parameter has the same name as the field, so the field must be reached through
            // the outer instance.
            GalleryViewActivity.this.mPosition = mPosition;
            GalleryViewActivity.this.mImageData = imageData;
            dialog.show();
        }

        @Override
        public void onRemovePhoto(ImageData imageData, int position) {
            // The delete dialog reads the id from it.
            showDeleteDialog(imageData);
        }
    };
    /**
     * Builds the crop destination in a "mypics" folder under the external storage root and creates
     * that folder if it is missing. A null or empty name becomes "IMG_". For "PROFILE_123" the
     * file is "PROFILE_123temp_crop.jpg". The file itself is created later by
     * `startCroppingTheImage`.
     */
    private File createNewProfilePicture(String imageName) {
        if (imageName == null || "".equalsIgnoreCase(imageName)) {
            imageName = "IMG_";
        }
        File myDir = new File(Environment.getExternalStorageDirectory() + "/mypics/");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        croppedFile = new File(myDir, imageName + "temp_crop.jpg");
        croppedFile.exists();
        return croppedFile;
    }

    /**
     * Decides whether more pages exist. For example, with `countPerPage` 20 and 12 images
     * returned, `isAllImagesFetched` becomes true and later scrolls send nothing. When the image
     * list is null the flag is left as it was. On success it also shows the page, moves `page`
     * forward and allows the next scroll load.
     */
    public GetGalleryMapper.GetGalleryListener getGalleryListener = new GetGalleryMapper.GetGalleryListener() {
        @Override
        public void onSuccess(GalleryResponse galleryResponse) {
            if (!galleryResponse.getSuccess()) {
                Toast.makeText(mContext, "" + galleryResponse.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                if (galleryResponse.getGalleryResponseData() != null && galleryResponse.getGalleryResponseData().getImageData() != null) {
                    if (galleryResponse.getGalleryResponseData().getImageData().size() < galleryResponse.getGalleryResponseData().getCountPerPage()) {
                        isAllImagesFetched = true;
                    } else {
                        isAllImagesFetched = false;
                    }
                }
                setData(galleryResponse);
                // The page advances only after a successful response, so a failed one is requested
                // again with the same page number.
                page += 1;
                mStopLoading = false;
            }
        }
    };



    /**
     * Same paging rule for the liked-images list, but with a fixed page size of 20. For example,
     * 20 items means more may follow, while 7 marks the end. An empty list leaves the flag
     * unchanged. The data is only stored, not put into the grid.
     */
    public BuddyGalleryMapper.BuddyGalleryListener buddyGalleryListener = new BuddyGalleryMapper.BuddyGalleryListener() {
        @Override
        public void onSuccess(BuddyLikedImagesData response) {
            if (!response.getSuccess()) {
                Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                if (response.getBuddyImagesData() != null && response.getBuddyImagesData().size() > 0) {
                    if (response.getBuddyImagesData().size() < 20) {
                        isAllImagesFetched = true;
                    } else {
                        isAllImagesFetched = false;
                    }
                }
                setBuddyGalleryData(response);
                buddyGalleryPage += 1;
                mStopLoading = false;
            }
        }
    };

    /**
     * Shares `isAllImagesFetched` with the user gallery, so the end of either list stops both
     * fetch paths.
     */
    private void getBuddyGalleryData(int userId, int offset) {
        if (!isAllImagesFetched) {
            buddyGalleryMapper.fetchData(userId, buddyGalleryListener, offset);
        }
    }



    /**
     * Ignores its argument's paging state and uses the `page` field. It sends nothing once all
     * images are fetched, and results come back to `getGalleryListener`.
     */
    private void getUserGallery(String buddyId) {
        if (!isAllImagesFetched) {
            getGalleryMapper.fetchData(buddyId, getGalleryListener, page, "", dishId);
        }
    }

    /**
     * Stores the response so `setGallery` can read it from the field.
     */
    private void setData(GalleryResponse galleryResponse) {
        this.galleryResponse = galleryResponse;
        setGallery();
    }

    private void setBuddyGalleryData(BuddyLikedImagesData galleryResponse) {
        this.imagesData = galleryResponse;
    }

    /**
     * On the first call it builds the three-column grid with overscroll bounce and the adapter.
     * The adapter is attached only when a non-empty page arrives while it holds no items. Later
     * pages are appended. An empty image list marks the end.
     */
    private void setGallery() {
        if (adapter == null) {
            gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            galleryImagesRecyclerView.setLayoutManager(gridLayoutManager);

            // Bounce effect on over-scroll
            OverScrollDecoratorHelper.setUpOverScroll(galleryImagesRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            // The last constructor argument is passed as null.
            adapter = new ChefGalleryRecyclerAdapter(mContext, dishNameListener, buddyId, null);
        }

        if (galleryResponse != null && galleryResponse.getGalleryResponseData() != null && galleryResponse.getGalleryResponseData().getImageData() != null) {
            if (galleryResponse.getGalleryResponseData().getImageData().size() > 0) {
                // This branch also runs after a reload cleared the adapter. The listeners are set
                // again and the same adapter is re-attached with page 1.
                if (adapter.getItemCount() == 0) {
                    adapter.addAll(galleryResponse.getGalleryResponseData().getImageData());
                    adapter.setLikeListener(likeListener);
                    adapter.setImageClickListener(imageClickListener);
                    galleryImagesRecyclerView.setAdapter(adapter);
                } else {
                    adapter.getItemCount();
                    adapter.addAll(galleryResponse.getGalleryResponseData().getImageData());
                }
            } else {
                // An empty page means the previous page ended exactly on a page boundary, so
                // paging stops here.
                isAllImagesFetched = true;
            }
        }

        // Opens the add-image flow automatically each time a page is handled while this flag is
        // set.
        if (noImageAddNewImage) {
            addNewImageButton.callOnClick();
        }

    }

    /**
     * Connects views and mappers and prepares the hidden add-image bottom sheet. It also registers
     * the scroll listener that drives paging.
     */
    private void initializeViews() {
        mDeletePhototMapper = new DeletePhotoMapper();
        galleryImagesRecyclerView = (RecyclerView) findViewById(R.id.gallery_recycler_view);
        addNewImageButton = (TextView) findViewById(R.id.addNewImageButton);
        addNewImageButton.setOnClickListener(this);

        if (getIntent().hasExtra("buddyId")) {
            buddyId = getIntent().getExtras().getString("buddyId");
        }

        // The add button shows only in the user's own gallery, by comparing the id strings.
        if (buddyId.equals(preferences.getUserID())) {
            addNewImageButton.setVisibility(View.VISIBLE);
            isFromOwnGallery = true;
        } else {
            addNewImageButton.setVisibility(View.GONE);
            isFromOwnGallery = false;
        }

        backImageView = (ImageView) findViewById(R.id.back_arrow);
        getGalleryMapper = new GetGalleryMapper(this);
        buddyGalleryMapper = new BuddyGalleryMapper(this);
        backImageView.setOnClickListener(this);

        //Start Add new image pickup from gallery or camera
        mBottomSheetDialog = new BottomSheetDialog(this);
        // Inflated without a parent and then made the bottom sheet's content, so the view lookups
        // below search inside the sheet.
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_gallery_view, null);
        addnewimg_camera = (TextView) sheetView.findViewById(R.id.addnewimg_camera);
        addnewimg_gallery = (TextView) sheetView.findViewById(R.id.addnewimg_gallery);
        backGuidelines = (TextView) sheetView.findViewById(R.id.back_guidlines);
        nextGuidelines = (TextView) sheetView.findViewById(R.id.next_guidlines);
        guideLines_1 = (LinearLayout) sheetView.findViewById(R.id.guideLinesLL_1);
        addNewImageLL = (LinearLayout) sheetView.findViewById(R.id.addNewImageLL);
        guideLines_2 = (LinearLayout) sheetView.findViewById(R.id.guideLinesLL_2);
        guideLines_3 = (LinearLayout) sheetView.findViewById(R.id.guideLinesLL_3);
        guideLines_4 = (LinearLayout) sheetView.findViewById(R.id.guideLinesLL_4);
        show_guidelines = (TextView) sheetView.findViewById(R.id.show_guidelines);
        guidelines_ctrl_RL = (RelativeLayout) sheetView.findViewById(R.id.guidelines_ctrl);
        checkBox = (CheckBox) sheetView.findViewById(R.id.item_check);
        checkBox.setText(R.string.don_t_show_these_guidelines_again);
        // Each creation resets the guidelines preference to false, so the add flow opens on the
        // picker unless `itemClicked` or `onAcceptClicked` later sets it to true.
        preferences.setShowGuidelines(false);


        //Setting the typeface to the checkbox
        Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
        checkBox.setTypeface(tp);

        mBottomSheetDialog.setContentView(sheetView);
        // The sheet stays hidden until the add button, permission code 17, or the
        // "StartImageCapture" extra shows it.
        mBottomSheetDialog.hide();
        //End Add new image pickup from gallery or camera

        if (getIntent().hasExtra("StartImageCapture") && getIntent().getBooleanExtra("StartImageCapture", false)) {
            mBottomSheetDialog.show();
        }

        // `onScrolled` reads `gridLayoutManager`, which is created in the first `setGallery`. The
        // list has nothing to scroll before that call.
        galleryImagesRecyclerView.addOnScrollListener(recyclerScrollListener);
    }

    /**
     * Asks for the next page when scrolling down brings the last item into view. For example, 9
     * visible children, first visible position 12 and 21 items gives 9 + 12 >= 21, so a load
     * starts. `mStopLoading` blocks repeat requests while one is in flight.
     */
    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward and horizontal scrolls never start a load.
            if (dy > 0) //check for scroll down
            {
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                if (!mStopLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Set before the request so further scroll events that arrive before the
                        // response do nothing.
                        mStopLoading = true;
                        getUserGallery(buddyId);
                    }
                }
            }
        }
    };

    /**
     * Registers this activity as the current context again and hides the picker sheet, which would
     * otherwise still be showing on return from the camera, gallery or crop screens.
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
     * Asks for page 1 of the user's liked images while a spinner shows. `buddyId` is parsed as an
     * int, so a non-numeric id throws `NumberFormatException` before any request. Each returned
     * item is copied field by field into a `TrendingImagesCombinedData`, and the details page
     * opens at the tapped position.
     */
    private void gotoTrendingImagesPage(int position) {
        TrendingImageService service = TrendingImageApiClient.getClient(this).create(TrendingImageService.class);

        // prepare call
        Call<BuddyLikedImagesData> imagesDataCall = service.getSellerProfileLikedImages(preferences.getAccessToken(), Integer.parseInt(buddyId), 1);
        // Prints the full request URL to standard output.
        System.out.println(imagesDataCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // finally, execute the request
        imagesDataCall.enqueue(new Callback<BuddyLikedImagesData>() {
            @Override
            public void onResponse(Call<BuddyLikedImagesData> call, Response<BuddyLikedImagesData> response) {
                // Hidden on both success and failure. An unsuccessful or empty response then just
                // leaves the user on the grid.
                progressDialog.hide();
                if (response.isSuccessful() && response.body().getSuccess()) {
                    if (response.body().getBuddyImagesData() != null && response.body().getBuddyImagesData().size() > 0) {
                        trendingImagesList.clear();
                        for (BuddyImagesDatum buddyImagesDatum : response.body().getBuddyImagesData()) {
                            TrendingImagesCombinedData trendingImagesCombinedData = new TrendingImagesCombinedData();
                            trendingImagesCombinedData.setDescription(buddyImagesDatum.getDescription());
                            trendingImagesCombinedData.setImage(buddyImagesDatum.getImage());
                            trendingImagesCombinedData.setImageId(buddyImagesDatum.getId());
                            trendingImagesCombinedData.setImageThumb(buddyImagesDatum.getImageThumb());
                            trendingImagesCombinedData.setIsLiked(buddyImagesDatum.getIsLiked());
                            trendingImagesCombinedData.setTagId(buddyImagesDatum.getTagId());
                            trendingImagesCombinedData.setTagName(buddyImagesDatum.getDishName());
                            trendingImagesCombinedData.setTotalComments(buddyImagesDatum.getTotalComments());
                            // The combined type stores total likes as a string, so the number is
                            // converted here.
                            trendingImagesCombinedData.setTotalLikes(String.valueOf(buddyImagesDatum.getTotalLikes()));
                            trendingImagesCombinedData.setTotalShares(buddyImagesDatum.getTotalShares());
                            trendingImagesCombinedData.setTotalViews(buddyImagesDatum.getTotalViews());
                            trendingImagesCombinedData.setUserName(buddyImagesDatum.getUserName());
                            trendingImagesCombinedData.setUserProfile(buddyImagesDatum.getUserProfile());
                            trendingImagesCombinedData.setUserProfileThumb(buddyImagesDatum.getUserProfileThumb());
                            trendingImagesCombinedData.setIsSelected(buddyImagesDatum.getIsSelected());
                            trendingImagesCombinedData.setLove(buddyImagesDatum.getLove());
                            trendingImagesCombinedData.setPass(buddyImagesDatum.getPass());
                            trendingImagesList.add(trendingImagesCombinedData);
                        }
                        // Passes the tapped grid position and `isFromOwnGallery` to the details
                        // page, together with the list just built.
                        navigator.gotoTrendingDishDetailsPage(trendingImagesList, position, 0, true, false, buddyId, isFromOwnGallery, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuddyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(mContext, "Couldn't get images", Toast.LENGTH_SHORT).show();
                Log.e("Error seller images", t.toString());
            }
        });
    }

    /**
     * Reuses the order-confirmation layout as a full-width yes/no dialog. "Yes" sends the delete
     * request before closing, and "No" only closes.
     */
    private void showDeleteDialog(ImageData imageData) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_order_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView description = (TextView) dialog.findViewById(R.id.titleTextView);
        description.setText("Are you sure you want to delete this photo?");
        TextView okTextView = (TextView) dialog.findViewById(R.id.yesTextView);
        TextView cancelTextView = (TextView) dialog.findViewById(R.id.noTextView);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `imageData` is captured from the enclosing method, so Java 8 needs it to be
                // effectively final.
                deletePhoto(imageData.getId());
                dialog.cancel();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Opens the long-press options dialog for one photo. Its choices arrive in
     * `photoGalleryListener`.
     */
    public void showDeletePhotoAlert(ImageData imageData, int position) {
        new PhotoGalleryLongClickDialog(mContext, imageData, position, photoGalleryListener).show();
    }

    /**
     * A second picker, shown as a plain dialog with the "remove photo" option hidden. It uses the
     * same permission codes, 12 and 14, that `onRequestPermissionsResult` handles.
     */
    public void showPickaPhotoAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pickphoto);
        TextView pickFromGallery = (TextView) dialog.findViewById(R.id.pick_from_gallery);
        TextView pickFromCamera = (TextView) dialog.findViewById(R.id.pick_from_camera);
        TextView removePhoto = (TextView) dialog.findViewById(R.id.pick_remove_photo);
        removePhoto.setVisibility(View.GONE);
        pickFromGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    openGallery();
                }

            }
        });
        pickFromCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Runtime permissions only exist from Android 6.0. Older versions grant them at
                // install, so the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                        takePicture();
                    }
                } else {
                    takePicture();
                }
            }
        });

        dialog.show();
    }

    /**
     * Back finishes with a result. The add button checks permissions under code 17; if
     * `checkPermission` returns true, the sheet shows here, and otherwise
     * `onRequestPermissionsResult` code 17 does the same setup. The sheet's listeners are bound
     * again on every press.
     */
    @Override
    public void onClick(View v) {
        if (v == backImageView) {
            sendResult();
        } else if (v == addNewImageButton) {
            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 17)) {
                mBottomSheetDialog.show();

                // With guidelines on, the sheet cannot be dismissed and opens on step 1 with no
                // back button. With them off, it opens directly on the camera and gallery choices.
                if (preferences.getShowGuidelines()) {
                    mBottomSheetDialog.setCancelable(false);
                    backGuidelines.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(true, guidelinesIndex);
                } else {
                    mBottomSheetDialog.setCancelable(true);
                    guidelines_ctrl_RL.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(false, guidelinesIndex);
                }

                show_guidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                            openGallery();
                        }
                    }
                });
                addnewimg_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.hide();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                                takePicture();
                            }
                        } else {
                            takePicture();
                        }
                    }
                });
                // Moves forward one step. For example, index 3 shows step 4 and the index becomes
                // 4, and a further press reaches `default`, which returns to the picker with index
                // 1 and a cancelable sheet.
                nextGuidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        switch (guidelinesIndex) {
                            case 1:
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
                                mBottomSheetDialog.setCancelable(true);
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                                break;
                        }

                    }
                });
                // Moves back one step. Going from 2 to 1 also hides the back button again, since
                // step 1 has no previous step.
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
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                                break;
                        }
                    }
                });
            }

        }
    }

    /**
     * With `true`, hides the picker and shows only the step at the given index. Step 4 also hides
     * the control bar. An index outside 1 to 4 changes only the bar and picker visibility. With
     * `false`, it shows the picker, hides every step and makes the sheet cancelable. The parameter
     * hides the static field of the same name.
     */
    private void setGuidelinesUI(Boolean guidelines_ctrl, int guidelinesIndex) {
        if (guidelines_ctrl) {
            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
            addNewImageLL.setVisibility(View.GONE);

            if (guidelinesIndex == 1) {
                guideLines_1.setVisibility(View.VISIBLE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (guidelinesIndex == 2) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.VISIBLE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (guidelinesIndex == 3) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.VISIBLE);
                guideLines_4.setVisibility(View.GONE);
            } else if (guidelinesIndex == 4) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.VISIBLE);
            }

        } else {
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
     * Ignores any result that is not OK. Chain: gallery pick is copied then cropped, camera
     * capture is cropped, the crop opens the tag screen under 1046, and a 1046 result reloads the
     * grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FoodyBuddyApplication.setCurrentActvityContext(this);

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Returned by AddNewImageTagActivity, started below with 1046. The adapter, if a page
            // has loaded, is cleared and paging restarts from page 1, so the new image appears in
            // order.
            case 1046:
                isAllImagesFetched = false;
                page = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                getUserGallery(buddyId);
                mBottomSheetDialog.hide();
                break;
            // The full-screen viewer reports a deletion through the "isDeleted" extra. Only a true
            // value triggers the reload from page 1.
            case Constants.REQUEST_CODE_FULL_SCREEN_IMAGE:
                if (data.hasExtra("isDeleted")) {
                    if (data.getExtras().getBoolean("isDeleted")) {
                        isAllImagesFetched = false;
                        page = 1;
                        adapter.clear();
                        getUserGallery(buddyId);
                    }
                }
                break;

            // Copies the picked content into a file of its own so uCrop gets a file URI. External
            // storage is used when mounted, otherwise the app's files dir. On any exception the
            // error is printed and cropping does not start.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME + new Date().getTime() + ".jpg");
                    } else {
                        mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME + new Date().getTime() + ".jpg");
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCroppingTheImage();

                } catch (Exception e) {
                    System.out.println("" + e);

                }

                break;

            // The camera wrote into `mFileTemp` through `EXTRA_OUTPUT`. This relies on the field
            // still holding the path set in `takePicture`.
            case REQUEST_CODE_TAKE_PICTURE:
                startCroppingTheImage();
                break;

            // Reads the cropped file's URI from uCrop's result and opens the tag screen with its
            // path and the gallery owner's id.
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    mProfileCropImagedUri.getPath();
                    Uri mImageCaptureUri = UCrop.getOutput(data);
                    Intent mIntent = new Intent(GalleryViewActivity.this, AddNewImageTagActivity.class);
                    mIntent.putExtra("ImageURI", mImageCaptureUri.getPath());
                    mIntent.putExtra("buddyId", buddyId);
                    startActivityForResult(mIntent, 1046);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops `mFileTemp` into a new file in a 1:1 ratio, saved as JPEG at quality 50 with the app's
     * toolbar and status bar colors. If `createNewFile` fails, the error is printed and cropping
     * still starts. The result arrives under `UCrop.REQUEST_CROP`.
     */
    private void startCroppingTheImage() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        options.setToolbarColor(getResources().getColor(R.color.primary));
        options.setToolbarTitle(getResources().getString(R.string.crop));


        options.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        File file = createNewProfilePicture("PROFILE_" + (new Date()).getTime());
        try {
            file.createNewFile();
        } catch (IOException e) {
            System.out.println("" + e);
        }
        mProfileCropImagedUri = Uri.fromFile(file);
        UCrop.of(Uri.fromFile(mFileTemp), mProfileCropImagedUri).withAspectRatio(1f, 1f).withOptions(options).start(GalleryViewActivity.this);

    }

    /**
     * Back always finishes with `RESULT_OK`, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        sendResult();
    }

    /**
     * Copies in 1024-byte chunks until `read` returns -1. It does not close either stream; the
     * caller does.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * With external storage mounted, the camera writes to a file in its root. Otherwise it writes
     * through the internal content provider URI into the provider's file in the files dir.
     */
    private void takePicture() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // The name ends with `Date.toString()` rather than the millisecond number used
                    // for gallery copies.
                    mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME+new Date().toString()+".jpg");
                } else {
                    mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME+new Date().toString()+".jpg");
                }
                // The authority must match a FileProvider declared for "<package>.fileprovider",
                // or `getUriForFile` throws `IllegalArgumentException`.
                mImageCaptureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFileTemp);
            } else {
                // No external storage: let the camera write through the internal content provider
                // into its file, which cropping then reads
                mFileTemp = new File(getFilesDir(), InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mImageCaptureUri);
            // Lets the camera app write to the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);


        } catch (ActivityNotFoundException e) {
            // Without a camera app, the error is only printed and nothing else happens.
            System.out.println("" + e);
        }

    }

    /**
     * Hides the sheet first, then resumes the action that asked. Code 12 opens the gallery and
     * code 14 opens the camera; each checks only `grantResults[0]` and shows a toast when it is
     * missing or denied. Code 17 repeats the add-button sheet setup from `onClick` and does not
     * read `grantResults`.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.hide();
        }
        switch (requestCode) {
            case 12: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos.", Toast.LENGTH_LONG).show();
                }

                return;
            }
            case 14: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos.", Toast.LENGTH_LONG).show();
                }

                return;
            }
            case 17: {

                mBottomSheetDialog.show();

                if (preferences.getShowGuidelines()) {
                    mBottomSheetDialog.setCancelable(false);
                    backGuidelines.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(true, guidelinesIndex);
                } else {
                    mBottomSheetDialog.setCancelable(true);
                    guidelines_ctrl_RL.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                    setGuidelinesUI(false, guidelinesIndex);
                }

                addnewimg_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.hide();
                        if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                            openGallery();
                        }
                    }
                });
                addnewimg_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.hide();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                                takePicture();
                            }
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
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                                break;
                        }
                    }
                });


                return;
            }
        }
    }

    /**
     * Asks any app that can pick an image. The chosen URI comes back under `REQUEST_CODE_GALLERY`.
     */
    private void openGallery() {

        Intent i = new Intent(Intent.ACTION_PICK);

        i.setType("image/*");
        startActivityForResult(i, REQUEST_CODE_GALLERY);


    }

    /**
     * Always returns `RESULT_OK` with an empty intent. It then finishes and plays a slide-right
     * exit animation in place of the default transition.
     */
    private void sendResult() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);
    }

    /**
     * A checked box saves "don't show guidelines" and an unchecked box saves "show guidelines". It
     * does nothing when the checkbox was never found.
     */
    public void itemClicked(View v) {
        //code to check if this checkbox is checked!
        if (checkBox != null) {
            Log.e("Sam>>>", "isChecked : " + checkBox.isChecked());

            if (checkBox.isChecked()) {
                preferences.setShowGuidelines(false);
            } else {
                preferences.setShowGuidelines(true);
            }
        }
    }

    /**
     * Saves the checkbox choice as `itemClicked` does, then leaves the guidelines for the picker.
     * Index 0 is ignored because the `false` branch does not read it.
     */
    public void onAcceptClicked(View v) {
        //code to check if this checkbox is checked!
        if (checkBox != null) {
            Log.e("Sam>>>", "isChecked : " + checkBox.isChecked());

            if (checkBox.isChecked()) {
                preferences.setShowGuidelines(false);
            } else {
                preferences.setShowGuidelines(true);
            }
        }

        setGuidelinesUI(false, 0);
    }
}
