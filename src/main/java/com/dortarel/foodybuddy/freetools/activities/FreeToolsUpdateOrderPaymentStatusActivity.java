/*
 * Lets the user bulk-mark one day's orders either as received by buyers or as paid, and sends the
 * chosen rows to the server in a single request. onCreate reads the launch extras. If a non-empty
 * list of orders without any advance is passed in, those rows are shown directly. Otherwise
 * getOrders fetches the day's orders, using a state filter or a payment-status filter depending on
 * isUpdateOrders. Each row toggle reaches setSelectAllSwitchState through the adapter's
 * SwitchListener, which keeps the "all orders" switch in step, and that switch pushes its state
 * back to every row through setAllOrdersChecked. The confirm button collects the rows flagged as
 * updated and posts them through updateOrderStatus or updatePaymentStatus; on success a dialog
 * finishes the activity with RESULT_OK.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdateOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdateOrderSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdatePaymentStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdatePaymentStatusSendData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields are public and shared between onCreate, the network callbacks and the switch
 * listeners, so it matters which callback last wrote adapter or dataList.
 */
public class FreeToolsUpdateOrderPaymentStatusActivity extends BaseActivity {
  public TextView titleText;
  public TextView descText;
  public RelativeLayout allOrdersLayout;
  public SwitchCompat allOrdersDeliveredSwitch;
  public SwitchCompat allOrdersPaidSwitch;
  public LinearLayout ordersLayout;
  public RecyclerView ordersRecyclerView;
  public TextView confirmText;

  /**
   * Holds the last per-row checked map the adapter reported in order-status mode; it is written
   * only by the order-status listener in getOrders.
   */
  public SparseBooleanArray itemStateOrderStatusArray;
  public SparseBooleanArray itemStatePaymentStatusArray;
  /**
   * startDate must be "yyyy-MM-dd" because getFormattedStartDate parses it that way.
   * totalOrderCount arrives as a string and is parsed with Integer.parseInt only to choose between
   * singular and plural wording.
   */
  public String startDate, formattedDate, totalOrderCount;
  /**
   * True selects order-status mode (delivered switch, order status 2); false selects payment mode.
   * The no-advance list, when present, is always sent as a payment update whatever this flag says.
   */
  public boolean isUpdateOrders;
  /**
   * Filled only from a successful fetch response; the confirm handler reads it to find the
   * selected rows, so it stays null until getOrders succeeds.
   */
  public List<FreeToolsActiveOrdersDatum> dataList;

  public FreeToolsActiveOrdersAdapter adapter;
  public Dialog dialog;
  public TextView allOrdersText;
  /**
   * Used only as the denominator in the "x/y" description for the no-advance list; it defaults to
   * 0 when the extra is absent.
   */
  public int totalUpdateOrderCount;

  /**
   * When this is non-empty it replaces the network fetch entirely: no request is made and the rows
   * come straight from the launching intent.
   */
  public List<FreeToolsActiveOrdersDatum> noAdvanceDataList;

