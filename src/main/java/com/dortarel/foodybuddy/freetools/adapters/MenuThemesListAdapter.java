/*
 * Shows menu card themes as list cards with name, preview image, user count and an action button
 * whose label and behaviour depend on the price and on whether the user already added or bought
 * the theme. Free themes go straight to a server call that records the theme for the user. Paid
 * themes first fetch the user's credit balance, then either open a payment mode screen or start an
 * in-app purchase through the Play Billing client that the constructor creates and connects.
 * Purchase and acknowledgement callbacks return to this adapter, which then adds the theme at
 * currentPos, so that field must be set before a purchase starts. After a successful add, the
 * row's data is marked added and rebound, so the button reads "ADDED".
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeAdditionalData;
import com.dortarel.foodybuddy.retrofit.pojo.PostMenuCardThemeData;
import com.dortarel.foodybuddy.retrofit.pojo.PostMenuCardThemeWrapperData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the list adapter and the purchase and acknowledgement listener for its own
 * billing client, so one instance carries the flow from the tap to the server update.
 */
public class MenuThemesListAdapter extends RecyclerView.Adapter<MenuThemesListAdapter.ViewHolder> implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Kept as the caller's list reference, not a copy; server callbacks index into it by position
     * later, so reordering or removing entries while a request is running would make them act on a
     * different theme.
     */
    public List<MenuCardTheme> dataList;
    public Context context;

    /**
     * Position of the paid theme whose store purchase is in progress; written just before the
     * product lookup and read when the store reports the item owned or the acknowledgement
     * succeeds.
     */
    public int currentPos;
    public BillingClient billingClient;
    public Preferences preferences;
    public Navigator navigator;

    /**
     * Opening the billing connection here means every adapter instance connects even if no paid
     * theme is tapped; the context is later cast to Activity to launch the purchase screen, so it
     * must be an Activity for paid themes.
     */
    public MenuThemesListAdapter(List<MenuCardTheme> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
        preferences = new Preferences(context);
        navigator = new Navigator(context);
        startGoogleBillingClientConnection();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        CustomLog.e("Robin >>>", "After Acknowledge Purchase");
        CustomLog.e("Robin >>>", "billingResult.getDebugMessage : " + billingResult.getDebugMessage());
        CustomLog.e("Robin >>>", "billingResult.getResponseCode : " + billingResult.getResponseCode());

        // Only an OK acknowledgement records the theme on the server, using currentPos because the
        // billing result carries no list position.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            addTheme(currentPos);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        CustomLog.e("Robin >>>", "onPurchasesUpdated billingResult.getResponseCode() : " + billingResult.getResponseCode());
        CustomLog.e("Robin >>>", "onPurchasesUpdated billingResult.getDebugMessage() : " + billingResult.getDebugMessage());
        int responseCode = billingResult.getResponseCode();
        // An already-owned item needs no new charge, so the theme is added directly; any other
        // code with a non-null purchase list is passed purchase by purchase to handlePurchase.
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(context, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
            addTheme(currentPos);
        } else if (purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The badge and count visibility are set in every branch so a recycled row does not keep
        // the previous theme's state.
        holder.themeNameText.setText(dataList.get(position).getName());

        // The price arrives as text and is parsed as a double; any value above zero counts as
        // premium, e.g. "49" hides the free card and shows the premium icon, while "0" does the
        // reverse; non-numeric text throws NumberFormatException.
        if(Double.valueOf(dataList.get(position).getPrice()) > 0){
            holder.freeCardView.setVisibility(View.GONE);
            holder.premiumIcon.setVisibility(View.VISIBLE);
        } else {
            holder.freeCardView.setVisibility(View.VISIBLE);
            holder.premiumIcon.setVisibility(View.GONE);
        }

        // The stored color has no leading '#', so "FFFFFF" becomes "#FFFFFF"; parseColor accepts
        // six or eight hex digits and throws on anything else, and the result tints the
        // full-screen icon.
        int color = Color.parseColor("#" + dataList.get(position).getFontLightColor());
        ImageViewCompat.setImageTintList(holder.fullScreenIcon, ColorStateList.valueOf(color));
        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.white_alpha_rectangle_2_dp);
        final Drawable wrappedIcon = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(wrappedIcon, color);

        // Glide loads the preview asynchronously into the recycled ImageView, showing the hint
        // color while loading and when the load fails.
        Glide.with(context)
                .load(dataList.get(position).getImageUrl())
                .placeholder(R.color.edit_profile_hint)
                .error(R.color.edit_profile_hint)
                .into(holder.themeImage);

        MenuThemeAdditionalData menuThemeAdditionalData = dataList.get(position).getMenuThemeAdditionalData();

        // Without additional data the count is INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if(menuThemeAdditionalData != null){
            holder.userCountText.setVisibility(View.VISIBLE);
            // Only counts above one take the plural: 0 gives "0 User", 1 gives "1 User", 2 gives
            // "2 Users".
            if (menuThemeAdditionalData.getUsedUsersCount() > 1) {
                holder.userCountText.setText(menuThemeAdditionalData.getUsedUsersCount() + " Users");
            } else {
                holder.userCountText.setText(menuThemeAdditionalData.getUsedUsersCount() + " User");
            }

            // Either flag marks the theme as the user's; removing the click listener stops a
            // recycled button from still firing an earlier row's add or buy action.
            if (menuThemeAdditionalData.getIsAdded() == 1
                    || menuThemeAdditionalData.getIsPurchased() == 1) {
                holder.addText.setText("ADDED");
                holder.addText.setTextColor(context.getResources().getColor(R.color.text_color_white));
                holder.addText.setBackgroundResource(R.drawable.white_alpha_rectangle_2_dp);
                holder.addText.setOnClickListener(null);
            } else {
                // Paid themes go through the credit check before any charge, free themes are added
                // at once; each lambda captures the position bound here.
                if(Double.valueOf(dataList.get(position).getPrice()) > 0) {
                    holder.addText.setText("BUY FOR " + context.getResources().getString(R.string.rupee_symboll) + dataList.get(position).getPrice());
                    holder.addText.setTextColor(context.getResources().getColor(R.color.primary));
                    holder.addText.setBackgroundResource(R.drawable.red_border_white_fill_2dp);
                    holder.addText.setOnClickListener(view -> {
                        getBuddyCreditsData(position);
                    });
                } else {
                    holder.addText.setText("ADD");
                    holder.addText.setTextColor(context.getResources().getColor(R.color.primary));
                    holder.addText.setBackgroundResource(R.drawable.red_border_white_fill_2dp);
                    holder.addText.setOnClickListener(view -> addTheme(position));
                }
            }
        } else {
            holder.userCountText.setVisibility(View.INVISIBLE);
        }

        // Tapping anywhere on the card opens the full-screen preview of the theme's image with
        // text, separate from the add button.
        holder.itemView.setOnClickListener(view -> navigator.gotoThemeFullScreenPreview(dataList.get(position).getImageWithText()));
    }

    /**
     * Relative luminance runs from 0 for black to 1 for white; below 0.25 counts as dark, e.g.
     * black gives 0 and returns true.
     */
    private boolean isDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.25;
    }

    /**
     * Returns true when black text contrasts at least as much as white text against the color; for
     * pure white, white contrast is 1 and black contrast is 21, so it returns true.
     */
    private boolean isDarkBg(int color) {
        double darkThresh = ColorUtils.calculateContrast(Color.WHITE, color);
        double lightThresh = ColorUtils.calculateContrast(Color.BLACK, color);
        return !(darkThresh > lightThresh);
    }

    /**
     * Looks up each child view once per inflated row so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView themeImage;
        public RelativeLayout topLayout;
        public TextView addText;
        public CardView freeCardView;
        public LinearLayout freeLayout;
        public TextView themeNameText;
        public TextView userCountText;
        public ImageView premiumIcon;
        public ImageView fullScreenIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            themeImage = itemView.findViewById(R.id.theme_image);
            topLayout = itemView.findViewById(R.id.top_layout);
            addText = itemView.findViewById(R.id.add_text);
            freeCardView = itemView.findViewById(R.id.free_card_view);
            freeLayout = itemView.findViewById(R.id.free_layout);
            themeNameText = itemView.findViewById(R.id.theme_name_text);
            userCountText = itemView.findViewById(R.id.user_count_text);
            premiumIcon = itemView.findViewById(R.id.premium_icon);
            fullScreenIcon = itemView.findViewById(R.id.full_screen_icon);
        }
    }

    /**
     * Wraps the theme id in the nested body the add endpoint expects and posts it with the stored
     * access token and user id; the progress dialog shown before enqueue is hidden in both
     * callbacks.
     */
    private void addTheme(int position){
        PostMenuCardThemeData postMenuCardThemeData = new PostMenuCardThemeData();
        postMenuCardThemeData.setMenuCardThemeId(dataList.get(position).getId());

        PostMenuCardThemeWrapperData postMenuCardThemeWrapperData = new PostMenuCardThemeWrapperData();
        postMenuCardThemeWrapperData.setUserMenuCardTheme(postMenuCardThemeData);

        TrendingImageService trendingImageService = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class);
        Call<SuccessAndMessageResponseOnly> call = trendingImageService.addMenuTheme(
                preferences.getAccessToken(),
                preferences.getUserID(),
                postMenuCardThemeWrapperData);
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // An HTTP success is not enough; the body's success flag must also be true,
                    // otherwise the same failure toast as an HTTP error is shown.
                    if (response.body().getSuccess()) {
                        // Updating the local copy and rebinding just this row turns the button
                        // into "ADDED" without reloading the list.
                        dataList.get(position).getMenuThemeAdditionalData().setIsAdded(1);
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, "Sorry, could not add theme", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Sorry, could not add theme", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("POST MenuTheme Error: ", t.toString());
            }
        });
    }

    /**
     * Fetches the user's remaining credits by posting {"token": accessToken} and uses the answer
     * to choose between paying with credits and a store purchase for the theme at this position.
     */
    private void getBuddyCreditsData(int position){
        TrendingImageService service = TrendingImageApiClient.getClient(context).create(TrendingImageService.class);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", preferences.getAccessToken());

        Call<BuddyCreditsData> call = service.getBuddyCredits(jsonObject);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<BuddyCreditsData>() {
            @Override
            public void onResponse(Call<BuddyCreditsData> call, Response<BuddyCreditsData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        if (response.body().getCreaditsData() != null) {
                            Integer remainingCredits = 0;
                            // A missing or non-positive balance is treated as zero, so that user
                            // always goes to the store purchase.
                            if (response.body().getCreaditsData().getRemaining() != null && response.body().getCreaditsData().getRemaining() > 0) {
                                remainingCredits = response.body().getCreaditsData().getRemaining().intValue();
                            }

                            // Credits must be strictly greater than the price: with 100 remaining,
                            // a price of "99" opens the payment mode screen, while a price of
                            // "100" falls through to the store purchase.
                            if (remainingCredits > 0 && remainingCredits > Double.valueOf(dataList.get(position).getPrice())) {
                                navigator.gotoFreeToolsPaymentsModeSelectionV1Activity(dataList.get(position), remainingCredits);

                            } else {
                                // Stored before the asynchronous product lookup because the
                                // purchase callbacks that follow receive no position.
                                currentPos = position;
                                fetchSKUProduct(dataList.get(position).getAndroidProductId());
                            }

                        } else {
                            Toast.makeText(context, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BuddyCreditsData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, couldn't fetch Buddy Credits data", Toast.LENGTH_SHORT).show();
                if(t != null){
                    Log.e("Error Buddy Credits", t.toString());
                }

            }
        });
    }

    /**
     * Registers this adapter as the purchases listener, so completed or failed purchases arrive in
     * onPurchasesUpdated; enablePendingPurchases is required by this version of the billing
     * library before build.
     */
    private void startGoogleBillingClientConnection(){
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection builds a new client and reconnects, replacing the
                // billingClient field that later queries and acknowledgements use.
                startGoogleBillingClientConnection();
                CustomLog.e("Robin >>>", "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Asks the store for the details of one in-app product, picks the entry whose id matches and
     * launches the purchase screen; the outcome comes back asynchronously through
     * onPurchasesUpdated, not here.
     */
    private void fetchSKUProduct(String productId){
        CustomLog.e("Robin >>> ", "productId : " + productId);

        List<String> productIds = new ArrayList<>();
        productIds.add(productId);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(productIds).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                CustomLog.e("Robin >>", "Before Purchase billingResult.getDebugMessage() :  " + billingResult.getDebugMessage());
                CustomLog.e("Robin >>", "Before Purchase billingResult.getResponseCode() :  " + billingResult.getResponseCode());
                CustomLog.e("Robin >>", "skuDetailsList != null :  " + (skuDetailsList != null));

                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Process the result.
                    SkuDetails skuDetails = null;
                    // Matches by id rather than taking the first entry; if several entries
                    // matched, the last one would win.
                    for (SkuDetails skuDetail : skuDetailsList) {
                        String sku = skuDetail.getSku();
                        String price = skuDetail.getPrice();
                        if (productId.equals(sku)) {
                            CustomLog.e("Robin >>>", productId + " : Price : " + price);
                            skuDetails = skuDetail;
                        }
                    }

                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The context is cast to Activity because the purchase screen must be launched
                    // from one; the logs that follow report the product query result, not the
                    // purchase outcome.
                    billingClient.launchBillingFlow((Activity)context, purchaseParams);
                    CustomLog.e("Robin >>>", "After Purchase billingResult.getResponseCode() : " + billingResult.getResponseCode());
                    CustomLog.e("Robin >>>", "After Purchase billingResult.getDebugMessage() : " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /*
     * Acknowledges a completed purchase that has not been acknowledged yet.
     * */
    private void handlePurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        // Pending or unspecified purchases fall through with no acknowledgement and no theme
        // added.
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            CustomLog.e("Robin >>>", "Purchase.PurchaseState.PURCHASED");
            // Now Acknowledge the purchase
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                // The acknowledgement result goes to onAcknowledgePurchaseResponse on this
                // adapter, which adds the theme at currentPos.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

}
