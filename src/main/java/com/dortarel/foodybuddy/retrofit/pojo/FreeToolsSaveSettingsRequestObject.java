package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * Request body wrapper. The key is the singular "setting", taken from the field name.
 */
public class FreeToolsSaveSettingsRequestObject {
    public FreeToolsSaveSettings setting;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsSaveSettingsRequestObject() {
    }


    /**
     *
     * @return
     * The Setting
     */
    public FreeToolsSaveSettings getSetting() {
        return setting;
    }

    /**
     *
     * @param setting
     * The Setting
     */
    public void setSetting(FreeToolsSaveSettings setting) {
        this.setting = setting;
    }

}
