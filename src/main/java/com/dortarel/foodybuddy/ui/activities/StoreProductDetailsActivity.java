/*
 * Shows one store product's details fetched from the server and lets the user change how many of
 * it sit in a cart list shared with the launching screen. onCreate reads the item id, image URL,
 * cart list and item from the intent, binds the views, starts the details request, and wires the
 * quantity, proceed-to-cart and share controls. The asynchronous response fills the text, images,
 * seller block and stock state, and sets remainingAvailability, which caps the increase button.
 * Every quantity change goes through updateTotalCartPrice, which merges the item into cartItemList
 * and recomputes the count and total in the bottom bar. The cart list and item go back to the
 * caller in the result set by onBackPressed, and come back updated through the activity result
 * handled under request code 2111.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ClassStoreImagePagerAdapter;
import com.dortarel.foodybuddy.adapters.ProductSellerDetailsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ProductDetailsData;
import com.dortarel.foodybuddy.retrofit.pojo.ProductDetailsDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductImage;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the inherited preferences, navigator, mContext and toolbar helpers throughout.
 */
public class StoreProductDetailsActivity extends BaseActivity {

    /**
     * item_lookup_id, unit_price and remainingAvailability stay 0 until the details response
     * arrives, and remainingAvailability is the upper bound for the increase button, so before
     * then every increase press shows the maximum toast. totalCost and totalCount are recomputed
     * by updateTotalCartPrice and passed on when proceeding to the cart.
     */
    public int itemId, item_lookup_id = 0, unit_price = 0, remainingAvailability = 0, totalCost, totalCount;
    /**
     * imageUrl comes from the intent and decides whether sharing is offered; name and productName
     * are filled from the response for the share text; fragmentTag is only echoed back in the
     * result.
     */
    public String imageUrl, item_type, name, productName, delivery_start, delivery_end, fragmentTag;
    /**
     * True hides the bottom cart bar and the date, and keeps the buy section hidden.
     */
    public boolean isFromOrderedItems;
    public ImageView shareIcon;
    public LinearLayout soldOutLayout, quantityLayout, proceedCartLayout, addToCartLayout, otherDetailsLayout, itemLeftLayout;
    public RelativeLayout bottomLayout, chefLayout, buyLayout;
    public MaterialRippleRelativeLayout increaseQuantityLayout, decreaseQuantityLayout;
    public RobotoMediumTextView quantityText;
    public TextView itemCountCartText, totalCostCartText, proceedCartText, shippingDescText,
            descText, chefName, chefFollowerCountText, chefOrderCountText, dateText, titleText,
            priceText, shipDateText, itemLeftText, perItemText;
    public Button buyBtn;
    public CircleImageView chefAvatar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public ClassStoreImagePagerAdapter pagerAdapter;
    /**
     * Replaced by the intent's CART_ITEMS in onCreate and by the returned list after request 2111,
     * then sent back in onBackPressed.
     */
    public List<ProductListDatum> cartItemList = new ArrayList<>();
    /**
     * The product passed in under StoreItem; its cart count is the quantity the buttons edit. The
     * quantity listeners use it without a null check, so the launching intent must supply it for
     * them.
     */
    public ProductListDatum item;

