/*
 * Carries two storefront phone preferences as Boolean flags, each a plain field with a getter and
 * setter. Boxed Booleans let a flag be null as well as true or false, so code that unboxes them
 * must handle the unset case.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsSaveSettings {

    /**
     * The no-args constructor leaves this null until a setter or deserialization fills it.
     */
    public Boolean storefrontPreselectPhone;

    public Boolean storefrontUseAlternatePhone;


    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsSaveSettings() {
    }

    /**
     *
     * @return
     * The storefrontPreselectPhone
     */
    public Boolean getStorefrontPreselectPhone() {
        return storefrontPreselectPhone;
    }

    /**
     *
     * @return
     * The storefrontUseAlternatePhone
     */
    public Boolean getStorefrontUseAlternatePhone() {
        return storefrontUseAlternatePhone;
    }

    /**
     *
     * @param storefrontPreselectPhone
     * The StorefrontPreselectPhone
     */
    public void setStorefrontPreselectPhone(Boolean storefrontPreselectPhone) {
        this.storefrontPreselectPhone = storefrontPreselectPhone;
    }

    /**
     *
     * @param storefrontUseAlternatePhone
     * The StorefrontUseAlternatePhone
     */
    public void setStorefrontUseAlternatePhone(Boolean storefrontUseAlternatePhone) {
        this.storefrontUseAlternatePhone = storefrontUseAlternatePhone;
    }
}
