/*
 * Shows the free tools FAQ for the part named by the "from_which_activity" extra, then marks that
 * part's first-use intro as seen. onCreate fetches the FAQ list from the free tools service,
 * sending the stored access token and the part string. The callback turns each entry into a
 * two-line row of a plain ArrayAdapter. The seen flag is written only after a successful body with
 * a non-null data list has been put on screen, so a failed load leaves the intro pending for next
 * time.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsFAQResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ToolsFaqData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The free tools' intro for one part ("from_which_activity": YOUR_MENUS, ORDERS): the FAQ entries of that faqType,
 * each topic with its description. Once they are shown, the part's FTUE flag is set.
 */
public class FreeToolsFTUEActivity extends BaseActivity {

    public ListView faqList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_ftue);
        faqList = findViewById(R.id.free_tools_ftue_list);
        String part = getIntent().getStringExtra("from_which_activity");
        // The part string is passed to the request as is, so a missing extra sends null.
        NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getFreeToolsFAQ(preferences.getAccessToken(), part)
                .enqueue(new Callback<FreeToolsFAQResponse>() {
                    @Override
                    public void onResponse(Call<FreeToolsFAQResponse> call, Response<FreeToolsFAQResponse> response) {
                        // An error status, or a body without data, leaves the list blank and the
                        // flag unset and shows no message; only a transport failure reaches the
                        // toast in onFailure.
                        if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        List<String> entries = new ArrayList<>();
                        for (ToolsFaqData faq : response.body().getData()) {
                            entries.add(faq.getTopic() + "\n" + faq.getDescription());
                        }
                        faqList.setAdapter(new ArrayAdapter<>(FreeToolsFTUEActivity.this, android.R.layout.simple_list_item_1, entries));
                        // Any part other than these two still shows the FAQ but sets no flag.
                        if ("YOUR_MENUS".equals(part)) {
                            preferences.setFreeToolsFTUEMenuSeen(true);
                        } else if ("ORDERS".equals(part)) {
                            preferences.setFreeToolsFTUEOrdersSeen(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<FreeToolsFAQResponse> call, Throwable t) {
                        Toast.makeText(FreeToolsFTUEActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
