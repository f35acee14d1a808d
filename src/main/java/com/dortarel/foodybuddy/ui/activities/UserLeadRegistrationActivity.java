/*
 * Shows the name of the apartment lead from the apartment_lead extra and, when submit is tapped,
 * sends that lead through AddApartmentLeadMapper, closing the screen once the server accepts it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.newmappers.AddApartmentLeadMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;

/**
 * Shows the apartment lead picked by the user and submits it with AddApartmentLeadMapper.
 */
public class UserLeadRegistrationActivity extends BaseActivity {

    public ApartmentLead apartmentLead;
    public TextView apartmentNameTextView, submitTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lead_registration);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_user_lead_registration));
        apartmentLead = (ApartmentLead) getIntent().getSerializableExtra("apartment_lead");
        apartmentNameTextView = findViewById(R.id.apartment_name_text_view);
        submitTextView = findViewById(R.id.submit_lead_text_view);
        // Without the extra, the name view keeps the text its layout gives it.
        if (apartmentLead != null) {
            apartmentNameTextView.setText(apartmentLead.getApartmentName());
        }
        submitTextView.setText(R.string.submit_lead);
        // Each tap starts its own request with the lead as read in onCreate.
        submitTextView.setOnClickListener(v -> new AddApartmentLeadMapper(mContext).addApartmentLead(apartmentLead, leadListener));
    }

    public AddApartmentLeadMapper.OnAddApartmentLeadListener leadListener = new AddApartmentLeadMapper.OnAddApartmentLeadListener() {
        @Override
        public void onSuccess(AddAddressResponse addAddressResponse) {
            // The server message is shown whatever the outcome; only a true success flag closes
            // the screen, so after a refusal the user stays and can submit again.
            FoodyBuddyApplication.showToast(addAddressResponse.getMessage());
            if (Boolean.TRUE.equals(addAddressResponse.getSuccess())) {
                finish();
            }
        }
    };
}
