/*
 * Presents a share dialog for a dish with three choices: WhatsApp, Telegram, or a plain-text send
 * that any app can take. Each choice first reports the share through ShareCountMapper, whose
 * callback ignores the response. It then builds an ACTION_SEND intent whose text holds the dish
 * name, buddy name and a dish link. WhatsApp and Telegram go straight to useDefaultImage when
 * imageUrl is set; otherwise they open a second picker dialog whose gallery and camera options
 * hand off to the host activity. The shared isWhatsapp flag picks the target app and the image
 * handling, and onCreate must run before any click because it creates the mapper and preferences.
 */
package com.dortarel.foodybuddy.ui.dialogs;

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
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.ui.interfaces.NoPermissionGranted;
import com.dortarel.foodybuddy.utils.FBFileUtil;

import java.io.File;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Fields are public and filled at different times: shareCountMapper and preferences stay null
 * until onCreate, and dialog stays null until showSelectPictureDialog runs.
 */
public class ShareGenericDishUrlDialog extends Dialog implements android.view.View.OnClickListener {
    public Context mContext;
    public String shareDishId, shareDishName, imageUrl, buddyName;
    /**
     * Starts true, and only the Telegram click sets it to false; nothing in this class sets it
     * back to true for the life of the instance.
     */
    public Boolean isWhatsapp = true;
    public AlertDialog dialog;
    public NoPermissionGranted noPermissionGranted;
    public ShareCountMapper shareCountMapper;
    public Preferences preferences;

  /**
   * The context is kept as mContext and is later cast to BaseActivity or
   * BuddyDishDetailsMultiApartmentActivity by the picker options, so those options work only when
   * an activity of that kind is passed.
   */
  public ShareGenericDishUrlDialog(@NonNull Context context, String dishId, String dishName, String imageUrl, NoPermissionGranted permission, String buddyName) {
        super(context);
        this.mContext = context;
        shareDishId = dishId;
        shareDishName = dishName;
        this.imageUrl = imageUrl;
        this.buddyName = buddyName;
        noPermissionGranted = permission;
    }

    /**
     * Passed to every shareCounter call in onClick; its onSuccess body is empty, so the counter
     * result never changes what is shared.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse shareCounterResponse) {

        }
    };

    /**
     * Builds the FoodyBuddy folder path under the external storage root and returns that directory
     * itself, creating it with mkdirs when absent; it returns null when mkdirs fails or the
     * storage state is null.
     */
    private File getOutputMediaFile(){
        String mediaStorageDir = null;
        if (Environment.getExternalStorageState() != null) {
            mediaStorageDir = Environment.getExternalStorageDirectory()
                + "/FoodyBuddy";
            //Create the storage directory if it does not exist
            File mediaStorageDir1= new File(mediaStorageDir);
            if (! mediaStorageDir1.exists()){
                if (! mediaStorageDir1.mkdirs()){
                    Log.d("App", "failed to create directory");
                    return null;
                } else return mediaStorageDir1;
            } else return mediaStorageDir1;
        } else return null;

    }

    /**
     * Resolves a content Uri to a filesystem path: when the resolver gives no cursor it falls back
     * to the Uri's own path, otherwise it reads the DATA column of the first row.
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
     * Builds a separate AlertDialog and stores it in dialog so each option's handler can dismiss
     * it before acting; being independent of this Dialog, it stays visible after onClick dismisses
     * the share dialog. The parameter shadows the field of the same name and is what the default
     * option shares.
     */
    public void showSelectPictureDialog(String shareDishId){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_dish_pickphoto, null);
        TextView pickDishFromGallery = (TextView) convertView.findViewById(R.id.pick_dish_from_gallery);
        TextView pickDishFromCamera = (TextView) convertView.findViewById(R.id.pick_dish_from_camera);
        TextView pickDishFromDefault = (TextView) convertView.findViewById(R.id.pick_dish_default_photo);

