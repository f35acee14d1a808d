/*
 * Loads the buyer's requests from the local store once FetchRequestsMapper reports back, sorts
 * them with Request.ASC_COMPARATOR and shows one per page, with an expiry line that follows the
 * selected page. The list field is shared by the page listener and onBackPressed, and the fetch
 * callback replaces it. On back, settled requests are counted by status. If there are any, a
 * dialog is shown, and its callback deletes them from the store before the screen closes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyApproveRequestPagerAdapter;
import com.dortarel.foodybuddy.db.operations.RequestOperations;
import com.dortarel.foodybuddy.newmappers.FetchRequestsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.ui.dialogs.FoodyRequestClearDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The buyer's dish requests, one per page with the seller's answer (a turned-down one with the seller's note) or the
 * time left; closing offers to clear the settled ones (FoodyRequestClearDialog with the buyer's counts).
 */
public class FoodyRequestDetailsActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView expireTextView;
    public BuddyApproveRequestPagerAdapter pagerAdapter;
    /**
     * Starts empty, so pressing back before the fetch finishes closes the screen straight away.
     */
    public ArrayList<Request> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foody_request_detail_activity);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_foody_request_details));
        viewPager = findViewById(R.id.foody_request_detail_view_pager);
        expireTextView = findViewById(R.id.foody_request_detail_expire_text);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Indexes list by pager position, so list must keep the order it was given to the
                // adapter in.
                expireTextView.setText(list.get(position).getExpiryTimeString(mContext));
            }
        });
        new FetchRequestsMapper(mContext).fetchRequest(() -> {
            // Read back from the database after the mapper's fetch, so the pages show the stored
            // rows.
            list = new RequestOperations(mContext).getRequests("0");
            Collections.sort(list, Request.ASC_COMPARATOR);
            pagerAdapter = new BuddyApproveRequestPagerAdapter(mContext, null);
            pagerAdapter.isBuddy = false;
            pagerAdapter.addAll(list);
            viewPager.setAdapter(pagerAdapter);
            // INVISIBLE rather than GONE keeps the text's layout space when there are no requests.
            expireTextView.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!list.isEmpty()) {
                // Page listeners are not called for the initial page, so the first request's
                // expiry is set by hand.
                expireTextView.setText(list.get(0).getExpiryTimeString(mContext));
            }
        }, "0");
    }

    @Override
    public void onBackPressed() {
        // Each request counts at most once, tested in the order confirmed, rejected, expired;
        // requests in any other state are not counted.
        int confirmed = 0, rejected = 0, expired = 0;
        for (Request request : list) {
            if (request.isExistsInTheList(new String[]{Request.STATUS_CONFIRMED})) {
                confirmed++;
            } else if (request.isExistsInTheList(new String[]{Request.STATUS_REJECTED})) {
                rejected++;
            } else if (request.isExistsInTheList(new String[]{Request.STATUS_EXPIRED})) {
                expired++;
            }
        }
        // With nothing settled there is nothing to clear, so the screen closes without the dialog.
        if (confirmed + rejected + expired == 0) {
            finish();
            return;
        }
        // The dialog receives the three counts and a callback; when called, the callback deletes
        // every request in any of the three settled states and then finishes.
        new FoodyRequestClearDialog(mContext, () -> {
            RequestOperations requestOperations = new RequestOperations(mContext);
            for (Request request : list) {
                if (request.isExistsInTheList(new String[]{Request.STATUS_CONFIRMED, Request.STATUS_REJECTED, Request.STATUS_EXPIRED})) {
                    requestOperations.delete(request, "0");
                }
            }
            finish();
        }, confirmed, rejected, expired, "0").show();
    }
}
