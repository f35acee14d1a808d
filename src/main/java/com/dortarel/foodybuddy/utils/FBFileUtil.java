/*
 * Saves a bitmap as a compressed JPEG in app storage and returns its path. genImageFromBitmap asks
 * getOutputMediaFile for a fresh File, opens a stream on it, compresses into it and closes it.
 * getOutputMediaFile picks the first storage directory that exists or can be made, then names the
 * file by the current time.
 */
package com.dortarel.foodybuddy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class FBFileUtil {

    /**
     * Writes the bitmap as JPEG at quality 40 into a new timestamped file and returns that file's
     * path. Returns null when no storage directory could be found or made, or the file could not
     * be written.
     */
    public static String genImageFromBitmap(Context context, ContentResolver cr, Bitmap bitmap, String filePath, String fileName){
        File imageFile = getOutputMediaFile(context);

        if (imageFile == null) {
            CustomLog.e("Robin >>>", "Error creating media file, check storage permissions: ");
            return null;
        }

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality runs from 0 to 100, so 40 trades detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            CustomLog.e("Robin >>>", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            CustomLog.e("Robin >>>", "Error accessing file: " + e.getMessage());
            return null;
        }
        return imageFile.getPath();
    }

    public static File getOutputMediaFile(Context context){
        // Three directories are tried in order: an app folder under external storage, a subfolder
        // of the internal files dir, then a subfolder at the external storage root. A later one is
        // tried only when the earlier one is missing and mkdirs fails; an existing first directory
        // is used as is.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + context.getApplicationContext().getPackageName()
                + "/Files");
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                String sdIconStorageDir = context.getFilesDir().toString();
                mediaStorageDir = new File(sdIconStorageDir, "FoodyBuddy");
                if (!mediaStorageDir.exists()){
                    if (!mediaStorageDir.mkdirs()){
                        mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
                        if (!mediaStorageDir.exists()){
                            if (!mediaStorageDir.mkdirs()){
                                return null;
                            }
                        }
                    }
                }
            }
        }
        // The name uses milliseconds since the epoch, so a value such as 12345 gives
        // FB_IMG_12345.jpg. Only a File path is built here and nothing is written to disk. Two
        // calls in the same millisecond get the same name.
        String timeStamp = "" + new Date().getTime();
        String imageName = "FB_IMG_"+ timeStamp + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + imageName);
    }
}
