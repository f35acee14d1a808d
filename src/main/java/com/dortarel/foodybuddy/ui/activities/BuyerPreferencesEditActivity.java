/*
 * Lets a buyer view and edit food preferences in three groups (meal-time lookouts, additional
 * preferences and cuisines), each shown in a two-column grid. On creation it requests the
 * preference metadata from the server and then the user's saved preferences. It marks every saved
 * id as selected, moving selected cuisines to the front, and only then builds the three adapters,
 * so the two requests must run in that order. The adapters report taps back through
 * PrefrencesListener, which keeps enableSaveButton and the save button's background in step with
 * whether anything is selected. Save posts the selected ids and the two free-text fields, and
 * closes the screen on a successful HTTP response or on a network failure.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.AdditionalPrefsAdapter;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuisinesPrefsAdapter;
import com.dortarel.foodybuddy.adapters.CustomGridLayoutManager;
import com.dortarel.foodybuddy.adapters.MealTimePrefsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.mappers.FetchFoodyPreferencesMapper;
import com.dortarel.foodybuddy.mappers.SaveFoodyPreferencesMapper;
import com.dortarel.foodybuddy.newmappers.FoodyPreferencesMetadataMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.pojo.SaveFoodyPreferencesData;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.AdditionalPreferences;
import com.dortarel.foodybuddy.retrofit.responses.FoodyPreferencesData;
import com.dortarel.foodybuddy.retrofit.responses.FoodyPreferencesMetadata;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferences;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferencesData;
import com.dortarel.foodybuddy.retrofit.responses.RegularLookouts;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.interfaces.PrefrencesListener;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PrefrencesListener so it can be passed as the listener to each of the three adapters,
 * which then reach showHideOtherPrefs and onPrefsClicked.
 */
public class BuyerPreferencesEditActivity extends BaseActivity implements PrefrencesListener {

    /**
     * Bound in setupViews; each gets its adapter only after the saved preferences have been
     * applied, so the grids are empty until both requests finish.
     */
    public RecyclerView mealPrefsRecyclerview;
    public RecyclerView additionalPrefsRecyclerview;
    public RecyclerView cuisinesPrefsRecyclerview;

    /**
     * Each list starts empty rather than null, so the matching loops and the cuisine picker intent
     * work before any data arrives. A response replaces the list by reference instead of adding
     * into it.
     */
    public ArrayList<RegularLookouts> regularLookoutsArrayList = new ArrayList<>();
    public ArrayList<AdditionalPreferences> additionalPreferencesArrayList = new ArrayList<>();
    public ArrayList<CuisineData> cuisineDataArrayList = new ArrayList<>();


    /**
     * These stay null until the saved-preferences response builds them, which is why
     * fetchPrefsAndPost and onPrefsClicked check each one for null first.
     */
    public MealTimePrefsAdapter mealTimePrefsAdapter;
    public AdditionalPrefsAdapter additionalPrefsAdapter;
    public CuisinesPrefsAdapter cuisinesPrefsAdapter;

    /**
     * A TextView used as the save button; its background switches between two drawables to show
     * whether saving is allowed.
     */
    public TextView saveBtn;


    /**
     * The two free-text views are sent with the save request; the third opens the full cuisine
     * picker.
     */
    public TextView additionalOtherPrefs, mealTimeOtherPrefs, showAllCuisines;

    /**
     * Gates the save click. It starts false; the matching loops only ever set it to true, while
     * onPrefsClicked can set it either way.
     */
    public Boolean enableSaveButton = false;

