/*
 * Sends named app events to three analytics services: Flurry, Firebase Analytics and the Netcore
 * SDK. setup must run first with the Application, because it stores the context and the Firebase
 * instance in static fields and builds the Flurry agent. The one-argument logEvent then sends an
 * event to all three services, rewriting the name into an identifier-like form for Firebase and
 * Netcore. The two-argument overload sends the name and a parameter map to Flurry only. The string
 * constants are event names and parameter keys, and Flurry always receives them exactly as
 * written.
 */
package com.dortarel.foodybuddy.app;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.netcore.smartechfcm.NetcoreSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static members, so all state lives in the class and callers use it without creating
 * an instance.
 */
public class Analytics {

    /**
     * These values contain spaces, quotes and slashes; Flurry gets them unchanged, while the
     * one-argument logEvent rewrites them before Firebase and Netcore see them.
     */
    public static final String USER_REGISTRATION_COMPLETE = "Users completing registration";
    public static final String USER_UNABLE_TO_DETECT_OTP_AUTO = "Users able to avail autodetect OTP feature";
    public static final String USERS_OTP_DONE = "Users pressing OTP done";
    /**
     * Traced through logEvent, spaces become underscores and the quotes are dropped, so Firebase
     * receives "Users_clicking_Order_Food_in_dashboard".
     */
    public static final String ORDER_FOOD_DASHBOARD = "Users clicking 'Order Food' in dashboard";
    public static final String BUDDY_PROFILE_SAVE = "Buddies clicking 'Save' button in profile screen";
    public static final String ENABLE_DISH_CLICKED = "Dish Activation Clicked";
    public static final String DISH_EXPIRED = "Dish Expired";
    public static final String PLACE_ORDER_CLICKED = "Place Order Clicked";
    public static final String ADD_TO_CART_TODAY = "Add to cart today";
    public static final String ADD_TO_CART_TOMORROW = "Add to cart tomorrow";
    public static final String ADD_TO_CART_OTHER_DAYS = "Add to cart other days";
    public static final String TIME_OUT_ADD_TO_CART = "Add to Cart Time Out";


    public static final String TIME_OUT_ENABLE_DISH = "Enable Dish Time Out";

    /**
     * The slash is also replaced by an underscore, so this reaches Firebase as
     * "Users_entering_phone_emails".
     */
    public static final String USER_ENTER_PHONE_EMAIL = "Users entering phone/emails";
    public static final String NOT_REGISTERED_YET = "Not registered yet";
    /**
     * The one-argument logEvent sends only the name with no value. A timing figure for these
     * events can only travel in the params map of the two-argument overload, which reaches Flurry
     * alone.
     */
    public static final String RT_PHONE_VERIFICATION = "Phone verification response time";
    public static final String RT_RESEND_OTP = "Resend OTP response time";
    public static final String RT_USER_REGISTRATION = "User registration response time";
    public static final String RT_ABOUT_US = "ABoutus Response Time";

    public static final String RT_CLEAR_SESSION = "Clearing session Response Time";
    public static final String RT_ADD_ADDRESS ="Add address Response Time";

    public static final String FOLLOW_CHEF_CAROUSEL = "Follow chef in carousel";
    public static final String UN_FOLLOW_CHEF_CAROUSEL = "Unfollow chef in carousel";
    public static final String RT_FOLLOW_CHEF = "Follow chef response time";

    public static final String POST_DISH_FROM_WISH_FEED = "Posted DIsh From Wish Feed";
    public static final String WISHED_DISH_FROM_FEED = "Clicked Wish From Feed";
    public static final String WISH_DISH_FAB_CLICKED = "Clicked Wish Dish FAB";
    public static final String WISH_LAYOUT_CLICK_FROM_FEED_TAB = "Clicked Wish Dish Layout From Feed Tab";

    public static final String UN_WISHED_DISH_FROM_FEED = "Clicked Un Wish From Feed";


    public static final String FOLLOW_CHEF_FEED_LIST = "Follow chef in feed";
    public static final String UN_FOLLOW_CHEF_FEED_LIST = "Unfollow chef in feed";
    public static final String LIKE_DISH_IMAGE = "Like dish image";
    public static final String UN_LIKE_DISH_IMAGE = "Unlike dish image";

    public static final String GO_TO_DETAILS_FEED = "Goto dish details from Feed";
    public static final String GO_TO_BUDDY_PROFILE_FEED = "Goto Buddy Profile from Feed";

