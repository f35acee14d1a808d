/*
 * Shows a buddy's photos full screen in a swipeable pager, with likes, tag edits and deletion.
 * onCreate reads the intent extras and either uses a passed image list or fetches the gallery
 * through GetGalleryMapper. Both routes end in initializeViews, which builds the pager, the index
 * label and an options sheet shown only to the gallery's owner. Like, tag and delete results come
 * back through mapper listeners that set isContentEdited and update the adapter. mPosition tracks
 * the visible page and is shared by delete, edit and tag-result handling. sendResult hands
 * isContentEdited back to the caller and finishes.
 */
package com.dortarel.foodybuddy.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FullScreenImageAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.mappers.DeletePhotoMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.newmappers.GetGalleryMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.retrofit.responses.GalleryResponse;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.ImageTagDialog;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FullScreenViewPagerActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager fullScreenPager;
    public TextView photoIndexTextView;
    /**
     * Zero-based index of the visible page: seeded from the "position" extra in setPagerData and
     * updated on each swipe, then used to index imageList for delete, edit and tag updates.
     */
    public int mPosition;
    public List<ImageData> imageList;
    public ImageView backImageView;
    public ImageData mImageData;
    /**
     * Owner of the gallery; compared case-insensitively with the logged-in user's ID to decide
     * whether the options ellipsis is shown.
     */
    public String buddyId = "";
    public GetGalleryMapper getGalleryMapper;
    public static boolean isProfilePic = false;
    public DeletePhotoMapper mDeletePhototMapper;
    public BottomSheetDialog bottomSheetDialog;
    public View sheetView;
    public LinearLayout deletePhoto;
    public TextView ellipsis;
    public FullScreenImageAdapter adapter;
    /**
     * Returned to the caller as the "isDeleted" extra, but set by likes, tag edits, caption edits
     * and deletes alike.
     */
    public boolean isContentEdited = false;
    public LinearLayout editCaption;
    /**
     * Only set when the gallery was fetched from the server; onClick prefers its image list over
     * imageList when it is non-null.
     */
    public GalleryResponse galleryResponse;
    public String dishId = "";
    public DishNameListener dishNameListener = new DishNameListener() {
        @Override
        public void onAddNameCLicked(int position, ImageData imageData) {
            navigator.goToAddNewImageTagActivity(imageData, buddyId);
        }
    };

    /**
     * Replaces the item at mPosition when the callback arrives, so a swipe during the request
     * updates the newer page.
     */
    public EditTagMapper.EditTagListener chnageTagListener = new EditTagMapper.EditTagListener() {
        @Override
        public void onSuccess(ImageData imageData) {
            isContentEdited = true;
            adapter.updateItem(mPosition, imageData);
        }
    };

    public ImageTagDialog.NameListener listener = new ImageTagDialog.NameListener() {
        @Override
        public void nameEntered(String description, String imageTagText) {

            // Sends the tag change only when a page is selected and mImageData is non-null.
            if (mPosition != -1 && mImageData != null) {
                new EditTagMapper(mContext).changeTag(mImageData.getId(), description, "", imageTagText, chnageTagListener);
            }
        }
    };

    /**
     * Uses the photo id and position echoed back by the mapper, so the page that was liked is the
     * one updated, even after a swipe.
     */
    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String photoId, String isLikedBy, int position) {
            isContentEdited = true;
            adapter.updateLikeStatus(photoId, isLikedBy, position);
        }
    };
    public FullScreenImageAdapter.LikeListener likeListener = new FullScreenImageAdapter.LikeListener() {

        @Override
        public void onLikeClicked(String photoId, String isLike, int position) {
            new LikePhotoMapper(mContext).likePhoto(photoId, isLike, position, likePhotoListener);
        }
    };
    /**
     * A successful delete closes the screen at once so the caller can refresh; a failure toasts
     * the server message and keeps the screen open.
     */
    public DeletePhotoMapper.OnGetDeletePhotoListener mOnGetDeletePhotoListener = new DeletePhotoMapper.OnGetDeletePhotoListener() {
        @Override
        public void onSuccess(DeletePhotoResponse deletePhotoResponse) {
            if (deletePhotoResponse.getSuccess()) {
                isContentEdited = true;
                sendResult();
            } else {
                Toast.makeText(mContext, deletePhotoResponse.getMessage() + " Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Delete taps from inside the adapter go straight to deletePhoto, with no confirmation dialog,
     * unlike the bottom-sheet path.
     */
    public FullScreenImageAdapter.DeleteImageListener deleteImageListener = new FullScreenImageAdapter.DeleteImageListener() {

        @Override
        public void onDeleteClicked(String imageId) {
            deletePhoto(imageId);
        }
    };

    /**
     * Keeps the label and mPosition in step with swipes; selecting page 2 of 5 shows "3/5".
     */
    public ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setPhotoIndex(position, imageList.size());
            mPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    static {
        // Runs once when the class loads and enables vector drawables from resources for
        // AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * When offline, only a toast is shown and no request is made; otherwise the result arrives
     * asynchronously in mOnGetDeletePhotoListener.
     */
    private void deletePhoto(String image_id) {
        if (!FoodyBuddyApplication.isConnectedToInterNet()) {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
            return;
        }
        mDeletePhototMapper.getDeletePhotoDetails(mContext, image_id, mOnGetDeletePhotoListener);
    }

    private void getUserGallery(String buddyId) {
        // Fetches the buddy's gallery filtered by dishId, which stays empty unless a "dish_id"
        // extra was passed.
        getGalleryMapper.fetchData(buddyId, getGalleryListener, -1, "", dishId);
    }

    public GetGalleryMapper.GetGalleryListener getGalleryListener = new GetGalleryMapper.GetGalleryListener() {

        @Override
        public void onSuccess(GalleryResponse galleryResponse) {
            // On failure initializeViews is never called, so the pager, back arrow and options
            // sheet stay unwired and only the toast appears.
            if (galleryResponse.getSuccess()) {
                FullScreenViewPagerActivity.this.galleryResponse = galleryResponse;
                if (galleryResponse.getGalleryResponseData().getImageData() != null) {
                    imageList = galleryResponse.getGalleryResponseData().getImageData();
                } else {
                    // A null image list from the server becomes an empty list, so the pager and
                    // the "n/total" label still work, showing "1/0".
                    imageList = new ArrayList<ImageData>();
                }
                initializeViews();
            } else {
                Toast.makeText(mContext, "" + galleryResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * The order matters: setPagerData must run before setPhotoIndex reads the current item, and
     * the sheet views must exist before onClick compares against them.
     */
    private void initializeViews() {

        fullScreenPager = (ViewPager) findViewById(R.id.gallery_view_pager);
        photoIndexTextView = (TextView) findViewById(R.id.photo_index);
        backImageView = (ImageView) findViewById(R.id.back_arrow);
        backImageView.setOnClickListener(this);
        setPagerData();
        setPhotoIndex(fullScreenPager.getCurrentItem(), imageList
                .size());

        // Makes the status bar opaque black on KitKat and later; the colour call itself needs
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(getResources().getColor(android.R.color.black));
            }
        }
        bottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.bottomsheet_gallery_fullscreen_opts, null);
        deletePhoto = (LinearLayout) sheetView.findViewById(R.id.delete_photo_fs);
        editCaption = (LinearLayout) sheetView.findViewById(R.id.edit_caption);
        ellipsis = (TextView) findViewById(R.id.ellipsis);
        // Only the gallery's owner gets the ellipsis that opens the delete and edit options.
        if (buddyId.equalsIgnoreCase(preferences.getUserID())) {
            ellipsis.setVisibility(View.VISIBLE);
        } else {
            ellipsis.setVisibility(View.GONE);
        }
        ellipsis.setOnClickListener(this);
        deletePhoto.setOnClickListener(this);
        editCaption.setOnClickListener(this);

        // The sheet is built once here and stays hidden until the ellipsis is tapped.
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_full_screen_view_pager);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        getGalleryMapper = new GetGalleryMapper(this);
        mDeletePhototMapper = new DeletePhotoMapper();
        parseIntentData(getIntent());
    }

    /**
     * Views are set up only when "buddyId" is present. A non-null "IMAGE_LIST" is shown directly,
     * while a null one triggers a server fetch. Without "IMAGE_LIST", nothing is initialized at
     * all.
     */
    private void parseIntentData(Intent intent) {

        imageList = new ArrayList<ImageData>();
        if (getIntent().hasExtra("dish_id")) {
            dishId = getIntent().getExtras().getString("dish_id");
        }
        if (intent.hasExtra("buddyId")) {
            buddyId = getIntent().getExtras().getString("buddyId");
            if (intent.hasExtra("IMAGE_LIST")) {
                ArrayList<ImageData> imgList = getIntent().getParcelableArrayListExtra("IMAGE_LIST");
                if (imgList != null) {
                    imageList = getIntent().getParcelableArrayListExtra("IMAGE_LIST");
                    initializeViews();
                } else {
                    getUserGallery(buddyId);
                }
            }
        }
    }

    /**
     * Converts the zero-based position into a 1-based label; position 0 of 4 gives "1/4".
     */
    private void setPhotoIndex(int currentPosition, int totalCount) {
        photoIndexTextView.setText((currentPosition + 1) + "/"
                + totalCount);

    }

    /**
     * The page listener is added after setCurrentItem, so mPosition is assigned directly from the
     * extra rather than through changeListener. A missing "position" extra yields 0.
     */
    private void setPagerData() {
        adapter = new FullScreenImageAdapter(
                mContext, imageList, dishNameListener, buddyId, deleteImageListener);
        adapter.setLikeListener(likeListener);
        fullScreenPager.setAdapter(adapter);
        mPosition = getIntent().getExtras().getInt("position");
        fullScreenPager.setCurrentItem(mPosition);
        fullScreenPager.addOnPageChangeListener(changeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity again as the application's current context after returning from
        // another screen.
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity against the fields assigned in initializeViews.
        if (view == backImageView) {
            sendResult();
        } else if (view == ellipsis) {
            bottomSheetDialog.show();
        } else if (view == deletePhoto) {
            // After a fetch, both branches usually read the same list, because imageList was taken
            // from galleryResponse.
            if (galleryResponse != null) {
                showDeleteDialog(galleryResponse.getGalleryResponseData().getImageData().get(mPosition));
            } else {
                showDeleteDialog(imageList.get(mPosition));
            }

        } else if (view == editCaption) {
            // Marks the content edited before knowing whether the tag screen saves anything.
            isContentEdited = true;
            navigator.goToAddNewImageTagActivity(imageList.get(mPosition), buddyId);
            bottomSheetDialog.hide();
        }
    }

    /**
     * Always reports RESULT_OK, carrying the edit flag, and slides the screen out to the right.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("isDeleted", isContentEdited);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);
    }

    @Override
    public void onBackPressed() {
        // Routing back presses through sendResult means the caller always gets the edit flag.
        sendResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the adapter untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 1017: result of the add-new-image-tag screen
        if (requestCode == 1017) {
            // Both "description" and "image_tag" are required; "tag_id" may be absent, in which
            // case getString yields null. The update goes to the item at mPosition.
            if (data.hasExtra("description") && data.hasExtra("image_tag")) {
                adapter.updateDescription(mPosition, data.getExtras().getString("image_tag"), data.getExtras().getString("description"), data.getExtras().getString("tag_id"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a confirmation dialog before deleting the photo at the current position.
     */
    private void showDeleteDialog(final ImageData imageData) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_order_layout);
        // Copies the dialog window's attributes so that only its width and height change: full
        // width, height to fit the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        titleTextView.setText("Are you sure you want to delete this photo?");
        final TextView yesTextView = (TextView) dialog.findViewById(R.id.yesTextView);
        TextView noTextView = (TextView) dialog.findViewById(R.id.noTextView);
        yesTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Yes handler reads the id from imageList at the current mPosition when
                // tapped, not from the imageData argument.
                deletePhoto(imageList.get(mPosition).getId());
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
}
