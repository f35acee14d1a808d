/*
 * Shows a small share sheet with three choices and, on any tap, sends one plain-text ACTION_SEND
 * invite built from the stored hub name and share link. The Preferences object made in the
 * constructor is read twice: in onCreate for the hub name and heading, and in onClick for the
 * share URL. WhatsApp and Telegram are aimed at by package, the third choice goes through the
 * system chooser, and the dialog cancels itself after every tap.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;

/** Daily prompt for a seller to invite the neighbours of their hub to the app. */
public class BuddyShareDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public Preferences preferences;
    public String apartmentName;
    public TextView whatsAppTextView;
    public TextView telegramTextView;
    public TextView otherSharingTextView;

    public BuddyShareDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Created here rather than in onCreate because onClick also reads it for the share URL.
        preferences = new Preferences(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_app_in_your_apartment);
        whatsAppTextView = (TextView) findViewById(R.id.whatsapp_textview);
        telegramTextView = (TextView) findViewById(R.id.telegram_textview);
        otherSharingTextView = (TextView) findViewById(R.id.other_sharing_option);
        // apartmentName is only filled when apartment data is stored; otherwise the heading keeps
        // the layout's own text.
        if (preferences.getApartmentData() != null) {
            apartmentName = preferences.getApartmentData().getHubName();
            ((TextView) findViewById(R.id.invite_your_neighbours_textview)).setText(
                    "Invite your neighbours to join the FoodyBuddy community in " + apartmentName);
        }
        whatsAppTextView.setOnClickListener(this);
        telegramTextView.setOnClickListener(this);
        otherSharingTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Built fresh on each tap from the hub name, which appears twice, and the share URL.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName
                + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + preferences.getShareUrl());
        try {
            if (v == whatsAppTextView) {
                // setPackage aims the intent at the one app; if it is not installed, startActivity
                // throws ActivityNotFoundException, which the catch below turns into a toast.
                shareIntent.setPackage("com.whatsapp");
                mContext.startActivity(shareIntent);
            } else if (v == telegramTextView) {
                shareIntent.setPackage("org.telegram.messenger");
                mContext.startActivity(shareIntent);
            } else {
                // The chooser lets the user pick any app that accepts text/plain.
                mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, (v == whatsAppTextView ? "WhatsApp" : "Telegram") + " not installed", Toast.LENGTH_SHORT).show();
        }
        // Runs on every path, including after the toast, so one tap always closes the sheet;
        // cancel rather than dismiss also fires any cancel listener.
        cancel();
    }
}
