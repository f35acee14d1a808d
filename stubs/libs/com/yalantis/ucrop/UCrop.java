// Stand-in for uCrop (com.yalantis.ucrop): its served aars need the old support library's appcompat-v7, which their pom asks for
// as a jar that no registry serves. Only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the request for UCropActivity, which writes the source image, cut to the aspect ratio,
 * to the destination and returns it under REQUEST_CROP.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
    static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.UcropToolbarTitleText";
    static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";

    private final Bundle cropOptions = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptions.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(cropOptions), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {

        final Bundle optionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setToolbarTitle(String title) {
            optionBundle.putString(EXTRA_TOOLBAR_TITLE, title);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }
    }
}
