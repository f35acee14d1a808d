/*
 * Shows the member count against the limit from the intent straight away. It then fetches the
 * kitchen details and draws one row per pending request, each with approve and reject buttons.
 * Both buttons send a call whose reply goes to reloadCallback. That callback reports errors and
 * then calls getRequests again, so the list and the count are rebuilt from the server after every
 * action. foodyLimit is set once from the intent, while memberCount is replaced by each reply.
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
import com.dortarel.foodybuddy.retrofit.pojo.MemberRequest;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSettings;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All join requests of the private kitchen ("memberCount", "foodyLimit"): approving one adds the buyer as a member
 * (method "JOIN_REQUEST"), rejecting removes the request.
 */
public class PrivateKitchenViewAllRequestActivity extends BaseActivity {

    public static final String ADD_MEMBERS_METHOD_JOIN_REQUEST = "JOIN_REQUEST";
    public String memberCount, foodyLimit;
    public LinearLayout requestsLayout;
    public TextView membersLimitTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_view_all_request);
        memberCount = getIntent().getStringExtra("memberCount");
        foodyLimit = getIntent().getStringExtra("foodyLimit");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_view_all_request));
        requestsLayout = findViewById(R.id.pk_requests_list);
        membersLimitTextView = findViewById(R.id.pk_members_limit);
        membersLimitTextView.setText(getString(R.string.pk_dashboard_members, memberCount, foodyLimit));
        getRequests();
    }

    /**
     * Creates a service from the client on each call, and every request on this screen goes
     * through it.
     */
    private PrivateKitchenSetupService service() {
        return PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
    }

    public void getRequests() {
        service().getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenGetDetails>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                        // A non-successful reply is passed over without a message, and the list
                        // stays as it was.
                        if (response.isSuccessful() && response.body() != null) {
                            showRequests(response.body().getDataSettings().getPrivateKitchenSettings());
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The count line is rewritten from the reply before the rows are rebuilt. After an approve,
     * the new member count therefore shows as soon as the reload arrives.
     */
    private void showRequests(PrivateKitchenSettings kitchen) {
        memberCount = kitchen.getMembersCount();
        membersLimitTextView.setText(getString(R.string.pk_dashboard_members, memberCount, foodyLimit));
        requestsLayout.removeAllViews();
        for (MemberRequest request : kitchen.getRequests()) {
            View row = getLayoutInflater().inflate(R.layout.list_item_pk_join_request, requestsLayout, false);
            ((TextView) row.findViewById(R.id.pk_request_buyer)).setText(getString(R.string.pk_request_buyer, request.getName(), request.getHubName()));
            // Each lambda captures its own request, so a tap always acts on the buyer in that row.
            row.findViewById(R.id.pk_request_approve).setOnClickListener(v -> approve(request));
            // Reject removes the buyer by user id and reloads through the same callback that
            // approve uses.
            row.findViewById(R.id.pk_request_reject).setOnClickListener(v -> service()
                    .deleteBuyerFromPK(preferences.getPrivateKitchenId(), request.getUserId(), preferences.getAccessToken())
                    .enqueue(reloadCallback));
            requestsLayout.addView(row);
        }
    }

    /**
     * Sends a one-element JSON array as a string, together with the JOIN_REQUEST method. For
     * example, a numeric user id 42 becomes [{"user_id":42}].
     */
    private void approve(MemberRequest request) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", request.getUserId());
        JsonArray members = new JsonArray();
        members.add(member);
        service().addBuyersToPrivateKitchen(preferences.getPrivateKitchenId(), preferences.getAccessToken(),
                ADD_MEMBERS_METHOD_JOIN_REQUEST, members.toString()).enqueue(reloadCallback);
    }

    /**
     * Shared by approve and reject. Whether the reply succeeded or not, getRequests runs
     * afterwards. Only a network failure skips the reload and leaves the list as it was.
     */
    public Callback<BuyersMember> reloadCallback = new Callback<BuyersMember>() {
        @Override
        public void onResponse(Call<BuyersMember> call, Response<BuyersMember> response) {
            if (!response.isSuccessful()) {
                try {
                    // The error body is read as JSON. Error code 8 shows the buyer-limit text, and
                    // any other code shows the body's "message". A missing body, a body that is
                    // not JSON, or a body with no message throws here and falls back to the HTTP
                    // status message.
                    JSONObject error = new JSONObject(response.errorBody().string());
                    Toast.makeText(mContext, error.optInt("code") == 8 ? getString(R.string.pk_buyer_limit_reached)
                            : error.getString("message"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                }
            }
            getRequests();
        }

        @Override
        public void onFailure(Call<BuyersMember> call, Throwable t) {
            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
        }
    };
}
