/*
 * Lets a seller supply two proof images, an address proof and an ID proof, by picking from the
 * gallery or taking a photo, cropping it with UCrop into an app-private file, and uploading it
 * through UploadAddresProofMapper. A tap on an upload text opens ProofUploadDialog, which calls
 * back through ProceedUpload; the callback sets isAddress and shows a bottom sheet whose gallery
 * or camera choice fills mFileTemp. onActivityResult crops that file and files the cropped path
 * under addressProofUrl or idProofUrl according to isAddress. Proceed uploads the address proof
 * first, and the shared imageListener chains the ID upload and navigates on once both preference
 * statuses are "1". Deleting goes through a confirm dialog and DeleteSellerProofMapper, which
 * resets the matching status to "0".
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.dialogs.ProofUploadDialog;
import com.dortarel.foodybuddy.newmappers.DeleteSellerProofMapper;
import com.dortarel.foodybuddy.newmappers.UploadAddresProofMapper;
import com.dortarel.foodybuddy.retrofit.responses.UploadAddressProofResponse;
import com.dortarel.foodybuddy.ui.interfaces.ProceedUpload;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for its own buttons and as the ProceedUpload target that
 * ProofUploadDialog reports the chosen proof type to.
 */
public class SellerUploadDocActivity extends BaseActivity implements View.OnClickListener, ProceedUpload {
    public TextView uploadAddressProofText;
    public TextView uploadIdProofText;
    public ImageView addressCheckImage;
    public ImageView idcheckImage;
    public TextView takeAPhoto,chooseFromGallery;
    /**
     * mFileTemp receives the raw gallery copy or camera output before cropping; croppedFile is
     * reassigned by createNewProfilePicture for every crop and must be non-null for a crop result
     * to be filed.
     */
    public File mFileTemp,croppedFile;
    public final int REQUEST_CODE_GALLERY = 1;
    public final int REQUEST_CODE_TAKE_PICTURE = 2;
    public final int REQUEST_CODE_CROP_IMAGE = 3;
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    /**
     * Destination of the current crop; the crop result is read from this field rather than from
     * the returned intent, and its path becomes the pending proof path.
     */
    public Uri mProfileCropImagedUri;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_gallery.jpg";
    /**
     * Tells onActivityResult which proof the next crop belongs to; set by the two ProceedUpload
     * callbacks and by the retry buttons.
     */
    public boolean isAddress = false;
    /**
     * Local path of a cropped address image awaiting upload; the view button may also fill it from
     * the stored uploaded path when it is null.
     */
    public String addressProofUrl;
    public ImageView deleteAddressProof,deleteIdProof;
    public TextView proceedTextView;
    public String idProofUrl;
    public TextView idImageUploadFailedText;
    public TextView idImageUploadRetry;
    public ImageView idImageUploadFailed;
    /**
     * Server path of the address proof from the last successful upload, also saved to preferences.
     */
    public String addressImage;
    public ImageView AddressImageUploadFailed;
    public TextView addressImageUploadFailedText;
    public TextView addressImageUploadRetry;
    /**
     * Server path of the ID proof from the last successful upload, also saved to preferences.
     */
    public String Idimage;
    public TextView viewAddressProofImage;
    public TextView viewIdProofImage;
    /**
     * Set once any crop has completed successfully.
     */
    public boolean isImageAdded = false;
    public ProofUploadDialog proofUploadDialog;

