/*
 * Lets the user build the list of apartment hubs and localities for a new private kitchen, then
 * creates the kitchen through a Retrofit call after a confirmation dialog. On start, the area list
 * is seeded with the primary hub read from shared preferences, and the plan, security and kitchen
 * type ids are loaded. Entries picked in PrivateKitchenSearchGroupsActivity come back through
 * onActivityResult and are added to areaDataList or residencyDataList. The Start button, wired in
 * onResume, merges both lists' ids into one deduplicated array and opens the confirmation dialog.
 * A successful server reply stores the new kitchen id, opens the success screen and finishes this
 * activity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PrivateKitchenChooseAreaAdapter;
import com.dortarel.foodybuddy.adapters.PrivateKitchenChooseResidencyAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenCreationData;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.PrivateKitchenAreaData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateKitchenChooseAreaActivity extends BaseActivity {
    /**
     * Apartment hubs selected so far; populatePrimaryHubData puts the primary hub first, and
     * picked hubs are appended after it. The Start button reads ids and names from this list.
     */
    public List<PrivateKitchenAreaData> areaDataList = new ArrayList<>();
    /**
     * Localities selected so far; the Start button merges them with the area entries into one id
     * array.
     */
    public List<PrivateKitchenAreaData> residencyDataList = new ArrayList<>();
    public RecyclerView areaRecyclerView;
    public RecyclerView residencyRecyclerView;
    public PrivateKitchenChooseAreaAdapter areaAdapter;
    public TextView addMoreApartments;
    public LinearLayout areaLayout;
    public Button startKitchenBtn;
    public TextView noResidencyAddedText;
    public PrivateKitchenChooseResidencyAdapter residencyAdapter;
    public TextView addMoreResidency;
    /**
     * The next three ids come from shared preferences in getSelectedData and are passed unchanged
     * to the create call; any that are missing are empty strings.
     */
    public String planId;
    public String securityId;
    public String kitchenTypeId;
    /**
     * Request code for both "add more" launches, so onActivityResult handles apartment and
     * locality results in the same branch.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Only rePopulatePrimaryHubData touches this list, and it adds only when the list is already
     * non-null.
     */
    public List<PrivateKitchenAreaData> revisedAreaDataList;
    public List<PrivateKitchenAreaData> revisedResidencyDataList;
    public boolean isListAvailable = false;
    public NestedScrollView nestedScrollView;
    public String primaryHubName = "";
    public String primaryHubId = "";
    public ArrayList<String> selectedHubList;
    /**
     * The next four lists are replaced on each result with the extras the search screen returns.
     */
    public ArrayList<Object> newSelecetedObjectList;
    public ArrayList<String> newSelecetedHubList;
    public ArrayList<String> newSelecetedHubIdList;
    public ArrayList<String> newSelectedResidencyNameList;
    public ArrayList<String> newSelectedResidencyIdList;
    /**
     * Set to "apartment" or "locality" by the two add buttons; the same value is also sent as the
     * "hubType" extra.
     */
    public String hubType = "";

    /**
     * The order of calls matters: initRecyclerView must run before initAdapter, which sets
     * adapters on those views. noResidencyAddedText must also be bound before initAdapter, which
     * changes its visibility. populatePrimaryHubData adds to the list the area adapter was just
     * given, so the primary hub shows as the first row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_choose_area);
        noResidencyAddedText = (TextView) findViewById(R.id.no_localities_added_text);
        addMoreResidency = findViewById(R.id.add_more_localities);
        nestedScrollView = findViewById(R.id.scroll_view_list_of_area);
        setUpToolBar();
        setToolBarTitle("Private Kitchen");
        displayBackIconOnToolBar();
        initRecyclerView();
        initAdapter();
        populatePrimaryHubData();
        getSelectedData();
        startKitchenBtn = findViewById(R.id.private_kitchen_start_kitchen_btn);
        addMoreApartments = (TextView) findViewById(R.id.add_more_area);
        // Opens the search screen for apartments; the picks come back through onActivityResult
        // under REQUEST_CODE.
        addMoreApartments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hubType = "apartment";
                Analytics.logEvent("Create_PK_FTUE_Add_more_areas_selected");
                Intent intent = new Intent(PrivateKitchenChooseAreaActivity.this,
                        PrivateKitchenSearchGroupsActivity.class);
                intent.putExtra("isFromSettings", false);
                intent.putExtra("hubType", "apartment");
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        // Same launch as the apartment button, but asks the search screen for localities.
        addMoreResidency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hubType = "locality";
                Intent intent = new Intent(PrivateKitchenChooseAreaActivity.this,
                        PrivateKitchenSearchGroupsActivity.class);
                intent.putExtra("isFromSettings", false);
                intent.putExtra("hubType", "locality");
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * The Start listener is set again on every resume; each assignment replaces the last, so one
     * tap still runs the handler once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: areaDataList [primary h1, hub a] and residencyDataList [r] give hubList [h1, a,
        // r]. That list is saved, then reduced to unique ids before the dialog opens.
        startKitchenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("Create_PK_FTUE_Start_my_kitchen_selected");
                ArrayList<String> areaList = new ArrayList<>();
                HashSet<String> setArray = new HashSet<>();
                ArrayList<String> hubList = new ArrayList<>();
                for (int i = 0; i < areaDataList.size(); i++) {
                    areaList.add(areaDataList.get(i).getAreaName());
                    hubList.add(areaDataList.get(i).getAreaId());
                }
                for (int i = 0; i < residencyDataList.size(); i++) {
                    areaList.add(residencyDataList.get(i).getAreaName());
                    hubList.add(residencyDataList.get(i).getAreaId());
                }
                // Names pass through a HashSet, so duplicates are dropped and the list order
                // becomes unspecified; afterwards the names are only printed.
                setArray.addAll(areaList);
                areaList.clear();
                areaList.addAll(setArray);
                // The id list is saved before deduplication, so the stored JSON keeps any repeated
                // ids in selection order.
                saveSelectedHubList(hubList, "SelectedHubIdList");
                for (String item : areaList) {
                    System.out.println(item);
                }
                String[] hubArray = hubList.toArray(new String[hubList.size()]);
                // Duplicate ids collapse here, for example [h1, a, h1] becomes two ids. HashSet
                // gives no order, so the array sent to the server may differ in order from the
                // selection.
                HashSet<String> setArray2 = new HashSet<>(Arrays.asList(hubArray));
                String[] uniqueHubArray = setArray2.toArray(new String[0]);
                String[] finalPrivateKitchenHubIds = uniqueHubArray;

                for (String hubs : finalPrivateKitchenHubIds) {
                    System.out.println(hubs);
                }
                showCreatePKConfirmationAlert(planId, securityId, kitchenTypeId, finalPrivateKitchenHubIds);
            }
        });
    }

    /**
     * Exceptions in this method are caught and only logged, so a failed merge leaves the screen as
     * it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                // Names and ids arrive as parallel lists: the name at index i belongs to the id at
                // index i. The loops walk the id list, so a name list shorter than it throws, the
                // throw is caught below, and the entries added before it stay in the list.
                newSelecetedHubList = data.getStringArrayListExtra("selectedHubs");
                newSelecetedHubIdList = data.getStringArrayListExtra("selectedHubIds");
                newSelectedResidencyIdList = data.getStringArrayListExtra("selectedResidencyIdList");
                newSelectedResidencyNameList = data.getStringArrayListExtra("selectedResidencyNameList");
                // Each list is handled only when both of its extras are present, so a result with
                // just hubs or just localities adds to one list only.
                if (newSelecetedHubIdList != null && newSelecetedHubList != null) {
                    for (int i = 0; i < newSelecetedHubIdList.size(); i++) {
                        PrivateKitchenAreaData privateKitchenAreaData = new PrivateKitchenAreaData();
                        privateKitchenAreaData.setAreaName(newSelecetedHubList.get(i));
                        privateKitchenAreaData.setAreaId(newSelecetedHubIdList.get(i));
                        areaDataList.add(privateKitchenAreaData);
                    }
                }
                if (newSelectedResidencyIdList != null && newSelectedResidencyNameList != null) {
                    for (int j = 0; j < newSelectedResidencyIdList.size(); j++) {
                        PrivateKitchenAreaData privateKitchenAreaData = new PrivateKitchenAreaData();
                        privateKitchenAreaData.setAreaId(newSelectedResidencyIdList.get(j));
                        privateKitchenAreaData.setAreaName(newSelectedResidencyNameList.get(j));
                        residencyDataList.add(privateKitchenAreaData);
                    }
                }

                // The set copy keeps first-seen order and uses PrivateKitchenAreaData's equals and
                // hashCode to decide which entries are duplicates.
                List<PrivateKitchenAreaData> uniqueAreaDataList = new ArrayList<>();

                //Remove Duplicate data using a set
                LinkedHashSet<PrivateKitchenAreaData> areaHashSet = new LinkedHashSet<>(areaDataList);
                uniqueAreaDataList.addAll(areaHashSet);

                List<PrivateKitchenAreaData> uniqueResidencyDataList = new ArrayList<>();
                LinkedHashSet<PrivateKitchenAreaData> residencyHashSet = new LinkedHashSet<>(residencyDataList);
                uniqueResidencyDataList.addAll(residencyHashSet);

                // A new adapter is built over the deduplicated copy, while the delete callback
                // removes by the reported position from areaDataList, the list the Start button
                // reads.
                areaAdapter = new PrivateKitchenChooseAreaAdapter(uniqueAreaDataList, PrivateKitchenChooseAreaActivity.this, new PrivateKitchenChooseAreaAdapter.OnItemDeleteListener() {
                    @Override
                    public void onItemDelete(int item) {
                        areaDataList.remove(item);
                    }
                });
                areaRecyclerView.setAdapter(areaAdapter);
                // The empty-state text follows the size of the deduplicated residency copy.
                if (uniqueResidencyDataList.size() > 0) {
                    noResidencyAddedText.setVisibility(View.GONE);
                } else {
                    noResidencyAddedText.setVisibility(View.VISIBLE);
                }
                // Deletes here update the empty-state text from the size of residencyDataList
                // after the removal.
                residencyAdapter = new PrivateKitchenChooseResidencyAdapter(uniqueResidencyDataList, PrivateKitchenChooseAreaActivity.this, new PrivateKitchenChooseResidencyAdapter.OnItemDeleteListener() {
                    @Override
                    public void onItemDelete(int item) {
                        residencyDataList.remove(item);
                        if (residencyDataList.size() == 0) {
                            noResidencyAddedText.setVisibility(View.VISIBLE);//show no residency added text
                        } else {
                            noResidencyAddedText.setVisibility(View.GONE);//hide no residency added text
                        }
                    }
                });
                residencyRecyclerView.setAdapter(residencyAdapter);
            }
        } catch (Exception e) {
            Log.e("onActivityResultError: ", e.toString());
        }
    }

    /**
     * Both lists use vertical linear layouts. Nested scrolling is turned off on the
     * NestedScrollView that holds them.
     */
    private void initRecyclerView() {
        areaRecyclerView = (RecyclerView) findViewById(R.id.selected_area_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaRecyclerView.setHasFixedSize(true);
        residencyRecyclerView = (RecyclerView) findViewById(R.id.selected_residencies_recycler_view);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this);
        residencyRecyclerView.setLayoutManager(layoutManager1);
        residencyRecyclerView.setHasFixedSize(true);
        nestedScrollView.setNestedScrollingEnabled(false);

    }

    /**
     * First adapters, bound directly to the live lists, with delete callbacks that do nothing. At
     * this point both lists are still empty, so the no-residency text starts visible.
     */
    private void initAdapter() {
        areaAdapter = new PrivateKitchenChooseAreaAdapter(areaDataList, this, new PrivateKitchenChooseAreaAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int item) {
            }
        });
        areaRecyclerView.setAdapter(areaAdapter);
        residencyAdapter = new PrivateKitchenChooseResidencyAdapter(residencyDataList, this, new PrivateKitchenChooseResidencyAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int item) {

            }
        });
        residencyRecyclerView.setAdapter(residencyAdapter);
        if (residencyDataList.size() > 0) {
            noResidencyAddedText.setVisibility(View.GONE);
        } else {
            noResidencyAddedText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both values default to an empty string, so without a stored primary hub a row with empty
     * name and id is still added.
     */
    private void populatePrimaryHubData() {
        PrivateKitchenAreaData privateKitchenAreaData = new PrivateKitchenAreaData();
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        primaryHubName = preferences.getString("primary_hub_name", "");
        primaryHubId = preferences.getString("primary_hub_id", "");
        privateKitchenAreaData.setAreaName(primaryHubName);
        privateKitchenAreaData.setAreaId(primaryHubId);
        areaDataList.add(privateKitchenAreaData);
    }

    /**
     * Returns the stored primary locality name, or an empty string when none is stored.
     */
    private String populatePrimaryLocalityName() {
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        String primaryLocalityName = preferences.getString("primary_locality_name", "");
        return primaryLocalityName;
    }

    /**
     * Reads the same "primary_hub_id" key as populatePrimaryHubData, with an empty-string default.
     */
    private String getPrimaryHubId() {
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        String primaryHubId = preferences.getString("primary_hub_id", "");
        return primaryHubId;
    }

    /**
     * The access token comes from the inherited preferences object, and the hub ids go to the
     * service as an array. A spinner dialog is shown before the async enqueue, and both callbacks
     * hide it.
     */
    private void createPrivateKitchen(String planId, String securityId, String privateKitchenTypeId, String[] privateKitchenHubIds) {
        Call<PrivateKitchenCreationData> createPrivateKitchenCall = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .createKitchen(preferences.getAccessToken(), planId, securityId, privateKitchenTypeId, privateKitchenHubIds);
        System.out.println(createPrivateKitchenCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        createPrivateKitchenCall.enqueue(new Callback<PrivateKitchenCreationData>() {
            @Override
            public void onResponse(Call<PrivateKitchenCreationData> call, Response<PrivateKitchenCreationData> response) {
                progressDialog.hide();
                // Success needs both a non-null body and an in-body code of 200. Any other HTTP
                // result without a body lands in the generic toast branch.
                if (response.body() != null && response.body().getCode() == 200) {
                    String privatekitchenId = response.body().getPrivateKitchenParentData().getPrivateKitchenData().getId();
                    int hubCount = response.body().getPrivateKitchenParentData().getPrivateKitchenData().getHubsCount();
                    // savePostResponse finishes this activity, so the analytics events below are
                    // logged after navigation has started.
                    savePostResponse(privatekitchenId);
                    Analytics.logEvent("Create_PK_FTUE_PK_Start_confirmed");
                    Analytics.logEvent("PK_Created");
                } else {
                    // A non-empty server message is shown and logged; otherwise a fixed fallback
                    // text is shown.
                    if (response.body() != null && !response.body().getMessage().equals("")) {
                        Toast.makeText(PrivateKitchenChooseAreaActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        CustomLog.e("Error Creating PK: ", response.body().getMessage());
                    } else
                        Toast.makeText(PrivateKitchenChooseAreaActivity.this, "Could Not Create Private Kitchen", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PrivateKitchenCreationData> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Creation Data: ", t.toString());
            }
        });
    }

    /**
     * The kitchen id is stored twice: under "PK_ID" in the shared file and through the Preferences
     * helper. commit writes synchronously before the next screen opens.
     */
    private void savePostResponse(String privateKitchenId) {
        SharedPreferences.Editor editor = getSharedPreferences("com.foodybuddy", MODE_PRIVATE).edit();
        editor.putString("PK_ID", privateKitchenId);
        new Preferences(this).setPrivateKitchenId(privateKitchenId);
        editor.commit();
        Intent intent = new Intent(PrivateKitchenChooseAreaActivity.this, PrivateKitchenCreatedSuccessActivity.class);
        // finish() removes this screen, so Back from the success screen does not return to area
        // selection.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * These three ids were stored by earlier setup steps; missing keys give empty strings, which
     * are sent to the server as they are.
     */
    private void getSelectedData() {
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        planId = preferences.getString("PRIVATE KITCHEN PLAN ID", "");
        kitchenTypeId = preferences.getString("PRIVATE KITCHEN TYPE ID", "");
        securityId = preferences.getString("PRIVATE KITCHEN SECURITY ID", "");
    }

    /**
     * Same read as populatePrimaryHubData, but the entry goes into revisedAreaDataList, and only
     * when that list exists.
     */
    private void rePopulatePrimaryHubData() {
        PrivateKitchenAreaData privateKitchenAreaData = new PrivateKitchenAreaData();
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        primaryHubName = preferences.getString("primary_hub_name", "");
        primaryHubId = preferences.getString("primary_hub_id", "");
        privateKitchenAreaData.setAreaName(primaryHubName);
        privateKitchenAreaData.setAreaId(primaryHubId);
        if (revisedAreaDataList != null)
            revisedAreaDataList.add(privateKitchenAreaData);
    }

    /**
     * Stores the list as a JSON string array under the given key; apply writes to disk in the
     * background.
     */
    public void saveSelectedHubList(ArrayList<String> mList, String Key) {
        SharedPreferences sharedPreferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mList);
        editor.putString(Key, json);
        editor.apply();
    }

    /**
     * Reverses saveSelectedHubList through a TypeToken for ArrayList<String>. When the key is
     * absent, the null string makes Gson return null.
     */
    public ArrayList<String> getSelectedHubList(String Key) {
        SharedPreferences preferences = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString(Key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Linear scan that compares area ids with equals; the first match returns true.
     */
    public boolean itemExistsInList(List<PrivateKitchenAreaData> list, String itemId) {
        for (PrivateKitchenAreaData item : list) {
            if (item.getAreaId().equals(itemId))
                return true;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing Back, so only its two buttons
     * close it. The create request is sent only from the positive button.
     */
    private void showCreatePKConfirmationAlert(String planId, String securityId, String kitchenTypeId, String[] finalPrivateKitchenHubIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(this);
        title.setText("Create Private Kitchen?");
        title.setTextSize(20);
        title.setPadding(100, 50, 0, 0);
        title.setTextColor(getResources().getColor(R.color.private_kitchen_alert_title_color));
        title.setTypeface(setRobotoMediumTypeface());
        builder.setCustomTitle(title);
        builder.setMessage("You will be charged for the Private Kitchen starting Today. Are you sure you want to continue with creation of your Private Kitchen?");
        builder.setCancelable(false);
        builder.setPositiveButton("CREATE PRIVATE KITCHEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                createPrivateKitchen(planId, securityId, kitchenTypeId, finalPrivateKitchenHubIds);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Analytics.logEvent("Create_PK_FTUE_PK_Start_cancel");
                dialog.cancel();
            }
        });
        // Styling comes after show() because the message view and buttons are created only when
        // the dialog is shown. Before that, findViewById and getButton would return null.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.private_kitchen_close_circle_color));
        textView.setTypeface(setRobotoRegularTypeface());
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextSize(14);
        btnNegative.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_tc_text_color));
        btnNegative.setTypeface(setRobotoMediumTypeface());
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextSize(14);
        btnPositive.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_button_color));
    }

    /**
     * Builds a new Typeface from the asset file on each call; the dialog calls it once per
     * showing.
     */
    private Typeface setRobotoRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    }

    /**
     * The asset file name must match the file in assets exactly, including case, or
     * createFromAsset fails.
     */
    private Typeface setRobotoMediumTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/ROBOTO-MEDIUM_0.TTF");
    }


}
