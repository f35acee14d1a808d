/*
 * Builds and pages a scrolling landing feed of dish cards, date headers and promotional cards for
 * one day or a range of days, fed by several network requests that run at the same time.
 * callService resets the shared lists, counter and adapter, reads the hub and filters from the
 * host activity, then starts the dish, trending image, buddies count and carousel requests, plus
 * kitchen, chef, signature dish and charity requests unless isToday is "-1". Each listener stores
 * its result in a field and usually bumps apiResponseCount, and getAdapterData rebuilds the whole
 * adapter content from all stored fields, mostly once that count reaches a threshold. The scroll
 * listener asks for the next dish page near the bottom, and onViewCreated must run before any load
 * because it creates the mappers, preferences and lists the rest relies on.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FoodyLandingDishesAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.ActiveChefListMapper;
import com.dortarel.foodybuddy.newmappers.CharityStatsMapper;
import com.dortarel.foodybuddy.newmappers.DishListMapper;
import com.dortarel.foodybuddy.newmappers.FlipperCountMapper;
import com.dortarel.foodybuddy.newmappers.GetSignatureDishesMapper;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenMapper;
import com.dortarel.foodybuddy.newmappers.TrendingDishImageMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyLandingPageObject;
import com.dortarel.foodybuddy.retrofit.pojo.NewImage;
import com.dortarel.foodybuddy.retrofit.pojo.NoDishesData;
import com.dortarel.foodybuddy.retrofit.pojo.OtherDishData;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.TopImage;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishImageData;
import com.dortarel.foodybuddy.retrofit.responses.ActiveChefListResponse;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FlipperResponse;
import com.dortarel.foodybuddy.retrofit.responses.FoodyCarouselCellsData;
import com.dortarel.foodybuddy.retrofit.responses.FoodyCarouselResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetActiveBuddiesCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;
import com.dortarel.foodybuddy.retrofit.responses.SignatureDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyProfileOverviewBuddiesNotify;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;
import com.dortarel.foodybuddy.ui.interfaces.FoodyCardsOnClickListner;
import com.dortarel.foodybuddy.ui.interfaces.FoodyNotifyBuddiesClickListener;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.TrendingDishesDummyData;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Loads start through callService, hubSelected, filtersChanged or a pull to refresh; mContext and
 * mFragment come from the superclass and are used both as the host activity and to tell the today
 * and tomorrow subclasses apart.
 */
public abstract class DishListFragment extends FoodyLandingFragment {

    /**
     * Static, so every instance shares it; it holds the vertical delta of the most recent scroll
     * event from any list built here.
     */
    public static int scroll;
    /**
     * These view type numbers tag each FoodyLandingPageObject given to the adapter; dish dates use
     * 9, so the values are not in list order and none may be reused.
     */
    public final int VIEW_TYPE_DISHES = 0;
    public final int VIEW_TYPE_DISHES_DATE = 9;
    public final int VIEW_TYPE_FOOTER = 1;
    public final int VIEW_TYPE_ACTIVE_SELLERS = 2;
    public final int VIEW_TYPE_NO_DISHES = 3;
    public final int VIEW_TYPE_SIGNATURE_DISHES = 4;
    public final int VIEW_TYPE_CHARITY_DISHES = 5;
    public final int VIEW_TYPE_PRIVATE_KITCHENS = 6;
    public final int VIEW_TYPE_TRENDING_DISHES = 7;
    public final int VIEW_TYPE_FOODY_CARDS = 8;
    public final int VIEW_TYPE_REQUEST_DISHES_CARD = 10;
    public final int VIEW_TYPE_EXPLORE_FB_CARD = 11;
    /**
     * While true the scroll listener starts no new page request; it is set before each request so
     * that one bottom-of-list scroll cannot send several.
     */
    public boolean mStopLoading;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView recyclerView;
    /**
     * "1" and "0" select the single-day dish request, any other value selects the other-days
     * request, and "-1" also skips the kitchen, chef, signature dish and charity requests in
     * callService.
     */
    public String isToday = "1";
    public SwipeRefreshLayout pullToRefresh;
    public FlipperCountMapper flipperCountMapper;
    /**
     * Holds Dish objects and String date headers in the order they were appended; getAdapterData
     * turns each entry into a dish card or a date card.
     */
    public ArrayList<Object> formattedDishList;
    public FoodyLandingDishesAdapter adapter;
    public List<Dish> signatureDishes;
    public GetSignatureDishesMapper getSignatureDishesMapper;
    public HashMap<String, ArrayList<Dish>> assortedDishes;
    /**
     * -1 means no hub is known yet; fetchDishes sends nothing while it stays -1.
     */
    public int selectedHubId = -1;
    public DishListMapper dishListMapper;
    public Preferences preferences;
    public DateUtil dateUtil;
    /**
     * The next dish page to request; it starts at 1 and grows by one on each successful dish
     * reply.
     */
    public Integer page = 1;
    /**
     * True until the first dish reply of the fragment's life; the first dish failure only clears
     * it, so no toast is shown for that one.
     */
    public boolean isCalledFirstTime = true;
    public ActiveChefListMapper activeChefListMapper;
    public List<ActiveSeller> activeSellers;
    public OnCallbackReceived callbackReceived;
    public TrendingDishImageMapper trendingDishImageMapper;
    public List<TrendingImagesCombinedData> trendingDishImageList;
    public List<TrendingDishesDummyData> trendingDishesDummyDataList;
    public SelectedFilters selectedFilters;
    public FloatingActionButton iplFloatingActionButton;
    public CharityStatsResponse charityStatsResponse;
    public GetActiveBuddiesCountResponse getActiveBuddiesCountResponse;
    public PrivateKitchensResponse kitchensResponse;
    public List<TopImage> topImageList;
    public CharityStatsMapper charityStatsMapper;
    /**
     * Counts replies from the dish, trending, carousel, kitchen, chef, signature and flipper
     * listeners; callService resets it to 0, and most rebuilds wait for 5 (4 on a dish failure).
     */
    public int apiResponseCount = 0;
    public PrivateKitchenMapper privateKitchenMapper;
    /**
     * Set by either charity callback; while charity stats are live the gated rebuilds also wait
     * for it.
     */
    public boolean isCharityStatsResponseFetched = false;
    public List<FoodyCarouselCellsData> foodyCarouselCellsDataList;

