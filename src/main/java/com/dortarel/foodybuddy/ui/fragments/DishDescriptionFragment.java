/*
 * Collects the dish description as one step of a dish-creation flow run by CreateDishActivity.
 * When Next is pressed, the keyboard is hidden and empty text is rejected with a toast. Otherwise
 * the text is stored on the activity's dish and the activity is asked to attach the price step.
 * Each resume marks step 3 on the activity's seek bar. Both paths cast the application's current
 * activity context to CreateDishActivity, so that context must be that activity when they run.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;

public class DishDescriptionFragment extends BaseFragment {
    public TextView titleTextView;
    public EditText dishNameEditText;
    public Button nextButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dish_description, container, false);
        titleTextView = (TextView)rootView.findViewById(R.id.title_text_view);
        titleTextView.setText(getString(R.string.new_dish_describe_your_dish));
        dishNameEditText = (EditText)rootView.findViewById(R.id.dish_name_edit_text);
        dishNameEditText.setMinLines(5);
        dishNameEditText.setHint(getString(R.string.dish_desc_hint));
        nextButton = (Button)rootView.findViewById(R.id.dish_name_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // The text is not trimmed, so only a truly empty field is rejected; input such as
                // "   " passes and is saved as the description.
                if (dishNameEditText.getText().toString().isEmpty()) {
                    Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), getString(R.string.enter_desc_error), Toast.LENGTH_LONG).show();
                } else {
                    ((CreateDishActivity)FoodyBuddyApplication.getCurrentActivityContext()).dish.setDescription(dishNameEditText.getText().toString());
                    ((CreateDishActivity)FoodyBuddyApplication.getCurrentActivityContext()).attachDishPriceFragment();
                }
            }
        });
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the seek bar shows step 3 again whenever this fragment comes
        // back into view.
        super.onResume();
        ((CreateDishActivity)FoodyBuddyApplication.getCurrentActivityContext()).setSeekBar(3);
    }
}
