package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuratedGoodiesListAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;

import java.util.List;

/** One category tab of the curated goodies: that category's goodies from the host's list. */
public class CuratedGoodiesListFragment extends BaseFragment implements CuratedGoodiesListAdapter.GoodyAddedCartListener {

    public interface OnCallbackReceived {
        void passData(ProductListDatum cartData);

        void onItemDetailsClick(ProductListDatum dish, String fragmentTag);
    }

    public String tag;
    public int categoryId;
    public List<ProductListDatum> globalCartList;
    public RecyclerView recyclerView;
    public OnCallbackReceived callbackReceived;

    public static CuratedGoodiesListFragment newInstance(String tag, int categoryId) {
        CuratedGoodiesListFragment fragment = new CuratedGoodiesListFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        fragment.tag = tag;
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbackReceived = (OnCallbackReceived) context;
        tag = getArguments().getString("tag");
        categoryId = getArguments().getInt("categoryId");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curated_goodies, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.curated_goodies_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        showList();
    }

    public void setData(int categoryId, List<ProductListDatum> globalCartList) {
        this.categoryId = categoryId;
        this.globalCartList = globalCartList;
        showList();
    }

    public void updateList(ProductListDatum dataUpdate, List<ProductListDatum> globalCartList) {
        this.globalCartList = globalCartList;
        showList();
    }

    private void showList() {
        if (recyclerView == null || !(mContext instanceof CuratedGoodiesCategoryListActivity)
                || ((CuratedGoodiesCategoryListActivity) mContext).allGoodyList == null) {
            return;
        }
        for (AllGoody allGoody : ((CuratedGoodiesCategoryListActivity) mContext).allGoodyList) {
            if (allGoody.getItemCategoryId() == categoryId) {
                recyclerView.setAdapter(new CuratedGoodiesListAdapter(allGoody.getGoodies(), mContext, globalCartList, this));
            }
        }
    }

    @Override
    public void onCartUpdate(ProductListDatum response) {
        callbackReceived.passData(response);
    }

    @Override
    public void onItemDetailsClick(ProductListDatum response) {
        callbackReceived.onItemDetailsClick(response, tag);
    }
}
