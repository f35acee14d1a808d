/*
 * Bundles three integer ids, for title, image and subtitle, that are set together in the only
 * constructor.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenBottomSheetData {

    public int titleId;
    public int imageId;
    public int subtitleId;

    /**
     * There is no no-argument constructor, so every instance starts with all three ids given by
     * the caller.
     */
    public PrivateKitchenBottomSheetData(int titleId, int imageId, int subtitleId) {
        this.titleId = titleId;
        this.imageId = imageId;
        this.subtitleId = subtitleId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(int subtitleId) {
        this.subtitleId = subtitleId;
    }
}
