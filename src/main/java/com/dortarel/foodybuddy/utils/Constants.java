/*
 * Holds the app's shared fixed values and has no state or logic. Integer codes tag screen
 * launches, results and dialogs so a result handler can tell them apart, and zero-based indices
 * pick pager pages. String tokens name user types, statuses, payment, delivery and refund types,
 * and similar values. Because they are interface fields, every value is implicitly public, static
 * and final, so callers read them directly or implement the interface to use the bare names.
 */
package com.dortarel.foodybuddy.utils;

/**
 * Interface to manage constants used across the application.
 */

public interface Constants {
    String USER_BLOCKED = "BLOCKED";

    /**
     * Small request codes kept apart from the 1002–1066 block below. Each request code in this
     * interface has a distinct value, so a new one should take an unused number. All of them stay
     * under 65536, the lower 16 bits Android allows for codes started from fragments.
     */
    int LOCALITY_REQUEST_CODE = 1;
    int LOCALITY_FROM_SETTINGS_REQUEST_CODE = 2;
    int SECONDARY_HUB_REQUEST_CODE = 3;

    /**
     * Each of these image-source tokens is a string equal to its own name.
     */
    String ADD_THUMB_IMAGE_FROM_GALLERY =
            "ADD_THUMB_IMAGE_FROM_GALLERY";
    String ADD_IMAGE_FROM_FB_GALLERY =
            "ADD_IMAGE_FROM_FB_GALLERY";
    String CHOOSE_IMAGE_FROM_FB_GALLERY =
            "CHOOSE_IMAGE_FROM_FB_GALLERY";

    /**
     * Placeholder ids are the string "-1", not a number, so they must be compared with equals
     * against string ids.
     */
    String DEFAULT_DISH_ID = "-1";
    String DEFAULT_FOODY_ID = "-1";
    String DEFAULT_BUDDY_ID = "-1";

    /**
     * Hide state is carried as the strings "1" and "0", not as a boolean.
     */
    String HIDE_STRING = "1";
    String UNHIDE_STRING = "0";


    /**
     * A fixed switch; changing the font choice means changing this value and rebuilding.
     */
    boolean SHOW_CUSTOM_FONT = true;
    String USER_TYPE_FOODY = "FOODY";
    String USER_TYPE_BUDDY = "BUDDY";
    String USER_TYPE_BOTH = "BOTH";

    String BUDDY_PROFILE = "buddyProfileActivity";
    String GALLERY_VIEW = "galleryViewActivity";

    /**
     * Database related constants
     */
    String DB_NAME = "foodybuddy.sqlite";

    /**
     * YouTube application package on device
     **/
    String YOUTUBE_PACKAGE_NAME = "com.google.android.youtube";

    /**
     * YouTube video URL prefix
     **/
    String YOUTUBE_URL_PREFIX = "https://www.youtube.com/watch?v=";

