/*
 * Gson-mapped page of wallet data: paging values, three separate amount totals and the
 * WalletTransaction entries for that page. totalCount and page arrive as strings while
 * countPerPage is an Integer, so any paging arithmetic has to parse the string values first.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletSummary {

    /**
     * String rather than number, so it must be parsed with Integer.parseInt or similar before
     * comparing it with countPerPage.
     */
    @SerializedName("total_count")
    @Expose
    public String totalCount;
    @SerializedName("page")
    @Expose
    public String page;
    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;
    /**
     * Amounts are boxed Integers: a missing key gives null, and a fractional JSON value would fail
     * deserialization.
     */
    @SerializedName("total_wallet_amount")
    @Expose
    public Integer totalWalletAmount;
    @SerializedName("wallet_amount")
    @Expose
    public Integer walletAmout;
    @SerializedName("promotions_amount")
    @Expose
    public Integer promotionAmount;
    /**
     * Stays null, not an empty list, when the response has no "wallet_transactions" key, so
     * callers must check for null before iterating.
     */
    @SerializedName("wallet_transactions")
    @Expose
    public List<WalletTransaction> walletTransactions = null;

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public String getPage() {
        return page;
    }

    public Integer getPromotionAmount() {
        return promotionAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public Integer getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public Integer getWalletAmout() {
        return walletAmout;
    }

    public List<WalletTransaction> getWalletTransactions() {
        return walletTransactions;
    }

    public void setCountPerPage(Integer countPerPage) {
        this.countPerPage = countPerPage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPromotionAmount(Integer promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalWalletAmount(Integer totalWalletAmount) {
        this.totalWalletAmount = totalWalletAmount;
    }

    public void setWalletAmout(Integer walletAmout) {
        this.walletAmout = walletAmout;
    }

    public void setWalletTransactions(List<WalletTransaction> walletTransactions) {
        this.walletTransactions = walletTransactions;
    }
}
