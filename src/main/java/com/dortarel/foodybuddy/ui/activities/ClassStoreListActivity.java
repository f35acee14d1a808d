/*
 * Shows either a list of cooking classes or a list of homemade products for the stored city,
 * chosen by the "isClass" intent extra, and keeps a local cart whose item count and cost appear in
 * a proceed-to-cart bar. onCreate starts the matching list request. Its callback builds a
 * ProductListAdapter whose listener rebuilds the cart totals on every quantity change and opens a
 * details screen with request code 2111. onActivityResult replaces the cart with the list that the
 * details screen returns and re-syncs each row's count. Whether the bar is visible decides if
 * leaving first asks to clear the server-side cart.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ProductListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassStoreListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ProductListAdapter<ClassStoreListDatum> classListAdapter;
    public ProductListAdapter<ProductListDatum> productListAdapter;
    public LinearLayout proceedCartLayout;
    public LinearLayout noDataLayout;
    public TextView proceedCartText;
    public TextView itemCountCartText;
    public TextView totalCostCartText;
    public TextView noDataText;
    /**
     * Cart and row lists come in pairs, one for each mode. Only the pair that matches isClass is
     * filled, and the proceed button sends the other mode's list as null.
     */
    public List<ProductListDatum> cartItemList  = new ArrayList<>();
    public List<ProductListDatum> dataList  = new ArrayList<>();
    public List<ClassStoreListDatum> cartClassItemList  = new ArrayList<>();
    public List<ClassStoreListDatum> classDataList  = new ArrayList<>();
    /**
     * Totals are sums over the active cart list. Each unit price is truncated with intValue, so
     * cost is in whole units.
     */
    public int totalCount;
    public int totalCost;
    public boolean isClass;
    public boolean isFromResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so an intent without "isClass" shows the product list.
        setContentView(R.layout.activity_cooking_class_list2);
        isClass = getIntent().getBooleanExtra("isClass", false);
        isFromResult = getIntent().getBooleanExtra("isFromResult", false);
        // findViews must run before initRecyclerView and before the click listener below, because
        // both use the view fields it assigns.
        findViews();
        initRecyclerView();
        setUpToolBar();
        if(isClass) {
            setToolBarTitle("Cooking Classes");
        }else {
            setToolBarTitle("Curated Homemade Goodies");
        }
        changeBackIcon(R.drawable.back_white);
        // A list is requested only when a non-empty city id is stored. Any exception raised while
        // checking the id or starting the request is caught and dropped, so the screen stays
        // without data.
        try {
            if (preferences.getCityId() != null && !preferences.getCityId().equals("")) {
                if(isClass){
                    getCookingClassList();
                }else {
                    getProductList();
                }
            }
        }catch(Exception e){

        }
        // Passes the active mode's cart list, null for the other list, and the totals last
        // computed by onCartUpdate or onActivityResult.
        proceedCartText.setOnClickListener(v -> {
            if (isClass) {
                navigator.gotoClassStoreReviewOrder(null,cartClassItemList, true,totalCount, totalCost, false);
            } else {
               navigator.gotoClassStoreReviewOrder(cartItemList,null, false,totalCount, totalCost, false);
            }
        });
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        proceedCartLayout = findViewById(R.id.proceed_to_cart_layout);
        proceedCartText = findViewById(R.id.proceed_to_cart);
        itemCountCartText = findViewById(R.id.proceed_to_cart_items_count);
        totalCostCartText = findViewById(R.id.proceed_to_cart_total_cost);
        noDataLayout = findViewById(R.id.no_data_layout);
        noDataText = findViewById(R.id.desc_text);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Loads the cooking-class list for the stored city and installs the adapter that drives the
     * class cart.
     */
    private void getCookingClassList() {
        TrendingImageService service = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        // If the stored city id does not parse, for example "abc", the request is still sent with
        // -1 as the city.
        int cityId =-1;
        try{
            cityId = Integer.parseInt(preferences.getCityId());
        }catch (Exception e){

        }
        Call<ClassStoreListDataResponse> call = service.getCookingClassListData(preferences.getAccessToken(), cityId);
        // Prints the full request URL to standard output.
        System.out.println(call.request().url().toString());
        // The progress dialog is shown before enqueue, and each callback hides it first.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<ClassStoreListDataResponse>() {
            @Override
            public void onResponse(Call<ClassStoreListDataResponse> call, Response<ClassStoreListDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Rows are shown only if the HTTP call succeeded, the body exists, its success
                // flag is true and the list is non-empty. Every other outcome shows the no-data
                // view.
                if (response.isSuccessful() && response.body() != null  && response.body().getSuccess() && response.body().getClassStoreListData() != null && response.body().getClassStoreListData().size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    // The same list object is kept here and passed to the adapter.
                    // onActivityResult later changes cart counts on these elements before
                    // notifying the adapter.
                    classDataList = response.body().getClassStoreListData();
                    classListAdapter = new ProductListAdapter<>(classDataList, ClassStoreListActivity.this, new ProductListAdapter.GoodyAddedCartListener<ClassStoreListDatum>() {
                        @Override
                        public void onCartUpdate(ClassStoreListDatum data) {
                            // Called on each quantity change. An empty cart takes the item even
                            // when its count is 0. A non-empty cart takes an item it lacks only if
                            // the count is above 0. An item already present, found by equals, has
                            // its count copied to every entry with the same itemId. An absent item
                            // with count 0 changes nothing. Entries whose count falls to 0 stay in
                            // the list.
                            totalCost = 0;
                            int count = 0;
                            if(cartClassItemList!= null) {
                                if(cartClassItemList.size() > 0 && data.getCartCount() > 0 && !cartClassItemList.contains(data)){
                                    cartClassItemList.add(data);
                                }else if(cartClassItemList.size() > 0 && cartClassItemList.contains(data)){
                                    for(int i = 0; i < cartClassItemList.size(); i++){
                                        if(cartClassItemList.get(i).getItemId().equals(data.getItemId())){
                                            cartClassItemList.get(i).setCartCount(data.getCartCount());
                                        }
                                    }
                                }else if(cartClassItemList.size() == 0){
                                    cartClassItemList.add(data);
                                }

                                // Example: entries with count 2 at price 150.7 and count 1 at
                                // price 99 give total 3 and cost 2*150 + 1*99 = 399. When the list
                                // is non-empty and its counts sum to 0, the else branch below
                                // hides the bar.
                                if (cartClassItemList.size() > 0) {
                                    int total = 0;
                                    for(ClassStoreListDatum cartDatum: cartClassItemList){
                                        total = total+cartDatum.getCartCount();
                                        // count is reassigned on each pass, so after the loop it
                                        // equals total. totalCount is set from it below.
                                        count = total;
                                        totalCost = totalCost + (cartDatum.getCartCount() * cartDatum.getUnitPrice().intValue());
                                    }
                                    proceedCartLayout.setVisibility(View.VISIBLE);
                                    itemCountCartText.setVisibility(View.VISIBLE);
                                    totalCostCartText.setVisibility(View.VISIBLE);
                                    // Picks the singular or plural label. A total of 0 hides the
                                    // bar, but the cost text is still refreshed.
                                    if (total == 1) {
                                        itemCountCartText.setText(total + " ITEM IN CART");
                                    } else if(total > 1){
                                        itemCountCartText.setText(total + " ITEMS IN CART");
                                    } else {
                                        proceedCartLayout.setVisibility(View.GONE);
                                    }
                                    totalCount = count;
                                    totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                                }
                            }
                        }

                        @Override
                        public void onItemDetailsClick(ClassStoreListDatum data) {
                            // Opens the class details screen with the item, its id, its thumbnail
                            // and the current cart. The cart list is cast to Serializable for the
                            // extra. Request code 2111 is the one onActivityResult handles.
                            Intent intent = new Intent(ClassStoreListActivity.this, CookingClassDetailsActivity.class);
                            intent.putExtra("StoreItem", data);
                            intent.putExtra("itemId", data.getItemId());
                            intent.putExtra("imageUrl", data.getThumbImage());
                            intent.putExtra("CART_ITEMS", (Serializable) cartClassItemList);
                            intent.putExtra("isFromOrderedItems", false);
                            ClassStoreListActivity.this.startActivityForResult(intent , 2111);

                        }
                    });
                    recyclerView.setAdapter(classListAdapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("No Available Classes");
                }
            }

            @Override
            public void onFailure(Call<ClassStoreListDataResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(ClassStoreListActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null ) {
                    CustomLog.e("Error Class List: ", t.toString());
                }
            }
        });
    }

    /**
     * Product-mode version of getCookingClassList. It uses ProductListDatum, the product cart
     * fields, StoreProductDetailsActivity and a different empty-state message, and the control
     * flow is otherwise the same.
     */
    private void getProductList() {
        TrendingImageService service = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        // A city id that does not parse is sent as -1.
        int cityId =-1;
        try{
            cityId = Integer.parseInt(preferences.getCityId());
        }catch (Exception e){

        }
        Call<ProductListDataResponse> call = service.getProductListData(preferences.getAccessToken(), cityId);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<ProductListDataResponse>() {
            @Override
            public void onResponse(Call<ProductListDataResponse> call, Response<ProductListDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Rows are shown only for a successful, flagged-success response with a non-empty
                // product list.
                if (response.isSuccessful() && response.body() != null  && response.body().getSuccess() && response.body().getProductListData() != null && response.body().getProductListData().size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    dataList = response.body().getProductListData();
                    productListAdapter = new ProductListAdapter<>(dataList, ClassStoreListActivity.this, new ProductListAdapter.GoodyAddedCartListener<ProductListDatum>() {
                        @Override
                        public void onCartUpdate(ProductListDatum data) {
                            // Applies the same add, update or ignore rules as the class listener,
                            // this time to cartItemList. The totals are then summed from scratch
                            // over every entry.
                            totalCost = 0;
                            int count = 0;
                            if(cartItemList!= null) {
                                if (cartItemList.size() > 0 && data.getCartCount() > 0 && !cartItemList.contains(data)) {
                                    cartItemList.add(data);
                                } else if (cartItemList.size() > 0 && cartItemList.contains(data)) {
                                    for (int i = 0; i < cartItemList.size(); i++) {
                                        if (cartItemList.get(i).getItemId().equals(data.getItemId())) {
                                            cartItemList.get(i).setCartCount(data.getCartCount());
                                        }
                                    }
                                } else if (cartItemList.size() == 0) {
                                    cartItemList.add(data);
                                }
                                // Recomputes count and cost over the whole cart. Truncated unit
                                // prices mean a price of 49.9 adds 49 per unit.
                                if (cartItemList.size() > 0) {
                                    int total = 0;
                                    for (ProductListDatum cartDatum : cartItemList) {
                                        total = total + cartDatum.getCartCount();
                                        count = total;
                                        totalCost = totalCost + (cartDatum.getCartCount() * cartDatum.getUnitPrice().intValue());
                                    }
                                    proceedCartLayout.setVisibility(View.VISIBLE);
                                    itemCountCartText.setVisibility(View.VISIBLE);
                                    totalCostCartText.setVisibility(View.VISIBLE);
                                    if (total == 1) {
                                        itemCountCartText.setText(total + " ITEM IN CART");
                                    } else if (total > 1) {
                                        itemCountCartText.setText(total + " ITEMS IN CART");
                                    } else {
                                        proceedCartLayout.setVisibility(View.GONE);
                                    }
                                    totalCount = count;
                                    totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                                }
                            }

                        }

                        @Override
                        public void onItemDetailsClick(ProductListDatum data) {
                            // Opens the product details screen with the item and the current cart,
                            // using request code 2111 so the returned cart is handled in
                            // onActivityResult.
                            Intent intent = new Intent(ClassStoreListActivity.this, StoreProductDetailsActivity.class);
                            intent.putExtra("StoreItem", data);
                            intent.putExtra("itemId", data.getItemId());
                            intent.putExtra("imageUrl", data.getThumbImage());
                            intent.putExtra("CART_ITEMS", (Serializable) cartItemList);
                            intent.putExtra("isFromOrderedItems", false);
                            ClassStoreListActivity.this.startActivityForResult(intent , 2111);

                        }
                    });
                    recyclerView.setAdapter(productListAdapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("No Available Products");
                }
            }

            @Override
            public void onFailure(Call<ProductListDataResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(ClassStoreListActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null ) {
                    CustomLog.e("Error Product List: ", t.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a RESULT_OK from a 2111 request is handled. The returned intent is read directly,
        // so it must not be null here.
        if (requestCode == 2111 && resultCode == RESULT_OK) {
            if (isClass) {
                // The returned "CART_ITEMS" list replaces the class cart. If the list is null or
                // empty, the else branch resets every row to 0 and hides the bar.
                cartClassItemList = (List<ClassStoreListDatum>) data.getSerializableExtra("CART_ITEMS");
                totalCost = 0;
                if(cartClassItemList != null && cartClassItemList.size() > 0) {
                    proceedCartLayout.setVisibility(View.VISIBLE);
                    itemCountCartText.setVisibility(View.VISIBLE);
                    totalCostCartText.setVisibility(View.VISIBLE);
                    int total = 0;
                    // Same total and truncated-cost sum as in onCartUpdate, over the returned
                    // list.
                    for(ClassStoreListDatum cartDatum: cartClassItemList){
                        total = total+cartDatum.getCartCount();
                        totalCost = totalCost + (cartDatum.getCartCount() * cartDatum.getUnitPrice().intValue());
                    }
                    // A total of 0, which happens when every returned entry has count 0, hides the
                    // bar and redraws the class rows.
                    if (total == 1) {
                        itemCountCartText.setText(total + " ITEM IN CART");
                    } else if(total > 1){
                        itemCountCartText.setText(total + " ITEMS IN CART");
                    } else {
                        proceedCartLayout.setVisibility(View.GONE);
                        if (classListAdapter != null) {
                            classListAdapter.notifyDataSetChanged();
                        }
                    }
                    // The "RETURN" item's count is copied to the row with the same itemId. The
                    // equals-based sync that follows in the same pass then sets any row not in the
                    // cart to 0, so an item missing from the cart ends at 0 even if it matched
                    // here.
                    ClassStoreListDatum classStoreListDatum = (ClassStoreListDatum) data.getSerializableExtra("RETURN");
                    for(int j = 0; j < classDataList.size(); j++) {
                        if(classStoreListDatum != null && classDataList.get(j).getItemId() != null && classDataList.get(j).getItemId().equals(classStoreListDatum.getItemId())){
                            classDataList.get(j).setCartCount(classStoreListDatum.getCartCount());
                        }
                        // A row found in the cart takes the count of its equal cart entry.
                        // Example: row A in the cart with 3 becomes 3, and row B not in the cart
                        // becomes 0.
                        if(!cartClassItemList.contains(classDataList.get(j))){
                            classDataList.get(j).setCartCount(0);
                        }else {
                            for (ClassStoreListDatum classStoreListDatum1 : cartClassItemList) {
                                if (classStoreListDatum1.equals(classDataList.get(j))) {
                                    classDataList.get(j).setCartCount(classStoreListDatum1.getCartCount());
                                }
                            }
                        }
                    }
                    // In class mode onCreate never calls getProductList, so this adapter is null
                    // and the check skips it. The class adapter is notified after the loop below.
                    if (productListAdapter != null) {
                        productListAdapter.notifyDataSetChanged();
                    }
                    // totalCount is taken from the returned cart's sum, which keeps the proceed
                    // button's values consistent with the bar text.
                    totalCount = total;
                    totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                    // Repeats the cart-to-row count sync without the "RETURN" step, then redraws
                    // the class rows.
                    for(int j = 0; j < classDataList.size(); j++) {
                        if(!cartClassItemList.contains(classDataList.get(j))){
                            classDataList.get(j).setCartCount(0);
                        }else {
                            for (ClassStoreListDatum classStoreListDatum1 : cartClassItemList) {
                                if (classStoreListDatum1.equals(classDataList.get(j))) {
                                    classDataList.get(j).setCartCount(classStoreListDatum1.getCartCount());
                                }
                            }
                        }
                    }
                    if (classListAdapter != null) {
                        classListAdapter.notifyDataSetChanged();
                    }
                }else {
                    // An empty or missing returned cart clears every row's count before the bar is
                    // hidden.
                    for(int j = 0; j < classDataList.size(); j++) {
                        classDataList.get(j).setCartCount(0);
                    }
                    if (classListAdapter != null) {
                        classListAdapter.notifyDataSetChanged();
                    }
                    proceedCartLayout.setVisibility(View.GONE);
                }
            } else {
                // Product-mode handling of the returned cart. It follows the same steps as the
                // class branch above, using cartItemList and dataList.
                cartItemList = (List<ProductListDatum>) data.getSerializableExtra("CART_ITEMS");
                totalCost = 0;
                if(cartItemList != null && cartItemList.size() > 0) {
                    proceedCartLayout.setVisibility(View.VISIBLE);
                    itemCountCartText.setVisibility(View.VISIBLE);
                    totalCostCartText.setVisibility(View.VISIBLE);
                    int total = 0;
                    // Sums count and truncated cost over the returned product cart.
                    for(ProductListDatum cartDatum: cartItemList){
                        total = total+cartDatum.getCartCount();
                        totalCost = totalCost + (cartDatum.getCartCount() * cartDatum.getUnitPrice().intValue());
                    }
                    // Singular or plural label. A zero total hides the bar and redraws the product
                    // rows.
                    if (total == 1) {
                        itemCountCartText.setText(total + " ITEM IN CART");
                    } else if(total > 1){
                        itemCountCartText.setText(total + " ITEMS IN CART");
                    } else {
                        proceedCartLayout.setVisibility(View.GONE);
                        if (productListAdapter != null) {
                            productListAdapter.notifyDataSetChanged();
                        }
                    }
                    // Applies the "RETURN" item's count to the row with the same itemId. The
                    // following sync sets rows absent from the cart to 0.
                    ProductListDatum productListDatum = (ProductListDatum) data.getSerializableExtra("RETURN");
                    for(int j = 0; j < dataList.size(); j++) {
                        if(productListDatum != null && dataList.get(j).getItemId() != null && dataList.get(j).getItemId().equals(productListDatum.getItemId())){
                            dataList.get(j).setCartCount(productListDatum.getCartCount());
                        }
                        // A row in the cart takes the count of its equal cart entry, and any other
                        // row is reset to 0.
                        if(!cartItemList.contains(dataList.get(j))){
                            dataList.get(j).setCartCount(0);
                        }else {
                            for (ProductListDatum productListDatum1 : cartItemList) {
                                if (productListDatum1.equals(dataList.get(j))) {
                                    dataList.get(j).setCartCount(productListDatum1.getCartCount());
                                }
                            }
                        }
                    }
                    if (productListAdapter != null) {
                        productListAdapter.notifyDataSetChanged();
                    }
                    // Stores the summed count for the proceed button and shows the truncated cost
                    // after the rupee_symbol string.
                    totalCount = total;
                    totalCostCartText.setText(getResources().getString(R.string.rupee_symbol) + " " + totalCost);
                    // Second pass of the same cart-to-row sync, followed by a product adapter
                    // redraw.
                    for(int j = 0; j < dataList.size(); j++) {
                        if(!cartItemList.contains(dataList.get(j))){
                            dataList.get(j).setCartCount(0);
                        }else {
                            for (ProductListDatum productListDatum1 : cartItemList) {
                                if (productListDatum1.equals(dataList.get(j))) {
                                    dataList.get(j).setCartCount(productListDatum1.getCartCount());
                                }
                            }
                        }
                    }
                    if (productListAdapter != null) {
                        productListAdapter.notifyDataSetChanged();
                    }
                }else {
                    // An empty or missing returned cart resets all product rows and hides the bar.
                    for(int j = 0; j < dataList.size(); j++) {
                        dataList.get(j).setCartCount(0);
                    }
                    if (productListAdapter != null) {
                        productListAdapter.notifyDataSetChanged();
                    }
                    proceedCartLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is routed through onBackPressed so it gets the same cart
        // confirmation. Other menu items are not handled here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A visible bar is taken as a non-empty cart and leads to the confirmation dialog.
        // Otherwise the screen just closes. Because the bar is hidden when the counts sum to 0,
        // such a cart closes without a prompt.
        if (proceedCartLayout.getVisibility() == View.VISIBLE) {
            displayDialog();
        } else {
            finish();
        }
    }

    /**
     * Asks the server to clear the cart identified by the stored cart id. In every outcome,
     * whether a 204, any other response or a failure, it resets the stored id to 0 and closes the
     * screen.
     */
    private void clearCart() {
        TrendingImageService service = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        Call<SuccessAndStatusCodeResponse> call = service.clearCart(preferences.getAccessToken(), preferences.getClassStoreCartId());
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.code() == 204) {
                    preferences.setClassStoreCartId(0);
                    ClassStoreListActivity.this.finish();
                }else {
                    preferences.setClassStoreCartId(0);
                    ClassStoreListActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                preferences.setClassStoreCartId(0);
                ClassStoreListActivity.this.finish();
                // Logs the failure's text after the screen has already been closed.
                if(t.toString() != null){
                    CustomLog.e("Error clear cart", t.toString());
                }
            }
        });
    }

    /**
     * Builds the "Go back?" confirmation from a custom layout. The dialog cannot be dismissed with
     * back or an outside tap, so the user must choose one of its two buttons.
     */
    private void displayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.hub_level_custom_dialog_layout, null);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        TextView cta = view.findViewById(R.id.cta);
        TextView cancel = view.findViewById(R.id.cancel);
        title.setText("Go back?");
        desc.setText("Are you sure you want to go back? Going back will clear your cart.");
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.show();
        // The window is sized after show, stretched to full width and to the height of its
        // content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Confirming dismisses the dialog, then clearCart closes the screen once its request
        // finishes.
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearCart();
            }
        });

        // Cancel only dismisses the dialog and leaves the cart and screen unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
