/*
 * One page of the weekly planner, listing the time slots of the scheduler day at its own index in
 * the host WeeklyPlannerActivity's schedulerDataList. newInstance stores that index in the
 * arguments, and onViewCreated reads it and builds the list. setDataAdapter attaches a
 * SchedulerAdapter, or shows a toast when the day has no time slots. Results from the
 * view-all-dishes screen update the stored day, add the chosen dishes to the cart and refresh the
 * list, and the first page shows a tap-target tutorial once layout is done.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.SchedulerAdapter;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerActivity;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public class WeeklyFragment extends BaseFragment {
    public RecyclerView reviewOrderRecyclerView;

    public SchedulerAdapter plannerAdapter;

    public DateUtil dateUtil;

    /**
     * Read from the "position" argument in onViewCreated, with -1 when absent; it indexes
     * schedulerDataList, so the fragment must be created through newInstance.
     */
    public Integer fragmentPosition;

    public SchedulerDay schedulerDay;
    public boolean isShown = false;

    public static WeeklyFragment newInstance(int position) {

        WeeklyFragment fragment = new WeeklyFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("position", position);

        fragment.setArguments(bundle);

        return fragment;

    }

  /**
   * Passed into each SchedulerAdapter; the proceed-cart layout is reset only when the context is a
   * ProceedCartActivity, and otherwise the change is ignored.
   */
  public CartItemsChanged cartItemsChanged = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            if (mContext instanceof ProceedCartActivity)
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
        }
    };
  private void setDataAdapter(int position, SchedulerDay schedulerDay) {
        // Both callers shown pass fragmentPosition as position, so the branch depends on whether
        // the day has any time slots; an empty day shows the toast and keeps any earlier adapter
        // in place.
        if (position == fragmentPosition && !schedulerDay.getSchedulerTimeslots().isEmpty()) {
            this.schedulerDay = schedulerDay;
            plannerAdapter = new SchedulerAdapter
                    (mContext, schedulerDay, cartItemsChanged, WeeklyFragment.this, fragmentPosition);
            reviewOrderRecyclerView.setAdapter(plannerAdapter);
            // Set tutorial
            if(position==0 && new Preferences(mContext).getWeeklyTutorial()<1)
                setTutorial();

        } else {
            Toast.makeText(getActivity(), "No dishes available", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_weekly_panner, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentPosition = getArguments().getInt("position", -1);

        dateUtil = new DateUtil();

        setUpRecyclerVIew(view);

    }

    /**
     * 	Function to
     * 	set up the adapter for the recyclerview.
     *
     * @param view takes arguments main view
     */
    private void setUpRecyclerVIew(View view) {
        reviewOrderRecyclerView = view.findViewById(R.id.weekly_planner_recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        reviewOrderRecyclerView.setLayoutManager(manager);

        // The host must be a WeeklyPlannerActivity whose schedulerDataList already holds an entry
        // at fragmentPosition.
        setDataAdapter(fragmentPosition, ((WeeklyPlannerActivity) getActivity()).schedulerDataList.get(fragmentPosition));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == Constants.REQUEST_CODE_VIEW_ALL_DISHES) {
            if (resultCode == Activity.RESULT_OK) {
                // The slot is read under the key "timeSLot" with exactly that casing, and position
                // is the slot's index within the day.
                SchedulerTimeslot timeSlot = data.getExtras().getParcelable("timeSLot");

                int position = data.getExtras().getInt("position");

                // The stored day is updated before the dishes go to the cart and before the host
                // activity is told which day and slot changed.
                schedulerDay.updateTimeSlot(timeSlot, position);
                timeSlot.addAllSelectedDishesToCart(getActivity(), dateUtil);
                ((WeeklyPlannerActivity) getActivity()).updateSchedulerDataList(fragmentPosition, position);
            }

            // The list is refreshed for any result code, and the early return keeps this request
            // out of the superclass handler.
            if (null != plannerAdapter)
                plannerAdapter.notifyDataSetChanged();

            return;

        } else if (requestCode == 1010) {

            // For request code 1010 the adapter is rebuilt from the stored day, and the result
            // then also reaches the superclass.
            resetDataInAdapters();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void resetDataInAdapters() {

        setDataAdapter(fragmentPosition, schedulerDay);

    }

    /**
     * The prompt targets the bar inside child index 1 of the list, so at least two rows must
     * already be laid out; setTutorial waits for a layout pass before calling this.
     */
    public void showTutorial() {
       new MaterialTapTargetPrompt.Builder(getActivity())

                .setTarget(reviewOrderRecyclerView.getChildAt(1).findViewById(R.id.schedular_adapter_bar_layout))
                .setPrimaryText(getString(R.string.tap_bar))
                .setSecondaryText(getString(R.string.book_dishes))
                .setPrimaryTextColour(getResources().getColor(R.color.primary))
                .setSecondaryTextColour(getResources().getColor(R.color.primary))
                .setPromptBackground(new RectanglePromptBackground())
                .setBackgroundColour(getResources().getColor(R.color.planner_tutorial))
                .setFocalColour(getResources().getColor(R.color.divider_color))
                .setPrimaryTextTypeface(Typeface.SANS_SERIF)
                .setSecondaryTextTypeface(Typeface.SANS_SERIF)
                .setPrimaryTextSize(R.dimen.text_size_20)
                .setSecondaryTextSize(R.dimen.text_size_10)
                .setPromptFocal(new RectanglePromptFocal())
                .setFocalPadding(R.dimen.textsize_xlarge)
                .setFocalRadius(R.dimen.calendar_month_topmargin)
                .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                    }
                })
        .show();
    }
    public void setTutorial(){

        reviewOrderRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // isShown limits the prompt to a single showing per fragment, and the count that
                // setDataAdapter checks against 1 is increased.
                if (!isShown) {
                    showTutorial();
                    new Preferences(mContext).increaseWeeklyTutorialCount();
                    isShown = true;
                }
                // Either branch removes this listener after its first layout callback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    reviewOrderRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    reviewOrderRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }
            }
        });


    }
}
