/*
 * Request body pairing a token with a list of rating entries. It has no Gson annotations, so
 * default serialization would use the field names token and data as keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.List;

public class CreateRatingObjectData {

    public String token;
    public List<CreateRatingData> data;

    public CreateRatingObjectData(String token, List<CreateRatingData> data) {
        this.token = token;
        this.data = data;
    }

    public List<CreateRatingData> getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(List<CreateRatingData> data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
