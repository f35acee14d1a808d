/*
 * Shows the result of a placed order and a self-scrolling strip of product images. onCreate reads
 * the cart response passed in the "addCartData" extra, and setData turns its items into a count, a
 * note and a cash-on-delivery notice. The stored order-placed time, and for later orders the
 * server's answer in getGoodiesData, decide whether the goodies section is shown. When a city is
 * known, getFoodyHomeData loads product images into the horizontal list and starts
 * SCROLLING_RUNNABLE on mHandler. onDestroy cancels that request and clears mHandler so the scroll
 * loop stops.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuratedGoodiesImagesOnlyAdapter;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyHomeResponse;
import com.dortarel.foodybuddy.retrofit.pojo.OrderConfirmationGoodiesData;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CenterZoomLayoutManager;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOrderConfirmedActivity extends BaseActivity {
    static {
        // The static block runs once when the class loads and lets vector drawables be referenced
        // from resources through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public RecyclerView recyclerView;
    public ImageView closeIcon;
    public TextView orderSuccessfulOrdersCount;
    public CardView codCardView;
    public TextView codAmountText;
    public TextView orderNoteText;
    public TextView viewOrdersText;
    public TextView viewGoodiesText;
    /**
     * Stays null when the intent lacks "addCartData"; setData then leaves the texts as the layout
     * has them and hides the cash card.
     */
    public AddToCartData regularOrdersAddToCartData;
    public LinearLayout curatedGoodiesLayout;
    /**
     * -1 means no city was found in preferences, and in that case getFoodyHomeData is never
     * called.
     */
    public int cityId = -1;
    public CuratedGoodiesImagesOnlyAdapter adapter;
    public CenterZoomLayoutManager layoutManager;
    private Call<FoodyHomeResponse> foodyHomeCall;
    /**
     * Together with pixelsToMove, each tick asks for a 30 px smooth scroll and reposts itself 10
     * ms later.
     */
    public final int duration = 10;
    public final int pixelsToMove = 30;
    /**
     * Bound to the main looper, so every runnable posted here touches the views on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself, so once started it keeps scrolling until removed from mHandler; the
     * end-of-list listener removes it, and onDestroy clears mHandler.
     */
    public final Runnable SCROLLING_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            recyclerView.smoothScrollBy(pixelsToMove, 0);
            mHandler.postDelayed(this, duration);
        }
    };

    @Override
    public void onBackPressed() {
        // Back goes to the dashboard and finishes, rather than returning to the screen that placed
        // the order.
        navigator.gotoDashboard(false);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_confirmed);
        // The order matters: setData reads regularOrdersAddToCartData and the views, so parsing
        // and findViews must come first, and the layout manager must be set before an adapter
        // arrives.
        parseIntentData(getIntent());
        findViews();
        initRecyclerView();
        setData();

        // A stored time of 0 marks the first confirmation: now is recorded and the section is
        // shown without asking the server; otherwise getGoodiesData decides.
        if (preferences.getOrderPlacedTime() == 0) {
            preferences.setOrderPlacedTime(System.currentTimeMillis());
            curatedGoodiesLayout.setVisibility(View.VISIBLE);
        } else {
            getGoodiesData();
        }

        // The apartment's city takes priority over the general city ID; both go through
        // Integer.parseInt, which throws NumberFormatException on non-numeric text.
        if (preferences.getApartmentData().getCityId() != null && !preferences.getApartmentData().getCityId().equals("")) {
            cityId = Integer.parseInt(preferences.getApartmentData().getCityId());
        } else if (preferences.getCityId() != null && !preferences.getCityId().equals("")) {
            cityId = Integer.parseInt(preferences.getCityId());
        }

        if (cityId != -1) {
            getFoodyHomeData();
        }

        // The shared cart held by CartUtil is emptied once the confirmation is on screen.
        CartUtil.getCart().clear();

        closeIcon.setOnClickListener(v -> {
            navigator.gotoDashboard(false);
            finish();
        });

        viewOrdersText.setOnClickListener(v -> {
            navigator.gotoMyOrders(true);
            finish();
        });

        viewGoodiesText.setOnClickListener(v -> {
            Intent intent = new Intent(NewOrderConfirmedActivity.this, CuratedGoodiesCategoryListActivity.class);
            // These three flags start the goodies list in a fresh task and clear the existing one,
            // so it becomes the root screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isFromOrderResponse", true);
            startActivity(intent);
            finish();
        });

    }

    @Override
    protected void onDestroy() {
        if (foodyHomeCall != null)
            foodyHomeCall.cancel();
        // A null token removes every pending callback, including the scroll loop and any queued
        // restart.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getFoodyHomeData() {
        // The hub ID is also parsed with Integer.parseInt, and the request is keyed by token, hub
        // and cityId.
        foodyHomeCall = TrendingImageApiClient.getClient(mContext)
                .create(TrendingImageService.class)
                .getFoodyHomeData(preferences.getAccessToken(),
                        Integer.parseInt(preferences.getHubID()),
                        cityId);
        foodyHomeCall
                .enqueue(new Callback<FoodyHomeResponse>() {
                    @Override
                    public void onFailure(Call<FoodyHomeResponse> call, Throwable t) {
                        // A failed request hides the section even when the order-time check had
                        // shown it.
                        curatedGoodiesLayout.setVisibility(View.GONE);
                        if (t != null) {
                            CustomLog.e("Error foody home", t.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call<FoodyHomeResponse> call, Response<FoodyHomeResponse> response) {
                        // Only a successful response with a non-empty product list builds the
                        // carousel; otherwise the section keeps whatever visibility it already
                        // had.
                        if (response.isSuccessful() && response.body() != null && response.body().getFoodyHomeData() != null && response.body().getFoodyHomeData().getProductListData() != null && response.body().getFoodyHomeData().getProductListData().size() > 0) {
                            adapter = new CuratedGoodiesImagesOnlyAdapter(response.body().getFoodyHomeData().getProductListData(), NewOrderConfirmedActivity.this);
                            recyclerView.setAdapter(adapter);
                            // The loop restarts itself: on reaching the end it stops scrolling,
                            // rebinds the same adapter after 1 s, and resumes scrolling 1 s after
                            // that.
                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // For example, with 8 items this fires once position 7 is
                                    // fully visible.
                                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                        mHandler.removeCallbacks(SCROLLING_RUNNABLE);
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                recyclerView.setAdapter(null);
                                                recyclerView.setAdapter(adapter);
                                                mHandler.postDelayed(SCROLLING_RUNNABLE, 1000);
                                            }
                                        }, 1000);

                                    }
                                }
                            });

                            // Scrolling begins 300 ms after the images are bound.
                            mHandler.postDelayed(SCROLLING_RUNNABLE, 300);
                        }
                    }
                });
    }

    private void getGoodiesData() {
        // The request body is a JSON object with a single "token" field.
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        TrendingImageApiClient.getClient(mContext)
                .create(TrendingImageService.class)
                .getGoodiesData(body)
                .enqueue(new Callback<OrderConfirmationGoodiesData>() {
                    @Override
                    public void onFailure(Call<OrderConfirmationGoodiesData> call, Throwable t) {
                        curatedGoodiesLayout.setVisibility(View.GONE);
                        if (t != null) {
                            CustomLog.e("Goodies Error", t.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call<OrderConfirmationGoodiesData> call, Response<OrderConfirmationGoodiesData> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            // The returned value is added to the stored time as is. Example:
                            // stored 1,000,000, value 5,000 and now 1,006,000 gives 1,006,000 >
                            // 1,005,000, so the section shows and 1,006,000 becomes the new stored
                            // time.
                            long hours = response.body().getValue();
                            long currentTimeInMillis = System.currentTimeMillis();
                            if (currentTimeInMillis > preferences.getOrderPlacedTime() + hours) {
                                curatedGoodiesLayout.setVisibility(View.VISIBLE);
                                preferences.setOrderPlacedTime(currentTimeInMillis);
                            } else {
                                curatedGoodiesLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed HTTP status, an empty body or success false all hide the
                            // section.
                            curatedGoodiesLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        layoutManager = new CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling keeps the list from sending its scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void findViews() {
        recyclerView = findViewById(R.id.curated_goodies_recycler_view);
        closeIcon = findViewById(R.id.close_icon);
        orderSuccessfulOrdersCount = findViewById(R.id.order_successful_orders_count);
        codCardView = findViewById(R.id.cod_card_view);
        codAmountText = findViewById(R.id.cod_amount_text);
        orderNoteText = findViewById(R.id.order_note_text);
        viewOrdersText = findViewById(R.id.view_orders_text);
        viewGoodiesText = findViewById(R.id.view_goodies_text);
        curatedGoodiesLayout = findViewById(R.id.curated_goodies_layout);
    }

    private void parseIntentData(Intent intent) {
        if (intent != null && intent.hasExtra("addCartData")) {
            regularOrdersAddToCartData = intent.getParcelableExtra("addCartData");
        }
    }


    private void setData() {
        // Items whose getIsRequest is "1" count as requests, and any other value counts as a
        // regular order.
        ArrayList<ServerCartItem> regularOrdersList = new ArrayList<>();
        ArrayList<ServerCartItem> requestOrdersList = new ArrayList<>();
        Long totalUnits = 0L;
        int totalCodAmount = 0;
        if (regularOrdersAddToCartData != null) {
            totalCodAmount = regularOrdersAddToCartData.getAmountToBePaid();
        }

        if (regularOrdersAddToCartData != null && regularOrdersAddToCartData.getAddedItems() != null && !regularOrdersAddToCartData.getAddedItems().isEmpty()) {
            for (int i = 0; i < regularOrdersAddToCartData.getAddedItems().size(); i++) {
                ServerCartItem item = regularOrdersAddToCartData.getAddedItems().get(i);
                totalUnits = totalUnits + Integer.parseInt(item.getOrderedUnits());
                if (item.getIsRequest().equals("1")) {
                    requestOrdersList.add(item);
                } else {
                    regularOrdersList.add(item);
                }

            }
        }

        // The request block runs second, so when both kinds exist its texts overwrite these.
        // Example: 2 regular items and 1 request end up showing the request count and the seller
        // note.
        if (regularOrdersList.size() > 0) {
            orderNoteText.setText(getResources().getString(R.string.please_allow_the_chef_some_flexibility));
            if (regularOrdersList.size() == 1) {
                // A count of exactly 1 picks the singular string; any higher count picks the
                // plural.
                orderSuccessfulOrdersCount.setText(regularOrdersList.size() + " " + getString(R.string.order_confirmed));
            } else {
                orderSuccessfulOrdersCount.setText(regularOrdersList.size() + " " + getString(R.string.orders_confirmed));
            }
        }

        if (requestOrdersList.size() > 0) {
            orderNoteText.setText("You will be notified as soon as the seller accepts your request");
            if (requestOrdersList.size() == 1) {
                orderSuccessfulOrdersCount.setText(requestOrdersList.size() + " " + getString(R.string.request_sent));
            } else {
                orderSuccessfulOrdersCount.setText(requestOrdersList.size() + " " + getString(R.string.requests_sent));
            }
        }

        // The cash card appears only for a positive amount; 250 gives "You have to pay Rs 250 in
        // Cash…".
        if (totalCodAmount > 0) {
            codCardView.setVisibility(View.VISIBLE);
            codAmountText.setText("You have to pay Rs " + totalCodAmount + " in Cash for your CoD order while collecting the food.");
        } else {
            codCardView.setVisibility(View.GONE);
        }
    }
}
