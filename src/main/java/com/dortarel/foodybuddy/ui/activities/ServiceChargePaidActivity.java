/*
 * Confirms a charge paid with Buddy Credits. It reads the remaining charge and the paid amount
 * from the intent, both defaulting to 0. A remaining charge of exactly 0 gives the "charges
 * updated" message, and any other value gives the "service charges paid" message with the pending
 * amount. Done opens the Buddy Credits screen and closes this one.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

public class ServiceChargePaidActivity extends BaseActivity {

    public TextView titleText,descText,doneText;
    public double remainingCharge,amountPaid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_charge_paid);
        titleText=findViewById(R.id.charge_title_text);
        descText=findViewById(R.id.charge_desc_text);
        doneText=findViewById(R.id.done_textview);

        remainingCharge=getIntent().getDoubleExtra("remainingCharge",0);
        // The paid amount comes from the "remainingBuddyCreditsAmount" extra.
        amountPaid=getIntent().getDoubleExtra("remainingBuddyCreditsAmount",0);
        if(remainingCharge==0){
            titleText.setText("FoodyBuddy charges updated");
            // String.valueOf prints the raw double, so 150 is shown as "150.0".
            descText.setText("You have successfully paid FoodyBuddy charges of Rs "+String.valueOf(amountPaid)+" using Buddy Credits. " +
                    "You can view your Account Summary to see the updated amount.");
        } else{
            titleText.setText("Service charges paid");
            descText.setText("You have successfully paid Rs "+String.valueOf(amountPaid)+" for your service charges using Buddy Credits. Pending service charge is Rs "+String.valueOf(remainingCharge));
        }
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.gotoBuddyCreditsActivity();
                finish();
            }
        });
    }
}
