/*
 * Shows a user's secondary FB groups as hub rows, followed by a slot card once appendAddNowCard
 * has been called. The slot card's label and its tap action both come from totalSlotCount and
 * vacantSlotCount: a tap either navigates to the add-hub screen and finishes the hosting Activity,
 * or calls callBuySlot. Each hub row's more icon opens a bottom sheet, whose delete entry opens a
 * confirmation dialog that then calls deleteHub. Both network calls show the application's
 * progress dialog. On success they add one to vacantSlotCount (deletion also removes the row from
 * dataList) and then call notifyDataSetChanged, so the slot card is rebound with the new counts.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuySlotDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FbGroupDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddySecondaryHubViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    // Types of Viewholder
    public static final int VIEW_TYPE_HUBS = 0;
    /**
     * Type of the single card after the last hub; getItemViewType assigns it to position
     * dataList.size().
     */
    public static final int VIEW_TYPE_AVAILABLE_SLOT = 1;

    /**
     * Hub rows in display order. deleteHub removes from this same list object, so the list the
     * caller passed in shrinks too.
     */
    public List<FbGroupDatum> dataList;
    public Context context;
    /**
     * These drive both checkSlot's label and SlotViewHolder.onClick's action. vacantSlotCount
     * grows by one after each successful buy or delete, and a value of -1 hides the slot card.
     */
    public int totalSlotCount, vacantSlotCount;

    /**
     * Holds the bottom sheet that is currently shown, so the delete entry's listener can cancel
     * it.
     */
    public BottomSheetDialog dialog;
    /**
     * When true, getItemCount reports one extra position, which becomes the slot card.
     */
    public boolean isLastPage = false;

    public Preferences preferences;

    /**
     * The counts arrive as vacant then total, the reverse of their field order; preferences
     * supplies the access token for both API calls.
     */
    public BuddySecondaryHubViewAllAdapter(List<FbGroupDatum> dataList, Context context, int vacantSlotCount, int totalSlotCount) {
        this.dataList = dataList;
        this.context = context;
        this.vacantSlotCount = vacantSlotCount;
        this.totalSlotCount = totalSlotCount;

        preferences = new Preferences(context);
    }

    // Append a last row with AddNow button
    public void appendAddNowCard() {
        // Only sets the flag and does not notify the RecyclerView, so the caller must refresh the
        // adapter for the extra row to appear.
        this.isLastPage = true;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 hubs the count is 3 before appendAddNowCard and 4 after.
        return isLastPage ? dataList.size() + 1 :  dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last hub gets the slot type, and that index exists only
        // when isLastPage adds it; with 3 hubs, position 3 is the slot card.
        return (position == dataList.size()) ? VIEW_TYPE_AVAILABLE_SLOT : VIEW_TYPE_HUBS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof HubViewHolder) {
            FbGroupDatum fbGroupDatum = dataList.get(position);
            ((HubViewHolder) holder).hubNameText.setText(fbGroupDatum.getHubName());
            ((HubViewHolder) holder).hubNameText.setMaxLines(2);
            ((HubViewHolder) holder).hubNameText.setEllipsize(TextUtils.TruncateAt.END);
            try{
                // Pluralised above one: 2 gives "2 Buyers", 1 gives "1 Buyer". Any exception while
                // reading the count hides the label with INVISIBLE, so the row keeps its layout
                // space.
                if(fbGroupDatum.getBuyersCount() > 1){
                    ((HubViewHolder) holder).buyerCountText.setText(fbGroupDatum.getBuyersCount() +" Buyers");
                }else {
                    ((HubViewHolder) holder).buyerCountText.setText(fbGroupDatum.getBuyersCount() +" Buyer");
                }
            }catch (Exception e){
                ((HubViewHolder) holder).buyerCountText.setVisibility(View.INVISIBLE);
            }

            // A null or empty badge URL hides the icon; otherwise Glide loads it, showing the
            // theme background colour until the image arrives.
            if(fbGroupDatum.getHubLevelImage() != null && !fbGroupDatum.getHubLevelImage().equals("")){
                ((HubViewHolder) holder).badgeIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(fbGroupDatum.getHubLevelImage()).placeholder(R.color.app_theme_background).into(((HubViewHolder) holder).badgeIcon);
            }else {
                ((HubViewHolder) holder).badgeIcon.setVisibility(View.INVISIBLE);
            }



            ((HubViewHolder) holder).moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fbGroupDatum is captured per bind, so each row's menu acts on the hub that
                    // was bound to that row at that moment.
                    displayBottomSheet(fbGroupDatum);
                }
            });

        }else {

            // Available slots adapter layout viewholder. Add Now button is shown in this holder
            if (isLastPage) {
                // A vacantSlotCount of -1 hides the card even on the last page; the position still
                // exists but shows nothing.
                if (vacantSlotCount != -1) {
                    ((SlotViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                    checkSlot(((SlotViewHolder) holder).addText, ((SlotViewHolder) holder).slotText);
                } else {
                    ((SlotViewHolder) holder).itemView.setVisibility(View.GONE);
                }
            } else {
                ((SlotViewHolder) holder).itemView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HUBS) {

            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.buddy_hub_item_layout, parent, false);
            return new HubViewHolder(layoutView);
        } else {

            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.slot_hub_layout, parent, false);
            ViewGroup.LayoutParams params = layoutView.getLayoutParams();
            // The slot card is 45% of the RecyclerView's measured width; for a 1000 px wide list
            // that is 450 px.
            int width = (int) ((parent.getMeasuredWidth()) * 0.45);
            params.width = width;

            return new SlotViewHolder(layoutView);
        }
    }

    public class HubViewHolder extends RecyclerView.ViewHolder {

        public ImageView badgeIcon;
        public TextView newText;
        public TextView hubNameText;
        public TextView buyerCountText;
        public ImageView moreIcon;

        public HubViewHolder(@NonNull View itemView) {
            super(itemView);

            badgeIcon = itemView.findViewById(R.id.hub_level_icon);
            newText = itemView.findViewById(R.id.new_text);
            hubNameText = itemView.findViewById(R.id.hub_name_text);
            buyerCountText = itemView.findViewById(R.id.buyer_count_text);
            moreIcon = itemView.findViewById(R.id.more_option_icon);
        }
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView slotText;
        public TextView addText;

        public SlotViewHolder(@NonNull View itemView) {
            super(itemView);

            slotText = itemView.findViewById(R.id.slot_text);
            addText = itemView.findViewById(R.id.add_text);

            // The whole card is the tap target; a tap is handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The branches follow checkSlot's order so the action matches the label. Total 2 with
            // vacant 0 does nothing, total 3 with vacant 1 opens the add-hub screen, and total 3
            // with vacant 0 buys a slot.
            if (vacantSlotCount == 0 && totalSlotCount < 3) {
                // Nothing to do

            } else if (totalSlotCount > 0 && vacantSlotCount > 0) {  // GOTO ADD HUB SCREEN
                // context is cast to Activity here, so the adapter must be built with an Activity
                // context; the current screen closes after navigating.
                new Navigator(context).gotoAddSecondaryHubs();
                ((Activity) context).finish();
            } else { // BUY AN ADDITIONAL SLOT

                callBuySlot(slotText, addText);
            }
        }
    }


    /**
     * Requests one more slot for the stored access token. Retrofit on Android delivers both
     * callbacks on the main thread, so views and Toasts are updated directly.
     */
    private void callBuySlot(TextView slotText, TextView addText)
    {
        Call<BuySlotDataResponse> call = HubLevelApiClient.getClient(context)
                .create(TrendingImageService.class)
                .buySlot(preferences.getAccessToken());

        System.out.println(call.request().url().toString());
        // Shown before enqueue and hidden first in both callbacks, so every outcome closes it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<BuySlotDataResponse>() {
            @Override
            public void onResponse(Call<BuySlotDataResponse> call, Response<BuySlotDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // Success needs an HTTP 2xx status, a parsed body and the body's own success flag.
                if (response.isSuccessful() && response.body() !=null && response.body().isSuccess()) {

                    // The new slot is counted locally instead of being fetched again, and
                    // notifyDataSetChanged rebinds the slot card from the updated count.
                    vacantSlotCount += 1;
                    checkSlot(slotText, addText);
                    notifyDataSetChanged();
                    if(response.body().getMessage() != null){
                        Toast.makeText(context, response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "successfully purchased slot",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // The error body is parsed as JSON with a message field. A missing field
                        // makes getString throw. For a 2xx response whose flag is false,
                        // errorBody() is null. Both cases fall through to the generic toast in the
                        // catch block.
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        if(errorObj.getString("message") != null){
                            Toast.makeText(context, errorObj.getString("message"),Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // TODO: Show error popup
                        Toast.makeText(context, "Sorry, could not add hub", Toast.LENGTH_SHORT).show();
                        Log.e("Error JSON: ", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<BuySlotDataResponse> call, Throwable t) {

                // A network failure only closes the progress dialog and shows a toast; the counts
                // stay unchanged.
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, something went wrong",Toast.LENGTH_SHORT).show();
                if(t != null){
                    CustomLog.e("Error Buy Slot",t.toString());
                }
            }
        });
    }

    /**
     * Three states, checked in this order: vacant 0 with fewer than 3 total shows the challenge
     * text and hides the action; any vacancy with a positive total shows the count and ADD NOW;
     * anything else, such as total 3 and vacant 0, shows the count dimmed to half opacity with BUY
     * SLOTS.
     */
    private void checkSlot(TextView addText, TextView slotText) {

        if (vacantSlotCount == 0 && totalSlotCount < 3) {
            addText.setVisibility(View.INVISIBLE);
            // Alpha and visibility are set in every branch because a recycled card keeps the
            // values from its previous bind.
            slotText.setAlpha(1.0f);

            slotText.setText(context.getResources().getString(R.string.complete_challenge_add_slot));
        } else if (totalSlotCount > 0 && vacantSlotCount > 0) {
            addText.setVisibility(View.VISIBLE);
            addText.setText("ADD NOW");
            slotText.setAlpha(1.0f);

            // Example: vacant 2 gives "2 Slots Available", and vacant 1 gives "1 Slot Available".
            if (vacantSlotCount > 1) {
                slotText.setText(vacantSlotCount + " Slots Available");
            } else {

                slotText.setText(vacantSlotCount + " Slot Available");
            }
        } else {
            addText.setVisibility(View.VISIBLE);
            slotText.setText("0 Slots Available");
            slotText.setAlpha(0.5f);

            addText.setText("BUY SLOTS");
        }
    }

    private void displayBottomSheet(FbGroupDatum fbGroupDatum){

        View view = LayoutInflater.from(context).inflate(R.layout.hub_level_bottom_sheet_layout,null);
        TextView deleteText = view.findViewById(R.id.delete_hub_text);

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens first, then the sheet is cancelled, leaving only
                // the dialog on screen.
                displayDialog(fbGroupDatum);
                dialog.cancel();
            }
        });
        // Assigned to the field that the listener above reads; that listener runs only on a later
        // click, after this assignment.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

    }

    private void displayDialog(FbGroupDatum fbGroupDatum)
    {
        View hubLevelDialogLayout;
        TextView titleText, descText, ctaText, cancelText;

        hubLevelDialogLayout = LayoutInflater.from(context).inflate(R.layout.hub_level_custom_dialog_layout,null);

        titleText = hubLevelDialogLayout.findViewById(R.id.title);
        descText = hubLevelDialogLayout.findViewById(R.id.desc);
        ctaText = hubLevelDialogLayout.findViewById(R.id.cta);
        cancelText = hubLevelDialogLayout.findViewById(R.id.cancel);

        titleText.setText("Remove FB Group?");
        descText.setText("Are you sure you want to remove "+ fbGroupDatum.getHubName() +" from your Secondary FB Groups?");
        // This local dialog shadows the bottom-sheet field, so the listeners below close only the
        // confirmation dialog.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(hubLevelDialogLayout);
        dialog.show();
        // The window is widened to full width after show().
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        // Neither back nor an outside tap closes the dialog, so the user must tap one of its two
        // actions.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ctaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The dialog is dismissed before deleteHub shows its progress dialog.
                deleteHub(fbGroupDatum);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Asks the server to remove the hub by its user-hub id. Only after the body reports success is
     * the hub dropped locally and a vacant slot added back.
     */
    private void deleteHub(FbGroupDatum fbGroupDatum)
    {
        Call<BuySlotDataResponse> call = HubLevelApiClient
                .getClient(context)
                .create(TrendingImageService.class)
                .removeSecondaryHub(preferences.getAccessToken(),
                        fbGroupDatum.getUserHubId());

        System.out.println(call.request().url().toString());

        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<BuySlotDataResponse>() {
            @Override
            public void onResponse(Call<BuySlotDataResponse> call, Response<BuySlotDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().isSuccess()) {
                        // List.remove(Object) drops the first element equal to fbGroupDatum.
                        // notifyDataSetChanged then redraws the remaining hub rows and the slot
                        // card with the increased vacancy.
                        dataList.remove(fbGroupDatum);
                        vacantSlotCount += 1;
                        notifyDataSetChanged();
                        // A null or empty server message falls back to fixed text, both on success
                        // and on a reported failure.
                        if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(context, "Secondary hub deleted successfully", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    // TODO: Show error popup
                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BuySlotDataResponse> call, Throwable t) {

                // A network failure only closes the progress dialog and shows a toast; the list
                // and counts stay unchanged.
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, something went wrong",Toast.LENGTH_SHORT).show();
                if(t.toString() != null){

                    CustomLog.e("Error Remove Hub", t.toString());
                }
            }
        });
    }
}
