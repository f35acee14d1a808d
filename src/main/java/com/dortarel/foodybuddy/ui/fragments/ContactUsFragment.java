/*
 * Reads the support phone number and e-mail address stored in Preferences and shows each as a
 * tappable line. The phone line opens the dialer with the number filled in, and the e-mail line
 * opens a compose screen addressed to it.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;

/** Contact-us tab of the seller help screen: the support phone and e-mail the server sent. */
public class ContactUsFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Preferences preferences = new Preferences(mContext);
        // Both values are read once, when the view is created, and the lambdas below capture these
        // copies. Values saved later appear only after the view is rebuilt.
        final String phone = preferences.getSupportPhone();
        final String email = preferences.getSupportEmailId();
        TextView phoneTextView = view.findViewById(R.id.contact_us_phone_text_view);
        TextView emailTextView = view.findViewById(R.id.contact_us_email_text_view);
        phoneTextView.setText("Call us: " + phone);
        emailTextView.setText("Write to us: " + email);
        // ACTION_DIAL only fills in the number and needs no call permission. The tel: and mailto:
        // schemes let the system pick the app, and startActivity throws if none exists.
        phoneTextView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        emailTextView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
    }
}