    public static final String CHEFS_NEAR_YOU_PROFILE_CLICKED = "Chefs Near You Profile Clicked";
    public static final String CHEFS_NEAR_YOU_ALL_CHEFS_CLICKED = "Chefs Near You All Chefs Clicked";
    public static final String SIGNATURE_DISH_CLICKED = "Signature Dish Clicked";
    public static final String SIGNATURE_ALL_DISHES_CLICKED = "Signature All Dishes Clicked";

    //time taken
    public static final String TIME_IN_SECONDS = "Time in seconds";
    /**
     * If these strings are passed as keys in the params map, they reach Flurry unchanged, because
     * the two-argument overload does no rewriting.
     */
    public static final String USER_EMAIL = "User email";
    public static final String USER_NAME = "User name";
    public static final String USER_ID = "User id";
    public static final String APARTMENT_ID = "Apartment Id";
    public static final String OFFICE_ID = "Office Id";

    public static final String DATE = "Date";
    public static final String DAILY_USER_VISIT = "Daily User Visit";

    public static final String CHEF_ID = "Chef id";


    public static final String SOURCE = "Source";

    /**
     * These already use underscores, so any rewriting would leave them as they are.
     */
    public static final String DISH_ID = "Dish_Id";
    public static final String DISH_NAME = "Dish_Name";
    public static final String DISH_HUB_ID = "Dish_Hub_Id";

    //------------------------------------------------------------------------------------------------------------------------------------

    public static final String REG_SPLASH_PAGE_LOAD_NEW_USERS = "reg_Splash_page_load_new_users";
    public static final String REG_HELP_SELECTED_CITY_PAGE = "reg_Help_selected_city_page";
    public static final String REG_CITY_SELECTED = "reg_City_selected";
    public static final String REG_OFFICE_TAB_CLICKED = "reg_Office_tab_clicked";
    public static final String REG_APARTMENT_SEARCH_TEXT_ENTERED = "reg_Apartment_search_text_entered";
    public static final String REG_APARTMENT_SELECTED = "reg_Apartment_selected";
    public static final String REG_APARTMENT_CONFIRMED = "reg_Apartment_confirmed";
    public static final String REG_PERSONAL_DETAILS_SCREEN_SHOWN = "reg_personal_details_screen_shown";
    public static final String REG_PERSONAL_DETAILS_NAME_ENTERED = "reg_personal_details_name_entered";
    public static final String REG_PERSONAL_DETAILS_PHONE_ENTERED = "reg_personal_details_phone_entered";
    public static final String REG_PERSONAL_DETAILS_EMAIL_ENTERED = "reg_personal_details_email_entered";
    public static final String REG_PERSONAL_DETAILS_TOS_CLICKED = "reg_personal_details_Tos_clicked";
    public static final String REG_PERSONAL_DETAILS_PRIVACY_POLICY_CLICKED = "reg_personal_details_privacy_policy_clicked";
    public static final String REG_PERSONAL_DETAILS_ERROR = "reg_personal_details_error";
    public static final String REG_OTP_ENTERED = "reg_otp_entered";
    public static final String REG_OTP_AUTO_VERIFY_PERMISSION_GRANTED = "reg_otp_auto_verify_permission_granted";
    public static final String REG_OTP_AUTOVERIFY_TIMEOUT = "reg_otp_autoverify_timeout";
    public static final String REG_OTP_RESEND = "reg_otp_resend";
    public static final String REG_OTP_MISMATCH = "reg_otp_mismatch";
    public static final String REG_DASHBOARD_LOADED_FIRST_TIME = "reg_dashboard_loaded_first_time";

    // --------------------------------------------seller related events--------------------------------------------------
    public static final String  Seller_registers_proofs_not_uploaded="Seller_registers_proofs_not_uploaded";
    public static final String Seller_approved="Seller_approved";
    public static final String Seller_uploads_proofs = "Seller_uploads_proofs";
    public static final String Seller_uploads_dish_picture="Seller_uploads_dish_picture";
    public static final String Seller_turns_off_requests="Seller_turns_off_requests";
    public static final String Seller_posts_dish="Seller_posts_dish";
    public static final String Seller_turns_on_requests="Seller_turns_on_requests";
    public static final String Seller_receives_order="Seller_receives_order";
    public static final String Seller_clicks_on_Whatsapp_share_for_a_dish="Seller_clicks_on_Whatsapp_share_for_a_dish";
    public static final String Seller_clicks_on_Telegram_share_for_a_dish="Seller_clicks_on_Telegram_share_for_a_dish";

