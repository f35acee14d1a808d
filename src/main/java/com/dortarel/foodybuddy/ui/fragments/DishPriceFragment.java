/*
 * Turns a typed dish price into earnings, service charge and GST by calling calculateGST, shows
 * that split, and stores it on the next Next tap. The first tap for a given price only fetches the
 * split. Any edit resets isPriceDataFetched, so a changed price is always recalculated before it
 * can be saved. savePrice then branches on the host. In CreateDishActivity it writes the values
 * into the activity's Dish and moves to the review step. In EditDishCostActivity it sends the
 * whole dish through CreateDishMapper under the id from the arguments, and editDishListener
 * returns the result to the caller.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.CreateDishMapper;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.PriceParams;
import com.dortarel.foodybuddy.retrofit.responses.CalculateGSTResponse;
import com.dortarel.foodybuddy.retrofit.responses.CreateDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;
import com.dortarel.foodybuddy.ui.activities.EditDishCostActivity;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The price step: the typed price is split by calculateGST into earnings, service charge and GST.
 * In CreateDishActivity the split goes into its dish and the review step follows; in
 * EditDishCostActivity the dish "dish_id" is saved with the new price and returned as "menu_dish".
 */
public class DishPriceFragment extends BaseFragment {
    public static final String ARG_DISH_ID = "dish_id";
    public static final String ARG_POSITION = "position";

    /**
     * Id of the dish being edited, read from the arguments; it stays null when no arguments were
     * given.
     */
    public String dishId;
    /**
     * Index handed back in the result intent; -1 when no position was passed.
     */
    public int position = -1;
    public EditText dishPriceEditText;
    public TextView totalPriceTextView;
    public TextView gstAndServiceChargeView;
    public TextView chargesInfoTextView;
    public Button nextButton;
    /**
     * True only while mPriceParams belongs to the text now in the price field; any edit sets it
     * false.
     */
    public boolean isPriceDataFetched = false;
    public PriceParams mPriceParams;

    public DishPriceFragment() {
    }

    public static DishPriceFragment newInstance(String dishId, int position) {
        DishPriceFragment fragment = new DishPriceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DISH_ID, dishId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dishId = getArguments().getString(ARG_DISH_ID);
            position = getArguments().getInt(ARG_POSITION, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish_price, container, false);
        totalPriceTextView = view.findViewById(R.id.dish_price_total_text_view);
        totalPriceTextView.setHint("00");
        gstAndServiceChargeView = view.findViewById(R.id.gst_and_service_charge_details_text_view);
        chargesInfoTextView = view.findViewById(R.id.charges_info_text_view);
        dishPriceEditText = view.findViewById(R.id.dish_price_edit_text);
        dishPriceEditText.setHint(getString(R.string.enter_price_error));
        dishPriceEditText.addTextChangedListener(priceChangeListener);
        nextButton = view.findViewById(R.id.dish_price_next_button);
        nextButton.setOnClickListener(v -> {
            hideSoftKeyboard();
            // Empty input is rejected before any request. Any non-empty text is sent as typed,
            // with no local check of its format.
            if (dishPriceEditText.getText().toString().isEmpty()) {
                Toast.makeText(mContext, getString(R.string.enter_price_error), Toast.LENGTH_LONG).show();
            } else if (!isPriceDataFetched || mPriceParams == null) {
                getPrice();
            } else {
                savePrice(dishPriceEditText.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof CreateDishActivity) {
            ((CreateDishActivity) getActivity()).setSeekBar(4);
        }
    }

    public TextWatcher priceChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit, deletions included, so a split fetched for an older price is
            // never saved.
            isPriceDataFetched = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void getPrice() {
        // The dialog is hidden in both callbacks, so it stays up for the whole request.
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).calculateGST(dishPriceEditText.getText().toString())
                .enqueue(new Callback<CalculateGSTResponse>() {
                    @Override
                    public void onResponse(Call<CalculateGSTResponse> call, Response<CalculateGSTResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            isPriceDataFetched = true;
                            mPriceParams = response.body().getData();
                            showCharges();
                        } else {
                            // An unsuccessful or empty response leaves isPriceDataFetched false,
                            // so the next tap sends the request again.
                            FoodyBuddyApplication.showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CalculateGSTResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    private void showCharges() {
        // At most one decimal place and no trailing zero: 12.0 shows as "12" and 40.56 as "40.6".
        DecimalFormat decimalFormat = new DecimalFormat("#####.#");
        // The large figure is the seller's earnings, not the typed price.
        totalPriceTextView.setText(decimalFormat.format(mPriceParams.getBuddyEarnings()));
        StringBuilder charges = new StringBuilder(getString(R.string.service_charge_text) + decimalFormat.format(mPriceParams.getServiceCharge()));
        StringBuilder info = new StringBuilder(getString(R.string.service_charge_info_string));
        // GST appears only when non-zero. Both branches close the charges line with ")", but only
        // the first adds the GST phrase to the info line.
        if (mPriceParams.getGst() != 0.0) {
            charges.append(getString(R.string.gst_equals_string)).append(decimalFormat.format(mPriceParams.getGst())).append(")");
            info.append(" ").append(getString(R.string.and_gst_string));
        } else {
            charges.append(")");
        }
        info.append(" ").append(getString(R.string.will_be_deducted_info_string));
        gstAndServiceChargeView.setText(charges.toString());
        chargesInfoTextView.setText(info.toString());
    }

    private void savePrice(String price) {
        // The three values are stored via String.valueOf, so 12.0 becomes "12.0", unlike the
        // one-decimal display.
        String gst = String.valueOf(mPriceParams.getGst());
        String serviceCharge = String.valueOf(mPriceParams.getServiceCharge());
        String buddyEarnings = String.valueOf(mPriceParams.getBuddyEarnings());
        if (getActivity() instanceof CreateDishActivity) {
            CreateDishActivity activity = (CreateDishActivity) getActivity();
            Dish dish = activity.dish;
            dish.gst = gst;
            dish.serviceCharge = serviceCharge;
            dish.buddyEarnings = buddyEarnings;
            // netCost keeps the price exactly as typed.
            dish.netCost = price;
            activity.attachDishReviewFragment();
        } else if (getActivity() instanceof EditDishCostActivity) {
            EditDishCostActivity activity = (EditDishCostActivity) getActivity();
            // Sends the whole dish, not just the price: name, description, type, category and tag
            // come from the edit activity, with the new split passed alongside.
            new CreateDishMapper(mContext).createDish(editDishListener, dishId, activity.dishName,
                    activity.dish.getDescription(), activity.dish.getDishType(), activity.categoryId,
                    gst, buddyEarnings, serviceCharge, price, 0, activity.dishTagId, null);
        }
    }

    public CreateDishMapper.CreateDishListener editDishListener = new CreateDishMapper.CreateDishListener() {
        @Override
        public void onSuccess(CreateDishResponse response) {
            // A result is returned only for an explicit true success with an attached activity.
            // The updated dish goes back as "menu_dish" with the position received at creation.
            if (response != null && Boolean.TRUE.equals(response.getSuccess()) && getActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("menu_dish", response.getDishData());
                intent.putExtra("position", position);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else if (response != null) {
                // A response whose success is false or null shows the server's message and leaves
                // the activity open.
                FoodyBuddyApplication.showToast(response.getMessage());
            }
        }

        @Override
        public void onFailure(String msg) {
        }
    };
}
