/*
 * Loads the kitchen's notifications once, when the screen is created. showNotifications then sorts
 * each day's entries into three lists by notification type and renders every day as flat text
 * rows. A reply with data goes to showNotifications. Any other reply, or a network failure,
 * becomes a toast. notificationDataList holds the grouped days, and the rendering loop reads them.
 * The grouping half of showNotifications must therefore finish before the rendering half.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Notification;
import com.dortarel.foodybuddy.retrofit.pojo.NotificationsDatum;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenNotificationsResponse;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.utils.PrivateKitchenBuyerData;
import com.dortarel.foodybuddy.utils.PrivateKitchenJoinRequestData;
import com.dortarel.foodybuddy.utils.PrivateKitchenNotificationParentData;
import com.dortarel.foodybuddy.utils.PrivateKitchenTypeInfoData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications of the seller's private kitchen, by day: join requests, buyers who
 * joined, and other notices such as the plan's buyer limit being reached.
 */
public class PrivateKitchenNotificationActivity extends BaseActivity {

    public LinearLayout notificationsLayout;
    /**
     * Holds the grouped days in the order the server sent them. It is cleared on every
     * showNotifications call, so it only reflects the latest reply.
     */
    public List<PrivateKitchenNotificationParentData> notificationDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_notification);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_notifications));
        changeBackIcon(R.drawable.back);
        notificationsLayout = findViewById(R.id.pk_notifications_list);
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchenNotifications(preferences.getPrivateKitchenId(), preferences.getAccessToken())
                .enqueue(new Callback<PrivateKitchenNotificationsResponse>() {
                    @Override
                    public void onResponse(Call<PrivateKitchenNotificationsResponse> call, Response<PrivateKitchenNotificationsResponse> response) {
                        // Only the body and its data are checked here. A reply that fails either
                        // check ends in a toast with the HTTP status message.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            showNotifications(response.body().getData().getNotificationsData());
                        } else {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateKitchenNotificationsResponse> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void addLine(String text) {
        // Rows are inflated from the platform's single-line list item with attachToRoot false.
        // They get the list's layout params this way but are attached only once, by addView below.
        TextView line = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, notificationsLayout, false);
        line.setText(text);
        notificationsLayout.addView(line);
    }

    private void showNotifications(List<NotificationsDatum> days) {
        // The list is emptied first so repeated calls do not pile up old days.
        notificationDataList.clear();
        for (NotificationsDatum day : days) {
            PrivateKitchenNotificationParentData parent = new PrivateKitchenNotificationParentData();
            parent.setDate(day.getDateKeyword());
            // Every day starts with three fresh empty lists. A day whose notifications are all of
            // one kind still renders, with its other sections empty rather than failing on null.
            parent.setJoinRequestData(new ArrayList<>());
            parent.setBuyerData(new ArrayList<>());
            parent.setBuyerLeftData(new ArrayList<>());
            for (Notification n : day.getNotifications()) {
                // Types are compared with the constant on the left, so a null type does not throw
                // and falls to the last branch. Any type other than these two is kept as an info
                // line holding only its text.
                if ("pk_join_request_received".equals(n.getNotificationType())) {
                    parent.getJoinRequestData().add(new PrivateKitchenJoinRequestData(n.getImageUrl(), n.getNotificationTitle(), n.getNotificationText()));
                } else if ("pk_user_joined".equals(n.getNotificationType())) {
                    // Joined entries also get the fixed R.string.pk_buyer_joined tag, which
                    // becomes the status part of their row.
                    parent.getBuyerData().add(new PrivateKitchenBuyerData(n.getImageUrl(), n.getNotificationTitle(), n.getNotificationText(),
                            getString(R.string.pk_buyer_joined)));
                } else {
                    // Only the notification text is shown later. The 0 is stored and never read
                    // here.
                    parent.getBuyerLeftData().add(new PrivateKitchenTypeInfoData(n.getNotificationText(), 0));
                }
            }
            notificationDataList.add(parent);
        }
        // Each day renders as its date, then the info lines, then join requests, then joined
        // buyers, whatever order the server used. For example, a day with a joined buyer followed
        // by an unknown-type notice shows the notice text before the joined row.
        notificationsLayout.removeAllViews();
        for (PrivateKitchenNotificationParentData parent : notificationDataList) {
            addLine(parent.getDate());
            for (PrivateKitchenTypeInfoData info : parent.getBuyerLeftData()) {
                addLine(info.getInfoText());
            }
            for (PrivateKitchenJoinRequestData request : parent.getJoinRequestData()) {
                addLine(getString(R.string.pk_notification_join_request, request.getBuyerName(), request.getBuyerArea()));
            }
            for (PrivateKitchenBuyerData buyer : parent.getBuyerData()) {
                addLine(getString(R.string.pk_notification_joined, buyer.getBuyerName(), buyer.getBuyerArea(), buyer.getBuyerStatusTag()));
            }
        }
    }
}
