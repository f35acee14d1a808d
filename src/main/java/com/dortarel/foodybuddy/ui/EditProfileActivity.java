/*
 * Lets a user edit their profile: name, basic info, a profile image, a cover image and, when
 * verified, cuisines. onCreate builds the views, reads the intent extras and, when given a
 * buddyId, fetches the profile through UserProfileMapper; getUserProfileListener then fills the
 * fields and records the loaded text as a baseline. Changing an image runs from a tap to the
 * bottom sheet, then to the gallery or the camera, a temp file, a square UCrop crop, and finally a
 * preview plus a recorded path; the static isProfilePic flag, set at the tap, steers every one of
 * those steps. Saving packs text, hub ids, image paths and delete flags into a UserProfile for
 * UpdateBuddyProfileMapper, and a successful reply finishes the activity with RESULT_OK.
 */
package com.dortarel.foodybuddy.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.UpdateBuddyProfileMapper;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.UserProfile;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import in.netcore.smartechfcm.NetcoreSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fixed file names for the picked image before cropping; initializeViews places them on
     * external storage when it is mounted, otherwise in the app's files directory.
     */
    public static final String TEMP_PHOTO_PROFILE_NAME = "temp_photo_profile.jpg";
    public static final String TEMP_PHOTO_COVER_NAME = "temp_photo_cover.jpg";
    /**
     * Static, so it is shared by every instance of this activity; it is set when the profile or
     * cover view is tapped and read afterwards by the gallery copy, the crop target choice and the
     * crop result, so it must be set before the bottom sheet opens.
     */
    public static boolean isProfilePic;
    public ImageView buddyProfileImageView, addBuddyProfileImageView;
    public EditText buddyNameEditText, basicInfoEditText;
    public TextView editPhotoText;
    /**
     * Absolute path of the latest profile crop target, written by createNewProfilePicture and sent
     * by updateProfile once a crop has succeeded.
     */
    public String profilePath;
    public Uri mProfileCropImagedUri;
    /**
     * Source files for the crop: a gallery pick is copied into one of them, and takePicture
     * replaces mProfileTemp with its camera output file.
     */
    public File mProfileTemp,mCoverTemp;
    public String buddyId;
    public final int REQUEST_CODE_GALLERY = 1;
    public final int REQUEST_CODE_TAKE_PICTURE = 2;
    public final int REQUEST_CODE_CROP_IMAGE = 3;
    public UpdateBuddyProfileMapper buddyProfileMapper;
    public View actionBarView, sheetView;
    public TextView actionBarTitleTextView, actionBarDoneTextView, chooseAnotherPhotoTextView,deletePhotoTextView;
    public boolean isDeleteCoverImage;
    public BottomSheetDialog mBottomSheetDialog;
    public  UserProfileMapper mGetUserProfileMapper;
    public TextView takePhotoTextView;
    public static final int PERM_REQUEST_CODE_DRAW_OVERLAYS = 1234;
    public UserProfileResponse userProfileResponse;
    public TextView cuisinesTextView, editCuisinesTextView;
    /**
     * Stays false unless the stored apartment status is "VERIFIED", in which case onCreate shows
     * the cuisines section.
     */
    public Boolean isBuddyVerified = false;
    public LinearLayout cuisinesLayout,buddyEditProfileOnly,buyerEditProfileOnly;
    public TextView buyerHubName;

    static {
        // Turns on AppCompat support for vector drawables referenced from resources, for all
        // instances, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds, without creating, the crop output file under an "FB" folder on external storage and
     * records its path as profilePath or coverPath according to isProfilePic. The prefix is joined
     * to "temp_crop.jpg": "COVER_" gives COVER_temp_crop.jpg, "PROFILE_123" gives
     * PROFILE_123temp_crop.jpg, and a null or empty prefix gives IMG_temp_crop.jpg. Because the
     * cover name has no time part, each cover crop reuses one file.
     */
    private File createNewProfilePicture(String temp_crop) {
        String imagename;
        if (temp_crop == null || "".equalsIgnoreCase(temp_crop)) {
            imagename = "IMG_";
        } else {
            imagename = temp_crop;
        }
        File pictureWorkingDir = new File(Environment.getExternalStorageDirectory() + "/FB/");
        if (!pictureWorkingDir.exists()) {
            // mkdir creates only this one level, which is enough because the external storage root
            // already exists.
            pictureWorkingDir.mkdir();
        }
        File file = new File(pictureWorkingDir, imagename + "temp_crop.jpg");
        if (isProfilePic) {
            profilePath = file.getAbsolutePath();
        } else {
            coverPath = file.getAbsolutePath();
        }
        return file;
    }

    /**
     * Fetches the profile only while a connection is reported; the reply arrives at
     * getUserProfileListener, and when offline a toast is shown and no fetch occurs.
     */
    private void getUserProfile(String buddyId) {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            mGetUserProfileMapper = new UserProfileMapper();
            mGetUserProfileMapper.getUserProfile(mContext, true,
                    buddyId, preferences.getHubID(), getUserProfileListener,preferences.isBuddy());
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    /**
     * Has to run after setContentView, since it looks up views in the inflated layout, and before
     * parseIntentData, which toggles the buyer and buddy sections found here. The bottom sheet is
     * inflated once and reused for each photo action; its three options, like the edit views, send
     * clicks to onClick.
     */
    private void initializeViews() {
        buddyProfileMapper = new UpdateBuddyProfileMapper();
        mGetUserProfileMapper = new UserProfileMapper();
        mBottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.image_chooser_dialog, null);
        deletePhotoTextView = (TextView) sheetView.findViewById(R.id.delete_photo);
        chooseAnotherPhotoTextView = (TextView) sheetView.findViewById(R.id.choose_another_pic);
        takePhotoTextView = (TextView) sheetView.findViewById(R.id.take_photo);
        cuisinesLayout = findViewById(R.id.cuisinesLayout);
        buddyEditProfileOnly = findViewById(R.id.buddyEditProfileOnly);
        buyerEditProfileOnly = findViewById(R.id.buyerEditProfileOnly);
        buyerHubName = findViewById(R.id.buyerHubName);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.hide();
        deletePhotoTextView.setOnClickListener(this);
        chooseAnotherPhotoTextView.setOnClickListener(this);
        takePhotoTextView.setOnClickListener(this);
        buddyProfileImageView = findViewById(R.id.chef_profile_pic_imageView2);
        editPhotoText = (TextView) findViewById(R.id.edit_pic);
        addBuddyProfileImageView = (ImageView) findViewById(R.id.add_chef_profile_imageView1);
        buddyNameEditText = (EditText) findViewById(R.id.chef_name_edittext);
        basicInfoEditText = (EditText) findViewById(R.id.basicInfo_editText1);
        cuisinesTextView = findViewById(R.id.cuisines);
        editCuisinesTextView = findViewById(R.id.edit_cuisines);
        editPhotoText.setOnClickListener(this);
        editCuisinesTextView.setOnClickListener(this);
        addBuddyProfileImageView.setOnClickListener(this);
        // One typeface loaded from assets is shared by both text fields.
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
        buddyNameEditText.setTypeface(titleTypeface);
        basicInfoEditText.setTypeface(titleTypeface);

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mProfileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_PROFILE_NAME);
            mCoverTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_COVER_NAME);
        } else {
            mProfileTemp = new File(getFilesDir(), TEMP_PHOTO_PROFILE_NAME);
            mCoverTemp = new File(getFilesDir(), TEMP_PHOTO_COVER_NAME);
        }
    }

    /**
     * Copies the whole input to the output in chunks of up to 1024 bytes until read returns -1;
     * empty input writes nothing. Neither stream is closed here, so the caller closes them.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Opens a chooser for an image from the media store; the chosen item comes back to
     * onActivityResult under REQUEST_CODE_GALLERY.
     */
    private void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(pickIntent, "Pick Image"),
                REQUEST_CODE_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below, the overlay-permission branch included, is skipped when the result
        // is anything other than RESULT_OK, for example a cancelled pick or crop.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PERM_REQUEST_CODE_DRAW_OVERLAYS:
                // Reached on return from the overlay settings screen opened by
                // permissionToDrawOverlays; if permission is still missing, it asks again and then
                // restarts the activity in a new process through triggerRebirth.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        // You don't have permission
                        permissionToDrawOverlays();
                        triggerRebirth(this, data);
                    }
                }
                break;
            case REQUEST_CODE_GALLERY:
                InputStream inputStream = null;
                try {
                    // The picked content is copied into a local temp file because the crop is
                    // started from a file URI; any failure is printed and no crop starts.
                    inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = null;
                    if (isProfilePic)
                        fileOutputStream = new FileOutputStream(mProfileTemp);
                    else
                        fileOutputStream = new FileOutputStream(mCoverTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    // The crop reads from the temp file the copy above wrote to.
                    startCroppingTheImage(isProfilePic ? mProfileTemp : mCoverTemp);
                } catch (Exception e) {
                    System.out.println("" + e);
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE: {
                // mProfileTemp is the file takePicture just handed to the camera, so this branch
                // crops that photo whether it is meant for the profile or the cover.
                startCroppingTheImage(mProfileTemp);
                break;
            }
            case 1053:
                // Refetches the profile for a result with this request code, but only when a
                // buddyId was supplied in the launching intent.
                if (buddyId != null) {
                    getUserProfile(buddyId);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    // The cropped file is decoded from its path; if the output or the bitmap is
                    // null, the preview and flags stay as they were.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        Bitmap bitmap = null;
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(resultUri.getPath(), options);
                        if (bitmap != null) {
                            if (isProfilePic) {
                                // Marks the new image for upload and clears any earlier delete
                                // request, so a pick made after a delete wins when the profile is
                                // saved.
                                isProfileImageAdded = true;
                                isDeleteProfileImage = false;
                                buddyProfileImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                buddyProfileImageView.setImageBitmap(bitmap);
                            } else {
                                isCoverImageAdded = true;
                                isDeleteCoverImage = false;
                                addBuddyProfileImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                addBuddyProfileImageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the launch extras: a buddyId starts the profile fetch, and a BuyerPrefsEdit flag
     * decides whether the buyer section or the buddy section is visible. When that extra is
     * absent, both sections keep their layout visibility.
     */
    private void parseIntentData(Intent data) {
        if (data != null && data.getExtras() != null) {
            if (data.hasExtra("buddyId")) {
                buddyId = data.getExtras().getString("buddyId");
                getUserProfile(buddyId);
            }
            if(data.hasExtra("BuyerPrefsEdit")) {
                buyerPrefsEdit = data.getExtras().getBoolean("BuyerPrefsEdit", false);
                if(buyerPrefsEdit){
                    buddyEditProfileOnly.setVisibility(View.GONE);
                    buyerEditProfileOnly.setVisibility(View.VISIBLE);
                } else {
                    buddyEditProfileOnly.setVisibility(View.VISIBLE);
                    buyerEditProfileOnly.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setCoverPic() {

    }

    /**
     * Shows cuisine names joined with ", ", for example names Thai and Italian give "Thai,
     * Italian"; with a null or empty list it hides the text and relabels the edit link to add
     * cuisines. It does nothing before a profile has loaded.
     */
    private void setCuisines() {
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            if (userProfileResponse.getUserProfileData().getCuisines() != null && !userProfileResponse.getUserProfileData().getCuisines().isEmpty()) {
                List<String> listOfPrefrences = new ArrayList<>();
                for (CuisineData mdata : userProfileResponse.getUserProfileData().getCuisines()) {
                    listOfPrefrences.add(mdata.getName());
                }
                cuisinesTextView.setVisibility(View.VISIBLE);
                cuisinesTextView.setText("" + TextUtils.join(", ", listOfPrefrences));
            } else {
                cuisinesTextView.setVisibility(View.GONE);
                editCuisinesTextView.setText(getString(R.string.add_cuisines));
            }
        }

    }

    /**
     * Uses userProfileResponse without a null check, which holds because the only caller runs
     * after a successful fetch has assigned it. An empty or null image URL falls back to the
     * placeholder.
     */
    private void setProfilePic() {
        if (userProfileResponse.getUserProfileData().getProfile() != null &&
                userProfileResponse.getUserProfileData().getProfile().length() > 0) {
            FoodyBuddyApplication.getInstance().loadImage(buddyProfileImageView, userProfileResponse.getUserProfileData().getProfile(), R.drawable.chef_profile_place_holder_lg);
        } else {
            buddyProfileImageView.setImageResource(R.drawable.chef_profile_place_holder_lg);
        }

    }

    /**
     * Fills the form from the loaded profile and afterwards records the name and info as the
     * baseline that onBackPressed and the title tap compare against, so unsaved edits can be
     * detected.
     */
    private void setUserProfileData() {
        setCoverPic();
        setProfilePic();
        setCuisines();
        String buddyName = userProfileResponse.getUserProfileData().getName();
        try {
            // Upper-cases only the first letter: "ravi" becomes "Ravi". An empty or null name
            // throws, the exception is swallowed, and the name keeps its value from the line
            // above.
            buddyName = userProfileResponse.getUserProfileData().getName().substring(0, 1).toUpperCase() + userProfileResponse.getUserProfileData().getName().substring(1);
        } catch (Exception e) {
        }
        this.buddyNameEditText.setText("" + buddyName);
        // Puts the cursor at the end of the loaded text.
        buddyNameEditText.setSelection(buddyNameEditText.getText().toString().length());
        if (userProfileResponse.getUserProfileData().getBasicInfo() != null
                && userProfileResponse.getUserProfileData().getBasicInfo().length() > 0) {
            this.basicInfoEditText.setText("" + userProfileResponse.getUserProfileData().getBasicInfo());
        }
        basicInfoEditText.setSelection(basicInfoEditText.getText().toString().length());
        buddyNameString = "" + buddyNameEditText.getText().toString();
        buddyDescription = "" + basicInfoEditText.getText().toString();
        buyerHubName.setText(userProfileResponse.getUserProfileData().getHubName());
    }

    @Override
    public void onBackPressed() {
        // Only name and basic info are compared with the baseline; an image change or delete alone
        // lets back finish without asking to save.
        if (buddyNameString.equals("" + buddyNameEditText.getText().toString()) &&
                buddyDescription.equals("" + basicInfoEditText.getText().toString())) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_activity);
        } else {
            showAlertDialog();
        }
    }

    /**
     * Starts a fresh instance of this activity in a new task, finishes the current one if it is an
     * Activity, and then ends the whole process.
     */
    public static void triggerRebirth(Context context, Intent nextIntent) {
        Intent i = new Intent(context, EditProfileActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the action bar, the form and the bottom sheet, telling them apart by
        // view identity.
        if (v == actionBarDoneTextView) {
            Analytics.logEvent("Buddies clicking 'Save' button in profile screen");
            updateProfile();
        }else if (v == actionBarTitleTextView) {
            // Same test as onBackPressed, with an extra null guard on the baseline name; a
            // difference opens the discard dialog, otherwise it closes with the slide animation.
            if ((buddyNameString != null && !buddyNameString.equals("" + buddyNameEditText.getText().toString())) ||
                    !buddyDescription.equals("" + basicInfoEditText.getText().toString())) {
                showConfirmDialog();
            } else {
                finish();
                overridePendingTransition(0, R.anim.slide_right_activity);
            }
        } else if (v == editPhotoText) {
            // The sheet opens only when checkPermission returns true for storage; the flag chosen
            // here decides whether the result targets the profile or the cover.
            if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15)) {
                isProfilePic = true;
                mBottomSheetDialog.show();
            }
        } else if (v == addBuddyProfileImageView) {
            if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15)) {
                isProfilePic = false;
                mBottomSheetDialog.show();
            }
        } else if (v == deletePhotoTextView) {
            // Deleting only marks the flag and resets the preview. The removal is sent as a
            // delete flag of "1" for the profile or the cover on the next save.
            mBottomSheetDialog.hide();
            if (isProfilePic) {
                isDeleteProfileImage = true;
                buddyProfileImageView.setImageResource(R.drawable.chef_profile_place_holder_lg);
            } else {
                // The cover has no placeholder reset here; only the flag changes.
                isDeleteCoverImage = true;
            }
        } else if (v == chooseAnotherPhotoTextView) {
            if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                mBottomSheetDialog.hide();
                openGallery();
            }
        } else if (v == takePhotoTextView) {
            mBottomSheetDialog.hide();
            // The sheet is hidden before the check, so a missing permission closes it and shows a
            // toast rather than leaving it open.
            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15)) {
                takePicture();
            } else {
                Toast.makeText(this, "You do not have camera or storage permissions.", Toast.LENGTH_LONG).show();
            }
        }else if(v == editCuisinesTextView){
            if(mBottomSheetDialog!=null){
                mBottomSheetDialog.hide();
            }
            // Opens the cuisine editor with the profile id and its current cuisines, but only
            // after a profile has loaded; a tap before then does nothing beyond hiding the sheet.
            if(userProfileResponse != null && userProfileResponse.getUserProfileData()!= null)
                navigator.gotoProfileAddCuisinesActivity(userProfileResponse.getUserProfileData().getId(),userProfileResponse.getUserProfileData().getCuisines(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before initializeViews looks them up, and
        // initializeViews must run before parseIntentData changes section visibility.
        setContentView(R.layout.activity_edit_profile);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        initializeViews();
        parseIntentData(getIntent());
        setActionBar("Edit Profile");

        // A local Preferences instance is built here just to read the stored apartment data that
        // decides the cuisines section.
        Preferences preferences = new Preferences(this);
        ApartmentListData apartmentListData = preferences.getApartmentData();
        if(apartmentListData != null ){
            isBuddyVerified = apartmentListData.getStatus().equalsIgnoreCase("VERIFIED");
        }
        if(isBuddyVerified) {
            cuisinesLayout.setVisibility(View.VISIBLE);
        } else{
            cuisinesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the crop target, named by profile or cover, stores its URI in mProfileCropImagedUri,
     * and launches UCrop from the source file with themed toolbar and status bar colours. A
     * failure to create the file is only printed, and the crop still starts.
     */
    private void startCroppingTheImage(File source) {
        File file = null;
        if (isProfilePic)
            file = createNewProfilePicture("PROFILE_" + new Date().getTime());
        else {
            file = createNewProfilePicture("COVER_");
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            System.out.println("" + e);
        }
        mProfileCropImagedUri = Uri.fromFile(file);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.primary));
        options.setToolbarTitle(getResources().getString(R.string.crop));
        options.setStatusBarColor(getResources().getColor(R.color.primary_dark));

        // The crop is forced to a square. The result returns as UCrop.REQUEST_CROP.
        UCrop.of(Uri.fromFile(source), mProfileCropImagedUri).
                withAspectRatio(1, 1).withOptions(options).start(this);
    }

    /**
     * Only on Android M and later, and only when overlay permission is missing, opens this
     * package's overlay settings page; the result returns under PERM_REQUEST_CODE_DRAW_OVERLAYS.
     */
    public void permissionToDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // You don't have permission
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERM_REQUEST_CODE_DRAW_OVERLAYS);
            }
        }
    }

    /**
     * Swaps the default title for a custom view whose right-hand text becomes "Save" with its
     * icons cleared; both the title and Save go to onClick, and the view is stretched to the full
     * bar width.
     */
    public void setActionBar(String actionBarTitle) {
        LayoutInflater mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBarView = mInflater.inflate(R.layout.actionbar_with_icon, null);
        actionBarTitleTextView = (TextView) actionBarView
                .findViewById(R.id.title_textView1);
        actionBarDoneTextView = (TextView) actionBarView
                .findViewById(R.id.next_textView2);
        actionBarDoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionBarDoneTextView.setText("Save");
        actionBarTitleTextView.setText(actionBarTitle);
        actionBarDoneTextView.setOnClickListener(this);
        actionBarTitleTextView.setOnClickListener(this);
        actionBar.setCustomView(actionBarView);
        View view = actionBar.getCustomView();

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }


    /**
     * A dialog offering the same three actions as the bottom sheet, gallery, camera and remove,
     * each dismissing the dialog first and relying on the current isProfilePic value.
     */
    public void showPickaPhotoAlert() {

        final Dialog dialog_pickaPhoto = new Dialog(EditProfileActivity.this);
        dialog_pickaPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_pickaPhoto.setContentView(R.layout.dialog_pickphoto);

        TextView tv_pickFromGallery = (TextView) dialog_pickaPhoto.findViewById(R.id.pick_from_gallery);
        TextView tv_pickFromCamera = (TextView) dialog_pickaPhoto.findViewById(R.id.pick_from_camera);
        TextView tv_pickRemovePhoto = (TextView) dialog_pickaPhoto.findViewById(R.id.pick_remove_photo);

        tv_pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_pickaPhoto.dismiss();
                openGallery();
            }
        });
        tv_pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_pickaPhoto.dismiss();
                if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15)) {
                    takePicture();
                } else {
                    Toast.makeText(EditProfileActivity.this, "You do not have camera or storage permissions.", Toast.LENGTH_LONG).show();
                }
            }
        });
        tv_pickRemovePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_pickaPhoto.dismiss();
                if (isProfilePic) {
                    isDeleteProfileImage = true;
                    buddyProfileImageView.setImageResource(R.drawable.chef_profile_place_holder_lg);
                } else {
                    isDeleteCoverImage = true;
                }
            }
        });
        dialog_pickaPhoto.show();
    }

    /**
     * Camera output goes to a new PNG in a "FoodyBuddy" folder on external storage, named "QR_"
     * plus the current time to the second, shared through this package's FileProvider with write
     * permission granted. Replacing mProfileTemp is what lets the REQUEST_CODE_TAKE_PICTURE branch
     * find the photo.
     */
    private void takePicture() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String imgName = "QR_";
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy"); // the File to save to
        file.mkdirs();
        mProfileTemp = new File(file, imgName + timeStamp + ".png");
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mProfileTemp));
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageCaptureIntent.putExtra("return-data", true);
        startActivityForResult(imageCaptureIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Shown when the title is tapped with unsaved text; discard closes the activity without
     * saving, while the cancel view calls updateProfile and closes only the dialog, leaving the
     * activity to finish on a successful save.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.discard_image_dialog);
        // Copies the window's current attributes before widening the dialog to full width, so the
        // remaining attributes stay unchanged.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView discardTextView, cancelTextView;
        discardTextView = (TextView) dialog.findViewById(R.id.discard);
        cancelTextView = (TextView) dialog.findViewById(R.id.cancel);
        dialog.show();
        discardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
                overridePendingTransition(0, R.anim.slide_right_activity);
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
                dialog.cancel();
            }
        });
    }

    /**
     * Shown by the back press with unsaved text: yes sends the save and closes the dialog, and no
     * finishes without saving.
     */
    private void showAlertDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_order_layout);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView titleTextView;
        titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        titleTextView.setText("Do you want to save your changes?");
        TextView yesTextView = (TextView) dialog.findViewById(R.id.yesTextView);
        TextView noTextView = (TextView) dialog.findViewById(R.id.noTextView);
        dialog.show();
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
                dialog.cancel();
            }
        });

        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
                overridePendingTransition(0, R.anim.slide_right_activity);
            }
        });

    }


    /**
     * Builds the save request from the current field text, the access token and, once a profile
     * has loaded, its email; image paths and delete flags come from the fields set by the crop
     * result and the delete actions. The reply goes to updateProfileListener.
     */
    private void updateProfile() {
        UserProfile userProfile = new UserProfile();
        userProfile.setName(buddyNameEditText.getText().toString());
        userProfile.setToken(preferences.getAccessToken());
        userProfile.setInfo(basicInfoEditText.getText().toString());
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            userProfile.setEmail(userProfileResponse.getUserProfileData().getEmailId());
        }
        // JSON-style array of hub ids, trailing comma trimmed below
        String tempString = "[";
        if(preferences.getApartmentData() != null){
            tempString = tempString + "\"" + preferences.getApartmentData().getHubId() + "\",";
        }
        if(preferences.getHubData() != null){
            tempString = tempString + "\"" + preferences.getHubData().getHubId() + "\",";
        }

        // Drops the trailing comma and closes the array. With both ids present, "A1" and "H2" give
        // ["A1","H2"]. With only one present the result is ["A1"]. With neither, the result is [].
        String hubIdString = (tempString.endsWith(",") ? tempString.substring(0,tempString.length()-1) : tempString) + "]";
        userProfile.setHubId(hubIdString);
        // Each image path is sent only after a successful crop of that image has recorded it.
        if (isProfileImageAdded && profilePath != null && profilePath.length() != 0) {
            userProfile.setProfilePath(profilePath);
        }
        if (isDeleteProfileImage) {
            userProfile.setDeleteProfile("1");
        }
        if (isCoverImageAdded && coverPath != null && coverPath.length() != 0) {
            userProfile.coverPath = coverPath;
        }
        if (isDeleteCoverImage) {
            userProfile.deleteCover = "1";
        }
        buddyProfileMapper.updateOrder(mContext, userProfile, updateProfileListener);
    }

    /**
     * On success it updates the messaging SDK profile with the stored name and phone, stores the
     * returned name when it is non-empty, and finishes with RESULT_OK; otherwise it shows the
     * server message and the form stays open for another try.
     */
    public UpdateBuddyProfileMapper.OnUpdateProfileListener updateProfileListener = new
            UpdateBuddyProfileMapper.OnUpdateProfileListener() {
                @Override
                public void onSuccess(UserProfileResponse userProfileResponse, String version, String message) {
                    if (userProfileResponse.getSuccess()) {
                        JSONObject userData = new JSONObject();
                        try {
                            userData.put("NAME", preferences.getUserName());
                            userData.put("MOBILE", preferences.getPhoneNumber());
                            NetcoreSDK.profile(EditProfileActivity.this, userData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (userProfileResponse.getUserProfileData() != null && userProfileResponse.getUserProfileData().getName() != null && userProfileResponse.getUserProfileData().getName().length() > 0) {
                            preferences.setUserName(userProfileResponse.getUserProfileData().getName());
                        }
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        EditProfileActivity.this.finish();
                    } else {
                        Toast.makeText(mContext, "" + userProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            };
    /**
     * Image flags for updateProfile: the added flags are set by a successful crop, the delete flag
     * by the remove actions, and a later crop clears the delete flag again.
     */
    public boolean isProfileImageAdded, isCoverImageAdded, isDeleteProfileImage;
    /**
     * The baseline text starts empty, so before a profile loads any typed text counts as an
     * unsaved change.
     */
    public String coverPath, buddyNameString = "", buddyDescription = "";
    public Boolean buyerPrefsEdit = false;

    /**
     * A successful fetch stores the response, which setProfilePic and the cuisine editor depend
     * on, and fills the form; a failed one only shows the server message.
     */
    public UserProfileMapper.OnGetUserProfileListener getUserProfileListener = new
            UserProfileMapper.OnGetUserProfileListener() {
                @Override
                public void onSuccess(UserProfileResponse getUserProfileResponse, String status, String errMsg) {
                    if (getUserProfileResponse.getSuccess()) {
                        userProfileResponse = getUserProfileResponse;
                        setUserProfileData();
                    } else {
                        Toast.makeText(mContext, "" + getUserProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            };

}
