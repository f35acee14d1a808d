/*
 * Lists FailedContact entries in a RecyclerView, one row per entry showing its name and phone.
 * Each row is inflated from invalid_contact_item_layout.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FailedContact;

import java.util.List;

public class PrivateKitchenInvalidContactAdapter extends RecyclerView.Adapter<PrivateKitchenInvalidContactAdapter.ItemHolder>
{
    public List<FailedContact> failedContactList;

    public PrivateKitchenInvalidContactAdapter(List<FailedContact> failedResults)
    {
        // Keeps the given list itself rather than a copy, so the item count follows that list.
        this.failedContactList = failedResults;
    }

    @Override
    public int getItemCount() {
        return failedContactList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position)
    {
        // Rows are reused by RecyclerView, so both fields are set on every bind.
        holder.contactName.setText(failedContactList.get(position).getName());
        holder.contactPhone.setText(failedContactList.get(position).getPhone());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invalid_contact_item_layout, parent, false);
        return new ItemHolder(v, this);
    }

    public class ItemHolder extends RecyclerView.ViewHolder
    {
        public TextView contactName;
        public TextView contactPhone;

        /**
         * The adapter argument is not stored.
         */
        public ItemHolder(View v, PrivateKitchenInvalidContactAdapter adapter)
        {
            super(v);

            contactName = v.findViewById(R.id.contact_name);
            contactPhone = v.findViewById(R.id.contact_phone);
        }
    }
}
