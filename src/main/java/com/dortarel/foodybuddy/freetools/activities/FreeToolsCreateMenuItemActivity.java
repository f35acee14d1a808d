/*
 * Lets the user create or edit one menu item: a name, a price, an optional description, a veg or
 * non-veg choice and a category picked from a bottom sheet of locally stored dish types. The
 * launch extras choose the mode. When a menu item is passed in, a tap on the button sends a PUT
 * through the free-tools Retrofit service, and the form is prefilled if that item's id is
 * positive. With no item passed in, a tap sends a POST instead. checkAllFields runs silently after
 * every edit to dim or brighten the button, and runs again with toasts on a tap. After a
 * successful POST, the item the server returns goes back to the caller through onBackPressed as
 * the activity result.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostMenuItemResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.interfaces.DishTypeClickListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the submit button and the category row, and as the
 * DishTypeClickListener handed to the category adapter.
 */
public class FreeToolsCreateMenuItemActivity extends BaseActivity implements
        View.OnClickListener, DishTypeClickListener {

    public Button addToMenu;
    public ImageView back;
    public LinearLayout menuItemCategoryLL, descriptionLayout;
    public RobotoRegularTextView menuItemCategory, menuItemDescCharCount;
    public RobotoMediumTextView addMenuItemDesc, veg, nonVeg;
    public RobotoRegularEditText menuItemName, menuItemPrice, menuItemDesc;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;
    /**
     * Holds the item passed in for editing, or the item the server returns after a POST. Whether
     * it is null decides POST versus PUT in onClick, and RESULT_OK versus RESULT_CANCELED in
     * onBackPressed.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItem;
    /**
     * isVeg starts as true, but menuItemDishTypeStr starts as null, so validation fails until the
     * user taps veg or nonVeg or an item is prefilled. isSaved is sent unchanged in every request
     * unless the launch intent overrides it.
     */
    public Boolean addMenuItemDescToggle = false, isVeg = true, isSaved = true;
    /**
     * menuItemCategoryId is kept as a string and parsed to an Integer only when a request is
     * built.
     */
    public String menuItemCategoryStr = null, menuItemCategoryId = null, menuItemDishTypeStr = null;
    public BottomSheetDialog filterDishTypeBottomSheet, dishTypeBottomSheet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_menu_item_activity);

        // The extras must be read before findViews, because findViews prefills the form from
        // freeToolsPostMenuItem.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("isSaved"))
                isSaved = getIntent().getBooleanExtra("isSaved", true);

            if (getIntent().hasExtra("FreeToolsMenuItem"))
                freeToolsPostMenuItem = (FreeToolsPostMenuItemRequestData)
                        getIntent().getParcelableExtra("FreeToolsMenuItem");
        }

        findViews();
    }

    @Override
    public void onBackPressed() {
        // Hands the edited or newly created item back to the caller. With no item, the caller gets
        // RESULT_CANCELED.
        if (freeToolsPostMenuItem != null) {
            Intent intent = new Intent();
            intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItem);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);

        menuItemName = findViewById(R.id.menuItemName);
        menuItemPrice = findViewById(R.id.menuItemPrice);
        menuItemDesc = findViewById(R.id.menuItemDesc);
        menuItemDescCharCount = findViewById(R.id.menuItemDescCharCount);
        menuItemCategoryLL = findViewById(R.id.menuItemCategoryLL);
        menuItemCategory = findViewById(R.id.menuItemCategory);

        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        addToMenu = findViewById(R.id.addToMenu);

        addMenuItemDesc = findViewById(R.id.addMenuItemDesc);
        veg = findViewById(R.id.veg);
        nonVeg = findViewById(R.id.nonVeg);
        descriptionLayout = findViewById(R.id.descriptionLayout);

        // Sets both the string that validation checks and the boolean that is sent in the request,
        // then swaps the radio drawables so only one looks checked.
        veg.setOnClickListener(v -> {
            menuItemDishTypeStr = "VEG";
            isVeg = true;
            nonVeg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
            veg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
            checkAllFields(false);
        });

        nonVeg.setOnClickListener(v -> {
            nonVeg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
            veg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
            menuItemDishTypeStr = "NON-VEG";
            isVeg = false;
            checkAllFields(false);
        });

        // Only shows or hides the layout. Hiding it does not clear menuItemDesc, and its text is
        // still sent with the request.
        addMenuItemDesc.setOnClickListener(v -> {
            addMenuItemDescToggle = !addMenuItemDescToggle;
            if (addMenuItemDescToggle) {
                descriptionLayout.setVisibility(View.VISIBLE);
                addMenuItemDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            } else {
                addMenuItemDesc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                descriptionLayout.setVisibility(View.GONE);
            }
        });

        addToMenu.setOnClickListener(this);
        // The toolbar back button finishes without calling setResult, unlike the system back path
        // in onBackPressed.
        back.setOnClickListener(v -> finish());
        menuItemCategoryLL.setOnClickListener(this);

        // Each field watcher re-validates with toast set to false, so the button alpha follows the
        // input without showing toasts while the user types.
        menuItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });

        menuItemPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });

        // menuItemCategory is a TextView, so this watcher fires when onDishTypeSelected or the
        // prefill sets its text.
        menuItemCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });

        menuItemDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the description at 200 characters. For example, pasting 250 characters
                // shows the toast and sets the text to its first 200. That setText fires this
                // watcher again with length 200, and the counter then reads "200/200". Exceptions
                // from the truncation are swallowed.
                if (s != null && s.length() > 0) {
                    if (s.length() <= 200)
                        menuItemDescCharCount.setText(s.length() + "/200");
                    else {
                        Toast.makeText(FreeToolsCreateMenuItemActivity.this,
                                "Description should be less than 200 characters", Toast.LENGTH_SHORT).show();
                        try {
                            menuItemDesc.setText(s.toString().substring(0, 200));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    menuItemDescCharCount.setText("0/200");
                }
            }
        });

        CustomLog.e("Sam >>>", "freeToolsPostMenuItem != null : " + (freeToolsPostMenuItem != null));
        // The form is prefilled only for an item with a positive id. A passed-in item with id 0
        // still makes onClick send a PUT.
        if (freeToolsPostMenuItem != null && (freeToolsPostMenuItem.getId() > 0)) {

            menuItemName.setText(freeToolsPostMenuItem.getName());
            // Concatenating with an empty string turns the float into text, so a price of 120
            // shows as "120.0".
            menuItemPrice.setText("" + freeToolsPostMenuItem.getPrice());

            if (freeToolsPostMenuItem.getDescription() != null
                    && freeToolsPostMenuItem.getDescription().length() > 0)
                menuItemDesc.setText(freeToolsPostMenuItem.getDescription());

            // Mirrors the veg and nonVeg click handlers so that menuItemDishTypeStr is set and
            // validation can pass without a tap.
            if (freeToolsPostMenuItem.getVeg()) {
                menuItemDishTypeStr = "VEG";
                isVeg = true;
                nonVeg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                veg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
            } else {
                nonVeg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_checked, 0, 0, 0);
                veg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_button_unchecked, 0, 0, 0);
                menuItemDishTypeStr = "NON-VEG";
                isVeg = false;
            }

            try {
                // Looks up the item's meal type id in the local dish type store. If the lookup
                // fails or returns null, no category is shown, and the request will fall back to
                // category id 1.
                FilterDishType filterDishType = new FilterDishTypeOperations(this)
                        .fetchCategory("" + freeToolsPostMenuItem.getMealTypeId());
                if (filterDishType != null) {

                    menuItemCategoryStr = filterDishType.getCategory();
                    menuItemCategoryId = filterDishType.getId();
                    menuItemCategory.setText(filterDishType.getCategory());
                    // The getColor overload that takes a Theme needs API 23. Older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        menuItemCategory.setTextColor(getResources().getColor(R.color.profile_font, null));
                    } else {
                        menuItemCategory.setTextColor(getResources().getColor(R.color.profile_font));
                    }
                }
            } catch (Exception pe) {
            }

            addToMenu.setText("UPDATE MENU ITEM");
        }
    }

    @Override
    public void onClick(View v) {
        // An incoming item selects the PUT path; otherwise a new item is POSTed. Both paths
        // require checkAllFields to pass, and it shows a toast on failure.
        if (v == addToMenu) {
            if (checkAllFields(true) && freeToolsPostMenuItem == null)
                postNewMenuItem();
            else if (checkAllFields(true) && freeToolsPostMenuItem != null) {
                updateNewMenuItem();
            }
        } else if (v == menuItemCategoryLL) {
            displayFilterDishTypeBottomSheet();
        }
    }

    private void postNewMenuItem() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this)
                .create(FreeToolsService.class);

        // These are fallbacks for input that will not parse. An empty or lone "." price sends
        // -1.0. No selected category means Integer.valueOf(null) throws, so the request sends id
        // 1.
        Float price = -1.0f;
        Integer id = 1;
        try {
            price = Float.valueOf(menuItemPrice.getText().toString());
        } catch (Exception e) {
        }

        try {
            id = Integer.valueOf(menuItemCategoryId);
        } catch (Exception e) {
        }

        FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = new FreeToolsPostMenuItemRequestData(
                menuItemName.getText().toString().trim(),
                price,
                menuItemDesc.getText().toString().trim(),
                id,
                isVeg,
                isSaved);
        FreeToolsPostMenuItemRequestObject freeToolsPostMenuItemRequestObject = new FreeToolsPostMenuItemRequestObject(freeToolsPostMenuItemRequestData);

        // The access token and user id come from stored Preferences and go with the request body.
        Call<FreeToolsPostMenuItemResponse> call = freeToolsService.postNewMenuItem(
                new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                freeToolsPostMenuItemRequestObject);

        System.out.println(call.request().url().toString());
        // The dialog is cancelable and is hidden in both callbacks. Cancelling it does not cancel
        // the call.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so touching the UI here is allowed.
        call.enqueue(new Callback<FreeToolsPostMenuItemResponse>() {
            @Override
            public void onResponse(Call<FreeToolsPostMenuItemResponse> call, Response<FreeToolsPostMenuItemResponse> response) {
                progressDialog.hide();
                // Success requires the body to carry a menu item. That item replaces
                // freeToolsPostMenuItem, and onBackPressed then returns it with RESULT_OK.
                if (response != null && response.isSuccessful()
                        && response.body() != null &&
                        response.body().getData() != null &&
                        response.body().getData().getMenuItem() != null) {
                    freeToolsPostMenuItem = response.body().getData().getMenuItem();
                    onBackPressed();
                } else {
                    Toast.makeText(FreeToolsCreateMenuItemActivity.this, "Error!!!"
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsPostMenuItemResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsCreateMenuItemActivity.this, "Error posting data : "
                        + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the same request body as postNewMenuItem, but sends it with PUT, using the existing
     * item's id as a string path argument.
     */
    private void updateNewMenuItem() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this)
                .create(FreeToolsService.class);

        Float price = -1.0f;
        Integer id = 1;
        try {
            price = Float.valueOf(menuItemPrice.getText().toString());
        } catch (Exception e) {
        }

        try {
            id = Integer.valueOf(menuItemCategoryId);
        } catch (Exception e) {
        }

        FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = new FreeToolsPostMenuItemRequestData(
                menuItemName.getText().toString().trim(),
                price,
                menuItemDesc.getText().toString().trim(),
                id,
                isVeg,
                isSaved);
        FreeToolsPostMenuItemRequestObject freeToolsPostMenuItemRequestObject = new FreeToolsPostMenuItemRequestObject(freeToolsPostMenuItemRequestData);

        Call<SuccessAndMessageResponseOnly> call = freeToolsService.putMenuItem(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(), freeToolsPostMenuItem.getId() + "", freeToolsPostMenuItemRequestObject);

        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // On success, the activity only finishes. No result intent is set, so the caller
                // receives RESULT_CANCELED.
                if (response != null && response.isSuccessful()
                        && response.body() != null) {
                    FreeToolsCreateMenuItemActivity.this.finish();
                } else {
                    Toast.makeText(FreeToolsCreateMenuItemActivity.this, "Error!!!"
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsCreateMenuItemActivity.this, "Error posting data : "
                        + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * A new bottom sheet is inflated and filled from the local dish type store on every tap on the
     * category row. The activity is passed to the adapter as its listener.
     */
    private void displayFilterDishTypeBottomSheet() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_food_category_selection, null);

        RecyclerView categories = view.findViewById(R.id.categories);
        categories.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<FilterDishType> dishTypes = new FilterDishTypeOperations(this).fetchDishTypesAvailable();
        categories.setAdapter(new FreeToolsDishCategoryAdapter(dishTypes, this));

        filterDishTypeBottomSheet = new BottomSheetDialog(this);
        filterDishTypeBottomSheet.setContentView(view);
        filterDishTypeBottomSheet.show();
    }

    /**
     * Hides the sheet and stores the chosen id for later requests. Setting the category text also
     * triggers the category watcher, which re-validates.
     */
    @Override
    public void onDishTypeSelected(FilterDishType filterDishType) {
        if (filterDishTypeBottomSheet != null)
            filterDishTypeBottomSheet.hide();

        menuItemCategoryStr = filterDishType.getCategory();
        menuItemCategoryId = filterDishType.getId();
        menuItemCategory.setText(filterDishType.getCategory());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            menuItemCategory.setTextColor(getResources().getColor(R.color.profile_font, null));
        } else {
            menuItemCategory.setTextColor(getResources().getColor(R.color.profile_font));
        }
    }

    /**
     * Checks the name, then the price, then the dish type, and stops at the first empty one, which
     * gets the toast when asked for. Category and description are not required. For example, name
     * "Soup" with an empty price shows the price toast and returns false. A dimmed alpha of 0.4
     * does not disable the button, so a tap still reaches onClick.
     */
    private Boolean checkAllFields(Boolean toast) {
        Boolean verified = false;
        if (TextUtils.isEmpty(menuItemName.getText().toString())) {
            if (toast)
                Toast.makeText(this, "Enter Menu Item" + " name to proceed", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(menuItemPrice.getText().toString())) {
            if (toast)
                Toast.makeText(this, "Enter Menu Item" + " price to proceed", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(menuItemDishTypeStr)) {
            if (toast)
                Toast.makeText(this, "Select Menu Item Type" + " to proceed", Toast.LENGTH_SHORT).show();
        } else {
            verified = true;
        }

        if (verified) {
            addToMenu.setAlpha(1.0f);
        } else {
            addToMenu.setAlpha(0.4f);
        }

        return verified;
    }
}