    /**
     * Action used for the Buddy Alert broadcast
     **/
    String BUDDY_ALERT_BROADCAST_ACTION = "BuddyAlert";
    /**
     * Numbering skips 1012, 1013 and 1032.
     */
    int REQUEST_CODE_ADD_FILTERS = 1002;
    int REQUEST_CODE_SETTINGS = 1003;
    int REQUEST_CODE_DELIVERY_OPTIONS = 1004;
    int REQUEST_CODE_NOTE_TO_CHEF = 1005;
    int REQUEST_CODE_ADD_HOME_ADDRESS = 1006;
    int REQUEST_CODE_DISH_DETAILS = 1007;
    int REQUEST_CODE_SELECT_ADDRESS = 1008;
    int REQUEST_CODE_BUDDY_PROFILE = 1009;
    int REQUEST_CODE_REVIEW_ORDERS = 1010;
    int REQUEST_CODE_SEARCH_DISH = 1011;
    int REQUEST_CODE_ADD_DISH_TAG = 1014;
    int REQUEST_CODE_SELLER_FILTERS = 1015;
    int REQUEST_CODE_ORDER_DETAILS = 1016;
    int REQUEST_CODE_EDIT_PROFIE = 1017;
    int REQUEST_CODE_GALLERY_VIEW = 1018;
    int REQUEST_CODE_MARK_ORDERS_COMPLETE = 1019;
    int REQUEST_CODE_ENABLE_DISH = 1020;
    int REQUEST_CODE_DELIVERY_TIME_ACTIVITY = 1021;
    int REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS = 1022;
    int REQUEST_CODE_SINGLE_APARTMENT_DETAILS = 1023;
    int REQUEST_CODE_ENABLED_DISH_INFO = 1024;
    int REQUEST_CODE_EDIT_DISH_TAG_CATEGORY = 1025;
    int REQUEST_CODE_EDIT_DISH_COST = 1026;
    int REQUEST_CODE_BUDDY_PENDING_ORDERS = 1027;
    int REQUEST_CODE_REQUEST_DETAILS_ACTIVITY = 1028;
    int REQUEST_CODE_REQUEST_DISH_FILTERS = 1029;
    int REQUEST_CODE_PORTFOLIO_CREATION = 1030;
    int REQUEST_CODE_APPROVE_REQUESTS = 1031;
    int REQUEST_CODE_BOOKMARK_FILTERS = 1033;
    int REQUEST_CODE_SEARCH_REQUEST_DISH = 1034;
    int REQUEST_CODE_MANAGE_APARTMENTS = 1035;
    int REQUEST_CODE_VIEW_ALL_DISHES = 1036;
    int REQUEST_CODE_CANCEL_WEEKLY_ORDERS = 1037;
    int REQUEST_CODE_ORDER_FILTERS = 1038;
    int REQUEST_CODE_ORDER_HISTORY = 1039;
    /**
     * activity request code
     */
    int REQUEST_CODE_WEEKLY_ORDERS = 1040;
    int REQUEST_CODE_WEEKLY_PLANNER = 1041;
    int REQUEST_CODE_REVIEW_WEEKLY_ORDERS = 1042;
    int REQUEST_CODE_WALLET_SUMMARY = 1043;
    int REQUEST_CODE_FULL_SCREEN_IMAGE = 1044;
    int REQUEST_CODE_CHEF_FILTER_SCREEN = 1045;
    int REQUEST_CODE_IMAGE_UPLOADED = 1046;
    int REQUEST_CODE_ACTIVE_DISHES = 1047;
    int REQUEST_CODE_UPLOADED_THUMB = 1048;
    int REQUEST_CODE_SELECTED_APARTMENT_CITY = 1049;
    int REQUEST_CODE_SELECT_OFFICE = 1050;
    int REQUEST_CODE_APARTMENT = 1051;
    int REQUEST_CODE_SELECT_KITCHEN_LOCATION = 1052;
    int REQUEST_CODE_ADD_USER_TAGS = 1053;
    int REQUEST_CODE_SELECT_LANDMARK = 1054;
    int REQUEST_CODE_ALL_SIGNATURE_DISHES = 1055;
    int REQUEST_CODE_CHARITY_SURVEY = 1056;
    int REQUEST_CODE_REVIEW_POST_DISH = 1057;
    int REQUEST_CODE_ENABLE_BULK_DISHES = 1058;
    int REQUEST_CODE_SELECT_DISH_INSTANCES = 1059;
    int REQUEST_CODE_DISABLE_DISH = 1060;
    int REQUEST_CODE_CUISINE_PREFS = 1061;
    int REQUEST_CODE_KITCHENS = 1062;
    int REQUEST_CODE_CASH_ONLY_ORDERS = 1063;
    int REQUEST_CODE_PRIVATE_KITCHEN_DASHBOARD = 1064;
    int REQUEST_CODE_SELECT_LOCALITY = 1065;
    int REQUEST_CODE_SELECT_APARTMENT = 1066;

    /**
     * Badge levels are uppercase strings, and matching them with equals is case-sensitive.
     */
    String DEFAUL_BADGE = "DEFAULT";

