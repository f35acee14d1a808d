/*
 * Shows a row of filter chips in one of two modes, chosen by isCategoryFilterSelected in the
 * constructor. In category mode, each chip is an applied category with a cross icon, and a
 * trailing "Clear" chip follows. Tapping a category removes it from dataList and passes that same
 * list to the listener; tapping "Clear" hands the reset to the fragment. In the other mode, the
 * chips are non-category filters with one highlight tracked by checkedPosition, and a trailing
 * "More..." chip opens the full filters screen through Navigator.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.fragments.MenuThemeFragment;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategory;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class MenuThemeFiltersAdapter extends RecyclerView.Adapter<MenuThemeFiltersAdapter.ViewHolder> {

    public Context context;
    public List<MenuThemeCategory> dataList;
    public boolean isCategoryFilterSelected;
    public MenuThemeFragment fragment;
    public RemoveFilterListener removeFilterListener;
    /**
     * The first chip starts highlighted in non-category mode. The value is ignored in category
     * mode.
     */
    public int checkedPosition = 0;
    public int categoryId;

    public interface RemoveFilterListener {
        void onRemoveFilter(List<MenuThemeCategory> updatedFilters);
        void nonCategoryFilterSelected(String nonCategoryFilter);
    }

    public MenuThemeFiltersAdapter(List<MenuThemeCategory> dataList, Context context, boolean isCategoryFilterSelected,
                                   MenuThemeFragment fragment, int categoryId, RemoveFilterListener removeFilterListener) {
        this.dataList = dataList;
        this.context = context;
        this.isCategoryFilterSelected = isCategoryFilterSelected;
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.removeFilterListener = removeFilterListener;
        // The extra chip is always added at the end of the caller's list, after the data chips.
        if(isCategoryFilterSelected) {
            addClearCategoryData();
        } else {
            addMoreCategoryData();
        }
    }

    private void addClearCategoryData() {
        MenuThemeCategory menuThemeCategory = new MenuThemeCategory();
        menuThemeCategory.setName("Clear");
        menuThemeCategory.setSelected(false);
        dataList.add(menuThemeCategory);
    }

    private void addMoreCategoryData() {
        MenuThemeCategory menuThemeCategory = new MenuThemeCategory();
        menuThemeCategory.setName("More...");
        menuThemeCategory.setSelected(false);
        dataList.add(menuThemeCategory);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public MenuThemeFiltersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themes_filter_tag_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout;
        public TextView filterTagText;
        public ImageView crossIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.linear_layout);
            filterTagText = itemView.findViewById(R.id.filter_tag_text);
            crossIcon = itemView.findViewById(R.id.cross_icon);

            itemView.setOnClickListener(view -> {
                if(getAdapterPosition() != -1) {
                    if(isCategoryFilterSelected) {
                        // "Clear" is recognised by its name. The fragment clears its search text
                        // and restores its default filter view; this adapter's list is not changed
                        // here.
                        if(dataList.get(getAdapterPosition()).getName().equals("Clear")) {
                            fragment.clearSearchEditText();
                            fragment.setDefaultFilterView();
                        } else {
                            // The listener receives this adapter's own list, which still ends with
                            // the "Clear" chip. Example: tapping "Soup" in [Pasta, Soup, Clear]
                            // leaves [Pasta, Clear].
                            dataList.remove(getAdapterPosition());
                            notifyItemRemoved(getAdapterPosition());
                            // Rows from the removed position to the end are rebound, because their
                            // positions have shifted.
                            notifyItemRangeChanged(getAdapterPosition(), dataList.size());
                            removeFilterListener.onRemoveFilter(dataList);
                        }
                    } else {
                        if(dataList.get(getAdapterPosition()).getName().equals("More...")) {
                            // "More..." only opens the filters screen; the highlight stays where
                            // it was.
                            new Navigator(context).gotoFreeToolsMenuThemeFilters();
                        } else {
                            // Chip names map to "all", "recommended" and "new". Any other name
                            // reports nothing but still takes the highlight below.
                            if(dataList.get(getAdapterPosition()).getName().equals("All Themes")) {
                                removeFilterListener.nonCategoryFilterSelected("all");
                            } else if(dataList.get(getAdapterPosition()).getName().equals("Recommended")) {
                                removeFilterListener.nonCategoryFilterSelected("recommended");
                            } else if(dataList.get(getAdapterPosition()).getName().equals("New")) {
                                removeFilterListener.nonCategoryFilterSelected("new");
                            }
                            // The old row is notified before checkedPosition is moved, so it
                            // redraws unhighlighted and the new row redraws highlighted.
                            notifyItemChanged(checkedPosition);
                            checkedPosition = getAdapterPosition();
                            notifyItemChanged(checkedPosition);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MenuThemeFiltersAdapter.ViewHolder holder, int position) {
        holder.filterTagText.setText(dataList.get(position).getName());
        // In category mode, every chip except "Clear" is drawn as selected with its cross icon,
        // whatever checkedPosition holds.
        if(isCategoryFilterSelected) {
            if(dataList.get(position).getName().equals("Clear")) {
                holder.crossIcon.setVisibility(View.GONE);
                holder.filterTagText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                holder.filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                holder.linearLayout.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
            } else {
                holder.crossIcon.setVisibility(View.VISIBLE);
                holder.filterTagText.setTextColor(context.getResources().getColor(R.color.primary));
                holder.filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
                holder.linearLayout.setBackgroundResource(R.drawable.rectangle_border_red_12_dp);
            }
        } else {
            // In non-category mode, the cross icon is hidden and only the chip at checkedPosition
            // is drawn as selected.
            holder.crossIcon.setVisibility(View.GONE);
            if(checkedPosition == position) {
                holder.filterTagText.setTextColor(context.getResources().getColor(R.color.primary));
                holder.filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
                holder.linearLayout.setBackgroundResource(R.drawable.rectangle_border_red_12_dp);
            } else {
                holder.filterTagText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                holder.filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                holder.linearLayout.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
            }
        }
    }
}
