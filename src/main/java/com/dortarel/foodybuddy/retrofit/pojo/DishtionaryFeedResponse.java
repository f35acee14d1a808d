/*
 * Wraps a Dishtionary feed reply. Gson fills the list of feed entries from the data key, alongside
 * the httpStatus code and success flag, and callers read them back through the getters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DishtionaryFeedResponse {

/**
 * Stays null when the reply has no data key, so callers must check it before iterating.
 */
@SerializedName("data")
@Expose
public List<DishtionaryFeedDatum> dishtionaryFeedData = null;
@SerializedName("httpStatus")
@Expose
public int httpStatus;
@SerializedName("success")
@Expose
public boolean success;

public List<DishtionaryFeedDatum> getDishtionaryFeedData() {
return dishtionaryFeedData;
}

public int getHttpStatus() {
return httpStatus;
}

public boolean isSuccess() {
return success;
}

public void setDishtionaryFeedData(List<DishtionaryFeedDatum> dishtionaryFeedData) {
this.dishtionaryFeedData = dishtionaryFeedData;
}

public void setHttpStatus(int httpStatus) {
this.httpStatus = httpStatus;
}

public void setSuccess(boolean success) {
this.success = success;
}

}
