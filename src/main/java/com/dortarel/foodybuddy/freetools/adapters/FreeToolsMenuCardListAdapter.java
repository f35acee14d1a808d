/*
 * Each row shows a card's name and item count and has three buttons. The cards come from a list
 * held directly rather than copied. onBindViewHolder and getItemCount both read menuCards, so a
 * change to that list needs a matching notify call before the rows catch up. Each button looks up
 * the card at the holder's current adapter position when tapped and passes it to the one
 * ClickListener given at construction.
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
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardsWithTheme;

import java.util.List;

/**
 * The seller's menu cards with preview, share and options actions.
 */
public class FreeToolsMenuCardListAdapter extends RecyclerView.Adapter<FreeToolsMenuCardListAdapter.ViewHolder> {

    /**
     * Callbacks for the three row buttons, each receiving the card of the tapped row.
     */
    public interface ClickListener {
        void previewMenuClicked(MenuCardsWithTheme menuCardItem);

        void shareMenuClicked(MenuCardsWithTheme menuCardItem);

        void optionsClicked(MenuCardsWithTheme menuCardItem);
    }

    /**
     * Shared, not copied: the adapter reads whatever this list holds at bind and tap time.
     */
    public List<MenuCardsWithTheme> menuCards;
    public Context context;
    public ClickListener clickListener;

    public FreeToolsMenuCardListAdapter(List<MenuCardsWithTheme> menuCards, Context context, ClickListener clickListener) {
        this.menuCards = menuCards;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_tools_menu_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuCardsWithTheme menuCard = menuCards.get(position);
        holder.name.setText(menuCard.getName());
        Integer count = menuCard.getMenuCardItemsCount();
        // A null count is shown as 0. A count of 1 gives "1 Item", while 0 and 2 give "0 Items"
        // and "2 Items".
        int items = count == null ? 0 : count;
        holder.itemsCount.setText(items + (items == 1 ? " Item" : " Items"));
    }

    @Override
    public int getItemCount() {
        return menuCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView itemsCount;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.menu_card_name);
            itemsCount = view.findViewById(R.id.menu_card_items_count);
            // All three handlers read menuCards and the position at tap time rather than capturing
            // the card at bind, so a reused row reports the card it currently shows.
            view.findViewById(R.id.menu_card_preview).setOnClickListener(v -> clickListener.previewMenuClicked(menuCards.get(getAdapterPosition())));
            view.findViewById(R.id.menu_card_share).setOnClickListener(v -> clickListener.shareMenuClicked(menuCards.get(getAdapterPosition())));
            view.findViewById(R.id.menu_card_options).setOnClickListener(v -> clickListener.optionsClicked(menuCards.get(getAdapterPosition())));
        }
    }
}
