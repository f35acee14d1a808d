/*
 * Gson model for a user's account summary: identity and image fields, a month label, many charge
 * and payment totals, private-kitchen figures, and three lists of nested records. Most amounts
 * arrive as Strings, a few as Float or Double, and every value sits in a public field that has a
 * plain getter and setter over it. The class implements Serializable, so Java serialization of a
 * whole instance also walks the nested lists and their elements.
 */
package com.dortarel.foodybuddy.gson;

import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGatewayChargeOrders;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenPlanSubscriptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountSummaryData implements Serializable
{
    /**
     * Java serialization compares this value when reading an instance back. A stream written with
     * a different value fails with InvalidClassException, so change it only when old serialized
     * forms should be rejected. Gson skips static fields, so the value never appears in JSON.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Identity and image fields are plain Strings copied from the JSON. A missing key leaves the
     * field null, since no initializer gives it a default.
     */
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("cover")
    @Expose
    public String cover;
    @SerializedName("month_year")
    @Expose
    public String monthYear;
    /**
     * Amounts stored as Strings stay exactly as the JSON text, so no rounding happens here. Any
     * arithmetic must parse them first, and null or non-numeric text fails at that point, for
     * example with a NumberFormatException from Double.parseDouble.
     */
    @SerializedName("fb_total_amount")
    @Expose
    public String fbTotalAmount;
    @SerializedName("fb_pending_amount")
    @Expose
    public String fbPendingAmount;
    @SerializedName("fb_cleared_amount")
    @Expose
    public String fbClearedAmount;
    @SerializedName("total_service_charge")
    @Expose
    public String totalServiceCharge;
    @SerializedName("pending_service_charge")
    @Expose
    public String pendingServiceCharge;
    @SerializedName("cleared_gst_amount")
    @Expose
    public String clearedGstAmount;
    @SerializedName("total_gst_charge")
    @Expose
    public String totalGstCharge;
    @SerializedName("pending_gst_charge")
    @Expose
    public String pendingGstCharge;
    @SerializedName("total_charges_payable")
    @Expose
    public String total_charges_payable;
    @SerializedName("total_charges_paid")
    @Expose
    public String total_charges_paid;
    @SerializedName("total_charges_till_date")
    @Expose
    public String total_charges_till_date;

    /**
     * Typed as boxed Float, so Gson converts the JSON number, and a missing key leaves null, which
     * throws if unboxed. Float keeps only about seven significant digits: 1234567.89 is stored as
     * 1234567.875, because floats near a million are spaced 0.125 apart.
     */
    @SerializedName("new_total_charges_till_date")
    @Expose
    public Float new_total_charges_till_date;

    @SerializedName("new_pending_charges")
    @Expose
    public Float new_pending_charges;

    @SerializedName("new_paid_via_regular_payments")
    @Expose
    public Float new_paid_via_regular_payments;

    @SerializedName("new_total_charges_paid")
    @Expose
    public Float new_total_charges_paid;

    /**
     * Mapped from the key buddy_credit_settlement even though the field is named for buddy
     * credits; look for that key in the JSON. Unlike the Float totals it is a boxed Double, which
     * gives more precision, but a missing key still yields null.
     */
    @SerializedName("buddy_credit_settlement")
    @Expose
    public Double paidViaBuddyCredits;
    @SerializedName("pending_charges")
    @Expose
    public String pending_charges;
    @SerializedName("total_amount_earned")
    @Expose
    public String totalAmountEarned;
    @SerializedName("pk_plan_charges")
    @Expose
    public String pkPlanCharges;
    @SerializedName("pk_total_charges_paid")
    @Expose
    public String pk_total_charges_paid;
    /**
     * This list has no initializer, so it stays null when the key is absent, unlike orders. Java
     * serialization of this object only succeeds if the element class implements Serializable.
     */
    @SerializedName("pk_plan_subscriptions")
    @Expose
    public ArrayList<PrivateKitchenPlanSubscriptions> planSubscriptionsArrayList;
    @SerializedName("pk_online_orders_count")
    @Expose
    public String pkOnlineOrdersCount;
    @SerializedName("pk_online_orders_cost")
    @Expose
    public String pkOnlineOrdersCost;
    /**
     * Like the plan subscriptions list, this one is null when the key is missing, and its elements
     * must be Serializable for the enclosing object to serialize.
     */
    @SerializedName("pk_online_orders")
    @Expose
    public ArrayList<PrivateKitchenGatewayChargeOrders> privateKitchenGatewayChargeOrders;
    @SerializedName("pk_service_charge_saved")
    @Expose
    public String serviceChargeSavedByPk;
    @SerializedName("pk_payment_gateway_charges")
    @Expose
    public String pkInternetGatewayCharges;
    /**
     * Held as a String rather than a boolean, so Gson does no conversion and callers must compare
     * its text themselves.
     */
    @SerializedName("is_private_kitchen_user")
    @Expose
    public String isPrivateKitchenUser;

    /**
     * Starts as an empty ArrayList. Gson builds this class through its implicit no-argument
     * constructor, so the initializer runs, and a response without the orders key leaves this list
     * empty rather than null.
     */
    @SerializedName("orders")
    @Expose
    public List<AccountSummaryOrdersList> orders = new ArrayList<AccountSummaryOrdersList>();
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    public String getBuddyName() {
        return buddyName;
    }

    public String getClearedGstAmount() {
        return clearedGstAmount;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFbClearedAmount() {
        return fbClearedAmount;
    }

    public String getFbPendingAmount() {
        return fbPendingAmount;
    }

    public String getFbTotalAmount() {
        return fbTotalAmount;
    }

    public String getId() {
        return id;
    }

    public String getIsPrivateKitchenUser() {
        return isPrivateKitchenUser;
    }

    public String getMonthYear() {
        return monthYear;
    }

    /**
     * The Float getters return the boxed value unchanged; assigning it to a primitive float throws
     * if the key was missing.
     */
    public Float getNew_paid_via_regular_payments() {
        return new_paid_via_regular_payments;
    }

    public Float getNew_pending_charges() {
        return new_pending_charges;
    }

    public Float getNew_total_charges_paid() {
        return new_total_charges_paid;
    }

    public Float getNew_total_charges_till_date() {
        return new_total_charges_till_date;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object.
     */
    public List<AccountSummaryOrdersList> getOrders() {
        return orders;
    }

    /**
     * May return null when buddy_credit_settlement was absent from the JSON.
     */
    public Double getPaidViaBuddyCredits() {
        return paidViaBuddyCredits;
    }

    public String getPendingGstCharge() {
        return pendingGstCharge;
    }

    public String getPendingServiceCharge() {
        return pendingServiceCharge;
    }

    public String getPending_charges() {
        return pending_charges;
    }

    public String getPkInternetGatewayCharges() {
        return pkInternetGatewayCharges;
    }

    public String getPkOnlineOrdersCost() {
        return pkOnlineOrdersCost;
    }

    public String getPkOnlineOrdersCount() {
        return pkOnlineOrdersCount;
    }

    public String getPkPlanCharges() {
        return pkPlanCharges;
    }

    public String getPk_total_charges_paid() {
        return pk_total_charges_paid;
    }

    /**
     * Returns the field itself, which may be null when the key was absent; callers should check
     * before iterating.
     */
    public ArrayList<PrivateKitchenPlanSubscriptions> getPlanSubscriptionsArrayList() {
        return planSubscriptionsArrayList;
    }

    public ArrayList<PrivateKitchenGatewayChargeOrders> getPrivateKitchenGatewayChargeOrders() {
        return privateKitchenGatewayChargeOrders;
    }

    public String getProfile() {
        return profile;
    }

    public String getServiceChargeSavedByPk() {
        return serviceChargeSavedByPk;
    }

    public String getTotalAmountEarned() {
        return totalAmountEarned;
    }

    public String getTotalGstCharge() {
        return totalGstCharge;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public String getTotal_charges_paid() {
        return total_charges_paid;
    }

    public String getTotal_charges_payable() {
        return total_charges_payable;
    }

    public String getTotal_charges_till_date() {
        return total_charges_till_date;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign the argument exactly as given, with no parsing, trimming or validation.
     */
    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setClearedGstAmount(String clearedGstAmount) {
        this.clearedGstAmount = clearedGstAmount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFbClearedAmount(String fbClearedAmount) {
        this.fbClearedAmount = fbClearedAmount;
    }

    public void setFbPendingAmount(String fbPendingAmount) {
        this.fbPendingAmount = fbPendingAmount;
    }

    public void setFbTotalAmount(String fbTotalAmount) {
        this.fbTotalAmount = fbTotalAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivateKitchenUser(String isPrivateKitchenUser) {
        this.isPrivateKitchenUser = isPrivateKitchenUser;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public void setNew_paid_via_regular_payments(Float new_paid_via_regular_payments) {
        this.new_paid_via_regular_payments = new_paid_via_regular_payments;
    }

    public void setNew_pending_charges(Float new_pending_charges) {
        this.new_pending_charges = new_pending_charges;
    }

    public void setNew_total_charges_paid(Float new_total_charges_paid) {
        this.new_total_charges_paid = new_total_charges_paid;
    }

    public void setNew_total_charges_till_date(Float new_total_charges_till_date) {
        this.new_total_charges_till_date = new_total_charges_till_date;
    }

    /**
     * Stores the given reference without copying. Passing null replaces the empty default, and
     * getOrders then returns null.
     */
    public void setOrders(List<AccountSummaryOrdersList> orders) {
        this.orders = orders;
    }

    public void setPaidViaBuddyCredits(Double paidViaBuddyCredits) {
        this.paidViaBuddyCredits = paidViaBuddyCredits;
    }

    public void setPendingGstCharge(String pendingGstCharge) {
        this.pendingGstCharge = pendingGstCharge;
    }

    public void setPendingServiceCharge(String pendingServiceCharge) {
        this.pendingServiceCharge = pendingServiceCharge;
    }

    public void setPending_charges(String pending_charges) {
        this.pending_charges = pending_charges;
    }

    public void setPkInternetGatewayCharges(String pkInternetGatewayCharges) {
        this.pkInternetGatewayCharges = pkInternetGatewayCharges;
    }

    public void setPkOnlineOrdersCost(String pkOnlineOrdersCost) {
        this.pkOnlineOrdersCost = pkOnlineOrdersCost;
    }

    public void setPkOnlineOrdersCount(String pkOnlineOrdersCount) {
        this.pkOnlineOrdersCount = pkOnlineOrdersCount;
    }

    public void setPkPlanCharges(String pkPlanCharges) {
        this.pkPlanCharges = pkPlanCharges;
    }

    public void setPk_total_charges_paid(String pk_total_charges_paid) {
        this.pk_total_charges_paid = pk_total_charges_paid;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are visible through
     * the getter.
     */
    public void setPlanSubscriptionsArrayList(ArrayList<PrivateKitchenPlanSubscriptions> planSubscriptionsArrayList) {
        this.planSubscriptionsArrayList = planSubscriptionsArrayList;
    }

    public void setPrivateKitchenGatewayChargeOrders(ArrayList<PrivateKitchenGatewayChargeOrders> privateKitchenGatewayChargeOrders) {
        this.privateKitchenGatewayChargeOrders = privateKitchenGatewayChargeOrders;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setServiceChargeSavedByPk(String serviceChargeSavedByPk) {
        this.serviceChargeSavedByPk = serviceChargeSavedByPk;
    }

    public void setTotalAmountEarned(String totalAmountEarned) {
        this.totalAmountEarned = totalAmountEarned;
    }

    public void setTotalGstCharge(String totalGstCharge) {
        this.totalGstCharge = totalGstCharge;
    }

    public void setTotalServiceCharge(String totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public void setTotal_charges_paid(String total_charges_paid) {
        this.total_charges_paid = total_charges_paid;
    }

    public void setTotal_charges_payable(String total_charges_payable) {
        this.total_charges_payable = total_charges_payable;
    }

    public void setTotal_charges_till_date(String total_charges_till_date) {
        this.total_charges_till_date = total_charges_till_date;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
