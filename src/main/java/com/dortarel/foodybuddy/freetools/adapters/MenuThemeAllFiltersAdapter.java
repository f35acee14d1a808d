/*
 * Renders a row of theme filter chips and tracks which ones are picked. When isFromChooseTheme is
 * true, three fixed chips ("My Themes", "Recommended Themes", "New Themes") are put in front of
 * the category chips. The fixed chips are single-choice through checkedPosition and report
 * "saved", "recommended" or "new" to the listener. Category chips are multi-select: each has its
 * own selected flag, and selectedCategoryFilterCount counts how many are on. Chips are told apart
 * by their name text, not their position. When the context is MenuThemeFiltersActivity, a category
 * click updates that activity's apply and clear controls instead of calling the listener.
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
import com.dortarel.foodybuddy.freetools.activities.MenuThemeFiltersActivity;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategory;

import java.util.ArrayList;
import java.util.List;

public class MenuThemeAllFiltersAdapter extends RecyclerView.Adapter<MenuThemeAllFiltersAdapter.ViewHolder> {

    public Context context;
    /**
     * -1 means no fixed chip is highlighted. 0 highlights "My Themes" when the fixed chips are
     * present, because they sit at indices 0 to 2.
     */
    public int checkedPosition = -1;
    public List<MenuThemeCategory> dataList;
    public boolean isFromChooseTheme;
    public FilterSelectListener selectListener;
    /**
     * Kept in step with the selected flags by the click handler, removeCategoryFilters and
     * clearAllFilters. The setter below can overwrite it without touching the flags.
     */
    public int selectedCategoryFilterCount = 0;
    /**
     * Holds "saved", "recommended", "new" or null. The fixed-chip branches read it to tell whether
     * a tapped chip is already active.
     */
    public String selectedNonCategoryFilter;

    /**
     * The click handler uses this to report filter changes when the context is not
     * MenuThemeFiltersActivity; fixed-chip clicks report through it in every context.
     */
    public interface FilterSelectListener {
        void categoryFilterSelected();
        void nonCategoryFilterSelected(String nonCategoryFilter);
    }

    public MenuThemeAllFiltersAdapter(List<MenuThemeCategory> dataList, Context context, boolean isFromChooseTheme, FilterSelectListener selectListener) {
        this.dataList = dataList;
        this.context = context;
        this.isFromChooseTheme = isFromChooseTheme;
        this.selectListener = selectListener;
        // In choose-theme mode "My Themes" starts highlighted, because the next call inserts it at
        // index 0.
        if(isFromChooseTheme) {
            checkedPosition = 0;
            addDefaultCategoryData();
        } else {
            checkedPosition = -1;
        }
    }

    /**
     * Inserts the fixed chips into the caller's own list at indices 0, 1 and 2. The first category
     * therefore moves to index 3; with two categories, getItemCount becomes 5.
     */
    private void addDefaultCategoryData() {
        MenuThemeCategory menuThemeCategory = new MenuThemeCategory();
        menuThemeCategory.setName("My Themes");
        menuThemeCategory.setSelected(false);
        dataList.add(0, menuThemeCategory);

        MenuThemeCategory menuThemeCategory1 = new MenuThemeCategory();
        menuThemeCategory1.setName("Recommended Themes");
        menuThemeCategory1.setSelected(false);
        dataList.add(1, menuThemeCategory1);

        MenuThemeCategory menuThemeCategory2 = new MenuThemeCategory();
        menuThemeCategory2.setName("New Themes");
        menuThemeCategory2.setSelected(false);
        dataList.add(2, menuThemeCategory2);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public MenuThemeAllFiltersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
            // This adapter never shows the cross icon, so it is hidden once here rather than on
            // every bind.
            crossIcon.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                // -1 is RecyclerView's "no position", seen while the row is being removed or laid
                // out.
                int position = getAdapterPosition();
                if (position != -1) {
                    if(dataList.get(position).getName().equals("My Themes")
                            || dataList.get(position).getName().equals("Recommended Themes")
                            || dataList.get(position).getName().equals("New Themes")) {
                        if(dataList.get(position).getName().equals("My Themes")) {
                            removeCategoryFilters();
                            selectedNonCategoryFilter = "saved";
                            // The old chip is notified before checkedPosition is reassigned, so
                            // both the old and the new row redraw with the right highlight.
                            notifyItemChanged(checkedPosition);
                            checkedPosition = position;
                            notifyItemChanged(checkedPosition);
                            selectListener.nonCategoryFilterSelected("saved");
                        } else if(dataList.get(position).getName().equals("Recommended Themes")) {
                            // Tapping the active "Recommended Themes" chip again turns it off. The
                            // filter falls back to "saved" and the highlight moves to index 0,
                            // which relies on "My Themes" being there.
                            if(selectedNonCategoryFilter != null && selectedNonCategoryFilter.equals("recommended")) {
                                selectedNonCategoryFilter = "saved";
                                notifyItemChanged(position);
                                checkedPosition = 0;
                                notifyItemChanged(checkedPosition);
                                selectListener.nonCategoryFilterSelected("saved");
                            } else {
                                selectedNonCategoryFilter = "recommended";
                                notifyItemChanged(checkedPosition);
                                checkedPosition = position;
                                notifyItemChanged(checkedPosition);
                                // removeCategoryFilters also calls notifyDataSetChanged, so every
                                // row redraws after the single-row notifications above.
                                removeCategoryFilters();
                                selectListener.nonCategoryFilterSelected("recommended");
                            }
                        } else if(dataList.get(position).getName().equals("New Themes")) {
                            if(selectedNonCategoryFilter != null && selectedNonCategoryFilter.equals("new")) {
                                selectedNonCategoryFilter = "saved";
                                notifyItemChanged(position);
                                checkedPosition = 0;
                                notifyItemChanged(checkedPosition);
                                selectListener.nonCategoryFilterSelected("saved");
                            } else {
                                selectedNonCategoryFilter = "new";
                                notifyItemChanged(checkedPosition);
                                checkedPosition = position;
                                notifyItemChanged(checkedPosition);
                                removeCategoryFilters();
                                selectListener.nonCategoryFilterSelected("new");
                            }
                        }
                    } else {
                        // Flips this chip's flag and moves the count by one. Example: with two
                        // categories on, tapping a third that was off makes the count 3; tapping
                        // it again brings it back to 2.
                        dataList.get(position).setSelected(!dataList.get(position).isSelected());
                        if(dataList.get(position).isSelected()) {
                            selectedCategoryFilterCount++;
                        } else {
                            selectedCategoryFilterCount--;
                        }
                        notifyItemChanged(position);
                        if(selectedCategoryFilterCount > 0) {
                            // Inside the filters activity, only the activity's controls change;
                            // checkedPosition and the listener are left alone.
                            if(context instanceof MenuThemeFiltersActivity) {
                                ((MenuThemeFiltersActivity)context).enableApplyText();
                                ((MenuThemeFiltersActivity)context).showClearText();
                            } else {
                                // Elsewhere, any selected category replaces the fixed-chip choice.
                                // The highlight and selectedNonCategoryFilter are cleared, and a
                                // full redraw drops the fixed-chip highlight.
                                checkedPosition = -1;
                                notifyDataSetChanged();
                                selectedNonCategoryFilter = null;
                                selectListener.categoryFilterSelected();
                            }
                        } else {
                            if(context instanceof MenuThemeFiltersActivity) {
                                ((MenuThemeFiltersActivity)context).disableApplyText();
                                ((MenuThemeFiltersActivity)context).hideClearText();
                            } else {
                                // When the last category is turned off outside the activity, the
                                // filter falls back to "saved" with "My Themes" at index 0
                                // highlighted, so the view is never left with no filter.
                                selectedNonCategoryFilter = "saved";
                                notifyItemChanged(position);
                                checkedPosition = 0;
                                notifyItemChanged(checkedPosition);
                                selectListener.nonCategoryFilterSelected("saved");
                            }
                        }

                        // Any category toggle inside the activity, outside choose-theme mode, also
                        // clears the activity's own non-category choice.
                        if(!isFromChooseTheme && context instanceof MenuThemeFiltersActivity) {
                            ((MenuThemeFiltersActivity)context).nonCategoryFilterSelected = null;
                            ((MenuThemeFiltersActivity)context).unSelectAllNonCategoryFilters();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MenuThemeAllFiltersAdapter.ViewHolder holder, int position) {
        // Fixed chips are drawn from checkedPosition and show their bare name. Category chips are
        // drawn from their own flag and also show a count, e.g. "Pasta (12)".
        if(dataList.get(position).getName().equals("My Themes")
                || dataList.get(position).getName().equals("Recommended Themes")
                || dataList.get(position).getName().equals("New Themes")) {
            holder.filterTagText.setText(dataList.get(position).getName());
            if(checkedPosition == position) {
                setSelectedBackground(holder.filterTagText, holder.linearLayout);
            } else {
                setUnSelectedBackground(holder.filterTagText, holder.linearLayout);
            }
        } else {
            holder.filterTagText.setText(dataList.get(position).getName() + " (" + dataList.get(position).getMenuThemesCount() + ")");
            if(dataList.get(position).isSelected()) {
                setSelectedBackground(holder.filterTagText, holder.linearLayout);
            } else {
                setUnSelectedBackground(holder.filterTagText, holder.linearLayout);
            }
        }
    }

    private void setSelectedBackground(TextView filterTagText, LinearLayout linearLayout) {
        filterTagText.setTextColor(context.getResources().getColor(R.color.primary));
        // The typeface is loaded from assets on every bind, in both this method and the one below.
        filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
        linearLayout.setBackgroundResource(R.drawable.rectangle_border_red_12_dp);
    }

    private void setUnSelectedBackground(TextView filterTagText, LinearLayout linearLayout) {
        filterTagText.setTextColor(context.getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        filterTagText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
        linearLayout.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
    }

    /**
     * Clears the isSelected flags and resets selectedCategoryFilterCount; checkedPosition is left
     * as it is.
     */
    private void removeCategoryFilters() {
        selectedCategoryFilterCount = 0;
        for(int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).isSelected()) {
                dataList.get(i).setSelected(false);
            }
        }
        // Any number of rows may have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Also drops the fixed-chip highlight by setting -1 and resets the count.
     */
    public void clearAllFilters() {
        // After this, no chip is highlighted; the fixed chips are not reselected.
        checkedPosition = -1;
        selectedCategoryFilterCount = 0;
        for(int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the selected chips in list order. Fixed chips are left out: they start unselected,
     * and only category clicks set the flag.
     */
    public List<MenuThemeCategory> getCategorySelectedList() {
        List<MenuThemeCategory> categorySelectedList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).isSelected()) {
                categorySelectedList.add(dataList.get(i));
            }
        }
        return categorySelectedList;
    }

    public int getSelectedCategoryFilterCount() {
        return selectedCategoryFilterCount;
    }

    /**
     * Does not touch any chip's flag or redraw anything, so the caller must pass a value that
     * matches the selected flags.
     */
    public void setSelectedCategoryFilterCount(int selectedCategoryFilterCount) {
        this.selectedCategoryFilterCount = selectedCategoryFilterCount;
    }
}
