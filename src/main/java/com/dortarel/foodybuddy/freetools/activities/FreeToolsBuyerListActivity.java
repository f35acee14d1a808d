/*
 * Loads buyers from the free tools server into FreeToolsBuyersAdapter page by page. The fields
 * page, loading and loadMore are shared by the scroll listener, the search watcher and the request
 * callbacks. reload restarts from page 1, and getBuyerList keeps one request in flight, dropping
 * any older one. A non-empty search term switches to a single unpaged search request. Returning
 * RESULT_OK under request code 11234 or 11235 reloads the list.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsBuyersAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerSelectionListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerListResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All buyers of the seller, paged, with server search; a buyer opens their profile and new buyers
 * can be added. The list reloads when a buyer is added or edited.
 */
public class FreeToolsBuyerListActivity extends BaseActivity implements FreeToolsBuyerSelectionListener {

    public RecyclerView buyerList;
    public LinearLayoutManager layoutManager;
    public FreeToolsBuyersAdapter freeToolsBuyersAdapter;
    public Navigator navigator;
    public Preferences preferences;
    /**
     * Empty means browse mode with paging. Non-empty means search mode, where scrolling never
     * loads more.
     */
    public String searchTerm = "";
    public int page = 1;
    /**
     * True while a request is outstanding, so scrolling cannot start a second page load.
     */
    public boolean loading = false;
    /**
     * Cleared when a page comes back empty or fails, which stops further paging until the next
     * reload.
     */
    public boolean loadMore = true;
    private Call<FreeToolsBuyerListResponse> buyerCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_buyer_list_activity);
        navigator = new Navigator(this);
        preferences = new Preferences(this);
        findViews();
        reload();
    }

    private void findViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_buyers);
        findViewById(R.id.add_buyer).setOnClickListener(v -> navigator.gotoFreeToolsAddNewBuyerActivity(false));
        buyerList = findViewById(R.id.buyer_list);
        layoutManager = new LinearLayoutManager(this);
        buyerList.setLayoutManager(layoutManager);
        freeToolsBuyersAdapter = new FreeToolsBuyersAdapter(this, false, false, this);
        buyerList.setAdapter(freeToolsBuyersAdapter);
        buyerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && loadMore && searchTerm.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    // page is raised before the request, which captures it. A failed page is not
                    // retried, because the failure clears loadMore.
                    page++;
                    getBuyerList();
                }
            }
        });
        ((EditText) findViewById(R.id.search_buyers)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchTerm = s.toString().trim();
                // Each keystroke restarts at page 1, and getBuyerList cancels the earlier request.
                reload();
            }
        });
    }

    private void reload() {
        page = 1;
        loadMore = true;
        getBuyerList();
    }

    private void getBuyerList() {
        // Captured so the callback knows which page this response belongs to, even if page changes
        // in the meantime.
        final int requestedPage = page;
        loading = true;
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        // Only the newest request may update the list. Cancelling the previous one keeps an older
        // search result from landing after a newer one.
        if (buyerCall != null) {
            buyerCall.cancel();
        }
        buyerCall = freeToolsService.getFreeToolsBuyers(preferences.getAccessToken(), preferences.getUserID(),
                searchTerm.isEmpty() ? null : searchTerm, null, null, searchTerm.isEmpty() ? requestedPage : null);
        buyerCall.enqueue(new Callback<FreeToolsBuyerListResponse>() {
                    @Override
                    public void onResponse(Call<FreeToolsBuyerListResponse> call, Response<FreeToolsBuyerListResponse> response) {
                        // A cancelled or replaced call still reaches its callback. Comparing it
                        // with buyerCall ignores it and leaves loading as the newer call set it.
                        if (call != buyerCall) {
                            return;
                        }
                        loading = false;
                        // A first page replaces the list, and later pages append to it.
                        if (requestedPage == 1) {
                            freeToolsBuyersAdapter.clear();
                        }
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                                && response.body().getData().getBuyers() != null && !response.body().getData().getBuyers().isEmpty()) {
                            freeToolsBuyersAdapter.addAll(response.body().getData().getBuyers());
                        } else {
                            // An empty, failed or malformed response ends paging. On page 1 the
                            // list has already been cleared, so it stays empty.
                            loadMore = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<FreeToolsBuyerListResponse> call, Throwable t) {
                        // Cancelling the previous call lands here. Such a call is no longer
                        // buyerCall, so it is ignored without a toast.
                        if (call != buyerCall) {
                            return;
                        }
                        loading = false;
                        loadMore = false;
                        CustomLog.e("Error fetching buyers : ", t.toString());
                        Toast.makeText(FreeToolsBuyerListActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onSelect(FreeToolsBuyer buyer) {
        navigator.gotoFreeToolsBuyerProfileActivity(buyer);
    }

    @Override
    public void deSelect(FreeToolsBuyer buyer) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with RESULT_OK restarts the list from page 1 and keeps the current
        // search term.
        if ((requestCode == 11234 || requestCode == 11235) && resultCode == RESULT_OK) {
            reload();
        }
    }
}
