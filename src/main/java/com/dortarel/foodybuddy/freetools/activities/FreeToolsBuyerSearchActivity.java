/*
 * Lets a seller find buyers on a server and, in selection mode, pick one to carry into order
 * creation, or add a buyer from a phone contact. onCreate reads the intent extras and wires the
 * views in findViews(). It then either loads the first page of all buyers or opens the search bar
 * with the keyboard. getBuyerList() fills the adapter: empty-query pages build up in
 * freeToolsBuyerArrayList, which is put back whenever the search text is cleared, while typed
 * queries replace what the adapter shows. A picked contact goes from onActivityResult through an
 * optional photo upload in uploadImage() to addNewBuyer(), whose success searches for the new
 * buyer's name. onSelect and deSelect keep the chosen buyer id in freeToolsPostOrderData, and the
 * proceed button checks that id before it navigates.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsBuyersAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerSelectionListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddNewBuyerObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddNewBuyerRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyerAddress;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyerObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.PostFileAndFetchUrlResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerListResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the FreeToolsBuyerSelectionListener passed to the adapter in findViews(), so row taps
 * arrive in onSelect and deSelect. Clicks are handled by lambdas, not by onClick.
 */
public class FreeToolsBuyerSearchActivity extends BaseActivity implements View.OnClickListener, FreeToolsBuyerSelectionListener {