    String SILVER_BADGE = "SILVER";
    String BRONZE_BADGE = "BRONZE";
    String GOLD_BADGE = "GOLD";

    /**
     * Hub statuses are uppercase, while the hub types below are lowercase, so the two sets cannot
     * be mixed up by a plain equals.
     */
    String HUB_STATUS_REGISTERED = "REGISTERED";
    String HUB_STATUS_CHANGE_REQUEST = "CHANGE_REQUEST";
    String HUB_STATUS_VERIFIED = "VERIFIED";
    String HUB_STATUS_BLOCK = "BLOCK";
    String HUB_STATUS_BUDDY_REQUEST = "BUDDY_REQUEST";


    /**
     * These result codes start at 2000, well clear of Activity.RESULT_OK (-1), RESULT_CANCELED (0)
     * and RESULT_FIRST_USER (1).
     */
    int RESULT_CODE_DISH_DELETE = 2000;
    int RESULT_CODE_DISH_DISABLED = 2001;
    int RESULT_CODE_NO_CHANGE_DISH_INSTANCE = 2002;
    int RESULT_CODE_ENABLED_APARTMENT_NO_CHANGE = 2003;

    int DISH_VIEW_FILTER_COUNT = 4;

    /**
     * Lowercase hub type names.
     */
    String HUB_TYPE_APARTMENT = "apartment";
    String HUB_TYPE_LOCALITY = "locality";
    String HUB_TYPE_OFFICE = "office";

    String USER_ACTIVE = "ACTIVE";

    /**
     * Diet labels are full hyphenated lowercase words.
     */
    String DISH_TYPE_NON_VEG = "non-vegetarian";
    String DISH_TYPE_VEG = "vegetarian";

    /**
     * Cart problem tokens, one per kind of cart error.
     */
    String CART_ERROR_QUANTITY = "NOT_ENOUGH_SERVINGS";
    String CART_ERROR_TIME_EXPIRED = "ORDER_BY_TIME_PASSED";
    String CART_ERROR_BUDDY_REMOVED = "BUDDY_REMOVED_FROM_HUB";

    /**
     * The pick-up, home-delivery and both options are lowercase with underscores.
     */
    String DELIVERY_TYPE_HOME_DELIVERY = "home_delivery";
    String DELIVERY_TYPE_PICK_UP = "pick_up";
    String DELIVERY_TYPE_BOTH = "both";

    /**
     * Codes 2110–2116 are scattered across this interface but do not overlap.
     */
    int FOODY_REWARD_CODE = 2112;
    int PRODUCT_DETAILS_CODE = 2111;
    int CURATED_GOODY_CODE = 2113;

    /**
     * Combined payment types are their own tokens, such as "WALLET_AND_PAYTM", so a check for
     * "WALLET" must use equals on the full value rather than a substring test.
     */
    String PAYMENT_TYPE_COD = "CASH_ON_DLY";
    String PAYMENT_TYPE_PAYTM = "PAYTM";
    String PAYMENT_TYPE_CASHFREE = "CASHFREE";
    String PAYMENT_TYPE_RAZORPAY = "RAZORPAY";
    String PAYMENT_TYPE_WALLET = "WALLET";
    String PAYMENT_TYPE_WALLET_AND_PAYTM = "WALLET_AND_PAYTM";
    String PAYMENT_TYPE_WALLET_AND_CASHFREE = "WALLET_AND_CASHFREE";
    String PAYMENT_TYPE_WALLET_AND_CASH = "WALLET_AND_CASH";
    String PAYMENT_TYPE_WALLET_AND_RAZORPAY = "WALLET_AND_RAZORPAY";

    /**
     * Refund destinations are lowercase tokens.
     */
    String REFUND_TYPE_ONLINE = "online";
    String REFUND_TYPE_FOODY_BUDDY_WALLET = "foody_buddy_wallet";

    int DIALOG_OPEN_CODE = 2110;

    String PRIVACY_POLICY_URL = "https://www.app-vendor.example/privacy-policy-v1";


    int CONTACT_PICKER_REQUEST = 2100;


