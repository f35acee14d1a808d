/*
 * Turns incoming push-message extras into Android status-bar notifications, with one public method
 * per message kind that reads strings such as message, title, body or order_id from the given
 * Intent. Each method builds a NotificationCompat.Builder through getDefaultBuilder on CHANNEL_ID
 * and adjusts its sound or defaults. It then sets a tap target that opens a screen over a back
 * stack, and posts through getNotificaitonManager, which registers the channel first on Android O
 * and later. The notification id decides which posts replace each other: a fixed ID_* constant, an
 * int parsed from an extra with a constant fallback, or a value taken from the clock.
 */
package com.dortarel.foodybuddy.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.NotificationOperations;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersSpecificDateActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateOrderPaymentStatusActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplWheelActivity;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.ClassStoreListActivity;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyOrdersDashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyRequestDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenNotificationActivity;
import com.dortarel.foodybuddy.ui.activities.RecipeDetailsActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.Date;
import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Has no instance fields, so sharing one instance and creating a new one for each message behave
 * the same. State that outlives a call lives in Preferences, NotificationOperations and the
 * platform's PendingIntent and notification records.
 */
public class PnsUtil {

    /**
     * Every builder in this class names this channel, and getNotificaitonManager creates a channel
     * with the same id. On Android O and later a notification that names a channel which was never
     * created is not shown, so the two must stay equal.
     */
    public static final String CHANNEL_ID = "id_product";


    /**
     * Ids passed to NotificationManager.notify. A second notify with an id that is already on
     * screen replaces that notification instead of adding one, so methods that share a constant
     * only ever show their latest message. Several of these are fallbacks, used only when parsing
     * an id from the payload fails.
     */
    public static final int ID_PLACE_ORDER = 1;
    public static final int ID_ORDER_CONFIRM = 2;
    public static final int ID_ORDER_REMAINDER = 3;
    public static final int ID_ORDER_DELIVERED = 4;
    public static final int ID_ORDER_CANCELLED = 5;
    public static final int ID_ORDER_CANCELLED_FOODY = 6;
    public static final int ID_ORDER_CANCELLED_BUDDY = 7;
    public static final int ID_HUB_CHANGE_APPROVAL = 13;
    /**
     * Shared by the daily, reminder, wish, bookmark, follow, recipe and default notifications. The
     * three clear methods near the end cancel this id, so they remove whichever of these
     * notifications is showing at the time.
     */
    public static final int ID_NON_TRANSACTIONAL = 17;
    public static final int ID_REQUEST_SENT = 18;
    public static final int ID_REQUEST_RECEIVED = 19;
    public static final int ID_REQUEST_CONFIRMED = 20;
    public static final int ID_REQUEST_CANCELLED = 21;
    public static final int ID_REQUEST_REJECTED = 22;
    public static final int ID_UNUSED_SPIN = 23;
    public static final int ID_NUDGE_BUDDY_DISH = 24;
    public static final int ID_NUDGE_BUDDY_REQUEST = 25;
    public static final int ID_DMU = 26;
    public static final int ID_BOOKMARK_POLLING = 27;
    public static final int ID_FOLLOWER_POLLING = 28;
    public static final int BUDDY_ALERT = 29;
    /**
     * Used by both buddyAlertReceived and newFoodiesLookingForFood, so a post from either one
     * replaces the other's notification.
     */
    public static final int ID_GOTO_BUDDY_MENU = 31;
    /**
     * Fallback id for dishAlert when its order_id extra does not parse as an int.
     */
    public static final int DISH_ALERT = 32;
    /**
     * Fallback id for the topic, ask-community, expertise, question, answer and topic-updated
     * alerts when their id extra is missing or not numeric. All of those alerts then share one
     * slot.
     */
    public static final int TOPIC_ALERTS = 33;

