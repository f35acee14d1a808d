/*
 * Builds a dashboard screen that offers two choices, filled from server data. onCreate finds the
 * views and starts an asynchronous fetch. When the fetch succeeds, two cards get their banner,
 * title and description, a ViewPager of dashboard pages is attached to both tab layouts, and the
 * header tabs get custom views. On a first visit a chooser stays visible; tapping a card saves the
 * choice, animates the chooser away, slides the info layout up and selects the matching tab. Later
 * visits read the saved choice and skip the chooser. Dashboard item clicks come back through
 * onItemClick, which either navigates or shows a toast.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DashboardPagerAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTS1ApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardDatum;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardItem;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.fragments.DashboardFragment;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectFoodyBuddyActivity extends BaseActivity implements DashboardFragment.ClickListener {

    public ImageView popUpMenuImageView1;
    public LinearLayout foodyLayout, buddyLayout, firstSelectLayout, parentLayout;
    public RelativeLayout selectFoodyBuddyLayout;
    public ViewPager viewPager;
    public DashboardPagerAdapter pagerAdapter;
    /**
     * Each array is filled by the response loop, one slot per dashboard datum. Index 0 feeds the
     * foody card and the first tab; index 1 feeds the buddy card and the second tab.
     */
    public String[] tabTitles = new String[2], tabDescriptions = new String[2], tabImages = new String[2];
    /**
     * Keyed by each datum's id and holding that datum's item list; it is handed to the pager
     * adapter together with the raw data.
     */
    public HashMap<Integer, List<DashboardItem>> itemsMap = new HashMap<>();
    public TabLayout tabLayout, headerIconTabLayout;
    public CircleImageView foodyIcon, buddyIcon;
    public TextView foodyTitleText, buddyTitleText, foodyDescText, buddyDescText;
    /**
     * Written by the card clicks and by the saved-choice branch of the response handler. It is
     * read when slideUp's animation starts, to decide which tab to select.
     */
    public boolean isFoodyClicked;
    /**
     * Kept as a field so onDestroy can cancel it; onFailure then checks isCanceled to skip all UI
     * work.
     */
    private Call<DashboardResponse> dashboardCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_foody_buddy);
        findViews();

        // Asynchronous: the pager and all tabs exist only once the response arrives, so nothing
        // below may assume tabs are present yet.
        getDashboardData();

        // The listener is registered before the header tabs exist. It then styles them on each
        // selection change. Tabs without a custom view are ignored by selectUnSelectTabLayout, so
        // early events do nothing.
        headerIconTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectUnSelectTabLayout(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectUnSelectTabLayout(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The saved value lets the next data load skip the chooser and open this side directly.
        foodyLayout.setOnClickListener(v -> {
            isFoodyClicked = true;
            preferences.setDashboardLastSelectedItem("FOODY");
            selectLayoutAnimation();

        });

        buddyLayout.setOnClickListener(v -> {
            isFoodyClicked = false;
            preferences.setDashboardLastSelectedItem("BUDDY");
            selectLayoutAnimation();
        });
    }

    /**
     * Requests dashboard data with the stored access token and shows a progress dialog while the
     * request is pending.
     */
    private void getDashboardData() {
        TrendingImageService trendingImageService = NodeTS1ApiClient.getClient(this).create(TrendingImageService.class);
        dashboardCall = trendingImageService.getDashboardData(new Preferences(mContext).getAccessToken());

        // The dialog is hidden first in both callbacks, so it is dismissed whatever the outcome,
        // except for a call cancelled because the screen was destroyed. A non-successful or empty
        // response leaves the screen unchanged and shows no message.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        dashboardCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Only a successful HTTP response whose body reports success and carries at least
                // one datum changes the screen.
                if (response.isSuccessful())
                    if (response.body() != null && response.body().isSuccess()) {
                        if (response.body().getDashboardData() != null && response.body().getDashboardData().size() > 0) {
                            List<DashboardDatum> dashboardData = response.body().getDashboardData();
                            for (int i = 0; i < dashboardData.size(); i++) {
                                tabTitles[i] = dashboardData.get(i).getTitle();
                                tabDescriptions[i] = dashboardData.get(i).getDescription();
                                tabImages[i] = dashboardData.get(i).getBanner();
                                itemsMap.put(dashboardData.get(i).getId(), dashboardData.get(i).getDashboardItems());
                            }

                            Glide.with(SelectFoodyBuddyActivity.this)
                                    .load(tabImages[0])
                                    .dontAnimate()
                                    .placeholder(R.color.app_theme_background)
                                    .into(foodyIcon);
                            Glide.with(SelectFoodyBuddyActivity.this)
                                    .load(tabImages[1])
                                    .dontAnimate()
                                    .placeholder(R.color.app_theme_background)
                                    .into(buddyIcon);

                            foodyTitleText.setText(tabTitles[0]);
                            buddyTitleText.setText(tabTitles[1]);
                            foodyDescText.setText(tabDescriptions[0]);
                            buddyDescText.setText(tabDescriptions[1]);

                            // With two pages a limit of 3 keeps every page alive, so switching
                            // tabs never recreates a fragment.
                            viewPager.setOffscreenPageLimit(3);
                            pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager(), dashboardData, itemsMap);
                            viewPager.setAdapter(pagerAdapter);
                            // Both tab layouts follow the same pager. Selecting a tab in either
                            // one moves the pager and, through it, the other layout.
                            tabLayout.setupWithViewPager(viewPager, true);
                            headerIconTabLayout.setupWithViewPager(viewPager, true);
                            // Must come after setupWithViewPager, because that call builds the
                            // tabs from the adapter and would drop custom views set earlier.
                            setCustomTabs();
                            // An empty saved value means no card was ever chosen, so the chooser
                            // stays and the bottom tabs are hidden. A value other than FOODY or
                            // BUDDY hides the chooser without selecting a tab.
                            if (!preferences.getDashboardLastSelectedItem().equals("")) {
                                firstSelectLayout.setVisibility(View.GONE);
                                tabLayout.setVisibility(View.VISIBLE);
                                if (preferences.getDashboardLastSelectedItem().equals("FOODY")) {
                                    isFoodyClicked= true;
                                    showFoodyView();
                                } else if (preferences.getDashboardLastSelectedItem().equals("BUDDY")) {
                                    isFoodyClicked = false;
                                    showBuddyView();
                                }
                            } else {
                                firstSelectLayout.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.GONE);
                            }
                        }
                    }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // A call cancelled in onDestroy lands here. Returning early avoids a dialog call
                // and a toast for a screen that is already gone.
                if (call.isCanceled())
                    return;
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(SelectFoodyBuddyActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Dashboard: ", t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The call is assigned in onCreate, so it exists by the time the activity is destroyed.
        dashboardCall.cancel();
        super.onDestroy();
    }

    /**
     * Casts the context to Activity, so callers must pass an Activity. Returns the default
     * display's height in pixels; setCustomTabs uses it to size the header.
     */
    public static int getScreenHeight(Context mContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        return screenHeight;
    }

    /**
     * Resets the chooser to match-parent width and wrap-content height. It then moves the chooser
     * up by its current height while fading it to 0 over 1000 ms; for example, a 400 px chooser
     * ends at translationY -400. The cast assumes the chooser's parent is a LinearLayout.
     */
    private void selectLayoutAnimation() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstSelectLayout.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        firstSelectLayout.setLayoutParams(params);
        firstSelectLayout.animate().translationYBy(-firstSelectLayout.getHeight()).alpha(0).setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        slideUp(selectFoodyBuddyLayout);
                    }
                });
    }

    /**
     * The Y values are pixel offsets from the view's laid-out position. The view starts its own
     * height lower and ends at the header tab layout's top; fillAfter keeps it at that end offset.
     */
    public void slideUp(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), headerIconTabLayout.getTop());
        animate.setDuration(1000);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // The chooser is hidden and the bottom tabs shown right away, without waiting for either
        // animation to finish.
        firstSelectLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // The listener is set after startAnimation but still gets onAnimationStart, because that
        // callback fires on the first frame drawn, not inside startAnimation.
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isFoodyClicked)
                    showFoodyView();
                else
                    showBuddyView();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Must run right after setContentView and before any other method, since every field below is
     * read without null checks.
     */
    private void findViews() {
        popUpMenuImageView1 = findViewById(R.id.popUpMenu_imageView1);
        foodyLayout = findViewById(R.id.foody_layout);
        buddyLayout = findViewById(R.id.buddy_layout);
        firstSelectLayout = findViewById(R.id.select_layout);
        selectFoodyBuddyLayout = findViewById(R.id.foody_buddy_info_layout);
        parentLayout = findViewById(R.id.linear_layout);
        viewPager = findViewById(R.id.dashboard_viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        headerIconTabLayout = findViewById(R.id.foody_buddy_tab_layout);
        foodyIcon = findViewById(R.id.foody_icon);
        foodyTitleText = findViewById(R.id.foody_title_text);
        foodyDescText = findViewById(R.id.foody_desc_text);
        buddyIcon = findViewById(R.id.buddy_icon);
        buddyTitleText = findViewById(R.id.buddy_title_text);
        buddyDescText = findViewById(R.id.buddy_desc_text);
    }

    /**
     * Selecting bottom tab 0 moves the shared pager. The header tabs are then styled directly, so
     * the styling is right even when the selection does not change and no listener event fires.
     */
    public void showFoodyView() {
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null)
            tab.select();
        selectUnSelectTabLayout(headerIconTabLayout.getTabAt(0), true);
        selectUnSelectTabLayout(headerIconTabLayout.getTabAt(1), false);
    }

    public void showBuddyView() {
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        }
        selectUnSelectTabLayout(headerIconTabLayout.getTabAt(0), false);
        selectUnSelectTabLayout(headerIconTabLayout.getTabAt(1), true);
    }

    /**
     * Does nothing for a null tab or a tab with no custom view yet. Otherwise it restyles the
     * views from the custom tab layout: selected tabs get full alpha and theme colours, and their
     * frame scales back to 1 over 500 ms. Unselected tabs get grey text at half alpha, and their
     * frame scales to 0.8 at the default duration.
     */
    private void selectUnSelectTabLayout(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.foody_title);
            ImageView iconImageView = tab.getCustomView().findViewById(R.id.foody_icon);
            TextView subTitle = tab.getCustomView().findViewById(R.id.foody_sub_title);
            ImageView iconBorderImageView = tab.getCustomView().findViewById(R.id.foody_icon_border);
            FrameLayout frameLayout = tab.getCustomView().findViewById(R.id.foody_icon_frame_layout);
            if (isSelected) {
                textView.setTextColor(getResources().getColor(R.color.primary));
                subTitle.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                textView.setAlpha(1f);
                subTitle.setAlpha(1f);
                frameLayout.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The border appears as the grow animation begins, so it scales
                                // along with the frame.
                                iconBorderImageView.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                textView.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                subTitle.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
                textView.setAlpha(.5f);
                subTitle.setAlpha(.5f);
                frameLayout.animate().scaleX(.8f).scaleY(.8f).alpha(.5f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The border is hidden as the shrink begins, so the dimmed icon
                                // never shows it.
                                iconBorderImageView.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    @Override
    public void onItemClick(String type) {
        // An unknown type leaves id at -1, which matches no case below, so the click is ignored.
        int id = -1;
        switch (type) {
            case "ORDER_FOOD":
                id = 0;
                break;
            case "CONNECT_TO_HOME_CHEF":
                id = 1;
                break;
            case "EXPLORE":
                id = 2;
                break;
            case "PRODUCTIVITY_TOOL":
                id = 3;
                break;
            case "SELL_FOOD":
                id = 4;
                break;
            case "DISCUSS_FOOD":
                id = 5;
                break;
        }
        // Only 0 and 4 open a screen: the foody and buddy landing pages. Every other known type
        // just shows its own type string as a toast.
        switch (id) {
            case 0:
                navigator.gotoFoodyLandingPage();
                break;
            case 1:
                Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                navigator.gotoBuddyLandingPage();
                break;
            case 5:
                Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Gives each header tab an inflated custom view. The tab index picks the title, description
     * and banner, so at most two tabs can be served by the arrays.
     */
    private void setCustomTabs() {
        for (int i = 0; i < headerIconTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = headerIconTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, headerIconTabLayout.getSelectedTabPosition()));
        }
        ViewGroup.LayoutParams params = headerIconTabLayout.getLayoutParams();
        // The layout params are edited in place. For example, a 1920 px screen gives the header
        // 576 px (1920 × 0.30).
        params.height = (int) (getScreenHeight(this) * 0.30);
    }

    /**
     * Inflates with a null parent so the tab supplies the layout params. position must be 0 or 1
     * to index the arrays.
     */
    private View getTabView(int position, int selectedPosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.foody_buddy_custom_tab_layout, null);
        ImageView iconImageView = view.findViewById(R.id.foody_icon);
        TextView textView = view.findViewById(R.id.foody_title);
        TextView subTitle = view.findViewById(R.id.foody_sub_title);
        ImageView iconBorderImageView = view.findViewById(R.id.foody_icon_border);
        FrameLayout frameLayout = view.findViewById(R.id.foody_icon_frame_layout);
        // Tied to this activity's lifecycle. The placeholder colour shows until the banner loads.
        Glide.with(this)
                .load(tabImages[position])
                .dontAnimate()
                .placeholder(R.color.app_theme_background)
                .into(iconImageView);
        textView.setText(tabTitles[position]);
        subTitle.setText(tabDescriptions[position]);
        return view;
    }
}
