/*
 * Previews a menu card as a swipeable series of page fragments and shares screenshots of those
 * pages as images through a messaging-app share intent. The card comes either whole as a
 * parcelable extra or is fetched by id. Only then are the views bound and the pager started with a
 * single index page. Later pages are appended one at a time through updateFromFragment, each
 * starting after the last dish index it is given. Selecting a page, or pressing the confirm or
 * share button, captures the relevant page to a file once and records its content URI in uriMap,
 * which later feeds the share intent. Both buttons capture only while storage write permission is
 * granted; otherwise they show a dialog that asks for it again or closes the screen.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuPreviewPagerAdapter;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsIndexPageFragment;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsNonIndexPageFragment;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEvent;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEventPayload;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreetoolsMenuCardShareRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.fragments.BaseFragment;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsMenuPreviewActivity extends BaseActivity{

    public Toolbar  foodyBuddyToolbar;
    public ImageView back, search;
    public RobotoBoldTextView toolbarTitle;
    public ViewPager menuPreviewPager;
    /**
     * Card shown on every page. It is set from the intent extra or the fetch response before
     * findViews runs, and read again when building page arguments and the share event.
     */
    public FreeToolsMenuCard freeToolsMenuCard;
    public CirclePageIndicator pagerIndicator;
    public FreeToolsMenuPreviewPagerAdapter freeToolsMenuPreviewPagerAdapter;
    /**
     * Pages in pager order: position 0 is the index page and later positions are non-index pages
     * appended by updateFromFragment. The button and page-change handlers cast by position on that
     * basis.
     */
    public ArrayList<BaseFragment> fragmentArrayList = new ArrayList<>();
    /**
     * Dishes passed whole to every page; updateFromFragment compares the last laid-out index with
     * this list's size to decide whether another page is needed.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> menuDishes = new ArrayList<>();
    /**
     * Captured page files, appended in the order the captures happen.
     */
    public ArrayList<File> imagesToShare = new ArrayList<>();
    public ArrayList<Uri>  urisToShare =new ArrayList<>();
    /**
     * Keys are pager positions. An entry means that page has already been captured, so each
     * guarded path captures a page at most once. Values are the captured files' FileProvider
     * content URIs.
     */
    public HashMap<Integer,Uri> uriMap = new HashMap<>();
    public RobotoMediumTextView confirm;
    public LinearLayout shareOnWhatsApp;
    /**
     * Set to the last selected position by the page-change listener.
     */
    public int currentPage;
    /**
     * Raised when shareAlert builds its dialog.
     */
    public Boolean isSharePopUpShown =false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_menu_preview_activity);

        if (getIntent() != null && getIntent().getExtras() != null){
            if (getIntent().hasExtra("FreeToolsMenuCard")){
                freeToolsMenuCard = (FreeToolsMenuCard)getIntent().getParcelableExtra("FreeToolsMenuCard");
                menuDishes = freeToolsMenuCard.getMenuCardItems();
                findViews();
            }else  if (getIntent().hasExtra("menuCardId")){
                // Asynchronous; findViews runs later from the response callback instead of here.
                getMenuCarById(getIntent().getStringExtra("menuCardId"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the toolbar, pager and buttons, asks for storage write permission up front, wires both
     * buttons and then starts the pager. It must run after freeToolsMenuCard and menuDishes are
     * set, and only once, because each call adds another index page.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        search = findViewById(R.id.search);

        menuPreviewPager = findViewById(R.id.menuPreviewPager);
        pagerIndicator = findViewById(R.id.pagerIndicator);
        confirm = findViewById( R.id.confirm);
        shareOnWhatsApp = findViewById(R.id.shareOnWhatsApp);

        // Every preview starts on the Next button. The share button appears only when the last
        // page is selected, or when a one-page menu reports that it has no more dishes.
        confirm.setText("Next");
        confirm.setVisibility(View.VISIBLE);
        shareOnWhatsApp.setVisibility(View.GONE);

        back.setOnClickListener(v -> {
            onBackPressed();
        });

        // The answer arrives in onRequestPermissionsResult, which shows the permission dialog
        // again if it was refused.
        if (ContextCompat.checkSelfPermission(FreeToolsMenuPreviewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(FreeToolsMenuPreviewActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1323);
        }

        // Captures the current page if uriMap has no entry for it, then either moves one page on
        // or shares. Position 0 is cast to the index fragment type and any other position to the
        // non-index type, matching how fragmentArrayList is filled.
        confirm.setOnClickListener( view -> {
            if (ContextCompat.checkSelfPermission(FreeToolsMenuPreviewActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ==
                    PackageManager.PERMISSION_GRANTED) {
                if (uriMap.get(menuPreviewPager.
                        getCurrentItem()) == null) {
                    if (menuPreviewPager.
                            getCurrentItem() == 0) {
                        imagesToShare.add(((FreeToolsIndexPageFragment)fragmentArrayList.get(0)).screenShot());
                        CustomLog.e("Alex >>>", "imagesToShare.get(0).getPath() : " + imagesToShare.get(0).getPath());
                        uriMap.put(0,FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(0)));
                    } else {
                        imagesToShare.add(((FreeToolsNonIndexPageFragment)fragmentArrayList.get(menuPreviewPager.getCurrentItem())).screenShot());
                        CustomLog.e("Alex >>>", "imagesToShare.get(non index).getPath() : " + imagesToShare.get(menuPreviewPager.getCurrentItem()).getPath());
                        uriMap.put(menuPreviewPager.getCurrentItem(),FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(menuPreviewPager.getCurrentItem())));
                    }
                }
                // The text set in findViews is Next, so a press advances; any other text sends
                // everything captured so far.
                if (confirm.getText() != null &&
                        confirm.getText().toString().equalsIgnoreCase("Next")){
                    // Selecting the next page fires onPageSelected, which captures that page as
                    // well. Example: on page 1 of pages 0 to 2, getItem(1) gives 2.
                    menuPreviewPager.setCurrentItem(getItem(1),true);
                }else {
                    shareMultipleImagesOnWhatsapp();
                }
            }else {
                // Without the permission nothing is captured; the dialog either asks for it again
                // or finishes the activity.
                showPermissionAlert();
            }
        });

        // Same capture step as the confirm button, but it always shares right after, so the page
        // on screen is included even if it was never reached through onPageSelected.
        shareOnWhatsApp.setOnClickListener( view -> {
            if (ContextCompat.checkSelfPermission(FreeToolsMenuPreviewActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ==
                    PackageManager.PERMISSION_GRANTED) {
                if (uriMap.get(menuPreviewPager.
                        getCurrentItem()) == null) {
                    if (menuPreviewPager.
                            getCurrentItem() == 0) {
                        imagesToShare.add(((FreeToolsIndexPageFragment)fragmentArrayList.get(0)).screenShot());
                        CustomLog.e("Alex >>>", "imagesToShare.get(0).getPath() : " + imagesToShare.get(0).getPath());
                        uriMap.put(0,FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(0)));
                    } else {
                        imagesToShare.add(((FreeToolsNonIndexPageFragment)fragmentArrayList.get(menuPreviewPager.getCurrentItem())).screenShot());
                        CustomLog.e("Alex >>>", "imagesToShare.get(non index).getPath() : " + imagesToShare.get(menuPreviewPager.getCurrentItem()).getPath());
                        uriMap.put(menuPreviewPager.getCurrentItem(),FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(menuPreviewPager.getCurrentItem())));
                    }
                }
                shareMultipleImagesOnWhatsapp();
            }else {
                showPermissionAlert();
            }
        });
        initPagerAdapter();
    }

    /**
     * Offset from the pager's current position; getItem(1) on position 3 returns 4.
     */
    private int getItem(int i) {
        return menuPreviewPager.getCurrentItem() + i;
    }

    /**
     * Fetches the card for the given id using the stored access token and user id, and shows a
     * cancellable spinner while the request runs.
     */
    private void getMenuCarById(String menuCardId) {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        Call<FreeToolsGetMenuCardByIdResponse> call = freeToolsService
                .getMenuCardById(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), menuCardId);
        CustomLog.e("Chef Buddy",call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(FreeToolsMenuPreviewActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Retrofit on Android delivers both callbacks on the main thread, so findViews can touch
        // views directly from here.
        call.enqueue(new Callback<FreeToolsGetMenuCardByIdResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuCardByIdResponse> call, Response<FreeToolsGetMenuCardByIdResponse> response) {
                progressDialog.hide();
                // Only a successful HTTP status with a body and data goes on. If the body's
                // success flag is then false, the screen stays unbound and no message is shown.
                // Any other response shows the error toast.
                if (response != null && response.isSuccessful() && response.body() != null &&
                        response.body().getData() != null){
                    if (response.body().getSuccess()){
                        freeToolsMenuCard = response.body().getData().getMenuCard();
                        menuDishes = freeToolsMenuCard.getMenuCardItems();
                        findViews();
                    }
                }else {
                    Toast.makeText(FreeToolsMenuPreviewActivity.this,"Error fetching menu card list",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FreeToolsGetMenuCardByIdResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsMenuPreviewActivity.this,"Error posting answer : "+t.toString(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Creates the index page with the full dish list and the card as arguments and makes it the
     * only page. Later pages come from updateFromFragment.
     */
    private void initPagerAdapter() {
        Bundle bundle = new Bundle();
        FreeToolsIndexPageFragment freeToolsIndexPageFragment = new FreeToolsIndexPageFragment();
        bundle.putParcelableArrayList("menuDishes",menuDishes);
        bundle.putParcelable("FreeToolsMenuCard",freeToolsMenuCard);
        freeToolsIndexPageFragment.setArguments(bundle);
        fragmentArrayList.add(freeToolsIndexPageFragment);/* Index Page */
        freeToolsMenuPreviewPagerAdapter = new FreeToolsMenuPreviewPagerAdapter(FreeToolsMenuPreviewActivity.this,getSupportFragmentManager(),fragmentArrayList);
        menuPreviewPager.setAdapter(freeToolsMenuPreviewPagerAdapter);
        // Keeps up to 20 pages on each side of the current one alive, so their views still exist
        // when a capture asks an off-screen page for its screenshot.
        menuPreviewPager.setOffscreenPageLimit(20);
        menuPreviewPager.setClipToPadding(false);
        pagerIndicator.setViewPager(menuPreviewPager);
        final float density = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels: with density 2.0 the dots get a 10 px radius.
        pagerIndicator.setRadius(5 * density);
        menuPreviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Only the page that is currently last swaps Next for the share button. Because
                // pages are appended later, a page that was last stops being last once another is
                // added.
                if (position == fragmentArrayList.size()-1){
                    confirm.setVisibility(View.GONE);
                    shareOnWhatsApp.setVisibility(View.VISIBLE);
                }else {
                    confirm.setVisibility(View.VISIBLE);
                    shareOnWhatsApp.setVisibility(View.GONE);
                }

                // The index page is captured on the first selection of any page, before the
                // selected page, so it is in the shared set even if no button was pressed while it
                // was shown.
                if (uriMap.get(0) == null) {
                    imagesToShare.add(((FreeToolsIndexPageFragment) fragmentArrayList.get(0)).screenShot());
                    CustomLog.e("Alex >>>", "imagesToShare.get(0).getPath() : " + imagesToShare.get(0).getPath());
                    uriMap.put(0,FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(0)));
                }
                // For position 0 the block above has just filled the entry, so this check skips it
                // and the non-index cast is reached only for positions above 0.
                if (uriMap.get(position) == null) {
                    imagesToShare.add(((FreeToolsNonIndexPageFragment) fragmentArrayList.get(position)).screenShot());
                    CustomLog.e("Alex >>>", "imagesToShare.get(position).getPath() : " + imagesToShare.get(position).getPath());
                    uriMap.put(position,FileProvider.getUriForFile(FreeToolsMenuPreviewActivity.this, getPackageName() + ".fileprovider", imagesToShare.get(position)));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Parses the string as local date and time in the pattern shown and reports whether it is
     * later than now. A null or unparsable input is caught and gives false.
     */
    private Boolean isDateAfter(String dateStr){
        try
        {
            String dateStart = dateStr;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date1 = format.parse(dateStart);
            Date date = new Date();

            if(date1.after(date)){
                return true;
            }
            else return false;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Sends a share event naming the card and its theme, and marking the seller verified only when
     * the stored status equals VERIFIED, ignoring case. Any exception while building the payload,
     * such as a missing theme or a non-numeric user id, is swallowed. The request still goes out,
     * without an event if the failure came before setEvent.
     */
    private void postThemeShareEvent() {
        FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreetoolsMenuCardShareRequestObject menuCardShareRequestObject = new FreetoolsMenuCardShareRequestObject();
        try {
            FreeToolsEvent freeToolsEvent = new FreeToolsEvent();
            FreeToolsEventPayload payload = new FreeToolsEventPayload();
            payload.setMenuCardId(freeToolsMenuCard.getMenuCardId());
            payload.setMenuCardName(freeToolsMenuCard.getName());
            payload.setMenuCardThemeId(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
            payload.setMenuCardThemeName(freeToolsMenuCard.getMenuCardTheme().getName());
            payload.setVerifiedSeller(preferences.getApartmentData().getStatus().equalsIgnoreCase("VERIFIED") ? true: false);
            freeToolsEvent.setPayload(payload);
            freeToolsEvent.setUserId(Integer.valueOf(new Preferences(this).getUserID()));
            menuCardShareRequestObject.setEvent(freeToolsEvent);
        }catch (Exception e){

        }
        Call<SuccessAndMessageResponseOnly> call = freeToolsService.
                postMenuCardShare(new Preferences(this).getAccessToken(),menuCardShareRequestObject);

        CustomLog.e("Chef Buddy",call.request().url().toString());
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                // The response is only checked for success; nothing on screen changes either way.
                if (response != null && response.isSuccessful()){
                    SuccessAndMessageResponseOnly successAndMessageResponseOnly = response.body();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                CustomLog.e("Error posting data : ", t.toString());
            }
        });

    }

    /**
     * Appends a non-index page when dishes remain after endIndex; startIndex and the position are
     * only logged. Example with 10 dishes: endIndex 5 is below 9, so a page starting at dish 6 is
     * added, while endIndex 9 adds nothing.
     */
    public void updateFromFragment(int startIndex,int endIndex,int positon) {
        CustomLog.e("Alex >>>", "startIndex : " + startIndex);
        CustomLog.e("Alex >>>", "endIndex : " + endIndex);
        CustomLog.e("Alex >>>", "pagerPosition : " + positon);
        CustomLog.e("Alex >>>", "menuDishes.size() : " + (menuDishes.size() ));
        if (endIndex < menuDishes.size()-1) {
            Fragment freeToolsNonIndexPageFragment = new FreeToolsNonIndexPageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("menuDishes", menuDishes);
            bundle.putParcelable("FreeToolsMenuCard", freeToolsMenuCard);
            // The new page's number, counting from 1: with one page in the adapter it gets 2.
            bundle.putInt("pageCount", menuPreviewPager.getAdapter().getCount()+1);
            bundle.putInt("startIndex", endIndex+1);
            freeToolsNonIndexPageFragment.setArguments(bundle);
            ((ArrayList) fragmentArrayList).add(freeToolsNonIndexPageFragment);
            // The adapter was built from fragmentArrayList, so notifying it lets the pager pick up
            // the appended page.
            freeToolsMenuPreviewPagerAdapter.notifyDataSetChanged();
        }else {
            // When every dish fit on the index page there is no later page to select, so the share
            // button is shown here instead of in onPageSelected.
            if (menuPreviewPager.getAdapter() != null && menuPreviewPager.getAdapter().getCount() == 1){
               confirm.setVisibility(View.GONE);
               shareOnWhatsApp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the font from assets on each call; both helpers are used to style the two dialogs.
     */
    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }
    private Typeface setSansProSemiBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
    }

    /**
     * Offers to send the card's quick order link as plain text through any app that handles a text
     * send. An exception while starting that intent is swallowed and the dialog still closes.
     */
    private void shareAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        isSharePopUpShown = true;
        alertDialogBuilder.setMessage("Also Share Quick Order Link for this menu ?");

        alertDialogBuilder.setPositiveButton("Share",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "My dishes are now available for ordering. You can view my dishes and conveniently place your order by using the following link : "+freeToolsMenuCard.getQuickOrderLink());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }catch (Exception e){}
                dialogInterface.cancel();
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // FONTS FOR THE DIALOG BOX FIRST, YOU NEED TO CREATE TEXTVIEW OBJECTS TO ACCESS THEIR PROPERTIES
        TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(16);
            message.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            message.setTypeface(setSansProRegularTypeface());
        }

        // AlertDialog creates its buttons during show(), which is why the styling comes after it.
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextSize(12);
        btnNegative.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        btnNegative.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextSize(14);
        btnPositive.setTextColor(getResources().getColor(R.color.primary));
        btnPositive.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        // Taps outside the dialog and the back key do not close it, so one of the two buttons must
        // be used.
        alertDialog.setCancelable(false);
    }

    /**
     * Posts the share event and, when the stored user id is non-empty, a tracking event. It then
     * hands every captured page URI to the package named in the intent. If starting that throws,
     * it tries the second package, and if that also throws it shows a toast.
     */
    private void shareMultipleImagesOnWhatsapp() {
        postThemeShareEvent();
        if (preferences != null && preferences.getUserID() != null && !preferences.getUserID().isEmpty()) {
            BaseActivity.trackFreeToolsEvent("share_menu", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), this);

        }
        try {
            Intent whatsappIntent;
            // A single capture goes as one stream with ACTION_SEND; none or several go as a list
            // with ACTION_SEND_MULTIPLE. Example: with pages 0 and 1 captured, the list holds two
            // URIs.
            if (uriMap.values().size() > 0 && uriMap.values().size() == 1){
                whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uriMap.values()).get(0));
            }else {
                whatsappIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setType("image/*");
                whatsappIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uriMap.values()));
            }
            // The receiving app needs this read grant to open the FileProvider content URIs.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(whatsappIntent);
        } catch (Exception e) {
            // Same intent for the alternate package, used only when starting the first one threw,
            // for example because it is not installed.
            try {
                Intent whatsappIntent;
                if (uriMap.values().size() > 0 && uriMap.values().size() == 1){
                    whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp.w4b");
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uriMap.values()).get(0));
                }else {
                    whatsappIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    whatsappIntent.setPackage("com.whatsapp.w4b");
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uriMap.values()));
                }
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(whatsappIntent);
            }catch (Exception ex){
                Toast.makeText(this, "Error Sharing! Please install WhatsApp to share your Menu ", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Non-cancellable dialog. CANCEL finishes the activity. The grant button either asks again or,
     * if the permission is now held, replays the confirm button's click so the pending capture and
     * advance or share takes place.
     */
    private void showPermissionAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("In order to Proceed, you have to grant the required Permission");
        alertDialogBuilder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        finish();
                    }
                });
        alertDialogBuilder.setPositiveButton("Grant Permission",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                if (ContextCompat.checkSelfPermission(FreeToolsMenuPreviewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        !=
                        PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(FreeToolsMenuPreviewActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1323);
                }else {
                    // callOnClick runs the confirm listener directly, whether or not the button is
                    // visible.
                    confirm.callOnClick();
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // FONTS FOR THE DIALOG BOX FIRST, YOU NEED TO CREATE TEXTVIEW OBJECTS TO ACCESS THEIR PROPERTIES
        TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(16);
            message.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
            message.setTypeface(setSansProRegularTypeface());
        }

        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextSize(14);
        btnNegative.setTextColor(getResources().getColor(R.color.profile_milestones_grey));
        btnNegative.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);

        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextSize(14);
        btnPositive.setTextColor(getResources().getColor(R.color.primary));
        btnPositive.setTypeface(setSansProSemiBoldTypeface(), Typeface.BOLD);
        alertDialog.setCancelable(false);
    }

    /**
     * Ignores the request code and results and checks the permission itself, so a refusal of
     * either the startup request or the dialog's request brings the dialog back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,  @NonNull int[] grantResults) {
        if (ContextCompat.checkSelfPermission(FreeToolsMenuPreviewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                !=
                PackageManager.PERMISSION_GRANTED) {
            showPermissionAlert();
        }
    }

    /**
     * Both the system back key and the toolbar back arrow end here, and both return RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
