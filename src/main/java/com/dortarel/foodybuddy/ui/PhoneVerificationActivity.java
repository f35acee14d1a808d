/*
 * Verifies the user's phone with a four-digit one-time code and then sends the user to the right
 * next screen. The code either comes from an incoming message caught by a broadcast receiver or is
 * typed into four single-character fields. onCreate binds the views, reads the device token and
 * phone number from the starting intent, and registers the receiver when READ_SMS is granted. It
 * also starts a 60-second timer whose finish clears isRunning, after which the receiver stops
 * acting. Both input paths call verifyUser; its listener saves the access token and user id, may
 * report referral info, and then navigateToNextScreen goes to the dashboard or fetches profile
 * info whose listener picks the screen.
 */
package com.dortarel.foodybuddy.ui;

import android.Manifest;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.AddShareInfoResponse;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.gson.PhoneVerificationResponse;
import com.dortarel.foodybuddy.gson.ResendOTPResponse;
import com.dortarel.foodybuddy.mappers.AddShareInfoMapper;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.mappers.PhoneVerificationMapper;
import com.dortarel.foodybuddy.mappers.ResendOTPMapper;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;

import java.util.HashMap;

public class PhoneVerificationActivity extends BaseActivity implements View.OnClickListener{

	public TextView actionBarTitleTextView,resendTextview,actionBarDoneTextView,reSendOtpTextView;
	public View actionBarView;
	public BroadcastReceiver myReceiver;
	public IntentFilter mIntentFilter;
	public CountDownTimer mCountDownTimer;
	/**
	 * Holds the verify request's start time in milliseconds until the response arrives, when the
	 * verify listener overwrites it with the elapsed time for analytics.
	 */
	public long time;
	public BasicInfoMapper mBasicInfoMapper;
	public boolean isnewRegistration=false;
	/**
	 * Cleared only by the timer's onFinish, so a message that arrives after the minute no longer
	 * triggers verification.
	 */
	public boolean isRunning=true;
	public String OTPMessage,phoneNumber;
	public EditText VerifyEditText1,VerifyEditText2,VerifyEditText3,VerifyEditText4;
	public ResendOTPMapper mResendOTPMapper;
	public ApartmentListData selectedApartmentData;
	/**
	 * Same start-then-elapsed use as time, but for the resend request.
	 */
	public long resendTime;
	public PhoneVerificationMapper phoneVerificationMapper;
	/**
	 * Stays empty unless the starting intent carries a "deviceToken" extra; it is sent as-is with
	 * verification.
	 */
	public String deviceToken="";
	/**
	 * isAutoDetected marks that the pending verification came from the receiver, which changes the
	 * analytics event and the mismatch message; the verify listener resets it after either
	 * outcome.
	 */
	public boolean isBlocked=false,isAutoDetected=false;
	
	/**
	 * Must run after setContentView, because findViewById needs the inflated layout.
	 * selectedApartmentData is loaded here and read by verifyUser and the verify listener, so it
	 * is expected to be non-null by then.
	 */
	private void findViews() {
		mBasicInfoMapper=new BasicInfoMapper();
		mResendOTPMapper=new ResendOTPMapper();
		
		FoodyBuddyApplication.inSplashScreen=false;
		
		selectedApartmentData=preferences.getApartmentData();
		
		VerifyEditText1=(EditText) findViewById(R.id.editText1);
		VerifyEditText2=(EditText) findViewById(R.id.editText2);
		VerifyEditText3=(EditText) findViewById(R.id.editText3);
		VerifyEditText4=(EditText) findViewById(R.id.editText4);
		resendTextview=(TextView) findViewById(R.id.resend_textView2);
		reSendOtpTextView=(TextView) findViewById(R.id.resend_success_textView1);

		resendTextview.setOnClickListener(this);
		
		VerifyEditText1.addTextChangedListener(VerifyEditText1TextWatcher);
		VerifyEditText2.addTextChangedListener(VerifyEditText2TextWatcher);
		VerifyEditText3.addTextChangedListener(VerifyEditText3TextWatcher);
		VerifyEditText4.addTextChangedListener(VerifyEditText4TextWatcher);
	}


