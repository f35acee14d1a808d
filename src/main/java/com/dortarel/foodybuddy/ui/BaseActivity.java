/*
 * Common base for screens. onCreate and onResume record the activity as the app's current context,
 * and onCreate creates the shared Preferences, so subclasses must call super.onCreate before using
 * mContext or preferences. It holds listeners that subclasses attach: a title listener that closes
 * the screen, a share listener, and a menu listener that routes items to other screens. Sharing
 * first checks storage permission, and when a request is needed, onRequestPermissionsResult opens
 * the share dialog once permission is granted. The profile and settings items set
 * navigateToBuddyProfileActivity and fetch the profile, and the reply opens the matching screen.
 */
package com.dortarel.foodybuddy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.iplwheelfeatures.IplLeaderBoardActivity;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.Navigator;

public class BaseActivity extends Activity {

    /**
     * Created in onCreate, so it is null before that call.
     */
    public Preferences preferences;
    /**
     * Set to this activity in onCreate and again in onResume.
     */
    public Context mContext;
    public FBFileUtil fbFileUtil;

    /**
     * Subclasses attach this to a title view, so a tap closes the screen with the slide animation.
     */
    public View.OnClickListener titleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BaseActivity.this.closeActivity();
        }
    };

    /**
     * Holds the hub name last loaded in showShareDialog and is read by both share messages; it
     * stays empty until apartment data is found.
     */
    public String apartmentName = "";
    /**
     * The default share target, replaced in showShareDialog whenever preferences hold a share URL.
     */
    public String shareUrl = "https://play.google.com/store/apps/details?id=com.dortarel.foodybuddy";
    /**
     * Opens the share dialog at once when storage permission is held. Otherwise the request is
     * answered with code 11, and onRequestPermissionsResult opens the dialog on a grant.
     */
    public View.OnClickListener shareListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (BaseActivity.this.checkPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11)) {
                BaseActivity.this.showShareDialog();
            }
        }
    };

    /**
     * Set by the menu before getUserProfile. It is passed to the mapper and later read by
     * userProfileListener to pick the target screen.
     */
    public boolean navigateToBuddyProfileActivity = false;
    /**
     * Receives the profile that getUserProfile fetched. On success, the whole response goes as an
     * extra to the screen chosen by the flag; otherwise the server message is shown in a toast.
     */
    public UserProfileMapper.OnGetUserProfileListener userProfileListener = new UserProfileMapper.OnGetUserProfileListener() {

        @Override
        public void onSuccess(UserProfileResponse userProfileResponse, String status, String errMsg) {
            if (userProfileResponse.getSuccess()) {
                Intent intent = new Intent();
                if (!BaseActivity.this.navigateToBuddyProfileActivity) {
                    intent.setClass(BaseActivity.this.mContext, SettingsActivity.class);
                }  else {
                    intent.setClass(BaseActivity.this.mContext, BuddyProfileActivity.class);
                }
                intent.putExtra("userProfileResponse", userProfileResponse);
                BaseActivity.this.startActivity(intent);
               BaseActivity.this.overridePendingTransition(0, R.anim.slide_right_activity);
                return;
            }
            Toast.makeText(BaseActivity.this.mContext, "" + userProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shared by popup menus and the options menu. It always reports the item as handled, including
     * items with no action and unknown ids.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {

        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.dashboard) {
                Intent dashboardIntent = new Intent(BaseActivity.this.mContext, DashBoardActivity.class);
                // CLEAR_TOP returns to an existing dashboard in the task and closes the screens
                // above it, instead of stacking a new one.
                dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseActivity.this.startActivity(dashboardIntent);
                BaseActivity.this.overridePendingTransition(0, R.anim.slide_right_activity);
            } else if (item.getItemId() == R.id.cook_food) {
                new Navigator(mContext).gotoBuddyLandingPage();
            } else if (item.getItemId() == R.id.MyOrders || item.getItemId() == R.id.MyDishes) {
                // these items have no action
            } else {
                if (item.getItemId() == R.id.ManageOrders) {
                    new Navigator(mContext).gotoMergedBuddyActiveOrders(0);
                } else if (item.getItemId() == R.id.profile) {
                    // With no user token, this item does nothing.
                    if (FoodyBuddyApplication.isUserTokenAvailable()) {
                        // The flag must be set before getUserProfile, because both the request and
                        // the reply listener read it.
                        BaseActivity.this.navigateToBuddyProfileActivity = true;
                        BaseActivity.this.getUserProfile();
                    }
                } else if (item.getItemId() == R.id.accountSummary) {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this.mContext, AccountSummaryActivity.class));
                    BaseActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getItemId() == R.id.invite_neightbours) {
                    if (BaseActivity.this.checkPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11)) {
                        BaseActivity.this.showShareDialog();
                    }
                } else if (item.getItemId() == R.id.settings) {
                    if (FoodyBuddyApplication.isUserTokenAvailable()) {
                        BaseActivity.this.navigateToBuddyProfileActivity = false;
                        BaseActivity.this.getUserProfile();
                    }
                } else if (item.getItemId() == R.id.feedback) {
                    BaseActivity.this.sendFeedback();
                } else if (item.getItemId() == R.id.aboutUs) {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this.mContext, AppInfoActivity.class));
                    BaseActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if(item.getItemId() == R.id.nav_menu_leader_board) {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this.mContext, IplLeaderBoardActivity.class));
                    BaseActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
            return true;
        }
    };

    /**
     * Checks only the first permission. Returns true when it is already granted or the device is
     * below API 23, where no runtime request is made. Otherwise it starts a request that comes
     * back to onRequestPermissionsResult with the given code and returns false. Any exception also
     * gives false.
     */
    public boolean checkPermission(String[] permissions, int permissionResultCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this.mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, permissionResultCode);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Used by titleClickListener: it finishes with no enter animation and a slide-right exit.
     */
    public void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);
    }

    /**
     * Sends the current navigation flag, user id, hub id and buddy status to the mapper, and the
     * reply goes to userProfileListener. When offline it only shows the connection toast.
     */
    public void getUserProfile() {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            new UserProfileMapper().getUserProfile(this.mContext, this.navigateToBuddyProfileActivity, this.preferences.getUserID(), this.preferences.getHubID(), this.userProfileListener, this.preferences.isBuddy());
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so listeners and subclass code can use mContext from the subclass's onCreate
        // onward.
        this.mContext = this;
        FoodyBuddyApplication.setCurrentActvityContext(this);
        this.preferences = new Preferences(this);
    }

    /**
     * Code 11 is the storage request from sharing: a grant opens the share dialog, while a denial
     * or an empty result asks the user to grant it in settings. Code 15 only reports whether the
     * camera was granted or denied, and any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 11) {
            if (requestCode == 15) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
        } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this.mContext, "Please grant permission from settings to share url.", Toast.LENGTH_LONG).show();
        } else {
            showShareDialog();
        }
    }

    /**
     * The screen menu of the action bar: its items are handled by menuItemClickListener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pop_up_menu_main, menu);
        return true;
    }

    /**
     * The options menu reuses the popup menu handler, so both route the same item ids the same
     * way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuItemClickListener.onMenuItemClick(item);
    }

    public void onResume() {
        super.onResume();
        // Reset on resume, so the app-wide current context points at the screen now in front after
        // returning from another.
        this.mContext = this;
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a two-choice dialog from the confirm-order layout with its title hidden, and relabels
     * the yes button as email and the no button as call.
     */
    public void sendFeedback() {
        final Dialog feedbackDialog = new Dialog(this.mContext);
        // It must be requested before setContentView.
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.confirm_order_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = feedbackDialog.getWindow();
        // Copying the existing attributes first keeps everything except the width and height set
        // below.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ((TextView) feedbackDialog.findViewById(R.id.titleTextView)).setVisibility(View.GONE);
        TextView yesTextView = (TextView) feedbackDialog.findViewById(R.id.yesTextView);
        TextView noTextView = (TextView) feedbackDialog.findViewById(R.id.noTextView);
        yesTextView.setText(getString(R.string.email_us));
        noTextView.setText(getString(R.string.call_us));
        feedbackDialog.show();
        yesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a mail composer addressed to the encoded support email string, with an
                // empty subject and body, through a chooser.
                Intent sendEmailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + Uri.encode(BaseActivity.this.getString(R.string.support_email))));
                sendEmailIntent.putExtra("android.intent.extra.SUBJECT", "");
                sendEmailIntent.putExtra("android.intent.extra.TEXT", "");
                // Started from the app-wide current activity context, not from this dialog's
                // owner.
                FoodyBuddyApplication.getCurrentActivityContext().startActivity(Intent.createChooser(sendEmailIntent, "Send Email"));
                feedbackDialog.cancel();
            }
        });
        noTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent callIntent = new Intent("android.intent.action.DIAL");
                // The dial URI is taken whole from the support phone string resource.
                callIntent.setData(Uri.parse(BaseActivity.this.getString(R.string.support_phone)));
                FoodyBuddyApplication.getCurrentActivityContext().startActivity(callIntent);
                // Each choice closes the dialog after starting its intent.
                feedbackDialog.cancel();
            }
        });
    }

    /**
     * Uses setImageAlpha on API 16 and above and the older setAlpha(int) below; alphaValue runs
     * from 0 to 255.
     */
    public void setAlphaForImage(ImageView pointer, int alphaValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pointer.setImageAlpha(alphaValue);
        } else {
            pointer.setAlpha(alphaValue);
        }
    }

    /**
     * Both messages are built at tap time from apartmentName and shareUrl, which are refreshed
     * here from preferences when present. Without apartment data, the heading keeps its layout
     * text and apartmentName keeps its earlier value.
     */
    public void showShareDialog() {
        final Dialog shareDialog = new Dialog(this.mContext);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = shareDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        TextView whatsappTextView = (TextView) shareDialog.findViewById(R.id.whatsapp_textview);
        TextView smsTextView = (TextView) shareDialog.findViewById(R.id.sms_textview);
        if (this.preferences.getApartmentData() != null) {
            this.apartmentName = this.preferences.getApartmentData().getHubName().toString();
            ((TextView) shareDialog.findViewById(R.id.invite_your_neighbours_textview)).setText("Invite your neighbours to join the FoodyBuddy community in " + this.apartmentName);
        }
        if (this.preferences.getShareUrl() != null) {
            this.shareUrl = this.preferences.getShareUrl();
        }
        whatsappTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The shared image is made from a drawable bitmap through FBFileUtil, and the
                    // string it returns is parsed as the stream URI.
                    Uri imageUri = Uri.parse(FBFileUtil.genImageFromBitmap(BaseActivity.this.mContext, BaseActivity.this.mContext.getContentResolver(), BitmapFactory.decodeResource(BaseActivity.this.getResources(), R.drawable.share_image_whatsapp), null, null));
                    Intent whatsappShareIntent = new Intent();
                    whatsappShareIntent.setAction("android.intent.action.SEND");
                    // Setting the package sends the intent only to that app; if the app is absent,
                    // startActivity throws ActivityNotFoundException, which the first catch turns
                    // into its toast.
                    whatsappShareIntent.setPackage("com.whatsapp");
                    whatsappShareIntent.putExtra("android.intent.extra.TEXT", "You can now order and sell home cooked food within " + BaseActivity.this.apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + BaseActivity.this.apartmentName + "\n" + BaseActivity.this.shareUrl);
                    whatsappShareIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    whatsappShareIntent.setType("image/jpeg");
                    // Lets the receiver read the image URI.
                    whatsappShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    BaseActivity.this.mContext.startActivity(whatsappShareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BaseActivity.this.mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                    Toast.makeText(BaseActivity.this.mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }
                // Reached after success or either failure, so the dialog closes in every case.
                shareDialog.cancel();
            }
        });
        smsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // A view intent on an sms URI, with the text in the sms_body extra, opens a
                    // messaging app with the message filled in; a failure is only logged.
                    Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.parse("sms:"));
                    sendIntent.putExtra("sms_body", "You can now order and sell home cooked food within " + BaseActivity.this.apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for " + BaseActivity.this.apartmentName + "\n" + BaseActivity.this.shareUrl);
                    BaseActivity.this.mContext.startActivity(sendIntent);
                } catch (Exception e) {
                    Log.e("dishDetailsActivity", "" + e.getMessage());
                }
                shareDialog.cancel();
            }
        });
        // The listeners are set before show, and the dialog stays open until an option is tapped
        // or the user dismisses it.
        shareDialog.show();
    }
}
