/*
 * Loads one page of the user's bookmarked dishes, filtered by the selected filters, and reports
 * either the dish list or a bare error to a listener. fetchDishList records the listener, shows a
 * progress dialog and enqueues the request, and the callback hides the dialog and decides the
 * outcome. onSuccess fires only when the HTTP call succeeds, the body's success flag is true and
 * the data holds at least one dish. Every other path, including a network failure, calls onError,
 * so an empty page and a failure look the same to the caller.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.BookmarkDishesData;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.BookmarkDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.BookMarkService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkDishesMapper {


    /**
     * Built in the constructor; its access token is read on every fetch.
     */
    public Preferences preferences;

    public BookmarkDishesMapper(@NonNull Context context) {
        this.mContext = context;
        preferences = new Preferences(context);
    }

    public Context mContext;
    public BookmarkDisheListener bookmarkDisheListener;


    public Callback<BookmarkDishesResponse> callback = new Callback<BookmarkDishesResponse>() {
        @Override
        public void onFailure(Call<BookmarkDishesResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            bookmarkDisheListener.onError();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<BookmarkDishesResponse> call, Response<BookmarkDishesResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                BookmarkDishesResponse bookmarkDishesResponse = response.body();
                BookmarkDishesData mBookmarkDishesData = bookmarkDishesResponse.getData();
                if (bookmarkDishesResponse.isSuccess()) {
                    // An empty dish list is handled as an error. For example, a page with zero
                    // dishes calls onError with no toast, while an HTTP 500 calls onError and also
                    // shows the response message.
                    if (mBookmarkDishesData != null && mBookmarkDishesData.getDishes() != null && mBookmarkDishesData.getDishes().size() > 0) {
                        // The server's count per page is passed back together with the dishes.
                        bookmarkDisheListener.onSuccess(mBookmarkDishesData.getDishes(), mBookmarkDishesData.getCountPerPage());
                    } else {
                        bookmarkDisheListener.onError();
                    }
                } else {
                    bookmarkDisheListener.onError();
                }
            } else {
                bookmarkDisheListener.onError();
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public void fetchDishList(BookmarkDisheListener listener, Integer page, Integer countPerPage, SelectedFilters selectedFilters) {
        this.bookmarkDisheListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // Page and page size go to the service as strings and the filters as one JSON string from
        // SelectedFilters; page and countPerPage must be non-null because toString is called on
        // them.
        SetUpRetrofit.createService(mContext, BookMarkService.class).fetchBookmarkList(preferences.getAccessToken(),
                page.toString(), countPerPage.toString(), selectedFilters.getFiltersJsonString()).enqueue(callback);
    }

    public interface BookmarkDisheListener {
        void onSuccess(List<Dish> dishList, int countPerPage);

        void onError();
    }

}
