/*
 * Shows one dish's details across the localities and hubs it is offered in, and lets the owner
 * share, edit, hide, delete, activate or deactivate it, and add photos. onCreate reads the dish
 * from the intent, builds one shared bottom sheet, requests the details and creates the locality
 * adapter. dishDetailsListener then fills localities, wires the toolbar and calls
 * setApartmentData, which counts activated hubs and drives the footer and the adapter. The same
 * sheet serves as edit menu, image source picker, four guideline pages and ratings info, switched
 * by view visibility, with the static guidelinesIndex tracking the guideline page. Image work runs
 * through chained activity results (camera or gallery, a square UCrop crop,
 * AddNewImageTagActivity, then a new details fetch), and sharing may wait on a storage permission
 * request whose bitmap and intent are held in fields until onRequestPermissionsResult resumes it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.ImmediateCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyDishDetailsLocalityAdapter;
import com.dortarel.foodybuddy.adapters.FrequestBuyersAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.mappers.ShareCountMapper;
import com.dortarel.foodybuddy.newmappers.ChangeMenuHideStatusMapper;
import com.dortarel.foodybuddy.newmappers.DeleteDishMapper;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.newmappers.NewBuddyDishDetailsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.ThumbData;
import com.dortarel.foodybuddy.retrofit.responses.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFrequestFoodiesData;
import com.dortarel.foodybuddy.ui.dialogs.DeleteDishDialog;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.dialogs.PriceChangeErrorDialog;
import com.dortarel.foodybuddy.ui.dialogs.ShareGenericDishUrlDialog;
import com.dortarel.foodybuddy.ui.interfaces.DeleteDishListener;
import com.dortarel.foodybuddy.ui.interfaces.DisableDishListener;
import com.dortarel.foodybuddy.ui.interfaces.NoPermissionGranted;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * mContext, preferences, navigator and checkPermission, used throughout, are not declared here and
 * are inherited from the superclass.
 */
public class BuddyDishDetailsMultiApartmentActivity extends BaseActivity implements NoPermissionGranted {
    /**
     * Request code for the system picker started by openGallery; its result is copied into
     * mProfileTemp and then cropped.
     */
    public final int REQUEST_CODE_GALLERY = 1;

    /**
     * Request code for the overlay-permission settings screen opened by permissionToDrawOverlays;
     * onActivityResult has no case of its own for it, so it falls to the default branch.
     */
    public static final int PERM_REQUEST_CODE_DRAW_OVERLAYS = 1234;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_gallery.jpg";
    public Toolbar toolbar;
    public BottomSheetDialog shareDishBottomSheetDialog;
    /**
     * Current temporary image file. takePicture, openGallery and createNewProfilePicture each
     * replace it, and startCroppingTheImage reads whichever file was set last.
     */
    public File mProfileTemp;
    public ImageView shareGenericUrlImageView,unhideDishImageView,vert_three_dot,editPriceIcon,footerLayoutIcon;
    public TextView toolbarTitle,chooseFromFBGallery,chooseHubsTextView,deactivateInAllHubsTextView,editPriceSubTextView,deleteDish,hideDish,edit_dish_tag_category,changeThumb,takeAPhoto,show_guidelines,nextGuidelines,backGuidelines,chooseFromGallery,footerLayoutText;
    /**
     * The share fields are filled by parseIntentData from the intent's dish, while menuDishId is
     * the separate id that every details request is made with.
     */
    public String shareDishId, shareDishName, buddyName, imageUrl,menuDishId;
    public View shareDishSheetView, sheetView;
    public LinearLayout shareDishWhatsap, shareDishTelegram, shareDishSMS, shareDishOther, frequestBuyerLayout,activeFoodiesLayout;
    public RecyclerView frequestBuyersRecyclerview;
    public FrequestBuyersAdapter frequestBuyersAdapter;
    public TextView noFrequestBuyersList,editDishPrice;
    public ArrayList<GetFrequestFoodiesData> getFrequestFoodiesDataList;
    public ShareCountMapper shareCountMapper;

    public LinearLayout editDishLL,addNewImageLL,editDishPriceLayout,guideLines_1,guideLines_2,guideLines_3,guideLines_4,guideLines_Ratings_1,guideLines_Ratings_2;
    public RelativeLayout guidelines_ctrl_RL;
    public BottomSheetDialog mBottomSheetDialog;

    /**
     * Request code for the camera capture started by takePicture; its result goes straight to the
     * cropper.
     */
    public final int REQUEST_CODE_TAKE_PICTURE = 2;
    public final int REQUEST_CODE_CROP_IMAGE = 3;
    /**
     * Set by setApartmentData from the enabled hub types; while true, the bulk-activate footer
     * stays hidden even when several hubs exist.
     */
    public Boolean isPrivateKitchenOnly = false;
    /**
     * Current guideline page, from 1 to 4. Because it is static, every instance of this activity
     * shares it, so each flow resets it to 1 before showing the first page.
     */
    public static int guidelinesIndex =1;
    /**
     * Holds whichever was created last, the add-tag dialog or the share picture dialog; both
     * dialogs' handlers and the tag/category result case dismiss through this field.
     */
    public Dialog dialog;

    /**
     * Together with bitmap, this holds a pending image share across the storage permission request
     * made under code 1991; requestStoragePermission stores them and onRequestPermissionsResult
     * finishes the share.
     */
    public Intent shareIntent;
    public Bitmap bitmap;
    /**
     * isWhatsapp selects the target package for every share path, including the asynchronous
     * camera, picker and Glide callbacks, so it must be set before those start. isImageAdded
     * becomes true once a crop result is passed on.
     */
    public boolean isWhatsapp = true,isImageAdded = false;
    /**
     * File Uri of mProfileTemp. The camera writes to it, and UCrop uses it as its output, so the
     * cropped image replaces the source file.
     */
    public Uri uriSavedImage;
    public MenuDish menuDish;
    public BulkActivationPostDish bulkActivationPostDish;
    public String remainingDaysToUpdateDishPrice;
    /**
     * Last response from a normal details load; responses that arrive during the deactivation flow
     * are not stored here.
     */
    public BuddyDishDetailsResponse buddyDishDetailsResponse;
    public RecyclerView recyclerView;
    public CardView footerLayout;
    public BuddyDishDetailsLocalityAdapter adapter;
    public ImmediateCameraModule cameraModule;
    /**
     * Localities with their hubs from the last normal details response. The adapter, bulk
     * activation and hub selection all read this list, and setApartmentData changes hub selection
     * inside it.
     */
    public ArrayList<Locality> localities;

    public File croppedFile,mFileTemp;
    public Uri mProfileCropImagedUri;
    public ThumbData.DishesThumb getImage;
    /**
     * Copied into the IS_CHANGE_THUMB extra for the image picker. The thumbnail flows set it to
     * true and the dish image flow sets it to false.
     */
    public Boolean isChangeThumb = false;

