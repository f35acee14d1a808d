/*
 * Shows a cook's account summary: lifetime earnings, service, plan and gateway charges, amounts
 * paid and pending, and a separate online-order ("demand hub") total split into cleared and
 * pending. onCreate binds the views, sets up the toolbar, then calls getNodeData. getNodeData
 * fetches the summary over Retrofit, keeps the response in accountSummaryNodeResponse and calls
 * setData to fill the screen. If the request returns an error status or the body reports failure,
 * a no-orders layout replaces the scroll view instead. Taps in onClick read the same stored
 * response to open detail screens or the clear-amount dialog, and the popup menu listener moves to
 * other screens.
 */
package com.dortarel.foodybuddy.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.dialogs.ClearAmountDialog;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyNodeServices;
import com.dortarel.foodybuddy.ui.activities.BankAccountDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view reference is a public field filled once in initializeViews. Both onClick and setData
 * use these fields, so they are null until onCreate has run initializeViews.
 */
public class AccountSummaryActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Created in initializeViews together with the view bindings.
   */
  public UserProfileMapper mGetUserProfileMapper;
  /**
   * Chooses the screen getUserProfile opens: true opens the profile, false opens settings. The
   * menu listener sets it just before each call.
   */
  public boolean isProfile;
  public TextView viewDetailsTextview;
  public TextView serviceChargeSavedDetails;
  public TextView totalAmountEarnedTextview;
  public TextView totalServiceChargeTextview;
  public TextView serviceChargePaidTextview;
  public TextView pendingServiceChargeTextview;
  public ImageView chefBannerImageView;
  public ScrollView fullLayout;
  public LinearLayout no_orders_layout;
  public TextView buddyNameTextView;
  public ImageView chefProfilePicImageView;
  public TextView clearTextview;
  public TextView viewDetailsDemandHubTextview;
  public TextView fbTotalAmountTextview;
  public TextView fbClearedAmountTextview;
  public TextView fbPendingAmountTextview;
  /**
   * Stays null until a response arrives that both succeeds over HTTP and reports isSuccess. The
   * detail branches in onClick check it for null before reading nested data.
   */
  public AccountSummaryNodeResponse accountSummaryNodeResponse;
  public TextView gstCollectedTextView;
  public TextView gstPendingTextView;
  public TextView totalPendingTextView;
  public TextView gstPaidTextView;
  /**
   * Passed unchanged as the "isGst" extra to every details screen opened from onClick.
   */
  public boolean isGst;
  public LinearLayout gstCollectedLayout;
  public LinearLayout gstPendingLayout;
  public LinearLayout totalPendingLayout;
  public LinearLayout gstPaidLayout;
  public TextView addPaymentDetailsTextView;
  public LinearLayout pkServiceChargeSaveLayout;
  public TextView pkServiceChageSaved;
  public TextView add_payment_textview_1;
  public TextView totalChargesPaidTextView;
  public TextView totalServiceChargePaidTextView;
  public TextView total_charges_till_date;
  public TextView pending_charge_textview;
  public TextView total_pk_charges_payable_textview;
  public TextView total_private_plan_charge_textview;
  public TextView gatewayChargesTextView;
  public TextView pkTotalPlanChargesDetails;
  public TextView gatewayChargesDetails;
  public LinearLayout totalServiceChargePaidLayout;
  public LinearLayout privateKitchenChargesLayout;
  public LinearLayout privateKitchenChargesPaidLayout;
  public LinearLayout netServiceChargePayableLayout;
  public TextView paidViaBuddyCreditsText;
  public TextView paidViaRegularPaymentText;
  public LinearLayout buddyCreditLayout;
  public LinearLayout regularPaymentLayout;
  public TextView buddyCreditNoPkText;
  public TextView regularPaymentNoPKText;

  static {
    // Turns on AppCompat vector drawable loading from resources. It sits in a static initializer,
    // so it runs once when the class loads, before any layout of this activity is inflated.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Reacts only when the profile response reports failure, by showing the server's message in a
   * long toast. On success it does nothing.
   */
  public UserProfileMapper.OnGetUserProfileListener getUserProfileListener =
      new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse getUserProfileResponse, String status,
            String errMsg) {

          if (!getUserProfileResponse.getSuccess()) {
            // The leading "" makes a null message display as the text "null" rather than being
            // passed as null.
            Toast.makeText(mContext, "" + getUserProfileResponse.getMessage(), Toast.LENGTH_LONG)
                .show();
          }
        }
      };
  /**
   * Returns true for every item, including ids with no branch, so each click counts as handled and
   * no other handler gets it.
   */
  public PopupMenu.OnMenuItemClickListener onMenuItemClickListener =
      new PopupMenu.OnMenuItemClickListener() {

        @Override public boolean onMenuItemClick(MenuItem item) {
          if (item.getItemId() == R.id.dashboard) {
            Intent dashboardIntent = new Intent();
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing dashboard in the task is brought forward
            // and activities above it are removed. This screen then finishes so it is not left
            // behind the dashboard.
            dashboardIntent.setClass(mContext, DashBoardActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dashboardIntent);
            // The dashboard appears with no enter animation while this screen slides right on
            // exit.
            overridePendingTransition(0, R.anim.slide_right_activity);
            finish();
          } else if (item.getItemId() == R.id.feedback) {
            FoodyBuddyApplication.getInstance().sendFeedback();
          } else if (item.getItemId() == R.id.aboutUs) {
            startActivity(new Intent(mContext, AppInfoActivity.class));
          } else if (item.getItemId() == R.id.settings) {
            // Without a user token, choosing settings does nothing.
            if (FoodyBuddyApplication.isUserTokenAvailable()) {
              // Must be set before getUserProfile, which reads it to pick the target activity.
              isProfile = false;
              getUserProfile();
            }
          } else if (item.getItemId() == R.id.profile) {
            if (FoodyBuddyApplication.isUserTokenAvailable()) {
              isProfile = true;
              getUserProfile();
            }
          } else if (item.getItemId() == R.id.ManageOrders) {
            // nothing to do here
          } else if (item.getItemId() == R.id.invite_neightbours) {
            // Asks for write access to external storage with request code 11. The share dialog
            // opens here only when checkPermission reports the permission as already granted.
            String[] permissionArray =
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (checkPermission(permissionArray, 11)) {
              showShareDialog();
            }
          }
          return true;
        }
      };

  /**
   * Builds the account summary call from the stored user id and access token and shows a blocking
   * spinner. It then enqueues the call so the network work runs off the main thread. Retrofit on
   * Android delivers the callbacks on the main thread, so they can update views directly.
   */
  private void getNodeData() {
    BuddyNodeServices buddyNodeServices =
        NodeTSApiClient.getV1Client(this).create(BuddyNodeServices.class);
    Call<AccountSummaryNodeResponse> accountSummary = buddyNodeServices.getAccountSummary(
        preferences.getUserID(), preferences.getAccessToken());
    // Writes the full request URL to standard output.
    System.out.println(accountSummary.request().url().toString());
    final ProgressDialog dialog = new ProgressDialog(this);
    dialog.setMessage("Please wait");
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.show();
    accountSummary.enqueue(new Callback<AccountSummaryNodeResponse>() {
      @Override
      public void onFailure(Call<AccountSummaryNodeResponse> call, Throwable t) {
        dialog.hide();
        // A failed request is only logged. Both layouts keep the visibility set by the inflated
        // layout.
        Log.e("Error Onboarding Data", t.toString());
      }

      @Override
      public void onResponse(Call<AccountSummaryNodeResponse> call,
          Response<AccountSummaryNodeResponse> response) {
        dialog.hide();
        // A non-2xx status and a body whose isSuccess is false lead to the same outcome: the
        // no-orders layout is shown and the scroll view is hidden.
        if (response.isSuccessful()) {
          if (response.body().isSuccess()) {
            // Stored before setData because setData reads the field, not a parameter. Later taps
            // in onClick rely on the same stored object.
            accountSummaryNodeResponse = response.body();
            setData();
          } else {
            no_orders_layout.setVisibility(View.VISIBLE);
            fullLayout.setVisibility(View.GONE);
          }
        } else {
          no_orders_layout.setVisibility(View.VISIBLE);
          fullLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Starts settings or the profile screen depending on isProfile. It then finishes this activity,
   * so pressing back there does not return to the summary.
   */
  private void getUserProfile() {
    Intent profileIntent = new Intent();
    if (!isProfile) {
      profileIntent.setClass(mContext, SettingsActivity.class);
    } else {
      profileIntent.setClass(mContext, BuddyProfileActivity.class);
    }
    startActivity(profileIntent);
    finish();
  }

  /**
   * Must run after setContentView, because findViewById only finds views in the inflated layout.
   * It registers this activity as the click listener on eight views, and each one matches a branch
   * in onClick.
   */
  private void initializeViews() {
    mGetUserProfileMapper = new UserProfileMapper();
    gatewayChargesDetails = (TextView) findViewById(R.id.gatewayChargesDetails);
    gatewayChargesDetails.setOnClickListener(this);
    pkTotalPlanChargesDetails = (TextView) findViewById(R.id.pkTotalPlanChargesDetails);
    pkTotalPlanChargesDetails.setOnClickListener(this);
    viewDetailsTextview = (TextView) findViewById(R.id.view_details_textview);
    serviceChargeSavedDetails = (TextView) findViewById(R.id.serviceChargeSavedDetails);
    totalAmountEarnedTextview = (TextView) findViewById(R.id.total_amount_earned_textview);
    totalServiceChargeTextview = (TextView) findViewById(R.id.total_service_charge_textview);
    serviceChargePaidTextview = (TextView) findViewById(R.id.service_charge_paid_textview);
    pendingServiceChargeTextview = (TextView) findViewById(R.id.pending_service_charge_textview);
    fullLayout = (ScrollView) findViewById(R.id.full_layout);
    buddyNameTextView = (TextView) findViewById(R.id.buddyname_textView);
    chefProfilePicImageView = (ImageView) findViewById(R.id.chef_profile_pic_imageView2);
    chefBannerImageView = (ImageView) findViewById(R.id.chef_banner_imageView);
    no_orders_layout = (LinearLayout) findViewById(R.id.no_orders_layout);
    clearTextview = (TextView) findViewById(R.id.clear_textview);
    viewDetailsDemandHubTextview =
        (TextView) findViewById(R.id.view_details_demand_hub_textview);
    fbTotalAmountTextview = (TextView) findViewById(R.id.fb_total_amount_textview);
    fbClearedAmountTextview = (TextView) findViewById(R.id.fb_cleared_amount_textview);
    fbPendingAmountTextview = (TextView) findViewById(R.id.fb_pending_amount_textview);
    gstCollectedTextView = (TextView) findViewById(R.id.gst_collected_till_date_textview);
    gstPaidTextView = (TextView) findViewById(R.id.gst_paid_till_date_textview);
    gstPendingTextView = (TextView) findViewById(R.id.pending_gst_textview);
    totalPendingTextView = (TextView) findViewById(R.id.total_pending_textview);
    gstPaidLayout = (LinearLayout) findViewById(R.id.gst_paid_till_date_layout);
    gstCollectedLayout = (LinearLayout) findViewById(R.id.gst_collected_till_date_layout);
    gstPendingLayout = (LinearLayout) findViewById(R.id.pending_gst_layout);
    totalPendingLayout = (LinearLayout) findViewById(R.id.total_pending_layout);
    pkServiceChargeSaveLayout = (LinearLayout) findViewById(R.id.pkServiceChargeSaveLayout);
    pkServiceChageSaved = (TextView) findViewById(R.id.pkServiceChageSaved);
    addPaymentDetailsTextView = (TextView) findViewById(R.id.add_payment_textview);
    add_payment_textview_1 = (TextView) findViewById(R.id.add_payment_textview_1);
    totalServiceChargePaidTextView =
        (TextView) findViewById(R.id.totalServiceChargePaidTextView);
    paidViaBuddyCreditsText = (TextView) findViewById(R.id.paid_buddy_credits_text);
    paidViaRegularPaymentText = (TextView) findViewById(R.id.paid_regular_credits_text);
    buddyCreditLayout = (LinearLayout) findViewById(R.id.buddy_credit_layout);
    regularPaymentLayout = (LinearLayout) findViewById(R.id.regular_payment_layout);
    buddyCreditNoPkText = (TextView) findViewById(R.id.paid_buddy_credits_no_pk_text);
    regularPaymentNoPKText = (TextView) findViewById(R.id.paid_regular_credits_no_pk_text);

    // Taps on these views are routed to onClick, which tells them apart by comparing view
    // identity.
    viewDetailsTextview.setOnClickListener(this);
    serviceChargeSavedDetails.setOnClickListener(this);
    clearTextview.setOnClickListener(this);
    viewDetailsDemandHubTextview.setOnClickListener(this);
    addPaymentDetailsTextView.setOnClickListener(this);
    add_payment_textview_1.setOnClickListener(this);
    total_charges_till_date = (TextView) findViewById(R.id.total_charges_till_date);
    pending_charge_textview = (TextView) findViewById(R.id.pending_charge_textview);
    totalChargesPaidTextView = (TextView) findViewById(R.id.totalChargesPaidTextView);
    total_pk_charges_payable_textview =
        (TextView) findViewById(R.id.total_pk_charges_payable_textview);
    total_private_plan_charge_textview =
        (TextView) findViewById(R.id.total_private_plan_charge_textview);
    gatewayChargesTextView = (TextView) findViewById(R.id.gatewayChargesTextView);
    totalServiceChargePaidLayout =
        (LinearLayout) findViewById(R.id.totalServiceChargePaidLayout);
    privateKitchenChargesLayout =
        (LinearLayout) findViewById(R.id.privateKitchenChargesLayout);
    privateKitchenChargesPaidLayout =
        (LinearLayout) findViewById(R.id.privateKitchenChargesPaidLayout);
    netServiceChargePayableLayout =
        (LinearLayout) findViewById(R.id.netServiceChargePayableLayout);
  }

  /**
   * Each branch compares the tapped view by reference. The details branches pass the account
   * object as "accountSummaryResponse", along with "demandHub", "isGst" and, for the two PK views,
   * one extra flag. A details tap made before the summary has loaded matches no opening branch and
   * is ignored.
   */
  @Override public void onClick(View view) {
    if ((view == viewDetailsTextview || view == serviceChargeSavedDetails)
        && accountSummaryNodeResponse != null) {
      Intent intent = new Intent(mContext, AccountSummaryDetailsActivity.class);
      intent.putExtra("accountSummaryResponse",
          accountSummaryNodeResponse.getData().getAccount());
      // demandHub false opens the details screen for the accumulative charges. The demand hub tap
      // below opens the same activity with true.
      intent.putExtra("demandHub", false);
      intent.putExtra("isGst", isGst);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    } else if (view == viewDetailsDemandHubTextview) {
      if (accountSummaryNodeResponse != null) {

        Intent intent = new Intent(mContext, AccountSummaryDetailsActivity.class);
        intent.putExtra("accountSummaryResponse",
            accountSummaryNodeResponse.getData().getAccount());
        intent.putExtra("demandHub", true);
        intent.putExtra("isGst", isGst);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      }
    } else if (view == clearTextview) {
      // Falls back to 0 until the summary has loaded. The dialog is always opened, even with 0.
      int pendingAmountFB = 0;
      try {
        // The cast truncates toward zero, so "99.9" gives 99. If the summary has not loaded, the
        // string is null or it is not a number, the exception is swallowed and 0 remains.
        pendingAmountFB = (int) Float.parseFloat(
            accountSummaryNodeResponse.getData().getAccount().getPendingOnlineOrdersAmount());
      } catch (Exception e) {
      }
      ClearAmountDialog clearAmountDialog = new ClearAmountDialog(pendingAmountFB, mContext);
      clearAmountDialog.show();
    } else if (view == addPaymentDetailsTextView || view == add_payment_textview_1) {
      // Both payment-details views open the same bank account screen, and this screen stays on the
      // back stack.
      startActivity(new Intent(this, BankAccountDetailsActivity.class));
    } else if (view == gatewayChargesDetails && accountSummaryNodeResponse != null) {
      Intent intent = new Intent(mContext, AccountSummaryDetailsActivity.class);
      intent.putExtra("accountSummaryResponse",
          accountSummaryNodeResponse.getData().getAccount());
      // The gateway and plan branches both send demandHub true. Only the extra PK_GATEWAY_CHARGES
      // or PK_TOTAL_PLAN_CHARGES flag tells them apart.
      intent.putExtra("PK_GATEWAY_CHARGES", true);
      intent.putExtra("demandHub", true);
      intent.putExtra("isGst", isGst);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    } else if (view == pkTotalPlanChargesDetails && accountSummaryNodeResponse != null) {
      Intent intent = new Intent(mContext, AccountSummaryDetailsActivity.class);
      intent.putExtra("accountSummaryResponse",
          accountSummaryNodeResponse.getData().getAccount());
      intent.putExtra("PK_TOTAL_PLAN_CHARGES", true);
      intent.putExtra("demandHub", true);
      intent.putExtra("isGst", isGst);
      startActivity(intent);
      overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
  }

  /**
   * Order matters: the layout is inflated before views are bound, and the toolbar is set up after
   * that. The fetch comes last, so the views its callback touches already exist.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_summary);
    initializeViews();
    setUpToolBar();
    setToolBarTitle("Account Summary");
    changeBackIcon(R.drawable.back);
    getNodeData();
  }

  /**
   * First chooses which group of layouts is visible, then writes every amount as the rupee symbol,
   * a space and the value. Some values go through FoodyBuddyApplication.getRating and some are
   * shown as the raw server string.
   */
  public void setData() {
    if (accountSummaryNodeResponse.isSuccess()) {
      /** check pkPlans **/
      if (accountSummaryNodeResponse.getData() != null) {
        // A pkPlans list with at least one entry shows the private kitchen charges and hides the
        // net payable and buddy-credit/regular-payment split. A null or empty list shows the
        // opposite set.
        if (accountSummaryNodeResponse.getData()
            .getAccount()
            .getPkPlans() != null && accountSummaryNodeResponse.getData()
            .getAccount()
            .getPkPlans()
            .size() > 0) {
          /** private kitchen plans available show these layouts **/
          privateKitchenChargesLayout.setVisibility(View.VISIBLE);
          totalServiceChargePaidLayout.setVisibility(View.GONE);
          privateKitchenChargesPaidLayout.setVisibility(View.VISIBLE);
          netServiceChargePayableLayout.setVisibility(View.GONE);
          buddyCreditLayout.setVisibility(View.GONE);
          regularPaymentLayout.setVisibility(View.GONE);
        } else {
          privateKitchenChargesLayout.setVisibility(View.GONE);
          totalServiceChargePaidLayout.setVisibility(View.VISIBLE);
          privateKitchenChargesPaidLayout.setVisibility(View.GONE);
          netServiceChargePayableLayout.setVisibility(View.VISIBLE);
          buddyCreditLayout.setVisibility(View.VISIBLE);
          regularPaymentLayout.setVisibility(View.VISIBLE);
        }
      }
      // The scroll view is shown whenever isSuccess is true, even if getData() returned null and
      // no layout group was chosen.
      fullLayout.setVisibility(View.VISIBLE);
      no_orders_layout.setVisibility(View.GONE);
    } else {
      no_orders_layout.setVisibility(View.VISIBLE);
      fullLayout.setVisibility(View.GONE);
    }
    /** accumulative view **/
    totalAmountEarnedTextview.setText(getResources().getString(R.string.rupee_symboll) + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
        .getAccount()
        .getOverallEarnedAmount()));

    totalServiceChargeTextview.setText(getResources().getString(R.string.rupee_symboll) + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
            .getAccount()
            .getIncurredServiceCharge()));

    /**  total charges **/
    totalServiceChargeTextview.setText(getResources().getString(R.string.rupee_symboll)
        + " "
        + accountSummaryNodeResponse.getData().getAccount().getIncurredServiceCharge());

    /** total pending **/
    pendingServiceChargeTextview.setText(""
        + getResources().getString(R.string.rupee_symboll)
        + " "
        + accountSummaryNodeResponse.getData().getAccount().getPendingOverallCharge());
    /** total paid **/
    Float total_paid = Float.parseFloat(accountSummaryNodeResponse.getData()
        .getAccount()
        .getPaidOverallCharge());
    // This view gets the raw server string. The view below gets the parsed Float turned back into
    // a string, so "1200" becomes "1200.0" before getRating sees it.
    serviceChargePaidTextview.setText(""
        + getResources().getString(R.string.rupee_symboll)
        + " "
        + accountSummaryNodeResponse.getData().getAccount().getPaidOverallCharge());
    // Formats the paid total through getRating via its string form.
    totalServiceChargePaidTextView.setText(getResources().getString(R.string.rupee_symboll)
        + " "
        + FoodyBuddyApplication.getRating("" + total_paid));
    // The stored user name is shown after "Chef ". The profile picture loads from the stored URL,
    // with a large chef placeholder drawable passed to loadImage.
    buddyNameTextView.setText("Chef " + preferences.getUserName());
    FoodyBuddyApplication.getInstance()
        .loadImage(chefProfilePicImageView, preferences.getUserProfilePicUrl(),
            R.drawable.chef_profile_place_holder_lg);
    /** demand hub view **/
    fbTotalAmountTextview.setText(getResources().getString(R.string.rupee_symboll) + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
        .getAccount()
        .getOnlineOrdersAmount()));
    /** cleared **/
    int clearedAmount = (int) Float.parseFloat(accountSummaryNodeResponse.getData()
        .getAccount()
        .getOnlineOrdersAmount())
        - (int) Float.parseFloat(
        accountSummaryNodeResponse.getData().getAccount().getPendingOnlineOrdersAmount());
    // Each amount is truncated to int before subtracting. For example, online orders "250.75" and
    // pending "100.5" give 250 - 100 = 150, which is passed to getRating as "150".
    fbClearedAmountTextview.setText(getResources().getString(R.string.rupee_symboll) + " "
        + FoodyBuddyApplication.getRating("" + clearedAmount));
    /** PENDING **/
    fbPendingAmountTextview.setText(getResources().getString(R.string.rupee_symboll) + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
        .getAccount()
        .getPendingOnlineOrdersAmount()));

    // The private kitchen savings row is visible only when savedServiceCharge parses to a value
    // above zero. Zero, a negative value, null or text that is not a number all hide it, and a
    // parse failure is also logged.
    try {
      if (Float.parseFloat(accountSummaryNodeResponse.getData()
          .getAccount()
          .getSavedServiceCharge()) > 0) {
        pkServiceChargeSaveLayout.setVisibility(View.VISIBLE);
      } else {
        pkServiceChargeSaveLayout.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      pkServiceChargeSaveLayout.setVisibility(View.GONE);
      CustomLog.e("Kiran>>>", "Error in parse float : " + e);
    }

    // The savings text is filled from the string resource even when the row above has just been
    // hidden.
    pkServiceChageSaved.setText(getResources().getString(
        R.string.service_charge_saved_by_private_kitchen,
        FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
            .getAccount()
            .getSavedServiceCharge())));
    /** total charges paid till date **/
    totalChargesPaidTextView.setText(
        getResources().getString(R.string.rupee_symboll) + " " + FoodyBuddyApplication.getRating(
            accountSummaryNodeResponse.getData()
                .getAccount()
                .getPaidOverallCharge()));

    /** total charges till date **/
    total_charges_till_date.setText(
        getResources().getString(R.string.rupee_symboll) + " " + accountSummaryNodeResponse.getData()
            .getAccount()
            .getIncurredOverallCharge());
    /** total PK gateway charges **/
    gatewayChargesTextView.setText(getResources().getString(R.string.rupee_symboll)
        + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
        .getAccount()
        .getIncurredPkGatewayCharge()));

    /** total PK plan charges **/
    total_private_plan_charge_textview.setText(
        getResources().getString(R.string.rupee_symboll) + " " + FoodyBuddyApplication.getRating(
            accountSummaryNodeResponse.getData().getAccount().getIncurredPkPlanCharge()));
    /** pending charges **/
    pending_charge_textview.setText(getResources().getString(R.string.rupee_symboll)
        + " "
        + FoodyBuddyApplication.getRating(accountSummaryNodeResponse.getData()
        .getAccount()
        .getPendingOverallCharge()));

    /** payemts via buddy credits **/

    paidViaBuddyCreditsText.setText(getResources().getString(R.string.rupee_symboll) + " "
        + accountSummaryNodeResponse.getData().getAccount().getPaidOverAllByCredits());
    /** payemts via regular payments  **/
    int remaining_payment = (int) Float.parseFloat(
        accountSummaryNodeResponse.getData().getAccount().getPaidOverallCharge())
        - (int) Float.parseFloat(accountSummaryNodeResponse.getData()
        .getAccount()
        .getPaidOverAllByCredits());
    // The regular-payment amount is the overall paid charge minus the credit-paid part, each
    // truncated first. For example, "500.9" and "120.2" give 500 - 120 = 380. This derived value
    // is used only in the private-kitchen layout; the layout for cooks without plans shows the
    // server's own paidOverAllRegular field.
    paidViaRegularPaymentText.setText(
        getResources().getString(R.string.rupee_symboll) + " " + remaining_payment);

    /** buddy credits when no pk **/
    buddyCreditNoPkText.setText(getResources().getString(R.string.rupee_symboll) + " "
        + accountSummaryNodeResponse.getData().getAccount().getPaidOverAllByCredits());
    /** regular **/
    regularPaymentNoPKText.setText(getResources().getString(R.string.rupee_symboll) + " "
        + accountSummaryNodeResponse.getData().getAccount().getPaidOverAllRegular());
  }
}