  public List<Integer> updatedOrderStatusIdList = new ArrayList<>();
  public List<Integer> updatedPaymentStatusIdList = new ArrayList<>();
  public boolean isBulkUpdate = true;
  /**
   * Passed to getOrders together with a page size of 100000, so a single request is meant to
   * return the whole day.
   */
  public int page = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_tools_update_order_status);
    isUpdateOrders = getIntent().getBooleanExtra("isUpdateOrders", false);
    startDate = getIntent().getStringExtra("startDate");
    formattedDate = getIntent().getStringExtra("formattedDate");
    totalOrderCount = getIntent().getStringExtra("totalOrderCount");
    totalUpdateOrderCount = getIntent().getIntExtra("totalUpdateOrderCount", 0);
    // Unchecked cast: the extra must have been put as a Serializable List of orders. It is null
    // when absent, which sends onCreate down the fetch path.
    noAdvanceDataList =
        (List<FreeToolsActiveOrdersDatum>) getIntent().getSerializableExtra("noAdvancePaymentList");

    // Falls back to the day before today's UTC date. Calendar.add rolls back across month and year
    // boundaries, so a UTC date on the 1st gives the last day of the previous month.
    if (startDate == null) {
      startDate = getYesterdayDate(getTodayDateUTC());
    }
    // Builds the display text for that same fallback day. If the date calculation failed, null
    // flows through getYesterdayDateFormatted and ends up as null here.
    if (formattedDate == null) {
      formattedDate = getYesterdayDateFormatted(getYesterdayDate(getTodayDateUTC()));
    }

    // findViews must run first, because the recycler setup, the toolbar, the text and the switches
    // below all read the view fields it assigns.
    findViews();
    this.initRecyclerView();
    setUpToolBar();
    changeBackIcon(R.drawable.close_back_light_grey);

    // A list of 3 rows with totalUpdateOrderCount 10 reads "3/10 Orders without any advance
    // amount". Exactly one row uses the singular "Order".
    if (noAdvanceDataList != null && noAdvanceDataList.size() > 0) {
      if (noAdvanceDataList.size() > 1) {
        descText.setText(
            noAdvanceDataList.size()
                + "/"
                + totalUpdateOrderCount
                + " Orders without any advance amount");
      } else {
        descText.setText(
            noAdvanceDataList.size()
                + "/"
                + totalUpdateOrderCount
                + " Order without any advance amount");
      }
      // Uses the same adapter flags and switch wiring as the payment branch in getOrders, so
      // toggling rows here keeps allOrdersPaidSwitch in step with this list.
      adapter =
          new FreeToolsActiveOrdersAdapter(
              noAdvanceDataList,
              this,
              false,
              false,
              true,
              new FreeToolsActiveOrdersAdapter.SwitchListener() {
                @Override
                public void onSwitchClicked(final SparseBooleanArray isChecked, boolean isDelivered) {
                  setSelectAllSwitchState(
                      isChecked, allOrdersPaidSwitch, false, noAdvanceDataList);
                }
              },
              null);
      ordersRecyclerView.setAdapter(adapter);
    } else {
      // "5" gives "<date>, 5 Orders", while "1" or "0" gives the singular form because the test is
      // > 1. A null or non-numeric count makes parseInt throw, and only the date is shown.
      try {
        if (Integer.parseInt(totalOrderCount) > 1) {
          descText.setText(formattedDate + ", " + totalOrderCount + " Orders");
        } else {
          descText.setText(formattedDate + ", " + totalOrderCount + " Order");
        }
      } catch (Exception e) {
        descText.setText(formattedDate);
      }

      // Exactly one of the two filters is non-null. getOrders later uses whether state is null to
      // pick the order-status adapter or the payment adapter.
      if (isUpdateOrders) {
        getOrders("1", null);
      } else {
        getOrders(null, "1,2");
      }
    }

    // Title, button style and switch visibility follow isUpdateOrders alone, independent of which
    // data source filled the list.
    if (isUpdateOrders) {
      titleText.setText("Updating Order Status");
      confirmText.setBackgroundResource(R.drawable.red_button_corner_shape);
      allOrdersDeliveredSwitch.setVisibility(View.VISIBLE);
      allOrdersPaidSwitch.setVisibility(View.GONE);
      setSwitchLayout(
          getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
          getResources().getColor(R.color.private_kitchen_tutorial_text_color),
          "All Orders Received by Buyers");
    } else {
      titleText.setText("Updating Payment Status");
      confirmText.setBackgroundResource(R.drawable.private_kitchen_btn_selected);
      allOrdersPaidSwitch.setVisibility(View.VISIBLE);
      allOrdersDeliveredSwitch.setVisibility(View.GONE);
      setSwitchLayout(
          getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
          getResources().getColor(R.color.private_kitchen_tutorial_text_color),
          "Mark All Orders as Paid");
    }

    // Both listeners null-check adapter because, on the fetch path, the adapter only exists once
    // the network response has arrived.
    allOrdersDeliveredSwitch.setOnCheckedChangeListener(allOrdersDeliveredSwitchListener);
    allOrdersPaidSwitch.setOnCheckedChangeListener(allOrdersPaidSwitchListener);

    // Three paths: the no-advance list, the order-status list or the payment list. Each one sends
    // only rows whose isStatusUpdated() is true, and each shows a toast instead of sending when
    // nothing is selected.
    confirmText.setOnClickListener(
        v -> {
          List<FreeToolsUpdatePaymentStatusData> updatePaymentStatusDataList = new ArrayList<>();
          List<FreeToolsUpdateOrderData> updateOrderDataList = new ArrayList<>();

          // The no-advance list takes precedence over dataList and is always sent as a payment
          // update.
          if (noAdvanceDataList != null && noAdvanceDataList.size() > 0) {
            for (int i = 0; i < noAdvanceDataList.size(); i++) {
              if (noAdvanceDataList.get(i).isStatusUpdated()) {
                FreeToolsUpdatePaymentStatusData data1 = new FreeToolsUpdatePaymentStatusData();
                data1.setId(noAdvanceDataList.get(i).getOrderId());
                // The amount is the remaining balance: a row with total 500 and 200 already paid
                // is sent with amount 300.
                data1.setPaymentStatus(3);
                data1.setAmount(
                    noAdvanceDataList.get(i).getTotalAmount()
                        - noAdvanceDataList.get(i).getTotalAmountPaid());

                updatePaymentStatusDataList.add(data1);
              }
            }

            FreeToolsUpdatePaymentStatusSendData sendData1 = new FreeToolsUpdatePaymentStatusSendData();
            sendData1.setOrders(updatePaymentStatusDataList);

            // An empty selection sends no request and only shows the toast.
            if (updatePaymentStatusDataList.size() > 0) {
              updatePaymentStatus(sendData1, updatePaymentStatusDataList.size());
            } else {
              Toast.makeText(this, "Please select at least one order to update", Toast.LENGTH_SHORT)
                  .show();
            }
          } else {
            if (isUpdateOrders) {
              // If the fetch failed or has not returned yet, dataList is null and tapping confirm
              // does nothing, not even the toast.
              if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                  if (dataList.get(i).isStatusUpdated()) {
                    FreeToolsUpdateOrderData data = new FreeToolsUpdateOrderData();
                    data.setId(dataList.get(i).getOrderId());
                    // Every selected row in this mode is sent with order status 2. The request
                    // body carries only the id and this status.
                    data.setOrderStatus(2);
                    updateOrderDataList.add(data);
                  }
                }

                FreeToolsUpdateOrderSendData sendData = new FreeToolsUpdateOrderSendData();
                sendData.setOrders(updateOrderDataList);

                if (updateOrderDataList.size() > 0) {
                  updateOrderStatus(sendData, updateOrderDataList.size());
                } else {
                  Toast.makeText(
                          this, "Please select at least one order to update", Toast.LENGTH_SHORT)
                      .show();
                }
              }
            } else {
              // Payment mode on fetched data mirrors the no-advance path: status 3 with the unpaid
              // remainder, computed per row.
              if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                  if (dataList.get(i).isStatusUpdated()) {
                    FreeToolsUpdatePaymentStatusData data1 = new FreeToolsUpdatePaymentStatusData();
                    data1.setId(dataList.get(i).getOrderId());
                    data1.setPaymentStatus(3);
                    data1.setAmount(
                        dataList.get(i).getTotalAmount() - dataList.get(i).getTotalAmountPaid());

                    updatePaymentStatusDataList.add(data1);
                  }
                }

                FreeToolsUpdatePaymentStatusSendData sendData1 = new FreeToolsUpdatePaymentStatusSendData();
                sendData1.setOrders(updatePaymentStatusDataList);

                if (updatePaymentStatusDataList.size() > 0) {
                  updatePaymentStatus(sendData1, updatePaymentStatusDataList.size());
                } else {
                  Toast.makeText(
                          this, "Please select at least one order to update", Toast.LENGTH_SHORT)
                      .show();
                }
              }
            }
          }
        });
  }

  /**
   * Formats the current instant in UTC, so near midnight the result can differ by one day from the
   * device's local date.
   */
  private String getTodayDateUTC() {
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    return sdf.format(calendar.getTime());
  }

  /**
   * Parses the date as UTC midnight, subtracts one calendar day and formats it again in UTC. A
   * ParseException is printed and null is returned.
   */
  private String getYesterdayDate(String date) {
    Calendar calendar = Calendar.getInstance();
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    String noAdvanceDate = null;
    try {
      Date dateNoAdvance = sdf.parse(date);
      calendar.setTime(dateNoAdvance);
      calendar.add(Calendar.DATE, -1);

      noAdvanceDate = sdf.format(calendar.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return noAdvanceDate;
  }

  /**
   * Parse and format both use the default time zone, so the calendar day is kept. The result is a
   * month abbreviation, a two-digit day and the year, with the month name in the default locale. A
   * null or unparseable input is caught and returns null.
   */
  private String getYesterdayDateFormatted(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat yesterdayFormat = new SimpleDateFormat("MMM dd, yyyy");
    String noAdvanceDateFormatted = null;

    try {
      Date dateNoAdvance = sdf.parse(date);
      noAdvanceDateFormatted = yesterdayFormat.format(dateNoAdvance);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return noAdvanceDateFormatted;
  }

  /**
   * The red background marks the switch as on. Either way the new state is copied to every row
   * through the adapter, which is why setSelectAllSwitchState detaches this listener before
   * unchecking the switch programmatically.
   */
  public CompoundButton.OnCheckedChangeListener allOrdersDeliveredSwitchListener =
      (buttonView, isChecked) -> {
        if (isChecked) {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.background_rectangle_shape_red),
              getResources().getColor(R.color.text_color_white),
              "All Orders Received by Buyers");
          if (adapter != null) {
            adapter.setAllOrdersChecked(true);
          }
        } else {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "All Orders Received by Buyers");
          if (adapter != null) {
            adapter.setAllOrdersChecked(false);
          }
        }
      };

  /**
   * Same as the delivered listener but with the green style and the payment label; it is used in
   * payment mode and for the no-advance list.
   */
  public CompoundButton.OnCheckedChangeListener allOrdersPaidSwitchListener =
      (buttonView, isChecked) -> {
        if (isChecked) {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.green_pk_rectangle_4_dp),
              getResources().getColor(R.color.text_color_white),
              "Mark All Orders as Paid");
          if (adapter != null) {
            adapter.setAllOrdersChecked(true);
          }
        } else {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "Mark All Orders as Paid");
          if (adapter != null) {
            adapter.setAllOrdersChecked(false);
          }
        }
      };

  private void findViews() {
    titleText = findViewById(R.id.title_text);
    descText = findViewById(R.id.desc_text);
    allOrdersLayout = findViewById(R.id.all_orders_layout);
    allOrdersDeliveredSwitch = findViewById(R.id.all_orders_switch);
    allOrdersPaidSwitch = findViewById(R.id.all_orders_paid_switch);
    ordersLayout = findViewById(R.id.orders_layout);
    ordersRecyclerView = findViewById(R.id.orders_recycler_view);
    confirmText = findViewById(R.id.confirm_text);
    allOrdersText = findViewById(R.id.all_buyers_text);
  }

  /**
   * Styles the shared "all orders" bar. The label is passed on every call so that each mode keeps
   * its own text.
   */
  private void setSwitchLayout(Drawable drawable, int textColor, String text) {
    allOrdersLayout.setBackground(drawable);
    allOrdersText.setText(text);
    allOrdersText.setTextColor(textColor);
  }

  private void initRecyclerView() {
    ordersRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
  }

  /**
   * Exactly one of state and paymentStatus is expected to be non-null. The date range covers the
   * single day in startDate, from getFormattedStartDate to BaseActivity.atEndOfDay of the same
   * instant.
   */
  private void getOrders(String state, String paymentStatus) {
    Call<FreeToolsActiveOrderResponse> call;

    call =
        NodeTSApiClient.getFreeToolsClient(this)
            .create(TrendingImageService.class)
            .getFreeToolsActiveOrders(
                BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(),
                getFormattedStartDate(),
                BaseActivity.atEndOfDay(getEndDate()),
                null,
                state,
                paymentStatus,
                page,
                100000);

    // Every callback path hides this dialog again, including the early return on an empty
    // response.
    FoodyBuddyApplication.showProgressDialog("Please wait...");

    call.enqueue(
        new Callback<FreeToolsActiveOrderResponse>() {
          @Override
          public void onResponse(
              Call<FreeToolsActiveOrderResponse> call,
              Response<FreeToolsActiveOrderResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Any failed, empty or orderless response returns silently: no adapter is set,
            // dataList keeps its earlier value and no message is shown.
            if (!response.isSuccessful()
                || response.body() == null
                || !response.body().isSuccess()
                || (response.body().getActiveOrder() == null)
                || (response.body().getActiveOrder().getFreeToolsActiveOrdersData() == null)
                || (response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() <= 0)) {
              return;
            }

            dataList = response.body().getActiveOrder().getFreeToolsActiveOrdersData();

            // A non-null state means order-status mode, because onCreate passes state only when
            // isUpdateOrders is true.
            if (state != null) {
              adapter =
                  new FreeToolsActiveOrdersAdapter(
                      dataList,
                      FreeToolsUpdateOrderPaymentStatusActivity.this,
                      false,
                      true,
                      false,
                      new FreeToolsActiveOrdersAdapter.SwitchListener() {
                        @Override
                        public void onSwitchClicked(
                            SparseBooleanArray isChecked, boolean isDelivered) {
                          // The adapter hands over its checked map; keeping it here is the only
                          // place this field is written.
                          itemStateOrderStatusArray = isChecked;
                          setSelectAllSwitchState(
                              isChecked, allOrdersDeliveredSwitch, true, dataList);
                        }
                      },
                      null);
            } else {
              // The payment adapter reads the same response list that was just stored in dataList,
              // and its listener fetches it from response.body() again on each toggle.
              adapter =
                  new FreeToolsActiveOrdersAdapter(
                      response.body().getActiveOrder().getFreeToolsActiveOrdersData(),
                      FreeToolsUpdateOrderPaymentStatusActivity.this,
                      false,
                      false,
                      true,
                      new FreeToolsActiveOrdersAdapter.SwitchListener() {
                        @Override
                        public void onSwitchClicked(
                            final SparseBooleanArray isChecked, boolean isDelivered) {
                          setSelectAllSwitchState(
                              isChecked,
                              allOrdersPaidSwitch,
                              false,
                              response.body().getActiveOrder().getFreeToolsActiveOrdersData());
                        }
                      },
                      null);
            }

            // Replaces any adapter set earlier, so the switch listeners act on this new one from
            // now on.
            ordersRecyclerView.setAdapter(adapter);
          }

          @Override
          public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
            // Network or conversion failures show a toast and log the error; the list stays empty.
            FoodyBuddyApplication.hideProgressDialog();
            Toast.makeText(
                    FreeToolsUpdateOrderPaymentStatusActivity.this,
                    "Sorry, something went wrong",
                    Toast.LENGTH_SHORT)
                .show();
            CustomLog.e("Error Active Orders", t.toString());
          }
        });
  }

  /**
   * The hour, minute, second and millisecond settings are overwritten by setTime. The result is
   * local midnight of startDate written in UTC, so on a device at UTC+2 it reads as 22:00:00 of
   * the previous day. It returns null if startDate is null or unparseable.
   */
  private String getFormattedStartDate() {
    Calendar calendar = Calendar.getInstance();
    String formattedStartDate = null;

    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    final SimpleDateFormat inputFormatStartDate = new SimpleDateFormat("yyyy-MM-dd");
    try {
      calendar.setTime(inputFormatStartDate.parse(startDate));
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

      formattedStartDate = sdf.format(calendar.getTime());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return formattedStartDate;
  }

  // Parses the formatted start date back; the caller extends it to the end of that day.
  private Date getEndDate() {
    // Parsing in UTC undoes the UTC formatting, so the Date is the local-midnight instant of
    // startDate. It returns null if getFormattedStartDate returned null.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    try {
      return sdf.parse(getFormattedStartDate());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Acts only once the adapter has reported a state for every row, that is when the map size
   * equals the list size. With 3 rows, {true, true, false} is mixed and turns the switch off;
   * {true, true, true} turns it on; a map of 2 entries changes nothing.
   */
  private void setSelectAllSwitchState(
      SparseBooleanArray isChecked,
      SwitchCompat switchCompat,
      boolean isDelivered,
      List<FreeToolsActiveOrdersDatum> dataList) {
    if (dataList == null) {
      return;
    }

    if (isChecked.size() == dataList.size()) {
      if (containsTrueValue(isChecked) && containsFalseValue(isChecked)) {
        // The listener is detached so that unchecking the switch only restyles the bar and does
        // not clear every row through setAllOrdersChecked(false). isDelivered chooses which
        // listener and label to restore.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(false);
        if (isDelivered) {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "All Orders Received by Buyers");
          switchCompat.setOnCheckedChangeListener(allOrdersDeliveredSwitchListener);
        } else {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "Mark All Orders as Paid");
          switchCompat.setOnCheckedChangeListener(allOrdersPaidSwitchListener);
        }
      } else if (!containsTrueValue(isChecked) && containsFalseValue(isChecked)) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(false);
        if (isDelivered) {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "All Orders Received by Buyers");
          switchCompat.setOnCheckedChangeListener(allOrdersDeliveredSwitchListener);
        } else {
          setSwitchLayout(
              getResources().getDrawable(R.drawable.rectangle_2_dp_grey),
              getResources().getColor(R.color.private_kitchen_tutorial_text_color),
              "Mark All Orders as Paid");
          switchCompat.setOnCheckedChangeListener(allOrdersPaidSwitchListener);
        }
      } else {
        // The listener stays attached here, so it fires and applies the "on" style. It also calls
        // setAllOrdersChecked(true), which re-checks the rows that are already checked.
        switchCompat.setChecked(true);
      }
    }
  }

  /**
   * Returns true as soon as one stored value is true; an empty array returns false.
   */
  private boolean containsTrueValue(SparseBooleanArray valueArray) {
    for (int i = 0; i < valueArray.size(); i++) {
      boolean value = valueArray.valueAt(i);
      if (value) {
        return true;
      }
    }

    return false;
  }

  /**
   * Counterpart of containsTrueValue for false values; an empty array also returns false here.
   */
  private boolean containsFalseValue(SparseBooleanArray valueArray) {
    for (int i = 0; i < valueArray.size(); i++) {
      boolean value = valueArray.valueAt(i);
      if (!value) {
        return true;
      }
    }

    return false;
  }

  /**
   * orderCount is only the number of rows sent and is used solely for the success dialog text.
   */
  private void updateOrderStatus(FreeToolsUpdateOrderSendData requestBody, int orderCount) {
    Call<SuccessAndMessageResponseOnly> call;

    call =
        NodeTSApiClient.getFreeToolsClient(this)
            .create(TrendingImageService.class)
            .bulkUpdateOrderStatus(
                BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(),
                requestBody);

    FoodyBuddyApplication.showProgressDialog("Please wait...");
    call.enqueue(
        new Callback<SuccessAndMessageResponseOnly>() {
          @Override
          public void onResponse(
              Call<SuccessAndMessageResponseOnly> call,
              Response<SuccessAndMessageResponseOnly> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // On a rejected or empty response the activity stays open with the selection intact,
            // so the user can press confirm again.
            if (!response.isSuccessful()
                || response.body() == null
                || !response.body().getSuccess()) {
              Toast.makeText(
                      FreeToolsUpdateOrderPaymentStatusActivity.this,
                      "Sorry, could not update orders",
                      Toast.LENGTH_SHORT)
                  .show();
              return;
            }

            showOrderStatusUpdateSuccessDialog(orderCount);
          }

          @Override
          public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            Toast.makeText(
                    FreeToolsUpdateOrderPaymentStatusActivity.this,
                    "Sorry, something went wrong",
                    Toast.LENGTH_SHORT)
                .show();
            CustomLog.e("Error bulk PATCH Orders", t.toString());
          }
        });
  }

  /**
   * Same request and response handling as updateOrderStatus, but it posts payment updates to the
   * payment endpoint.
   */
  private void updatePaymentStatus(
      FreeToolsUpdatePaymentStatusSendData requestBody, int orderCount) {
    Call<SuccessAndMessageResponseOnly> call;

    call =
        NodeTSApiClient.getFreeToolsClient(this)
            .create(TrendingImageService.class)
            .bulkUpdatePaymentStatus(
                BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()),
                new Preferences(mContext).getUserID(),
                requestBody);

    FoodyBuddyApplication.showProgressDialog("Please wait...");
    call.enqueue(
        new Callback<SuccessAndMessageResponseOnly>() {
          @Override
          public void onResponse(
              Call<SuccessAndMessageResponseOnly> call,
              Response<SuccessAndMessageResponseOnly> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (!response.isSuccessful()
                || response.body() == null
                || !response.body().getSuccess()) {
              Toast.makeText(
                      FreeToolsUpdateOrderPaymentStatusActivity.this,
                      "Sorry, could not update orders",
                      Toast.LENGTH_SHORT)
                  .show();
              return;
            }
            showOrderStatusUpdateSuccessDialog(orderCount);
          }

          @Override
          public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            Toast.makeText(
                    FreeToolsUpdateOrderPaymentStatusActivity.this,
                    "Sorry, something went wrong",
                    Toast.LENGTH_SHORT)
                .show();
            CustomLog.e("Error bulk PATCH Orders", t.toString());
          }
        });
  }

  /**
   * Shows how many orders were sent, with the singular form for 0 or 1. The dialog is not
   * cancelable, so Done is the only way out.
   */
  private void showOrderStatusUpdateSuccessDialog(int count) {
    View view =
        LayoutInflater.from(FreeToolsUpdateOrderPaymentStatusActivity.this)
            .inflate(R.layout.order_update_success_layout, null);
    TextView orderUpdatedText = view.findViewById(R.id.order_updated_text);
    TextView doneText = view.findViewById(R.id.done_text);

    if (count > 1) {
      orderUpdatedText.setText(count + " Orders Updated Successfully");
    } else {
      orderUpdatedText.setText(count + " Order Updated Successfully");
    }

    // Done dismisses the dialog and returns RESULT_OK with isDataChanged set, so the caller knows
    // to reload its data.
    doneText.setOnClickListener(
        v -> {
          if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("isDataChanged", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
          }
        });

    dialog = new Dialog(this);
    dialog.setContentView(view);

    dialog.show();

    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int height = displayMetrics.heightPixels;

    // Called after show() so that the dialog window spans the full screen width and wraps its
    // height.
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
  }
}
