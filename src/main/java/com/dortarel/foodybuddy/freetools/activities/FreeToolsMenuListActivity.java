/*
 * Shows the user's menu cards as a paged, searchable list and lets the user preview, edit or
 * delete each one. Cards arrive twenty per page from the v2 free-tools client and collect in
 * dataList. A scroll listener asks for the next page near the bottom, and page, isLoading and
 * isLastPage keep those requests in order. The search box either restarts paging with a
 * server-side term or filters the cards already loaded. A card's options open a bottom sheet whose
 * rows go through onClick, which reads the card that optionsClicked saved in menuCardItem, so a
 * card must be chosen before any row is tapped.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuCardListAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCardItem;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardWithThemesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardsWithTheme;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own views and the sheet rows, and as the callback target for
 * both card interfaces. The two interfaces give overloaded methods, one set for MenuCardsWithTheme
 * and one for FreeToolsMenuCardItem.
 */
public class FreeToolsMenuListActivity extends BaseActivity implements View.OnClickListener, FreeToolsMenuClickListener, FreeToolsMenuCardListAdapter.ClickListener {

    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;
    public ImageView back;
    public RobotoMediumTextView okay;
    public NestedScrollView nestedScrollView;
    public EditText searchView;
    public ImageView closeIcon;
    public TextView cancelText;
    /**
     * Last term of three or more characters, sent to the server on first and later pages alike; an
     * empty string means no term. It is cleared only when the box is emptied.
     */
    public String searchTerm = "";

