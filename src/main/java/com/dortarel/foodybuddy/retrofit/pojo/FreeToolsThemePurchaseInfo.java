/*
 * Collects the figures of one menu card theme purchase: price, discount, amount paid and theme id.
 * It also holds currency and payment method strings that start with preset defaults, and a nested
 * purchase details object. All numeric fields are boxed Integers left null until set.
 * purchaseDetails is not created here, so a caller has to build and attach it. Nothing here checks
 * that amountPaid equals productPrice minus productDiscount.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsThemePurchaseInfo {

    public Integer amountPaid;

    /**
     * This default currency code stays in place unless setCurrency replaces it.
     */
    public String currency = "INR";

    public Integer menuCardThemeId;

    /**
     * This default method string stays in place unless setPaymentMethod replaces it.
     */
    public String paymentMethod = "play_store";

    public Integer productDiscount;

    public Integer productPrice;

    public FreeToolsThemePurchaseDetails purchaseDetails;


    public Integer getAmountPaid() {
        return amountPaid;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getProductDiscount() {
        return productDiscount;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public FreeToolsThemePurchaseDetails getPurchaseDetails() {
        return purchaseDetails;
    }

    public void setAmountPaid(Integer amountPaid) {
        this.amountPaid = amountPaid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setProductDiscount(Integer productDiscount) {
        this.productDiscount = productDiscount;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public void setPurchaseDetails(FreeToolsThemePurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }
}
