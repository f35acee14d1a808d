/*
 * Holds the menu filter choices a user makes: a veg-only flag, a non-veg-only flag and a list of
 * selected dish categories. It turns them into a display string and a JSON request string, both
 * built fresh from the current state on each call. The object moves between Android components as
 * a Parcelable, and the order in which it is written must match the order in which it is read.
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

public class SellerMenuFilters implements Parcelable {
    /**
     * Key under which getFiltersJsonString writes the diet choice.
     */
    public final String VEG_KEY = "dish_type";
    /**
     * Key under which getFiltersJsonString writes the array of category ids.
     */
    public final String DISH_CATEGORY_KEY = "category_id";
    public boolean showOnlyVegDishes = false;
    /**
     * Nothing stops both flags from being true. The text and JSON builders check this flag second,
     * so when both are set it overrides the veg choice.
     */
    public boolean showOnlyNonVegDishes = false;
    public ArrayList<FilterDishType> selectedDishCategories;

    public SellerMenuFilters() {
        selectedDishCategories = new ArrayList<>();
    }

    /**
     * Reads in the exact order that writeToParcel writes: the veg byte, then the non-veg byte,
     * then the typed category list.
     */
    public SellerMenuFilters(Parcel in) {
        showOnlyVegDishes = in.readByte() != 0;
        showOnlyNonVegDishes = in.readByte() != 0;
        selectedDishCategories = in.createTypedArrayList(FilterDishType.CREATOR);
    }

    public static final Creator<SellerMenuFilters> CREATOR = new Creator<SellerMenuFilters>() {
        @Override
        public SellerMenuFilters createFromParcel(Parcel in) {
            return new SellerMenuFilters(in);
        }

        @Override
        public SellerMenuFilters[] newArray(int size) {
            return new SellerMenuFilters[size];
        }
    };

    public boolean isShowOnlyVegDishes() {
        return showOnlyVegDishes;
    }

    public void setShowOnlyVegDishes(boolean showOnlyVegDishes) {
        this.showOnlyVegDishes = showOnlyVegDishes;
    }

    public boolean isShowOnlyNonVegDishes() {
        return showOnlyNonVegDishes;
    }

    public void setShowOnlyNonVegDishes(boolean showOnlyNonVegDishes) {
        this.showOnlyNonVegDishes = showOnlyNonVegDishes;
    }

    /**
     * Skips any category the list already contains, as judged by FilterDishType's equality, so
     * selecting the same category again does not duplicate it.
     */
    public void addDishCategorySelected(FilterDishType filterDishCategory) {
        if (!selectedDishCategories.contains(filterDishCategory)) {
            selectedDishCategories.add(filterDishCategory);
        }
    }

    public void removeDishCategory(FilterDishType filterDishCategory) {
        if (selectedDishCategories.contains(filterDishCategory)) {
            selectedDishCategories.remove(filterDishCategory);
        }
    }

    /**
     * Unlike the add and remove methods, this tolerates a null list.
     */
    public void removeAllSelectedDishCategories() {
        if(selectedDishCategories != null) {
            selectedDishCategories.clear();
        }
    }

    /**
     * True when either diet flag is set or at least one category is selected. getFiltersJsonString
     * relies on this to return an empty string when there are no filters.
     */
    public boolean areFilterSelected() {
        return showOnlyNonVegDishes || showOnlyVegDishes || (selectedDishCategories.size() != 0);
    }

    /**
     * Builds a comma-separated label: the diet label first, if any, then each category's name in
     * selection order. For example, veg-only with categories Starters and Desserts gives the
     * vegetarian label followed by ", Starters, Desserts". With no diet flag, the empty check
     * keeps the first category from getting a leading comma. With nothing selected, the result is
     * empty.
     */
    public String getSelectedFilterText(Context context) {
        String selectedFilterString = "";
        if (showOnlyVegDishes) {
            selectedFilterString = context.getString(R.string.selected_filter_vegetarian);
        }
        if (showOnlyNonVegDishes) {
            selectedFilterString = context.getString(R.string.selected_filter_non_vegetarian);
        }
        for (FilterDishType filterDishType : selectedDishCategories) {
            if (!TextUtils.isEmpty(selectedFilterString)) {
                selectedFilterString = selectedFilterString + ", ";
            }
            selectedFilterString = selectedFilterString + filterDishType.getCategory().toString();
        }
        return selectedFilterString;
    }

    /**
     * For veg-only with two categories, the result is a JSON object whose dish_type is
     * "vegetarian" and whose category_id array holds both getId values in selection order. The
     * category key is left out when no category is selected. Returns an empty string when no
     * filter is set or when a JSONException is thrown.
     */
    public String getFiltersJsonString() {
        JSONObject filters = new JSONObject();
        if (areFilterSelected()) {
            try {
                if (showOnlyVegDishes) {
                    filters.put(VEG_KEY, "vegetarian");
                }
                if (showOnlyNonVegDishes) {
                    filters.put(VEG_KEY, "non-vegetarian");
                }
                if(selectedDishCategories.size() > 0){
                    JSONArray jsonArray = new JSONArray();
                    for(FilterDishType filterDishType : selectedDishCategories){
                        jsonArray.put(filterDishType.getId());
                    }
                    filters.put(DISH_CATEGORY_KEY,jsonArray);
                }
                return filters.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the live list, so any change a caller makes to it alters this filter directly.
     */
    public ArrayList<FilterDishType> getSelectedDishCategories() {
        return selectedDishCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror the Parcel constructor. Each boolean travels as a single byte, 1 for
     * true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showOnlyVegDishes ? 1 : 0));
        dest.writeByte((byte) (showOnlyNonVegDishes ? 1 : 0));
        dest.writeTypedList(selectedDishCategories);
    }
}
