/*
 * A server dish that doubles as a cart entry: Gson fills the dish fields, while quantity, chosen
 * instance, delivery time and address option sit in fields inherited from CartItem.
 * setUpDishInstances or setDishInstancesFromCart first picks the earliest instance and pulls any
 * saved choices from the cart held by CartUtil, and bindDishToView then draws a list row from that
 * state. The add, increase and decrease methods change the quantity, check it against the
 * remaining servings, write it to the cart and then notify the caller's CartItemsChanged listener.
 * Parceling writes the CartItem part before the dish fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Dish extends CartItem {

    @SerializedName("dish_id")
    @Expose
    public String dishId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    @SerializedName("gst")
    @Expose
    public String gst;
    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    @SerializedName("buddy_earnings")
    @Expose
    public String buddyEarnings;
    @SerializedName("tag_id")
    @Expose
    public String tagId;
    @SerializedName("bookmarks_count")
    @Expose
    public String bookmarksCount;
    @SerializedName("dish_level")
    @Expose
    public String dishLevel;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("object_type")
    @Expose
    public String objectType;
    @SerializedName("is_hidden")
    @Expose
    public String isHidden;
    /**
     * remainingServings is text; checkForErrorCases parses it as the stock limit, and null means
     * no limit is checked.
     */
    @SerializedName("remaining_servings")
    @Expose
    public String remainingServings;
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    @SerializedName("cost_after_applying_delivery")
    @Expose
    public Double costAfterApplyingDelivery;
    /**
     * Kept apart from the inherited addressOption, which getAddressOption prefers whenever it is
     * set.
     */
    @SerializedName("address_option")
    @Expose
    public String dishAddressOption;
    @SerializedName("is_signature_dish")
    @Expose
    public String signatureDish;
    @SerializedName("instances")
    @Expose
    public List<DishInstanceData> instances;
    public boolean isSelected;

    public String getDishId() {
        return dishId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDishType() {
        return dishType;
    }

    public String getDishContent() {
        return dishContent;
    }

    public String getGst() {
        return gst;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getBuddyEarnings() {
        return buddyEarnings;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getBookmarksCount() {
        return bookmarksCount;
    }

    public String getDishLevel() {
        return dishLevel;
    }

    public String getImage() {
        return image;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getRemainingServings() {
        return remainingServings;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    /** With the delivery chosen: pick-up carries no delivery charge, so it costs the net cost. */
    public Double getCostAfterApplyingDelivery() {
        // For example, with netCost "120" and costAfterApplyingDelivery 150.0, choosing pick_up
        // returns 120.0, while home_delivery or no choice returns 150.0.
        return "pick_up".equals(selectedAddressOption) ? Double.valueOf(netCost) : costAfterApplyingDelivery;
    }

    public String isSignatureDish() {
        return signatureDish;
    }

    public void setSignatureDish(String signatureDish) {
        this.signatureDish = signatureDish;
    }

    public List<DishInstanceData> getInstances() {
        return instances;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public interface DateListener {
        void onDeliverySelected(String deliveryTime, boolean addToCart);
    }

    /**
     * isHidden arrives as text; only "1" or "true" count as hidden, so null, "0" or "false" all
     * read as visible.
     */
    public Boolean getIsHidden() {
        return "1".equals(isHidden) || "true".equals(isHidden);
    }

    public boolean getSelected() {
        return isSelected;
    }

    @Override
    public String getAddressOption() {
        // A value set on the inherited addressOption wins; otherwise the dish's own option from
        // the server applies, and both may be null.
        return addressOption != null ? addressOption : dishAddressOption;
    }

    public boolean isDishExpired() {
        // A dish with no chosen instance or no order end time counts as expired, as does one whose
        // difference from now is zero or less.
        return selectedDishInstance == null || selectedDishInstance.getOrderEndTime() == null
                || new DateUtil().getTimeDifferenceFromNow(selectedDishInstance.getOrderEndTime()) <= 0;
    }

    public void setUpDishInstances(DateUtil dateUtil) {
        if (instances != null) {
            // Sorting first makes index 0 the earliest preparation end time, so with instances
            // ending at 19:00 and 13:00 the 13:00 one becomes the default; an instance already
            // chosen is kept.
            Collections.sort(instances, DishInstanceData.ascendingComparator);
            if (selectedDishInstance == null && !instances.isEmpty()) {
                setSelectedDishInstance(instances.get(0));
            }
        }
        // The delivery time defaults to the chosen instance's preparation end time only when none
        // is set, so a time picked earlier survives repeated calls.
        if (selectedDishInstance != null && selectedDeliveryTime == null) {
            selectedDeliveryTime = selectedDishInstance.getPreparationEndTime();
        }
    }

    public ArrayList<DishInstanceData> getAssortedInstanceList(DateUtil dateUtil, DishInstanceData instance) {
        ArrayList<DishInstanceData> list = new ArrayList<>();
        list.add(instance);
        return list;
    }

    public void setDishInstancesFromCart(DateUtil dateUtil, Context context, Preferences preferences) {
        // Defaults are set first and copyFromCart then overwrites them with the saved cart entry,
        // so the cart's choices win whenever the dish is in the cart.
        setUpDishInstances(dateUtil);
        if (!copyFromCart()) {
            // When the dish is not in the cart, the quantity goes back to 0, so the row shows the
            // add button instead of a stale count.
            quantity = 0;
        }
    }

    public void bindDishToView(DishHolder holder, Context context, int viewType, Preferences preferences, int position,
                               DateListener dateListener, DateUtil dateUtil) {
        holder.vegIcon.setImageResource("non-vegetarian".equals(dishType) ? R.drawable.non_veg_icon : R.drawable.veg_icon_image);
        holder.dishName.setText(FoodyBuddyApplication.getInstance().capitalize(name));
        holder.dishInfo.setText(dishContent);
        holder.bookMarkCountTV.setText(bookmarksCount);
        // The badge is made visible first and hidden again only in the final else, so a recycled
        // row never keeps the previous dish's visibility.
        holder.dishLevelIndicator.setVisibility(View.VISIBLE);
        if ("SILVER".equals(dishLevel)) {
            holder.dishLevelIndicator.setImageResource(R.drawable.silver_badge);
        } else if ("GOLD".equals(dishLevel)) {
            holder.dishLevelIndicator.setImageResource(R.drawable.gold_badge);
        } else if ("BRONZE".equals(dishLevel)) {
            holder.dishLevelIndicator.setImageResource(R.drawable.bronze_badge);
        } else {
            holder.dishLevelIndicator.setVisibility(View.GONE);
        }
        Double cost = getCostAfterApplyingDelivery();
        // A null cost shows blank text instead of the word null.
        holder.priceBeforeDiscount.setText(cost != null ? String.valueOf(cost) : "");
        String option = getAddressOption();
        // "both" shows both icons, "pick_up" or "home_delivery" shows only its own, and any other
        // value, null included, hides both.
        holder.pickUpIcon.setVisibility("both".equals(option) || "pick_up".equals(option) ? View.VISIBLE : View.GONE);
        holder.homeDeliveyIcon.setVisibility("both".equals(option) || "home_delivery".equals(option) ? View.VISIBLE : View.GONE);
        // Only REQUEST dishes show the delivery time row, with a prompt to pick a time until
        // selectedDeliveryTime is set.
        if ("REQUEST".equals(objectType)) {
            holder.deliveryTimeLayout.setVisibility(View.VISIBLE);
            holder.deliveryTimeTV.setText(selectedDeliveryTime != null
                    ? dateUtil.getDeliveryTimeString(context, selectedDeliveryTime, false)
                    : context.getString(R.string.select_date_time));
        } else {
            holder.deliveryTimeLayout.setVisibility(View.GONE);
        }
        holder.addToCartButton.setVisibility(quantity > 0 ? View.GONE : View.VISIBLE);
        holder.quantityLayout.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        holder.quantityTextView.setText(String.valueOf(quantity));
        if (image != null) {
            FoodyBuddyApplication.getInstance().loadImage(holder.dishImageView, image, R.drawable.signature_dish_bg);
        } else {
            holder.dishImageView.setImageResource(R.drawable.signature_dish_bg);
        }
    }

    public void setDefaultOrCartDetails(Context context, Preferences preferences) {
        // setUpDishInstances is passed null here; it settles the default instance and delivery
        // time before the address option is chosen.
        setUpDishInstances(null);
        setAddressFromCartOrDefault(context, preferences.getUserID());
    }

    public void setAddressFromCartOrDefault(Context context, String userId) {
        // copyFromCart always runs first and may set every choice from the cart; the default
        // applies only when the dish is absent from the cart and no option has been chosen.
        if (!copyFromCart() && selectedAddressOption == null) {
            String option = getAddressOption();
            // "both" defaults to home delivery, a single option is taken as is, and a null option
            // leaves the choice null.
            selectedAddressOption = "both".equals(option) ? "home_delivery" : option;
        }
    }

    private boolean copyFromCart() {
        try {
            // The lookup uses getCartKey; a dish missing from the cart makes it throw
            // ItemNotAddedException, and the fields are then left untouched.
            CartItem item = CartUtil.getCart().getItemInCart(getCartKey());
            quantity = item.getQuantity();
            selectedDeliveryTime = item.getSelectedDeliveryTime();
            selectedDishInstance = item.getSelectedDishInstance();
            selectedAddressOption = item.getSelectedAddressOption();
            selectedAddressId = item.getSelectedAddressId();
            return true;
        } catch (ItemNotAddedException e) {
            return false;
        }
    }

    public boolean checkForErrorCases(Context context) {
        // With remainingServings "3", a quantity of 4 fails with the toast "Only 3 servings of
        // <name> left" and returns false, while 3 passes.
        if (remainingServings != null && quantity > Integer.parseInt(remainingServings)) {
            FoodyBuddyApplication.showToast(context, "Only " + remainingServings + " servings of " + name + " left");
            return false;
        }
        return true;
    }

    public void addToCart(Context context, CartItemsChanged listener) {
        try {
            // Nothing is written when the stock check fails; an IOException from the cart is shown
            // as a toast.
            if (checkForErrorCases(context)) {
                CartUtil.getCart().crateOrUpdate(this);
            }
        } catch (IOException e) {
            FoodyBuddyApplication.showToast(context, e.getMessage());
        }
        // The listener is told in every case, whether or not the dish was stored, so the caller
        // can redraw from the current quantity.
        if (listener != null) {
            listener.onCartItemsChanged();
        }
    }

    public void pickTimeForDelivery(Context context, DateListener dateListener, boolean addToCart) {
        // A chosen instance's preparation end time takes priority over the stored delivery time as
        // the time passed on.
        String time = selectedDishInstance != null ? selectedDishInstance.getPreparationEndTime() : selectedDeliveryTime;
        dateListener.onDeliverySelected(time, addToCart);
    }

    public void addToCartClicked(Context context, CartItemsChanged listener, int position, DateListener dateListener) {
        // The quantity is set to 1 before either path, so whichever add follows stores one
        // serving.
        quantity = 1;
        // With no delivery time and a listener to ask, the add is handed to the listener with
        // addToCart true; without a listener the dish is added even with no time set.
        if (selectedDeliveryTime == null && dateListener != null) {
            pickTimeForDelivery(context, dateListener, true);
        } else {
            addToCart(context, listener);
        }
    }

    public void increaseQuantityInCart(Context context, CartItemsChanged listener) {
        // The quantity is raised before the check so the check sees the new count, then lowered
        // again on failure: with 3 servings left and quantity 3, it tries 4, fails and returns to
        // 3 with the cart unchanged.
        quantity++;
        if (!checkForErrorCases(context)) {
            quantity--;
            if (listener != null) {
                listener.onCartItemsChanged();
            }
            return;
        }
        addToCart(context, listener);
    }

    public void decreaseQuantityInCart(Context context, CartItemsChanged listener) {
        // Above 1 the quantity drops by one and is rewritten, so 2 becomes 1; at 1 or below the
        // dish leaves the cart instead.
        if (quantity > 1) {
            quantity--;
            addToCart(context, listener);
            return;
        }
        quantity = 0;
        try {
            // Removal is by cart key; for a dish already missing from the cart the exception is
            // only printed, and the quantity stays 0.
            CartUtil.getCart().remove(getCartKey());
        } catch (ItemNotAddedException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onCartItemsChanged();
        }
    }

    public Dish() {
    }

    protected Dish(Parcel in) {
        // The CartItem part is read first, then each dish field in the same order writeToParcel
        // writes them; any mismatch shifts every later value.
        super(in);
        dishId = in.readString();
        name = in.readString();
        buddyId = in.readString();
        buddyName = in.readString();
        description = in.readString();
        categoryId = in.readString();
        dishType = in.readString();
        dishContent = in.readString();
        gst = in.readString();
        serviceCharge = in.readString();
        netCost = in.readString();
        buddyEarnings = in.readString();
        tagId = in.readString();
        bookmarksCount = in.readString();
        dishLevel = in.readString();
        image = in.readString();
        objectType = in.readString();
        isHidden = in.readString();
        remainingServings = in.readString();
        followersCount = in.readString();
        // readValue pairs with writeValue, so a null cost survives the round trip.
        costAfterApplyingDelivery = (Double) in.readValue(Double.class.getClassLoader());
        dishAddressOption = in.readString();
        signatureDish = in.readString();
        instances = in.createTypedArrayList(DishInstanceData.CREATOR);
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Dish> CREATOR = new Creator<Dish>() {
        @Override
        public Dish createFromParcel(Parcel in) {
            return new Dish(in);
        }

        @Override
        public Dish[] newArray(int size) {
            return new Dish[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the constructor's super(in) reads its part back before
        // the dish fields.
        super.writeToParcel(dest, flags);
        dest.writeString(dishId);
        dest.writeString(name);
        dest.writeString(buddyId);
        dest.writeString(buddyName);
        dest.writeString(description);
        dest.writeString(categoryId);
        dest.writeString(dishType);
        dest.writeString(dishContent);
        dest.writeString(gst);
        dest.writeString(serviceCharge);
        dest.writeString(netCost);
        dest.writeString(buddyEarnings);
        dest.writeString(tagId);
        dest.writeString(bookmarksCount);
        dest.writeString(dishLevel);
        dest.writeString(image);
        dest.writeString(objectType);
        dest.writeString(isHidden);
        dest.writeString(remainingServings);
        dest.writeString(followersCount);
        dest.writeValue(costAfterApplyingDelivery);
        dest.writeString(dishAddressOption);
        dest.writeString(signatureDish);
        dest.writeTypedList(instances);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
