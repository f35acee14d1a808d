/*
 * Searches dishes as the user types and shows the results in a vertical list, alongside the cart
 * panel inherited from ProceedCartActivity. parseIntent reads the hub, buddy id and buddy flag
 * from the launching intent. Each query creates a DishSearchMapper, whose listener builds a new
 * adapter from the results. A non-empty buddyId selects one of two request adapters, chosen by
 * isBuddy; otherwise a PopularDishesAdapter is used. Cart changes made through any of these
 * adapters refresh the proceed-cart layout.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PopularDishesAdapter;
import com.dortarel.foodybuddy.adapters.ProfileActiveRequestsAdapter;
import com.dortarel.foodybuddy.adapters.UserProfileActiveRequestsAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.newmappers.DishSearchMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.List;

public class SearchRequestDishActivity extends ProceedCartActivity {
  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public RecyclerView recyclerView;
  public SearchView searchView;
  public Integer hubId;
  public PopularDishesAdapter adapter;
  public RecyclerArrayAdapter dishesAdapter;
  public String buddyId = "";
  public boolean isBuddy;

  public MaterialSearchView.SearchViewListener searchListener =
      new MaterialSearchView.SearchViewListener() {
        @Override public void onSearchViewShown() {

        }

        @Override public void onSearchViewClosed() {
          finish();
        }
      };

  /**
   * Handed to every adapter created below, so a cart change inside a list row refreshes the
   * inherited proceed-cart layout.
   */
  public CartItemsChanged cartItemsChanged = new CartItemsChanged() {
    @Override public void onCartItemsChanged() {
      resetProceedCartLayout();
    }
  };

  public DishSearchMapper.DishSearchListener listener = new DishSearchMapper.DishSearchListener() {
    // Each result set gets a freshly built adapter that replaces the one currently on the list, so
    // older results are dropped. Only the popular-dishes path stores its adapter in the adapter
    // field, which onActivityResult relies on.
    @Override public void onSuccess(List<Dish> dishes) {
      if (buddyId != null && !buddyId.isEmpty()) {
        if (isBuddy) {
          // The buddy flag picks the user-profile request adapter; both request adapters get the
          // same "1" and false arguments.
          dishesAdapter = new UserProfileActiveRequestsAdapter(mContext, cartItemsChanged,
              "1", false, null, null);
        } else {
          dishesAdapter = new ProfileActiveRequestsAdapter(mContext, cartItemsChanged, "1", false);
        }

        dishesAdapter.addAll(dishes);
        recyclerView.setAdapter(dishesAdapter);
      } else {
        adapter = new PopularDishesAdapter(mContext, cartItemsChanged, null);
        adapter.addAll(dishes);
        recyclerView.setAdapter(adapter);
      }
    }
  };
  public MaterialSearchView.OnQueryTextListener searchQueryListener =
      new MaterialSearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextSubmit(String s) {
          // hubId was set in parseIntent, with 8 as the fallback, so toString has a value here. A
          // new mapper is created for each query.
          new DishSearchMapper(mContext).fetchSearchResults(hubId.toString(), s, listener, buddyId);
          return true;
        }

        @Override public boolean onQueryTextChange(String s) {
          // As with submit, typing triggers a search only from the third character on.
          if (s.length() >= 3) {
            new DishSearchMapper(mContext).fetchSearchResults(hubId.toString(), s,
                listener, buddyId);
          }
          return true;
        }
      };
  public SearchView.CloseListener closeListener = new SearchView.CloseListener() {
    @Override public void onClose() {
      finish();
    }
  };

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FoodyBuddyApplication.setCurrentActvityContext(SearchRequestDishActivity.this);

    // An edited dish from the details screen replaces its row in place. This needs a non-negative
    // position (missing means -1) and a popular-dishes adapter; in buddy mode the adapter field is
    // never assigned, so nothing updates.
    if (requestCode == Constants.REQUEST_CODE_REQUEST_DETAILS_ACTIVITY) {
      if (resultCode == RESULT_OK) {
        if (data.hasExtra("dishDetails") && data.hasExtra("dishDetails")
            && data.hasExtra("position")) {
          Dish dish = data.getParcelableExtra("dishDetails");
          int position = data.getIntExtra("position", -1);
          if (position >= 0 && adapter != null) {
            adapter.updateItem(dish, position);
          }
        }
      }
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    setActivityLayout(R.layout.activity_search_request_dish);
    FoodyBuddyApplication.setCurrentActvityContext(SearchRequestDishActivity.this);
    super.onCreate(savedInstanceState);
    setUpToolBar();
    // parseIntent must run before findViews, which reads buddyId to decide whether to add the list
    // divider.
    parseIntent(getIntent());
    findViews();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.search_request_dish, menu);

    // Opens the search view right away by treating menu creation as a tap on the search item.
    onOptionsItemSelected(menu.findItem(R.id.action_search));

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_search) {
      searchView.showSearch(true);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    // Registers this activity again as the application's current context whenever it comes to the
    // front.
    FoodyBuddyApplication.setCurrentActvityContext(SearchRequestDishActivity.this);
  }

  private void findViews() {
    recyclerView = findViewById(R.id.search_request_dish_recycler_view);
    searchView = findViewById(R.id.search_request_dish_search_view);
    searchView.setCursorDrawable(R.drawable.search_view_cursor);
    searchView.setCloseClickListener(closeListener);
    searchView.setOnQueryTextListener(searchQueryListener);

    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);

    if (buddyId != null && !buddyId.isEmpty()) {
      DividerItemDecoration dividerItemDecoration =
          new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
      recyclerView.addItemDecoration(dividerItemDecoration);
    }
  }

  private void parseIntent(Intent intent) {
    // Without a "hubId" extra, searches use hub 8. buddyId and isBuddy keep their defaults, empty
    // and false, unless their extras are present.
    hubId = intent.getIntExtra("hubId", 8);
    if (intent.hasExtra("buddyId")) {
      buddyId = intent.getStringExtra("buddyId");
    }
    if (intent.hasExtra("is_buddy")) {
      isBuddy = intent.getBooleanExtra("is_buddy", false);
    }
  }
}
