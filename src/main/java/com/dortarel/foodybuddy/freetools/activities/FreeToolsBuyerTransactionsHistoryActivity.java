/*
 * Shows the paged history of advance payment transactions for one buyer, who is passed in the
 * launching intent, and lets the user delete one entry through a bottom sheet and a confirmation
 * dialog. onCreate reads the buyer, builds the views and the sheet, then requests page 1. A scroll
 * listener raises the page and requests again as the list end nears. Every successful page is
 * appended to one master list, and the adapter is refilled from that list. A delete removes the
 * chosen entry from the same list and refills the adapter. The adapter calls back into
 * optionClicked, which stores the selected transaction that the delete path later reads.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsBuyerTransactionsAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsTransactionOptionsListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsAdvancePaymentTxn;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerTransactionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsBuyerTransactionsHistoryActivity extends BaseActivity implements FreeToolsTransactionOptionsListener {

    public FreeToolsBuyer freeToolsBuyer;
    public FreeToolsAdvancePaymentTxn freeToolsAdvancePaymentTxn;
    public Toolbar foodyBuddyToolbar;
    public RecyclerView buyerTransactions;
    public LinearLayoutManager mLayoutManager;
    public FreeToolsBuyerTransactionsAdapter freeToolsBuyerTransactionsAdapter;
    /**
     * Master list that grows across pages; after each load or delete the adapter is cleared and
     * rebuilt from it, so the adapter always mirrors the whole accumulated history.
     */
    public ArrayList<FreeToolsAdvancePaymentTxn> freeToolsAdvancePaymentTxnArrayList = new ArrayList<>();
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Page sent with each request, starting at 1; only a page-1 failure or empty result swaps the
     * list for the no-data layout.
     */
    public Integer page = 1;
    /**
     * Cleared after any empty, unsuccessful or failed page, which stops the scroll listener from
     * requesting further pages.
     */
    public boolean loadMore = true;
    /**
     * previousTotal holds the item count when the last load finished; growth beyond it tells the
     * scroll listener that a pending load has landed.
     */
    public int visibleItemCount, totalItemCount, previousTotal = 0, firstVisibleItem;
    /**
     * Starts true so scroll events are ignored until page 1 items arrive and raise the count above
     * previousTotal.
     */
    public boolean loading = true;
    /**
     * Number of items left below the first visible one that triggers the next page request.
     */
    public int visibleThreshold = 3;
    public LinearLayout noDataLayout;
    public ImageView descIcon, back;
    public TextView descText;
    public RobotoMediumTextView toolbarTitle;
    public RobotoRegularTextView buyerName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_buyer_transactions_history_activity);
        // When the extra is absent, freeToolsBuyer stays null and the check below finishes the
        // activity without any request.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("freeToolsBuyer")) {
            freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
        }
        // Views, adapter and sheet must exist before getTransactions, because its callbacks touch
        // the recycler, the no-data layout and the adapter.
        findViews();
        findAddBuyerBottomSheet();
        if (freeToolsBuyer != null)
            getTransactions();
        else
            finish();
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        buyerName = (RobotoRegularTextView) findViewById(R.id.buyerName);
        toolbarTitle = (RobotoMediumTextView) findViewById(R.id.toolbar_title);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        descIcon = (ImageView) findViewById(R.id.desc_icon);
        descText = (TextView) findViewById(R.id.desc_text);

        buyerTransactions = (RecyclerView) findViewById(R.id.buyerTransactions);
        mLayoutManager = new LinearLayoutManager(this);
        buyerTransactions.setLayoutManager(mLayoutManager);
        // Passing this as the listener routes each row's option tap back to optionClicked.
        freeToolsBuyerTransactionsAdapter = new FreeToolsBuyerTransactionsAdapter(this, this);
        // The master list is still empty here, so the adapter starts with no rows.
        freeToolsBuyerTransactionsAdapter.addAll(freeToolsAdvancePaymentTxnArrayList);
        buyerTransactions.setAdapter(freeToolsBuyerTransactionsAdapter);

        if (freeToolsBuyer != null) {
            buyerName.setText(freeToolsBuyer.getFullName() + "'s");
        }

        buyerTransactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                visibleItemCount = buyerTransactions.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // While a load is pending, the first scroll that sees more items than
                // previousTotal marks it done and records the new count.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Example: 20 items, 7 visible, first visible at 10 gives 20 - 7 = 13 and 10 + 3 =
                // 13, so 13 <= 13 and the next page is requested.
                if (!loading
                        && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    CustomLog.e("Yaeye!", "end called");
                    if (loadMore) {
                        // Setting loading first keeps later scroll events from firing a second
                        // request for the same page before this one returns.
                        loading = true;
                        page = page + 1;
                        getTransactions();
                    }
                }
            }

        });

    }

    @Override
    public void optionClicked(FreeToolsAdvancePaymentTxn freeToolsAdvancePaymentTxn) {
        // Kept for the delete path; both the confirmation text and deleteAdvAmount read this
        // field.
        this.freeToolsAdvancePaymentTxn = freeToolsAdvancePaymentTxn;

        if (bottomSheetDialog != null)
            bottomSheetDialog.show();
    }

    private void findAddBuyerBottomSheet() {
        // Inflated without a parent because the bottom sheet dialog becomes its host.
        sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_delete_transaction, null);
        RobotoRegularTextView deleteTransaction = sheetView.findViewById(R.id.deleteTransaction);

        deleteTransaction.setOnClickListener(view -> {
            if (bottomSheetDialog != null)
                bottomSheetDialog.hide();
            showAdvAmountAddAlert("Are you sure you want to delete advance amount Rs " + freeToolsAdvancePaymentTxn.getAmount());
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
    }

    private void getTransactions() {
        /*
         * GET_TRANSACTIONS
         * */
        Call<FreeToolsBuyerTransactionsResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getFTBuyerTransactions(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), "" + freeToolsBuyer.getId(), page);
        System.out.println(call.request().url().toString());
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        // A new spinner per request; being cancelable, the user can dismiss it while the call
        // keeps running.
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<FreeToolsBuyerTransactionsResponse>() {
            @Override
            public void onFailure(Call<FreeToolsBuyerTransactionsResponse> call, Throwable e) {
                progress.hide();
                CustomLog.e("Error : ", e.toString());
                // Only page 1 switches to the empty state; on later pages the rows already loaded
                // stay visible.
                if (page == 1) {
                    buyerTransactions.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                loadMore = false;
                Toast.makeText(FreeToolsBuyerTransactionsHistoryActivity.this, "Error : " + e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsBuyerTransactionsResponse> call, Response<FreeToolsBuyerTransactionsResponse> response) {
                progress.hide();
                // Any missing response, HTTP error, null body or null data falls to the final
                // else, which ends paging.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getSuccess()) {
                        if (response.body().getData().getAdvancePaymentTxns() != null && response.body().getData().getAdvancePaymentTxns().size() > 0) {
                            buyerTransactions.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            loadMore = true;
                            // The new page is appended to the master list, then the adapter is
                            // cleared and refilled from it, so earlier pages are not duplicated in
                            // the adapter.
                            freeToolsAdvancePaymentTxnArrayList.addAll(response.body().getData().getAdvancePaymentTxns());
                            if (freeToolsBuyerTransactionsAdapter != null) {
                                freeToolsBuyerTransactionsAdapter.clear();
                            }
                            freeToolsBuyerTransactionsAdapter.addAll(freeToolsAdvancePaymentTxnArrayList);
                            freeToolsBuyerTransactionsAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page means the end of the history, so further scrolling
                            // stops requesting.
                            loadMore = false;
                            if (page == 1) {
                                buyerTransactions.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        loadMore = false;
                        if (page == 1) {
                            buyerTransactions.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    loadMore = false;
                    if (page == 1) {
                        buyerTransactions.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void deleteAdvAmount() {
        /*
         * DELETE_ADV_AMOUNT
         * */
        Call<SuccessAndMessageResponseOnly> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).deleteAdvAmount(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsBuyer.getId() + "", freeToolsAdvancePaymentTxn.getId() + "");
        System.out.println(call.request().url().toString());
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable e) {
                progress.hide();
                CustomLog.e("Error : ", e.toString());
                Toast.makeText(FreeToolsBuyerTransactionsHistoryActivity.this, "Error : " + e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progress.hide();
                // The local list changes only on a successful delete with rows present; on failure
                // or a false success flag nothing is removed and the list is not reloaded.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && freeToolsAdvancePaymentTxnArrayList != null && freeToolsAdvancePaymentTxnArrayList.size() > 0) {

                    // Scans the master list by id against the transaction stored by optionClicked
                    // and removes the match.
                    for (int i = 0; i < freeToolsAdvancePaymentTxnArrayList.size(); i++) {
                        FreeToolsAdvancePaymentTxn freeToolsAdvancePaymentTxn1 = freeToolsAdvancePaymentTxnArrayList.get(i);
                        if (freeToolsAdvancePaymentTxn.getId().equals(freeToolsAdvancePaymentTxn1.getId())) {
                            freeToolsAdvancePaymentTxnArrayList.remove(i);
                        }
                    }
                    // Rebuilds the adapter from the trimmed master list so the deleted row
                    // disappears.
                    if (freeToolsBuyerTransactionsAdapter != null) {
                        freeToolsBuyerTransactionsAdapter.clear();
                        freeToolsBuyerTransactionsAdapter.addAll(freeToolsAdvancePaymentTxnArrayList);
                        freeToolsBuyerTransactionsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Loads the typeface from assets on every call; used to style the confirmation dialog.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * Confirmation step for a delete; only the DELETE button calls deleteAdvAmount, CANCEL just
     * closes the dialog.
     */
    private void showAdvAmountAddAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg);

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                deleteAdvAmount();
                dialog.cancel();
            }
        });

        // Styling happens after show, because the message view and the buttons are looked up from
        // the shown dialog.
        AlertDialog dialog = builder.create();
        dialog.show();

        TextView messageTextview = dialog.findViewById(android.R.id.message);
        if (messageTextview != null) {
            messageTextview.setTextSize(16.0f);
            messageTextview.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            messageTextview.setTypeface(setSansProRegularTypeface());
        }

        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setTextSize(12.0f);
        cancel.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        cancel.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        yes.setTextSize(14.0f);
        yes.setTextColor(getResources().getColor(R.color.primary));
        yes.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        // Making it non-cancelable means back or an outside tap cannot close it, so one of the two
        // buttons must be chosen.
        dialog.setCancelable(false);
    }
}
