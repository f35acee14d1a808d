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
import com.dortarel.foodybuddy.adapters.GoodiesCategoryParentAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;

import java.util.List;

/** The "all" tab of the curated goodies: every category with its goodies. Cart events go to the host. */
public class CuratedGoodiesAllCategoryFragment extends BaseFragment implements GoodiesCategoryParentAdapter.OnCallbackReceived {

    public interface OnCallbackReceived {
        void passData(ProductListDatum cartData);

        void onItemDetailsClick(ProductListDatum dish, String fragmentTag);
    }

    public String tag;
    public List<AllGoody> allGoodyList;
    public List<ProductListDatum> globalCartList;
    public RecyclerView recyclerView;
    public OnCallbackReceived callbackReceived;

    public static CuratedGoodiesAllCategoryFragment newInstance(String tag) {
        CuratedGoodiesAllCategoryFragment fragment = new CuratedGoodiesAllCategoryFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        fragment.tag = tag;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbackReceived = (OnCallbackReceived) context;
        tag = getArguments().getString("tag");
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

    public void setData(List<AllGoody> allGoodyList, List<ProductListDatum> globalCartList) {
        this.allGoodyList = allGoodyList;
        this.globalCartList = globalCartList;
        showList();
    }

    public void updateList(ProductListDatum dataUpdate, List<ProductListDatum> globalCartList) {
        this.globalCartList = globalCartList;
        showList();
    }

    private void showList() {
        if (recyclerView != null && allGoodyList != null) {
            recyclerView.setAdapter(new GoodiesCategoryParentAdapter(allGoodyList, globalCartList, mContext, this));
        }
    }

    @Override
    public void passData(ProductListDatum response) {
        callbackReceived.passData(response);
    }

    @Override
    public void onItemDetailsClick(ProductListDatum response) {
        callbackReceived.onItemDetailsClick(response, tag);
    }
}
