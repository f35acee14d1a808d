/*
 * Collects the dish name and the veg or non-veg type into the Dish held by CreateDishActivity,
 * then asks the activity to attach the description step. Each edit of the name clears the dish's
 * tag id. For trimmed names longer than two characters, each edit also requests tag suggestions
 * from DishesServices and lists their names. Picking a suggestion copies its name into the field
 * and links its id to the dish. The name and type are written to the dish only when Next passes
 * validation.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.GetTagSuggestionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of CreateDishActivity: the dish name, with the server's tag suggestions for it (picking
 * one names the dish after the tag), and whether it is vegetarian.
 */
public class DishNameFragment extends BaseFragment {
    public EditText dishNameEditText;
    public RadioGroup dishTypeGroup;
    public ListView tagSuggestionsList;
    public Button nextButton;
    /**
     * Replaced together with the list's adapter, so a tapped position indexes the same suggestion
     * whose name is shown there.
     */
    public List<TagSuggestionData> suggestions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish_name, container, false);
        final Dish dish = ((CreateDishActivity) getActivity()).dish;
        dishNameEditText = view.findViewById(R.id.dish_name_edit_text);
        dishTypeGroup = view.findViewById(R.id.dish_type_group);
        tagSuggestionsList = view.findViewById(R.id.tag_suggestions_list);
        nextButton = view.findViewById(R.id.dish_name_next_button);
        // Set before the watcher is added, so restoring the saved name neither clears the tag id
        // nor starts a request.
        dishNameEditText.setText(dish.getName());
        dishNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed name is the seller's own: any picked tag no longer applies.
                dish.setTagId(null);
                // The trimmed length must exceed two: "ab " sends nothing, while "abc" sends a
                // request. Every qualifying keystroke sends its own request.
                if (s.toString().trim().length() > 2) {
                    getTagSuggestions(s.toString().trim());
                }
            }
        });
        tagSuggestionsList.setOnItemClickListener((parent, v, position, id) -> {
            TagSuggestionData tag = suggestions.get(position);
            // setText fires the watcher at once, which clears the tag id and requests suggestions
            // for the tag name. The id is therefore set after setText, so it is the value that
            // remains.
            dishNameEditText.setText(tag.getTagName());
            dish.setTagId(tag.getId());
        });
        nextButton.setOnClickListener(v -> {
            hideSoftKeyboard();
            // The name is checked before the type, so at most one error toast appears per tap.
            if (dishNameEditText.getText().toString().trim().isEmpty()) {
                Toast.makeText(mContext, getString(R.string.enter_dish_name_error), Toast.LENGTH_LONG).show();
            } else if (dishTypeGroup.getCheckedRadioButtonId() == View.NO_ID) {
                Toast.makeText(mContext, getString(R.string.select_dish_type_error), Toast.LENGTH_LONG).show();
            } else {
                dish.setName(dishNameEditText.getText().toString().trim());
                // Any checked button other than dish_type_veg is recorded as non-vegetarian.
                dish.dishType = dishTypeGroup.getCheckedRadioButtonId() == R.id.dish_type_veg ? "vegetarian" : "non-vegetarian";
                ((CreateDishActivity) getActivity()).attachDishDescriptionFragment();
            }
        });
        return view;
    }

    private void getTagSuggestions(String name) {
        SetUpRetrofit.createService(mContext, DishesServices.class).getDishTagSuggestions(name)
                .enqueue(new Callback<GetTagSuggestionsResponse>() {
                    @Override
                    public void onResponse(Call<GetTagSuggestionsResponse> call, Response<GetTagSuggestionsResponse> response) {
                        // A response that arrives after the fragment is detached, fails or carries
                        // no data leaves the current suggestions as they are.
                        if (!isAdded() || !response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        // Later responses replace earlier ones in order of arrival, which may
                        // differ from the order the requests were sent.
                        suggestions = response.body().getData();
                        List<String> names = new ArrayList<>();
                        for (TagSuggestionData tag : suggestions) {
                            names.add(tag.getTagName());
                        }
                        tagSuggestionsList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    public void onFailure(Call<GetTagSuggestionsResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onResume() {
        // Sets the host's seek bar each time this step resumes, including when the user comes back
        // to it.
        super.onResume();
        ((CreateDishActivity) getActivity()).setSeekBar(2);
    }
}
