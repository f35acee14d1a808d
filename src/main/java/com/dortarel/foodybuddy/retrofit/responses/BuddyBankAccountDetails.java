/*
 * Bank account details: an id, a user id, the account number, the ifsc value, the holder name, a
 * last-updated string and a nullable newly_updated flag. They arrive from JSON and can be passed
 * between components through a Parcel. The Parcel constructor reads the seven values in exactly
 * the order writeToParcel writes them. Six are Strings, and the flag goes through writeValue so
 * that a null Boolean survives the trip.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyBankAccountDetails implements Parcelable {

	@SerializedName("id")
	@Expose
	public String id;

	@SerializedName("user_id")
	@Expose
	public String user_id;

	@SerializedName("account_number")
	@Expose
	public String account_number;

	@SerializedName("ifsc")
	@Expose
	public String ifsc;

	@SerializedName("account_holder_name")
	@Expose
	public String account_holder_name;

	@SerializedName("last_updated")
	@Expose
	public String last_updated;

	@SerializedName("newly_updated")
	@Expose
	public Boolean newly_updated;

	/**
	 * The no-argument constructor leaves every field null, and Gson can use it to create instances
	 * before filling them.
	 */
	public BuddyBankAccountDetails(){

	}
	public String getAccount_holder_name() {
		return account_holder_name;
	}

	public String getAccount_number() {
		return account_number;
	}

	public String getId() {
		return id;
	}

	public String getIfsc() {
		return ifsc;
	}

	/**
	 * The raw string as received; nothing here parses it.
	 */
	public String getLast_updated() {
		return last_updated;
	}

	public Boolean getNewly_updated() {
		return newly_updated;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAccount_holder_name(String account_holder_name) {
		this.account_holder_name = account_holder_name;
	}

	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}

	public void setNewly_updated(Boolean newly_updated) {
		this.newly_updated = newly_updated;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The six string writes here must stay in the same order as the six reads in the Parcel
		// constructor, because a Parcel carries no field names.
		dest.writeString(this.id);
		dest.writeString(this.user_id);
		dest.writeString(this.account_number);
		dest.writeString(this.ifsc);
		dest.writeString(this.account_holder_name);
		dest.writeString(this.last_updated);
		// writeValue is used, not writeByte, because the field is a boxed Boolean that may be
		// null, and writeValue records that null.
		dest.writeValue(this.newly_updated);

	}

	public BuddyBankAccountDetails(Parcel in) {

		this.id = in.readString();
		this.user_id = in.readString();
		this.account_number = in.readString();
		this.ifsc = in.readString();
		this.account_holder_name = in.readString();
		this.last_updated = in.readString();
		// readValue returns an Object, which is cast back to Boolean; it is null when null was
		// written.
		this.newly_updated = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * The platform looks up this static field to rebuild instances and arrays from a Parcel.
	 */
	public static final Creator<BuddyBankAccountDetails> CREATOR = new Creator<BuddyBankAccountDetails>() {
		@Override
		public BuddyBankAccountDetails createFromParcel(Parcel source) {
			return new BuddyBankAccountDetails(source);
		}

		@Override
		public BuddyBankAccountDetails[] newArray(int size) {
			return new BuddyBankAccountDetails[size];
		}
	};
}