    public Toolbar foodyBuddyToolbar;
    public LinearLayout searchLayout;
    public LinearLayout searchTopBarLayout;
    public LinearLayout titleBarLayout;
    public ImageView closeIcon;
    public ImageView back;
    public AppCompatEditText searchAll;
    public TextView cancelText;
    public RecyclerView buyerItemList;
    /**
     * Shows either the accumulated empty-query list or the latest search results; the same
     * instance is cleared and refilled rather than replaced.
     */
    public FreeToolsBuyersAdapter freeToolsBuyersAdapter;
    public RobotoRegularTextView searchHeader;
    public RobotoMediumTextView addManually;
    public FreeToolsStoreFrontOrder freeToolsStoreFrontOrder;
    public Button proceed;
    /**
     * Read from the intent before findViews() runs, because the adapter and the proceed button's
     * visibility are both set from it there.
     */
    public Boolean showSelection = false;
    /**
     * Set by onSelect and not cleared by deSelect, so proceed relies on the buyer id in
     * freeToolsPostOrderData, not on this field being null.
     */
    public FreeToolsBuyer freeToolsSelectedBuyer = null;
    /**
     * Query of the last server search. Typed text that is contained in it sends no new request,
     * and while it is non-empty scroll paging is off.
     */
    public String searchTerm = "";
    public LinearLayoutManager mLayoutManager;
    /**
     * Every buyer from empty-query responses, in arrival order; restored to the adapter whenever
     * the search text becomes empty or the search bar is closed.
     */
    public ArrayList<FreeToolsBuyer> freeToolsBuyerArrayList = new ArrayList<>();
    /**
     * After each successful response it points at that response's buyer list itself.
     */
    public ArrayList<FreeToolsBuyer> tempList = new ArrayList<>();
    /**
     * Its buyer id is null before any selection and -1 after a deselection; proceed treats both as
     * "no buyer".
     */
    public FreeToolsPostOrderData freeToolsPostOrderData = new FreeToolsPostOrderData();
    /**
     * Page number for the empty-query listing. It starts at 1, and getBuyerList() asks for page 1
     * for any non-empty query without changing it.
     */
    public Integer page = 1;
    /**
     * Gate for scroll paging. Set false by a failed or buyer-less response and when a typed search
     * starts; set true again only by a successful empty-query response in selection mode or by a
     * buyer returned to the 11234 result.
     */
    public boolean loadMore = true;
    public int previousTotal = 0; // The total number of items in the dataset after the last load
    public boolean loading = true; // True if we are still waiting for the last set of data to load.
    public int visibleThreshold = 3; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Refreshed from the layout manager on every scroll event and compared against
     * visibleThreshold to decide when the next page is needed.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Chooses which screen proceed opens: the order preview for the store-front order from the
     * intent, or adding menu items to a new order.
     */
    public Boolean storeFrontOrderConfirmation = false;
    /**
     * Request code for the READ_CONTACTS runtime permission asked from the contacts explanation
     * dialog.
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 10011;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    public static final int RESULT_PICK_CONTACT = 10012;
    /**
     * Filled from the picked contact in onActivityResult and read later by addNewBuyer(); left
     * from the previous pick until overwritten.
     */
    public String phoneNo = null;
    public String name = null;
    /**
     * Contact photo URI string; when non-null, uploadImage() turns it into imageFile before the
     * buyer is created.
     */
    public String photoUri = null;
    /**
     * Cache file written by getContactBitmapFromURI(); it stays null when the photo stream cannot
     * be opened.
     */
    public File imageFile = null;
    /**
     * Built once in findAddBuyerBottomSheet() and shown from the "add manually" view; hidden
     * rather than dismissed, so the same instance can be shown again.
     */
    public BottomSheetDialog addBuyerBottomSheetDialog;
    public View addBuyerSheetView;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_buyer_search_activity);

        // Extras are read only when a bundle exists; a missing key leaves the field default
        // (false, or a null order).
        if(getIntent()!=null && getIntent().getExtras()!=null){
            if(getIntent().hasExtra("showSelection")){
                this.showSelection = getIntent().getBooleanExtra("showSelection",false);
            }
            if(getIntent().hasExtra("storeFrontOrderConfirmation")){
                this.storeFrontOrderConfirmation = getIntent().getBooleanExtra("storeFrontOrderConfirmation",false);
            }
            if(getIntent().hasExtra("freeToolsStoreFrontOrder")){
                this.freeToolsStoreFrontOrder = getIntent().getParcelableExtra("freeToolsStoreFrontOrder");
            }
        }
        // Must run after the extras are read, since it builds the adapter and proceed visibility
        // from showSelection, and before any view is used below.
        findViews();

        // The first-run guide opens only in selection mode and only while the preference says it
        // has not been seen.
        if(!preferences.getFreeToolsFTUEOrdersSeen() && showSelection) {
            navigator.gotoFreeToolsFTUE(false,"ORDERS");
        }

        // Selection mode shows the title bar and loads page 1 of all buyers, since page starts at
        // 1. The other mode opens the search bar straight away and leaves the list empty until at
        // least three characters are typed.
        if(showSelection) {
            searchHeader.setText("Select A Buyer");
            searchLayout.setVisibility(View.VISIBLE);
            // The getColor overload taking a Theme exists only from API 23; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary, null));
            } else {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary));
            }
            getBuyerList("");
        }else{
            searchLayout.setVisibility(View.GONE);
            searchTopBarLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
            } else {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
            }
            showKeyBoard();
            titleBarLayout.setVisibility(View.GONE);
        }
        // Built last; the "add manually" listener set in findViews() checks it for null, so an
        // earlier tap does nothing.
        findAddBuyerBottomSheet();
    }

    /**
     * Explains contacts access before the system prompt. ALLOW dismisses and requests
     * READ_CONTACTS, whose answer arrives in onRequestPermissionsResult. Back and outside touches
     * cannot close it, so one of its two buttons must be pressed.
     */
    private void displaySlotBuyAlert() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.hub_level_custom_dialog_layout, null);
        final TextView title = deleteDialogView.findViewById(R.id.title);
        final TextView desc = deleteDialogView.findViewById(R.id.desc);
        final TextView CTA = deleteDialogView.findViewById(R.id.cta);
        final TextView cancel = deleteDialogView.findViewById(R.id.cancel);
        title.setText("Access to Contacts");
        desc.setText("Allow FoodyBuddy access to your contacts to securely add buyers with just one click/tap.");
        CTA.setText("ALLOW");
        cancel.setText("CANCEL");
        final Dialog myQuittingDialogBox = new Dialog(this);
        myQuittingDialogBox.setContentView(deleteDialogView);
        myQuittingDialogBox.show();
        myQuittingDialogBox.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myQuittingDialogBox.setCancelable(false);
        myQuittingDialogBox.setCanceledOnTouchOutside(false);
        // set the confirm button
        CTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myQuittingDialogBox.dismiss();
                // Runtime permission requests exist only from API 23; the caller reaches this
                // dialog only on such devices.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                }
            }
        });

        // set the Cancel button
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myQuittingDialogBox.dismiss();
            }
        });
    }

    /**
     * Left empty; every click on this screen is handled by lambdas set in findViews() and
     * findAddBuyerBottomSheet().
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The contacts option asks for permission first when it is missing on API 23 or later.
     * Otherwise it opens the phone-number picker, whose result returns with RESULT_PICK_CONTACT.
     * The manual option opens the add-buyer screen.
     */
    private void findAddBuyerBottomSheet(){
        addBuyerSheetView  = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_add_buyer, null);
        TextView addFromContactsView = (RobotoRegularTextView)  addBuyerSheetView.findViewById(R.id.addFromContacts);
        TextView  enterManuallyView = (RobotoRegularTextView)  addBuyerSheetView.findViewById(R.id.enterManually);
        addFromContactsView.setOnClickListener(view->{
            if(addBuyerBottomSheetDialog!=null){
                addBuyerBottomSheetDialog.hide();
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                displaySlotBuyAlert();
            } else {
                // Picking from the phone CONTENT_URI returns a phone data row, which is why
                // onActivityResult can read NUMBER, DISPLAY_NAME and PHOTO_URI from the result.
                Intent resultPickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(resultPickContactIntent, RESULT_PICK_CONTACT);
            }
        });
        enterManuallyView.setOnClickListener(view->{
            if(addBuyerBottomSheetDialog!=null){
                addBuyerBottomSheetDialog.hide();
            }
            navigator.gotoFreeToolsAddNewBuyerActivity(false);
        });
        addBuyerBottomSheetDialog = new BottomSheetDialog(this);
        addBuyerBottomSheetDialog.setContentView(addBuyerSheetView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the contacts request is handled. grantResults[0] is the one permission asked for.
        // On a grant the picker opens at once, so the user does not tap again; any exception while
        // launching it is ignored.
        if(requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
                try {
                    Intent resultPickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(resultPickContactIntent, RESULT_PICK_CONTACT);
                }catch (Exception e){ } } else
                Toast.makeText(this, "Until you grant the permission, we cannot display your contacts", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus.
     */
    public void hideSoftKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus()!=null){
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A -113 result is passed on unchanged to this screen's caller, which then closes; that
        // code is not RESULT_OK, so the switch below does nothing for it.
        if (resultCode == -113) {
            setResult(-113);
            finish();
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Reads number, name and photo from the first row of the picked phone entry.
                    // Any failure, such as a null intent or cursor, is caught below and adds no
                    // buyer.
                    case RESULT_PICK_CONTACT:
                        try {
                            // getData() method will have the Content Uri of the selected contact
                            Uri uri = intent.getData();
                            //Query the content uri
                            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                            cursor.moveToFirst();
                            // column index of the phone number
                            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            // column index of the contact name
                            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            int photoUriId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                            phoneNo = cursor.getString(phoneIndex);
                            name = cursor.getString(nameIndex);
                            photoUri = cursor.getString(photoUriId);
                            long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            if (cursor != null) {
                                cursor.close();
                            }
                            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                            // The manual screen opens, prefilled, only when the name is empty and
                            // the number has fewer than 10 digits. A number of "+1 555-01" with no
                            // name gives 6 digits and goes there. A nameless "(987) 654-3210"
                            // gives 10 digits, and that buyer is created directly.
                            if ((name == null || name.length() <= 0) && (phoneNo == null || phoneNo.replaceAll("[^0-9]", "").length() < 10)){
                                navigator.gotoFreeToolsAddNewBuyerActivity(phoneNo,name);
                            }else {
                                // With a photo, the image is uploaded first and addNewBuyer() then
                                // gets the server file name from uploadImage(). Without one, the
                                // buyer is created with no image.
                                if(photoUri!=null){
                                    uploadImage();
                                }else{
                                    addNewBuyer(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Accepts a "freeToolsBuyer" extra from that result, but skips it while the
                    // activity is finishing, since the views are about to go away.
                    case 11234:
                        if (!this.isFinishing()) {
                            if (intent != null && intent.hasExtra("freeToolsBuyer")) {
                                FreeToolsBuyer freeToolsBuyer = intent.getParcelableExtra("freeToolsBuyer");
                                if(freeToolsBuyer !=null){
                                    // Paging state is kept so that a later cleared search goes on
                                    // after the cached pages. The returned buyer's name is then
                                    // searched so that buyer is listed.
                                    loadMore = true;
                                    searchTerm = freeToolsBuyer.getFullName();
                                    // Switches to the open search bar with a white toolbar, as a
                                    // tap on the search layout does, so the searched name is
                                    // visible.
                                    searchTopBarLayout.setVisibility(View.VISIBLE);
                                    titleBarLayout.setVisibility(View.GONE);
                                    searchLayout.setVisibility(View.GONE);
                                    showKeyBoard();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
                                    } else {
                                        foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
                                    }
                                    // searchTerm already equals this text, so the TextWatcher's
                                    // contains check sends no request of its own; the explicit
                                    // call below is the only search.
                                    searchAll.setText(searchTerm);
                                    getBuyerList(searchTerm);
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Builds the add-buyer request from the name and phoneNo fields: the phone is reduced to
     * digits, source id 1 is sent, and imageFileName may be null.
     */
    private void addNewBuyer(String imageFileName) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsAddNewBuyerObject freeToolsAddNewBuyerObject = new FreeToolsAddNewBuyerObject();
        FreeToolsBuyerAddress freeToolsBuyerAddress = new FreeToolsBuyerAddress();
        FreeToolsAddNewBuyerRequestObject freeToolsAddNewBuyerRequestObject = new FreeToolsAddNewBuyerRequestObject();
        try{
            freeToolsAddNewBuyerObject.setFullName(name);
            freeToolsAddNewBuyerObject.setPhone(phoneNo.replaceAll("[^0-9]",""));
            freeToolsAddNewBuyerObject.setimageFileName(imageFileName);
            freeToolsAddNewBuyerObject.setSourceId(1);
            freeToolsAddNewBuyerRequestObject.setBuyer(freeToolsAddNewBuyerObject);
        }catch (Exception e){ }
        // The access token and user id are read from a new Preferences each call, so the current
        // stored values are used.
        Call<FreeToolsBuyerObject> freeToolsBuyerObjectCall = freeToolsService.addNewBuyer(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(),freeToolsAddNewBuyerRequestObject);
        System.out.println(freeToolsBuyerObjectCall.request().url().toString());
        // The spinner can be cancelled by the user, but that only hides it; the request still
        // completes and its callback still runs.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        freeToolsBuyerObjectCall.enqueue(new Callback<FreeToolsBuyerObject>() {
            @Override
            public void onFailure(Call<FreeToolsBuyerObject> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(FreeToolsBuyerSearchActivity.this, "Error Adding Buyer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Call<FreeToolsBuyerObject> call, Response<FreeToolsBuyerObject> response) {
                progressDialog.hide();
                // Success needs a body, data and buyer, all non-null. The new buyer's name is then
                // set as the search text and searched, so that buyer shows in the list.
                if (response != null && response.isSuccessful() && response.body()!=null && response.body().getData()!=null && response.body().getData().getBuyer()!=null ) {
                    if (!FreeToolsBuyerSearchActivity.this.isFinishing()) {
                        searchTerm = response.body().getData().getBuyer().getFullName();
                        searchTopBarLayout.setVisibility(View.VISIBLE);
                        titleBarLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        showKeyBoard();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
                        } else {
                            foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
                        }
                        searchAll.setText(searchTerm);
                        getBuyerList(searchTerm);
                    }
                } else {
                    // Prefers the server's message; a generic toast covers failed responses
                    // without one.
                    if(response!=null && response.body()!=null && response.body().getMessage()!=null) {
                        Toast.makeText(FreeToolsBuyerSearchActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(FreeToolsBuyerSearchActivity.this, "Error adding buyer!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Focus is requested first so that showSoftInput has the focused field to attach to; any
     * exception is ignored and the keyboard just stays closed.
     */
    private void showKeyBoard() {
        try {
            searchAll.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchAll, InputMethodManager.SHOW_IMPLICIT);
        }catch (Exception e){ }
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        searchTopBarLayout = (LinearLayout) findViewById(R.id.searchTopBarLayout);
        titleBarLayout = (LinearLayout) findViewById(R.id.titleBarLayout);
        // Tapping the collapsed search layout opens the search bar and keyboard and switches the
        // toolbar to white; no request is made until text is typed.
        searchLayout.setOnClickListener(view->{
            searchTopBarLayout.setVisibility(View.VISIBLE);
            showKeyBoard();
            titleBarLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white, null));
            } else {
                foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.ef_white));
            }
        });
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        back = (ImageView) findViewById(R.id.back);
        // In selection mode, closing search clears searchTerm, restores the full accumulated list
        // and the title bar. In the other mode there is no title-bar state to return to, so the
        // screen closes.
        closeIcon.setOnClickListener(view->{
            if(showSelection) {
                searchTerm = "";
                if (freeToolsBuyersAdapter != null) {
                    freeToolsBuyersAdapter.clear();
                    buyerItemList.setAdapter(freeToolsBuyersAdapter);
                    freeToolsBuyersAdapter.addAll(freeToolsBuyerArrayList);
                }
                searchTopBarLayout.setVisibility(View.GONE);
                hideSoftKeyboard();
                titleBarLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary, null));
                } else {
                    foodyBuddyToolbar.setBackgroundColor(getResources().getColor(R.color.primary));
                }
            }else{
                finish();
            }
        });
        back.setOnClickListener(view->{
            onBackPressed();
        });

        searchAll = (AppCompatEditText) findViewById(R.id.searchAll);
        searchAll.setCursorVisible(true);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        buyerItemList = (RecyclerView) findViewById(R.id.buyerItemList);
        searchHeader = (RobotoRegularTextView) findViewById(R.id.searchHeader);
        addManually = (RobotoMediumTextView) findViewById(R.id.addManually);
        addManually.setOnClickListener(view->{
            if(addBuyerBottomSheetDialog!=null){
                addBuyerBottomSheetDialog.show();
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        buyerItemList.setLayoutManager(mLayoutManager);
        // Built with showSelection, and with this activity as the selection listener, so row
        // selection reaches onSelect and deSelect.
        freeToolsBuyersAdapter = new FreeToolsBuyersAdapter(this,false,showSelection, this);
        buyerItemList.setAdapter(freeToolsBuyersAdapter);
        proceed = (Button) findViewById(R.id.proceed);
        // Requires a buyer id that is neither null (never selected) nor -1 (deselected). The
        // store-front flow sends the order from the intent to the preview; otherwise the order
        // data and buyer go to menu item selection.
        proceed.setOnClickListener(view->{
            if(storeFrontOrderConfirmation){
                if(freeToolsPostOrderData.getBuyerId()!=null && freeToolsPostOrderData.getBuyerId()!=-1){
                    CustomLog.e("Alex >>>","freeToolsSelectedBuyer.getNotes() : "+freeToolsSelectedBuyer.getNotes());
                    navigator.gotoFreeToolsCreateOrderPreviewActivity(freeToolsStoreFrontOrder,storeFrontOrderConfirmation,freeToolsSelectedBuyer);
                }else{
                    Toast.makeText(FreeToolsBuyerSearchActivity.this, "Please select a buyer to Proceed", Toast.LENGTH_SHORT).show();
                }
            }else {
                if (freeToolsPostOrderData.getBuyerId() != null && freeToolsPostOrderData.getBuyerId() != -1) {
                    CustomLog.e("Alex >>>", "freeToolsSelectedBuyer.getNotes() : " + freeToolsSelectedBuyer.getNotes());
                    navigator.gotoFreeToolsAddMenuItemsToOrderActivity(freeToolsPostOrderData,freeToolsSelectedBuyer);
                } else {
                    Toast.makeText(FreeToolsBuyerSearchActivity.this, "Please select a buyer to Proceed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only selection mode can pick a buyer, so proceed is shown only then.
        if(showSelection) {
            proceed.setVisibility(View.VISIBLE);
        }else{
            proceed.setVisibility(View.GONE);
        }

        // Stays hidden until text is typed; afterTextChanged toggles it.
        cancelText = (TextView) findViewById(R.id.cancel_text);
        cancelText.setVisibility(View.GONE);

        searchAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text brings back the accumulated list here, before afterTextChanged
                // runs.
                if(searchAll!=null && (searchAll.getText()==null || searchAll.getText().length()<=0)){
                    if (freeToolsBuyersAdapter != null) {
                        freeToolsBuyersAdapter.clear();
                        buyerItemList.setAdapter(freeToolsBuyersAdapter);
                        freeToolsBuyersAdapter.addAll(freeToolsBuyerArrayList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                if (s != null) {
                    // From three characters, the server is searched unless the text is contained
                    // in searchTerm. After "john", deleting to "joh" sends nothing and keeps the
                    // "john" results, while "johna" sends a new search. One or two characters
                    // change neither the list nor searchTerm.
                    if(s.toString().length() >= 3){
                        if(!searchTerm.contains(s.toString())) {
                            searchTerm = s.toString();
                            // Turns scroll paging off while search results are shown.
                            loadMore = false;
                            getBuyerList(searchTerm);
                        }
                    }else if(s.toString().length() > 3) {
                        searchTerm = s.toString();
                        if (tempList != null) {
                            tempList.clear();
                            tempList = new ArrayList<>();
                        }
                        if (freeToolsBuyerArrayList != null && freeToolsBuyerArrayList.size()>0) {
                            for (FreeToolsBuyer freeToolsBuyer : freeToolsBuyerArrayList) {
                                if (freeToolsBuyer.getFullName().toLowerCase().trim().contains(searchTerm.trim().toLowerCase())) {
                                    tempList.add(freeToolsBuyer);
                                }
                            }
                            if (freeToolsBuyersAdapter != null) {
                                freeToolsBuyersAdapter.clear();
                                buyerItemList.setAdapter(freeToolsBuyersAdapter);
                                freeToolsBuyersAdapter.addAll(tempList);
                            }
                        }
                    }else if(s.toString().length() == 0){
                        searchTerm = s.toString();
                        if (freeToolsBuyersAdapter != null) {
                            freeToolsBuyersAdapter.clear();
                            buyerItemList.setAdapter(freeToolsBuyersAdapter);
                            freeToolsBuyersAdapter.addAll(freeToolsBuyerArrayList);
                        }
                    }
                } else {
                    searchTerm = "";
                    if (freeToolsBuyersAdapter != null) {
                        freeToolsBuyersAdapter.clear();
                        buyerItemList.setAdapter(freeToolsBuyersAdapter);
                        freeToolsBuyersAdapter.addAll(freeToolsBuyerArrayList);
                    }
                }
            }
        });

        // Pages through the empty-query list on scroll. loading stays true until the item count
        // grows past previousTotal. With 20 items after page 1, 8 visible and the first visible at
        // 10, the check is 20-8=12 <= 10+3=13, so the next page is requested.
        buyerItemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = buyerItemList.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    CustomLog.e("Yaeye!", "end called");
                    // Paging runs only for the empty-query list; page is raised before the call,
                    // and loading blocks another request until the count grows again.
                    if (loadMore && (searchTerm == null || searchTerm.length() <= 0)) {
                        loading = true;
                        page = page + 1;
                        getBuyerList("");
                    }
                }
            }
        });
        // Clearing the text fires the TextWatcher, which resets searchTerm and the list.
        cancelText.setOnClickListener(view->{
            if(searchAll.getText()!=null){
                searchAll.setText("");
            }
        });
    }

    /**
     * Empty queries ask for the current page; any typed query always asks for page 1, so a search
     * shows only the server's first page. A spinner shows for every request, scroll pages
     * included.
     */
    private void getBuyerList(String queryTerm){
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Integer requestPage = page;
        if(queryTerm!=null && queryTerm.length() > 0){
            requestPage = 1;
        }
        Call<FreeToolsBuyerListResponse> freeToolsBuyerListResponseCall =   freeToolsService.getFreeToolsBuyers(new Preferences(this).getAccessToken(),new Preferences(this).getUserID(), queryTerm, null, null, requestPage);
        System.out.println(freeToolsBuyerListResponseCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        freeToolsBuyerListResponseCall.enqueue(new Callback<FreeToolsBuyerListResponse>() {
            @Override
            public void onFailure(Call<FreeToolsBuyerListResponse> call, Throwable t) {
                progressDialog.hide();
                loadMore = false;
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsBuyerSearchActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsBuyerListResponse> call, Response<FreeToolsBuyerListResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData()!=null) {
                    if(response.body().getData().getBuyers()!=null) {
                        // Selection mode with an empty query appends each page to both the
                        // accumulated list and the adapter, keeping earlier pages visible, and
                        // turns paging back on.
                        if(showSelection && (queryTerm == null || queryTerm.length() <= 0)) {
                            loadMore = true;
                            freeToolsBuyerArrayList.addAll(response.body().getData().getBuyers());
                            tempList = response.body().getData().getBuyers();
                            freeToolsBuyersAdapter.addAll(response.body().getData().getBuyers());
                        }else {
                            // Searches, and empty queries outside selection mode, replace the
                            // adapter contents with this response; only empty-query results are
                            // also added to the accumulated list.
                            if (freeToolsBuyerArrayList != null && (queryTerm == null || queryTerm.length() <= 0)) {
                                freeToolsBuyerArrayList.addAll(response.body().getData().getBuyers());
                            }
                            tempList = response.body().getData().getBuyers();
                            if (freeToolsBuyersAdapter != null) {
                                freeToolsBuyersAdapter.clear();
                                freeToolsBuyersAdapter.addAll(response.body().getData().getBuyers());
                            }
                        }
                    }else
                        loadMore = false;
                }else{
                    loadMore = false;
                    Toast.makeText(FreeToolsBuyerSearchActivity.this, "No Results", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSelect(FreeToolsBuyer freeToolsBuyer) {
        freeToolsSelectedBuyer = freeToolsBuyer;
        freeToolsPostOrderData.setBuyerId(freeToolsBuyer.getId());
        CustomLog.e("Alex >>>","freeToolsBuyer : "+freeToolsBuyer.getFullName());
        proceed.setAlpha(1f);
    }

    @Override
    public void deSelect(FreeToolsBuyer freeToolsBuyer) {
        freeToolsPostOrderData.setBuyerId(-1);
        proceed.setAlpha(0.4f);
    }

    /**
     * Turns the contact photo into a cache file. If none is produced, the buyer is created without
     * an image. Otherwise the file is posted as the "image" part. Only a response carrying a file
     * name goes on to addNewBuyer(); a failure shows a toast, and a failed or incomplete response
     * ends with no buyer added.
     */
    private void uploadImage() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        MultipartBody.Part body=null;
        if(photoUri!=null){
            imageFile = getContactBitmapFromURI(Uri.parse(photoUri));
        }
        if(imageFile !=null){
            RequestBody imagePart = RequestBody.create(MediaType.parse("image/png"), imageFile);
            body = MultipartBody.Part.createFormData("image", imageFile.getName(), imagePart);
        }else{
            addNewBuyer(null);
            return;
        }
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), preferences.getAccessToken());
        Call<PostFileAndFetchUrlResponse> postFileAndFetchUrlResponseCall =   freeToolsService.getFileUrl(preferences.getAccessToken(), body);
        System.out.println(postFileAndFetchUrlResponseCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        postFileAndFetchUrlResponseCall.enqueue(new Callback<PostFileAndFetchUrlResponse>() {
            @Override
            public void onFailure(Call<PostFileAndFetchUrlResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsBuyerSearchActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<PostFileAndFetchUrlResponse> call, Response<PostFileAndFetchUrlResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData()!=null && response.body().getData().getImageFileName()!=null) {
                    addNewBuyer(response.body().getData().getImageFileName());
                }
            }
        });
    }

    /**
     * Returns null when the stream cannot be opened, so the caller falls back to a buyer without
     * an image. The photo is re-encoded as JPEG at quality 70 into the cache file "temp", which
     * each call overwrites.
     */
    public File getContactBitmapFromURI(Uri uri) {
        InputStream input = null;
        try {
            input = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (input == null) {
            return null;
        }
        Bitmap bitmap=BitmapFactory.decodeStream(input);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compresses Bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] bytes = stream.toByteArray();
        File f = new File(this.getCacheDir(), "temp");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(f);
            fos.write(bytes);
            fos.flush();
            fos.close();
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even when writing it failed, since the IOException is only printed.
        return f;
    }
}
