/*
 * Turns a menu item passed in through the launching intent into a request to create a dish, lets
 * the user review and change its fields, then posts it. On start it reads the menu item, finds the
 * views, and prefills name, veg type and description into one shared request object. It then asks
 * the server for a price breakdown, whose cost, net earnings and service charge are also written
 * into that object. Text watchers, the veg and category bottom sheets, tag-chip clicks and results
 * from the tag and cost screens all keep updating the same object. Saving is refused until a tag
 * id is set; after a successful post the screen closes with RESULT_OK.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsDishCategoryAdapter;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsDishTagAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsDishTagSelectionListener;
import com.dortarel.foodybuddy.retrofit.NodeTS1ApiClient;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsCreateDishFromMenuItemRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.PriceParams;
import com.dortarel.foodybuddy.retrofit.responses.CalculateGSTResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetTagSuggestionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.retrofit.services.NodeTS1Service;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.interfaces.DishTypeClickListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the save button and the type and category rows, and as the
 * callback for the category and tag adapters, so all user choices pass through this one activity.
 */
public class FreeToolsMenuItemToDishActivity extends BaseActivity implements View.OnClickListener, DishTypeClickListener,
        FreeToolsDishTagSelectionListener{

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout dishTypeLL;
    public RobotoRegularTextView dishType;
    public LinearLayout dishCategoryLL;
    public RobotoRegularTextView dishCategory;
    public RobotoRegularEditText dishName;
    public RobotoRegularEditText dishDesc;
    public RobotoRegularTextView dishDescCharCount;
    public RobotoRegularTextView dishPrice;
    public RobotoBoldTextView dishEarningPrice;
    public RobotoRegularTextView fbServiceCharges;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Button saveDishDetails;
    public RobotoRegularTextView dishTag;
    public RecyclerView tagSuggestions;

    /**
     * Set only by the veg and non-veg choices in the type sheet; the value actually sent is the
     * string held in menuItemDishTypeStr and copied into the request object.
     */
    public Boolean isVeg = true;
    /**
     * This field and the next are filled by onDishTypeSelected from the category the user picks in
     * the category sheet.
     */
    public String menuItemCategoryStr = null;
    public String menuItemCategoryId = null;
    public String menuItemDishTypeStr = null;
    /**
     * Stays null until a tag is picked from the suggestion chips or comes back from the tag
     * screen; onClick checks it before allowing a save.
     */
    public String tagId = null;
    public String tagName = null;
    /**
     * Holds the latest price breakdown, either from the server in getPrice or returned by the cost
     * editing screen.
     */
    public PriceParams mPriceParams;

    /**
     * A new dialog is built each time a sheet is opened; these fields keep the latest one so the
     * selection handlers can hide it.
     */
    public BottomSheetDialog dishTypeBottomSheet, filterDishTypeBottomSheet;

    /**
     * The menu item received from the caller; it is the source of the prefilled values and the
     * price.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
    /**
     * Collects every field of the create-dish request as the user edits; createDishFromMenuItem
     * sends it unchanged.
     */
    public FreeToolsCreateDishFromMenuItemRequestObject freeToolsCreateDishFromMenuItemRequestObject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_menu_item_to_dish_activity);

        // The extra is read only when an extras bundle is present; if it is missing, the field
        // stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("FreeToolsMenuItem")) {
                freeToolsPostMenuItemRequestData = getIntent().getParcelableExtra("FreeToolsMenuItem");
            }
        }

        // Must run after setContentView, because every lookup inside uses ids from that layout.
        findViews();
    }

    private void findViews() {

        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        dishTypeLL = (LinearLayout) findViewById(R.id.dishTypeLL);
        dishType = (RobotoRegularTextView) findViewById(R.id.dishType);
        dishCategoryLL = (LinearLayout) findViewById(R.id.dishCategoryLL);
        dishCategory = (RobotoRegularTextView) findViewById(R.id.dishCategory);
        dishName = (RobotoRegularEditText) findViewById(R.id.dishName);
        dishTag = (RobotoRegularTextView) findViewById(R.id.dishTag);
        tagSuggestions = (RecyclerView) findViewById(R.id.tagSuggestions);
        // A horizontal layout so tag suggestions appear as a single scrolling row of chips.
        tagSuggestions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dishDesc = (RobotoRegularEditText) findViewById(R.id.dishDesc);
        dishDescCharCount = (RobotoRegularTextView) findViewById(R.id.dishDescCharCount);
        dishPrice = (RobotoRegularTextView) findViewById(R.id.dishPrice);
        // Both lambdas read the field when they are clicked, so they pass whatever menu item is
        // held at that time.
        dishPrice.setOnClickListener(v -> navigator.gotoFreeToolsEditDishCostActivity(freeToolsPostMenuItemRequestData));
        dishTag.setOnClickListener(v -> navigator.gotoFreeToolsDishTagSuggestionActivity(freeToolsPostMenuItemRequestData));
        dishEarningPrice = (RobotoBoldTextView) findViewById(R.id.dishEarningPrice);
        fbServiceCharges = (RobotoRegularTextView) findViewById(R.id.fbServiceCharges);
        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        saveDishDetails = (Button) findViewById(R.id.saveDishDetails);
        saveDishDetails.setOnClickListener(this);
        dishCategoryLL.setOnClickListener(this);

        dishTypeLL.setOnClickListener(this);
        // Requires the menu item extra to be present, because its name is read here without a null
        // check.
        toolbarTitle.setText(freeToolsPostMenuItemRequestData.getName());
        back.setOnClickListener(v -> {
            finish();
        });

        // Created before the watchers are attached and before the prefill below, since both write
        // into it.
        freeToolsCreateDishFromMenuItemRequestObject = new FreeToolsCreateDishFromMenuItemRequestObject();

        dishName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves the last non-empty value in
                // the request; deleting "Pa" one character at a time stores "P", then the empty
                // step is ignored and "P" remains.
                if (!TextUtils.isEmpty(s)) {
                    freeToolsCreateDishFromMenuItemRequestObject.setName(s + "");
                }
            }
        });

        dishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the same rule as the name: an emptied description keeps its last
                // non-empty value in the request.
                if (!TextUtils.isEmpty(s)) {
                    freeToolsCreateDishFromMenuItemRequestObject.setDishContent(s + "");
                }
            }
        });

        if (freeToolsPostMenuItemRequestData != null) {
            // String concatenation turns the id into text; if the id is null, this produces the
            // text "null".
            freeToolsCreateDishFromMenuItemRequestObject.setSyncedMenuItemId(freeToolsPostMenuItemRequestData.getId() + "");
            if (freeToolsPostMenuItemRequestData.getName() != null) {
                // setText fires the name watcher attached above, which copies a non-empty name
                // into the request object.
                dishName.setText(freeToolsPostMenuItemRequestData.getName());
            }
            // A null veg flag is treated the same as false, so the dish defaults to
            // non-vegetarian.
            if (freeToolsPostMenuItemRequestData.getVeg() != null && freeToolsPostMenuItemRequestData.getVeg()) {
                dishType.setText("VEG");
                menuItemDishTypeStr = "vegetarian";
                freeToolsCreateDishFromMenuItemRequestObject.setDishType(menuItemDishTypeStr);
            } else {
                dishType.setText("NON-VEG");
                menuItemDishTypeStr = "non-vegetarian";
                freeToolsCreateDishFromMenuItemRequestObject.setDishType(menuItemDishTypeStr);
            }
            if (freeToolsPostMenuItemRequestData.getDescription() != null) {
                dishDesc.setText(freeToolsPostMenuItemRequestData.getDescription());
                // The watcher already copies non-empty text; this explicit set also stores an
                // empty description, which the watcher would skip.
                freeToolsCreateDishFromMenuItemRequestObject.setDishContent(freeToolsPostMenuItemRequestData.getDescription());
            }
        }

        // Called last so the request object and price views exist when the asynchronous response
        // arrives.
        getPrice();

    }

    /**
     * Builds a fresh sheet each time it is opened; each choice updates the label, the type string
     * and the request object together, so they stay in step.
     */
    private void displayDishTypeBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_select_dish_type, null);
        RobotoMediumTextView veg = (RobotoMediumTextView) view.findViewById(R.id.veg);
        RobotoMediumTextView nonVeg = (RobotoMediumTextView) view.findViewById(R.id.nonVeg);
        veg.setOnClickListener(view1 -> {
            // The lambda runs only after the user taps, which is after the field has been assigned
            // the sheet created below, so this hides the sheet currently on screen.
            if (dishTypeBottomSheet != null) {
                dishTypeBottomSheet.hide();
            }
            menuItemDishTypeStr = "vegetarian";
            isVeg = true;
            dishType.setText("VEG");
            freeToolsCreateDishFromMenuItemRequestObject.setDishType(menuItemDishTypeStr);
            // The getColor overload that takes a theme exists from API 23 on; older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dishType.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                dishType.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });
        nonVeg.setOnClickListener(view1 -> {
            if (dishTypeBottomSheet != null) {
                dishTypeBottomSheet.hide();
            }
            menuItemDishTypeStr = "non-vegetarian";
            freeToolsCreateDishFromMenuItemRequestObject.setDishType(menuItemDishTypeStr);
            isVeg = false;
            dishType.setText("NON-VEG");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dishType.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                dishType.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });
        dishTypeBottomSheet = new BottomSheetDialog(this);
        dishTypeBottomSheet.setContentView(view);
        dishTypeBottomSheet.show();
    }

    /**
     * Categories come from local storage through FilterDishTypeOperations; tapping one in the
     * adapter calls onDishTypeSelected on this activity.
     */
    private void displayFilterDishTypeBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_food_category_selection, null);
        RecyclerView categories = (RecyclerView) view.findViewById(R.id.categories);
        categories.setLayoutManager(new LinearLayoutManager(this));
        FilterDishTypeOperations filterDishTypeOperations = new FilterDishTypeOperations(this);
        ArrayList<FilterDishType> filterDishTypeArrayList = filterDishTypeOperations.fetchDishTypesAvailable();
        FreeToolsDishCategoryAdapter dishCategoryAdapter = new FreeToolsDishCategoryAdapter(filterDishTypeArrayList, this);
        categories.setAdapter(dishCategoryAdapter);
        filterDishTypeBottomSheet = new BottomSheetDialog(this);
        filterDishTypeBottomSheet.setContentView(view);
        filterDishTypeBottomSheet.show();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in findViews.
        if (v == saveDishDetails) {

            // Blocks the save until a tag id has been set by onDishTagClicked or by a tag screen
            // result with request code 1025.
            if (tagId == null) {
                Toast.makeText(this, "Please select a tag to continue", Toast.LENGTH_SHORT).show();
            } else {

                createDishFromMenuItem();
            }


        } else if (v == dishCategoryLL) {
            displayFilterDishTypeBottomSheet();
        } else if (v == dishTypeLL) {

            displayDishTypeBottomSheet();
        }
    }



    /**
     * Sends the accumulated request object together with the stored access token, and shows a
     * spinner until the call finishes.
     */
    private void createDishFromMenuItem() {
        NodeTS1Service nodeTS1Service = NodeTS1ApiClient.getClient(this).create(NodeTS1Service.class);
        Preferences preferences = new Preferences(this);
        Call<SuccessAndMessageResponseOnly> getCartDetailsResponseCall = nodeTS1Service.createDishFromMenuItem(
                preferences.getAccessToken(),
                freeToolsCreateDishFromMenuItemRequestObject
        );

        // Prints the request URL to standard output before the call is queued.
        System.out.println(getCartDetailsResponseCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Retrofit on Android runs these callbacks on the main thread, so they can update views
        // and dialogs directly.
        getCartDetailsResponseCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // On success the spinner stays visible for 1500 ms before the screen
                            // closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The dialog is cancelled only while the activity is not
                                        // already finishing.
                                        if (progressDialog != null && !isFinishing()) {
                                            progressDialog.cancel();
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItemRequestData);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } catch (Exception e) {

                                    }
                                }
                            }, 1500);
                        }
                    }
                }
                // Handles every case the nested success check above did not: a null response, an
                // HTTP error, or an empty body.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    progressDialog.hide();
                    Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error creating dish", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // A network or conversion failure hides the spinner and shows the error text in a
                // toast.
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error posting answer : "
                        + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server for tags that match the given dish name and fills the horizontal chip list;
     * chip taps come back through onDishTagClicked.
     */
    private void getDishTagSuggections(String dishName) {
        DishesServices dishesServices = SetUpRetrofit.createService(mContext, DishesServices.class);
        Call<GetTagSuggestionsResponse> getMenuCardResponseCall = dishesServices.getDishTagSuggestions(dishName);
        System.out.println(getMenuCardResponseCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        getMenuCardResponseCall.enqueue(new Callback<GetTagSuggestionsResponse>() {
            @Override
            public void onResponse(Call<GetTagSuggestionsResponse> call, Response<GetTagSuggestionsResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getData() != null) {
                    // The cast succeeds only if the list in the response is an ArrayList at
                    // runtime.
                    FreeToolsDishTagAdapter tagSuggestionsAdapter = new FreeToolsDishTagAdapter(
                            (ArrayList<TagSuggestionData>) response.body().getData(), FreeToolsMenuItemToDishActivity.this);
                    tagSuggestions.setAdapter(tagSuggestionsAdapter);
                } else {
                    Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetTagSuggestionsResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error posting answer : "
                        + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onDishTypeSelected(FilterDishType filterDishType) {
        if (filterDishTypeBottomSheet != null) {
            filterDishTypeBottomSheet.hide();
        }
        menuItemCategoryStr = filterDishType.getCategory();
        menuItemCategoryId = filterDishType.getId();
        dishCategory.setText(filterDishType.getCategory());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dishCategory.setTextColor(getResources().getColor(R.color.profile_font, null));
        } else {
            dishCategory.setTextColor(getResources().getColor(R.color.profile_font));
        }
    }

    /**
     * Sends the menu item price as text to the GST calculation call; a successful response fills
     * the three price views and the cost fields of the request.
     */
    private void getPrice() {
        DishesServices dishesService = SetUpRetrofit.createService(this, DishesServices.class);
        Call<CalculateGSTResponse> getDishPriceResponseCall = dishesService.calculateGST("" + freeToolsPostMenuItemRequestData.getPrice());
        System.out.println(getDishPriceResponseCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        getDishPriceResponseCall.enqueue(new Callback<CalculateGSTResponse>() {
            @Override
            public void onResponse(Call<CalculateGSTResponse> call, Response<CalculateGSTResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getData() != null) {
                    mPriceParams = response.body().getData();
                    // The pattern shows at most one decimal digit and drops a trailing zero,
                    // rounding half-even; 87.25 becomes "87.2" and 120.0 becomes "120".
                    NumberFormat formatter = new DecimalFormat("#####.#");
                    dishPrice.setText(getResources().getString(R.string.rupee_symbol) + freeToolsPostMenuItemRequestData.getPrice());
                    dishEarningPrice.setText("" + formatter.format(mPriceParams.getBuddyEarnings()));
                    String chargeText = getString(R.string.service_charge_text) + formatter.format(mPriceParams.getServiceCharge());
                    fbServiceCharges.setText("" + chargeText);
                    // Cost is rounded to the nearest whole number, so 149.5 becomes 150, while net
                    // cost is truncated by intValue, so 126.9 becomes 126.
                    freeToolsCreateDishFromMenuItemRequestObject.setCost(Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
                    freeToolsCreateDishFromMenuItemRequestObject.setNetCost(mPriceParams.getBuddyEarnings().intValue());
                    freeToolsCreateDishFromMenuItemRequestObject.setServiceCharge(mPriceParams.getServiceCharge());
                } else {
                    Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CalculateGSTResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuItemToDishActivity.this, "Error posting answer : "
                        + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles two results: request code 1025 carries the chosen tag, and
     * REQUEST_CODE_EDIT_DISH_COST carries an edited price breakdown and total.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (data != null && data.getExtras() != null) {

                // The tag id is stored both in the request and in tagId, which is what lets the
                // save check pass.
                if (data.hasExtra("tag_id")) {
                    freeToolsCreateDishFromMenuItemRequestObject.setTagId(data.getStringExtra("tag_id"));
                    tagId = data.getStringExtra("tag_id");
                }
                if (data.hasExtra("dishTag")) {
                    dishTag.setText(data.getStringExtra("dishTag"));
                }
            }
        }else if (requestCode == Constants.REQUEST_CODE_EDIT_DISH_COST) {
            if (data != null && data.getExtras() != null) {

                // Applies the returned breakdown with the same formatting and rounding as
                // getPrice; the price label still shows the original menu item price.
                if (data.hasExtra("PriceParams")) {
                    mPriceParams = data.getParcelableExtra("PriceParams");
                    NumberFormat formatter = new DecimalFormat("#####.#");
                    dishPrice.setText(getResources().getString(R.string.rupee_symbol) + freeToolsPostMenuItemRequestData.getPrice());
                    dishEarningPrice.setText("" + formatter.format(mPriceParams.getBuddyEarnings()));
                    String chargeText = getString(R.string.service_charge_text) + formatter.format(mPriceParams.getServiceCharge());
                    fbServiceCharges.setText("" + chargeText);
                    freeToolsCreateDishFromMenuItemRequestObject.setCost(Math.round(freeToolsPostMenuItemRequestData.getPrice().floatValue()));
                    freeToolsCreateDishFromMenuItemRequestObject.setNetCost(mPriceParams.getBuddyEarnings().intValue());
                    freeToolsCreateDishFromMenuItemRequestObject.setServiceCharge(mPriceParams.getServiceCharge());
                }
                // Handled after the breakdown, so the total shown on the label replaces the price
                // set just above.
                if (data.hasExtra("totalCost")) {
                    dishPrice.setText(data.getStringExtra("totalCost"));
                    try {
                        // The label text must be a plain integer; text such as "149.5" throws, the
                        // exception is swallowed, and the cost set earlier stays in the request.
                        freeToolsCreateDishFromMenuItemRequestObject.setCost(Integer.valueOf(dishPrice.getText().toString()));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onDishTagClicked(TagSuggestionData tagSuggestionData) {
        tagId = tagSuggestionData.getId();
        dishTag.setText(tagSuggestionData.getTagName());
        freeToolsCreateDishFromMenuItemRequestObject.setTagId(tagId);
    }
}
