/*
 * Shows a full-width share sheet for one posted dish and builds a text message for it, optionally
 * with a picture, aimed at a messaging app or the system share targets. Each of the three buttons
 * first reports the share to the server through ShareCountMapper. The other-options button then
 * sends plain text at once. The two app buttons either open a second picker dialog for a gallery,
 * camera or default photo, or go straight to useDefaultImage when an image URL is known. Gallery
 * and camera work is handed to the hosting activity: it must be a BaseActivity, and also a
 * BuddyDishDetailsSingleApartmentActivity when single is true or a PostedDishInfoActivity
 * otherwise. useDefaultImage writes a bitmap through FBFileUtil and attaches its URI; when storage
 * permission is missing, it passes the bitmap and the prepared intent to the NoPermissionGranted
 * callback instead.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.mappers.ShareCountMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsSingleApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.PostedDishInfoActivity;
import com.dortarel.foodybuddy.ui.interfaces.NoPermissionGranted;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

public class SharePostDishDialog extends Dialog implements View.OnClickListener{
    public AlertDialog dialog;
    public int REQUEST_IMAGE_FROM_GALLERY = 987;
    public int REQUEST_IMAGE_CAPTURE = 654;
    public Context mContext;
    public String shareDishId;
    public String imageUrl;
    public String shareDishName;
    public String shareDishCost;
    public String shareDishAppartment;
    public boolean single;
    public String shareDishDate;
    public ShareCountMapper shareCountMapper;
    public Preferences preferences;
    public String iconImageFilePath;
    public String hubId;
    public ApartmentInstanceData apartmentInstanceData;
    public String availableTimeslots;
    public NoPermissionGranted noPermissionGranted;
    public TextView whatsAppShareTextView;
    public TextView allShareTextView;
    /**
     * Picks the target package in useDefaultImage and is passed on to the activity's pick and
     * capture methods; only the telegram button sets it to false, and nothing in this class sets
     * it back to true.
     */
    public Boolean isWhatsapp = true;

    public SharePostDishDialog(@NonNull Context mContext,
                               String shareDishId,
                               String shareDishName,
                               String shareDishCost,
                               String shareDishAppartment,
                               String shareDishDate,
                               String hubId,
                               boolean single,
                               String availableTimeslots,
                               String imageUrl, NoPermissionGranted noPermissionGranted, ApartmentInstanceData apartmentInstanceData) {
        super(mContext);
        this.mContext = mContext;
        this.shareDishId = shareDishId;
        this.shareDishName = shareDishName;
        this.shareDishCost = shareDishCost;
        // For a hub of type private_kitchen, the given apartment text is replaced with a chef
        // label. For example, buddy name "Asha" gives " Chef Asha's Private Kitchen", leading
        // space included.
        if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")){
            this.shareDishAppartment = " Chef "+apartmentInstanceData.getBuddyName()+"'s Private Kitchen";
        }else {
            this.shareDishAppartment = shareDishAppartment;
        }
        this.shareDishDate = shareDishDate;
        this.imageUrl = imageUrl;
        this.hubId = hubId;
        this.single = single;
        this.apartmentInstanceData = apartmentInstanceData;
        this.availableTimeslots = availableTimeslots;
        this.noPermissionGranted = noPermissionGranted;
    }

    /**
     * Returns the FoodyBuddy folder under external storage, creating it when it is absent; returns
     * null and logs when the folder neither exists nor can be made.
     */
    private File getOutputMediaFile() {
        if (Environment.getExternalStorageState() != null) {
            File mediaStorageDir = new File(Environment
                    .getExternalStorageDirectory(), "FoodyBuddy");
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

                return mediaStorageDir;
            } else {
                Log.d("App", "failed to create directory");
            }
        }
        return null;
    }

    /**
     * shareCountMapper and preferences are first created here, so onClick depends on onCreate
     * having run, which happens once the dialog is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dish_share);
        // Copies the current window attributes and widens them to the full screen width, keeping
        // the height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        LinearLayout whatsAppShareLayout = (LinearLayout) findViewById(R.id.share_via_whatsapp);
        LinearLayout telegram = (LinearLayout) findViewById(R.id.telegram);
        telegram.setOnClickListener(this);
        LinearLayout allShareLayout = (LinearLayout) findViewById(R.id.other_options);
        shareCountMapper = new ShareCountMapper();
        preferences = new Preferences(mContext);
        whatsAppShareLayout.setOnClickListener(this);
        allShareLayout.setOnClickListener(this);
    }
    /**
     * The share count is fire-and-forget: the success response is received and ignored, so a
     * failed count never blocks sharing.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse addShareCounterResponse) {

        }
    };

    /**
     * Every branch counts the share first and dismisses this sheet last; the picker dialog opened
     * in between is a separate AlertDialog, so it stays on screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_via_whatsapp:
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                // With no image URL the user chooses a picture source; otherwise useDefaultImage
                // downloads and attaches the known image.
                if (imageUrl == null){
                    showSelectPictureDialog(shareDishId);
                }else {
                    useDefaultImage(shareDishId);
                }
                dismiss();
                break;

            case R.id.other_options:
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                // The message is built only when the hub has at least one dish instance, and
                // apartmentInstanceData must be non-null here; with no instances the sheet just
                // closes without sharing.
                if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {
                    try {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                        shareIntent.setType("text/plain");
                        // Spaces become underscores for the name parameter of the link, e.g.
                        // "Paneer Tikka" gives "Paneer_Tikka"; the message text still uses the
                        // field with its spaces.
                        String shareDishName = this.shareDishName.replace(' ', '_');
                        DateUtil dateUtil = new DateUtil();
                        // The stored date string is read as GMT, then shown as day and short
                        // month, e.g. "05 Mar".
                        Date dishDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
                        String dishDateData = dateUtil.getStringOfDate("dd MMM", dishDate);
                        // Lead time is the gap between the first instance's preparation end and
                        // its order end, as returned by getTimeDifferenceFromNow; the formatting
                        // below treats it as minutes.
                        long hourDifferent = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) -
                                dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                        String hours = "";
                        String hourUnit = "";
                        String minunit = "";
                        String advanceTime = "";
                        String minString = "";
                        // Splits the minutes into hours and the remainder. Example: 90 gives hours
                        // "1" and hourUnit " hr : ", then minString "30" and minunit " mins", so
                        // "1 hr : 30 mins"; 120 gives "2 hrs"; 45 gives "45 mins".
                        long extraMin = (long) ((int) (hourDifferent % 60));
                        if ((int) (hourDifferent / 60) != 0) {
                            hours = String.valueOf((int) (hourDifferent / 60));
                            if (extraMin != 0) {
                                minString = String.valueOf((int) (hourDifferent % 60));
                                if ((int) (hourDifferent / 60) == 1) {
                                    hourUnit = " hr : ";
                                } else if ((int) (hourDifferent / 60) > 1) {
                                    hourUnit = " hrs : ";
                                }
                            } else if ((int) (hourDifferent / 60) == 1) {
                                hourUnit = " hr";
                            } else if ((int) (hourDifferent / 60) > 1) {
                                hourUnit = " hrs";
                            }
                        }
                        // The minute part is filled in on its own, so it also appears when there
                        // are no whole hours; a lead time of 0 leaves every part empty.
                        if ((int) (hourDifferent % 60) != 0) {
                            minString = String.valueOf((int) (hourDifferent % 60));
                            if ((int) (hourDifferent % 60) == 1) {
                                minunit = " min";
                            } else if ((int) (hourDifferent % 60) > 1) {
                                minunit = " mins";
                            }
                        }

                        advanceTime = "Avalaible at" + availableTimeslots + ", Order " + hours + hourUnit + minString + minunit + " in advance";
                        // The link carries the dish id, the underscored name, the date as
                        // dd-MM-yyyy and the hub id.
                        String deeplinkUrl = "https://webapp.dishes.example/dishinfo/?id=" + shareDishId + "&name=" + shareDishName + "&date=" + dateUtil.getStringOfDate("dd-MM-yyyy", dishDate) + "&hub=" + hubId;
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.shareDishName +

                                "  |  Order @ Rs " + shareDishCost + " (per serving) | in " + shareDishAppartment + " | on " + dishDateData + "\n" + advanceTime + "\n" + deeplinkUrl);
                        // The intent is started without a chooser; any exception here, including a
                        // date parse failure or no matching app, is only logged, and the sheet
                        // still closes.
                        mContext.startActivity(shareIntent);

                    } catch (Exception e) {
                        Log.e("dishDetailsActivity", "" + e.getMessage());
                    }
                }
                dismiss();
                break;
            case R.id.telegram:
                // Cleared before routing, so both useDefaultImage and the picker's activity calls
                // use the Telegram path.
                isWhatsapp = false;
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                if (imageUrl == null) {
                    showSelectPictureDialog(shareDishId);
                } else {
                    useDefaultImage(shareDishId);
                }
                dismiss();
                break;
        }
    }

    /**
     * Builds the same message as the other-options branch with slightly different separators,
     * locks the intent to one app package, then attaches a picture: the downloaded image when
     * imageUrl is set, or the bundled share drawable otherwise. Nothing is sent when there are no
     * dish instances.
     */
    private void useDefaultImage(String shareDishId) {
        try {
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            // A fixed package makes startActivity throw ActivityNotFoundException when that app is
            // not installed; the catches below turn this into a toast.
            if (isWhatsapp)
            shareIntent.setPackage("com.whatsapp");
            else shareIntent.setPackage("org.telegram.messenger");

            String shareDishName = this.shareDishName.replace(' ', '_');
            DateUtil dateUtil = new DateUtil();
            Date dishDate = null;
            // A parse failure is only printed, leaving dishDate null for the two formatting calls
            // that follow.
            try {
                dishDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String dishDateData = dateUtil.getStringOfDate("dd MMM", dishDate);
            String webUrlDateFormat = dateUtil.getStringOfDate("dd-MM-yyyy", dishDate);
            String hours = "";
            String hourUnit = "";
            String minunit = "";
            String minString = "";
            if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {
                long hourDifferent = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) -
                        dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                long extraMin = (long) ((int) (hourDifferent % 60));
                if ((int) (hourDifferent / 60) != 0) {
                    hours = String.valueOf((int) (hourDifferent / 60));
                    if (extraMin != 0) {
                        minString = String.valueOf((int) (hourDifferent % 60));
                        if ((int) (hourDifferent / 60) == 1) {
                            hourUnit = " hr : ";
                        } else if ((int) (hourDifferent / 60) > 1) {
                            hourUnit = " hrs : ";
                        }
                    } else if ((int) (hourDifferent / 60) == 1) {
                        hourUnit = " hr";
                    } else if ((int) (hourDifferent / 60) > 1) {
                        hourUnit = " hrs";
                    }
                }
                if ((int) (hourDifferent % 60) != 0) {
                    minString = String.valueOf((int) (hourDifferent % 60));
                    if ((int) (hourDifferent % 60) == 1) {
                        minunit = " min";
                    } else if ((int) (hourDifferent % 60) > 1) {
                        minunit = " mins";
                    }
                }
                String advanceTime = "";
                for (int i = 0; i < apartmentInstanceData.getDishInstances().size(); i++) {
                    apartmentInstanceData.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                }
                // getIsFlexible must be non-null. "0" gives "Available at " followed by the slots;
                // any other value gives "Available from ".
                if (apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) {
                    advanceTime = "Available at ";
                } else {
                    advanceTime = "Available from ";
                }
                advanceTime = advanceTime + availableTimeslots + "  |  " + "Order " + hours + hourUnit + minString + minunit + " in advance";

                String deeplinkUrl = "https://webapp.dishes.example/dishinfo/?id=" + shareDishId + "&name=" + shareDishName + "&date=" + webUrlDateFormat + "&hub=" + hubId;
                String shareText = this.shareDishName +
                        "  |  Order @ Rs " + shareDishCost + " (per serving) | in " + shareDishAppartment + " | on " + dishDateData + "  |  " + advanceTime + "\n" + deeplinkUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // Glide loads the full-size bitmap asynchronously, so the intent is started later
                // in onResourceReady, after this method and the sheet's dismiss have returned; the
                // outer catch does not cover that callback.
                if (imageUrl != null) {
                    Glide.with(getContext())
                            .load(imageUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    // From API 23 storage access is a runtime permission and is
                                    // checked here; on older versions the install-time grant is
                                    // enough, so the bitmap is written directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                        if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            // Permission is granted
                                            try {
                                                // FBFileUtil writes the bitmap and returns a path
                                                // string; a null or empty path means nothing is
                                                // started and no message is shown.
                                                String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title", null);
                                                if (path != null && path.length() > 0) {
                                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                                    shareIntent.setType("image/*");
                                                    // The read grant lets the receiving app open the
                                                    // image URI.
                                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    mContext.startActivity(shareIntent);
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                if (isWhatsapp)
                                                    Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                                else Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            // Hands the loaded bitmap and the ready intent to the
                                            // callback, so the activity can ask for the permission
                                            // and finish the share itself.
                                            noPermissionGranted.requestStoragePermission(resource, shareIntent);
                                        }
                                    } else {
                                        try {
                                            String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title", null);
                                            if (path != null && path.length() > 0) {
                                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                                shareIntent.setType("image/*");
                                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                mContext.startActivity(shareIntent);
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            if (isWhatsapp)
                                                Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                            else Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                } else {
                    // This branch is reached through the picker's default-photo option, because
                    // onClick calls this method directly only when imageUrl is set. The bundled
                    // drawable is decoded and written twice, once for the check and once for the
                    // attachment; a null path makes Uri.parse throw, which ends in the generic
                    // catch.
                    try {
                        if (Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null)) != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null)));
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(shareIntent);
                        } else {
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No supported apps found", Toast.LENGTH_SHORT).show();
                    }catch (Exception ex){
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (ActivityNotFoundException e) {

            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the built AlertDialog in the dialog field so that each option can dismiss it before
     * acting. Every option casts mContext to an activity type, so the dialog must be hosted by one
     * of those activities.
     */
    public void showSelectPictureDialog(String shareDishId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        final LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_dish_pickphoto, null);
        TextView pickFromGallery = (TextView) dialogView.findViewById(R.id.pick_dish_from_gallery);
        TextView pickFromCamera = (TextView) dialogView.findViewById(R.id.pick_dish_from_camera);
        TextView pickDefaultPhoto = (TextView) dialogView.findViewById(R.id.pick_dish_default_photo);
        pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery picking starts without a permission check here; the non-single activity
                // also receives the dish date.
                if (single) ((BuddyDishDetailsSingleApartmentActivity) mContext).pickImageFromGallery(isWhatsapp);
                else ((PostedDishInfoActivity) mContext).pickImageFromGallery(shareDishDate, isWhatsapp);
            }
        });

        pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera and storage permissions are checked together with request code 14;
                // capture starts only when checkPermission returns true.
                if (((BaseActivity) mContext).checkPermission(
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        14)) {
                    if (single) ((BuddyDishDetailsSingleApartmentActivity) mContext).captureAndGetImage(isWhatsapp);
                    else ((PostedDishInfoActivity) mContext).captureAndGetImage(shareDishDate, isWhatsapp);
                }

            }
        });

        pickDefaultPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Writing the default image needs storage permission, checked with request code
                // 12; useDefaultImage runs only when checkPermission returns true.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    useDefaultImage(shareDishId);
                }
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Turns a content URI into a file path: when the query returns no cursor it falls back to the
     * URI's own path, otherwise it reads the DATA column of the first row.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

}
