/*
 * Builds one ViewPager page per Request from items, showing dish, buyer, units and hub, delivery
 * time, cost, status and any chef note. Accept sends STATUS_CONFIRMED at once. Reject opens the
 * note screen with the request's index, and the note comes back through setRejectNote, which
 * stores it and sends STATUS_REJECTED. Only when the send succeeds is the request marked, deleted
 * locally, dropped from items and the pager redrawn, followed by itemRemoved.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.db.operations.RequestOperations;
import com.dortarel.foodybuddy.newmappers.RejectAcceptRequestMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * One page per incoming dish request. Accepting or rejecting (after a note) sends the status, drops
 * the request from the local store and from the pager, and tells the ItemRemovedListener.
 */
public class BuddyApproveRequestPagerAdapter extends PagerAdapter {
    public Context context;
    public ItemRemovedListener itemRemovedListener;
    public ArrayList<Request> items = new ArrayList<>();
    /** The seller's requests to answer, or the buyer's own (FoodyRequestDetailsActivity). */
    public boolean isBuddy = true;

    public interface ItemRemovedListener {
        void itemRemoved();
    }

    public BuddyApproveRequestPagerAdapter(Context context, ItemRemovedListener itemRemovedListener) {
        this.context = context;
        this.itemRemovedListener = itemRemovedListener;
    }

    public void addAll(Collection<Request> requests) {
        if (requests != null) {
            items.addAll(requests);
            notifyDataSetChanged();
        }
    }

    public Request getItem(int position) {
        // Out-of-range positions give null rather than throwing, so setRejectNote ignores an index
        // that no longer points at a request.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public ArrayList<Request> getCurrentItems() {
        // Returns the live list that removals change, not a copy.
        return items;
    }

    public void setRejectNote(int position, String note) {
        Request request = getItem(position);
        if (request != null) {
            // The note is set on the request before the send. The request leaves the pager only in
            // onSuccess.
            request.setNoteFromChef(note);
            changeStatus(request, Request.STATUS_REJECTED, note);
        }
    }

    private void changeStatus(final Request request, final String status, String reason) {
        // The mapper takes a one-element list, so each tap sends exactly one request.
        new RejectAcceptRequestMapper(context).changeStatus(new RejectAcceptRequestMapper.RequestStatusListener() {
            @Override
            public void onSuccess() {
                request.setRequestStatus(status);
                new RequestOperations(context).delete(request, "1");
                // Removal is by object, so it works even if the request's index changed since its
                // page was built.
                items.remove(request);
                notifyDataSetChanged();
                if (itemRemovedListener != null) {
                    itemRemovedListener.itemRemoved();
                }
            }
        }, Collections.singletonList(request), status, reason);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so a removed request disappears and the shifted pages rebind.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.page_buddy_approve_request, container, false);
        // The pager only asks for positions below getCount, so a direct get is in range here.
        final Request request = items.get(position);
        ((TextView) page.findViewById(R.id.approve_request_dish_name)).setText(request.getName());
        ((TextView) page.findViewById(R.id.approve_request_foody_name)).setText(request.getFoodyName());
        ((TextView) page.findViewById(R.id.approve_request_details)).setText(request.getOrderedUnits() + " x " + request.getHubName());
        ((TextView) page.findViewById(R.id.approve_request_delivery_time)).setText(request.getDeliveryTime());
        ((TextView) page.findViewById(R.id.approve_request_cost)).setText(context.getString(R.string.rupee_symbol) + request.getTotalCost());
        TextView status = page.findViewById(R.id.approve_request_status);
        status.setText(request.getRequestStatusString(context));
        status.setTextColor(request.getRequestStatusStringColor(context));
        TextView note = page.findViewById(R.id.approve_request_note);
        note.setText(request.getNoteFromChef());
        // The note line is hidden when the note is null or empty.
        note.setVisibility(request.getNoteFromChef() == null || request.getNoteFromChef().isEmpty() ? View.GONE : View.VISIBLE);
        // only the seller answers a request; the buyer's own requests show their state
        boolean pending = isBuddy && request.isExistsInTheList(new String[]{Request.STATUS_SENT}) && !request.isExpired();
        View accept = page.findViewById(R.id.approve_request_accept);
        View reject = page.findViewById(R.id.approve_request_reject);
        accept.setVisibility(pending ? View.VISIBLE : View.GONE);
        reject.setVisibility(pending ? View.VISIBLE : View.GONE);
        accept.setOnClickListener(v -> changeStatus(request, Request.STATUS_CONFIRMED, null));
        // The index is taken with indexOf at click time rather than from the page's position, so
        // it matches items after earlier removals.
        reject.setOnClickListener(v -> new Navigator(context).gotoNoteActivity(request, items.indexOf(request)));
        // ViewPager expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
