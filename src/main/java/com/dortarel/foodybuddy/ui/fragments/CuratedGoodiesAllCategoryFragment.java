/*
 * Shows every goodie category through GoodiesCategoryParentAdapter, using recyclerView,
 * globalCartList and callbackReceived from CuratedGoodiesTabFragment. setData stores both lists
 * and then redraws. showList does nothing until both the recycler view and the category list
 * exist.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;

import com.dortarel.foodybuddy.adapters.GoodiesCategoryParentAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;

import java.util.List;

/** The "all" tab of the curated goodies: every category with its goodies. Cart events go to the host. */
public class CuratedGoodiesAllCategoryFragment extends CuratedGoodiesTabFragment implements GoodiesCategoryParentAdapter.OnCallbackReceived {

    public interface OnCallbackReceived extends Callback {
    }

    public List<AllGoody> allGoodyList;

    public static CuratedGoodiesAllCategoryFragment newInstance(String tag) {
        return withTag(new CuratedGoodiesAllCategoryFragment(), new Bundle(), tag);
    }

    public void setData(List<AllGoody> allGoodyList, List<ProductListDatum> globalCartList) {
        this.allGoodyList = allGoodyList;
        this.globalCartList = globalCartList;
        showList();
    }

    @Override
    protected void showList() {
        if (recyclerView != null && allGoodyList != null) {
            // A new adapter is created on every call, with this fragment registered as its
            // callback for cart events.
            recyclerView.setAdapter(new GoodiesCategoryParentAdapter(allGoodyList, globalCartList, mContext, this));
        }
    }

    @Override
    public void passData(ProductListDatum response) {
        // Passes the adapter's product unchanged to callbackReceived, which must be set by the
        // time the adapter calls this.
        callbackReceived.passData(response);
    }
}
