/*
 * Gson-mapped wallet transaction, with string constants for type and source values and helpers
 * that reformat its timestamps. CanceledDate parses createdAt and ExpiryDate parses expiresAt,
 * both with the "yyyy-MM-dd HH:mm:ss" pattern in Locale.US. CancelDate and GrantDate pass those
 * Dates to formatDateToString for display in the Asia/Kolkata zone. A missing or unparseable
 * timestamp gives a null Date, and the two string helpers turn that into the literal text "null".
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WalletTransaction {

    /**
     * Exact upper-case literals; String.equals comparisons against them are case-sensitive.
     */
    public static final String TRANSACTION_PROMOTIONS_CREDIT = "PROMOTIONS_CREDIT";
    public static final String TRANSACTOIN_PROMOTIONS_DEBIT = "PROMOTIONS_DEBIT";
    public static final String TRANSACTIONAL_PROMOTIONS_EXPIRED = "PROMOTIONS_EXPIRED";
    public static final String TRANSACTIONAL_PROMOTIONS_RETURN = "PROMOTIONS_RETURNED";
    public static final String TRANSACTION_CREDIT = "CREDIT";
    public static final String TRANSACTION_DEBIT = "DEBIT";
    public static final String SOURCE_ORDER = "ORDER";
    public static final String SOURCE_ADMIN = "ADMIN";
    public static final String SOURCE_FOODY_QUEST_REWARD = "FOODY_QUEST_REWARD";

    /**
     * Returns null for a null date. A new SimpleDateFormat is built on each call, so no formatter
     * instance is shared between threads. No Locale is passed, so month names and the AM/PM marker
     * follow the device's default locale. TimeZone.getTimeZone falls back to GMT for an
     * unrecognised zone ID.
     */
    public static String formatDateToString(Date date, String format, String timeZone) {
        // null check
        if (date == null) return null;
        // create SimpleDateFormat object with input format
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // set timezone to SimpleDateFormat
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        // return Date in required format with timezone as String
        return sdf.format(date);
    }

    public String CancelDate() {
        // CanceledDate is called twice here, so createdAt is parsed twice. Only the date and an
        // AM/PM marker are shown, with no hour or minute.
        if (CanceledDate() != null) {
            return formatDateToString(CanceledDate(), "yyyy-MM-dd aa", "Asia/Kolkata");
        }
        // The four-character text "null" is returned, not a null reference, so callers can show it
        // directly.
        return "null";

    }

    public Date CanceledDate() {
        // No time zone is set on this parser, so createdAt is read in the device's default zone.
        // When CancelDate then formats it in Asia/Kolkata, the shown value shifts by the gap
        // between the two zones.
        DateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {

            // A null createdAt returns null without trying to parse; a malformed value throws
            // ParseException, which is caught below and also ends in null.
            if (createdAt != null) {
                return d.parse(createdAt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date ExpiryDate() {
        // Same pattern and default-zone parsing as CanceledDate, but applied to expiresAt.
        DateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {

            if (expiresAt != null) {
                return d.parse(expiresAt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String GrantDate() {
        if (ExpiryDate() != null) {
            // The pattern uses 24-hour HH together with the AM/PM marker, so an evening time
            // appears as an hour from 12 to 23 followed by the marker.
            return formatDateToString(ExpiryDate(), "yyyy-MM-dd HH:mm:ss aa", "Asia/Kolkata");

        }
        return "null";

    }

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("user_id")
    @Expose
    public String userId;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives: a String, a Double for any
     * number, null, or a map for a nested object. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("dish_id")
    @Expose
    public Object dishId;
    @SerializedName("order_id")
    @Expose
    public Object orderId;
    @SerializedName("txn_type")
    @Expose
    public String txnType;
    /**
     * The amount arrives as a string and must be parsed before any arithmetic.
     */
    @SerializedName("txn_amount")
    @Expose
    public String txnAmount;
    @SerializedName("dish_name")
    @Expose
    public Object dishName;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("hub_promotions_grant_id")
    @Expose
    public String promotionGrantId;
    @SerializedName("is_expired")
    @Expose
    public String isExpired;
    @SerializedName("expires_at")
    @Expose
    public String expiresAt;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("foody_quest_reward_id")
    @Expose
    public String foodyQuestRewardId;
    @SerializedName("foody_quest_id")
    @Expose
    public String foodyQuestId;
    /**
     * The JSON key "label" fills foodyQuestLabel.
     */
    @SerializedName("label")
    @Expose
    public String foodyQuestLabel;

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDishId() {
        return dishId;
    }

    public Object getDishName() {
        return dishName;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getFoodyQuestId() {
        return foodyQuestId;
    }

    public String getFoodyQuestLabel() {
        return foodyQuestLabel;
    }

    public String getFoodyQuestRewardId() {
        return foodyQuestRewardId;
    }

    public String getId() {
        return id;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public Object getOrderId() {
        return orderId;
    }

    public String getPromotionGrantId() {
        return promotionGrantId;
    }

    public String getSource() {
        return source;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDishId(Object dishId) {
        this.dishId = dishId;
    }

    public void setDishName(Object dishName) {
        this.dishName = dishName;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setFoodyQuestId(String foodyQuestId) {
        this.foodyQuestId = foodyQuestId;
    }

    public void setFoodyQuestLabel(String foodyQuestLabel) {
        this.foodyQuestLabel = foodyQuestLabel;
    }

    public void setFoodyQuestRewardId(String foodyQuestRewardId) {
        this.foodyQuestRewardId = foodyQuestRewardId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public void setPromotionGrantId(String promotionGrantId) {
        this.promotionGrantId = promotionGrantId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
