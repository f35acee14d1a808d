/*
 * Shows a read-only summary of one order for a buyer and, unless opened as a preview, posts it to
 * the server when the proceed text is tapped. onCreate reads the order, buyer, items and flags
 * from the launching intent. When the storefront-confirmation flag is set,
 * storeFrontToFTOrderRequestData first builds the order data from a storefront order. Either way,
 * findAndLoadDataToViews then totals the order, binds the views and wires the clicks. postFTOrder
 * converts the delivery times to UTC, applies an optional typed delivery charge and sends the
 * order; on a successful response it opens the success screen with the same order data and closes.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStorefrontOrderMenuItem;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsCreateOrderPreviewActivity extends BaseActivity {

    /**
     * Order payload that is displayed, changed in place by postFTOrder and then sent; it is either
     * taken from the intent or built by storeFrontToFTOrderRequestData.
     */
    public FreeToolsPostOrderData freeToolsPostOrderData;
    public FreeToolsBuyer freeToolsBuyer;
    /**
     * Items shown in the summary line; the intent or the storefront path replaces this list, and a
     * null list just leaves the summary empty.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> selectedItems = new ArrayList<>();
    /**
     * Both are set by findAndLoadDataToViews: totalOrderAmount is any positive delivery charge
     * plus quantity times unit price of every menu item, and amountToDeductFromAdv is derived from
     * it and the buyer's getYouOwe value.
     */
    public Integer amountToDeductFromAdv = 0, totalOrderAmount = 0;
    /**
     * storeFrontOrderConfirmation picks the storefront path and shows the delivery-charge section,
     * isPreview hides the proceed text, and addDeliveryChargeToggle tracks the checkbox that
     * decides whether postFTOrder reads the typed charge.
     */
    public Boolean storeFrontOrderConfirmation = false, noAdditionalAmountRequired = true, isPreview = false, addDeliveryChargeToggle = false;
    public FreeToolsStoreFrontOrder freeToolsStoreFrontOrder;
    /**
     * Guards the one-time conversion done in postFTOrder; it only ever goes from false to true for
     * the life of this screen.
     */
    private boolean deliveryTimesInUTC = false;


    //UI Components
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;

    public NestedScrollView atleastOneResultLayout;
    public CircleImageView buyerAvatar;
    public TextView buyerNameText, buyerAddressText;
    public LinearLayout orderInfoLayout;
    public TextView deliveryTimeText, amountText;
    public LinearLayout detailsLayout;
    public TextView orderItemsText, buyerNoteText, proceedText;
    public View paidDivider;
    public RobotoMediumTextView deliveryCharge;

    public LinearLayout deliveryLayout;

    public RobotoMediumTextView deliveryChargeHeader;
    public RobotoRegularEditText enterDeliveryCharge;
    public RobotoMediumTextView addDeliveryCharge;


    //End UI Components


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_order_order_preview_activity);

        // With no intent extras nothing is loaded and no listeners are set, so the screen stays as
        // inflated.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("freeToolsPostOrderData"))
                freeToolsPostOrderData = getIntent().getParcelableExtra("freeToolsPostOrderData");
            if (getIntent().hasExtra("freeToolsBuyer"))
                freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            if (getIntent().hasExtra("selectedItems"))
                selectedItems = getIntent().getParcelableArrayListExtra("selectedItems");
            if (getIntent().hasExtra("isPreview"))
                isPreview = getIntent().getBooleanExtra("isPreview", false);
            if (getIntent().hasExtra("freeToolsStoreFrontOrder"))
                freeToolsStoreFrontOrder = getIntent().getParcelableExtra("freeToolsStoreFrontOrder");
            if (getIntent().hasExtra("storeFrontOrderConfirmation"))
                storeFrontOrderConfirmation = getIntent().getBooleanExtra("storeFrontOrderConfirmation", false);
            if (getIntent().hasExtra("freeToolsStoreFrontOrder"))
                freeToolsStoreFrontOrder = getIntent().getParcelableExtra("freeToolsStoreFrontOrder");

            // The storefront path must run before findAndLoadDataToViews because it creates
            // freeToolsPostOrderData and selectedItems, which that method reads; it calls
            // findAndLoadDataToViews itself at its end.
            if (storeFrontOrderConfirmation)
                storeFrontToFTOrderRequestData();
            else
                findAndLoadDataToViews();
        }

    }

    /**
     * Computes the totals first, then finds the views, wires the clicks and fills the texts; the
     * later steps read freeToolsPostOrderData, so it is expected to be non-null.
     */
    private void findAndLoadDataToViews() {

        //Assign Values
        if (freeToolsPostOrderData != null && freeToolsPostOrderData.getBuyerId() != -1) {
            if (freeToolsPostOrderData != null && freeToolsPostOrderData.getMenuItems() != null) {
                if (freeToolsPostOrderData.getDeliveryCharge() != null && freeToolsPostOrderData.getDeliveryCharge() > 0) {
                    // Assignment rather than addition, so the total starts from the delivery
                    // charge when it is positive and from the field's initial 0 otherwise.
                    totalOrderAmount = freeToolsPostOrderData.getDeliveryCharge();
                }
                for (FreeToolsPostOrderMenuItem freeToolsPostOrderMenuItem : freeToolsPostOrderData.getMenuItems()) {
                    // Example: a delivery charge of 30 with items 2 x 50 and 1 x 20 gives 30 + 100
                    // + 20 = 150.
                    totalOrderAmount += (freeToolsPostOrderMenuItem.getQuantity() * freeToolsPostOrderMenuItem.getUnitPriceAtOrder());
                }
                // freeToolsBuyer must be non-null here. With a total of 150, a getYouOwe of 200
                // keeps noAdditionalAmountRequired true and sets amountToDeductFromAdv to 150; a
                // getYouOwe of 100 sets the flag false and amountToDeductFromAdv to 150 - 100 =
                // 50.
                if (totalOrderAmount <= freeToolsBuyer.getYouOwe()) {
                    noAdditionalAmountRequired = true;
                    amountToDeductFromAdv = totalOrderAmount;
                } else {
                    noAdditionalAmountRequired = false;
                    amountToDeductFromAdv = totalOrderAmount - freeToolsBuyer.getYouOwe();
                }
            }


        } else {
            finish();
        }


        //Init Toolbar
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
        });

        //Init Title TextView
        toolbarTitle = findViewById(R.id.toolbar_title);

        deliveryCharge = findViewById(R.id.deliveryCharge);

        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        buyerAvatar = findViewById(R.id.buyer_avatar);
        buyerNameText = findViewById(R.id.buyer_name_text);
        buyerAddressText = findViewById(R.id.buyer_address_text);
        orderInfoLayout = findViewById(R.id.order_info_layout);
        deliveryTimeText = findViewById(R.id.delivery_time_text);
        amountText = findViewById(R.id.amount_text);
        detailsLayout = findViewById(R.id.details_layout);
        orderItemsText = findViewById(R.id.order_items_text);
        buyerNoteText = findViewById(R.id.buyer_note_text);
        proceedText = findViewById(R.id.proceed_text);
        paidDivider = findViewById(R.id.paid_divider);


        deliveryChargeHeader = (RobotoMediumTextView) findViewById(R.id.deliveryChargeHeader);
        enterDeliveryCharge = (RobotoRegularEditText) findViewById(R.id.enterDeliveryCharge);
        deliveryLayout = (LinearLayout) findViewById(R.id.deliveryLayout);
        addDeliveryCharge = (RobotoMediumTextView) findViewById(R.id.addDeliveryCharge);

        enterDeliveryCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each tap flips the flag and shows or hides the charge header and input together with a
        // checked or unchecked icon. postFTOrder parses the input only while the flag is true, so
        // unticking also stops the typed text from being sent.
        addDeliveryCharge.setOnClickListener(v -> {
            addDeliveryChargeToggle = !addDeliveryChargeToggle;
            if (addDeliveryChargeToggle) {
                deliveryChargeHeader.setVisibility(View.VISIBLE);
                enterDeliveryCharge.setVisibility(View.VISIBLE);

                addDeliveryCharge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);

            } else {
                addDeliveryCharge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                deliveryChargeHeader.setVisibility(View.GONE);
                enterDeliveryCharge.setVisibility(View.GONE);
            }
        });

        // The delivery-charge section is offered only when confirming a storefront order.
        if (storeFrontOrderConfirmation)
            deliveryLayout.setVisibility(View.VISIBLE);
        else
            deliveryLayout.setVisibility(View.GONE);

        // Tapping proceed posts the order as it stands at that moment, including any charge typed
        // in the input.
        proceedText.setOnClickListener(v -> {
            //call post FT Order api
            postFTOrder();
        });

        if (freeToolsBuyer != null) {
            if (freeToolsBuyer.getImageUrl() != null)
                FoodyBuddyApplication.getInstance().loadImage(buyerAvatar, freeToolsBuyer.getImageUrl(), R.drawable.buyer_profile_ph);
            buyerNameText.setText(freeToolsBuyer.getFullName());

            // The address line appears only when both the door number and the locality are
            // non-empty, and is shown as "door, locality".
            if (freeToolsBuyer.getAddress() != null
                    && freeToolsBuyer.getAddress().getDoorNumber() != null && !freeToolsBuyer.getAddress().getDoorNumber().isEmpty()
                    && freeToolsBuyer.getAddress().getApartmentLocality() != null && !freeToolsBuyer.getAddress().getApartmentLocality().isEmpty()) {

                buyerAddressText.setVisibility(View.VISIBLE);
                buyerAddressText.setText(freeToolsBuyer.getAddress().getDoorNumber() + ", " + freeToolsBuyer.getAddress().getApartmentLocality());
            } else {
                buyerAddressText.setVisibility(View.GONE);
            }

            // Both helpers return null for a null or unparseable string, and that selects one of
            // the branches below; when both are null the delivery time text is left unchanged.
            String deliveryStartTime = getDeliveryTimeObjectFromString(freeToolsPostOrderData.getDeliveryStartTime());
            String deliveryEndTime = getDeliveryTimeObjectFromString(freeToolsPostOrderData.getDeliveryEndTime());
            // With both times the date part comes from the start time, for example "10:00 AM -
            // 11:30 AM, " followed by the start's month and day.
            if (deliveryStartTime != null && deliveryEndTime != null)
                deliveryTimeText.setText(deliveryStartTime + " - " + deliveryEndTime + ", " + getDateObjectFromString(freeToolsPostOrderData.getDeliveryStartTime()));
            else if (deliveryStartTime == null && deliveryEndTime != null)
                deliveryTimeText.setText(deliveryEndTime + ", " + getDateObjectFromString(freeToolsPostOrderData.getDeliveryEndTime()));
            else if (deliveryEndTime == null && deliveryStartTime != null)
                deliveryTimeText.setText(deliveryStartTime + ", " + getDateObjectFromString(freeToolsPostOrderData.getDeliveryStartTime()));

        }

        // Shows the total computed above, which does not include any charge typed later in the
        // delivery-charge input.
        amountText.setText("" + totalOrderAmount);


        StringBuilder orderedItems = new StringBuilder();
        // Builds a comma-separated summary such as "A x 2, B x 1"; the separator is skipped after
        // the last item.
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData = selectedItems.get(i);
                orderedItems.append(freeToolsPostMenuItemRequestData.getName()).append(" x ").append(freeToolsPostMenuItemRequestData.getQuantity());
                if (i != selectedItems.size() - 1)
                    orderedItems.append(", ");
            }
        }

        orderItemsText.setText(orderedItems.toString());


        // The note uses the same order-data charge that was added into the total, so the two
        // always agree.
        if (freeToolsPostOrderData.getDeliveryCharge() != null && freeToolsPostOrderData.getDeliveryCharge() > 0) {
            deliveryCharge.setText("Rs. " + freeToolsPostOrderData.getDeliveryCharge() + " delivery charge included");
            deliveryCharge.setVisibility(View.VISIBLE);
        } else
            deliveryCharge.setVisibility(View.GONE);


        // Buyer notes are shown only when non-empty, prefixed with a fixed label.
        if (freeToolsPostOrderData.getBuyerNotes() != null && freeToolsPostOrderData.getBuyerNotes().length() > 0) {
            buyerNoteText.setText("BUYER NOTES : " + freeToolsPostOrderData.getBuyerNotes());
            buyerNoteText.setVisibility(View.VISIBLE);
        } else {
            buyerNoteText.setVisibility(View.GONE);
        }

        proceedText.setText("SAVE AND CONFIRM ORDER (₹" + totalOrderAmount + ")");

        // In preview mode the proceed text is hidden, so the order can be read but not posted from
        // this screen.
        if (isPreview) {
            proceedText.setVisibility(View.GONE);
        } else {
            proceedText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device time zone and returns only an
     * abbreviated month name and a two-digit day. A null or unparseable input throws inside the
     * try, which is caught, and the method returns null.
     */
    private String getDateObjectFromString(String time) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = serverFormat.parse(time);
            SimpleDateFormat appFormat = new SimpleDateFormat("MMM dd");
            return appFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same parsing as getDateObjectFromString, but it returns a 12-hour time with an AM/PM marker,
     * so a time part of 14:05:00 becomes 02:05 PM; null or unparseable input returns null.
     */
    private String getDeliveryTimeObjectFromString(String time) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = serverFormat.parse(time);
            SimpleDateFormat appFormat = new SimpleDateFormat("hh:mm aa");
            return appFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the string as UTC and writes it back in the same pattern in the device zone. On a
     * device at UTC+05:30, a time of 10:00:00 becomes 15:30:00, and the date moves to the next day
     * when the sum passes midnight.
     */
    private String getLocalTimeFromServerDateString(String time) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = serverFormat.parse(time);
            SimpleDateFormat appFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            appFormat.setTimeZone(TimeZone.getDefault());
            return appFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inverse of getLocalTimeFromServerDateString: reads the string in the device zone and writes
     * it in UTC, so 15:30:00 at UTC+05:30 becomes 10:00:00; a null input gives null.
     */
    private String getUTCTimeFromDateString(String time) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format1.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            date = format1.parse(time);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format2.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Changes freeToolsPostOrderData in place, then sends it with the stored access token and user
     * id. The progress dialog is hidden on any response or failure, but only a successful response
     * with a body leaves the screen, so otherwise the user can tap proceed again.
     */
    private void postFTOrder() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsPostOrderRequestObject freeToolsPostOrderRequestObject = new FreeToolsPostOrderRequestObject();

        // The start time is converted to UTC, and the end time only when it is non-empty, once
        // per screen, so a retried post does not convert them again. Both are rewritten inside
        // freeToolsPostOrderData itself, and that same object is later handed to the success
        // screen.
        if (!deliveryTimesInUTC)
            freeToolsPostOrderData.setDeliveryStartTime(getUTCTimeFromDateString(freeToolsPostOrderData.getDeliveryStartTime()));
        // Links the posted order to the storefront order it came from, when there is one with an
        // id.
        if (freeToolsStoreFrontOrder != null && freeToolsStoreFrontOrder.getId() != null)
            freeToolsPostOrderData.setStorefrontOrderId(freeToolsStoreFrontOrder.getId());

        if (!deliveryTimesInUTC && freeToolsPostOrderData.getDeliveryEndTime() != null && freeToolsPostOrderData.getDeliveryEndTime().length() > 0)
            freeToolsPostOrderData.setDeliveryEndTime(getUTCTimeFromDateString(freeToolsPostOrderData.getDeliveryEndTime()));
        deliveryTimesInUTC = true;

        // Empty or non-numeric input throws NumberFormatException, which is swallowed, leaving the
        // delivery charge already in the order data unchanged.
        try {
            if (addDeliveryChargeToggle)
                freeToolsPostOrderData.setDeliveryCharge(Integer.parseInt(enterDeliveryCharge.getText().toString()));
        } catch (Exception e) {

        }

        freeToolsPostOrderRequestObject.setOrder(freeToolsPostOrderData);
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.postFTOrder(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsPostOrderRequestObject);
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // A cancelable dialog can be dismissed by the user; that does not cancel the enqueued
        // call, whose callback still runs.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // Sets the congratulations flag in preferences, hands the same order data, whose
                // times are now in UTC, to the success screen, and returns result code -113 to the
                // caller before closing.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    Preferences preferences = new Preferences(FreeToolsCreateOrderPreviewActivity.this);
                    preferences.setFreeToolsShowOrderCongrats(true);
                    navigator.gotoFreeToolsCreateOrderSuccessActivity(freeToolsPostOrderData, freeToolsBuyer, selectedItems);
                    setResult(-113);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // A network failure only logs. The order data stays converted and
                // deliveryTimesInUTC stays true, so a retry sends the times without converting
                // them again.
                progressDialog.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling the superclass method.
        finish();
    }

    /**
     * Requires freeToolsBuyer and freeToolsStoreFrontOrder from the intent. It replaces any order
     * data and item list from the intent with ones built from the storefront order, then binds the
     * views.
     */
    public void storeFrontToFTOrderRequestData() {
        freeToolsPostOrderData = new FreeToolsPostOrderData();
        freeToolsPostOrderData.setBuyerId(freeToolsBuyer.getId());
        // The storefront delivery time is read as UTC and kept as device-local time, which
        // postFTOrder converts back to UTC before sending; no end time is set on this path.
        freeToolsPostOrderData.setDeliveryStartTime(getLocalTimeFromServerDateString(freeToolsStoreFrontOrder.getDeliveryTime()));
        ArrayList<FreeToolsPostOrderMenuItem> freeToolsPostOrderMenuItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        for (FreeToolsStorefrontOrderMenuItem freeToolsStorefrontOrderMenuItem : freeToolsStoreFrontOrder.getStorefrontOrderMenuItems()) {
            // The quantity is written onto the storefront order's own menu item, and that object
            // is reused as the display item, so selectedItems shares those objects.
            freeToolsStorefrontOrderMenuItem.getMenuItems().setQuantity(freeToolsStorefrontOrderMenuItem.getQuantity());
            selectedItems.add(freeToolsStorefrontOrderMenuItem.getMenuItems());
            FreeToolsPostOrderMenuItem freeToolsPostOrderMenuItem = new FreeToolsPostOrderMenuItem();
            freeToolsPostOrderMenuItem.setId(freeToolsStorefrontOrderMenuItem.getMenuItems().getId());
            freeToolsPostOrderMenuItem.setQuantity(freeToolsStorefrontOrderMenuItem.getQuantity());
            // Prices are rounded to whole units, so 49.5 becomes 50 and 49.4 becomes 49, and these
            // rounded values feed the total.
            freeToolsPostOrderMenuItem.setUnitPriceAtOrder(Math.round(freeToolsStorefrontOrderMenuItem.getMenuItems().getPrice().floatValue()));
            freeToolsPostOrderMenuItems.add(freeToolsPostOrderMenuItem);
        }
        freeToolsPostOrderData.setMenuItems(freeToolsPostOrderMenuItems);
        findAndLoadDataToViews();
    }
}
