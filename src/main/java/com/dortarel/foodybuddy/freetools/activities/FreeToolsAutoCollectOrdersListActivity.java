/*
 * Shows the signed-in user's menu cards as a paged, scrolling list and turns a chosen card into a
 * formatted text message sent through WhatsApp. Pages come from the FreeTools V2 service through
 * getMenuCards, and the scroll listener asks for the next page when the user nears the end.
 * Adapter callbacks store the tapped card in freeToolsMenuCard. The bottom-sheet buttons then read
 * that field in shareOnWhatsApp, so a card must be stored before any share button runs. The
 * loading, previousTotal and loadMore flags are shared between the scroll listener and the network
 * callbacks.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsAutoCollectOrdersListAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsAutoCollectOrdersOnClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetV2MenuCardsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener, so row taps come back through viewDetailsClicked and
 * shareOnWhatsAppClicked.
 */
public class FreeToolsAutoCollectOrdersListActivity extends BaseActivity implements FreeToolsAutoCollectOrdersOnClickListener {

    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public Toolbar foodyBuddyToolbar;
    public BottomSheetDialog bottomSheetDialog;
    public View sheetView;

    public RecyclerView autoCollectOrdersList;
    public LinearLayout addNewItem;
    public LinearLayoutManager mLayoutManager;
    public FreeToolsAutoCollectOrdersListAdapter freeToolsAutoCollectOrdersListAdapter;

    /**
     * One-based page number sent with each request. It goes up by one each time the scroll
     * listener asks for more.
     */
    public Integer page = 1;
    /**
     * Page size sent to the server as a string; twenty cards per request.
     */
    public Integer PAGE_LIMIT = 20;

    /**
     * Item count seen when the last load finished. A larger count on a later scroll means the
     * pending page has arrived.
     */
    public int previousTotal = 0;
    /**
     * Starts true so no second page is asked for until the first page's items have shown up in the
     * list.
     */
    public boolean loading = true;
    /**
     * How many rows before the end the next page is requested.
     */
    public int visibleThreshold = 3;

    public int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Card picked by the last row callback; shareOnWhatsApp reads it.
     */
    public FreeToolsMenuCard freeToolsMenuCard;

