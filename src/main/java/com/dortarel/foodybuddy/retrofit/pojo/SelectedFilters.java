/*
 * Keeps the filter choices a user has made for dishes and for a feed, and lets screens add or
 * clear them. It turns them into a JSON string for requests and into a comma-separated label for
 * display. Boolean flags and three lists are the shared state the methods read, and the add
 * methods check contains first, so adding an equal item twice leaves one entry. The class is
 * Parcelable, so the Parcel constructor and writeToParcel must keep the same field order for an
 * instance to survive being passed between Android components.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortarel.foodybuddy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedFilters implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<SelectedFilters> CREATOR = new Creator<SelectedFilters>() {
        @Override
        public SelectedFilters createFromParcel(Parcel in) {
            return new SelectedFilters(in);
        }

        @Override
        public SelectedFilters[] newArray(int size) {
            return new SelectedFilters[size];
        }
    };
    /**
     * Key names written into the JSON by getFiltersJsonString and getFeedFiltersJsonString; they
     * are per-instance final fields and are not written to the Parcel.
     */
    public final String TIME_SLOTS_KEY = "time_slot_id";
    public final String VEG_KEY = "dish_type";
    public final String DELIVERY_KEY = "home_delivery";
    public final String DISH_CATEGORIES_KEY = "dish_categories";
    public final String SELECTED_CHEF_KEY = "buddy_ids";
    public final String FEED_TYPE = "feed_type";
    public final String MY_HUB = "my_hub";
    /**
     * When showOnlyVegDishes and showOnlyNonVegDishes are both set, the JSON and the label take
     * the non-vegetarian value, because it is applied second.
     */
    public boolean showOnlyVegDishes = false;
    public boolean showOnlyNonVegDishes = false;
    public boolean showHomeDeliveryDishes = false;
    public boolean showOnlyWishes = false;
    public boolean showOnlyImages = false;
    public boolean showOnlyMyHubFeed = false;

    /**
     * Each list is matched with contains and remove, so duplicates are judged by the element
     * types' equals methods.
     */
    public ArrayList<FilterTimeSlot> selectedTimeSlots = new ArrayList<>();
    public ArrayList<FilterDishType> selectedDishCategories = new ArrayList<>();
    public ArrayList<Chef> selectedChefs = new ArrayList<>();

    /**
     * Reads three flag bytes, then the three lists, then three more flag bytes, in the exact order
     * writeToParcel writes them; reordering either side shifts every later read.
     */
    public SelectedFilters(Parcel in) {
        showOnlyVegDishes = in.readByte() != 0;
        showOnlyNonVegDishes = in.readByte() != 0;
        showHomeDeliveryDishes = in.readByte() != 0;
        selectedTimeSlots = in.createTypedArrayList(FilterTimeSlot.CREATOR);
        selectedDishCategories = in.createTypedArrayList(FilterDishType.CREATOR);
        selectedChefs = in.createTypedArrayList(Chef.CREATOR);
        showOnlyWishes = in.readByte() != 0;
        showOnlyImages = in.readByte() != 0;
        showOnlyMyHubFeed = in.readByte() != 0;
    }

    public SelectedFilters() {
    }

    /**
     * Adds the chef only if an equal one is not already listed, so adding twice leaves one entry.
     */
    public void addChef(Chef chef) {
        if (!selectedChefs.contains(chef)) {
            selectedChefs.add(chef);
        }
    }

    public void addDishCategorySelected(FilterDishType dishType) {
        if (!selectedDishCategories.contains(dishType)) {
            selectedDishCategories.add(dishType);
        }
    }

    public void addTimeSlotSelected(FilterTimeSlot filterTimeSlot) {
        if (!selectedTimeSlots.contains(filterTimeSlot)) {
            selectedTimeSlots.add(filterTimeSlot);
        }
    }

    /**
     * Only wishes and my-hub count as feed filters here; getFeedFiltersJsonString checks
     * showOnlyImages separately.
     */
    public boolean areFeedFiltersSelected() {
        return showOnlyWishes || showOnlyMyHubFeed;
    }

    /**
     * @return Returns If any filter apart from Buddy filter is selected
     */
    public boolean areFilterSelected() {
        // Chefs are left out, so a selection of chefs alone returns false; getFiltersJsonString
        // checks them on its own.
        return showHomeDeliveryDishes || showOnlyNonVegDishes || showOnlyVegDishes ||
                selectedTimeSlots.size() != 0 || selectedDishCategories.size() != 0;
    }

    /**
     * Returns "" when no feed filter or image-only flag is set; otherwise returns an object with
     * feed_type and my_hub entries.
     */
    public String getFeedFiltersJsonString() {

        JSONObject jsonObject = new JSONObject();
        if (showOnlyImages || areFeedFiltersSelected()) {

            try {

                if (showOnlyWishes) {
                    jsonObject.put(FEED_TYPE, "WISH");
                }

                // put replaces the earlier value under the same key, so with wishes and images
                // both on, feed_type ends up "PHOTO".
                if (showOnlyImages) {
                    jsonObject.put(FEED_TYPE, "PHOTO");
                }

                if (showOnlyMyHubFeed) {
                    jsonObject.put(MY_HUB, "1");
                }

                // Example: with only showOnlyMyHubFeed set, the object holds my_hub "1" and no
                // feed_type.
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException yields "", so callers see the same result as with no filters
                // selected.
                return "";
            }
        }

        return "";
    }

    /**
     * Builds the dish filter object, or returns "" when no flag, time slot, category or chef is
     * selected.
     */
    public String getFiltersJsonString() {

        JSONObject jsonObject = new JSONObject();
        if (areFilterSelected() || !getSelectedChefs().isEmpty()) {

            try {

                if (showOnlyVegDishes) {
                    jsonObject.put(VEG_KEY, "vegetarian");
                }

                if (showOnlyNonVegDishes) {
                    jsonObject.put(VEG_KEY, "non-vegetarian");
                }

                if (showHomeDeliveryDishes) {
                    jsonObject.put(DELIVERY_KEY, "true");
                }

                // Each list becomes a JSON array of ids in list order; for example, two selected
                // slots give a two-element time_slot_id array.
                if (selectedTimeSlots.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (FilterTimeSlot filterTimeSlot : selectedTimeSlots) {
                        jsonArray.put(filterTimeSlot.getId());
                    }
                    jsonObject.put(TIME_SLOTS_KEY, jsonArray);
                }

                if (selectedDishCategories.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (FilterDishType filterDishType : selectedDishCategories) {
                        jsonArray.put(filterDishType.getId());
                    }
                    jsonObject.put(DISH_CATEGORIES_KEY, jsonArray);
                }

                // Chefs contribute their buddy ids under buddy_ids, not their names. With only
                // showOnlyVegDishes and one chef selected, the result holds dish_type "vegetarian"
                // and a one-element buddy_ids array.
                if (selectedChefs.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (Chef chef : selectedChefs) {
                        jsonArray.put(chef.getBuddyId());
                    }
                    jsonObject.put(SELECTED_CHEF_KEY, jsonArray);
                }

                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        return "";
    }

    public ArrayList<Chef> getSelectedChefs() {
        return selectedChefs;
    }

    public ArrayList<FilterDishType> getSelectedDishCategories() {
        return selectedDishCategories;
    }

    /**
     * The image-only text replaces the wishes text rather than joining it, and my-hub is appended
     * after ", " only when text already exists. With all three set, the label is the images
     * string, a comma, then the my-hub string.
     */
    public String getSelectedFeedFilterText(Context context) {

        String selectedFilterText = "";

        if (showOnlyWishes) {
            selectedFilterText = context.getString(R.string.selected_filter_wishes);
        }

        if (showOnlyImages) {
            selectedFilterText = context.getString(R.string.selected_filter_images);
        }

        if (showOnlyMyHubFeed) {
            if (!TextUtils.isEmpty(selectedFilterText)) {
                selectedFilterText += ", ";
            }
            selectedFilterText += context.getString(R.string.selected_filter_my_hub);
        }

        return selectedFilterText;
    }

    /**
     * Builds the dish filter label in a fixed order: diet, home delivery, time slots, categories,
     * then chefs. Each later part is prefixed by ", " when text already exists, and nothing
     * selected gives "".
     */
    public String getSelectedFilterText(Context context) {

        String selectedFilterText = "";

        if (showOnlyVegDishes) {
            selectedFilterText = context.getString(R.string.selected_filter_vegetarian);
        }

        if (showOnlyNonVegDishes) {
            selectedFilterText = context.getString(R.string.selected_filter_non_vegetarian);
        }

        if (showHomeDeliveryDishes) {
            if (!TextUtils.isEmpty(selectedFilterText)) {
                selectedFilterText += ", ";
            }
            selectedFilterText += context.getString(R.string.selected_filter_home_delivery);
        }

        for (FilterTimeSlot filterTimeSlot : selectedTimeSlots) {

            if (!TextUtils.isEmpty(selectedFilterText)) {
                selectedFilterText += ", ";
            }

            selectedFilterText += filterTimeSlot.calculateTimeString(context, 1);
        }

        for (FilterDishType filterDishType : selectedDishCategories) {
            if (!TextUtils.isEmpty(selectedFilterText)) {
                selectedFilterText += ", ";
            }
            selectedFilterText += filterDishType.getCategory();
        }

        for (Chef chef : selectedChefs) {
            if (!TextUtils.isEmpty(selectedFilterText)) {
                selectedFilterText += ", ";
            }
            // Chefs appear as "Chef " followed by their buddy name, while the JSON sends their
            // buddy id.
            selectedFilterText += "Chef " + chef.getBuddyName();
        }


        return selectedFilterText;
    }

    public ArrayList<FilterTimeSlot> getSelectedTimeSlots() {
        return selectedTimeSlots;
    }

    public boolean isShowHomeDeliveryDishes() {
        return showHomeDeliveryDishes;
    }

    public boolean isShowOnlyImages() {
        return showOnlyImages;
    }

    public boolean isShowOnlyMyHubFeed() {
        return showOnlyMyHubFeed;
    }

    public boolean isShowOnlyNonVegDishes() {
        return showOnlyNonVegDishes;
    }

    public boolean isShowOnlyVegDishes() {
        return showOnlyVegDishes;
    }

    public boolean isShowOnlyWishes() {
        return showOnlyWishes;
    }

    /**
     * The null check matters after unparcelling, since the Parcel constructor replaces the initial
     * lists with whatever createTypedArrayList returns.
     */
    public void removeAllSelectedChefs() {
        if (selectedChefs != null) {
            selectedChefs.clear();
        }
    }

    public void removeAllSelectedDishCategories() {
        if (selectedDishCategories != null) {
            selectedDishCategories.clear();
        }
    }

    public void removeAllSelectedTimeSlots() {
        if (selectedTimeSlots != null) {
            selectedTimeSlots.clear();
        }
    }

    /**
     * Has no effect when the item is not in the list; otherwise remove(Object) drops the first
     * equal element.
     */
    public void removeDishCategory(FilterDishType filterDishType) {
        if (selectedDishCategories.contains(filterDishType)) {
            selectedDishCategories.remove(filterDishType);
        }
    }

    public void removeTimeSlot(FilterTimeSlot filterTimeSlot) {
        if (selectedTimeSlots.contains(filterTimeSlot)) {
            selectedTimeSlots.remove(filterTimeSlot);
        }
    }

    public void setShowHomeDeliveryDishes(boolean showHomeDeliveryDishes) {
        this.showHomeDeliveryDishes = showHomeDeliveryDishes;
    }

    public void setShowOnlyImages(boolean showOnlyImages) {
        this.showOnlyImages = showOnlyImages;
    }

    public void setShowOnlyMyHubFeed(boolean showOnlyMyHubFeed) {
        this.showOnlyMyHubFeed = showOnlyMyHubFeed;
    }

    public void setShowOnlyNonVegDishes(boolean showOnlyNonVegDishes) {
        this.showOnlyNonVegDishes = showOnlyNonVegDishes;
    }

    public void setShowOnlyVegDishes(boolean showOnlyVegDishes) {
        this.showOnlyVegDishes = showOnlyVegDishes;
    }

    public void setShowOnlyWishes(boolean showOnlyWishes) {
        this.showOnlyWishes = showOnlyWishes;
    }

    /**
     * Writes each flag as a single byte, 1 for true and 0 for false, which the Parcel constructor
     * turns back into a boolean with != 0.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeByte((byte) (showOnlyVegDishes ? 1 : 0));
        dest.writeByte((byte) (showOnlyNonVegDishes ? 1 : 0));
        dest.writeByte((byte) (showHomeDeliveryDishes ? 1 : 0));
        dest.writeTypedList(selectedTimeSlots);
        dest.writeTypedList(selectedDishCategories);
        dest.writeTypedList(selectedChefs);
        dest.writeByte((byte) (showOnlyWishes ? 1 : 0));
        dest.writeByte((byte) (showOnlyImages ? 1 : 0));
        dest.writeByte((byte) (showOnlyMyHubFeed ? 1 : 0));
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