    /**
     * Returns the system NotificationManager. On Android O and later it first registers the
     * high-importance channel, so every post made through it finds its channel. It runs before
     * every notification, and re-creating a channel whose id already exists does not reset
     * settings the user has changed. getSystemService can return null, and this method passes that
     * null on unchanged; only some callers test for it before notify.
     */
    private NotificationManager getNotificaitonManager(android.content.Context context) {

        NotificationManager notificationManager;
        // Android O and later need the notification channel to exist before posting
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager =
                    (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            String channelId = CHANNEL_ID;
            String channelName = "Product";
            String description = "Notifications regarding our products";
            // On O and later the channel's importance, not the builder's priority, decides sound
            // and heads-up display. HIGH lets these notifications make sound and pop up on screen.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(description);
            // The light settings apply only to devices that have a notification LED and only while
            // the channel is first being created.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            // A null manager skips channel creation here and is still returned to the caller.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        } else {
            notificationManager =
                    (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    /**
     * Gives a builder with the default sound and auto-cancel set, so tapping the notification
     * dismisses it. The small icon is set twice: app_icon first, then ic_launcher from Lollipop
     * on, where the later call wins, while older versions keep app_icon. The same large icon is
     * also decoded twice on Lollipop and later.
     */
    public NotificationCompat.Builder getDefaultBuilder(android.content.Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true);

        builder.setSmallIcon(R.drawable.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            builder.setSmallIcon(R.drawable.ic_launcher);
            // Resources.getColor(int, Theme) exists only from API 23, so older versions take the
            // single-argument form below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int color = context.getResources().getColor(R.color.white, null);
                builder.setColor(color);
            } else {
                builder.setColor(context.getResources().getColor(R.color.white));
            }
        } else {
            builder.setSmallIcon(R.drawable.app_icon);
        }
        return builder;

    }

    /**
     * Base builder that every notify method in this class starts from. It sets the title, the
     * message as both short text and expanded BigTextStyle text, auto-cancel, high priority and
     * icons, but no defaults; callers add setDefaults(DEFAULT_ALL) or replace the sound. On O and
     * later the channel governs sound, vibration and heads-up, so those builder settings act only
     * on earlier versions.
     */
    public NotificationCompat.Builder getDefaultBuilder(Context context, String title, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Order related titles vibrate and play the default notification sound
        if (title != null && title.toLowerCase().contains("order")) {
            // Example: the title "Order Placed" lower-cases to a string that contains "order", so
            // it gets the pattern {1000, 1000}, which waits one second and then vibrates for one
            // second. The fixed greetings that most callers pass contain no "order", but titles
            // read from a title extra can.
            builder.setVibrate(new long[]{1000L, 1000L}).setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
        builder.setAutoCancel(true);
        // Same icon and colour choice as the one-argument builder: ic_launcher with a white accent
        // from Lollipop on, app_icon before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
            builder.setSmallIcon(R.drawable.ic_launcher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setColor(context.getResources().getColor(R.color.white, null));
            } else {
                builder.setColor(context.getResources().getColor(R.color.white));
            }
        } else {
            builder.setSmallIcon(R.drawable.app_icon);
        }
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Pre-O devices use priority to decide heads-up display; it matches the channel's
        // IMPORTANCE_HIGH on newer ones.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // With BigTextStyle the expanded notification shows the whole message instead of one
        // truncated line, and the expanded title repeats the title.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title).bigText(message);
        builder.setStyle(style);
        return builder;
    }

    /**
     * Expects order_id to be JSON array text. Two or more ids open FoodyOrdersDashBoardActivity
     * with no extras. Exactly one, for example ["42"], opens OrderDetailsActivity with orderId
     * "42" and is_buddy "0". An empty array, or text that does not parse as an array, posts
     * nothing.
     */
    public void notifyOrderConfirmed(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        // DEFAULT_ALL asks for the system default sound, vibration and lights on pre-O devices; on
        // O and later the channel settings are used instead.
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        String jsonArray = intent.getStringExtra("order_id");
        try {
            android.content.Intent orderDetails = null;
            TaskStackBuilder stackBuilder = null;
            // Text that is not a JSON array throws JSONException, which the catch below prints
            // before returning without posting.
            JSONArray orderIds = new JSONArray(jsonArray);
            // addParentStack puts the parent activities declared in the manifest below the target,
            // so Back from the opened screen goes to a parent screen instead of leaving the app.
            if (orderIds.length() > 1) {
                orderDetails = new Intent(context, FoodyOrdersDashBoardActivity.class);
                stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(FoodyOrdersDashBoardActivity.class);

            } else if (orderIds.length() == 1) {
                // orderIds.get(0).toString() gives the id as text whether it was sent as a JSON
                // string or as a number: ["42"] and [42] both become "42".
                orderDetails = new android.content.Intent(context, OrderDetailsActivity.class);
                orderDetails.putExtra("orderId", orderIds.get(0).toString());
                orderDetails.putExtra("is_buddy", "0");
                stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(OrderDetailsActivity.class);
            }

            // Both values stay null only when the array is empty, because a length above one and a
            // length of exactly one each set both.
            if (stackBuilder != null && orderDetails != null) {
                stackBuilder.addNextIntent(orderDetails);
                // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same key (last
                // target plus request code) before creating the new one. The request code comes
                // from order_id, so only an earlier notification for the same orders is replaced.
                PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(jsonArray).hashCode(), android.app.PendingIntent.FLAG_CANCEL_CURRENT);
                builderSingle.setContentIntent(pIntent);
            } else {
                // Returning here means an empty id list shows no notification at all.
                return;
            }

        } catch (JSONException e) {
            // The stack trace goes to standard error and the method returns, so a malformed
            // payload posts nothing.
            e.printStackTrace();
            return;
        }
        // The manager is fetched only after the tap target is ready, because the early returns
        // above must post nothing.
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            // order_id here is array text that begins with "[", which parseInt cannot read. The
            // catch therefore runs, and order confirmations post under ID_ORDER_CONFIRM, each one
            // replacing the last.
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_ORDER_CONFIRM, builderSingle.build());
        }
    }

    /**
     * Single-order form: order_id is used as plain text, both as the orderId extra and, when it
     * parses as an int, as the notification id. Example: "1057" posts under id 1057, so deliveries
     * of different orders stack. "A-7" or a missing extra falls back to ID_ORDER_DELIVERED.
     */
    public void notifyOrderDelivered(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        // getStringExtra returns null when order_id is absent, and that null is passed on as the
        // orderId extra.
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "0");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrderDetailsActivity.class);
        stackBuilder.addNextIntent(orderDetails);
        // Android keys a PendingIntent on its last intent's target plus the request code, not on
        // the extras. The request code here comes from order_id, so FLAG_UPDATE_CURRENT rewrites
        // only the record for the same order, and each notification opens its own orderId.
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);

        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            // parseInt throws NumberFormatException for null, empty or non-numeric text, and the
            // catch turns that into the fixed fallback id.
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_ORDER_DELIVERED, builderSingle.build());
        }
    }

    /**
     * Same steps as notifyOrderDelivered: one order per message, the pending intent keyed on the
     * hash of order_id with FLAG_UPDATE_CURRENT, and the notification id parsed from order_id,
     * falling back to ID_ORDER_CANCELLED.
     */
    public void notifyOrderCancelled(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "0");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrderDetailsActivity.class);
        stackBuilder.addNextIntent(orderDetails);
        // String.valueOf turns a missing order_id into the text "null", so the request code is
        // always defined, and every post without an id shares the key built from "null".
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_ORDER_CANCELLED, builderSingle.build());
        }
    }

    /**
     * Opens the order as the buddy side, with is_buddy "1" and fromNotification true, under one
     * fixed id, so each cancellation replaces the previous one. No parent stack is added, so the
     * stack holds only OrderDetailsActivity.
     */
    public void notifyOrderCancelledBuddy(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("fromNotification", true);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "1");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // With no addParentStack call, Back from the opened screen leaves the task instead of
        // going to a parent screen.
        stackBuilder.addNextIntent(orderDetails);
        // OrderDetailsActivity as the last target with request code 0 is the same PendingIntent
        // key used by notifyOrderCancelledFoody and the two reminder methods. Whichever of them
        // posts last writes its orderId and is_buddy extras into the target that they all share.
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        // getNotificaitonManager can return null, and this line calls notify on the result without
        // testing it.
        getNotificaitonManager(context).notify(ID_ORDER_CANCELLED_BUDDY, builderSingle.build());
    }

    public void notifyOrderCancelledFoody(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "0");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrderDetailsActivity.class);
        stackBuilder.addNextIntent(orderDetails);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        getNotificaitonManager(context).notify(ID_ORDER_CANCELLED_FOODY, builderSingle.build());
    }

    /**
     * Opens PendingOrdersActivity with no extras. The fixed ID_ORDER_REMAINDER means a new
     * reminder replaces the one on screen instead of adding another.
     */
    public void notifyRemindOrder(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent notificationIntent = new Intent(context, PendingOrdersActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(PendingOrdersActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder; the
        // target carries no extras, so every reminder opens the same screen.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(contentIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_ORDER_REMAINDER, builderSingle.build());
    }

    /**
     * Tapping starts SplashActivity with no extras, so the app opens at its normal starting screen
     * instead of a specific page.
     */
    public void notifyHubChangeApproval(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hello", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        // No parent stack is added, so the splash screen is the only activity in the task this
        // starts.
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(contentIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_HUB_CHANGE_APPROVAL, builderSingle.build());
    }

    /**
     * Daily message for the buddy side. It skips setDefaults, and tapping opens BuddyLandingPage
     * over the parents the manifest declares for DashBoardActivity.
     */
    public void notifyBuddyDaily(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        // setSound replaces any sound picked by getDefaultBuilder's order rule; this applies to
        // pre-O devices, since on O and later the channel decides the sound.
        builderSingle.setSound(Uri.parse(""));
        Intent dashBoard = new Intent(context, BuddyLandingPage.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent chain of DashBoardActivity, not of the landing page, goes below the target,
        // so Back leads toward the dashboard's declared parents.
        stackBuilder.addParentStack(DashBoardActivity.class);
        stackBuilder.addNextIntent(dashBoard);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Foody-side counterpart of notifyBuddyDaily. It opens FoodyLandingPage with fromNotification
     * true and shares ID_NON_TRANSACTIONAL with the other non-transactional messages.
     */
    public void notifyFoodyDaily(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));
        Intent foodyLandingPage = new Intent(context, FoodyLandingPage.class);
        // fromNotification is one of the extras the activities reached from this class receive
        // when opened through a notification.
        foodyLandingPage.putExtra("fromNotification", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(foodyLandingPage);
        stackBuilder.addParentStack(DashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Reminder about an order for the buddy side: it opens OrderDetailsActivity with is_buddy "1"
     * and has no setDefaults, only the sound override.
     */
    public void notifyBuddyRemainder(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("fromNotification", true);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        // is_buddy is passed as the text "1" or "0", not a boolean; every OrderDetailsActivity
        // target in this class keeps that form.
        orderDetails.putExtra("is_buddy", "1");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrderDetailsActivity.class);
        stackBuilder.addNextIntent(orderDetails);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Foody-side reminder: it opens the same OrderDetailsActivity as notifyBuddyRemainder, with
     * is_buddy "0" and without the fromNotification extra.
     */
    public void notifyFoodyRemainder(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "0");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(OrderDetailsActivity.class);
        stackBuilder.addNextIntent(orderDetails);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Tells the buddy about a new order: it opens OrderDetailsActivity as the buddy, posts under
     * the parsed order id or ID_PLACE_ORDER, and then raises the launcher badge count.
     */
    public void notifyNewOrderRecieved(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, OrderDetailsActivity.class);
        orderDetails.putExtra("fromNotification", true);
        orderDetails.putExtra("orderId", intent.getStringExtra("order_id"));
        orderDetails.putExtra("is_buddy", "1");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        // Uses the same per-order key and FLAG_CANCEL_CURRENT as notifyOrderConfirmed, so only a
        // repeat for the same order_id replaces the earlier target.
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_PLACE_ORDER, builderSingle.build());
        }
        // Adds one to the count kept in Preferences and shows it on the launcher icon through
        // ShortcutBadger; for example, a stored 3 becomes 4. The notification is already posted at
        // this point, and any exception from this block is swallowed.
        try {
            Preferences pref = new Preferences(context);
            int notificationCount = pref.getNotificationCount();
            notificationCount++;
            pref.setNotificationCount(notificationCount);
            ShortcutBadger.applyCount(context, notificationCount);
        } catch (Exception ignored) {

        }
    }


    /**
     * Foody-side request update that opens FoodyOrdersDashBoardActivity with no extras. It is
     * posted under the id parsed from order_id, or under ID_REQUEST_SENT when that fails.
     */
    public void notifyRequestSent(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, FoodyOrdersDashBoardActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(FoodyOrdersDashBoardActivity.class);
        // The request code comes from the hash of order_id, so a second post for the same order_id
        // cancels and replaces the earlier target, while different ids keep separate ones.
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            // A numeric order_id such as "88" gives id 88, so requests about different orders stay
            // on screen side by side.
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_REQUEST_SENT, builderSingle.build());
        }
    }

    /**
     * Buddy-side request notice that opens BuddyLandingPage with no extras; it falls back to
     * ID_REQUEST_RECEIVED when order_id is not an int.
     */
    public void notifyRequestRecieved(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The opened page receives no order id, so the notification only brings the buddy to the
        // landing page.
        Intent orderDetails = new Intent(context, BuddyLandingPage.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(BuddyLandingPage.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_REQUEST_RECEIVED, builderSingle.build());
        }
    }

    /**
     * Foody-side confirmation with the same target and keying as notifyRequestSent; only the
     * fallback id, ID_REQUEST_CONFIRMED, differs.
     */
    public void notifyRequestConfirmed(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, FoodyOrdersDashBoardActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(FoodyOrdersDashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_REQUEST_CONFIRMED, builderSingle.build());
        }
    }

    /**
     * Buddy-side cancellation with the same target and keying as notifyRequestRecieved; the
     * fallback id is ID_REQUEST_CANCELLED.
     */
    public void notifyRequestCancelled(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, BuddyLandingPage.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(BuddyLandingPage.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_REQUEST_CANCELLED, builderSingle.build());
        }
    }

    /**
     * Foody-side rejection: it opens FoodyRequestDetailsActivity and falls back to
     * ID_REQUEST_REJECTED.
     */
    public void notifyRequestRejected(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        // No request or order id is put on this intent, so the details screen is opened without
        // one.
        Intent orderDetails = new Intent(context, FoodyRequestDetailsActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(FoodyRequestDetailsActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra("order_id")).hashCode(), PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        try {
            int orderID = Integer.parseInt(intent.getStringExtra("order_id"));
            notificationManager.notify(orderID, builderSingle.build());
        } catch (Exception e) {
            notificationManager.notify(ID_REQUEST_REJECTED, builderSingle.build());
        }
    }

    /**
     * Opens IplWheelActivity under the fixed ID_UNUSED_SPIN, so only the latest message of this
     * kind is shown.
     */
    public void notifyUnsedSpinsCount(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody!!!", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent orderDetails = new Intent(context, IplWheelActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(orderDetails);
        stackBuilder.addParentStack(IplWheelActivity.class);
        // FLAG_CANCEL_CURRENT with request code 0 cancels the earlier target for this activity
        // before making a new one; the replaced notification is gone anyway because the id is
        // fixed.
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_UNUSED_SPIN, builderSingle.build());
    }

    /**
     * Records the nudge_received analytics event before building anything, then shows a nudge that
     * opens BuddyLandingPage with nudge_received and fromNotification set.
     */
    public void notifyNudgeBuddyDish(android.content.Context context, Intent intent) {

        // The user id comes from the user_id extra when present and from Preferences otherwise;
        // the event is logged even if a later step throws.
        logEvent(context, "nudge_received", "buddyId", intent);

        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy, Foodies miss you!", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent notificationIntent = new Intent(context, BuddyLandingPage.class);
        // These extras reach BuddyLandingPage only because this intent is the last in the stack
        // and therefore the activity that is shown.
        notificationIntent.putExtra("nudge_received", true);
        notificationIntent.putExtra("fromNotification", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(BuddyLandingPage.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        // The null test covers the case where getSystemService gave no manager; the notification
        // is then silently dropped.
        if (notificationManager != null)
            notificationManager.notify(ID_NUDGE_BUDDY_DISH, builderSingle.build());
    }

    /**
     * Same as notifyNudgeBuddyDish except that it opens ManageApartmentsActivity and posts under
     * ID_NUDGE_BUDDY_REQUEST, so the two nudges can be on screen together.
     */
    public void notifyNudgeBuddyRequest(android.content.Context context, Intent intent) {

        logEvent(context, "nudge_received", "buddyId", intent);

        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy, Foodies miss you!", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Carries the same nudge_received and fromNotification extras as the dish nudge.
        Intent notificationIntent = new Intent(context, ManageApartmentsActivity.class);
        notificationIntent.putExtra("nudge_received", true);
        notificationIntent.putExtra("fromNotification", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(ManageApartmentsActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        if (notificationManager != null) notificationManager.notify(ID_NUDGE_BUDDY_REQUEST, builderSingle.build());

    }

    /**
     * Logs daily_menu_update_pn_received with the foody id, then shows a notification that starts
     * SplashActivity under ID_DMU.
     */
    public void notifyDMU(android.content.Context context, Intent intent) {

        logEvent(context, "daily_menu_update_pn_received", "foodyId", intent);

        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody!", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("fromNotification", true);
        // pns_type names an opened event, which lets the starting activity tell that it was
        // reached from this notification.
        notificationIntent.putExtra("pns_type", "daily_menu_update_pn_opened");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(SplashActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        if (notificationManager != null) notificationManager.notify(ID_DMU, builderSingle.build());

    }

    /**
     * Title depends on how many items the count extra reports. The tap opens SplashActivity tagged
     * bookmark_polling_pn_opened, and the post uses the fixed ID_BOOKMARK_POLLING.
     */
    public void notifyBookMarkPolling(Context context, Intent intent){
        logEvent(context, "bookmark_polling_pn_received", "foodyId", intent);
        // A missing count is read as "1". A present "3" selects the plural title. Non-numeric text
        // throws NumberFormatException out of this method after the analytics event was logged, so
        // nothing is posted.
        int count = Integer.parseInt(intent.hasExtra("count") ? intent.getStringExtra("count") : "1");
        // Only exactly 1 gives the singular title; 0, negative numbers and anything above 1 all
        // give the plural one.
        String title = count == 1 ? "Favourite Dish Available!" : "Favourite Dishes Available!";
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, title, intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("pns_type", "bookmark_polling_pn_opened");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(SplashActivity.class);
        final PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        if (notificationManager != null) notificationManager.notify(ID_BOOKMARK_POLLING, builderSingle.build());
    }

    /**
     * Same steps as notifyBookMarkPolling, with follower_polling event names, chef titles and
     * ID_FOLLOWER_POLLING.
     */
    public void notifyFollowerPolling(Context context, Intent intent){
        logEvent(context, "follower_polling_pn_received", "foodyId", intent);
        // Count rule as above: absent means 1, and non-numeric text throws before the notification
        // is built.
        int count = Integer.parseInt(intent.hasExtra("count") ? intent.getStringExtra("count") : "1");
        String title = count == 1 ? "Favourite Chef has posted!" : "Favourite Chefs have posted!";
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, title, intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("pns_type", "follower_polling_pn_opened");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(SplashActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        if (notificationManager != null) notificationManager.notify(ID_FOLLOWER_POLLING, builderSingle.build());
    }

    /**
     * Logs one Analytics event whose only attribute, under the name given in param, is a user id.
     * Example: an intent with user_id "55" and param "buddyId" logs key with {buddyId: "55"};
     * without user_id the id saved in Preferences is used.
     */
    private void logEvent(Context context, String key, String param, Intent intent) {

        HashMap<String, String> attribs = new HashMap<>();

        // Preferences is read on every call, even when the user_id extra makes the stored id
        // unnecessary.
        Preferences preferences = new Preferences(context);
        String app_user = preferences.getUserID();

        // Concatenating with "" turns a null id into the text "null". Bundle.getString also
        // returns null when user_id holds a value that is not a String.
        String foody_id = String.valueOf("" + (intent.hasExtra("user_id") ? intent.getExtras().getString("user_id") : app_user));
        attribs.put(param, foody_id);

        // attribs always holds exactly one entry, stored under the name param.
        Analytics.logEvent(key, attribs);

    }

    /**
     * Opens a dish screen over FoodyLandingPage. The dish_id, hub_id and posted_date extras are
     * copied under the names dish_id, hubId and date that DishDetailsActivity receives.
     */
    public void notifyWish(android.content.Context context, Intent intent) {

        String message = "Your Wish is Our Command";
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, message, intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));
        Intent notificationIntent = new Intent(context, DishDetailsActivity.class);
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("dish_id", intent.getStringExtra("dish_id"));
        notificationIntent.putExtra("hubId", intent.getStringExtra("hub_id"));
        // Extras arrive as hub_id and posted_date but are handed on as hubId and date; the other
        // dish-detail methods rename them the same way.
        notificationIntent.putExtra("date", intent.getStringExtra("posted_date"));
        Intent foodyLandingPage = new Intent(context, FoodyLandingPage.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(FoodyLandingPage.class);
        stackBuilder.addNextIntent(notificationIntent);
        // The tap uses this two-intent array, landing page below dish details, rather than the
        // stack builder. FLAG_ONE_SHOT lets it fire once. Request code 1 keeps its key apart from
        // the code-0 dish targets in notifyBookmarkPosted and notifyDishByFollowedBuddy.
        PendingIntent pIntent = PendingIntent.getActivities(context, 1, new Intent[]{foodyLandingPage, notificationIntent}, PendingIntent.FLAG_ONE_SHOT);
        builderSingle.setContentIntent(pIntent);

        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());

    }

    /**
     * Builds its text from a count instead of from a message extra. It asks NotificationOperations
     * for the unclicked count of this message's pns_type and folds earlier unclicked posts into
     * one summary under ID_NON_TRANSACTIONAL.
     */
    public void notifyBookmarkPosted(Context context, Intent intent) {
        // A new NotificationOperations is created on each call; only the count it returns is used.
        int unclickedCount = new NotificationOperations(context)
                .getUnClickedNotificationCount(intent.getStringExtra("pns_type"));
        String dishName = intent.getStringExtra("dish_name");
        String message;
        // Example with dish name "Dosa": count 2 gives "Dosa and 1 other dish that you bookmarked
        // are available now", count 4 gives "Dosa and 3 other dishes …", and 0 or 1 gives the
        // single-dish sentence.
        if (unclickedCount > 1) {
            message = unclickedCount == 2
                    ? dishName + " and " + (unclickedCount - 1) + " other dish that you bookmarked are available now."
                    : dishName + " and " + (unclickedCount - 1) + " other dishes that you bookmarked are available now.";
        } else {
            // A missing dish_name becomes the text "null" inside the sentence, because string
            // concatenation converts a null String that way.
            message = "Your bookmarked dish " + dishName + " is now available";
        }
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", message);
        builderSingle.setSound(Uri.parse(""));
        Intent notificationIntent = new Intent(context, DishDetailsActivity.class);
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("dish_id", intent.getExtras().getString("dish_id"));
        notificationIntent.putExtra("hubId", intent.getExtras().getString("hub_id"));
        notificationIntent.putExtra("date", intent.getExtras().getString("posted_date"));
        // DishDetailsActivity is the last intent and request code 0, the same key as the
        // single-post branch of notifyDishByFollowedBuddy. Without an update flag, a still-unused
        // target with that key is returned as it is, old extras included, until FLAG_ONE_SHOT
        // retires it on its first use.
        PendingIntent pIntent = PendingIntent.getActivities(context, 0, new Intent[]{new Intent(context, DashBoardActivity.class), notificationIntent}, PendingIntent.FLAG_ONE_SHOT);
        builderSingle.setContentIntent(pIntent);
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Buddy-side notice that opens BuddyLandingPage with no extras and shares ID_NON_TRANSACTIONAL
     * with the other non-transactional messages.
     */
    public void notifyBookmarked(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));
        Intent notificationIntent = new Intent(context, BuddyLandingPage.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(BuddyLandingPage.class);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Counts unclicked follow notifications of this pns_type and shows one summary. Example:
     * foody_name "Kay" with count 3 gives "Kay and 2 other foodies followed you."; a count of 1 or
     * less gives "Kay followed you".
     */
    public void notifyBuddyFollowed(Context context, Intent intent) {
        int unclickedCount = new NotificationOperations(context)
                .getUnClickedNotificationCount(intent.getStringExtra("pns_type"));
        // The follower's name comes only from the foody_name extra; a missing name appears as
        // "null" in the text.
        String foodyName = intent.getStringExtra("foody_name");
        String message;
        // The count is compared with 1, so the first follow after the store is cleared reads as a
        // single follow.
        if (unclickedCount > 1) {
            message = unclickedCount == 2
                    ? foodyName + " and " + (unclickedCount - 1) + " other foody followed you."
                    : foodyName + " and " + (unclickedCount - 1) + " other foodies followed you.";
        } else {
            message = foodyName + " followed you";
        }
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", message);
        builderSingle.setSound(Uri.parse(""));
        Intent buddyPage = new Intent(context, BuddyProfileActivity.class);
        buddyPage.putExtra("buddyId", intent.getStringExtra("buddy_id"));
        // Opens BuddyProfileActivity with buddyId over DashBoardActivity. Request code 0 with this
        // last target is the same key that userStartedPk and pkRequestAccepted use.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{new Intent(context, DashBoardActivity.class), buddyPage}, PendingIntent.FLAG_ONE_SHOT);
        builderSingle.setContentIntent(pendingIntent);
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Announces a post by a followed chef. More than one unclicked notification of this type gives
     * a summary that opens FoodyLandingPage; otherwise the text names the dish, and the tap opens
     * that dish's details.
     */
    public void notifyDishByFollowedBuddy(Context context, Intent intent) {
        int unclickedCount = new NotificationOperations(context)
                .getUnClickedNotificationCount(intent.getStringExtra("pns_type"));
        // Without buddy_name the name part stays as the bare prefix "Chef "; with buddy_name "A"
        // it becomes "Chef A".
        String chefName = "Chef ";
        if (intent.hasExtra("buddy_name")) {
            chefName = "Chef " + intent.getStringExtra("buddy_name");
        }
        String message;
        // Example with chefName "Chef A": count 2 gives "Chef A and 1 other Chef you are following
        // have posted", and count 5 gives "… 4 other Chefs …".
        if (unclickedCount > 1) {
            message = unclickedCount == 2
                    ? chefName + " and " + (unclickedCount - 1) + " other Chef you are following have posted"
                    : chefName + " and " + (unclickedCount - 1) + " other Chefs you are following have posted.";
        } else {
            String posted = chefName + " just posted ";
            // The dish name is inserted, followed by a space, only when the dish_name extra
            // exists; either way the fixed closing words are appended.
            message = (intent.hasExtra("dish_name") ? posted + intent.getStringExtra("dish_name") + " " : posted) + "on MealMate";
        }
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Foody", message);
        builderSingle.setSound(Uri.parse(""));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The tap target follows the same test as the message, so a summary never opens one
        // particular dish.
        if (unclickedCount > 1) {
            Intent foodyLandingPage = new Intent(context, FoodyLandingPage.class);
            stackBuilder.addParentStack(DashBoardActivity.class);
            stackBuilder.addNextIntent(foodyLandingPage);
            // Request code 1 with FoodyLandingPage last gives the summary its own key, separate
            // from the code-0 dish target below.
            PendingIntent pIntent = PendingIntent.getActivities(context, 1, new Intent[]{new Intent(context, DashBoardActivity.class), foodyLandingPage}, PendingIntent.FLAG_ONE_SHOT);
            builderSingle.setContentIntent(pIntent);
        } else {
            // Same dish extras and renames as notifyWish: hub_id becomes hubId and posted_date
            // becomes date.
            Intent notificationIntent = new Intent(context, DishDetailsActivity.class);
            notificationIntent.putExtra("fromNotification", true);
            notificationIntent.putExtra("dish_id", intent.getStringExtra("dish_id"));
            notificationIntent.putExtra("hubId", intent.getStringExtra("hub_id"));
            notificationIntent.putExtra("date", intent.getStringExtra("posted_date"));
            stackBuilder.addParentStack(FoodyLandingPage.class);
            stackBuilder.addNextIntent(notificationIntent);
            // FLAG_ONE_SHOT targets can be used once; a later post with the same key gets a fresh
            // target only after the earlier one has fired.
            PendingIntent pIntent = PendingIntent.getActivities(context, 0, new Intent[]{new Intent(context, FoodyLandingPage.class), notificationIntent}, PendingIntent.FLAG_ONE_SHOT);
            builderSingle.setContentIntent(pIntent);
        }
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Unlike most methods, the title and body come from the title and body extras. The tap opens
     * RecipeDetailsActivity on the article_id recipe with GOTO_COMMENTS true.
     */
    public void notifyRecipeComment(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("body"));
        builderSingle.setSound(Uri.parse(""));
        Intent notificationIntent = new Intent(context, RecipeDetailsActivity.class);
        notificationIntent.putExtra("recipeId", intent.getStringExtra("article_id"));
        // GOTO_COMMENTS is the only difference from notifyRecipeToSeller, which passes false.
        notificationIntent.putExtra("GOTO_COMMENTS", true);
        notificationIntent.putExtra("fromNotification", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(DashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Same as notifyRecipeComment except that GOTO_COMMENTS is false, so the recipe opens without
     * the comments request.
     */
    public void notifyRecipeToSeller(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("body"));
        builderSingle.setSound(Uri.parse(""));
        Intent notificationIntent = new Intent(context, RecipeDetailsActivity.class);
        notificationIntent.putExtra("recipeId", intent.getStringExtra("article_id"));
        // The recipe id arrives as article_id and is handed on as recipeId.
        notificationIntent.putExtra("GOTO_COMMENTS", false);
        notificationIntent.putExtra("fromNotification", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        stackBuilder.addParentStack(DashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        getNotificaitonManager(context).notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Opens DashBoardActivity carrying dish_id, hubId, date, dish_name and image_url. The outer
     * catch logs any exception through CustomLog instead of letting it reach the caller.
     */
    public void dishAlert(Context context, Intent intent) {
        try {
            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("body"));
            // The dish extras go to the dashboard instead of a dish screen.
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);
            notificationIntent.putExtra("dish_id", intent.getStringExtra("dish_id"));
            // These read the keys hubId and date exactly as named, not the hub_id and posted_date
            // used by the other dish methods.
            notificationIntent.putExtra("hubId", intent.getStringExtra("hubId"));
            notificationIntent.putExtra("date", intent.getStringExtra("date"));
            notificationIntent.putExtra("dish_name", intent.getStringExtra("dish_name"));
            notificationIntent.putExtra("image_url", intent.getStringExtra("image_url"));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // The id comes from order_id; a missing or non-numeric value falls back to
                // DISH_ALERT, so such alerts replace each other.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("order_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(DISH_ALERT, builderSingle.build());
            }
        } catch (Exception e) {
            // Any failure while building or posting ends up only in this log line, and no
            // notification is shown.
            CustomLog.e("Sam >>>", "Dish alert Exception : " + e);
        }
    }

    /**
     * Alert that opens FreeToolsBuyerListActivity. Every exception is swallowed, so a failure
     * shows nothing and reports nothing.
     */
    public void allBuyersAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent notificationIntent = new Intent(context, FreeToolsBuyerListActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // addParentStack adds the parents declared for FreeToolsLandingActivity, not that
            // activity itself. addNextIntentWithParentStack then adds the target's own declared
            // parents and the target, so the final stack depends on both manifest chains.
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            // Request code 0 with FLAG_UPDATE_CURRENT lets every buyer-list alert share one
            // PendingIntent; since the target carries no extras, they all open the same screen.
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // time based id so each alert gets its own notification
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }

    }

    /**
     * Opens FreeToolsUpdateOrderPaymentStatusActivity with isUpdateOrders true, using the same
     * stack shape and silent failure as allBuyersAlertReceived.
     */
    public void previousDayOrderStatusUpdateAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent notificationIntent = new Intent(context, FreeToolsUpdateOrderPaymentStatusActivity.class);
            // isUpdateOrders is the only extra; nothing from the incoming message is passed on.
            notificationIntent.putExtra("isUpdateOrders", true);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // The id is epoch milliseconds modulo Integer.MAX_VALUE. For example, 2147483650 %
            // 2147483647 gives 3, and results always lie between 0 and 2147483646, so alerts
            // posted at different milliseconds normally keep separate notifications.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }

    }

    /**
     * Opens FreeToolsEarningSummaryActivity with position 0 over the free-tools stack; the posting
     * id comes from the clock as in the other free-tools alerts.
     */
    public void presentWeeksEarningSummaryAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent notificationIntent = new Intent(context, FreeToolsEarningSummaryActivity.class);
            // position is put as an int extra; the other position values the summary screen might
            // take are not set here.
            notificationIntent.putExtra("position", 0);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // Each earnings alert gets its own id, so repeated summaries pile up instead of
            // replacing each other.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }

    }

    /**
     * Opens FreeToolsOrdersSpecificDateActivity with no extras, so no date from the message is
     * passed to the screen.
     */
    public void previousDayPaymentStatusUpdateAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            // The target's own manifest parents are added by addNextIntentWithParentStack, on top
            // of FreeToolsLandingActivity's parents added just before.
            Intent notificationIntent = new Intent(context, FreeToolsOrdersSpecificDateActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }
    }

    /**
     * Opens FreeToolsOrdersReceivedActivity with no extras; it is otherwise identical to the other
     * free-tools alerts.
     */
    public void ordersTodayAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            // Nothing from the incoming intent, not even its id fields, reaches this screen.
            Intent notificationIntent = new Intent(context, FreeToolsOrdersReceivedActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }

    }

    /**
     * Opens FreeToolsMainActivity over the free-tools stack, with a clock-derived id and swallowed
     * failures.
     */
    public void menuCardsAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            // No extras are added, so the main free-tools screen opens in its default state.
            Intent notificationIntent = new Intent(context, FreeToolsMainActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FreeToolsLandingActivity.class);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {
        }
    }

    /**
     * Opens DashBoardActivity tagged with PNSType.topic and posts under the id parsed from
     * topic_id, or TOPIC_ALERTS when parsing fails. Exceptions are swallowed.
     */
    public void gotoTopics(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle;
        try {
            // The body extra wins whenever it is present, even if its value is null. message is
            // used only when body is absent.
            builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") :
                    intent.getStringExtra("message"));
            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);
            // pns_type is the only extra passed here; no topic id reaches the dashboard.
            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.topic.toString());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            // DashBoardActivity with request code 0 and FLAG_UPDATE_CURRENT is one key shared by
            // dishAlert, the topic, community, expertise, question and answer alerts, and
            // topicUpdated. Each new post rewrites the extras that the still-visible ones open
            // with.
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // Example: topic_id "12" posts under id 12, so different topics stay separate; a
                // missing or non-numeric topic_id shares TOPIC_ALERTS.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("topic_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as gotoTopics except that the dashboard receives PNSType.ask_community as its pns_type.
     */
    public void gotoAskCommunity(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle;
        try {
            builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") :
                    intent.getStringExtra("message"));
            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);
            // Only the pns_type value separates this target from gotoTopics; with the shared key,
            // the most recent post decides which value the dashboard receives.
            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.ask_community.toString());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // The id again comes from topic_id; no question or answer id is read here.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("topic_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies topic_id, topic_name and TOPIC_TYPE onto the dashboard intent with
     * PNSType.expertise_updated. The posting id comes from answer_id, and exceptions are logged
     * through CustomLog.
     */
    public void expertiseUpdated(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle;
        try {

            builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") :
                    intent.getStringExtra("message"));
            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);

            // These keys are copied across with the same names, so a missing extra arrives as
            // null.
            notificationIntent.putExtra("topic_id", intent.getStringExtra("topic_id"));
            notificationIntent.putExtra("topic_name", intent.getStringExtra("topic_name"));
            notificationIntent.putExtra("TOPIC_TYPE", intent.getStringExtra("TOPIC_TYPE"));
            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.expertise_updated.toString());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // The notification id comes from answer_id, not topic_id, even though the extras
                // describe a topic.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("answer_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Dish alert Exception : " + e);
        }
    }

    /**
     * Passes question_id to the dashboard with PNSType.question_updated and also uses it as the
     * notification id when it is numeric.
     */
    public void questionUpdated(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle;
        try {

            builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") :
                    intent.getStringExtra("message"));
            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);

            // question_id serves both as an extra and as the notification id below, so updates to
            // one question replace each other.
            notificationIntent.putExtra("question_id", intent.getStringExtra("question_id"));

            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.question_updated.toString());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // A non-numeric question_id such as "q7" falls back to TOPIC_ALERTS.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("question_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Dish alert Exception : " + e);
        }
    }

    /**
     * Passes answer_id and question_id to the dashboard with PNSType.answer_updated, keyed for
     * display by answer_id.
     */
    public void answerUpdated(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle;
        try {

            builderSingle = getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") :
                    intent.getStringExtra("message"));
            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);
            String answer_id = intent.getStringExtra("answer_id");
            String question_id = intent.getStringExtra("question_id");
            // Both ids are copied as strings; neither is checked before being forwarded.
            notificationIntent.putExtra("answer_id", answer_id);
            notificationIntent.putExtra("question_id", question_id);
            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.answer_updated.toString());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // answer_id is read again here and parsed, so answers with different numeric ids
                // stay on screen together.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("answer_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }
        } catch (Exception e) {
            CustomLog.e("Sam >>>", "Dish alert Exception : " + e);
        }
    }

    /**
     * Asks NotificationOperations to clear the stored records for dish_posted, then cancels
     * whatever notification holds ID_NON_TRANSACTIONAL at the time.
     */
    public void clearDishPostedNotifications(Context context) {
        NotificationOperations operations = new NotificationOperations(context);
        operations.clearNotifications(MyFirebaseMessagingService.PNSType.dish_posted.toString());
        // Cancelling a shared id removes any of the non-transactional messages that is on screen,
        // not just a dish-posted one.
        getNotificaitonManager(context).cancel(ID_NON_TRANSACTIONAL);
    }

    /**
     * Same steps as clearDishPostedNotifications for the follow_buddy type.
     */
    public void clearBuddyFollowNotifications(Context context) {
        NotificationOperations operations = new NotificationOperations(context);
        operations.clearNotifications(MyFirebaseMessagingService.PNSType.follow_buddy.toString());
        getNotificaitonManager(context).cancel(ID_NON_TRANSACTIONAL);
    }

    /**
     * Same steps for the bookmark_post type; like the other two, it cancels the shared
     * ID_NON_TRANSACTIONAL.
     */
    public void clearPostedBookmarkNotifications(Context context){
        NotificationOperations operations = new NotificationOperations(context);
        operations.clearNotifications(MyFirebaseMessagingService.PNSType.bookmark_post.toString());
        getNotificaitonManager(context).cancel(ID_NON_TRANSACTIONAL);
    }

    /**
     * Opens ClassStoreListActivity with isClass false over FoodyLandingPage's parents, using a
     * clock-derived id and swallowed failures.
     */
    public void goodiesAlertReceived(Context context, Intent intent) {
        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent notificationIntent = new Intent(context, ClassStoreListActivity.class);
            // isClass false is the only extra and is set here, not taken from the message.
            notificationIntent.putExtra("isClass", false);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FoodyLandingPage.class);
            // The target's own declared parents are added after FoodyLandingPage's parents, so
            // both chains shape the back stack.
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // Each alert gets a new id, so several can be on screen together.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {

        }
    }

    /**
     * Generic notice that starts SplashActivity with no extras under ID_NON_TRANSACTIONAL. It
     * shares a slot with the other non-transactional messages, so it replaces them and is replaced
     * by them.
     */
    public void notifyDefaultNotification(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "MealMate", intent.getStringExtra("message"));
        builderSingle.setSound(Uri.parse(""));

        // The app simply opens at its starting screen, with no extras to say why.
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        notificationManager.notify(ID_NON_TRANSACTIONAL, builderSingle.build());
    }

    /**
     * Opens DashBoardActivity with topic_id and PNSType.topic_updated and posts under the parsed
     * topic_id or TOPIC_ALERTS. Exceptions are swallowed.
     */
    public void topicUpdated(Context context, Intent intent) {
        try {

            // Same body-over-message choice as gotoTopics.
            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.hasExtra("body") ? intent.getStringExtra("body") : intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));
            Intent notificationIntent = new Intent(context, DashBoardActivity.class);
            notificationIntent.putExtra("topic_id", intent.getStringExtra("topic_id"));
            // Together with topic_id, this tag is everything the dashboard receives from the
            // message.
            notificationIntent.putExtra("pns_type", MyFirebaseMessagingService.PNSType.topic_updated.toString());

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);

            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            try {
                // Shares its id source with gotoTopics, so a topic update and a topic alert with
                // the same topic_id replace each other.
                notificationManager.notify(Integer.parseInt(intent.getStringExtra("topic_id")), builderSingle.build());
            } catch (Exception e) {
                notificationManager.notify(TOPIC_ALERTS, builderSingle.build());
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Opens BuddyLandingPage with GOTO_BUDDY_MENU true under the fixed ID_GOTO_BUDDY_MENU, so each
     * post replaces the previous one.
     */
    public void buddyAlertReceived(android.content.Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent dashBoard = new Intent(context, BuddyLandingPage.class);
        // GOTO_BUDDY_MENU is a boolean extra for the landing page, fixed here and not taken from
        // the message.
        dashBoard.putExtra("GOTO_BUDDY_MENU", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(dashBoard);
        stackBuilder.addParentStack(DashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        // Posting is skipped when no manager is available.
        if (notificationManager != null) notificationManager.notify(ID_GOTO_BUDDY_MENU, builderSingle.build());
    }

    /**
     * Builds exactly the same notification and target as buddyAlertReceived; only the message text
     * that arrives differs.
     */
    public void newFoodiesLookingForFood(Context context, Intent intent) {
        NotificationCompat.Builder builderSingle = getDefaultBuilder(context, "Hey Buddy", intent.getStringExtra("message"));
        builderSingle.setDefaults(NotificationCompat.DEFAULT_ALL);
        Intent dashBoard = new Intent(context, BuddyLandingPage.class);
        dashBoard.putExtra("GOTO_BUDDY_MENU", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(dashBoard);
        stackBuilder.addParentStack(DashBoardActivity.class);
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        builderSingle.setContentIntent(pIntent);
        NotificationManager notificationManager = getNotificaitonManager(context);
        // The id is shared with buddyAlertReceived, so this notification and that one replace each
        // other.
        if (notificationManager != null) notificationManager.notify(ID_GOTO_BUDDY_MENU, builderSingle.build());
    }

    /**
     * Opens BuddyProfileActivity for buddy_id over DashBoardActivity with FLAG_ONE_SHOT, posts
     * under a clock-derived id and swallows any failure.
     */
    public void userStartedPk(Context context, Intent intent) {

        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent buddyPage = new Intent(context, BuddyProfileActivity.class);
            buddyPage.putExtra("buddyId", intent.getStringExtra("buddy_id"));

            // Request code 0 with BuddyProfileActivity last gives the same key as
            // notifyBuddyFollowed and pkRequestAccepted. Until that target fires, a later post
            // gets back the earlier target with its buddyId.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{new Intent(context, DashBoardActivity.class), buddyPage}, PendingIntent.FLAG_ONE_SHOT);

            builderSingle.setContentIntent(pendingIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // Clock-derived ids keep each of these notifications separate on screen.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {

        }

    }

    /**
     * Opens PrivateKitchenDashboardActivity over its declared parents, with no extras and a
     * clock-derived id.
     */
    public void pkUserJoin(Context context, Intent intent) {

        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent buddyPage = new Intent(context, PrivateKitchenDashboardActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // addParentStack before addNextIntent puts the declared parents below the dashboard,
            // so Back goes to them.
            stackBuilder.addParentStack(PrivateKitchenDashboardActivity.class);
            stackBuilder.addNextIntent(buddyPage);


            PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // Any exception while building or posting is swallowed, so nothing is shown and
            // nothing is logged.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {

        }

    }

    /**
     * Builds the same target and id as userStartedPk: BuddyProfileActivity for buddy_id over
     * DashBoardActivity, fire-once, with a clock-derived id.
     */
    public void pkRequestAccepted(Context context, Intent intent) {

        try {

            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            builderSingle.setSound(Uri.parse(""));

            Intent buddyPage = new Intent(context, BuddyProfileActivity.class);
            buddyPage.putExtra("buddyId", intent.getStringExtra("buddy_id"));

            // Shares the BuddyProfileActivity code-0 key with userStartedPk and
            // notifyBuddyFollowed.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{new Intent(context, DashBoardActivity.class), buddyPage}, PendingIntent.FLAG_ONE_SHOT);

            builderSingle.setContentIntent(pendingIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {

        }

    }

    /**
     * Opens PrivateKitchenNotificationActivity over its declared parents. It is the only method in
     * the last group that keeps the sound choice from getDefaultBuilder, because it never calls
     * setSound.
     */
    public void pkUserRequest(Context context, Intent intent) {

        try {

            // With no setSound, a title that contains "order" keeps getDefaultBuilder's vibration
            // and default sound on pre-O devices.
            NotificationCompat.Builder builderSingle =
                    getDefaultBuilder(context, intent.getStringExtra("title"), intent.getStringExtra("message"));

            Intent notificationsPage = new Intent(context, PrivateKitchenNotificationActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(PrivateKitchenNotificationActivity.class);
            stackBuilder.addNextIntent(notificationsPage);

            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builderSingle.setContentIntent(pendingIntent);
            NotificationManager notificationManager = getNotificaitonManager(context);
            // As in the other clock-keyed alerts, a new id for each post means requests never
            // replace one another.
            notificationManager.notify((int) (new Date().getTime() % Integer.MAX_VALUE), builderSingle.build());

        } catch (Exception ignored) {

        }

    }

}