    /**
     * Hands the current menuDish back to the caller under "menu_dish" with RESULT_OK, reusing the
     * launching intent, so changes made here (price, hide state, image, enable flag) reach the
     * caller even on a plain back press.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("menu_dish", menuDish);
        setResult(RESULT_OK, intent);
        finish();
    }

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be used by AppCompat-inflated views on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_dish_details_activity);
        // Order matters. parseIntentData must run first because getDishDetails needs menuDishId
        // and setRecycleView hands menuDish to the adapter. setBottomSheetDialog must come before
        // any sheet use, since the toolbar and adapter callbacks touch the sheet's child views
        // without null checks.
        parseIntentData(getIntent());
        setBottomSheetDialog();
        // The empty filter asks for all hubs; the only other value used in this class is "active",
        // sent by chooseHubsListener during the deactivation flow.
        getDishDetails("");
        setRecycleView();
    }

    // get all the dish details
    private void getDishDetails(String isActivated) {
        // Each call builds a new mapper that reports to the shared dishDetailsListener. The
        // listener's behaviour depends on isDeactivationFlow at the moment the response is
        // handled, not at the moment the request was made.
        NewBuddyDishDetailsMapper mapper = new NewBuddyDishDetailsMapper(mContext);
        mapper.getBuddyDishDetails(dishDetailsListener, menuDishId, isActivated);
    }

    //Initialize dish Details to View on toolbar
    private void setcustomToolbar() {
        // Called on every successful details load, so each refresh looks up the toolbar views
        // again and replaces their click listeners. Until the first success, the share and
        // three-dot icons have no listeners at all.
        toolbar = findViewById(R.id.foody_buddy_toolbar);
        toolbar.setNavigationIcon(com.dortarel.foodybuddy.R.drawable.ic_close_black_24dp_wrapped);
        vert_three_dot = toolbar.findViewById(R.id.vert_three_dot);
        shareGenericUrlImageView = toolbar.findViewById(R.id.share_dish);
        shareGenericUrlImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet and layout are inflated on every tap, so the channel views found
                // below always belong to the sheet being shown. The active-foodies and
                // frequent-buyer sections are hidden, which leaves only the four share channels.
                shareDishBottomSheetDialog = new BottomSheetDialog(BuddyDishDetailsMultiApartmentActivity.this);
                shareDishSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_share_dish, null);
                frequestBuyersRecyclerview = shareDishSheetView.findViewById(R.id.frequestBuyersRecyclerview);
                noFrequestBuyersList = shareDishSheetView.findViewById(R.id.noFrequestBuyersList);
                activeFoodiesLayout = shareDishSheetView.findViewById(R.id.activeFoodiesLayout);
                activeFoodiesLayout.setVisibility(View.GONE);
                shareDishWhatsap = shareDishSheetView.findViewById(R.id.shareDishWhatsap);
                shareDishTelegram = shareDishSheetView.findViewById(R.id.shareDishTelegram);
                shareDishSMS = shareDishSheetView.findViewById(R.id.shareDishSMS);
                shareDishOther = shareDishSheetView.findViewById(R.id.shareDishOther);
                frequestBuyerLayout = shareDishSheetView.findViewById(R.id.frequentBuyerLayout);
                frequestBuyerLayout.setVisibility(View.GONE);

                shareDishWhatsap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set before anything else because GalleryImage, useDefaultImage and the
                        // camera and picker results all read it later to choose the target
                        // package.
                        isWhatsapp = true;
                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper = new ShareCountMapper();

                        // The share count is reported before the share is attempted and whatever
                        // its outcome; addShareCountListener ignores the response.
                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper.shareCounter(mContext, shareDishId, BuddyDishDetailsMultiApartmentActivity.this.preferences.getAccessToken(), addShareCountListener);

                        // imageUrl comes from the intent's dish and later details loads do not
                        // change it. When it is null, the user picks a gallery image, a camera
                        // shot or the default picture; otherwise that remote image is shared
                        // directly.
                        if (BuddyDishDetailsMultiApartmentActivity.this.imageUrl == null) {
                            BuddyDishDetailsMultiApartmentActivity.this.showSelectPictureDialog(shareDishId);
                        } else {
                            BuddyDishDetailsMultiApartmentActivity.this.useDefaultImage(shareDishId);
                        }
                    }
                });

                shareDishTelegram.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Marks the share as text-only, so any later callback that reads
                        // isWhatsapp takes the text branch.
                        isWhatsapp = false;

                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper = new ShareCountMapper();

                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper.shareCounter(mContext, shareDishId, BuddyDishDetailsMultiApartmentActivity.this.preferences.getAccessToken(), addShareCountListener);
                        // Any exception thrown while building or starting this intent, including
                        // ActivityNotFoundException when the package is absent, ends in the same
                        // not-installed toast.
                        try {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setPackage("org.telegram.messenger");
                            // Spaces become underscores for the name parameter. For example,
                            // "Paneer Tikka" becomes "Paneer_Tikka"; every other character is
                            // appended unchanged.
                            String name_slug = shareDishName.replace(' ', '_');
                            String shareBody = "https://webapp.dishmate.example/dishinfo/?id=" + shareDishId + "&name=" + name_slug;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on DishMate \n" + shareBody);
                            shareIntent.setType("text/plain");
                            mContext.startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                shareDishSMS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper = new ShareCountMapper();

                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper.shareCounter(mContext, shareDishId, BuddyDishDetailsMultiApartmentActivity.this.preferences.getAccessToken(), addShareCountListener);
                        try {
                            // ACTION_VIEW with an "sms:" Uri and an "sms_body" extra opens a
                            // messaging app with the text filled in and no recipient. This channel
                            // reads the buddy name from menuDish, whereas the other channels use
                            // the buddyName field.
                            String name_slug = shareDishName.replace(' ', '_');
                            String shareBody = "https://webapp.dishmate.example/dishinfo/?id=" + shareDishId + "&name=" + name_slug;
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            sendIntent.putExtra("sms_body", "Order " + shareDishName + " from " + menuDish.getBuddyName() + " only on DishMate \n" + shareBody);
                            sendIntent.setData(Uri.parse("sms:"));
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            Log.e("dishDetailsActivity", "" + e.getMessage());
                        }
                    }
                });

                shareDishOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper = new ShareCountMapper();

                        BuddyDishDetailsMultiApartmentActivity.this.shareCountMapper.shareCounter(mContext, shareDishId, BuddyDishDetailsMultiApartmentActivity.this.preferences.getAccessToken(), addShareCountListener);
                        try {
                            // Implicit text share with no package set, so any app that handles
                            // text/plain ACTION_SEND can receive it; failures are only logged.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            String name_slug = shareDishName.replace(' ', '_');
                            String shareBody = "https://webapp.dishmate.example/dishinfo/?id=" + shareDishId + "&name=" + name_slug;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on DishMate \n" + shareBody);
                            mContext.startActivity(shareIntent);
                        } catch (Exception e) {
                            Log.e("dishDetailsActivity", "" + e.getMessage());
                        }

                    }
                });

                // The content view is attached only after every channel listener has been bound,
                // and then the sheet is shown.
                shareDishBottomSheetDialog.setContentView(shareDishSheetView);
                shareDishBottomSheetDialog.show();

            }
        });
        vert_three_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Show down the popup window
                addNewImageLL.setVisibility(View.GONE);
                // Switches the shared sheet into edit-menu mode by hiding the picker, guideline
                // and ratings sections. Every menu action is then bound again on each open, so
                // each one acts on the current menuDish.
                editDishLL.setVisibility(View.VISIBLE);
                guideLines_1.setVisibility(View.GONE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
                guideLines_Ratings_1.setVisibility(View.GONE);
                guideLines_Ratings_2.setVisibility(View.GONE);

                // isPriceEditable is a "1"/"0" string. Any value other than "1" dims the price
                // entry to 40% opacity and shows the explanatory sub text, but the entry stays
                // clickable and its handler decides what opens.
                if (menuDish.isPriceEditable().equals("1")) {
                    editPriceSubTextView.setVisibility(View.GONE);
                    editDishPrice.setTextColor(getResources().getColor(R.color.profile_font));
                    editPriceIcon.setAlpha(1.0f);
                } else {
                    editPriceSubTextView.setVisibility(View.VISIBLE);
                    editDishPrice.setTextColor(getResources().getColor(R.color.private_kitchen_choose_type_strike_text));
                    editPriceIcon.setAlpha(0.4f);
                }
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.show();
                }
                // Hides the sheet and opens DeleteDishDialog. Confirming there goes through
                // dishDeleteListener to deleteDishes and deleteDishListener, which closes the
                // screen with result code 2000.
                deleteDish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        deleteDish();
                    }
                });
                // getIsHidden returns a boolean here, while listener.onSuccess writes the flag as
                // the string "0" or "1". The label and icon offer the opposite of the current
                // state.
                if (menuDish.getIsHidden()) {
                    hideDish.setText(R.string.unhide_dish);
                    unhideDishImageView.setImageResource(R.drawable.unhide_dish);
                } else {
                    hideDish.setText(R.string.hide_dish);
                    unhideDishImageView.setImageResource(R.drawable.hide_dish);
                }
                hideDish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        // The mapper takes a list, so the single dish is wrapped in one. "0"
                        // unhides and "1" hides, and menuDish itself is flipped only in
                        // listener.onSuccess after the request succeeds.
                        ArrayList<MenuDish> menuDishList = new ArrayList<>();
                        menuDishList.add(menuDish);
                        if (menuDish.getIsHidden()) {
                            ChangeMenuHideStatusMapper statusMapper = new ChangeMenuHideStatusMapper(mContext);
                            statusMapper.changeStatus(listener, menuDishList, "0");
                        } else {
                            ChangeMenuHideStatusMapper statusMapper = new ChangeMenuHideStatusMapper(mContext);
                            statusMapper.changeStatus(listener, menuDishList, "1");
                        }
                    }
                });
                editDishPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        // Checked in this order. isEnable "1", which setApartmentData sets
                        // whenever any hub is activated, opens PriceChangeErrorDialog; otherwise
                        // isPriceEditable "1" opens the cost editor; otherwise
                        // showPriceNotEditableDialog shows the days left. Example: with two hubs,
                        // one of them on, and an editable price, the error dialog still opens.
                        if (menuDish.getIsEnable().equals("1")) {
                            PriceChangeErrorDialog priceChangeErrorDialog = new PriceChangeErrorDialog(mContext);
                            priceChangeErrorDialog.show();
                        } else if (menuDish.isPriceEditable().equals("1")) {
                            navigator.gotoEditDishCostActivity(-1, menuDish.getName(), menuDish.getId(), menuDish.getCategoryId(), menuDish.getTagId(), null);
                        } else {
                            showPriceNotEditableDialog();
                        }

                    }
                });
                edit_dish_tag_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        // The position -1 and the null last argument are passed exactly as given;
                        // the REQUEST_CODE_EDIT_DISH_TAG_CATEGORY case in onActivityResult fetches
                        // the details again.
                        navigator.goToAddDishTagAndCategory(-1, menuDish.getName(), menuDish.getId(), menuDish.getCategoryId(), menuDish.getTagId(), null);
                    }
                });
                changeThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isChangeThumb must be set before navigateToImagePickerActivity, which
                        // copies it into IS_CHANGE_THUMB. Request code 1048 also sets isThumb to
                        // true, and the 1048 result stores the returned image as menuDish's thumb
                        // before fetching again.
                        isChangeThumb = true;
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        navigateToImagePickerActivity(menuDish, menuDish.getId(), BuddyDishDetailsMultiApartmentActivity.this.preferences.getUserID(), 1048, "ADD_THUMB_IMAGE_FROM_GALLERY");
                    }
                });
            }
        });
        // toolbar title text and colours
        toolbarTitle = findViewById(R.id.toolbar_title);
            // The title is set both on the custom title view and on the Toolbar, with the same
            // colour, before the toolbar becomes the support action bar.
            toolbarTitle.setText(getString(R.string.dish_details));
            toolbarTitle.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
        toolbar.setTitle(getString(R.string.dish_details));
        toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.primary));
        setSupportActionBar(toolbar);
    }

    //parsing the Intent for data
    private void parseIntentData(Intent intent) {
        // menuDish and menuDishId come from separate extras: the details request uses menuDishId,
        // while menuDish supplies the id, name, buddy name and image used for sharing. The share
        // fields are filled only when the dish extra is present.
        menuDish = intent.getParcelableExtra("menu_dish");
        menuDishId = intent.getStringExtra("dish_id");
        if (menuDish != null) {
            imageUrl = menuDish.getImage();
            buddyName = menuDish.getBuddyName();
            shareDishId = menuDish.getId();
            shareDishName = menuDish.getName();
        }
    }

    /**
     * Derives the dish-level state from localities. totalApartments adds up every hub list's size,
     * totalActivated counts hubs whose isEnabled is "1", and hubs that are not enabled are
     * deselected. Example: hubs A (private_kitchen, "1"), B (normal, "0") and C (normal, "1") give
     * totalApartments 3, totalActivated 2, isPrivateKitchenOnly false, isEnable "1" and a visible
     * footer.
     */
    private void setApartmentData() {

        int totalActivated = 0;
        int totalApartments = 0;
        Boolean isNormalHub = false;
        if (localities != null) {

            for (Locality locality : localities) {
                if(locality != null){
                    if(locality.getHubs() != null) {
                        totalApartments += locality.getHubs().size();
                        for (ApartmentInstanceData hub : locality.getHubs()) {
                            if(hub != null) {
                                // An enabled private-kitchen hub sets the field to true, but any
                                // enabled hub of another type sets isNormalHub, which clears the
                                // field after the loop. So an enabled normal hub always wins over
                                // an enabled private kitchen.
                                if (hub.getHubType().equalsIgnoreCase("private_kitchen") && hub.getIsEnabled().equalsIgnoreCase("1")) {
                                    isPrivateKitchenOnly = true;
                                } else if (!hub.getHubType().equalsIgnoreCase("private_kitchen") && hub.getIsEnabled().equalsIgnoreCase("1")) {
                                    isNormalHub = true;
                                }
                                if (hub.getIsEnabled().equals("1")) {
                                    totalActivated++;
                                } else
                                    hub.setSelected(false);
                            }
                        }
                    }
                }
            }
            if (isNormalHub){
                isPrivateKitchenOnly = false;
            }
            // isEnable on menuDish records whether at least one hub is on. The price-edit handler
            // reads it, and onBackPressed returns it to the caller.
            if (totalActivated > 0) {
                menuDish.setIsEnable("1");
            } else {
                menuDish.setIsEnable("0");
            }

            if (totalApartments > 1 && !isPrivateKitchenOnly) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                footerLayout.setVisibility(View.GONE);
            }
            // The adapter is cleared and refilled in full with both counts, then given the updated
            // menuDish, so it must already exist; setRecycleView creates it in onCreate.
            adapter.clearList();
            adapter.setBuddyDishesData(localities, totalActivated, totalApartments);
            adapter.updateMenuDishes(menuDish);
        }
    }

    /**
     * Callbacks from the locality adapter. Several of them reuse the single mBottomSheetDialog by
     * choosing which of its sections is visible, so each one sets every visibility it needs rather
     * than relying on the previous mode.
     */
    public BuddyDishDetailsLocalityAdapter.DishDetailsClicks dishDetailsClicks = new BuddyDishDetailsLocalityAdapter.DishDetailsClicks() {
        // Ratings info mode, in which only the first ratings page is visible. onNextClicked moves
        // to the second page and onDoneClicked closes the sheet.
        @Override
        public void onInfo() {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.show();
            }
            guidelines_ctrl_RL.setVisibility(View.GONE);
            addNewImageLL.setVisibility(View.GONE);
            editDishLL.setVisibility(View.GONE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
            guideLines_Ratings_1.setVisibility(View.VISIBLE);
            guideLines_Ratings_2.setVisibility(View.GONE);
        }

        @Override
        public void onActiveHubSelected(ApartmentInstanceData hub, String localityId) {

            // Opens the post screen for only the tapped hub. getSelectedHubLocalityData builds a
            // copy of that Locality holding only that hub.
            if (hub != null) {
                navigator.gotoPostDishInfoScreen(menuDish, getSelectedHubLocalityData(localities, localityId, hub.getHubId()), false);
            }
        }

        @Override
        public void onHubSwitch(final ApartmentInstanceData hub) {
            // Works on a shallow ArrayList clone, so the Locality objects are the same ones the
            // adapter marks as selected. getSelectedLocalities keeps whole selected localities or
            // copies that hold only their selected hubs, and nothing opens when nothing is
            // selected.
            HashMap<String, Locality> selectedLocalities = new HashMap<>();
            ArrayList<Locality> localityListTemp = new ArrayList<>();
            localityListTemp = (ArrayList<Locality>) localities.clone();
            selectedLocalities = getSelectedLocalities(localityListTemp);
            if (selectedLocalities != null && !selectedLocalities.isEmpty()) {
                // HashMap values have no defined order, so the review screen may receive the
                // localities in a different order from the one shown in the list.
                ArrayList<Locality> selectedLocalityData = new ArrayList<>(selectedLocalities.values());
                if (hub != null && hub.getHubType() != null && hub.getHubType().equalsIgnoreCase("private_kitchen")) {
                    navigator.gotoReviewPostDishActivity(menuDish, null, selectedLocalityData, false);
                } else {
                    navigator.gotoReviewPostDishActivity(menuDish, null, selectedLocalityData, false);
                }
            }
        }

        // Thumbnail flow. It marks isChangeThumb, shows the sheet, and either starts the
        // guidelines at page 1 (sheet not cancelable) when the preference asks for them, or shows
        // the image source choices directly. Unlike onAddDishImage, it does no tag check and
        // requests no permission before opening.
        @Override
        public void onAddThumbnail() {
            isChangeThumb = true;
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.show();
            }
            if (preferences.getShowGuidelines()) {
                mBottomSheetDialog.setCancelable(false);
                backGuidelines.setVisibility(View.GONE);
                guidelinesIndex = 1;
                setGuidelinesUI(true, guidelinesIndex);
            } else {
                mBottomSheetDialog.setCancelable(true);
                addNewImageLL.setVisibility(View.VISIBLE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guidelinesIndex = 1;
                setGuidelinesUI(false, guidelinesIndex);
            }
            editDishLL.setVisibility(View.GONE);
            // The source buttons are bound again on every call because the same views also serve
            // onAddDishImage and permission case 17; whichever path ran last owns their listeners.
            chooseFromGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.hide();
                    }
                    // Request code 12 asks for storage only. A false return leaves opening the
                    // gallery to case 12 of onRequestPermissionsResult.
                    if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                        openGallery();
                    }
                }
            });

            takeAPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.hide();
                    }
                    // Before API 23, permissions are granted at install time, so the camera opens
                    // directly. From API 23 on, a false check leaves the capture to case 14 of
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                            takePicture();
                        }
                    } else {
                        takePicture();
                    }
                }
            });
            chooseFromFBGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.hide();
                    }
                    // Request code 1046 sets isThumb to false. The 1046 result case hides the
                    // sheet and fetches the details again.
                    navigateToImagePickerActivity(menuDish, menuDish.getId(), preferences.getUserID(), 1046, "ADD_IMAGE_FROM_FB_GALLERY");
                }
            });
            // Restarts the guidelines at page 1 with no back button. setCancelable(false) stops
            // the back key and outside taps from closing the sheet until the guidelines are
            // finished.
            show_guidelines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.setCancelable(false);
                    addNewImageLL.setVisibility(View.GONE);
                    editDishLL.setVisibility(View.GONE);
                    guideLines_1.setVisibility(View.VISIBLE);
                    guidelines_ctrl_RL.setVisibility(View.VISIBLE);
                    guideLines_2.setVisibility(View.GONE);
                    guideLines_3.setVisibility(View.GONE);
                    guideLines_4.setVisibility(View.GONE);
                    backGuidelines.setVisibility(View.GONE);
                    guideLines_Ratings_1.setVisibility(View.GONE);
                    guideLines_Ratings_2.setVisibility(View.GONE);
                    guidelinesIndex = 1;
                }
            });
            nextGuidelines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Page state machine over guidelinesIndex. At 1, 2 or 3 it shows the next page
                    // and increments the index; any other value returns to the image source
                    // choices with the index reset to 1 and the sheet cancelable again. Example:
                    // at index 1, a tap shows page 2 and the back button and leaves the index at
                    // 2.
                    switch (guidelinesIndex) {
                        case 1:
                            backGuidelines.setVisibility(View.VISIBLE);
                            setGuidelinesUI(true, 2);
                            guidelinesIndex += 1;
                            break;
                        case 2:
                            setGuidelinesUI(true, 3);
                            guidelinesIndex += 1;
                            break;
                        case 3:
                            setGuidelinesUI(true, 4);
                            guidelinesIndex += 1;
                            break;
                        default:
                            mBottomSheetDialog.setCancelable(true);
                            guidelinesIndex = 1;
                            setGuidelinesUI(false, guidelinesIndex);
                    }
                }
            });
        }

        @Override
        public void onAddDishImage() {
            // Dish image flow. It clears isChangeThumb, needs a tag first (tagId comes from the
            // first hub in the last details response), and needs camera and storage permission
            // under code 17 before the sheet opens. If the check returns false, case 17 of
            // onRequestPermissionsResult opens the sheet and binds the same handlers.
            isChangeThumb = false;
            if (menuDish.getTagId() == null) {
                showAddTagAndCategoryDialog();
            } else {
                if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 17)) {
                    if (mBottomSheetDialog != null) {
                        mBottomSheetDialog.show();
                    }
                    // The guidelines start at page 1 and make the sheet non-cancelable; otherwise
                    // the source choices appear directly and the sheet can be dismissed.
                    if (preferences.getShowGuidelines()) {
                        mBottomSheetDialog.setCancelable(false);
                        backGuidelines.setVisibility(View.GONE);
                        guidelinesIndex = 1;
                        setGuidelinesUI(true, guidelinesIndex);
                    } else {
                        mBottomSheetDialog.setCancelable(true);
                        guidelines_ctrl_RL.setVisibility(View.GONE);
                        guidelinesIndex = 1;
                        if (addNewImageLL != null) {
                            addNewImageLL.setVisibility(View.VISIBLE);
                        }
                        if (editDishLL != null) {
                            editDishLL.setVisibility(View.GONE);
                        }
                        guideLines_1.setVisibility(View.GONE);
                        guidelines_ctrl_RL.setVisibility(View.GONE);
                        guideLines_2.setVisibility(View.GONE);
                        guideLines_3.setVisibility(View.GONE);
                        guideLines_4.setVisibility(View.GONE);
                        guideLines_Ratings_1.setVisibility(View.GONE);
                        guideLines_Ratings_2.setVisibility(View.GONE);
                        guidelinesIndex = 1;
                        setGuidelinesUI(false, guidelinesIndex);
                    }

                    nextGuidelines.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (guidelinesIndex) {
                                case 1:
                                    backGuidelines.setVisibility(View.VISIBLE);
                                    setGuidelinesUI(true, 2);
                                    guidelinesIndex += 1;
                                    break;
                                case 2:
                                    setGuidelinesUI(true, 3);
                                    guidelinesIndex += 1;
                                    break;
                                case 3:
                                    setGuidelinesUI(true, 4);
                                    guidelinesIndex += 1;
                                    break;
                                default:
                                    mBottomSheetDialog.setCancelable(true);
                                    guidelinesIndex = 1;
                                    setGuidelinesUI(false, guidelinesIndex);
                            }
                        }
                    });
                    // Back mirrors next: from 2, 3 or 4 it shows the previous page and decrements,
                    // hiding the back button on reaching page 1. From any other index it leaves
                    // the guidelines for the source choices with the index at 1.
                    backGuidelines.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (guidelinesIndex) {
                                case 2:
                                    backGuidelines.setVisibility(View.GONE);
                                    setGuidelinesUI(true, 1);
                                    guidelinesIndex -= 1;
                                    break;
                                case 3:
                                    setGuidelinesUI(true, 2);
                                    guidelinesIndex -= 1;
                                    break;
                                case 4:
                                    setGuidelinesUI(true, 3);
                                    guidelinesIndex -= 1;
                                    break;
                                default:
                                    guidelinesIndex = 1;
                                    setGuidelinesUI(false, guidelinesIndex);
                            }
                        }
                    });
                    show_guidelines.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomSheetDialog.setCancelable(false);
                            addNewImageLL.setVisibility(View.GONE);
                            editDishLL.setVisibility(View.GONE);
                            guideLines_1.setVisibility(View.VISIBLE);
                            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
                            guideLines_2.setVisibility(View.GONE);
                            guideLines_3.setVisibility(View.GONE);
                            guideLines_4.setVisibility(View.GONE);
                            backGuidelines.setVisibility(View.GONE);
                            guideLines_Ratings_1.setVisibility(View.GONE);
                            guideLines_Ratings_2.setVisibility(View.GONE);
                            guidelinesIndex = 1;
                        }
                    });
                    // Same source handlers as in onAddThumbnail, but isChangeThumb was cleared
                    // above, so the image picker receives false.
                    chooseFromGallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mBottomSheetDialog != null) {
                                mBottomSheetDialog.hide();
                            }
                            if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                                openGallery();
                            }
                        }
                    });
                    takeAPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mBottomSheetDialog != null) {
                                mBottomSheetDialog.hide();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                                    takePicture();
                                }
                            } else {
                                takePicture();
                            }
                        }
                    });
                    chooseFromFBGallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mBottomSheetDialog != null) {
                                mBottomSheetDialog.hide();
                            }
                            navigateToImagePickerActivity(menuDish, menuDish.getId(), preferences.getUserID(), 1046, "ADD_IMAGE_FROM_FB_GALLERY");
                        }
                    });
                }
            }
        }

        @Override
        public void disabledPrivateKitchen(Boolean isPrivateKitchenDisabled) {
            if (isPrivateKitchenDisabled) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                footerLayout.setVisibility(View.GONE);
            }
        }
    };

    // keeps only the given hub inside the given locality
    private ArrayList<Locality> getSelectedHubLocalityData(ArrayList<Locality> localities, String localityId, String hubId) {
        // Returns an empty list when any argument is null, localities is empty, or no locality
        // with that id holds the hub. Ids are compared as strings, so a numeric id 7 matches "7".
        // Example: "7" and "h2" over hubs h1 and h2 give one new Locality with the same id, name
        // and total count and hubs [h2]; the hub object is shared, not copied.
        ArrayList<Locality> selectedLocalities = new ArrayList<>();
        if (localities != null && !localities.isEmpty() && localityId != null && hubId != null) {
            for (Locality locality : localities) {
                if (("" + locality.getLocalityId()).equals(localityId)) {
                    ArrayList<ApartmentInstanceData> selectedHubs = new ArrayList<>();
                    for (ApartmentInstanceData hubData : locality.getHubs()) {
                        if (hubData.getHubId().equals(hubId)) {
                            selectedHubs.add(hubData);
                        }
                    }
                    if (!selectedHubs.isEmpty()) {
                        Locality tempLocality = new Locality();
                        tempLocality.setLocalityId(locality.getLocalityId());
                        tempLocality.setLocalityName(locality.getLocalityName());
                        tempLocality.setHubs(selectedHubs);
                        tempLocality.setTotalHubCount(locality.getTotalHubCount());
                        selectedLocalities.add(tempLocality);
                    }
                }
            }
        }
        return selectedLocalities;
    }

    /**
     * Keyed by locality id as a string. A locality flagged selected is taken whole, with all its
     * hubs; otherwise a new Locality holding only its selected hubs is added, and a locality with
     * none selected is skipped. Example: L1 selected, L2 with only h3 selected, L3 with none gives
     * {L1, a copy of L2 with [h3]}. A repeated id keeps the later entry.
     */
    private HashMap<String,Locality> getSelectedLocalities(ArrayList<Locality> localities){
        HashMap<String, Locality> selectedLocalities = new HashMap<>();
        for(Locality locality : localities){
            if(locality.isLocalitySelected()){
                selectedLocalities.put(""+locality.getLocalityId(),locality);
            }else{
                ArrayList<ApartmentInstanceData> selectedHubs = new ArrayList<>();
                for(ApartmentInstanceData hubData : locality.getHubs()){
                    if(hubData.isSelected())
                        selectedHubs.add(hubData);
                }
                if(!selectedHubs.isEmpty()){
                    Locality tempLocality = new Locality();
                    tempLocality.setLocalityId(locality.getLocalityId());
                    tempLocality.setLocalityName(locality.getLocalityName());
                    tempLocality.setHubs(selectedHubs);
                    tempLocality.setTotalHubCount(locality.getTotalHubCount());
                    selectedLocalities.put(""+locality.getLocalityId(),tempLocality);
                }
            }
        }
        return selectedLocalities;
    }
    /**
     * Creates one module lazily and reuses it, so the instance that built the camera intent is the
     * same one that reads the result in the 1992 case of onActivityResult.
     */
    private ImmediateCameraModule getCameraModule() {
        if (cameraModule == null)
            cameraModule = new ImmediateCameraModule();
        return cameraModule;
    }
    /**
     * Starts the camera with no permission check of its own; the result comes back under 1992 and
     * is shared by GalleryImage.
     */
    public void captureAndGetImage() {
        Intent cameraIntent = getCameraModule().getCameraIntent(this);
        startActivityForResult(cameraIntent, 1992);
    }

    /**
     * Central router for every result this screen starts. The codes chain: camera (2) or gallery
     * (1) leads to UCrop (69), then AddNewImageTagActivity (1046), then a new fetch; camera (1992)
     * or the picker (987) leads to a share through GalleryImage. This activity is registered as
     * the current context before any case runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FoodyBuddyApplication.setCurrentActvityContext(this);
        CustomLog.e("Pat >>>","requestCode : " + requestCode);
        CustomLog.e("Pat >>>","resultCode : " + resultCode);
        switch (requestCode) {
            case 1992:
                // Only a RESULT_OK result is read; the same cameraModule that built the intent
                // turns it into Image entries, and they are shared using the stored isWhatsapp.
                if (resultCode == RESULT_OK) {
                    getCameraModule().getImage(this, data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> list) {
                            GalleryImage(menuDish.getId(),list);
                        }
                    });
                }
                break;
            case 1020:
                // For request 1020, result code 2002 rebuilds the list from the localities already
                // held, without a new fetch; other results are ignored.
                if (resultCode == 2002) {
                    setApartmentData();
                }
                break;
            case 1060:
                // Any result ends a pending deactivation flow and fetches all hubs again with the
                // empty filter.
                isDeactivationFlow = false;
                getDishDetails("");
                break;
            // 69 is the request code UCrop.start(Activity) uses, so this is the crop result. A
            // missing intent or output Uri stops handling here; otherwise the cropped file's path,
            // the user id, the dish name and menuDish go to AddNewImageTagActivity, whose result
            // returns as 1046.
            case 69:
                Dialog dialog = BuddyDishDetailsMultiApartmentActivity.this.mBottomSheetDialog;
                if (dialog != null) {
                    dialog.hide();
                }
                if (data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri == null) {
                        return;
                    }
                    isImageAdded = true;
                    Intent addNewImageTagIntent = new Intent(this, AddNewImageTagActivity.class);
                    addNewImageTagIntent.putExtra("ImageURI", resultUri.getPath());
                    addNewImageTagIntent.putExtra("buddyId", preferences.getUserID());
                    addNewImageTagIntent.putExtra("image_tag", menuDish.getName());
                    addNewImageTagIntent.putExtra("menu_dish", menuDish);
                    startActivityForResult(addNewImageTagIntent, 1046);
                }
                break;

            case REQUEST_CODE_TAKE_PICTURE:
                if (this.mBottomSheetDialog != null)
                    this.mBottomSheetDialog.hide();
                // resultCode is not checked; startCroppingTheImage goes ahead only if the file
                // that takePicture pointed mProfileTemp at exists.
                startCroppingTheImage();
                break;

            case REQUEST_CODE_GALLERY:
                if (this.mBottomSheetDialog != null)
                    this.mBottomSheetDialog.hide();
                // The picked content is copied into the file openGallery prepared, because the
                // cropper reads from mProfileTemp. Any copy or stream error is printed and the
                // crop is skipped.
                if (data != null && data.getData() != null) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mProfileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCroppingTheImage();
                    } catch (Exception exception) {
                        System.out.println("" + exception);
                    }
                }
                break;
            case Constants.REQUEST_CODE_FULL_SCREEN_IMAGE:
                getDishDetails("");
                break;
            case 1046:
                // Reached after ImagePickerActivity was started with 1046, or after
                // AddNewImageTagActivity. Whatever the result, the details are fetched again so
                // that new images appear.
                if (this.mBottomSheetDialog != null)
                    this.mBottomSheetDialog.hide();
                getDishDetails("");
                break;
            case 1048:
                // On success the picker returns the chosen thumb in the "image" extra, which is
                // stored on menuDish before the fetch; any other result only fetches again.
                if(resultCode == RESULT_OK) {
                    if (this.mBottomSheetDialog != null)
                        this.mBottomSheetDialog.hide();
                    String getImage = data.getStringExtra("image");
                    menuDish.setImageThumb(getImage);
                    getDishDetails("");
                } else {
                    getDishDetails("");
                }
                break;
            case 1024:
                // Fetches again only on RESULT_OK; other result codes leave the screen unchanged.
                if (resultCode == RESULT_OK) {
                    getDishDetails("");
                }
                break;
            case Constants.REQUEST_CODE_EDIT_DISH_TAG_CATEGORY:
                // Closes the add-tag dialog if one is held, then fetches again so that menuDish
                // takes the new tag and category from the first hub.
                if (this.dialog != null)
                    this.dialog.dismiss();
                getDishDetails("");
                break;
            case Constants.REQUEST_CODE_EDIT_DISH_COST:
                // Copies only the net cost and the editable flag from the returned dish and
                // redraws the rows. editDishPriceLayout stays visible only while the price is
                // still editable.
                if (resultCode == RESULT_OK) {
                    MenuDish dish = data.getParcelableExtra("menu_dish");
                    menuDish.setNetCost(dish.getNetCost());
                    menuDish.setPriceEditable(dish.isPriceEditable());
                    adapter.notifyDataSetChanged();
                    if (menuDish.isPriceEditable().equals("1")) {
                        editDishPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        editDishPriceLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case Constants.REQUEST_CODE_REVIEW_POST_DISH:
                // Same rebuild as the 1020 case, done when the review screen returns 2002.
                if (resultCode == 2002) {
                   setApartmentData();
                }
                break;
                case 987:
                    // Result of pickImageFromGallery. The single selected image is shared by
                    // GalleryImage using the isWhatsapp value stored when the picker opened.
                    this.mBottomSheetDialog.hide();
                    if (resultCode == RESULT_OK && data != null) {
                        ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                        GalleryImage(menuDish.getId(),images);
                    }
                    break;
            default:
                super.onActivityResult(requestCode, resultCode, data);

        }

    }

    /**
     * Shares the dish link with the first picked or captured image. Example: the path
     * "file:/x/y.jpg" becomes "/x/y.jpg" before it is turned into a file Uri. A null list, or one
     * without a first image, does nothing. For
     * Telegram the images are ignored and only text is sent.
     */
    private void GalleryImage(String dishId,List<Image> list) {
        if(list == null){
            return;
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (isWhatsapp) {
                shareIntent.setPackage("com.whatsapp");

                String shareDishName = menuDish.getName().toString();
                String name_slug = shareDishName.replace(' ', '_');
                String shareBody =  "https://webapp.dishmate.example/dishinfo/?id=" + dishId + "&name=" + name_slug;
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + menuDish.getBuddyName() + " only on DishMate \n" + shareBody);

                String imagePath = null;
                if(list.size() > 0 && list.get(0) != null){
                    imagePath = list.get(0).getPath();
                    if(imagePath.startsWith("file:")){
                        imagePath = imagePath.split(":")[1];
                    }
                }
                CustomLog.e("Pat >>>","imagePath : " + imagePath);
                if (imagePath == null) {
                    return;
                }
                // The image goes out as a file Uri with read permission granted to the receiver;
                // the text extra set above travels along with the image stream.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mContext.startActivity(shareIntent);
            } else {
                shareIntent.setPackage("org.telegram.messenger");
                String shareDishName = menuDish.getName().toString();
                String name_slug = shareDishName.replace(' ', '_');
                String shareBody =  "https://webapp.dishmate.example/dishinfo/?id=" + dishId + "&name=" + name_slug;
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + menuDish.getBuddyName() + " only on DishMate \n" + shareBody);
                shareIntent.setType("text/plain");
                mContext.startActivity(shareIntent);
            }
        } catch (ActivityNotFoundException e) {
            if (isWhatsapp) {
                Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the dish, its id, the buddy id, the source tag and the current isChangeThumb to
     * ImagePickerActivity. isThumb is false only for request code 1046. Example: changeThumb uses
     * 1048 and gets isThumb true, while the source-sheet button uses 1046 and gets false.
     */
    private void navigateToImagePickerActivity(MenuDish menuDish, String dishId, String buddyId, int activityForResult, String isFrom) {
        Intent intent = new Intent(mContext, ImagePickerActivity.class);
        intent.putExtra("menu_dish", menuDish);
        intent.putExtra("dish_id", dishId);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("IS_CHANGE_THUMB",isChangeThumb);
        if (activityForResult == 1046) {
            intent.putExtra("isThumb", false);
        } else {
            intent.putExtra("isThumb", true);
        }
        startActivityForResult(intent, activityForResult);
    }

    /**
     * The shared sheet is hidden each time the screen resumes, for example after a picker, the
     * camera or a permission prompt, so it does not reappear over a returning flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBottomSheetDialog != null)
            mBottomSheetDialog.hide();
    }

    /**
     * Stored in the dialog field so the tag/category result case can dismiss it.
     * showSelectPictureDialog writes to the same field, so only the most recent of the two is
     * held.
     */
    private void showAddTagAndCategoryDialog() {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_new_dish_tag);
        // Copies the window's current attributes, then widens the dialog to full width with height
        // fitting its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        //...set the width of dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //...set the height of dialog
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        TextView later = dialog.findViewById(R.id.later);
        TextView cancel = dialog.findViewById(R.id.cancel);
        dialog.show();
        // The view with id "later" only cancels. The view with id "cancel" opens the tag and
        // category editor and leaves this dialog open for the result handler to dismiss.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDish != null)
                    navigator.goToAddDishTagAndCategory(-1, menuDish.getName(), menuDish.getId(), menuDish.getCategoryId(), menuDish.getTagId(), null);
            }
        });

    }

    /**
     * Creates the adapter with the intent's menuDish and dishDetailsClicks. The footer starts
     * hidden until setApartmentData or disabledPrivateKitchen decides. A footer tap opens bulk
     * activation with every current locality and true, whereas the deactivation flow passes false.
     */
    private void setRecycleView() {
        recyclerView = findViewById(R.id.buddy_recycler_view);
        footerLayoutText = findViewById(R.id.add_new_dish_to_menu);
        footerLayoutIcon = findViewById(R.id.add_new_dish_to_menu_icon);
        footerLayout = findViewById(R.id.add_dish_card);
        footerLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BuddyDishDetailsLocalityAdapter(BuddyDishDetailsMultiApartmentActivity.this, menuDish, dishDetailsClicks);
        recyclerView.setAdapter(adapter);
        footerLayoutText.setText("BULK ACTIVATE");
        footerLayoutIcon.setImageResource(R.drawable.edit_white_color);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.goToBulkActivation(localities, menuDish, true, null);
            }
        });
    }

    /**
     * Opens a confirmation dialog only; the delete itself starts from dishDeleteListener.onDelete.
     */
    private void deleteDish() {
        DeleteDishDialog dialog = new DeleteDishDialog(mContext, dishDeleteListener);
        dialog.show();
    }

    /**
     * Deletes by menuDish id; deleteDishListener handles the reply.
     */
    private void deleteDishes() {
        DeleteDishMapper deleteDishMapper = new DeleteDishMapper(this);
        deleteDishMapper.deleteDish(menuDish.getId(), deleteDishListener);
    }

    /**
     * Shows a message anchored to the bottom, with no dimming, that cannot be cancelled; only its
     * OK text closes it. The day count comes from the first hub of the first locality in the last
     * details response.
     */
    private void showPriceNotEditableDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.rating_custom_toast_layout, null);
        TextView message = view.findViewById(R.id.dialog_text);
        TextView ok = view.findViewById(R.id.ok_text);
        message.setText("Dish prices can be changed only once in every 3 months (" + remainingDaysToUpdateDishPrice + " days left)");
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(view);
        myDialog.show();
        Window window = myDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wlp);
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Replaces a stored hub with updatedData in place, matching by hub id. Within each locality
     * only the first match is replaced, but the search goes on through later localities, so a hub
     * listed under two localities is updated in both. Null data or empty localities change
     * nothing, and nothing is redrawn.
     */
    private void updateApartmentInstance(ApartmentInstanceData updatedData) {
        if (updatedData != null && localities != null && !localities.isEmpty()) {
            for (int i = 0; i < localities.size(); i++) {
                Locality locality = localities.get(i);
                if(locality != null && locality.getHubs() != null && !locality.getHubs().isEmpty()){
                    for (int j = 0; j < locality.getHubs().size(); j++) {
                        ApartmentInstanceData data = locality.getHubs().get(j);
                        if (updatedData.getHubId().equals(data.getHubId())) {
                            localities.get(i).getHubs().set(j, updatedData);
                            break;
                        }
                    }
                }
            }
        }
    }

    // sets up the bottom sheet and its views
    private void setBottomSheetDialog() {
        // Builds the one sheet reused for the edit menu, image source choices, guidelines and
        // ratings pages. Every section view is looked up here once, so all other methods depend on
        // this having run in onCreate.
        bulkActivationPostDish = new BulkActivationPostDish();
        mBottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_buddy_dishes_multi_activity, null);

        editDishLL = sheetView.findViewById(R.id.editDishLL);
        addNewImageLL = sheetView.findViewById(R.id.addNewImageLL);

        guideLines_1 = sheetView.findViewById(R.id.guideLinesLL_1);
        guideLines_2 = sheetView.findViewById(R.id.guideLinesLL_2);
        guideLines_3 = sheetView.findViewById(R.id.guideLinesLL_3);
        guideLines_4 = sheetView.findViewById(R.id.guideLinesLL_4);
        guideLines_Ratings_1 = sheetView.findViewById(R.id.guideLines_Ratings_1);
        guideLines_Ratings_2 = sheetView.findViewById(R.id.guideLines_Ratings_2);

        backGuidelines = sheetView.findViewById(R.id.back_guidlines);
        nextGuidelines = sheetView.findViewById(R.id.next_guidlines);

        guidelines_ctrl_RL = sheetView.findViewById(R.id.guidelines_ctrl);
        show_guidelines = sheetView.findViewById(R.id.show_guidelines);
        chooseFromGallery = sheetView.findViewById(R.id.choose_from_gallery);

        deleteDish = sheetView.findViewById(R.id.delete_dish_bts);
        editDishPrice = sheetView.findViewById(R.id.change_dish_price);
        editDishPriceLayout = sheetView.findViewById(R.id.editDishPriceLayout);
        edit_dish_tag_category = sheetView.findViewById(R.id.edit_dish_tag_category);
        chooseHubsTextView = sheetView.findViewById(R.id.dish_deact_group);
        deactivateInAllHubsTextView = sheetView.findViewById(R.id.dish_deact_all_group);

        hideDish = sheetView.findViewById(R.id.hide_dishes_bts);
        unhideDishImageView = sheetView.findViewById(R.id.unhideDishImageView);
        changeThumb = sheetView.findViewById(R.id.change_thumb);
        takeAPhoto = sheetView.findViewById(R.id.take_a_photo);
        chooseFromFBGallery = sheetView.findViewById(R.id.choose_from_fbgallery);
        editDishPrice = sheetView.findViewById(R.id.change_dish_price);
        editDishPriceLayout = sheetView.findViewById(R.id.editDishPriceLayout);
        editPriceSubTextView = sheetView.findViewById(R.id.change_dish_price_sub_text);
        editPriceIcon = sheetView.findViewById(R.id.change_dish_price_icon);

        // The sheet is hidden right after its content is set, so it appears only when a flow calls
        // show().
        mBottomSheetDialog.setContentView(sheetView);
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.hide();
        }
        // Bound once here, unlike the edit actions, which are bound again on every three-dot tap.
        // Both handlers read menuDish when clicked, so they see later updates.
        chooseHubsTextView.setOnClickListener(chooseHubsListener);
        deactivateInAllHubsTextView.setOnClickListener(deactivateInAllHubsListener);
    }

    //Show the guide lines UI based on the index
    private void setGuidelinesUI(Boolean isGuideLineEnabled, int index) {
        // With guidelines on, it hides the picker and edit sections and shows one page from 1 to
        // 4; page 4 also hides the next/back row, and an index outside 1 to 4 shows no page. With
        // guidelines off, it makes the sheet cancelable and shows the source choices. The ratings
        // pages are hidden in both cases.
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.GONE);
        if (isGuideLineEnabled) {
            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
            addNewImageLL.setVisibility(View.GONE);
            editDishLL.setVisibility(View.GONE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
            if (index == 1) {
                guideLines_1.setVisibility(View.VISIBLE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (index == 2) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.VISIBLE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (index == 3) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.VISIBLE);
                guideLines_4.setVisibility(View.GONE);
            } else if (index == 4) {
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomSheetDialog.setCancelable(true);
            guidelines_ctrl_RL.setVisibility(View.GONE);
            addNewImageLL.setVisibility(View.VISIBLE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
        }
    }

    /**
     * Public with a View parameter, the signature that an android:onClick handler in a layout
     * requires. It ends the guidelines and shows the source choices without changing
     * guidelinesIndex.
     */
    public void onAcceptClicked(View view) {
        mBottomSheetDialog.setCancelable(true);
        setGuidelinesUI(false, 1);
    }

    /**
     * Hides both ratings pages and dismisses the sheet rather than hiding it; later flows call
     * show() on the same instance again.
     */
    public void onDoneClicked(View view) {
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.GONE);
        mBottomSheetDialog.dismiss();
    }

    /**
     * Moves the ratings info from the first page to the second and lets the sheet be cancelled.
     */
    public void onNextClicked(View view) {
        mBottomSheetDialog.setCancelable(true);
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.VISIBLE);
    }

    // true while the dish details are fetched to open the bulk activation screen
    public boolean isDeactivationFlow = false;

    /**
     * Reply handler for single-hub disabling started by dishDisableListener; both callbacks do
     * nothing, so no refresh follows.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
        }
        @Override
        public void onFailed() {

        }
    };

    /**
     * Starts a fresh instance of this screen in a new task, finishes the given context if it is an
     * Activity, then ends the whole process with exit status 0. The started intent carries no
     * extras, so parseIntentData finds neither a dish nor an id.
     */
    public static void triggerRebirth(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, BuddyDishDetailsMultiApartmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Runtime.getRuntime().exit(0);
    }

    /**
     * Opens ShareGenericDishUrlDialog only when the dish, its id and its buddy name are all
     * present; this activity is passed both as the context and as a further argument.
     */
    public View.OnClickListener shareGenericUrlListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (menuDish != null && menuDish.getId() != null && menuDish.getBuddyName() != null) {
                ShareGenericDishUrlDialog shareGenericDishUrlDialog = new ShareGenericDishUrlDialog(BuddyDishDetailsMultiApartmentActivity.this, menuDish.getId(), menuDish.getName(), menuDish.getImage(), BuddyDishDetailsMultiApartmentActivity.this, menuDish.getBuddyName());
                shareGenericDishUrlDialog.show();
            }
        }
    };

    /**
     * Handles every details response. Normally it stores the response, takes the localities and
     * images, copies per-hub values onto menuDish, sets or clears the image, wires the toolbar and
     * recomputes hub state. In the deactivation flow it instead clears the flag and opens bulk
     * activation with the returned localities and false, leaving this screen's state unchanged.
     */
    public NewBuddyDishDetailsMapper.BuddyDishDetailsListener dishDetailsListener = new NewBuddyDishDetailsMapper.BuddyDishDetailsListener() {
        @Override
        public void onSuccess(BuddyDishDetailsResponse buddyDishDetailsResponse) {
            if (!isDeactivationFlow) {
                BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse = buddyDishDetailsResponse;
                localities = (ArrayList<Locality>) BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse.getData().getLocalities();
                adapter.setDishImages(BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse.getData().getImages());
                // Only the first hub of the first locality is read for points info, tag, category
                // and remaining price days; an empty list or a null first hub leaves the previous
                // values on menuDish.
                if (localities != null && !localities.isEmpty() && localities.get(0).getHubs() != null && !localities.get(0).getHubs().isEmpty() && localities.get(0).getHubs().get(0) != null) {
                    menuDish.setPointsInfo(localities.get(0).getHubs().get(0).getPointsInfo());
                    menuDish.setTagId(localities.get(0).getHubs().get(0).getTagId());
                    menuDish.setCategoryId(localities.get(0).getHubs().get(0).getCategoryId());
                    remainingDaysToUpdateDishPrice = localities.get(0).getHubs().get(0).getRemainingDaysToUpdateDishPrice();
                }

                // Without thumb data both image fields are set to null, so an image that was
                // removed is not kept from the earlier state.
                if (BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse.getData().getThumbImageData() != null) {
                    BuddyDishDetailsMultiApartmentActivity.this.menuDish.setImage(BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse.getData().getThumbImageData().getImage());
                    BuddyDishDetailsMultiApartmentActivity.this.menuDish.setImageThumb(BuddyDishDetailsMultiApartmentActivity.this.buddyDishDetailsResponse.getData().getThumbImageData().getImageThumb());
                } else {
                    BuddyDishDetailsMultiApartmentActivity.this.menuDish.setImage(null);
                    BuddyDishDetailsMultiApartmentActivity.this.menuDish.setImageThumb(null);
                }

                // The toolbar is wired only at this point, after menuDish holds the fresh tag,
                // category and images that its handlers read.
                setcustomToolbar();

                setApartmentData();
            } else {
                isDeactivationFlow = false;
                if (buddyDishDetailsResponse != null && buddyDishDetailsResponse.getData() != null && buddyDishDetailsResponse.getData().getLocalities() != null) {
                    ArrayList<Locality> localities = (ArrayList<Locality>) buddyDishDetailsResponse.getData().getLocalities();
                    navigator.goToBulkActivation(localities, menuDish, false, null);
                }
            }
        }

        @Override
        public void onError() {
            // Clears the flag so the next response is handled as a normal refresh; the screen
            // keeps the data it already has.
            isDeactivationFlow = false;
        }
    };

    public View.OnClickListener chooseHubsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sets isDeactivationFlow before requesting only active hubs, so the response opens
            // bulk activation instead of refreshing this screen.
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.hide();
            }
            isDeactivationFlow = true;
            getDishDetails("active");
        }
    };

    public DisableApartmentMapper.DisableApartmentListener disableAllHubsListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            getDishDetails("");
            setApartmentData();
        }

        @Override
        public void onFailed() {

        }
    };
    public View.OnClickListener deactivateInAllHubsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks for confirmation first; DisableDishInMultiHubDialog reports back through
            // dialogOptionsListener, which performs the disable.
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.hide();
            }
            DisableDishInMultiHubDialog disableDishDialog = new DisableDishInMultiHubDialog(mContext, dialogOptionsListener, menuDish.getName(), -1, "");
            disableDishDialog.show();
        }
    };

    public DisableDishInMultiHubDialog.DialogOptionsListener dialogOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        // Cancel only refreshes the adapter's rows. Disabling passes null as the hub id, unlike
        // dishDisableListener, which passes one hub's id, and disableAllHubsListener handles the
        // reply.
        @Override
        public void onCancel() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDisableDish() {
            DisableApartmentMapper disableApartmentMapper = new DisableApartmentMapper(mContext);
            disableApartmentMapper.disableApartment(menuDish.getId(), null, disableAllHubsListener);
        }
    };

    /**
     * Builds a path under a dishes folder in external storage without creating the file, and
     * stores it in mProfileTemp. A null or empty name falls back to "dish_"; for example "pasta"
     * gives pastatemp_crop.jpg and null gives dish_temp_crop.jpg. mkdir creates only the last
     * folder level.
     */
    private File createNewProfilePicture(String imageName) {
        if (imageName == null || "".equalsIgnoreCase(imageName)) {
            imageName = "dish_";
        }
        File folder = new File(Environment.getExternalStorageDirectory() + "/dishes/");
        if (!folder.exists()) {
            folder.mkdir();
        }
        mProfileTemp = new File(folder, imageName + "temp_crop.jpg");
        mProfileTemp.exists();
        return mProfileTemp;
    }
    /**
     * A successful delete returns result code 2000 with the launching intent and closes this
     * screen; an error leaves the screen as it was.
     */
    public DeleteDishMapper.DeleteDishListener deleteDishListener = new DeleteDishMapper.DeleteDishListener() {
        @Override
        public void onSuccess(boolean isSuccess) {
            Intent intent = getIntent();
            setResult(2000, intent);
            finish();
        }

        @Override
        public void onError(String errorMessage) {

        }
    };


    /**
     * Called when the delete dialog is confirmed; it starts the server delete.
     */
    public DeleteDishListener dishDeleteListener = new DeleteDishListener() {
        @Override
        public void onDelete() {
            deleteDishes();
        }
    };
    /**
     * Share counts are sent without waiting for a result, and the response is not used.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse addShareCountResponse) {

        }
    };
    /**
     * Runs only after the server accepts the change. It flips the local flag to match and shows a
     * toast naming the new state, and the three-dot menu reads this flag for its next label.
     */
    public ChangeMenuHideStatusMapper.StatusChangeListener listener = new ChangeMenuHideStatusMapper.StatusChangeListener() {
        @Override
        public void onSuccess(String isSuccess) {
            if (menuDish.getIsHidden()) {
                menuDish.setIsHidden("0");
                Toast.makeText(mContext, "Dish has been made available for requests from buyers", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "Dish is Hidden, Buyers will not be able to request this dish", Toast.LENGTH_SHORT).show();
                menuDish.setIsHidden("1");
            }
        }
    };
    /**
     * Per-hub callbacks. Cancel redraws from the current localities, and disabling one hub sends
     * that hub's id, with disableApartmentListener handling the reply.
     */
    public DisableDishListener dishDisableListener = new DisableDishListener() {
        @Override
        public void cancel() {
            setApartmentData();
        }

        @Override
        public void onDisable(ApartmentInstanceData instanceData) {
            DisableApartmentMapper mapper = new DisableApartmentMapper(mContext);
            mapper.disableApartment(menuDish.getId(), instanceData.getHubId(), disableApartmentListener);
        }
    };
    /**
     * Resumes whichever action needed a permission: 12 gallery, 14 camera, 17 the dish image
     * source sheet, 1991 a pending image share, 1992 camera capture for sharing. Only the first
     * grant result is checked, even when two permissions were asked for. The sheet is hidden first
     * for every code, and codes 12 and 17 return before the superclass call at the end.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (this.mBottomSheetDialog != null)
            this.mBottomSheetDialog.hide();
        switch (requestCode) {
            case 12: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 14: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 17: {
                // Runs whatever the grant outcome. It opens the sheet directly on the source
                // choices, without the guidelines, and binds the same handlers as onAddDishImage.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.show();
                }
                addNewImageLL.setVisibility(View.VISIBLE);
                editDishLL.setVisibility(View.GONE);
                guideLines_1.setVisibility(View.GONE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
                guideLines_Ratings_1.setVisibility(View.GONE);
                guideLines_Ratings_2.setVisibility(View.GONE);
                guidelinesIndex = 1;
                nextGuidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (guidelinesIndex) {
                            case 1:
                                backGuidelines.setVisibility(View.VISIBLE);
                                setGuidelinesUI(true, 2);
                                guidelinesIndex += 1;
                                break;
                            case 2:
                                setGuidelinesUI(true, 3);
                                guidelinesIndex += 1;
                                break;
                            case 3:
                                setGuidelinesUI(true, 4);
                                guidelinesIndex += 1;
                                break;
                            default:
                                mBottomSheetDialog.setCancelable(true);
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                        }
                    }
                });
                backGuidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (guidelinesIndex) {
                            case 2:
                                backGuidelines.setVisibility(View.GONE);
                                setGuidelinesUI(true, 1);
                                guidelinesIndex -= 1;
                                break;
                            case 3:
                                setGuidelinesUI(true, 2);
                                guidelinesIndex -= 1;
                                break;
                            case 4:
                                setGuidelinesUI(true, 3);
                                guidelinesIndex -= 1;
                                break;
                            default:
                                guidelinesIndex = 1;
                                setGuidelinesUI(false, guidelinesIndex);
                        }
                    }
                });
                show_guidelines.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.setCancelable(false);
                        addNewImageLL.setVisibility(View.GONE);
                        editDishLL.setVisibility(View.GONE);
                        guideLines_1.setVisibility(View.VISIBLE);
                        guidelines_ctrl_RL.setVisibility(View.VISIBLE);
                        guideLines_2.setVisibility(View.GONE);
                        guideLines_3.setVisibility(View.GONE);
                        guideLines_4.setVisibility(View.GONE);
                        backGuidelines.setVisibility(View.GONE);
                        guideLines_Ratings_1.setVisibility(View.GONE);
                        guideLines_Ratings_2.setVisibility(View.GONE);
                        guidelinesIndex = 1;
                    }
                });
                chooseFromGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                            openGallery();
                        }
                    }
                });

                takeAPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 14)) {
                                takePicture();
                            }
                        } else {
                            takePicture();
                        }
                    }
                });
                chooseFromFBGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBottomSheetDialog != null) {
                            mBottomSheetDialog.hide();
                        }
                        navigateToImagePickerActivity(menuDish, menuDish.getId(), preferences.getUserID(), 1046, "ADD_IMAGE_FROM_FB_GALLERY");
                    }
                });
                return;
            }
            case 1991: {
                try {
                    // Uses the bitmap and shareIntent saved by requestStoragePermission; that
                    // intent already carries its target package and text. When permission is
                    // denied, nothing is shared.
                    if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            String imagePath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title",
                                    null);
                            Uri bmpUri = Uri.parse(imagePath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(shareIntent);
                        } catch (Exception e) {
                            Toast.makeText(BuddyDishDetailsMultiApartmentActivity.this, "Unable to access Image", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "App not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1992:
                // captureAndGetImage(boolean) checks the permission again and, once it is granted,
                // launches the camera with result code 1992.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureAndGetImage(isWhatsapp);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * From API 23 on, when the overlay permission is missing, it opens the system settings page
     * for this package; the result arrives as 1234.
     */
    public void permissionToDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERM_REQUEST_CODE_DRAW_OVERLAYS);
            }
        }
    }


    /**
     * Stores the target app first so that the later 1992 result shares to the right app. If the
     * check returns false, the launch is left to case 1992 of onRequestPermissionsResult.
     */
    public void captureAndGetImage(boolean isWhatsapp) {
        this.isWhatsapp = isWhatsapp;
        if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1992)) {
            Intent cameraIntent = getCameraModule().getCameraIntent(this);
            startActivityForResult(cameraIntent, 1992);
        }
    }

    /**
     * Keeps the bitmap and intent in fields so case 1991 can finish the share after the prompt.
     * From API 23 on, with storage permission held, it writes the bitmap through FBFileUtil and
     * sends it as an image stream; without permission it asks under 1991. Below API 23 this method
     * takes no action.
     */
    @Override
    public void requestStoragePermission(Bitmap bitmap, Intent shareIntent) {
        this.bitmap = bitmap;
        this.shareIntent = shareIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                String imagePath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title",
                        null);
                Uri bmpUri = Uri.parse(imagePath);
                CustomLog.e("Pat >>>","3 path : " + imagePath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1991);
            }
        }
    }

    /**
     * Offers three image sources for a share: the gallery picker (result 987), the camera (1992)
     * or the default picture through useDefaultImage. The built dialog is stored in the dialog
     * field before it is shown, and that is the dialog the three handlers dismiss.
     */
    public void showSelectPictureDialog(final String shareDishId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                R.style.AlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View dialogPickPhoto = inflater.inflate(R.layout.dialog_dish_pickphoto, null);

        TextView selectPickPhotoDish = dialogPickPhoto.findViewById(R.id.pick_dish_from_gallery);
        TextView selectTakePhotoDish = dialogPickPhoto.findViewById(R.id.pick_dish_from_camera);
        TextView selectDishDefaultPhotoDish = dialogPickPhoto.findViewById(R.id.pick_dish_default_photo);

        selectPickPhotoDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromGallery(isWhatsapp);
            }
        });

        selectTakePhotoDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                captureAndGetImage(isWhatsapp);
            }
        });
        selectDishDefaultPhotoDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The default image is written to storage, so it is shared only when the check
                // passes. Case 12 of onRequestPermissionsResult opens the gallery rather than
                // continuing this share.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12))
                    useDefaultImage(shareDishId);
            }
        });
        builder.setView(dialogPickPhoto);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Single-image picker that returns right after one pick or capture; the result arrives under
     * 987 and GalleryImage shares it.
     */
    public void pickImageFromGallery(boolean isWhatsapp) {
        this.isWhatsapp = isWhatsapp;
        ImagePicker.create(BuddyDishDetailsMultiApartmentActivity.this)
                .returnAfterFirst(true) // set whether pick or camera action should return immediate result or not. For pick image only work on single mode
                .folderMode(true) // set folder mode (false by default)
                .single() // single mode
                .showCamera(true) // show camera or not (true by default)
                .imageDirectory("Camera")   // directory name for captured image  ("Camera" folder by default)
                .theme(R.style.Theme_AppCompat_Dialog)
                .start(987);
    }

    /**
     * For the isWhatsapp share it attaches an image: the remote imageUrl loaded by Glide at
     * original size when set, otherwise the bundled share drawable. The Glide path completes later
     * in onResourceReady, outside the outer try, so it has its own catches, and from API 23 on
     * without storage permission it hands off to requestStoragePermission. The other branch sends
     * text only.
     */
    private void useDefaultImage(String shareDishId) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (isWhatsapp) {
                shareIntent.setPackage("com.whatsapp");

                String name_slug = shareDishName.replace(' ', '_');
                String shareBody =  "https://webapp.dishmate.example/dishinfo/?id=" + shareDishId + "&name=" + name_slug;
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on DishMate \n" + shareBody);

                if (imageUrl != null) {
                    Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Runs asynchronously after the download, so permission is checked at
                            // this point rather than when the share was tapped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (BuddyDishDetailsMultiApartmentActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    try {
                                        String imagePath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title",
                                                null);
                                        if (imagePath != null) {
                                            Uri bmpUri = Uri.parse(imagePath);
                                            CustomLog.e("Pat >>>", "4 path : " + imagePath);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                            shareIntent.setType("image/*");
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            mContext.startActivity(shareIntent);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        if (isWhatsapp) {
                                            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    requestStoragePermission(resource, shareIntent);
                                }
                            } else {
                                try {
                                    String imagePath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title", null);
                                    if (imagePath != null) {
                                        Uri bmpUri = Uri.parse(imagePath);
                                        CustomLog.e("Pat >>>", "5 path : " + imagePath);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        shareIntent.setType("image/*");
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        mContext.startActivity(shareIntent);
                                    }
                                } catch (android.content.ActivityNotFoundException ex) {
                                    if (isWhatsapp) {
                                        Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    try {
                        // Used when no remote image exists. A missing app gives its own toast, and
                        // any other failure gives a generic error toast instead of propagating.
                        if (Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.share_image_whatsapp), null, null)) != null) {
                            Uri bmpUri = Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.share_image_whatsapp), null, null));
                            CustomLog.e("Pat >>>","6 path : " + bmpUri.getPath());
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(shareIntent);
                        } else {
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(mContext, "No supported apps found", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                shareIntent.setPackage("org.telegram.messenger");

                String name_slug = shareDishName.replace(' ', '_');
                String shareBody =  "https://webapp.dishmate.example/dishinfo/?id=" + shareDishId + "&name=" + name_slug;
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + buddyName + " only on DishMate \n" + shareBody);

                shareIntent.setType("image/*");
                shareIntent.setType("text/plain");
                mContext.startActivity(shareIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, and closes neither stream, so the caller
     * closes both. Example: a 2500-byte input is written as 1024, 1024 and 452 bytes.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Creates a timestamped path (pattern yyyyMMdd_HHmmss) in an app folder on external storage
     * and asks the camera to write there. mProfileTemp and uriSavedImage both point to that file,
     * and the REQUEST_CODE_TAKE_PICTURE result crops it.
     */
    private void takePicture() {
        Intent takeFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "DishMate");
        mediaStorageDir.mkdirs();

        mProfileTemp = new File(mediaStorageDir, "QR_" + timeStamp + ".png");
        uriSavedImage = Uri.fromFile(mProfileTemp);
        takeFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
        takeFromCameraIntent.putExtra("return-data", true);
        startActivityForResult(takeFromCameraIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Prepares the target file before picking, because the gallery result copies the chosen image
     * into mProfileTemp and the crop writes to uriSavedImage. Both refer to the same file, so the
     * crop output replaces its own source.
     */
    private void openGallery() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "DishMate");
        mediaStorageDir.mkdirs();
        mProfileTemp = new File(mediaStorageDir, "QR_" + timeStamp + ".png");
        uriSavedImage = Uri.fromFile(mProfileTemp);

        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhotoIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(pickPhotoIntent,"Pick Image"),REQUEST_CODE_GALLERY);
    }

    /**
     * Starts UCrop only if the source file exists, with a square aspect, JPEG output at quality 50
     * and a themed toolbar and status bar; UCrop reports back under 69 in onActivityResult.
     */
    private void startCroppingTheImage() {
        if (mProfileTemp != null && mProfileTemp.exists()) {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(50);
            options.setToolbarColor(getResources().getColor(R.color.primary));
            options.setToolbarTitle(getResources().getString(R.string.crop));
            options.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            UCrop.of(Uri.fromFile(mProfileTemp), uriSavedImage)
                    .withAspectRatio(1, 1)
                    .withOptions(options)
                    .start(this);
        }
    }
}
