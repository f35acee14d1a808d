/*
 * Shows four actions for one menu dish and reports the chosen one to the listener, together with
 * the dish and its list position. Both are stored at construction and passed back unchanged.
 * isHidden sets the third option's label and also decides whether it fires onHideDish or
 * onUnHideDish, so it has to match the dish's current state. Every click closes the dialog before
 * any callback runs.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

/** Long-press options for a menu dish: edit, edit cost, hide or unhide, delete. */
public class MenuOptionsDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void onHideDish(MenuDish menuDish, int position);

        void onUnHideDish(MenuDish menuDish, int position);

        void onDeleteClickListener(MenuDish menuDish, int position);

        void onEditClickListener(MenuDish menuDish, int position);

        void onEditCostClickListener(MenuDish menuDish, int position);
    }

    public Context mContext;
    public MenuDish menuDish;
    public boolean isHidden;
    /**
     * The dish's index in the caller's list. The dialog never reads it; it only hands it back in
     * each callback.
     */
    public int position;
    public Listener listener;
    public TextView editTextView;
    public TextView editCostTextView;
    public TextView hideTextView;
    public TextView deleteTextView;

    public MenuOptionsDialog(Context mContext, MenuDish menuDish, boolean isHidden, int position, Listener listener) {
        super(mContext);
        this.mContext = mContext;
        this.menuDish = menuDish;
        this.isHidden = isHidden;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_menu_options);
        editTextView = (TextView) findViewById(R.id.menu_options_edit_text_view);
        editCostTextView = (TextView) findViewById(R.id.menu_options_edit_cost_text_view);
        hideTextView = (TextView) findViewById(R.id.menu_options_hide_text_view);
        deleteTextView = (TextView) findViewById(R.id.menu_options_delete_text_view);
        editTextView.setText("Edit");
        editCostTextView.setText("Edit cost");
        // The label comes from string resources and is picked by isHidden, so a hidden dish offers
        // to unhide and a visible one offers to hide.
        hideTextView.setText(mContext.getString(isHidden ? R.string.unhide_dish : R.string.hide_dish));
        deleteTextView.setText("Delete");
        editTextView.setOnClickListener(this);
        editCostTextView.setOnClickListener(this);
        hideTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means that any screen or dialog a callback opens appears after this one
        // has closed.
        dismiss();
        if (v == editTextView) {
            listener.onEditClickListener(menuDish, position);
        } else if (v == editCostTextView) {
            listener.onEditCostClickListener(menuDish, position);
        } else if (v == hideTextView) {
            if (isHidden) {
                listener.onUnHideDish(menuDish, position);
            } else {
                listener.onHideDish(menuDish, position);
            }
        } else {
            // Only four views share this click listener, so in practice only the delete view
            // reaches this branch. Any further view given this listener would also trigger delete.
            listener.onDeleteClickListener(menuDish, position);
        }
    }
}
