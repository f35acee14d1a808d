/*
 * Shows the user's expenses as a paged list that loads 20 at a time from the server, and lets the
 * user delete one through a bottom sheet followed by a confirmation dialog. Every page fetched is
 * appended to the expenses list, and after each fetch or delete the adapter is cleared and
 * refilled from that list, so the adapter always shows the whole list. The adapter reports a row's
 * options tap through optionClicked, which stores the row in freeToolsExpense. The sheet's delete
 * action and deleteExpenses then both read that stored row. The fields page, loading,
 * previousTotal and loadMore coordinate the scroll-driven paging.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpenseHistoryAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsExpenseHistoryOptionsListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpense;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpensesHistoryResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsExpenseHistoryActivity extends BaseActivity implements FreeToolsExpenseHistoryOptionsListener {

    public ImageView back;
    public RecyclerView expenseHistoryList;
    public FreeToolsExpenseHistoryAdapter freeToolsExpenseHistoryAdapter;

    /**
     * Refreshed on every scroll event from the layout manager; used only by the end-of-list check
     * below.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public LinearLayoutManager mLayoutManager;
    /**
     * One-based page number sent with each fetch; it is incremented just before each additional
     * request.
     */
    public Integer page = 1;
    /**
     * Cleared once a page comes back empty or the response is unusable, which stops further page
     * requests.
     */
    public boolean loadMore = true;
    public int previousTotal = 0;
    /**
     * True while a page is awaited; it starts true because onCreate fetches the first page
     * straight away.
     */
    public boolean loading = true;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    public int visibleThreshold = 3;
    /**
     * Accumulates every loaded page and is the source the adapter is rebuilt from.
     */
    public ArrayList<FreeToolsExpense> expenses = new ArrayList<>();

    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * The row whose options were last opened; the delete prompt and the delete request act on it.
     */
    public FreeToolsExpense freeToolsExpense;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views and the adapter must exist before the first fetch fills them,
        // and the sheet is built once and reused for every row.
        setContentView(R.layout.freetools_expense_history_activity);
        findViews();
        getExpensesHistory();
        initBottomSheet();
    }

    private void findViews() {
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        expenseHistoryList = findViewById(R.id.expenseHistoryList);

        mLayoutManager = new LinearLayoutManager(this);
        expenseHistoryList.setLayoutManager(mLayoutManager);

        freeToolsExpenseHistoryAdapter = new FreeToolsExpenseHistoryAdapter(this, this);
        expenseHistoryList.setAdapter(freeToolsExpenseHistoryAdapter);

        // Infinite scroll: detects when the last rows come near the screen and requests the next
        // page.
        expenseHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = expenseHistoryList.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // A growing item count marks the pending page as arrived. For example, with
                // previousTotal 0 the first 20 rows give totalItemCount 20, so loading clears and
                // previousTotal becomes 20. If a page adds no rows, loading stays true and no
                // further request is made.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                CustomLog.e("Robin >>>", "loading : " + loading);
                CustomLog.e("Robin >>>", "totalItemCount : " + totalItemCount);
                CustomLog.e("Robin >>>", "visibleItemCount : " + visibleItemCount);
                CustomLog.e("Robin >>>", "firstVisibleItem : " + firstVisibleItem);
                CustomLog.e("Robin >>>", "visibleThreshold : " + visibleThreshold);
                CustomLog.e("Robin >>>", "previousTotal : " + previousTotal);

                // The next page is requested once the rows left below the screen are within the
                // threshold. With 20 rows and 8 visible, 12 <= firstVisibleItem + 3 holds from
                // firstVisibleItem 9 onward, so page 2 is requested.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    CustomLog.e("Yaeye!", "end called");

                    if (loadMore) {
                        loading = true;
                        page = page + 1;
                        getExpensesHistory();
                    }
                }
            }
        });
    }

    private void getExpensesHistory() {
        // Sends the access-token headers, the user id, "expenseName", the current page and a page
        // size of 20.
        Call<FreeToolsExpensesHistoryResponse> expensesHistoryResponseCall = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getExpensesHistory(getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), "expenseName", page, 20);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        expensesHistoryResponseCall.enqueue(new Callback<FreeToolsExpensesHistoryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsExpensesHistoryResponse> call, Response<FreeToolsExpensesHistoryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // A missing body or data is treated like an empty page and ends paging.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().getExpenses() != null && response.body().getData().getExpenses().size() > 0) {
                        expenseHistoryList.setVisibility(View.VISIBLE);
                        loadMore = true;

                        expenses.addAll(response.body().getData().getExpenses());

                        if (freeToolsExpenseHistoryAdapter != null) {
                            // The adapter is cleared before addAll because expenses already holds
                            // the earlier pages, which would otherwise appear twice.
                            freeToolsExpenseHistoryAdapter.clear();
                        }

                        freeToolsExpenseHistoryAdapter.addAll(expenses);
                        freeToolsExpenseHistoryAdapter.notifyDataSetChanged();
                    } else {
                        loadMore = false;

                        // The list is hidden only when the very first page is empty, so rows
                        // already shown from earlier pages stay visible.
                        if (page == 1) {
                            expenseHistoryList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    loadMore = false;

                    if (page == 1) {
                        expenseHistoryList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsExpensesHistoryResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // On a network failure, loadMore and loading are left unchanged and the user sees
                // the error text in a toast.
                Toast.makeText(FreeToolsExpenseHistoryActivity.this, "Sorry, something went wrong " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initBottomSheet() {
        // Built once and reused for every row; its only action reads whichever expense
        // optionClicked stored last.
        sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_delete_transaction, null);
        RobotoRegularTextView deleteTransaction = sheetView.findViewById(R.id.deleteTransaction);
        deleteTransaction.setText("Delete Expense");
        deleteTransaction.setOnClickListener(view -> {
            if (bottomSheetDialog != null) {
                // The sheet is hidden before the confirmation dialog opens, so the two do not
                // overlap.
                bottomSheetDialog.hide();
            }
            // The prompt includes the expense name, the formatted expense date and the amount with
            // the rupee sign.
            showAlert("Are you sure you want to delete " + freeToolsExpense.getExpenseName().getName() + " created on " + formatDateToString(freeToolsExpense.getExpenseDate()) + ", for the amount of " + getResources().getString(R.string.rupee_symbol) + freeToolsExpense.getAmount() + "?");
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);
    }

    /**
     * Builds the delete confirmation; only the DELETE button sends the request.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteExpenses();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The message view and the buttons are styled after show(), because AlertDialog only
        // returns them once it has been created.
        TextView messageText = alertDialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setTextSize(16);
            messageText.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            messageText.setTypeface(setSansProRegularTypeface());
        }

        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextSize(12);
        btnNegative.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        btnNegative.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextSize(14);
        btnPositive.setTextColor(getResources().getColor(R.color.primary));
        btnPositive.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        // Back presses and taps outside do not dismiss the dialog; one of its two buttons must be
        // pressed.
        alertDialog.setCancelable(false);
    }

    /**
     * Loads the typeface from the asset file anew on each call.
     */
    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    private void deleteExpenses() {
        // The id is sent as a string, and it is the id of the expense stored by optionClicked.
        Call<SuccessAndMessageResponseOnly> deleteExpenseResponse = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).deleteExpenses (getHeaderMap(new Preferences(this).getAccessToken()), new Preferences(this).getUserID(), freeToolsExpense.getId() + "");
        System.out.println(deleteExpenseResponse.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Deleting expense...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        deleteExpenseResponse.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // On success the row is removed from the local list and the adapter is rebuilt,
                // without fetching again. A response that is not a success hides the spinner and
                // leaves the list unchanged with no message.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    if (expenses != null && expenses.size() > 0) {
                        for (int i = 0; i < expenses.size(); i++) {
                            FreeToolsExpense item = expenses.get(i);
                            // Matching uses equals on the ids, so every entry loaded with the same
                            // id is a candidate for removal.
                            if (freeToolsExpense.getId().equals(item.getId())) {
                                expenses.remove(i);
                            }
                        }

                        if (freeToolsExpenseHistoryAdapter != null) {
                            freeToolsExpenseHistoryAdapter.clear();
                            freeToolsExpenseHistoryAdapter.addAll(expenses);
                            freeToolsExpenseHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error : ", t.toString());
                Toast.makeText(FreeToolsExpenseHistoryActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into the day with an ordinal suffix, followed by the
     * short month name and the year. For example, day 22 produces the pattern "dd'nd' MMM yyyy",
     * which prints as "22nd" plus the month and year. Any parse or format exception is logged and
     * null is returned.
     */
    private String formatDateToString(String dateTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(dateTime));
            // The suffix is wrapped in single quotes so SimpleDateFormat prints it as literal text
            // and does not read it as pattern letters.
            String dateFormatPattern = "dd'" + getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + "' MMM yyyy";

            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            CustomLog.e("Robin >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Returns the English ordinal suffix for a day of the month: 1→st, 2→nd, 3→rd, 11–13→th,
     * 21→st, 22→nd, 23→rd, 24→th. Any value outside 1–31 gives an empty string.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n >= 1 && n <= 31) {
            // This check must come before the last-digit switch, since 11, 12 and 13 would
            // otherwise get st, nd and rd.
            if (n >= 11 && n <= 13) {
                return "th";
            }

            switch (n % 10) {
                case 1:  return "st";
                case 2:  return "nd";
                case 3:  return "rd";
                default: return "th";
            }
        }

        return "";
    }

    @Override
    public void optionClicked(FreeToolsExpense freeToolsExpense) {
        // A null row is ignored, so the sheet opens only with a real expense stored.
        if (freeToolsExpense != null) {
            this.freeToolsExpense = freeToolsExpense;
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        }
    }
}
