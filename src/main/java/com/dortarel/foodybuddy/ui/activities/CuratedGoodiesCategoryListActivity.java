/*
 * Shows curated homemade goodies as tabbed pages, one tab per category, and keeps a running cart
 * for them. onCreate resolves a city id, fetches the categories and all goodies for that city,
 * then builds the tabs and pager from the reply. Fragments report cart changes through passData
 * and open item details through onItemDetailsClick. The details screen returns under request code
 * 2111, and onActivityResult replaces the cart and pushes the changed item back to the fragment
 * that opened it. globalCartList, totalCount and totalCost are shared by all of these paths and
 * are recomputed from the cart each time.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuratedGoodiesPagerAdapter;
import com.dortarel.foodybuddy.adapters.GoodiesCategoryParentAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.CategoryGoody;
import com.dortarel.foodybuddy.retrofit.pojo.GoodiesCategoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.fragments.CuratedGoodiesAllCategoryFragment;
import com.dortarel.foodybuddy.ui.fragments.CuratedGoodiesListFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuratedGoodiesCategoryListActivity extends BaseActivity implements CuratedGoodiesListFragment.OnCallbackReceived,
        CuratedGoodiesAllCategoryFragment.OnCallbackReceived {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public GoodiesCategoryParentAdapter parentAdapter;
    public CuratedGoodiesPagerAdapter pagerAdapter;

    /**
     * Category list from the last successful fetch; onPageSelected indexes it by pager position,
     * so it must be set before the page listener is attached.
     */
    public List<CategoryGoody> categoryList;
    public List<AllGoody> allGoodyList;
    public int categoryId;
    public int numTabs;
    /**
     * Page number sent with the goodies request; nothing in this class changes it, so the fetch
     * always asks for page 1.
     */
    public int page = 1;
    /**
     * Sum of cart count times integer unit price over the cart, rebuilt from zero on each cart
     * change.
     */
    public int totalCost = 0;
    public int totalCount = 0;
    public int count = 0;
    public TextView proceedCartText;
    public LinearLayout proceedCartLayout;
    public TextView itemCountCartText;
    public TextView totalCostCartText;
    /**
     * Cart shared with the pager adapter, the details screen and the review-order screen; it
     * starts empty and may be swapped for the list returned by the details screen.
     */
    public List<ProductListDatum> globalCartList = new ArrayList<>();

    // City Ids
    public int cityId;

    public boolean isFromOrderResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curated_goodies_category_list);
        isFromOrderResponse = getIntent().getBooleanExtra("isFromOrderResponse", false);
        findViews();

        // The saved city id wins; the apartment's city id is the fallback. If neither gives a
        // non-empty value, cityId stays 0.
        if (preferences.getCityId() != null && !preferences.getCityId().equals("")) {
            cityId = Integer.valueOf(preferences.getCityId());
        } else {
            if (preferences.getApartmentData() != null && preferences.getApartmentData().getCityId() != null
                    && !preferences.getApartmentData().getCityId().equals("")) {
                cityId = Integer.valueOf(preferences.getApartmentData().getCityId());
            }
        }
        setUpToolBar();
        setToolBarTitle("Curated Homemade Goodies");
        changeBackIcon(R.drawable.back_white);
        // With no city id nothing is fetched and the screen closes at once.
        if (cityId != 0) {
            getAllGoodies();
        } else {
            finish();
        }
        proceedCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the whole cart and its totals to the review-order screen, then closes this
                // one.
                navigator.gotoClassStoreReviewOrder(globalCartList, null, false, totalCount, totalCost, false);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up button goes through onBackPressed so both exits behave the same way.
            case android.R.id.home:
                onBackPressed();
                return true;
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2111 is the request code used by onItemDetailsClick, so only replies from the item
        // details screen are handled here.
        if (requestCode == 2111 && resultCode == RESULT_OK) {
            globalCartList = (List<ProductListDatum>) data.getSerializableExtra("CART_ITEMS");
            ProductListDatum dataUpdate = (ProductListDatum) data.getSerializableExtra("RETURN");
            String fragmentTag = data.getStringExtra("fragmentTag");
            // Totals are rebuilt from the returned cart. For example, counts 2 at price 50 and 1
            // at price 30 give 3 items and a cost of 130.
            totalCost = 0;
            int tempTotCount = 0;
            if (globalCartList != null && globalCartList.size() > 0) {
                proceedCartLayout.setVisibility(View.VISIBLE);
                itemCountCartText.setVisibility(View.VISIBLE);
                totalCostCartText.setVisibility(View.VISIBLE);
                for (ProductListDatum categoryGoody : globalCartList) {
                    tempTotCount = tempTotCount + categoryGoody.getCartCount();
                    totalCost = totalCost + (categoryGoody.getCartCount() * categoryGoody.getUnitPrice().intValue());
                }
                // A total of 1 gives the singular label. A total of 0, which happens when every
                // entry's count is 0, hides the bar while the list is still non-empty.
                if (tempTotCount == 1) {
                    itemCountCartText.setText(tempTotCount + " ITEM IN CART");
                } else if (tempTotCount > 1) {
                    itemCountCartText.setText(tempTotCount + " ITEMS IN CART");
                } else {
                    proceedCartLayout.setVisibility(View.GONE);
                }
                totalCount = tempTotCount;
                totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
            } else {
                proceedCartLayout.setVisibility(View.GONE);
            }
            // The changed item goes only to fragments whose tag equals the returned fragmentTag.
            // The all-categories fragment is checked only when that tag is "0".
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragmentTag.equals("0") && fragment instanceof CuratedGoodiesAllCategoryFragment) {
                    CuratedGoodiesAllCategoryFragment goodiesAllCategoryFragment = (CuratedGoodiesAllCategoryFragment) fragment;
                    if (goodiesAllCategoryFragment.tag.equals(fragmentTag))
                        goodiesAllCategoryFragment.updateList(dataUpdate, globalCartList);
                } else if (fragment instanceof CuratedGoodiesListFragment) {
                    CuratedGoodiesListFragment goodiesCategoryFragment = (CuratedGoodiesListFragment) fragment;
                    if (goodiesCategoryFragment.tag.equals(fragmentTag))
                        goodiesCategoryFragment.updateList(dataUpdate, globalCartList);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from an order response, back leads to the dashboard instead of to whatever
        // screen lies beneath.
        if (isFromOrderResponse) {
            navigator.gotoDashboard(false);
        } else {
            finish();
        }
    }

    private void findViews() {
        tabLayout = findViewById(R.id.category_tab_layout);
        viewPager = findViewById(R.id.category_view_pager);
        proceedCartLayout = findViewById(R.id.proceed_to_cart_layout);
        proceedCartText = findViewById(R.id.proceed_to_cart);
        itemCountCartText = findViewById(R.id.proceed_to_cart_items_count);
        totalCostCartText = findViewById(R.id.proceed_to_cart_total_cost);
    }

    /**
     * Fetches the categories and all goodies for cityId and page. On success it stores both lists
     * and builds the pager. A failed call, an unsuccessful body or missing category data only
     * hides the progress dialog.
     */
    private void getAllGoodies() {
        TrendingImageService trendingImageService = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        Call<GoodiesCategoryResponse> callGoodiesCategory = trendingImageService.getAllGoodiesCategory(
                preferences.getAccessToken(),
                cityId,
                page
        );
        System.out.println(callGoodiesCategory.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        callGoodiesCategory.enqueue(new Callback<GoodiesCategoryResponse>() {
            @Override
            public void onResponse(Call<GoodiesCategoryResponse> call, Response<GoodiesCategoryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getGoodiesData() != null && response.body().getGoodiesData().getCategoryGoodies() != null) {
                    categoryList = response.body().getGoodiesData().getCategoryGoodies();
                    allGoodyList = response.body().getGoodiesData().getAllGoodies();
                    setUpViewPager(categoryList);
                }
            }

            @Override
            public void onFailure(Call<GoodiesCategoryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
            }
        });
    }

    private void getAllGoodies(boolean isFirstTime) {
        Toast.makeText(this, "All Categories", Toast.LENGTH_SHORT).show();
    }

    private void setUpTabLayout() {

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Adds one tab per category first, because the tab count is passed to the pager adapter. Then
     * it primes the adapter with all goodies and the cart, and links the tabs to the pager last.
     */
    private void setUpViewPager(List<CategoryGoody> catList) {

        for (int i = 0; i < catList.size(); i++) {

            tabLayout.addTab(tabLayout.newTab().setText(catList.get(i).getName()));
        }

        pagerAdapter = new CuratedGoodiesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), catList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.getAllGoodyData(allGoodyList, globalCartList);
        // Keeps three pages on each side of the current one alive, so their fragments are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pagerChangeListener);
        setUpTabLayout();
    }

    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            categoryId = 0;

            for (int i = 0; i < categoryList.size(); i++) {

                if (i == position) {
                    categoryId = categoryList.get(i).getCategoryId();
                    break;
                }
            }

            // A non-zero id asks the adapter for that category's data. Otherwise the adapter gets
            // the full goodies list, and the cart goes with it in both cases.
            if (categoryId != 0) {
                pagerAdapter.getCategoryId(categoryId, globalCartList);
            } else {
                pagerAdapter.getAllGoodyData(allGoodyList, globalCartList);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onItemDetailsClick(ProductListDatum dish, String fragmentTag) {
        Intent in = new Intent(CuratedGoodiesCategoryListActivity.this, StoreProductDetailsActivity.class);
        in.putExtra("StoreItem", dish);
        in.putExtra("itemId", dish.getItemId());
        in.putExtra("imageUrl", dish.getThumbImage());
        in.putExtra("CART_ITEMS", (Serializable) globalCartList);
        in.putExtra("isFromOrderedItems", false);
        in.putExtra("fragmentTag", fragmentTag);
        startActivityForResult(in, 2111);
    }

    @Override
    public void passData(ProductListDatum cartData) {
        totalCost = 0;

        if (globalCartList != null) {

            if (globalCartList.size() > 0 && cartData.getCartCount() > 0 && !globalCartList.contains(cartData)) {
                globalCartList.add(cartData);
            } else if (globalCartList.size() > 0 && globalCartList.contains(cartData)) {
                for (int i = 0; i < globalCartList.size(); i++) {
                    if (globalCartList.get(i).getItemId().equals(cartData.getItemId())) {
                        globalCartList.get(i).setCartCount(cartData.getCartCount());
                    }
                }
            } else if (globalCartList.size() == 0) {
                globalCartList.add(cartData);
            }

            // Totals are rebuilt from scratch. Items with counts 1 and 1 at prices 40 and 60 give
            // "2 ITEMS IN CART" and a cost of 100.
            if (globalCartList.size() > 0) {
                int tempTotCount = 0;
                for (ProductListDatum categoryGoody : globalCartList) {
                    tempTotCount = tempTotCount + categoryGoody.getCartCount();
                    totalCost = totalCost + (categoryGoody.getCartCount() * categoryGoody.getUnitPrice().intValue());
                }
                proceedCartLayout.setVisibility(View.VISIBLE);
                itemCountCartText.setVisibility(View.VISIBLE);
                totalCostCartText.setVisibility(View.VISIBLE);
                totalCount = tempTotCount;
                if (tempTotCount == 1) {
                    itemCountCartText.setText(tempTotCount + " ITEM IN CART");
                } else if (tempTotCount > 1) {
                    itemCountCartText.setText(tempTotCount + " ITEMS IN CART");
                } else {
                    proceedCartLayout.setVisibility(View.GONE);
                }
                totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
            }
        }
    }

    /**
     * Copies the given item's count onto every cart entry with a matching item id; entries with no
     * match stay as they are.
     */
    private void updateGlobalCart(ProductListDatum cartItem) {
        for (int i = 0; i < globalCartList.size(); i++) {
            if (globalCartList.get(i).getItemId().equals(cartItem.getItemId()))
                globalCartList.get(i).setCartCount(cartItem.getCartCount());
        }
    }

    /**
     * Removes duplicates by ProductListDatum equality through a HashSet, keeping the first
     * occurrence of each item and the input order.
     */
    private List<ProductListDatum> getUniqueList(List<ProductListDatum> listDatumList) {
        List<ProductListDatum> uniqueList = new ArrayList<>();
        Set<ProductListDatum> listDatumSet = new HashSet<>();
        ProductListDatum cartItem;

        for (ProductListDatum categoryGoody : listDatumList) {
            cartItem = categoryGoody;

            if (listDatumSet.add(cartItem)) {
                uniqueList.add(cartItem);
            }
        }
        return uniqueList;
    }
}
