/*
 * Holds banner content read by Gson: a background image URL, a message, a list of preview image
 * URLs and a nested DashboardMenuThemeCategory.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCardsThemeBanner {

@SerializedName("backgroundImageUrl")
@Expose
public String backgroundImageUrl;
@SerializedName("category")
@Expose
public DashboardMenuThemeCategory category;
@SerializedName("message")
@Expose
public String message;
/**
 * previewImageUrls stays null when the key is absent, while an empty JSON array gives an empty
 * list. Callers must handle both cases before indexing.
 */
@SerializedName("previewImageUrls")
@Expose
public List<String> previewImageUrls = null;

public String getBackgroundImageUrl() {
return backgroundImageUrl;
}

public DashboardMenuThemeCategory getCategory() {
return category;
}

public String getMessage() {
return message;
}

public List<String> getPreviewImageUrls() {
return previewImageUrls;
}

public void setBackgroundImageUrl(String backgroundImageUrl) {
this.backgroundImageUrl = backgroundImageUrl;
}

public void setCategory(DashboardMenuThemeCategory category) {
this.category = category;
}

public void setMessage(String message) {
this.message = message;
}

public void setPreviewImageUrls(List<String> previewImageUrls) {
this.previewImageUrls = previewImageUrls;
}
}