    /**
     * A preference status of "1" means the proof is already on the server, so the upload text is
     * hidden and the check, delete and view controls are shown; any other value leaves the layout
     * defaults.
     */
    private void cheeckIfAlreadyUploaded(){
        if(preferences.getIdProofStatus().equals("1")) {
            idcheckImage.setVisibility(View.VISIBLE);
            uploadIdProofText.setVisibility(View.GONE);
            deleteIdProof.setVisibility(View.VISIBLE);
            viewIdProofImage.setVisibility(View.VISIBLE);
        }

        if(preferences.getAddressProofStatus().equals("1")) {
            viewAddressProofImage.setVisibility(View.VISIBLE);
            addressCheckImage.setVisibility(View.VISIBLE);
            uploadAddressProofText.setVisibility(View.GONE);
            deleteAddressProof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds filesDir/mypics/<name><millis>temp_crop.jpg and stores it in croppedFile without
     * creating the file; a null or empty name falls back to "IMG_". Example: name "PROOF_123" at
     * millis 123 gives "PROOF_123123temp_crop.jpg", since the caller already put a timestamp in
     * the name.
     */
    private File createNewProfilePicture(String profileFileName) {
        if(profileFileName==null||"".equalsIgnoreCase(profileFileName))
            profileFileName = "IMG_";
        File profileImagesDirectory = null;
        Calendar calendar = Calendar.getInstance();
        long milliSeconds = calendar.getTime().getTime();

        String finalFileName = profileFileName + milliSeconds;
        profileImagesDirectory = new File(getFilesDir(), "mypics");
        if(!profileImagesDirectory.exists()){
            // mkdir creates only the last directory level, which is enough because getFilesDir
            // returns an existing directory.
            profileImagesDirectory.mkdir();
        }
        // Assigned to the field as well as returned, because the crop result branch checks
        // croppedFile.
        croppedFile = new File(profileImagesDirectory,finalFileName + "temp_crop.jpg");
        if(croppedFile.exists()){
        }
        return croppedFile;
    }

    /**
     * Must run after setContentView so the lookups find views; the final call toggles visibility
     * only after every view field is bound.
     */
    private void initViews(){
        uploadAddressProofText = (TextView) findViewById(R.id.address_upload_button);
        uploadIdProofText = (TextView) findViewById(R.id.id_upload_button);
        addressCheckImage = (ImageView) findViewById(R.id.address_checked_image);
        idcheckImage = (ImageView) findViewById(R.id.checked_image);
        deleteAddressProof = (ImageView) findViewById(R.id.delete_address_proof);
        deleteIdProof = (ImageView) findViewById(R.id.delete_id_proof);
        proceedTextView = (TextView) findViewById(R.id.proceed_button);
        idImageUploadFailedText = (TextView) findViewById(R.id.image_upload_failed_text);
        idImageUploadRetry = (TextView) findViewById(R.id.id_retry_text);
        idImageUploadFailed = (ImageView) findViewById(R.id.id_upload_fail_image);
        addressImageUploadFailedText = (TextView) findViewById(R.id.address_image_upload_failed_text);
        addressImageUploadRetry = (TextView) findViewById(R.id.address_retry_text);
        AddressImageUploadFailed = (ImageView) findViewById(R.id.address_upload_fail_image);
        viewAddressProofImage = (TextView) findViewById(R.id.view_address_proof_image);
        viewIdProofImage = (TextView) findViewById(R.id.view_id_proof_image);
        cheeckIfAlreadyUploaded();
    }

    /**
     * Opens User Gallery.
     */
    private void openGallery() {

        // Picks a single image; the content URI comes back in data.getData() under
        // REQUEST_CODE_GALLERY.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_CODE_GALLERY);
    }

    /**
     * Built once in onCreate; the two option rows are not wired here but get fresh listeners each
     * time a proof type is chosen.
     */
    private void setBottomSheetDialog(){
        mBottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_upload_docs, null);
        chooseFromGallery = (TextView)sheetView.findViewById(R.id.choose_from_gallery);
        takeAPhoto = (TextView)sheetView.findViewById(R.id.take_a_photo);
        mBottomSheetDialog.setContentView(sheetView);

        // Forces a redraw of the sheet content on the next animation frame.
        ViewCompat.postOnAnimation(sheetView, new Runnable() {
            @Override
            public void run() {
                ViewCompat.postInvalidateOnAnimation(sheetView);
            }
        });
    }
    /**
     * One listener serves every upload call; onFailure is told which proof failed, while onSuccess
     * works out the proof type from the flags in the response data.
     */
    public UploadAddresProofMapper.OnPostImageListener imageListener = new UploadAddresProofMapper.OnPostImageListener() {
        @Override
        public void onFailure(boolean isAddressProof) {
            // A failure swaps that proof's row to the failed icon, message and retry text and
            // hides its check, delete and view controls, so only retry is offered.
            if(isAddressProof) {
                AddressImageUploadFailed.setVisibility(View.VISIBLE);
                uploadAddressProofText.setVisibility(View.GONE);
                addressCheckImage.setVisibility(View.GONE);
                addressImageUploadFailedText.setVisibility(View.VISIBLE);
                addressImageUploadFailedText.setText("Image upload failed");
                addressImageUploadRetry.setVisibility(View.VISIBLE);
                deleteAddressProof.setVisibility(View.GONE);
                viewAddressProofImage.setVisibility(View.GONE);
            }
            else {
                idImageUploadFailed.setVisibility(View.VISIBLE);
                uploadIdProofText.setVisibility(View.GONE);
                idImageUploadFailedText.setVisibility(View.VISIBLE);
                idImageUploadFailedText.setText("Image upload failed");
                idImageUploadRetry.setVisibility(View.VISIBLE);
                idcheckImage.setVisibility(View.GONE);
                deleteIdProof.setVisibility(View.GONE);
                viewIdProofImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(UploadAddressProofResponse uploadAddressProofResponse, String message, String error) {
            // A null response or null data skips both status branches but still reaches the
            // proceed button recolor at the end.
            if(uploadAddressProofResponse!=null &&
                    uploadAddressProofResponse.getData()!=null) {
                // The ID flag is tested first, so a response with both flags at 1 takes only this
                // branch; it is also the only branch that hides the progress dialog.
                if(uploadAddressProofResponse.getData().getIdProof() == 1) {
                    FoodyBuddyApplication.hideProgressDialog();
                    preferences.setIdProofStatus("1");
                    preferences.setUploadedIdProofImage(uploadAddressProofResponse.getData().getIdProofPath());
                    Idimage = uploadAddressProofResponse.getData().getIdProofPath();
                    final Runnable r = new Runnable() {
                        public void run() {
                            idImageUploadFailed.setVisibility(View.GONE);
                            idImageUploadFailedText.setVisibility(View.GONE);
                            idImageUploadRetry.setVisibility(View.GONE);
                            uploadIdProofText.setVisibility(View.GONE);
                            idcheckImage.setVisibility(View.VISIBLE);
                            deleteIdProof.setVisibility(View.VISIBLE);
                            viewIdProofImage.setVisibility(View.VISIBLE);
                        }
                    };

                    ((Activity) mContext).runOnUiThread(r);

                    FoodyBuddyApplication.showToast(SellerUploadDocActivity.this,getString(R.string.id_proof_uploaded));
                    // The ID status was just set to "1", so in effect only the address status
                    // decides whether registration continues.
                    if((preferences.getAddressProofStatus() != null && preferences.getAddressProofStatus().equalsIgnoreCase("1")) &&
                            (preferences.getIdProofStatus() != null && preferences.getIdProofStatus().equalsIgnoreCase("1"))){
                        Analytics.logEvent("Seller_uploads_proofs");
                        navigator.gotoProceedBuddyRegistraionActivity();
                        finish();
                    }else {
                        Toast.makeText(SellerUploadDocActivity.this, "Please upload both Address and ID Proof to process your request", Toast.LENGTH_SHORT).show();
                    }
                }else if(uploadAddressProofResponse.getData().getAddressProof() == 1) {
                    preferences.setAddressProofStatus("1");
                    preferences.setUploadedAddressProofImage(uploadAddressProofResponse.getData().getAddressProofPath());
                    addressImage = uploadAddressProofResponse.getData().getAddressProofPath();
                    final Runnable r = new Runnable() {
                        public void run() {

                            AddressImageUploadFailed.setVisibility(View.GONE);
                            addressImageUploadFailedText.setVisibility(View.GONE);
                            addressImageUploadRetry.setVisibility(View.GONE);
                            uploadAddressProofText.setVisibility(View.GONE);
                            addressCheckImage.setVisibility(View.VISIBLE);
                            deleteAddressProof.setVisibility(View.VISIBLE);
                            viewAddressProofImage.setVisibility(View.VISIBLE);
                        }
                    };

                    ((Activity) mContext).runOnUiThread(r);
                    FoodyBuddyApplication.showToast(SellerUploadDocActivity.this,getString(R.string.address_proof_uploaded));
                    // Chains the second upload with the same listener: a pending ID path is
                    // uploaded now and its success runs the ID branch, which can navigate.
                    // Example: both paths pending, proceed uploads address, success uploads ID,
                    // success finds both statuses "1" and opens the registration screen.
                    if(idProofUrl!=null && idProofUrl.length()>0)
                        new UploadAddresProofMapper().uploadImage(mContext,preferences.getAccessToken(),idProofUrl,false,imageListener);
                    else if((preferences.getAddressProofStatus() != null && preferences.getAddressProofStatus().equalsIgnoreCase("1")) &&
                            (preferences.getIdProofStatus() != null && preferences.getIdProofStatus().equalsIgnoreCase("1"))){
                        navigator.gotoProceedBuddyRegistraionActivity();
                        finish();
                    }else {
                        Toast.makeText(SellerUploadDocActivity.this, "Please upload both Address and ID Proof to process your request", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Red background marks proceed as ready only when both statuses are "1", otherwise the
            // light one; below JELLY_BEAN setBackgroundDrawable is used because setBackground
            // exists only from API 16.
            if((preferences.getIdProofStatus() != null && preferences.getIdProofStatus().equalsIgnoreCase("1")) && (preferences.getAddressProofStatus() != null && preferences.getAddressProofStatus().equalsIgnoreCase("1"))) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    proceedTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_btn_plain));
                } else {
                    proceedTextView.setBackground(getResources().getDrawable(R.drawable.red_btn_plain));
                }
            }else {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    proceedTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_light_btn));
                } else {
                    proceedTextView.setBackground(getResources().getDrawable(R.drawable.primary_light_btn));
                }
            }
        }
    };

