/*
 * Store listing with a success flag, a message, the buddy credit balance and a list of
 * BuddyCreditStoreItem entries. It is Parcelable: writeToParcel and the Parcel constructor handle
 * the four fields in the same order. The item list relies on BuddyCreditStoreItem.CREATOR to
 * rebuild its entries.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuddyCreditStoreListingResponse implements Parcelable {

	@SerializedName("success")
	@Expose
	public boolean success;

	@SerializedName("message")
	@Expose
	public String message;

	/**
	 * Defaults to 0, which is also the int default, so a missing key reads as 0.
	 */
	@SerializedName("buddy_credits")
	@Expose
	public int buddyCredits = 0;

	@SerializedName("data")
	@Expose
	public ArrayList<BuddyCreditStoreItem> data;

	/**
	 * The arguments come in the order success, message, credits, list, while the body assigns the
	 * list before the credits; this only matters to callers passing them by position.
	 */
	public BuddyCreditStoreListingResponse(boolean success,String message,int credits,ArrayList<BuddyCreditStoreItem> array)
	{
		this.success =success;
		this.message=message;
		this.data=array;
		this.buddyCredits=credits;
	}

	public int getBuddyCredits() {
		return buddyCredits;
	}

	public ArrayList<BuddyCreditStoreItem> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setBuddyCredits(int buddyCredits) {
		this.buddyCredits = buddyCredits;
	}

	public void setData(ArrayList<BuddyCreditStoreItem> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte(this.success ? (byte) 1 : (byte) 0);
		dest.writeString(this.message);
		dest.writeInt(this.buddyCredits);
		// Writes the list with a size prefix; a null list is written as -1, and
		// createTypedArrayList then returns null on the reading side.
		dest.writeTypedList(this.data);

	}

	public BuddyCreditStoreListingResponse(Parcel in) {

		// Any non-zero byte reads as true, which matches the 1 written for true.
		this.success = in.readByte() != 0;
		this.message = in.readString();
		this.buddyCredits = in.readInt();
		// Needs BuddyCreditStoreItem.CREATOR to rebuild each element, and must come last to match
		// the write order.
		this.data = in.createTypedArrayList(BuddyCreditStoreItem.CREATOR);
	}

	public static final Creator<BuddyCreditStoreListingResponse> CREATOR = new Creator<BuddyCreditStoreListingResponse>() {
		@Override
		public BuddyCreditStoreListingResponse createFromParcel(Parcel source) {
			return new BuddyCreditStoreListingResponse(source);
		}

		@Override
		public BuddyCreditStoreListingResponse[] newArray(int size) {
			return new BuddyCreditStoreListingResponse[size];
		}
	};
}