	/**
	 * The result arrives later in getUserProfileListener. Offline, only a toast appears and no
	 * navigation happens, although navigateToNextScreen has already finished the activity.
	 */
	private void getBasicInfo()
	{
		if(FoodyBuddyApplication.isConnectedToInterNet())
		{
			mBasicInfoMapper.getBasicInfo(mContext, getUserProfileListener);
		}
		else
		{
			FoodyBuddyApplication.showInternetConnectionFailedToast();
		}
	}
	
	private void navigateToDashboardActivity() {
		Intent intent = new Intent(mContext, DashBoardActivity.class);
		intent.putExtra("isPostRegistration", true);
     	// CLEAR_TOP removes any activities above an existing DashBoardActivity in the task, so it
     	// is reused rather than stacked again.
     	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     	startActivity(intent);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_verification);
		findViews();
		setActionBar("Phone Verification");
		
		phoneVerificationMapper = new PhoneVerificationMapper();
		
		// phone_num is read only when deviceToken is present; otherwise phoneNumber stays null and
		// is passed as null to verify and resend.
		if(getIntent().hasExtra("deviceToken"))
		{
			deviceToken = getIntent().getExtras().getString("deviceToken");
			phoneNumber = getIntent().getExtras().getString("phone_num");
		}
		
		// 13 is the request code that onRequestPermissionsResult matches, where the same receiver
		// is built and registered if the permission is granted later.
		if(checkPermission(new String[]{Manifest.permission.READ_SMS},13)){
			startBroadcastReceiver();
			// Registered as not exported, so other apps cannot deliver this action to it.
			ContextCompat.registerReceiver(this, myReceiver, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
		
		// The timer starts even without the permission; a denial in onRequestPermissionsResult
		// cancels it and hides the dialog.
		startTimer();
	}

	/**
	 * Runs for 60*1000 ms with 1000 ms ticks that do nothing, so the progress dialog stays up for
	 * at most a minute unless the timer is cancelled.
	 */
	private void startTimer() {
		FoodyBuddyApplication.showProgressDialog("Attempting to Auto detect OTP. Please wait... this may take upto a minute");
		mCountDownTimer=new CountDownTimer(60*1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				Analytics.logEvent("reg_otp_autoverify_timeout");
				isRunning=false;
				// Cancelling inside onFinish has no further effect; isRunning=false is what stops
				// the receiver from acting.
				mCountDownTimer.cancel();
				FoodyBuddyApplication.hideProgressDialog();
				Toast.makeText(mContext, "Please enter the password manually.", Toast.LENGTH_LONG).show();
			}
		};
		mCountDownTimer.start();
	}

	private void startBroadcastReceiver() {
		mIntentFilter=new IntentFilter("Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION");
		myReceiver=new BroadcastReceiver() {
			@Override
			public void onReceive(Context context,Intent intent) {
				if(isRunning)
				{
					isAutoDetected = true;
					// Cancelling the timer prevents the timeout toast. isRunning stays true, so a
					// later message would trigger verification again.
					mCountDownTimer.cancel();
					OTPMessage=intent.getExtras().getString("messagebody");
					// The OTP is the last four characters of the message
					OTPMessage=OTPMessage.substring((OTPMessage.length()-4));
					verifyUser(OTPMessage);
				}
			}
		};
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	/**
	 * The four watchers keep one digit per field. Filling a field switches it to the filled
	 * background and moves focus forward, and emptying it switches back and moves focus backward.
	 * Lengths other than 0 or 1 change nothing, and the first field has no earlier field to return
	 * to.
	 */
	public TextWatcher VerifyEditText1TextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			if(VerifyEditText1.getText().length()==1)
			{
				VerifyEditText1.setBackgroundResource(R.drawable.code_fill);
				VerifyEditText2.requestFocus();
			}
			else if(VerifyEditText1.getText().length()==0)
			{
				VerifyEditText1.setBackgroundResource(R.drawable.code_empty);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		
	};
	
	public TextWatcher VerifyEditText2TextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			if(VerifyEditText2.getText().length()==1)
			{
				VerifyEditText2.setBackgroundResource(R.drawable.code_fill);
				VerifyEditText3.requestFocus();
			}
			else if(VerifyEditText2.getText().length()==0)
			{
				VerifyEditText2.setBackgroundResource(R.drawable.code_empty);
				// Clearing this field sends focus back, so repeated backspaces walk through the
				// fields in reverse.
				VerifyEditText1.requestFocus();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		
	};
	
	public TextWatcher VerifyEditText3TextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			if(VerifyEditText3.getText().length()==1)
			{
				VerifyEditText3.setBackgroundResource(R.drawable.code_fill);
				VerifyEditText4.requestFocus();
			}
			else if(VerifyEditText3.getText().length()==0)
			{
				VerifyEditText3.setBackgroundResource(R.drawable.code_empty);
				VerifyEditText2.requestFocus();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		
	};
	
	public TextWatcher VerifyEditText4TextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			// As the last field, filling it only changes the background; submission waits for
			// Done.
			if(VerifyEditText4.getText().length()==1)
			{
				VerifyEditText4.setBackgroundResource(R.drawable.code_fill);
			}
			else if(VerifyEditText4.getText().length()==0)
			{
				VerifyEditText4.setBackgroundResource(R.drawable.code_empty);
				VerifyEditText3.requestFocus();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}

	};

