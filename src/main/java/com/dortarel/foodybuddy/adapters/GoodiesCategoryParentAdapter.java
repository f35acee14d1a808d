/*
 * Shows one row per goodies category, each holding a vertical nested RecyclerView. That nested
 * list's CuratedGoodiesListAdapter lists the category's goodies. The shared globalCartList goes to
 * every child adapter. Cart updates and detail taps from any child are forwarded unchanged to the
 * single OnCallbackReceived given to the constructor.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;

import java.util.List;

public class GoodiesCategoryParentAdapter extends RecyclerView.Adapter<GoodiesCategoryParentAdapter.ViewHolder> {
    public List<AllGoody> dataList;
    public Context context;
    /**
     * Overwritten on each bind, so it holds only the child adapter of the row bound most recently.
     */
    public CuratedGoodiesListAdapter childAdapter;
    public OnCallbackReceived callbackReceived;
    /**
     * This same list reference is passed to each child adapter, so all categories work against one
     * cart list.
     */
    public List<ProductListDatum> globalCartList;

    public GoodiesCategoryParentAdapter(List<AllGoody> dataList, List<ProductListDatum> globalCartList, Context context, OnCallbackReceived callbackReceived) {
        this.dataList = dataList;
        this.globalCartList = globalCartList;
        this.context = context;
        this.callbackReceived = callbackReceived;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public GoodiesCategoryParentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_goodies_fragment_layout, parent, false);
        return new GoodiesCategoryParentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodiesCategoryParentAdapter.ViewHolder holder, final int position) {
        holder.moduleName.setText(dataList.get(position).getCategoryName());

        // A new layout manager and a new child adapter are created on every bind, so a recycled
        // row never keeps the previous category's goodies.
        holder.recyclerViewItem.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.recyclerViewItem.setHasFixedSize(true);

        childAdapter = new CuratedGoodiesListAdapter(dataList.get(position).getGoodies(), context, globalCartList, new CuratedGoodiesListAdapter.GoodyAddedCartListener() {
            @Override
            public void onCartUpdate(ProductListDatum response) {
                    // Both callbacks assume callbackReceived is non-null; each child event reaches
                    // the parent's receiver without change.
                    callbackReceived.passData(response);
            }

            @Override
            public void onItemDetailsClick(ProductListDatum response) {
                callbackReceived.onItemDetailsClick(response);
            }
        });
        holder.recyclerViewItem.setAdapter(childAdapter);
    }

    public interface OnCallbackReceived {
        void passData(ProductListDatum response);

        void onItemDetailsClick(ProductListDatum response);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView moduleName;
        public RecyclerView recyclerViewItem;

        public ViewHolder(View itemView) {
            super(itemView);

            moduleName = (TextView) itemView.findViewById(R.id.category_name);
            recyclerViewItem = (RecyclerView) itemView.findViewById(R.id.child_recycler_view);
        }
    }
}
