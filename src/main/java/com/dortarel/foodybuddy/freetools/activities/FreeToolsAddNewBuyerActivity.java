/*
 * Runs a form screen that creates a new buyer or edits an existing one, and can attach a cropped
 * square photo. onCreate reads the intent: a parcelable "freeToolsBuyer" extra switches to edit
 * mode and fills the fields, otherwise optional name and number extras fill the form. Tapping the
 * avatar opens a bottom sheet; the gallery or camera writes into the temp file mProfileTemp, UCrop
 * crops it in place, and resultUri then holds the crop shown in the avatar. Save validates the
 * name, uploads the crop first when one exists, and chains to updateBuyer or addNewBuyer with the
 * returned file name. Both return RESULT_OK with the buyer under "freeToolsBuyer", while back
 * returns RESULT_CANCELED.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddNewBuyerObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddNewBuyerRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyerAddress;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyerObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostFileAndFetchUrlResponse;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for both the save button and the avatar; onClick tells
 * them apart by comparing view references.
 */
public class FreeToolsAddNewBuyerActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public CircleImageView userImage;

    public TextInputLayout fullName;
    public TextInputEditText fullNameText;

    public TextInputLayout phoneNumber;
    public TextInputEditText phoneNumberText;

    public TextInputLayout doorNumber;
    public TextInputEditText doorNumberText;

    public TextInputLayout residence;
    public TextInputEditText residenceText;

    public TextInputLayout buyerNotes;
    public TextInputEditText buyerNotesText;

    public LinearLayout bottomView;
    public View buttonDivider;
    public Button save;
    /**
     * Only changes the save button label; it is read from the intent only when no buyer is passed.
     */
    public Boolean fromNewOrderFlow = false;

    /**
     * Both codes and UCrop.REQUEST_CROP go through the same switch in onActivityResult, so they
     * must all differ.
     */
    public final int REQUEST_CODE_GALLERY = 0x1;
    public final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    /**
     * Raw image before cropping; a fresh timestamped file is assigned on every gallery or camera
     * launch, and the cropper reads from it.
     */
    public File mProfileTemp;
    /**
     * File URI of the same temp file, used as UCrop's destination, so the cropped output
     * overwrites its own source.
     */
    public Uri uriSavedImage;
    public TextView takeAPhoto, chooseFromGallery;
    public BottomSheetDialog dialog;
    /**
     * Non-null only after a successful crop; onClick uses it to decide whether an upload must run
     * before saving, and updateBuyer returns it as "IMAGE_URI".
     */
    public Uri resultUri;

    /**
     * Non-null means edit mode; updateBuyer mutates it locally, and addNewBuyer replaces it with
     * the server's buyer before returning it.
     */
    public FreeToolsBuyer freeToolsBuyer;
    public String imageUpdateUrl = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first because the intent handling below writes into them.
        setContentView(R.layout.free_tools_add_new_buyer_activity);
        findViews();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The buyer extra takes priority: when it is present, FULL_NAME, NUMBER and
            // fromNewOrderFlow are ignored.
            if (getIntent().hasExtra("freeToolsBuyer")) {
                save.setText("SAVE");
                freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            } else {
                if (getIntent().hasExtra("FULL_NAME"))
                    fullNameText.setText(getIntent().getStringExtra("FULL_NAME"));

                if (getIntent().hasExtra("NUMBER"))
                    phoneNumberText.setText(getIntent().getStringExtra("NUMBER"));

                if (getIntent().hasExtra("fromNewOrderFlow"))
                    fromNewOrderFlow = getIntent().getBooleanExtra("fromNewOrderFlow", false);

                // For example, fromNewOrderFlow true gives the label "ADD & PROCEED"; false or
                // absent gives "SAVE".
                if (fromNewOrderFlow) {
                    save.setText("ADD" + " " + "&" + " " + "PROCEED");
                } else {
                    save.setText("SAVE");
                }
            }
        }

        if (freeToolsBuyer != null) {
            fullNameText.setText(freeToolsBuyer.getFullName());
            if (freeToolsBuyer.getImageUrl() != null && freeToolsBuyer.getImageUrl().length() > 0) {
                FoodyBuddyApplication.getInstance().loadImage(userImage, freeToolsBuyer.getImageUrl());
            }
            phoneNumberText.setText(freeToolsBuyer.getPhone());
            buyerNotesText.setText(freeToolsBuyer.getNotes());
            if (freeToolsBuyer.getAddress() != null) {
                doorNumberText.setText(freeToolsBuyer.getAddress().getDoorNumber());
                residenceText.setText(freeToolsBuyer.getAddress().getApartmentLocality());
            }
            // Opacity is only a visual cue; save stays clickable and onClick still validates
            // through checkAllFields.
            save.setAlpha(1.0f);

        } else {
            save.setAlpha(0.4f);
        }
        // Watchers are attached after the prefill, so the setText calls above cannot trigger the
        // empty-field errors and focus changes, for example from a buyer with no phone.
        textWatcherForFields();

        // Hides the keyboard when the form already has content, either from an edited buyer or a
        // passed-in name.
        if (freeToolsBuyer != null || !TextUtils.isEmpty(fullNameText.getText()))
            closeKeyboard();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        // Routing the toolbar arrow through onBackPressed makes it return RESULT_CANCELED exactly
        // like the system back key.
        back.setOnClickListener((View v) -> {
            onBackPressed();
        });
        toolbarTitle = findViewById(R.id.toolbar_title);

        userImage = findViewById(R.id.userImage);

        fullName = findViewById(R.id.fullName);
        fullNameText = findViewById(R.id.fullNameText);

        phoneNumber = findViewById(R.id.phoneNumber);
        phoneNumberText = findViewById(R.id.phoneNumberText);

        doorNumber = findViewById(R.id.doorNumber);
        doorNumberText = findViewById(R.id.doorNumberText);

        residence = findViewById(R.id.residence);
        residenceText = findViewById(R.id.residenceText);

        buyerNotes = findViewById(R.id.buyerNotes);
        buyerNotesText = findViewById(R.id.buyerNotesText);

        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        userImage.setOnClickListener(this);
    }

    /**
     * Only the full name is required. With requestFocus true, as on a save tap, an empty name
     * shows an error and takes focus; with false, as from a watcher, only the save opacity is
     * updated. For example, an empty name returns false and sets alpha 0.4, while "Ana" returns
     * true and sets alpha 1.0.
     */
    public Boolean checkAllFields(Boolean requestFocus) {
        boolean allFilled = true;

        if (TextUtils.isEmpty(fullNameText.getText().toString())) {
            allFilled = false;
            if (requestFocus) {
                fullName.setError("Please fill Full Name to proceed");
                fullNameText.requestFocus();
            }
        }

        // Clears focus from the fields before closing the keyboard, but only on a save attempt
        // that passed.
        if(allFilled && requestFocus){
            doorNumberText.clearFocus();
            fullNameText.clearFocus();
            phoneNumberText.clearFocus();
            residenceText.clearFocus();
            closeKeyboard();
        }

        if (allFilled)
            save.setAlpha(1.0f);
        else
            save.setAlpha(0.4f);

        return allFilled;
    }

    /**
     * Reuses a shared bottom-sheet layout, hiding its other sections so that only the two
     * add-image options remain.
     */
    private void displayBottomSheet() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_buddy_dishes_multi_activity, null);
        LinearLayout editDishLayout = dialogView.findViewById(R.id.editDishLL);
        LinearLayout addNewImageLayout = dialogView.findViewById(R.id.addNewImageLL);
        LinearLayout galleryLayout = dialogView.findViewById(R.id.fb_gallery_layout);
        RobotoRegularTextView show_guidelines = dialogView.findViewById(R.id.show_guidelines);
        show_guidelines.setVisibility(View.GONE);
        galleryLayout.setVisibility(View.GONE);
        editDishLayout.setVisibility(View.GONE);
        addNewImageLayout.setVisibility(View.VISIBLE);

        chooseFromGallery = dialogView.findViewById(R.id.choose_from_gallery);
        takeAPhoto = dialogView.findViewById(R.id.take_a_photo);
        chooseFromGallery.setOnClickListener((View v) -> {
            // The sheet is hidden rather than dismissed; the instance stays in dialog and is
            // hidden again in onActivityResult and onRequestPermissionsResult.
            if (dialog != null) {
                dialog.hide();
            }
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 12 matches the case in onRequestPermissionsResult that opens the
            // gallery once the permission is granted.
            if (checkPermission(permissions, 12)) {
                openGallery();
            }
        });

        takeAPhoto.setOnClickListener((View v) -> {
            if (dialog != null) {
                dialog.hide();
            }
            // Before Android M permissions are granted at install time, so the camera is launched
            // without a runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (checkPermission(permissions, 14)) {
                    takePicture();
                }
            } else {
                takePicture();
            }
        });

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (dialog != null) {
            dialog.hide();
        }
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos.", Toast.LENGTH_LONG).show();
                }
                break;
            case 14:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos.", Toast.LENGTH_LONG).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Prepares the temp file before picking because the result handler copies the picked content
     * into mProfileTemp, and the cropper works on that file rather than the content URI. The name
     * has one-second resolution, so two launches in the same second reuse one file.
     */
    private void openGallery() {

        String qr_code = "QR_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mFolder = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
        // The mkdirs result is ignored; it returns false when the folder already exists, which is
        // harmless here.
        mFolder.mkdirs();

        mProfileTemp = new File(mFolder, qr_code + ".png");

        uriSavedImage = Uri.fromFile(mProfileTemp);

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Pick Image"), REQUEST_CODE_GALLERY);
    }

    /**
     * Nothing happens when no image was written to the temp file, for example when the copy
     * failed. The crop is square, and the output is JPEG at quality 50 written to the same path.
     */
    private void startCroppingTheImage() {
        if (mProfileTemp != null && mProfileTemp.exists()) {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(50);
            options.setToolbarColor(getResources().getColor(R.color.primary));
            options.setToolbarTitle(getResources().getString(R.string.crop));
            options.setStatusBarColor(getResources().getColor(R.color.primary_dark));

            // start(this) delivers the crop result back to onActivityResult under
            // UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(mProfileTemp), uriSavedImage)
                    .withAspectRatio(1.0f, 1.0f)
                    .withOptions(options)
                    .start(this);
        }
    }

    private void takePicture() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String qr_code = "QR_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mFolder = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
        mFolder.mkdirs();

        mProfileTemp = new File(mFolder, qr_code + ".png");

        uriSavedImage = Uri.fromFile(mProfileTemp);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mProfileTemp));
        // Grants the camera app write access to the content URI so it can store the photo.
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePhotoIntent.putExtra("return-data", true);

        startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and leaves both streams open for the caller
     * to close. For example, a 2500-byte stream read in full chunks is written as 1024, 1024 and
     * 452 bytes.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is never checked; each branch relies instead on intent data, the temp file's
        // existence, or UCrop's output being present.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (dialog != null)
                    dialog.hide();
                // A cancelled pick arrives with no data, so nothing is copied or cropped.
                if (intent != null && intent.getData() != null) {
                    try {
                        // Copy the picked image into the temp file so it can be cropped
                        InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mProfileTemp);
                        copyStream(inputStream, fileOutputStream);
                        // The output is closed before cropping so the file is complete when UCrop
                        // reads it; any exception is printed and cropping is skipped.
                        fileOutputStream.close();
                        inputStream.close();

                        startCroppingTheImage();

                    } catch (Exception e) {
                        System.out.println("" + e);
                    }
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (dialog != null)
                    dialog.hide();
                // The camera returns no data that is used here; startCroppingTheImage checks
                // whether the photo file exists.
                startCroppingTheImage();
                break;
            case UCrop.REQUEST_CROP:
                if (dialog != null)
                    dialog.hide();
                if (intent != null) {
                    resultUri = UCrop.getOutput(intent);
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    if (resultUri == null) {
                        return;
                    }
                    // Clearing the URI first forces a reload: the crop always lands at the same
                    // temp path, and ImageView skips setImageURI when it receives a URI equal to
                    // its current one.
                    userImage.setImageURI(null);
                    userImage.invalidate();
                    userImage.setImageURI(resultUri);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    /**
     * Builds the create request from the form, with a fixed source id of 2 and the uploaded image
     * file name, which is null when there is no photo.
     */
    private void addNewBuyer(String imageFileName) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsAddNewBuyerObject buyerObject = new FreeToolsAddNewBuyerObject();
        FreeToolsBuyerAddress freeToolsBuyerAddress = new FreeToolsBuyerAddress();
        FreeToolsAddNewBuyerRequestObject requestObject = new FreeToolsAddNewBuyerRequestObject();
        try {
            freeToolsBuyerAddress.setDoorNumber(doorNumberText.getText().toString());
            freeToolsBuyerAddress.setApartmentLocality(residenceText.getText().toString());

            buyerObject.setFullName(fullNameText.getText().toString());
            // The phone is set only when the field's text is non-null.
            if (phoneNumberText.getText() != null)
                buyerObject.setPhone(phoneNumberText.getText().toString());
            buyerObject.setimageFileName(imageFileName);
            buyerObject.setNotes(buyerNotesText.getText().toString());
            buyerObject.setSourceId(2);

            buyerObject.setAddress(freeToolsBuyerAddress);

            requestObject.setBuyer(buyerObject);
        } catch (Exception e) {

        }

        // The access token and user id are read from Preferences and passed to the service call.
        retrofit2.Call<FreeToolsBuyerObject> call = freeToolsService.addNewBuyer(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(), requestObject);
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<FreeToolsBuyerObject>() {
            @Override
            public void onResponse(Call<FreeToolsBuyerObject> call, Response<FreeToolsBuyerObject> response) {
                progressDialog.hide();
                // Success needs the whole chain body, data and buyer; the server's buyer is
                // returned under the same key onCreate reads, so a caller can pass it back later
                // for editing.
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getData() != null && response.body().getData().getBuyer() != null) {

                    freeToolsBuyer = response.body().getData().getBuyer();

                    Intent intent = new Intent();
                    intent.putExtra("freeToolsBuyer", freeToolsBuyer);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    // Shows the server's message when the body carries one, otherwise a generic
                    // error.
                    if (response != null && response.body() != null && response.body().getMessage() != null) {
                        Toast.makeText(FreeToolsAddNewBuyerActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FreeToolsAddNewBuyerActivity.this, "Error adding buyer!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsBuyerObject> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsAddNewBuyerActivity.this, "Error posting answer : " + t.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the edited fields together with the buyer's existing source id, parsed from a string,
     * then mirrors the edits into freeToolsBuyer. The response carries only success and status, so
     * the buyer returned to the caller is built on the client. Notes are copied only when
     * non-empty, so clearing them sends empty text while the returned buyer keeps its previous
     * notes.
     */
    private void updateBuyer(String imageFileName) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsAddNewBuyerObject buyerObject = new FreeToolsAddNewBuyerObject();
        FreeToolsBuyerAddress freeToolsBuyerAddress = new FreeToolsBuyerAddress();
        FreeToolsAddNewBuyerRequestObject requestObject = new FreeToolsAddNewBuyerRequestObject();
        try {
            freeToolsBuyerAddress.setDoorNumber(doorNumberText.getText().toString());
            freeToolsBuyerAddress.setApartmentLocality(residenceText.getText().toString());
            buyerObject.setFullName(fullNameText.getText().toString());
            buyerObject.setPhone(phoneNumberText.getText().toString());
            buyerObject.setimageFileName(imageFileName);
            buyerObject.setNotes(buyerNotesText.getText().toString());

            buyerObject.setAddress(freeToolsBuyerAddress);
            requestObject.setBuyer(buyerObject);
            // If parsing throws, the catch skips the local mirroring below, so the request still
            // carries the edited fields while the returned buyer keeps its old values.
            buyerObject.setSourceId(Integer.parseInt(freeToolsBuyer.getSourceId()));

            freeToolsBuyer.setFullName(buyerObject.getFullName());
            freeToolsBuyer.setPhone(buyerObject.getPhone());
            if (buyerNotesText.getText() != null && buyerNotesText.getText().toString().length() > 0)
                freeToolsBuyer.setNotes(buyerNotesText.getText().toString());
            FreeToolsBuyerAddress address = new FreeToolsBuyerAddress();
            address.setDoorNumber(doorNumberText.getText().toString());
            address.setApartmentLocality(residenceText.getText().toString());
            freeToolsBuyer.setAddress(address);
            // imageUpdateUrl is set only by uploadImage. Without a newly uploaded image, the
            // returned buyer keeps its existing image URL.
            if (imageUpdateUrl != null)
                freeToolsBuyer.setImageUrl(imageUpdateUrl);

            CustomLog.e("Arlo >>>", "imageUpdateUrl : " + imageUpdateUrl);
        } catch (Exception e) {
        }

        retrofit2.Call<SuccessAndStatusCodeResponse> call = freeToolsService.updateBuyer(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(), freeToolsBuyer.getId() + "", requestObject);
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                progressDialog.hide();
                // Success here needs only an HTTP success and a body; the local crop URI is added
                // so the caller can show the new image right away.
                if (response != null && response.isSuccessful() && response.body() != null) {

                    Intent intent = new Intent();
                    intent.putExtra("freeToolsBuyer", freeToolsBuyer);

                    if (resultUri != null)
                        intent.putExtra("IMAGE_URI", resultUri.toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    Toast.makeText(FreeToolsAddNewBuyerActivity.this, "Error adding buyer!!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                progressDialog.hide();

                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsAddNewBuyerActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == save) {
            if (checkAllFields(true)) {
                if (freeToolsBuyer != null) {
                    if (resultUri != null && resultUri.getPath() != null) {
                        uploadImage();
                    } else {
                        updateBuyer(freeToolsBuyer.getImageFileName());
                    }
                } else {
                    if (resultUri != null && resultUri.getPath() != null) {
                        uploadImage();
                    } else {
                        addNewBuyer(null);
                    }
                }
            }
        } else if (view == userImage) {
            displayBottomSheet();
        }
    }


    private void uploadImage() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        MultipartBody.Part fileImagePart = null;
        if (resultUri != null && resultUri.getPath() != null) {
            File file = new File(resultUri.getPath());
            RequestBody profileImageFile = RequestBody.create(MediaType.parse("image/png"), file);
            fileImagePart = MultipartBody.Part.createFormData("image", file.getName(), profileImageFile);
        }

        // The request is built with the inherited preferences field's access token and the image
        // part, which is null when there is no crop.
        retrofit2.Call<PostFileAndFetchUrlResponse> call = freeToolsService.getFileUrl(preferences.getAccessToken(), fileImagePart);

        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<PostFileAndFetchUrlResponse>() {
            @Override
            public void onResponse(Call<PostFileAndFetchUrlResponse> call, Response<PostFileAndFetchUrlResponse> response) {
                progressDialog.hide();
                // The image URL is stored before updateBuyer runs so that it can be copied into
                // the returned buyer. The file name then picks the edit or create call. Any other
                // response only closes the progress dialog, leaving the form open.
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getData() != null && response.body().getData().getImageFileName() != null) {
                    imageUpdateUrl = response.body().getData().getImageUrl();
                    if (freeToolsBuyer != null) {
                        updateBuyer(response.body().getData().getImageFileName());
                    } else {
                        addNewBuyer(response.body().getData().getImageFileName());
                    }
                }
            }

            @Override
            public void onFailure(Call<PostFileAndFetchUrlResponse> call, Throwable t) {
                progressDialog.hide();

                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsAddNewBuyerActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The name watcher clears its error and re-evaluates the save opacity when text is present,
     * and shows the error and takes focus when the field is emptied. The phone watcher does the
     * same, but checkAllFields does not require a phone, so its error never blocks saving.
     */
    private void textWatcherForFields() {
        fullNameText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    fullName.setError(null);
                    checkAllFields(false);
                } else {
                    fullName.setError("Please fill Full Name to proceed");
                    fullNameText.requestFocus();
                }
            }
        });

        phoneNumberText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    phoneNumber.setError(null);
                    checkAllFields(false);
                } else {
                    phoneNumber.setError("Please fill Phone Number to proceed");
                    phoneNumberText.requestFocus();
                }
            }
        });
    }

    /**
     * Needs a focused view's window token; with nothing focused it does nothing.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