	@Override
	public void onClick(View v) 
	{
		// Views are matched by identity against the action-bar views created in setActionBar and
		// the resend link from findViews.
		if(v == actionBarDoneTextView)
		{
			String otp=VerifyEditText1.getText().toString()+VerifyEditText2.getText().toString()
					+VerifyEditText3.getText().toString()+VerifyEditText4.getText().toString();

			// For example, "4", "8", "2" and an empty fourth field join to "482", whose length is
			// 3, so the toast shows and nothing is sent.
			if(otp.length()==4)
			{
				Analytics.logEvent("reg_otp_entered");		
				verifyUser(otp);
				// verifyUser is asynchronous, so this event is logged before the response arrives.
				Analytics.logEvent("Users pressing OTP done");
			}
			else 
			{
				Toast.makeText(mContext, "Please enter OTP to continue.", Toast.LENGTH_LONG).show();
			}
		}
		else if(v == actionBarTitleTextView)
		{
			// The title view acts as a back button, leaving with a slide-right exit animation and
			// no enter animation.
			finish();
			overridePendingTransition(0, R.anim.slide_right_activity);
		}
		else if(v == resendTextview)
		{
			Analytics.logEvent("reg_otp_resend");
			resendOTP(phoneNumber);
		}
	}
	
	
	static{
		// Runs once when the class loads and switches on vector drawables from resources for
		// AppCompat across the app.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	
	/**
	 * Routes after verification using the profile; a failed response goes to the dashboard. A
	 * status other than ACTIVE stores "Blocked" and also goes to the dashboard.
	 */
	public BasicInfoMapper.BasicInfoListener getUserProfileListener=new BasicInfoMapper.BasicInfoListener() {
		
		@Override
		public void onSuccess(BasicInfoResponse response) {
			if (response.getSuccess())
			{
				if(!response.getData().getUserStatus().equalsIgnoreCase("ACTIVE"))
				{
					preferences.setIsUserBlocked("Blocked");
					navigateToDashboardActivity();
				}
				else
				{
					if(!FoodyBuddyApplication.isFoody)
					{
						ApartmentListData ListData = null;
						// The loop does not break, so with several apartment hubs the last one in
						// the list decides the route.
						for (int i = 0; i < response.getData().getHubs().size(); i++) 
						{
							if(response.getData().getHubs().get(i).getHubType().equalsIgnoreCase("apartment"))
							{
								ListData=response.getData().getHubs().get(i);
							}
						}
						// VERIFIED starts nothing here, BUDDY_REQUEST shows the thank-you screen,
						// REGISTERED opens address verification with the profile, and no apartment
						// hub or any other status goes to the dashboard.
						if(ListData != null && ListData.getStatus().equalsIgnoreCase("VERIFIED"))
						{
							// A verified apartment needs no further screen
						}
						else if(ListData != null && ListData.getStatus().equalsIgnoreCase("BUDDY_REQUEST"))
						{
							startActivity(new Intent(mContext, ThankYouActivity.class));
						}
						else if(ListData != null && ListData.getStatus().equalsIgnoreCase("REGISTERED"))
						{
							Intent intent= new Intent(mContext, AddressVerificationActivity.class);
							intent.putExtra("profile", response.getData());
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
						else
						{
							navigateToDashboardActivity();
						}
					}
					else
					{
						for (int i = 0; i < response.getData().getHubs().size(); i++) 
						{
							// Any hub in CHANGE_REQUEST or BLOCKED sends the user to the
							// dashboard, and the return skips the dish route below.
							if(response.getData().getHubs().get(i).getStatus().equalsIgnoreCase("CHANGE_REQUEST")
									|| response.getData().getHubs().get(i).getStatus().equalsIgnoreCase("BLOCKED"))
							{
								navigateToDashboardActivity();
								return;
							}
						}
						if(getIntent().hasExtra("fromDishesActivity"))
						{				
							Intent intent = new Intent();
							intent.setClass(mContext, DishDetailsActivity.class);
							intent.putExtra("fromDishesActivity", true);
							// Forwards the dish from this activity's own starting intent so the
							// detail screen can reopen it.
							intent.putExtra("dishDetails", getIntent().getExtras().getSerializable("dishDetails"));
							startActivity(intent);
						}
						else
						{
							navigateToDashboardActivity();
						}
					}
				}
			}
			else
			{
				navigateToDashboardActivity();
			}
		}
	};
	
	
	private void navigateToNextScreen() {		
		// Finishing first removes this screen from the back stack; the getBasicInfo branch still
		// starts its screens from the finishing activity's context.
		finish();
		// A user whose selected dish belongs to a different hub than the selected one skips the
		// profile fetch and goes straight to the dashboard.
		if(FoodyBuddyApplication.isFoody && FoodyBuddyApplication.selectedDishAPartmentid!=selectedApartmentData.getHubId())
		{
			navigateToDashboardActivity();
		}
		else
		{
			getBasicInfo();
		}
	}

	
	public AddShareInfoMapper.AddShareInfoListener listener = new AddShareInfoMapper.AddShareInfoListener() {

		@Override
		public void onSuccess(AddShareInfoResponse response) {
			// Moves on for any response delivered here, so referral reporting never blocks
			// navigation.
			navigateToNextScreen();
		}
	};
	
	private void verifyUser(String password)
	{
		if(FoodyBuddyApplication.isConnectedToInterNet())
		{
			time=System.currentTimeMillis();
			// The code and hub id are turned into strings by concatenation, and the result comes
			// back in userVerifyListener.
			phoneVerificationMapper.verifyUser(mContext, FoodyBuddyApplication.getDeviceId(mContext), deviceToken, phoneNumber, ""+password, ""+selectedApartmentData.getHubId(), userVerifyListener);
		}
		else
		{
			FoodyBuddyApplication.showInternetConnectionFailedToast();
		}
	}
	
	private void resendOTP(String phoneNumber) 
	{
		if(!FoodyBuddyApplication.isConnectedToInterNet())
		{
			FoodyBuddyApplication.showInternetConnectionFailedToast();
		}
		else
		{
			resendTime=System.currentTimeMillis();
			mResendOTPMapper.getResendOTPDetails(mContext, phoneNumber, mOnGetOTPDetailsListener);
		}
	}
	
	public ResendOTPMapper.OnGetOTPDetailsListener mOnGetOTPDetailsListener = new ResendOTPMapper.OnGetOTPDetailsListener() {
		
		@Override
		public void onSuccess(ResendOTPResponse response, String message,String phoneNumber) 
		{
			// The resend notice becomes visible for every response delivered here, before success
			// is checked.
			reSendOtpTextView.setVisibility(View.VISIBLE);
			resendTime=System.currentTimeMillis()-resendTime;
			HashMap<String, String> params=new HashMap<String, String>();
			// For example, 1530 ms elapsed becomes 1530/1000.0 = 1.53 and is logged as "1.53".
			params.put("Time in seconds", ""+(float)(Double.valueOf(resendTime)/1000.0));
			Analytics.logEvent("Resend OTP response time", params);	
			
			if (response.getSuccess()) 
			{
				Toast.makeText(mContext, "OTP resent", Toast.LENGTH_LONG).show();
			}
			else 
			{
				Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	public PhoneVerificationMapper.OnUserVerifyListener userVerifyListener = new PhoneVerificationMapper.OnUserVerifyListener() {

		@Override
		public void onSuccess(PhoneVerificationResponse response,String phnNumber,String password) 
		{
			// Turns the start stamp saved in verifyUser into elapsed milliseconds, logged in
			// seconds as in the resend listener.
			time=System.currentTimeMillis()-time;
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("Time in seconds", ""+(float)(Double.valueOf(time)/1000.0));
			Analytics.logEvent("Phone verification response time", params);	

			if(response.getSuccess())
			{
				Analytics.logEvent("Users completing registration");
				Toast.makeText(mContext, "OTP verification successful", Toast.LENGTH_LONG).show();
				if(isAutoDetected)
				{
					Analytics.logEvent("Users able to avail autodetect OTP feature");
					isAutoDetected = false;
				}
				// Saved before any navigation, because the next steps finish this activity.
				preferences.saveAccessToken(""+response.getPhoneVerificationData().getToken());
				preferences.saveUserID(""+response.getPhoneVerificationData().getUserId());
				
				// A non-apartment hub moves into the office slot and clears the apartment slot.
				if(!selectedApartmentData.getHubType().equalsIgnoreCase("apartment"))
				{
					preferences.setOfficeData(selectedApartmentData);
					preferences.setApartmentData(null);
				}
				// With no referrer id stored, navigation proceeds at once; otherwise the referral
				// is reported first and its listener navigates.
				if (preferences.getRefereruserId() == null || preferences.getRefereruserId().equals("")) 
				{
					navigateToNextScreen();
				}
				else
				{
					addShareInfo();
				}
			}
			else
			{
				Analytics.logEvent("reg_otp_mismatch");
				if(isAutoDetected)
				{
					isAutoDetected = false;
					Toast.makeText(mContext, "Please enter the password manually", Toast.LENGTH_LONG).show();
				}
				else
				{
					// The red backgrounds mark the mismatch; editing a field again resets it
					// through its watcher.
					VerifyEditText1.setBackgroundResource(R.drawable.code_fill_red);
					VerifyEditText2.setBackgroundResource(R.drawable.code_fill_red);
					VerifyEditText3.setBackgroundResource(R.drawable.code_fill_red);
					VerifyEditText4.setBackgroundResource(R.drawable.code_fill_red);
					Toast.makeText(mContext, "Please enter the correct password", Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	private void addShareInfo() {
		// The refer time is sent when stored and non-empty; otherwise an empty string is sent.
		if(preferences.getReferedTime()!=null && !preferences.getReferedTime().equals(""))
		{
			new AddShareInfoMapper().addShareInfo(mContext, preferences.getRefereruserId(), preferences.getReferedTime(), listener);
		}
		else
		{
			new AddShareInfoMapper().addShareInfo(mContext, preferences.getRefereruserId(), "", listener);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Closes this screen when a user token is already present, for example when returning to
		// it after verification.
		if(FoodyBuddyApplication.isUserTokenAvailable())
			finish();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The receiver is unregistered only while no user token exists; once a token is available
		// it is not unregistered here.
		if(!FoodyBuddyApplication.isUserTokenAvailable())
		{
			try {
				unregisterReceiver(myReceiver);
			} catch (Exception e) {
				// The receiver may not have been registered
			}
		}
	}
	

	public void setActionBar(String tittle){
		
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBarView = li.inflate(R.layout.actionbar_with_icon, null);

		actionBarTitleTextView = (TextView) actionBarView.findViewById(R.id.title_textView1);
		actionBarDoneTextView = (TextView) actionBarView.findViewById(R.id.next_textView2);
		// Clears all compound drawables so Done shows as text only.
		actionBarDoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		actionBarTitleTextView.setText(tittle);
		actionBarDoneTextView.setText("Done");
		
		actionBarDoneTextView.setOnClickListener(this);
		actionBarTitleTextView.setOnClickListener(this);
		
		actionBar.setCustomView(actionBarView);

		// The layout params are read after setCustomView, since they exist only once the view is
		// attached; widening them to MATCH_PARENT lets the custom bar span the full width.
		ViewGroup.LayoutParams layout = actionBar.getCustomView() .getLayoutParams();
		layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		actionBar.getCustomView().setLayoutParams(layout);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) 
	{
		switch (requestCode) 
		{
			case 13:
			{
				// On grant, the receiver is built and registered as in onCreate. On denial or an
				// empty result, the timer is cancelled so onFinish never runs, and the dialog is
				// hidden here instead.
				if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Analytics.logEvent("reg_otp_auto_verify_permission_granted");
					startBroadcastReceiver();
					ContextCompat.registerReceiver(this, myReceiver, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
				} else 
				{
					Toast.makeText(mContext, "Enter the OTP manually.", Toast.LENGTH_LONG).show();
					mCountDownTimer.cancel();
					FoodyBuddyApplication.hideProgressDialog();
				}
				return;
			}
		}
	}
}
