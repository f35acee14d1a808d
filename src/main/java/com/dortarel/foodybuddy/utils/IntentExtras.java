/*
 * Gathers string constants that the type name marks as extra keys. Every field in an interface is
 * implicitly public static final, so each key is a compile-time constant that a sender and a
 * receiver can share. A value is found only when both sides use the identical, case-sensitive
 * string, so code should refer to these constants rather than retype the literals.
 */
package com.dortarel.foodybuddy.utils;

public interface IntentExtras {
    /**
     * Keys mix camelCase, snake_case and upper case, and the key is the exact literal, so
     * SELECTED_ADDRESS_ID and ADDRESS_ID ("addressId") are distinct keys.
     */
    String SELECTED_ADDRESS_ID = "selectedAddressId";
    /**
     * Same literal as DISH_ID, so both constants name one key, and a value stored under either is
     * read by the other.
     */
    String NOTIFICATION_DISH_ID = "dish_id";
    /**
     * Same literal as DISH_NAME; the two constants are interchangeable.
     */
    String NOTIFICATION_DISH_NAME = "dish_name";
    String NOTIFICATION_FOODY_ID = "foody_id";
    String NOTIFICATION_BUDDY_ID = "buddy_id";
    String NOTIFICATION_POSTED_DATE = "posted_date";
    String NOTIFICATION_HUB_ID = "hub_id";
    String NOTIFICATION_ORDER_ID = "order_id";
    String POSTED_INSTANCES = "posted_instances";
    String KITCHENS = "kitchens";
    String SCHEDULAR_DATA_LIST = "schedularDataList";
    String POSITION = "position";
    String IS_REJECT_NOTE = "isRejectNote";
    String NOTE_TO_CHEF = "noteToChef";
    String SCHEDULAR_TIME_SLOT = "timeSLot";
    String SHARE_DISH_ID = "sharingDishId";
    String SHARE_DISH_NAME = "sharingDishName";
    String SHARE_DISH_APARTMENT = "sharingDishAppartment";
    String MENU_DISHES = "menuDishes";
    String MENU_DISH = "menu_dish";
    String ACCOUNT_SUMMARY_RESPONSE = "accountSummaryResponse";
    String DISHES_DATA = "dishesData";
    String REVIEWS_LIST = "reviewsList";
    String ADD_TO_CART = "addToCart";
    String USER_PROFILE_RESPONSE = "userProfileResponse";
    String HIDE_DISHES = "hideDishes";
    String SIGNATURE_DISH = "signature_dish";
    String DISH_DETAILS = "dishDetails";
    /**
     * FOODY_ID and NOTIFICATION_FOODY_ID differ in literal, "foodyId" versus "foody_id", so they
     * do not share a value; the same holds for BUDDY_ID and NOTIFICATION_BUDDY_ID.
     */
    String FOODY_ID ="foodyId";
    String FOODY_NAME ="foody_name";
    String BUDDY_ID = "buddyId";
    String BUDDY_NAME ="buddy_name";
    /**
     * The literal is the plain word data, so it matches any other code that uses that same key.
     */
    String MANAGE_APARTMENT = "data";
    String DISH_ID = "dish_id";
    String TOPIC_ID = "topic_id";
    String TOPIC_NAME = "topic_name";
    String WISH_ID = "wish_id";
    String QUESTION_ID = "question_id";
    String TAG_ID = "tag_id";
    /**
     * These three keys are upper-case literals equal to their constant names.
     */
    String LOCATION_NAME = "LOCATION_NAME";
    String STREET_NAME = "STREET_NAME";
    String HOUSE_NAME = "HOUSE_NAME";
    String APARTMENT_INSTANCE = "apartmentInstance";
    String APARTMENT_INSTANCE_LIST = "apartmentInstanceList";
    String APARTMENT_LEAD = "apartment_lead";
    String ENABLED_APARTMENT_NO_CHANGE = "no_change";
    String IMAGE_TAG = "image_tag";
    String DISH_TAG_NAME = "dish_tag_name";
    String DISH_THUMB = "dishthumb";
    String DISH_TAG_ID = "dish_tag_id";
    String LATITUDE = "LATITUDE";
    String LONGITUDE = "LONGITUDE";
    String FOODY_PHONE = "FOODY_PHONE";
    String IMAGE_URI = "IMAGE_URI";
    String IMAGE_LIST = "IMAGE_LIST";
    /**
     * PNS_TYPE, TITLE and MESSAGE use short generic literals, so any other code putting a value
     * under the same word is read as the same key.
     */
    String PNS_TYPE = "pns_type";
    String TITLE = "title";
    String MESSAGE = "message";
    String FROM_NOTIFICATIONS = "fromNotification";
    String FROM_SUCCESSFUL = "fromSuccessful";
    String FROM_PRIVACY_POLICY = "fromPrivatePolicy";
    String FROM_TERMS_OF_SERVICE = "fromTermsOfService";
    String FROM_WHAT_IS_FOODY_BUDDY = "fromWhatisFdyBdy";
    String BUYER_PREFS_EDIT = "BuyerPrefsEdit";
    String IS_BUDDY = "is_buddy";
    String DISH_NAME = "dish_name";
    String CUISINES = "cuisines";
    String ADDRESS = "address";
    String ANSWER_ID = "answer_id";
    String CATEGORY_ID = "category_id";
    String RECIPE_ID = "recipeId";
    String ORDER_COUNT = "orderCount";
    String FOLLOWERS_COUNT = "followersCount";
    String IS_FROM = "isFrom";
    String DOOR_NUMBER = "DOOR_NUMBER";
    String CITY_ID = "CITY_ID";
    String LOCALITY_ID = "LOCALITY_ID";
    String LOCALITY_PINCODE = "LOCALITY_PINCODE";
    String LOCALITY_LANDMARK = "LOCALITY_LANDMARK";
    String ADDRESS_ID = "addressId";
    String ACTIVESELLERS = "activeSellers";
    String ACTIVEDISHES = "activeDishes";
    String WEEKLY_ORDERS = "weeklyOrders";
    String LOCALITIES = "localities";
    /**
     * HUB_ID ("hubId") and NOTIFICATION_HUB_ID ("hub_id") are separate keys; likewise ORDER_ID and
     * NOTIFICATION_ORDER_ID.
     */
    String HUB_ID = "hubId";
    String SHOW_BOTH = "showBoth";
    String PROFILE = "profile";
    String SELECTED_FILTERS = "selectedFilters";
    String POST_DISH_DETAILS = "post_dish_details";
    String ADDRESS_OPTION = "addressOption";
    String IS_CHANGE_THUMB = "IS_CHANGE_THUMB";
    String SELECTED_LOCALITY_LIST = "selectedlocalitylist";
    String IS_FROM_DISH_CREATION = "fromDishCreation";
    String TRANSACTIONAMOUNT = "transactionamount";
    String TRANSACTIONID = "transactionid";
    String CART_TRANSACTION_ID = "cartTransactionId";
    String ORDER_ID = "orderId";
    String IS_DELETED = "isDeleted";
    String FROM_DASHBOARD = "fromDashboard";
    String DISH_TAG = "dishTag";
    String NoImageAddNewImage = "NoImageAddNewImage";
    /**
     * The literal is hubNameTextView, not a form of the constant name, so receivers must use this
     * constant rather than guess the string.
     */
    String HUB_NAME = "hubNameTextView";
    String ISRESTRICTSIZE = "isRestrictSize";
    String IS_ACTIVATION_FLOW = "is_activation_flow";
    String IS_PK_ORDER = "is_pk_order";
    String FROM_DISHES_ACTIVITY = "fromDishesActivity";
    String TOPIC_TYPE = "TOPIC_TYPE";
    String BUDDY_NOTES_ON_FOODY = "BUDDY_NOTES_ON_FOODY";
    /**
     * The literal is is_signature_dish, which differs from SIGNATURE_DISH's signature_dish, so the
     * two are separate keys.
     */
    String IS_ONBOARDING_FLOW = "is_signature_dish";
    String MENU_CARD_ID = "MENU_CARD_ID";
    String CHARITY_STATS_RESPONSE = "charity_stats_response";
    String INDEPENDENT_KITCHEN_USER = "INDEPENDENT_KITCHEN_USER";
    String IS_EDIT_PROFILE = "is_edit_profile";
    String IS_FROM_SETTINGS = "IS_FROM_SETTINGS";
    String IS_FROM__BUDDY_HOME = "isFromBuddyHome";
    String IS_GST = "isGst";
    String MAINTENANCE = "maintenance";
    String FREE_TOOLS_MENU_ITEM = "FreeToolsMenuItem";
    String FREE_TOOLS_MENU_CARD = "FreeToolsMenuCard";
    String DESCRIPTION = "description";
    String FREE_TOOLS_BUYER = "freeToolsBuyer";
    String DISH = "dish";
    String KITCHEN = "kitchen";
    /**
     * ADD_TO_CART ("addToCart") and ADD_TO_CART_DATA ("addCartData") are different keys.
     */
    String ADD_TO_CART_DATA = "addCartData";
    String ADD_TO_CART_CASH_ONLY_ORDERS_DATA = "addCashOnlyCartData";
    String PK_SECURITY_LEVEL = "PK_SECURITY_LEVEL";
    String BUDDY_CREDITS_REMAINING = "RemainingBuddyCredits";
    String ORDER_DETAILS = "orderDetails";
    String DEMAND_HUB = "demandHub";
    String DATE = "date";
    String HUB_TYPE = "hubType";
    String IS_THUMB = "isThumb";
}
