/*
 * Reply for a dish list that Gson fills and that can also travel as a Parcelable, with success,
 * message and the DishListData written and read in that order. Success is packed into one byte so
 * its null state survives. syncCartData walks the parsed dishes and refreshes each one that the
 * shared cart already holds.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.DishListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class    DishListResponse implements Parcelable {

    @SerializedName("data")

    @Expose
    public DishListData dishListData;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public DishListResponse(Parcel parcel){
        // 0 = null, 1 = true, 2 = false
        byte tmpSuccess = parcel.readByte();
        // Turns the byte back into a Boolean. For example, 2 is not 0, so the check 2 == 1 runs
        // and gives false; 0 gives null and 1 gives true.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        message = parcel.readString();
        // Read third, matching the writeParcelable call, with DishListData's class loader so the
        // nested object can be rebuilt.
        dishListData = parcel.readParcelable(DishListData.class.getClassLoader());
    }

    public DishListData getData() {
        return dishListData;
    }

    public void setData(DishListData dishListData) {
        this.dishListData = dishListData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes success into the byte that the Parcel constructor decodes; null is checked
        // first, before the Boolean is unboxed.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(message);
        dest.writeParcelable(this.dishListData, flags);
    }

    public static final Creator<DishListResponse> CREATOR = new Creator<DishListResponse>() {
        @Override
        public DishListResponse createFromParcel(Parcel in) {
            return new DishListResponse(in);
        }

        @Override
        public DishListResponse[] newArray(int size) {
            return new DishListResponse[size];
        }
    };

    public void syncCartData(Context context, Preferences preferences){
        // Goes through every dish in the parsed data. It requires dishListData to be set, so call
        // it only after a reply has been read.
        for(Dish dish: dishListData.getDishes()){

            try {
                // Looks up the cart item by the dish's cart key turned into a String. Only dishes
                // already in the cart get setDefaultOrCartDetails.
                if (CartUtil.getCart().getItemInCart(dish.getCartKey()+"")!=null){
                    dish.setDefaultOrCartDetails(context, preferences);

                }

            } catch (ItemNotAddedException e) {
                // The exception is caught inside the loop, so a failure on one dish is printed and
                // the remaining dishes are still processed.
                e.printStackTrace();
            }
        }
    }
}