    //-------------------------------Planner variables---------------------------------
    public static final String PLANNER_PLANVIEW_PROCEED_CLICKED = "Planner planview proceed clicked";
    /**
     * Unlike its neighbours, this value is already in snake case, so Firebase receives it
     * unchanged while the others in the group gain underscores.
     */
    public static final String PLANNER_LANDING_VIEW_MY_PLAN_CLICKED = "planner_landing_view_my_plan_clicked";
    public static final String PLANNER_LANDING_SETTINGS_CLICKED = "Planner landing settings clicked";
    public static final String PLANNER_POPUP_CLICK_TAKE_ME_TO_PLANNER = "Planner popup click take me to Planner";
    public static final String PLANNER_POPUP_CLICK_LATER = "Planner popup click Later";
    public static final String PLANNER_SETTINGS_INCREMENT_DEFAULT_QUANTITY = "Planner settings increment default quantity";
    public static final String PLANNER_SETTINGS_DECREMENT_DEFAULT_QUANTITY = "Planner settings decrement default quantity";
    public static final String PLANNER_SETTINGS_VEG_ONLY_SELECTED = "Planner settings veg only selected";
    public static final String PLANNER_SETTINGS_SETTINGS_SAVED = "Planner settings saved";

    /**
     * final fixes only the reference; the ArrayList is a mutable copy of the Arrays.asList values.
     * Index i holds the event for timeslot i+1, so valid indexes are 0 to 2, and index 3 throws
     * IndexOutOfBoundsException.
     */
    public static final List<String> PLANNER_SETTINGS_TIMESLOT_LIST = new ArrayList<>(Arrays.asList("Planner settings timeslot1 time slot clicked","Planner settings timeslot2 time slot clicked","Planner settings timeslot3 time slot clicked"));
    /**
     * Follows the same layout as the timeslot list above: index 0, 1 and 2 map to preference
     * events for slots 1, 2 and 3.
     */
    public static final List<String> PLANNER_SETTINGS_PREFERENCE_LIST = new ArrayList<>(Arrays.asList("Planner settings timeslot1 preferences clicked","Planner settings timeslot2 preferences clicked","Planner settings timeslot3 preferences clicked"));

    // -------------------------------------notif events----------------------------------------------------------------------
    public static final String FOODY_NOTIFICATION_CLICKED = "Engaged Foody Notif Click";
    /**
     * The value contains spaces, so Firebase receives "Engaged_Foody_Notif_Receive", and Netcore
     * receives the lowercased form.
     */
    public static final String FOODY_NOTIFICATION_RECEIVED = "Engaged Foody Notif Receive";
    public static final String NUDGE_BUDDY="nudge_buddy";
    public static final String NUDGE_RECEIVED="nudge_received";
    public static final String NUDGE_PN_OPENED="nudge_pn_opened";

    //go live events
    public static final String PK_Created="PK_Created";
    /**
     * The mixed case survives for Flurry and Firebase, but Netcore receives "pk_resumed".
     */
    public static final String PK_Resumed="PK_Resumed";
    public static final String PK_Stopped="PK_Stopped";

    public static final String DAILY_MENU_UPDATE_PN_RECEIVED = "daily_menu_update_pn_received";
    public static final String DAILY_MENU_UPDATE_PN_OPENED ="daily_menu_update_pn_opened";
    public static final String FOLLOWER_POLLING_PN_RECEIVED = "follower_polling_pn_received";
    public static final String FOLLOWER_POLLING_PN_OPENED = "follower_polling_pn_opened";
    public static final String BOOKMARK_POLLING_PN_RECEIVED = "bookmark_polling_pn_received";
    public static final String BOOKMARK_POLLING_PN_OPENED = "bookmark_polling_pn_opened";
    public static final String Create_PK_Clicked_home = "Create_PK_Clicked_home";
    public static final String Create_PK_Clicked_sidemenu = "Create_PK_Clicked_sidemenu";
    public static final String Create_PK_Clicked_profile = "Create_PK_Clicked_profile";

