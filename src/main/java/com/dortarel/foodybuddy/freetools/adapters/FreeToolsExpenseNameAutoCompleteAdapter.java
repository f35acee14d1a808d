/*
 * Backs an auto-complete field with a fixed list of expense names, drawing each suggestion in the
 * text-option row layout and sending taps straight to a listener. The list held here is the same
 * object given to the ArrayAdapter, so getView and the filter read the data the parent uses for
 * counts. The filter never narrows the list: whatever is typed, every name stays offered, and
 * choosing one puts its name into the field.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsExpenseNameAutoCompleteListener;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostExpenseName;

import java.util.ArrayList;

public class FreeToolsExpenseNameAutoCompleteAdapter extends ArrayAdapter<FreeToolsPostExpenseName> {

    public ArrayList<FreeToolsPostExpenseName> expenseNames;
    public FreeToolsExpenseNameAutoCompleteListener listener;

    public FreeToolsExpenseNameAutoCompleteAdapter(Context context, int resource, int textViewResourceId,
                                                   ArrayList<FreeToolsPostExpenseName> expenseNames, FreeToolsExpenseNameAutoCompleteListener listener) {
        super(context, resource, textViewResourceId, expenseNames);
        this.expenseNames = expenseNames;
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given; the text and click handler are overwritten
        // below, so no old state carries over.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_free_tools_text_option, parent, false);
        FreeToolsPostExpenseName expenseName = expenseNames.get(position);
        ((TextView) view.findViewById(R.id.option_name)).setText(expenseName.getName());
        // Replaced on every call, so a reused row reports the name it now shows rather than the
        // one it first showed.
        view.setOnClickListener(v -> listener.expenseNameOnClick(expenseName));
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint is ignored; the full list and its size are returned for any text,
                // including null or empty.
                FilterResults results = new FilterResults();
                results.values = expenseNames;
                results.count = expenseNames.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only asks the views to refresh; results are not copied anywhere, because the
                // adapter already shows the same list.
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text placed in the field when a suggestion is chosen.
                return ((FreeToolsPostExpenseName) resultValue).getName();
            }
        };
    }
}
