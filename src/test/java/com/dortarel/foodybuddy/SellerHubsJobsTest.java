/*
 * Drives the seller's hub, slot and profile screens end to end under Robolectric, against a
 * backend object whose store tables the tests seed beforehand and inspect afterwards. setUp gives
 * each test a fresh backend, a signed-in seller and a verified apartment in the app's preferences.
 * Helpers then add hubs, addresses, orders or gallery rows before any screen starts. Tests tap
 * real views, hand activity results back by hand with shadowOf(...).receiveResult, and poll with
 * StubBackend.await until asynchronous work lands. Assertions check both what the screens show and
 * which rows the backend stored.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static com.dortarel.foodybuddy.StubBackend.row;
import static com.dortarel.foodybuddy.StubBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.ui.GalleryViewActivity;
import com.dortarel.foodybuddy.ui.activities.AddAddressActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewImageTagActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyConnectedHubsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.BulkTurnOnRequestHubActivity;
import com.dortarel.foodybuddy.ui.activities.BulkUpdateDeliveryChargeActivity;
import com.dortarel.foodybuddy.ui.activities.ChefGalleryImagesActivity;
import com.dortarel.foodybuddy.ui.activities.EditManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.ManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.PickSignatureDishActivity;
import com.dortarel.foodybuddy.ui.activities.ProfileAddCuisinesActivity;
import com.dortarel.foodybuddy.ui.activities.SecondaryHubsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressActivity;
import com.dortarel.foodybuddy.ui.activities.SlotInfoActivity;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.dortarel.stub.Backend;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Jobs E10-E12: the seller's hubs, secondary hubs and slots, and profile. */
@RunWith(RobolectricTestRunner.class)
public class SellerHubsJobsTest {
    /**
     * Replaced for every test by StubBackend.fresh(), so rows seeded in one test never reach
     * another; its store holds the tables that helpers fill and assertions read.
     */
    private Backend backend;
    private Application app;
    /**
     * The signed-in seller's user row. Its user_id keys every seeded row, and tests read fields on
     * it after the app's calls, such as requests_activated and cuisines, so it must be the map the
     * backend updates.
     */
    private Map<String, Object> seller;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        app = RuntimeEnvironment.getApplication();
        seller = StubBackend.signIn(backend, "9876500001", "Asha Rao");
        // The apartment is stored with status VERIFIED. myProfile relies on this when it opens the
        // profile as the third tab; the office-user test clears this data and finds the profile on
        // the second tab.
        new Preferences(app).setApartmentData(ApartmentListData.create(
                "{\"hub_id\":101,\"hub_name\":\"Green Park Towers\",\"status\":\"VERIFIED\",\"pin_code\":\"560103\"}"));
    }

    /**
     * Reads the text of a TextView inside a list row; it throws if the id is missing from the row
     * or names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the live table list, so adding to it seeds data and reading it after a call sees
     * what the backend wrote.
     */
    private List<Map<String, Object>> table(String name) {
        return backend.store.table(name);
    }

    /** The seller serves two hubs and has a pick-up address at home; the app has fetched the basic info. */
    private void sellerWithHubs() {
        // Hub 101, the apartment in preferences, and hub 102 become the seller's hubs in that
        // order, so seller_hubs index 1 is hub 102, the hub e10 edits through row 2.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", seller.get("user_id"), "hub_id", hub));
        }
        // The only address: id 61 in hub 101, marked default. e10 picks it as the pick-up point
        // and expects "B-402, B, Green Park Towers", that is house number, block and building
        // joined by commas.
        table("addresses").add(Backend.obj("id", "61", "user_id", seller.get("user_id"), "house_no", "B-402", "block_no", "B",
                "building_name", "Green Park Towers", "locality", "Bellandur", "hub_id", "101", "is_default", "1"));
        // Runs after the rows above are added, so the fetched basic info can include both hubs and
        // the address.
        fetchBasicInfo();
    }

    /** The basic info the app fetches after phone verification (PhoneVerificationActivity). */
    private void fetchBasicInfo() {
        // A one-element array lets the callback lambda set the flag, because a lambda can only
        // capture effectively final locals; await polls it until the response arrives.
        boolean[] fetched = {false};
        new BasicInfoMapper().getBasicInfo(app, response -> fetched[0] = true);
        StubBackend.await(() -> fetched[0]);
    }

    private ManageApartmentsActivity manageApartments() {
        // Opens the landing page and reaches the hub list through its menu entry, the way a seller
        // would, rather than starting the list screen directly.
        BuddyLandingPage landing = start(BuddyLandingPage.class, new Intent(app, BuddyLandingPage.class));
        landing.perfomClickAction(R.id.nav_menu_manage_apartments);
        ManageApartmentsActivity manage = next(landing, ManageApartmentsActivity.class);
        // Three items are the group title row plus the two hubs. Waiting for that count makes sure
        // the list has loaded before rows are read; a seller with a private kitchen has five, as
        // the bulk test shows.
        StubBackend.await(() -> manage.adapter.getItemCount() == 3);
        return manage;
    }

    private EditManageApartmentsActivity edit(ManageApartmentsActivity manage, int position) {
        // The row's click starts the edit screen for a result.
        row(manage.recyclerView, position).performClick();
        // peekNext leaves the intent queued, so a test can later take it with
        // getNextStartedActivityForResult and deliver the edit screen's result back to the list,
        // as e10 does.
        return start(EditManageApartmentsActivity.class, shadowOf(manage).peekNextStartedActivityForResult().intent);
    }

    private void confirmSave(EditManageApartmentsActivity edit) {
        // Save first asks for confirmation; the positive button sends the settings.
        edit.saveDataText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the caller goes on to
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e10_manageHubDeliveryAndRequests() {
        sellerWithHubs();
        // Dish 72 is already posted in hub 102 with charge id 1 and charge 10; after the save that
        // posting must carry the hub's new charge.
        table("dishes").add(Backend.obj("id", "72", "buddy_id", seller.get("user_id"), "name", "Paneer Tikka", "net_cost", "210"));
        table("dish_instances").add(Backend.obj("id", "81", "dish_id", "72", "hub_id", "102", "is_enable", "1", "delivery_charge_id", "1",
                "delivery_charge", "10"));
        ManageApartmentsActivity manage = manageApartments();
        assertEquals("FoodyBuddy Groups", text(row(manage.recyclerView, 0), R.id.group_title_text_view));
        View lakeview = row(manage.recyclerView, 2);
        assertEquals("Lakeview Residency", text(lakeview, R.id.apartment_name_text_view));
        assertEquals("Requests OFF", text(lakeview, R.id.apartment_request_state_text_view));

        EditManageApartmentsActivity edit = edit(manage, 2);
        // Requests on plus home delivery here, and pick-up ticked below, is why the saved
        // delivery_type is "both".
        edit.enableRequest.performClick();
        edit.homeDeliveryLayout.performClick();
        // the pick-up point: one of the seller's addresses in the hub
        edit.pickUpClickableTextView.performClick();
        // getNext removes the intent from the queue. The same intent object is then passed to
        // receiveResult, so the edit screen can match the result to its request.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectAddressActivity select = start(SelectAddressActivity.class, pick);
        ListView addresses = select.findViewById(R.id.address_list_view);
        // Picks the first and only address, id 61, which the pick-up text must then show.
        addresses.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("B-402, B, Green Park Towers", edit.pickupAddressTextView.getText().toString());
        // Pick-up is ticked only after an address is set. The next test shows that ticking it with
        // no address opens the add-address screen instead.
        edit.pickUpLinearLayout.performClick();
        // Position 2 is saved as delivery_charge_id "3" and shown as ₹30. The bulk test's position
        // 1 gives id "2", so in both tests the stored id is one above the position.
        edit.deliveryChargeSpinner.setSelection(2);
        // Idling delivers the spinner's selection callback before save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        confirmSave(edit);
        // The screen finishes after the save round trip, so waiting on isFinishing orders the
        // table assertions after the backend writes.
        StubBackend.await(edit::isFinishing);

        // Index 1 is hub 102, the Lakeview row that was edited.
        Map<String, Object> hub = table("seller_hubs").get(1);
        assertEquals("1", hub.get("is_request_accepted"));
        assertEquals("both", hub.get("delivery_type"));
        assertEquals("61", hub.get("address_id"));
        assertEquals("3", hub.get("delivery_charge_id"));
        // the dishes posted in the hub take the new charge
        assertEquals("30", table("dish_instances").get(0).get("delivery_charge"));
        // Takes the edit screen's intent, still queued by peekNext in edit(), and returns its
        // result. The list must then redraw row 2 with the new request state and charge.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        lakeview = row(manage.recyclerView, 2);
        assertEquals("Requests ON", text(lakeview, R.id.apartment_request_state_text_view));
        assertEquals("Delivery charge ₹30", text(lakeview, R.id.apartment_delivery_charge_text_view));
    }

    @Test
    public void hubSettingsKeepTheSavedChargeAndNeedADeliveryOptionWhenRequestsAreOn() {
        sellerWithHubs();
        // Hub 102 is preset to charge id 1, so the screen must open with that charge ("10")
        // selected rather than a default.
        table("seller_hubs").get(1).put("delivery_charge_id", "1");
        ManageApartmentsActivity manage = manageApartments();
        EditManageApartmentsActivity edit = edit(manage, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", edit.deliveryChargeSpinner.getSelectedItem().toString());

        // requests on with neither pick-up nor home delivery: both rows are marked and nothing is sent
        edit.enableRequest.performClick();
        // Requests are on with neither delivery option ticked. Saving must not go through.
        confirmSave(edit);
        // The screen stays open and is_request_accepted stays null, showing that validation
        // stopped the save before any request. The non-null backgrounds are the highlight on both
        // option rows.
        assertTrue(!edit.isFinishing());
        assertTrue(edit.pickUpLinearLayout.getBackground() != null && edit.homeDeliveryLayout.getBackground() != null);
        assertEquals(null, table("seller_hubs").get(1).get("is_request_accepted"));

        // Home delivery alone satisfies the rule. Because the spinner is untouched, the saved
        // delivery_charge_id stays the preset "1".
        edit.homeDeliveryLayout.performClick();
        confirmSave(edit);
        StubBackend.await(edit::isFinishing);
        assertEquals("1", table("seller_hubs").get(1).get("delivery_charge_id"));
        assertEquals("home_delivery", table("seller_hubs").get(1).get("delivery_type"));
    }

    @Test
    public void pickUpWithoutAnAddressAddsOneAndTicksIt() {
        // Only hubs are seeded, with no address. Tapping pick-up then opens the add-address screen
        // instead of the address picker.
        for (String hub : new String[]{"101", "102"}) {
            table("seller_hubs").add(Backend.obj("user_id", seller.get("user_id"), "hub_id", hub));
        }
        fetchBasicInfo();
        // Row 1 is the first hub row, hub 101, which is seller_hubs index 0.
        EditManageApartmentsActivity edit = edit(manageApartments(), 1);
        edit.enableRequest.performClick();
        edit.pickUpLinearLayout.performClick();
        Intent add = shadowOf(edit).getNextStartedActivityForResult().intent;
        AddAddressActivity address = start(AddAddressActivity.class, add);
        // Saving with an empty door number must set the field's error and leave the screen open.
        address.saveTextView.performClick();
        assertEquals("Please enter your flat or house number", String.valueOf(address.doorNumberEditText.getError()));
        address.doorNumberEditText.setText("C-11");
        address.blockNumberEditText.setText("C");
        address.saveTextView.performClick();
        StubBackend.await(address::isFinishing);
        // The result carries the new address. The edit screen must tick pick-up and show house
        // number, block and the hub's building.
        shadowOf(edit).receiveResult(add, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(edit.apartmentData.isPickUpSelected());
        assertEquals("C-11, C, Green Park Towers", edit.pickupAddressTextView.getText().toString());
        confirmSave(edit);
        StubBackend.await(edit::isFinishing);
        // Whatever id the backend gave the new address must be the one saved on the hub.
        assertEquals(table("addresses").get(0).get("id"), table("seller_hubs").get(0).get("address_id"));
        assertEquals("pick_up", table("seller_hubs").get(0).get("delivery_type"));
    }

    @Test
    public void bulkTurnOnSplitsOwnAndPrivateKitchenGroupsAndSavesEachPicked() {
        sellerWithHubs();
        // A private kitchen created by the seller adds a second group. The list then has five
        // rows: group title, two hubs, kitchen group title and the kitchen.
        table("private_kitchens").add(Backend.obj("id", "91", "name", "Asha's Kitchen", "created_by", seller.get("user_id")));
        BuddyLandingPage landing = start(BuddyLandingPage.class, new Intent(app, BuddyLandingPage.class));
        landing.perfomClickAction(R.id.nav_menu_manage_apartments);
        ManageApartmentsActivity manage = next(landing, ManageApartmentsActivity.class);
        StubBackend.await(() -> manage.adapter.getItemCount() == 5);
        assertEquals("Private Kitchen Groups", text(row(manage.recyclerView, 3), R.id.group_title_text_view));
        assertEquals("Asha's Kitchen", text(row(manage.recyclerView, 4), R.id.apartment_name_text_view));

        manage.bulkTurnOnTextView.performClick();
        BulkTurnOnRequestHubActivity bulk = next(manage, BulkTurnOnRequestHubActivity.class);
        // The bulk screen puts the seller's two hubs and the one kitchen into separate adapters.
        assertEquals(2, bulk.fbGroupsAdapter.getItemCount());
        assertEquals(1, bulk.pkGroupsAdapter.getItemCount());
        // Proceeding with nothing ticked is refused with a toast and opens nothing.
        bulk.proceedText.performClick();
        assertEquals("Select at least 1 to proceed", ShadowToast.getTextOfLatestToast());
        // Select-all ticks only the own-group adapter, so both hubs are picked and the kitchen is
        // left out.
        bulk.selectAllFbGroupsCheckBox.setChecked(true);
        bulk.proceedText.performClick();
        BulkUpdateDeliveryChargeActivity charge = next(bulk, BulkUpdateDeliveryChargeActivity.class);
        // Position 1 is stored as delivery_charge_id "2".
        charge.deliveryChargeSpinner.setSelection(1);
        charge.saveTextView.performClick();
        StubBackend.await(charge::isFinishing);
        assertEquals("Requests turned on in 2 groups", ShadowToast.getTextOfLatestToast());
        // Every seller_hubs row other than hub_id 91 must now have requests on and charge id "2".
        // A row for 91, if one exists, must keep both fields null.
        for (Map<String, Object> hub : table("seller_hubs")) {
            boolean picked = !"91".equals(hub.get("hub_id"));
            assertEquals(picked ? "1" : null, hub.get("is_request_accepted"));
            assertEquals(picked ? "2" : null, hub.get("delivery_charge_id"));
        }
        // The seller's own row is flagged once requests are turned on.
        assertEquals("1", seller.get("requests_activated"));
    }

    /** Five completed orders unlock three slots, all taken by the seller's own secondary groups. */
    private void sellerWithFullSlots(int credits) {
        // Five completed orders in hub 103. Because i % 2 alternates the buyer suffix, the buyers
        // are 500 and 501, which is why e11 expects "2 Buyers".
        for (int i = 0; i < 5; i++) {
            table("buyer_orders").add(Backend.obj("order_id", "9" + i, "order_uid", "FB9" + i, "buddy_id", seller.get("user_id"),
                    "foody_id", "50" + (i % 2), "hub_id", "103", "order_status", "completed", "ordered_units", "1"));
        }
        // Three secondary hubs, one per unlocked slot, so "0 of 3 slots free".
        for (String hub : new String[]{"103", "201", "301"}) {
            table("secondary_hubs").add(Backend.obj("id", backend.store.newId(), "user_id", seller.get("user_id"), "hub_id", hub));
        }
        // A single credit entry. e11 passes 60 and the purchase adds a second ledger row of 50;
        // the other test passes 20 and is refused, since 20 is below the 50 the toast asks for.
        table("credit_ledger").add(Backend.obj("id", backend.store.newId(), "user_id", seller.get("user_id"), "type", "credit", "amount", credits));
    }

    private SecondaryHubsActivity secondaryHubs() {
        BuddyConnectedHubsActivity connected = start(BuddyConnectedHubsActivity.class, new Intent(app, BuddyConnectedHubsActivity.class));
        // connectedData is set once the screen's data has loaded; the slot count is read only
        // after that.
        StubBackend.await(() -> connected.connectedData != null);
        assertEquals("0 of 3 slots free", connected.slotsTextView.getText().toString());
        connected.viewSecondaryHubsText.performClick();
        SecondaryHubsActivity hubs = next(connected, SecondaryHubsActivity.class);
        // The secondary-hub list builds its adapter only after its load, so rows can be read only
        // once it is non-null.
        StubBackend.await(() -> hubs.adapter != null);
        return hubs;
    }

    @Test
    public void e11_buySlotAndRemoveSecondaryHub() {
        sellerWithFullSlots(60);
        SecondaryHubsActivity hubs = secondaryHubs();
        // Four rows: the three secondary hubs plus a slot row at index 3.
        assertEquals(4, hubs.adapter.getItemCount());
        assertEquals("Palm Meadows", text(row(hubs.recyclerView, 0), R.id.hub_name_text));
        assertEquals("2 Buyers", text(row(hubs.recyclerView, 0), R.id.buyer_count_text));
        assertEquals("0 Slots Available", text(row(hubs.recyclerView, 3), R.id.slot_text));
        // Tapping the slot row buys a slot. Traced with 60 credits: a ledger row of 50 is added
        // and the row reads "1 Slot Available".
        row(hubs.recyclerView, 3).performClick();
        StubBackend.await(() -> "Slot purchased".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 Slot Available", text(row(hubs.recyclerView, 3), R.id.slot_text));
        assertEquals(50, backend.store.table("credit_ledger").get(1).get("amount"));

        // Deleting runs through the row's more-options icon, the delete entry in the adapter's
        // dialog, then the confirm dialog's cta.
        row(hubs.recyclerView, 0).findViewById(R.id.more_option_icon).performClick();
        hubs.adapter.dialog.findViewById(R.id.delete_hub_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cta).performClick();
        // The table drops from three hubs to two. The slot row moves up to index 2 and shows the
        // bought slot plus the freed one, "2 Slots Available".
        StubBackend.await(() -> table("secondary_hubs").size() == 2);
        StubBackend.await(() -> "Secondary hub deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2 Slots Available", text(row(hubs.recyclerView, 2), R.id.slot_text));
    }

    @Test
    public void slotsComeFromChallengesThenCostCredits() {
        sellerWithFullSlots(20);
        BuddyConnectedHubsActivity connected = start(BuddyConnectedHubsActivity.class, new Intent(app, BuddyConnectedHubsActivity.class));
        StubBackend.await(() -> connected.connectedData != null);
        connected.slotInfoText.performClick();
        SlotInfoActivity info = next(connected, SlotInfoActivity.class);
        RecyclerView challenges = info.findViewById(R.id.slot_info_recycler_view);
        // Challenge row 1 must show its completed icon; the five seeded orders are what the seller
        // has completed.
        assertEquals(View.VISIBLE, row(challenges, 1).findViewById(R.id.completed_icon).getVisibility());

        SecondaryHubsActivity hubs = secondaryHubs();
        // With 20 credits, the buy is refused: a toast, the row unchanged and no new ledger row.
        row(hubs.recyclerView, 3).performClick();
        StubBackend.await(() -> "You need 50 buddy credits to buy a slot".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 Slots Available", text(row(hubs.recyclerView, 3), R.id.slot_text));
        assertEquals(1, table("credit_ledger").size());
    }

    private ProfileFragmentUpdated myProfile() {
        BuddyLandingPage landing = start(BuddyLandingPage.class, new Intent(app, BuddyLandingPage.class));
        // Advancing the clock lets the landing page's delayed setup run before its tabs are used;
        // the same pause follows the tab change.
        StubBackend.advance(Duration.ofMillis(200));
        // Tab index 2 is the profile for the verified seller from setUp.
        landing.bottomTabLayout.getTabAt(2).select();
        StubBackend.advance(Duration.ofMillis(200));
        ProfileFragmentUpdated profile = (ProfileFragmentUpdated) landing.getCurrentFragment();
        // userProfileResponse is set once the profile has loaded, so callers can read the
        // profile's views.
        StubBackend.await(() -> profile.userProfileResponse != null);
        return profile;
    }

    /** An office user (no apartment kept, as phone verification leaves it) taps "become a seller": nothing opens. */
    @Test
    public void becomeASellerOnTheProfileOfAnOfficeUserOpensNothing() {
        Preferences preferences = new Preferences(app);
        // Office data is stored and apartment data is cleared, so the user has no apartment.
        preferences.setOfficeData(ApartmentListData.create("{\"hub_id\":301,\"hub_name\":\"Tech Park One\",\"hub_type\":\"office\",\"status\":\"REGISTERED\"}"));
        preferences.setApartmentData(null);
        BuddyLandingPage landing = start(BuddyLandingPage.class, new Intent(app, BuddyLandingPage.class));
        StubBackend.advance(Duration.ofMillis(200));
        // not a verified seller: the profile is the second of two tabs
        landing.bottomTabLayout.getTabAt(1).select();
        StubBackend.advance(Duration.ofMillis(200));
        ProfileFragmentUpdated profile = (ProfileFragmentUpdated) landing.getCurrentFragment();
        profile.becomeASeller.performClick();
        // A null next activity means the tap started no screen at all.
        assertEquals(null, shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void e12_addTaggedPhotoToGallery() throws IOException {
        // Camera and storage permissions are granted up front so the photo flow can go on without
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileFragmentUpdated profile = myProfile();
        profile.uploadImagesTextView.performClick();
        ChefGalleryImagesActivity gallery = next(profile.getActivity(), ChefGalleryImagesActivity.class);
        gallery.addNewImageButton.performClick();
        gallery.addnewimg_gallery.performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        // An 8 by 6 JPEG written with ImageIO serves as the photo; it comes back as a file URI,
        // the way a gallery pick does.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the cropper writes the square crop where it was told and hands the place back
        Intent cropIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // Copying to UCrop's output path stands for the crop.
        Files.copy(picked.toPath(), new File(UCrop.getOutput(cropIntent).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result copies the crop intent's extras, so UCrop.getOutput on the result finds the
        // same output path.
        shadowOf(gallery).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtras(cropIntent));

        // Cropping leads to the tagging screen, started for a result.
        Intent tagIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        AddNewImageTagActivity tag = start(AddNewImageTagActivity.class, tagIntent);
        tag.hashTagEditText.setText("#dosa");
        tag.saveTextView.performClick();
        // A hashtag alone is not enough: the save must set the "Dish name" error and store
        // nothing.
        assertEquals("Dish name", String.valueOf(tag.nameEditText.getError()));
        tag.nameEditText.setText("Masala Dosa");
        tag.saveTextView.performClick();
        StubBackend.await(tag::isFinishing);
        Map<String, Object> photo = table("gallery").get(0);
        assertEquals(seller.get("user_id"), photo.get("user_id"));
        assertEquals("Masala Dosa", photo.get("dish_name"));
        assertEquals("#dosa", photo.get("description"));
        // Only the file name is compared, because the backend keeps the upload under its own path.
        assertTrue(String.valueOf(photo.get("image")).endsWith(new File(Uri.parse(tagIntent.getStringExtra("ImageURI")).getPath()).getName()));

        shadowOf(gallery).receiveResult(tagIntent, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        // After the tag result, the gallery must reload and list the one new photo under its tag
        // name.
        StubBackend.await(() -> gallery.adapter != null && gallery.adapter.getItemCount() == 1);
        assertEquals("Masala Dosa", gallery.trendingImagesList.get(0).getTagName());
    }

    @Test
    public void signatureDishIsPickedFromTheMenuOnce() {
        for (String[] dish : new String[][]{{"71", "Masala Dosa", "105", "1"}, {"72", "Paneer Tikka", "210", "0"}}) {
            table("dishes").add(Backend.obj("id", dish[0], "buddy_id", seller.get("user_id"), "buddy_name", "Asha Rao", "name", dish[1],
                    "description", "", "dish_type", "vegetarian", "net_cost", dish[2], "cost", dish[2], "is_hidden", "0",
                    "is_signature_dish", dish[3]));
        }
        ProfileFragmentUpdated profile = myProfile();
        profile.signatureDishAddDishTextView.performClick();
        profile.addFromMenuTextView.performClick();
        Intent pickIntent = shadowOf(profile.getActivity()).getNextStartedActivityForResult().intent;
        PickSignatureDishActivity pick = start(PickSignatureDishActivity.class, pickIntent);
        StubBackend.await(() -> pick.pickSignatureDishAdapter.getItemCount() == 2);
        row(pick.menuRecyclerView, 1).findViewById(R.id.dish_layout).performClick();
        assertEquals(View.VISIBLE, pick.addSignatureDishTextView.getVisibility());
        pick.addSignatureDishTextView.performClick();
        StubBackend.await(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("1", table("dishes").get(1).get("is_signature_dish"));
        assertEquals("0", table("dishes").get(0).get("is_signature_dish"));
    }

    @Test
    public void profileCuisinesSaveTheTickedOnes() {
        ProfileFragmentUpdated profile = myProfile();
        profile.addCuisinesLayout.performClick();
        Intent intent = shadowOf(profile.getActivity()).getNextStartedActivityForResult().intent;
        ProfileAddCuisinesActivity cuisines = start(ProfileAddCuisinesActivity.class, intent);
        StubBackend.await(() -> cuisines.adapter != null);
        row(cuisines.recyclerView, 1).findViewById(R.id.prefsSelectLayout).performClick();
        row(cuisines.recyclerView, 0).findViewById(R.id.prefsSelectLayout).performClick();
        row(cuisines.recyclerView, 0).findViewById(R.id.prefsSelectLayout).performClick();
        cuisines.saveTextView.performClick();
        StubBackend.await(cuisines::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cuisines).getResultCode());
        assertEquals("[{\"id\":\"2\",\"name\":\"South Indian\"}]", String.valueOf(seller.get("cuisines")));
    }

    @Test
    public void ownPhotoLeavesTheGalleryOnlyAfterTheDeleteIsConfirmed() {
        for (String name : new String[]{"Masala Dosa", "Paneer Tikka"}) {
            String id = backend.store.newId();
            // Each photo's image path is built from its new id, so the two rows never share a
            // path.
            table("gallery").add(Backend.obj("id", id, "user_id", seller.get("user_id"), "dish_name", name, "image", "gallery/" + id + ".jpg"));
        }
        ChefGalleryImagesActivity gallery = start(ChefGalleryImagesActivity.class,
                new Intent(app, ChefGalleryImagesActivity.class).putExtra("buddyId", (String) seller.get("user_id")));
        StubBackend.await(() -> gallery.adapter != null && gallery.adapter.getItemCount() == 2);
        // Long-pressing an own photo opens an AlertDialog from the platform, not from AppCompat.
        row(gallery.galleryImagesRecyclerView, 0).performLongClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leaves both rows in place.
        assertEquals(2, table("gallery").size());
        row(gallery.galleryImagesRecyclerView, 0).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StubBackend.await(() -> gallery.adapter.getItemCount() == 1);
        assertEquals(1, table("gallery").size());
        // The first photo is removed from the table and the list, leaving only the second.
        assertEquals("Paneer Tikka", table("gallery").get(0).get("dish_name"));
    }

    /** Tapping a gallery photo a second time opens the same photos, each once. */
    @Test
    public void galleryPhotoTappedTwiceOpensEachPhotoOnce() {
        String id = backend.store.newId();
        table("gallery").add(Backend.obj("id", id, "user_id", seller.get("user_id"), "dish_name", "Dosa", "image", "gallery/" + id + ".jpg"));
        GalleryViewActivity gallery = start(GalleryViewActivity.class,
                new Intent(app, GalleryViewActivity.class).putExtra("buddyId", (String) seller.get("user_id")));
        for (int tap = 0; tap < 2; tap++) {
            // The photo-click listener is called directly at position 0, without drawing the
            // gallery's rows.
            gallery.imageClickListener.onImageClicked(0);
            StubBackend.await(() -> shadowOf(gallery).peekNextStartedActivity() != null);
            // getNext consumes the intent, so the second pass waits for a new one; each opened
            // list must hold the single photo, not a list that grew with the first tap.
            assertEquals(1, ((List<?>) shadowOf(gallery).getNextStartedActivity().getSerializableExtra("trendingImageList")).size());
        }
    }

    /** The gallery's first page did not load (the stand-in answers get-gallery with 404); adding a photo still returns to it. */
    @Test
    public void photoAddedToAGalleryThatFailedToLoadReturnsToIt() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryViewActivity gallery = start(GalleryViewActivity.class,
                new Intent(app, GalleryViewActivity.class).putExtra("buddyId", (String) seller.get("user_id")));
        // A toast is the sign that the first page failed to load; the add flow starts only after
        // it.
        StubBackend.await(() -> ShadowToast.getLatestToast() != null);
        gallery.addNewImageButton.performClick();
        gallery.addnewimg_gallery.performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Files.copy(picked.toPath(), new File(UCrop.getOutput(cropIntent).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(gallery).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtras(cropIntent));
        Intent tagIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        AddNewImageTagActivity tag = start(AddNewImageTagActivity.class, tagIntent);
        tag.nameEditText.setText("Masala Dosa");
        tag.saveTextView.performClick();
        StubBackend.await(tag::isFinishing);
        shadowOf(gallery).receiveResult(tagIntent, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        // The new photo is stored even though the gallery's first load failed.
        assertEquals(1, table("gallery").size());
        // The gallery must still be open with its add-photo bottom sheet closed once the tag
        // result is delivered.
        assertTrue(!gallery.isFinishing() && !gallery.mBottomSheetDialog.isShowing());
    }

    /** Without external storage the camera writes through the app's internal provider; that picture goes to the cropper. */
    @Test
    public void galleryCameraPictureWithoutExternalStorageGoesToTheCropper() throws IOException {
        // Unmounted storage sends the camera flow to the internal content provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryViewActivity gallery = start(GalleryViewActivity.class,
                new Intent(app, GalleryViewActivity.class).putExtra("buddyId", (String) seller.get("user_id")));
        gallery.addNewImageButton.performClick();
        gallery.addnewimg_camera.performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The camera is told to write to the provider's URI, not to a file on external storage.
        assertEquals(InternalStorageContentProvider.CONTENT_URI, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera writes through the provider into its file
        File shot = new File(app.getFilesDir(), InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
        // Writes the picture into the app's files directory under the provider's file name, as the
        // camera would through the provider.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        // Null data: the camera returns nothing in the intent, so the screen must find the picture
        // at the location it gave the camera.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The cropper receives a file URI to that internal file, passed in UCrop's input extra.
        assertEquals(Uri.fromFile(shot), cropIntent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test
    public void taggingAGalleryPhotoEditsItAndUploadsNothing() {
        String id = backend.store.newId();
        // Stored with an empty description, so the saved "#crisp" must come from this edit.
        table("gallery").add(Backend.obj("id", id, "user_id", seller.get("user_id"), "dish_name", "Dosa", "description", "", "image", "gallery/" + id + ".jpg"));
        // ImageData parsed from JSON matches the stored row's id, name and image path.
        ImageData photo = new Gson().fromJson("{\"id\":\"" + id + "\",\"dish_name\":\"Dosa\",\"image\":\"gallery/" + id + ".jpg\"}", ImageData.class);
        // as nav.goToAddNewImageTagActivity opens it for a photo of the gallery (FullScreenViewPager)
        AddNewImageTagActivity tag = start(AddNewImageTagActivity.class, new Intent(app, AddNewImageTagActivity.class)
                .putExtra("buddyId", (String) seller.get("user_id")).putExtra("ImageURI", photo.getImage()).putExtra("imagedata", photo));
        // The name field is filled in from the imagedata extra.
        assertEquals("Dosa", tag.nameEditText.getText().toString());
        tag.nameEditText.setText("Masala Dosa");
        tag.hashTagEditText.setText("#crisp");
        tag.saveTextView.performClick();
        StubBackend.await(tag::isFinishing);
        // Still one row: tagging an existing photo updates its row and adds none.
        assertEquals(1, table("gallery").size());
        assertEquals("Masala Dosa", table("gallery").get(0).get("dish_name"));
        assertEquals("#crisp", table("gallery").get(0).get("description"));
        // The result intent returns the new tag and description to the screen that opened the
        // tagging screen.
        assertEquals("Masala Dosa", shadowOf(tag).getResultIntent().getStringExtra("image_tag"));
        assertEquals("#crisp", shadowOf(tag).getResultIntent().getStringExtra("description"));
    }
}