    //--------------------------------------------PK FTUE EVENTS--------------------------------------------
    public static final String Create_PK_FTUE_1_Save_service_charge = "Create_PK_FTUE_1_Save_service_charge";
    /**
     * The numbers in these names follow the step order of the FTUE screens, so steps 1 to 4 can be
     * told apart in reports.
     */
    public static final String Create_PK_FTUE_2_Buyer_insights = "Create_PK_FTUE_2_Buyer_insights";
    public static final String Create_PK_FTUE_3_More_Buyers = "Create_PK_FTUE_3_More_Buyers";
    public static final String Create_PK_FTUE_4_Control_Kitchen = "Create_PK_FTUE_4_Control_Kitchen";
    public static final String Create_PK_FTUE_Kitchen_type_selected = "Create_PK_FTUE_Kitchen_type_selected";
    public static final String Create_PK_FTUE_Add_more_areas_selected = "Create_PK_FTUE_Add_more_areas_selected";
    public static final String Create_PK_FTUE_Security_level_selected = "Create_PK_FTUE_Security_level_selected";
    public static final String Create_PK_FTUE_Plan_selected = "Create_PK_FTUE_Plan_selected";
    public static final String Create_PK_FTUE_Proceed_clicked = "Create_PK_FTUE_Proceed_clicked";
    public static final String Create_PK_FTUE_Start_my_kitchen_selected = "Create_PK_FTUE_Start_my_kitchen_selected";
    public static final String Create_PK_FTUE_PK_Start_cancel = "Create_PK_FTUE_PK_Start_cancel";
    public static final String Create_PK_FTUE_PK_Start_confirmed = "Create_PK_FTUE_PK_Start_confirmed";

    // -----------------------------------------------------------------------------------------------


    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the Application passed to setup, so the static field lives as long as the process.
     * logEvent passes it to NetcoreSDK.track.
     */
    public static Context context;
    /**
     * setupFlurry passes this key to the Flurry builder, so the agent is built against whichever
     * project the key names.
     */
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Log Event
     *
     * @param event Name of Event
     */
    public static void logEvent(String event) {
        // Flurry gets the raw name before the null check below, so a null event is passed to
        // Flurry unchanged.
        FlurryAgent.logEvent(event);

        // A null event falls back to "FB_EVENT" for Firebase and Netcore, so both still record
        // something.
        String eventName = "FB_EVENT";
        if(event!=null) {
             // Replacements run in order: spaces become underscores, quotes are removed, then
             // slashes become underscores. For example, "Users entering phone/emails" becomes
             // "Users_entering_phone_emails".
             eventName = event.replace(" ", "_").replace("'", "").replace("/","_");
        }
        // A null Bundle means the Firebase event carries no parameters.
        mFirebaseAnalytics.logEvent(eventName, null);

        // Netcore gets the event name nested one level down, in the shape
        // {"payload":{"EVENT_NAME":"..."}}.
        JSONObject payload = new JSONObject();

        JSONObject finalPayload = new JSONObject();

        try {

            // Lowercasing uses the default locale, and only Netcore's copy is lowercased; Firebase
            // keeps the mixed-case name. For example, "reg_City_selected" becomes
            // "reg_city_selected".
            payload.put("EVENT_NAME", eventName.toLowerCase());

            finalPayload.put("payload", payload);

        } catch (Exception ignored) {
        }
        // The Netcore event name is always "FB_EVENT"; the real event is told apart only by
        // EVENT_NAME inside the payload.
        NetcoreSDK.track(context, "FB_EVENT", finalPayload.toString());
    }


    public static void setup(Application context) {
        // The context is stored first so that it is already set when later logEvent calls reach
        // Netcore. setup does not guard against being called twice; a second call replaces the
        // stored context and builds Flurry again.
        Analytics.context = context;
        setupFlurry(context);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Flurry Analytics
     * Set LoggingEnabled to true so that logs can be seen in console
     */
    public static void setupFlurry(Application application) {
        // The builder registers the agent with the Application. With logging disabled, the agent
        // writes nothing to the console.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(application, FLURRY_API_KEY);
    }


    /**
     * Log Event with params
     *
     * @param event : Event name
     * @param params: Params to be logged
     */
    public static void logEvent(String event, Map<String, String> params) {
        // Only Flurry records this overload. Firebase and Netcore never see these events, and the
        // name and the params map are passed without the rewriting applied in the one-argument
        // form.
        FlurryAgent.logEvent(event, params);
    }
}