    public FoodyPreferencesMetadataMapper foodyPreferencesMetadataMapper;
    public FetchFoodyPreferencesMapper fetchFoodyPreferencesMapper;
    public SaveFoodyPreferencesMapper saveFoodyPreferencesMapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_buyer_preferences);
        setupViews();
        fetchDataForView();
        setUpToolBar();
        setToolBarTitle("Preferences");
        displayBackIconOnToolBar();
    }

    /**
     * Binds the views, gives each list a two-column grid, and wires the save and show-all clicks.
     */
    private void setupViews() {
        mealPrefsRecyclerview = (RecyclerView) findViewById(R.id.mealTimeRecyclerView);
        additionalPrefsRecyclerview = (RecyclerView) findViewById(R.id.additionalPrefsRecyclerView);
        cuisinesPrefsRecyclerview = (RecyclerView) findViewById(R.id.cuisinesRecyclerView);

        // Nested scrolling is switched off on each list so it does not run its own nested scroll
        // inside the page.
        mealPrefsRecyclerview.setLayoutManager(new CustomGridLayoutManager(this, 2));
        mealPrefsRecyclerview.setNestedScrollingEnabled(false);
        additionalPrefsRecyclerview.setLayoutManager(new CustomGridLayoutManager(this, 2));
        additionalPrefsRecyclerview.setNestedScrollingEnabled(false);
        cuisinesPrefsRecyclerview.setLayoutManager(new CustomGridLayoutManager(this, 2));
        cuisinesPrefsRecyclerview.setNestedScrollingEnabled(false);


        saveBtn = (TextView) findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Saving is refused until at least one item counts as selected, either from the
                // loaded saved preferences or from a later tap reported to onPrefsClicked.
                if (enableSaveButton) {


                    fetchPrefsAndPost();


                } else {

                    FoodyBuddyApplication.showToast("Please choose at least one preference to go ahead");

                }


            }
        });


        additionalOtherPrefs = (TextView) findViewById(R.id.additionalOtherPrefs);
        mealTimeOtherPrefs = (TextView) findViewById(R.id.mealTimeOtherPrefs);
        showAllCuisines = (TextView) findViewById(R.id.show_all);

        showAllCuisines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Hands the current cuisine list to the picker screen. The edited list comes back
                // in onActivityResult under the same request code and extra key.
                Intent intent = new Intent(BuyerPreferencesEditActivity.this, FoodyCuisinesPreferencesActivity.class);
                intent.putParcelableArrayListExtra("cuisines", cuisineDataArrayList);
                startActivityForResult(intent, 1061);


            }
        });


    }


    /**
     * Entry point of the load chain: metadata first, then the saved preferences once the metadata
     * response succeeds.
     */
    public void fetchDataForView() {

        getFoodyPreferencesMetadata();

    }


    /**
     * Replaces each metadata list only when the server supplied it, then starts the
     * saved-preferences fetch through the mapper. This ordering means foodyPreferencesListener
     * always matches against the freshly set lists.
     */
    public FoodyPreferencesMetadataMapper.FoodyPreferencesMetadataListener foodyPreferencesMetadataListener = new FoodyPreferencesMetadataMapper.FoodyPreferencesMetadataListener() {
        @Override
        public void onSuccess(FoodyPreferencesData foodyPreferencesData) {


            if (foodyPreferencesData != null && foodyPreferencesData.getRegularLookoutsArrayList() != null) {
                regularLookoutsArrayList = foodyPreferencesData.getRegularLookoutsArrayList();
            }


            if (foodyPreferencesData != null && foodyPreferencesData.getAdditionalPreferencesArrayList() != null) {
                additionalPreferencesArrayList = foodyPreferencesData.getAdditionalPreferencesArrayList();
            }

            if (foodyPreferencesData != null && foodyPreferencesData.getCuisineDataArrayList() != null) {
                cuisineDataArrayList = foodyPreferencesData.getCuisineDataArrayList();
                // Fills the show-all label's format argument with the cuisine count; for example,
                // 12 cuisines pass 12 into R.string.show_all.
                showAllCuisines.setText(getResources().getString(R.string.show_all, cuisineDataArrayList.size()));


            }

            // Passes the user id and foodyPreferencesListener, so the mapper's result lands in the
            // matching code below.
            fetchFoodyPreferencesMapper = new FetchFoodyPreferencesMapper(BuyerPreferencesEditActivity.this);
            fetchFoodyPreferencesMapper.fetchData(foodyPreferencesListener, preferences.getUserID());


        }
    };

    /**
     * Closes the screen once the mapper reports a successful save.
     */
    public SaveFoodyPreferencesMapper.SaveFoodyPreferencesListener saveFoodyPreferencesListener = new SaveFoodyPreferencesMapper.SaveFoodyPreferencesListener() {
        @Override
        public void onSuccess() {
            finish();
        }
    };


    /**
     * Marks saved selections on the metadata lists. It follows the same steps as the response
     * handler in getFoodySavedPreferences, then builds the adapters from the marked lists.
     */
    public FetchFoodyPreferencesMapper.FoodyPreferencesListener foodyPreferencesListener = new FetchFoodyPreferencesMapper.FoodyPreferencesListener() {
        @Override
        public void onSuccess(FoodySavedPreferencesData foodySavedPreferencesData) {


            // One try spans all three matching passes, so an exception in any of them skips the
            // remaining passes. The other-text, button and adapter steps after it still run.
            try {


                // Compares every metadata id with every saved id, ignoring case, so the cost is
                // the product of the two list sizes. A metadata entry with no match keeps whatever
                // selected flag it already had.
                if (foodySavedPreferencesData != null && foodySavedPreferencesData.getRegularLookoutsArrayList() != null) {
                    for (int f = 0; f < regularLookoutsArrayList.size(); f++) {
                        for (int a = 0; a < foodySavedPreferencesData.getRegularLookoutsArrayList().size(); a++) {
                            if (regularLookoutsArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getRegularLookoutsArrayList().get(a).getId())) {
                                regularLookoutsArrayList.get(f).setSelected(true);

                                enableSaveButton = true;

                            }
                        }
                    }

                }

                if (foodySavedPreferencesData != null && foodySavedPreferencesData.getAdditionalPreferencesArrayList() != null) {
                    for (int f = 0; f < additionalPreferencesArrayList.size(); f++) {
                        for (int a = 0; a < foodySavedPreferencesData.getAdditionalPreferencesArrayList().size(); a++) {
                            if (additionalPreferencesArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getAdditionalPreferencesArrayList().get(a).getId())) {
                                additionalPreferencesArrayList.get(f).setSelected(true);

                                enableSaveButton = true;

                            }
                        }
                    }

                }


                if (foodySavedPreferencesData != null && foodySavedPreferencesData.getCuisineDataArrayList() != null) {
                    for (int f = 0; f < cuisineDataArrayList.size(); f++) {
                        for (int a = 0; a < foodySavedPreferencesData.getCuisineDataArrayList().size(); a++) {
                            // A matched cuisine is flagged and moved to index 0, so later matches
                            // end up ahead of earlier ones. For example, [A,B,C,D] with saved
                            // {B,D} becomes [B,A,C,D] at f=1 and [D,B,A,C] at f=3. Because the
                            // list shifts right by one up to f, the next index still holds the
                            // next unvisited entry.
                            if (cuisineDataArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getCuisineDataArrayList().get(a).getId())) {
                                cuisineDataArrayList.get(f).setSelected(true);
                                CuisineData cuisineData = cuisineDataArrayList.get(f);
                                if (cuisineData != null) {
                                    cuisineDataArrayList.remove(cuisineData);
                                    cuisineDataArrayList.add(0, cuisineData);
                                }

                                enableSaveButton = true;


                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Only logs the exception, so the screen still shows whatever matching finished
                // before it.
                CustomLog.e("Sam >>>", "exception : " + e);
            }


            // A saved free-text entry is shown only when it is non-empty; otherwise the view keeps
            // its current visibility and text.
            if (foodySavedPreferencesData != null && foodySavedPreferencesData.getRegular_look_out_others_text() != null && foodySavedPreferencesData.getRegular_look_out_others_text().length() > 0) {
                mealTimeOtherPrefs.setVisibility(View.VISIBLE);
                mealTimeOtherPrefs.setText(foodySavedPreferencesData.getRegular_look_out_others_text());
            }

            if (foodySavedPreferencesData != null && foodySavedPreferencesData.getAdditional_preferences_others_text() != null && foodySavedPreferencesData.getAdditional_preferences_others_text().length() > 0) {
                additionalOtherPrefs.setVisibility(View.VISIBLE);
                additionalOtherPrefs.setText(foodySavedPreferencesData.getAdditional_preferences_others_text());
            }

            // The background reflects enableSaveButton: red when something matched, the light
            // drawable otherwise.
            if (enableSaveButton) {
                saveBtn.setBackgroundResource(R.drawable.btn_red_2dp_radius);
            } else {
                saveBtn.setBackgroundResource(R.drawable.primary_light_btn);
            }

            // Adapters are created only after the selected flags are set, so they start with the
            // saved choices already marked; each receives this activity as its listener.
            mealTimePrefsAdapter = new MealTimePrefsAdapter(BuyerPreferencesEditActivity.this, regularLookoutsArrayList, BuyerPreferencesEditActivity.this);
            mealPrefsRecyclerview.setAdapter(mealTimePrefsAdapter);

            additionalPrefsAdapter = new AdditionalPrefsAdapter(BuyerPreferencesEditActivity.this, additionalPreferencesArrayList, BuyerPreferencesEditActivity.this);
            additionalPrefsRecyclerview.setAdapter(additionalPrefsAdapter);

            cuisinesPrefsAdapter = new CuisinesPrefsAdapter(BuyerPreferencesEditActivity.this, cuisineDataArrayList, true, BuyerPreferencesEditActivity.this);
            cuisinesPrefsRecyclerview.setAdapter(cuisinesPrefsAdapter);


        }

        // A failed fetch leaves the screen unchanged, with no adapters built.
        @Override
        public void onFaliure() {

        }
    };

    /**
     * Builds the save request from the adapters' current selections and posts it with Retrofit.
     * The progress dialog stays up until the call returns.
     */
    public void fetchPrefsAndPost() {

        ArrayList<String> cuisines = new ArrayList<>();
        ArrayList<String> mealtime = new ArrayList<>();
        ArrayList<String> additionalPrefs = new ArrayList<>();

        // Sends only ids. A null adapter or an empty selection leaves that list empty rather than
        // omitting it from the request.
        if (mealTimePrefsAdapter != null && mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList() != null && mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList().size() > 0) {
            for (RegularLookouts regularLookouts : mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList()) {
                mealtime.add(regularLookouts.getId());
            }
        }

        if (additionalPrefsAdapter != null && additionalPrefsAdapter.getSelectedAdditionalPreferencesArrayList() != null && additionalPrefsAdapter.getSelectedAdditionalPreferencesArrayList().size() > 0) {
            for (AdditionalPreferences additionalPreferences : additionalPrefsAdapter.getSelectedAdditionalPreferencesArrayList()) {
                additionalPrefs.add(additionalPreferences.getId());
            }
        }

        if (cuisinesPrefsAdapter != null && cuisinesPrefsAdapter.getSelectedCuisines() != null && cuisinesPrefsAdapter.getSelectedCuisines().size() > 0) {
            for (CuisineData cuisineData : cuisinesPrefsAdapter.getSelectedCuisines()) {
                cuisines.add(cuisineData.getId());
            }
        }


        // The text is read whether or not the view is visible. showHideOtherPrefs clears a field
        // when hiding it, so hidden text is not posted.
        String otherPrefString = String.valueOf(additionalOtherPrefs.getText());
        String otherMealtimePrefString = String.valueOf(mealTimeOtherPrefs.getText());

        // The request carries the access token, the meal-time and additional free texts, and the
        // three id lists in the order the constructor expects them.
        SaveFoodyPreferencesData saveFoodyPreferencesData = new SaveFoodyPreferencesData(preferences.getAccessToken(), otherMealtimePrefString, otherPrefString, cuisines, mealtime, additionalPrefs);
        UserNodeServices notificationServices = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<SuccessAndMessageResponseOnly> saveFoodyPreferencesRespons = notificationServices.saveFoodyPreferences(saveFoodyPreferencesData);

        // Prints the request URL to standard output before the call is queued.
        System.out.println(saveFoodyPreferencesRespons.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Metadata...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();


        saveFoodyPreferencesRespons.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                // The dialog is hidden first so it goes away on every path. A non-2xx response
                // then does nothing more: the screen stays open and no message is shown.
                progressDialog.hide();

                if (response.isSuccessful()) {

                    // The screen closes on any 2xx response; the body's success flag only chooses
                    // which toast appears.
                    finish();

                    if (response.body() != null && response.body().getSuccess()) {
                        Toast.makeText(BuyerPreferencesEditActivity.this, "Preferences Saved!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();
                    }

                }


            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                // A network-level failure also closes the screen, after logging the throwable and
                // showing the error toast.
                finish();


                CustomLog.e("Error Fetching Metadata", t.toString());
                Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Takes the edited cuisine list from the picker and rebuilds the cuisine grid from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registers this activity as the application's current context again each time a result
        // arrives.
        FoodyBuddyApplication.setCurrentActvityContext(BuyerPreferencesEditActivity.this);
        // Only an OK result with the request code used in the show-all click is handled; a
        // cancelled picker leaves the current list and adapter untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1061) {
            if (data.hasExtra("cuisines")) {
                ArrayList<CuisineData> cuisine = data.getParcelableArrayListExtra("cuisines");
                if (cuisine != null) {
                    if (cuisineDataArrayList != null) {
                        cuisineDataArrayList = null;
                    }
                    // The extra is read a second time and assigned, so the field refers to the
                    // returned list rather than the one sent out.
                    cuisineDataArrayList = data.getParcelableArrayListExtra("cuisines");
                    // A fresh adapter replaces the old one, and onPrefsClicked then recomputes the
                    // save state from the new cuisine selection together with the other two
                    // adapters.
                    cuisinesPrefsAdapter = new CuisinesPrefsAdapter(BuyerPreferencesEditActivity.this, cuisineDataArrayList, true, BuyerPreferencesEditActivity.this);
                    cuisinesPrefsRecyclerview.setAdapter(cuisinesPrefsAdapter);
                    onPrefsClicked();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called with a type string, matched ignoring case, to show or hide one of the free-text
     * fields. Any other type changes nothing.
     */
    @Override
    public void showHideOtherPrefs(String type, Boolean show) {


        if (type != null && type.equalsIgnoreCase("MEALTIMEPREFS") && show) {
            mealTimeOtherPrefs.setVisibility(View.VISIBLE);
        } else if (type != null && type.equalsIgnoreCase("MEALTIMEPREFS") && !show) {
            // Hiding also clears the text, so a field the user closed is sent as an empty string
            // by fetchPrefsAndPost.
            mealTimeOtherPrefs.setText("");
            mealTimeOtherPrefs.setVisibility(View.GONE);
        }


        if (type != null && type.equalsIgnoreCase("ADDITIONALPREFS") && show) {
            additionalOtherPrefs.setVisibility(View.VISIBLE);
        } else if (type != null && type.equalsIgnoreCase("ADDITIONALPREFS") && !show) {
            additionalOtherPrefs.setText("");
            additionalOtherPrefs.setVisibility(View.GONE);
        }

    }

    /**
     * Enables saving when at least one of the three adapters has a non-empty selection, and
     * disables it when all three are empty or not yet built. The button background is updated to
     * match.
     */
    @Override
    public void onPrefsClicked() {

        if ((mealTimePrefsAdapter != null && mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList() != null && mealTimePrefsAdapter.getSelectedRegularLookoutsArrayList().size() > 0)
                || additionalPrefsAdapter != null && additionalPrefsAdapter.getSelectedAdditionalPreferencesArrayList() != null && additionalPrefsAdapter.getSelectedAdditionalPreferencesArrayList().size() > 0
                || cuisinesPrefsAdapter != null && cuisinesPrefsAdapter.getSelectedCuisines() != null && cuisinesPrefsAdapter.getSelectedCuisines().size() > 0) {
            saveBtn.setBackgroundResource(R.drawable.btn_red_2dp_radius);
            enableSaveButton = true;
        } else {
            saveBtn.setBackgroundResource(R.drawable.primary_light_btn);
            enableSaveButton = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * First step of the load chain: fetches the option lists for all three groups, then calls
     * getFoodySavedPreferences on success.
     */
    private void getFoodyPreferencesMetadata() {

        // This token request passes Boolean.FALSE as its second argument, while the
        // saved-preferences request passes the user id.
        TokenOnlyRequestObject tokenOnlyRequestObject = new TokenOnlyRequestObject(preferences.getAccessToken(), Boolean.FALSE);

        UserNodeServices notificationServices = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<FoodyPreferencesMetadata> foodyPreferencesMetadataCall = notificationServices.getFoodyPreferencesMetaData(tokenOnlyRequestObject);

        System.out.println(foodyPreferencesMetadataCall.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Metadata...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();


        foodyPreferencesMetadataCall.enqueue(new Callback<FoodyPreferencesMetadata>() {
            @Override
            public void onResponse(Call<FoodyPreferencesMetadata> call, Response<FoodyPreferencesMetadata> response) {
                progressDialog.hide();

                // A non-2xx response only hides the dialog; no lists change and the
                // saved-preferences fetch is not started.
                if (response.isSuccessful()) {

                    if (response.body() != null && response.body().isSuccess()) {
                        FoodyPreferencesData foodyPreferencesData = response.body().getData();

                        // Each list is replaced only when the response supplies it; otherwise the
                        // initial empty list stays.
                        if (foodyPreferencesData != null && foodyPreferencesData.getRegularLookoutsArrayList() != null) {
                            regularLookoutsArrayList = foodyPreferencesData.getRegularLookoutsArrayList();
                        }

                        if (foodyPreferencesData != null && foodyPreferencesData.getAdditionalPreferencesArrayList() != null) {
                            additionalPreferencesArrayList = foodyPreferencesData.getAdditionalPreferencesArrayList();
                        }

                        if (foodyPreferencesData != null && foodyPreferencesData.getCuisineDataArrayList() != null) {
                            cuisineDataArrayList = foodyPreferencesData.getCuisineDataArrayList();

                            showAllCuisines.setText(getResources().getString(R.string.show_all, cuisineDataArrayList.size()));
                        }

                        // Chained here rather than started in parallel, because matching saved ids
                        // needs the metadata lists already in place.
                        getFoodySavedPreferences();


                    } else {
                        Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();
                    }


                }


            }

            @Override
            public void onFailure(Call<FoodyPreferencesMetadata> call, Throwable t) {
                progressDialog.hide();

                CustomLog.e("Error Fetching Metadata", t.toString());
                Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Second step of the load chain: fetches the user's saved choices, marks them on the metadata
     * lists and builds the three adapters.
     */
    private void getFoodySavedPreferences() {

        // Uses the stored user id as the second argument, unlike the metadata request.
        TokenOnlyRequestObject tokenOnlyRequestObject = new TokenOnlyRequestObject(preferences.getAccessToken(), preferences.getUserID());

        UserNodeServices notificationServices = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<FoodySavedPreferences> foodySavedPreferencesCall = notificationServices.getFoodyPreferences(tokenOnlyRequestObject);

        System.out.println(foodySavedPreferencesCall.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();


        foodySavedPreferencesCall.enqueue(new Callback<FoodySavedPreferences>() {
            @Override
            public void onResponse(Call<FoodySavedPreferences> call, Response<FoodySavedPreferences> response) {
                progressDialog.hide();

                if (response.isSuccessful()) {

                    if (response.body() != null && response.body().isSuccess()) {

                        FoodySavedPreferencesData foodySavedPreferencesData = response.body().getData();

                        try {


                            // Case-insensitive id match; each hit flags the metadata entry and
                            // enables saving. Duplicate saved ids simply set the same flag again.
                            if (foodySavedPreferencesData != null && foodySavedPreferencesData.getRegularLookoutsArrayList() != null) {
                                for (int f = 0; f < regularLookoutsArrayList.size(); f++) {
                                    for (int a = 0; a < foodySavedPreferencesData.getRegularLookoutsArrayList().size(); a++) {
                                        if (regularLookoutsArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getRegularLookoutsArrayList().get(a).getId())) {
                                            regularLookoutsArrayList.get(f).setSelected(true);

                                            enableSaveButton = true;

                                        }
                                    }
                                }

                            }

                            // Same matching for additional preferences. Like the meal-time pass,
                            // it never clears a flag or resets enableSaveButton.
                            if (foodySavedPreferencesData != null && foodySavedPreferencesData.getAdditionalPreferencesArrayList() != null) {
                                for (int f = 0; f < additionalPreferencesArrayList.size(); f++) {
                                    for (int a = 0; a < foodySavedPreferencesData.getAdditionalPreferencesArrayList().size(); a++) {
                                        if (additionalPreferencesArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getAdditionalPreferencesArrayList().get(a).getId())) {
                                            additionalPreferencesArrayList.get(f).setSelected(true);

                                            enableSaveButton = true;

                                        }
                                    }
                                }

                            }

                            CustomLog.e("Sam >>>", "data.getCuisineDataArrayList() : " + foodySavedPreferencesData.getCuisineDataArrayList().size());


                            // Matched cuisines are moved to the front in reverse match order, so
                            // [A,B,C,D] with saved {B,D} ends as [D,B,A,C].
                            if (foodySavedPreferencesData != null && foodySavedPreferencesData.getCuisineDataArrayList() != null) {
                                for (int f = 0; f < cuisineDataArrayList.size(); f++) {
                                    for (int a = 0; a < foodySavedPreferencesData.getCuisineDataArrayList().size(); a++) {
                                        if (cuisineDataArrayList.get(f).getId().equalsIgnoreCase(foodySavedPreferencesData.getCuisineDataArrayList().get(a).getId())) {
                                            cuisineDataArrayList.get(f).setSelected(true);
                                            CuisineData  cuisineData = cuisineDataArrayList.get(f);
                                            if (cuisineData != null) {
                                                cuisineDataArrayList.remove(cuisineData);
                                                cuisineDataArrayList.add(0, cuisineData);
                                            }

                                            enableSaveButton = true;

                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            CustomLog.e("Sam >>>", "exception : " + e);
                        }


                        // Restores saved free text for meal times; an empty string keeps the view
                        // as the layout defines it.
                        if (foodySavedPreferencesData != null && foodySavedPreferencesData.getRegular_look_out_others_text() != null && foodySavedPreferencesData.getRegular_look_out_others_text().length() > 0) {
                            mealTimeOtherPrefs.setVisibility(View.VISIBLE);
                            mealTimeOtherPrefs.setText(foodySavedPreferencesData.getRegular_look_out_others_text());
                        }

                        if (foodySavedPreferencesData != null && foodySavedPreferencesData.getAdditional_preferences_others_text() != null && foodySavedPreferencesData.getAdditional_preferences_others_text().length() > 0) {
                            additionalOtherPrefs.setVisibility(View.VISIBLE);
                            additionalOtherPrefs.setText(foodySavedPreferencesData.getAdditional_preferences_others_text());
                        }

                        // Sets the button background from the matching result; with no saved
                        // matches it stays in the light, disabled look.
                        if (enableSaveButton) {
                            saveBtn.setBackgroundResource(R.drawable.btn_red_2dp_radius);
                        } else {
                            saveBtn.setBackgroundResource(R.drawable.primary_light_btn);
                        }

                        // The adapters are built here from the marked lists, so the grids appear
                        // only after both requests have succeeded.
                        mealTimePrefsAdapter = new MealTimePrefsAdapter(BuyerPreferencesEditActivity.this, regularLookoutsArrayList, BuyerPreferencesEditActivity.this);
                        mealPrefsRecyclerview.setAdapter(mealTimePrefsAdapter);

                        additionalPrefsAdapter = new AdditionalPrefsAdapter(BuyerPreferencesEditActivity.this, additionalPreferencesArrayList, BuyerPreferencesEditActivity.this);
                        additionalPrefsRecyclerview.setAdapter(additionalPrefsAdapter);

                        cuisinesPrefsAdapter = new CuisinesPrefsAdapter(BuyerPreferencesEditActivity.this, cuisineDataArrayList, true, BuyerPreferencesEditActivity.this);
                        cuisinesPrefsRecyclerview.setAdapter(cuisinesPrefsAdapter);


                    } else {
                        // A 2xx response whose body is missing or not successful shows the generic
                        // error toast and builds no adapters.
                        Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();
                    }


                }


            }

            @Override
            public void onFailure(Call<FoodySavedPreferences> call, Throwable t) {
                // Unlike a failed save, a failed load keeps the screen open, leaving the grids
                // empty.
                progressDialog.hide();

                CustomLog.e("Error Fetching Metadata", t.toString());
                Toast.makeText(BuyerPreferencesEditActivity.this, "Error Fetching Metadata", Toast.LENGTH_SHORT).show();

            }
        });


    }


}
