/*
 * Walks a seller through becoming a seller, creating and pricing dishes, posting them in hubs with
 * dates and times, and sharing them, with Robolectric and a backend object whose store tables are
 * seeded and then inspected. setUp gives every test a fresh backend, a signed-in seller and an
 * apartment whose status is SURVEY_PENDING. verifiedSellerWithDishes upgrades that to a verified
 * seller with two hubs and two dishes for the menu and posting tests. Screens are started directly
 * with the intents the app would build, or reached by tapping. Results are handed back with
 * receiveResult, and StubBackend.await polls until the backend or the views change.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.row;
import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.adapters.BuddyDishDetailsHubAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.BuddySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyUnverifiedHoldingActivity;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;
import com.dortarel.foodybuddy.ui.activities.EditDishCostActivity;
import com.dortarel.foodybuddy.ui.activities.EnableDishActivity;
import com.dortarel.foodybuddy.ui.activities.EnabledDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.ImagePickerActivity;
import com.dortarel.foodybuddy.ui.activities.PostedDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.ProceedBuddyRegistrationActivity;
import com.dortarel.foodybuddy.ui.activities.SellerUploadDocActivity;
import com.dortarel.foodybuddy.ui.dialogs.AdvacneOrderTimeDialog;
import com.dortarel.foodybuddy.ui.dialogs.BuddyShareDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.DateOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.DeleteInstanceDilog;
import com.dortarel.foodybuddy.ui.dialogs.DeleteMultipleInstanceDilog;
import com.dortarel.foodybuddy.ui.dialogs.DisableApartmentDialogue;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.dialogs.InstanceCheckErrorDialog;
import com.dortarel.foodybuddy.ui.dialogs.InstanceLimitDialog;
import com.dortarel.foodybuddy.ui.dialogs.MenuOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.PriceChangeErrorDialog;
import com.dortarel.foodybuddy.ui.dialogs.TimeOptionsDialog;
import com.dortarel.foodybuddy.ui.fragments.ActiveDishesFragment;
import com.dortarel.foodybuddy.ui.fragments.DishDescriptionFragment;
import com.dortarel.foodybuddy.ui.fragments.DishNameFragment;
import com.dortarel.foodybuddy.ui.fragments.DishPriceFragment;
import com.dortarel.foodybuddy.ui.fragments.DishReviewFragment;
import com.dortarel.foodybuddy.ui.fragments.FullMenuFragment;
import com.dortarel.foodybuddy.ui.fragments.MenuFragment;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Jobs E1-E15: the seller's jobs. */
@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {
    /**
     * Created afresh in setUp for each test; its store holds the tables the tests fill and read.
     */
    private Backend backend;
    private Application app;
    /**
     * Shared by setUp and verifiedSellerWithDishes, which overwrites the apartment data with a
     * VERIFIED hub.
     */
    private Preferences preferences;
    /**
     * The seller's user row. e1 reads the proof paths set on it after the upload.
     */
    private Map<String, Object> seller;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        preferences = new Preferences(app);
        seller = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        // SURVEY_PENDING puts the seller before the survey, where e1 starts; tests that need a
        // verified seller reset it.
        preferences.setApartmentData(ApartmentListData.create(
                "{\"hub_id\":101,\"hub_name\":\"Green Park Towers\",\"status\":\"SURVEY_PENDING\",\"pin_code\":\"560103\"}"));
    }

    private List<Map<String, Object>> table(String name) {
        // Returns the live table list, so adding to it seeds data and later reads see the
        // backend's writes.
        return backend.store.table(name);
    }

    private Map<String, Object> stored(String name, String id) {
        for (Map<String, Object> row : table(name)) {
            // String.valueOf lets the given id match whether a row stores its id as text or as a
            // number.
            if (id.equals(String.valueOf(row.get("id")))) {
                return row;
            }
        }
        // Null when no row has that id. Callers that chain get on the result then throw, which
        // fails the test.
        return null;
    }

    /** A picture the user picks: a file the gallery hands back. */
    private Intent pickedImage() throws IOException {
        // A small temp file with a few bytes is enough for the flows that only pass the picked URI
        // along.
        File file = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Returned as a file URI in the data field, the way a gallery pick answers.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Picks an image from the gallery and accepts the crop, as the proof and photo pickers ask. */
    private void pickAndCrop(Activity activity) throws IOException {
        // The first queued intent must be the gallery pick.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, pickedImage());
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop is accepted with an empty intent; the screen must go on without reading an
        // output from it.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void e1_becomeSellerSurveyAndProofs() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // SCREEN_TYPE "BUDDY_CHALLENGES" opens the holding screen with its become-a-seller button.
        BuddyUnverifiedHoldingActivity holding = start(BuddyUnverifiedHoldingActivity.class,
                new Intent(app, BuddyUnverifiedHoldingActivity.class).putExtra("SCREEN_TYPE", "BUDDY_CHALLENGES"));
        holding.becomeASeller.performClick();
        BuddySurveyActivity survey = next(holding, BuddySurveyActivity.class);
        // The survey has two questions; the test waits for both rows before answering.
        StubBackend.await(() -> survey.adapter.getItemCount() == 2);
        ((RadioButton) row(survey.recyclerView, 0).findViewById(R.id.option2)).performClick();
        // With one answer of two, proceed is refused with a toast and nothing is stored.
        survey.proceedTextView.performClick();
        assertEquals("Please complete the survey", ShadowToast.getTextOfLatestToast());
        ((RadioButton) row(survey.recyclerView, 1).findViewById(R.id.option3)).performClick();
        survey.proceedTextView.performClick();
        StubBackend.await(() -> table("survey_answers").size() == 2);
        // Answers are stored in question order: option 2 on the first question is saved as "2",
        // option 3 on the second as "7".
        assertEquals("2", table("survey_answers").get(0).get("selected_option_id"));
        assertEquals("7", table("survey_answers").get(1).get("selected_option_id"));
        StubBackend.await(survey::isFinishing);

        SellerUploadDocActivity upload = next(survey, SellerUploadDocActivity.class);
        // Each proof goes through the same steps: proof button, the dialog's upload entry, choose
        // from gallery, then pick and crop.
        upload.uploadAddressProofText.performClick();
        upload.proofUploadDialog.uploadTextView.performClick();
        upload.chooseFromGallery.performClick();
        pickAndCrop(upload);
        upload.uploadIdProofText.performClick();
        upload.proofUploadDialog.uploadTextView.performClick();
        upload.chooseFromGallery.performClick();
        pickAndCrop(upload);
        upload.proceedTextView.performClick();
        // The id proof path appears once the uploads are sent. The address proof path and the
        // stored proof status "1" are checked after it.
        StubBackend.await(() -> seller.get("id_proof_path") != null);
        assertNotNull(seller.get("address_proof_path"));
        assertEquals("1", preferences.getAddressProofStatus());
        // The upload screen finishes before the next screen is taken from it.
        StubBackend.await(() -> upload.isFinishing());
        // the request is under review; the seller goes on to the dashboard
        ProceedBuddyRegistrationActivity proceed = next(upload, ProceedBuddyRegistrationActivity.class);
        proceed.findViewById(R.id.proceed_buddy_registration_proceed).performClick();
        // Proceeding opens the dashboard.
        assertEquals(DashBoardActivity.class.getName(), shadowOf(proceed).getNextStartedActivity().getComponent().getClassName());
    }

    /** With storage mounted, the proof photo's file reaches the camera app as a content URI it may write. */
    @Test
    public void proofPhotoIsHandedToTheCameraThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Mounted storage takes the camera path that writes to a file on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // what the device turns on for an app that targets Android 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            SellerUploadDocActivity upload = start(SellerUploadDocActivity.class, new Intent(app, SellerUploadDocActivity.class));
            upload.uploadAddressProofText.performClick();
            upload.proofUploadDialog.uploadTextView.performClick();
            upload.takeAPhoto.performClick();
            Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
            // The camera app must be granted write access to the URI.
            assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        } finally {
            // Turned off in finally so the StrictMode setting cannot reach later tests even when
            // an assertion fails.
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
    }

    private Fragment shown(AppCompatActivity activity, int container) {
        // Idling commits pending fragment transactions, so the lookup sees the step the last click
        // moved to.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void e2_createDish() {
        CreateDishActivity create = start(CreateDishActivity.class,
                new Intent(app, CreateDishActivity.class).putExtra("is_signature_dish", false));
        DishNameFragment name = (DishNameFragment) shown(create, R.id.create_dish_frame_layout);
        name.dishNameEditText.setText("Paneer");
        // Typing "Paneer" brings two tag suggestions. Picking the first sets the name "Paneer
        // Butter Masala" and tag_id "31".
        StubBackend.await(() -> name.tagSuggestionsList.getCount() == 2);
        name.tagSuggestionsList.performItemClick(null, 0, 0);
        name.nextButton.performClick();
        // Next is refused until veg or non-veg is chosen.
        assertEquals("Please choose veg or non-veg", ShadowToast.getTextOfLatestToast());
        name.dishTypeGroup.check(R.id.dish_type_veg);
        name.nextButton.performClick();
        DishDescriptionFragment description = (DishDescriptionFragment) shown(create, R.id.create_dish_frame_layout);
        description.dishNameEditText.setText("Cottage cheese in a buttery tomato gravy");
        description.nextButton.performClick();
        DishPriceFragment price = (DishPriceFragment) shown(create, R.id.create_dish_frame_layout);
        price.dishPriceEditText.setText("210");
        price.nextButton.performClick();
        // The first next fetches price data. Traced: 210 entered gives a total of 180, stored as
        // net_cost "210" and cost "180.0".
        StubBackend.await(() -> price.isPriceDataFetched);
        assertEquals("180", price.totalPriceTextView.getText().toString());
        // A second next, after the fetch, moves on to the review step.
        price.nextButton.performClick();
        DishReviewFragment review = (DishReviewFragment) shown(create, R.id.create_dish_frame_layout);
        assertEquals("Paneer Butter Masala", review.dishNameTextView.getText().toString());
        review.addToMenuTextView.performClick();
        // Adding to the menu finishes the screen once the dish is stored.
        StubBackend.await(() -> create.isFinishing());
        Map<String, Object> dish = table("dishes").get(0);
        assertEquals("Paneer Butter Masala", dish.get("name"));
        assertEquals("31", dish.get("tag_id"));
        assertEquals("vegetarian", dish.get("dish_type"));
        assertEquals("210", dish.get("net_cost"));
        assertEquals("180.0", dish.get("cost"));
        assertEquals(seller.get("user_id"), dish.get("buddy_id"));
        // The screen it starts next carries fromDishCreation true.
        assertTrue(shadowOf(create).getNextStartedActivity().getBooleanExtra("fromDishCreation", false));
    }

    /** A verified seller who serves two hubs, with two dishes: one not posted, one on in hub 101. */
    private void verifiedSellerWithDishes() {
        // Verified status, unlike setUp's survey status, gives the seller the verified landing
        // page and menu.
        preferences.setApartmentData(ApartmentListData.create(
                "{\"hub_id\":101,\"hub_name\":\"Green Park Towers\",\"status\":\"VERIFIED\",\"pin_code\":\"560103\"}"));
        // Hub 101 then 102, so every dish can be posted in two hubs.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", seller.get("user_id"), "hub_id", hub));
        }
        // the app's cache of the server's delivery charges, as the dashboard's basic info leaves it
        new DeliveryChargeOperations(app).saveDeliveryCharges(Arrays.asList(new Gson().fromJson(
                backend.store.seed.get("delivery_charges"), DeliveryCharge[].class)));
        // Dish 71 is not posted, so its price can still change.
        table("dishes").add(Backend.obj("id", "71", "buddy_id", seller.get("user_id"), "buddy_name", "Asha Rao", "name", "Masala Dosa",
                "description", "Crisp dosa", "dish_type", "vegetarian", "net_cost", "105", "cost", "90.0", "is_hidden", "0"));
        // Dish 72 has posted_at set and an enabled instance, which makes it the posted dish whose
        // price is locked.
        table("dishes").add(Backend.obj("id", "72", "buddy_id", seller.get("user_id"), "buddy_name", "Asha Rao", "name", "Paneer Tikka",
                "description", "Grilled paneer", "dish_type", "vegetarian", "net_cost", "210", "cost", "180.0", "is_hidden", "0",
                "posted_at", System.currentTimeMillis()));
        // Instance 81: five of five servings left in hub 101, with a delivery charge of 20.
        table("dish_instances").add(Backend.obj("id", "81", "dish_id", "72", "hub_id", "101", "is_enable", "1", "servings", "5",
                "servings_left", "5", "delivery_charge", "20", "address_option", "both"));
    }

    private FullMenuFragment openMenu(BuddyLandingPage landing) {
        // Lets the landing page's delayed setup show the menu.
        StubBackend.advance(Duration.ofMillis(200));
        MenuFragment menu = (MenuFragment) landing.getCurrentFragment();
        // pages[0] is the full menu and pages[1] the active dishes; the wait lasts until the first
        // page and its adapter exist.
        StubBackend.await(() -> menu.pages[0] != null && ((FullMenuFragment) menu.pages[0]).menuDishesAdapter != null);
        return (FullMenuFragment) menu.pages[0];
    }

    @Test
    public void e3_manageMenu() {
        verifiedSellerWithDishes();
        BuddyLandingPage landing = start(BuddyLandingPage.class,
                new Intent(app, BuddyLandingPage.class).putExtra("fromDishCreation", true).putExtra("signature_dish", false));
        FullMenuFragment full = openMenu(landing);
        assertEquals(2, full.menuDishesAdapter.getItemCount());
        ActiveDishesFragment active = (ActiveDishesFragment) ((MenuFragment) landing.getCurrentFragment()).pages[1];
        // Only the posted dish 72 appears among the active dishes.
        assertEquals("Paneer Tikka", active.menuDishesAdapter.getItem(0).getName());

        // A posted dish keeps its price
        row(full.recyclerView, 1).performLongClick();
        ((MenuOptionsDialog) ShadowDialog.getLatestDialog()).editCostTextView.performClick();
        // Editing the posted dish's cost opens an error dialog instead of the price screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PriceChangeErrorDialog);

        // Row 0 is dish 71, which is not posted, so its cost can be edited.
        row(full.recyclerView, 0).performLongClick();
        ((MenuOptionsDialog) ShadowDialog.getLatestDialog()).editCostTextView.performClick();
        Intent edit = shadowOf(landing).getNextStartedActivityForResult().intent;
        EditDishCostActivity cost = start(EditDishCostActivity.class, edit);
        DishPriceFragment price = (DishPriceFragment) shown(cost, R.id.edit_old_dish_frame_layout);
        // Traced: 126 entered is stored as net_cost "126" and shown as cost "108.0". This keeps
        // the 6 to 7 ratio of e2's 180 to 210.
        price.dishPriceEditText.setText("126");
        price.nextButton.performClick();
        StubBackend.await(() -> price.isPriceDataFetched);
        price.nextButton.performClick();
        StubBackend.await(() -> cost.isFinishing());
        assertEquals("126", stored("dishes", "71").get("net_cost"));
        // The description is kept, so editing the cost sends only the price.
        assertEquals("Crisp dosa", stored("dishes", "71").get("description"));
        // The menu refreshes only after the cost screen's result is handed back.
        shadowOf(landing).receiveResult(edit, shadowOf(cost).getResultCode(), shadowOf(cost).getResultIntent());
        StubBackend.await(() -> "108.0".equals(full.menuDishesAdapter.getItem(0).getCost()));

        row(full.recyclerView, 0).performLongClick();
        ((MenuOptionsDialog) ShadowDialog.getLatestDialog()).deleteTextView.performClick();
        // Deleting dish 71 removes it from the table and then from the list.
        StubBackend.await(() -> table("dishes").size() == 1);
        StubBackend.await(() -> full.menuDishesAdapter.getItemCount() == 1);
    }

    @Test
    public void e4_manageOneDishAcrossHubs() throws IOException {
        verifiedSellerWithDishes();
        BuddyLandingPage landing = start(BuddyLandingPage.class,
                new Intent(app, BuddyLandingPage.class).putExtra("fromDishCreation", true));
        FullMenuFragment full = openMenu(landing);
        // Row 1 is the posted dish 72; its details open for a result.
        row(full.recyclerView, 1).performClick();
        Intent open = shadowOf(landing).getNextStartedActivityForResult().intent;
        BuddyDishDetailsMultiApartmentActivity details = start(BuddyDishDetailsMultiApartmentActivity.class, open);
        StubBackend.await(() -> details.localities != null);
        assertEquals(2, details.localities.size());
        // One locality per hub: hub 101, where instance 81 is on, reads "1"; hub 102 reads "0".
        assertEquals("1", details.localities.get(0).getHubs().get(0).getIsEnabled());
        assertEquals("0", details.localities.get(1).getHubs().get(0).getIsEnabled());

        details.vert_three_dot.performClick();
        details.hideDish.performClick();
        // Hiding is stored on the dish as is_hidden "1".
        StubBackend.await(() -> "1".equals(stored("dishes", "72").get("is_hidden")));

        details.vert_three_dot.performClick();
        details.changeThumb.performClick();
        Intent pickerIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        // Changing the thumbnail goes through the image picker screen, which in turn opens the
        // gallery.
        ImagePickerActivity picker = start(ImagePickerActivity.class, pickerIntent);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, pickedImage());
        StubBackend.await(() -> picker.isFinishing());
        // The thumbnail is stored under the dish's folder with the temp file's "picked" prefix.
        assertTrue(String.valueOf(((Map<?, ?>) stored("dishes", "72").get("thumb")).get("image")).startsWith("dishes/72/picked"));
        shadowOf(details).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The details screen shows the new image only once the picker's result is handed back.
        StubBackend.await(() -> details.menuDish.getImage() != null);

        details.deactivateInAllHubsTextView.performClick();
        ((DisableDishInMultiHubDialog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        // Deactivating in all hubs switches instance 81 off in the table and then in the screen's
        // data.
        StubBackend.await(() -> "0".equals(stored("dish_instances", "81").get("is_enable")));
        StubBackend.await(() -> "0".equals(details.localities.get(0).getHubs().get(0).getIsEnabled()));

        details.onBackPressed();
        // Back returns RESULT_OK with the updated dish, which must now read as hidden.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        MenuDish back = shadowOf(details).getResultIntent().getParcelableExtra("menu_dish");
        assertTrue(back.getIsHidden());
    }

    /** A dish's hub list that is cleared and loaded again shows each hub once. */
    @Test
    public void e4_hubListReloadedAfterClearShowsEachHubOnce() {
        // A bare MenuDish and one empty hub entry are enough, since only the item count is
        // checked.
        BuddyDishDetailsHubAdapter hubs = new BuddyDishDetailsHubAdapter(app, new MenuDish(), "1", null, false, true);
        ArrayList<ApartmentInstanceData> loaded = new ArrayList<>(List.of(new ApartmentInstanceData()));
        // Loading, clearing and then loading the same list again must leave one item, not two.
        hubs.addAllItems(loaded, false);
        hubs.clearList();
        hubs.addAllItems(loaded, false);
        assertEquals(1, hubs.getItemCount());
    }

    private EnableDishActivity enableDish(String dishJson, String hubJson) {
        Gson gson = new Gson();
        // as nav.gotoEnableDishActivity builds it from the dish and its hub entry
        Intent intent = new Intent(app, EnableDishActivity.class)
                .putExtra("menu_dish", gson.fromJson(dishJson, MenuDish.class))
                .putExtra("apartmentInstance", gson.fromJson(hubJson, ApartmentInstanceData.class))
                .putExtra("position", 0);
        return start(EnableDishActivity.class, intent);
    }

    private static int background(View view) {
        // The cast assumes the view's background is a plain color. The marked sections use the
        // yellow with 30 percent opacity color.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Picks a day in the date options, then an exact time. */
    private void addInstance(EnableDishActivity enable, boolean tomorrow, int hour) {
        // Adding a time runs through the date dialog, then the time options dialog, then the
        // exact-time picker.
        enable.addDateAndTimeLinearLayout.performClick();
        DateOptionsDialog dates = (DateOptionsDialog) ShadowDialog.getLatestDialog();
        (tomorrow ? dates.tomorrowTextView : dates.todayTextView).performClick();
        ((TimeOptionsDialog) ShadowDialog.getLatestDialog()).exactTextView.performClick();
        // Idling lets the time picker fragment attach, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        CustomTimePickerDialog picker = (CustomTimePickerDialog) enable.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.timePicker.setCurrentHour(hour);
        // Minutes are always 30, so the hour alone picks the time, for example 19 gives 19:30.
        picker.timePicker.setCurrentMinute(30);
        picker.okTextView.performClick();
        // Idling lets the picked time reach the list of instances.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e5_postDishInOneHub() {
        verifiedSellerWithDishes();
        EnableDishActivity enable = enableDish("{\"id\":\"71\",\"name\":\"Masala Dosa\",\"net_cost\":\"105\",\"is_enable\":\"0\"}",
                "{\"id\":\"71\",\"name\":\"Masala Dosa\",\"hub_id\":\"102\",\"hub_name\":\"Lakeview Residency\",\"net_cost\":\"105\",\"is_enabled\":\"0\"}");
        // The hub name comes from the hub entry in the intent.
        assertEquals("Lakeview Residency", enable.apartmentNameTextView.getText().toString());

        // every missing section is marked at once, and nothing is sent
        enable.saveTextView.performClick();
        int marked = ContextCompat.getColor(app, R.color.yellow_with_30_opacity);
        for (View section : new View[]{enable.advanceOrderTimeLinearLayout, enable.servingsPerDayLinearLayout,
                enable.homeDeliveryLinearLayout, enable.pickUpLinearLayout, enable.addDateAndTimeLinearLayout}) {
            // All five missing sections are marked after a single save tap.
            assertEquals(marked, background(section));
        }
        // Still only the seeded instance 81, so nothing was posted.
        assertEquals(1, table("dish_instances").size());

        enable.numberOfServingsEditText.setText("6");
        enable.homeDeliveryCheckBox.performClick();
        enable.advanceOrderTimeEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdvacneOrderTimeDialog advance = (AdvacneOrderTimeDialog) enable.getFragmentManager().findFragmentByTag("Timepickerdialog");
        advance.timePicker.setCurrentHour(2);
        advance.timePicker.setCurrentMinute(0);
        // The 2:00 advance time shows as "02 : 00" and is stored as "120", that is minutes.
        advance.okTextView.performClick();
        assertEquals("02 : 00", enable.advanceOrderTimeEditText.getText().toString());
        addInstance(enable, true, 19);
        enable.saveTextView.performClick();
        // Saving finishes the screen once the instance is stored.
        StubBackend.await(() -> enable.isFinishing());

        // Index 1 is the new instance; index 0 is the seeded 81.
        Map<String, Object> posted = table("dish_instances").get(1);
        assertEquals("102", posted.get("hub_id"));
        assertEquals("6", posted.get("servings"));
        assertEquals("home_delivery", posted.get("address_option"));
        // Traced: tomorrow at 19:30 local time is stored in GMT as preparation_end_time.
        // order_end_time is two hours earlier, the advance order time, so 17:30 local.
        assertEquals("120", posted.get("advance_order_time"));
        Calendar delivery = Calendar.getInstance();
        delivery.add(Calendar.DAY_OF_YEAR, 1);
        delivery.set(Calendar.HOUR_OF_DAY, 19);
        delivery.set(Calendar.MINUTE, 30);
        delivery.set(Calendar.SECOND, 0);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals(server.format(delivery.getTime()), posted.get("preparation_end_time"));
        delivery.add(Calendar.HOUR_OF_DAY, -2);
        assertEquals(server.format(delivery.getTime()), posted.get("order_end_time"));
        assertEquals(Activity.RESULT_OK, shadowOf(enable).getResultCode());
        // After posting, the dish-info screen opens next.
        assertEquals(EnabledDishInfoActivity.class.getName(),
                shadowOf(enable).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void e5_dayLimitAndOrderedInstanceCheckBeforeDelete() {
        EnableDishActivity enable = orderedNoonWithTwoNewTimes();
        // Three instances on the same day: the saved 12:30 plus the new 19:30 and 20:30.
        assertEquals(3, enable.dishInstanceAdapter.getAllDishInstances().size());
        // a fourth time on a full day is held back
        addInstance(enable, true, 21);
        InstanceLimitDialog limit = (InstanceLimitDialog) ShadowDialog.getLatestDialog();
        // Declining keeps the list at three.
        limit.noTextView.performClick();
        assertEquals(3, enable.dishInstanceAdapter.getAllDishInstances().size());

        // the noon instance has orders: the server is asked before it goes
        row(enable.recyclerView, 1).findViewById(R.id.dish_instance_delete).performClick();
        ((DeleteInstanceDilog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        // Deleting the instance that has an order asks the server first; the error dialog appears
        // once that check returns.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof InstanceCheckErrorDialog);
        ((InstanceCheckErrorDialog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        // Confirming marks the saved instance deleted but keeps it in the list, so the save can
        // switch it off on the server.
        assertTrue(enable.dishInstanceAdapter.getAllDishInstances().get(0).isDeleted());
        enable.saveTextView.performClick();
        StubBackend.await(() -> enable.isFinishing());
        assertEquals("0", stored("dish_instances", "81").get("is_enable"));
        // Three rows: instance 81, now off, plus the two new times posted by the save.
        assertEquals(3, table("dish_instances").size());
    }

    @Test
    public void e5_deletingADayAlsoDropsItsNewTimes() {
        EnableDishActivity enable = orderedNoonWithTwoNewTimes();

        // the whole day goes: its saved time after the server check, its two new times at once
        row(enable.recyclerView, 0).findViewById(R.id.dish_instance_header_delete).performClick();
        ((DeleteMultipleInstanceDilog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof InstanceCheckErrorDialog);
        ((InstanceCheckErrorDialog) ShadowDialog.getLatestDialog()).yesTextView.performClick();
        // Only saved instance 81 remains, marked deleted; the two new times are dropped without a
        // server call.
        assertEquals(1, enable.dishInstanceAdapter.getAllDishInstances().size());
        assertTrue(enable.dishInstanceAdapter.getAllDishInstances().get(0).isDeleted());
        // With its one entry marked deleted, the list shows nothing.
        assertEquals(0, enable.dishInstanceAdapter.getItemCount());
        // nothing is left to post: the seller is offered to turn the dish off in this hub instead
        enable.saveTextView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisableApartmentDialogue);
        // The table keeps only the seeded instance, so the save posted nothing.
        assertEquals(1, table("dish_instances").size());
    }

    /** Dish 72 in hub 101: its saved instance 81, tomorrow at 12:30, has an order; 19:30 and 20:30 are added that day. */
    private EnableDishActivity orderedNoonWithTwoNewTimes() {
        verifiedSellerWithDishes();
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_YEAR, 1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        noon.set(Calendar.SECOND, 0);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The server's format and GMT zone match what e5_postDishInOneHub reads back from saved
        // instances.
        String prepared = server.format(noon.getTime());
        stored("dish_instances", "81").put("preparation_end_time", prepared);
        // A confirmed order of two units on instance 81 makes the server's check before deleting
        // it fail.
        table("buyer_orders").add(Backend.obj("order_id", "91", "order_uid", "FB91", "dish_id", "72", "posted_dish_id", "81", "hub_id", "101",
                "buddy_id", seller.get("user_id"), "foody_id", "501", "ordered_units", "2", "order_status", "confirmed"));
        // The hub entry carries instance 81 with the same preparation time as the stored row, so
        // the screen and the table agree.
        EnableDishActivity enable = enableDish("{\"id\":\"72\",\"name\":\"Paneer Tikka\",\"net_cost\":\"210\",\"is_enable\":\"1\"}",
                "{\"id\":\"72\",\"name\":\"Paneer Tikka\",\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\",\"net_cost\":\"210\","
                        + "\"is_enabled\":\"1\",\"servings_per_day\":\"5\",\"advance_order_time\":\"60\",\"address_option\":\"home_delivery\","
                        + "\"dish_instances\":[{\"id\":\"81\",\"preparation_end_time\":\"" + prepared + "\",\"is_flexible\":\"0\"}]}");
        addInstance(enable, true, 19);
        // Both new times are tomorrow, on the same day as the saved 12:30.
        addInstance(enable, true, 20);
        return enable;
    }

    private PostedDishInfoActivity postedDishInfo() {
        Gson gson = new Gson();
        // as nav.gotoPostDishInfoScreen builds it when the seller taps the dish's active hub
        ArrayList<Locality> localities = new ArrayList<>(Arrays.asList(gson.fromJson("[{\"locality_name\":\"Bellandur\",\"locality_id\":\"1\","
                + "\"hubs\":[{\"id\":\"72\",\"name\":\"Paneer Tikka\",\"hub_id\":\"101\",\"hub_name\":\"Green Park Towers\","
                + "\"hub_type\":\"apartment\",\"net_cost\":\"210\",\"servings_per_day\":\"5\",\"advance_order_time\":\"60\","
                + "\"address_option\":\"home_delivery\",\"is_enabled\":\"1\",\"dish_instances\":[{\"id\":\"81\","
                + "\"preparation_end_time\":\"2030-01-02 13:30:00\",\"delivery_charge\":\"20\"}]}]}]", Locality[].class)));
        MenuDish dish = gson.fromJson("{\"id\":\"72\",\"name\":\"Paneer Tikka\",\"buddy_name\":\"Asha Rao\",\"net_cost\":\"210\"}", MenuDish.class);
        // is_activation_flow false opens the screen for a dish that is already posted.
        return start(PostedDishInfoActivity.class, new Intent(app, PostedDishInfoActivity.class)
                .putParcelableArrayListExtra("localities", localities).putExtra("menu_dish", dish).putExtra("is_activation_flow", false));
    }

    @Test
    public void e6_shareAndNotifyBuyers() {
        verifiedSellerWithDishes();
        // Buyer 501 needs a user row, so the frequent-buyers list can show and notify them.
        backend.store.users.put("501", Backend.obj("user_id", "501", "name", "Ravi Kumar"));
        // A completed order from buyer 501 on instance 81 makes them a frequent buyer of this
        // dish.
        table("buyer_orders").add(Backend.obj("order_id", "92", "order_uid", "FB92", "buddy_id", seller.get("user_id"), "foody_id", "501",
                "hub_id", "101", "dish_id", "72", "posted_dish_id", "81", "ordered_units", "1", "order_status", "completed"));
        PostedDishInfoActivity info = postedDishInfo();
        // home delivery costs the net cost plus the first instance's delivery charge
        assertEquals("Total home delivery dish price 230", info.totalHomeDeliveryCharges.getText().toString());
        // the share prompt comes once a day
        StubBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BuddyShareDialog);
        // Dismissed, so the next check looks only for a dialog opened by the second screen.
        ShadowDialog.getLatestDialog().dismiss();
        PostedDishInfoActivity again = postedDishInfo();
        // The second screen's adapter is the sign that its load has finished before the dialog
        // check.
        StubBackend.await(() -> again.frequestBuyersAdapter != null);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        row(again.recyclerView, 0).findViewById(R.id.posted_hub_share).performClick();
        // The share sheet opens once its data has loaded.
        StubBackend.await(() -> again.shareDishBottomSheetDialog.isShowing());
        assertEquals(2, again.frequestBuyersAdapter.getItemCount());
        row(again.frequestBuyersRecyclerview, 0).performClick();
        // Tapping the buyer stores one notification for user 501 about dish 72, then a toast
        // confirms it.
        StubBackend.await(() -> table("notifications").size() == 1);
        assertEquals("501", table("notifications").get(0).get("user_id"));
        assertEquals("72", table("notifications").get(0).get("dish_id"));
        StubBackend.await(() -> "Notified".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet's share option raises the dish's share_count to 1, stored as an Integer.
        again.shareDishWhatsap.performClick();
        StubBackend.await(() -> Integer.valueOf(1).equals(stored("dishes", "72").get("share_count")));
    }
}
