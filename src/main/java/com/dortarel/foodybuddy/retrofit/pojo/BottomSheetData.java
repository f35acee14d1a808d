/*
 * Built in code through the constructor, not parsed: no JSON keys are mapped. The two ints are
 * resource ids, so they are resolved through Resources before display.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** One bottom sheet option: title text, subtitle string id and image drawable id. */
public class BottomSheetData {

    public String title;
    public int subtitleId;
    public int imageId;

    public BottomSheetData(String title, int subtitleId, int imageId) {
        this.title = title;
        this.subtitleId = subtitleId;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getSubtitleId() {
        return subtitleId;
    }

    public int getImageId() {
        return imageId;
    }
}
