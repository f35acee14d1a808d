/*
 * Shows, for one category id, the goodies already loaded by the host
 * CuratedGoodiesCategoryListActivity. Cart changes from the list adapter are forwarded to the
 * host. showList finds the host's entry with this id and gives its adapter this fragment as the
 * cart listener, so onCartUpdate relays each change through the base class's callbackReceived.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.adapters.CuratedGoodiesListAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;

import java.util.List;

/** One category tab of the curated goodies: that category's goodies from the host's list. */
public class CuratedGoodiesListFragment extends CuratedGoodiesTabFragment implements CuratedGoodiesListAdapter.GoodyAddedCartListener {

    public interface OnCallbackReceived extends Callback {
    }

    public int categoryId;

    public static CuratedGoodiesListFragment newInstance(String tag, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        CuratedGoodiesListFragment fragment = withTag(new CuratedGoodiesListFragment(), args, tag);
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The id is read back from the arguments so it is still known after the system recreates
        // the fragment, when the field set in newInstance is lost.
        categoryId = getArguments().getInt("categoryId");
    }

    public void setData(int categoryId, List<ProductListDatum> globalCartList) {
        this.categoryId = categoryId;
        this.globalCartList = globalCartList;
        showList();
    }

    @Override
    protected void showList() {
        // Returns quietly while the view or the host's list is missing. onViewCreated, setData and
        // updateList all call showList again later.
        if (recyclerView == null || !(mContext instanceof CuratedGoodiesCategoryListActivity)
                || ((CuratedGoodiesCategoryListActivity) mContext).allGoodyList == null) {
            return;
        }
        for (AllGoody allGoody : ((CuratedGoodiesCategoryListActivity) mContext).allGoodyList) {
            // Every entry with this id gets a new adapter, so if two match, the later one is
            // shown; with no match the previous adapter stays.
            if (allGoody.getItemCategoryId() == categoryId) {
                recyclerView.setAdapter(new CuratedGoodiesListAdapter(allGoody.getGoodies(), mContext, globalCartList, this));
            }
        }
    }

    @Override
    public void onCartUpdate(ProductListDatum response) {
        callbackReceived.passData(response);
    }
}
