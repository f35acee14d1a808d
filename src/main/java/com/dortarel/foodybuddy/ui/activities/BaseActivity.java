/*
 * Shared base for the app's screens. `onCreate` and `onResume` register this activity as the
 * application's current context and create the `Preferences` and `Navigator` helpers that most
 * other methods read. A subclass calls `setUpToolBar` before `setUpDrawerLayout`, because the
 * drawer toggle and navigation view are only wired when a toolbar already exists.
 * `setUpDrawerLayout` then shows or hides side-menu rows by concrete activity type and stored user
 * status and binds each row to a route; `onResume` re-applies the wallet text, buyer name and
 * kitchen prompt on every return. Share actions first check the storage permission and, if a
 * request had to be made, continue from `onRequestPermissionsResult` by request code, while static
 * helpers build request headers, convert date strings and post a tracking event.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flurry.android.FlurryAgent;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.newmappers.UpdateFirstTimeBuddyMapper;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEventTracker;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEventTrackerData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEventTrackerPayload;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSettings;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.EditProfileActivity;
import com.dortarel.foodybuddy.ui.dialogs.FeedBackDialog;
import com.dortarel.foodybuddy.ui.fragments.MenuFragment;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.navigation.NavigationView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public so subclasses and the anonymous listeners below can read and reassign them
 * directly; most of them stay null until the setup method that fills them has run.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Always this activity once `onCreate` has run; the `instanceof` checks on it throughout this
     * class are how shared code learns which concrete subclass is running.
     */
    public Context mContext;
    public Preferences preferences;
    public Navigator navigator;
    public Toolbar toolbar;
    /**
     * `titleTextView` is filled by `setToolBarTitle` and `walletSummary` near the end of
     * `setUpDrawerLayout`; until the latter runs, `onResume` skips the wallet row.
     */
    public TextView titleTextView, walletSummary;
    public DrawerLayout drawer;
    /**
     * Filled when a share dialog opens and read later by its click listeners. If preferences hold
     * no apartment data or share URL, the previous value stays (null at first), and string
     * concatenation then writes the text null into the message.
     */
    public String apartmentName, shareUrl;
    /**
     * Per-instance guard, so one activity object shows the tooltip at most once even while the
     * stored counter still allows more.
     */
    public boolean isPopUpShown = false;
    /**
     * `showPopUp` displays only while the stored count is below this, so the counts 0, 1 and 2
     * each allow one display: three in total across launches.
     */
    public static final Integer MAX_POP_UP_DISPLAY_COUNT = 3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = BaseActivity.this;
        // Stores this instance application-wide; `onOptionsItemSelected` later reads it back to
        // decide whether to handle the home button.
        FoodyBuddyApplication.setCurrentActvityContext(BaseActivity.this);
        preferences = new Preferences(BaseActivity.this);
        navigator = new Navigator(BaseActivity.this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume, because another activity may have become the current one
        // while this one was hidden.
        mContext = BaseActivity.this;
        FoodyBuddyApplication.setCurrentActvityContext(BaseActivity.this);

        // Starts at 0 so a stored credit string that fails to parse counts as no credits. Example:
        // "150" parses to 150 and the row shows text; null, "abc" or "12.5" throw, the exception
        // is swallowed, the value stays 0 and the row is hidden.
        int walletSummaryValue = 0;

        try {
            walletSummaryValue = Integer.valueOf(preferences.getFoodyBuddyCredits());
        } catch (Exception e) {

        }

        if (walletSummary != null) {
            if (walletSummaryValue > 0) {
                // The raw stored string, not the parsed number, is inserted into the
                // `wallet_amount` format resource.
                walletSummary.setText(String.format(getResources().getString(R.string.wallet_amount), preferences.getFoodyBuddyCredits()));
            } else {
                walletSummary.setVisibility(View.GONE);
            }
        }

        // Null until `setUpDrawerLayout` has found a navigation view, so screens without a drawer
        // skip this whole block.
        if (navigationView != null) {
            if (navigationView.findViewById(R.id.buyerName) != null) {

                TextView buyerName = (TextView) navigationView.findViewById(R.id.buyerName);
                buyerName.setText(preferences.getUserName());

            }


            // Three cases decide the kitchen and seller prompts. A non-empty kitchen id hides the
            // kitchen prompt. Otherwise an `isBuddy` of "0" may show the become-seller prompt. In
            // every other case the kitchen prompt shows only for a VERIFIED primary hub. Example:
            // `isBuddy` "1", empty kitchen id, hub "VERIFIED" makes the kitchen prompt visible.
            if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                if (preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0) {

                    navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                } else if (preferences.isBuddy() != null && preferences.isBuddy().equalsIgnoreCase("0")) {

                    // The seller prompt appears only when the hub status matches none of BLOCKED,
                    // VERIFIED or BUDDY_REQUEST (case ignored); nothing here hides it again when
                    // the status later matches one of them.
                    if (!preferences.getPrimaryHubStatus().equalsIgnoreCase("BLOCKED")
                            && !preferences.getPrimaryHubStatus().equalsIgnoreCase("VERIFIED")
                            && !preferences.getPrimaryHubStatus().equalsIgnoreCase("BUDDY_REQUEST")) {
                        navigationView.findViewById(R.id.notYetSellerLayout).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (preferences.getPrimaryHubStatus().equalsIgnoreCase("VERIFIED")) {
                        navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.VISIBLE);
                    } else {
                        navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with `onEndSession` in `onStop`, so analytics sessions follow the activity's
        // visible lifetime.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }


    /**
     * Returns a fresh map on each call, with the token under "token" and the device zone offset
     * under "x-timezone"; a null token is stored as a null value because `HashMap` accepts nulls.
     */
    public static Map<String, String> getHeaderMap(String accessToken) {
        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("token", accessToken);
        headerMap.put("x-timezone", getTimeZoneOffset());

        return headerMap;
    }

    public static String getTimeZoneOffset() {
        // Computed from the device's default time zone at call time, so the header follows zone
        // changes without restarting the app.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Returns true when the first permission in the array is already granted. Otherwise it
     * requests the whole array and returns false; the answer arrives later in
     * `onRequestPermissionsResult` under `requestCode`. Any exception, such as an empty array
     * failing on index 0, is swallowed and the method returns true.
     */
    public boolean checkPermission(String[] permission, int requestCode) {

        try {
            if (ContextCompat.checkSelfPermission(mContext, permission[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BaseActivity.this,
                        permission,
                        requestCode);
                return false;
            }
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Three-target invite dialog (two named messaging apps and a system chooser);
     * `onRequestPermissionsResult` opens it after request code 16 is granted.
     */
    public void inviteShareDialog() {

        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_app_in_your_apartment);
        // The window attributes are copied from the dialog's own window and only width and height
        // are overridden, so the dialog spans the screen width and keeps its other attributes.
        WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();

        windowManagerLayoutParams.copyFrom(window.getAttributes());
        windowManagerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(windowManagerLayoutParams);

        TextView whatsApptextView = (TextView) dialog.findViewById(R.id.whatsapp_textview);
        TextView otherSharingTextView = (TextView) dialog.findViewById(R.id.other_sharing_option);
        TextView telegramTextView = (TextView) dialog.findViewById(R.id.telegram_textview);
        // Apartment name and share URL are read once when the dialog opens; the listeners use
        // whatever the fields hold at click time.
        if (preferences.getApartmentData() != null) {
            apartmentName = preferences.getApartmentData().getHubName().toString();
            TextView inviteNeighbours = (TextView) dialog.findViewById(R.id.invite_your_neighbours_textview);
            inviteNeighbours.setText("Invite your neighbours to join the FoodyBuddy community in " + apartmentName);
        }
        if (preferences.getShareUrl() != null) {
            shareUrl = preferences.getShareUrl();
        }

        whatsApptextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The bundled image is decoded and handed to `FBFileUtil.genImageFromBitmap`
                    // together with the content resolver; the string it returns is parsed into the
                    // Uri attached as `EXTRA_STREAM`.
                    Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp);
                    ContentResolver resolver = mContext.getContentResolver();

                    Uri imageUri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, resolver, icon, null, null));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // `setPackage` limits the send to that one app; if it is not installed,
                    // `startActivity` throws `ActivityNotFoundException`, which becomes the "not
                    // installed" toast.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    // Lets the receiving app read the image Uri; without this flag the target
                    // could be refused access to the stream.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }

                // Runs whether the share started, failed or found no app, so the dialog always
                // closes after one tap.
                dialog.cancel();
            }
        });

        telegramTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same flow as the first target (same image, text and MIME type); only the
                    // target package and the toast text differ.
                    Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp);
                    ContentResolver resolver = mContext.getContentResolver();

                    Uri imageUri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, resolver, icon, null, null));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("org.telegram.messenger");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    mContext.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }

                dialog.cancel();
            }
        });

        otherSharingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Plain-text send through the system chooser; the same text is also placed
                    // under "sms_body" for messaging apps that read that key rather than
                    // `EXTRA_TEXT`.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);
                    i.putExtra("sms_body", "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);
                    mContext.startActivity(Intent.createChooser(i, "Share via"));

                } catch (Exception e) {
                    Log.e("dishDetailsActivity", e.getMessage() + "");
                }

                dialog.cancel();
            }
        });

        dialog.show();
    }

    public void setToolBarTitle(String title) {
        // Looked up on every call rather than cached; on a layout without `toolbar_title` the call
        // does nothing.
        titleTextView = (TextView) findViewById(R.id.toolbar_title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reads the application-wide current activity, not `this`. While a `CreateDishActivity` is
        // current, this returns false without calling super; otherwise the home (up) item finishes
        // the activity and anything else goes to super.
        if (!(FoodyBuddyApplication.getCurrentActivityContext() instanceof CreateDishActivity)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
            }

            return super.onOptionsItemSelected(item);
        }

        return false;
    }

    /**
     * Does nothing unless `setUpToolBar` found a toolbar. The change is posted to the toolbar's
     * message queue, so it runs after work already queued there; once the icon is set, the
     * action-bar title is cleared to an empty string.
     */
    public void changeBackIcon(final int resourceId) {
        if (toolbar != null) {
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    toolbar.setNavigationIcon(resourceId);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("");
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * True only when the package manager returns a launch intent for the package. A null context
     * gives false, and so does an installed package that has no launcher activity.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        PackageManager mgr = null;
        if (context != null) {
            mgr = context.getPackageManager();
        }
        Intent intent = null;
        if (mgr != null) {
            intent = mgr.getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return false;
        } else
            return true;
    }

    /**
     * Dispatches ids from the menu inflated by `setUpDrawerLayout` to `Navigator` routes; the item
     * listener there calls this after closing the drawer, and ids not listed are ignored.
     */
    public void perfomClickAction(int itemId) {
        switch (itemId) {
            case R.id.nav_menu_dashnoard:
                navigator.gotoDashboard(false);
                break;

            case R.id.nav_menu_manage_apartments:
                // Only on a `BuddyLandingPage` showing a `MenuFragment` or
                // `ProfileFragmentUpdated` is that fragment passed on; in every other case the
                // route gets null.
                if (mContext instanceof BuddyLandingPage) {
                    if (((BuddyLandingPage) mContext).getCurrentFragment() instanceof MenuFragment) {
                        navigator.goToManageApartments(((BuddyLandingPage) mContext).getCurrentFragment());
                    } else if (((BuddyLandingPage) mContext).getCurrentFragment() instanceof ProfileFragmentUpdated) {
                        navigator.goToManageApartments(((BuddyLandingPage) mContext).getCurrentFragment());
                    } else {
                        navigator.goToManageApartments(null);
                    }
                } else {
                    navigator.goToManageApartments(null);
                }
                break;

            case R.id.nav_menu_leader_board:
                navigator.gotoLeaderBoardActivity();
                break;

            case R.id.nav_menu_my_orders:
                navigator.gotoMyOrders(false);
                break;

            case R.id.nav_menu_foody_order_history:
                // This entry passes "0" as the first argument of `gotoOrderHistory`, while the
                // `orderHistory` entry below passes "1".
                navigator.gotoOrderHistory("0", false, null);
                break;

            case R.id.nav_menu_wallet_summary:
                navigator.gotoWalletSummaryScreen();
                break;

            case R.id.accountSummary:
                navigator.gotoAcountSummaryActivity();
                break;

            case R.id.orderHistory:
                navigator.gotoOrderHistory("1", false, null);
                break;

            case R.id.nav_menu_about:
                navigator.gotoAbout();
                break;

            case R.id.nav_menu_invite_neighbours:
                // Request code 11 ties to `onRequestPermissionsResult`, which opens
                // `showShareDialog` after a grant; when already granted, the dialog opens right
                // away.
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11)) {
                    showShareDialog();
                }
                break;

            case R.id.nav_menu_contact_us:
                sendFeedback();
                break;

            case R.id.nav_menu_settings:
                navigator.gotoNewSettingsActivity();
                break;

        }
    }

    public void setUpToolBar() {
        // Must run before `setUpDrawerLayout` and `displayBackIconOnToolBar`, since both depend on
        // the toolbar or support action bar set here.
        toolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void blockDrawer() {
        // `drawer` is assigned only in `setUpDrawerLayout`; calling this or `unlockDrawer` before
        // then, or on a layout without `drawer_layout`, dereferences null.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Set by `setUpDrawerLayout` and read by `onResume`; it stays null on screens whose layout has
     * no `navigation_view`.
     */
    public NavigationView navigationView;

    /**
     * A `headerLayout` or `bodyLayout` of 0 skips inflating that part. Row visibility is then
     * chosen by concrete activity type and stored user state, and click listeners are bound to
     * every side-menu row.
     */
    public void setUpDrawerLayout(int headerLayout, int bodyLayout) {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Boolean isBuddyVerified = false;
        ApartmentListData apartmentData = preferences.getApartmentData();
        if (apartmentData != null) {
            // True only for an apartment status of VERIFIED (case ignored); with no stored
            // apartment data, the user is treated as unverified.
            isBuddyVerified = apartmentData.getStatus().equalsIgnoreCase("VERIFIED") ? true : false;
        }
        // Without both a toolbar and a drawer layout, nothing below runs: no toggle, no menu and
        // no row listeners.
        if (toolbar != null && drawer != null) {
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(BaseActivity.this, drawer, toolbar,
                    R.string.dummy_navigation_drawer_open, R.string.dummy_navigation_drawer_close);
            new ActionBarDrawerToggle(BaseActivity.this, drawer, toolbar,
                    R.string.dummy_navigation_drawer_open, R.string.dummy_navigation_drawer_close);

            // The toggle is registered as the drawer listener so its icon animates on open and
            // close; `syncState` makes the icon match the drawer's current state at setup.
            drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();

            navigationView = (NavigationView) findViewById(R.id.navigation_view);
            if (navigationView != null) {
                if (headerLayout != 0) {
                    navigationView.inflateHeaderView(headerLayout);
                }
                if (bodyLayout != 0) {
                    navigationView.inflateMenu(bodyLayout);
                    navigationView.setNavigationItemSelectedListener(item -> {
                        drawer.closeDrawers();
                        perfomClickAction(item.getItemId());
                        return true;
                    });
                }

                // Seller-side screens show the seller rows, hide the buyer rows and pick the
                // kitchen rows by whether a kitchen id is stored. The unverified block at the end
                // runs last and overrides earlier VISIBLE settings. Example: an unverified user
                // with a kitchen id first gets `myPrivateKitchen` VISIBLE and then GONE.
                if (mContext instanceof BuddyLandingPage || mContext instanceof BuddyHelpActivity) {

                    if (navigationView.findViewById(R.id.notYetSellerLayout) != null) {
                        navigationView.findViewById(R.id.notYetSellerLayout).setVisibility(View.GONE);
                    }

                    if (navigationView.findViewById(R.id.sellerSideOnly) != null) {
                        navigationView.findViewById(R.id.sellerSideOnly).setVisibility(View.VISIBLE);
                    }

                    if (navigationView.findViewById(R.id.activeOrders) != null) {
                        navigationView.findViewById(R.id.activeOrders).setVisibility(View.GONE);
                    }

                    if (navigationView.findViewById(R.id.fbCredits) != null) {
                        navigationView.findViewById(R.id.fbCredits).setVisibility(View.GONE);
                    }
                    if (navigationView.findViewById(R.id.accountSummary) != null) {
                        navigationView.findViewById(R.id.accountSummary).setVisibility(View.VISIBLE);
                    }
                    if (navigationView.findViewById(R.id.manageApartments) != null) {
                        navigationView.findViewById(R.id.manageApartments).setVisibility(View.VISIBLE);
                    }
                    if (navigationView.findViewById(R.id.myPrivateKitchen) != null) {
                        if (preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0) {
                            navigationView.findViewById(R.id.myPrivateKitchen).setVisibility(View.VISIBLE);
                        } else {
                            navigationView.findViewById(R.id.myPrivateKitchen).setVisibility(View.GONE);
                        }
                    }
                    if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                        if (preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0) {
                            navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                        } else {
                            navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.VISIBLE);
                        }
                    }
                    if (navigationView.findViewById(R.id.manage_private_kitchens) != null) {
                        navigationView.findViewById(R.id.manage_private_kitchens).setVisibility(View.GONE);
                    }

                    if (navigationView.findViewById(R.id.buddyChallenges) != null) {
                        navigationView.findViewById(R.id.buddyChallenges).setVisibility(View.VISIBLE);
                    }

                    if (navigationView.findViewById(R.id.buddyCredit) != null) {
                        navigationView.findViewById(R.id.buddyCredit).setVisibility(View.VISIBLE);
                    }

                    if (navigationView.findViewById(R.id.buddyCreditStore) != null) {
                        navigationView.findViewById(R.id.buddyCreditStore).setVisibility(View.VISIBLE);
                    }

                    if (!isBuddyVerified) {
                        if (navigationView.findViewById(R.id.accountSummary) != null) {
                            navigationView.findViewById(R.id.accountSummary).setVisibility(View.GONE);
                        }
                        if (navigationView.findViewById(R.id.myPrivateKitchen) != null) {
                            navigationView.findViewById(R.id.myPrivateKitchen).setVisibility(View.GONE);
                        }
                        if (navigationView.findViewById(R.id.manageApartments) != null) {
                            navigationView.findViewById(R.id.manageApartments).setVisibility(View.GONE);
                        }
                        if (navigationView.findViewById(R.id.orderHistory) != null) {
                            navigationView.findViewById(R.id.orderHistory).setVisibility(View.GONE);
                        }
                        if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                            navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                        }
                    }
                } else if (mContext instanceof FoodyLandingPage || mContext instanceof FoodyOrdersDashBoardActivity) {
                    if (navigationView.findViewById(R.id.accountSummary) != null) {
                        navigationView.findViewById(R.id.accountSummary).setVisibility(View.GONE);
                    }

                    // An `isBuddy` of "0" may show the become-seller prompt, using the same
                    // hub-status rule as `onResume`; in every other case the else branch hides it
                    // and chooses the kitchen prompt by whether a kitchen id is stored.
                    if (navigationView.findViewById(R.id.notYetSellerLayout) != null && preferences.isBuddy() != null && preferences.isBuddy().equalsIgnoreCase("0")) {

                        if (!preferences.getPrimaryHubStatus().equalsIgnoreCase("BLOCKED")
                                && !preferences.getPrimaryHubStatus().equalsIgnoreCase("VERIFIED")
                                && !preferences.getPrimaryHubStatus().equalsIgnoreCase("BUDDY_REQUEST")) {
                            navigationView.findViewById(R.id.notYetSellerLayout).setVisibility(View.VISIBLE);
                        }

                        if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                            navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                        }

                    } else {
                        navigationView.findViewById(R.id.notYetSellerLayout).setVisibility(View.GONE);
                        if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                            if (preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0) {
                                navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                            } else {
                                navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (navigationView.findViewById(R.id.manage_private_kitchens) != null) {
                        navigationView.findViewById(R.id.manage_private_kitchens).setVisibility(View.VISIBLE);
                    }
                    if (navigationView.findViewById(R.id.activeOrders) != null) {
                        navigationView.findViewById(R.id.activeOrders).setVisibility(View.VISIBLE);
                    }
                    if (navigationView.findViewById(R.id.fbCredits) != null) {
                        navigationView.findViewById(R.id.fbCredits).setVisibility(View.VISIBLE);
                    }
                    if (navigationView.findViewById(R.id.myPrivateKitchen) != null) {
                        navigationView.findViewById(R.id.myPrivateKitchen).setVisibility(View.GONE);
                    }
                    if (navigationView.findViewById(R.id.notYetPKUserLayout) != null) {
                        navigationView.findViewById(R.id.notYetPKUserLayout).setVisibility(View.GONE);
                    }
                    if (navigationView.findViewById(R.id.manageApartments) != null) {
                        navigationView.findViewById(R.id.manageApartments).setVisibility(View.GONE);
                    }
                    if (navigationView.findViewById(R.id.buddyChallenges) != null) {
                        navigationView.findViewById(R.id.buddyChallenges).setVisibility(View.GONE);
                    }
                    if (navigationView.findViewById(R.id.buddyCredit) != null) {
                        navigationView.findViewById(R.id.buddyCredit).setVisibility(View.GONE);
                    }

                    if (navigationView.findViewById(R.id.buddyCreditStore) != null) {
                        navigationView.findViewById(R.id.buddyCreditStore).setVisibility(View.GONE);
                    }
                }

                if (navigationView.findViewById(R.id.versionInfo) != null) {
                    TextView versionInfo = (TextView) navigationView.findViewById(R.id.versionInfo);
                    // Two-line version text joined with the platform line separator.
                    versionInfo.setText("Ver : 4.0.7.4" + System.getProperty("line.separator") + "Code : 147");
                }


                TextView buyerName = (TextView) navigationView.findViewById(R.id.buyerName);
                // The same name is written again on every `onResume`, so a name changed elsewhere
                // appears when the user returns.
                buyerName.setText(preferences.getUserName());

                // Effectively-final copy for the anonymous listeners below. Verification is
                // captured once at setup, so a later status change reaches the buddy rows only
                // when the drawer is set up again.
                final Boolean finalIsBuddyVerified = isBuddyVerified;

                ImageView buyerImageView = (ImageView) navigationView.findViewById(R.id.buyerProfileImageView);
                // Loads the stored profile picture URL into the header image, with
                // `buyer_default_icon` passed as the fallback drawable.
                FoodyBuddyApplication.getInstance().loadImage(buyerImageView, preferences.getUserProfilePicUrl(), (R.drawable.buyer_default_icon));

                // Row listeners below are bound by id on the inflated views, separately from the
                // menu-item listener. They call `findViewById` without null checks, so the drawer
                // layout must contain every id used here.
                navigationView.findViewById(R.id.orderHistory).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        // On the seller landing page this opens the merged history; every other
                        // screen opens the order history with "0".
                        if (mContext instanceof BuddyLandingPage) {
                            navigator.gotoMergedOrderHistory();
                        } else {
                            navigator.gotoOrderHistory("0", false, null);
                        }
                    }
                });

                navigationView.findViewById(R.id.accountSummary).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoAcountSummaryActivity();
                    }
                });

                navigationView.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoNewSettingsActivity();
                    }
                });


                navigationView.findViewById(R.id.manageApartments).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        if (mContext instanceof BuddyLandingPage) {
                            if (((BuddyLandingPage) mContext).getCurrentFragment() instanceof MenuFragment) {
                                navigator.goToManageApartments(((BuddyLandingPage) mContext).getCurrentFragment());
                            } else if (((BuddyLandingPage) mContext).getCurrentFragment() instanceof ProfileFragmentUpdated) {
                                navigator.goToManageApartments(((BuddyLandingPage) mContext).getCurrentFragment());
                            } else {
                                navigator.goToManageApartments(null);
                            }
                        } else {
                            navigator.goToManageApartments(null);
                        }
                    }
                });

                navigationView.findViewById(R.id.buddyChallenges).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Verified users go to the feature itself; unverified users go to a
                        // holding screen, passed a key that names the feature they tapped.
                        if (finalIsBuddyVerified) {
                            navigator.gotoSellerQuestActivity();
                        } else {
                            navigator.gotoBuddyUnverifiedHoldingActivity("BUDDY_CHALLENGES");
                        }
                    }
                });

                navigationView.findViewById(R.id.buddyCredit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalIsBuddyVerified) {
                            navigator.gotoBuddyCreditsActivity();
                        } else {
                            navigator.gotoBuddyUnverifiedHoldingActivity("BUDDY_CREDITS");
                        }
                    }
                });

                navigationView.findViewById(R.id.buddyCreditStore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalIsBuddyVerified) {
                            navigator.gotoBuddyCreditStoreListingActivity();
                        } else {
                            navigator.gotoBuddyUnverifiedHoldingActivity("BUDDY_STORE");
                        }
                    }
                });

                navigationView.findViewById(R.id.inviteNeighbours).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        drawer.closeDrawers();

                        // Same permission path as the menu entry: request code 11, then the dialog
                        // opens directly or from `onRequestPermissionsResult`.
                        if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11)) {
                            showShareDialog();

                        }
                    }
                });

                navigationView.findViewById(R.id.contactUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        sendFeedback();
                    }
                });

                navigationView.findViewById(R.id.aboutUs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoAbout();
                    }
                });

                navigationView.findViewById(R.id.fbCredits).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoWalletSummaryScreen();
                    }
                });

                navigationView.findViewById(R.id.activeOrders).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        // Already on the orders dashboard, only the drawer closes and no new
                        // screen is started.
                        if (!(mContext instanceof FoodyOrdersDashBoardActivity)) {
                            navigator.gotoMyOrders(false);
                        }
                    }
                });

                navigationView.findViewById(R.id.goToDashboard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoDashboard(false);
                    }
                });

                navigationView.findViewById(R.id.notYetSellerLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        // Records the first-time-seller update through the mapper before the
                        // survey opens with the slide transition.
                        new UpdateFirstTimeBuddyMapper(mContext).updateFirstTimeBuddy();
                        Intent firstTitmeBuddySurvey = new Intent(mContext, BuddySurveyActivity.class);
                        startActivity(firstTitmeBuddySurvey);
                        BaseActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }
                });

                navigationView.findViewById(R.id.buyerProfileEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buyer screens open the buyer profile. Other screens start
                        // `EditProfileActivity` for a result under request code 1017, passing the
                        // user id as "buddyId"; the result returns to this activity's
                        // `onActivityResult`.
                        if (mContext instanceof FoodyLandingPage || mContext instanceof FoodyOrdersDashBoardActivity) {
                            drawer.closeDrawers();
                            navigator.gotoBuyerProfile(preferences.getUserID());
                        } else {
                            Intent editProfile = new Intent();
                            editProfile.setClass(mContext, EditProfileActivity.class);
                            editProfile.putExtra("buddyId", preferences.getUserID());

                            startActivityForResult(editProfile, 1017);
                            ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }

                    }
                });
                navigationView.findViewById(R.id.notYetPKUserLayout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        // The analytics event is logged before the tutorial starts, so every tap
                        // is counted even if the screen fails to open.
                        Analytics.logEvent("Create_PK_Clicked_sidemenu");

                        Intent intent = new Intent(mContext, PrivateKitchenTutorialActivity.class);
                        startActivity(intent);

                    }
                });
                navigationView.findViewById(R.id.myPrivateKitchen).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawer.closeDrawers();
                        getPKDetails();
                    }
                });
                // From here on, `onResume` can update the wallet text; the row's visibility itself
                // was set earlier in this method.
                walletSummary = (TextView) navigationView.findViewById(R.id.fbCreditsTextView);
                navigationView.findViewById(R.id.manage_private_kitchens).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawer.closeDrawers();
                        navigator.gotoPrivateKitchens();
                    }
                });

            }
        }
    }

    public void displayBackIconOnToolBar() {
        // Needs the support action bar from `setUpToolBar`; enabling home-as-up makes the arrow
        // send `android.R.id.home` to `onOptionsItemSelected`, which finishes the activity.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Two-target share dialog (a named messaging app and SMS), opened from the side menu and after
     * request code 11 is granted; window sizing and message text follow `inviteShareDialog`.
     */
    public void showShareDialog() {

        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();

        windowManagerLayoutParams.copyFrom(window.getAttributes());
        windowManagerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(windowManagerLayoutParams);

        TextView whatsApptextView = (TextView) dialog.findViewById(R.id.whatsapp_textview);
        TextView smsTextView = (TextView) dialog.findViewById(R.id.sms_textview);
        if (preferences.getApartmentData() != null) {
            apartmentName = preferences.getApartmentData().getHubName().toString();
            TextView inviteNeighbours = (TextView) dialog.findViewById(R.id.invite_your_neighbours_textview);
            inviteNeighbours.setText("Invite your neighbours to join the FoodyBuddy community in " + apartmentName);
        }
        if (preferences.getShareUrl() != null) {
            shareUrl = preferences.getShareUrl();
        }

        whatsApptextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.share_image_whatsapp);
                    ContentResolver resolver = mContext.getContentResolver();

                    Uri imageUri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, resolver, icon, null, null));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }

                dialog.cancel();
            }
        });

        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {

                    // `ACTION_VIEW` on a bare "sms:" Uri opens a message composer with no
                    // recipient, and the body is passed under "sms_body"; any failure is only
                    // logged, and the dialog still closes.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("sms:"));

                    smsIntent.putExtra("sms_body", "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + apartmentName + "\n" + shareUrl);

                    mContext.startActivity(smsIntent);

                } catch (Exception e) {
                    Log.e("dishDetailsActivity", e.getMessage() + "");
                }


                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each code reopens the dialog whose request was pending: 11 for `showShareDialog`, 16 for
        // `inviteShareDialog`. An empty results array, as on a cancelled request, counts as a
        // denial, and other codes are left to super.
        switch (requestCode) {
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShareDialog();


                } else {
                    Toast.makeText(mContext, "Please grant permission from settings to share url.", Toast.LENGTH_LONG).show();
                }

                break;

            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    inviteShareDialog();

                } else {
                    Toast.makeText(mContext, "Please grant permission from settings to share url.", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    public void sendFeedback() {
        // A new dialog is built on every call, so no feedback state carries over between openings.
        FeedBackDialog writeFeedbackDialog = new FeedBackDialog(mContext);
        writeFeedbackDialog.show();
    }

    private void getPKDetails() {
        // Builds the details request from the stored kitchen id and access token; `enqueue` runs
        // it asynchronously and returns the result through the callbacks below.
        Call<PrivateKitchenGetDetails> privateKitchenGetDetailsCall = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).getPrivateKitchenDetails(preferences.getPrivateKitchenId(), preferences.getAccessToken());

        final ProgressDialog progressDialog = new ProgressDialog(BaseActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner is shown before the call starts and dismissed first in both callbacks, so it
        // closes on success, HTTP error and network failure alike.
        progressDialog.show();

        privateKitchenGetDetailsCall.enqueue(new Callback<PrivateKitchenGetDetails>() {
            @Override
            public void onResponse(Call<PrivateKitchenGetDetails> call, Response<PrivateKitchenGetDetails> response) {
                progressDialog.dismiss();


                // On an unsuccessful status or an empty body, only the HTTP code is logged and the
                // user stays on the current screen.
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e("Error KitchenDetails: ", String.valueOf(response.code()));
                    return;
                }

                PrivateKitchenSettings userKitchenSettings = response.body().getDataSettings().getPrivateKitchenSettings();


                String status = userKitchenSettings.getStatus();
                int isPlanActive = userKitchenSettings.getPlanSettings().getIsActive();

                // The status and plan flag are saved before navigating, so the screen opened next
                // can read them from preferences.
                preferences.setPKStatus(status);
                preferences.setPKPlanActive(isPlanActive);


                // ACTIVE (case ignored) with plan flag 1 opens the dashboard, and ACTIVE with 0
                // opens the updated-price screen. Every other combination opens the stopped
                // screen, including a null status or another plan value. Example: "active" with
                // flag 2 opens the stopped screen.
                if (status != null && status.equalsIgnoreCase("ACTIVE") && isPlanActive == 1) {
                    Intent dashboard = new Intent(mContext, PrivateKitchenDashboardActivity.class);
                    startActivity(dashboard);
                } else if (status != null && status.equalsIgnoreCase("ACTIVE") && isPlanActive == 0) {
                    Intent dashboard = new Intent(mContext, PrivateKitchenUpdatedPriceActivity.class);
                    startActivity(dashboard);
                } else {
                    Intent dashboard = new Intent(mContext, PrivateKitchenStoppedActivity.class);
                    startActivity(dashboard);
                }
            }

            @Override
            public void onFailure(Call<PrivateKitchenGetDetails> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Error KitchenDetails: ", t.toString());
            }
        });

    }

    /**
     * Uses the context passed in, not `mContext`, and reads the display count from a fresh
     * `Preferences` object. The tooltip is modal and closes on an outside touch or through its
     * button, but not on other touches inside it.
     */
    public void showPopUp(View view, Context mContext) {
        if(!isPopUpShown && new Preferences(mContext).getPopUpDisplayCount() < MAX_POP_UP_DISPLAY_COUNT){
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(mContext)
                    .anchorView(view)
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .arrowColor(ContextCompat.getColor(mContext, R.color.red))
                    .contentView(R.layout.tooltip_top_layout)
                    .focusable(true)
                    .build();

                // Checking `isShowing` first means an extra tap on the button after dismissal does
                // nothing.
                tooltip.findViewById(R.id.request_dish_dialog_got_it).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tooltip.isShowing()) {
                            tooltip.dismiss();
                        }
                    }
                });

            tooltip.show();

            // Width and padding come from dimension resources, which `getDimension` returns as
            // pixel floats; `intValue` truncates, so 287.6 becomes 287.
            LinearLayout linearLayout = (LinearLayout) tooltip.findViewById(R.id.request_dish_dialog_outer_layout);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.width = Float.valueOf(mContext.getResources().getDimension(R.dimen.size_287)).intValue();
            linearLayout.setLayoutParams(params);
            Float float_size_20 = mContext.getResources().getDimension(R.dimen.size_20);
            linearLayout.setPadding(float_size_20.intValue(), float_size_20.intValue(), float_size_20.intValue(), float_size_20.intValue());

            // The stored counter rises once per display; together with `isPopUpShown`, this caps
            // displays at one per activity instance and three overall.
            new Preferences(mContext).increasePopUpDisplayCount();

            isPopUpShown = true;
        }
    }

    /**
     * Both inputs are parsed in UTC with the given pattern and formatted as 12-hour times in the
     * device zone. Both present gives "order - delivery, month"; one present gives "time, month";
     * neither gives null. The delivery's "MMM dd" is preferred over the order's "dd MMM". Any
     * parse failure is caught and yields null, even if the other input parsed.
     */
    public static String getOrderMergedDateString(@Nullable String orderDate, @Nullable String orderDeliveryTime, String inputFormatString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputFormatString);
        // Inputs are read as UTC. Example: with the device at UTC+2, an order at 10:00 and a
        // delivery at 12:30 give "12:00 PM - 02:30 PM" followed by the delivery's month and day.
        inputFormat.setTimeZone(TimeZone.getTimeZone(("UTC")));
        String dateString = null;
        try {
            Date orderDateObj = null;
            Date orderDeliveryTimeObj = null;
            String orderDateString = null;
            String orderDeliveryTimeString = null;
            String monthString_1 = null;
            String monthString_2 = null;

            if (orderDeliveryTime != null) {
                orderDeliveryTimeObj = inputFormat.parse(orderDeliveryTime);
                // Built without a locale, so these formatters use the default locale for the AM/PM
                // markers and month names.
                SimpleDateFormat orderDeliveryOutputFormat = new SimpleDateFormat("hh:mm a");
                orderDeliveryOutputFormat.setTimeZone(TimeZone.getDefault());
                orderDeliveryTimeString = orderDeliveryOutputFormat.format(orderDeliveryTimeObj);

                SimpleDateFormat monthDateFormat_1 = new SimpleDateFormat("MMM dd");
                monthDateFormat_1.setTimeZone(TimeZone.getDefault());
                monthString_1 = monthDateFormat_1.format(orderDeliveryTimeObj);
            }

            if (orderDate != null) {
                orderDateObj = inputFormat.parse(orderDate);
                SimpleDateFormat orderDateOutputFormat = new SimpleDateFormat("hh:mm a");
                orderDateOutputFormat.setTimeZone(TimeZone.getDefault());
                orderDateString = orderDateOutputFormat.format(orderDateObj);

                SimpleDateFormat monthDateFormat_2 = new SimpleDateFormat("dd MMM");
                monthDateFormat_2.setTimeZone(TimeZone.getDefault());
                monthString_2 = monthDateFormat_2.format(orderDateObj);
            }

            if (orderDateString != null && orderDeliveryTimeString != null && (monthString_1 != null || monthString_2 != null)) {
                dateString = orderDateString + " - " + orderDeliveryTimeString + ", " + (monthString_1 != null ? monthString_1 : monthString_2);
            } else if (orderDateString == null && orderDeliveryTimeString != null && (monthString_1 != null || monthString_2 != null)) {
                dateString = orderDeliveryTimeString + ", " + (monthString_1 != null ? monthString_1 : monthString_2);
            } else if (orderDeliveryTimeString == null && orderDateString != null && (monthString_1 != null || monthString_2 != null)) {
                dateString = orderDateString + ", " + (monthString_1 != null ? monthString_1 : monthString_2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * The end of the day is set in the device's default zone and then written out in UTC, so the
     * text is shifted by the offset. Example: at UTC+5:30, local 23:59:59 becomes 18:29:59 UTC on
     * the same date. The pattern has no milliseconds, so the 999 is dropped from the text.
     */
    public static String atEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Parses the text as UTC, adds one calendar day and writes it back in the same pattern,
     * keeping the time of day: 18:29:59 stays 18:29:59 on the next date. A `ParseException` is
     * printed and gives null.
     */
    public static String getNextDayDate(String currentDayDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String returnDate = null;
        Date calendarDate = null;
        try {
            calendarDate = simpleDateFormat.parse(currentDayDate);
            calendar.setTime(calendarDate);
            calendar.add(Calendar.DATE, 1);
            returnDate = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * Sends a tracking event carrying the user id and an empty payload object, with the app
     * version and event type as extra call arguments. The application-wide progress dialog is
     * shown before the call and hidden in both callbacks; the response body is not read.
     */
    public static void trackFreeToolsEvent(String eventType, String appVersion, Integer buddyId, Context context) {
        FreeToolsEventTrackerData eventTrackerData = new FreeToolsEventTrackerData();
        FreeToolsEventTracker eventTracker = new FreeToolsEventTracker();
        eventTracker.setUserId(buddyId);
        eventTracker.setPayload(new FreeToolsEventTrackerPayload());
        eventTrackerData.setEvent(eventTracker);

        Call<SuccessAndMessageResponseOnly> eventTrackCall = NodeTSApiClient.getFreeToolsClient(context).create(TrendingImageService.class).trackFreeToolsEvents(appVersion, eventType, eventTrackerData);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        eventTrackCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call,
                                   retrofit2.Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // Failures are only logged; nothing is retried and the caller is not told.
                CustomLog.e("FT Event Track Error", t.toString());
            }
        });
    }

}
