/*
 * Receives Firebase Cloud Messaging data messages, copies each message's key/value pairs into
 * Intent extras, and routes the message by its "pns_type" value to a PnsUtil method that shows the
 * matching notification. Some types do more: follow, dish and bookmark types first store a record
 * through NotificationOperations, buddyAlert bumps a saved alert counter and sends a broadcast,
 * and foody_daily logs a Flurry analytics event, first fetching the user's profile when an access
 * token is saved. A refreshed token is sent to the backend and then saved in Preferences. onCreate
 * must run before any message arrives, because the buddyAlert branch reads the preferences field
 * it sets.
 */
package com.dortarel.foodybuddy.fcm;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flurry.android.FlurryAgent;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.NotificationOperations;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.mappers.AddDeviceTokenMapper;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.netcore.smartechfcm.NetcoreSDK;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag used by onNewToken.
     */
    public static final String TAG = "MyFirebase";
    /**
     * Set once in onCreate; the buddyAlert branch reads and writes the stored alert count through
     * it.
     */
    public Preferences preferences;
    public LocalBroadcastManager broadcastManager;
    /**
     * Channel id given to the notification builder; on Android 8.0 and later a notification only
     * appears if a channel with this id has been created.
     */
    public static final String CHANNEL_ID = "id_product";
    /**
     * Each constant's toString is its declared name, and that name is what parseNotificationData
     * compares against the incoming "pns_type" value, so renaming a constant changes which server
     * string it matches; allUsers has no branch of its own and falls through to the default
     * notification.
     */
    public enum PNSType {
        place_order,order_confirmed,order_reminder,order_delivered,order_cancel,order_cancel_foody,
        order_cancel_buddy,buddy_daily,foody_daily, order_cancel_reminder,order_expire_reminder,
        approval,allUsers,dish_posted,follow_buddy,wish_completed,bookmark_post,bookmark_dish,
        request_sent,request_received,request_confirmed,request_cancelled,request_rejected,
        order_cancelled,unused_spins_pns,nudge_buddy_dish,nudge_buddy_request,dmu_reminder,
        follower_polling,bookmark_polling,pk_join_request_received,pk_user_joined,
        pk_user_started_selling,pk_join_request_approved,dish_alert,buddyAlert,pk_limit_reached,goto_seller_menu
        ,goto_foody_landing_page,article_comment,buddyReceipeAlert,topic_updated,topic,question_updated,
        answer_updated,expertise_updated,ask_community, GoodiesAlert, menuCards, presentWeeksEarningSummary,ordersToday,
        allBuyers,previousDayOrderStatusUpdate,previousDayPaymentStatusUpdate
    }
    @Override
    public void onCreate() {
        // Stored for broadcasting inside the app process; the buddyAlert branch instead uses the
        // service's own sendBroadcast.
        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        preferences = new Preferences(getBaseContext());
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Only data messages are handled here; messages marked "ll" or handled by Netcore are skipped.
        super.onMessageReceived(remoteMessage);
        // A null message or an empty data map ends handling here, so a message that carries only a
        // notification payload and no data pairs does nothing in this method.
        if (remoteMessage == null ||
                remoteMessage.getData() == null ||
                remoteMessage.getData().size() <= 0) {
            return;
        }


        final Map<String, String> dataMap = remoteMessage.getData();
        // A message whose data contains the key "ll" is skipped entirely; otherwise the Netcore
        // SDK gets the first chance to handle it, and only if it reports false does the app's own
        // dispatch run.
        if (dataMap != null && !dataMap.containsKey("ll")) {
            boolean isRCNotification = NetcoreSDK.handleNotification(this, remoteMessage.getData());
            // convertIntent turns every data pair into a String extra, so the PnsUtil methods read
            // the same keys from the Intent that the server put in the map.
            if (!isRCNotification)
                parseNotificationData(getApplicationContext(), convertIntent(dataMap), dataMap);
        }
    }



    /**
     * Dispatches the notification according to the "pns_type" extra of the intent
     *
     * @param intent,context
     */
    private void parseNotificationData(Context context, Intent intent, Map<String, String> dataMap) {
        // Starts as "check", which matches no constant, so a message without a "pns_type" key
        // reaches notifyDefaultNotification; if the key is present but maps to null, typeOfPNS
        // becomes null and no branch runs.
        String typeOfPNS="check";
        if(intent.hasExtra("pns_type")) {
            // getExtras is non-null here because onMessageReceived only calls this method with a
            // non-empty data map, so the Intent always carries at least one extra.
            typeOfPNS = intent.getExtras().getString("pns_type");
        }

        // The "" + prefix turns a missing "message" key into the literal text "null" instead of
        // passing a null CharSequence.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentText("" + intent.getExtras().getString("message"));
        // From Lollipop on, the app icon is shown as the large icon and black_icon as the
        // status-bar small icon; older versions use the app icon as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            notificationBuilder.setSmallIcon(R.drawable.black_icon);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
        }
        // The first matching branch wins. Branches up to bookmark_polling compare
        // case-sensitively, and those from pk_join_request_received on ignore case, so
        // "PLACE_ORDER" falls to the default notification while "DISH_ALERT" still matches
        // dish_alert.
        if (typeOfPNS != null) {
            if (typeOfPNS.equals(PNSType.goto_seller_menu.toString())) {
                new PnsUtil().newFoodiesLookingForFood(context, intent);
            } else if (typeOfPNS.equals(PNSType.place_order.toString())) {
                new PnsUtil().notifyNewOrderRecieved(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_confirmed.toString())) {
                new PnsUtil().notifyOrderConfirmed(context, intent);
            } else if (typeOfPNS.equals(PNSType.wish_completed.toString())) {
                new PnsUtil().notifyWish(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_reminder.toString())) {
                new PnsUtil().notifyRemindOrder(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_delivered.toString())) {
                new PnsUtil().notifyOrderDelivered(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_cancel.toString())) {
                new PnsUtil().notifyOrderCancelled(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_cancel_foody.toString())) {
                new PnsUtil().notifyOrderCancelledFoody(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_cancel_buddy.toString())) {
                new PnsUtil().notifyOrderCancelledBuddy(context, intent);
            } else if (typeOfPNS.equals(PNSType.buddy_daily.toString())) {
                new PnsUtil().notifyBuddyDaily(context, intent);
            } else if (typeOfPNS.equals(PNSType.goto_foody_landing_page.toString())) {
                // goto_foody_landing_page shows the same notification as foody_daily but does no
                // analytics work.
                new PnsUtil().notifyFoodyDaily(context, intent);
            } else if (typeOfPNS.equals(PNSType.foody_daily.toString())) {
                new PnsUtil().notifyFoodyDaily(context, intent);
                // The Flurry session opened here is closed either in the unregistered branch below
                // or later in basicInfoListener after a successful profile fetch.
                new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
                FlurryAgent.onStartSession(context);
                // A non-empty saved access token means a registered user, whose name and email are
                // fetched asynchronously before the event is logged; otherwise the event is logged
                // at once with "Not registered yet" in all three fields.
                if(new Preferences(context).getAccessToken()!=null && new Preferences(context).getAccessToken().length()>0){
                    getBasicInfo();
                }else{
                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("User name", "Not registered yet");
                    stringHashMap.put("User id", "Not registered yet");
                    stringHashMap.put("User email", "Not registered yet");
                    Analytics.logEvent("Engaged Foody Notif Receive", stringHashMap);
                    FlurryAgent.onEndSession(context);
                }
            } else if (typeOfPNS.equals(PNSType.order_cancel_reminder.toString())) {
                new PnsUtil().notifyFoodyRemainder(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_expire_reminder.toString())) {
                new PnsUtil().notifyBuddyRemainder(context, intent);
            } else if (typeOfPNS.equals(PNSType.approval.toString())) {
                new PnsUtil().notifyHubChangeApproval(context, intent);
            } else if (typeOfPNS.equals(PNSType.follow_buddy.toString())) {
                // The notification record is stored before the notification is shown; the same
                // store-then-show order is used for dish_posted and bookmark_post.
                new NotificationOperations(getApplicationContext()).addBuddyFollowedNotification(dataMap);
                new PnsUtil().notifyBuddyFollowed(context, intent);
            } else if (typeOfPNS.equals(PNSType.dish_posted.toString())) {
                new NotificationOperations(getApplicationContext()).addDishPostedNotification(dataMap);
                new PnsUtil().notifyDishByFollowedBuddy(context, intent);
            } else if (typeOfPNS.equals(PNSType.bookmark_dish.toString())) {
                new PnsUtil().notifyBookmarked(context, intent);
            } else if (typeOfPNS.equals(PNSType.bookmark_post.toString())) {
                new NotificationOperations(getApplicationContext()).addBookMarkPostNotification(dataMap);
                new PnsUtil().notifyBookmarkPosted(context, intent);
            } else if (typeOfPNS.equals(PNSType.request_sent.toString())) {
                new PnsUtil().notifyRequestSent(context, intent);
            } else if (typeOfPNS.equals(PNSType.request_received.toString())) {
                new PnsUtil().notifyRequestRecieved(context, intent);
            } else if (typeOfPNS.equals(PNSType.request_confirmed.toString())) {
                new PnsUtil().notifyRequestConfirmed(context, intent);
            } else if (typeOfPNS.equals(PNSType.request_cancelled.toString())) {
                new PnsUtil().notifyRequestCancelled(context, intent);
            } else if (typeOfPNS.equals(PNSType.request_rejected.toString())) {
                new PnsUtil().notifyRequestRejected(context, intent);
            } else if (typeOfPNS.equals(PNSType.order_cancelled.toString())) {
                // order_cancelled reuses the handler of request_cancelled.
                new PnsUtil().notifyRequestCancelled(context, intent);
            } else if(typeOfPNS.equals(PNSType.unused_spins_pns.toString())) {
                new PnsUtil().notifyUnsedSpinsCount(context, intent);
            } else if (typeOfPNS.equals(PNSType.nudge_buddy_dish.toString())) {
                new PnsUtil().notifyNudgeBuddyDish(context, intent);
            } else if (typeOfPNS.equals(PNSType.nudge_buddy_request.toString())) {
                new PnsUtil().notifyNudgeBuddyRequest(context, intent);
            } else if(typeOfPNS.equals(PNSType.dmu_reminder.toString())) {
                new PnsUtil().notifyDMU(context, intent);
            } else if(typeOfPNS.equals(PNSType.follower_polling.toString())) {
                new PnsUtil().notifyFollowerPolling(context, intent);
            } else if(typeOfPNS.equals(PNSType.bookmark_polling.toString())) {
                new PnsUtil().notifyBookMarkPolling(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.pk_join_request_received.toString())) {
                new PnsUtil().pkUserRequest(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.pk_user_joined.toString())) {
                new PnsUtil().pkUserJoin(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.pk_user_started_selling.toString())) {
                new PnsUtil().userStartedPk(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.pk_join_request_approved.toString())) {
                new PnsUtil().pkRequestAccepted(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.dish_alert.toString())) {
                new PnsUtil().dishAlert(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.buddyAlert.toString())) {
                // buddyAlert shows no PnsUtil notification; it increments the persisted alert
                // count and broadcasts BUDDY_ALERT_BROADCAST_ACTION with the title "Buddy Alert",
                // so a stored count of 2 becomes 3 before the broadcast goes out.
                Intent buddyAlertIntent = new Intent(Constants.BUDDY_ALERT_BROADCAST_ACTION);
                buddyAlertIntent.putExtra("title", "Buddy Alert");
                count = preferences.getNewAlertCount();
                ++count;
                preferences.setNewAlertCount(count);
                sendBroadcast(buddyAlertIntent);
                Log.d("Broadcast sent","Sent");
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.pk_limit_reached.toString())) {
                // pk_limit_reached reuses the handler of pk_join_request_received.
                new PnsUtil().pkUserRequest(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.GoodiesAlert.toString())) {
                new PnsUtil().goodiesAlertReceived(context, intent);
            }else if (typeOfPNS.equalsIgnoreCase(PNSType.article_comment.toString())) {
                new PnsUtil().notifyRecipeComment(context, intent);
            }else if(typeOfPNS.equalsIgnoreCase(PNSType.buddyReceipeAlert.toString())) {
                new PnsUtil().notifyRecipeToSeller(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.question_updated.toString())) {
                new PnsUtil().questionUpdated(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.topic_updated.toString())) {
                new PnsUtil().topicUpdated(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.topic.toString())) {
                new PnsUtil().gotoTopics(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.ask_community.toString())) {
                new PnsUtil().gotoAskCommunity(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.answer_updated.toString())) {
                new PnsUtil().answerUpdated(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.expertise_updated.toString())) {
                new PnsUtil().expertiseUpdated(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.allBuyers.toString())) {
                new PnsUtil().allBuyersAlertReceived(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.menuCards.toString())) {
                new PnsUtil().menuCardsAlertReceived(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.ordersToday.toString())) {
                new PnsUtil().ordersTodayAlertReceived(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.presentWeeksEarningSummary.toString())) {
                new PnsUtil().presentWeeksEarningSummaryAlertReceived(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.previousDayOrderStatusUpdate.toString())) {
                new PnsUtil().previousDayOrderStatusUpdateAlertReceived(context, intent);
            } else if(typeOfPNS.equalsIgnoreCase(PNSType.previousDayPaymentStatusUpdate.toString())) {
                new PnsUtil().previousDayPaymentStatusUpdateAlertReceived(context, intent);
            } else {
                // Reached by allUsers, by any value matching no constant, and by the "check"
                // default when "pns_type" is absent.
                new PnsUtil().notifyDefaultNotification(context, intent);
            }
        }

    }

    /**
     * Holds the last alert count the buddyAlert branch copied from Preferences; it is reloaded
     * from Preferences before each increment, so Preferences stays the source of the value.
     */
    public int count = 0;
    /**
     * Convert Map to bundle
     */
    private Bundle convertMap(Map<String, String> data) {
        Bundle bundle = new Bundle(data != null ? data.size() : 0);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /**
     * Convert Map to intent containing details
     */
    private Intent convertIntent(Map<String, String> data) {
        Intent intent = new Intent();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        CustomLog.e("NEW_TOKEN", token);
        new AddDeviceTokenMapper().addDeviceToken(this, FoodyBuddyApplication.getDeviceId(this), token, null);
        CustomLog.d(TAG, "Refreshed token: " + token);
        Preferences preferences = new Preferences(this);
        preferences.setDeviceToken(token);

    }

    /**
     * Starts the asynchronous profile request; its result arrives in basicInfoListener, not here.
     */
    private void getBasicInfo() {
        new BasicInfoMapper().getBasicInfo(getApplicationContext(), basicInfoListener);
    }

    /**
     * On a successful response, logs "Engaged Foody Notif Receive" with the same three keys as the
     * unregistered path, taking name and email from the response and the user id from Preferences,
     * then ends the Flurry session opened in the foody_daily branch; a response whose success flag
     * is false logs nothing.
     */
    public BasicInfoMapper.BasicInfoListener basicInfoListener = new BasicInfoMapper.BasicInfoListener() {
        @Override
        public void onSuccess(BasicInfoResponse basicInfoResponse) {
            if (basicInfoResponse.getSuccess()) {
                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("User name", basicInfoResponse.getData().getName());
                Preferences preferences = new Preferences(getApplicationContext());
                stringHashMap.put("User id", preferences.getUserID());
                stringHashMap.put("User email", basicInfoResponse.getData().getEmailId());
                Analytics.logEvent("Engaged Foody Notif Receive", stringHashMap);
                FlurryAgent.onEndSession(getApplicationContext());
            }
        }
    };

}
