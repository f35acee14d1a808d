/*
 * Collects a delivery address from a form of house, street, landmark, locality and pincode fields.
 * Locality and landmark come from search screens opened through Navigator, and the results arrive
 * in onActivityResult as a PlacesDataClass under the "LOCATION_NAME" extra. Picked names, pincodes
 * and landmark coordinates are written to the shared preferences, and onCreate clears the two
 * pincodes first. Proceed runs checkAllFields and then a confirmation dialog, whose positive
 * button checks again and passes the fields and the stored landmark coordinates to the
 * kitchen-selection screen. Text watchers raise or clear each field's error as the user types.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class NewAddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each input layout shows the error for the EditText or TextView of the same name;
     * checkAllFields and the text watchers use the same messages.
     */
    public TextInputLayout houseNameInputLayout, streetNameInputLayout, landmarkInputLayout, pincodeInputLayout, localityInputLayout;
    public EditText houseNameEditText, streetNameEditText, pincodeEditText, landmark;
    public LinearLayout locationNotMatchingLayout;
    public TextView okayTextView;
    public TextView proceedTextView, selectLocality;

    public Navigator navigator;
    /**
     * cityId comes from the launching intent and is forwarded to both the locality and landmark
     * search screens.
     */
    public String locationName, localityId, localityPincode,cityId;
    public Geocoder mGeocoder;
    /**
     * Holds the last place returned by either search, so a landmark pick replaces an earlier
     * locality pick and the reverse.
     */
    public PlacesDataClass placesDataClass;
    public String errorString;
    /**
     * Stays null unless the launching intent carries "IS_FROM_SETTINGS"; it is forwarded unchanged
     * to goToSelectKitchen.
     */
    public Boolean isFromSetting;

    public Boolean firstTime = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_address);

        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle("Address Details");
        navigator = new Navigator(this);

        // Reads cityId and isFromSetting before any view or listener that forwards them can run.
        getData(getIntent());

        // Resetting both pincodes to empty strings means the mismatch comparison in
        // onActivityResult only sees pincodes picked during this visit to the screen.
        preferences.setLandmarkPincode("");
        preferences.setLocalityPin("");

        initViews();
        setClickListener();
    }

    /**
     * Inflates the custom toast layout and shows it as a toast view; tapping its okay view cancels
     * the toast early.
     */
    private void NotMatchingToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) findViewById(R.id.ll));

        final TextView message = (TextView) layout.findViewById(R.id.text);
        final TextView okay  = (TextView) layout.findViewById(R.id.okay);

        final Toast myToast = new Toast(getApplicationContext());

        myToast.setView(layout);

        myToast.show();

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myToast.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each link from the input service to the focused view's window token is checked, because
     * hideSoftInputFromWindow needs a token and nothing may have focus.
     */
    private void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void getData(Intent intent) {
        // The flag is read from getIntent() and the city from the parameter; onCreate passes
        // getIntent(), so both come from the same intent.
        if (getIntent().hasExtra("IS_FROM_SETTINGS")) {
            isFromSetting = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        }

        if(intent.hasExtra("CITY_ID")) {
            cityId = intent.getStringExtra("CITY_ID");
        }
    }

    /**
     * Reverse-geocodes the point with the device's default locale, asking for at most one match,
     * and returns that match's sub-locality, or null when there is no match. IOException from the
     * geocoder goes to the caller, and each call replaces mGeocoder with a new instance.
     */
    private String getSubLocalityNameByCoordinates(double latitude, double longitude) throws IOException{
        mGeocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = mGeocoder.getFromLocation(latitude, longitude, 1);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getSubLocality();
        }
        return null;
    }

    private void initViews() {
        houseNameInputLayout = (TextInputLayout) findViewById(R.id.house_name);
        streetNameInputLayout = (TextInputLayout) findViewById(R.id.street_name);
        landmarkInputLayout = (TextInputLayout) findViewById(R.id.landmark);
        localityInputLayout = (TextInputLayout) findViewById(R.id.locality);
        pincodeInputLayout = (TextInputLayout) findViewById(R.id.pincode);
        proceedTextView = (TextView) findViewById(R.id.proceed_button);
        selectLocality = (TextView) findViewById(R.id.locality_text);

        houseNameEditText = (EditText) findViewById(R.id.house_name_text);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Requests the soft keyboard for the house-name field as soon as the form is built.
            imm.showSoftInput(houseNameEditText, InputMethodManager.SHOW_FORCED);
        }

        streetNameEditText = (EditText) findViewById(R.id.street_name_text);
        pincodeEditText = (EditText) findViewById(R.id.pincode_text);
        landmark = (EditText) findViewById(R.id.landmark_text);

        locationNotMatchingLayout = findViewById(R.id.toast_msg_layout);
        okayTextView = findViewById(R.id.okay);

        // Watchers are attached before the prefill below, so those setText calls already run them:
        // an empty stored pincode would flag the pincode field at once.
        textWatcherForFields();

        // When stored apartment data has a hub name, the locality is fixed to it, the pincode is
        // prefilled, and the locality view gets no click listener. Otherwise tapping locality
        // clears focus from the typed fields and opens the locality search for cityId.
        if(preferences.getApartmentData() != null && preferences.getApartmentData().getHubName() != null) {
            selectLocality.setText(preferences.getApartmentData().getHubName());
            CustomLog.e("Alex >>>","preferences.getApartmentData().getPinCode() : " + preferences.getApartmentData().getPinCode());
            pincodeEditText.setText(preferences.getApartmentData().getPinCode());
        }  else {
            selectLocality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    streetNameEditText.clearFocus();
                    houseNameEditText.clearFocus();
                    navigator.goToSearchMyAddress(cityId);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The keyboard is hidden for every returned result, before the request code is checked.
        closeKeyboard();

        // resultCode is not checked; a result counts only if its extras hold a non-null
        // "LOCATION_NAME" place.
        if (requestCode == Constants.REQUEST_CODE_SELECT_KITCHEN_LOCATION) {
            if (data != null && data.getExtras() != null && data.getExtras().getParcelable("LOCATION_NAME")!= null) {
                PlacesDataClass place = data.getExtras().getParcelable("LOCATION_NAME");
                if (place == null) {
                    return;
                }
                if (place.placeName != null && place.placeName.length() > 0) {
                    this.placesDataClass = place;
                    // A name must be longer than one character to be applied. For example, "A" is
                    // stored in placesDataClass, but the locality text and preferences stay
                    // unchanged.
                    if (placesDataClass.placeName != null && placesDataClass.placeName.length() > 1) {

                        selectLocality.setText(placesDataClass.getPlaceName());

                        preferences.setLocality(placesDataClass.getPlaceName());

                        // With a pincode from the place, the pincode field is filled and locked.
                        // Without one, it is unlocked and flagged, so the user types the pincode.
                        if (placesDataClass.getPincode() != null && !placesDataClass.getPincode().equals("")) {
                            preferences.setLocalityPin(placesDataClass.getPincode());
                            pincodeEditText.setText(placesDataClass.getPincode());
                            pincodeEditText.setEnabled(false);
                        } else {
                            pincodeEditText.setEnabled(true);
                            pincodeInputLayout.setError("Please enter Pincode manually");
                        }

                        preferences.setLocalityPin(placesDataClass.getPincode());

                        // The mismatch banner appears only when a landmark pincode picked this
                        // visit is non-empty and differs from the new locality pincode, e.g.
                        // landmark "560001" against locality "560034". It is checked only on a
                        // locality pick, so picking a landmark afterwards shows no banner.
                        if (!preferences.getLandmarkPinCode().equals("") && !preferences.getLandmarkPinCode().equals("") && !preferences.getLocalityPincode().equals(preferences.getLandmarkPinCode())) {
                            locationNotMatchingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The locality path returns here without calling super, while the landmark path and
            // any other request code fall through to super.onActivityResult.
            return;
        } else if (requestCode == Constants.REQUEST_CODE_SELECT_LANDMARK) {
            if (data != null && data.getExtras() != null && data.getExtras().getParcelable("LOCATION_NAME") != null) {
                PlacesDataClass place = data.getExtras().getParcelable("LOCATION_NAME");
                if (place == null) {
                    return;
                }
                if (place.placeName == null || place.placeName.length() <= 0) {
                    return;
                }
                this.placesDataClass = place;
                if (placesDataClass.placeName != null && placesDataClass.placeName.length() > 1) {

                    landmark.setText(placesDataClass.getPlaceName());
                    // Coordinates are stored as strings; ConfirmationDialog parses them back with
                    // Double.parseDouble.
                    preferences.setLandmarkLatitude(String.valueOf(placesDataClass.getLatitude()));
                    preferences.setLandmarkLongitude(String.valueOf(placesDataClass.getLongitude()));
                    preferences.setLandmark(placesDataClass.getPlaceName());

                    if (placesDataClass.getPincode() != null && !placesDataClass.getPincode().equals("")) {
                        // A landmark pick also writes the locality pincode, but only when the
                        // landmark has one.
                        preferences.setLocalityPin(placesDataClass.getPincode());
                    } else {
                        pincodeEditText.setEnabled(true);
                        pincodeInputLayout.setError("Please enter Pincode manually");
                    }

                    // Recorded even when null or empty, so a later locality pick compares against
                    // this landmark's pincode.
                    preferences.setLandmarkPincode(placesDataClass.getPincode());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The landmark field opens a search on tap, and the okay view dismisses the mismatch banner;
     * both are handled in onClick.
     */
    private void setClickListener() {
        proceedTextView.setOnClickListener(this);

        landmark.setOnClickListener(this);
        okayTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.proceed_button:
                 // The confirmation dialog is titled with whatever locality text is currently
                 // shown.
                 if (checkAllFields()) {
                                ConfirmationDialog(selectLocality.getText().toString());
                        } else if(errorString != null){
                            Toast.makeText(this, errorString + " to proceed", Toast.LENGTH_SHORT).show();
                        }

                    break;

            // Focus is cleared and the keyboard hidden first, so returning from the landmark
            // search does not reopen typing on a previous field.
            case R.id.landmark_text:
                this.streetNameEditText.clearFocus();
                houseNameEditText.clearFocus();
                if (inputManager != null && streetNameEditText != null) {
                    inputManager.hideSoftInputFromWindow(streetNameEditText.getWindowToken(), 0);
                }
                navigator.goToSearchLandmark(cityId);
                break;

            case R.id.okay:
                // Hiding the banner leaves the stored pincodes as they are.
                locationNotMatchingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each watcher acts only in afterTextChanged. Non-empty text clears that field's error, and
     * empty text sets the error and moves focus back to the field.
     */
    private void textWatcherForFields() {
        houseNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    houseNameInputLayout.setError(null);
                } else {
                    houseNameInputLayout.setError("Please fill enter house number");
                    houseNameEditText.requestFocus();
                }
            }
        });

        streetNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    streetNameInputLayout.setError(null);
                } else {
                    streetNameInputLayout.setError("Please fill enter street name");
                    streetNameEditText.requestFocus();
                }
            }
        });

        landmark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    landmarkInputLayout.setError(null);
                } else {
                    landmarkInputLayout.setError("Please select landmark");
                    landmark.requestFocus();
                }
            }
        });

        selectLocality.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    localityInputLayout.setError(null);
                } else {
                    localityInputLayout.setError("Please select your locality");
                    selectLocality.requestFocus();
                }
            }
        });

        pincodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    pincodeInputLayout.setError(null);
                } else {
                    pincodeInputLayout.setError("Please enter your pincode");
                    pincodeEditText.requestFocus();
                }
            }
        });
    }

    /**
     * The dialog's title and message are formatted from string resources with the locality text
     * passed in.
     */
    public void ConfirmationDialog(String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.buy_and_sell,value));
        builder.setMessage(getResources().getString(R.string.as_per_address,value));
        builder.setCancelable(true);
        builder.setPositiveButton(
                "PROCEED",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The fields are checked again because they can change while the dialog is
                        // open; if any is empty the dialog closes without navigating.
                        if (checkAllFields()) {
                            // The coordinates come from the last landmark pick in preferences. A
                            // stored value that is not a number makes parseDouble throw
                            // NumberFormatException.
                            Double latitude = Double.parseDouble(preferences.getLandmarkLatitude());
                            Double longitude = Double.parseDouble(preferences.getLandmarkLongitude());

                            String landmarkString = "";
                            if (landmark.getText() != null)
                                landmarkString = landmark.getText().toString();

                            String locality = null;
                            // checkAllFields has just required a non-empty locality, so this toast
                            // path is a second guard on the same field.
                            if (selectLocality == null || selectLocality.getText() == null || selectLocality.getText().length() <= 0) {
                                Toast.makeText(NewAddAddressActivity.this, "Please enter Locality to proceed", Toast.LENGTH_SHORT).show();
                                return;
                            } else
                                locality = selectLocality.getText().toString();
                            // The locality typed or shown at confirmation overwrites the one saved
                            // when it was picked.
                            preferences.setLocality(locality);

                            String pincode = null;
                            // Only null is rejected here; emptiness was already ruled out by
                            // checkAllFields.
                            if (pincodeEditText == null || pincodeEditText.getText() == null ) {
                                Toast.makeText(NewAddAddressActivity.this, "Please enter Pincode to proceed", Toast.LENGTH_SHORT).show();
                                return;
                            } else
                                pincode = pincodeEditText.getText().toString();

                            String districtId = "";
                            if (placesDataClass != null && placesDataClass.getLocationId() != null)
                                districtId = placesDataClass.getLocationId();

                            // Only the landmark's coordinates are sent as the address position,
                            // with longitude passed before latitude.
                            navigator.goToSelectKitchen(houseNameEditText.getText().toString(),
                                    streetNameEditText.getText().toString(),
                                    localityId,
                                    longitude, latitude, locality, pincode, landmarkString, isFromSetting);
                        }
                    }
                });

        builder.setNegativeButton(
                "GO BACK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();

        // The button colour is set after show, because AlertDialog.getButton returns null until
        // the dialog has been shown.
        AlertDialog alert = builder.create();

        alert.show();
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
    }


    /**
     * Method to check all fields validations
     *
     * @return canSaveDetails
     */
    public Boolean checkAllFields() {
        // Fields are checked in form order, and only the first empty one is flagged and focused.
        // For example, with house filled and both street and landmark empty, only street gets an
        // error on this call.
        boolean canSaveDetails = false;

        if (TextUtils.isEmpty(houseNameEditText.getText().toString())) {
            houseNameInputLayout.setError("Please fill enter house number");
            houseNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(streetNameEditText.getText().toString())) {
            streetNameInputLayout.setError("Please fill enter street name");
            streetNameEditText.requestFocus();
        } else if (TextUtils.isEmpty(landmark.getText().toString())) {
            landmarkInputLayout.setError("Please select landmark");
            landmark.requestFocus();
        } else if (TextUtils.isEmpty(selectLocality.getText().toString())) {
            localityInputLayout.setError("Please select your locality");
            selectLocality.requestFocus();
        } else if (TextUtils.isEmpty(pincodeEditText.getText().toString())) {
            pincodeInputLayout.setError("Please enter your pincode");
            pincodeEditText.requestFocus();
        } else {
            canSaveDetails = true;
        }

        // On success, focus leaves the typed fields and the keyboard is hidden before the dialog
        // or the next screen appears.
        if (canSaveDetails) {
            houseNameEditText.clearFocus();
            streetNameEditText.clearFocus();
            selectLocality.clearFocus();

            closeKeyboard();
        }
        return canSaveDetails;
    }

}
