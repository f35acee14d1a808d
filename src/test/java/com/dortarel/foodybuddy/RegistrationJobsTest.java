/*
 * Drives the app's onboarding, registration, hub-choice and settings screens under Robolectric
 * against a stub backend. It checks both the screen each tap opens and what ends up in Preferences
 * and the backend's store. Each test opens activities with open, fills fields with type, taps with
 * click or clickRow, and follows navigation by taking the next started intent with next and
 * opening the screen it names. Backend work finishes later, so tests poll with StubBackend.await
 * before asserting on views or store tables. Screens that return a result, such as the location
 * search and the office and apartment lists, are chained by handing their result code and intent
 * back to the asking activity with receiveResult.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.ui.AboutUsActivity;
import com.dortarel.foodybuddy.ui.AppInfoActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.EditProfileActivity;
import com.dortarel.foodybuddy.ui.SplashActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentListActivity;
import com.dortarel.foodybuddy.ui.activities.EnterMobileNumberActivity;
import com.dortarel.foodybuddy.ui.activities.EnterPersonalDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.NewAddAddressActivity;
import com.dortarel.foodybuddy.ui.activities.NewApartmentListActivity;
import com.dortarel.foodybuddy.ui.activities.NewSelectedHubActivity;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyScreen;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyWebViewScreen;
import com.dortarel.foodybuddy.ui.activities.NewSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.OTPverificationActivity;
import com.dortarel.foodybuddy.ui.activities.OfficeListActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;
import com.dortarel.foodybuddy.ui.activities.SelectMapLocationActivity;
import com.dortarel.foodybuddy.ui.activities.SelectRegistrationFlowActivity;
import com.dortarel.foodybuddy.ui.activities.SelectUserLocationActivity;
import com.dortarel.foodybuddy.ui.activities.UserLeadRegistrationActivity;
import com.dortarel.foodybuddy.ui.fragments.ApartmentsListFragment;
import com.dortarel.stub.Backend;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Jobs A1 (relaunch after sign-up), A2-A13 and N1-N6: onboarding, registration, hubs and settings. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    /**
     * Backend for the current test; assertions read its store (outbox, users, named tables, seed)
     * to see what the screens actually sent.
     */
    private Backend backend;
    /**
     * Tests seed this before opening a screen, as hub() does, and read it afterwards to check what
     * a screen saved.
     */
    private Preferences preferences;

    /**
     * JUnit runs this before every test, so each test starts with its own backend and its own
     * Preferences instance.
     */
    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen has its views inflated and click listeners attached before a test touches it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) {
        // peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
        // then removes it, so a second next on the same screen waits for the intent after this
        // one.
        StubBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // performClick runs the view's click listener at once on the test thread; an id missing
        // from the layout fails here with a NullPointerException.
        screen.findViewById(id).performClick();
    }

    /** Lays the list out as the screen would and taps a row. */
    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition returns null and the tap fails. The exact
        // 1080 by 1920 size is big enough to bind the rows the tests tap, positions 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String rowName(RecyclerView list, int position) {
        // Reads the name from the adapter's data, not from the row view, so it works before any
        // layout. The cast assumes the list's adapter is an ApartmentListAdapter and throws
        // ClassCastException otherwise.
        return ((com.dortarel.foodybuddy.adapters.ApartmentListAdapter) list.getAdapter()).getItem(position).getHubName();
    }

    /** The place a user types into the location search, handed back to the screen that asked for it. */
    private static void pickPlace(Activity asker, String place) {
        // The asker must have just started the location search; the intent is taken off its queue,
        // so two pickPlace calls on one screen need two separate taps that each start a search.
        Intent search = shadowOf(asker).getNextStartedActivity();
        assertEquals(SelectUserLocationActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened with the exact intent the asker sent, so the receiveResult
        // below matches it to the asker's pending request.
        SelectUserLocationActivity screen = open(SelectUserLocationActivity.class, search);
        type(screen, R.id.location_name_edit_text, place);
        click(screen, R.id.done_text_view);
        // Done only finishes the search screen after it has set its result, so waiting here
        // ensures the result code and intent read next are filled in.
        StubBackend.await(screen::isFinishing);
        // Delivers the search screen's result to the asker's onActivityResult, as the framework
        // would on return.
        shadowOf(asker).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Enters a mobile number on its screen and returns the screen it opens. */
    private Intent enterMobile(String mobile) {
        EnterMobileNumberActivity screen = open(EnterMobileNumberActivity.class, null);
        type(screen, R.id.edit_text, mobile);
        click(screen, R.id.proceed_button);
        // Returns the intent instead of an opened screen, so callers can check its component and
        // extras or open it themselves.
        return next(screen);
    }

    private SelectAddressTypeActivity addressTypes(boolean fromSettings) {
        // With IS_FROM_SETTINGS false the office option is hidden, as a5_pickCityAndAddressType
        // checks. The settings tests pass true and tap that option.
        SelectAddressTypeActivity screen = open(SelectAddressTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAddressTypeActivity.class).putExtra("IS_FROM_SETTINGS", fromSettings));
        RadioGroup cities = screen.findViewById(R.id.city_radio_group);
        // The city radio buttons are filled in from the backend after the screen opens. Waiting
        // for both to exist lets tests safely read index 1, the second city.
        StubBackend.await(() -> cities.getChildCount() == 2);
        return screen;
    }

    private static Map<String, Object> only(List<Map<String, Object>> rows) {
        // Fails on an empty table and on a duplicate row alike, so a second saved address or lead
        // is caught, not silently skipped.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** The user's apartment as the hub search leaves it in preferences. */
    private void hub(int hubId) {
        // Builds the apartment as the hub search would store it. Id 101 matches the first row the
        // stub's search returns in a6.
        ApartmentListData hub = new ApartmentListData();
        hub.setHubId(hubId);
        hub.setHubName("Green Park Towers");
        hub.setHubType("apartment");
        hub.setStatus("REGISTERED");
        hub.setCity("Bengaluru");
        hub.setLocality("Bellandur");
        hub.setPinCode("560103");
        preferences.setApartmentData(hub);
        // Both hub id and selected hub id are stored as strings, because screens read them
        // separately; hub(101) leaves "101" in each.
        preferences.setHubID(String.valueOf(hubId));
        preferences.setSelectedHubID(String.valueOf(hubId));
    }

    @Test
    public void a2_chooseToJoinAsBuddy() {
        SelectRegistrationFlowActivity screen = open(SelectRegistrationFlowActivity.class, null);
        click(screen, R.id.buddy_flow_text_view);
        assertEquals(EnterMobileNumberActivity.class.getName(), next(screen).getComponent().getClassName());
        // Picking the buddy flow records the dashboard item before the mobile-number screen opens.
        assertEquals("BUDDY", preferences.getDashboardLastSelectedItem());
    }

    @Test
    public void a3_enterMobileNumberSendsOtp() {
        Intent otp = enterMobile("9876543210");
        assertEquals(OTPverificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", preferences.getPhoneNumber());
        // The outbox is keyed by phone number and holds the OTP the backend generated, so a
        // non-null entry means a code was sent.
        assertNotNull(backend.store.outbox.get("9876543210"));
    }

    @Test
    public void a3_shortMobileNumberIsRefusedOnTheScreen() {
        EnterMobileNumberActivity screen = open(EnterMobileNumberActivity.class, null);
        // Five digits is too short, so the screen must reject it itself.
        type(screen, R.id.edit_text, "98765");
        click(screen, R.id.proceed_button);
        // Gives any delayed work a second to run, so an empty users table shows the number never
        // reached the backend.
        StubBackend.advance(java.time.Duration.ofSeconds(1));
        assertEquals("Please fill valid phone number", ((EditText) screen.findViewById(R.id.edit_text)).getError().toString());
        assertTrue(backend.store.users.isEmpty());
    }

    @Test
    public void a4_verifyOtpReadFromSms() {
        OTPverificationActivity screen = open(OTPverificationActivity.class, enterMobile("9876543210"));
        // Typing the code straight from the outbox plays the part of reading it from the SMS.
        type(screen, R.id.otpEditText, backend.store.outbox.get("9876543210"));
        click(screen, R.id.proceed_button);
        Intent next = next(screen);
        assertEquals(SelectAddressTypeActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this fails both when the extra is true and when it is missing.
        assertFalse(next.getBooleanExtra("IS_FROM_SETTINGS", true));
        // The token saved on the device must map to the same stored user as the saved user id, so
        // the session belongs to the newly signed-up account.
        assertEquals(backend.store.users.get(preferences.getUserID()), backend.store.userByToken(preferences.getAccessToken()));
        assertTrue(preferences.isFirstTimeUser());
    }

    @Test
    public void a4_wrongOtpShowsErrorAndKeepsUserOut() {
        OTPverificationActivity screen = open(OTPverificationActivity.class, enterMobile("9876543210"));
        String code = backend.store.outbox.get("9876543210");
        // Always types a code that differs from the real one: if the real code is "0000" it types
        // "1111", otherwise "0000".
        type(screen, R.id.otpEditText, code.equals("0000") ? "1111" : "0000");
        click(screen, R.id.proceed_button);
        StubBackend.await(() -> screen.findViewById(R.id.error_otp).getVisibility() == View.VISIBLE);
        // An empty access token after the error shows appears means the wrong code saved no
        // session.
        assertEquals("", preferences.getAccessToken());
        // Two digits fail the screen's own length check, which reports through a toast rather than
        // the error view.
        type(screen, R.id.otpEditText, "12");
        click(screen, R.id.proceed_button);
        assertEquals("Please enter 4 digit OTP to proceed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a4_returningUserGoesToDashboard() {
        // The account already exists with a name; clearing the token makes the device look signed
        // out, so only the OTP step stands between the user and the dashboard.
        StubBackend.signIn(backend, "9876543210", "Asha");
        preferences.saveAccessToken("");
        OTPverificationActivity screen = open(OTPverificationActivity.class, enterMobile("9876543210"));
        type(screen, R.id.otpEditText, backend.store.outbox.get("9876543210"));
        click(screen, R.id.proceed_button);
        // An existing account with a name skips address and personal-details steps and lands on
        // the dashboard, and registration is marked complete.
        assertEquals(DashBoardActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(preferences.getUserRegistrationCompleteStatus());
    }

    @Test
    public void a1_finishedSignUpOpensTheDashboardAtTheNextLaunch() {
        OTPverificationActivity otp = open(OTPverificationActivity.class, enterMobile("9876543210"));
        type(otp, R.id.otpEditText, backend.store.outbox.get("9876543210"));
        click(otp, R.id.proceed_button);
        // Only consumes the address-type intent; the test seeds the hub with hub() and jumps
        // straight to personal details.
        next(otp);
        hub(101);
        EnterPersonalDetailsActivity details = open(EnterPersonalDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EnterPersonalDetailsActivity.class).putExtra("INDEPENDENT_KITCHEN_USER", false).putExtra("is_edit_profile", false));
        type(details, R.id.full_name_text, "Asha Rao");
        type(details, R.id.email_id_text, "asha@example.com");
        click(details, R.id.proceed_button);
        // Waiting for the details screen to move on ensures registration has finished before the
        // app is relaunched.
        next(details);
        SplashActivity splash = open(SplashActivity.class, null);
        StubBackend.await(() -> splash.versionTime < 1000000000L);
        // Moves the clock on three seconds before expecting the splash to navigate anywhere.
        StubBackend.advance(java.time.Duration.ofSeconds(3));
        // After a completed sign-up, a fresh launch goes to the dashboard rather than back into
        // registration.
        assertEquals(DashBoardActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void a5_pickCityAndAddressType() {
        SelectAddressTypeActivity screen = addressTypes(false);
        RadioGroup cities = screen.findViewById(R.id.city_radio_group);
        // Reached from onboarding, the office option is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.office_type_text_view).getVisibility());
        RadioButton hyderabad = (RadioButton) cities.getChildAt(1);
        assertEquals("Hyderabad", hyderabad.getText().toString());
        hyderabad.performClick();
        // Selecting the second city, Hyderabad, stores city id 2 as soon as the radio is tapped.
        assertEquals(2, preferences.getApartmentCitySelectedId());
        click(screen, R.id.apartment_type_text_view);
        Intent apartments = next(screen);
        assertEquals(NewApartmentListActivity.class.getName(), apartments.getComponent().getClassName());
        // The apartment list gets the city by name, while the independent-house screen below gets
        // its id as the string "2", so each destination reads a different extra.
        assertEquals("Hyderabad", apartments.getStringExtra("city_name"));
        click(screen, R.id.independent_house_type_text_view);
        Intent house = next(screen);
        assertEquals(NewAddAddressActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("2", house.getStringExtra("CITY_ID"));
    }

    @Test
    public void a5_savedCityIsCheckedAgainWhenTheScreenOpens() {
        // A city chosen earlier is stored before the screen opens.
        preferences.setApartmentCityId(2);
        SelectAddressTypeActivity screen = addressTypes(true);
        RadioGroup cities = screen.findViewById(R.id.city_radio_group);
        // If no radio were checked the id would be -1, findViewById would return null and this
        // line would fail; so the saved city is checked again on open.
        RadioButton checked = screen.findViewById(cities.getCheckedRadioButtonId());
        assertEquals("Hyderabad", checked.getText().toString());
        assertEquals(2, preferences.getApartmentCitySelectedId());
        // Reached from settings, the office option is shown and passes the checked city name on.
        click(screen, R.id.office_type_text_view);
        Intent offices = next(screen);
        assertEquals(OfficeListActivity.class.getName(), offices.getComponent().getClassName());
        assertEquals("Hyderabad", offices.getStringExtra("city_name"));
    }

    @Test
    public void a6_findMyApartmentHubAndConfirmIt() {
        NewApartmentListActivity screen = open(NewApartmentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewApartmentListActivity.class).putExtra("city_name", "Bengaluru"));
        // Submit is false, so only the query text changes; the list still updates, meaning the
        // screen searches as the text changes.
        screen.searchView.setQuery("park", false);
        StubBackend.await(() -> screen.adapter.getItemCount() == 2);
        assertEquals("Green Park Towers", rowName(screen.recyclerView, 0));
        clickRow(screen.recyclerView, 0);
        // Tapping the row records the selected hub id at once, before the confirm screen opens.
        assertEquals("101", preferences.getSelectedHubID());
        NewSelectedHubActivity hub = open(NewSelectedHubActivity.class, next(screen));
        assertEquals("Green Park Towers", ((TextView) hub.findViewById(R.id.toolbar_title)).getText().toString());
        click(hub, R.id.confirm_hub_text_view);
        Intent details = next(hub);
        assertEquals(EnterPersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Default true, so a missing extra fails too; an apartment hub is not an
        // independent-kitchen user.
        assertFalse(details.getBooleanExtra("INDEPENDENT_KITCHEN_USER", true));
    }

    @Test
    public void a6_apartmentNotListedBecomesALead() {
        // Opened with no city_name extra.
        NewApartmentListActivity screen = open(NewApartmentListActivity.class, null);
        screen.searchView.setQuery("Sunrise", false);
        // A search with no match leaves a single row and shows the no-apartment layout; that row
        // is then tapped to add the place.
        StubBackend.await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.noApartmentLayout.getVisibility());
        clickRow(screen.recyclerView, 0);
        screen.confirmButton.performClick();
        // pickPlace consumes the search intent, so the next intent from this screen is the hub
        // confirmation.
        pickPlace(screen, "Sunrise Enclave");
        NewSelectedHubActivity hub = open(NewSelectedHubActivity.class, next(screen));
        click(hub, R.id.confirm_hub_text_view);
        // A place the backend does not list becomes a lead, so confirming opens lead registration
        // instead of personal details.
        assertEquals(UserLeadRegistrationActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void a6_listedLocalityBecomesTheHubAndAnUnlistedOneALead() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "x");
        // Removing the name makes the account look half-registered, so confirming a listed hub
        // leads to personal details rather than straight to the dashboard.
        user.remove("name");
        preferences.setUserPhoneNumber("9876543210");
        SelectAddressTypeActivity types = addressTypes(false);
        click(types, R.id.locality_type_text_view);
        pickPlace(types, "Sunrise Layout");
        NewSelectedHubActivity unlisted = open(NewSelectedHubActivity.class, next(types));
        click(unlisted, R.id.confirm_hub_text_view);
        assertEquals(UserLeadRegistrationActivity.class.getName(), next(unlisted).getComponent().getClassName());
        // The same address-type screen is reused for the second attempt after the unlisted
        // locality.
        click(types, R.id.locality_type_text_view);
        // Typed in lower case; the hub title comes back as the listed locality's own name.
        pickPlace(types, "koramangala");
        NewSelectedHubActivity hub = open(NewSelectedHubActivity.class, next(types));
        assertEquals("Koramangala", ((TextView) hub.findViewById(R.id.toolbar_title)).getText().toString());
        click(hub, R.id.confirm_hub_text_view);
        EnterPersonalDetailsActivity details = open(EnterPersonalDetailsActivity.class, next(hub));
        assertEquals("locality", preferences.getApartmentData().getHubType());
        assertEquals("560034", preferences.getApartmentData().getPinCode());
        // One assertion covers both forms: the apartment data holds the int 501 and the selected
        // hub id the string "501".
        assertEquals(List.of(501, "501"), List.of(preferences.getApartmentData().getHubId(), preferences.getSelectedHubID()));
        type(details, R.id.full_name_text, "Asha Rao");
        type(details, R.id.email_id_text, "asha@example.com");
        click(details, R.id.proceed_button);
        assertEquals(DashBoardActivity.class.getName(), next(details).getComponent().getClassName());
        // The address is saved in the background after the dashboard opens, so the test waits for
        // the row before reading it.
        StubBackend.await(() -> backend.store.table("addresses").size() == 1);
        assertEquals("501", only(backend.store.table("addresses")).get("hub_id"));
        // a dish a seller posts in the hub is on the buyer's Today tab
        StubBackend.postToday(backend, "1", "Meena Iyer", "Ragi Mudde", "501");
        assertTrue(BuyerJobsTest.texts(BuyerJobsTest.dishList(BuyerJobsTest.landingPage(0)).recyclerView).contains("Ragi Mudde"));
    }

    @Test
    public void a7_pickOfficeHub() {
        // Opened as from settings so the office option is available.
        SelectAddressTypeActivity types = addressTypes(true);
        click(types, R.id.office_type_text_view);
        Intent offices = next(types);
        OfficeListActivity screen = open(OfficeListActivity.class, offices);
        // The stub lists three offices; index 1 is the second, which is the one tapped.
        assertEquals(3, screen.adapter.getItemCount());
        assertEquals("Global Tech Village", rowName(screen.recyclerView, 1));
        clickRow(screen.recyclerView, 1);
        screen.confirmButton.performClick();
        assertEquals("Global Tech Village", preferences.getHubData().getHubName());
        // Confirming stores the office's hub data and its id, "302" for this row, before the list
        // returns RESULT_OK.
        assertEquals("302", preferences.getSelectedOfficeId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Handing RESULT_OK back to the address-type screen makes it finish itself too.
        shadowOf(types).receiveResult(offices, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(types.isFinishing());
    }

    @Test
    public void a8_suggestMissingOffice() {
        // City 1 has no offices, so the list opens with its empty layout showing.
        preferences.setOfficeCityID(1);
        OfficeListActivity offices = open(OfficeListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OfficeListActivity.class));
        assertEquals(View.VISIBLE, offices.noApartmentLayout.getVisibility());
        // The handler is called directly with a null view, as the empty layout's tap would call
        // it.
        offices.getInTouch(null);
        AddNewApartmentActivity form = open(AddNewApartmentActivity.class, next(offices));
        // For an office the flats field is hidden.
        assertEquals(View.GONE, form.flatsEditText.getVisibility());
        type(form, R.id.lead_name_edit_text, "Orion Business Park");
        type(form, R.id.lead_locality_edit_text, "Hebbal");
        type(form, R.id.lead_pincode_edit_text, "560024");
        type(form, R.id.lead_user_name_edit_text, "Asha");
        type(form, R.id.lead_phone_edit_text, "9876543210");
        // The details go to the submit screen first; nothing reaches the backend until submit.
        click(form, R.id.lead_next_text_view);
        UserLeadRegistrationActivity submit = open(UserLeadRegistrationActivity.class, next(form));
        assertEquals("Orion Business Park", ((TextView) submit.findViewById(R.id.apartment_name_text_view)).getText().toString());
        click(submit, R.id.submit_lead_text_view);
        StubBackend.await(submit::isFinishing);
        assertEquals("Thank you! We will get back to you soon.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> lead = only(backend.store.table("apartment_leads"));
        // The backend stores the office flag as the string "true", not a boolean.
        assertEquals("true", lead.get("is_office"));
        assertEquals("Hebbal", lead.get("locality"));
        assertEquals("9876543210", lead.get("phone"));
    }

    @Test
    public void a8_leadWithoutNameShowsServerMessage() {
        // Only the phone is known, and the form's fields are left empty.
        preferences.setUserPhoneNumber("9876543210");
        AddNewApartmentActivity form = open(AddNewApartmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewApartmentActivity.class).putExtra("isOffice", false));
        click(form, R.id.lead_next_text_view);
        UserLeadRegistrationActivity submit = open(UserLeadRegistrationActivity.class, next(form));
        click(submit, R.id.submit_lead_text_view);
        // The refusal comes from the backend and is shown as a toast, so the test waits for that
        // exact text.
        StubBackend.await(() -> "Please give the name and a phone number".equals(ShadowToast.getTextOfLatestToast()));
        // A refused lead keeps the submit screen open and stores no row.
        assertFalse(submit.isFinishing());
        assertTrue(backend.store.table("apartment_leads").isEmpty());
    }

    @Test
    public void a9_enterIndependentHouseAddress() {
        StubBackend.signIn(backend, "9876543210", "Asha");
        NewAddAddressActivity screen = open(NewAddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewAddAddressActivity.class)
                .putExtra("IS_FROM_SETTINGS", false).putExtra("CITY_ID", "1"));
        // Only the house name is filled, so validation stops at the street field.
        type(screen, R.id.house_name_text, "12");
        click(screen, R.id.proceed_button);
        assertEquals("Please fill enter street name", screen.streetNameInputLayout.getError().toString());
        // No dialog appears, so an incomplete address never reaches the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());
        type(screen, R.id.street_name_text, "2nd Cross");
        // Landmark and locality are not typed; each opens the location search and is filled from
        // its result.
        click(screen, R.id.landmark_text);
        pickPlace(screen, "City Mall");
        click(screen, R.id.locality_text);
        pickPlace(screen, "Koramangala");
        assertEquals("Koramangala", screen.selectLocality.getText().toString());
        type(screen, R.id.pincode_text, "560034");
        click(screen, R.id.proceed_button);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SelectMapLocationActivity map = open(SelectMapLocationActivity.class, next(screen));
        click(map, R.id.confirm_location_text_view);
        Intent details = next(map);
        assertEquals(EnterPersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Default false, so this fails when the extra is missing; an independent house marks the
        // user as an independent-kitchen user.
        assertTrue(details.getBooleanExtra("INDEPENDENT_KITCHEN_USER", false));
        Map<String, Object> address = only(backend.store.table("addresses"));
        // The house fields land under these store columns: house name under name, street under
        // cost, landmark under other, pincode under age.
        assertEquals("12", address.get("name"));
        assertEquals("2nd Cross", address.get("cost"));
        assertEquals("City Mall", address.get("other"));
        assertEquals("560034", address.get("age"));
    }

    @Test
    public void a10_enterNameAndEmailToFinishRegistration() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "x");
        user.remove("name");
        preferences.setUserPhoneNumber("9876543210");
        hub(101);
        EnterPersonalDetailsActivity screen = open(EnterPersonalDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EnterPersonalDetailsActivity.class).putExtra("INDEPENDENT_KITCHEN_USER", false).putExtra("is_edit_profile", false));
        // The mobile number is filled from preferences, not typed.
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.mobile_number)).getText().toString());
        type(screen, R.id.full_name_text, "Asha Rao");
        // "asha@" fails the email check before the name is looked at.
        type(screen, R.id.email_id_text, "asha@");
        click(screen, R.id.proceed_button);
        assertEquals("Please enter valid email id", screen.emailEditText.getError().toString());
        type(screen, R.id.email_id_text, "asha@example.com");
        // This name is 29 characters, over the 20-character limit, so the name field gets the
        // error.
        type(screen, R.id.full_name_text, "Asha Rao of Green Park Towers");
        click(screen, R.id.proceed_button);
        assertEquals("Name can not be more than 20 characters", screen.nameEditText.getError().toString());
        type(screen, R.id.full_name_text, "Asha Rao");
        click(screen, R.id.proceed_button);
        assertEquals(DashBoardActivity.class.getName(), next(screen).getComponent().getClassName());
        StubBackend.await(() -> backend.store.table("addresses").size() == 1);
        // The backend updates the same user map the test holds, so the saved name and email show
        // up in it directly.
        assertEquals("Asha Rao", user.get("name"));
        assertEquals("asha@example.com", user.get("email"));
        Map<String, Object> address = only(backend.store.table("addresses"));
        // The saved address takes the hub id and building name from the apartment data hub()
        // stored.
        assertEquals("101", address.get("hub_id"));
        assertEquals("Green Park Towers", address.get("building_name"));
    }

    @Test
    public void a12_acceptUpdatedPrivacyPolicy() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "Asha");
        NewPrivacyPolicyScreen screen = open(NewPrivacyPolicyScreen.class, new Intent(RuntimeEnvironment.getApplication(),
                NewPrivacyPolicyScreen.class).putExtra("policyUrl", "https://www.app-vendor.example/privacy-policy-v1"));
        // Neither back nor agree, with the box unticked, closes the screen.
        screen.onBackPressed();
        click(screen, R.id.agree_and_continue_btn);
        assertFalse(screen.isFinishing());
        click(screen, R.id.privacy_policy_layout);
        // The policy link opens a screen carrying the same policyUrl this screen was given.
        assertEquals("https://www.app-vendor.example/privacy-policy-v1", next(screen).getStringExtra("policyUrl"));
        // Only after the box is ticked does agree finish the screen and record the policy as seen.
        click(screen, R.id.agree_check_box);
        click(screen, R.id.agree_and_continue_btn);
        StubBackend.await(screen::isFinishing);
        // Compared with a Boolean, so the backend must store a real true, not the string.
        assertEquals(true, user.get("privacy_policy_seen"));
    }

    @Test
    public void n1_changeNameEmailAndOfficeInSettings() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "Asha");
        // An email is added so the profile shown in settings is complete.
        user.put("email", "asha@example.com");
        hub(101);
        // City 1's offices are what the office list offers from settings.
        preferences.setOfficeCityID(1);
        ActivityController<NewSettingsActivity> controller = Robolectric.buildActivity(NewSettingsActivity.class).setup();
        NewSettingsActivity screen = controller.get();
        // The profile loads from the backend after the screen opens, so fields are read only after
        // the name appears.
        StubBackend.await(() -> screen.nameEditText.getText().toString().equals("Asha"));
        assertEquals("9876543210", screen.phoneEditText.getText().toString());
        // The phone number is shown but cannot be edited.
        assertFalse(screen.phoneEditText.isEnabled());
        screen.nameEditText.setText("");
        screen.actionBarNextTextView.performClick();
        // An empty name blocks saving with an error on the field.
        assertEquals("Please fill your name", screen.nameEditText.getError().toString());
        screen.nameEditText.setText("Asha Rao");
        screen.officeTextView.performClick();
        OfficeListActivity offices = open(OfficeListActivity.class, next(screen));
        clickRow(offices.recyclerView, 0);
        offices.confirmButton.performClick();
        // No result is handed back from the office list here; the test pauses and resumes settings
        // before expecting the chosen office name to show.
        controller.pause().resume();
        assertEquals("Tech Park One", screen.officeTextView.getText().toString());
        screen.actionBarNextTextView.performClick();
        // Saving a changed hub first asks for a reason in a dialog; done sends it with the
        // profile.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.reason_edittext)).setText("Moved to a new office");
        reason.findViewById(R.id.done_textview).performClick();
        assertEquals(DashBoardActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("Asha Rao", user.get("name"));
        // After an office change the hub ids hold the apartment hub then the office, "101" and
        // "301".
        assertEquals(java.util.Arrays.asList("101", "301"), user.get("hub_ids"));
        assertEquals("Moved to a new office", user.get("change_reason"));
        assertEquals("301", preferences.getOfficeId());
        // the hub's name is kept with its id, as the foody quest names the hub (C23)
        assertEquals("Green Park Towers", preferences.getHubName());
    }

    @Test
    public void n1_changeApartmentInSettings() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "Asha");
        user.put("email", "asha@example.com");
        hub(101);
        ActivityController<NewSettingsActivity> controller = Robolectric.buildActivity(NewSettingsActivity.class).setup();
        NewSettingsActivity screen = controller.get();
        // Waits for both the apartment list and the profile, since tapping the apartment field
        // needs the list loaded.
        StubBackend.await(() -> screen.apartmentListResponse != null && screen.nameEditText.getText().toString().equals("Asha"));
        screen.apartmentTextView.performClick();
        Intent pick = next(screen);
        ApartmentListActivity list = open(ApartmentListActivity.class, pick);
        // The list starts out RESULT_CANCELED, so leaving without confirming changes nothing in
        // settings.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        ApartmentsListFragment apartments = (ApartmentsListFragment) list.getSupportFragmentManager().findFragmentById(R.id.apartment_list_container);
        assertEquals("Lakeview Residency", apartments.adapter.getItem(1).getHubName());
        clickRow(apartments.recyclerView, 1);
        apartments.confirmButton.performClick();
        assertTrue(list.isFinishing());
        // Confirming finishes the list without starting any screen; its result is delivered by
        // hand on the next line.
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        controller.pause().resume();
        assertEquals("Lakeview Residency", screen.apartmentTextView.getText().toString());
        screen.actionBarNextTextView.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.reason_edittext)).setText("Moved house");
        reason.findViewById(R.id.done_textview).performClick();
        assertEquals(DashBoardActivity.class.getName(), next(screen).getComponent().getClassName());
        // An apartment change replaces the hub ids entirely, leaving only "102", and the new hub
        // id is saved on the device.
        assertEquals(java.util.Arrays.asList("102"), user.get("hub_ids"));
        assertEquals("102", preferences.getHubID());
    }

    @Test
    public void n2_editMyProfile() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "asha");
        // The user starts with a profile photo, so deleting it can be checked.
        user.put("profile", "asha.jpg");
        user.put("email", "asha@example.com");
        hub(101);
        // Storage permission is granted up front, so the photo options go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity screen = editProfile(user);
        // The stored name is lower case, yet the test waits for it shown capitalized and later
        // expects it saved capitalized.
        StubBackend.await(() -> screen.buddyNameEditText.getText().toString().equals("Asha"));
        screen.basicInfoEditText.setText("Home-style Kerala meals");
        screen.editPhotoText.performClick();
        // Deleting the photo removes the profile key from the user once saved.
        screen.deletePhotoTextView.performClick();
        screen.actionBarDoneTextView.performClick();
        StubBackend.await(screen::isFinishing);
        // The screen reports RESULT_OK to its caller after a successful save.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Asha", user.get("name"));
        assertEquals("Home-style Kerala meals", user.get("info"));
        assertFalse(user.containsKey("profile"));
        assertEquals("Asha", preferences.getUserName());
    }

    @Test
    public void n2_newCoverPhotoIsSaved() throws Exception {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "asha");
        user.put("email", "asha@example.com");
        hub(101);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity screen = editProfile(user);
        StubBackend.await(() -> screen.buddyNameEditText.getText().toString().equals("Asha"));
        // Tapping the cover image, then choosing another photo, starts the image picker for a
        // result.
        screen.addBuddyProfileImageView.performClick();
        screen.chooseAnotherPhotoTextView.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("picked", ".jpg");
        // Writes a real 8 by 6 JPEG to a temp file, so the next step has a readable image.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Returning the picked file makes the screen start a crop for a result; no crop screen
        // runs, so the test copies the image to the crop's output path itself.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Files.copy(picked.toPath(), new File(UCrop.getOutput(crop).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // putExtras(crop) hands back the crop intent's extras, including the output URI that
        // UCrop.getOutput reads.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
        screen.actionBarDoneTextView.performClick();
        StubBackend.await(screen::isFinishing);
        // The cover is saved under the crop file's name.
        assertEquals("COVER_temp_crop.jpg", user.get("cover"));
    }

    private EditProfileActivity editProfile(Map<String, Object> user) {
        return open(EditProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditProfileActivity.class).putExtra("buddyId", (String) user.get("user_id")));
    }

    /** The new profile photo's file reaches the camera app as a content URI it may write. */
    @Test
    public void n2_profilePhotoIsHandedToTheCameraThroughTheFileProvider() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "asha");
        hub(101);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        EditProfileActivity screen = editProfile(user);
        // what the device turns on for an app that targets Android 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // finally turns the check off even when an assertion fails, so later tests in the same JVM
        // do not die on a file URI.
        try {
            screen.editPhotoText.performClick();
            screen.takePhotoTextView.performClick();
            Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
            // With the check on, a file URI would throw; a content URI passes.
            assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            // The write grant lets the camera app save the photo into that URI.
            assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    @Test
    public void n3_readTermsAndPrivacyPolicy() {
        EnterMobileNumberActivity mobile = open(EnterMobileNumberActivity.class, null);
        click(mobile, R.id.terms_of_service_textview);
        AboutUsActivity terms = open(AboutUsActivity.class, next(mobile));
        // The terms text loads after the screen opens, so the test waits for it before comparing
        // with the seed.
        StubBackend.await(() -> terms.aboutUsTextView.getText().length() > 0);
        assertEquals(backend.store.seed.getAsJsonObject("about_us").get("terms_and_condition").getAsString(), terms.aboutUsTextView.getText().toString());
        click(mobile, R.id.privacy_policy_textview);
        // Only create() is run; the privacy variant has already started the policy web view by
        // then.
        AboutUsActivity privacy = Robolectric.buildActivity(AboutUsActivity.class, next(mobile)).create().get();
        Intent policy = next(privacy);
        assertEquals(NewPrivacyPolicyWebViewScreen.class.getName(), policy.getComponent().getClassName());
        // The URL comes from this screen's policy data, not from the mobile-number screen's
        // intent.
        assertEquals("https://www.app-vendor.example/privacy-policy-v1", policy.getStringExtra("policyUrl"));
    }

    @Test
    public void n3_privacyLinkInAboutCarriesThePolicyUrl() {
        AppInfoActivity about = open(AppInfoActivity.class, null);
        about.whatIsFdyBdyLayout.performClick();
        AboutUsActivity what = open(AboutUsActivity.class, next(about));
        // The about screen's text is loaded before privacy is tapped on the info screen.
        StubBackend.await(() -> what.aboutUsTextView.getText().length() > 0);
        about.privacyPolicyLayout.performClick();
        Intent policy = next(about);
        assertEquals(NewPrivacyPolicyWebViewScreen.class.getName(), policy.getComponent().getClassName());
        // The policy URL handed on matches the seed's about_us privacy_policy value.
        assertEquals(backend.store.seed.getAsJsonObject("about_us").get("privacy_policy").getAsString(), policy.getStringExtra("policyUrl"));
    }

    @Test
    public void n4_contactSupportByMail() {
        SelectRegistrationFlowActivity screen = open(SelectRegistrationFlowActivity.class, null);
        // The menu handler is called directly with the contact-us id rather than through a drawer
        // tap.
        screen.perfomClickAction(R.id.nav_menu_contact_us);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.yesTextView).performClick();
        Intent chooser = next(screen);
        // The started intent is a chooser; the mail intent itself travels inside it as
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The at-sign of the support address is percent-encoded as %40 in the mailto data.
        assertEquals("mailto:support%40foodybuddy.example", mail.getDataString());
        // Confirming also dismisses the sheet.
        assertFalse(sheet.isShowing());
    }
}
