/*
 * Lets the user pick a visual theme for one menu card while previewing that card live, and handles
 * adding, buying and saving the chosen theme. onCreate loads the card, the theme categories and a
 * Play Billing connection. onResume then fetches the first page of themes. Each theme click
 * recolours the preview, rebuilds its dish rows and registers a one-shot layout listener that
 * trims rows overflowing the footer. Proceeding or buying moves through server calls, a
 * credit-balance check or a Play Billing flow, and purchase callbacks. All of these read and write
 * the shared freeToolsMenuCard, paging fields and filter fields.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuThemesAdapter;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuThemesNewAdapter;
import com.dortarel.foodybuddy.freetools.adapters.MenuThemeAllFiltersAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuThemesClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardThemeSelection;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardThemeSelectionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseDetails;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseInfo;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategoriesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategory;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.PostMenuCardThemeData;
import com.dortarel.foodybuddy.retrofit.pojo.PostMenuCardThemeWrapperData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardTheme;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardThemesResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity receives every callback that drives the screen: Play Billing purchase updates and
 * acknowledgements, theme clicks and add/purchase taps from the theme list adapter, and category
 * or non-category filter picks from the filter chip adapter. Because all of them land here, they
 * share the same mutable fields. A theme picked in one callback is the theme a later purchase
 * callback records, so freeToolsMenuCard's current theme must not change between starting a
 * purchase and its acknowledgement.
 */