    /**
     * Cleared for good after an empty page, an unusable response or a network failure, which stops
     * further page requests.
     */
    public boolean loadMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_auto_collect_orders_list_activity);
        // Views and the adapter must exist before getMenuCards, because its callback adds results
        // to that adapter.
        findViews();
        initBottomSheet();
        getMenuCards();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        toolbarTitle = findViewById(R.id.toolbar_title);

        autoCollectOrdersList = findViewById(R.id.autoCollectOrdersList);
        addNewItem = findViewById(R.id.addNewItem);
        mLayoutManager = new LinearLayoutManager(this);
        autoCollectOrdersList.setLayoutManager(mLayoutManager);
        // Opens the item-picker screen, where a new card is built.
        addNewItem.setOnClickListener(v -> navigator.gotoFreeToolsAutoCollectOrderSelectItemsActivity());

        freeToolsAutoCollectOrdersListAdapter = new FreeToolsAutoCollectOrdersListAdapter(this, this);
        autoCollectOrdersList.setAdapter(freeToolsAutoCollectOrdersListAdapter);
        // Endless-scroll paging keyed on the layout manager's counts.
        autoCollectOrdersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = autoCollectOrdersList.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // Clears the busy flag once the list has grown past the count recorded at the last
                // load.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Example: 20 items with 8 visible and the first visible at 10 gives 12 <= 13, so
                // the next page is requested.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    CustomLog.e("Yaeye!", "end called");
                    // Once loadMore is false, reaching the end does nothing.
                    if (loadMore) {
                        loading = true;
                        page = page + 1;
                        getMenuCards();
                    }
                }
            }
        });
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" server string as UTC and returns that instant. It returns null
     * on any parse failure, including a null input.
     */
    private Date formatDateToFreeToolsDayString(String date) {

        Date menuDate = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar.setTime(sdf.parse(date));
            // A Date holds only an instant. The formatters below set no zone, so they show it in
            // the device's local time.
            calendar.setTimeZone(TimeZone.getDefault());
            menuDate = calendar.getTime();
            return menuDate;
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Formats a date as the day number, the given suffix as quoted literal text, then the short
     * month name. Day 22 with "nd" gives "22nd" followed by the month abbreviation.
     */
    private String formatDateToFreeToolsDayString(Date date, String dayOfMonth) {

        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("d'" + dayOfMonth + "' MMM");
            CustomLog.e("Sam >>>", "Server Date yyyy-MM-dd : " + sdf.format(date));
            return sdf.format(date);
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Twelve-hour time with an AM/PM marker; for example, 14:05 local time becomes "02:05 PM".
     */
    private String formatTimeToFreeToolsTimeString(Date time) {

        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("hh:mm aa");
            CustomLog.e("Sam >>>", "Server Date yyyy-MM-dd : " + sdf.format(time));
            return sdf.format(time);
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Fetches the page held in page, using the stored access token and user ID. A spinner dialog
     * stays up until the callback runs.
     */
    private void getMenuCards() {
        Call<FreeToolsGetV2MenuCardsResponse> freeToolsGetMenuCardsResponseCall = NodeTSApiClient.getFreeToolsV2Client(this).create(FreeToolsService.class)
                .getV2MenuCards(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), "" + page, "" + PAGE_LIMIT, true );
        System.out.println(freeToolsGetMenuCardsResponseCall.request().url().toString());
        ProgressDialog dialog = new ProgressDialog(this);
        // The user can dismiss the spinner, but the request still runs and its callback still
        // updates the list.
        dialog.setCancelable(true);
        dialog.setMessage("Posting data...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        freeToolsGetMenuCardsResponseCall.enqueue(new Callback<FreeToolsGetV2MenuCardsResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetV2MenuCardsResponse> call, Response<FreeToolsGetV2MenuCardsResponse> response) {
                dialog.hide();

                // A result counts only if the response succeeded and the body, its data and its
                // menu-card list are all non-null.
                if(response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null &&
                        response.body().getData().getMenuCards() != null){
                    // An empty list means the server has no more pages.
                    if(response.body().getData().getMenuCards().size() > 0){
                        freeToolsAutoCollectOrdersListAdapter.addAll(response.body().getData().getMenuCards());
                    } else {
                        loadMore = false;
                    }
                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetV2MenuCardsResponse> call, Throwable t) {
                dialog.hide();
                // After a failure paging stops, and only a toast reports the error.
                loadMore = false;
                Toast.makeText(FreeToolsAutoCollectOrdersListActivity.this, "Error fetching menu card list : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void viewDetailsClicked(Object object) {
        // Other object types are ignored.
        if (object instanceof FreeToolsMenuCard) {
            freeToolsMenuCard = (FreeToolsMenuCard) object;
            navigator.gotoFreeToolsAutoCollectOrderPreviewActivity(freeToolsMenuCard);
        }
    }

    /**
     * Builds the share sheet once. The full-menu button shares the item list; the link button and
     * the message line share only the link version.
     */
    private void initBottomSheet() {
        sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_freetools_smart_menu_share, null);
        RobotoMediumTextView shareFullMenuView = sheetView.findViewById(R.id.shareFullMenu);
        RobotoMediumTextView shareLinkView = sheetView.findViewById(R.id.shareLink);
        shareFullMenuView.setOnClickListener(v -> {
            if(bottomSheetDialog!=null){
                bottomSheetDialog.hide();
            }
            shareOnWhatsApp(true);
        });
        shareLinkView.setOnClickListener(v -> {
            if(bottomSheetDialog!=null){
                bottomSheetDialog.hide();
            }
            shareOnWhatsApp(false);
        });
        RobotoRegularTextView shareLinkRecMsgTv = sheetView.findViewById(R.id.shareLinkRecMsg);
        shareLinkRecMsgTv.setOnClickListener(v -> {
            if(bottomSheetDialog!=null){
                bottomSheetDialog.hide();
            }
            shareOnWhatsApp(false);
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
    }

    /**
     * Stores the card first, then shows the sheet. The sheet's buttons depend on that stored card.
     */
    @Override
    public void shareOnWhatsAppClicked(Object object) {
        if (object instanceof FreeToolsMenuCard) {
            freeToolsMenuCard = (FreeToolsMenuCard) object;
            if (bottomSheetDialog != null)
                bottomSheetDialog.show();
        }
    }

    /**
     * Builds the share text from freeToolsMenuCard and the saved preferences. With shareFullMenu
     * true the text is header, items and footer. With false it is header, a short notice and
     * footer, without items.
     */
    public void shareOnWhatsApp(Boolean shareFullMenu) {

        Calendar menuDate = Calendar.getInstance();
        Calendar deliveryStartTime = Calendar.getInstance();
        Calendar deliveryEndTime = null;
        Calendar orderEndTime = null;
        String deliveryType = null;
        String doorNo = null;
        String locality = null;

        // The menu's day comes from the delivery start time. Order-end and delivery-end times are
        // added only when the card has them.
        menuDate.setTime(formatDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryStartTime()));
        deliveryStartTime.setTime(formatDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryStartTime()));
        if (freeToolsMenuCard.getDeliveryEndTime() != null) {
            deliveryEndTime = Calendar.getInstance();
            deliveryEndTime.setTime(formatDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryEndTime()));
        }
        if (freeToolsMenuCard.getOrderEndTime() != null) {
            orderEndTime = Calendar.getInstance();
            orderEndTime.setTime(formatDateToFreeToolsDayString(freeToolsMenuCard.getOrderEndTime()));
        }
        deliveryType = freeToolsMenuCard.getDeliveryType();
        doorNo = freeToolsMenuCard.getDoorNo();
        locality = freeToolsMenuCard.getLocality();

        String menuHeader = "";
        // In WhatsApp formatting, the asterisks around text make it bold and the underscores
        // around notes make it italic.
        menuHeader += "*" + formatDateToFreeToolsDayString(menuDate.getTime(), getDayOfMonthSuffix(menuDate.get(Calendar.DAY_OF_MONTH))) + "’s Menu by Chef " + preferences.getUserName().trim() + "*";
        menuHeader += "\n✨✨✨✨✨✨✨✨\n";

        String menuItems = "";
        // Each item adds a bold name and its price in rupees, followed by a blank line.
        for (FreeToolsPostMenuItemRequestData menuItem : freeToolsMenuCard.getMenuCardItems()) {
            menuItems += "✳  " + "*" + menuItem.getName().trim() + "*" + " \n💰 ₹" + menuItem.getPrice() + " \n\n";
        }

        String menuFooter = "";
        menuFooter += "🔗ℚ𝕦𝕚𝕔𝕜 𝕆𝕣𝕕𝕖𝕣 𝕃𝕚𝕟𝕜 : 👉 " + freeToolsMenuCard.getQuickOrderLink() + " 🔗\n";
        menuFooter += "Click on the link to quickly place your order\n\n";
        if (orderEndTime != null) {
            menuFooter += "👉 All orders need to be placed *before ⏰ (" + formatTimeToFreeToolsTimeString(orderEndTime.getTime()) + ", " + formatDateToFreeToolsDayString(orderEndTime.getTime(), getDayOfMonthSuffix(orderEndTime.get(Calendar.DAY_OF_MONTH))) + ")* " + "\n";
        }
        // With a delivery end time the text gives a start-to-end range. Otherwise it gives one
        // start time.
        if (deliveryEndTime != null && deliveryStartTime != null) {
            menuFooter += "👉 Food will be available *between ⏰ (" + formatTimeToFreeToolsTimeString(deliveryStartTime.getTime()) + " : " + formatTimeToFreeToolsTimeString(deliveryEndTime.getTime()) + ", " + formatDateToFreeToolsDayString(deliveryStartTime.getTime(), getDayOfMonthSuffix(deliveryStartTime.get(Calendar.DAY_OF_MONTH))) + ")*.\n";
        } else {
            if (deliveryStartTime != null) {
                menuFooter += "👉 Food will be available *at ⏰ (" + formatTimeToFreeToolsTimeString(deliveryStartTime.getTime()) + ", " + formatDateToFreeToolsDayString(deliveryStartTime.getTime(), getDayOfMonthSuffix(deliveryStartTime.get(Calendar.DAY_OF_MONTH))) + ")*.\n";
            }
        }
        // Delivery type is matched case-insensitively against three values. Any other value, or
        // null, adds no delivery line.
        if (deliveryType != null && deliveryType.equalsIgnoreCase("home_delivery")) {
            menuFooter += "👉 Home delivery 🚲 is available" + "\n";
        } else if (deliveryType != null && deliveryType.equalsIgnoreCase("pick_up")) {
            menuFooter += "👉 You can pickup the food at 🏠 " + "*(" + doorNo + ", " + locality + ")*" + "\n";
        } else if (deliveryType != null && deliveryType.equalsIgnoreCase("both")) {
            menuFooter += "👉 Home delivery 🚲 is available or you can pickup the food at 🏠 " + "*(" + doorNo + ", " + locality + ")*" + "\n";
        }

        // Notes are added only when the saved text is non-empty.
        if (preferences.getFreeToolsAutoCollectNotes() != null && preferences.getFreeToolsAutoCollectNotes().length() > 0) {
            menuFooter += "👉 *Additional Notes :* _" + preferences.getFreeToolsAutoCollectNotes() + "_" + "\n";
        }
        menuFooter += "✨✨✨✨✨✨✨✨";

        String sharableMenu = "";

        if(shareFullMenu) {
            sharableMenu += "✨✨✨✨✨✨✨✨" + "\n" + menuHeader + "\n\n" + "〰〰〰〰〰〰〰〰〰〰〰" + "\n" + "→→ 𝕄𝔼ℕ𝕌 & ℙℝ𝕀ℂ𝔼 ←←" + "\n\n" + menuItems + "〰〰〰〰〰〰〰〰〰〰〰" + "\n\n\n" + "✨✨✨✨✨✨✨✨" + "\n" + menuFooter;
        } else {
            String sharableMessage = "";
            sharableMessage += "Hi, Menu for *" + formatDateToFreeToolsDayString(menuDate.getTime(), getDayOfMonthSuffix(menuDate.get(Calendar.DAY_OF_MONTH))) + "* is now live. Please click on the link below to place your orders." + "\n" + "✨✨✨✨✨✨✨✨" + "\n";
            sharableMenu += "✨✨✨✨✨✨✨✨" + "\n" + menuHeader + sharableMessage + menuFooter;
        }
        // Try WhatsApp first, then WhatsApp Business
        try {
            // setPackage limits the send to that app. If it is not installed, startActivity throws
            // and the business app is tried next.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharableMenu);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } catch (Exception e) {
            try {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setPackage("com.whatsapp.w4b");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharableMenu);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            } catch (Exception ex) {
                // Neither app accepted the intent.
                Toast.makeText(this, "Error Sharing! Please install WhatsApp to share your Menu ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * English ordinal suffix for a day of the month; values outside 1 to 31 give an empty string.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n < 1 || n > 31) {
            return "";
        }
        // 11, 12 and 13 take "th" even though their last digits are 1 to 3.
        if (n >= 11 && n <= 13) {
            return "th";
        }
        // Goes by the last digit: 21 gives "st", 22 "nd", 23 "rd", 24 "th".
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
