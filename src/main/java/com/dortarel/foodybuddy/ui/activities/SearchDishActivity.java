/*
 * Lets the user wish for a dish: each text change queries matching dish tags through
 * WishFoodMapper, tagsListener fills the list, and a tap sends the wish for that tag through
 * SendWishMapper. tags and the list rows are rebuilt together in one callback, so a row position
 * always picks the matching tag. On a successful wish sendWishListener returns RESULT_OK and
 * closes; otherwise it stays open with a message.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.SendWishResponse;
import com.dortarel.foodybuddy.mappers.SendWishMapper;
import com.dortarel.foodybuddy.mappers.WishFoodMapper;
import com.dortarel.foodybuddy.retrofit.responses.DishTagResponse;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Wish for a dish not on offer at "hubId": typing searches the dish tags (WishFoodMapper), picking one sends the wish
 * (SendWishMapper) and returns RESULT_OK to the feed (request code 1011).
 */
public class SearchDishActivity extends BaseActivity {

    public String hubId;
    public EditText searchEditText;
    public ListView tagsListView;
    public TextView emptyTextView;
    /**
     * Replaced on every search result; list positions index into it, so it must stay in step with
     * the adapter's rows.
     */
    public List<TagSuggestionData> tags = new ArrayList<>();
    public WishFoodMapper wishFoodMapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dish);
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_search_dish));
        wishFoodMapper = new WishFoodMapper(mContext);
        emptyTextView = findViewById(R.id.search_dish_empty_text);
        tagsListView = findViewById(R.id.search_dish_tags_list_view);
        // The tag id arrives as text and must parse as a whole number before the wish is sent.
        tagsListView.setOnItemClickListener((parent, view, position, id) -> new SendWishMapper(mContext)
                .sendwish(preferences.getAccessToken(), hubId, Integer.parseInt(tags.get(position).getId()), sendWishListener));
        searchEditText = findViewById(R.id.search_dish_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, sends a query with the trimmed text.
                wishFoodMapper.reqfood(preferences.getAccessToken(), s.toString().trim(), tagsListener);
            }
        });
    }

    public WishFoodMapper.OnWishFoodMapperlistener tagsListener = new WishFoodMapper.OnWishFoodMapperlistener() {
        @Override
        public void onSuccess(DishTagResponse responseData, String status, String errMsg) {
            // A null response or null data is treated as no matches, so the list is cleared rather
            // than left stale.
            tags = responseData != null && responseData.getData() != null ? responseData.getData() : new ArrayList<TagSuggestionData>();
            List<String> names = new ArrayList<>();
            for (TagSuggestionData tag : tags) {
                names.add(tag.getTagName());
            }
            tagsListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
            // The "no results" text appears only when nothing matched and something was typed; an
            // empty field shows neither rows nor that text.
            emptyTextView.setVisibility(names.isEmpty() && searchEditText.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    public SendWishMapper.OnSendWishMapper sendWishListener = new SendWishMapper.OnSendWishMapper() {
        @Override
        public void onSuccess(SendWishResponse sendWishResponse, String buddyId, String title) {
            if (sendWishResponse != null && Boolean.TRUE.equals(sendWishResponse.getSuccess())) {
                setResult(RESULT_OK);
                finish();
            } else {
                // A failed wish keeps the screen open; the server message is shown, or a fixed
                // text when there is no response.
                FoodyBuddyApplication.showToast(sendWishResponse != null ? sendWishResponse.getMessage() : getString(R.string.search_dish_wish_failed));
            }
        }
    };
}