    /**
     * Set true when scrolling triggers a page load and false by callService.
     */
    public Boolean hideProgress = false;
    /**
     * False while a dish request is pending and true after its reply, success or failure; it gates
     * the no-dishes card and hiding the progress dialog in getAdapterData.
     */
    public Boolean dishesFetched = false;
    public String AppShareUrl = "http://share.example/app";
    /**
     * Opens the buddies notify screen with the tapped card's data under the extra key
     * "noDishesData", which putExtra can only carry if NoDishesData is Parcelable or Serializable.
     */
    public FoodyNotifyBuddiesClickListener foodyNotifyBuddiesClickListener = new FoodyNotifyBuddiesClickListener() {
        @Override
        public void notifyBuddiesClicked(NoDishesData noDishesData) {
            Intent intent = new Intent(getActivity(), FoodyProfileOverviewBuddiesNotify.class);
            intent.putExtra("noDishesData", noDishesData);
            startActivity(intent);
        }
    };
    public FoodyCardsOnClickListner foodyCardsOnClickListner = new FoodyCardsOnClickListner() {
        @Override
        public void inviteFoodyClicked() {
            // Both invite texts embed the hub name from the stored apartment data, so that data
            // must be present when a card is tapped.
            String hubName = preferences.getApartmentData().getHubName();
            String sendInviteMessage = "Discover delicious homemade food from talented chefs in and around " +
                    "" + hubName + ". Download the FoodyBuddy app, homemade food is just a click away! " + AppShareUrl;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendInviteMessage);
            // The text is set both as EXTRA_TEXT and as "sms_body", so SMS apps that read only the
            // latter still prefill the message.
            sendIntent.putExtra("sms_body", sendInviteMessage);
            mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        @Override
        public void inviteBuddyClicked() {
            String hubName = preferences.getApartmentData().getHubName();
            String sendInviteMessage = "If you are passionate about cooking, you can now share your amazing dishes with your neighbours on FoodyBuddy! " +
                    "Inviting all Passionate Chefs of " + hubName + " to join the FoodyBuddy group. " +
                    "Click on the link to download FoodyBuddy! " + AppShareUrl;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendInviteMessage);
            sendIntent.putExtra("sms_body", sendInviteMessage);
            mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        @Override
        public void requestDishesClicked() {
            // Only a FoodyLandingPage host can switch pages, so the tap does nothing in any other
            // activity; index 3 is the pager page shown.
            if (getActivity() instanceof FoodyLandingPage) {
                ((FoodyLandingPage) getActivity()).swipeViewPager(3);
            }
        }
    };
    public DishListMapper.DishListListener dishListListener = new DishListMapper.DishListListener() {
        @Override
        public void onSuccess(List<Dish> dishData, int totalCount) {

            // A successful dish page counts toward the rebuild threshold and releases the
            // dishesFetched gate before the list is rebuilt below.
            apiResponseCount++;
            dishesFetched = true;
            // page still holds the number just loaded because the increment comes later, so only
            // replies for page 2 onward hide the dialog here.
            if (page > 1) {
                FoodyBuddyApplication.hideProgressDialog();
            }
            ((FoodyLandingPage) mContext).setSelectFiltersLayout(0);
            ((FoodyLandingPage) mContext).setSelectedFiltersLayout();
            // Ends the swipe-refresh spinner when this load came from a pull to refresh.
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }

            // From here on a page-one failure shows the error toast.
            if (isCalledFirstTime) {
                isCalledFirstTime = false;
            }

            mStopLoading = (dishData.size() < totalCount);
            page++;
            changeFABUI();
            // The cast needs the mapper to pass an ArrayList, or it throws ClassCastException;
            // dishes without instances are dropped by add.
            addAll((ArrayList<Dish>) dishData);
            // Rebuilds on every successful page whatever the response count, so new dishes show at
            // once and the adapter is refilled from the full accumulated list.
            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
        }

        @Override
        public void onError(boolean stopLoading) {
            // A failed dish request still counts and still marks dishes as fetched, so the
            // no-dishes card and the progress hide are not held up forever.
            dishesFetched = true;
            apiResponseCount++;
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }
            // The first failure only clears the flag; later failures toast only when page is still
            // 1, meaning no page has loaded in this session.
            if (isCalledFirstTime) {
                isCalledFirstTime = false;
                if (mFragment instanceof TodayFragment) {
                } else if (mFragment instanceof TomorrowFragment) {
                }
            } else {
                if (page == 1) {
                    displayErrorMessageView();
                }
            }

