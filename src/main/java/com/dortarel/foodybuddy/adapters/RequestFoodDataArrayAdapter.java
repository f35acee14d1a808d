/*
 * Feeds an autocomplete dropdown of dish tags and narrows it by name prefix as the user types. Two
 * copies of the given list are kept: a full list that never changes and a shown list that the
 * filter rewrites. The count, items and row views all read the shown list, not the list handed to
 * the superclass. Each filter pass collects case-insensitive prefix matches from the full list,
 * then publishResults replaces the shown list and refreshes. getIdOfDish looks up a typed name
 * among the dishes currently shown.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DishTag;

import java.util.ArrayList;
import java.util.List;

public class RequestFoodDataArrayAdapter extends ArrayAdapter<DishTag> {

    public final Context mContext;
    public final int mLayoutResourceId;
    public final List<DishTag> mDishTagList;
    public final List<DishTag> mDishTagListAll;
    public final List<DishTag> mRequuestFoodDataListSuggestion;
    public final LayoutInflater mInflater;

    public RequestFoodDataArrayAdapter(Context context, int layoutResourceId, List<DishTag> dishTagList) {
        super(context, layoutResourceId, dishTagList);
        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        // Copying means later changes to the caller's list do not alter this adapter, and the
        // filter can clear the shown copy without losing the full one.
        mDishTagList = new ArrayList<>(dishTagList);
        mDishTagListAll = new ArrayList<>(dishTagList);
        mRequuestFoodDataListSuggestion = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Overrides the superclass count so the dropdown's size follows the filtered list.
     */
    public int getCount() {
        return mDishTagList.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    List<DishTag> suggestions = new ArrayList<>();
                    for (DishTag dishTag : mDishTagListAll) {
                        // Matching is by prefix, not substring: with "pa", "Paneer" matches but
                        // "Dal Pakora" does not, and an empty constraint matches every name.
                        if (dishTag.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(dishTag);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // results.values is a new list for each filter, and publishResults copies
                    // its items out.
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                }
                // A null constraint gives empty results with count 0, which publishResults treats
                // as a request to restore the full list.
                return new FilterResults();
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Because the list is cleared first, a constraint with no matches leaves the
                // dropdown empty; only a null constraint refills it with every dish.
                mDishTagList.clear();
                if (results != null && results.count > 0) {
                    for (Object object : (List<?>) results.values) {
                        // The instanceof check skips any element that is not a DishTag instead of
                        // failing on a cast.
                        if (object instanceof DishTag) {
                            mDishTagList.add((DishTag) object);
                        }
                    }
                } else if (constraint == null) {
                    mDishTagList.addAll(mDishTagListAll);
                }
                notifyDataSetChanged();
            }

            @Override
            public String convertResultToString(Object resultValue) {
                // Supplies the text placed in the input field when a suggestion is picked.
                return ((DishTag) resultValue).getName();
            }
        };
    }

    /**
     * Compares whole names ignoring case, but only among the shown list, so a dish the current
     * filter hides is not found. Returns null when nothing matches.
     */
    public String getIdOfDish(String dishName) {
        for (DishTag dishTag : mDishTagList)
            if (dishName.toLowerCase().equals(dishTag.getName().toLowerCase()))
                return dishTag.getId();

        return null;
    }

    @Override
    public DishTag getItem(int position) {
        return mDishTagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a dish's id changes from one filter pass to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is, and only its text is replaced.
        if (view == null) {
            view = mInflater.inflate(R.layout.my_list_dropdown, parent, false);
        }
        DishTag dishTag = getItem(position);
        // The dropdown layout must contain a TextView with the platform's text1 id.
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(dishTag.getName());
        return view;
    }
}
