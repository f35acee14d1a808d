/*
 * Shows each option of a list as one text row, with the text made by a Name function, and passes
 * the option the user taps to a Pick callback. Rows read from options when they are bound and when
 * they are tapped, so changes to that list appear only after the adapter is notified.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;

import java.util.ArrayList;

/** A list of text options; a tap hands the option to the context. */
public class FreeToolsTextOptionAdapter<T> extends RecyclerView.Adapter<FreeToolsTextOptionAdapter<T>.ViewHolder> {

    /**
     * Turns an option into the text shown on its row.
     */
    public interface Name<T> {
        String of(T option);
    }

    /**
     * Receives the option the user tapped.
     */
    public interface Pick<T> {
        void on(T option);
    }

    public ArrayList<T> options;
    public Context context;

    private final Name<T> nameOf;
    private final Pick<T> onPicked;

    public FreeToolsTextOptionAdapter(ArrayList<T> options, Context context, Name<T> nameOf, Pick<T> onPicked) {
        this.options = options;
        this.context = context;
        this.nameOf = nameOf;
        this.onPicked = onPicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_text_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(nameOf.of(options.get(position)));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.option_name);
            // The position is read when the tap happens, not when the row is bound, so a row
            // reused for another option hands over the option it now shows.
            itemView.setOnClickListener(v -> onPicked.on(options.get(getAdapterPosition())));
        }
    }
}
