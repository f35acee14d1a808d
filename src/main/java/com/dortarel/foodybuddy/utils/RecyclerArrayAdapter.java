/*
 * Keeps one ArrayList of items for a RecyclerView adapter, leaving view holder creation and
 * binding to subclasses. Each change to the list is followed by a notify call: a full refresh for
 * adds, removals and clear, and a single-item refresh for update.
 */
package com.dortarel.foodybuddy.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

abstract public class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<M> items = new ArrayList<>();

    public void add(M newItem) {
        items.add(newItem);
        notifyDataSetChanged();
    }

    public void add(int position, M newItem) {
        items.add(position, newItem);
        notifyDataSetChanged();
    }

    public void addAll(M... newItem) {
        addAll(Arrays.asList(newItem));
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing; with three items, index 3 or -1 gives null.
     */
    public M getItem(int index) {


        if (index >= 0 && index < items.size())
            return items.get(index);
        else
            return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Collection<? extends M> getItems() {
        return items != null ? items : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it shifts when earlier items are added or removed.
        return position;
    }

    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.removeAll(collection);
            notifyDataSetChanged();
        }
    }

    {
        // Done in the initializer, before any observer registers, because RecyclerView refuses to
        // change this once observers are attached.
        setHasStableIds(true);
    }

    public void update(int position, M item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }
}
