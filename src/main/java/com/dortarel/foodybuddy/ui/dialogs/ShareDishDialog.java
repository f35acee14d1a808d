/*
 * A dialog for sharing a dish through WhatsApp, Telegram or a generic send intent. Each button
 * first reports a share through ShareCountMapper. It then builds a text message with the dish
 * name, price, apartment, pickup day, availability, how far in advance to order, and a web link.
 * The WhatsApp and Telegram buttons also attach an image: the dish's imageUrl loaded through
 * Glide, or, when there is none, a picker offering gallery, camera or a bundled drawable. The
 * isWhatsapp flag set at click time decides which app package useDefaultImage targets later. The
 * context is cast to BaseActivity and, depending on single, to one of two detail activities, so it
 * must be one of those.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsSingleApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.EnabledDishInfoActivity;
import com.dortarel.foodybuddy.ui.interfaces.NoPermissionGranted;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

public class ShareDishDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public String shareDishId;
    public String shareDishName;
    public String shareDishCost;
    public String shareDishAppartment;
    /**
     * Date string in "yyyy-MM-dd HH:mm:ss" form, read as GMT when the pickup day and link date are
     * built.
     */
    public String shareDishDate;
    public ShareCountMapper shareCountMapper;
    public ApartmentInstanceData apartmentInstance;
    /**
     * The photo picker built in showSelectPictureDialog, kept in a field so each picker option's
     * listener can dismiss it.
     */
    public AlertDialog dialog;
    public Preferences preferences;
    public int REQUEST_IMAGE_FROM_GALLERY = 987;
    public int REQUEST_IMAGE_CAPTURE = 654;
    public String iconImageFilePath;
    /**
     * When null, the WhatsApp and Telegram buttons open the photo picker instead of sharing
     * straight away.
     */
    public String imageUrl;
    /**
     * Set by the WhatsApp and Telegram clicks and read later by useDefaultImage, including when
     * the picker's default option runs after this dialog has closed.
     */
    public Boolean isWhatsapp = true;
    public String hubId;
    /**
     * Decides whether the context is cast to BuddyDishDetailsSingleApartmentActivity or to
     * EnabledDishInfoActivity for gallery and camera picks.
     */
    public boolean single;
    /**
     * Inserted as given after "Available at" or "Available from" in the shared text.
     */
    public String availableTimeslots;
    /**
     * Receives the loaded bitmap and the prepared intent when storage permission is missing on API
     * 23 and later, so the host can finish the share.
     */
    public NoPermissionGranted noPermissionGranted;

    /**
     * Only stores the arguments; views, mapper and preferences are set up in onCreate, so clicks
     * rely on onCreate having run.
     */
    public ShareDishDialog(@NonNull Context context, String dishId, ApartmentInstanceData apartmentInstance, String dishName, String dishCost, String aptName, String dishPlaceAvailableFrom, String hubId, boolean single, String availableTimeslots, String imageUrl,NoPermissionGranted noPermissionGranted) {
        super(context);
        mContext = context;
        shareDishId = dishId;
        shareDishName = dishName;
        shareDishCost = dishCost;
        shareDishAppartment = aptName;
        shareDishDate = dishPlaceAvailableFrom;
        this.imageUrl = imageUrl;
        this.hubId = hubId;
        this.single = single;
        this.apartmentInstance = apartmentInstance;
        this.availableTimeslots =  availableTimeslots;
        this.noPermissionGranted = noPermissionGranted;
    }

    @Override
    public void onCreate(Bundle sbundle) {
        super.onCreate(sbundle);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dish_share);
        WindowManager.LayoutParams wmlp;
        wmlp = new WindowManager.LayoutParams();
        final Window window = getWindow();
        if (window != null) {

            // Copies the current attributes so only width and height change: the dialog spans the
            // screen width and wraps its content vertically.
            wmlp.copyFrom(window.getAttributes());
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wmlp);
        }

        LinearLayout whatsappShareBtn = findViewById(R.id.share_via_whatsapp);
        LinearLayout telegramShareBtn = findViewById(R.id.telegram);
        LinearLayout othersShareBtn = findViewById(R.id.other_options);
        // Created here rather than in the constructor, and used by every click branch.
        shareCountMapper = new ShareCountMapper();
        preferences = new Preferences(mContext);
        whatsappShareBtn.setOnClickListener(this);
        othersShareBtn.setOnClickListener(this);
        telegramShareBtn.setOnClickListener(this);
    }

    /**
     * onSuccess is empty, so the counter result has no effect on what gets shared.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(final ShareCounterResponse response) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_via_whatsapp:
                isWhatsapp = true;
                // The share is counted before any share is attempted, so it is recorded even if
                // the later launch fails or the user backs out of the picker.
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                if (imageUrl == null) {
                    showSelectPictureDialog(shareDishId);
                } else {
                    useDefaultImage(shareDishId);
                }
                // The picker is a separate AlertDialog, so it stays on screen after this dialog
                // closes.
                dismiss();
                break;
            case R.id.other_options:
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                // With no dish instances, this option records the count and closes without sending
                // anything.
                if (apartmentInstance.getDishInstances() != null && apartmentInstance.getDishInstances().size() > 0) {
                    try {
                        Intent intent_Share = new Intent(Intent.ACTION_SEND);
                        intent_Share.setType("text/plain");
                        // Spaces become underscores so the name can go into the link's query
                        // string, for example "Veg Biryani" becomes "Veg_Biryani".
                        String dishNamePath = shareDishName.replace(' ', '_');
                        String preparationTime = "";
                        DateUtil dateUtil = new DateUtil();
                        // A parse failure throws here and lands in the catch below, so nothing is
                        // shared.
                        Date date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
                        String pickupDate = dateUtil.getStringOfDate("dd MMM", date);
                        String hour = "";
                        String min = "";
                        String hourLabel = "";
                        String minLabel = "";
                        // The gap between the first instance's preparation end and order end,
                        // treated as minutes. For 135 the text becomes "2 hrs : 15 mins", for 60
                        // it becomes "1 hr", and for 45 it becomes "45 mins". For 0 every part
                        // stays empty. For a negative gap the numbers appear without labels,
                        // because neither the ==1 nor the >1 test matches.
                        long difference = dateUtil.getTimeDifferenceFromNow(apartmentInstance.getDishInstances().get(0).getPreparationEndTime()) - dateUtil.getTimeDifferenceFromNow(apartmentInstance.getDishInstances().get(0).getOrderEndTime());
                        // The " : " separator is added only when both hours and minutes are
                        // present.
                        if ((int) (difference / 60) != 0) {
                            hour = String.valueOf((int) (difference / 60));
                            if ((int) (difference % 60) != 0) {
                                min = String.valueOf((int) (difference % 60));
                                if ((int) (difference / 60) == 1) {
                                    hourLabel = " hr : ";
                                } else if ((int) (difference / 60) > 1) {
                                    hourLabel = " hrs : ";
                                }
                            } else {
                                if ((int) (difference / 60) == 1) {
                                    hourLabel = " hr";
                                } else if ((int) (difference / 60) > 1) {
                                    hourLabel = " hrs";
                                }
                            }
                        }
                        if ((int) (difference % 60) != 0) {
                            min = String.valueOf((int) (difference % 60));
                            if ((int) (difference % 60) == 1) {
                                minLabel = " min";
                            } else if ((int) (difference % 60) > 1) {
                                minLabel = " mins";
                            }
                        }

                        String timeLabel = "Available at ";
                        // The result reads like "Available at <timeslots>, Order 2 hrs : 15 mins
                        // in advance". Unlike useDefaultImage, this branch always says "at" and
                        // ignores the flexible flag.
                        preparationTime = timeLabel + availableTimeslots + ", Order " + hour + hourLabel + min + minLabel + " in advance";

                        String finalPickupDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);
                        // The link carries the dish id, the underscored name, the pickup date as
                        // dd-MM-yyyy and the hub id.
                        String shareUrl = "https://webapp.dishshare.example/dishinfo/?id=" + shareDishId + "&name=" + dishNamePath + "&date=" + finalPickupDate + "&hub=" + hubId;
                        intent_Share.putExtra(android.content.Intent.EXTRA_TEXT,
                                shareDishName + "  |  Order @ Rs " + shareDishCost + " (per serving) | in " + shareDishAppartment + " | on " + pickupDate + "\n"
                                        + preparationTime + "\n"
                                        + shareUrl);
                        // No package is set, so Android lets the user choose any app that accepts
                        // plain-text sends.
                        mContext.startActivity(intent_Share);
                    } catch (Exception e) {
                        // Parse errors and launch failures are only logged; the dialog is still
                        // dismissed below.
                        Log.e("dishDetailsActivity", "" + e.getMessage());
                    }
                }
                dismiss();
                break;
            case R.id.telegram:
                // Telegram follows the same flow as WhatsApp; only this flag differs, and it
                // switches the target package in useDefaultImage.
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
     * Resolves a content URI to a file path. If the query returns no cursor, it returns the URI's
     * own path; otherwise it reads the first row's MediaStore DATA column.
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

    /**
     * Returns a "DishShare" directory under the external storage root, creating it if needed.
     * Returns null when it cannot be created.
     */
    private File getOutputMediaFile (){
        if(android.os.Environment.getExternalStorageState() != null) {
            File file = new File(android.os.Environment.getExternalStorageDirectory(), "DishShare");
            if(file.exists() || file.mkdirs()) {
                return file;
            } else {
                Log.d("App","failed to create directory");
            }
        }
        return null;
    }

    /**
     * Builds a three-option picker. Gallery and camera are delegated to the host activity with
     * shareDishDate. The default option shares directly through useDefaultImage.
     */
    private void showSelectPictureDialog(String dishId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_dish_pickphoto, null);
        TextView selectFromGallery = dialogView.findViewById(R.id.pick_dish_from_gallery);
        TextView selectFromCamera = dialogView.findViewById(R.id.pick_dish_from_camera);
        TextView selectDefault = dialogView.findViewById(R.id.pick_dish_default_photo);
        selectFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the picker before acting, which is why the dialog is kept in
                // a field.
                dialog.dismiss();
                if (single) {
                    ((BuddyDishDetailsSingleApartmentActivity) mContext).pickImageFromGallery(shareDishDate);
                } else {
                    ((EnabledDishInfoActivity) mContext).pickImageFromGallery(shareDishDate);
                }
            }
        });
        selectFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera needs both camera and storage permission, checked with request code 14.
                // If the check returns false, this listener does nothing more.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                    if (single) {
                        ((BuddyDishDetailsSingleApartmentActivity) mContext).captureAndGetImage(shareDishDate);
                    } else {
                        ((EnabledDishInfoActivity) mContext).captureAndGetImage(shareDishDate);
                    }
                }
            }
        });
        selectDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The bundled image has to be written to storage before it can be attached, so
                // write permission is checked first, with request code 12.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    useDefaultImage(dishId);
                }
            }
        });
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Despite its name, this shares the dish's imageUrl when it is set and falls back to the
     * bundled drawable only when it is null. In both cases the intent targets the app chosen by
     * isWhatsapp, and nothing is sent when there are no dish instances.
     */
    private void useDefaultImage(String dishId) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // setPackage sends the share straight to the chosen app, so a missing app raises
            // ActivityNotFoundException instead of showing a chooser.
            if (isWhatsapp) {
                shareIntent.setPackage("com.whatsapp");
            } else {
                shareIntent.setPackage("org.telegram.messenger");
            }
            String dishNamePath = shareDishName.replace(' ', '_');
            String orderTitle, preparationTime;
            String hour = "";
            String min = "";
            String hourLabel = "";
            String minLabel = "";
            DateUtil dateUtil = new DateUtil();
            Date date = null;
            try {
                // On a parse failure date stays null and the method keeps going, unlike the
                // other-options branch, which gives up.
                date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String pickupDate = dateUtil.getStringOfDate("dd MMM", date);
            orderTitle = "Order @ Rs " + shareDishCost + " (per serving) ";

            if (apartmentInstance.getDishInstances() != null && apartmentInstance.getDishInstances().size() > 0) {
                // Same minute split as in onClick. For example, 75 becomes "1 hr : 15 mins".
                long difference = dateUtil.getTimeDifferenceFromNow(apartmentInstance.getDishInstances().get(0).getPreparationEndTime()) - dateUtil.getTimeDifferenceFromNow(apartmentInstance.getDishInstances().get(0).getOrderEndTime());
                if ((int) (difference / 60) != 0) {
                    hour = String.valueOf((int) (difference / 60));
                    if ((int) (difference % 60) != 0) {
                        min = String.valueOf((int) (difference % 60));
                        if ((int) (difference / 60) == 1) {
                            hourLabel = " hr : ";
                        } else if ((int) (difference / 60) > 1) {
                            hourLabel = " hrs : ";
                        }
                    } else {
                        if ((int) (difference / 60) == 1) {
                            hourLabel = " hr";
                        } else if ((int) (difference / 60) > 1) {
                            hourLabel = " hrs";
                        }
                    }
                }
                if ((int) (difference % 60) != 0) {
                    min = String.valueOf((int) (difference % 60));
                    if ((int) (difference % 60) == 1) {
                        minLabel = " min";
                    } else if ((int) (difference % 60) > 1) {
                        minLabel = " mins";
                    }
                }

                // Formats each instance's preparation time; the results are not used in the message
                for (int i = 0; i < apartmentInstance.getDishInstances().size(); i++) {
                    apartmentInstance.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                }
                String timeLabel = "Available at ";
                // A flexible value other than "0" switches the wording from "Available at" to
                // "Available from".
                if (!apartmentInstance.getDishInstances().get(0).getIsFlexible().equals("0")) {
                    timeLabel = "Available from ";
                }
                // Here the parts are joined with "  |  " instead of a comma, so the whole message
                // stays on one line before the link.
                preparationTime = timeLabel + availableTimeslots + "  |  Order " + hour + hourLabel + min + minLabel + " in advance";

                String finalPickupDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);
                String shareUrl = "https://webapp.dishshare.example/dishinfo/?id=" + dishId + "&name=" + dishNamePath + "&date=" + finalPickupDate + "&hub=" + hubId;
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareDishName + "  |  " + orderTitle + "| in " + shareDishAppartment + " | on " + pickupDate + "  |  " + preparationTime +
                                "\n" + shareUrl);

                if (imageUrl != null) {
                    // Glide loads the image at full size asynchronously. The intent is finished
                    // and launched in onResourceReady, after this method has returned.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // From API 23 storage permission is granted at runtime and
                                    // must be checked. Below that it is granted at install, so the
                                    // bitmap is saved directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            // The bitmap is saved through FBFileUtil and the
                                            // returned path is parsed into the stream URI. The
                                            // read-URI flag lets the receiving app open it.
                                            String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(),
                                                    resource,
                                                    "Title", null);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                            shareIntent.setType("image/*");
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            mContext.startActivity(shareIntent);
                                        } else {
                                            // Without permission, the bitmap and the half-built
                                            // intent go to the host, which can request permission
                                            // and complete the share.
                                            noPermissionGranted.requestStoragePermission(resource, shareIntent);
                                        }
                                    } else {
                                        try {
                                            String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(),
                                                    resource,
                                                    "Title", null);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                            shareIntent.setType("image/*");
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            mContext.startActivity(shareIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // Only the pre-API 23 branch catches a missing target
                                            // app; the message names WhatsApp even when Telegram
                                            // was chosen.
                                            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                } else {
                    try {
                        // With no imageUrl, the bundled share drawable is decoded and saved. The
                        // attachment and launch go ahead only if the URI parsed from the saved
                        // path is not null.
                        if (Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(),
                                BitmapFactory.decodeResource(mContext.getResources(),
                                        R.drawable.share_image_whatsapp), null
                                , null)) != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext,
                                    mContext.getContentResolver(),
                                    BitmapFactory.decodeResource(mContext.getResources(),
                                            R.drawable.share_image_whatsapp), null,
                                    null)
                            ));
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(shareIntent);
                        } else {
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No supported apps found", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
                }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
