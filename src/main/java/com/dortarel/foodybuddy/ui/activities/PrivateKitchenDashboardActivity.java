/*
 * Refetches the kitchen details on every resume, keeps them in kitchen and fills the members,
 * requests and orders counters, also saving the plan's buyer limit as a string to shared
 * preferences. Buttons open the add-buyer, notifications, buyer list, settings and requests
 * screens. The previous-buyers and requests buttons do nothing until the first fetch has set
 * kitchen, since they pass its counts. Contacts returned by the picker under
 * CONTACT_PICKER_REQUEST become buyer records sent to the buyer-selected screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSettings;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.core.ContactPickerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard of the seller's private kitchen: buyers against the plan's limit, join requests and orders, and the ways
 * to add buyers (contact picker, manual entry, previous buyers). The plan's buyer limit is kept under "PRIVATE
 * KITCHEN PLAN LIMIT" for PrivateKitchenAddPrevBuyers.
 */
public class PrivateKitchenDashboardActivity extends BaseActivity {

    /**
     * Request code a picker result must carry to be handled in onActivityResult; other codes are
     * ignored there.
     */
    public static final int CONTACT_PICKER_REQUEST = 2100;
    /**
     * Null until the first successful fetch; replaced by each later one.
     */
    public PrivateKitchenSettings kitchen;
    public TextView membersTextView, requestsTextView, ordersTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_dashboard);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_dashboard));
        changeBackIcon(R.drawable.back);
        membersTextView = findViewById(R.id.pk_dashboard_members);
        requestsTextView = findViewById(R.id.pk_dashboard_requests);
        ordersTextView = findViewById(R.id.pk_dashboard_orders);
        findViewById(R.id.pk_add_contacts).setOnClickListener(v -> navigator.gotoAddContactsActivity(true));
        findViewById(R.id.pk_add_manually).setOnClickListener(v -> navigator.gotoAddContactManuallyActivity(true));
        findViewById(R.id.pk_add_prev_buyers).setOnClickListener(v -> {
            // The previous-buyers screen needs the current member count, which exists only after a
            // fetch.
            if (kitchen != null) {
                navigator.gotoAddPrevBuyersActivity(true, kitchen.getMembersCount());
            }
        });
        findViewById(R.id.pk_notifications).setOnClickListener(v -> navigator.gotoBuddyNotificationsActivity());
        findViewById(R.id.pk_view_buyers).setOnClickListener(v -> navigator.gotoPrivateKitchenListofAllBuyersActivity());
        findViewById(R.id.pk_settings).setOnClickListener(v -> navigator.gotoPrivateKitchenSettingsActivity());
        findViewById(R.id.pk_view_requests).setOnClickListener(v -> {
            if (kitchen != null) {
                // Passes the member count and plan limit, so the requests screen starts from the
                // numbers shown here.
                navigator.gotoPrivateKitchenViewAllRequests(kitchen.getMembersCount(), kitchen.getPlanSettings().getFoodyLimit());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on resume rather than in onCreate refreshes the counts whenever this screen
        // returns to the front, e.g. after adding buyers elsewhere.
        getKitchenDetails();
    }

    public void getKitchenDetails() {
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenGetDetails>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                        // A failed or empty reply leaves kitchen and the counters as they were.
                        if (!response.isSuccessful() || response.body() == null) {
                            FoodyBuddyApplication.showToast(response.message());
                            return;
                        }
                        kitchen = response.body().getDataSettings().getPrivateKitchenSettings();
                        // apply writes asynchronously; the limit is stored as the string the
                        // server returned.
                        getSharedPreferences("com.foodybuddy", MODE_PRIVATE).edit()
                                .putString("PRIVATE KITCHEN PLAN LIMIT", kitchen.getPlanSettings().getFoodyLimit()).apply();
                        // E.g. 3 members and a limit of "10" fill pk_dashboard_members with 3 and
                        // "10".
                        membersTextView.setText(getString(R.string.pk_dashboard_members, kitchen.getMembersCount(),
                                kitchen.getPlanSettings().getFoodyLimit()));
                        requestsTextView.setText(getString(R.string.pk_dashboard_requests, kitchen.getRequestCount()));
                        ordersTextView.setText(getString(R.string.pk_dashboard_orders, kitchen.getTodayOrdersCount(),
                                kitchen.getTotalOrdersCount()));
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * The contact picker's result: each picked contact with a mobile number becomes a buyer to add, in the form
     * PrivateKitchenAddContacts builds from the contacts provider.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with data is handled; cancellations and other request
        // codes return early.
        if (requestCode != CONTACT_PICKER_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<PrivateKitchenMembersContactDatum> selected = new ArrayList<>();
        for (Contact contact : (List<Contact>) data.getSerializableExtra(ContactPickerActivity.RESULT_CONTACT_DATA)) {
            // Only the mobile-type number is taken; contacts without one are skipped entirely.
            String phone = contact.getPhone(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            if (phone == null) {
                continue;
            }
            PrivateKitchenMembersContactDatum member = new PrivateKitchenMembersContactDatum();
            member.setId(String.valueOf(contact.getId()));
            member.setName(contact.getDisplayName());
            ArrayList<String> phones = new ArrayList<>();
            // Strips parentheses, whitespace and hyphens, e.g. "(555) 123-4567" becomes
            // "5551234567"; a leading plus is kept.
            phones.add(phone.replaceAll("[()\\s-]+", ""));
            member.setPhone(phones);
            // String.valueOf turns a null photo Uri into the text "null" rather than null.
            member.setContactAvatarUri(String.valueOf(contact.getPhotoUri()));
            selected.add(member);
        }
        // Nothing opens when no picked contact had a mobile number; otherwise the count and list
        // go on with the contact add method.
        if (!selected.isEmpty()) {
            navigator.gotoPrivateKitchenBuyerSelectedActivity(selected.size(), selected, false,
                    PrivateKitchenAddContactsActivity.ADD_MEMBERS_METHOD_CONTACT, true);
        }
    }
}