        // Gallery and camera leave the image work to the host activity and pass isWhatsapp so it
        // knows which app the chosen picture is for.
        pickDishFromGallery.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((BuddyDishDetailsMultiApartmentActivity)mContext).pickImageFromGallery(isWhatsapp);
            }
        });

        pickDishFromCamera.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((BuddyDishDetailsMultiApartmentActivity)mContext).captureAndGetImage(isWhatsapp);
            }
        });

        pickDishFromDefault.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sharing with the bundled image needs storage write access; when checkPermission
                // with request code 12 returns false, nothing is shared from this tap.
                if(((BaseActivity)mContext).checkPermission(new String[]{WRITE_EXTERNAL_STORAGE}, 12)){
                    useDefaultImage(shareDishId);
                }
            }
        });
        alertDialogBuilder.setView(convertView);
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    // Telegram gets the dish link as plain text; WhatsApp also gets the dish image (or a default one)
    private void useDefaultImage(String id) {
        // This outer catch covers only the synchronous startActivity calls; the WhatsApp image
        // path starts its activity later inside the Glide callback, so that callback needs its own
        // catches.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if(!isWhatsapp){
                shareIntent.setPackage("org.telegram.messenger");
                // Only spaces in the dish name are replaced: id 42 with name Paneer Tikka gives a
                // link ending in id=42&name=Paneer_Tikka, and other characters go in unencoded.
                String link = "https://webapp.example/dishinfo/?id=" + id + "&name=" + shareDishName.replace(' ', '_');
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on FoodyBuddy \n" + link);
                shareIntent.setType("text/plain");
                mContext.startActivity(shareIntent);
            } else {
                // The text extra is set before any image work, so the same intent carries both the
                // message and, once it is ready, the image stream.
                shareIntent.setPackage("com.whatsapp");
                String link = "https://webapp.example/dishinfo/?id=" + id + "&name=" + shareDishName.replace(' ', '_');
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on FoodyBuddy \n" + link);
                if (imageUrl != null) {
                    // Loads imageUrl at full resolution as a Bitmap; sharing waits for
                    // onResourceReady, so if the load never succeeds no intent is started and no
                    // message is shown.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    // From Android M, storage writes need a runtime grant; without
                                    // it, the loaded bitmap and the partly built intent go to
                                    // noPermissionGranted, which receives everything needed to
                                    // finish the share after asking.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (getContext().checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            try {
                                                // genImageFromBitmap stores the bitmap and returns
                                                // its location as a string; a null result skips the
                                                // share with no message.
                                                String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null);
                                                if (path != null) {
                                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                                    shareIntent.setType("image/*");
                                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    mContext.startActivity(shareIntent);
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                if(isWhatsapp){
                                                    Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                                }  else{
                                                    Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            noPermissionGranted.requestStoragePermission(bitmap, shareIntent);
                                        }
                                    } else {
                                        // Before M the install-time permission is enough, so the
                                        // bitmap is written and shared without a runtime check.
                                        try {
                                            String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null);
                                            if (path != null) {
                                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                                                shareIntent.setType("image/*");
                                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                mContext.startActivity(shareIntent);
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            if(isWhatsapp){
                                                Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                            }  else{
                                                Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    try {
                        // With no imageUrl, WhatsApp gets the bundled share_image_whatsapp
                        // drawable, decoded to a bitmap and stored through the same helper as a
                        // downloaded image.
                        String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null);
                        if (Uri.parse(path) != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null)));
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(shareIntent);
                        } else {
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No supported apps found", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            if (isWhatsapp) {
                Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Every branch records the share through shareCountMapper before building the intent and
        // dismisses this dialog at the end; the mapper and preferences used here come from
        // onCreate.
        switch (view.getId()){
            case R.id.share_via_whatsapp:
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                // A missing imageUrl routes to the picker so the user can supply a picture; with
                // an image, the share goes straight to useDefaultImage, which downloads imageUrl.
                if (imageUrl==null){
                    showSelectPictureDialog(shareDishId);
                } else {
                    useDefaultImage(shareDishId);
                }
                dismiss();
                break;
            case R.id.telegram:
                // Must be set before the picker or useDefaultImage runs, because both read it to
                // choose Telegram over WhatsApp.
                isWhatsapp = false;
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                if(imageUrl==null) {
                    showSelectPictureDialog(shareDishId);
                }  else {
                    useDefaultImage(shareDishId);
                }
                dismiss();
                break;
            case R.id.other_options:
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                try {
                    // No package is set, so the system offers any app that accepts plain text;
                    // failures are only logged, and the dialog still closes.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String link = "https://webapp.example/dishinfo/?id=" + shareDishId + "&name=" + shareDishName.replace(' ', '_');
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on FoodyBuddy \n" + link);
                    mContext.startActivity(shareIntent);
                } catch (Exception sh) {
                    // Concatenation turns a null message into the text null, so Log.e always
                    // receives a string.
                    Log.e("dishDetailsActivity", sh.getMessage() + "");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dish_share);
        // Copies the current window attributes and overrides only width and height, so the dialog
        // spans the screen width while its height fits the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            //noinspection ResourceType
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //noinspection ResourceType
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        LinearLayout shareWhatsApp = (LinearLayout) findViewById(R.id.share_via_whatsapp);
        LinearLayout telegram = (LinearLayout) findViewById(R.id.telegram);
        LinearLayout others = (LinearLayout) findViewById(R.id.other_options);
        // These are created here rather than in the constructor, so onClick works only after the
        // dialog has been shown.
        shareCountMapper = new ShareCountMapper();
        preferences = new Preferences(mContext);
        shareWhatsApp.setOnClickListener(this);
        telegram.setOnClickListener(this);
        others.setOnClickListener(this);
    }

}
