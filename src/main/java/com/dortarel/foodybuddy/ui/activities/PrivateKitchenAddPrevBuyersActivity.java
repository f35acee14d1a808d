/*
 * Shows the signed-in user's previous buyers, grouped by hub, and lets them pick some to add to
 * their private kitchen. onCreate binds the list and toolbar, then calls getPreviousBuyersList.
 * That method fetches the buyers through Retrofit, groups them with displayList into one
 * DataBuyers section per hub, and installs the adapter. The adapter's check callback turns the
 * proceed button on or off and binds a click handler that passes the current selection to
 * addBuyersToPrivateKitchen. That method posts the buyers as JSON and, on HTTP 200, closes the
 * screen and opens the next one according to isFromDashBoard.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PrivateKitchenAddPrevBuyersAdapter;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.DataBuyers;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenPreviousBuyersData;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.PrivateKitchenPrevBuyerParentData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateKitchenAddPrevBuyersActivity extends BaseActivity {
    public Toolbar toolbar;
    public RecyclerView parentRecyclerView;
    public PrivateKitchenAddPrevBuyersAdapter adapter ;
    public String foodyLimit;
    public String memberCount;
    public ArrayList<PrivateKitchenPrevBuyerParentData> parentChildObj;
    public Button proceedBtn;

    /**
     * Passed as the method argument of every add-buyers request made from this screen.
     */
    public final static String ADD_PREV_BUYER_METHOD = "PREV_BUYERS";
    public static int firstVisibleInListview;// first visible item position of the list
    /**
     * Filled by displayList and handed to the adapter; displayList appends to it rather than
     * replacing it.
     */
    public ArrayList<DataBuyers> existingList = new ArrayList<>();
    public String cursorData = "0";

    public boolean loading = true;
    public int previousTotal = 0;
    public int visibleThreshold = 5;
    /**
     * Read from the launching intent with a default of false; it decides which screen follows a
     * successful add.
     */
    public boolean isFromDashBoard;

    /**
     * Leaves this screen for the dashboard: after the default back handling, the dashboard is
     * started and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, PrivateKitchenDashboardActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_add_prev_buyers);
        // The stored plan limit falls back to an empty string when nothing has been saved under
        // that key.
        foodyLimit = getSharedPreferences("com.foodybuddy", Context.MODE_PRIVATE).getString("PRIVATE KITCHEN PLAN LIMIT", "");
        memberCount = getIntent().getStringExtra("memberCount");
        parentRecyclerView = (RecyclerView) findViewById(R.id.prev_buyers_recycler_view_parent);
        proceedBtn = (Button) findViewById(R.id.private_kitchen_add_buyers_proceed_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PrivateKitchenAddPrevBuyersActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parentRecyclerView.setLayoutManager(layoutManager);
        parentRecyclerView.setHasFixedSize(true);
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
        toolbar = (Toolbar) findViewById(R.id.add_prev_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        displayBackIconOnToolBar();
        preferences.getAccessToken();
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        // The request is made only after the views are bound, because its callback sets the
        // adapter on parentRecyclerView and changes proceedBtn.
        getPreviousBuyersList();
    }


    /**
     * Fetches previous buyers asynchronously and shows a spinner until either a response or a
     * failure arrives; on an unsuccessful response or an empty body the list is left without an
     * adapter.
     */
    private void getPreviousBuyersList() {
        PrivateKitchenSetupService apiService =
                PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
        // Requests page 1 of previous buyers with the stored access token.
        final Call<PrivateKitchenPreviousBuyersData> previousBuyers = apiService.getPreviousBuyers(preferences.getAccessToken(), 1);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        previousBuyers.enqueue(new Callback<PrivateKitchenPreviousBuyersData>() {
            @Override
            public void onResponse(Call<PrivateKitchenPreviousBuyersData> call, Response<PrivateKitchenPreviousBuyersData> response) {
                progressDialog.hide();
                // The logging is wrapped so that a failure while serializing the response to JSON
                // cannot stop the handler from going on.
                try {
                    Log.d("Creation Response: ", new Gson().toJson(response));
                    Log.d("Response Code: ", String.valueOf(response.code()));
                } catch (Exception e) {
                    //do nothing
                }
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // The flat buyer list is cast to ArrayList and then grouped into one section per
                // hub before display.
                ArrayList<BuyersMember> buyersList = (ArrayList<BuyersMember>) response.body().getDataBuyers().getBuyersMembers();
                ArrayList<DataBuyers> uniqueList = displayList(buyersList);
                parentRecyclerView.setAdapter(new PrivateKitchenAddPrevBuyersAdapter(uniqueList,PrivateKitchenAddPrevBuyersActivity.this,
                        new PrivateKitchenAddPrevBuyersAdapter.OnItemCheckListener() {
                            // Called with the checked count and the current selection; a new click
                            // listener is set on every call, so the button always submits the
                            // latest selection.
                            @Override
                            public void onItemCheck(int countCheckedItems, final ArrayList<BuyersMember> selectedBuyerList) {
                                if (countCheckedItems > 0) { // enable the proceed button once at least one buyer is selected
                                    proceedBtn.setEnabled(true);
                                    proceedBtn.setClickable(true);
                                    proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_buyer_num_color));
                                    proceedBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // toArray fills the presized array, so the local
                                            // response holds the selected buyers in list order; it
                                            // shadows the Retrofit response of the enclosing
                                            // callback.
                                            final BuyersMember[] selectedBuyers =  new BuyersMember[selectedBuyerList.size()];
                                            BuyersMember[] response = selectedBuyerList.toArray(selectedBuyers);
                                            for(int index =0; index<selectedBuyerList.size();index++){
                                                System.out.println("Selected :" + selectedBuyerList.get(index).getUserId());
                                            }
                                            addBuyersToPrivateKitchen(response);
                                        }
                                    });
                                } else {
                                    // With no buyer checked, the button is disabled and given its
                                    // default color, so no add request can be sent for an empty
                                    // selection.
                                    proceedBtn.setEnabled(false);
                                    proceedBtn.setClickable(false);
                                    proceedBtn.setBackgroundColor(getResources().getColor(R.color.private_kitchen_choose_plan_btn_default));
                                }
                            }
                        }));
            }

            @Override
            public void onFailure(Call<PrivateKitchenPreviousBuyersData> call, Throwable t) {
                progressDialog.hide();
                Log.d("Error Requests", t.toString());
            }
        });
    }

    /**
     * Posts the selected buyers to the kitchen whose id is stored under PK_ID, showing a spinner
     * while the request runs.
     */
    private void addBuyersToPrivateKitchen(BuyersMember[] response) {
        PrivateKitchenSetupService apiService =
                PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
        Gson gson = new Gson();
        String data = "";
        for (BuyersMember buyers : response) {
            data = data + gson.toJson(buyers).split(",")[0] + ",";
            System.out.println(data);
        }
        // The whole array is serialized with Gson into a single string argument and sent with the
        // kitchen id, the token and the method tag.
        Call<BuyersMember> createPk = apiService.addBuyersToPrivateKitchen(getPrivateKitchenId(), preferences.getAccessToken(), ADD_PREV_BUYER_METHOD, gson.toJson(response));
        System.out.println(createPk.request().url().toString());
        System.out.println(gson.toJson(response));
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        createPk.enqueue(new Callback<BuyersMember>() {
            @Override
            public void onResponse(Call<BuyersMember> call, Response<BuyersMember> response) {
                progressDialog.hide();
                try {
                    Log.d("Creation Response: ", new Gson().toJson(response));
                    Log.d("Response Code: ", String.valueOf(response.code()));
                } catch (Exception e) {
                    //do nothing
                }
                // Only HTTP 200 counts as success; any other code, including other 2xx codes, goes
                // to the error branch and tries to read an error body.
                if (response.code() == 200) {
                    Toast.makeText(PrivateKitchenAddPrevBuyersActivity.this, " Buyers Added Successfully", Toast.LENGTH_SHORT).show();
                    // finish runs before the next screen is started, so this activity leaves the
                    // back stack on both paths.
                    finish();
                    if(isFromDashBoard){
                        navigator.gotoPrivateKitchenDashboardActivityNewInstance();
                    }else {
                        startActivity(new Intent(PrivateKitchenAddPrevBuyersActivity.this, PrivateKitchenAllBuyersListActivity.class));
                    }
                } else {
                    try {
                        // The error body is parsed as JSON with an integer code field; code 8
                        // leads to the message that the selection exceeds the space left in the
                        // kitchen.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.getInt("code") == 8) {
                            Toast.makeText(PrivateKitchenAddPrevBuyersActivity.this, "The number of contacts you have selected is greater than the space available in your kitchen. Please Upgrade your kitchen or select fewer contacts.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(PrivateKitchenAddPrevBuyersActivity.this, " Something went wrong. Could Not Add Buyers", Toast.LENGTH_SHORT).show();
                            Log.e("Error Adding: ", jObjError.getString("message"));
                        }
                    } catch (Exception e) {
                        // Any failure to read or parse the error body, such as a missing code
                        // field, is shown as a long toast with the exception message.
                        Toast.makeText(PrivateKitchenAddPrevBuyersActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("Error JSON: ", e.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<BuyersMember> call, Throwable t) {
                progressDialog.hide();
                Log.e("Error Posting Members: ", t.toString());
            }
        });
    }

    /**
     * Groups buyers by trimmed hub name. For example, hubs "A ", "B" and "A" give two sections: A
     * holds the first and third buyers in input order, and B holds the second. Section order
     * follows HashMap key iteration, not input order. A null hub name throws. The sections are
     * appended to existingList, and that same list is returned.
     */
    private ArrayList<DataBuyers> displayList(ArrayList<BuyersMember> buyersList) {
        HashMap<String, ArrayList<BuyersMember>> buyersHashMap = new HashMap<String, ArrayList<BuyersMember>>();

        for(int i=0; i< buyersList.size(); i++){
            // Trimming puts names that differ only in surrounding spaces into the same section.
            String hubName = buyersList.get(i).getHubName().toString().trim();

            if (!buyersHashMap.containsKey(hubName)) {
                buyersHashMap.put(hubName, new ArrayList<BuyersMember>());
            }

            buyersHashMap.get(hubName).add(buyersList.get(i));
        }

        for (String key: buyersHashMap.keySet()){
            DataBuyers data = new DataBuyers();
            data.setHub_name(key);
            data.setBuyersMembers(buyersHashMap.get(key));
            existingList.add(data);
        }

        return existingList;
    }

    /**
     * The toolbar home arrow takes the same path as the back button; other items return false so
     * default handling continues.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the stored kitchen id, or an empty string if none has been saved.
     */
    private String getPrivateKitchenId() {
        return getSharedPreferences("com.foodybuddy", Context.MODE_PRIVATE).getString("PK_ID", "");
    }
}
