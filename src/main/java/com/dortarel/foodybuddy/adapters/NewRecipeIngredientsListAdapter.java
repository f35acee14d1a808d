/*
 * Binds editable rows to RecipeIngredientData entries and writes every edit back into the entry at
 * the row's current position. Ingredient rows show a bullet and an "Ingredient" hint. Step rows
 * show their one-based number in both the label and the hint, so the numbers come from the
 * position and not from the data.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.RecipeIngredientData;

import java.util.List;

/**
 * Editable rows of a new recipe: ingredients (isIngredient) or numbered cooking steps. Typed text
 * is kept in the row's RecipeIngredientData.
 */
public class NewRecipeIngredientsListAdapter extends RecyclerView.Adapter<NewRecipeIngredientsListAdapter.ViewHolder> {
    public List<RecipeIngredientData> items;
    public Context context;
    public boolean isIngredient;

    public NewRecipeIngredientsListAdapter(List<RecipeIngredientData> items, Context context, boolean isIngredient) {
        this.items = items;
        this.context = context;
        this.isIngredient = isIngredient;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_recipe_ingredient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, the third step row shows "3." and the hint "Step 3"; after a row is
        // removed, the rows below it need rebinding to renumber.
        holder.number.setText(isIngredient ? "\u2022" : (position + 1) + ".");
        holder.title.setHint(isIngredient ? "Ingredient" : "Step " + (position + 1));
        // This setText triggers the watcher below, which writes the same text back into the same
        // entry.
        holder.title.setText(items.get(position).getIngredientName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, because the watcher writes into the adapter's items list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView number;
        public EditText title;

        public ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.recipe_item_number);
            title = view.findViewById(R.id.title);
            title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits that arrive while the holder has no adapter position, such as during
                    // removal, are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The model is updated as the user types, so the list keeps the text even
                        // after the row scrolls off and is recycled.
                        items.get(getAdapterPosition()).setIngredientName(s.toString());
                    }
                }
            });
        }
    }
}