    /**
     * The retry texts are wired here too; the bottom sheet rows are wired later by the
     * ProceedUpload callbacks.
     */
    private void setListeners(){
        uploadIdProofText.setOnClickListener(this);
        uploadAddressProofText.setOnClickListener(this);
        proceedTextView.setOnClickListener(this);
        deleteIdProof.setOnClickListener(this);
        deleteAddressProof.setOnClickListener(this);
        viewIdProofImage.setOnClickListener(this);
        viewAddressProofImage.setOnClickListener(this);
        viewAddressProofImage.setClickable(true);
        viewIdProofImage.setClickable(true);
        addressImageUploadRetry.setOnClickListener(this);
        idImageUploadRetry.setOnClickListener(this);
    }

    /**
     * Crops mFileTemp into a fresh file as JPEG at quality 50 with themed toolbar colors; the
     * result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCroppingTheImage(){
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        options.setToolbarColor(getResources().getColor(R.color.primary));
        options.setToolbarTitle(getResources().getString(R.string.crop));
        options.setStatusBarColor(getResources().getColor(R.color.primary_dark));

        File profileImageFile = createNewProfilePicture("PROOF_" + new Date().getTime());
        try {
            // A failure to create the file is only printed, and cropping still starts with that
            // destination URI.
            profileImageFile.createNewFile();
        } catch (IOException e) {
            System.out.println(""+e);
        }
        // Kept in a field because the crop result branch reads the path from here.
        mProfileCropImagedUri = Uri.fromFile(profileImageFile);
        UCrop.of(Uri.fromFile(mFileTemp), mProfileCropImagedUri)
                .withOptions(options)
                .start(this);
    }
    /**
     * Open Camera.
     */
    private void takePicture() {
        // The camera writes straight to the output URI: a FileProvider URI for mFileTemp under
        // authority packageName + ".fileprovider" when external storage is mounted, otherwise
        // InternalStorageContentProvider.CONTENT_URI, matching where onCreate placed mFileTemp.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            // Lets the camera app write through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            System.out.println(""+e);
        }
    }

    /**
     * Sets isAddress before showing the sheet so the later crop result is filed as address proof;
     * each call replaces the row listeners rather than adding to them.
     */
    @Override
    public void addressProofUploadClicked() {
        CustomLog.e("Alex >>>","addressProofUploadClicked");
        isAddress = true;
        mBottomSheetDialog.show();
        chooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBottomSheetDialog!=null){
                    mBottomSheetDialog.hide();
                }
                // When checkPermission returns false the click stops; code 12 matches the case in
                // onRequestPermissionsResult that opens the gallery on grant.
                if(!checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    return;
                }
                openGallery();
            }
        });
        takeAPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBottomSheetDialog!=null){
                    mBottomSheetDialog.hide();
                }
                // From M on, camera and storage are runtime permissions checked under code 14;
                // below M they are granted at install, so the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                        takePicture();
                    }
                }else {
                    takePicture();
                }
            }
        });
    }
    /**
     * Copies in 1024-byte chunks until read returns -1; the caller owns both streams and closes
     * them.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Same flow as the address callback, but with isAddress false so the crop is filed as ID
     * proof.
     */
    @Override
    public void idProofUploadClicked() {
        isAddress = false;
        mBottomSheetDialog.show();
        chooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBottomSheetDialog!=null){
                    mBottomSheetDialog.hide();
                }
                if(!checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    return;
                }
                openGallery();
            }
        });
        takeAPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBottomSheetDialog!=null){
                    mBottomSheetDialog.hide();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                        takePicture();
                    }
                }else {
                    takePicture();
                }
            }
        });
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, returns after the super call and leaves
     * all state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // The picked content is copied into mFileTemp so UCrop can read it from a file
                    // URI; any exception, such as missing data or an IO error, is printed and
                    // cropping is skipped.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCroppingTheImage();

                } catch (Exception e) {
                    System.out.println(""+e);
                }

                break;

            case REQUEST_CODE_TAKE_PICTURE:
                // The camera already wrote into mFileTemp through EXTRA_OUTPUT, so cropping can
                // start at once.
                startCroppingTheImage();
                break;

            case UCrop.REQUEST_CROP:
                mBottomSheetDialog.dismiss();
                if( mProfileCropImagedUri == null ) return;
                // This is the local path later uploaded, or shown by the view buttons.
                String croppedFileName = mProfileCropImagedUri.getPath();
                if( croppedFileName == null ) return;
                isImageAdded = true;
                if(croppedFile!=null) {
                    // isAddress still holds the value set when the sheet was opened, which decides
                    // the slot that receives this path.
                    if(isAddress){
                        viewAddressProofImage.setVisibility(View.VISIBLE);
                        deleteAddressProof.setVisibility(View.VISIBLE);
                        addressProofUrl = croppedFileName;
                    }
                    else {
                        viewIdProofImage.setVisibility(View.VISIBLE);
                        deleteIdProof.setVisibility(View.VISIBLE);
                        idProofUrl = croppedFileName;
                    }
                }

                // Proceed turns red when both local paths exist, or one local path exists and the
                // other proof's status is "1". Example: addressProofUrl set, idProofUrl null, ID
                // status "1" gives red.
                if((addressProofUrl!=null && idProofUrl!=null) || (addressProofUrl!=null && preferences.getIdProofStatus().equals("1")) ||
                        (idProofUrl!=null && preferences.getAddressProofStatus().equalsIgnoreCase("1"))) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        proceedTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_btn_plain));
                    } else {
                        proceedTextView.setBackground(getResources().getDrawable(R.drawable.red_btn_plain));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the dashboard and finishes this screen instead of returning to the
        // previous one.
        navigator.gotoDashboard(false);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.address_upload_button:
                // true selects the address proof; this activity is passed as the ProceedUpload
                // callback that receives the choice.
                proofUploadDialog = new ProofUploadDialog(SellerUploadDocActivity.this, true, this);
                proofUploadDialog.show();
                break;
            case R.id.id_upload_button:
                proofUploadDialog = new ProofUploadDialog(SellerUploadDocActivity.this, false, this);
                proofUploadDialog.show();
                break;
            case R.id.delete_address_proof:
                // The two numbers flag which proof to delete: address_proof 1 and id_proof 0 here,
                // reversed for the ID.
                showUploadedProofDialog("address proof",1,0);
                break;
            case R.id.delete_id_proof:
                showUploadedProofDialog("id proof",0,1);
                break;
            case R.id.proceed_button:
                // Same readiness rule as the button color; when it fails the tap does nothing.
                // Only one upload starts here, preferring the address, and imageListener chains
                // the ID afterwards.
                if((addressProofUrl!=null && idProofUrl!=null) || (addressProofUrl!=null && preferences.getIdProofStatus().equals("1")) ||
                        (idProofUrl!=null && preferences.getAddressProofStatus().equalsIgnoreCase("1"))) {
                    if (addressProofUrl != null && addressProofUrl.length() > 0) {
                        FoodyBuddyApplication.showProgressDialog("Uploading");
                        new UploadAddresProofMapper().uploadImage(mContext, preferences.getAccessToken(), addressProofUrl, true, imageListener);
                    } else if (idProofUrl != null && idProofUrl.length() > 0) {
                        FoodyBuddyApplication.showProgressDialog("Uploading");
                        new UploadAddresProofMapper().uploadImage(mContext, preferences.getAccessToken(), idProofUrl, false, imageListener);
                    }
                }
                break;
            // Retry resends the pending ID path with the shared listener, or reopens the ID dialog
            // when there is none.
            case R.id.id_retry_text:
                isAddress = false;
                String path = mProfileCropImagedUri.getPath();
                if(idProofUrl!=null && idProofUrl.length()>0) {
                    new UploadAddresProofMapper().uploadImage(mContext, preferences.getAccessToken(), idProofUrl, false, imageListener);
                }
                else {
                    proofUploadDialog = new ProofUploadDialog(this, false, this);
                    proofUploadDialog.show();
                }
                break;
            // Retry resends the pending address path, or reopens the address dialog when there is
            // none.
            case R.id.address_retry_text:
                isAddress = true;
                String path1 = mProfileCropImagedUri.getPath();
                if(addressProofUrl!=null && addressProofUrl.length()>0) {
                    new UploadAddresProofMapper().uploadImage(mContext, preferences.getAccessToken(), addressProofUrl, true, imageListener);
                }
                else {
                    proofUploadDialog = new ProofUploadDialog(this, true, this);
                    proofUploadDialog.show();
                }
                break;
            // Falls back to the stored uploaded path when no local crop exists; FullImageActivity
            // reads it from the "image" extra.
            case R.id.view_address_proof_image:
                if(addressProofUrl==null){
                    addressProofUrl = preferences.getUploadedAddressProofImage();
                }
                Intent addressImageIntant = new Intent(SellerUploadDocActivity.this,FullImageActivity.class);
                addressImageIntant.putExtra("image",addressProofUrl);
                startActivity(addressImageIntant);
                break;
            // Same fallback as the address view, using the stored ID proof path.
            case R.id.view_id_proof_image:
                if(idProofUrl==null){
                    idProofUrl = preferences.getUploadedIdProofImage();
                }
                Intent idImageIntant = new Intent(SellerUploadDocActivity.this,FullImageActivity.class);
                idImageIntant.putExtra("image",idProofUrl);
                startActivity(idImageIntant);
                break;
            default:
                break;
        }
    }

    /**
     * setContentView must precede initViews, and the bottom sheet must exist before any
     * ProceedUpload callback shows it. mFileTemp goes to external storage root when mounted,
     * otherwise filesDir, the same test takePicture uses to choose the output URI.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_upload_doc);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle("Verification");
        initViews();
        setListeners();
        setBottomSheetDialog();
        if( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ) {
            mFileTemp = new File( Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME );
        }
        else {
            mFileTemp = new File( getFilesDir(), TEMP_PHOTO_FILE_NAME );
        }
    }

    /**
     * Only grantResults[0] is checked, which for code 14 is CAMERA since it is requested first.
     * Example: camera granted and storage denied still starts takePicture.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(mBottomSheetDialog!=null){
            mBottomSheetDialog.hide();
        }
        switch (requestCode) {
            case 14 : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos." , Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Code 17 re-shows the sheet with fresh row listeners before the storage check below.
            case 17: {
                if(mBottomSheetDialog!=null){
                    mBottomSheetDialog.show();
                }
                chooseFromGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBottomSheetDialog!=null){
                            mBottomSheetDialog.hide();
                        }
                        if(!checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                            return;
                        }
                        openGallery();
                    }
                });
                takeAPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mBottomSheetDialog!=null){
                            mBottomSheetDialog.hide();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if(checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                                takePicture();
                            }
                        }else {
                            takePicture();
                        }
                    }
                });
            }
            // falls through to the storage result check
            case 12: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();

                } else {
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos." , Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * A pending local path counts like an uploaded status here, so a finished crop hides its
     * upload text on return; the proceed color follows the same rule as the crop result and
     * proceed click.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(preferences.getIdProofStatus().equals("1") || idProofUrl != null) {
            idcheckImage.setVisibility(View.VISIBLE);
            uploadIdProofText.setVisibility(View.GONE);
            deleteIdProof.setVisibility(View.VISIBLE);
            viewIdProofImage.setVisibility(View.VISIBLE);
        }
        if(preferences.getAddressProofStatus().equals("1") || addressProofUrl != null) {
            viewAddressProofImage.setVisibility(View.VISIBLE);
            addressCheckImage.setVisibility(View.VISIBLE);
            uploadAddressProofText.setVisibility(View.GONE);
            deleteAddressProof.setVisibility(View.VISIBLE);
        }

        if((idProofUrl!=null && addressProofUrl!=null) || (addressProofUrl!=null && preferences.getIdProofStatus().equals("1")) ||
                (idProofUrl!=null && preferences.getAddressProofStatus().equalsIgnoreCase("1"))) {
            proceedTextView.setBackground(getResources().getDrawable(R.drawable.red_btn_plain));
        }
        else {
            proceedTextView.setBackground(getResources().getDrawable(R.drawable.primary_light_btn));
        }
    }

    /**
     * Clears the stored path, sets the status to "0" and nulls the local path, so every readiness
     * check treats that proof as missing again; proceed reverts to the light background because
     * one proof is now absent.
     */
    public DeleteSellerProofMapper.DeleteProofListener deleteProofListener = new DeleteSellerProofMapper.DeleteProofListener() {
        @Override
        public void onSuccess(boolean isIdProof) {
            if(isIdProof){
                preferences.setUploadedIdProofImage("");
                preferences.setIdProofStatus("0");
                idProofUrl = null;
                idcheckImage.setVisibility(View.GONE);
                uploadIdProofText.setText(getResources().getString(R.string.upload));
                uploadIdProofText.setVisibility(View.VISIBLE);
                deleteIdProof.setVisibility(View.GONE);
                viewIdProofImage.setVisibility(View.GONE);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    proceedTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_light_btn));
                } else {
                    proceedTextView.setBackground(getResources().getDrawable(R.drawable.primary_light_btn));
                }
            }else {
                preferences.setUploadedAddressProofImage("");
                preferences.setAddressProofStatus("0");
                deleteAddressProof.setVisibility(View.GONE);
                addressCheckImage.setVisibility(View.GONE);
                addressProofUrl = null;
                uploadAddressProofText.setVisibility(View.VISIBLE);
                uploadAddressProofText.setText(getResources().getString(R.string.upload));
                viewAddressProofImage.setVisibility(View.GONE);
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    proceedTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.primary_light_btn));
                } else {
                    proceedTextView.setBackground(getResources().getDrawable(R.drawable.primary_light_btn));
                }

            }
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * The positive button is labelled Cancel and only dismisses, while the negative Delete button
     * calls deletProof with id_proof before address_proof.
     */
    public void showUploadedProofDialog(String proofType, int address_proof, int id_proof) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getResources().getString(R.string.do_you_want_delete_proof, proofType));
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });


        builder.setNegativeButton(
                "Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new DeleteSellerProofMapper(mContext).deletProof(preferences.getAccessToken(), id_proof, address_proof, deleteProofListener);
                        dialog.dismiss();
                    }
                }).create();

        AlertDialog alert11 = builder.create();
        alert11.show();
        // The button is fetched after show because AlertDialog creates its buttons only when
        // shown.
        Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
    }
}
