package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * Request body wrapper. The JSON key is the field name alternatePhone, so renaming the field
 * changes the body.
 */
public class FreeToolsPutAlternatePhoneRequestObject {

    public FreeToolsAlternatePhoneData alternatePhone;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPutAlternatePhoneRequestObject() {
    }


    /**
     *
     * @return
     * The alternatePhone
     */
    public FreeToolsAlternatePhoneData getAlternatePhone() {
        return alternatePhone;
    }

    /**
     *
     * @param alternatePhone
     * The alternatePhone
     */
    public void setAlternatePhone(FreeToolsAlternatePhoneData alternatePhone) {
        this.alternatePhone = alternatePhone;
    }
}
