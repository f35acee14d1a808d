/*
 * Shows the seller's private-kitchen buyers by fetching the kitchen details for the stored kitchen
 * id and drawing one inflated row per member, under a header of member count against the plan's
 * limit. Each row's remove button sends a delete for that member. Once any reply to that delete
 * arrives, it refetches the details, so the list and count are redrawn from the server.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.Member;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSettings;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.PrivateKitchenBuyerData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every buyer of the seller's private kitchen (name and apartment); a buyer can be removed from the kitchen.
 */
public class PrivateKitchenAllBuyersListActivity extends BaseActivity {

    public LinearLayout buyersLayout;
    public TextView buyersCountTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_all_buyers_list);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_all_buyers));
        changeBackIcon(R.drawable.back);
        buyersLayout = findViewById(R.id.pk_buyers_list);
        buyersCountTextView = findViewById(R.id.pk_buyers_count);
        getBuyers();
    }

    /**
     * Builds a new service from the client on each call; used for both fetching and deleting.
     */
    private PrivateKitchenSetupService service() {
        return PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
    }

    public void getBuyers() {
        service().getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenGetDetails>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            showBuyers(response.body().getDataSettings().getPrivateKitchenSettings());
                        } else {
                            // Non-2xx or empty-body replies show the HTTP status message in a long
                            // toast and leave the current rows as they are.
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void showBuyers(PrivateKitchenSettings kitchen) {
        buyersCountTextView.setText(getString(R.string.pk_dashboard_members, kitchen.getMembersCount(), kitchen.getPlanSettings().getFoodyLimit()));
        // Old rows are cleared first so a refetch after a removal replaces the list rather than
        // appending to it.
        buyersLayout.removeAllViews();
        for (Member member : kitchen.getMembers()) {
            // Only name and hub name are filled, the hub name standing as the area: a member with
            // no or empty hub name shows just the name, otherwise name and area go through the
            // pk_request_buyer format.
            PrivateKitchenBuyerData buyer = new PrivateKitchenBuyerData(null, member.getName(), member.getHubName(), null);
            // Inflated with the container as parent but not attached, so the addView below does
            // the attaching.
            View row = getLayoutInflater().inflate(R.layout.list_item_pk_buyer, buyersLayout, false);
            ((TextView) row.findViewById(R.id.pk_buyer_name)).setText(buyer.getBuyerArea() == null || buyer.getBuyerArea().isEmpty()
                    ? buyer.getBuyerName() : getString(R.string.pk_request_buyer, buyer.getBuyerName(), buyer.getBuyerArea()));
            // The lambda captures this row's member, so each button removes its own buyer by user
            // id.
            row.findViewById(R.id.pk_buyer_remove).setOnClickListener(v -> service()
                    .deleteBuyerFromPK(preferences.getPrivateKitchenId(), member.getUserId(), preferences.getAccessToken())
                    .enqueue(new Callback<BuyersMember>() {
                        @Override
                        public void onResponse(Call<BuyersMember> call, Response<BuyersMember> response) {
                            // Refetches on any HTTP reply, error statuses included; only a
                            // transport failure skips the refetch.
                            getBuyers();
                        }

                        @Override
                        public void onFailure(Call<BuyersMember> call, Throwable t) {
                            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }));
            buyersLayout.addView(row);
        }
    }
}
