/*
 * Hosts the buddy's main screen: a pager of home, menu and profile pages, with menu only for a
 * verified buddy, driven by a bottom tab bar, plus a toolbar, search view and options menu that
 * change with the selected page. onCreate reads the verification status and launch extras, reports
 * a dashboard visit to the server, builds the pager and tabs, then selects a starting tab after a
 * short delay. Every page change goes through pagerChangeListener, which retitles the toolbar,
 * rebuilds the tab views, refreshes the menu and hands the one-shot internalPosition to the
 * adapter. Search text, filter results and other activity results go to whichever page fragment is
 * current, found by its pager tag.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyLandingPagerAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.dialogs.UserAppFeedbackDialog;
import com.dortarel.foodybuddy.ui.fragments.BuddyHomeFragment;
import com.dortarel.foodybuddy.ui.fragments.BuddyLandingFragment;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;
import com.dortarel.foodybuddy.ui.views.NonSwipableViewPager;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyLandingPage extends BaseActivity {

    static {
        // Lets AppCompat load vector drawables referenced from resources on older API levels, for
        // the tab icons and other vector assets.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Decides the page layout: true gives three tabs (home, menu, profile), false gives two (home,
     * profile). Stays false when no apartment data is stored.
     */
    public boolean isBuddyVerified = false;
    /**
     * One-shot sub-position inside the target page. It is set before a tab switch, read by
     * onPageSelected and onResume, and reset to 0 after each page selection.
     */
    public int internalPosition = 0;
    /**
     * Current seller-menu filters. They are replaced when the filter screen returns and reset by
     * clearFilters, and each change is pushed to the current fragment.
     */
    public SellerMenuFilters selectedFilters;
    public MaterialSearchView searchView;
    public boolean isFromDishCreation;
    public NonSwipableViewPager viewPager;
    public BuddyLandingPagerAdapter viewPagerAdapter;
    public TabLayout bottomTabLayout;
    public MenuDish menuDishData;
    public UserAppFeedbackDialog userAppFeedbackDialog;
    public boolean isFromSignatureDishCreation = false;
    public boolean isFromBuddyAlert;
    public boolean isFromBuddyAlertMenu;
    public boolean isFromBuddyAlertRequest;
    /**
     * Set from the GOTO_BUDDY_MENU extra; it takes precedence over every other launch flag in
     * setInitialFragment.
     */
    public Boolean gotoBuddyMenu = false;


    /**
     * Central reaction to a page change, whether it comes from a tab tap, a swipe or
     * setCurrentItem.
     */
    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: moveToMenuFragment(1, 2) sets internalPosition to 2 and selects tab 1, so
            // this call gets position 1, titles a verified buddy's page as menu, and
            // updateFragment receives (1, 2).
            setTitleBasedOnFragment(position);
            viewPagerAdapter.updateFragment(position, internalPosition);
            // Resets after use so a later plain tab tap does not reuse an old sub-position.
            internalPosition = 0;
            // Rebuilds every tab view so only the newly selected tab shows the red icon and accent
            // colour.
            setCustomTabs();
            // Forces onPrepareOptionsMenu to run again so the action items match the new page.
            invalidateOptionsMenu();
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    public boolean isFromNotification = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_landing_page);
        // Registers this activity as the application's current context; onResume and
        // onActivityResult repeat this when the activity comes back to the front.
        FoodyBuddyApplication.setCurrentActvityContext(this);

        ApartmentListData apartmentListData = preferences.getApartmentData();
        if (apartmentListData != null) {
            // Compared without regard to case, so any casing of VERIFIED counts. This must run
            // before the title, tabs and menu are built, since they all branch on it.
            isBuddyVerified = apartmentListData.getStatus().equalsIgnoreCase("VERIFIED");
        }

        // Launch flags must be read before setInitialFragment, which picks the starting tab from
        // them.
        parseIntentData(getIntent());
        setUpToolBar();

        setTitleBasedOnFragment(0);
        postBuddyDashBoardDAU();
        setUpDrawerLayout(0, R.menu.nav_menu_buddy_landing_page);
        selectedFilters = new SellerMenuFilters();

        // The order matters: the pager needs its adapter before setupWithViewPager creates the
        // tabs, and setInitialFragment needs bottomTabLayout to exist.
        findViews();
        setUpViewPager();
        setUpTabLayout();
        setInitialFragment();
    }

    public void setFromDishCreation(boolean fromDishCreation) {
        isFromDishCreation = fromDishCreation;
    }

    @Nullable
    private ProfileFragmentUpdated getProfileFragment() {
        if (viewPager != null) {
            // Looks for the fragment whose tag is android:switcher:<pager view id>:<current page>,
            // the naming FragmentPagerAdapter gives its pages. Returns null if there is no pager
            // yet or the page is a different type.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.buddy_landing_view_pager + ":" + viewPager.getCurrentItem());
            if (fragment instanceof ProfileFragmentUpdated) {
                return ((ProfileFragmentUpdated) fragment);
            }
        }
        return null;
    }

    @Nullable
    public BuddyLandingFragment getCurrentFragment() {
        if (viewPager != null) {
            // Same tag lookup as getProfileFragment, accepting any BuddyLandingFragment. Callers
            // check for null when no page fragment is attached yet.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.buddy_landing_view_pager + ":" + viewPager.getCurrentItem());
            if (fragment instanceof BuddyLandingFragment) {
                return ((BuddyLandingFragment) fragment);
            }
        }
        return null;
    }

    private void parseIntentData(@NonNull Intent intent) {
        isFromDishCreation = intent.getBooleanExtra("fromDishCreation", false);
        // Dish details passed in by the launcher; getMenuDishData exposes them to the page
        // fragments.
        menuDishData = intent.getParcelableExtra("dishDetails");
        isFromSignatureDishCreation = intent.getBooleanExtra("signature_dish", false);
        isFromBuddyAlert = intent.getBooleanExtra("isFromBuddyAlert", false);
        isFromBuddyAlertMenu = intent.getBooleanExtra("isFromBuddyAlertMenu", false);
        isFromBuddyAlertRequest = intent.getBooleanExtra("isFromBuddyAlertRequest", false);

        // Each hasExtra guard keeps the field's default value when the extra is absent.
        if (intent.hasExtra("fromNotification")) {
            isFromNotification = intent.getBooleanExtra("fromNotification", false);
        }

        if (intent.hasExtra("nudge_received")) {
            logNudgeOpenedEvent(this);
        }
        if (intent.hasExtra("GOTO_BUDDY_MENU")) {
            gotoBuddyMenu = intent.getBooleanExtra("GOTO_BUDDY_MENU", false);
        }
    }

    private void logNudgeOpenedEvent(Context mContext) {
        final HashMap param = new HashMap<>();
        // The user id is turned into a string by concatenation before it goes into the event
        // parameters.
        param.put("buddyId", "" + new Preferences(mContext).getUserID());
        Analytics.logEvent("nudge_pn_opened", param);
    }

    /**
     * Sends an asynchronous request that records a dashboard visit. Both callbacks are empty, so
     * success and failure are ignored and the screen never waits on it.
     */
    private void postBuddyDashBoardDAU() {
        UserNodeServices mSellerNodeServices = TrendingImageApiClient.getClient(mContext).create(UserNodeServices.class);
        TokenOnlyRequestObject requestObject = new TokenOnlyRequestObject(preferences.getAccessToken());
        requestObject.setUser_id(preferences.getUserID());
        // The timestamp uses the device's default time zone and locale, for example 2024-01-31
        // 18:05:09 in the yyyy-MM-dd HH:mm:ss pattern.
        requestObject.setTime_stamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        requestObject.setApp_version("Android : V : " + "4.0.7.4" + " C : " + 147);
        Call<SuccessAndMessageResponseOnly> call = mSellerNodeServices.postBuddyDashBoardDAU(requestObject);
        // Prints the request URL to standard output before the call is queued.
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(@NonNull Call<SuccessAndMessageResponseOnly> call, @NonNull Response<SuccessAndMessageResponseOnly> response) {
            }

            @Override
            public void onFailure(@NonNull Call<SuccessAndMessageResponseOnly> call, @NonNull Throwable t) {

            }
        });
    }


    /**
     * Chooses the starting tab from the launch flags, checked in this order: gotoBuddyMenu,
     * signature dish, dish creation/notification/alert menu, buddy alert, alert request, and
     * otherwise home. Each choice is posted 100 ms later so it runs after the current onCreate
     * pass has finished and the tabs are attached to the pager.
     */
    private void setInitialFragment() {
        if (gotoBuddyMenu) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToMenuFragment(1, 0);
                }
            }, 100);
        } else if (isFromSignatureDishCreation) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Index 2 exists only in the three-tab layout of a verified buddy.
                    bottomTabLayout.getTabAt(2).select();
                }
            }, 100);
        } else if (isFromDishCreation || isFromNotification || isFromBuddyAlertMenu) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTabLayout.getTabAt(1).select();
                }
            }, 100);
        } else if (isFromBuddyAlert) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Opens page 1 with sub-position 1; the alert-request branch below uses
                    // sub-position 2.
                    moveToMenuFragment(1,1);
                }
            }, 100);

        } else if (isFromBuddyAlertRequest) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToMenuFragment(1, 2);
                }
            }, 100);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTabLayout.getTabAt(0).select();
                }
            }, 100);
        }
    }


    /**
     * internalPosition has to be set before the tab is selected, because the selection leads to
     * onPageSelected, which reads it and then resets it.
     */
    public void moveToMenuFragment(int givenPosition, int givenInternalPosition) {
        internalPosition = givenInternalPosition;
        bottomTabLayout.getTabAt(givenPosition).select();
    }

    /**
     * Maps a page index to a toolbar title. With verification: 1 is menu, 2 is profile and
     * anything else is home. Without it: 1 is profile and anything else is home.
     */
    private void setTitleBasedOnFragment(int position) {
        if (isBuddyVerified) {
            if (position == 1) {
                setToolBarTitle(getString(R.string.tab_menu));
            } else if (position == 2) {
                setToolBarTitle(getString(R.string.tab_profile));
            } else {
                setToolBarTitle(getString(R.string.tab_home));
            }
        } else {
            if (position == 1) {
                setToolBarTitle(getString(R.string.tab_profile));
            } else {
                setToolBarTitle(getString(R.string.tab_home));
            }
        }
    }

    private void findViews() {
        viewPager = findViewById(R.id.buddy_landing_view_pager);
        searchView = findViewById(R.id.search_view);
        // The listeners set here are the fields declared further down, which already hold their
        // values when onCreate runs.
        searchView.setCursorDrawable(R.drawable.search_view_cursor);
        searchView.setOnSearchViewListener(searchListener);
        searchView.setOnQueryTextListener(searchQueryListener);
    }


    private void setUpTabLayout() {
        bottomTabLayout = findViewById(R.id.buddy_landing_bottom_tab);
        bottomTabLayout.setupWithViewPager(viewPager);
        setCustomTabs();
    }

    private void setCustomTabs() {
        // Replaces each tab's default view with a custom one; the current pager item decides which
        // one is drawn as selected.
        for (int i = 0; i < bottomTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, viewPager.getCurrentItem()));
            }
        }
    }

    /**
     * Builds one tab view. The position must be below the array length, so the adapter's page
     * count has to match: three pages when verified, two otherwise. Example: verified, position 1,
     * selected 1 gives the menu title with the red menu icon and accent text; selected 0 would
     * give the white icon and bottom-tab text colour.
     */
    public View getTabView(int position, int selectedTabPosition) {
        // Inflated without a parent, because the tab sets this view on itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_buddy_bottom, null);
        TextView title = view.findViewById(R.id.botom_tab_text_view);
        ImageView icon = view.findViewById(R.id.bottom_tab_icon);
        CustomLog.e("Sam >>>", "isBuddyVerified : " + isBuddyVerified);
        int[] tab_title;
        int[] tab_icons_white;
        int[] tab_icons_red;
        if (isBuddyVerified) {
            tab_title = new int[]{R.string.tab_home, R.string.tab_menu, R.string.tab_profile};
            tab_icons_white = new int[]{R.drawable.bottom_tab_home_white, R.drawable.bottom_tab_menu_white, R.drawable.bottom_tab_profile_white};
            tab_icons_red = new int[]{R.drawable.bottom_tab_home_red, R.drawable.bottom_tab_menu_red, R.drawable.bottom_tab_profile_red};
        } else {
            tab_title = new int[]{R.string.tab_home, R.string.tab_profile};
            tab_icons_white = new int[]{R.drawable.bottom_tab_home_white, R.drawable.bottom_tab_profile_white};
            tab_icons_red = new int[]{R.drawable.bottom_tab_home_red, R.drawable.bottom_tab_profile_red};
        }

        title.setText(tab_title[position]);
        if (selectedTabPosition == position) {
            icon.setImageResource(tab_icons_red[position]);
            title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_accents));
        } else {
            icon.setImageResource(tab_icons_white[position]);
            title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_bottom_tab));
        }
        return view;

    }

    private void setUpViewPager() {
        viewPager = findViewById(R.id.buddy_landing_view_pager);
        // Keeps up to three pages on each side alive, so all pages stay in memory while tabs are
        // switched.
        viewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new BuddyLandingPagerAdapter(mContext, getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(pagerChangeListener);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open search. Only after that does it leave the screen, or during
        // onboarding go to the dashboard in place of finishing.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            if (FoodyBuddyApplication.getInstance().isOnboardingFlow()) {
                navigator.gotoDashboard(false);
            } else
                super.onBackPressed();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        FoodyBuddyApplication.setCurrentActvityContext(this);
        // Tells the current page it is visible again, passing 1 and internalPosition. Because
        // onActivityResult runs before onResume, any sub-position set there reaches the page here
        // too.
        if (getCurrentFragment() != null)
            getCurrentFragment().fragmentVisible(1, internalPosition);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.buddy_landing_page, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Per page: home hides all four items. Page 1 is the menu for a verified buddy (search and
        // filters) and the profile otherwise (edit). Page 2 exists only in the verified layout and
        // is the profile (edit). The share item stays hidden on every page.
        switch (viewPager.getCurrentItem()) {
            case 0:
                menu.findItem(R.id.action_edit).setVisible(false);
                menu.findItem(R.id.shareProfile).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
                menu.findItem(R.id.action_filters).setVisible(false);
                break;
            case 1:
                if (isBuddyVerified) {
                    menu.findItem(R.id.action_search).setVisible(true);
                    menu.findItem(R.id.action_filters).setVisible(true);
                    menu.findItem(R.id.action_edit).setVisible(false);
                    menu.findItem(R.id.shareProfile).setVisible(false);
                } else {
                    menu.findItem(R.id.action_search).setVisible(false);
                    menu.findItem(R.id.action_edit).setVisible(true);
                    menu.findItem(R.id.action_filters).setVisible(false);
                    menu.findItem(R.id.shareProfile).setVisible(false);
                }
                break;
            case 2:
                menu.findItem(R.id.action_edit).setVisible(true);
                menu.findItem(R.id.shareProfile).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
                menu.findItem(R.id.action_filters).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Edit is only handled when the current page is the profile fragment; on any other
                // page the tap is consumed and nothing happens.
                BuddyLandingFragment buddyLandingFragment = getCurrentFragment();
                if (buddyLandingFragment instanceof ProfileFragmentUpdated) {
                    ((ProfileFragmentUpdated) buddyLandingFragment).editCLicked();
                }
                return true;
            case R.id.action_search:
                // The search view is hidden while closed and made visible here before it opens;
                // onSearchViewClosed hides it again.
                searchView.setVisibility(View.VISIBLE);
                searchView.showSearch(true);
                return true;
            case R.id.action_filters:
                // The filter screen starts with the current filters; its result comes back through
                // onActivityResult with REQUEST_CODE_SELLER_FILTERS.
                navigator.gotoSellerMenuFilterActivity(selectedFilters);
                return true;
            case R.id.shareProfile:
                // Builds a profile link from the user id and the hub id of the stored apartment
                // data, then shares it as plain text through the system chooser.
                String link = "https://webapp.homekitchen.example/" + "sellerprofile?id=" + preferences.getUserID() + "&hub=" + preferences.getApartmentData().getHubId();
                String txt = "Checkout my profile on HomeKitchen. " + "Order Delicious homemade food from me on HomeKitchen. " + link;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "Share Seller Profile";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, txt);
                startActivity(sharingIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //******************************************* SEARCH VIEW HANDLE **************************************** //

    //Notifies the current fragment when the search view is shown or closed.
    public MaterialSearchView.SearchViewListener searchListener = new MaterialSearchView.SearchViewListener() {
        @Override
        public void onSearchViewClosed() {
            getCurrentFragment().searchViewClosed();
            // Paging is switched off while search is open so a swipe cannot move away from the
            // page that receives the query, and switched back on here.
            viewPager.setPagingEnabled(true);
            searchView.setVisibility(View.GONE);
        }

        @Override
        public void onSearchViewShown() {
            getCurrentFragment().searchViewShown();
            viewPager.setPagingEnabled(false);
        }
    };

    //Updating the entered word to filter the result.
    public MaterialSearchView.OnQueryTextListener searchQueryListener = new MaterialSearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            getCurrentFragment().onQueryTextSubmit(query);
            // Returning false leaves the query to the search view's default handling after the
            // fragment has been told.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (getCurrentFragment() != null)
                getCurrentFragment().onQueryTextChange(newText);
            return false;
        }
    };

    //******************************************* ON RESULT WHILE WE COME BACK FROM ACTIVITY **************************************** //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FoodyBuddyApplication.setCurrentActvityContext(this);

        if (requestCode == Constants.REQUEST_CODE_SELLER_FILTERS && resultCode == Activity.RESULT_OK) {
            // Replaces the stored filters with the chosen ones and pushes them to the current
            // page.
            this.selectedFilters = data.getParcelableExtra("selectedFilters");
            if (getCurrentFragment() != null)
                getCurrentFragment().setSelectedFilters(selectedFilters);
        } else if (requestCode == Constants.REQUEST_CODE_ACTIVE_DISHES && resultCode == Activity.RESULT_OK) {

            if (getCurrentFragment() != null) {
                ActiveDishes activeDishes = (data.getExtras().getParcelable("activeDishes"));
                if (data.hasExtra("position")) {
                    int intentPosition = data.getExtras().getInt("position");
                    // Only a position of 2 is passed on as a sub-position; any other value falls
                    // back to 0. Example: position 2 sets internalPosition to 2 before page 1 is
                    // selected.
                    if (intentPosition == 2) {
                        internalPosition = intentPosition;
                    } else {
                        internalPosition = 0;
                    }
                    // If page 1 is already showing, ViewPager does not call onPageSelected again,
                    // so onResume delivers internalPosition instead.
                    viewPager.setCurrentItem(1);

                } else {
                    // Without a position extra, the returned active dishes go to the profile page
                    // fragment.
                    this.getProfileFragment().setUserProfileResponse(activeDishes);
                }
            }
        } else if (requestCode == Constants.REQUEST_CODE_PRIVATE_KITCHEN_DASHBOARD) {
            // Refreshes the home page whenever the dashboard returns, whatever the result code.
            if (getCurrentFragment() != null && getCurrentFragment() instanceof BuddyHomeFragment)
                getCurrentFragment().fragmentVisible(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 15: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(
                            this,
                            "camera permission denied",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once storage or share permission is granted, the pending survey image share
                    // goes ahead.
                    FoodyBuddyApplication.getInstance().shareSurveyImage();
                } else {
                    Toast.makeText(mContext, "Please grant permission from settings to share image.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public SellerMenuFilters getSelectedFilters() {
        return selectedFilters;
    }

    /**
     * Resets to a fresh, empty filter object and pushes it to the current page so its list is no
     * longer filtered.
     */
    public void clearFilters() {
        selectedFilters = new SellerMenuFilters();
        if (getCurrentFragment() != null)
            getCurrentFragment().setSelectedFilters(selectedFilters);
    }

    public boolean isFromDishCreation() {
        return isFromDishCreation;
    }

    public MenuDish getMenuDishData() {
        return menuDishData;
    }


}