    public RecyclerView menuItems;
    public ArrayList<FreeToolsMenuCardItem> freeToolsMenuCardItemArrayList = new ArrayList<>();
    public FreeToolsMenuCardListAdapter freeToolsMenuCardListAdapter;
    public RobotoRegularTextView editMenuDetails;
    public RobotoRegularTextView editDishesOnMenu;
    public RobotoRegularTextView editYourTheme;
    public RobotoRegularTextView deleteMenu;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Set only by the FreeToolsMenuCardItem overloads.
     */
    public FreeToolsMenuCardItem freeToolsMenuCardItem;
    /**
     * Card whose options or preview were last chosen; onClick and deleteMenuCard read its id, so
     * it is null until an adapter callback sets it.
     */
    public MenuCardsWithTheme menuCardItem;
    /**
     * Built either over dataList itself on a first load or over a filtered copy made by the search
     * box.
     */
    public FreeToolsMenuCardListAdapter adapter;
    /**
     * All cards loaded so far, page after page, in server order.
     */
    public List<MenuCardsWithTheme> dataList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. It advances only when a page comes back with cards,
     * so a failed request asks for the same page again.
     */
    public int page = 1;
    /**
     * True from the moment a request is built until either callback runs, so scroll events in
     * between start no second request.
     */
    public boolean isLoading = false;
    /**
     * Set once a response is empty or unsuccessful, and cleared again by each first load.
     */
    public boolean isLastPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_menu_list_activity);

        // Views must be bound before the first request, because its response sets the adapter on
        // menuItems.
        findViews();
        refreshList();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11231 reloads the list from page 1 with the current term; the result
        // code and data are ignored.
        if (requestCode == 11231) {
            refreshList();
        }
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        menuItems = findViewById(R.id.menuItems);
        okay = findViewById(R.id.okay);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        // The layout manager is in place before any adapter is set on the list.
        menuItems.setLayoutManager(new LinearLayoutManager(this));
        searchView = findViewById(R.id.searchAll);
        searchView.setCursorVisible(true);
        closeIcon = findViewById(R.id.close_icon);
        cancelText = findViewById(R.id.cancel_text);
        // Hidden until the box holds text.
        cancelText.setVisibility(View.GONE);
        nestedScrollView.setOnScrollChangeListener(scrollListener);

        // Closes through finish() without setting a result, so the caller sees the default
        // cancelled result rather than the RESULT_OK that back gives.
        closeIcon.setOnClickListener(v -> finish());
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cancel text is visible exactly when the box is not empty.
                if (s != null && s.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                // At exactly three characters the server is queried afresh: page resets to 1 and
                // loaded cards are dropped. Longer terms only filter the cards already in
                // dataList, with no new request. Shorter terms leave dataList as it is, and an
                // empty box reloads the full list.
                if (s != null && s.toString().length() >= 3) {
                    searchTerm = s.toString();
                    if (searchTerm.length() == 3) {
                        page = 1;
                        dataList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getV2MenuCards(true, searchTerm);
                    } else {
                        // Case-insensitive substring match on card names over the loaded pages
                        // only. For example, typing "piz" fetches matches from the server, then
                        // "pizz" keeps "Pizza Night" and drops "Brunch" locally. Deleting back
                        // down to three characters queries the server again.
                        ArrayList<MenuCardsWithTheme> filteredList = new ArrayList<>();
                        // With nothing loaded, the current adapter is left as it is.
                        if (dataList != null && dataList.size() > 0) {
                            for (MenuCardsWithTheme file : dataList) {
                                if (file.getName().toLowerCase().trim().contains(searchTerm.trim().toLowerCase())) {
                                    filteredList.add(file);
                                }
                            }
                            adapter = new FreeToolsMenuCardListAdapter(filteredList, FreeToolsMenuListActivity.this, FreeToolsMenuListActivity.this);
                            menuItems.setAdapter(adapter);
                        }
                    }

                } else {
                    // Emptying the box after a search clears the term and reloads everything. If
                    // no term was ever set, as when one character is typed and removed, the list
                    // is only redrawn.
                    if (s != null && s.length() == 0 && !searchTerm.isEmpty()) {
                        searchTerm = "";
                        refreshList();
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Clearing the text triggers afterTextChanged with an empty box, which does the reload.
        cancelText.setOnClickListener(v -> {
            if (searchView.getText() != null) {
                searchView.setText("");
            }
        });
    }

    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The last child holds the scrolling content, so diff is the largest scroll offset.
            // For example, 2400 px of content in an 1800 px viewport gives a diff of 600, and the
            // next page loads once scrollY reaches 600.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            if (view != null) {
                int diff = (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight());
                // Only downward scrolls count, and the flags block a load while one is running or
                // after the last page.
                if (scrollY >= diff && scrollY > oldScrollY && !isLoading && !isLastPage) {
                    getV2MenuCards(false, searchTerm);
                }
            }
        }
    };

    /**
     * Requests page number page with a page size of 20 and the given term. isFirst marks a fresh
     * list: it reopens paging and makes the response build a new adapter over dataList.
     */
    private void getV2MenuCards(boolean isFirst, String srchTerm) {

        Call<MenuCardWithThemesResponse> call = NodeTSApiClient.getFreeToolsV2Client(this).create(TrendingImageService.class).getV2MenuCards(preferences.getAccessToken(), preferences.getUserID(), page, 20, false, false, srchTerm);

        // The flag is set before enqueue and cleared in both callbacks, whichever one runs.
        isLoading = true;
        if (isFirst) {
            isLastPage = false;
        }
        // The shared progress dialog is hidden in both callbacks.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<MenuCardWithThemesResponse>() {
            @Override
            public void onFailure(Call<MenuCardWithThemesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // A failure leaves isLastPage unset, so the next scroll to the bottom tries the
                // same page again.
                isLoading = false;
            }

            @Override
            public void onResponse(Call<MenuCardWithThemesResponse> call, Response<MenuCardWithThemesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                // Only an HTTP success, a true success flag and a non-empty card list count as
                // data. For example, with 45 cards, pages 1 and 2 hold 20 each, page 3 holds 5,
                // and page 4 comes back empty and sets isLastPage while page stays at 4.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getMenuCardWithThemeData() != null && response.body().getMenuCardWithThemeData().getMenuCardsWithThemes() != null && response.body().getMenuCardWithThemeData().getMenuCardsWithThemes().size() > 0) {

                    dataList.addAll(response.body().getMenuCardWithThemeData().getMenuCardsWithThemes());
                    page = page + 1;
                    if (isFirst) {
                        // On a first load the adapter is built over dataList itself. Later pages
                        // only need a notify after addAll, except that a filtered list shown by
                        // the search box has its own list and gets the new cards too.
                        adapter = new FreeToolsMenuCardListAdapter(dataList, FreeToolsMenuListActivity.this, FreeToolsMenuListActivity.this);
                        menuItems.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            if (adapter.menuCards != dataList) {
                                adapter.menuCards.addAll(response.body().getMenuCardWithThemeData().getMenuCardsWithThemes());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // After a first load with no cards, the notify shows the list that was cleared
                    // before the request.
                    isLastPage = true;
                    if (isFirst) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the list and redraws it before the request, so stale cards are not shown while page 1
     * loads with the current term.
     */
    private void refreshList() {
        page = 1;
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getV2MenuCards(true, searchTerm);
    }

    /**
     * Rows are matched by identity against the views of the most recently shown sheet. Each row
     * passes the id of menuCardItem as a string and then hides the sheet.
     */
    @Override
    public void onClick(View v) {
        if (v == editMenuDetails) {
            navigator.gotoFreeToolsCreateNewMenuActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == editDishesOnMenu) {
            navigator.gotoFreeToolsCreateMenuAddMenuItemActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == editYourTheme) {
            navigator.gotoFreeToolsMenuThemeSelectionActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == deleteMenu) {
            // Deletion waits for confirmation in the alert.
            showDeleteMenuCardAlert();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        }
    }

    /**
     * DELETE sits on the negative button and CANCEL on the positive one, and the styling below
     * picks buttons by those roles: the negative one grey, the positive one in the primary colour.
     */
    private void showDeleteMenuCardAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete your Menu?");
        builder.setMessage("Are you sure you want to delete your Menu? This cannot be undone later.");
        builder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                deleteMenuCard();
            }
        });
        builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // getButton and the message view only exist once the dialog is shown, so all styling
        // follows show().
        AlertDialog alert11 = builder.create();
        alert11.show();
        Window window = alert11.getWindow();
        WindowManager.LayoutParams wlp = window != null ? window.getAttributes() : null;
        TextView textView = alert11.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            textView.setTypeface(setSansProRegularTypeface());
        }
        Button buttonNegative = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonNegative.setTextSize(14);
        buttonNegative.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        buttonNegative.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        Button buttonPositive = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setTextSize(14);
        buttonPositive.setTextColor(getResources().getColor(R.color.primary));
        buttonPositive.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        // Without cancelable, back and outside touches do nothing, so the user must pick a button.
        alert11.setCancelable(false);
    }

    /**
     * Uses the older free-tools client and service rather than the v2 one. A successful delete
     * restarts the list from page 1, just as refreshList does. An unsuccessful response changes
     * nothing, and a failure is only logged.
     */
    private void deleteMenuCard() {
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).deleteMenuCard(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), String.valueOf(menuCardItem.getId()));

        System.out.println(call.request().url().toString());
        // A local spinner that the user may cancel; both callbacks hide it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCancelable(true);
        pd.setMessage("Posting data...");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                pd.hide();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    page = 1;
                    dataList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getV2MenuCards(true, searchTerm);
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                pd.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    /**
     * A new sheet is inflated on each call and the row fields are replaced, so onClick compares
     * against the rows that are currently showing. The parent is null because the sheet supplies
     * its own container.
     */
    private void displayMenuCardOptionsBottomSheet() {
        @SuppressLint("InflateParams") View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_menu_card_options, null);

        editMenuDetails = sheetView.findViewById(R.id.editMenuDetails);
        editDishesOnMenu = sheetView.findViewById(R.id.editDishesOnMenu);
        editYourTheme = sheetView.findViewById(R.id.editYourTheme);
        deleteMenu = sheetView.findViewById(R.id.deleteMenu);

        editMenuDetails.setOnClickListener(this);
        editDishesOnMenu.setOnClickListener(this);
        editYourTheme.setOnClickListener(this);
        deleteMenu.setOnClickListener(this);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Saves the card before the sheet opens, because the sheet's rows act on menuCardItem.
     */
    @Override
    public void optionsClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        displayMenuCardOptionsBottomSheet();
    }

    /**
     * Preview and share both open the preview screen with the card id.
     */
    @Override
    public void previewMenuClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        navigator.gotoFreeToolsMenuPreviewActivity(String.valueOf(this.menuCardItem.getId()));
    }

    @Override
    public void shareMenuClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        navigator.gotoFreeToolsMenuPreviewActivity(String.valueOf(this.menuCardItem.getId()));
    }


    /**
     * Overload for the other card type; it keeps the item in freeToolsMenuCardItem and opens the
     * same options sheet.
     */
    @Override
    public void optionsClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        displayMenuCardOptionsBottomSheet();
    }

    @Override
    public void previewMenuClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        // The id comes from getMenuCardId as it is, without String.valueOf.
        navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCardItem.getMenuCardId());
    }

    @Override
    public void shareMenuClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCardItem.getMenuCardId());
    }

    /**
     * Builds a new Typeface from the assets on every call; the delete alert calls it once for each
     * button.
     */
    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * Used for the delete alert's message text.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }
}
