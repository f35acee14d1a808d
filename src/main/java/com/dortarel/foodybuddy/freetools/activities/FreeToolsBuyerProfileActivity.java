/*
 * Shows one buyer's profile, passed in as the "freeToolsBuyer" intent extra, and fetches that
 * buyer's account summary from the server each time the screen resumes. findViews binds the views,
 * wires the action buttons and fills the header once. getFTBuyerSummary then fills the payment,
 * order and pending-balance sections from the response. The fields freeToolsBuyer, advanceAmount,
 * updateBackStack and showCaptureAdvAmountAlert are shared between click handlers, the network
 * callback and onActivityResult. On back, the buyer is returned to the caller with RESULT_OK only
 * if something on this screen changed it.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerSummary;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerSummaryResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view field is bound in findViews; the fields are only valid after onCreate has called it.
 */
public class FreeToolsBuyerProfileActivity extends BaseActivity {


    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;

    public NestedScrollView atleastOneResultLayout;
    public CircleImageView buyerImgCirc;
    public ImageView buyerImg;
    public RobotoMediumTextView buyerName;
    public RobotoRegularTextView buyerAddress,buyerNotes;
    public RobotoMediumTextView buyerProfileEdit, addNewOrder,addOrderToHeader,viewAllOrders;

    /**
     * Zone offset of the device at creation time, sent with each summary request; it is computed
     * once and not refreshed on resume.
     */
    public String timeZoneOffset;
    public RobotoRegularTextView paymentsReceived, paymentsLogged,orderFromThisWeek,orderFromThisMonth;
    public LinearLayout ordersLayout, unusedAdvanceAmountLayout;
    public RobotoBoldTextView unusedAdvanceAmount,lifetimeOrders;
    public RobotoMediumTextView viewAllTransactions;
    /**
     * Starts as the intent extra, is replaced by an edited copy from onActivityResult, and is
     * handed back to the caller in onBackPressed.
     */
    public FreeToolsBuyer freeToolsBuyer;
    /**
     * Null until the first successful summary response, so the reminder handler checks it before
     * reading the pending amount.
     */
    public FreeToolsBuyerSummary freeToolsBuyerSummary;
    public CardView outStandingDuesLayout;
    public RobotoMediumTextView captureFromAdvance,addAdvancePayment,sendPayReminder;
    public RobotoRegularTextView outStandingDuesTitle;
    public RobotoRegularTextView outStandingDuesMsg;
    /**
     * Set by any action that may change the buyer or its balances; onBackPressed then returns
     * RESULT_OK with the buyer instead of RESULT_CANCELED.
     */
    public Boolean updateBackStack = false;
    /**
     * One-shot flag: while true, the next summary showing both advance and pending dues pops the
     * capture alert, then clears it.
     */
    public Boolean showCaptureAdvAmountAlert = false;
    /**
     * Credits minus debits from the last summary; read at click time by the capture button and the
     * alert's CAPTURE action.
     */
    public int advanceAmount=0;

    public LinearLayout advAmountLayout,pendingAmountLayout;
    public RobotoRegularTextView pendingAmount,pendingMsg,plusMinus;
    public RobotoMediumTextView pendingHeader;