    /**
     * Must run after setContentView and before anything else touches these fields, since onCreate
     * and the response callback use them directly.
     */
    private void findViews() {
        viewPager = findViewById(R.id.images_viewpager);
        tabLayout = findViewById(R.id.images_tablayout);
        recyclerView = findViewById(R.id.recycler_view);
        descText = findViewById(R.id.desc_text);
        chefName = findViewById(R.id.chef_name);
        chefAvatar = findViewById(R.id.chef_avatar);
        chefFollowerCountText = findViewById(R.id.follower_count_text);
        chefOrderCountText = findViewById(R.id.meal_count_text);
        dateText = findViewById(R.id.date_text);
        titleText = findViewById(R.id.title_text);
        priceText = findViewById(R.id.price_text);
        // The ship date goes into the view with id title, and the stock note into title_note.
        shipDateText = findViewById(R.id.title);
        shippingDescText = findViewById(R.id.shipping_desc_text);
        itemLeftText = findViewById(R.id.title_note);
        otherDetailsLayout = findViewById(R.id.other_details_layout);
        chefLayout = findViewById(R.id.chef_layout);
        itemLeftLayout = findViewById(R.id.item_left_layout);
        shareIcon = findViewById(R.id.share_icon);
        soldOutLayout = findViewById(R.id.sold_out_layout);
        perItemText = findViewById(R.id.per_class_text);

        bottomLayout = findViewById(R.id.bottom_layout);
        addToCartLayout = findViewById(R.id.add_to_cart_button);
        quantityLayout = findViewById(R.id.quantity_layout);
        increaseQuantityLayout = findViewById(R.id.increase_quantity_in_cart);
        decreaseQuantityLayout = findViewById(R.id.reduce_quantity_in_cart);
        quantityText = findViewById(R.id.item_quantity_in_cart);
        proceedCartLayout = findViewById(R.id.proceed_to_cart_layout);
        proceedCartText = findViewById(R.id.proceed_to_cart);
        itemCountCartText = findViewById(R.id.proceed_to_cart_items_count);
        totalCostCartText = findViewById(R.id.proceed_to_cart_total_cost);
        buyLayout = findViewById(R.id.buy_layout);

    }

