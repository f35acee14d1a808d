/*
 * Builds a checklist of private kitchens from one onboarding request and sends the checked ones
 * back in a single join request. onCreate wires the join button and starts getOnboardingData. On a
 * successful reply, showChefs fills in the connected count and adds one CheckBox per chef, tagged
 * with its kitchen id. joinPickedKitchens reads those tags back from chefCheckBoxes, the only
 * state shared between the two requests, so it sees only kitchens from the last successful load. A
 * successful join closes the screen; any failure shows only as a toast.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyOnboardingData;
import com.dortarel.foodybuddy.retrofit.pojo.OnboardingData;
import com.dortarel.foodybuddy.retrofit.pojo.PkChef;
import com.dortarel.foodybuddy.retrofit.responses.SuccessMessageOnlyResponse;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.OnboardingJoinPKData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new buyer's welcome: the chefs whose private kitchens serve the buyer's hub, and how many chefs already added the
 * buyer; the buyer picks kitchens and joins them at once (method "ONBOARDING").
 */
public class FoodyOnboardingActivity extends BaseActivity {

    /**
     * Sent as the join method on every join request built here.
     */
    public static final String JOIN_METHOD_ONBOARDING = "ONBOARDING";
    public LinearLayout chefsLayout;
    public TextView connectedBuddysTextView;
    /**
     * Holds the boxes currently shown, in chef order; showChefs clears and refills it so it
     * mirrors chefsLayout.
     */
    public List<CheckBox> chefCheckBoxes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_onboarding);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_foody_onboarding));
        chefsLayout = findViewById(R.id.onboarding_chefs);
        connectedBuddysTextView = findViewById(R.id.onboarding_connected_buddys);
        // The button can be pressed before the load returns; chefCheckBoxes is then empty and the
        // join goes out with an empty id array.
        findViewById(R.id.onboarding_join).setOnClickListener(v -> joinPickedKitchens());
        getOnboardingData();
    }

    /**
     * Builds a fresh service proxy from the client on every call; both requests go through here.
     */
    private PrivateKitchenSetupService service() {
        return PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
    }

    public void getOnboardingData() {
        service().getFoodyOnboardingData(preferences.getAccessToken(), preferences.getHubID())
                .enqueue(new Callback<FoodyOnboardingData>() {
                    @Override
                    public void onResponse(Call<FoodyOnboardingData> call, Response<FoodyOnboardingData> response) {
                        // Chefs are shown only when the call succeeded, a body parsed and its
                        // success flag is exactly TRUE; a null flag or a non-2xx reply leaves the
                        // list untouched and shows no message.
                        if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                            showChefs(response.body().getOnboardingData());
                        }
                    }

                    @Override
                    public void onFailure(Call<FoodyOnboardingData> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void showChefs(OnboardingData data) {
        connectedBuddysTextView.setText(getString(R.string.onboarding_connected_buddys, data.getConnectedBuddys().getCount()));
        // Clearing both the layout and the list keeps every box in chefCheckBoxes matched to a
        // visible view when data loads again.
        chefsLayout.removeAllViews();
        chefCheckBoxes.clear();
        for (PkChef chef : data.getPkChefs()) {
            CheckBox chefCheckBox = new CheckBox(mContext);
            // The label fills the string resource with the name, the cuisines joined by comma and
            // space (["Thai", "Indian"] gives "Thai, Indian"), the member count and the order
            // count.
            chefCheckBox.setText(getString(R.string.onboarding_chef, chef.getBuddyName(), TextUtils.join(", ", chef.getCuisine()),
                    chef.getPkUsers(), chef.getOrders()));
            // The kitchen id travels on the view's tag, and joinPickedKitchens casts it back to
            // Integer, so the tag must stay an Integer.
            chefCheckBox.setTag(chef.getPkId());
            chefsLayout.addView(chefCheckBox);
            chefCheckBoxes.add(chefCheckBox);
        }
    }

    private void joinPickedKitchens() {
        List<Integer> picked = new ArrayList<>();
        for (CheckBox chefCheckBox : chefCheckBoxes) {
            if (chefCheckBox.isChecked()) {
                picked.add((Integer) chefCheckBox.getTag());
            }
        }
        // Unboxes into a primitive array because the join payload takes int[]; for example, picked
        // [12, 40] becomes {12, 40}, in checkbox order.
        int[] kitchenIds = new int[picked.size()];
        for (int i = 0; i < kitchenIds.length; i++) {
            kitchenIds[i] = picked.get(i);
        }
        OnboardingJoinPKData joinData = new OnboardingJoinPKData();
        joinData.setToken(preferences.getAccessToken());
        joinData.setMethod(JOIN_METHOD_ONBOARDING);
        joinData.setKitchen_ids(kitchenIds);
        service().joinPrivateKitchens(joinData).enqueue(new Callback<SuccessMessageOnlyResponse>() {
            @Override
            public void onResponse(Call<SuccessMessageOnlyResponse> call, Response<SuccessMessageOnlyResponse> response) {
                // Success needs only a 2xx reply with a body; the server's message is shown and
                // the screen closes.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // On an error reply, the message field of the JSON error body is shown; if that
                // body is missing, is not JSON or lacks the field, the HTTP status message is used
                // instead.
                try {
                    Toast.makeText(mContext, new JSONObject(response.errorBody().string()).getString("message"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessMessageOnlyResponse> call, Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
