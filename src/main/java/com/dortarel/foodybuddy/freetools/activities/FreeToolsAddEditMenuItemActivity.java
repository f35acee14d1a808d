/*
 * Drives a screen for creating or editing one menu item, held in freeToolsPostMenuItem, where an
 * id of -1 marks an item not yet posted. onCreate wires the views through findViews, then loads
 * any "FreeToolsMenuItem" parcelable extra and fills the screen with updateFromData. Tapping done
 * runs checkAllFields. A new item is then posted through FreeToolsService, and the server's item
 * is what goes back. An existing item goes back directly with its edited description, in each case
 * as RESULT_OK via setDataAndGoBack. A search result arriving under request code 11231 replaces
 * the item, and back press returns RESULT_CANCELED.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostMenuItemResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsAddEditMenuItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Item being edited. It is null when the screen opens without the extra. onCreate, the post
     * response and the search result in onActivityResult each replace it, and setDataAndGoBack
     * returns it to the caller.
     */
    public FreeToolsPostMenuItemRequestData freeToolsPostMenuItem;

    public RobotoMediumTextView done;
    public RobotoRegularEditText dishNameEditable;
    public LinearLayout menuItemDishTypeLL;
    public RobotoRegularTextView menuItemDishType;
    public RobotoRegularTextView pricePerServing;
    public RobotoRegularEditText pricePerServingEditable;
    public RobotoMediumTextView delete;
    public RobotoRegularTextView dishName;
    public RobotoRegularEditText dishDesc;
    /**
     * Sent as the veg flag of a posted item; it stays true unless the non-veg option is picked or
     * loaded data says otherwise.
     */
    public Boolean isVeg = true;
    /**
     * Stays null until a type is picked or loaded from the item, and checkAllFields blocks done
     * while it is empty.
     */
    public String menuItemDishTypeStr = null;

    public BottomSheetDialog dishTypeBottomSheet;
    public RobotoRegularTextView menuItemDescCharCount;

    public Boolean isSaved = true;

    public ImageView back;
    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;

    private void findViews() {

        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);

        dishName = findViewById(R.id.dishName);
        dishDesc = findViewById(R.id.dishDesc);
        // Clearing focus and hiding the keyboard here keeps the screen from opening with the
        // keyboard raised over the form.
        dishDesc.clearFocus();
        closeKeyboard();
        menuItemDescCharCount = findViewById(R.id.menuItemDescCharCount);

        dishDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the counter in step with the text and caps it at 200 characters. A paste
                // that makes 205 characters shows the toast and resets the text to its first 200.
                // That setText fires this watcher again with length 200, which then sets the
                // counter to "200/200".
                if (editable != null && editable.length() > 0) {
                    if (editable.length() <= 200) {
                        menuItemDescCharCount.setText(editable.length()+"/200");
                    } else {
                        Toast.makeText(FreeToolsAddEditMenuItemActivity.this, "Description should be less than 200 characters", Toast.LENGTH_SHORT).show();
                        try {
                            dishDesc.setText(editable.toString().substring(0 , 200));
                        } catch (Exception e) {}

                    }
                } else {
                    menuItemDescCharCount.setText("0/200");
                }
            }
        });

        pricePerServingEditable = findViewById(R.id.pricePerServingEditable);
        dishNameEditable = findViewById(R.id.dishNameEditable);
        menuItemDishTypeLL = findViewById(R.id.menuItemDishTypeLL);
        menuItemDishType = findViewById(R.id.menuItemDishType);
        pricePerServing = findViewById(R.id.pricePerServing);
        done = findViewById(R.id.done);
        delete = findViewById(R.id.delete);
        done.setOnClickListener(this);
        menuItemDishTypeLL.setOnClickListener(this);
        dishName.setOnClickListener(this);



        // Finishes without calling setResult, so the caller gets whatever result was last set,
        // which is RESULT_CANCELED unless set otherwise.
        back.setOnClickListener((view) -> {
            finish();
        });
    }

    public void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Falls back to a fresh View when nothing has focus, so there is always a view whose
        // window token can be passed to the input manager.
        View currentFocusedView = this.getCurrentFocus();

        if (currentFocusedView == null) {
            currentFocusedView = new View(this);
        }

        if (inputMethodManager != null && currentFocusedView != null) {
            // to close the keyboard
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * Builds a new sheet on every call. Each option hides the sheet and records the type in both
     * menuItemDishTypeStr and isVeg. It then updates the label, icon and text colour to match what
     * updateFromData sets for loaded items.
     */
    private void displayDishTypeBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_select_dish_type, null);

        RobotoMediumTextView veg = view.findViewById(R.id.veg);
        RobotoMediumTextView nonVeg = view.findViewById(R.id.nonVeg);

        veg.setOnClickListener((veg_onclick) -> {

            if (dishTypeBottomSheet != null) {
                dishTypeBottomSheet.hide();
            }
            menuItemDishTypeStr = "VEG";
            isVeg = true;
            menuItemDishType.setText("VEG");
            menuItemDishType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.veg_icon_image, 0,0,0);
            // getColor(int, Theme) exists only from API 23; older devices use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });

        nonVeg.setOnClickListener((nonveg_onclick) -> {
            if (dishTypeBottomSheet != null) {
                dishTypeBottomSheet.hide();
            }
            menuItemDishTypeStr = "NON-VEG";
            isVeg = false;
            menuItemDishType.setText("NON-VEG");
            menuItemDishType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.non_veg_icon, 0,0,0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });

        // Stored in the field before show so the option listeners created above can hide this same
        // sheet.
        dishTypeBottomSheet = new BottomSheetDialog(this);
        dishTypeBottomSheet.setContentView(view);
        dishTypeBottomSheet.show();
    }

    /**
     * Checks name, then price, then dish type, and stops at the first empty one, so at most one
     * toast appears per call. The result also sets done to full opacity when all three are filled,
     * or dims it to 0.4 otherwise. Price is only checked for non-empty text here; parsing happens
     * in postNewMenuItem.
     */
    private Boolean checkAllFields(Boolean canShowErrors) {
        Boolean allFieldsNotChecked = false;
        // The name is read from the field that will be sent: dishNameEditable for an item that is
        // posted, dishName otherwise.
        String nameToCheck = (freeToolsPostMenuItem == null || freeToolsPostMenuItem.getId() == -1)
                ? dishNameEditable.getText().toString() : dishName.getText().toString();
        if (TextUtils.isEmpty(nameToCheck)) {
            if (canShowErrors)
                Toast.makeText(this, "Enter Menu Item name to proceed", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pricePerServingEditable.getText().toString())) {
            if (canShowErrors)
                Toast.makeText(this, "Enter Menu Item price to proceed", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(menuItemDishTypeStr)) {
            if (canShowErrors)
                Toast.makeText(this, "Select Menu Item Type to proceed", Toast.LENGTH_SHORT).show();
        } else {
            allFieldsNotChecked = true;
        }
        if (allFieldsNotChecked) {
            done.setAlpha(1.0f);
        } else {
            done.setAlpha(0.4f);
        }

        return allFieldsNotChecked;
    }

    @Override
    public void onClick(View view) {
        // A null item or one with id -1 has never been posted, so it goes to the server; any other
        // item is handed back without a network call.
        if (view == done) {
            if (checkAllFields(true)) {
                if (freeToolsPostMenuItem == null || (freeToolsPostMenuItem != null && freeToolsPostMenuItem.getId() == -1)) {
                    postNewMenuItem();
                } else {
                    setDataAndGoBack();
                }
            }
        } else if (view == menuItemDishTypeLL) {

            // the dish type can only be chosen for a new item, not for an existing one
            if (freeToolsPostMenuItem == null || (freeToolsPostMenuItem != null && freeToolsPostMenuItem.getId() == -1)) {
                displayDishTypeBottomSheet();
            }

        } else if (view == dishName) {
            // The search screen's result is taken up in onActivityResult.
            navigator.gotoFreeToolsBuyerMenuItemSearchActivity();
        }
    }

    private void postNewMenuItem() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        String localMenuItemName = dishNameEditable.getText().toString();
        // Stays -1.0 when the text does not parse as a Float. For example, "12.5" becomes 12.5,
        // while "12,5" throws and the post goes out with -1.0.
        Float localMenuPrice = -1.0f;
        try {
            localMenuPrice = Float.valueOf(pricePerServingEditable.getText().toString());
        } catch (Exception e) { }

        // Name and description are trimmed, so "  Paneer  " is posted as "Paneer".
        FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = new FreeToolsPostMenuItemRequestData(localMenuItemName.trim(), localMenuPrice, dishDesc.getText().toString().trim(), isVeg, false);
        FreeToolsPostMenuItemRequestObject freeToolsPostMenuItemRequestObject = new FreeToolsPostMenuItemRequestObject(freeToolsPostMenuItemRequestData);
        // The access token and user id from Preferences are passed along with the request body.
        Call<FreeToolsPostMenuItemResponse> repos = service.postNewMenuItem(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsPostMenuItemRequestObject);
        System.out.println(repos.request().url().toString());

        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog can be dismissed by the user, but that does not cancel the enqueued call; the
        // callback below still runs.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // Retrofit runs the call in the background and on Android delivers these callbacks on the
        // main thread, so views and toasts can be touched directly.
        repos.enqueue(new Callback<FreeToolsPostMenuItemResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPostMenuItemResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsAddEditMenuItemActivity.this, "Error posting data : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsPostMenuItemResponse> call, Response<FreeToolsPostMenuItemResponse> response) {
                progressDialog.hide();
                // Counts as success only when every level down to the menu item is present. Any
                // gap, or a non-2xx status, falls to the generic error toast, and the screen stays
                // open.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getMenuItem() != null) {
                    // The server's copy replaces the local one, so the caller receives the item as
                    // returned by the server rather than the request data.
                    freeToolsPostMenuItem = response.body().getData().getMenuItem();

                    setDataAndGoBack();

                } else {
                    Toast.makeText(FreeToolsAddEditMenuItemActivity.this, "Error!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setDataAndGoBack() {
        Intent intent = new Intent();
        // The description field is editable for new and existing items alike, so its trimmed text
        // is copied into the item just before it is returned.
        if (freeToolsPostMenuItem != null && dishDesc.getText() != null) {
            freeToolsPostMenuItem.setDescription(dishDesc.getText().toString().trim());
        }
        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_add_or_edit_item_to_menu_activity);

        findViews();

        // Without this extra the field stays null, the views keep their layout defaults, and the
        // screen acts as a new item.
        if (getIntent() != null && getIntent().hasExtra("FreeToolsMenuItem")) {
            freeToolsPostMenuItem = getIntent().getParcelableExtra("FreeToolsMenuItem");
            if (freeToolsPostMenuItem != null) {
                updateFromData();
            }
        }

        if (getIntent() != null && getIntent().hasExtra("isSaved")) {
            isSaved = getIntent().getBooleanExtra("isSaved", true);
            if (freeToolsPostMenuItem != null) {
                updateFromData();
            }
        }
    }

    /**
     * Id -1 shows the editable name and price; any other id shows read-only text. Both views of
     * each pair get the same name so either one holds the current value when read.
     */
    private void updateFromData() {
        if (freeToolsPostMenuItem.getId() == -1) {
            dishName.setVisibility(View.GONE);
            dishNameEditable.setVisibility(View.VISIBLE);
            dishNameEditable.setText(freeToolsPostMenuItem.getName());
            dishName.setText(freeToolsPostMenuItem.getName());
            pricePerServingEditable.setVisibility(View.VISIBLE);
            pricePerServing.setVisibility(View.GONE);
        } else {
            dishName.setVisibility(View.VISIBLE);
            dishNameEditable.setVisibility(View.GONE);
            dishName.setText(freeToolsPostMenuItem.getName());
            dishNameEditable.setText(freeToolsPostMenuItem.getName());
            pricePerServingEditable.setVisibility(View.GONE);
            pricePerServing.setVisibility(View.VISIBLE);
        }

        // Only existing items load a stored description; a new item keeps whatever is typed.
        if (freeToolsPostMenuItem.getId() != -1 && freeToolsPostMenuItem.getDescription() != null) {
            dishDesc.setText(freeToolsPostMenuItem.getDescription());
        }

        // A non-null price switches to the read-only price view even for an id -1 item. For
        // example, a new item with price 120.0 shows "120.0" as text that cannot be edited. The
        // hidden editable view is still filled with the same value, so checkAllFields finds a
        // price.
        if (freeToolsPostMenuItem.getPrice() != null) {
            pricePerServing.setText(""+freeToolsPostMenuItem.getPrice());
            pricePerServingEditable.setVisibility(View.GONE);
            pricePerServingEditable.setText(""+freeToolsPostMenuItem.getPrice());
            pricePerServing.setVisibility(View.VISIBLE);
        }

        // A null veg value leaves the dish type as it was, which is null on first load, so done
        // stays blocked until a type is chosen.
        if (freeToolsPostMenuItem.getVeg() != null) {
            if (freeToolsPostMenuItem.getVeg()) {
                menuItemDishTypeStr = "VEG";
                isVeg = true;
                menuItemDishType.setText("VEG");
                menuItemDishType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.veg_icon_image, 0,0,0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font, null));
                } else {
                    menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font));
                }

            } else {
                menuItemDishTypeStr = "NON-VEG";
                isVeg = false;
                menuItemDishType.setText("NON-VEG");
                menuItemDishType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.non_veg_icon, 0,0,0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font, null));
                } else {
                    menuItemDishType.setTextColor(getResources().getColor(R.color.profile_font));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result under request code 11231 that carries an item replaces the current one and
        // refreshes the views; any other result is ignored.
        if (requestCode == 11231 && data != null && data.hasExtra("FreeToolsMenuItem")) {
            freeToolsPostMenuItem = data.getParcelableExtra("FreeToolsMenuItem");
            updateFromData();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED before finishing, so the caller receives no item.
        setResult(RESULT_CANCELED);
        finish();
    }
}