    /**
     * Requests details for itemId and the user's city with a progress dialog shown until the call
     * ends. On success the callback fills the screen and stores the values the cart logic needs. A
     * response that is unsuccessful, has no body, reports success false or carries no data closes
     * the activity, while a network failure only shows a toast and keeps it open.
     */
    private void getProductDetails() {
        TrendingImageService trendingImageService = HubLevelApiClient.getClient(this).create(TrendingImageService.class);

        // A city id preference that is not a number leaves -1 as the city sent.
        int cityId = -1;
        try {
            cityId = Integer.parseInt(preferences.getCityId());
        } catch (Exception ignored) {
        }
        Call<ProductDetailsDataResponse> call = trendingImageService.getProductData(preferences.getAccessToken(), itemId, cityId);
        String urlCall = call.request().url().toString();
        System.out.println(urlCall);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // Retrofit delivers these callbacks on the main thread, so the views are updated directly.
        call.enqueue(new Callback<ProductDetailsDataResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsDataResponse> call, Response<ProductDetailsDataResponse> response) {
                // Dismissed first so the dialog closes on every path, including finish().
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getProductDetailsData() != null) {
                    ProductDetailsData data = response.body().getProductDetailsData();
                    item_lookup_id = data.getItemLookupId();
                    item_type = data.getItemLookupType();
                    unit_price = data.getUnitPrice();
                    delivery_start = delivery_end = data.getEndTime();
                    remainingAvailability = data.getRemainingAvailability();
                    chefName.setText(data.getBuddyName());
                    name = data.getBuddyName();

                    Glide.with(StoreProductDetailsActivity.this).load(data.getBuddyProfile()).dontAnimate().placeholder(R.drawable.place_holder).into(chefAvatar);
                    // The completed-order count arrives as a string; if it is not a number the
                    // text becomes INVISIBLE, keeping its space. Plural wording starts at 2, so 0
                    // and 1 both read Meal Sold.
                    try {
                        int orderCount = Integer.parseInt(data.getBuddyCompletedOrders());
                        if (orderCount > 1) {
                            chefOrderCountText.setText(data.getBuddyCompletedOrders() + " Meals Sold");
                        } else {
                            chefOrderCountText.setText(data.getBuddyCompletedOrders() + " Meal Sold");
                        }
                    } catch (Exception ignored) {
                        chefOrderCountText.setVisibility(View.INVISIBLE);
                    }

                    // Same plural rule for followers: 2 or more gives Followers, anything lower
                    // gives Follower, and any exception hides the text.
                    try {
                        int followerCount = data.getFollowersCount();
                        if (followerCount > 1) {
                            chefFollowerCountText.setText(data.getFollowersCount() + " Followers");
                        } else {
                            chefFollowerCountText.setText(data.getFollowersCount() + " Follower");
                        }
                    } catch (Exception ignored) {
                        chefFollowerCountText.setVisibility(View.INVISIBLE);
                    }

                    // Opens the seller's profile, ignoring taps when the response carried no buddy
                    // id.
                    chefLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getBuddyId() != null) {
                                navigator.goToChefProfileScreen(String.valueOf(data.getBuddyId()));
                            }
                        }
                    });

                    dateText.setText(data.getEndTime());
                    titleText.setText(data.getTitle());
                    productName = data.getTitle();
                    descText.setText(data.getDescription());
                    // Called after setText because setViewMore measures the laid-out lines of this
                    // text.
                    setViewMore(descText, 3);
                    shipDateText.setText(data.getDeliveryDate());

                    // The image pager and its dot tabs are set up only when at least one image
                    // exists; otherwise the pager keeps no adapter.
                    if (data.getProductImages() != null && data.getProductImages().size() > 0) {
                        List<String> imageList = new ArrayList<>();
                        for (ProductImage storeImage : data.getProductImages()) {
                            imageList.add(storeImage.getImage());
                        }
                        pagerAdapter = new ClassStoreImagePagerAdapter(getSupportFragmentManager(), imageList);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager, true);
                    }

                    priceText.setText("Rs " + data.getUnitPrice());

                    // Only the first shipping-detail entry's text is shown.
                    if (data.getProductShippingDetails() != null && data.getProductShippingDetails().size() > 0) {
                        shippingDescText.setVisibility(View.VISIBLE);
                        shippingDescText.setText(data.getProductShippingDetails().get(0).getShipDetails().getText());
                    } else {
                        shippingDescText.setVisibility(View.GONE);
                    }
                    // Stock note uses ITEMS for 2 or more and ITEM otherwise; an exception
                    // anywhere in this block hides the whole stock row.
                    try {
                        int itemCount = data.getRemainingAvailability();
                        if (itemCount > 1) {
                            itemLeftText.setText("ONLY " + data.getRemainingAvailability() + " ITEMS LEFT");
                        } else {
                            itemLeftText.setText("ONLY " + data.getRemainingAvailability() + " ITEM LEFT");
                        }

                        // In stock keeps the price at full opacity, and the buy section appears
                        // only when an item was passed in and the screen was not opened from
                        // ordered items. At 0 or below the price dims to 0.6 alpha and the
                        // sold-out banner replaces the buy section.
                        if (data.getRemainingAvailability() > 0) {
                            perItemText.setAlpha(1f);
                            priceText.setAlpha(1f);
                            soldOutLayout.setVisibility(View.GONE);
                            if (item != null && !isFromOrderedItems) {
                                buyLayout.setVisibility(View.VISIBLE);
                            } else {
                                buyLayout.setVisibility(View.GONE);
                            }
                        } else {
                            perItemText.setAlpha(0.6f);
                            priceText.setAlpha(0.6f);
                            soldOutLayout.setVisibility(View.VISIBLE);
                            buyLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                        itemLeftLayout.setVisibility(View.GONE);
                    }

                    // Seller details list shown only when it has entries; its layout manager was
                    // already set by initRecyclerView during onCreate.
                    if (data.getProductEventOtherDetails() != null && data.getProductEventOtherDetails().size() > 0) {
                        otherDetailsLayout.setVisibility(View.VISIBLE);
                        ProductSellerDetailsAdapter adapter = new ProductSellerDetailsAdapter(data.getProductEventOtherDetails(), StoreProductDetailsActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        otherDetailsLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Any unusable response closes the screen without a message.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsDataResponse> call, Throwable e) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(StoreProductDetailsActivity.this, "Sorry, Something went wrong", Toast.LENGTH_SHORT).show();
                if (e != null) {
                    CustomLog.e("Error Class", e.toString());
                }
            }
        });
    }

    /**
     * Vertical list with nested scrolling off so it moves with the enclosing page instead of
     * scrolling on its own.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    // Collapses the text to maxLine lines with a coloured "View More" that expands it on click
    private void setViewMore(final TextView textView, final int maxLine) {
        // Posted so it runs after layout, when getLineCount and getLayout reflect the new text;
        // text of maxLine lines or fewer is left as is with no listener. getLineVisibleEnd takes a
        // zero-based line index, hence maxLine - 1. Example: if the third line ends at index 150,
        // the kept prefix is substring(0, 150 - 11 - 3), 136 characters, followed by three dots
        // and the 11-character "  View More", whose last nine characters get the colour span.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > maxLine) {
                    int lineEndIndex = textView.getLayout().getLineVisibleEnd(maxLine - 1);
                    String text = textView.getText().toString();

                    textView.setMaxLines(maxLine);
                    String moreText = "  " + "View More";
                    String lessText = text.substring(0, lineEndIndex - moreText.length() - 3) + "..." + moreText;
                    SpannableString ss = new SpannableString(lessText);

                    String viewMoreText = "View More";
                    int startViewMore = lessText.indexOf(viewMoreText);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color)), startViewMore, startViewMore + viewMoreText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);

                    // A tap restores the full original text with no line limit; the listener stays
                    // attached, so later taps just set the same text again.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            textView.setMaxLines(Integer.MAX_VALUE);
                            textView.setText(text);
                        }
                    });

                }
            }
        });
    }

    private void shareEvent() {
        String url = "https://www.mealhub.example/curated-product?item_id=" + itemId;
        final String shareBody = "MealHub has handpicked some goodies from the best of our Buddies. Order " + productName + " from Chef " + name + " now!\n" + url;
        System.out.println(shareBody);

        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), resource, "", null)));
                        sharingIntent.setType("image/*");
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(sharingIntent);
                    }
                });
    }

    /**
     * Merges the current item into cartItemList and refreshes the bottom cart bar. A new item
     * joins the list only when its count is above 0; one already in the list, found by contains
     * and then matched by item id, gets its count copied even when that count is 0, so a zeroed
     * item stays listed but adds nothing. Example: entries priced 120 with count 2 and 50 with
     * count 1 give count 3 and totalCost 290, shown as 3 ITEMS IN CART and the rupee_symbol string
     * followed by 290.
     */
    private void updateTotalCartPrice() {
        totalCost = 0;
        // With no item the total is reset to 0 and the bar is left as it was.
        if (item == null) {
            return;
        }

        if (item.getCartCount() > 0 && !cartItemList.contains(item)) {
            cartItemList.add(item);
        } else if (cartItemList.contains(item)) {
            for (int i = 0; i < cartItemList.size(); i++) {
                if (cartItemList.get(i).getItemId().equals(item.getItemId())) {
                    cartItemList.get(i).setCartCount(item.getCartCount());
                }
            }
        }

        if (cartItemList.size() > 0) {
            int count = 0;
            for (ProductListDatum item : cartItemList) {
                count = count + item.getCartCount();
                totalCost = totalCost + item.getUnitPrice() * item.getCartCount();
            }
            proceedCartLayout.setVisibility(View.VISIBLE);
            itemCountCartText.setVisibility(View.VISIBLE);
            totalCostCartText.setVisibility(View.VISIBLE);

            // Counts summing to 0, such as a single item decreased back to 0, hide the proceed
            // bar.
            if (count == 1) {
                itemCountCartText.setText(count + " ITEM IN CART");
            } else if (count > 1) {
                itemCountCartText.setText(count + " ITEMS IN CART");
            } else {
                proceedCartLayout.setVisibility(View.GONE);
            }

            // Kept for the proceed click, which passes the last computed count and cost.
            totalCount = count;
            totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
        } else {
            proceedCartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on request code 2111 with RESULT_OK. The returned CART_ITEMS list replaces the
     * local cart, the item's count is synced from its matching entry or set to 0 when the list no
     * longer holds it, and the totals are then recomputed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2111) {
            if (resultCode == RESULT_OK) {
                cartItemList = (List<ProductListDatum>) data.getSerializableExtra("CART_ITEMS");
                totalCost = 0;
                // Matching entry found: copy its count and show the quantity stepper.
                if (cartItemList.contains(item)) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        if (cartItemList.get(i).getItemId().equals(item.getItemId())) {
                            item.setCartCount(cartItemList.get(i).getCartCount());
                            addToCartLayout.setVisibility(View.GONE);
                            quantityLayout.setVisibility(View.VISIBLE);
                            quantityText.setText(String.valueOf(item.getCartCount()));
                        }
                    }
                } else {
                    // Item no longer in the returned cart: reset it to 0 and bring back the add
                    // button.
                    item.setCartCount(0);
                    quantityText.setText(String.valueOf(item.getCartCount()));
                    addToCartLayout.setVisibility(View.VISIBLE);
                    quantityLayout.setVisibility(View.GONE);
                }
                updateTotalCartPrice();
            }
        }
    }

    /**
     * Hands the cart list, the edited item under RETURN and the fragmentTag back with RESULT_OK
     * before closing, so the previous screen sees quantity changes made here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("CART_ITEMS", (Serializable) cartItemList);
        intent.putExtra("RETURN", item);
        intent.putExtra("fragmentTag", fragmentTag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Intent extras are read before findViews and updateTotalCartPrice use them. The details
     * request is made only when a non-empty city id is stored, and any exception from that check
     * or the call setup is swallowed, leaving the layout defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product_details);

        itemId = getIntent().getIntExtra("itemId", 0);
        imageUrl = getIntent().getStringExtra("imageUrl");
        isFromOrderedItems = getIntent().getBooleanExtra("isFromOrderedItems", false);

        cartItemList = (List<ProductListDatum>) getIntent().getSerializableExtra("CART_ITEMS");
        item = (ProductListDatum) getIntent().getSerializableExtra("StoreItem");
        fragmentTag = getIntent().getStringExtra("fragmentTag");

        findViews();
        setUpToolBar();
        setToolBarTitle("");
        changeBackIcon(R.drawable.back_white);

        initRecyclerView();

        try {
            if (preferences.getCityId() != null && !preferences.getCityId().equals("")) {
                getProductDetails();
            }
        } catch (Exception ignored) {
        }

        // Shows the stepper or the add button according to the count the item arrived with.
        if (item != null) {
            if (item.getCartCount() > 0) {
                addToCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
                quantityText.setText(String.valueOf(item.getCartCount()));
            } else {
                addToCartLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }
        }
        // Runs once up front so the bottom bar reflects the incoming cart before any tap.
        updateTotalCartPrice();

        // The first add sets the count to one more than before and switches to the stepper without
        // checking stock.
        addToCartLayout.setOnClickListener(v -> {
            addToCartLayout.setVisibility(View.GONE);
            quantityLayout.setVisibility(View.VISIBLE);
            item.setCartCount(item.getCartCount() + 1);
            quantityText.setText(String.valueOf(item.getCartCount()));
            updateTotalCartPrice();
        });

        // Increases only while the count is below remainingAvailability; with 3 left the counts go
        // 1, 2, 3 and the next press shows Maximum value reached.
        increaseQuantityLayout.setOnClickListener(v -> {
            if (item.getCartCount() < remainingAvailability) {
                addToCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
                item.setCartCount(item.getCartCount() + 1);
                quantityText.setText(String.valueOf(item.getCartCount()));
                updateTotalCartPrice();
            } else {
                Toast.makeText(StoreProductDetailsActivity.this, "Maximum value reached", Toast.LENGTH_SHORT).show();
            }
        });

        // From 2 or more it steps down and keeps the stepper; at 1 it drops to 0 and restores the
        // add button, after which the totals hide the proceed bar if no other item has a count.
        decreaseQuantityLayout.setOnClickListener(v -> {
            if (item.getCartCount() > 1) {
                item.setCartCount(item.getCartCount() - 1);
                addToCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
                quantityText.setText(String.valueOf(item.getCartCount()));
            } else {
                item.setCartCount(item.getCartCount() - 1);
                addToCartLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }
            updateTotalCartPrice();
        });

        // Passes the whole cart with the totals last computed by updateTotalCartPrice.
        proceedCartText.setOnClickListener(v -> navigator.gotoClassStoreReviewOrder(cartItemList, null, false, totalCount, totalCost, false));

        // Opened from ordered items, the screen is view only, with no cart bar and no date.
        if (isFromOrderedItems) {
            bottomLayout.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
        }

        // Sharing needs the image, so the icon appears only when imageUrl was supplied.
        if (imageUrl != null) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }

        // On API 23 and later, sharing first needs WRITE_EXTERNAL_STORAGE at runtime; the request
        // uses code 100, which onRequestPermissionsResult checks before sharing.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        shareEvent();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    shareEvent();
                }
            }
        });
    }

    /**
     * The toolbar home arrow goes through onBackPressed so the caller gets the same cart result as
     * with the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Shares only when the first result is granted for request code 100; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 100) {
            shareEvent();
        }
    }
}
