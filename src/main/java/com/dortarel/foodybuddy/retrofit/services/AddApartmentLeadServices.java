/*
 * Declares one Retrofit form POST that submits a prospective apartment or office as a lead, with
 * every detail sent as its own string field alongside the device id and token.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.AddAddressResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Lead for an apartment or office not yet listed (SetUpRetrofit: hubs/...). */
public interface AddApartmentLeadServices {

    /**
     * Every argument is a String, including is_office and no_of_flats, so callers format flags and
     * counts themselves; Retrofit leaves any null argument out of the form.
     */
    @FormUrlEncoded
    @POST("hubs/add-apartment-lead")
    Call<AddAddressResponse> addApartmentLead(@Field("user_name") String userName, @Field("phone") String phone, @Field("email") String email, @Field("apartment_name") String apartmentName, @Field("locality") String locality, @Field("city") String city, @Field("zipcode") String zipcode, @Field("is_office") String isOffice, @Field("no_of_flats") String noOfFlats, @Field("device_id") String deviceId, @Field("device_token") String deviceToken, @Field("house_number") String houseNumber, @Field("street_name") String streetName);
}
