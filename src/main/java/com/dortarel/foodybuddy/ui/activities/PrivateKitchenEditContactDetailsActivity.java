/*
 * Shows a buyer's name and phone with two editable notes, address and food preference, prefilled
 * from intent extras. One TextWatcher is shared by both note fields and enables the save button
 * only while at least one of them holds text. endActivity returns the trimmed notes, plus the
 * position it was given, as a RESULT_OK result. Cancel, back and the home action finish without
 * setting a result. The keyboard is forced open on create and hidden before every finish.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivateKitchenEditContactDetailsActivity extends BaseActivity
{
    public TextView buyerNameText;
    public TextView buyerPhoneText;
    public TextInputEditText addressNote;
    public TextInputEditText foodPrefNote;
    public TextInputEditText emailNote;
    public CircleImageView buyerAvatar;
    public TextView doneBtn;
    public ImageView cancelBtn;
    public String buyerName;
    public String buyerPhone;
    public String buyerAvatarUrl;
    public String existingAddressNote;
    public String existingFoodNote;
    /**
     * Row index from the caller, sent back unchanged with the result so the caller can tell which
     * entry was edited; it is -1 when the extra is missing.
     */
    public int position;
    public boolean isManualAddActivity;
    public TextWatcher textWatcher;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home action goes through onBackPressed so the keyboard is hidden too; any other item
        // returns false and is left to default handling.
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_edit_contact_details);

        buyerName = getIntent().getStringExtra("name");
        buyerPhone = getIntent().getStringExtra("phone");
        buyerAvatarUrl = getIntent().getStringExtra("avatar");
        position = getIntent().getIntExtra("position", -1);
        isManualAddActivity = getIntent().getBooleanExtra("isManualAddActivity", false);

        existingAddressNote = getIntent().getStringExtra("addressNoteText");
        existingFoodNote = getIntent().getStringExtra("foodNoteText");

        buyerNameText = findViewById(R.id.selected_buyer_name);
        buyerPhoneText = findViewById(R.id.selected_buyer_phone);
        buyerAvatar = findViewById(R.id.selected_buyer_avatar);
        addressNote = findViewById(R.id.add_address_note_text);
        foodPrefNote = findViewById(R.id.add_food_pref_note_text);
        doneBtn = findViewById(R.id.save_changes_in_notes);
        cancelBtn = findViewById(R.id.cancel_edit_notes);

        buyerNameText.setText(buyerName);
        buyerPhoneText.setText(buyerPhone);
        // The avatar always shows the fixed default drawable.
        buyerAvatar.setImageResource(R.drawable.private_kitchen_default_contact_icon);

        // A null extra leaves the field empty.
        if(existingAddressNote != null)
            addressNote.append(existingAddressNote);

        if(existingFoodNote != null)
            foodPrefNote.append(existingFoodNote);

        // This runs after prefilling so the button starts in the right state; for example, an
        // existing address note and no food note gives an enabled button.
        activateBtnIfNotEmpty(addressNote, foodPrefNote);

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as soon as the screen appears.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in this window supplies a valid token, so the address field's token is
                // used.
                imm.hideSoftInputFromWindow(addressNote.getWindowToken(), 0);

                finish();
            }
        });
    }

    /**
     * Finishes without calling setResult, so the caller receives a cancelled result and no notes.
     */
    @Override
    public void onBackPressed()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressNote.getWindowToken(), 0);

        finish();
    }

    /**
     * The View argument is not read. The result carries both notes even if one is empty.
     */
    public void endActivity(View v)
    {
        // Trimmed here, while the button check uses the raw text. A note of only spaces therefore
        // enables the button but comes back as an empty string.
        String address = addressNote.getText().toString().trim();
        String food = foodPrefNote.getText().toString().trim();

        Intent data = new Intent();
        data.putExtra("address", address);
        data.putExtra("food", food);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressNote.getWindowToken(), 0);

        finish();
    }

    private void activateBtnIfNotEmpty(TextView editText1, TextView editText2)
    {
        // Only onTextChanged acts; the other two callbacks are empty.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFieldsForEmptyValues();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText1.addTextChangedListener(textWatcher);
        editText2.addTextChangedListener(textWatcher);

        // The watcher fires only on later edits, so the current text is checked once here.
        checkFieldsForEmptyValues();
    }

    private void checkFieldsForEmptyValues()
    {
        String addressNoteStr = addressNote.getText().toString();
        String foodNoteStr = foodPrefNote.getText().toString();

        // The button is disabled only when both notes are empty; text in either one is enough.
        if (addressNoteStr.equals("") && foodNoteStr.equals(""))
            deActivateBtn();

        else
            activateBtn();
    }

    private void activateBtn()
    {
        // The colour swap is the visible sign of the button's state.
        doneBtn.setClickable(true);
        doneBtn.setEnabled(true);
        doneBtn.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
    }

    private void deActivateBtn()
    {
        doneBtn.setClickable(false);
        doneBtn.setEnabled(false);
        doneBtn.setTextColor(getResources().getColor(R.color.private_kitchen_save_notes));
    }
}
