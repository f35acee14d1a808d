/*
 * Shows the user's custom menu cards in a paged list inside a NestedScrollView, with a themes
 * banner above it filled from a dashboard summary request. onViewCreated sizes the banner and
 * starts the banner request. Pages of cards come from getV2MenuCards, reached through refreshList
 * (page 1, new adapter) or the scroll listener (next page, adapter notified); page, dataList,
 * isLoading and isLastPage are the state they share. Card taps store the item in menuCardItem or
 * freeToolsMenuCardItem, then open preview, theme selection or an options sheet whose actions,
 * including delete, read menuCardItem.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuCardListAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuddyDashboardData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDashboardSummaryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCardItem;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardWithThemesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardsWithTheme;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.BaseFragment;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two card-click interfaces, so optionsClicked, previewMenuClicked and shareMenuClicked
 * each exist twice: one set takes FreeToolsMenuCardItem, the other takes MenuCardsWithTheme, which
 * is the type the list adapter holds.
 */
public class FreeToolsCustomMenuListFragment extends BaseFragment implements View.OnClickListener, FreeToolsMenuClickListener, FreeToolsMenuCardListAdapter.ClickListener {

    public LinearLayout atleastOneResultLayout;
    public LinearLayout searchLayout;
    public TextView searchTextView;
    public RecyclerView itemList;
    public FreeToolsMenuCardListAdapter adapter;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * These four option views are reassigned each time the options bottom sheet is inflated, so
     * onClick compares against the views of the latest sheet.
     */
    public RobotoRegularTextView editMenuDetails;
    public RobotoRegularTextView editDishesOnMenu;
    public RobotoRegularTextView editYourTheme;
    public RobotoRegularTextView deleteMenu;
    /**
     * Assigned only in onViewCreated when an activity is attached; the banner and list requests
     * read the token and user id from it.
     */
    public Preferences preferences;
    public Navigator navigator;
    /**
     * Holds the index of the first fully visible row when a preview or share tap leaves the
     * screen. The layout manager reports -1 when no row is fully visible.
     */
    public int lastFirstVisiblePosition = 0;
    public View newThemeAddedLayout;
    public ImageView themeImageBackLeft;
    public ImageView themeImageBackRight;
    public ImageView themeImageCenter;
    public TextView themeTitleText;
    public TextView themeDescText;
    public ImageView themeBgImage;
    public NestedScrollView nestedScrollView;
    /**
     * Kept so onDestroyView can cancel the banner request before the views it writes to are gone.
     */
    private Call<FreeToolsDashboardSummaryResponse> bannerCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates; every view lookup and listener is set in onViewCreated.
        return inflater.inflate(R.layout.free_tools_menu_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        atleastOneResultLayout = (LinearLayout) view.findViewById(R.id.atleastOneResultLayout);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        searchTextView = (TextView) view.findViewById(R.id.searchTextView);
        // The shared search layout is relabelled for menus here; tapping it opens the menu list
        // screen instead of searching in place.
        searchTextView.setText("Search Menus");
        itemList = view.findViewById(R.id.itemList);
        newThemeAddedLayout = view.findViewById(R.id.theme_added_layout);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        themeImageBackLeft = view.findViewById(R.id.item_image_back_left);
        themeImageBackRight = view.findViewById(R.id.item_image_back_right);
        themeImageCenter = view.findViewById(R.id.item_image_center);
        themeTitleText = view.findViewById(R.id.title_text);
        themeDescText = view.findViewById(R.id.desc_text);
        themeBgImage = view.findViewById(R.id.bg_image);
        // Vertical list; its rows are scrolled by the enclosing NestedScrollView, not by the
        // RecyclerView itself.
        itemList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // With nested scrolling off, the outer NestedScrollView takes the scroll gestures, which
        // is why paging listens on the scroll view below.
        itemList.setNestedScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        // Sizing, helpers and the banner request all need the activity, so none of them run if the
        // fragment has none yet; preferences and navigator then stay null.
        if (getActivity() != null){
            preferences = new Preferences(getActivity());
            navigator = new Navigator(getActivity());
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int deviceWidth = displayMetrics.widthPixels;
            int deviceHeight = displayMetrics.heightPixels;
            ViewGroup.LayoutParams newThemeAddedLayoutParams = newThemeAddedLayout.getLayoutParams();
            // The banner takes 1/3.5 of the screen height, truncated: on a 1920 px tall display,
            // 1920 / 3.5 = 548.57, giving 548 px.
            newThemeAddedLayoutParams.height = (int)((double)deviceHeight/3.5);
            ViewGroup.LayoutParams layoutParamsImageBackLeft = themeImageBackLeft.getLayoutParams();
            // The side preview images get fixed 120 by 100 dimension sizes, while the center image
            // only has its width set and keeps its layout height.
            layoutParamsImageBackLeft.height = this.getResources().getDimensionPixelSize(R.dimen.size_120);
            layoutParamsImageBackLeft.width = this.getResources().getDimensionPixelSize(R.dimen.size_100);
            themeImageBackLeft.setLayoutParams(layoutParamsImageBackLeft);

            ViewGroup.LayoutParams layoutParamsImageBackRight = themeImageBackRight.getLayoutParams();
            layoutParamsImageBackRight.height = this.getResources().getDimensionPixelSize(R.dimen.size_120);
            layoutParamsImageBackRight.width = this.getResources().getDimensionPixelSize(R.dimen.size_100);
            themeImageBackRight.setLayoutParams(layoutParamsImageBackLeft);

            ViewGroup.LayoutParams layoutParamsImageCenter = themeImageCenter.getLayoutParams();
            layoutParamsImageCenter.width = this.getResources().getDimensionPixelSize(R.dimen.size_100);
            themeImageCenter.setLayoutParams(layoutParamsImageCenter);

            // Applies the banner height only after the child images are sized, then starts the
            // request that fills them.
            newThemeAddedLayout.setLayoutParams(newThemeAddedLayoutParams);
            getThemesBannerImages();
        }

        // Builds a fresh Navigator from the current activity instead of using the field, and does
        // nothing when the fragment is detached.
        searchLayout.setOnClickListener(v -> {
            Context context = getActivity();
            if (context != null) {
                Navigator navigator = new Navigator(getActivity());
                navigator.gotoFreeToolsMenuListActivity();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super routes the pending banner callback to onFailure with isCanceled
        // true, where it returns early.
        if (bannerCall != null) {
            bannerCall.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Fetches the dashboard summary to fill the themes banner. The shared progress dialog is
     * hidden in both callbacks, except for a call cancelled because the view was destroyed.
     */
    private void getThemesBannerImages() {
        // The banner request sends its token through BaseActivity.getHeaderMap, while the list and
        // delete requests pass the raw token.
        Call<FreeToolsDashboardSummaryResponse> call = NodeTSApiClient.getFreeToolsClient(getActivity()).create(TrendingImageService.class).getFreeToolsDashboardSummary(BaseActivity.getHeaderMap(preferences.getAccessToken()),
                preferences.getUserID());
        // Stored before enqueue so a cancel from onDestroyView reaches this exact call.
        bannerCall = call;
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsDashboardSummaryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDashboardSummaryResponse> call, Response<FreeToolsDashboardSummaryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // When the body reports no success or lacks count or dashboard data, the banner's
                // visibility is left as inflated.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (response.body().getFreeToolsCountData() != null && response.body().getFreeToolsCountData().getFreeToolsBuddyDashboardData() != null) {
                            FreeToolsBuddyDashboardData freeToolsBuddyDashboardData = response.body().getFreeToolsCountData().getFreeToolsBuddyDashboardData();
                            // Needs at least one preview URL to show the banner, although three
                            // are loaded below.
                            if (freeToolsBuddyDashboardData.getMenuCardThemesBanner() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls().size() > 0) {
                                newThemeAddedLayout.setVisibility(View.VISIBLE);
                                themeDescText.setText(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getMessage());
                                Glide.with(getActivity()).load(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getBackgroundImageUrl()).placeholder(R.color.app_theme_background).into(themeBgImage);
                                List<String> themeImages = freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls();
                                // With fewer than three URLs, get throws
                                // IndexOutOfBoundsException; the catch then hides the banner
                                // instead of crashing. For example, two URLs load the left and
                                // center images, then index 2 throws.
                                try {
                                    Glide.with(getActivity()).load(themeImages.get(0)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(themeImageBackLeft);
                                    Glide.with(getActivity()).load(themeImages.get(1)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(themeImageCenter);
                                    Glide.with(getActivity()).load(themeImages.get(2)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(themeImageBackRight);
                                } catch (Exception exception) {
                                    newThemeAddedLayout.setVisibility(View.GONE);
                                }
                                // The listener closes over this response's data, so a tap uses the
                                // category from the latest successful banner response.
                                newThemeAddedLayout.setOnClickListener(v -> {
                                    // A category is used only when it has an id and a non-empty
                                    // name; otherwise the generic theme screen opens. Both paths
                                    // pass 1 and finish the host activity.
                                    if (freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryId() != null
                                            && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName() != null && !freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName().isEmpty()) {
                                        navigator.gotoFreeToolsMenuThemeWithCategory(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryId(), freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName(), 1);
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        navigator.gotoFreeToolsMenuThemeActivity(1);
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            } else {
                                newThemeAddedLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsDashboardSummaryResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;
                FoodyBuddyApplication.hideProgressDialog();
            }
        });
    }

    /**
     * Handles the four bottom-sheet actions; the edit actions open screens keyed by the id of
     * menuCardItem, and every branch hides the sheet after acting.
     */
    @Override
    public void onClick(View v) {
        if (v == editMenuDetails) {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsCreateNewMenuActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == editDishesOnMenu) {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsCreateMenuAddMenuItemActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == editYourTheme) {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuThemeSelectionActivity(String.valueOf(menuCardItem.getId()));
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        } else if (v == deleteMenu) {
            // The confirmation dialog is shown before the sheet is hidden; the card to delete is
            // still read from menuCardItem when DELETE is pressed.
            showDeleteMenuCardAlert();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
        }
    }

    /**
     * Inflates a new sheet on every call and rebinds the option fields and this fragment as their
     * click listener, replacing the previous bottomSheetDialog reference.
     */
    private void displayMenuCardOptionsBottomSheet() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_free_tools_menu_card_options, null);
        editMenuDetails = view.findViewById(R.id.editMenuDetails);
        editDishesOnMenu = view.findViewById(R.id.editDishesOnMenu);
        editYourTheme = view.findViewById(R.id.editYourTheme);
        deleteMenu = view.findViewById(R.id.deleteMenu);

        editMenuDetails.setOnClickListener(this);
        editDishesOnMenu.setOnClickListener(this);
        editYourTheme.setOnClickListener(this);
        deleteMenu.setOnClickListener(this);

        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Override
    public void optionsClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        // Stores the item in freeToolsMenuCardItem, while the sheet's actions read menuCardItem.
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        displayMenuCardOptionsBottomSheet();
    }

    @Override
    public void previewMenuClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        // For this item type, a theme id counts only when non-null and non-empty; without one, the
        // user is sent to pick a theme instead of the preview.
        if (this.freeToolsMenuCardItem.getMenuCardThemeId() != null && freeToolsMenuCardItem.getMenuCardThemeId().length() > 0) {
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCardItem.getMenuCardId());
        } else {
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuThemeSelectionActivity(freeToolsMenuCardItem.getMenuCardId());
        }
    }

    @Override
    public void shareMenuClicked(FreeToolsMenuCardItem freeToolsMenuCardItem) {
        this.freeToolsMenuCardItem = freeToolsMenuCardItem;
        // Same routing as previewMenuClicked for this type: preview when a non-empty theme id
        // exists, theme selection otherwise, after saving the scroll position.
        if (this.freeToolsMenuCardItem.getMenuCardThemeId() != null && freeToolsMenuCardItem.getMenuCardThemeId().length() > 0) {
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCardItem.getMenuCardId());
        } else {
            if (itemList.getLayoutManager() != null) {
                lastFirstVisiblePosition = ((LinearLayoutManager) itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuThemeSelectionActivity(freeToolsMenuCardItem.getMenuCardId());
        }
    }

    /**
     * Deletes the card held in menuCardItem. The list is reloaded from page 1 only when the server
     * reports success while the fragment is still added. Failures are logged and the list is left
     * as is.
     */
    private void deleteMenuCard() {
        // The card id comes from menuCardItem, so a card must have gone through one of the
        // MenuCardsWithTheme callbacks first. Fresh Preferences objects are built here instead of
        // using the field.
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(this.getActivity()).create(FreeToolsService.class).deleteMenuCard(new Preferences(this.getActivity()).getAccessToken(),
                new Preferences(this.getActivity()).getUserID(), String.valueOf(menuCardItem.getId()));

        // Writes the full request URL to standard output before sending.
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        // A local dialog the user can dismiss; it is hidden in both callbacks regardless of
        // outcome.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // isAdded guards refreshList, which touches the scroll view and starts a
                    // request needing the activity.
                    if (response.body().getSuccess() && isAdded()) {
                        refreshList();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    /**
     * The destructive action sits on the negative button and cancel on the positive one, and the
     * styling below gives DELETE grey and CANCEL the primary color.
     */
    private void showDeleteMenuCardAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle("Delete your Menu?");
        builder.setMessage("Are you sure you want to delete your Menu? This cannot be undone later.");
        builder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is cancelled before the request starts, so the request's own progress
                // dialog replaces it on screen.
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
        AlertDialog alert = builder.create();
        alert.show();
        alert.getWindow().getAttributes();

        // The message view and buttons exist only once the dialog has been shown, which is why
        // styling happens after alert.show(); the message lookup may return null and is checked.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            textView.setTypeface(setSansProRegularTypeface());
        }

        // getButton can return null for a shown AlertDialog only if that button was not set; both
        // are set above.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextSize(14);
        nbutton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        nbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextSize(14);
        pbutton.setTextColor(getResources().getColor(R.color.primary));
        pbutton.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        alert.setCancelable(false);
    }

    private Typeface setSansProRegularTypeface() {
        // Loads the font from the assets folder on every call; nothing is cached.
        return Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * Resets paging to page 1, empties the shared list, clears both flags and scrolls to the top
     * before requesting, so the first page rebuilds the adapter.
     */
    public void refreshList() {
        page = 1;
        dataList.clear();
        // Clearing isLoading lets this request start even if a page request is still in flight.
        isLoading = false;
        isLastPage = false;
        // Returning to the top also keeps the scroll listener from seeing a bottom position
        // against the emptied list.
        nestedScrollView.scrollTo(0, 0);
        getV2MenuCards(true);
    }

    @Override
    public void optionsClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        displayMenuCardOptionsBottomSheet();
    }

    @Override
    public void previewMenuClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        // Unlike the FreeToolsMenuCardItem overload, any non-null theme id, even an empty one,
        // leads to the preview screen.
        if (this.menuCardItem.getMenuCardThemeId() != null) {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuPreviewActivity(String.valueOf(this.menuCardItem.getId()));
        } else {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuThemeSelectionActivity(String.valueOf(this.menuCardItem.getId()));
        }
    }

    @Override
    public void shareMenuClicked(MenuCardsWithTheme menuCardItem) {
        this.menuCardItem = menuCardItem;
        if (this.menuCardItem.getMenuCardThemeId() != null) {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuPreviewActivity(String.valueOf(this.menuCardItem.getId()));
        } else {
            Navigator navigator = new Navigator(getActivity());
            navigator.gotoFreeToolsMenuThemeSelectionActivity(String.valueOf(this.menuCardItem.getId()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 11231 reloads the list from page 1, whatever the resultCode
        // or data.
        if (requestCode == 11231) {
            refreshList();
        }
    }

    /**
     * Set by the MenuCardsWithTheme callbacks and read by onClick and deleteMenuCard.
     */
    public MenuCardsWithTheme menuCardItem;
    public FreeToolsMenuCardItem freeToolsMenuCardItem;
    /**
     * Accumulates every loaded page in order; refreshList clears it and each successful page
     * appends its cards.
     */
    public List<MenuCardsWithTheme> dataList = new ArrayList<>();

    /**
     * Next page to request. It advances only after a non-empty page arrives, so a failed or empty
     * response leaves it unchanged.
     */
    public int page = 1;
    /**
     * True from enqueue until either callback runs; the scroll listener skips loading while it is
     * set.
     */
    public boolean isLoading = false;
    /**
     * Set once a response is unsuccessful or returns no cards; only refreshList clears it.
     */
    public boolean isLastPage = false;

    /**
     * isFirstLoad is true only from refreshList. It makes a successful page create and attach a
     * new adapter, while later pages only notify the existing one.
     */
    private void getV2MenuCards(boolean isFirstLoad) {
        // Requests 20 cards per page for the current page number; the two false flags and the null
        // argument are passed as they stand.
        Call<MenuCardWithThemesResponse> call = NodeTSApiClient.getFreeToolsV2Client(getActivity()).create(TrendingImageService.class).getV2MenuCards(
                preferences.getAccessToken(), preferences.getUserID(),
                page, 20, false, false, null);

        isLoading = true;
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<MenuCardWithThemesResponse>() {
            @Override
            public void onResponse(Call<MenuCardWithThemesResponse> call, Response<MenuCardWithThemesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                // Any missing link in the chain, or an empty card list, falls to the else branch
                // and ends paging. With 45 cards, pages 1 to 3 return 20, 20 and 5, and page 4
                // returns none, which sets isLastPage.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getMenuCardWithThemeData() != null && response.body().getMenuCardWithThemeData().getMenuCardsWithThemes() != null && response.body().getMenuCardWithThemeData().getMenuCardsWithThemes().size() > 0) {
                    dataList.addAll(response.body().getMenuCardWithThemeData().getMenuCardsWithThemes());
                    // Incremented after appending so the next scroll requests the following page.
                    page++;
                    if (isFirstLoad) {
                        adapter = new FreeToolsMenuCardListAdapter(dataList, getActivity(), FreeToolsCustomMenuListFragment.this);
                        itemList.setAdapter(adapter);
                    } else {
                        // The null check covers a scroll-triggered load that arrives before any
                        // first load has attached an adapter.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    isLastPage = true;
                    if (isFirstLoad) {
                        // On an empty first page, no new adapter is made; the old one, if any, is
                        // notified so it redraws over the cleared dataList.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuCardWithThemesResponse> call, Throwable t) {
                // A failure leaves page and isLastPage untouched, so the same page is requested
                // again on the next scroll to the bottom.
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
            }
        });

    }

    // Loads the next page once the scroll view is scrolled down to its bottom
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The last child of the scroll view is measured against the scroll view;
            // NestedScrollView normally has a single child.
            View view1 = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            if (view1 != null) {
                // diff is the largest scroll offset: with content 3000 px tall in a 1800 px view,
                // diff is 1200, so scrollY 1200 counts as the bottom.
                int diff = (view1.getMeasuredHeight() - nestedScrollView.getMeasuredHeight());
                if (scrollY >= diff) {
                    // Requires downward movement so layout changes or upward scrolls at the bottom
                    // do not start a load.
                    if (scrollY > oldScrollY) {
                        // isLoading stops repeated requests while one page is pending, and
                        // isLastPage stops them after an empty page.
                        if (!isLoading && !isLastPage) {
                            getV2MenuCards(false);
                        }
                    }
                }
            }
        }
    };
}
