/*
 * Looks up tag suggestions on the server as the user types a dish name, and lists them in
 * FreeToolsDishTagAdapter. Tapping a suggestion returns its id and name to the caller. The box
 * starts with the menu item's name from the FreeToolsMenuItem extra, which fires the first lookup
 * at once. pendingCall holds the one request in flight, and each new lookup cancels it.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsDishTagAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsDishTagSelectionListener;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.responses.GetTagSuggestionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suggests dish tags for a menu item's name and returns the chosen one as "tag_id" and "dishTag".
 */
public class FreeToolsDishTagSuggestionActivity extends BaseActivity implements FreeToolsDishTagSelectionListener {

    public EditText searchTag;
    public RecyclerView tagList;
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    public Call<GetTagSuggestionsResponse> pendingCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_dish_tag_suggestion_activity);
        // Without the extra the search box starts empty, and no lookup runs until the user types.
        if (getIntent() != null && getIntent().hasExtra("FreeToolsMenuItem")) {
            freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("FreeToolsMenuItem");
        }
        findViews();
    }

    private void findViews() {
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_dish_tag);
        searchTag = findViewById(R.id.search_tag);
        tagList = findViewById(R.id.tag_list);
        tagList.setLayoutManager(new LinearLayoutManager(this));
        searchTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends no request and leaves the last suggestions
                // on screen.
                if (s.toString().trim().length() > 0) {
                    getDishTagSuggestions(s.toString().trim());
                }
            }
        });
        if (freeToolsPostMenuItemRequestData != null && freeToolsPostMenuItemRequestData.getName() != null) {
            // Setting the text runs afterTextChanged, so this line starts the first lookup. The
            // watcher must be attached before it.
            searchTag.setText(freeToolsPostMenuItemRequestData.getName());
            // Moves the cursor to the end, so further typing appends to the name.
            searchTag.setSelection(searchTag.getText().length());
        }
    }

    private void getDishTagSuggestions(String dishName) {
        // Cancelling keeps only the request for the latest text alive. The cancelled call reports
        // through onFailure.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        DishesServices dishesServices = SetUpRetrofit.createService(this, DishesServices.class);
        pendingCall = dishesServices.getDishTagSuggestions(dishName);
        pendingCall.enqueue(new Callback<GetTagSuggestionsResponse>() {
            @Override
            public void onResponse(Call<GetTagSuggestionsResponse> call, Response<GetTagSuggestionsResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Each answer replaces the list with a fresh adapter. A failed answer, or one
                    // without data, keeps the previous list.
                    tagList.setAdapter(new FreeToolsDishTagAdapter(new ArrayList<>(response.body().getData()), FreeToolsDishTagSuggestionActivity.this));
                }
            }

            @Override
            public void onFailure(Call<GetTagSuggestionsResponse> call, Throwable t) {
                // Cancellations caused by a newer keystroke stay silent. Only real errors are
                // logged and shown.
                if (!call.isCanceled()) {
                    CustomLog.e("Error fetching tags : ", t.toString());
                    Toast.makeText(FreeToolsDishTagSuggestionActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDishTagClicked(TagSuggestionData tag) {
        Intent intent = new Intent();
        // The caller reads the choice from tag_id and dishTag. The activity closes right after one
        // pick.
        intent.putExtra("tag_id", tag.getId());
        intent.putExtra("dishTag", tag.getTagName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
