/*
 * Collects a name and a tag for a photo in a full-width dialog. The shorter constructor passes a
 * null dish name, which leaves the name field empty; the longer one prefills it. Done trims both
 * fields and rejects an empty name by showing the hint string as the field's error. Otherwise Done
 * hands both values to the listener and closes, while cancel only closes.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;

/**
 * Names a gallery photo: the dish name (prefilled when editing) and an optional tag. Done hands
 * both to the listener; an empty name keeps the dialog open.
 */
public class ImageTagDialog extends Dialog implements View.OnClickListener {

    public interface NameListener {
        void nameEntered(String name, String tag);
    }

    public Context mContext;
    public NameListener nameListener;
    public String dishName;
    public EditText nameEditText;
    public EditText tagEditText;
    public TextView doneTextView;
    public TextView cancelTextView;

    public ImageTagDialog(@NonNull Context mContext, NameListener nameListener) {
        this(mContext, nameListener, null);
    }

    public ImageTagDialog(@NonNull Context mContext, NameListener nameListener, String dishName) {
        super(mContext);
        this.mContext = mContext;
        this.nameListener = nameListener;
        this.dishName = dishName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_tag);
        // This runs after setContentView, so the window spans the screen width and is only as tall
        // as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        nameEditText = (EditText) findViewById(R.id.image_tag_name_edit_text);
        tagEditText = (EditText) findViewById(R.id.image_tag_tag_edit_text);
        doneTextView = (TextView) findViewById(R.id.done_text_view);
        cancelTextView = (TextView) findViewById(R.id.cancel);
        if (dishName != null) {
            nameEditText.setText(dishName);
            // Places the cursor after the prefilled name, so typing continues the existing text.
            nameEditText.setSelection(dishName.length());
        }
        doneTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == doneTextView) {
            String name = nameEditText.getText().toString().trim();
            // A name made only of spaces also trims to empty and is rejected. The tag may stay
            // empty and is then passed as an empty string.
            if (name.isEmpty()) {
                nameEditText.setError(mContext.getString(R.string.image_tag_name_hint));
                // Returning here skips dismiss, so the dialog stays open with the error visible.
                return;
            }
            nameListener.nameEntered(name, tagEditText.getText().toString().trim());
        }
        // Reached after a valid Done and after cancel, since every other click falls through to
        // this line.
        dismiss();
    }
}
