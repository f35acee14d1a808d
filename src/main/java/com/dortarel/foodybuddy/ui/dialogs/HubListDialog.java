/*
 * Shows every hub of the given localities as one text block in a dialog without a title, with a
 * heading that states the total hub count. The constructor only stores the list; onCreate builds
 * the text and wires Close to dismiss. Each locality's getHubs() is iterated, so neither the list
 * nor any hub list may be null.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;

import java.util.ArrayList;

/** Lists the hubs a dish is posted in, grouped by locality. */
public class HubListDialog extends Dialog {

    public interface SelectedHubListener {
        void close();
    }

    public Context mContext;
    public ArrayList<Locality> localities;

    public HubListDialog(Context mContext, ArrayList<Locality> localities) {
        super(mContext);
        this.mContext = mContext;
        this.localities = localities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hub_list);
        // hubCount adds up hubs across all localities. Two localities with 3 and 1 hubs give "4
        // Groups", and exactly one hub gives "1 Group".
        int hubCount = 0;
        StringBuilder text = new StringBuilder();
        for (Locality locality : localities) {
            // A blank line goes before every locality except the first. Each hub follows on its
            // own line, indented two spaces.
            text.append(text.length() > 0 ? "\n\n" : "").append(locality.getLocalityName());
            for (ApartmentInstanceData hub : locality.getHubs()) {
                text.append("\n  ").append(hub.getHubName());
                hubCount++;
            }
        }
        ((TextView) findViewById(R.id.hub_list_title_text_view)).setText(hubCount + (hubCount == 1 ? " Group" : " Groups"));
        ((TextView) findViewById(R.id.hub_list_text_view)).setText(text);
        TextView closeTextView = (TextView) findViewById(R.id.hub_list_close_text_view);
        closeTextView.setText("Close");
        closeTextView.setOnClickListener(v -> dismiss());
    }
}
