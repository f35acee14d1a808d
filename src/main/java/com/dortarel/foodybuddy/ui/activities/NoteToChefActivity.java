/*
 * Lets the user write a free-text note tied to one dish and returns it to the screen that opened
 * this one. onCreate reads the launch extras, sets the toolbar title, binds the views and then
 * fills them, in that order, because setData needs both the parsed values and the bound views. A
 * boolean extra switches every label between a note to the chef and a rejection note to the buyer.
 * Tapping the add-note view sends the edited text back as the activity result and closes the
 * screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;

public class NoteToChefActivity extends BaseActivity {

    static {
        // Lets vector drawables from resources load through the compat layer; being in a static
        // block, it runs once when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public TextView chefNameTextView;
    public TextView dishNameTextView;
    public EditText editText;
    public TextView addNote;


    public String dishName = "";
    public String buddyName = "";
    public String noteToChef;
    public int position;
    public boolean isRejectNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_to_chef);
        parseIntent(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        if (isRejectNote){
            setToolBarTitle(getString(R.string.toolbar_title_note_to_buyer));
        }
        else {
            setToolBarTitle(getString(R.string.toolbar_title_note_to_chef));
        }
        findViews();
        setData();

    }

    private void findViews() {
        chefNameTextView = findViewById(R.id.note_to_chef_chef_name);
        dishNameTextView = findViewById(R.id.note_to_chef_dish_name);
        editText = findViewById(R.id.note_to_chef_edit);
        addNote = findViewById(R.id.note_to_chef_add_note);

        View postContainer = findViewById(R.id.note_to_chef_add_note);
        postContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });

    }

    /**
     * Reads the dish and person names, any earlier note, a position and the reject flag; position
     * is not used on this screen but goes back unchanged, because sendData returns this same
     * intent.
     */
    private void parseIntent(Intent intent) {

        dishName = intent.getStringExtra("dish_name");
        buddyName = intent.getStringExtra("buddy_name");
        noteToChef = intent.getStringExtra("noteToChef");
        position = intent.getExtras().getInt("position");
        isRejectNote = intent.getBooleanExtra("isRejectNote", false);

    }

    private void setData() {
        if (dishName != null) {
            dishNameTextView.setText(dishName);
        }
        if (buddyName != null) {
            if (isRejectNote){
                chefNameTextView.setText(getString(R.string.buyer)+ " " + buddyName);
            }
            else {
                chefNameTextView.setText(getString(R.string.chef) + " " + buddyName);
            }

        }

        // An earlier note is restored only when it is non-empty, and the cursor is placed after
        // its last character so typing continues at the end.
        if(noteToChef != null && noteToChef.length() > 0) {
            editText.setText(noteToChef);
            editText.setSelection(editText.getText().length());
        }
        if (isRejectNote){
            addNote.setText(getString(R.string.reject_with_note));
        }else {
            addNote.setText(getString(R.string.add_note));
        }
    }

    private void sendData() {
        // Returning the launching intent keeps all of its original extras, such as position, so
        // the caller can match the note to its item; only noteToChef is overwritten with the
        // current text.
        Intent intent = getIntent();
        intent.putExtra("noteToChef", editText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();

    }


}
