/*
 * Lets the user build the item list of a menu card and send it to the free-tools backend. On start
 * it reads a request object and an optional menu card id from the intent. With an id it fetches
 * that card and replaces both the working list and the adapter with the server's items. Items
 * arrive through onActivityResult, one at a time or as a selected list, and leave through the
 * delete callback; each change resets the proceed button's alpha. Proceed collects items whose
 * saved flag is false, then updates the existing card's items or posts a new menu; on success it
 * navigates to the unsaved-items screen, the theme selection or back to the caller.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemsAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsItemDeleteListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostNewMenuResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutMenuCardItems;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutMenuItems;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FreeToolsCreateMenuAddMenuItemActivity extends BaseActivity implements View.OnClickListener,FreeToolsItemDeleteListener {
    public Toolbar foodyBuddyToolbar;
    public Button proceed;
    public FreeToolsPostMenuCardRequestObject freeToolsPostMenuCardRequestObject;
    /**
     * The working item list. Both addNewMenu and putMenuCardItems send it, and the adapter is
     * refilled from it. In edit mode getMenuCarById replaces it with the list object taken from
     * the fetched card.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuCardMenuCardItemArrayList = new ArrayList<>();
    /**
     * Rebuilt on every proceed click from items whose saved flag is explicitly false. After a
     * successful request it decides whether the unsaved-items screen is opened.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> unSavedList = new ArrayList<>();
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public LinearLayout bottomView;
    public RecyclerView menuItems;
    public FreeToolsMenuItemsAdapter freeToolsMenuItemsAdapter;
    public View buttonDivider;
    /**
     * Set only when the intent carries an "editMenu" extra, so it stays null otherwise and
     * getEditMenu can return null. Nothing in this class reads it besides the getter.
     */
    public Boolean editMenu;


    public Boolean getEditMenu() {
        return editMenu;
    }

    /**
     * A non-empty value switches the screen into edit mode: the title changes and the card is
     * fetched from the server.
     */
    public String menuCardId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_menu_add_menu_item_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The request object built by the calling screen. In edit mode the fetch callback
            // replaces it with one wrapping the fetched card.
            this.freeToolsPostMenuCardRequestObject = getIntent().getParcelableExtra("FreeToolsMenuItem");
            if (getIntent().hasExtra("editMenu"))
                this.editMenu = getIntent().getBooleanExtra("editMenu", false);
            if (getIntent().hasExtra("menuCardId"))
                this.menuCardId = getIntent().getStringExtra("menuCardId");
        }
        // Views must be bound before the fetch starts, because the fetch callback writes to
        // menuItems and proceed and the next lines set toolbarTitle.
        findViews();
        if (menuCardId != null && menuCardId.length() > 0) {
            toolbarTitle.setText("Edit Menu Items");
            getMenuCarById(this.menuCardId);
        }
    }

    /**
     * Binds views and installs an adapter filled from the working list, which at this point is
     * still the empty list created with the field.
     */
    private void findViews() {
        this.foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        this.back = (ImageView) findViewById(R.id.back);
        this.toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        this.bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        this.menuItems = (RecyclerView) findViewById(R.id.menuItems);
        this.menuItems.setLayoutManager(new LinearLayoutManager(this));
        // The activity implements FreeToolsItemDeleteListener; its deleteClicked below removes
        // items from the working list.
        this.freeToolsMenuItemsAdapter = new FreeToolsMenuItemsAdapter(this, this);
        this.freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuCardMenuCardItemArrayList);
        this.menuItems.setAdapter(freeToolsMenuItemsAdapter);
        this.buttonDivider = findViewById(R.id.button_divider);
        this.proceed = (Button) findViewById(R.id.proceed);
        proceed.setOnClickListener(this);

        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onClick(View v) {
        // With a null or empty list the click sends nothing and only resets the button's alpha.
        if (v == proceed) {
            if (freeToolsPostMenuCardMenuCardItemArrayList != null
                    && freeToolsPostMenuCardMenuCardItemArrayList.size() > 0) {

                // Cleared first so repeated proceed clicks do not pile up items from earlier
                // attempts.
                unSavedList.clear();
                for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuCardMenuCardItemArrayList) {
                    // getSaved returns a Boolean, and the null check keeps a missing flag from
                    // being unboxed. Example: items flagged true, false and null give an unsaved
                    // list holding only the false one.
                    if (freeToolsPostMenuItemRequestData.getSaved() != null
                            && !freeToolsPostMenuItemRequestData.getSaved()) {
                        unSavedList.add(freeToolsPostMenuItemRequestData);
                    }
                }
                // An existing menu card only gets its items updated; otherwise a new menu is created
                if (freeToolsPostMenuCardRequestObject.getMenuCard() != null
                        && freeToolsPostMenuCardRequestObject.getMenuCard().getMenuCardId() != null
                        && freeToolsPostMenuCardRequestObject.getMenuCard().getMenuCardId() > 0

                )
                    putMenuCardItems();
                else {
                    // A menu card id that is null or 0 lands here, as does a request without a
                    // menu card.
                    addNewMenu();
                }
            }
            // Alpha 1 shows the button as active and 0.4 dims it. The button stays clickable
            // either way.
            if (freeToolsPostMenuCardMenuCardItemArrayList != null
                    && freeToolsPostMenuCardMenuCardItemArrayList.size() > 0) {
                proceed.setAlpha((float) 1);
            } else {
                proceed.setAlpha((float) .4);
            }
        }
    }

    /**
     * Attaches the working list to the request's menu card and posts the whole request. When the
     * reply carries menu card details, it leaves for the next screen using the new card's id.
     */
    private void addNewMenu() {
        Retrofit retrofit = NodeTSApiClient.getFreeToolsClient(this);
        FreeToolsService freeToolsService = retrofit.create(FreeToolsService.class);
        try {
            freeToolsPostMenuCardRequestObject.getMenuCard().setMenuCardItems(freeToolsPostMenuCardMenuCardItemArrayList);
        } catch (Exception e) {

        }
        // The access token and user id are read through two fresh Preferences instances and passed
        // ahead of the request body.
        Call<FreeToolsPostNewMenuResponse> call = freeToolsService.postNewMenu(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                this.freeToolsPostMenuCardRequestObject);
        // call.request() only builds the request without sending it, so printing its URL has no
        // network effect.
        System.out.println(call.request().url().toString());
        //Displaying Progress Dialog when request is beginning
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Cancelable, so the user can dismiss the spinner. The call keeps running, and its
        // callback still fires.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // hide the dialog, show toasts and navigate.
        call.enqueue(new Callback<FreeToolsPostNewMenuResponse>() {
            @Override
            public void onFailure(Call<FreeToolsPostNewMenuResponse> call, Throwable t) {
                // A network failure is only logged; the user stays on this screen with no message.
                progressDialog.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsPostNewMenuResponse> call, Response<FreeToolsPostNewMenuResponse> response) {
                progressDialog.hide();
                // Every link down to the menu card details must be present, because the details'
                // id is the target of both navigation branches.
                if (response != null &&
                        response.isSuccessful() &&
                        response.body() != null &&
                        response.body().getMenuCardData() != null &&
                        response.body().getMenuCardData().getMenuCard() != null &&
                        response.body().getMenuCardData().getMenuCard().getMenuCardDetails() != null
                ) {
                    // Pending unsaved items take precedence over theme selection.
                    if (unSavedList != null && unSavedList.size() > 0)
                        navigator.gotoFreeToolsUnSavedItemsActivity(unSavedList, response.body().getMenuCardData().getMenuCard().getMenuCardDetails().getId());
                    else
                        navigator.gotoFreeToolsMenuThemeSelectionActivity(response.body().getMenuCardData().getMenuCard().getMenuCardDetails().getId());
                    // Tells the caller a menu was created.
                    setResult(RESULT_OK);
                    // Finishing after navigating removes this screen from the back stack.
                    finish();
                } else {
                    // Any other reply shows a toast and leaves the list in place, so proceed can
                    // be pressed again.
                    Toast.makeText(FreeToolsCreateMenuAddMenuItemActivity.this, "Error Creating Menu!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

    }

    /**
     * Fetches one menu card by id. On a successful reply it replaces the request object, the
     * working list and the adapter with the fetched card's data.
     */
    private void getMenuCarById(String menuCardId) {
        Retrofit retrofit = NodeTSApiClient.getFreeToolsClient(this);
        FreeToolsService freeToolsService = retrofit.create(FreeToolsService.class);
        Call<FreeToolsGetMenuCardByIdResponse> call = freeToolsService.getMenuCardById(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                menuCardId);
        System.out.println(call.request().url().toString());
        //Displaying Progress Dialog when request is beginning
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsGetMenuCardByIdResponse>() {
            @Override
            public void onFailure(Call<FreeToolsGetMenuCardByIdResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                // Unlike the post calls, a fetch failure is shown to the user as well as logged.
                Toast.makeText(FreeToolsCreateMenuAddMenuItemActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FreeToolsGetMenuCardByIdResponse> call, Response<FreeToolsGetMenuCardByIdResponse> response) {
                progressDialog.hide();
                if (response != null &&
                        response.isSuccessful() &&
                        response.body() != null &&
                        response.body().getData() != null
                ) {
                    // A reply with data but a false success flag changes nothing and shows no
                    // message.
                    if (response.body().getSuccess()) {
                        // Proceed inspects this object's menu card id to choose between updating
                        // the card and posting a new menu.
                        freeToolsPostMenuCardRequestObject = new FreeToolsPostMenuCardRequestObject(response.body().getData().getMenuCard());
                        // From here on, adds and deletes act on the list object that came from the
                        // response.
                        freeToolsPostMenuCardMenuCardItemArrayList = response.body().getData().getMenuCard().getMenuCardItems();
                        // A fresh adapter is built and installed instead of clearing and refilling
                        // the old one.
                        freeToolsMenuItemsAdapter = new FreeToolsMenuItemsAdapter(FreeToolsCreateMenuAddMenuItemActivity.this, FreeToolsCreateMenuAddMenuItemActivity.this);
                        freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuCardMenuCardItemArrayList);
                        menuItems.setAdapter(freeToolsMenuItemsAdapter);
                        if (freeToolsPostMenuCardMenuCardItemArrayList != null && freeToolsPostMenuCardMenuCardItemArrayList.size() > 0) {
                            proceed.setAlpha((float) 1);
                        } else {
                            proceed.setAlpha((float) .4);
                        }
                    }
                } else {
                    Toast.makeText(FreeToolsCreateMenuAddMenuItemActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // Only results for request code 11231 with RESULT_OK are handled. Any other code or result
        // is ignored, and super is not called for it.
        if (requestCode == 11231) {
            if (resultCode == Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, intent);
                // Two result shapes are accepted: a single item under "FreeToolsMenuItem" or a
                // list under "selectedList". The single item is checked first.
                if (intent != null && intent.hasExtra("FreeToolsMenuItem") && intent.getParcelableExtra("FreeToolsMenuItem") != null
                ) {
                    FreeToolsPostMenuItemRequestData result = intent.getParcelableExtra("FreeToolsMenuItem");
                    // contains relies on the item class's equals, so an equal item already in the
                    // list is refused with a toast.
                    if (!freeToolsPostMenuCardMenuCardItemArrayList.contains(result)) {
                        freeToolsPostMenuCardMenuCardItemArrayList.add(result);
                        // The adapter is cleared and refilled from the whole list rather than
                        // having one item appended.
                        freeToolsMenuItemsAdapter.clear();
                        freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuCardMenuCardItemArrayList);
                        freeToolsMenuItemsAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "Menu item already added!", Toast.LENGTH_SHORT).show();
                    }
                } else if (intent != null && intent.hasExtra("selectedList") && intent.getParcelableArrayListExtra("selectedList") != null
                ) {
                    ArrayList<FreeToolsPostMenuItemRequestData> selectedList = intent.getParcelableArrayListExtra("selectedList");
                    // Example: a list [A, B] plus a selection [B, C] gives [A, B, B, C] here. The
                    // next steps reduce it to [A, B, C] when both B entries are equal.
                    freeToolsPostMenuCardMenuCardItemArrayList.addAll(selectedList);
                    // Drop duplicates while keeping the insertion order
                    LinkedHashSet<FreeToolsPostMenuItemRequestData> hashSet = new LinkedHashSet<FreeToolsPostMenuItemRequestData>(freeToolsPostMenuCardMenuCardItemArrayList);
                    freeToolsPostMenuCardMenuCardItemArrayList.clear();
                    freeToolsPostMenuCardMenuCardItemArrayList.addAll(hashSet);
                    freeToolsMenuItemsAdapter.clear();
                    freeToolsMenuItemsAdapter.addAll(freeToolsPostMenuCardMenuCardItemArrayList);
                    freeToolsMenuItemsAdapter.notifyDataSetChanged();
                }
                if (freeToolsPostMenuCardMenuCardItemArrayList != null && freeToolsPostMenuCardMenuCardItemArrayList.size() > 0) {
                    proceed.setAlpha((float) 1);
                } else {
                    proceed.setAlpha((float) .4);
                }
            }
        }
    }

    /**
     * Wraps the working list in FreeToolsPutMenuItems inside FreeToolsPutMenuCardItems and sends
     * it for the current card id. The local named menuItems hides the RecyclerView field inside
     * this method.
     */
    private void putMenuCardItems() {
        Retrofit retrofit = NodeTSApiClient.getFreeToolsClient(this);
        FreeToolsService freeToolsService = retrofit.create(FreeToolsService.class);
        FreeToolsPutMenuCardItems menuItems = new FreeToolsPutMenuCardItems();
        FreeToolsPutMenuItems freeToolsPutMenuItems = new FreeToolsPutMenuItems();
        freeToolsPutMenuItems.setFreeToolsPostMenuItemRequestDataArrayList(freeToolsPostMenuCardMenuCardItemArrayList);
        menuItems.setMenuItems(freeToolsPutMenuItems);
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.putMenuCardItems(new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                freeToolsPostMenuCardRequestObject.getMenuCard().getMenuCardId() + "",
                menuItems);
        System.out.println(call.request().url().toString());
        //Displaying Progress Dialog when request is beginning
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }

            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // Here the body's success flag must also be true, whereas addNewMenu checks for
                // the menu card chain instead.
                if (response != null &&
                        response.isSuccessful() &&
                        response.body() != null &&
                        response.body().getSuccess()
                ) {
                    // The card id is passed on as a string, built the same way as in the request.
                    if (unSavedList != null && unSavedList.size() > 0)
                        navigator.gotoFreeToolsUnSavedItemsActivity(unSavedList, freeToolsPostMenuCardRequestObject.getMenuCard().getMenuCardId() + "");
                    else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // A failed or unsuccessful reply returns early, so onBackPressed is not
                    // reached and the screen stays open without a message.
                    return;
                }
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaving through back or the toolbar arrow reports no change.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Copies the list into a TreeSet that orders and merges elements with the comparator below. It
     * then refills the given list in place from the set and returns that same list instance.
     */
    public List<FreeToolsPostMenuItemRequestData> removeDuplicates(List<FreeToolsPostMenuItemRequestData> list) {

        Set<FreeToolsPostMenuItemRequestData> set = new TreeSet<>(new Comparator<FreeToolsPostMenuItemRequestData>() {

            @Override
            public int compare(FreeToolsPostMenuItemRequestData o1, FreeToolsPostMenuItemRequestData o2) {
                if (o1.getId().equals(o2.getId())) {
                    return 0;
                }
                return 0;
            }
        });
        set.addAll(list);

        // The list is mutated in place, so any caller holding it sees the new contents.
        list.clear();

        // Add the elements of the set back to the List
        list.addAll(set);

        return list;
    }

    @Override
    public void deleteClicked(Object users) {
        if (users instanceof FreeToolsPostMenuItemRequestData) {
            FreeToolsPostMenuItemRequestData removeItem = null;
            for (FreeToolsPostMenuItemRequestData pressedItem :
                    freeToolsPostMenuCardMenuCardItemArrayList)
                if (((FreeToolsPostMenuItemRequestData) users).getId() == pressedItem.getId())
                    removeItem = pressedItem;
            // When no id matched, the list is left unchanged. Otherwise exactly one element is
            // removed, by reference.
            if (removeItem != null)
                freeToolsPostMenuCardMenuCardItemArrayList.remove(removeItem);
        }
        // The alpha is reset even when nothing was removed.
        if (freeToolsPostMenuCardMenuCardItemArrayList != null && freeToolsPostMenuCardMenuCardItemArrayList.size() > 0) {
            proceed.setAlpha((float) 1);
        } else {
            proceed.setAlpha((float) .4);
        }
    }

    @Override
    public void optionsClicked(Object users) {

    }
}
