// Stand-in for the esafirm image picker (com.esafirm.imagepicker), which no registry serves: only the members this app calls.
package com.esafirm.imagepicker.features.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Asks the device's camera app for a photo written to a new file in DCIM/Camera, and hands that
 * file back as an Image once the camera returns.
 */
public class ImmediateCameraModule {

    private String currentImagePath;

    public Intent getCameraIntent(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        currentImagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    public void getImage(Context context, Intent intent, OnImageReadyListener imageReadyListener) {
        List<Image> images = new ArrayList<>();
        // The intent argument is ignored, and the file is not passed to the media scanner as the
        // library does, so the photo may not show in the gallery.
        if (currentImagePath != null && new File(currentImagePath).exists()) {
            images.add(new Image(currentImagePath));
        }
        imageReadyListener.onImageReady(images);
    }
}
