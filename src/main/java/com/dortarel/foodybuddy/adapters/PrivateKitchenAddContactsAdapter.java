/*
 * Shows contacts in one list where each alphabet letter heading is followed by that letter's
 * contacts, and lets the user tick contacts. The constructor flattens the parent groups into a
 * single rows list of Strings (headings) and contact objects. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all tell the two apart by that type. Ticks are kept in selectedContactList,
 * apart from rows, so they outlast filterList. Every tick change goes to the OnButtonClick
 * callback with the new count.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.utils.PrivateKitchenAddContactsParentData;

import java.util.ArrayList;

public class PrivateKitchenAddContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the layout and holder class
     * from them.
     */
    public static final int TYPE_ALPHABET = 0;
    public static final int TYPE_CONTACT = 1;

    /**
     * Mixed list of String headings and PrivateKitchenMembersContactDatum rows; anything that is
     * not a String is cast to a contact when bound, so no other type may be added.
     */
    public ArrayList<Object> rows = new ArrayList<>();
    public ArrayList<PrivateKitchenMembersContactDatum> contactsList;
    /**
     * Contacts the user has ticked, in tick order; bound check boxes read it with contains, so it
     * decides what shows as checked after scrolling or filtering.
     */
    public ArrayList<PrivateKitchenMembersContactDatum> selectedContactList = new ArrayList<>();
    public Context context;
    public OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void onClick(int addedContacts, ArrayList<PrivateKitchenMembersContactDatum> selectedContactList, boolean isManual);
    }

    public PrivateKitchenAddContactsAdapter(ArrayList<PrivateKitchenAddContactsParentData> contactsParentList,
                                            ArrayList<PrivateKitchenMembersContactDatum> contactsList, Context context, OnButtonClick onButtonClick) {
        this.contactsList = contactsList;
        this.context = context;
        this.onButtonClick = onButtonClick;
        // Example: group "A" with two contacts and group "B" with one give five rows: "A",
        // contact, contact, "B", contact.
        for (PrivateKitchenAddContactsParentData parentData : contactsParentList) {
            rows.add(parentData.getAlphabet());
            rows.addAll(parentData.getContactsData());
        }
    }

    /**
     * Replaces rows with the given contacts only, so no letter headings appear after filtering;
     * selectedContactList is left as it is, so earlier ticks still show checked.
     */
    public void filterList(ArrayList<PrivateKitchenMembersContactDatum> filteredContacts) {
        rows = new ArrayList<>(filteredContacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_ALPHABET : TYPE_CONTACT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ALPHABET) {
            return new AlphabetHolder(inflater.inflate(R.layout.list_item_followed_question_label, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.list_item_private_kitchen_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlphabetHolder) {
            ((AlphabetHolder) holder).alphabetTextView.setText((String) rows.get(position));
            return;
        }
        PrivateKitchenMembersContactDatum contact = (PrivateKitchenMembersContactDatum) rows.get(position);
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.nameTextView.setText(contact.getName());
        // Null phone data shows as empty text; otherwise the entries are joined with ", " between
        // them, so two numbers appear as one line with a comma and space.
        contactHolder.phoneTextView.setText(contact.getPhone() == null ? "" : TextUtils.join(", ", contact.getPhone()));
        // The checked state is rebuilt on every bind because holders are reused; setChecked does
        // not fire the click listener set below, so binding never changes the selection.
        contactHolder.checkBox.setChecked(selectedContactList.contains(contact));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class AlphabetHolder extends RecyclerView.ViewHolder {
        public TextView alphabetTextView;

        public AlphabetHolder(View itemView) {
            super(itemView);
            alphabetTextView = itemView.findViewById(R.id.followed_label);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView, phoneTextView;
        public CheckBox checkBox;

        public ContactHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.contact_name);
            phoneTextView = itemView.findViewById(R.id.contact_phone);
            checkBox = itemView.findViewById(R.id.contact_checkbox);
            // A click listener rather than a checked-change one, so only user taps update the
            // selection. When it runs the box has already toggled, so isChecked is the new state:
            // a tick adds the contact once, an untick removes it, the contact's own selected flag
            // is mirrored, and the callback gets the new count with isManual false.
            checkBox.setOnClickListener(v -> {
                PrivateKitchenMembersContactDatum contact = (PrivateKitchenMembersContactDatum) rows.get(getAdapterPosition());
                if (checkBox.isChecked()) {
                    if (!selectedContactList.contains(contact)) selectedContactList.add(contact);
                } else {
                    selectedContactList.remove(contact);
                }
                contact.setSelected(checkBox.isChecked());
                onButtonClick.onClick(selectedContactList.size(), selectedContactList, false);
            });
        }
    }
}
