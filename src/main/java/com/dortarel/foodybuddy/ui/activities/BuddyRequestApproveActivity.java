/*
 * Shows pending requests one per page so each can be reviewed, and clears settled ones when the
 * screen is left. onCreate sets up the toolbar and views and asks FetchRequestsMapper to refresh
 * the requests. Its success callback reads them from the local database, sorts them and fills the
 * pager adapter. Page changes, and removals reported by the adapter, refresh the expiry label and
 * the count of requests after the current one. Back and the toolbar close icon both go through
 * displayDialog, which decides whether to ask, clear at once or just finish.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyApproveRequestPagerAdapter;
import com.dortarel.foodybuddy.db.operations.RequestOperations;
import com.dortarel.foodybuddy.newmappers.FetchRequestsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.ui.dialogs.FoodyRequestClearDialog;
import com.dortarel.foodybuddy.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;

public class BuddyRequestApproveActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView expireTextView;
    public TextView requestsLeft;
    /**
     * Null until setViewPager runs, then filled from the database and sorted ascending.
     */
    public ArrayList<Request> list;


    public BuddyApproveRequestPagerAdapter pagerAdapter;
    /**
     * Deletes every loaded request whose status is one of the four settled statuses, then closes
     * the screen. It iterates list, which setViewPager assigns before pagerAdapter, so the
     * non-null pagerAdapter check in displayDialog means list is already loaded.
     */
    public FoodyRequestClearDialog.ClearListener clearDialogListener = new FoodyRequestClearDialog.ClearListener(){

        @Override
        public void onSelectClear() {
            RequestOperations requestOperations = new RequestOperations(mContext);
            String[] requestStatuses = new String[]{
                    "request_confirmed",
                    "request_rejected",
                    "request_expired",
                    "request_cancelled"
            };
            for (Request request:list){
                if (request.isExistsInTheList(requestStatuses)) {
                    requestOperations.delete(request, "1");
                }
            }
            finish();
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The expiry label is shown only when the adapter has an item at this position.
            if (pagerAdapter!=null && pagerAdapter.getItem(position)!=null) {
                expireTextView.setText(pagerAdapter.getItem(position).getExpiryTimeString(mContext));
                expireTextView.setVisibility(View.VISIBLE);
            }else{
                expireTextView.setVisibility(View.INVISIBLE);
            }
            if (pagerAdapter!=null){
                // Counts the pages after the current one. With 5 items at position 1, 5 - 1 - 1 =
                // 3 requests are left; on the last page the count is 0 and the label is hidden.
                int no = pagerAdapter.getCurrentItems().size()-position-1;
                int requestLeft = no;
                if (requestLeft > 0){
                    requestsLeft.setVisibility(View.VISIBLE);
                    // A count of exactly one uses the singular string; larger counts use the
                    // plural.
                    if (requestLeft == 1){
                        requestsLeft.setText(requestLeft + " "+getString(R.string.request_left));
                    }else {
                        requestsLeft.setText(requestLeft + " "+getString(R.string.requests_left));
                    }
                }else{
                    requestsLeft.setVisibility(View.INVISIBLE);
                }
            }else{
                requestsLeft.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * After the adapter drops an item, the page index may stay the same, so onPageSelected is
     * called by hand to recount and refresh both labels.
     */
    public BuddyApproveRequestPagerAdapter.ItemRemovedListener itemRemovedListener = new BuddyApproveRequestPagerAdapter.ItemRemovedListener() {
        @Override
        public void itemRemoved() {
            if (pageChangeListener!=null && viewPager!=null) {
                pageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        }
    };

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foody_request_detail_activity);
        setUpToolBar();
        displayBackIconOnToolBar();
        changeBackIcon(R.drawable.close_cross_mark_icon);
        setToolBarTitle(getString(R.string.toolbar_title_approve_request));
        findViews();
        // The data arrives asynchronously, and the pager is only built when the listener's
        // onSuccess fires.
        fetchData();
    }

    /**
     * Runs once the fetch succeeds and rebuilds the pager from what the local database now holds.
     */
    public FetchRequestsMapper.AcceptRequestListener listener = new FetchRequestsMapper.AcceptRequestListener() {
        @Override
        public void onSuccess() {
            setViewPager();
        }

    };

    private void findViews() {
        expireTextView = (TextView)findViewById(R.id.foody_request_detail_expire_text);
        viewPager = (ViewPager)findViewById(R.id.foody_request_detail_view_pager);
        requestsLeft = (TextView)findViewById(R.id.foody_request_no_of_request_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                displayDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        displayDialog();
    }

    private void fetchData() {
        FetchRequestsMapper fetchRequestsMapper = new FetchRequestsMapper(mContext);
        fetchRequestsMapper.fetchRequest(listener, "1");
    }

    private void setViewPager() {
        RequestOperations requestOperations = new RequestOperations(mContext);
        // Uses the same "1" argument that this class passes to fetchRequest and to the deletes.
        list= requestOperations.getRequests("1");
        Collections.sort(list, Request.ASC_COMPARATOR);
        pagerAdapter = new BuddyApproveRequestPagerAdapter(mContext,itemRemovedListener);
        pagerAdapter.addAll(list);
        // Keeps up to three pages on each side of the current one alive, so neighbouring pages are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // Called directly so that both labels reflect the initial page right after the adapter is
        // set.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * A status counts when its lowercase form is a substring of "request_expired" or
     * "request_cancelled", so both "request_expired" and "expired" count as expired. Any expired
     * request opens the clear dialog with that count. If there are only cancelled ones, they are
     * cleared at once without asking. Otherwise, or before the pager exists, the screen just
     * closes.
     */
    private void displayDialog(){
        if (pagerAdapter != null) {
            ArrayList<Request> requests = pagerAdapter.getCurrentItems();
            int expired = 0, cancelled = 0;
            for (Request request : requests) {
                if ("request_expired".contains(request.getRequestStatus().toLowerCase())) {
                    expired++;
                } else if ("request_cancelled".contains(request.getRequestStatus().toLowerCase())) {
                    cancelled++;
                }
            }
            if (expired>0){
                new FoodyRequestClearDialog(mContext, clearDialogListener, 0,
                        0, expired, "1").show();
            }else if (cancelled>0){
                clearDialogListener.onSelectClear();
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_NOTE_TO_CHEF && resultCode == Activity.RESULT_OK) {
            // -1 stands for a missing position extra; the note text is handed to the adapter for
            // that page.
            int pos = data.getIntExtra("position", -1);
            pagerAdapter.setRejectNote(pos, data.getStringExtra("noteToChef"));
        }
    }
}
