/*
 * Lets the user search private kitchens and shows the matches in a vertical list, or a no-results
 * layout when nothing comes back. onCreate wires the views, builds the adapter and sends an empty
 * query, so the list fills before the user types. Each search goes through getKitchens, which
 * shows a progress dialog and asks PrivateKitchenMapper for kitchens. kitchenListener hides the
 * dialog on either outcome; on success it stores the response in kitchensResponse and calls
 * setData to redraw. Closing the search view finishes the activity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.AllKitchensAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenMapper;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Field;

public class SearchKitchenActivity extends BaseActivity {
  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public SearchView kitchensSearchView;
  public RecyclerView kitchensRecyclerView;
  public AllKitchensAdapter allKitchensAdapter;
  public LinearLayout noResultsLayout;
  public Integer hubId;
  public String buddyId = "";

  public PrivateKitchenMapper privateKitchenMapper;
  public PrivateKitchensResponse kitchensResponse;

  /**
   * Closing the search view leaves the screen entirely, since the search view is the only input
   * here.
   */
  public SearchView.CloseListener closeListener = new SearchView.CloseListener() {
    @Override public void onClose() {
      finish();
    }
  };

  /**
   * Both callbacks hide the progress dialog opened by getKitchens. An error leaves the list and
   * no-results layout as they were.
   */
  public PrivateKitchenMapper.PrivateKitchenListener kitchenListener =
      new PrivateKitchenMapper.PrivateKitchenListener() {
        @Override public void onError(String errorMessage) {
          FoodyBuddyApplication.hideProgressDialog();
        }

        @Override public void onSuccess(PrivateKitchensResponse kitchensResponse) {
          FoodyBuddyApplication.hideProgressDialog();
          SearchKitchenActivity.this.kitchensResponse = kitchensResponse;
          setData();
        }
      };

  /**
   * Submit always searches. Typing searches only once the text has at least 3 characters: "pi"
   * sends nothing, while "piz" sends a request. Both return true to mark the event as handled.
   */
  public MaterialSearchView.OnQueryTextListener searchQueryListener =
      new MaterialSearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextSubmit(String s) {
          getKitchens(s);
          return true;
        }

        @Override public boolean onQueryTextChange(String s) {
          if (s.length() >= 3) {
            getKitchens(s);
          }
          return true;
        }
      };

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Registers this activity again as the application's current context after returning from
    // another screen, since getKitchens reads that context for its dialog text.
    FoodyBuddyApplication.setCurrentActvityContext(SearchKitchenActivity.this);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_kitchen);
    // This must come before getKitchens below, which reads the current activity context to load
    // the loading-string text.
    FoodyBuddyApplication.setCurrentActvityContext(SearchKitchenActivity.this);
    setUpToolBar();
    privateKitchenMapper = new PrivateKitchenMapper(this);
    preferences = new Preferences(this);
    kitchensResponse = new PrivateKitchensResponse();
    // findViews must run before the adapter is attached, because it assigns kitchensRecyclerView.
    findViews();
    allKitchensAdapter = new AllKitchensAdapter(mContext, null, false);
    kitchensRecyclerView.setAdapter(allKitchensAdapter);

    // An empty query loads the initial list before the user types anything.
    getKitchens("");
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.search_request_dish, menu);

    // Treats menu creation as a tap on the search item, so the search view opens as soon as the
    // screen shows.
    onOptionsItemSelected(menu.findItem(R.id.action_search));

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_search) {
      kitchensSearchView.showSearch(true);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    FoodyBuddyApplication.setCurrentActvityContext(SearchKitchenActivity.this);
  }

  private void findViews() {
    kitchensRecyclerView = findViewById(R.id.kitchens_recycler_view);
    kitchensSearchView = findViewById(R.id.kitchens_search_view);
    kitchensSearchView.setCursorDrawable(R.drawable.material_search_cursor_color);

    // Tints the search bar with the primary colour and swaps in a white close icon.
    kitchensSearchView.setBackgroundColor(getResources().getColor(R.color.primary));
    kitchensSearchView.setCloseIcon(getResources().getDrawable(R.drawable.close_x_white_icon));

    noResultsLayout = findViewById(R.id.no_results_layout);

    // Sets the drawableCursor
    try {
      // Reflection reaches TextView's private cursor resource field to apply the white cursor. Any
      // exception is swallowed, so if this fails the cursor keeps the drawable set above.
      Field cursorDrawable = TextView.class.getDeclaredField("mCursorDrawableRes");
      cursorDrawable.setAccessible(true);

      cursorDrawable.set(kitchensSearchView, R.drawable.cursor_white);
    } catch (Exception e) {

    }

    kitchensSearchView.setCloseClickListener(closeListener);
    kitchensSearchView.setOnQueryTextListener(searchQueryListener);

    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    kitchensRecyclerView.setLayoutManager(linearLayoutManager);

    // The divider is added only when buddyId holds a non-empty value.
    if (buddyId != null && !buddyId.isEmpty()) {
      DividerItemDecoration dividerItemDecoration =
          new DividerItemDecoration(kitchensRecyclerView.getContext(),
              linearLayoutManager.getOrientation());
      kitchensRecyclerView.addItemDecoration(dividerItemDecoration);
    }
  }

  private void getKitchens(String query) {
    FoodyBuddyApplication.showProgressDialog(
        FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
    // The hub sent with the request comes from preferences, not from the hubId field. The "0" is
    // passed through to the mapper as is.
    privateKitchenMapper.getPrivateKitchen(kitchenListener, preferences.getAccessToken(),
        preferences.getHubID(), "0", query);
  }

  private void parseIntent(Intent intent) {
    // Without a "hubId" extra, hubId falls back to 8.
    hubId = intent.getIntExtra("hubId", 8);
    if (intent.hasExtra("buddyId")) {
      buddyId = intent.getStringExtra("buddyId");
    }
  }

  private void setData() {
    // Every link in the chain is checked, so a null response, null data, null list or empty list
    // all show the no-results layout.
    if (kitchensResponse != null
        && kitchensResponse.getData() != null
        && kitchensResponse.getData().getKitchens() != null
        && !kitchensResponse.getData().getKitchens().isEmpty()) {
      // Clearing first makes each result replace the previous list rather than append to it.
      allKitchensAdapter.clear();
      allKitchensAdapter.addAll(kitchensResponse.getData().getKitchens());
      kitchensRecyclerView.setVisibility(View.VISIBLE);
      noResultsLayout.setVisibility(View.GONE);
    } else {
      kitchensRecyclerView.setVisibility(View.GONE);
      noResultsLayout.setVisibility(View.VISIBLE);
    }
  }
}
