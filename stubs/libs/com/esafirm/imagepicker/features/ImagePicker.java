// Stand-in for the esafirm image picker (com.esafirm.imagepicker), which no registry serves: only the members this app calls.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an image through Android's own gallery picker; getImages turns the picker's result into
 * Image objects with file paths. The folder, camera, directory and theme options belong to the
 * library's own picker screen and have no counterpart in the system picker.
 */
public class ImagePicker {

    private static Context appContext;
    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * Ignored here, as is single(): the system picker returns at most one image.
     */
    public ImagePicker returnAfterFirst(boolean returnAfterFirst) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<Image> getImages(Intent intent) {
        ArrayList<Image> images = new ArrayList<>();
        if (intent != null && intent.getData() != null) {
            images.add(new Image(pathOf(intent.getData())));
        }
        return images;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext != null) {
            try (Cursor cursor = appContext.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return uri.toString();
    }
}
