/*
 * Loads one category's dishes for the current hub page by page and appends them to a single list
 * that is handed to the adapter. onViewCreated builds the list and starts page 1. Scrolling to the
 * last loaded row asks for the next page, and callService(int) starts over from page 1. The
 * isLoading and stopLoading flags are set by fetchDishes and its callback. They stop scrolling
 * from starting a second request while one is running, and they end paging after an empty page,
 * after the total is reached or after any failed call. Hub and filters come from the host when it
 * is a RequestDishLandingPage.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PopularDishRequestAdapter;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.PopularDish;
import com.dortarel.foodybuddy.retrofit.responses.PopularDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishLandingPage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One dish-type tab of the request landing page: the hub's dishes of that category, page by page. */
public class PopularDishesFragment extends BaseFragment {

    public String categoryId;
    /**
     * Next page to request. Starts at 1, is reset by callService and goes up only after a page has
     * been used.
     */
    public int page = 1;
    /**
     * True from fetchDishes until its callback runs. While it is set, the scroll listener starts
     * no new request.
     */
    public boolean isLoading;
    /**
     * Once set, no more pages are fetched. It is set after an empty page, when the total count is
     * reached, after an unusable response or after a network failure, and only callService clears
     * it.
     */
    public boolean stopLoading;
    /**
     * The same instance is given to the adapter at construction. Pages are appended here and the
     * adapter is then notified.
     */
    public ArrayList<Dish> dishList = new ArrayList<>();
    public PopularDishRequestAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyTextView;
    public Preferences preferences;

    /**
     * Refreshes the cart layout only when the context is a ProceedCartActivity. In any other host,
     * cart changes are ignored here.
     */
    public CartItemsChanged cartChangeListener = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
            }
        }
    };

    /**
     * The category id is stored under "category_id" and read back in onViewCreated.
     */
    public static PopularDishesFragment newInstance(String categoryId) {
        PopularDishesFragment fragment = new PopularDishesFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular_dishes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        categoryId = getArguments().getString("category_id");
        preferences = new Preferences(mContext);
        emptyTextView = view.findViewById(R.id.popular_dishes_empty_text_view);
        recyclerView = view.findViewById(R.id.popular_dishes_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PopularDishRequestAdapter(new ArrayList<PopularDish>(), mContext, cartChangeListener, dishList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Asks for the next page once the last visible row reaches the last loaded dish.
                // For example, with 10 dishes this happens when row 9 is visible, unless a load is
                // running or paging has ended.
                if (!isLoading && !stopLoading && layoutManager.findLastVisibleItemPosition() >= dishList.size() - 1) {
                    fetchDishes();
                }
            }
        });
        // The adapter exists by now, so the guard in callService lets this first load through.
        callService(0);
    }

    public void callService(int position) {
        // Calls that arrive before onViewCreated has built the adapter are dropped, not queued.
        if (adapter == null) {
            return;
        }
        // Resets paging and empties the list before page 1 is requested again. The emptied list is
        // drawn at once, so old dishes don't stay visible while the request runs.
        page = 1;
        stopLoading = false;
        dishList.clear();
        adapter.notifyDataSetChanged();
        fetchDishes();
    }

    /**
     * Uses the host's hubId when the host is a RequestDishLandingPage and the id is set. Otherwise
     * it uses the hub stored in Preferences.
     */
    private String getHubId() {
        if (getActivity() instanceof RequestDishLandingPage && ((RequestDishLandingPage) getActivity()).hubId != null) {
            return ((RequestDishLandingPage) getActivity()).hubId;
        }
        return preferences.getHubID();
    }

    /**
     * Gives the host's selected filters as a JSON string, or an empty string when the host is any
     * other activity.
     */
    private String getFilters() {
        if (getActivity() instanceof RequestDishLandingPage) {
            return ((RequestDishLandingPage) getActivity()).selectedFilters.getFiltersJsonString();
        }
        return "";
    }

    public void fetchDishes() {
        // Set before the request goes out, so scroll events during it cannot fetch the same page
        // twice.
        isLoading = true;
        FoodyServices service = SetUpRetrofit.createService(mContext, FoodyServices.class);
        service.getPopularDishes(preferences.getAccessToken(), getHubId(), categoryId, String.valueOf(page), getFilters()).enqueue(new Callback<PopularDishesResponse>() {
            @Override
            public void onResponse(Call<PopularDishesResponse> call, Response<PopularDishesResponse> response) {
                isLoading = false;
                // isLoading is cleared first, then the result is dropped if the fragment is no
                // longer attached. Page, list and flags stay as they were.
                if (!isAdded()) {
                    return;
                }
                // A response is used only if it is an HTTP success, its body reports success as
                // true and it carries a dish list.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getDishes() != null) {
                    dishList.addAll(response.body().getDishes());
                    // Paging ends when this page is empty or the list has reached the server's
                    // total. For example, with a total of "25" and pages of 10, 10 and 5, it stops
                    // after the third page because 25 >= 25.
                    stopLoading = response.body().getDishes().isEmpty()
                            || dishList.size() >= Integer.parseInt(response.body().getTotalCount());
                    page++;
                    adapter.notifyDataSetChanged();
                } else {
                    // Any unusable response ends paging until callService resets it.
                    stopLoading = true;
                }
                emptyTextView.setText("No dishes in this category yet");
                // Runs after every response that arrives while the fragment is attached. The empty
                // message shows only when nothing at all has been loaded.
                emptyTextView.setVisibility(dishList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<PopularDishesResponse> call, Throwable t) {
                isLoading = false;
                // A network failure also ends paging and leaves the empty text as it was.
                stopLoading = true;
            }
        });
    }
}
