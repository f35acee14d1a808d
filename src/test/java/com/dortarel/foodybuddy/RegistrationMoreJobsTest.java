/*
 * Robolectric tests that drive the sign-up, onboarding, notification, question-report and referral
 * screens against an in-process stub backend, then check started intents, toolbar titles, toasts,
 * preferences and backend tables. Before every test, setUp makes a fresh backend, opens
 * Preferences over the application and sets the static side flag. It also installs a fake Play
 * services package that answers token requests, so screens can get a device token. The helpers
 * build on each other: apartmentList picks a city list, send fills the legacy form from that
 * list's first row, and register follows that to the OTP screen. Most screen changes arrive
 * asynchronously, so tests read the next started intent through next, which waits for it.
 */
package com.dortarel.foodybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.CheckIfNotificationEnabledMapper;
import com.dortarel.foodybuddy.ui.AddressVerificationActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.PhoneVerificationActivity;
import com.dortarel.foodybuddy.ui.ThankYouActivity;
import com.dortarel.foodybuddy.ui.UserRegistrationActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentListActivity;
import com.dortarel.foodybuddy.ui.activities.EnterMobileNumberActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingActivity;
import com.dortarel.foodybuddy.ui.activities.HoldingIndependentUserActivity;
import com.dortarel.foodybuddy.ui.activities.PromisePage;
import com.dortarel.foodybuddy.ui.activities.RegistrationApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;
import com.dortarel.foodybuddy.ui.activities.SelectRegistrationFlowActivity;
import com.dortarel.foodybuddy.ui.activities.TopicDetailsActivity;
import com.dortarel.foodybuddy.ui.fragments.ApartmentsListFragment;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** Jobs A2, A5, A11, A13, N5, N6 and K3: onboarding, legacy registration, notifications, feedback, referral at sign-up. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationMoreJobsTest {
    /**
     * Package name shared by the installed package, its receiver component and the token reply, so
     * all three resolve to the same app.
     */
    private static final String GMS = "com.google.android.gms";
    /**
     * Tests read its store directly: the OTP outbox keyed by mobile number, the users map and
     * named tables.
     */
    private Backend backend;
    /**
     * Same storage the screens write, so tests can assert on the apartment, tokens and promise
     * flags the activities saved, or seed referral data before sign-up.
     */
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        // Fresh per test, so no user, OTP or table row from an earlier test leaks into the next
        // one.
        backend = StubBackend.fresh();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The side chosen at the start lives in a static field, as in a freshly started process.
        FoodyBuddyApplication.isFoody = true;
        // Must run before any activity opens, or token registration would find no package to send
        // its request to.
        googlePlayServices();
    }

    /**
     * Google Play services as a phone has it (a release before its 12.0 IPC client): it holds the C2DM send
     * permission, receives the instance-ID token request and answers on the Messenger the request carries.
     */
    private static void googlePlayServices() {
        // The package gets the send permission marked as granted, and its receiver is declared
        // with the token-request filter, so the package manager resolves the broadcast to it.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = GMS;
        gms.versionCode = 11_910_000;
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = GMS;
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);
        ComponentName receiver = new ComponentName(GMS, "com.google.android.gms.gcm.GcmReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        IntentFilter tokenRequest = new IntentFilter("com.google.iid.TOKEN_REQUEST");
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, tokenRequest);
        // The dynamic receiver does the real work. On each request it replies with a REGISTRATION
        // intent whose registration_id is the request's kid extra, a colon and a random UUID. A
        // kid of k gives k:<36-char uuid>, so each token is unique and at least 37 characters
        // long, which the token-length check in a11 relies on.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent request) {
                Message reply = Message.obtain();
                reply.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                        .putExtra("registration_id", request.getStringExtra("kid") + ":" + UUID.randomUUID());
                try {
                    ((Messenger) request.getParcelableExtra("google.messenger")).send(reply);
                } catch (RemoteException e) {
                    // Turns a failed send into a test failure instead of leaving the app waiting
                    // for a token that never comes.
                    throw new AssertionError(e);
                }
            }
        }, tokenRequest, Context.RECEIVER_EXPORTED);
    }

    /**
     * setup() runs the activity through its lifecycle up to visible, so views and listeners exist
     * when the test clicks them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Peeking does not consume, so the wait can poll until a screen has been started.
     * getNextStartedActivity then removes it, so the following call sees only later starts.
     */
    private static Intent next(Activity from) {
        StubBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen a Navigator method opens from the given one. */
    private static Intent navigate(Activity from, Consumer<Navigator> method) {
        // The Navigator is built over from, so the activity it starts is recorded on that screen's
        // shadow, where next looks for it.
        method.accept(new Navigator(from));
        return next(from);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String title(Activity screen) {
        // Assumes the screen's layout has a TextView with this id, as the toolbar-based screens
        // here do.
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after measure and layout. An exact 1080x1920
        // pass lays out the rows that fit, and findViewHolderForAdapterPosition returns null for
        // any row left off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The apartment list of a city as settings opens it (Navigator.selectApartment) with the hubs the server lists. */
    private ApartmentsListFragment apartmentList() {
        SelectAddressTypeActivity types = open(SelectAddressTypeActivity.class, null);
        // The address-type screen fetches apartments by city on its own; the wait ends once that
        // response field is filled.
        StubBackend.await(() -> types.apartmentBYcityResponse != null);
        ApartmentListActivity list = open(ApartmentListActivity.class,
                navigate(types, n -> n.selectApartment(types.apartmentBYcityResponse, null, "Bengaluru", false)));
        // The list UI lives in a fragment, so tests reach its adapter, rows and confirm button
        // through the fragment manager.
        return (ApartmentsListFragment) list.getSupportFragmentManager().findFragmentById(R.id.apartment_list_container);
    }

    /** The legacy form, reached by confirming the first apartment of the list, filled in and sent. */
    private UserRegistrationActivity send(String name, String email, String mobile) {
        ApartmentsListFragment list = apartmentList();
        // Confirming row 0 stores that apartment in preferences, as a5 shows, and starts the
        // legacy registration form.
        clickRow(list.recyclerView, 0);
        list.confirmButton.performClick();
        UserRegistrationActivity form = open(UserRegistrationActivity.class, next(list.getActivity()));
        type(form, R.id.name_editText1, name);
        type(form, R.id.email_EditText02, email);
        type(form, R.id.phone_editText1, mobile);
        // Returns right after the click without waiting. Callers either wait for the next screen
        // or wait for a toast, depending on whether sign-up should succeed.
        form.actionBarNextTextView.performClick();
        return form;
    }

    /** The legacy form filled in and sent; returns the phone verification screen it opens. */
    private PhoneVerificationActivity register(String name, String email, String mobile) {
        // Waits until the sent form starts its next screen, then checks that it is phone
        // verification before opening it.
        Intent verify = next(send(name, email, mobile));
        assertEquals(PhoneVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // Granted before the screen is created, so the permission is already held during its first
        // lifecycle callbacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_SMS);
        return open(PhoneVerificationActivity.class, verify);
    }

    private static void enterOtp(PhoneVerificationActivity screen, String otp) {
        // One digit per box, and missing digits leave boxes empty. For example, "12" fills
        // "1","2","","", which the short-OTP test uses. Only the first four characters of a longer
        // code are typed.
        int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], i < otp.length() ? otp.substring(i, i + 1) : "");
        }
        screen.actionBarDoneTextView.performClick();
    }

    @Test
    public void a2_chooseIndependentKitchen() {
        SelectRegistrationFlowActivity screen = open(SelectRegistrationFlowActivity.class, null);
        // This click starts the mobile-number screen. The holding screen is then reached
        // separately through its Navigator method.
        screen.findViewById(R.id.independent_kitchen_flow_text_view).performClick();
        assertEquals(EnterMobileNumberActivity.class.getName(), next(screen).getComponent().getClassName());
        HoldingIndependentUserActivity holding = open(HoldingIndependentUserActivity.class,
                navigate(screen, Navigator::gotoIndependentUserHoldingActivity));
        assertEquals("Independent Kitchen", title(holding));
    }

    @Test
    public void a5_apartmentNotInTheCityListBecomesALead() {
        ApartmentsListFragment list = apartmentList();
        assertEquals("Bengaluru", list.cityName.getText().toString());
        // The help row is always last. With three hubs the adapter holds four items, so help is
        // index 3.
        int help = list.adapter.getItemCount() - 1;
        assertEquals("Help, I want to list my apartment", list.adapter.getItem(help).getHubName());
        clickRow(list.recyclerView, help);
        list.confirmButton.performClick();
        Intent lead = next(list.getActivity());
        assertEquals(AddNewApartmentActivity.class.getName(), lead.getComponent().getClassName());
        // The default passed is true, so a missing isOffice extra would fail this check instead of
        // passing by accident.
        assertFalse(lead.getBooleanExtra("isOffice", true));
        RegistrationApartmentsActivity cities = open(RegistrationApartmentsActivity.class,
                navigate(list.getActivity(), Navigator::gotoSelectCityList));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_registration_apartments), title(cities));
    }

    @Test
    public void a5_askingToListAnApartmentKeepsTheOneChosen() {
        ApartmentsListFragment first = apartmentList();
        clickRow(first.recyclerView, 0);
        first.confirmButton.performClick();
        // Confirming the first row saves its apartment, which gives the later assertions a known
        // earlier choice.
        assertEquals("Green Park Towers", preferences.getApartmentName());
        ApartmentsListFragment list = apartmentList();
        clickRow(list.recyclerView, list.adapter.getItemCount() - 1);
        list.confirmButton.performClick();
        assertEquals(AddNewApartmentActivity.class.getName(), next(list.getActivity()).getComponent().getClassName());
        // Choosing the help row starts the lead screen but leaves the saved apartment name and hub
        // id unchanged.
        assertEquals("Green Park Towers", preferences.getApartmentName());
        assertEquals(101, preferences.getApartmentData().getHubId());
    }

    @Test
    public void a11_legacyRegistrationWithApartmentAndPhone() {
        PhoneVerificationActivity phone = register("Asha", "asha@example.com", "9876543210");
        // Read before the OTP is entered. The value must later be stored on the user, which proves
        // the token from the fake receiver reached the sign-up request.
        String deviceToken = phone.deviceToken;
        assertTrue(deviceToken.length() > 10);
        // The backend outbox holds the code it sent, keyed by the mobile number, so the test types
        // the real OTP.
        enterOtp(phone, backend.store.outbox.get("9876543210"));
        Intent home = next(phone);
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        // The default given is false, so this passes only if the extra is set to true.
        assertTrue(home.getBooleanExtra("isPostRegistration", false));
        // The user is found by the access token the app saved after verification, which ties
        // preferences to the backend record.
        Map<String, Object> user = backend.store.userByToken(preferences.getAccessToken());
        assertEquals("Asha", user.get("name"));
        assertEquals("asha@example.com", user.get("email"));
        // The backend stores hub_id as a string, so the saved hub id is compared as its decimal
        // text.
        assertEquals(String.valueOf(preferences.getApartmentData().getHubId()), user.get("hub_id"));
        assertEquals(deviceToken, user.get("device_token"));
    }

    @Test
    public void a11_newSellerIsAskedForTheAddressAfterOtp() {
        SelectRegistrationFlowActivity start = open(SelectRegistrationFlowActivity.class, null);
        start.findViewById(R.id.buddy_flow_text_view).performClick();
        // Consumes the intent started by the buddy choice; this test needs the flow choice made,
        // not that screen.
        next(start);
        PhoneVerificationActivity phone = register("Ravi", "ravi@example.com", "9123456780");
        enterOtp(phone, backend.store.outbox.get("9123456780"));
        Intent ask = next(phone);
        // After OTP, the buddy flow leads to address verification instead of the dashboard reached
        // in the plain registration test.
        assertEquals(AddressVerificationActivity.class.getName(), ask.getComponent().getClassName());
        AddressVerificationActivity address = open(AddressVerificationActivity.class, ask);
        assertEquals("Hello Ravi,", address.helloUserTextView.getText().toString());
        type(address, R.id.flat_no_edittext, "A-204");
        type(address, R.id.apartment_name_edittext, "Tower A");
        address.submitButton.performClick();
        assertEquals(ThankYouActivity.class.getName(), next(address).getComponent().getClassName());
        // Row 0 is the one submitted here, because the fresh backend starts each test without
        // address rows.
        assertEquals(String.valueOf(preferences.getApartmentData().getHubId()), backend.store.table("addresses").get(0).get("hub_id"));
    }

    @Test
    public void a13_agreeToTheBuddyPromise() {
        SelectRegistrationFlowActivity from = open(SelectRegistrationFlowActivity.class, null);
        // The promise screen is opened with the BUDDY argument, so only the buddy flag is expected
        // to change.
        PromisePage promise = open(PromisePage.class, navigate(from, n -> n.gotoAgreePromiseActivity("BUDDY")));
        assertEquals("The FoodyBuddy promise", title(promise));
        promise.findViewById(R.id.agree_promise_button).performClick();
        assertTrue(promise.isFinishing());
        // Agreeing finishes the screen with RESULT_OK for whichever screen started it.
        assertEquals(Activity.RESULT_OK, shadowOf(promise).getResultCode());
        assertTrue(preferences.getBuddyPromiseAgreed());
        assertFalse(preferences.getFoodyPromiseAgreed());
        // The onboarding screen is a separate Navigator target, checked only by its title.
        FoodyOnboardingActivity welcome = open(FoodyOnboardingActivity.class, navigate(from, Navigator::gotoFoodyOnboardingActivity));
        assertEquals("Welcome", title(welcome));
    }

    @Test
    public void n5_notificationStatusFollowsTheRegisteredDevice() {
        PhoneVerificationActivity phone = register("Asha", "asha@example.com", "9876543210");
        enterOtp(phone, backend.store.outbox.get("9876543210"));
        next(phone);
        String token = preferences.getAccessToken();
        String me = preferences.getUserID();
        Map<String, Object> other = StubBackend.signIn(backend, "9123456780", "Ravi");
        // Puts the registered user's token back into preferences, so the mapper's requests are
        // made as that user after the second sign-in.
        preferences.saveAccessToken(token);
        // A one-element array, because the anonymous listener cannot assign a local variable. The
        // wait polls it for non-null.
        String[] answer = new String[1];
        CheckIfNotificationEnabledMapper.NotificationListener listener = new CheckIfNotificationEnabledMapper.NotificationListener() {
            @Override
            public void onSuccess(boolean enabled) {
                answer[0] = "enabled " + enabled;
            }

            @Override
            public void onError(String message) {
                answer[0] = message;
            }
        };
        CheckIfNotificationEnabledMapper mapper = new CheckIfNotificationEnabledMapper(phone);
        // User ids are kept as strings in preferences and backend maps, but the mapper takes an
        // Integer.
        mapper.CheckNotificationStatus(Integer.valueOf(me), listener);
        StubBackend.await(() -> answer[0] != null);
        assertEquals("enabled true", answer[0]);
        // Reset between calls, so the second wait cannot pass on the first answer.
        answer[0] = null;
        // The second user only signed in through the backend and never registered a device, so the
        // status check reports an error message.
        mapper.CheckNotificationStatus(Integer.valueOf((String) other.get("user_id")), listener);
        StubBackend.await(() -> answer[0] != null);
        assertEquals("Notifications are off for this user", answer[0]);
    }

    @Test
    public void n6_askAboutARemovedQuestion() {
        Map<String, Object> user = StubBackend.signIn(backend, "9876543210", "Asha");
        for (Map<String, Object> q : backend.store.table("topic_questions")) {
            // Marks question 9205 as asked by the signed-in user, so the report seeded next
            // concerns that user's own question.
            if ("9205".equals(q.get("id"))) {
                q.put("asked_by", user.get("user_id"));
            }
        }
        // A report_abuse action by another user id. It is what makes the question show as removed.
        backend.store.table("topic_entity_actions").add(Backend.obj("user_id", "9001", "entity_type", "question",
                "action_type", "report_abuse", "entity_id", "9205", "seq", 0L));
        TopicDetailsActivity topic = open(TopicDetailsActivity.class, new Intent().putExtra("topicId", "9101"));
        StubBackend.await(() -> topic.topicDetailsQuestionsAdapter != null);
        RecyclerView questions = topic.questionsRecyclerview;
        // AT_MOST with a very tall height lets every row be laid out, so position 0 has a view
        // holder.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        questions.layout(0, 0, 1080, 20000);
        TextView removed = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reportedAnswer);
        assertEquals(View.VISIBLE, removed.getVisibility());
        removed.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's "no" button is the one labelled Call us. Pressing it dials and closes the
        // sheet.
        TextView call = sheet.findViewById(R.id.noTextView);
        assertEquals("Call us", call.getText().toString());
        call.performClick();
        Intent dial = next(topic);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+910000000000", dial.getDataString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void k3_referrerIsCreditedForTheSignUp() {
        Map<String, Object> referrer = StubBackend.signIn(backend, "9123456780", "Ravi");
        // Clears the referrer's session, so the registration below runs as a new user with no
        // token.
        preferences.saveAccessToken("");
        // Referrer id and time are seeded in preferences before sign-up. The backend record must
        // carry them afterwards.
        preferences.setRefereruserId((String) referrer.get("user_id"));
        preferences.setReferedTime("2024-05-01 10:00:00");
        PhoneVerificationActivity phone = register("Asha", "asha@example.com", "9876543210");
        enterOtp(phone, backend.store.outbox.get("9876543210"));
        assertEquals(DashBoardActivity.class.getName(), next(phone).getComponent().getClassName());
        Map<String, Object> user = backend.store.userByToken(preferences.getAccessToken());
        assertEquals(referrer.get("user_id"), user.get("referred_by"));
        assertEquals("2024-05-01 10:00:00", user.get("referred_time"));
        // Checks the referrer's own map has no referred_by, so the credit went only to the new
        // user.
        assertNull(referrer.get("referred_by"));
    }

    @Test
    public void a11_formStopsAtTheFirstWrongField() {
        // Opened directly with no apartment chosen, so the apartment check is left to fail last.
        UserRegistrationActivity form = open(UserRegistrationActivity.class, null);
        form.actionBarNextTextView.performClick();
        assertEquals("Please fill your name", form.nameEditText.getError().toString());
        // Validation stops at the first failing field, so the email error stays unset while the
        // name is wrong.
        assertNull(form.emailEditText.getError());
        // 29 characters, over the 20-character limit, so the name fails its second check.
        type(form, R.id.name_editText1, "Asha Rao of Green Park Towers");
        form.actionBarNextTextView.performClick();
        assertEquals("Name can not be more than 20 characters", form.nameEditText.getError().toString());
        type(form, R.id.name_editText1, "Asha");
        type(form, R.id.email_EditText02, "asha@");
        form.actionBarNextTextView.performClick();
        assertEquals("Please fill valid emailId", form.emailEditText.getError().toString());
        type(form, R.id.email_EditText02, "asha@example.com");
        // Five digits fail the phone check.
        type(form, R.id.phone_editText1, "98765");
        form.actionBarNextTextView.performClick();
        assertEquals("Please fill valid phone number", form.phoneEditText.getError().toString());
        type(form, R.id.phone_editText1, "9876543210");
        form.actionBarNextTextView.performClick();
        assertEquals("Please select your apartment to continue", ShadowToast.getTextOfLatestToast());
        // After a second of stub time, an empty users map shows that no request reached the
        // backend.
        StubBackend.advance(java.time.Duration.ofSeconds(1));
        assertTrue(backend.store.users.isEmpty());
    }

    @Test
    public void a11_apartmentFieldOpensTheApartmentChoice() {
        UserRegistrationActivity form = open(UserRegistrationActivity.class, null);
        // The apartment field is a click target that starts the address-type choice, not a
        // dropdown.
        form.spinner.performClick();
        assertEquals(SelectAddressTypeActivity.class.getName(), next(form).getComponent().getClassName());
    }

    @Test
    public void a11_registeredPhoneOrEmailIsRefusedWithTheServerMessage() {
        // Gives the existing user both this phone and this email, so each send below collides on
        // one field.
        StubBackend.signIn(backend, "9876543210", "Asha").put("email", "asha@example.com");
        // Cleared so the form signs up as a new, signed-out user.
        preferences.saveAccessToken("");
        UserRegistrationActivity form = send("Asha", "asha@example.net", "9876543210");
        StubBackend.await(() -> "Phone number already registered.".equals(ShadowToast.getTextOfLatestToast()));
        // The second send collides only on the email, since its phone number is new.
        form = send("Ravi", "asha@example.com", "9123456780");
        StubBackend.await(() -> "Email Id already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(1, backend.store.users.size());
        // No OTP was queued, so neither refused request got to the verification step.
        assertTrue(backend.store.outbox.isEmpty());
    }

    @Test
    public void a11_shortOrWrongOtpKeepsTheUserOutUntilAResentCode() {
        PhoneVerificationActivity phone = register("Asha", "asha@example.com", "9876543210");
        // Two digits leave two boxes empty, and the local check refuses this with no backend call.
        enterOtp(phone, "12");
        assertEquals("Please enter OTP to continue.", ShadowToast.getTextOfLatestToast());
        String code = backend.store.outbox.get("9876543210");
        // Always picks a wrong code: if the sent code is "0000", "1111" is typed, otherwise
        // "0000".
        enterOtp(phone, code.equals("0000") ? "1111" : "0000");
        StubBackend.await(() -> "Please enter the correct password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", preferences.getAccessToken());
        // Removes the old code, so the entry read after resending can only be the new one.
        backend.store.outbox.remove("9876543210");
        phone.findViewById(R.id.resend_textView2).performClick();
        StubBackend.await(() -> "OTP resent".equals(ShadowToast.getTextOfLatestToast()));
        // The resend success line becomes visible next to the toast.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.resend_success_textView1).getVisibility());
        enterOtp(phone, backend.store.outbox.get("9876543210"));
        assertEquals(DashBoardActivity.class.getName(), next(phone).getComponent().getClassName());
    }

    @Test
    public void a2_buddyChoiceIsTheAccountTypeSentAtSignUp() {
        SelectRegistrationFlowActivity start = open(SelectRegistrationFlowActivity.class, null);
        start.findViewById(R.id.buddy_flow_text_view).performClick();
        next(start);
        UserRegistrationActivity form = send("Ravi", "ravi@example.com", "9123456780");
        assertEquals("Hey Buddy!", form.userTypeTextView.getText().toString());
        // Waits for sign-up to finish. The fresh backend then holds only this user, whose type
        // must be BUDDY.
        next(form);
        assertEquals("BUDDY", backend.store.users.values().iterator().next().get("type"));
    }
}
