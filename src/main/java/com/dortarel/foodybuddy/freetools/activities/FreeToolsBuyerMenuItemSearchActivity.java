/*
 * Lets the user search menu items by name and returns the chosen one to the calling screen. Every
 * text change runs through one watcher. When the text reaches exactly three characters it asks the
 * server for matches, longer text filters the list that reply cached, and shorter text empties the
 * results. When nothing matches, the list shows a single placeholder with the typed text, the
 * label "NEW MENU ITEM" and id -1. A click reported by the adapter stores that item and goes
 * through onBackPressed, which puts it in the activity result.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemsSearchAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBuyerMenuItemSearchActivity extends BaseActivity implements android.view.View.OnClickListener, FreeToolsMenuItemClickListener {

    public Toolbar toolbar;
    public EditText searchView;
    public ImageView closeIcon;
    public TextView cancelText;
    public RecyclerView searchResults;
    public FreeToolsMenuItemsSearchAdapter freeToolsMenuItemsSearchAdapter;
    /**
     * Cache of the last non-empty server reply; queries longer than three characters are filtered
     * against it locally instead of being fetched again.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();
    /**
     * Item picked in the list; it stays null until the adapter reports a click, and only then does
     * onBackPressed set a result.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;

    public SearchView.CloseListener closeListener = new SearchView.CloseListener() {
        @Override
        public void onClose() {
            finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_search_user_menu_item_activity);
        findViews();
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar);


        searchView = findViewById(R.id.searchAll);
        searchView.setCursorVisible(true);
        closeIcon = findViewById(R.id.close_icon);
        cancelText = findViewById(R.id.cancel_text);
        cancelText.setVisibility(View.GONE);
        searchResults = findViewById(R.id.searchResults);
        searchResults.setLayoutManager(new LinearLayoutManager(FreeToolsBuyerMenuItemSearchActivity.this));
        // Focus is requested before the keyboard is shown, because showSoftInput targets the view
        // that is about to receive input.
        searchView.requestFocus();
        showKeyBoard();

        closeIcon.setOnClickListener(view -> {
            finish();
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Runs after every edit, so typing, deleting and the cancel label's setText("") all
            // pass through this method.
            @Override
            public void afterTextChanged(Editable editable) {
                // The cancel label is visible only while there is text to clear.
                if (editable != null && editable.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                if (editable != null && editable.toString().length() >= 3) {
                    final String searchString = editable.toString();
                    // Only the edit that lands on exactly three characters hits the network. For
                    // example, typing "pan" fetches, "pane" and "panee" filter locally, and
                    // deleting back to "pan" fetches again. Text that jumps past three characters
                    // in one edit, such as a paste, filters whatever is already cached.
                    if (searchString.length() == 3) {
                        getMenuItems(searchString);
                    } else {
                        //filter list
                        ArrayList<FreeToolsPostMenuItemRequestData> filteredList = new ArrayList<>();
                        if(freeToolsPostMenuItemRequestDataArrayList != null && freeToolsPostMenuItemRequestDataArrayList.size() > 0) {
                            for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
                                // Case-insensitive substring match, so "PANE" matches a cached
                                // "Paneer Tikka".
                                if (freeToolsPostMenuItemRequestData.getName().toLowerCase().contains(searchString.toLowerCase())) {
                                    filteredList.add(freeToolsPostMenuItemRequestData);
                                }
                            }
                        }
                        if(filteredList.size() == 0) {
                            // Id -1 marks a placeholder built from the typed text, which lets the
                            // user pick a name the server did not return.
                            filteredList.add(new FreeToolsPostMenuItemRequestData(searchString, "NEW MENU ITEM", -1));
                        }
                        // The adapter is created only in a server reply, so local filtering shows
                        // nothing until the first three-character fetch has answered.
                        if (freeToolsMenuItemsSearchAdapter != null) {
                            freeToolsMenuItemsSearchAdapter.clear();
                            searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
                            freeToolsMenuItemsSearchAdapter.addAll(filteredList);
                        }
                    }
                } else {
                    // Below three characters the list is emptied rather than filtered.
                    if (freeToolsMenuItemsSearchAdapter != null) {
                        freeToolsMenuItemsSearchAdapter.clear();
                        searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
                    }
                }
            }
        });

        // Clearing the text re-enters afterTextChanged with empty text, which hides this label and
        // empties the list.
        cancelText.setOnClickListener(view -> {
            if (searchView.getText() != null) {
                searchView.setText("");
            }
        });
    }

    /**
     * Sends one request with the stored access token, the user id and the three-character query.
     * Each response path, successful or not, attaches a freshly built adapter to the list.
     */
    private void getMenuItems(String searchString) {
        Call<FreeToolsGetMenuItemsResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getMenuItems(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), searchString);
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Backing out of the dialog does not stop the request, so its callback still updates the
        // list.
        progressDialog.setCancelable(true);//you can cancel it by pressing back button
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();//displays the progress bar
        call.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
                progressDialog.hide();
                // A failed status, a missing body or missing data all fall to the last branch,
                // which shows only the placeholder.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().getMenuItems() != null && response.body().getData().getMenuItems().size() > 0) {
                        // Replaces the cache that later keystrokes filter.
                        freeToolsPostMenuItemRequestDataArrayList = response.body().getData().getMenuItems();
                        freeToolsMenuItemsSearchAdapter = new FreeToolsMenuItemsSearchAdapter(FreeToolsBuyerMenuItemSearchActivity.this, FreeToolsBuyerMenuItemSearchActivity.this);
                        searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
                        freeToolsMenuItemsSearchAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
                    } else {
                        // An empty match list also shows just the placeholder, and the cache keeps
                        // the items from the previous query.
                        ArrayList<FreeToolsPostMenuItemRequestData> filteredList = new ArrayList<>();
                        if(filteredList.size() == 0) {
                            filteredList.add(new FreeToolsPostMenuItemRequestData(searchString, "NEW MENU ITEM", -1));
                        }
                        freeToolsMenuItemsSearchAdapter = new FreeToolsMenuItemsSearchAdapter(FreeToolsBuyerMenuItemSearchActivity.this, FreeToolsBuyerMenuItemSearchActivity.this);
                        freeToolsMenuItemsSearchAdapter.clear();
                        searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
                        freeToolsMenuItemsSearchAdapter.addAll(filteredList);
                    }
                } else {
                    ArrayList<FreeToolsPostMenuItemRequestData> filteredList = new ArrayList<>();
                    if(filteredList.size() == 0) {
                        filteredList.add(new FreeToolsPostMenuItemRequestData(searchString, "NEW MENU ITEM", -1));
                    }
                    freeToolsMenuItemsSearchAdapter = new FreeToolsMenuItemsSearchAdapter(FreeToolsBuyerMenuItemSearchActivity.this, FreeToolsBuyerMenuItemSearchActivity.this);
                    freeToolsMenuItemsSearchAdapter.clear();
                    searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
                    freeToolsMenuItemsSearchAdapter.addAll(filteredList);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
                // On a network failure the previous adapter and its list stay on screen.
                progressDialog.hide();
                Toast.makeText(FreeToolsBuyerMenuItemSearchActivity.this, "Error !!! " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Any exception from the keyboard request is caught here, so opening the screen does not fail
     * because of it.
     */
    private void showKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Without a selection no result is set, so the caller receives Activity.RESULT_CANCELED;
        // with one, the item goes back under the key "FreeToolsMenuItem".
        if (freeToolsPostMenuItemRequestData != null) {
            Intent intent = new Intent();
            intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItemRequestData);
            setResult(Activity.RESULT_OK, intent);
        }
        finish(); // call this to finish the current activity
    }

    /**
     * This callback and proceedClicked handle a click the same way: each stores the item and
     * leaves the screen through onBackPressed.
     */
    @Override
    public void menuItemClicked(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        CustomLog.e("Robin >>>", "itemId : " + freeToolsPostMenuItemRequestData.getId());
        this.freeToolsPostMenuItemRequestData = freeToolsPostMenuItemRequestData;
        onBackPressed();
    }

    @Override
    public void proceedClicked(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        CustomLog.e("Robin >>>", "itemId : " + freeToolsPostMenuItemRequestData.getId());
        this.freeToolsPostMenuItemRequestData = freeToolsPostMenuItemRequestData;
        onBackPressed();
    }
}
