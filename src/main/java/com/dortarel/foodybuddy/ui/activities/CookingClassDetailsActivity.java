/*
 * Shows the details of one cooking class fetched from the server by item id, lets the user change
 * how many seats of it sit in a local cart, and hands the cart back to the caller. onCreate reads
 * the intent extras, binds views and click handlers, and starts the fetch when a city id is
 * stored. The asynchronous response then fills the texts, image pager, agenda list, map and
 * availability state. The passed-in item, cartItemList and the totals are shared state: every
 * quantity change edits the item's cart count and then calls updateTotalCartPrice. Back navigation
 * returns the list and item, and sharing loads the class image before sending it with a text.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.dortarel.foodybuddy.adapters.ClassWorkShopAgendaAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ClassImage;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.CookingClassData;
import com.dortarel.foodybuddy.retrofit.pojo.CookingClassDataResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CookingClassDetailsActivity extends BaseActivity {

    public ImageView shareIcon;
    public TextView titleText, priceText, dateText, perPersonText, itemLeftText, chefName, chefOrderCountText,
            chefFollowerCountText;
    //Meet The Chef
    public RelativeLayout meetChefLayout;
    public TextView meetChefTitle, meetChefDesc;
    public CircleImageView meetChefAvatar;
    //Host Note
    public LinearLayout hostNoteLayout;
    public TextView hostNoteTitle, hostNoteDesc;
    //Workshop Agenda
    public LinearLayout agendaLayout;
    //MAP
    public FrameLayout mapLayout;
    // Info Layout Items
    public TextView info_text_1, info_text_2, info_text_3;
    public LinearLayout info_layout_1, info_layout_2, info_layout_3, soldOutLayout, itemLeftLayout, locationLayout;
    public TextView locationText;
    public ViewPager viewPager;
    public CircleImageView chefAvatar;
    public RecyclerView recyclerView;
    public RelativeLayout chefInfoLayout, bottomLayout;
    public ClassWorkShopAgendaAdapter adapter;
    public ClassStoreImagePagerAdapter pagerAdapter;
    public String delivery_start,delivery_end;
    public String item_type;
    public TabLayout tabLayout;
    public GoogleMap googleMap;
    public MapFragment mapFragment;
    /**
     * Parsed from the response and 0 until then. They stay at their previous values when parsing
     * fails, and a 0 in either one hides the map and the location row.
     */
    public double lat, lng;//Location Variables
    public Button bookBtn;
    /**
     * Read from the "itemId" extra, with 0 when it is absent. It is sent to the server and
     * appended to the share link.
     */
    public int itemId;
    /**
     * Read from the "imageUrl" extra. When it is null the share icon is hidden; otherwise
     * shareEvent loads it as the shared bitmap.
     */
    public String imageUrl;
    /**
     * When true, the bottom bar, the date and the buy controls are kept hidden.
     */
    public boolean isFromOrderedItems;
    /**
     * Chef name copied from the response and used in the share text. It stays null until a
     * response with a name arrives.
     */
    public String name;

    public LinearLayout addToCartLayout;

    public LinearLayout quantityLayout;

    public MaterialRippleRelativeLayout increaseQuantityLayout;

    public MaterialRippleRelativeLayout decreaseQuantityLayout;

    public RobotoMediumTextView quantityText;

    public RelativeLayout buyLayout;

    public LinearLayout proceedCartLayout;

    public TextView proceedCartText;

    public TextView itemCountCartText;

    public TextView totalCostCartText;
    /**
     * Replaced in onCreate by the "CART_ITEMS" extra and in onActivityResult by the list the
     * review screen returns. updateTotalCartPrice sums its entries, and onBackPressed sends it
     * back.
     */
    public List<ClassStoreListDatum> cartItemList = new ArrayList<>();

    /**
     * Copied from the response so the cart and share code can use them after the callback returns.
     */
    public int item_lookup_id = 0, unit_price=0;
    public int totalCost;
    public int totalCount;
    /**
     * Upper bound for the increase button. It is 0 until the response arrives, so increasing is
     * refused before then.
     */
    public int remainingAvailability = 0;
    /**
     * Store item passed in under "StoreItem". Its cart count is the quantity shown, it is the
     * entry updateTotalCartPrice merges into the list, and it is returned as "RETURN".
     */
    public ClassStoreListDatum item;

    /**
     * Binds the layout's views to fields. onCreate calls it right after setContentView and before
     * anything touches a view field.
     */
    private void findViews() {
        viewPager = findViewById(R.id.images_viewpager);
        tabLayout = findViewById(R.id.images_tablayout);
        recyclerView = findViewById(R.id.recycler_view);
        chefName = findViewById(R.id.chef_name);
        chefAvatar = findViewById(R.id.chef_avatar);
        chefOrderCountText = findViewById(R.id.meal_count_text);
        chefFollowerCountText = findViewById(R.id.follower_count_text);
        chefInfoLayout = findViewById(R.id.chef_info_layout);
        dateText = findViewById(R.id.date_text);
        titleText = findViewById(R.id.title_text);
        priceText = findViewById(R.id.price_text);
        meetChefLayout = findViewById(R.id.chef_layout);
        meetChefTitle = findViewById(R.id.title);
        meetChefDesc = findViewById(R.id.desc);
        meetChefAvatar = findViewById(R.id.image);
        hostNoteLayout = findViewById(R.id.host_note_layout);
        hostNoteTitle = findViewById(R.id.title_note);
        hostNoteDesc = findViewById(R.id.title_desc);
        info_text_1 = findViewById(R.id.info_text_1);
        info_text_2 = findViewById(R.id.info_text_2);
        info_text_3 = findViewById(R.id.info_text_3);
        info_layout_1 = findViewById(R.id.info_layout_1);
        info_layout_2 = findViewById(R.id.info_layout_2);
        info_layout_3 = findViewById(R.id.info_layout_3);
        locationText = findViewById(R.id.location_desc);
        locationLayout = findViewById(R.id.location_layout);
        agendaLayout = findViewById(R.id.agenda_layout);
        mapLayout = findViewById(R.id.map_layout);
        shareIcon = findViewById(R.id.share_icon);

        perPersonText = findViewById(R.id.per_class_text);

        soldOutLayout = findViewById(R.id.sold_out_layout);
        itemLeftText = findViewById(R.id.item_left_text);
        itemLeftLayout = findViewById(R.id.item_left_layout);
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
     * Builds the service from HubLevelApiClient and sends the access token, itemId and city id. It
     * shows a progress dialog until either callback hides it. The callback runs on the main
     * thread, so it can update views directly.
     */
    private void getCookingClassData() {
        TrendingImageService trendingService = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        int cityId = -1;
        // A missing or non-numeric stored city id leaves -1 in the request.
        try {
            cityId = Integer.parseInt(preferences.getCityId());
        } catch (Exception e) {
        }
        Call<CookingClassDataResponse> call = trendingService.getCookingClassData(preferences.getAccessToken(),
                itemId,
                cityId);
        // Prints the full request URL to standard output.
        System.out.println(call.request().url().toString());

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<CookingClassDataResponse>() {
            @Override
            public void onFailure(Call<CookingClassDataResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(CookingClassDetailsActivity.this, "Sorry, Something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null)
                    CustomLog.e("Error Class", t.toString());
            }

            @Override
            public void onResponse(Call<CookingClassDataResponse> call, final Response<CookingClassDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // An unsuccessful HTTP status, a missing body, a false success flag or null class
                // data each close the screen through the matching finish() below.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess()) {
                        if (response.body().getCookingClassData() != null) {
                            final CookingClassData data = response.body().getCookingClassData();

                            // These copies outlive the callback. The cart uses unit_price and
                            // remainingAvailability, and the share text uses delivery_start.
                            item_lookup_id = data.getItemLookupId();
                            item_type = data.getItemLookupType();
                            unit_price = data.getUnitPrice();
                            delivery_start = data.getStartTime();
                            delivery_end = data.getStartTime();
                            remainingAvailability = data.getRemainingAvailability();
                            //Set Map Items
                            try {
                                lat = Double.parseDouble(data.getLat());
                                lng = Double.parseDouble(data.getLng());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Both coordinates must be non-zero to show the map. mapFragment is
                            // assigned later in onCreate than the request is started, but this
                            // callback runs only after onCreate returns, so it is set by then.
                            if (lat != 0 && lng != 0) {
                                mapLayout.setVisibility(View.VISIBLE);
                                mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap map) {

                                        googleMap = map;
                                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                        // With zoom and scroll gestures off the map acts as a
                                        // static preview, and a tap hands off to an external maps
                                        // app.
                                        googleMap.getUiSettings().setZoomGesturesEnabled(false);
                                        googleMap.getUiSettings().setScrollGesturesEnabled(false);
                                        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                            @Override
                                            public void onMapClick(LatLng latLng) {
                                                // The geo URI asks for a search at the coordinates.
                                                // For example, lat 12.97 and lng 77.59 give
                                                // "geo:0,0?q=12.97,77.59".
                                                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lng);
                                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                                System.out.println(gmmIntentUri);
                                                // The intent is pinned to the Google Maps package.
                                                // The resolveActivity check skips startActivity when
                                                // no app can handle it, which avoids an
                                                // ActivityNotFoundException.
                                                mapIntent.setPackage("com.google.android.apps.maps");
                                                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(mapIntent);
                                                }
                                            }
                                        });
                                        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                            @Override
                                            public void onMapLoaded() {
                                                LatLng location = new LatLng(lat, lng);
                                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.custom_ellipse);
                                                Bitmap ic = scaleBitmap(icon, 150, 150);
                                                MarkerOptions markerOptions;
                                                markerOptions = new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromBitmap(ic))
                                                        .position(location);
                                                googleMap.addMarker(markerOptions);
                                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16), 200, null);
                                            }
                                        });
                                    }
                                });
                            } else mapLayout.setVisibility(View.GONE);


                            // The location row needs non-empty location details and both
                            // coordinates, matching the map's rule.
                            if (data.getLocationDetails() != null && !data.getLocationDetails().equals("") && lat != 0 && lng != 0)
                                locationLayout.setVisibility(View.VISIBLE);
                            else
                                locationLayout.setVisibility(View.GONE);

                            if (data.getBuddyName() != null) {
                                chefName.setText(data.getBuddyName());
                                name = data.getBuddyName();
                            }


                            // The completed-order count arrives as a string and is parsed only to
                            // pick the label. A value over 1 gives "Meals Sold", and 0 or 1 gives
                            // "Meal Sold". A non-numeric value hides the text with INVISIBLE,
                            // which keeps its space in the layout.
                            if (data.getBuddyCompletedOrders() != null) {
                                try {
                                    if (Integer.parseInt(data.getBuddyCompletedOrders()) > 1) {
                                        chefOrderCountText.setText(data.getBuddyCompletedOrders() + " Meals Sold");
                                    } else {
                                        chefOrderCountText.setText(data.getBuddyCompletedOrders() + " Meal Sold");
                                    }
                                } catch (Exception e) {
                                    chefOrderCountText.setVisibility(View.INVISIBLE);
                                }

                            }

                            // Same pluralising as the order count. For example, 5 gives "5
                            // Followers" and 1 gives "1 Follower".
                            if (data.getFollowersCount() != null) {
                                try {
                                    if (data.getFollowersCount() > 1) {
                                        chefFollowerCountText.setText(data.getFollowersCount() + " Followers");
                                    } else {
                                        chefFollowerCountText.setText(data.getFollowersCount() + " Follower");
                                    }
                                } catch (Exception e) {
                                    chefFollowerCountText.setVisibility(View.INVISIBLE);
                                }

                            }

                            if (data.getBuddyProfile() != null)
                                Glide.with(CookingClassDetailsActivity.this)
                                        .load(data.getBuddyProfile())
                                        .dontAnimate()
                                        .placeholder(R.drawable.place_holder)
                                        .into(chefAvatar);

                            // The chef row becomes clickable only when a buddy id is present. The
                            // final data reference is captured for the click.
                            if (data.getBuddyId() != null) {
                                chefInfoLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        navigator.goToChefProfileScreen(String.valueOf(data.getBuddyId()));
                                    }
                                });
                            }


                            // The date shows only when a start time exists and the screen was not
                            // opened from ordered items.
                            if (data.getStartTime() != null) {
                                if (!isFromOrderedItems) {
                                    dateText.setVisibility(View.VISIBLE);
                                    dateText.setText(data.getStartTime());
                                } else {
                                    dateText.setVisibility(View.GONE);
                                }
                            } else dateText.setVisibility(View.GONE);

                            if (data.getTitle() != null)
                                titleText.setText(data.getTitle());

                            // The pager is built only when there is at least one image, with URLs
                            // in server order. Linking the TabLayout gives one tab per image page.
                            if (data.getClassImages() != null && data.getClassImages().size() > 0) {

                                List<String> urls = new ArrayList<>();
                                for (ClassImage im : data.getClassImages()) {
                                    urls.add(im.getImage());
                                }
                                pagerAdapter = new ClassStoreImagePagerAdapter(getSupportFragmentManager(), urls);
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager, true);
                            }

                            // The price is prefixed with "Rs" here, while the cart total uses the
                            // rupee_symbol string resource.
                            if (data.getUnitPrice() != null)
                                priceText.setText("Rs " + data.getUnitPrice());

                            // Each of the three info rows is hidden when its field is null, so
                            // only the rows with data take space.
                            if (data.getLocality() != null) {
                                info_layout_1.setVisibility(View.VISIBLE);
                                info_text_1.setText(data.getLocality());
                            } else
                                info_layout_1.setVisibility(View.GONE);

                            if (data.getDuration() != null) {
                                info_layout_2.setVisibility(View.VISIBLE);
                                info_text_2.setText(data.getDuration());
                            } else
                                info_layout_2.setVisibility(View.GONE);

                            if (data.getLanguage() != null) {
                                info_layout_3.setVisibility(View.VISIBLE);
                                info_text_3.setText(data.getLanguage());
                            } else
                                info_layout_3.setVisibility(View.GONE);

                            if (data.getLocationDetails() != null) {
                                locationText.setText(data.getLocationDetails());
                            }

                            // Only the first chef-host entry is shown. Its avatar is loaded from
                            // the same buddy profile URL as the chef row.
                            if (data.getChefHostData() != null && data.getChefHostData().size() > 0) {
                                meetChefLayout.setVisibility(View.VISIBLE);
                                meetChefTitle.setText(data.getChefHostData().get(0).getTitle());
                                meetChefDesc.setText(data.getChefHostData().get(0).getDetails().getText());
                                Glide.with(CookingClassDetailsActivity.this)
                                        .load(data.getBuddyProfile())
                                        .dontAnimate()
                                        .placeholder(R.drawable.place_holder)
                                        .into(meetChefAvatar);
                            } else
                                meetChefLayout.setVisibility(View.GONE);

                            // Only the first note is shown, with "--" when its text is null.
                            if (data.getChefNotesData() != null && data.getChefNotesData().size() > 0) {
                                hostNoteLayout.setVisibility(View.VISIBLE);


                                hostNoteTitle.setText(data.getChefNotesData().get(0).getTitle());
                                if (data.getChefNotesData().get(0).getDetails().getText() != null) {
                                    hostNoteDesc.setText(data.getChefNotesData().get(0).getDetails().getText());
                                } else {
                                    hostNoteDesc.setText("--");

                                }
                            } else {
                                hostNoteLayout.setVisibility(View.GONE);
                            }

                            // The agenda list uses the layout manager that initRecyclerView set
                            // before the request started.
                            if (data.getClassEventDetails() != null && data.getClassEventDetails().size() > 0) {
                                agendaLayout.setVisibility(View.VISIBLE);
                                adapter = new ClassWorkShopAgendaAdapter(data.getClassEventDetails(), CookingClassDetailsActivity.this);
                                recyclerView.setAdapter(adapter);
                            } else agendaLayout.setVisibility(View.GONE);

                            // Availability decides between the buy controls and the sold-out state
                            try {
                                // With seats left, price texts are fully opaque. The buy controls
                                // appear only when an item was passed in and the screen is not in
                                // ordered-items mode. With none left, the prices dim to 0.6 alpha
                                // and the sold-out row replaces the buy controls.
                                if (data.getRemainingAvailability() > 0) {
                                    perPersonText.setAlpha(1f);
                                    priceText.setAlpha(1f);
                                    soldOutLayout.setVisibility(View.GONE);

                                    if (item != null && !isFromOrderedItems) {
                                        buyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        buyLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    perPersonText.setAlpha(0.6f);
                                    priceText.setAlpha(0.6f);
                                    soldOutLayout.setVisibility(View.VISIBLE);

                                    buyLayout.setVisibility(View.GONE);
                                }

                                // Two or more seats give "SEATS". For example, 3 gives "ONLY 3
                                // SEATS LEFT", and 0 or 1 gives "SEAT".
                                if (data.getRemainingAvailability() > 1)
                                    itemLeftText.setText("ONLY " + data.getRemainingAvailability() + " SEATS LEFT");
                                else
                                    itemLeftText.setText("ONLY " + data.getRemainingAvailability() + " SEAT LEFT");
                            } catch (Exception e) {
                                // Any exception thrown in the availability block ends up here, and
                                // the book button and the seats-left row are hidden.
                                bookBtn.setVisibility(View.GONE);
                                itemLeftLayout.setVisibility(View.GONE);
                            }

                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Agenda rows stack vertically. With nested scrolling off, the list does not run its own
     * nested scroll with a parent container.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }
    // Recreate the original bitmap to scale it into another size
    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        float scaleWidth = ((float) wantedWidth) / bitmap.getWidth();
        float scaleHeight = ((float) wantedHeight) / bitmap.getHeight();
        m.setScale(scaleWidth, scaleHeight, 0, 0);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * Builds the share text from the chef name and start time copied out of the response, plus a
     * link carrying itemId. It then loads imageUrl as a bitmap and skips both Glide caches, so the
     * image is fetched fresh. The intent is sent only from onResourceReady, so the share sheet
     * waits for the image.
     */
    private void shareEvent() {
        String shareUrl = "https://www.mealshare.example/cooking-class?item_id=" + itemId;

        final String shareBody = "Cook & Dine with the Best. Attend a Cooking master class with Chef " + name + " on " + delivery_start + " and also feast on the delicacies you prepare. Book your seat now!"
                + "\n" + "" + shareUrl;
        System.out.println(shareBody);

        Glide.with(this).
                load(imageUrl)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        Intent fb = new Intent(Intent.ACTION_SEND);
                        fb.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // The bitmap is written out through FBFileUtil, and the returned string is
                        // parsed into the stream URI. The read-permission flag lets the receiving
                        // app open that URI.
                        fb.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), bitmap, "", null)));
                        fb.setType("image/*");
                        fb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(fb);
                    }
                });
    }

    /**
     * First merges item into cartItemList. It is added when its count is above 0 and the list does
     * not contain it. Otherwise, when the list contains it, its count is copied into the entry
     * with the same item id. It then sums counts and count times unit price over all entries. For
     * example, entries with 2 at 500 and 1 at 300 give count 3, total 1300 and "3 ITEMS IN CART".
     * Nothing beyond resetting totalCost happens when item is null.
     */
    private void updateTotalCartPrice() {
        totalCost = 0;
        if (item != null) {
            // contains relies on ClassStoreListDatum's equality, while the update loop matches by
            // item id.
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
                for (ClassStoreListDatum storeListDatum : cartItemList) {
                    count = count + storeListDatum.getCartCount();
                    int firstPriceFactor = storeListDatum.getCartCount() * storeListDatum.getUnitPrice();
                    totalCost = totalCost + firstPriceFactor;
                }

                proceedCartLayout.setVisibility(View.VISIBLE);
                itemCountCartText.setVisibility(View.VISIBLE);
                totalCostCartText.setVisibility(View.VISIBLE);
                // One item gives the singular label and more give the plural. A total of 0 hides
                // the cart bar even though the list still holds entries whose counts dropped to 0.
                if (count == 1)
                    itemCountCartText.setText(count + " ITEM IN CART");
                else if (count > 1)
                    itemCountCartText.setText(count + " ITEMS IN CART");
                else
                    proceedCartLayout.setVisibility(View.GONE);
                // totalCount and totalCost are what the proceed button passes to the review
                // screen.
                totalCount = count;
                totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
            } else {
                proceedCartLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2111 && resultCode == RESULT_OK) {
            cartItemList = (List<ClassStoreListDatum>) data.getSerializableExtra("CART_ITEMS");
            totalCost = 0;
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
                item.setCartCount(0);
                quantityText.setText(String.valueOf(item.getCartCount()));
                addToCartLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }
            updateTotalCartPrice();

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("CART_ITEMS", (Serializable) cartItemList);
        intent.putExtra("RETURN", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_class_details);
        findViews();
        itemId = getIntent().getIntExtra("itemId", 0);
        imageUrl = getIntent().getStringExtra("imageUrl");

        isFromOrderedItems = getIntent().getBooleanExtra("isFromOrderedItems", false);

        cartItemList = (List<ClassStoreListDatum>) getIntent().getSerializableExtra("CART_ITEMS");
        item = (ClassStoreListDatum) getIntent().getSerializableExtra("StoreItem");

        setUpToolBar();
        setToolBarTitle("");
        changeBackIcon(R.drawable.back_white);
        initRecyclerView();

        try {
            if (preferences.getCityId() != null && !preferences.getCityId().equals(""))
                getCookingClassData();
        } catch (Exception e) {
        }

        // The starting controls follow the passed-in count. Above 0 shows the quantity stepper,
        // and otherwise the add button shows.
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

        // Computes the cart bar from the passed-in list before any user action.
        updateTotalCartPrice();

        // Adding moves the count up by one and switches to the stepper. Unlike the increase
        // button, it does not check remainingAvailability.
        addToCartLayout.setOnClickListener(v -> {
            addToCartLayout.setVisibility(View.GONE);
            quantityLayout.setVisibility(View.VISIBLE);
            int count = item.getCartCount();
            item.setCartCount(count + 1);
            quantityText.setText(String.valueOf(item.getCartCount()));
            updateTotalCartPrice();
        });

        // Increasing stops at remainingAvailability. For example, with 3 seats left a count of 3
        // shows "Maximum value reached" instead of becoming 4.
        increaseQuantityLayout.setOnClickListener(v -> {
            if (item.getCartCount() < remainingAvailability) {
                addToCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
                int count = item.getCartCount();
                item.setCartCount(count + 1);
                quantityText.setText(String.valueOf(item.getCartCount()));
                updateTotalCartPrice();
            }
            else
            {
                Toast.makeText(this, "Maximum value reached", Toast.LENGTH_SHORT).show();
            }
        });

        // Above 1 the count drops by one and the stepper stays. At 1 it drops to 0 and the add
        // button comes back. Either way the totals are recomputed.
        decreaseQuantityLayout.setOnClickListener(v -> {

            if (item.getCartCount() > 1) {
                int count = item.getCartCount();
                item.setCartCount(count - 1);
                addToCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
                quantityText.setText(String.valueOf(item.getCartCount()));
            } else {
                int count = item.getCartCount();
                item.setCartCount(count - 1);
                addToCartLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }

            updateTotalCartPrice();
        });

        proceedCartText.setOnClickListener(v -> {
            // Opens the review screen with the current list and the totals last computed by
            // updateTotalCartPrice.
            navigator.gotoClassStoreReviewOrder(null, cartItemList, true, totalCount, totalCost, false);
        });

        // Ordered-items mode hides the bottom bar and the date. The response handler applies the
        // same date rule again when data arrives.
        if (isFromOrderedItems) {
            bottomLayout.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
        }
        // MapFragment is a framework fragment, so it is found through getFragmentManager rather
        // than the support manager used for the pager.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_fragment_view);

        // Sharing needs an image, so the icon shows only when an image URL was passed in.
        if (imageUrl != null) {
            shareIcon.setVisibility(View.VISIBLE);

        } else
            shareIcon.setVisibility(View.GONE);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, storage write permission is requested at runtime under code 100,
                // and onRequestPermissionsResult shares once it is granted. Older versions share
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        shareEvent();
                    }
                } else {
                    shareEvent();
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted permission request delivers empty result arrays
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only a grant for request code 100 starts the share. A denial does nothing further.
            if (requestCode == 100) {
                shareEvent();
            }

        }
    }
}
