/*
 * Represents one timeslot with its dishes and keeps the shared cart from CartUtil.getCart() in
 * step with which dishes are selected. updateFromCart reads the cart into the dishes.
 * addAllSelectedDishesToCart writes the selection back, adding or updating selected dishes and
 * removing the rest. removeAllSelectedDishesFromCart takes every dish out of the cart. Each of
 * these three ends by setting isAddedToCart, which SchedulerDay.updateInstanceSelected reads.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SchedulerTimeslot implements Parcelable {

    @Expose
    @SerializedName("slot_name")
    public String slotName;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("from_date_time")
    public String fromDateTime;

    @Expose
    @SerializedName("to_date_time")
    public String toDateTime;

    @Expose
    @SerializedName("limit")
    public Integer limit;

    @Expose
    @SerializedName("now")
    public String now;

    @Expose
    @SerializedName("dishes")
    public List<Dish> dishes = null;

    public Boolean isAddedToCart = false;

    public Boolean getAddedToCart() {
        return isAddedToCart;
    }

    public String getDate() {
        return date;
    }

    /**
     * Searches the list in order, matching dish ids with equals, and returns this slot's own
     * instance of the dish, or null if none matches. The dishes list must be non-null.
     */
    public Dish getDish(Dish dish) {

        for (Dish d : dishes) {

            if (d.getDishId().equals(dish.getDishId())) {
                return d;
            }
        }
        return null;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public String getFromDateTime() {
        return fromDateTime;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getNow() {
        return now;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getToDateTime() {
        return toDateTime;
    }

    public void setAddedToCart(Boolean addedToCart) {
        isAddedToCart = addedToCart;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

    public void setFromDateTime(String fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setToDateTime(String toDateTime) {
        this.toDateTime = toDateTime;
    }

    /**
     * Removes every dish from the cart, selected or not, and deselects each one even when the cart
     * reports it was never added. The slot flag is cleared in all cases, including a null dish
     * list.
     */
    public void removeAllSelectedDishesFromCart() {
        if (dishes != null) {

            for (Dish dish : dishes) {
                try {

                    CartUtil.getCart().remove(dish.getCartKey());
                    dish.setSelected(false);

                } catch (ItemNotAddedException e) {
                    dish.setSelected(false);
                    e.printStackTrace();
                }
            }
        }

        setAddedToCart(false);
    }

    public void addAllSelectedDishesToCart(Context context, DateUtil dateUtil) {

        // errors counts IOExceptions; it is at most one, because the loop breaks on the first.
        // errorDishes collects the cart keys written in this call so they can be undone.
        int errors = 0;

        ArrayList<String> errorDishes = new ArrayList<>();

        if (dishes != null) {

            for (Dish dish : dishes) {

                if (dish.getSelected()) {
                    try {

                        if (dish.checkForErrorCases(context)) {
                            CartUtil.getCart().crateOrUpdate(dish);
                            errorDishes.add(dish.getCartKey());
                        } else {
                            // A selected dish that fails checkForErrorCases is deselected and
                            // never reaches the cart.
                            dish.setSelected(false);
                        }

                    } catch (IOException e) {
                        // The message is shown as a toast, and the loop stops, leaving later
                        // dishes untouched.
                        FoodyBuddyApplication.showToast(context, e.getMessage());
                        errors++;
                        break;
                    }

                } else {
                    try {
                        CartUtil.getCart().remove(dish.getCartKey());
                    } catch (ItemNotAddedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // If the loop stopped on an error, every key added earlier in this call is removed again,
        // so the slot is not left partly in the cart.
        if (errors != 0) {

            for (String s : errorDishes) {
                try {
                    CartUtil.getCart().remove(s);
                } catch (ItemNotAddedException e) {
                    //do nothing.
                }
            }
        }

        // Example: A is selected and passes, B is unselected, C is selected and throws
        // IOException. A is added, B is removed, C aborts the loop, A is rolled back, and the flag
        // is false. Without errors, the flag is true only if at least one dish was added.
        setAddedToCart(errors == 0 && errorDishes.size() > 0);
    }

    /**
     * Rebuilds dish state from the cart and sets the flag true when at least one dish is found
     * there.
     */
    public void updateFromCart(Context context) {
        Preferences preferences = new Preferences(context);

        int addedToCart = 0;

        if (dishes != null) {
            for (Dish dish : dishes) {
                dish.setDefaultOrCartDetails(context, preferences);
                try {
                    // This default is applied before the cart lookup, so dishes that are not in
                    // the cart also get the slot's start time.
                    if (dish.getSelectedDeliveryTime() == null) {
                        dish.setSelectedDeliveryTime(getFromDateTime());
                    }
                    // getItemInCart throws ItemNotAddedException for a key not in the cart, which
                    // sends the dish to the catch below without counting it.
                    dish.setQuantity(CartUtil.getCart().getItemInCart(dish.getCartKey()).getQuantity());
                    dish.setSelected(true);
                    addedToCart++;
                } catch (ItemNotAddedException e) {
                    dish.setSelected(false);
                }
            }
        }

        setAddedToCart(addedToCart > 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.slotName);
        dest.writeString(this.date);
        dest.writeString(this.fromDateTime);
        dest.writeString(this.toDateTime);
        // limit may be null, so a presence byte (0 absent, 1 present) comes before the int.
        if (this.limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.limit);
        }
        dest.writeString(this.now);
        dest.writeTypedList(this.dishes);
        // The nullable Boolean is packed into one byte: 0 for null, 1 for true, 2 for false. The
        // Parcel constructor reads 1 as true and any other non-zero byte as false.
        dest.writeByte(this.isAddedToCart == null ? (byte) 0 : this.isAddedToCart ? (byte) 1 : (byte) 2);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or every later value is
     * misread.
     */
    public SchedulerTimeslot(Parcel in) {
        this.slotName = in.readString();
        this.date = in.readString();
        this.fromDateTime = in.readString();
        this.toDateTime = in.readString();
        if (in.readByte() == 0) {
            this.limit = null;
        } else {
            this.limit = in.readInt();
        }
        this.now = in.readString();
        this.dishes = in.createTypedArrayList(Dish.CREATOR);
        byte isAddedToCartVal = in.readByte();
        this.isAddedToCart = isAddedToCartVal == 0 ? null : isAddedToCartVal == 1;
    }

    public static final Parcelable.Creator<SchedulerTimeslot> CREATOR = new Parcelable.Creator<SchedulerTimeslot>() {
        @Override
        public SchedulerTimeslot createFromParcel(Parcel source) {
            return new SchedulerTimeslot(source);
        }

        @Override
        public SchedulerTimeslot[] newArray(int size) {
            return new SchedulerTimeslot[size];
        }
    };
}