    public LinearLayout totalLayout;
    public RobotoRegularTextView totalOrdered,totalPaid;
    public RobotoRegularTextView transactionsPrivacy,includeAdvAmount;
    public LinearLayout lifetimeOrdersLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_buyer_profile_activity);
        // The buyer extra is optional here, but later code dereferences freeToolsBuyer without a
        // check, so the buyer is in practice expected to be present.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("freeToolsBuyer")) {
                freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            }
        }
        // Arms the capture alert for the first summary load after creation.
        showCaptureAdvAmountAlert = true;
        // Views must be bound before the listeners and text below are set on them.
        findViews();
        // Formats the current time with only a zone pattern, so the result is the device's UTC
        // offset string rather than a date.
        timeZoneOffset = new SimpleDateFormat("ZZZZZ", Locale.getDefault()).format(System.currentTimeMillis());
        viewAllOrders.setOnClickListener(v -> navigator.gotoFreeToolsViewAllBuyerOrders(String.valueOf(freeToolsBuyer.getId()),freeToolsBuyer.getFullName()));

        // Uses the buyer from the intent; findViews has already filled the name and address
        // header.
        addOrderToHeader.setText("Add new order for "+freeToolsBuyer.getFullName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the totals reflect changes made in screens opened from
        // here, such as new orders or payments.
        getFTBuyerSummary();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        // Routes the toolbar back icon through onBackPressed so it returns the same result as the
        // system back button.
        back.setOnClickListener(v -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        buyerImgCirc = findViewById(R.id.buyerImgCirc);
        buyerImg = findViewById(R.id.buyerImg);
        buyerName = findViewById(R.id.buyerName);
        buyerAddress = findViewById(R.id.buyerAddress);
        buyerProfileEdit = findViewById(R.id.buyerProfileEdit);
        addNewOrder = findViewById(R.id.addNewOrder);
        addOrderToHeader = findViewById(R.id.addOrderToHeader);
        paymentsReceived = findViewById(R.id.paymentsReceived);
        paymentsLogged = findViewById(R.id.paymentsLogged);
        ordersLayout = findViewById(R.id.ordersLayout);
        unusedAdvanceAmountLayout = findViewById(R.id.unusedAdvanceAmountLayout);
        unusedAdvanceAmount = findViewById(R.id.unusedAdvanceAmount);
        viewAllTransactions = findViewById(R.id.viewAllTransactions);
        outStandingDuesLayout = findViewById(R.id.outStandingDuesLayout);
        outStandingDuesTitle = findViewById(R.id.outStandingDuesTitle);
        outStandingDuesMsg = findViewById(R.id.outStandingDuesMsg);
        captureFromAdvance = findViewById(R.id.captureFromAdvance);
        orderFromThisWeek = findViewById(R.id.orderFromThisWeek);
        orderFromThisMonth = findViewById(R.id.orderFromThisMonth);
        buyerNotes = findViewById(R.id.buyerNotes);
        lifetimeOrdersLayout= findViewById(R.id.lifetimeOrdersLayout);
        lifetimeOrders = findViewById(R.id.lifetimeOrders);
        viewAllOrders = findViewById(R.id.viewAllOrders);
        addAdvancePayment = findViewById(R.id.addAdvancePayment);
        sendPayReminder = findViewById(R.id.sendPayReminder);
        advAmountLayout=findViewById(R.id.advAmountLayout);
        pendingAmountLayout= findViewById(R.id.pendingAmountLayout);
        pendingAmount= findViewById(R.id.pendingAmount);
        pendingHeader=findViewById(R.id.pendingHeader);
        pendingMsg=findViewById(R.id.pendingMsg);
        plusMinus=findViewById(R.id.plusMinus);
        totalLayout= findViewById(R.id.totalLayout);
        totalOrdered= findViewById(R.id.totalOrdered);
        totalPaid= findViewById(R.id.totalPaid);
        transactionsPrivacy=findViewById(R.id.transactionsPrivacy);
        includeAdvAmount= findViewById(R.id.includeAdvAmount);


        // Opens the buyer editor; an edited buyer comes back through onActivityResult.
        buyerProfileEdit.setOnClickListener(v -> navigator.gotoFreeToolsAddNewBuyerActivity(freeToolsBuyer));

        // Starts a new order that is pre-linked to this buyer's id and marks the profile as
        // changed for the caller.
        addNewOrder.setOnClickListener(v -> {
            updateBackStack = true;
            FreeToolsPostOrderData freeToolsPostOrderData = new FreeToolsPostOrderData();
            freeToolsPostOrderData.setBuyerId(freeToolsBuyer.getId());
            // The non-empty check matters because Integer.valueOf throws on an empty or null id,
            // which would crash the click.
            if (preferences.getUserID() != null && !preferences.getUserID().isEmpty())
                BaseActivity.trackFreeToolsEvent("freeToolsCreateSingleOrder", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()),FreeToolsBuyerProfileActivity.this);

            navigator.gotoFreeToolsAddMenuItemsToOrderActivity(freeToolsPostOrderData, freeToolsBuyer);
        });
        // Does nothing unless a summary has loaded with a pending amount above zero; the button is
        // only dimmed otherwise, not disabled.
        sendPayReminder.setOnClickListener(v -> {
            if (freeToolsBuyerSummary!=null && freeToolsBuyerSummary.getTotalPendingAmount()!=null && freeToolsBuyerSummary.getTotalPendingAmount()>0)
            navigator.gotoFreeToolsReminderOptionsActivity(freeToolsBuyer);
        });

        addAdvancePayment.setOnClickListener(v -> navigator.gotoFreeToolsPostAdvancePaymentsActivity(freeToolsBuyer.getId(),freeToolsBuyer));

        viewAllTransactions.setOnClickListener(v -> navigator.gotoFreeToolsBuyerTransactionsHistoryActivity(freeToolsBuyer));

        // Fills the header from the intent's buyer without waiting for the network.
        if (freeToolsBuyer != null) {
            buyerName.setText(freeToolsBuyer.getFullName());
            // The address is shown only when both door number and locality are non-empty, e.g.
            // "12" and "Park Lane" give "12,Park Lane"; otherwise the whole line is hidden.
            if (freeToolsBuyer.getAddress() != null && freeToolsBuyer.getAddress().getDoorNumber() != null && !freeToolsBuyer.getAddress().getDoorNumber().isEmpty() && freeToolsBuyer.getAddress().getApartmentLocality() != null && !freeToolsBuyer.getAddress().getApartmentLocality().isEmpty())
                buyerAddress.setText(freeToolsBuyer.getAddress().getDoorNumber() + "," + freeToolsBuyer.getAddress().getApartmentLocality());
            else
                buyerAddress.setVisibility(View.GONE);
            // Chooses between the photo and a generated initials badge.
            updateBuyerImageView();
        }


    }

    /**
     * Requests the buyer summary using the stored access token, user id, buyer id and zone offset,
     * showing a spinner until the callback arrives. On success, every summary section is rebuilt
     * from the response, so repeated calls from onResume overwrite earlier values.
     */
    private void getFTBuyerSummary() {
        Call<FreeToolsBuyerSummaryResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getFTBuyerSummary(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsBuyer.getId() + "", timeZoneOffset);
        // Prints the full request URL to standard output.
        System.out.println(call.request().url().toString());

        // The spinner can be cancelled by the user, but both callbacks still hide it when the call
        // finishes.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Loading data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        call.enqueue(new Callback<FreeToolsBuyerSummaryResponse>() {
            @Override
            public void onFailure(Call<FreeToolsBuyerSummaryResponse> call, Throwable t) {
                // On a network or parsing failure, the previous screen contents stay as they were
                // and the error text is shown in a toast.
                progress.hide();
                CustomLog.e("Error : ", "" + t.toString());
                Toast.makeText(FreeToolsBuyerProfileActivity.this, "Error : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsBuyerSummaryResponse> call, Response<FreeToolsBuyerSummaryResponse> response) {
                progress.hide();
                // Any unsuccessful status or empty body leaves every view unchanged without a
                // message.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    FreeToolsBuyerProfileActivity.this.freeToolsBuyerSummary = response.body().getData();

                    paymentsReceived.setText(getResources().getString(R.string.rupee_symbol) + freeToolsBuyerSummary.getTotalCredits());
                    paymentsLogged.setText(getResources().getString(R.string.rupee_symbol) + freeToolsBuyerSummary.getTotalDebits());
                    // Unused advance is credits minus debits, e.g. credits 500 and debits 300 give
                    // 200, shown as the rupee symbol followed by 200.
                    advanceAmount=freeToolsBuyerSummary.getTotalCredits()-freeToolsBuyerSummary.getTotalDebits();
                    unusedAdvanceAmount.setText(getResources().getString(R.string.rupee_symbol)+advanceAmount);

                    // Capture is enabled only when the buyer both owes money and has advance left;
                    // e.g. pending 150 with advance 200 shows the dues card, while pending 150
                    // with advance 0 hides it.
                    if (freeToolsBuyerSummary.getTotalPendingAmount()>0 && advanceAmount>0) {
                        captureFromAdvance.setAlpha(1.0f);
                        captureFromAdvance.setClickable(true);
                        captureFromAdvance.setEnabled(true);
                        outStandingDuesLayout.setVisibility(View.VISIBLE);

                    } else {
                        captureFromAdvance.setAlpha(0.5f);
                        captureFromAdvance.setClickable(false);
                        captureFromAdvance.setEnabled(false);
                        outStandingDuesLayout.setVisibility(View.GONE);
                    }
                    // A null pending amount matches neither branch and leaves the alpha as it was.
                    if (freeToolsBuyer != null && freeToolsBuyerSummary.getTotalPendingAmount() != null && freeToolsBuyerSummary.getTotalPendingAmount() <= 0) {
                        sendPayReminder.setAlpha(0.4f);
                    } else if (freeToolsBuyer != null && freeToolsBuyerSummary.getTotalPendingAmount() != null && freeToolsBuyerSummary.getTotalPendingAmount() > 0) {
                        sendPayReminder.setAlpha(1.0f);
                    }
                    // The listener is re-attached on each load, but it reads advanceAmount when
                    // clicked, so it always uses the latest summary.
                    captureFromAdvance.setOnClickListener(v -> {
                        updateBackStack = true;
                        navigator.gotoFreeToolsBuyerCaptureFromAdvance(String.valueOf(freeToolsBuyer.getId()),advanceAmount);
                    });

                    // Uses the same condition as the capture button, so the alert only appears
                    // when capturing is possible, and at most once per arming of the flag.
                    if (showCaptureAdvAmountAlert && advanceAmount>0 && freeToolsBuyerSummary.getTotalPendingAmount()>0) {
                        showAdvAmountAddedAlert("This buyer has other outstanding dues of ₹ "+freeToolsBuyerSummary.getTotalPendingAmount()+". You can capture this from advance amount left Rs. "+advanceAmount+".");
                        showCaptureAdvAmountAlert =false;
                    }
                    // The dues title and message are set even when the card is hidden, so they are
                    // ready whenever it becomes visible.
                    outStandingDuesTitle.setText("₹ "+freeToolsBuyerSummary.getTotalPendingAmount()+" Outstanding Dues");
                    outStandingDuesMsg.setText("This buyer has other outstanding dues of ₹ "+freeToolsBuyerSummary.getTotalPendingAmount()+". You can capture this from advance amount left.");


                    // Without an orders block in the response, the whole orders section is hidden
                    // rather than showing stale counts.
                    if (freeToolsBuyerSummary.getTotalOrders()!=null) {
                        ordersLayout.setVisibility(View.VISIBLE);
                        orderFromThisWeek.setText(freeToolsBuyerSummary.getTotalOrders().getWeekOrdersCount() + "");
                        orderFromThisMonth.setText(freeToolsBuyerSummary.getTotalOrders().getMonthOrdersCount() + "");
                        lifetimeOrders.setText(freeToolsBuyerSummary.getTotalOrders().getLifeTimeOrdersCount() + "");
                    } else {
                        ordersLayout.setVisibility(View.GONE);
                    }
                        
                    // The advance section depends on total credits, not on the remaining advance,
                    // so it stays visible even after the advance is fully used.
                    if (freeToolsBuyerSummary.getTotalCredits()<=0) {
                        advAmountLayout.setVisibility(View.GONE);
                    } else {
                        advAmountLayout.setVisibility(View.VISIBLE);
                    }

                    // Notes come from the local buyer object, not from the summary response.
                    if (freeToolsBuyer != null && freeToolsBuyer.getNotes() != null && freeToolsBuyer.getNotes().length() > 0) {
                        buyerNotes.setVisibility(View.VISIBLE);
                        buyerNotes.setText("Buyer Notes : " + freeToolsBuyer.getNotes());

                    } else {
                        buyerNotes.setVisibility(View.GONE);
                    }
                    // Positive means the buyer owes you and negative means you owe the buyer, e.g.
                    // orders 1000 and payments 600 give 400.
                    Integer pendingBalance = freeToolsBuyerSummary.getTotalOrderAmount() - freeToolsBuyerSummary.getTotalOrderPayments();
                    transactionsPrivacy.setText("Your transactions with "+freeToolsBuyer.getFullName()+" are completely secure and Private.");

                    // The totals and pending sections appear only once the buyer has ordered
                    // something.
                    if (freeToolsBuyerSummary.getTotalOrderAmount()!=null && freeToolsBuyerSummary.getTotalOrderAmount()>0) {


                        // The advance note is shown whenever the buyer has any credits, and its
                        // amount is taken from total debits.
                        if (freeToolsBuyerSummary.getTotalCredits()!=null && freeToolsBuyerSummary.getTotalCredits()>0) {
                            includeAdvAmount.setVisibility(View.VISIBLE);
                            includeAdvAmount.setText("Includes ₹"+ freeToolsBuyerSummary.getTotalDebits()+" Advance");
                        } else {
                            includeAdvAmount.setVisibility(View.GONE);
                        }

                        totalLayout.setVisibility(View.VISIBLE);
                        totalOrdered.setText("₹ " + freeToolsBuyerSummary.getTotalOrderAmount());
                        totalPaid.setText("₹ " + freeToolsBuyerSummary.getTotalOrderPayments());

                        // Only the magnitude is shown; the sign goes into plusMinus and the
                        // wording of pendingMsg.
                        pendingAmount.setText("₹" + Math.abs(pendingBalance));
                        // With balance 400 the result is "+", "<name> has to pay you ₹400", shown
                        // in the primary color.
                        if (pendingBalance > 0) {
                            plusMinus.setText("+");
                            pendingMsg.setText(freeToolsBuyer.getFullName() + " has to pay you ₹" + Math.abs(pendingBalance));
                            pendingAmountLayout.setVisibility(View.VISIBLE);
                            // Resources.getColor with a theme argument exists only from API 23, so
                            // older devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingAmount.setTextColor(getResources().getColor(R.color.primary, null));
                            } else {
                                pendingAmount.setTextColor(getResources().getColor(R.color.primary));
                            }

                        } else if (pendingBalance < 0) {
                            pendingMsg.setText("You owe " + freeToolsBuyer.getFullName() + " ₹" + Math.abs(pendingBalance));
                            plusMinus.setText("-");
                            pendingAmountLayout.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingAmount.setTextColor(getResources().getColor(R.color.dark_golden_yellow, null));
                            } else {
                                pendingAmount.setTextColor(getResources().getColor(R.color.dark_golden_yellow));
                            }


                        } else {
                            // A balance of exactly zero hides the pending row while keeping the
                            // totals.
                            pendingAmountLayout.setVisibility(View.GONE);
                        }
                    } else {
                        pendingAmountLayout.setVisibility(View.GONE);
                        totalLayout.setVisibility(View.GONE);
                    }



                    // The privacy line is filled above but always ends up hidden after a
                    // successful load.
                    transactionsPrivacy.setVisibility(View.GONE);

                }
            }
        });

    }


    /**
     * Loads a new Typeface from assets on every call; it is only used when styling the alert.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * Shows a non-cancellable prompt that either defers or opens the capture-from-advance screen
     * with the current advance amount.
     */
    private void showAdvAmountAddedAlert(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(msg);
        builder1.setNegativeButton(
                "DO IT LATER",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder1.setPositiveButton(
                "CAPTURE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes the buyer id as a string and the advance amount as it stands when
                        // CAPTURE is pressed.
                        navigator.gotoFreeToolsBuyerCaptureFromAdvance(freeToolsBuyer.getId()+"",advanceAmount);
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

        // Styling comes after show() because the dialog's message view and buttons are only
        // created at that point; the message lookup is null-checked, the buttons are not.
        TextView txtMessage = (TextView) alert11.findViewById(android.R.id.message);
        if (txtMessage != null) {
            txtMessage.setTextSize(16);
            txtMessage.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            txtMessage.setTypeface(setSansProRegularTypeface());
        }

        Button btnNegative = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextSize(12);
        btnNegative.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        btnNegative.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button btnPositive = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextSize(14);
        btnPositive.setTextColor(getResources().getColor(R.color.primary));
        btnPositive.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        // Set after show(), so back presses and outside touches no longer dismiss the dialog and
        // the user must pick a button.
        alert11.setCancelable(false);
    }

    /**
     * A non-empty image URL wins and is loaded into the circular view with a default icon as
     * placeholder; otherwise a colored badge with initials is drawn into the square view.
     */
    private void updateBuyerImageView() {
        if (freeToolsBuyer.getImageUrl() != null && freeToolsBuyer.getImageUrl().length() > 0) {
            CustomLog.e("Alex >>>", "freeToolsBuyer.getImageUrl() : " + freeToolsBuyer.getImageUrl());
            buyerImg.setVisibility(View.GONE);
            buyerImgCirc.setVisibility(View.VISIBLE);
            FoodyBuddyApplication.getInstance().loadImage(buyerImgCirc, freeToolsBuyer.getImageUrl(), R.drawable.buyer_default_icon);

        } else if (freeToolsBuyer.getFullName() != null && freeToolsBuyer.getFullName().length() > 0) {
            TextDrawable drawable;
            ColorGenerator generator = ColorGenerator.MATERIAL;
            int color;
            // A missing color is generated once and stored on the buyer, so later redraws and the
            // buyer returned on back keep the same color.
            if (freeToolsBuyer.getColorCode() != null) {
                color = freeToolsBuyer.getColorCode();
            } else {
                freeToolsBuyer.setColorCode(generator.getRandomColor());
                color = freeToolsBuyer.getColorCode();
            }

            // The badge is 64dp, converted to pixels for the current screen, e.g. 128px at density
            // 2.0.
            int imageSize = 64;
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageSize, getResources().getDisplayMetrics());

            if (freeToolsBuyer.getFullName() != null && freeToolsBuyer.getFullName().length() > 0) {
                // Initials are the first character plus the first character of the second
                // whitespace-separated word, e.g. "asha rao" gives "ar", which the builder's
                // toUpperCase turns into "AR".
                String firstChar = freeToolsBuyer.getFullName().charAt(0) + "";

                // Initials: first letter plus first letter of the second word
                if (freeToolsBuyer.getFullName().split("\\s+") != null && freeToolsBuyer.getFullName().split("\\s+").length > 1)
                    firstChar = firstChar + freeToolsBuyer.getFullName().split("\\s+")[1].charAt(0);
                // A corner radius of half the size turns the rounded rectangle into a circle, e.g.
                // 64px corners on a 128px badge.
                drawable = TextDrawable.builder().beginConfig().toUpperCase().width(Math.round(textSize)).height(Math.round(textSize)).endConfig().buildRoundRect(firstChar, color, Math.round(textSize / 2f));
                buyerImg.setImageDrawable(drawable);
                buyerImgCirc.setVisibility(View.GONE);
                buyerImg.setVisibility(View.VISIBLE);
            } else {
                drawable = TextDrawable.builder().beginConfig().toUpperCase().width(Math.round(textSize)).height(Math.round(textSize)).endConfig().buildRoundRect("--", color, Math.round(textSize / 2f));
                buyerImg.setImageDrawable(drawable);
                buyerImgCirc.setVisibility(View.GONE);
                buyerImg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Handles results from screens started elsewhere through the navigator and tells them apart by
     * request code; onResume runs after this, so the summary is reloaded with any flag set here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Result code 11234 carries an edited buyer and, optionally, a new image URI.
            if(requestCode==11234) {
                if (!isFinishing()) {
                    // Replacing the buyer here also changes what the header, later clicks and
                    // onBackPressed use.
                    if (intent != null && intent.hasExtra("freeToolsBuyer") && intent.getParcelableExtra("freeToolsBuyer") != null) {
                        updateBackStack = true;
                        freeToolsBuyer = intent.getParcelableExtra("freeToolsBuyer");
                        if (freeToolsBuyer != null) {
                            buyerName.setText(freeToolsBuyer.getFullName());

                            if (freeToolsBuyer.getAddress() != null && freeToolsBuyer.getAddress().getDoorNumber() != null && !freeToolsBuyer.getAddress().getDoorNumber().isEmpty() && freeToolsBuyer.getAddress().getApartmentLocality() != null && !freeToolsBuyer.getAddress().getApartmentLocality().isEmpty())
                                buyerAddress.setText(freeToolsBuyer.getAddress().getDoorNumber() + "," + freeToolsBuyer.getAddress().getApartmentLocality());
                            else
                                buyerAddress.setVisibility(View.GONE);

                            if (freeToolsBuyer != null && freeToolsBuyer.getNotes() != null && freeToolsBuyer.getNotes().length() > 0) {
                                buyerNotes.setVisibility(View.VISIBLE);
                                buyerNotes.setText("Buyer Notes : " + freeToolsBuyer.getNotes());

                            } else {
                                buyerNotes.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Clearing the image with null first makes the view load the new URI even if it
                // equals the current one, since ImageView ignores a URI equal to the one it
                // already shows.
                if (intent != null && intent.hasExtra("IMAGE_URI") && intent.getStringExtra("IMAGE_URI") != null) {
                    Uri resultUri = Uri.parse(intent.getStringExtra("IMAGE_URI"));
                    buyerImgCirc.setImageURI(null);
                    buyerImgCirc.invalidate();
                    buyerImgCirc.setImageURI(resultUri);
                }
            } else if(requestCode==11236) {
                 updateBackStack = true;
                if (!isFinishing()) {
                    if (intent != null && intent.hasExtra("advAmount")) {
                        try {
                             // A missing or non-numeric "advAmount" makes parseInt throw, which
                             // the catch treats the same as zero by keeping the alert off.
                             if (Integer.valueOf(Integer.parseInt(intent.getStringExtra("advAmount"))) > 0)
                                 showCaptureAdvAmountAlert=true;
                             else
                                 showCaptureAdvAmountAlert=false;
                         } catch (Exception e) {
                            showCaptureAdvAmountAlert=false;
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the possibly edited buyer with RESULT_OK when updateBackStack was set, so the caller
     * can refresh; otherwise it reports RESULT_CANCELED. Either way the activity finishes.
     */
    @Override
    public void onBackPressed() {
        CustomLog.e("Alex >>>", "UpdateBackStack : " + updateBackStack);
        if (updateBackStack) {
            Intent intent = new Intent();
            intent.putExtra("freeToolsBuyer", freeToolsBuyer);
            setResult(RESULT_OK, intent);
        } else
            setResult(RESULT_CANCELED);
        finish();
    }

}