public class FreeToolsMenuThemeSelectionActivity extends BaseActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, FreeToolsMenuThemesClickListener, MenuThemeAllFiltersAdapter.FilterSelectListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public ImageView search;
    public ImageView deliveryTypeIcon;
    public ImageView infoIcon;
    public LinearLayout menuLayout;
    public RobotoMediumTextView menuHeader;
    public RobotoRegularTextView menuDesc;
    public RobotoMediumTextView orderByTime;
    public RobotoMediumTextView deliverySlotTime;
    public RobotoMediumTextView deliveryOptions;
    public LinearLayout menuDishesLayout, bottomLayout, deliveryOptionLayout, detailsLayout, dateTimeLayout;
    public RobotoRegularTextView pageCount;
    public RobotoRegularTextView poweredByFB, orderByHeader, deliverySlotHeader, dishesInMenu, deliveryOptionsHeader;
    public FreeToolsMenuCard freeToolsMenuCard;
    public RobotoMediumTextView proceed;
    /**
     * Two-element x/y buffers for View.getLocationOnScreen. locationBottomLayout is refilled for
     * every dish row that evaluateDishesLayout checks.
     */
    public int[] locationBottomLayout = new int[2], locationMenuDishesLayout = new int[2];
    /**
     * Height of the dish container as last measured. While it is 0 the view has not been laid out,
     * and evaluateDishesLayout skips trimming and keeps its listener registered.
     */
    public int menuDishLayoutHeight = 0;
    /**
     * Card id taken from the MENU_CARD_ID extra. It stays null when the extra is absent and is
     * passed unchanged to getMenuCarById.
     */
    public String menuCardId = null;

    /**
     * Buttons whose visible label text is used directly as the Play product id when tapped.
     */
    public RobotoMediumTextView free_tools_theme_test_1, free_tools_theme_test_2;

    /**
     * Created by startGoogleBillingClientConnection in onCreate and replaced on every reconnect.
     * fetchSKUProduct and handlePurchase use whatever instance the field holds at call time.
     */
    public BillingClient billingClient;

    // Pagination
    public final Integer PAGE_LIMIT = 20;
    /**
     * Page counters for the FREE/PREMIUM theme sequence. handleThemesApiResponse only compares
     * them against 1 to decide whether to label a section's first theme, and resets pagePremium to
     * 0 when switching to premium.
     */
    public Integer pageFree = 1, pagePremium = 1;
    public LinearLayoutManager mLayoutManager;
    /**
     * Either "FREE" or "PREMIUM". getMenuCardThemes sends it as the query filter, and
     * handleThemesApiResponse flips it once the free themes run out.
     */
    public String filter = "FREE";
    /**
     * Themes collected across FREE and PREMIUM pages. After every getMenuCardThemes response, this
     * whole list is pushed into the older theme adapter.
     */
    public ArrayList<FreeToolsGetMenuCardTheme> freeToolsGetMenuCardThemeArrayList = new ArrayList<>();
    public RecyclerView ftMenuThemes;
    /**
     * Whether another FREE or PREMIUM page may be requested. handleThemesApiResponse sets them
     * from the size of the last page compared with PAGE_LIMIT.
     */
    public boolean loadMoreFreeTheme = true, loadMorePremiumTheme = false;
    public FreeToolsMenuThemesAdapter freeToolsMenuThemesAdapter;
    public BottomSheetDialog dialog;
    public ViewTreeObserver observer;

    public FreeToolsMenuThemesNewAdapter freeToolsMenuThemesNewAdapter;

    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 3;
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Server-side list filter sent with every getMenuThemes call. It starts as "saved" together
     * with isMyThemeFilterSelected = true. nonCategoryFilterSelected(String) keeps the two in
     * step, and refreshList switches to "all".
     */
    public String nonCategoryFilterSelected = "saved";
    public List<MenuThemeCategory> selectedCategoryFilterList;
    /**
     * Comma-joined category ids, or null for no category filter. getMenuThemes shows the add-theme
     * prompt only when this is null and the my-themes mode is on.
     */
    public String menuThemeCategoryIds;
    /**
     * Search text and price filter sent with getMenuThemes; refreshList resets both to null.
     */
    public String searchTerm;
    public String priceFilter;
    public RecyclerView themeCategoryRecyclerView;

    /**
     * Paging state for getMenuThemes. isLoading is true while a request is in flight. isLastPage
     * is true once a page comes back empty or unsuccessful. The scroll listener requests more only
     * when both are false. page is 1-based and advances only after a non-empty page arrives.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public int page = 1;
    public boolean isMyThemeFilterSelected = true;
    /**
     * Backing list for the new theme adapter. This same object is given to the adapter's
     * constructor, and it is always cleared or appended in place and never reassigned, followed by
     * notifyDataSetChanged.
     */
    public List<MenuCardTheme> dataList = new ArrayList<>();
    public TextView noNewThemeText;
    public MenuThemeAllFiltersAdapter adapter;

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_menu_theme_selection_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("MENU_CARD_ID")) {
                menuCardId = getIntent().getStringExtra("MENU_CARD_ID");
            }
        }
        findViews();

        filter = "FREE";

        getMenuCarById(menuCardId);

        getCategoryThemes();

        startGoogleBillingClientConnection();
    }

    /**
     * Only completed purchases are handled: pending or other states do nothing here. An already
     * acknowledged purchase also does nothing. Otherwise the purchase token is acknowledged, and
     * the result comes back to onAcknowledgePurchaseResponse, which records the purchase on the
     * server.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            CustomLog.e("Alex >>>", "Purchase.PurchaseState.PURCHASED");
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Builds one dish row for the preview. The row is inflated with attachToRoot false so it takes
     * the container's layout params, and is then added explicitly. Colours come from the current
     * theme's hex strings with "#" prepended, so "1A1A1A" becomes "#1A1A1A". The card must
     * therefore already have a theme, and Color.parseColor throws IllegalArgumentException on a
     * malformed value.
     */
    private void addLayout(FreeToolsPostMenuItemRequestData data) {
        CustomLog.e("Alex >>>", "ADding : " + data.getName());
        View view = LayoutInflater.from(this).inflate(R.layout.free_tools_small_menu_dish_item, menuDishesLayout, false);
        ImageView dishType = view.findViewById(R.id.dishType);
        TextView dishName = view.findViewById(R.id.dishName);
        TextView dishDesc = view.findViewById(R.id.dishDesc);
        TextView dishPrice = view.findViewById(R.id.dishPrice);
        int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
        int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
        dishName.setTextColor(fontColor);
        dishPrice.setTextColor(fontColor);
        dishDesc.setTextColor(fontLightColor);
        if (data.getVeg()) {
            dishType.setImageResource(R.drawable.free_tools_veg_icon);
        } else {
            dishType.setImageResource(R.drawable.free_tools_non_veg_icon);
        }
        dishDesc.setText(data.getDescription());
        dishName.setText(data.getName());
        // The price is shown as the rupee_symbol string resource followed directly by the raw
        // price value, with no formatting.
        dishPrice.setText(getResources().getString(R.string.rupee_symbol) + data.getPrice());
        menuDishesLayout.addView(view);
        menuDishesLayout.invalidate();
        menuDishesLayout.requestFocus();
    }

    /**
     * A fresh client is built on every call, with this activity as the purchases listener and
     * pending purchases enabled. A disconnect calls this method again, which replaces
     * billingClient with the new instance and starts a new connection. The setup result itself is
     * not acted on.
     */
    private void startGoogleBillingClientConnection() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                startGoogleBillingClientConnection();
                CustomLog.e("Alex >>>", "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Binds every view, wires the click and scroll listeners and configures both horizontal lists.
     * It must run after setContentView, because findViewById would otherwise return null and the
     * listener calls would throw.
     */
    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        search = (ImageView) findViewById(R.id.search);
        deliveryTypeIcon = (ImageView) findViewById(R.id.deliveryTypeIcon);
        infoIcon = (ImageView) findViewById(R.id.infoIcon);
        menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
        menuHeader = (RobotoMediumTextView) findViewById(R.id.menuHeader);
        menuDesc = (RobotoRegularTextView) findViewById(R.id.menuDesc);
        orderByTime = (RobotoMediumTextView) findViewById(R.id.orderByTime);
        deliverySlotTime = (RobotoMediumTextView) findViewById(R.id.deliverySlotTime);
        free_tools_theme_test_1 = (RobotoMediumTextView) findViewById(R.id.free_tools_theme_test_1);
        free_tools_theme_test_2 = (RobotoMediumTextView) findViewById(R.id.free_tools_theme_test_2);
        deliveryOptionsHeader = (RobotoRegularTextView) findViewById(R.id.deliveryOptionsHeader);
        deliveryOptions = (RobotoMediumTextView) findViewById(R.id.deliveryOptions);
        menuDishesLayout = (LinearLayout) findViewById(R.id.menuDishesLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        deliveryOptionLayout = (LinearLayout) findViewById(R.id.deliveryOptionLayout);
        detailsLayout = (LinearLayout) findViewById(R.id.detailsLayout);
        dateTimeLayout = (LinearLayout) findViewById(R.id.dateTimeLayout);
        pageCount = (RobotoRegularTextView) findViewById(R.id.pageCount);
        poweredByFB = (RobotoRegularTextView) findViewById(R.id.poweredByFB);
        orderByHeader = (RobotoRegularTextView) findViewById(R.id.orderByHeader);
        deliverySlotHeader = (RobotoRegularTextView) findViewById(R.id.deliverySlotHeader);
        dishesInMenu = (RobotoRegularTextView) findViewById(R.id.dishesInMenu);
        ftMenuThemes = findViewById(R.id.ftMenuThemes);
        proceed = (RobotoMediumTextView) findViewById(R.id.proceed);
        themeCategoryRecyclerView = findViewById(R.id.theme_category_recycler_view);
        noNewThemeText = (TextView) findViewById(R.id.no_new_themes_text);

        free_tools_theme_test_1.setOnClickListener(view -> {
            fetchSKUProduct(((RobotoMediumTextView)view).getText().toString());
        });

        free_tools_theme_test_2.setOnClickListener(view -> {
            fetchSKUProduct(((RobotoMediumTextView)view).getText().toString());
        });

        ftMenuThemes.setVisibility(View.VISIBLE);

        // The theme list scrolls horizontally, which is why the scroll listener below checks dx
        // rather than dy.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ftMenuThemes.setLayoutManager(mLayoutManager);
        PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(this, R.dimen.six_dp);
        ftMenuThemes.addItemDecoration(itemDecoration);
        // Removing the item animator means notifyDataSetChanged redraws the theme cards without
        // change animations.
        ftMenuThemes.setItemAnimator(null);

        themeCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Loads the next page once the last theme becomes visible while scrolling right
        ftMenuThemes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only rightward scrolls are considered. Example: with 10 items and the last fully
                // or partly visible position 9, 10 <= 9 + 1 holds, so the next page is requested.
                // isLoading blocks a second request while one is in flight, and isLastPage stops
                // requests after an empty page.
                if (dx > 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    if (layoutManager.getItemCount()
                            <= layoutManager.findLastVisibleItemPosition() + 1) {
                        if (!isLoading && !isLastPage) {
                            getMenuThemes(false);
                        }
                    }
                }
            }
        });

        // Proceed has three outcomes, all based on the card's current theme. A purchased or
        // already added theme is saved as the card's selection, the preview opens and this screen
        // closes. A theme that is neither purchased nor added and has a price above 0 starts the
        // credit-balance check. A free theme that is not yet added is saved, added silently and
        // previewed, without closing this screen. With no theme, nothing happens.
        proceed.setOnClickListener(v -> {
            if (freeToolsMenuCard.getMenuCardTheme() != null && ((freeToolsMenuCard.getMenuCardTheme().getPurchased() != null && freeToolsMenuCard.getMenuCardTheme().getPurchased()) || (freeToolsMenuCard.getMenuCardTheme().getAdded() != null && freeToolsMenuCard.getMenuCardTheme().getAdded()))) {
                postThemeSelection(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
                navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCard);
                finish();
            } else if (freeToolsMenuCard.getMenuCardTheme() != null && !freeToolsMenuCard.getMenuCardTheme().getPurchased() && !freeToolsMenuCard.getMenuCardTheme().getAdded()) {
                if (freeToolsMenuCard.getMenuCardTheme().getPrice() > 0) {
                    getBuddyCreditsData();
                } else {
                    postThemeSelection(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
                    addTheme(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId(), false);
                    navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCard);
                }
            }

        });
    }

    /**
     * Fetches the user's remaining credits and picks the payment route for the current theme.
     * Credits strictly above the price open the payment-mode screen with that balance. Otherwise
     * the theme's Play product id goes to fetchSKUProduct. Example: 50 credits for a 49 theme
     * opens the payment screen, while 49 credits for a 49 theme goes to Play Billing. A null or
     * non-positive remaining value counts as 0.
     */
    private void getBuddyCreditsData() {
        TrendingImageService trendingImageService = TrendingImageApiClient.getClient(this).create(TrendingImageService.class);
        JsonObject authTokenObject = new JsonObject();
        authTokenObject.addProperty("token", preferences.getAccessToken());
        Call<BuddyCreditsData> dataCall = trendingImageService.getBuddyCredits(authTokenObject);
        System.out.println(dataCall.request().url().toString());
        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Fetching Menu...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        dataCall.enqueue(new Callback<BuddyCreditsData>() {
            @Override
            public void onResponse(@NonNull Call<BuddyCreditsData> call, @NonNull Response<BuddyCreditsData> response) {
                // The spinner is cancelled only while the activity is not finishing, since
                // cancelling a dialog of a closing window can fail.
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() && response.body().getCreaditsData() != null) {
                        Integer buddyCredits = 0;
                        if (response.body().getCreaditsData().getRemaining() != null && response.body().getCreaditsData().getRemaining() > 0) {
                            buddyCredits = response.body().getCreaditsData().getRemaining().intValue();
                        }
                        if (buddyCredits > 0 && buddyCredits > freeToolsMenuCard.getMenuCardTheme().getPrice()) {
                            navigator.gotoFreeToolsPaymentsModeSelectionActivity(freeToolsMenuCard, buddyCredits);
                        } else {
                            fetchSKUProduct(freeToolsMenuCard.getMenuCardTheme().getAndroidProductId());
                        }
                    } else {
                        Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BuddyCreditsData> call, @NonNull Throwable t) {
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }
                Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.e("Error Buddy Credits", t.toString());
                }
            }
        });
    }

    /**
     * Loads the theme categories for the filter chips. The filter adapter is created only when at
     * least one category arrives, with this activity as its selection listener. Until then,
     * adapter stays null and categoryFilterSelected ignores taps.
     */
    private void getCategoryThemes() {
        Call<MenuThemeCategoriesResponse> menuThemeCategoriesResponseCall = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class)
                .getMenuThemeCategories(preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        menuThemeCategoriesResponseCall.enqueue(new Callback<MenuThemeCategoriesResponse>() {
            @Override
            public void onResponse(Call<MenuThemeCategoriesResponse> call, Response<MenuThemeCategoriesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body().getMenuThemeData() != null && response.body().getMenuThemeData().getMenuThemeCategories() != null && response.body().getMenuThemeData().getMenuThemeCategories().size() > 0) {
                        adapter = new MenuThemeAllFiltersAdapter(response.body().getMenuThemeData().getMenuThemeCategories(), FreeToolsMenuThemeSelectionActivity.this, true, FreeToolsMenuThemeSelectionActivity.this);
                        themeCategoryRecyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuThemeCategoriesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
            }
        });
    }

    /**
     * Clears every filter back to the unfiltered "all" list and reloads from page 1. The adapter
     * is notified right after clearing so stale cards disappear before the new page arrives.
     * isMyThemeFilterSelected is left unchanged.
     */
    public void refreshList() {
        page = 1;
        dataList.clear();
        if (freeToolsMenuThemesNewAdapter != null) {
            freeToolsMenuThemesNewAdapter.notifyDataSetChanged();
        }
        nonCategoryFilterSelected = "all";
        menuThemeCategoryIds = null;
        searchTerm = null;
        priceFilter = null;
        isLastPage = false;
        getMenuThemes(true);
    }

    /**
     * Adds a theme to the user's collection through the wrapper body the endpoint expects. With
     * isCallToRefresh true, a success reloads the theme list from page 1 and a failure shows a
     * toast. With false, the result is only acted on silently, and network failures are only
     * logged in either mode.
     */
    private void addTheme(int menuThemeId, boolean isCallToRefresh) {
        PostMenuCardThemeData menuCardTheme = new PostMenuCardThemeData();
        menuCardTheme.setMenuCardThemeId(menuThemeId);

        PostMenuCardThemeWrapperData wrapperData = new PostMenuCardThemeWrapperData();
        wrapperData.setUserMenuCardTheme(menuCardTheme);

        Call<SuccessAndMessageResponseOnly> addMenuTheme = NodeTSApiClient.getFreeToolsClient(this)
                .create(TrendingImageService.class).addMenuTheme(preferences.getAccessToken(), preferences.getUserID(),
                        wrapperData);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        addMenuTheme.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    if (isCallToRefresh) {
                        callAPI();
                    }
                } else {
                    if (isCallToRefresh) {
                        Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Sorry, could not add theme", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("POST MenuTheme Error: ", t.toString());
            }
        });
    }

    /**
     * Restarts paging from page 1 under the current filters, unlike refreshList, which also resets
     * them. The adapter is notified after clearing so it never renders positions from the old
     * list.
     */
    private void callAPI() {
        page = 1;
        dataList.clear();
        if (freeToolsMenuThemesNewAdapter != null) {
            freeToolsMenuThemesNewAdapter.notifyDataSetChanged();
        }
        isLastPage = false;
        getMenuThemes(true);
    }

    /**
     * Requests one page of 10 themes under the current filter fields and page counter. A non-empty
     * page is appended and page advances. A first call also builds the adapter and auto-selects
     * the first theme. An empty or unsuccessful page marks the end of the list. In my-themes mode
     * this appends the add-theme card, and on a first call without a category filter it also shows
     * the add-theme sheet. On a first call with the "new" filter, the no-new-themes text is shown.
     */
    private void getMenuThemes(boolean isFirstCall) {
        Call<MenuThemesResponse> menuThemeResponse = NodeTSApiClient
                .getFreeToolsV2Client(this)
                .create(TrendingImageService.class)
                .getMenuThemes(preferences.getAccessToken(), preferences.getUserID(),
                        nonCategoryFilterSelected, page, 10,
                        menuThemeCategoryIds, searchTerm, priceFilter);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // Set before enqueueing so the scroll listener cannot start an overlapping request for the
        // same page.
        isLoading = true;
        menuThemeResponse.enqueue(new Callback<MenuThemesResponse>() {
            @Override
            public void onResponse(Call<MenuThemesResponse> call, Response<MenuThemesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getFTMenuThemeData() != null && response.body().getFTMenuThemeData().getMenuCardThemes() != null && response.body().getFTMenuThemeData().getMenuCardThemes().size() > 0) {
                    noNewThemeText.setVisibility(View.GONE);
                    dataList.addAll(response.body().getFTMenuThemeData().getMenuCardThemes());
                    ftMenuThemes.setVisibility(View.VISIBLE);
                    page++;
                    if (isFirstCall) {
                        freeToolsMenuThemesNewAdapter = new FreeToolsMenuThemesNewAdapter(dataList, FreeToolsMenuThemeSelectionActivity.this, FreeToolsMenuThemeSelectionActivity.this);
                        ftMenuThemes.setAdapter(freeToolsMenuThemesNewAdapter);
                        // Index 0 is always present here because the condition above required at
                        // least one theme in this page and the list was cleared beforehand on
                        // every first call.
                        themeClicked(freeToolsMenuThemesNewAdapter.convertToFreeToolsGetMenuCardThemeObject(dataList.get(0)));
                    } else {
                        if (freeToolsMenuThemesNewAdapter != null) {
                            freeToolsMenuThemesNewAdapter.notifyDataSetChanged();
                        }
                    }
                    // The trimming listener removes itself after one successful pass, so it is
                    // registered again whenever the preview might have changed.
                    observer = menuDishesLayout.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(onGlobalLayoutListener);

                } else {
                    // An unsuccessful server response also sets this, which stops scroll loading
                    // until callAPI, refreshList or onResume clears it.
                    isLastPage = true;
                    if (isFirstCall) {
                        if (isMyThemeFilterSelected && menuThemeCategoryIds == null) {
                            if (freeToolsMenuThemesNewAdapter != null) {
                                freeToolsMenuThemesNewAdapter.appendAddThemeCard();
                            }
                            showAddThemeBottomSheet();
                        } else {
                            if (nonCategoryFilterSelected != null && nonCategoryFilterSelected.equals("new")) {
                                noNewThemeText.setVisibility(View.VISIBLE);
                            } else {
                                noNewThemeText.setVisibility(View.GONE);
                            }
                            if (freeToolsMenuThemesNewAdapter != null) {
                                freeToolsMenuThemesNewAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (isMyThemeFilterSelected) {
                            if (freeToolsMenuThemesNewAdapter != null) {
                                freeToolsMenuThemesNewAdapter.appendAddThemeCard();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuThemesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // isLastPage is left untouched on a network failure, so scrolling to the end again
                // retries the same page.
                isLoading = false;
                Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error GET Themes: ", t.toString());
            }
        });
    }

    private void showAddThemeBottomSheet() {
        // The sheet cannot be dismissed by back or an outside tap. Its only action opens the theme
        // catalogue screen with argument 1, leaving the sheet itself open behind it.
        View view = LayoutInflater.from(this).inflate(R.layout.add_theme_bottom_sheet_layout, null);
        TextView addTextView = (TextView) view.findViewById(R.id.add_text);
        addTextView.setOnClickListener(view1 -> {
            navigator.gotoFreeToolsMenuThemeActivity(1);
        });

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Kept as a single field so the same instance can be unregistered in evaluateDishesLayout. A
     * new lambda each time could not be removed.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            evaluateDishesLayout();
        }
    };

    // Removes the dish rows that would reach into the bottom layout, then stops listening for layout passes
    private void evaluateDishesLayout() {
        menuDishLayoutHeight = menuDishesLayout.getHeight();
        CustomLog.e("Alex >>>", "Before menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());
        CustomLog.e("Alex >>>", "menuDishesLayout.getHeight() : " + menuDishesLayout.getHeight());
        ArrayList<View> viewsToRemove = new ArrayList<>();
        // A height of 0 means no layout pass has measured the container yet. Nothing is trimmed
        // and the listener stays registered for the next pass.
        if (menuDishLayoutHeight > 0) {
            boolean viewCleanUpPending = false;
            for (int i=0; i<menuDishesLayout.getChildCount(); i++) {
                View dishView = menuDishesLayout.getChildAt(i);
                // Rows are stacked top to bottom, so once one row crosses the limit, every later
                // row is dropped without measuring it.
                if (viewCleanUpPending == false) {
                    int[] locationDish = new int[2];
                    dishView.getLocationOnScreen(locationDish);

                    int dishViewX = locationDish[0];
                    int dishViewY = locationDish[1];

                    bottomLayout.getLocationOnScreen(locationBottomLayout);

                    CustomLog.e("Alex >>>", "Child Layout Y : " + dishViewY);
                    // The limit is 180 px above the footer's top edge on screen. Example: with the
                    // footer at y = 1500 the limit is 1320. A row starting at 1300 stays, while a
                    // row at 1350 and all rows after it are removed.
                    int bottomLayoutBottom = locationBottomLayout[1] - 180;
                    CustomLog.e("Alex >>>", "Bottom Layout Y : " + bottomLayoutBottom);

                    if (dishViewY > bottomLayoutBottom) {
                        CustomLog.e("Alex >>>", "Removing View : " + i);
                        viewsToRemove.add(dishView);
                        viewCleanUpPending = true;
                    }
                } else {
                    CustomLog.e("Alex >>>", "Removing View : " + i);
                    viewsToRemove.add(dishView);
                }
            }
            // Removal happens after the loop because removing inside it would shift child indices
            // and skip rows.
            if (viewsToRemove.size() > 0) {
                for (View view : viewsToRemove) {
                    menuDishesLayout.removeView(view);
                }
            }

            // removeGlobalOnLayoutListener is the older API name for the same removal on levels
            // below Jelly Bean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                menuDishesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            } else {
                menuDishesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            }
        }
        CustomLog.e("Alex >>>", "After menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());
    }


    /**
     * Requests one page of the older theme listing under the FREE/PREMIUM filter.
     * handleThemesApiResponse updates the accumulated list and paging flags. The older adapter is
     * then refilled from the whole accumulated list, which happens even when the response was
     * unsuccessful, and the trimming listener is registered again.
     */
    private void getMenuCardThemes(Integer pageNumber, Integer limit) {
        Call<FreeToolsGetMenuCardThemesResponse> menuThemesResponseCall = NodeTSApiClient
                .getFreeToolsClient(this)
                .create(FreeToolsService.class)
                .getMenuCardThemes(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), filter, pageNumber, limit);

        System.out.println(menuThemesResponseCall.request().url().toString());

        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Loading Themes...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        menuThemesResponseCall.enqueue(new Callback<FreeToolsGetMenuCardThemesResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuCardThemesResponse> call, Response<FreeToolsGetMenuCardThemesResponse> response) {
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }

                // A reply that has data but getSuccess false adds nothing, and the adapter is
                // simply refilled with what was already collected.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getSuccess()) {

                        handleThemesApiResponse(response);
                    }
                }

                freeToolsMenuThemesAdapter.clear();
                freeToolsMenuThemesAdapter.addAll(freeToolsGetMenuCardThemeArrayList);
                freeToolsMenuThemesAdapter.notifyDataSetChanged();

                observer = menuDishesLayout.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuCardThemesResponse> call, Throwable t) {
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }

                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the card being themed, fills the preview header and details block and, if the card
     * already has a theme, applies it. The details block depends on which of the order end time
     * and delivery start time are present, giving the numbered cases below. In every case the type
     * "both" is shown exactly like "home_delivery", and "pick_up" shows the door number and
     * locality.
     */
    private void getMenuCarById(String menuCardId) {
        Call<FreeToolsGetMenuCardByIdResponse> menuCardResponseCall = NodeTSApiClient
                .getFreeToolsClient(this)
                .create(FreeToolsService.class)
                .getMenuCardById(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), menuCardId);

        System.out.println(menuCardResponseCall.request().url().toString());

        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Fetching Menu...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        menuCardResponseCall.enqueue(new Callback<FreeToolsGetMenuCardByIdResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuCardByIdResponse> call, Response<FreeToolsGetMenuCardByIdResponse> response) {
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }

                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getSuccess()) {
                        freeToolsMenuCard = response.body().getData().getMenuCard();
                        // Loading a card restarts the older FREE-first theme sequence.
                        filter = "FREE";
                        pageFree = 1;

                        menuHeader.setText(freeToolsMenuCard.getName());
                        if (freeToolsMenuCard.getDescription() != null && freeToolsMenuCard.getDescription().length() > 0) {
                            menuDesc.setText(freeToolsMenuCard.getDescription());
                            menuDesc.setVisibility(View.VISIBLE);
                        } else {
                            menuDesc.setVisibility(View.GONE);
                        }

                        // Case 1, order deadline only: the order-by row shows the deadline date
                        // and time, the delivery-slot row shows the delivery type, and the
                        // separate options row is hidden.
                        if (freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() == null) {
                            CustomLog.e("Alex >>>", "Condition 1");
                            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));
                            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                                deliverySlotHeader.setText("HOME DELIVERY");
                                deliverySlotTime.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                                deliverySlotHeader.setText("HOME DELIVERY");
                                deliverySlotTime.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                                deliverySlotHeader.setText("PICK UP ONLY");
                                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
                            } else {
                                deliverySlotHeader.setVisibility(View.GONE);
                                deliverySlotTime.setVisibility(View.GONE);
                            }
                            deliveryOptionLayout.setVisibility(View.GONE);
                        } else if (freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() != null) {
                            CustomLog.e("Alex >>>", "Condition 2");
                            if (getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())) {
                                orderByHeader.setText("DELIVERY TIME");
                                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            } else if (freeToolsMenuCard.getDeliveryEndTime() != null && freeToolsMenuCard.getDeliveryEndTime().length() > 0) {
                                if (freeToolsMenuCard.getDeliveryStartTime() != null && freeToolsMenuCard.getDeliveryEndTime() != null) {
                                    orderByHeader.setText("DELIVERY SLOT");
                                    orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                                } else {
                                    orderByHeader.setVisibility(View.GONE);
                                    orderByTime.setVisibility(View.GONE);
                                }
                            } else {
                                orderByHeader.setText("DELIVERY TIME");
                                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            }
                            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                                deliverySlotHeader.setText("HOME DELIVERY");
                                deliverySlotTime.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                                deliverySlotHeader.setText("HOME DELIVERY");
                                deliverySlotTime.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                                deliverySlotHeader.setText("PICK UP ONLY");
                                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
                            } else {
                                deliverySlotHeader.setVisibility(View.GONE);
                                deliverySlotTime.setVisibility(View.GONE);
                            }
                            deliveryOptionLayout.setVisibility(View.GONE);
                        } else if (freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() != null) {
                            CustomLog.e("Alex >>>", "Condition 3");
                            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));
                            if (getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())) {
                                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            } else if (freeToolsMenuCard.getDeliveryEndTime() != null && freeToolsMenuCard.getDeliveryEndTime().length() > 0) {
                                if (freeToolsMenuCard.getDeliveryEndTime() != null) {
                                    deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                                }
                            } else {
                                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            }
                            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                                deliveryOptionsHeader.setText("HOME DELIVERY");
                                deliveryOptions.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                                deliveryOptionsHeader.setText("HOME DELIVERY");
                                deliveryOptions.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                                deliveryOptionsHeader.setText("PICK UP ONLY");
                                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
                            } else {
                                deliveryOptionLayout.setVisibility(View.GONE);
                            }
                        } else if (freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() == null && freeToolsMenuCard.getDeliveryType() != null) {
                            CustomLog.e("Alex >>>", "Condition 4");
                            dateTimeLayout.setVisibility(View.GONE);
                            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                                deliveryOptionsHeader.setText("HOME DELIVERY");
                                deliveryOptions.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                                deliveryOptionsHeader.setText("HOME DELIVERY");
                                deliveryOptions.setText("AVAILABLE");
                            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                                deliveryOptionsHeader.setText("PICK UP ONLY");
                                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
                            }
                        } else {
                            CustomLog.e("Alex >>>", "Condition 5");
                            detailsLayout.setVisibility(View.GONE);
                        }
                        // Also hides the whole details block whenever both of its sub-rows ended
                        // up hidden, as in case 4 when the type matches none of the three values.
                        if (dateTimeLayout.getVisibility() == View.GONE && deliveryOptionLayout.getVisibility() == View.GONE) {
                            detailsLayout.setVisibility(View.GONE);
                        }

                        CustomLog.e("Alex >>>", "freeToolsMenuCard.getMenuCardTheme() != null : " + (freeToolsMenuCard.getMenuCardTheme() != null));

                        // Without a theme, the preview keeps its default look until a theme is
                        // clicked.
                        if (freeToolsMenuCard.getMenuCardTheme() != null) {
                            updateWithTheme();
                        }
                    }
                } else {
                    Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuCardByIdResponse> call, Throwable t) {
                if (progress != null && !FreeToolsMenuThemeSelectionActivity.this.isFinishing()) {
                    progress.cancel();
                }

                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuThemeSelectionActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateWithTheme() {
        // Rebuilds all dish rows from the full item list before colouring. Each theme change
        // therefore starts from every item, and evaluateDishesLayout trims again for the new
        // layout. getMenuCardItems must return a non-null list, otherwise the loop throws.
        if (freeToolsMenuCard != null) {
            menuDishesLayout.removeAllViews();
            menuDishesLayout.removeAllViewsInLayout();
            for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsMenuCard.getMenuCardItems()) {
                addLayout(freeToolsPostMenuItemRequestData);
            }
            changeTextColor();
        }
    }

    @Override
    public void onResume() {
        // Runs on first start and on every return from another screen, such as the theme catalogue
        // or the payment screens. It restarts paging from page 1 with the current filters, so
        // newly added or purchased themes appear.
        super.onResume();
        page = 1;
        dataList.clear();
        if (freeToolsMenuThemesNewAdapter != null) {
            freeToolsMenuThemesNewAdapter.notifyDataSetChanged();
        }
        isLastPage = false;
        getMenuThemes(true);
    }

    private void changeTextColor() {
        // Value texts take the theme's main font colour and header labels take the light colour.
        // The delivery-type and info icons are reloaded from the theme's image URLs.
        if (freeToolsMenuCard.getMenuCardTheme() != null) {
            int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
            int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
            menuHeader.setTextColor(fontColor);
            menuDesc.setTextColor(fontLightColor);
            orderByTime.setTextColor(fontColor);
            deliverySlotTime.setTextColor(fontColor);
            deliveryOptions.setTextColor(fontColor);

            orderByHeader.setTextColor(fontLightColor);
            dishesInMenu.setTextColor(fontLightColor);
            deliveryOptionsHeader.setTextColor(fontLightColor);
            deliverySlotHeader.setTextColor(fontLightColor);
            dishesInMenu.setTextColor(fontLightColor);

            FoodyBuddyApplication.getInstance().loadImage(deliveryTypeIcon, freeToolsMenuCard.getMenuCardTheme().getDeliveryTypeIcon());
            FoodyBuddyApplication.getInstance().loadImage(infoIcon, freeToolsMenuCard.getMenuCardTheme().getInfoIcon());
        }
    }

    /**
     * Records a Play Store theme purchase on the server. The amount paid and the product price are
     * both the theme price rounded to the nearest whole number, so 49.5 gives 50. The discount is
     * passed through unchanged. Any successful HTTP reply with a body then saves the theme as the
     * card's selection, opens the preview and closes this screen.
     */
    private void postThemePurchase() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        FreeToolsThemePurchaseRequestObject freeToolsThemePurchaseRequestObject = null;

        try {
            freeToolsThemePurchaseRequestObject = new FreeToolsThemePurchaseRequestObject();

            FreeToolsThemePurchaseInfo freeToolsThemePurchaseInfo = new FreeToolsThemePurchaseInfo();
            freeToolsThemePurchaseInfo.setAmountPaid(Math.round(freeToolsMenuCard.getMenuCardTheme().getPrice()));
            freeToolsThemePurchaseInfo.setMenuCardThemeId(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
            freeToolsThemePurchaseInfo.setProductDiscount(freeToolsMenuCard.getMenuCardTheme().getDiscount());
            freeToolsThemePurchaseInfo.setProductPrice(Math.round(freeToolsMenuCard.getMenuCardTheme().getPrice()));
            freeToolsThemePurchaseInfo.setPaymentMethod("play_store");

            FreeToolsThemePurchaseDetails freeToolsThemePurchaseDetails = new FreeToolsThemePurchaseDetails();
            freeToolsThemePurchaseDetails.setPlatform("android");
            freeToolsThemePurchaseDetails.setPurchaseToken("DEFAULT");

            freeToolsThemePurchaseInfo.setPurchaseDetails(freeToolsThemePurchaseDetails);

            freeToolsThemePurchaseRequestObject.setPurchaseInfo(freeToolsThemePurchaseInfo);
        } catch (Exception e) {

        }

        Call<SuccessAndMessageResponseOnly> postMenuCardThemeSelectionCall = freeToolsService.postThemePurchase(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsThemePurchaseRequestObject);
        System.out.println(postMenuCardThemeSelectionCall.request().url().toString());

        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        postMenuCardThemeSelectionCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progress.hide();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    postThemeSelection(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
                    navigator.gotoFreeToolsMenuPreviewActivity(freeToolsMenuCard);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progress.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    /**
     * Saves the given theme as the card's chosen theme and does not wait for the reply. The card
     * id comes from freeToolsMenuCard, so the card must have loaded first. A failure is only
     * logged and nothing is shown to the user.
     */
    private void postThemeSelection(Integer menuCardThemeId) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        FreeToolsPostMenuCardThemeSelectionRequestObject freeToolsPostMenuCardThemeSelectionRequestObject = null;

        try {
            freeToolsPostMenuCardThemeSelectionRequestObject = new FreeToolsPostMenuCardThemeSelectionRequestObject();

            FreeToolsPostMenuCardThemeSelection freeToolsPostMenuCardThemeSelection = new FreeToolsPostMenuCardThemeSelection(menuCardThemeId);
            freeToolsPostMenuCardThemeSelectionRequestObject.setMenuCard(freeToolsPostMenuCardThemeSelection);
        } catch (Exception e) {

        }

        Call<SuccessAndMessageResponseOnly> postMenuCardThemeSelectionCall = freeToolsService.postMenuCardThemeSelection(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), (freeToolsMenuCard.getMenuCardId() + ""), freeToolsPostMenuCardThemeSelectionRequestObject);
        System.out.println(postMenuCardThemeSelectionCall.request().url().toString());

        postMenuCardThemeSelectionCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                if (response != null && response.isSuccessful()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        CustomLog.e("Alex >>>", "After Acknowledge Purchase");
        CustomLog.e("Alex >>>", "billingResult.getDebugMessage : " + billingResult.getDebugMessage());
        CustomLog.e("Alex >>>", "billingResult.getResponseCode : " + billingResult.getResponseCode());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            postThemePurchase();
            addTheme(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId(), false);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        CustomLog.e("Alex >>>", "onPurchasesUpdated billingResult.getResponseCode() : " + billingResult.getResponseCode());
        CustomLog.e("Alex >>>", "onPurchasesUpdated billingResult.getDebugMessage() : " + billingResult.getDebugMessage());

        // 7: item already owned
        if (billingResult.getResponseCode() == 7) {
            Toast.makeText(this, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
            addTheme(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId(), false);
            postThemePurchase();
        } else if (list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }
    }

    @Override
    public void themeClicked(FreeToolsGetMenuCardTheme freeToolsGetMenuCardTheme) {
        if (this.freeToolsMenuCard != null) {
            this.freeToolsMenuCard.setMenuCardTheme(freeToolsGetMenuCardTheme);
            FoodyBuddyApplication.getInstance().loadImageAsBackgroundResource(menuLayout, freeToolsGetMenuCardTheme.getImageUrl());
            updateWithTheme();

            observer = menuDishesLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" stamp and returns only the day and short month, as "dd MMM".
     * Both formats use the default locale. A null or malformed input makes parsing throw, and the
     * exception is caught, so the method returns null instead.
     */
    private String getDateStringFromString(String dateTimeStamp) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(dateTimeStamp);
            str = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Same parsing as getDateStringFromString, but returns the 12-hour clock time. For example,
     * "14:05:00" becomes "2:05 PM", with the AM/PM marker taken from the default locale.
     * getMenuCarById compares these strings to detect a zero-length delivery slot, and gets null
     * for unparsable input.
     */
    private String getTimeStringFromString(String dateTimeStamp) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(dateTimeStamp);
            str = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Looks up a single in-app product and starts the Play purchase screen for it. The purchase
     * result arrives asynchronously in onPurchasesUpdated, not here. If the query does not return
     * OK, or returns no list, nothing happens and the user sees no message.
     */
    private void fetchSKUProduct(String productId) {
        CustomLog.e("Alex >>> ", "productId : " + productId);
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        CustomLog.e("Alex >>", "Before Purchase billingResult.getDebugMessage() :  " + billingResult.getDebugMessage());
                        CustomLog.e("Alex >>", "Before Purchase billingResult.getResponseCode() :  " + billingResult.getResponseCode());

                        CustomLog.e("Alex >>", "skuDetailsList != null :  " + (skuDetailsList != null));

                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            SkuDetails skuDetailAfterwards = null;
                            // If several entries share the requested id, the last one is the one
                            // bought.
                            for (Object skuDetailsObj : skuDetailsList) {
                                SkuDetails skuDetail = (SkuDetails) skuDetailsObj;
                                String sku = skuDetail.getSku();
                                String price = skuDetail.getPrice();
                                if (productId.equals(sku)) {
                                    CustomLog.e("Alex >>>", productId + " : Price : " + price);
                                    skuDetailAfterwards = skuDetail;
                                }
                            }

                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailAfterwards)
                                    .build();

                            FreeToolsMenuThemeSelectionActivity.this.billingClient.launchBillingFlow(FreeToolsMenuThemeSelectionActivity.this, flowParams);
                            CustomLog.e("Alex >>>", "After Purchase billingResult.getResponseCode() : " + billingResult.getResponseCode());
                            CustomLog.e("Alex >>>", "After Purchase billingResult.getDebugMessage() : " + billingResult.getDebugMessage());
                        }
                    }
                });
    }

    /**
     * Advances the older FREE-then-PREMIUM listing by one page using PAGE_LIMIT of 20. A full free
     * page of 20 or more keeps filter FREE with more to load. A partial or empty free page
     * switches to PREMIUM with pagePremium reset to 0. A partial or empty premium page ends
     * loading, and a full one allows more premium pages. The page counters themselves are not
     * advanced here.
     */
    private void handleThemesApiResponse(Response<FreeToolsGetMenuCardThemesResponse> response) {
        CustomLog.e("Alex >>>", "filter : " + filter);
        CustomLog.e("Alex >>>", "pagePremium : " + pagePremium);
        if (filter.equalsIgnoreCase("PREMIUM")) {
            if (pagePremium == 1) {
                if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().get(0) != null) {
                    response.body().getData().getFreeToolsGetMenuCardThemes().get(0).setLabel("PREMIUM");
                    CustomLog.e("Alex >>>", response.body().getData().getFreeToolsGetMenuCardThemes().get(0).getName() + " : " + response.body().getData().getFreeToolsGetMenuCardThemes().get(0).getLabel());
                }
            }

            if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().size() < PAGE_LIMIT) {
                freeToolsGetMenuCardThemeArrayList.addAll(response.body().getData().getFreeToolsGetMenuCardThemes());

                loadMoreFreeTheme = false;
                loadMorePremiumTheme = false;
            } else if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().size() >= PAGE_LIMIT) {
                freeToolsGetMenuCardThemeArrayList.addAll(response.body().getData().getFreeToolsGetMenuCardThemes());

                filter = "PREMIUM";

                loadMoreFreeTheme = false;
                loadMorePremiumTheme = true;
            } else {
                loadMoreFreeTheme = false;
                loadMorePremiumTheme = false;
            }
        } else if (filter.equalsIgnoreCase("FREE")) {
            // On the first free page, its first theme is labelled FREE and a theme is shown in the
            // preview. The card's own theme is used when it has an image URL, and otherwise the
            // first free theme is used.
            if (pageFree == 1) {
                if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().get(0) != null) {
                    response.body().getData().getFreeToolsGetMenuCardThemes().get(0).setLabel("FREE");
                    if (freeToolsMenuCard != null && freeToolsMenuCard.getMenuCardTheme() != null && freeToolsMenuCard.getMenuCardTheme().getImageUrl() != null) {
                        themeClicked(freeToolsMenuCard.getMenuCardTheme());
                    } else {
                        themeClicked(response.body().getData().getFreeToolsGetMenuCardThemes().get(0));
                    }
                }
            }
            if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().size() < PAGE_LIMIT) {
                freeToolsGetMenuCardThemeArrayList.addAll(response.body().getData().getFreeToolsGetMenuCardThemes());

                filter = "PREMIUM";
                pagePremium = 0;

                loadMoreFreeTheme = false;
                loadMorePremiumTheme = true;
            } else if (response.body().getData().getFreeToolsGetMenuCardThemes() != null && response.body().getData().getFreeToolsGetMenuCardThemes().size() > 0 && response.body().getData().getFreeToolsGetMenuCardThemes().size() >= PAGE_LIMIT) {
                freeToolsGetMenuCardThemeArrayList.addAll(response.body().getData().getFreeToolsGetMenuCardThemes());

                filter = "FREE";

                loadMoreFreeTheme = true;
                loadMorePremiumTheme = false;
            } else {
                filter = "PREMIUM";
                pagePremium = 0;

                loadMoreFreeTheme = false;
                loadMorePremiumTheme = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11231) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void addPurchaseClicked(FreeToolsGetMenuCardTheme freeToolsGetMenuCardTheme) {
        if (freeToolsGetMenuCardTheme != null && !freeToolsGetMenuCardTheme.getPurchased() && !freeToolsGetMenuCardTheme.getAdded()) {
            if (freeToolsGetMenuCardTheme.getPrice() > 0) {
                themeClicked(freeToolsGetMenuCardTheme);
                getBuddyCreditsData();
            } else {
                postThemeSelection(freeToolsGetMenuCardTheme.getMenuCardThemeId());
                addTheme(freeToolsGetMenuCardTheme.getMenuCardThemeId(), true);
            }
        }
    }

    @Override
    public void categoryFilterSelected() {
        if (adapter != null) {
            selectedCategoryFilterList = adapter.getCategorySelectedList();
            StringBuilder builder = new StringBuilder();
            if (selectedCategoryFilterList != null && selectedCategoryFilterList.size() > 0) {
                for (int i = 0; i < selectedCategoryFilterList.size(); i++) {
                    builder.append(selectedCategoryFilterList.get(i).getId());
                    if (i != selectedCategoryFilterList.size() - 1) {
                        builder.append(",");
                    }
                }
                nonCategoryFilterSelected = "all";
                isMyThemeFilterSelected = false;
                menuThemeCategoryIds = builder.toString();
            }

            callAPI();
        }
    }

    @Override
    public void nonCategoryFilterSelected(String nonCategoryFilterSelected) {
        this.nonCategoryFilterSelected = nonCategoryFilterSelected;
        menuThemeCategoryIds = null;
        if (this.nonCategoryFilterSelected.equals("saved")) {
            isMyThemeFilterSelected = true;
        } else {
            isMyThemeFilterSelected = false;
        }

        callAPI();
    }

}
