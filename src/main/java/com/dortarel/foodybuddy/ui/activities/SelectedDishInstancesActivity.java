/*
 * Lets the user build the list of dated delivery slots for one dish and then send it on to a
 * review screen. The intent supplies the selected localities, the menu dish and the post details,
 * and setData fills the header texts and the adapter from them. Adding slots runs through a chain
 * of listeners: the date options dialog, then multiDatesListener storing the dates in
 * mSelectedDated, then the time picker, then addTimeListener handing dates and times to the
 * adapter. Review and back both copy the adapter's instances into bulkActivationPostDish and add
 * order end times first. The review screen's result is parsed again through onActivityResult.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PostDishInstanceAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;
import com.dortarel.foodybuddy.ui.dialogs.DateOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.DatePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.HubListDialog;
import com.dortarel.foodybuddy.ui.dialogs.TimeOptionsDialog;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectedDishInstancesActivity extends AppCompatActivity 
		implements View.OnClickListener{


	public DateUtil dateUtil;
	public Navigator navigator;
	public TextView dishNameTextView;
	public ImageView backImageView;
	public TextView groupCountTitleTextView;
	public RecyclerView dishInstancesRecyclerView;
	public TextView allChangesInfoTextView;
	public TextView reviewTextView;
	public LinearLayout noOfGroupsActLL;
	public HubListDialog hubListDialog;


	public MenuDish menuDish;
	public BulkActivationPostDish bulkActivationPostDish;
	public PostDishInstanceAdapter postDishInstanceAdapter;
	public ArrayList<Locality> selectedLocalityList;
	public ArrayList<Date> mSelectedDated;
	


	/**
	 * Receives the picked time and adds the pending dates to the adapter. In range mode ("0"),
	 * with both hours set, the range must span at least the delivery slot minutes. For example,
	 * 10:00 to 10:45 with a slot of "30" gives 45 ≥ 30, so the dates are added, while a slot of
	 * "60" shows a toast instead. In range mode with an empty or null slot nothing is added. If
	 * either hour is -1, or the mode is not "0", the dates are added without any check. A null
	 * mode adds nothing.
	 */
	public CustomTimePickerDialog.OnTimeSetListener addTimeListener =
			new CustomTimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(Context context,
							  RadialPickerLayout radialPickerLayout,
							  int hourOfDay, int minute,
							  int endHourOfDay, int endMinute) {

			if (bulkActivationPostDish.getIsExactDeliverySlot() != null) {
				if(bulkActivationPostDish.getIsExactDeliverySlot().equals("0") &&
						hourOfDay != -1 && endHourOfDay != -1) {
					// Minutes are not zero-padded, so 9:05 becomes "9:5" here.
					String startTime = hourOfDay+":"+minute;
					String endTime = endHourOfDay+":"+endMinute;

					if(bulkActivationPostDish.getDeliveryTimeSlot() != null
							&& !bulkActivationPostDish.getDeliveryTimeSlot().isEmpty()) {
						int timeDiffrence = dateUtil.getTimeDifferenceInMinutes(startTime, endTime);
						// parseIntegerthrows NumberFormatException if the slot text is not a whole
						// number.
						if(timeDiffrence >= Integer.parseInt(bulkActivationPostDish.getDeliveryTimeSlot()))
						{
							postDishInstanceAdapter.addNewDates(
									mSelectedDated,
									hourOfDay,
									minute,
									endHourOfDay,
									endMinute);
							// A new list is assigned rather than clearing the old one, so the list
							// just passed to addNewDates keeps its contents.
							mSelectedDated = new ArrayList<>();
						}else {
							mSelectedDated = new ArrayList<>();
							Toast.makeText(SelectedDishInstancesActivity.this,getString(R.string.timeslot_greater_than_delivery_slot),Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					postDishInstanceAdapter.addNewDates(
							mSelectedDated,
							hourOfDay,
							minute,
							endHourOfDay,
							endMinute);
					mSelectedDated = new ArrayList<>();
				}
			}
		}
	};
	/**
	 * Maps the two time choices onto showTimePickerDialog's range flag.
	 */
	public TimeOptionsDialog.TimeSelectedListener timeOptionsListener =
			new TimeOptionsDialog.TimeSelectedListener() {
		@Override
		public void timeRangeSelected() {
			showTimePickerDialog(true);
		}

		@Override
		public void exactTimeSlected() {
			showTimePickerDialog(false);
		}
	};
	/**
	 * Stores the chosen dates, then opens the picker in range mode for "0" and in exact mode
	 * otherwise. A null mode takes the exact branch, but addTimeListener ignores a null mode.
	 */
	public DatePickerDialog.MultipleDatesSelectedListener multiDatesListener =
			new DatePickerDialog.MultipleDatesSelectedListener() {
		@Override
		public void getMultipleDates(ArrayList<Date> mutipleDates, Context context) {
			mSelectedDated = mutipleDates;
			
			if("0".equals(bulkActivationPostDish.getIsExactDeliverySlot())) {
				timeOptionsListener.timeRangeSelected();
			} else {
				timeOptionsListener.exactTimeSlected();
			}
		}
	};	
	public DateOptionsDialog.DateSelectedListener dateSelectedListener =
			new DateOptionsDialog.DateSelectedListener() {
		@Override
		public void multipleDatesSelected() {
			callCalendarDialogForMultipleDates();
		}

		// Keeps the current time of day, moved forward one day.
		@Override
		public void tomorrowSelected() {
			Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DAY_OF_YEAR, 1);
			ArrayList<Date> tomorrowDate = new ArrayList<>();
			tomorrowDate.add(tomorrow.getTime());
			multiDatesListener.getMultipleDates(tomorrowDate,null);
		}

		@Override
		public void todaySlected() {

			ArrayList<Date> toadyDate = new ArrayList<>();
			toadyDate.add(Calendar.getInstance().getTime());
			multiDatesListener.getMultipleDates(toadyDate,null);
		}

		// Collects the seven days after today, with today left out. Each getTime call yields its
		// own Date.
		@Override
		public void weeklyPlannerSelected() {
			Calendar c = Calendar.getInstance();
			ArrayList<Date> weeklyDates = new ArrayList<>();
			for(int i=1;i<=7;i++){
				c.add(Calendar.DAY_OF_YEAR,1);
				weeklyDates.add(c.getTime());
			}
		 	
			multiDatesListener.getMultipleDates(weeklyDates,null);
		}
	};	
	/**
	 * The flag is true only when there is exactly one locality and it has exactly one hub. The
	 * flag is handed to DateOptionsDialog.
	 */
	public PostDishInstanceAdapter.AddTime addTimeAdapterListener =
			new PostDishInstanceAdapter.AddTime() {
		@Override
		public void addTime(Date dishDate) {
			boolean areHubsAndStoreLocalitiesOne=false;
			if(selectedLocalityList!=null && !selectedLocalityList.isEmpty() && selectedLocalityList.size()<=1 &&
					selectedLocalityList.get(0)!=null && selectedLocalityList.get(0).getHubs()!=null && !selectedLocalityList.get(0).getHubs().isEmpty()
					&& selectedLocalityList.get(0).getHubs().size()<=1){
				areHubsAndStoreLocalitiesOne=true;
			}
			
			// Uses the context the application holds, which onCreate and onResume set to this
			// activity.
			DateOptionsDialog dialog = new DateOptionsDialog(
					FoodyBuddyApplication.getCurrentActivityContext(),
					dateSelectedListener,
					areHubsAndStoreLocalitiesOne);
			dialog.show();
		}
	};

	
	private void callCalendarDialogForMultipleDates() {
		DatePickerDialog datePickerDialog =
				new DatePickerDialog(
						FoodyBuddyApplication.getCurrentActivityContext(),
						true,
						multiDatesListener);
		datePickerDialog.show();
	}


	public SelectedDishInstancesActivity() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before parseIntentData, because setData can open a dialog through
		// getCurrentActivityContext.
		FoodyBuddyApplication.setCurrentActvityContext(this);
		setContentView(R.layout.activity_selected_dish_instances);

		// Views, the adapter and the recycler view have to exist first, since setData uses all of
		// them.
		initializeViewsAddListeners();
		parseIntentData(getIntent());
	}

	private void initializeViewsAddListeners() {
		dateUtil = new DateUtil();
		navigator = new Navigator(this);

		dishNameTextView = (TextView)findViewById(R.id.selected_dish_name_text_view);
		backImageView = (ImageView)findViewById(R.id.back_imageview);
		groupCountTitleTextView = (TextView) findViewById(R.id.groups_count_title);
		allChangesInfoTextView = (TextView)findViewById(R.id.allChangesInfoTextView);
		reviewTextView = (TextView)findViewById(R.id.review);
		noOfGroupsActLL = (LinearLayout)findViewById(R.id.noOfGroupsActLL);

		noOfGroupsActLL.setOnClickListener(this);
		reviewTextView.setOnClickListener(this);
		backImageView.setOnClickListener(this);

		postDishInstanceAdapter = new PostDishInstanceAdapter(this, addTimeAdapterListener, null);
		setUpRecyclerView();
	}

	/**
	 * Starts from an empty locality list. Without extras the list stays empty and the dish fields
	 * keep their earlier values. With the locality extra present, both parcelables must also be
	 * present, or setDishId fails.
	 */
	private void parseIntentData(Intent data) {
		selectedLocalityList = new ArrayList<Locality>();
		if(data != null && data.getExtras() != null && data.hasExtra("selectedlocalitylist")) {
			selectedLocalityList = data
					.getParcelableArrayListExtra("selectedlocalitylist");
			menuDish = data.getExtras().getParcelable("menu_dish");
			bulkActivationPostDish = data.getExtras().getParcelable("post_dish_details");
			bulkActivationPostDish.setDishId(menuDish.getId());
		}

		setData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		FoodyBuddyApplication.setCurrentActvityContext(this);
	}
	
	@Override
	public void onActivityResult(int requestCode,
									int resultCode,
									Intent returningIntent) {

		super.onActivityResult(requestCode, resultCode, returningIntent);
		// Results other than RESULT_OK are dropped. A review result reloads the screen from the
		// returned intent.
		if(resultCode != RESULT_OK){
			return;
		}

		switch(requestCode) {
			case Constants.REQUEST_CODE_REVIEW_POST_DISH: {
				parseIntentData(returningIntent);
			}
			break;
		}
	}

	/**
	 * The header depends on the counts. One locality with one hub shows that hub's name, or a
	 * private-kitchen text. One locality with several hubs uses the singular group strings with
	 * "1". Any other count, including zero, uses the plural strings. One locality with no hubs
	 * leaves the header unchanged.
	 */
	private void setData() {

		if(postDishInstanceAdapter!=null){
			if(menuDish!=null)
				postDishInstanceAdapter.addDishName(menuDish.getName());
		}
		if(selectedLocalityList.size() == 1) {
			if(selectedLocalityList.get(0).getHubs().size() == 1) {
				//IF SELECTED HUB IS PRIVATE KITCHEN
				if(selectedLocalityList.get(0).getHubs().get(0).getHubType()!=null &&
						selectedLocalityList.get(0).getHubs().get(0).getHubType().equalsIgnoreCase("private_kitchen")){
					allChangesInfoTextView.setText("Activating in Private Kitchen");
					groupCountTitleTextView.setText("Activating in Private Kitchen");
				}else{

					allChangesInfoTextView.setText("Activating in "
							+ selectedLocalityList.get(0).getHubs().get(0).getHubName());
					groupCountTitleTextView.setText("Activating in "
							+ selectedLocalityList.get(0).getHubs().get(0).getHubName());
				}


			} else if(selectedLocalityList.get(0).getHubs().size() > 1){
				allChangesInfoTextView.setText(Html.fromHtml(getString(
						R.string.all_changes_group,
						"" + selectedLocalityList.size())));
				groupCountTitleTextView.setText(getString(
						R.string.activating_in_group,
						"" + selectedLocalityList.size()));
			}
		} else {
			allChangesInfoTextView.setText(Html.fromHtml
					(getString(R.string.all_changes_groups,
							"" + selectedLocalityList.size())));
			groupCountTitleTextView.setText(
					getString(R.string.activating_in_groups,
							"" + selectedLocalityList.size()));
		}
		if(menuDish!=null){
			if(menuDish.getName()!=null)
				dishNameTextView.setText(menuDish.getName());
		}

		dishInstancesRecyclerView.setAdapter(postDishInstanceAdapter);
		// Clearing before refilling keeps a reload after review from duplicating the instances.
		postDishInstanceAdapter.clear();
		if(bulkActivationPostDish != null && bulkActivationPostDish.getDishInstances() != null
				&& !bulkActivationPostDish.getDishInstances().isEmpty()) {
			postDishInstanceAdapter.addAllInstances(
					bulkActivationPostDish.getDishInstances());
		} else {
			postDishInstanceAdapter.clear();
			// With no slot yet the list has no day row to add one from, so the first day is asked at once.
			addTimeAdapterListener.addTime(new Date());
		}
	}
	
	private void setUpRecyclerView() {
		dishInstancesRecyclerView = (RecyclerView)findViewById(R.id.dish_instances_recycler_view);
		LinearLayoutManager linearLayout = new LinearLayoutManager(
				this,
				LinearLayoutManager.VERTICAL,
				false);
		dishInstancesRecyclerView.setLayoutManager(linearLayout);
	}

	/**
	 * Review first stores the adapter's instances and derives order end times so the review screen
	 * sees current data.
	 */
	@Override
	public void onClick(View v) {
		if(v == reviewTextView) {
			bulkActivationPostDish.setDishInstances(postDishInstanceAdapter.getAllDishInstances());
			bulkActivationPostDish.addOrderEndTimesBasedOnAdvanceOrderTime(bulkActivationPostDish.getAdvanceOrderTime());
			navigator.gotoReviewPostDishActivity(
					menuDish,
					bulkActivationPostDish,
					selectedLocalityList,
					true);
		}
		if(v == backImageView) {
			sendResult();
		}
		// The hub list opens only when there is more than one locality, or when the single
		// locality has several hubs.
		if(v == noOfGroupsActLL){
			if(selectedLocalityList.size() > 1 || selectedLocalityList.get(0).getHubs().size()>1) {
				hubListDialog = new HubListDialog(this, selectedLocalityList);
				hubListDialog.show();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		sendResult();
	}
	
	/**
	 * Always reports RESULT_OK, using the same extra keys that parseIntentData reads. Both the
	 * back icon and the system back route here.
	 */
	private void sendResult() {
		bulkActivationPostDish.setDishInstances(postDishInstanceAdapter.getAllDishInstances());
		bulkActivationPostDish.addOrderEndTimesBasedOnAdvanceOrderTime(bulkActivationPostDish.getAdvanceOrderTime());
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
		intent.putExtra("post_dish_details", bulkActivationPostDish);
		intent.putExtra("menu_dish", menuDish);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The picker opens at the current hour and minute. Cancelling does nothing, so mSelectedDated
	 * keeps its dates until the next date choice replaces them.
	 */
	private void showTimePickerDialog(boolean isTimeRangeSelected) {
		Calendar startTime = Calendar.getInstance();
		CustomTimePickerDialog timePickerDialog =
				CustomTimePickerDialog.newInstance(
						addTimeListener,
						startTime.get(Calendar.HOUR_OF_DAY),
						startTime.get(Calendar.MINUTE),
						false,
						isTimeRangeSelected,
						this);
		timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
	}
}
