/*
 * Wraps a trending-topics reply. Gson nests the topics inside DishtionaryTrendingData under the
 * data key, next to the httpStatus code and success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DishtionaryTrendingTopicsResponse {

@SerializedName("data")
@Expose
public DishtionaryTrendingData dishtionaryTrendingData;
/**
 * The primitive int and boolean fall back to 0 and false when the reply omits their keys, so a
 * missing success flag reads as failure.
 */
@SerializedName("httpStatus")
@Expose
public int httpStatus;
@SerializedName("success")
@Expose
public boolean success;

public DishtionaryTrendingData getDishtionaryTrendingData() {
return dishtionaryTrendingData;
}

public int getHttpStatus() {
return httpStatus;
}

public boolean isSuccess() {
return success;
}

public void setDishtionaryTrendingData(DishtionaryTrendingData dishtionaryTrendingData) {
this.dishtionaryTrendingData = dishtionaryTrendingData;
}

public void setHttpStatus(int httpStatus) {
this.httpStatus = httpStatus;
}

public void setSuccess(boolean success) {
this.success = success;
}

}
