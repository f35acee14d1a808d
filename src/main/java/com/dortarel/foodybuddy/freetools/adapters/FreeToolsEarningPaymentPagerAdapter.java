/*
 * Supplies the pages of a three-tab earnings payment pager, each a fresh
 * FreeToolsEarningPaymentFragment given the same start and end time window.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsEarningPaymentFragment;

public class FreeToolsEarningPaymentPagerAdapter extends FreeToolsReloadingPagerAdapter {

    /**
     * Tab titles passed to the parent pager adapter; their order is the tab order.
     */
    public static final String[] TITLES = {"PAYMENT PENDING", "PAYMENT RECEIVED", "ALL ORDERS"};

    public String startTime, endTime;

    public FreeToolsEarningPaymentPagerAdapter(FragmentManager fm, String startTime, String endTime) {
        super(fm, TITLES);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The position is not read, so all three tabs receive identical arguments, including
     * isDeliveryChargeTab set to false.
     */
    @Override
    public Fragment getItem(int position) {
        FreeToolsEarningPaymentFragment fragment = new FreeToolsEarningPaymentFragment();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putBoolean("isDeliveryChargeTab", false);
        fragment.setArguments(args);
        return fragment;
    }
}