            // With at least 4 counted replies on page one (and the charity reply when charity is
            // live), the list is rebuilt from an empty dish list; e.g. trending, carousel and
            // kitchens replied, then dishes failed, making 4. Otherwise only the dialog is hidden.
            if (preferences.isCharityStatsLive()) {
                if (apiResponseCount >= 4 && page == 1 && isCharityStatsResponseFetched) {
                    // Passing a new empty list sends getAdapterData into its no-dishes branch,
                    // which shows the explore card and, once the buddies count is stored, the
                    // no-dishes card.
                    getAdapterData(new ArrayList<Object>(), activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    FoodyBuddyApplication.hideProgressDialog();
                }
            } else {
                if (apiResponseCount >= 4 && page == 1) {
                    getAdapterData(new ArrayList<Object>(), activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    FoodyBuddyApplication.hideProgressDialog();
                }
            }

            // Paging after a failure follows the flag the mapper reports rather than the page
            // count.
            mStopLoading = stopLoading;
        }
    };
    public CartItemsChanged cartChangeListener = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            // Only a ProceedCartActivity host reacts, by resetting its cart layout; other hosts
            // ignore cart changes.
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
            }

        }
    };
    public FoodyLandingDishesAdapter.SwipeListener swipeListener = new FoodyLandingDishesAdapter.SwipeListener() {
        @Override
        public void swipe() {
            // Moves the host pager to page index 1 when the adapter reports a swipe.
            if (getActivity() instanceof FoodyLandingPage) {
                ((FoodyLandingPage) getActivity()).swipeViewPager(1);
            }
        }
    };
    public DishListMapper.OtherDishListListener otherDishListListener = new DishListMapper.OtherDishListListener() {
        @Override
        public void onSuccess(List<OtherDishData> dishData, int totalCount) {
            // Handles the multi-day reply, in which each OtherDishData carries a date and the
            // dishes for it.
            apiResponseCount++;
            dishesFetched = true;
            if (page > 1) {
                FoodyBuddyApplication.hideProgressDialog();
            }

            ((FoodyLandingPage) mContext).setSelectFiltersLayout(0);
            ((FoodyLandingPage) mContext).setSelectedFiltersLayout();
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }
            if (isCalledFirstTime) {
                isCalledFirstTime = false;
            }
            page++;
            changeFABUI();
            // Each day with at least one dish adds its date string and then its dishes; e.g. days
            // with 3 and 0 dishes give a header plus up to 3 dish cards, and the empty day adds
            // nothing. A header stays even if add drops all of its dishes.
            if (dishData != null && dishData.size() > 0) {
                for (OtherDishData dish_data : dishData) {
                    if (dish_data != null && dish_data.getDishes() != null && dish_data.getDishes().size() > 0) {
                        addOtherDaysDish(dish_data.getDate());
                        for (Dish newDish : dish_data.getDishes()) {
                            addOtherDaysDish(newDish);
                        }
                    }
                }
            }


            // The paging flag is set only when the list has entries, and the size counted includes
            // date headers as well as dishes; with an empty list it keeps the value set before the
            // request.
            if (formattedDishList != null && formattedDishList.size() > 0) {
                mStopLoading = (formattedDishList.size() < totalCount);
            }
            // Like the single-day listener, every successful page rebuilds at once.
            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
        }

        @Override
        public void onError(boolean stopLoading) {
            // Same bookkeeping as the single-day failure path, but this path never hides the
            // progress dialog itself.
            dishesFetched = true;
            apiResponseCount++;
            if (pullToRefresh.isRefreshing()) {
                pullToRefresh.setRefreshing(false);
            }
            if (isCalledFirstTime) {
                isCalledFirstTime = false;
            } else {
                if (page == 1) {
                    displayErrorMessageView();
                }
            }

            // Rebuilds with an empty dish list under the same rule as the single-day failure: at
            // least 4 replies, page one, and the charity reply when charity is live.
            if (preferences.isCharityStatsLive()) {
                if (apiResponseCount >= 4 && page == 1 && isCharityStatsResponseFetched) {
                    getAdapterData(new ArrayList<Object>(), activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (apiResponseCount >= 4 && page == 1) {
                    getAdapterData(new ArrayList<Object>(), activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            }

            mStopLoading = stopLoading;
        }
    };
    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Stores the latest delta in the shared static field before deciding whether to page.
            super.onScrolled(recyclerView, dx, dy);
            scroll = dy;
            // Only downward scrolls can load more; upward scrolls just refresh the button state.
            if (dy > 0) {
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Triggers when the last visible row reaches the end; e.g. 5 visible rows starting
                // at position 20 of 25 gives 25 >= 25. Setting the flag first blocks duplicate
                // requests until a reply sets it again.
                if (!mStopLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    mStopLoading = true;
                    hideProgress = true;
                    fetchDishes();
                }
            }
            // Runs on every scroll event, so the button follows preference changes while the user
            // scrolls.
            changeFABUI();
        }
    };
    public ActiveChefListMapper.ActiveChefListListener activeChefListListener = new ActiveChefListMapper.ActiveChefListListener() {
        @Override
        public void onSuccess(ActiveChefListResponse activeChefListResponse) {
            // Counted even when the reply is unsuccessful or empty; in that case the previous
            // seller list is kept.
            apiResponseCount++;
            if (activeChefListResponse != null && activeChefListResponse.getSuccess() != null && activeChefListResponse.getSuccess()) {
                if (activeChefListResponse.getActiveChefData() != null && activeChefListResponse.getActiveChefData().getActiveSellers() != null && !activeChefListResponse.getActiveChefData().getActiveSellers().isEmpty()) {
                    // Replaces the field with the reply's list, which is what later rebuilds read.
                    activeSellers = activeChefListResponse.getActiveChefData().getActiveSellers();
                    if (preferences.isCharityStatsLive()) {
                        // Rebuilds fire on each response once at least 5 are counted, so a late
                        // reply still shows its card. When charity stats are live, they also wait
                        // for isCharityStatsResponseFetched. If the charity reply comes later, it does
                        // the rebuild itself.
                        if (apiResponseCount >= 5 && isCharityStatsResponseFetched) {
                            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (apiResponseCount >= 5) {
                            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    public FlipperCountMapper.FlipperListnere flipperListnere = new FlipperCountMapper.FlipperListnere() {
        @Override
        public void onSuccess(FlipperResponse flipperResponse) {
            // Counted even when the reply or its apartment status is null.
            apiResponseCount++;
            if (flipperResponse != null && flipperResponse.getData() != null && flipperResponse.getData().getApartmentStatus() != null) {
                // The adapter keeps the whole reply for its own cards.
                adapter.setFlipperCout(flipperResponse);
                // Statuses "new" and "inactive" remove the filter bar for this fragment's tab (0
                // for today, 1 for tomorrow); any other status shows it and refreshes the chosen
                // filter chips. Other subclasses leave the filter bar alone.
                if (mFragment instanceof TodayFragment) {
                    if (flipperResponse.getData().getApartmentStatus().equals("new")) {
                        ((FoodyLandingPage) mContext).removeFilteLayout(0);
                    } else if (flipperResponse.getData().getApartmentStatus().equals("inactive")) {
                        ((FoodyLandingPage) mContext).removeFilteLayout(0);
                    } else {
                        ((FoodyLandingPage) mContext).setSelectFiltersLayout(0);
                        ((FoodyLandingPage) mContext).setSelectedFiltersLayout();
                    }
                } else if (mFragment instanceof TomorrowFragment) {
                    if (flipperResponse.getData().getApartmentStatus().equals("new")) {
                        ((FoodyLandingPage) mContext).removeFilteLayout(1);
                    } else if (flipperResponse.getData().getApartmentStatus().equals("inactive")) {
                        ((FoodyLandingPage) mContext).removeFilteLayout(1);
                    } else {
                        ((FoodyLandingPage) mContext).setSelectFiltersLayout(1);
                        ((FoodyLandingPage) mContext).setSelectedFiltersLayout();
                    }
                }
            }

            // Same gate as the chef and signature listeners: at least 5 replies, plus the charity
            // reply when charity stats are live.
            if (preferences.isCharityStatsLive()) {
                if (apiResponseCount >= 5 && isCharityStatsResponseFetched) {
                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (apiResponseCount >= 5) {
                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    public TrendingDishImageMapper.TrendingDishListListener trendingDishListListener = new TrendingDishImageMapper.TrendingDishListListener() {
        @Override
        public void onSuccess(TrendingDishImageData trendingDishImageData) {
            // Counted before the success check, so failed replies still move the count toward the
            // threshold.
            apiResponseCount++;
            // Cleared first so each reply replaces the earlier images rather than adding to them.
            trendingDishImageList.clear();
            if (trendingDishImageData != null && trendingDishImageData.getSuccess() != null && trendingDishImageData.getSuccess()) {
                if (trendingDishImageData != null && trendingDishImageData.getTrendingImageData() != null) {
                    //LOGIC TO GET TOP IMAGES STARTS HERE
                    if (trendingDishImageData.getTrendingImageData().getTopImages() != null && trendingDishImageData.getTrendingImageData().getTopImages().size() > 0) {
                        // This local list hides the field of the same name, which this method
                        // leaves untouched.
                        List<TopImage> topImageList = trendingDishImageData.getTrendingImageData().getTopImages();

                        int new_image_index = trendingDishImageData.getTrendingImageData().getNewImageIndex();
                        int top_image_index = trendingDishImageData.getTrendingImageData().getTopImageIndex();
                        // The fragment can be detached when the reply arrives, and getActivity is
                        // then null, so the two indexes are saved only while attached.
                        if (getActivity() != null) {
                            SharedPreferences sp = getActivity().getSharedPreferences("com.foodybuddy", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("new_image_index", new_image_index);
                            editor.putInt("top_image_index", top_image_index);
                            // commit writes synchronously, so the indexes are stored before the
                            // images are added to the list.
                            editor.commit();
                        }

                        // Copies each top image field by field into the combined type the adapter
                        // uses, so top and new images can share one list.
                        for (TopImage topImage : topImageList) {
                            TrendingImagesCombinedData combinedData = new TrendingImagesCombinedData();
                            combinedData.setDescription(topImage.getDescription());
                            combinedData.setImage(topImage.getImage());
                            combinedData.setImageId(topImage.getImageId());
                            combinedData.setImageThumb(topImage.getImageThumb());
                            combinedData.setIsLiked(topImage.getIsLiked());
                            combinedData.setTagId(topImage.getTagId());
                            combinedData.setTagName(topImage.getTagName());
                            combinedData.setTotalComments(topImage.getTotalComments());
                            combinedData.setTotalLikes(topImage.getTotalLikes());
                            combinedData.setTotalShares(topImage.getTotalShares());
                            combinedData.setTotalViews(topImage.getTotalViews());
                            combinedData.setUserId(topImage.getUserId());
                            combinedData.setUserName(topImage.getUserName());
                            combinedData.setUserProfile(topImage.getUserProfile());     //User Profile
                            combinedData.setUserProfileThumb(topImage.getUserProfileThumb()); //User Profile Thumb
                            trendingDishImageList.add(combinedData);
                        }
                    }
                    //LOGIC TO GET TOP IMAGES ENDS HERE

                    //LOGIC TO GET NEW IMAGES STARTS HERE
                    if (trendingDishImageData.getTrendingImageData().getNewImages() != null && trendingDishImageData.getTrendingImageData().getNewImages().size() > 0) {
                        List<NewImage> newImageList = trendingDishImageData.getTrendingImageData().getNewImages();

                        // New images go through the same field-by-field copy and are appended
                        // after the top images.
                        for (NewImage newImage : newImageList) {
                            TrendingImagesCombinedData combinedData = new TrendingImagesCombinedData();
                            combinedData.setDescription(newImage.getDescription());
                            combinedData.setImage(newImage.getImage());
                            combinedData.setImageId(newImage.getImageId());
                            combinedData.setImageThumb(newImage.getImageThumb());
                            combinedData.setIsLiked(newImage.getIsLiked());
                            combinedData.setTagId(newImage.getTagId());
                            combinedData.setTagName(newImage.getTagName());
                            combinedData.setTotalComments(newImage.getTotalComments());
                            combinedData.setTotalLikes(newImage.getTotalLikes());
                            combinedData.setTotalShares(newImage.getTotalShares());
                            combinedData.setTotalViews(newImage.getTotalViews());
                            combinedData.setUserId(newImage.getUserId());
                            combinedData.setUserName(newImage.getUserName());
                            combinedData.setUserProfile(newImage.getUserProfile()); //User Profile
                            combinedData.setUserProfileThumb(newImage.getUserProfileThumb()); //User Profile Thumb
                            trendingDishImageList.add(combinedData);
                        }
                    }
                    //LOGIC TO GET NEW IMAGES ENDS HERE
                    Collections.shuffle(trendingDishImageList);
                    // The list was shuffled just above, so top and new images appear mixed in
                    // random order; this rebuild ignores the response count and runs on each
                    // successful reply with image data.
                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    public GetSignatureDishesMapper.GetSignatureDishesListener signatureDishesListener = new GetSignatureDishesMapper.GetSignatureDishesListener() {
        @Override
        public void onSuccess(SignatureDishesResponse signatureDishesResponse) {
            // Counted even when the reply is unsuccessful or has no requests.
            apiResponseCount++;
            if (signatureDishesResponse != null && signatureDishesResponse.getSuccess() != null && signatureDishesResponse.getSuccess()) {
                if (signatureDishesResponse.getData() != null && signatureDishesResponse.getData().getRequests() != null && !signatureDishesResponse.getData().getRequests().isEmpty()) {
                    // Appends to the existing list, so two replies within one load would repeat
                    // entries; callService swaps in a new empty list before each load.
                    signatureDishes.addAll(signatureDishesResponse.getData().getRequests());
                    if (preferences.isCharityStatsLive()) {
                        if (apiResponseCount >= 5 && isCharityStatsResponseFetched) {
                            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (apiResponseCount >= 5) {
                            getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(String e) {
            // A failed signature request still counts, and may be the reply that completes the
            // threshold, so it can trigger the rebuild too.
            apiResponseCount++;

            if (preferences.isCharityStatsLive()) {
                if (apiResponseCount >= 5 && isCharityStatsResponseFetched) {
                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (apiResponseCount >= 5) {
                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    public CharityStatsMapper.CharityStatsListener charityStatsListener = new CharityStatsMapper.CharityStatsListener() {
        @Override
        public void onSuccess(CharityStatsResponse charityStats) {
            // Set on success and on error alike, so a charity failure never holds back the gated
            // rebuilds.
            isCharityStatsResponseFetched = true;
            // Only a reply with data replaces the stored stats; otherwise the previous value,
            // possibly null, is kept and getCharityCardObject adds no charity card.
            if (charityStats != null && charityStats.getData() != null) {
                charityStatsResponse = charityStats;
            }

            // This reply is not counted itself, so 5 means five other replies have already
            // arrived.
            if (apiResponseCount >= 5) {
                getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String e) {
            isCharityStatsResponseFetched = true;

            if (apiResponseCount >= 5) {
                getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                adapter.notifyDataSetChanged();
            }
        }
    };
    public PrivateKitchenMapper.PrivateKitchenListener kitchenListener = new PrivateKitchenMapper.PrivateKitchenListener() {
        @Override
        public void onSuccess(PrivateKitchensResponse privateKitchensResponse) {
            apiResponseCount++;
            // Stored even when null; getAdapterData checks each level before adding the kitchen
            // card.
            kitchensResponse = privateKitchensResponse;
            // A rebuild happens once at least five responses are counted. The charity flag is
            // not checked on this path, and a failed kitchens call bumps the counter without
            // rebuilding.
            if (apiResponseCount >= 5) {
                getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String e) {
            apiResponseCount++;
        }
    };

    public SwipeRefreshLayout.OnRefreshListener mRefreshListListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Blocks scroll paging while the reload runs; callService then resets every list and
            // the counter and starts all requests again.
            mStopLoading = true;
            callService();
        }
    };

    public DishListFragment() {
    }

    /**
     * Shows the floating button only when the stored live value is "live", tinting it orange while
     * spins remain; preferences must already exist, so this depends on onViewCreated having run.
     */
    private void changeFABUI() {
        if (iplFloatingActionButton != null) {
            if (preferences.isIplLive().equals("live")) {

                if (preferences.getRemainingSpins() != 0) {
                    changeFabColor();
                }

                iplFloatingActionButton.setVisibility(View.VISIBLE);
            } else {
                iplFloatingActionButton.setVisibility(View.GONE);
            }
        }
    }

    private void displayErrorMessageView() {
        // getString needs an attached fragment, so a late failure after detaching shows nothing.
        if (!isAdded()) return;
        // Active filters take priority: the filter message replaces the day message whatever
        // isToday holds.
        if (selectedFilters != null && selectedFilters.areFilterSelected()) {
            FoodyBuddyApplication.showToast(mContext, getString(R.string.no_dishes_in_selected_filter));
        } else {
            // With "1" only the today subclass toasts, "0" uses the tomorrow text, and any other
            // value uses the other-days text.
            if (isToday.equals("1")) {
                if (mFragment instanceof TodayFragment) {
                    FoodyBuddyApplication.showToast(mContext, getString(R.string.no_dishes_available_today));
                }
            } else if (isToday.equalsIgnoreCase("0")) {
                FoodyBuddyApplication.showToast(mContext, getString(R.string.no_dishes_available_tomorrow));
            } else {
                FoodyBuddyApplication.showToast(mContext, getString(R.string.no_dishes_available_other_days));
            }
        }
    }

    private void findViewANdSetListeners(View inflatedView) {
        // The button opens the spinner screen on tap; whether it is shown is decided by
        // changeFABUI.
        iplFloatingActionButton = (FloatingActionButton) inflatedView.findViewById(R.id.fab);
        iplFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator navigator = new Navigator(mContext);
                navigator.gotoSpinnerActivity();
            }
        });

        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.dish_list_recycler_view);
        pullToRefresh = (SwipeRefreshLayout) inflatedView.findViewById(R.id.dish_list_swipe_refresh_layout);
        // Pulling the list down runs mRefreshListListener, which reloads everything.
        pullToRefresh.setOnRefreshListener(mRefreshListListener);
    }

    /*
     * Fetches the active buddies count for the selected hub and rebuilds
     * the list when there is at least one active buddy.
     */
    private void getActiveBuddiesCount() {

        // The hub id goes as a string, so "-1" is sent when no hub is known; the second argument
        // is null.
        TokenOnlyRequestObject tokenOnlyRequestObject = new TokenOnlyRequestObject(preferences.getAccessToken(), null, selectedHubId + "");
        Call<GetActiveBuddiesCountResponse> call = TrendingImageApiClient.getClient(getActivity()).create(UserNodeServices.class).getActiveBuddiesCount(tokenOnlyRequestObject);
        System.out.println(call.request().url().toString());

        // This request uses its own dialog, hidden in both callbacks, apart from the
        // application-wide one the other loads use.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<GetActiveBuddiesCountResponse>() {
            @Override
            public void onFailure(Call<GetActiveBuddiesCountResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error fetching Buddies count : ", t.toString());
            }

            @Override
            public void onResponse(Call<GetActiveBuddiesCountResponse> call, retrofit2.Response<GetActiveBuddiesCountResponse> response) {
                progressDialog.hide();
                if (response.isSuccessful()) {
                    // A successful HTTP reply is assumed to have a body; its success flag decides
                    // whether the count is kept.
                    if (response.body().isSuccess()) {
                        getActiveBuddiesCountResponse = response.body();
                        if (getActiveBuddiesCountResponse != null && getActiveBuddiesCountResponse.getData() != null) {
                            try {
                                String success = getActiveBuddiesCountResponse.getData().getTotal_active_buddies();
                                // The total arrives as a string; a non-numeric value throws and is
                                // only logged, leaving the stored reply in place for the next
                                // rebuild. This reply never touches apiResponseCount.
                                int activeBuddies = Integer.parseInt(success);
                                if (activeBuddies > 0)
                                    getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                            } catch (Exception e) {
                                CustomLog.e("Debug >>>", e + "");
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * Rebuilds the adapter from scratch out of whatever the listeners have stored, so any listener
     * can call it at any time; the order of its cards depends on whether dishes exist and whether
     * a seller list is present.
     */
    private void getAdapterData(ArrayList<Object> dishList, List<ActiveSeller> activeSellerList, List<Dish> signatureDishesList, GetActiveBuddiesCountResponse getActiveBuddiesCountResponse, PrivateKitchensResponse kitchensResponse, List<TrendingImagesCombinedData> trendingData, List<FoodyCarouselCellsData> foodyCarouselData) {

        ArrayList<FoodyLandingPageObject> foodyArrayList = new ArrayList<>();
        int listSize = 0;

        // Any non-empty filter JSON swaps in an empty local seller list, so filtered results never
        // show the seller or explore cards in the dish branch; the field activeSellers itself is
        // unchanged.
        if (selectedFilters != null && selectedFilters.getFiltersJsonString() != null && !selectedFilters.getFiltersJsonString().equals("")) {
            activeSellerList = new ArrayList<>();//Filter Dish Data
        }

        if (dishList != null) {


            // listSize starts at the entry count and grows by the number of extra cards, but the
            // loop below only copies entries that exist in dishList, so extra indexes add nothing.
            listSize = dishList.size();

            if (activeSellerList != null && activeSellerList.size() > 0) {
                listSize += 2;

                if (preferences.isCharityStatsLive()) {
                    listSize++;
                }
            }

            if (signatureDishesList != null && !signatureDishesList.isEmpty()) {
                listSize++;
            }


            if (kitchensResponse != null && kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null && !kitchensResponse.getData().getKitchens().isEmpty()) {
                listSize++;
            }


        }

        for (int i = 0; i < listSize; i++) {
            // A Dish entry becomes a dish card and a String entry a date card; an entry of any
            // other type is skipped.
            if (dishList != null && dishList.size() > i && dishList.get(i) instanceof Dish) {
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_DISHES, dishList.get(i)));
            } else if (dishList != null && dishList.size() > i && dishList.get(i) instanceof String) {
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_DISHES_DATE, dishList.get(i)));
            }
        }


        if (dishList != null && dishList.size() > 0) {

            if (activeSellerList != null && !activeSellerList.isEmpty()) {


                // With 3 or more entries, the explore card goes in at index 2 and the seller card
                // at index 4; e.g. D0 D1 D2 D3 becomes D0 D1 E D2 D3, then D0 D1 E D2 S D3. After
                // the first insert the list holds at least 4 items, so index 4 is in range.
                if (dishList.size() >= 3) {
                    foodyArrayList.add(2, getFoodyLandingPageObject(VIEW_TYPE_EXPLORE_FB_CARD, foodyCarouselData));
                    foodyArrayList.add(4, getFoodyLandingPageObject(VIEW_TYPE_ACTIVE_SELLERS, activeSellerList));
                } else {
                    // With 1 or 2 entries both cards simply follow the dishes.
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_EXPLORE_FB_CARD, foodyCarouselData));
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_ACTIVE_SELLERS, activeSellerList));
                }

                // Kitchen and signature cards are appended after the dishes, so they come below
                // the inserted cards.
                if (kitchensResponse != null && kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null && !kitchensResponse.getData().getKitchens().isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_PRIVATE_KITCHENS, kitchensResponse.getData()));
                }

                if (signatureDishesList != null && !signatureDishesList.isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_SIGNATURE_DISHES, signatureDishesList));
                }


                // The request-dishes and foody cards appear in every branch, with the charity card
                // after them when one exists.
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_REQUEST_DISHES_CARD, null));
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOODY_CARDS, null));

                if (getCharityCardObject() != null) {
                    foodyArrayList.add(getCharityCardObject());
                }

                // Only the branches with a seller list end with a footer card.
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOOTER, null));


            } else {
                if (kitchensResponse != null && kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null && !kitchensResponse.getData().getKitchens().isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_PRIVATE_KITCHENS, kitchensResponse.getData()));
                }

                if (signatureDishesList != null && !signatureDishesList.isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_SIGNATURE_DISHES, signatureDishesList));
                }


                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_REQUEST_DISHES_CARD, null));
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOODY_CARDS, null));

                if (getCharityCardObject() != null) {
                    foodyArrayList.add(getCharityCardObject());
                }
            }
        } else {
            // With no dish entries the explore card always leads, even before the carousel data
            // has arrived.
            foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_EXPLORE_FB_CARD, foodyCarouselData));
            // The no-dishes card waits until both the buddies count and the dish reply are in, so
            // it does not flash while dishes are still loading.
            if (getActiveBuddiesCountResponse != null && dishesFetched) {
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_NO_DISHES, getActiveBuddiesCountResponse));
            }

            if (activeSellerList != null && !activeSellerList.isEmpty()) {
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_ACTIVE_SELLERS, activeSellerList));

                if (kitchensResponse != null && kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null && !kitchensResponse.getData().getKitchens().isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_PRIVATE_KITCHENS, kitchensResponse.getData()));
                }

                if (signatureDishesList != null && !signatureDishesList.isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_SIGNATURE_DISHES, signatureDishesList));
                }


                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_REQUEST_DISHES_CARD, null));
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOODY_CARDS, null));

                if (getCharityCardObject() != null) {
                    foodyArrayList.add(getCharityCardObject());
                }
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOOTER, null));


            } else {
                if (kitchensResponse != null && kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null && !kitchensResponse.getData().getKitchens().isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_PRIVATE_KITCHENS, kitchensResponse.getData()));
                }

                if (signatureDishesList != null && !signatureDishesList.isEmpty()) {
                    foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_SIGNATURE_DISHES, signatureDishesList));
                }


                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_REQUEST_DISHES_CARD, null));
                foodyArrayList.add(getFoodyLandingPageObject(VIEW_TYPE_FOODY_CARDS, null));

                if (getCharityCardObject() != null) {
                    foodyArrayList.add(getCharityCardObject());
                }
            }

        }


        // Clearing and refilling replaces every card, which keeps positions consistent with this
        // fresh list; callers that call notifyDataSetChanged do so on top of this.
        adapter.clear();

        adapter.addAll(foodyArrayList);

        CustomLog.e("Debug >>>", "dishesFetched : " + dishesFetched);
        CustomLog.e("Debug >>>", "apiResponseCount : " + apiResponseCount);
        // The shared dialog is hidden once five replies are counted or the dish reply has arrived,
        // whichever comes first.
        if (apiResponseCount >= 5 || dishesFetched) {
            FoodyBuddyApplication.hideProgressDialog();
        }


    }

    private FoodyLandingPageObject getCharityCardObject() {

        // Returns a card only when charity stats are live and a reply with data has been stored;
        // callers add nothing on null.
        if (preferences.isCharityStatsLive() && charityStatsResponse != null) {
            return getFoodyLandingPageObject(VIEW_TYPE_CHARITY_DISHES, charityStatsResponse);
        }
        return null;
    }

    private void getFoodyCarousel() {
        // Only the access token is sent; the reply feeds the explore card's carousel.
        Call<FoodyCarouselResponse> call = TrendingImageApiClient.getClient(getActivity()).create(TrendingImageService.class).getFoodyCarousel(preferences.getAccessToken());
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<FoodyCarouselResponse>() {
            @Override
            public void onFailure(Call<FoodyCarouselResponse> call, Throwable e) {
                // A failure counts and rebuilds with the previously stored carousel data, which is
                // null on a first load.
                apiResponseCount++;
                getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                if (e.toString() != null) {
                    Log.e("Error Campaign API: ", e.toString());
                }
            }

            @Override
            public void onResponse(Call<FoodyCarouselResponse> call, retrofit2.Response<FoodyCarouselResponse> response) {
                if (response.isSuccessful()) {
                    // Only a successful reply with at least one cell counts or rebuilds; an empty
                    // or unsuccessful body does neither.
                    if (response.body() != null && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                        apiResponseCount++;
                        foodyCarouselCellsDataList = response.body().getData();
                        getAdapterData(formattedDishList, activeSellers, signatureDishes, getActiveBuddiesCountResponse, kitchensResponse, trendingDishImageList, foodyCarouselCellsDataList);
                    }
                }

            }
        });
    }

    private FoodyLandingPageObject getFoodyLandingPageObject(int viewType, Object object) {

        // Pairs a view type with its payload; the adapter reads the payload by type, so the type
        // must match the object kind given.
        FoodyLandingPageObject foodyLandingPageObject = new FoodyLandingPageObject();
        foodyLandingPageObject.setType(viewType);
        foodyLandingPageObject.setDataObject(object);
        return foodyLandingPageObject;
    }

    /**
     * Groups dishes by dish id and keeps the first dish of each id in the field list; e.g. ids A,
     * B, A give {A: [a1, a3], B: [b]} and a field list [a1, b]. The local map hides the field of
     * the same name.
     */
    private HashMap<String, ArrayList<Dish>> getFormattedSignatureDishes(ArrayList<Dish> signatureDishList) {
        HashMap<String, ArrayList<Dish>> signatureDishes = new HashMap<>();
        this.signatureDishes = new ArrayList<>();
        for (Dish dish : signatureDishList) {
            if (!signatureDishes.containsKey(dish.getDishId())) {
                ArrayList<Dish> dishes = new ArrayList<>();
                this.signatureDishes.add(dish);
                dishes.add(dish);
                signatureDishes.put(dish.getDishId(), dishes);
            } else {
                signatureDishes.get(dish.getDishId()).add(dish);
            }
        }
        return signatureDishes;
    }

    private void getKitchens() {
        // The hub id goes as a string, with "-1" when none is known.
        privateKitchenMapper.getPrivateKitchen(kitchenListener, preferences.getAccessToken(), selectedHubId + "", "8","");
    }

    private void initializeVariable() {
        // New lists rather than cleared ones, so references the adapter or an earlier rebuild
        // already holds are not emptied under them.
        activeSellers = new ArrayList<>();
        signatureDishes = new ArrayList<>();
        formattedDishList = new ArrayList<>();
        // Paging stays blocked during the first page load until its reply sets the flag.
        mStopLoading = true;
        page = 1;
        if (adapter != null) {
            adapter.clear();
        } else {
            // The adapter is created once and reused; it receives isToday's value at creation, so
            // later changes to the field do not reach an existing adapter.
            adapter = new FoodyLandingDishesAdapter(mContext, cartChangeListener, isToday, swipeListener, foodyCardsOnClickListner, foodyNotifyBuddiesClickListener);
        }
        // Gives the adapter the empty seller list created above; the chef listener later points
        // the field at a different list, and rebuilds pass that one.
        adapter.addSellerList(activeSellers);
        // Reset last; the trending list, kitchen reply, carousel data, buddies count and charity
        // flag are not reset here and keep their earlier values until new replies replace them.
        apiResponseCount = 0;
    }

    /**
     * Appends seven identical entries to trendingDishesDummyDataList each time it runs and returns
     * that same list cast to ArrayList.
     */
    private ArrayList<TrendingDishesDummyData> populateDummyTrendingDish() {
        TrendingDishesDummyData trendingDishesDummyData;
        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        trendingDishesDummyData = new TrendingDishesDummyData();
        trendingDishesDummyData.setViewCount(320);
        trendingDishesDummyData.setCommentCount(200);
        trendingDishesDummyData.setChefAvatar("https://pbs.twimg.com/media/BduTxWnIUAAKT_5.jpg");
        trendingDishesDummyData.setChefName("Ramanujan");
        trendingDishesDummyDataList.add(trendingDishesDummyData);

        return (ArrayList<TrendingDishesDummyData>) trendingDishesDummyDataList;
    }

    private void setUpRecyclerView() {
        // Runs at the end of every callService; the adapter already exists then, because
        // initializeVariable creates it first.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Attaches the paging scroll listener.
        recyclerView.addOnScrollListener(recyclerScrollListener);
        recyclerView.setAdapter(adapter);
    }

    public void add(Dish item) {
        // Instances are built from dateUtil before the check, so a dish with none after setup is
        // dropped and never shown.
        item.setUpDishInstances(dateUtil);
        item.setAddressFromCartOrDefault(mContext, preferences.getUserID());
        if (item.getInstances() != null && item.getInstances().size() > 0) {
            this.formattedDishList.add(item);
        }
    }

    /**
     * Adds each dish through add in order, so the same instance filter applies.
     */
    public void addAll(ArrayList<Dish> items) {
        int positionStart = items.size();
        for (int i = 0; i < items.size(); i++) {
            Dish dishData = items.get(i);
            if (positionStart == 0) {
                add(dishData);
            } else {
                add(dishData);
            }
            positionStart++;
        }
    }

    public void addOtherDaysDish(Object item) {

        // Dishes are filtered exactly as in add; date strings are appended without checks, and
        // other types are ignored.
        if (item instanceof Dish) {
            Dish dishData = (Dish) item;
            dishData.setUpDishInstances(dateUtil);
            dishData.setAddressFromCartOrDefault(mContext, preferences.getUserID());
            if (dishData.getInstances() != null && dishData.getInstances().size() > 0) {
                this.formattedDishList.add(dishData);
            }
        } else if (item instanceof String) {
            String dateValue = (String) item;
            this.formattedDishList.add(dateValue);
        }
    }

    /**
     * Order matters: variables are reset before any reply can count, and hub and filters are read
     * before fetchDishes uses them. Of the requests started here, at most six bump the counter
     * (dishes, trending, carousel, kitchens, chefs, signature). With isToday "-1" at most three
     * can, so the 5 thresholds are never met and rebuilds come from the dish, trending and
     * carousel paths.
     */
    public void callService() {
        initializeVariable();
        fetchDetailsFromActivityAndUpdate();
        // Needs a current activity context from the application to read the loading text.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        this.hideProgress = false;
        fetchDishes();
        fetchTrendingDishImages();
        getActiveBuddiesCount();
        getFoodyCarousel();

        if (isToday != null && !isToday.equalsIgnoreCase("-1")) {
            getKitchens();
            fetchActiveChefList();
            fetchSignatureDishes();
            // Charity stats are requested only while the preference says they are live, matching
            // the checks in the listeners.
            if (preferences.isCharityStatsLive())
                getCharityStats();
        }
        setUpRecyclerView();
    }

    public void changeFabColor() {
        // isAttachedToWindow exists from KitKat on, so newer devices tint only an attached button
        // and older ones tint whenever it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (iplFloatingActionButton != null && iplFloatingActionButton.isAttachedToWindow()) {
                iplFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange_theme_color)));
            }
        } else {
            if (iplFloatingActionButton != null) {
                iplFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange_theme_color)));
            }
        }
    }

    @Override
    public void dishDataChanged(Dish data, int position, boolean add_to_cart) {
        if (adapter != null) {
            // position is an adapter position, counting every card and date header, not an index
            // into formattedDishList.
            adapter.update(position, getFoodyLandingPageObject(VIEW_TYPE_DISHES, data));
            adapter.notifyDataSetChanged();
            if (add_to_cart) {
                // Cart changes go to cartChangeListener, which resets the cart layout when the
                // host is a ProceedCartActivity.
                data.addToCart(mContext, cartChangeListener);
            }
        }
    }

    public void fetchActiveChefList() {
        FoodyBuddyApplication.getInstance().isLoaderShowing();

        // The reply arrives through activeChefListListener, which stores sellers and rebuilds once
        // the count gate allows.
        activeChefListMapper.fetchData(activeChefListListener);
    }

    private void fetchDishes() {
        // Cleared before the early return too, so the no-dishes card and the dialog hide wait for
        // a reply; with no hub no reply comes, and the flag stays false until a later request.
        dishesFetched = false;
        if (selectedHubId == -1 || page < 1) {
            return;
        }

        // Only shows the shared dialog when one is not already up, so parallel loads do not stack
        // dialogs.
        if (!FoodyBuddyApplication.getInstance().isLoaderShowing()) {
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        }

        // Single-day loads send isToday, the page and the filters; other values use the other-days
        // request, which also takes a fixed "1".
        if (isToday != null && (isToday.equalsIgnoreCase("1") || isToday.equalsIgnoreCase("0"))) {
            dishListMapper.fetchDishList(dishListListener, selectedHubId, isToday, page, selectedFilters);
            // The host is asked to check grants and credits on each page request until its flag
            // reports the reply arrived; the cast assumes the host is a FoodyLandingPage.
            if (getActivity() != null && !((FoodyLandingPage) getActivity()).isPromotionsRequestsResponseFetched) {
                ((FoodyLandingPage) getActivity()).checkForGrantsCredits();
            }
        } else {
            dishListMapper.fetchOtherDaysDishList(otherDishListListener, selectedHubId, isToday, "1", page, selectedFilters);
            if (getActivity() != null && !((FoodyLandingPage) getActivity()).isPromotionsRequestsResponseFetched) {
                ((FoodyLandingPage) getActivity()).checkForGrantsCredits();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_dish_list, container, false);
    }


    private void fetchDetailsFromActivityAndUpdate() {
        // Outside a FoodyLandingPage host the previous hub and filters stay, so a never-set hub
        // keeps fetchDishes from sending anything.
        if (getActivity() instanceof FoodyLandingPage) {
            this.selectedHubId = ((FoodyLandingPage) getActivity()).getSelectedHubId();
            this.selectedFilters = ((FoodyLandingPage) getActivity()).getSelectedFilters();
        }
    }

    public void fetchSignatureDishes() {
        FoodyBuddyApplication.getInstance().isLoaderShowing();
        // The reply arrives through signatureDishesListener, which appends the requests and
        // rebuilds when the gate allows.
        getSignatureDishesMapper.getCuisines(signatureDishesListener);
    }


    public void fetchTrendingDishImages() {
        // The reply replaces the trending list and always rebuilds when it has image data.
        trendingDishImageMapper.fetchData(trendingDishListListener);
    }

    @Override
    public void filtersChanged(SelectedFilters selectedFilters) {
        // callService re-reads the filters from a FoodyLandingPage host, so there the host's value
        // is what the reload uses.
        this.selectedFilters = selectedFilters;
        callService();
    }

    /* CharityStatsResponse */
    public void getCharityStats() {
        // Uses the hub id stored in preferences, not selectedHubId.
        charityStatsMapper.getCharityStats(charityStatsListener, preferences.getAccessToken(), preferences.getHubID());
    }

    @Override
    public void hubSelected(int selectedHubId) {
        // As with filters, callService re-reads the hub id from a FoodyLandingPage host, so the
        // host's value wins there.
        this.selectedHubId = selectedHubId;
        callService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no spins left the button is tinted white; otherwise changeFABUI decides visibility
        // and colour. The button and preferences come from onViewCreated, which runs before
        // onResume.
        if (preferences.getRemainingSpins() == 0) {
            iplFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_color_white)));
        } else {
            changeFABUI();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewANdSetListeners(view);
        // Every mapper, the preferences and the shared lists are created here, so callService and
        // the listeners must not run before this point.
        flipperCountMapper = new FlipperCountMapper(mContext);
        dishListMapper = new DishListMapper(mContext);
        preferences = new Preferences(mContext);
        activeChefListMapper = new ActiveChefListMapper(mContext);
        trendingDishImageMapper = new TrendingDishImageMapper(mContext);
        getSignatureDishesMapper = new GetSignatureDishesMapper(mContext);
        charityStatsMapper = new CharityStatsMapper(mContext);
        charityStatsMapper = new CharityStatsMapper(mContext);
        privateKitchenMapper = new PrivateKitchenMapper(mContext);
        // Starts with an empty reply object rather than null, so the kitchen checks in
        // getAdapterData simply find no kitchens.
        kitchensResponse = new PrivateKitchensResponse();
        activeSellers = new ArrayList<>();
        // Created only here and cleared by the trending listener, so it survives reloads.
        trendingDishImageList = new ArrayList<>();

        trendingDishesDummyDataList = new ArrayList<>();
        dateUtil = new DateUtil();
        formattedDishList = new ArrayList<Object>();
        signatureDishes = new ArrayList<>();
        assortedDishes = new HashMap<>();
    }

    @Override
    public void resetDataInAdapters() {
        if (adapter != null) {
            // Redraws the current cards without fetching or rebuilding anything.
            adapter.notifyDataSetChanged();
        }
    }

    public void setIsTodayVariable(String isToday) {
        // Must be set before the first callService, because the adapter captures the value when it
        // is created.
        this.isToday = isToday;
    }

    @Override
    public void updateFollowersCount(String userId, String followersCount) {
        if (this.adapter != null) {
            // Lets the adapter update the follower count shown for that user without a reload.
            this.adapter.updateFollowerCount(userId, followersCount);
        }
    }

    public interface OnCallbackReceived {
        /**
         * Receives the cuisine names as a single string.
         */
        public void update(String cuisineNames);
    }

    /**
     * Orders dishes by the preparation end time of their first instance, so earlier end times sort
     * first.
     */
    public class StringDateComparator implements Comparator<Dish> {

        /**
         * Parses end times as "yyyy-MM-dd HH:mm:ss" in the default locale; a string in any other
         * form throws and is caught below.
         */
        public SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        @Override
        public int compare(Dish o1, Dish o2) {
            try {
                if (o1 != null && o2 != null) {
                    if (o1.getInstances() != null && (o1.getInstances().get(0) != null && o2.getInstances().get(0) != null)) {
                        return dateFormat.parse(o1.getInstances().get(0).getPreparationEndTime()).compareTo(dateFormat.parse(o2.getInstances().get(0).getPreparationEndTime()));
                    }
                }
            } catch (Exception e) {
                CustomLog.e("Debug >>>", "Exception : " + e);
            }
            return -1;
        }
    }
}
