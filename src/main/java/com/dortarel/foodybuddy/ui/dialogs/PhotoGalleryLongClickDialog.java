/*
 * Offers two actions for one gallery photo and returns the choice to the listener, together with
 * the photo and its position. Both are held unchanged from construction. Every click closes the
 * dialog before either callback runs.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ImageData;

/** Long-press options for a gallery photo: edit its dish tag or remove it. */
public class PhotoGalleryLongClickDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void onEditDishTag(ImageData imageData, int position);

        void onRemovePhoto(ImageData imageData, int position);
    }

    public Context mContext;
    public ImageData imageData;
    public int position;
    public Listener listener;
    public TextView editTagTextView;
    public TextView removeTextView;

    public PhotoGalleryLongClickDialog(Context mContext, ImageData imageData, int position, Listener listener) {
        super(mContext);
        this.mContext = mContext;
        this.imageData = imageData;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before setContentView because Android rejects window
        // features requested after content is set.
        setContentView(R.layout.dialog_photo_gallery_long_click);
        editTagTextView = (TextView) findViewById(R.id.photo_gallery_edit_tag_text_view);
        removeTextView = (TextView) findViewById(R.id.photo_gallery_remove_text_view);
        editTagTextView.setText("Edit dish tag");
        removeTextView.setText("Remove photo");
        editTagTextView.setOnClickListener(this);
        removeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means that whatever the callback shows appears after this dialog has
        // gone.
        dismiss();
        if (v == editTagTextView) {
            listener.onEditDishTag(imageData, position);
        } else {
            // Every click other than on the edit view counts as remove. Only the two views wired
            // in onCreate use this listener.
            listener.onRemovePhoto(imageData, position);
        }
    }
}
