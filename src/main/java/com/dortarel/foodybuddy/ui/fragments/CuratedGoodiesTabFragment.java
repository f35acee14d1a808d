/*
 * Base for the curated goodies tabs: it inflates the list view, takes the host as its Callback,
 * and keeps the tag and the shared cart list. Drawing is left to the subclass's showList.
 * onViewCreated and updateList both end in showList, so a subclass redraws from globalCartList
 * whenever the view appears or the cart changes.
 */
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
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;

import java.util.List;

/** A tab of the curated goodies: a list of goodies whose cart events go to the host. */
public abstract class CuratedGoodiesTabFragment extends BaseFragment {

    public interface Callback {
        void passData(ProductListDatum cartData);

        void onItemDetailsClick(ProductListDatum dish, String fragmentTag);
    }

    public String tag;
    public List<ProductListDatum> globalCartList;
    public RecyclerView recyclerView;
    public Callback callbackReceived;

    /**
     * Puts the tag in the arguments, which survive recreation and are read back in onAttach, and
     * also in the field, so it is usable before attach.
     */
    protected static <F extends CuratedGoodiesTabFragment> F withTag(F fragment, Bundle args, String tag) {
        args.putString("tag", tag);
        fragment.setArguments(args);
        fragment.tag = tag;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement Callback; any other host fails here with a
        // ClassCastException.
        callbackReceived = (Callback) context;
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
        // Runs after recyclerView is set, so data supplied before the view existed is drawn now.
        showList();
    }

    public void updateList(ProductListDatum dataUpdate, List<ProductListDatum> globalCartList) {
        this.globalCartList = globalCartList;
        showList();
    }

    protected abstract void showList();

    public void onItemDetailsClick(ProductListDatum response) {
        // Passes this tab's tag so the host can tell which tab the item came from.
        callbackReceived.onItemDetailsClick(response, tag);
    }
}
