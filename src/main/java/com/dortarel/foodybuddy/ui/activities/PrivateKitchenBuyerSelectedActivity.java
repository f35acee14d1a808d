/*
 * Shows the picked contacts, one line each as the name followed by comma-joined phone numbers. On
 * tap it sends the whole list as a JSON string, with the add method, to the add-buyers call for
 * the stored kitchen id. On success it opens either the dashboard or the all-buyers list, chosen
 * by the isFromDashBoard extra, and finishes. Failures are read from the error body's JSON: code 8
 * shows the buyer-limit message, any other code shows its message field, and an unreadable body
 * shows the HTTP status message.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms the buyers picked for the private kitchen ("selectedContactList", "buyerCount", "addMethod") and adds them;
 * then back to the dashboard or the list of all buyers, by "isFromDashBoard". An error body with code 8 means the
 * plan has no room for them.
 */
public class PrivateKitchenBuyerSelectedActivity extends BaseActivity {

    public int buyerCount;
    public ArrayList<PrivateKitchenMembersContactDatum> selectedContactList;
    public boolean isManualAddActivity, isFromDashBoard;
    public String addMethod;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_buyer_selected);
        buyerCount = getIntent().getIntExtra("buyerCount", 0);
        selectedContactList = (ArrayList<PrivateKitchenMembersContactDatum>) getIntent().getSerializableExtra("selectedContactList");
        isManualAddActivity = getIntent().getBooleanExtra("isManualAddActivity", false);
        addMethod = getIntent().getStringExtra("addMethod");
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_buyer_selected));
        ArrayList<String> names = new ArrayList<>();
        // E.g. a contact with name N and phones [p1, p2] becomes the line "N p1, p2".
        for (PrivateKitchenMembersContactDatum contact : selectedContactList) {
            names.add(contact.getName() + " " + TextUtils.join(", ", contact.getPhone()));
        }
        ((TextView) findViewById(R.id.pk_selected_buyers)).setText(TextUtils.join("\n", names));
        findViewById(R.id.pk_add_selected_buyers).setOnClickListener(v -> addBuyers());
    }

    private void addBuyers() {
        // The selected contacts are serialized with Gson, so their field names shape the JSON the
        // server receives.
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .addBuyersToPrivateKitchen(preferences.getPrivateKitchenId(), preferences.getAccessToken(), addMethod,
                        new Gson().toJson(selectedContactList))
                .enqueue(new Callback<BuyersMember>() {
                    @Override
                    public void onResponse(Call<BuyersMember> call, Response<BuyersMember> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(mContext, R.string.pk_buyers_added, Toast.LENGTH_SHORT).show();
                            if (isFromDashBoard) {
                                navigator.gotoPrivateKitchenDashboardActivityNewInstance();
                            } else {
                                startActivity(new Intent(mContext, PrivateKitchenAllBuyersListActivity.class));
                            }
                            // Finishes after starting the next screen so back does not return
                            // here; the return skips the error parsing.
                            finish();
                            return;
                        }
                        try {
                            // Reached only for non-2xx replies; a null error body or malformed
                            // JSON throws into the catch below.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            // optInt gives 0 when code is absent, so only an explicit code 8 picks
                            // the limit message; getString throws when message is absent, falling
                            // to the catch.
                            Toast.makeText(mContext, error.optInt("code") == 8 ? getString(R.string.pk_buyer_limit_reached)
                                    : error.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuyersMember> call, Throwable t) {
                        // Network failures show the throwable's message.
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
