/*
 * Lets the user pay for one menu card theme with buddy credits and, when the theme came through a
 * menu card, applies it to that card. onCreate reads the theme from either the "FreeToolsMenuCard"
 * parcelable or the "menuCardTheme" serializable extra, preferring the card. It copies the theme's
 * id, name, rounded price and discount into fields that findViews shows and postThemePurchase
 * sends. Pressing pay checks the caller's credits against the price and then posts the purchase;
 * only a response whose body reports success sets RESULT_OK and finishes the screen.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardThemeSelection;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardThemeSelectionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseDetails;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseInfo;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays for a theme with buddy credits: either the theme of a menu card ("FreeToolsMenuCard") or a
 * gallery theme ("menuCardTheme"). RESULT_OK only after the server records the purchase.
 */
public class FreeToolsPaymentsModeSelectionActivity extends BaseActivity {

    /**
     * Payment method value sent with every purchase from this screen; no other method is offered
     * here.
     */
    public static final String PAYMENT_METHOD_BUDDY_CREDITS = "buddy_credits";

    public FreeToolsMenuCard freeToolsMenuCard;
    public MenuCardTheme menuCardTheme;
    /**
     * Balance supplied by the caller through "RemainingBuddyCredits"; it is not refreshed here, so
     * the pay check uses the value from launch.
     */
    public int remainingBuddyCredits = 0;
    /**
     * Stays null when neither extra carries a theme, and the pay button then refuses to purchase.
     */
    public Integer themeId;
    public String themeName;
    public int themePrice = 0;
    public int themeDiscount = 0;
    public Preferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_payments_mode_selection_activity);
        preferences = new Preferences(this);
        if (getIntent() != null) {
            freeToolsMenuCard = getIntent().getParcelableExtra("FreeToolsMenuCard");
            menuCardTheme = (MenuCardTheme) getIntent().getSerializableExtra("menuCardTheme");
            remainingBuddyCredits = getIntent().getIntExtra("RemainingBuddyCredits", 0);
        }
        if (freeToolsMenuCard != null && freeToolsMenuCard.getMenuCardTheme() != null) {
            themeId = freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId();
            themeName = freeToolsMenuCard.getMenuCardTheme().getName();
            // The card's theme price is a float rounded to the nearest whole credit, so 49.5
            // becomes 50 and 49.4 becomes 49.
            themePrice = Math.round(freeToolsMenuCard.getMenuCardTheme().getPrice());
            // A null discount keeps the default of 0.
            if (freeToolsMenuCard.getMenuCardTheme().getDiscount() != null) {
                themeDiscount = freeToolsMenuCard.getMenuCardTheme().getDiscount();
            }
        } else if (menuCardTheme != null) {
            themeId = menuCardTheme.getId();
            themeName = menuCardTheme.getName();
            // A gallery theme carries its price and discount as strings, so they go through
            // parseAmount instead.
            themePrice = parseAmount(menuCardTheme.getPrice());
            themeDiscount = parseAmount(menuCardTheme.getDiscount());
        }
        findViews();
    }

    /**
     * Rounds a numeric string to whole credits, so "120.6" gives 121; null or unparsable text
     * yields 0 instead of throwing.
     */
    private int parseAmount(String amount) {
        try {
            return Math.round(Float.parseFloat(amount));
        } catch (Exception e) {
            return 0;
        }
    }

    private void findViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_payment_mode);
        ((TextView) findViewById(R.id.theme_name)).setText(themeName);
        ((TextView) findViewById(R.id.theme_price)).setText(getString(R.string.ftipl_theme_price_credits, themePrice));
        ((TextView) findViewById(R.id.remaining_credits)).setText(getString(R.string.ftipl_remaining_credits, remainingBuddyCredits));
        findViewById(R.id.pay_with_credits).setOnClickListener(v -> {
            // The same toast covers a missing theme and a short balance: with 30 credits and a
            // price of 50 nothing is sent, while 50 against 50 passes.
            if (themeId == null || remainingBuddyCredits < themePrice) {
                Toast.makeText(this, R.string.ftipl_not_enough_credits, Toast.LENGTH_SHORT).show();
            } else {
                postThemePurchase();
            }
        });
    }

    private void postThemePurchase() {
        FreeToolsThemePurchaseInfo purchaseInfo = new FreeToolsThemePurchaseInfo();
        // The amount paid and the product price both carry the rounded price; the discount is sent
        // as its own field and is not subtracted here.
        purchaseInfo.setAmountPaid(themePrice);
        purchaseInfo.setMenuCardThemeId(themeId);
        purchaseInfo.setProductDiscount(themeDiscount);
        purchaseInfo.setProductPrice(themePrice);
        purchaseInfo.setPaymentMethod(PAYMENT_METHOD_BUDDY_CREDITS);
        FreeToolsThemePurchaseDetails purchaseDetails = new FreeToolsThemePurchaseDetails();
        purchaseDetails.setPlatform("android");
        purchaseInfo.setPurchaseDetails(purchaseDetails);
        FreeToolsThemePurchaseRequestObject requestObject = new FreeToolsThemePurchaseRequestObject();
        requestObject.setPurchaseInfo(purchaseInfo);

        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        // The progress dialog is hidden on both the response path and the failure path, so every
        // outcome of the call clears it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        freeToolsService.postThemePurchase(preferences.getAccessToken(), preferences.getUserID(), requestObject).enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // An HTTP success is not enough: the body must also report success before the
                // purchase counts.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // For a card purchase, the theme is also applied to the card and the preview
                    // opens. The selection call is not awaited, so the preview may open before the
                    // server has stored the selection.
                    if (freeToolsMenuCard != null) {
                        postThemeSelection();
                        new Navigator(FreeToolsPaymentsModeSelectionActivity.this).gotoFreeToolsMenuPreviewActivity(freeToolsMenuCard);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(FreeToolsPaymentsModeSelectionActivity.this, R.string.ftipl_purchase_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error posting data : ", t.toString());
                Toast.makeText(FreeToolsPaymentsModeSelectionActivity.this, R.string.ftipl_purchase_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the bought theme to the card from the extra. It needs freeToolsMenuCard to be
     * non-null, which its only caller checks, and its outcome is only logged.
     */
    private void postThemeSelection() {
        FreeToolsPostMenuCardThemeSelectionRequestObject requestObject = new FreeToolsPostMenuCardThemeSelectionRequestObject();
        requestObject.setMenuCard(new FreeToolsPostMenuCardThemeSelection(themeId));
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        // The card id is sent in its string form as a path value.
        freeToolsService.postMenuCardThemeSelection(preferences.getAccessToken(), preferences.getUserID(), freeToolsMenuCard.getMenuCardId() + "", requestObject).enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }
}