    /**
     * The charge is a String, so it must be parsed before any arithmetic; for example,
     * Integer.parseInt(DELIVERY_CHARGE) gives 20.
     */
    String DELIVERY_CHARGE = "20";

    /**
     * Camera, gallery and storage codes sit apart from the other request codes.
     */
    int REQUEST_IMAGE_FROM_GALLERY = 987;
    int REQUEST_IMAGE_CAPTURE = 1992;
    int REQUEST_STORAGE_ACCESS = 1991;


    int SHARE_QUEST_INFO = 2114;

    /**
     * Address status and address type are separate pairs of uppercase tokens.
     */
    String ADDRESS_STATUS_CURRENT = "CURRENT";
    String ADDRESS_STATUS_PAST = "PAST";
    String ADDRESS_TYPE_PRIMARY = "PRIMARY";
    String ADDRESS_TYPE_SECONDARY = "SECONDARY";


    /**
     * Pager positions are zero-based page indices. Unlike the request codes they are not unique:
     * TODAY, HOME, DISCOVER_KITCHENS and others all equal 0, because each indexes its own pager.
     */
    int PAGER_POSITION_TODAY = 0;
    int PAGER_POSITION_TOMORROW = 1;
    int PAGER_POSITION_OTHER_DAYS = 2;
    int PAGER_POSITION_HOME = 0;
    int PAGER_POSITION_DISCOVER_KITCHENS = 0;
    int PAGER_POSITION_TESTIMONIALS = 1;
    int PAGER_POSITION_TOMORROW_ORDERS = 1;
    int PAGER_POSITION_OTHER_ORDERS = 2;
    int PAGER_POSITION_TODAY_ORDERS = 0;
    int PAGER_POSITION_FULL_MENU = 0;
    int PAGER_POSITION_ACTIVE_DISHES = 0;
    int PAGER_POSITION_ACTIVE_DISHE = 1;
    int PAGER_POSITION_MENU = 1;
    int PAGER_POSITION_PROFILE = 2;
    int PAGER_POSITION_REQUEST_DISHES = 2;
    int PAGER_POSITION_REQUEST = 3;
    int PAGER_POSITION_PLANNER = 4;
    int PAGER_POSITION_FEED = 5;
    int PAGER_POSITION_OFFICE = 1;
    int PAGER_POSITION_APARTMENT = 0;
    int PAGER_POSITION_TESTIMONIALS_NEW = 2;
    int PAGER_POSITION_GALLERY_NEW = 1;
    int PAGER_POSITION_GALLERY = 0;

    int ORDER_DETAILS_STATUS_UPDATED = 2116;

    int UPDATE_STATUS = 2115;

    /**
     * One week of planner days.
     */
    int WEEKLY_PLANNER_DAY_COUNT = 7;

    int MIN_SERVICE_CHARGE = 5;

    int SERVICE_CHARGE_DIVIDER = 50;

    int SERVICE_BASE_MULTIPLIER = 5;

    int FLEXIBLE_SLOT_TIME = 30;

    /**
     * Feed item kinds as uppercase tokens.
     */
    String FEED_TYPE_RATING = "RATING";
    String FEED_TYPE_PHOTO = "PHOTO";
    String FEED_TYPE_ORDER = "ORDER";
    String FEED_TYPE_WISH = "WISH";

    /**
     * Free-tools codes run from 11231 to 11238, but their declaration order does not follow their
     * numbers.
     */
    int FREE_TOOLS_REMINDERS = 11233;
    int FREE_TOOLS_CREATE_ORDER = 11232;
    int FREE_TOOLS_DISH_ITEM = 11231;
    int FREE_TOOLS_ADD_BUYER = 11234;
    int FREE_TOOLS_UPDATE_BUYER = 11235;
    int FREE_TOOLS_ADD_ADV_AMOUNT = 11236;
    int FREE_TOOLS_MENU_THEME_FILTER = 11237;
    int FREE_TOOLS_MENU_THEME_SELECT_PAYMENT =11238;

}
