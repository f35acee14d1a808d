/*
 * Shows a seller's profile: the intent's seller id drives a profile request and a topic-expertise
 * request, and each successful profile response is kept in userProfileResponse and redrawn section
 * by section. Feature tabs scroll to sections through tabList and featureLinkslayouts, which are
 * filled in matching order, and a scroll listener swaps the toolbar style once a third of the
 * content is passed. Child screens report back through onActivityResult, which refreshes the
 * visible active-dishes fragment or reloads the profile. Follow, photo and private-kitchen actions
 * are network calls whose callbacks update the held profile or the views directly.
 */
package com.dortarel.foodybuddy.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BadgesWonAdapter;
import com.dortarel.foodybuddy.adapters.ChefGalleryRecyclerAdapter;
import com.dortarel.foodybuddy.adapters.ProfileActiveDishesPagerAdapter;
import com.dortarel.foodybuddy.adapters.SignatureDishesBuyerProfileAdapter;
import com.dortarel.foodybuddy.adapters.TestimonialsAdapter;
import com.dortarel.foodybuddy.adapters.TopicWiseExpertiseAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.customviews.GridSpacingItemDecoration;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.fcm.PnsUtil;
import com.dortarel.foodybuddy.gson.AddImageResponse;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.FollowChefResponse;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.FollowChefMapper;
import com.dortarel.foodybuddy.mappers.PostImageMapper;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyImagesDatum;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.UserProfileBadgeData;
import com.dortarel.foodybuddy.retrofit.responses.BlockUserResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuddyBuyerAndOrderCountData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuddyBuyerAndOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenJoinResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertise;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertiseResponse;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;
import com.dortarel.foodybuddy.ui.dialogs.ImageTagDialog;
import com.dortarel.foodybuddy.ui.fragments.ProfileActiveDishesFragment;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.dortarel.foodybuddy.utils.DummyBadgeData;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on the view-all links, the four follow and unfollow controls and both back arrows all
 * arrive at onClick, which tells them apart by comparing the clicked view against these fields.
 * The preferences, mContext and navigator used throughout come from the superclass.
 */
public class BuddyProfileActivity extends ProceedCartActivity implements View.OnClickListener {
    /**
     * Bound by findViewById in initializeViews, except removeFromKitchen and
     * removeKitchenImageview, which come from the bottom-sheet layout inflated there. Each stays
     * null until initializeViews runs, so nothing may touch them earlier.
     */
    public TextView privateKitchenProfileDesc,removeKitchenImageview,joinPk,viewAllTestimonialsTextView,knowMorePk,pkJoinRequestStatusHeader,pkJoinRequestStatusMsg,galleryHintTextView,buddyBasicInfoTextView,localityTextView,totalOrders,foodyBuddyOrders,buyerCount,buddyNameTextView,removeFromKitchen,browseTopics, newExpertise;
    public LinearLayout blockUnblockFromPK;
    public ImageView options;
    public RobotoMediumTextView share_profile;
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;
    public LinearLayout latestExpertiseLayout,editBuyerNotesPK,deleteFromPk,chefMilestonesLayout,notPKMemberLayout,requestStatustLayout;
    public LinearLayout featuredLinksLayout, gallerylayout,cuisinesLayout, testimonialsLayout,notAnExpertLayout,expertTopicsLayout;
    public RecyclerView badgeRecyclerView,signatureDishesRecyclerView,testimonialsRecyclerView, galleryImagesRecyclerView,expertTopics;
    public TextView viewAllImagesTextView, viewAllDishesTextView,viewMoreExpertTopics;
    public NestedScrollView nestedScrollView;
    public Toolbar toolbar;
    /**
     * Last profile that loaded successfully, read by almost every set method. A failed later
     * response leaves it in place, so the screen is redrawn from the old data. Follow changes edit
     * its following flag and follower count in place.
     */
    public UserProfileResponse userProfileResponse;
    public TabLayout featuredLinksTabLayout, activeDishesTabLayout;
    public List<ReviewsData> reviewsList;
    public List<ImageData> galleryList;
    public TestimonialsAdapter testimonialsAdapter;
    public SignatureDishesBuyerProfileAdapter signatureDishesBuyerProfileAdapter;
    public TextView titleTextView, titleTextView1;
    public List<UserProfileBadgeData> badgeData;
    public ImageView backImageView;
    public ImageView backImageView1;
    public TextView followTextView, followTextView1;
    public ImageView unfollowImageView, unfollowImageView1;
    public ImageView editProfile;
    /**
     * True only when the seller id from the intent equals the logged-in user's id. It picks the
     * edit icon over the follow button, the share text and the topic adapter mode, and it keeps
     * the join and request-status layouts hidden on the seller's own profile.
     */
    public Boolean isBuddy = false;
    public CardView cardviewfeatured_short_links_layout;
    public TabLayout featuredLinksShortTabLayout;
    public Toolbar toolbar1;
    public TextView cuisine1TextView, cuisine2TextView;
    /**
     * Set from the saved apartment's status, compared to VERIFIED ignoring case. When false,
     * initializeViews hides the gallery, active dishes, testimonials and featured-links sections.
     */
    public Boolean isBuddyVerified = false;
    public LinearLayout activeDishesLayout;
    public ViewPager activeDishesPager;
    public ArrayList<String> activeDishesTabTitlesList;
    public LinearLayout topChefLL;
    public LinearLayout signatureDishLayout;
    public TextView signatureDishChefNameTextView;
    public ImageView topSellerBadgeImageView;
    public View badgeLayout;
    public BadgesWonAdapter badgesWonAdapter;
    public ImageView buddyProfileImageView;
    public ProfileActiveDishesPagerAdapter profileActiveDishesPagerAdapter;
    /**
     * Zero-based page of liked images to request next. getAllLikedImages adds one after each
     * successful HTTP response, whether or not any images came back.
     */
    public int page = 0;
    public RecyclerArrayAdapter adapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * Empty until getDataFromIntent reads the buddyId extra. The profile, expertise, share,
     * order-summary and liked-image requests all send it, and getAllLikedImages parses it as an
     * integer.
     */
    public String buddyId = "";
    /**
     * The last dish and list position returned by the delivery-time screen. sendResultData passes
     * both back to the caller only when position is no longer -1.
     */
    public Dish dish;
    public int position = -1;
    public boolean isDishAdded = false;
    public List<TrendingImagesCombinedData> trendingDishImageList = new ArrayList<>();
    public ArrayList<String> tabList;
    public HashMap<String, Integer> featuresLinksLargeIconsMap = new HashMap<>();
    public HashMap<String, Integer> featuresLinksSmallIconsMap = new HashMap<>();
    public BottomSheetDialog dialog;
    /**
     * Flipped on every successful follow or unfollow response, so it is true after an odd number
     * of changes and false again after an even number.
     */
    public boolean isFollowStatusModified = false;
    /**
     * Records which toolbar style is showing; it becomes true once the scroll position passes a
     * third of the content. The scroll listener restyles only when this value changes, and
     * setUserProfileData reads it to restyle after a reload.
     */
    public boolean isCollapsed = false;
    public boolean isTopChef = false;
    public boolean isQuestWon = false;
    public String questLevel;
    public static boolean isFromBuddyProfileBadge;
    public int mPosition;
    public ImageData mImageData;
    /**
     * Holds the start timestamp while a follow request is in flight. The follow listener then
     * overwrites it with the elapsed milliseconds for the analytics event.
     */
    public long time;
    /**
     * Section views in feature-tab order: tab i scrolls to element i.
     * initializeFeatureLinksTabsData appends to this list in the same order in which it appends
     * titles to tabList.
     */
    public ArrayList<LinearLayout> featureLinkslayouts = new ArrayList<>();
    /**
     * Large tab icons indexed 0 active dishes, 1 gallery, 2 testimonials and 3 signature dish.
     * featureLinksIcons below follows the same order, and initializeFeatureLinksTabsData picks
     * entries by these fixed indices rather than by tab position.
     */
    public int[] featureLinksDrawables = new int[] {R.drawable.active_dishes_large, R.drawable.gallery_large, R.drawable.testimonials_large,
            R.drawable.special_dish_large};
    public int[] featureLinksIcons = new int[] {R.drawable.active_dishes_small, R.drawable.gallery_small, R.drawable.testimonials_small,
            R.drawable.special_dish_small};
    /**
     * The action behind the sheet's leave or cancel row, passed to confirmationDialog: Remove
     * leaves the kitchen and RemoveRequest withdraws a pending request. The dialog compares
     * ignoring case, so the initial REMOVE behaves as Remove.
     */
    public String ctaStringStatus = "REMOVE";

    // Allow vector drawables to be loaded from resources on older platforms.
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is handed over before super.onCreate, and initializeViews below looks its
        // views up in that layout, so this call must stay ahead of the view binding.
        setActivityLayout(R.layout.activity_buddy_profile_updated);
        super.onCreate(savedInstanceState);
        // -> Set current activity context
        FoodyBuddyApplication.setCurrentActvityContext(this);
        // Runs before initializeViews, so buddyId and isBuddy are already set when initializeViews
        // starts the expertise request and chooses between the edit and follow controls.
        getDataFromIntent();
        initializeViews();
        setUpToolBar();
        // Needs galleryImagesRecyclerView, which initializeViews has just bound.
        initializeGalleryRecyclerview();
        if (preferences.getFreeToolsShowOrderCongrats()){
            preferences.setFreeToolsShowOrderCongrats(false);
        }
    }

    /**
     * Sets up a three-column grid whose layout manager refuses vertical scrolling, so the whole
     * grid moves with the outer NestedScrollView instead of scrolling inside its own box. A
     * spacing of 15 is added between cells, and galleryList starts empty until setGalleryView
     * fills it.
     */
    private void initializeGalleryRecyclerview() {
        int numberOfColumns = 3;
        galleryImagesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, numberOfColumns,RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        galleryImagesRecyclerView.setHasFixedSize(true);
        galleryImagesRecyclerView.setNestedScrollingEnabled(false);
        galleryImagesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(numberOfColumns, 15, true));
        galleryList = new ArrayList<>();
    }

    /**
     * Without a buddyId extra nothing is requested and buddyId stays empty. When the seller is the
     * logged-in user, the screen runs in own-profile mode and that user's pending follow
     * notifications are cleared.
     */
    private void getDataFromIntent() {
        //Get data from intent.
        if (getIntent().hasExtra("buddyId")) {
            buddyId = getIntent().getStringExtra("buddyId");
            // -> Get the User profile.
            getUserProfile(buddyId);
            if (buddyId.equals(preferences.getUserID())) {
                isBuddy = true;
                PnsUtil pnsUtil = new PnsUtil();
                pnsUtil.clearBuddyFollowNotifications(mContext);
            }
        }
    }

    /**
     * Titles in pager-page order: 0 Today, 1 Tomorrow, 2 On Request. setActiveDishes and
     * changeListener rely on index 2 being the on-request page.
     */
    private void initializeTabTitlesData() {
        activeDishesTabTitlesList = new ArrayList<>();
        activeDishesTabTitlesList.add("Today");
        activeDishesTabTitlesList.add("Tomorrow");
        activeDishesTabTitlesList.add("On Request");
    }

    /**
     * Binds views, wires click handlers, builds the private-kitchen bottom sheet, starts the
     * expertise request and applies the own-profile and verification visibility rules. It runs
     * after getDataFromIntent and before the profile response, so setUserProfileData can later
     * override the visibilities set here.
     */
    private void initializeViews() {
        reviewsList = new ArrayList<>();
        mFollowChefMapper = new FollowChefMapper();
        initializeTabTitlesData();
        buddyNameTextView = (TextView) findViewById(R.id.buddyname_textView1);
        buddyBasicInfoTextView = (TextView) findViewById(R.id.buddy_basic_textView3);
        gallerylayout = (LinearLayout) findViewById(R.id.gallery_images_layout);
        localityTextView = (TextView) findViewById(R.id.locality_textView1);
        totalOrders = (TextView) findViewById(R.id.totalOrders);
        foodyBuddyOrders = (TextView) findViewById(R.id.foodyBuddyOrders);
        buyerCount = (TextView) findViewById(R.id.buyerCount);
        featuredLinksLayout = (LinearLayout) findViewById(R.id.featured_links_layout);
        testimonialsRecyclerView = (RecyclerView) findViewById(R.id.testimonials_recycler_view);
        viewAllTestimonialsTextView = (TextView) findViewById(R.id.view_all_testimonials);
        galleryImagesRecyclerView = (RecyclerView) findViewById(R.id.gallery_recycler_view);
        viewAllImagesTextView = (TextView) findViewById(R.id.view_all_images);
        featuredLinksTabLayout = (TabLayout) findViewById(R.id.featured_tab_layout);
        testimonialsLayout = (LinearLayout) findViewById(R.id.testimonials_layout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.scollview);
        titleTextView = (TextView) findViewById(R.id.toolbar_title);
        backImageView = (ImageView) findViewById(R.id.back_arrow);
        galleryHintTextView = (TextView) findViewById(R.id.gallery_hint_tv);
        chefMilestonesLayout = (LinearLayout) findViewById(R.id.chef_milestones_layout);
        notPKMemberLayout = (LinearLayout) findViewById(R.id.notPKMemberLayout);
        requestStatustLayout = (LinearLayout) findViewById(R.id.requestStatustLayout);
        pkJoinRequestStatusHeader = (TextView) findViewById(R.id.pkJoinRequestStatusHeader);
        pkJoinRequestStatusMsg = (TextView) findViewById(R.id.pkJoinRequestStatusMsg);
        privateKitchenProfileHeader = (TextView) findViewById(R.id.privateKitchenProfileHeader);
        privateKitchenProfileDesc = (TextView) findViewById(R.id.privateKitchenProfileDesc);
        joinPk = (TextView) findViewById(R.id.joinPk);
        knowMorePk = (TextView) findViewById(R.id.knowMorePk);
        buddyProfileImageView = (ImageView) findViewById(R.id.chef_profile_pic_imageView2);
        activeDishesLayout = (LinearLayout) findViewById(R.id.active_dishes_layout);
        activeDishesTabLayout = (TabLayout) findViewById(R.id.active_dishes_tab_layout);
        viewAllDishesTextView = (TextView) findViewById(R.id.view_all_dishes);
        topSellerBadgeImageView = (ImageView) findViewById(R.id.top_chef_badge);
        topChefLL = (LinearLayout) findViewById(R.id.topChefLL);
        followTextView = (TextView) findViewById(R.id.follow_textview);
        unfollowImageView = (ImageView) findViewById(R.id.unfollow_imageview);
        cardviewfeatured_short_links_layout = (CardView) findViewById(R.id.cardviewfeatured_short_links_layout);
        featuredLinksShortTabLayout = (TabLayout) findViewById(R.id.featured_tab_layout_1);
        toolbar1 = (Toolbar) findViewById(R.id.foody_buddy_toolbar_1);
        titleTextView1 = (TextView) findViewById(R.id.toolbar_title_1);
        backImageView1 = (ImageView) findViewById(R.id.back_arrow_1);
        followTextView1 = (TextView) findViewById(R.id.follow_textview_1);
        unfollowImageView1 = (ImageView) findViewById(R.id.unfollow_imageview_1);
        cuisinesLayout = (LinearLayout) findViewById(R.id.cuisines_layout);
        cuisine1TextView = (TextView) findViewById(R.id.cuisine_1);
        cuisine2TextView = (TextView) findViewById(R.id.cuisine_2);
        signatureDishesRecyclerView = (RecyclerView) findViewById(R.id.signature_dishes_recycler_view);
        signatureDishLayout = (LinearLayout) findViewById(R.id.signature_dish_layout);
        signatureDishChefNameTextView = (TextView) findViewById(R.id.chef_name_textview);
        badgeRecyclerView = (RecyclerView) findViewById(R.id.badge_recycler_view);
        badgeLayout = findViewById(R.id.badges_won_layout);
        // These views are all handled by onClick(View) below, which compares the clicked view
        // against each field.
        viewAllTestimonialsTextView.setOnClickListener(this);
        viewAllImagesTextView.setOnClickListener(this);
        viewAllDishesTextView.setOnClickListener(this);
        followTextView.setOnClickListener(this);
        unfollowImageView.setOnClickListener(this);
        followTextView1.setOnClickListener(this);
        unfollowImageView1.setOnClickListener(this);
        backImageView1.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        // -> Notify scrollview parent to do not intercept its touch event
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activeDishesLayout.setNestedScrollingEnabled(false);
            galleryImagesRecyclerView.setNestedScrollingEnabled(false);
            gallerylayout.setNestedScrollingEnabled(false);
        }
        // ->to get the image from gallery
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // -> For scroll the scrollview after set the tabview
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);

            }
        });
        // Drives the swap between the transparent and solid toolbar styles; see
        // scrollChangedListener.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        editProfile = (ImageView) findViewById(R.id.editProfile);
        // Opens the profile editor under request code 1017 and passes the loaded seller id when
        // there is one. onActivityResult reloads the profile for that code on RESULT_OK.
        editProfile.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, EditProfileActivity.class);
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                intent.putExtra("buddyId", userProfileResponse.getUserProfileData().getId());
            }
            startActivityForResult(intent, 1017);
            ((AppCompatActivity)mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        });

        options = (ImageView) findViewById(R.id.options);
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bottomSheetDialog is created further down in this same method, before the
                // options icon can be tapped. The icon starts hidden, and only
                // setPrivateKitchenData or a private-kitchen callback makes it visible.
                bottomSheetDialog.show();
            }
        });
        share_profile = (RobotoMediumTextView) findViewById(R.id.share_profile);
        share_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Another seller's profile is shared under their name, with the first letter
                // upper-cased only when the name is longer than two characters, so spice becomes
                // Spice and ab stays ab. Nothing is shared until the profile has loaded. On the
                // own profile the logged-in user's id is used instead, and both links carry the
                // hub id of the saved apartment.
                if (!isBuddy){
                    if (userProfileResponse == null || userProfileResponse.getUserProfileData() == null) {
                        return;
                    }
                    String buddyName = userProfileResponse.getUserProfileData().getName();
                    String finalBuddyName = userProfileResponse.getUserProfileData().getName() != null && userProfileResponse.getUserProfileData().getName().length() > 2 ? buddyName.substring(0, 1).toUpperCase() + buddyName.substring(1) : buddyName;
                    String str = "https://webapp.seller-profiles.example/sellerprofile?id=" + buddyId + "&hub=" + preferences.getApartmentData().getHubId();
                    String msg = "Checkout Chef " + finalBuddyName +"'s profile on FoodyBuddy. Order delicious homemade food from chefs around you on FoodyBuddy. " + str;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Seller Profile");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(shareIntent);

                }else {
                    String buddyId = preferences.getUserID();
                    String str = "https://webapp.seller-profiles.example/sellerprofile?id=" + buddyId + "&hub=" + preferences.getApartmentData().getHubId();
                    String msg = "Checkout my profile on FoodyBuddy. Order Delicious homemade food from me on Foodybuddy. " + str;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Seller Profile");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(shareIntent);
                }
            }
        });
        // The bottom sheet holds the private-kitchen actions opened from the options icon. Its
        // rows are looked up in sheetView, not in the activity layout.
        bottomSheetDialog = new BottomSheetDialog(this);
        // Bind layout
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_foody_profile, null);
        bottomSheetDialog.setContentView(sheetView);
        blockUnblockTextView = (TextView) sheetView.findViewById(R.id.blockUnblockTextView);
        removeFromKitchen = (TextView) sheetView.findViewById(R.id.removeFromKitchen);
        deleteFromPk = (LinearLayout) sheetView.findViewById(R.id.deleteFromPk);
        blockUnblockFromPK = (LinearLayout) sheetView.findViewById(R.id.blockUnblockFromPK);
        removeKitchenImageview = (TextView) sheetView.findViewById(R.id.removeKitchenImageview);
        // The block row and the buyer-notes row start hidden; setPrivateKitchenData only switches
        // deleteFromPk and the options icon.
        blockUnblockFromPK.setVisibility(View.GONE);
        options.setVisibility(View.GONE);
        editBuyerNotesPK = (LinearLayout) sheetView.findViewById(R.id.editBuyerNotesPK);
        editBuyerNotesPK.setVisibility(View.GONE);
        // Hides the sheet, then asks for confirmation with ctaStringStatus, which
        // setPrivateKitchenData or joinPrivateKitchen set to match the current membership. The row
        // is only reachable through the options icon, which becomes visible after a profile has
        // loaded.
        deleteFromPk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomSheetDialog!=null){
                    bottomSheetDialog.hide();
                }
                confirmationDialog(userProfileResponse.getUserProfileData().getName(),ctaStringStatus);

            }
        });
        // The label is UNBLOCK when the stored status is blocked, ignoring case.
        // confirmationDialog treats any value other than Remove or RemoveRequest the same way and
        // chooses between block and unblock from the stored status itself.
        blockUnblockFromPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bottomSheetDialog!=null){
                    bottomSheetDialog.hide();
                }
                String ctaStringBlockUnblock = "BLOCK";
                if (userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus().equalsIgnoreCase("blocked")){
                   ctaStringBlockUnblock = "UNBLOCK";
                }
                confirmationDialog(userProfileResponse.getUserProfileData().getName(),ctaStringBlockUnblock);
            }
        });

        // The expertise list is shown by default, and topicWiseExpertise switches to the
        // not-an-expert layout when the request fails or returns no topics.
        expertTopicsLayout = findViewById(R.id.expertTopicsLayout);
        notAnExpertLayout = findViewById(R.id.notAnExpertLayout);
        notAnExpertLayout.setVisibility(View.GONE);
        expertTopicsLayout.setVisibility(View.VISIBLE);
        browseTopics = findViewById(R.id.browseTopics);
        browseTopics.setOnClickListener(view -> navigator.gotoDishtionaryLandingActivity());
        viewMoreExpertTopics = findViewById(R.id.viewMoreExpertTopics);
        expertTopics = findViewById(R.id.expertTopics);
        expertTopics.setLayoutManager(new LinearLayoutManager(this));
        // Reads the displayed seller name at tap time, so it carries whatever the profile load has
        // written into buddyNameTextView by then.
        viewMoreExpertTopics.setOnClickListener(view -> navigator.gotoTopicWiseUserExpertiseActivity(false,buddyId,""+buddyNameTextView.getText()));
        topicWiseExpertise();

        latestExpertiseLayout = findViewById(R.id.latestExpertiseLayout);
        newExpertise = findViewById(R.id.newExpertise);
        // Tapping the congratulation banner collapses it.
        latestExpertiseLayout.setOnClickListener(view -> collapse(latestExpertiseLayout));
        // The congratulation flag is consumed once: when set, it is cleared and the banner expands
        // with the message; otherwise the banner collapses with empty text.
        if (preferences.getFreeToolsShowOrderCongrats()){
            preferences.setFreeToolsShowOrderCongrats(false);
            expand(latestExpertiseLayout);
            newExpertise.setText("Congrats! Your profile has been updated with new orders");
        }else {
            collapse(latestExpertiseLayout);
            newExpertise.setText("");
        }
        // On the own profile the edit icon replaces the collapsed toolbar's follow button. The
        // expanded toolbar's follow controls are set separately by setFollowStatus.
        if (isBuddy) {
            editProfile.setVisibility(View.VISIBLE);
            followTextView1.setVisibility(View.GONE);
        } else {
            editProfile.setVisibility(View.GONE);
            followTextView1.setVisibility(View.VISIBLE);
        }
        // A new Preferences instance shadows the field for this read of the saved apartment. With
        // no apartment saved, isBuddyVerified stays false.
        Preferences preferences = new Preferences(this);
        ApartmentListData apartmentListData = preferences.getApartmentData();
        if (apartmentListData != null) {
            isBuddyVerified = apartmentListData.getStatus().equalsIgnoreCase("VERIFIED");
        }

        // setGalleryView and setTestimonials later set these visibilities again from the profile
        // data without reading isBuddyVerified, and setActiveDishes can still hide the
        // active-dishes section.
        if (isBuddyVerified) {
            gallerylayout.setVisibility(View.VISIBLE);
            activeDishesLayout.setVisibility(View.VISIBLE);
            testimonialsLayout.setVisibility(View.VISIBLE);
        }else {
            gallerylayout.setVisibility(View.GONE);
            activeDishesLayout.setVisibility(View.GONE);
            testimonialsLayout.setVisibility(View.GONE);
            featuredLinksLayout.setVisibility(View.GONE);
        }
    }


    public FollowChefMapper mFollowChefMapper;

    /**
     * Sends the opposite of the current following flag: 1 sends 0, and anything else sends 1,
     * including the empty value before the profile loads. Offline, only a toast is shown. The
     * start time recorded here becomes a duration in mOnGetFollowChefListener.
     */
    private void followChef() {
        if (!FoodyBuddyApplication.isConnectedToInterNet()) {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
            return;
        }
        time = System.currentTimeMillis();
        String followStatus = "";
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            followStatus = userProfileResponse.getUserProfileData().getFollowing();
        }
        mFollowChefMapper.getFollowChef(mContext, preferences.getUserID(), buddyId, "1".equals(followStatus) ? "0" : "1", mOnGetFollowChefListener);
    }

    public File croppedFile;

    /**
     * Builds the crop output file in a mypics folder at the external storage root, named from the
     * prefix plus temp_crop.jpg: PROFILE_ gives PROFILE_temp_crop.jpg, and a null or empty prefix
     * falls back to IMG_. Only the last folder level is created, and the caller creates the file
     * itself. The result is also kept in croppedFile.
     */
    private File createNewProfilePicture(String type) {
        if (type == null || "".equalsIgnoreCase(type)) type = "IMG_";
        File f = new File(Environment.getExternalStorageDirectory() + "/mypics/");
        if (!f.exists()) {
            f.mkdir();
        }
        croppedFile = new File(f, type + "temp_crop.jpg");
        if (croppedFile.exists()) {

        }
        return croppedFile;
    }

    /**
     * Tab positions map to section views by index in featureLinkslayouts; nothing happens while
     * that list is empty.
     */
    private void handleTabSelection(int tabPosition) {
        if (featureLinkslayouts != null && !featureLinkslayouts.isEmpty() && tabPosition <= featureLinkslayouts.size()) {
            scrollToView(nestedScrollView, featureLinkslayouts.get(tabPosition));
        }
    }

    /**
     * Sums the left and top offsets of child and of each ancestor up to the one directly inside
     * mainParent, which gives the child's position in mainParent's content coordinates. For a
     * section at top 40 inside a container at top 600, the result is y = 640. child must be a
     * descendant of mainParent, because the walk only stops on reaching it.
     */
    private Point getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child,
                                     Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return accumulatedOffset;
        }
        return getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup,
                accumulatedOffset);
    }

    /**
     * Scrolls so that the section's top sits 300 pixels below the top edge: a section at y = 1500
     * scrolls to 1200. The offset is in raw pixels, so its visible size varies with screen
     * density.
     */
    private void scrollToView(final NestedScrollView scroll,final View view) {

        Point point = new Point();
        getDeepChildOffset(scroll, view.getParent(), view, point);

        int scrollHere =  point.y - 300;

        scroll.scrollTo(0, scrollHere);

    }

    /**
     * Returns the seller id and follower count, plus the last delivery-time dish and its position
     * when one came back, then finishes with a slide-out animation. Back press and both back
     * arrows use it. If the profile never loaded, the activity finishes without setting a result.
     */
    private void sendResultData() {
        if (userProfileResponse != null) {
            //Get possible result.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("buddyId", userProfileResponse.getUserProfileData().getId());
            resultIntent.putExtra("followersCount", userProfileResponse.getUserProfileData().getNumOfFollowers());
            if (dish != null && position != -1) {
                resultIntent.putExtra("dishDetails", dish);
                resultIntent.putExtra("position", position);
            }
            setResult(RESULT_OK, resultIntent);
        }
        // ->final
        finish();
        overridePendingTransition(0, R.anim.slide_right_activity);
    }

    /**
     * Both toolbars get the same colour, back and heart icons, follow backgrounds and text colour,
     * so whichever one is on screen matches the current scroll state.
     */
    private void setToolBarUI(int color, int drawable, int drawableRight, Drawable followBackground, Drawable unfollowBackground, int textColor, boolean setDividerHeight) {
        // ->get the android version
        int currentapiVersion = Build.VERSION.SDK_INT;
        // ->set the background for toolbar
        toolbar1.setBackgroundColor(color);
        backImageView1.setImageResource(drawable);
        unfollowImageView1.setImageResource(drawableRight);
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
            followTextView1.setBackgroundDrawable(followBackground);
            unfollowImageView1.setBackgroundDrawable(unfollowBackground);
        } else {
            followTextView1.setBackground(followBackground);
            unfollowImageView1.setBackground(unfollowBackground);
        }
        followTextView1.setTextColor(textColor);
        toolbar.setBackgroundColor(color);
        backImageView.setImageResource(drawable);
        unfollowImageView.setImageResource(drawableRight);
        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
            followTextView.setBackgroundDrawable(followBackground);
            unfollowImageView.setBackgroundDrawable(unfollowBackground);
        } else {
            followTextView.setBackground(followBackground);
            unfollowImageView.setBackground(unfollowBackground);
        }
        followTextView.setTextColor(textColor);
    }

    /**
     * For every cart item, each dish with the same id takes the item's selected instance and
     * recomputes its cart-dependent details. Dishes not in the cart are left as they are, and an
     * empty cart changes nothing.
     */
    private void setDishDataFromCart(List<Dish> dishList) {
        List<CartItem> cartItemList = new ArrayList<>(CartUtil.getCart().getAllItems(false).values());
        if (!cartItemList.isEmpty()) {
            for (CartItem item : cartItemList) {
                for (Dish dish : dishList) {
                    if (dish.getDishId().equals(item.getDishId())) {
                        dish.setSelectedDishInstance(item.getSelectedDishInstance());
                        dish.setDefaultOrCartDetails(this,preferences);
                    }
                }
            }
        }
    }

    /**
     * Offline, only a toast is shown and the screen keeps its current data. Each call creates a
     * new mapper and delivers the result to getUserProfileListener.
     */
    private void getUserProfile(String buddyId) {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            mGetUserProfileMapper = new UserProfileMapper();
            mGetUserProfileMapper.getUserProfile(mContext, true, buddyId,preferences.getHubID(),  getUserProfileListener, "0");
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    public FollowChefMapper.OnGetFollowChefListener mOnGetFollowChefListener = new FollowChefMapper.OnGetFollowChefListener() {
        @Override
        public void onSuccess(FollowChefResponse followChefResponse) {
            // Turns the stored start timestamp into elapsed milliseconds and logs the value as
            // seconds: 1530 ms is logged as 1.53.
            time = System.currentTimeMillis() - time;
            HashMap<String, String> map = new HashMap<>();
            Double secondsDouble = Double.valueOf(time);
            float secondsFloat = (float) (secondsDouble / 1000.0);
            map.put("Time in seconds", secondsFloat + "");
            Analytics.logEvent("Follow chef response time", map);
            // -> Handle the response.
            if (followChefResponse.getSuccess()) {
                // -> Update data.
                isFollowStatusModified = !isFollowStatusModified;
                if (userProfileResponse == null || userProfileResponse.getUserProfileData() == null) {
                    return;
                }

                // Updates the held profile locally instead of reloading it: following 1 with 12
                // followers becomes 0 with 11, and 0 with 12 becomes 1 with 13. The follower count
                // must be a numeric string for parseInt, and setFollowStatus then swaps the
                // buttons.
                if (userProfileResponse.getUserProfileData().getFollowing().equals("1")) {
                    userProfileResponse.getUserProfileData().setFollowing("0");
                    userProfileResponse.getUserProfileData().setNumOfFollowers(
                            Integer.parseInt(userProfileResponse.getUserProfileData().getNumOfFollowers()) - 1 + "");

                } else {
                    userProfileResponse.getUserProfileData().setFollowing("1");
                    userProfileResponse.getUserProfileData().setNumOfFollowers(
                            Integer.parseInt(userProfileResponse.getUserProfileData().getNumOfFollowers()) + 1 + "");
                }
                setFollowStatus();
            } else {
                Toast.makeText(mContext, "Error: " + followChefResponse.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Asks for any image. The result comes back under REQUEST_CODE_GALLERY and is copied into
     * mFileTemp before cropping. This runs after permission request 12 is granted.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -> Set current activity context
        FoodyBuddyApplication.setCurrentActvityContext(this);
        // Runs before the result-code check, so the visible active-dishes page is refreshed after
        // the review-orders screen even when that screen was cancelled.
        if (requestCode == Constants.REQUEST_CODE_REVIEW_ORDERS && getCurrentFragment() != null) {
            getCurrentFragment().resetDataInAdapters();
        }
        // Every case below assumes success; a cancelled pick, photo or crop ends here and leaves
        // the flow where it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The picked content is copied into mFileTemp because the crop step reads that file.
            // Any exception is printed, and the crop is then not started.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCroppingTheImage();
                } catch (Exception e) {
                    System.out.println("" + e);
                }
                break;
            // The camera has already written into the URI given in takePicture, so cropping can
            // start at once.
            case REQUEST_CODE_TAKE_PICTURE:
                startCroppingTheImage();
                break;
            case Constants.REQUEST_CODE_DISH_DETAILS:
                if (getCurrentFragment() != null) {
                    getCurrentFragment().resetDataInAdapters();
                }
                break;
            case Constants.REQUEST_CODE_REVIEW_ORDERS:
                if (getCurrentFragment() != null) {
                    getCurrentFragment().resetDataInAdapters();
                }
                break;
            case Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY:
                // Needs both the dish and its position. The dish is kept for sendResultData, the
                // visible fragment receives it with the addToCart flag, and the signature-dish
                // card at the same position is redrawn when that adapter holds items.
                if (data.hasExtra("dishDetails")
                        && data.hasExtra("dishDetails")
                        && data.hasExtra("position")) {
                    isDishAdded = true;
                    dish = data.getParcelableExtra("dishDetails");
                    position = data.getExtras().getInt("position");
                    if (getCurrentFragment() != null) {
                        if (position >= 0) {
                            getCurrentFragment().dishDataChanged(dish, position, data.getBooleanExtra("addToCart", false));
                            //Reset data in parent adapter.
                            if (signatureDishesBuyerProfileAdapter != null) {
                                if (signatureDishesBuyerProfileAdapter.getItems() != null && !signatureDishesBuyerProfileAdapter.getItems().isEmpty() && position <= signatureDishesBuyerProfileAdapter.getItemCount())
                                    signatureDishesBuyerProfileAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
                break;
            case Constants.REQUEST_CODE_REQUEST_DETAILS_ACTIVITY:
                if (getCurrentFragment() != null) {
                    getCurrentFragment().resetDataInAdapters();
                }
                break;
            // Setting isFromOnActivityResult before the reload makes setUserProfileData keep the
            // existing feature tabs rather than rebuild them.
            case Constants.REQUEST_CODE_FULL_SCREEN_IMAGE:
                isFromOnActivityResult = true;
                getUserProfile(buddyId);
                break;
            case Constants.REQUEST_CODE_ACTIVE_DISHES:
                if (getCurrentFragment() != null) {
                    getCurrentFragment().resetDataInAdapters();
                }
                break;
            // Result of the profile editor started from the edit icon; the profile is reloaded
            // using the id already held.
            case 1017:
                isFromOnActivityResult = true;
                if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null && userProfileResponse.getUserProfileData().getId() != null) {
                    getUserProfile(userProfileResponse.getUserProfileData().getId());
                }
                break;
            case Constants.REQUEST_CODE_GALLERY_VIEW:
                isFromOnActivityResult = true;
                if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null && userProfileResponse.getUserProfileData().getId() != null) {
                    getUserProfile(userProfileResponse.getUserProfileData().getId());
                }
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // The cropped photo is named in the tag dialog and then added to the user's gallery.
                new ImageTagDialog(mContext, (name, tag) -> new PostImageMapper().addImage(mContext,
                        preferences.getUserID(), mProfileCropImagedUri.getPath(), name, "", tag, imageListener)).show();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the platform crop action on mFileTemp through the app's FileProvider authority,
     * grants the crop app read access, and asks it to write to PROFILE_temp_crop.jpg. The output
     * URI is kept in mProfileCropImagedUri, whose path the crop-result case uploads. If the output
     * file cannot be created, the error is printed and the crop still starts.
     */
    private void startCroppingTheImage() {
        // Hand the image to the system crop activity.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFileTemp), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("scale", true);
        File temp = createNewProfilePicture("PROFILE_");
        try {
            temp.createNewFile();
        } catch (IOException e) {
            System.out.println("" + e);
        }
        mProfileCropImagedUri = Uri.fromFile(temp);
        intent.putExtra("output", mProfileCropImagedUri);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Once a profile is loaded, any tile opens the full gallery page for this seller, whichever
     * position was tapped.
     */
    public ChefGalleryRecyclerAdapter.ImageClickListener imageClickListener = new ChefGalleryRecyclerAdapter.ImageClickListener() {
        @Override
        public void onImageClicked(int position) {
            // -> Handle image click.
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoGalleryImagesPage(buddyId);
            }
        }
    };
    public UserProfileMapper mGetUserProfileMapper;

    /**
     * Remembers which tile and image were tapped, then opens the name dialog; listener below uses
     * both when the name is entered.
     */
    public DishNameListener dishNameListener = new DishNameListener() {
        @Override
        public void onAddNameCLicked(int position, ImageData image) {
            Dialog dialog = new ImageTagDialog(mContext, listener);
            mPosition = position;
            mImageData = image;
            dialog.show();
        }
    };

    /**
     * Sends the new title and description for the remembered image. On success, chnageTagListener
     * swaps the returned image into the same grid position.
     */
    public ImageTagDialog.NameListener listener = new ImageTagDialog.NameListener() {
        @Override
        public void nameEntered(String title, String description) {
            if (mPosition != -1 && mImageData != null) {
                EditTagMapper mapper = new EditTagMapper(mContext);
                mapper.changeTag(mImageData.getId(), title, description, "", chnageTagListener);

            }
        }
    };

    /**
     * adapter holds the ChefGalleryRecyclerAdapter created by setGalleryView, so this cast holds
     * once the gallery has been shown.
     */
    public EditTagMapper.EditTagListener chnageTagListener = new EditTagMapper.EditTagListener() {
        @Override
        public void onSuccess(ImageData data) {
            ((ChefGalleryRecyclerAdapter) adapter).updateItem(mPosition, data);
        }
    };

    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String Id, String shared, int pos) {
            ((ChefGalleryRecyclerAdapter) adapter).updateLikeStatus(Id, shared, pos);
        }
    };

    /**
     * A like tap goes to LikePhotoMapper with the image id, shared value and position;
     * likePhotoListener above then updates that tile in the gallery adapter.
     */
    public ChefGalleryRecyclerAdapter.LikeListener likeListener = new ChefGalleryRecyclerAdapter.LikeListener() {
        @Override
        public void onLikeClicked(String imageId, String shared, int pos) {
            // -> Perform the call.
            LikePhotoMapper mapper = new LikePhotoMapper(mContext);
            mapper.likePhoto(imageId, shared, pos, likePhotoListener);
        }
    };

    /**
     * Shrinks the view's height linearly from its measured height to zero and sets it GONE on the
     * final frame. The duration is one millisecond per dp: 360 px at density 3 is 120 dp, so 120
     * ms. Exceptions are swallowed, so a failed collapse leaves the view as it was.
     */
    public static void collapse(final View v) {
        try {
            final int initialHeight = v.getMeasuredHeight();

            Animation anim = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            CustomLog.e("Trace >>>", "(int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) : " + (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            // Collapse speed of 1dp/ms
            anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(anim);
        }catch (Exception ex){
        }
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find its natural
     * height, starts it visible at 1 px, and grows it linearly. On the last frame it switches to
     * WRAP_CONTENT so later content changes still resize it. The duration uses the same
     * one-millisecond-per-dp rule as collapse, and exceptions are swallowed.
     */
    public static void expand(final View v) {
        try {
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }
                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }catch (Exception ex){

        }
    }

    /**
     * Shows the horizontal badge row only when badgeData has entries; tapping a badge opens
     * displayBottomSheet with its name, description, image and value. setUserMilestones replaces
     * badgeData only with a non-empty list, so a reload without badges keeps showing the previous
     * ones.
     */
    private void setBadgesData() {
        badgeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (badgeData != null && badgeData.size() > 0) {
            badgeLayout.setVisibility(View.VISIBLE);
            badgesWonAdapter = new BadgesWonAdapter(this, badgeData, new BadgesWonAdapter.BadgeClicked() {
                @Override
                public void onItemClick(UserProfileBadgeData data) {
                    displayBottomSheet(data.getName(), data.getDescriptionText(), data.getImageUrl(), data.getBadgeValue());
                }
            });
            badgeRecyclerView.setAdapter(badgesWonAdapter);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds local badge entries: Top Chef when isTopChef is set, and Champion Chef with its level
     * when a quest is won with a level that is non-empty and not 0. It also shows or hides the
     * badge layout to match, so with neither condition the list is empty and the layout is gone.
     */
    private List<DummyBadgeData> populateDummyList() {
        List<DummyBadgeData> data = new ArrayList<>();
        if (isTopChef) {
            DummyBadgeData badgeData = new DummyBadgeData();
            badgeData.setBadgeIconId(R.drawable.top_chef);
            badgeData.setBadgeLevel("");
            badgeData.setBadgeTitle("Top Chef");
            data.add(badgeData);
        }
        if (isQuestWon && questLevel != null && !questLevel.isEmpty() && !questLevel.equals("0")) {
            DummyBadgeData badgeData = new DummyBadgeData();
            badgeData.setBadgeIconId(R.drawable.quest_won_icon);
            badgeData.setBadgeLevel(questLevel);
            badgeData.setBadgeTitle("Champion Chef");
            data.add(badgeData);
        }
        if (data.size() > 0) {
            badgeLayout.setVisibility(View.VISIBLE);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
        return data;
    }

    /**
     * Selecting and reselecting a tab both scroll, so tapping the current tab again brings its
     * section back into view.
     */
    public TabLayout.OnTabSelectedListener featureTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            handleTabSelection(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            handleTabSelection(tab.getPosition());
        }
    };

    /**
     * On a page change, the view-all link names request dishes on page 2 and active dishes
     * otherwise. The fragment that is now current is reset, the adapter is told which page to
     * update, and the custom tabs are rebuilt so the new page is marked as selected.
     */
    public ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 2) {
                viewAllDishesTextView.setText(getString(R.string.view_all_request_dishes));
            } else {
                viewAllDishesTextView.setText(getString(R.string.view_all_active_dishes));
            }
            if (getCurrentFragment() != null) {
                getCurrentFragment().resetDataInAdapters();
            }
            profileActiveDishesPagerAdapter.updateFragment(position);
            //When page is changed, set the prepared custom tab view into tab layout.
            setActiveDishesCustomTabs();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Switches to the solid toolbar when scrolled past a third of the content height, for example
     * beyond 1000 px of 3000 px of content, and back at or below that point. isCollapsed makes
     * each style apply only once per crossing. The short tab bar slides in with the solid style
     * and out with the transparent one.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int contentHeight = nestedScrollView.getChildAt(0).getHeight();
            // Switch the toolbar look once a third of the content has been scrolled past.
            if (nestedScrollView.getScrollY() > contentHeight / 3) {
                if (!isCollapsed) {
                    isCollapsed = true;
                    setToolBarUI(ContextCompat.getColor(mContext, R.color.color_primary), R.drawable.back, R.drawable.heart_filled_33, ContextCompat.getDrawable(BuddyProfileActivity.this, R.drawable.follow_white_corners), ContextCompat.getDrawable(BuddyProfileActivity.this, R.drawable.white_small_circle), ContextCompat.getColor(BuddyProfileActivity.this, R.color.white_75_opacity), true);
                    slideUp(cardviewfeatured_short_links_layout);
                }
            } else if (isCollapsed) {
                isCollapsed = false;
                setToolBarUI(ContextCompat.getColor(mContext, android.R.color.transparent), R.drawable.back_black, R.drawable.heart_white, ContextCompat.getDrawable(BuddyProfileActivity.this, R.drawable.follow_red_corners), ContextCompat.getDrawable(BuddyProfileActivity.this, R.drawable.red_circle), ContextCompat.getColor(BuddyProfileActivity.this, R.color.color_primary), false);
                slideDown(cardviewfeatured_short_links_layout);
            }
        }
    };

    /**
     * Finds the fragment shown by the active-dishes pager using a tag built from a fixed prefix
     * and the pager's current index. It returns null before the pager is set up or when no
     * ProfileActiveDishesFragment is registered under that tag, which is why every caller checks
     * for null.
     */
    @Nullable
    private ProfileActiveDishesFragment getCurrentFragment() {
        ProfileActiveDishesFragment currentFragment = null;
        if (activeDishesPager != null) {
            String tag = "android:switcher:2131361920:" + activeDishesPager.getCurrentItem();
            Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
            if (frag instanceof ProfileActiveDishesFragment) {
                currentFragment = (ProfileActiveDishesFragment) frag;
            }
        }
        return currentFragment;
    }

    /**
     * On success the gallery is redrawn from the held profile; the profile itself is not reloaded
     * here. On failure the server message is shown.
     */
    public PostImageMapper.OnPostImageListener imageListener = new PostImageMapper.OnPostImageListener() {
        @Override
        public void onSuccess(AddImageResponse addImageResponse, String dishId, String imageId) {
            if (addImageResponse.getSuccess()) {
                setGalleryView();
            } else {
                Toast.makeText(mContext, "" + addImageResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Set by onActivityResult before a reload. While it is true, setUserProfileData skips
     * rebuilding the two feature tab bars and keeps their tabs and selection.
     */
    public boolean isFromOnActivityResult = false;
    /**
     * setUserProfileData runs whether or not this response succeeded, once a profile has loaded.
     * On failure it redraws from the last profile that did load.
     */
    public UserProfileMapper.OnGetUserProfileListener getUserProfileListener = new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse userProfileResponse, String status, String errMsg) {
            // -> Handle the response.
            if (userProfileResponse.getSuccess()) {
                // -> Set data and update UI.
                BuddyProfileActivity.this.userProfileResponse = userProfileResponse;
            } else {
                // -> Show error msg
                Toast.makeText(mContext, "" + userProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
            //Refresh UI.
            if (BuddyProfileActivity.this.userProfileResponse == null) {
                // Stops only when no profile has ever loaded; otherwise the UI is redrawn even
                // after a failed response.
                return;
            }
            setUserProfileData();
            // Registered after setUserProfileData has built the tabs, so on the first load the
            // automatic selection of the first added tab does not scroll the page.
            featuredLinksTabLayout.addOnTabSelectedListener(featureTabSelectedListener);
            featuredLinksShortTabLayout.addOnTabSelectedListener(featureTabSelectedListener);
        }
    };

    /**
     * Redraws every section from userProfileResponse, and the order matters. Tab data comes before
     * the tab bars that read tabList, the pager before setupWithViewPager and setActiveDishes, and
     * setUserMilestones before setBadgesData so the badges are current. Each call also requests
     * the order summary again, and the toolbar style is reapplied at the end to match isCollapsed.
     */
    private void setUserProfileData() {
        buddyNameTextView.setText("" + FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName()));
        galleryHintTextView.setText(getString(R.string.gallery_hint, userProfileResponse.getUserProfileData().getName()));
        if (userProfileResponse.getUserProfileData().getBasicInfo() != null && !userProfileResponse.getUserProfileData().getBasicInfo().equals("")) {
            buddyBasicInfoTextView.setText(userProfileResponse.getUserProfileData().getBasicInfo());
        } else {
            buddyBasicInfoTextView.setText("");
        }

        //initialize init ui of features links feature and setup data
        initializeFeatureLinksTabsData();

        //Set up the active dishes pager and its tabs
        setUpActiveDishesPager();
        // setupWithViewPager creates one tab per pager page; setActiveDishesCustomTabs then
        // replaces their views with styled ones.
        activeDishesTabLayout.setupWithViewPager(activeDishesPager);
        setActiveDishesCustomTabs();
        if (!isFromOnActivityResult) {
            setCustomTabs();
            setCustomShortTabs();
        } else {
            isFromOnActivityResult = true;
        }
        setToolBarTitle();
        setGalleryView();
        setLocality();
        setUserMilestones();
        setActiveDishes();
        setTestimonials();
        setProfilePic();
        setUserCuisines();
        setSignatureDish();
        setBadgesData();
        setPrivateKitchenData();
        getFTBuyerAndOrderSummary();
        if (isCollapsed) {
            // Now toolbar needs to change to match scrollview
            setToolBarUI(ContextCompat.getColor(mContext, R.color.color_primary), R.drawable.back, R.drawable.heart_filled_33, ContextCompat.getDrawable(this, R.drawable.follow_white_corners), ContextCompat.getDrawable(this, R.drawable.white_small_circle), ContextCompat.getColor(this, R.color.white_75_opacity), true);
        } else {
            setToolBarUI(ContextCompat.getColor(mContext, android.R.color.transparent), R.drawable.back_black, R.drawable.heart_white, ContextCompat.getDrawable(this, R.drawable.follow_red_corners), ContextCompat.getDrawable(this, R.drawable.red_circle), ContextCompat.getColor(this, R.color.color_primary), false);
        }
    }

    /**
     * Selects the first page that has dishes, in the order Today, Tomorrow, On Request: no dishes
     * today but two tomorrow selects page 1. With all three empty, the section is hidden. Moving
     * to another page fires changeListener.
     */
    private void setActiveDishes() {
        //Check available dishes, if available then show it in pager. Otherwise hide it.
        if (userProfileResponse.getUserProfileData().getActiveDishes().getTodayDishes() != null && !userProfileResponse.getUserProfileData().getActiveDishes().getTodayDishes().isEmpty()) {
            activeDishesPager.setCurrentItem(0);
        } else if (userProfileResponse.getUserProfileData().getActiveDishes().getTomorrowDishes() != null && !userProfileResponse.getUserProfileData().getActiveDishes().getTomorrowDishes().isEmpty()) {
            activeDishesPager.setCurrentItem(1);
        } else if (userProfileResponse.getUserProfileData().getActiveDishes().getRequests() != null && !userProfileResponse.getUserProfileData().getActiveDishes().getRequests().isEmpty()) {
            activeDishesPager.setCurrentItem(2);
        } else {
            activeDishesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the seller's topic expertise behind a cancellable spinner. With at least one topic
     * the list is filled, and the adapter is told whether there are two or more topics and whether
     * this is the own profile. An unsuccessful, empty or missing body shows the not-an-expert
     * layout. On a response the spinner is dismissed only while the activity is not finishing; on
     * failure it is always dismissed and the error text is toasted.
     */
    private void topicWiseExpertise() {
        Call<TopicWiseExpertiseResponse> call = NodeTSApiClient.getClient(BuddyProfileActivity.this).create(TopicsTSService.class).topicWiseBuddyExpertise(preferences.getAccessToken(),buddyId);
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(BuddyProfileActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<TopicWiseExpertiseResponse>() {
            @Override
            public void onResponse(Call<TopicWiseExpertiseResponse> call, Response<TopicWiseExpertiseResponse> response) {
                if (response!=null && response.body()!=null){
                    if (response.isSuccessful()){
                        if (response.body().getSuccess() && response.body().getData()!=null && response.body().getData().size()>0){
                            viewMoreExpertTopics.setVisibility(View.VISIBLE);
                            expertTopicsLayout.setVisibility(View.VISIBLE);
                            notAnExpertLayout.setVisibility(View.GONE);
                            RecyclerArrayAdapter<TopicWiseExpertise, TopicWiseExpertiseAdapter.ViewHolder> adapter1 = new TopicWiseExpertiseAdapter(BuddyProfileActivity.this,response.body().getData().size() >=2,isBuddy);
                            adapter1.addAll(response.body().getData());
                            expertTopics.setAdapter(adapter1);
                        }else {
                            expertTopicsLayout.setVisibility(View.GONE);
                            notAnExpertLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        expertTopicsLayout.setVisibility(View.GONE);
                        notAnExpertLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    expertTopicsLayout.setVisibility(View.GONE);
                    notAnExpertLayout.setVisibility(View.VISIBLE);
                }

                if (BuddyProfileActivity.this != null && !isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<TopicWiseExpertiseResponse> call, Throwable t) {
                progressDialog.dismiss();
                expertTopicsLayout.setVisibility(View.GONE);
                notAnExpertLayout.setVisibility(View.VISIBLE);
                Toast.makeText(BuddyProfileActivity.this,"Error Loading Data : "+t.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Restyles the first three tabs so the selected one is bold in the primary colour with its
     * indicator and the others are grey. With no selection yet (position -1), the first tab counts
     * as selected.
     */
    private void setActiveDishesCustomTabs() {
        //To check past selected tab
        int selectedTabPos = activeDishesTabLayout.getSelectedTabPosition();
        if (selectedTabPos < 0) {
            selectedTabPos = 0;
        }
        int tabCount = activeDishesTabLayout.getTabCount();
        for (int index = 0; index < 3; index++) {
            TabLayout.Tab tab = activeDishesTabLayout.getTabAt(index);
            if (tab != null) {
                tab.setCustomView(getActiveDishesTabView(index, selectedTabPos));
            }
        }
    }

    /**
     * Needs both the block and the hub name to be present, but shows only the capitalised hub
     * name. Once hidden, nothing here makes the locality visible again.
     */
    private void setLocality() {
        //Check available apartments, if available then show it. Otherwise hide it.
        if (userProfileResponse.getUserProfileData().getBlock() != null && userProfileResponse.getUserProfileData().getHubName() != null) {
            String capitalizedHubName = FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getHubName());
            localityTextView.setText(String.format("%s", capitalizedHubName));
        } else {
            localityTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the reviews with ReviewsData.DESC_COMPARATOR and shows at most the first three: five
     * reviews show three, and two show two. The adapter is created with the seller id, and the
     * section is hidden when there are no reviews.
     */
    private void setTestimonials() {
        //Check available testimonials, if available then show it. Otherwise hide it.
        if (userProfileResponse != null && userProfileResponse.getReviews() != null && !userProfileResponse.getReviews().isEmpty()) {
            testimonialsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            //Set the testimonials recycler view.
            testimonialsAdapter = new TestimonialsAdapter(userProfileResponse.getUserProfileData().getId(), this);
            testimonialsRecyclerView.setAdapter(testimonialsAdapter);
            // -> Get testimonials received as part of this request.
            reviewsList = userProfileResponse.getReviews();
            Collections.sort(reviewsList, ReviewsData.DESC_COMPARATOR);
            if (!reviewsList.isEmpty() && reviewsList.size() > 3) {
                reviewsList = reviewsList.subList(0, 3);
            }
            testimonialsAdapter.addAll(reviewsList);
            testimonialsLayout.setVisibility(View.VISIBLE);
        } else {
            testimonialsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first cuisine and, when there are two or more, the second; further cuisines are
     * not displayed. A null entry at either index hides its text view.
     */
    private void setUserCuisines() {
        //Check available cuisines, if available then show it. Otherwise hide it.
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null && userProfileResponse.getUserProfileData().getCuisines() != null && !userProfileResponse.getUserProfileData().getCuisines().isEmpty()) {
            cuisinesLayout.setVisibility(View.VISIBLE);
            int numberOfCuisines = 0;
            showCuisine(numberOfCuisines, cuisine1TextView);
            numberOfCuisines++;
            if (userProfileResponse.getUserProfileData().getCuisines().size() > 1) {
                showCuisine(numberOfCuisines, cuisine2TextView);
                numberOfCuisines++;
            }

        } else {
            cuisinesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the profile lists signature dishes, shows the section with the capitalised seller name
     * in its heading and fills the list; otherwise hides it.
     */
    private void setSignatureDish() {
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            if (userProfileResponse.getUserProfileData().getSignatureDish() != null && !userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
                signatureDishLayout.setVisibility(View.VISIBLE);
                signatureDishChefNameTextView.setText(getString(R.string.special_dish_title, FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName())));
                setSignatureDishes();
            } else {
                signatureDishLayout.setVisibility(View.GONE);
            }
        } else {
            signatureDishLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter is built on every load with cartChangeListener, so cart changes made from
     * these cards refresh the proceed-to-cart bar. onActivityResult also uses this adapter to
     * redraw a changed dish.
     */
    private void setSignatureDishes() {
        //Check available signature dish, if available then show it in the list. Otherwise hide it.
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null && !userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
            signatureDishesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            //Set the signature dishes recycler view.
            signatureDishesBuyerProfileAdapter = new SignatureDishesBuyerProfileAdapter(BuddyProfileActivity.this,cartChangeListener);
            signatureDishesRecyclerView.setAdapter(signatureDishesBuyerProfileAdapter);
            signatureDishesBuyerProfileAdapter.addAll(userProfileResponse.getUserProfileData().getSignatureDish());
            signatureDishLayout.setVisibility(View.VISIBLE);
        } else {
            signatureDishLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This activity extends ProceedCartActivity, so when mContext is this activity the cast holds
     * and its cart bar is reset after each cart change.
     */
    public CartItemsChanged cartChangeListener = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
            }
        }
    };

    private void showCuisine(int index, TextView cuisineTextView) {
        if (userProfileResponse.getUserProfileData().getCuisines().get(index) != null) {
            cuisineTextView.setText(userProfileResponse.getUserProfileData().getCuisines().get(index).getName());
            cuisineTextView.setVisibility(View.VISIBLE);
        } else {
            cuisineTextView.setVisibility(View.GONE);
        }
    }

    private void setProfilePic() {
        FoodyBuddyApplication.getInstance().loadImage(buddyProfileImageView, userProfileResponse.getUserProfileData().getProfile(), R.drawable.default_seller_image);
    }

    /**
     * Rebuilds the tab titles in the order signature dish (if any), active dishes (always),
     * gallery (if any), testimonials (if any), and stores each title's icons in the two maps keyed
     * by title. On a first load with gallery images but no signature dish or reviews, tabList is
     * Active dishes, Gallery, and featureLinkslayouts gets activeDishesLayout and gallerylayout.
     * Without profile data, only the active-dishes tab is added.
     */
    private void initializeFeatureLinksTabsData() {
        tabList = new ArrayList<>();
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            if (userProfileResponse.getUserProfileData().getSignatureDish() != null && !userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
                tabList.add(getString(R.string.spl_dish));
                featuresLinksLargeIconsMap.put(getString(R.string.spl_dish), featureLinksDrawables[3]);
                featuresLinksSmallIconsMap.put(getString(R.string.spl_dish), featureLinksIcons[3]);
                featureLinkslayouts.add(signatureDishLayout);
            }
            tabList.add(getString(R.string.active_dishes));
            featuresLinksLargeIconsMap.put(getString(R.string.active_dishes), featureLinksDrawables[0]);
            featuresLinksSmallIconsMap.put(getString(R.string.active_dishes), featureLinksIcons[0]);
            featureLinkslayouts.add(activeDishesLayout);
            if (userProfileResponse.getUserProfileData().getGallery() != null && !userProfileResponse.getUserProfileData().getGallery().isEmpty()) {
                tabList.add(getString(R.string.gallery));
                featuresLinksLargeIconsMap.put(getString(R.string.gallery), featureLinksDrawables[1]);
                featuresLinksSmallIconsMap.put(getString(R.string.gallery), featureLinksIcons[1]);
                featureLinkslayouts.add(gallerylayout);
            }
            if (userProfileResponse.getReviews() != null && !userProfileResponse.getReviews().isEmpty()) {
                tabList.add(getString(R.string.testimonials));
                featuresLinksLargeIconsMap.put(getString(R.string.testimonials), featureLinksDrawables[2]);
                featuresLinksSmallIconsMap.put(getString(R.string.testimonials), featureLinksIcons[2]);
                featureLinkslayouts.add(testimonialsLayout);
            }
        } else {
            tabList.add(getString(R.string.active_dishes));
            featuresLinksLargeIconsMap.put(getString(R.string.active_dishes), featureLinksDrawables[0]);
            featuresLinksSmallIconsMap.put(getString(R.string.active_dishes), featureLinksIcons[0]);
            featureLinkslayouts.add(activeDishesLayout);
        }
    }

    /**
     * A new pager adapter is created on each profile load and told whether this is the own
     * profile; changeListener is attached to the pager.
     */
    private void setUpActiveDishesPager() {
        activeDishesPager = (ViewPager) findViewById(R.id.active_dishes_view_pager);
        profileActiveDishesPagerAdapter = new ProfileActiveDishesPagerAdapter(mContext, getSupportFragmentManager(), true,isBuddy);
        activeDishesPager.setAdapter(profileActiveDishesPagerAdapter);
        //Set page change listener
        activeDishesPager.addOnPageChangeListener(changeListener);
    }

    /**
     * Shows at most six images, which fill two rows of the three-column grid: ten images show the
     * first six. A new gallery adapter is created with the tag-name listener, and the like and
     * click listeners are attached before it is set on the grid.
     */
    private void setGalleryView() {
        //Check gallery images, if available then show it in recyclerview. Otherwise hide it.
        if (userProfileResponse.getUserProfileData().getGallery() != null && !userProfileResponse.getUserProfileData().getGallery().isEmpty()) {
            if (userProfileResponse.getUserProfileData().getGallery().size() > 6) {
                //Filter top 6 images for displaying in gallery.
                galleryList = userProfileResponse.getUserProfileData().getGallery().subList(0, 6);
            } else {
                galleryList = userProfileResponse.getUserProfileData().getGallery();
            }
            if (galleryList.size() > 0) {
                adapter = new ChefGalleryRecyclerAdapter(mContext, dishNameListener, userProfileResponse.getUserProfileData().getId(),userProfileResponse);
                // -> Add Items.
                ((ChefGalleryRecyclerAdapter)adapter).addAll(galleryList);
                ((ChefGalleryRecyclerAdapter)adapter).setLikeListener(likeListener);
                ((ChefGalleryRecyclerAdapter) adapter).setImageClickListener(imageClickListener);
                galleryImagesRecyclerView.setAdapter(adapter);
                gallerylayout.setVisibility(View.VISIBLE);
            } else {
                gallerylayout.setVisibility(View.GONE);
            }

        } else {
            gallerylayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the capitalised name into both toolbar titles once the name is available.
     */
    public void setToolBarTitle() {
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null && userProfileResponse.getUserProfileData().getName() != null) {
            if (titleTextView != null)
                titleTextView.setText("" + FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName()));
            if (titleTextView1 != null)
                titleTextView1.setText("" + FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName()));
        }
    }

    /**
     * Top chef needs a rating strictly above 4 and at least 10 meals sold: a rating of 4.5 with 12
     * meals qualifies, and 4.0 with 50 does not. Both values are parsed from strings. A non-empty
     * quest level marks a quest as won and keeps its level, and badge data is replaced only when
     * the profile has badges.
     */
    private void setUserMilestones() {
        if (userProfileResponse.getRating() != null && Float.parseFloat(userProfileResponse.getRating()) > 4 && Integer.parseInt(userProfileResponse.getUserProfileData().getMealsSold()) >= 10) {
            isTopChef = true;
        } else {
            isTopChef = false;
        }
        if (userProfileResponse.getUserProfileData().getQuestLevel() != null && !userProfileResponse.getUserProfileData().getQuestLevel().isEmpty()) {
            isQuestWon = true;
            questLevel = userProfileResponse.getUserProfileData().getQuestLevel();
        } else {
            isQuestWon = false;
        }
        if (userProfileResponse.getUserProfileData().getBadgeData() != null && userProfileResponse.getUserProfileData().getBadgeData().size() > 0) {
            badgeData = userProfileResponse.getUserProfileData().getBadgeData();
        }
    }

    /**
     * A following value of 0 shows the follow buttons on both toolbars; any other value shows the
     * unfollow hearts instead.
     */
    private void setFollowStatus() {
        if (userProfileResponse.getUserProfileData().getFollowing().equals("0")) {
            followTextView.setVisibility(View.VISIBLE);
            followTextView1.setVisibility(View.VISIBLE);
            unfollowImageView.setVisibility(View.GONE);
            unfollowImageView1.setVisibility(View.GONE);
        } else {
            followTextView.setVisibility(View.GONE);
            unfollowImageView.setVisibility(View.VISIBLE);
            followTextView1.setVisibility(View.GONE);
            unfollowImageView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the large-icon tab bar from tabList and restores the previously selected position
     * when it still exists; otherwise the tab layout keeps its default selection.
     */
    private void setCustomTabs() {
        int selectedTabPos = featuredLinksTabLayout.getSelectedTabPosition();
        int tabCount = featuredLinksTabLayout.getTabCount();
        featuredLinksTabLayout.removeAllTabs();
        for (int index = 0; index < tabList.size(); index++) {
            TabLayout.Tab tab = featuredLinksTabLayout.newTab();
            tab.setCustomView(getTabView(index, true));
            featuredLinksTabLayout.addTab(tab);
        }
        if (featuredLinksTabLayout.getTabAt(selectedTabPos) != null) {
            featuredLinksTabLayout.getTabAt(selectedTabPos).select();
        }
    }

    /**
     * Works like setCustomTabs for the short bar, whose height is forced to 60 dp converted to
     * pixels and rounded: at density 2.75 that is 165.5, so 165 px.
     */
    private void setCustomShortTabs() {
        int selectedTabPos = featuredLinksShortTabLayout.getSelectedTabPosition();
        int tabCount = featuredLinksShortTabLayout.getTabCount();
        int tabLayoutHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        featuredLinksShortTabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabLayoutHeight));
        featuredLinksShortTabLayout.removeAllTabs();
        for (int index = 0; index < tabList.size(); index++) {
            TabLayout.Tab tab = featuredLinksShortTabLayout.newTab();
            tab.setCustomView(getTabView(index, false));
            featuredLinksShortTabLayout.addTab(tab);
        }
        if (featuredLinksShortTabLayout.getTabAt(selectedTabPos) != null) {
            featuredLinksShortTabLayout.getTabAt(selectedTabPos).select();
        }
    }

    /**
     * With withImage true, the large icon shows in the image view and the text has no drawable;
     * with false, the small icon sits left of the text and the image view is hidden. Icons are
     * looked up by tab title, so the maps must hold an entry for every title in tabList.
     */
    public View getTabView(int position, boolean withImage) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_featured_tab_normal_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.title_textView1);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (!withImage) {
            textView.setCompoundDrawablesWithIntrinsicBounds(featuresLinksSmallIconsMap.get(tabList.get(position)), 0, 0, 0);
            imageView.setVisibility(View.GONE);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(featuresLinksLargeIconsMap.get(tabList.get(position)));
        }
        if (tabList != null && tabList.size() > position) {
            textView.setText(tabList.get(position));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Builds one active-dishes tab. The selected position gets the indicator icon and bold primary
     * text, and the others get a hidden indicator and normal grey text; titles come from
     * activeDishesTabTitlesList by position.
     */
    public View getActiveDishesTabView(int position, int selectedTabPos) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_active_dishes_tab_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.title_textView1);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_indicator_icon);
        if (position == selectedTabPos) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(this, R.color.primary));
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(this, R.color.profile_milestones_grey));
            textView.setTypeface(null, Typeface.NORMAL);
        }
        //Initialize tab texts.
        if (activeDishesTabTitlesList != null && activeDishesTabTitlesList.size() > position) {
            textView.setText(activeDishesTabTitlesList.get(position));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Back returns the result data the same way the toolbar arrows do.
     */
    @Override
    public void onBackPressed() {
        sendResultData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Codes map to actions: 12 opens the gallery, 14 the camera and 11 the share dialog. Only
        // the first grant result is checked.
        switch (requestCode) {
            case 12: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Open gallery.
                    openGallery();
                } else {
                    Toast.makeText(mContext, "Please grant media access permission to share photos.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 14: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Open camera.
                    takePicture();
                } else {
                    Toast.makeText(mContext, "Please grant camera access permission to capture photos.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 11: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Open share.
                    ((FoodyBuddyApplication) getApplicationContext()).showShareDialog();
                } else {
                    Toast.makeText(mContext, "Please grant permission from settings to share url.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

     /**
      * Fills a badge bottom sheet with the title, description and achievement text, and Glide
      * loads the icon with a grey placeholder. Each call creates a new dialog stored in the dialog
      * field, which the got-it button reads at tap time to hide it.
      */
     private void displayBottomSheet(String questHeader, String questDesc, String iconURL, String questAchievement) {

        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.seller_profile_badge_bottom_sheet_layout, null);
        ImageView badgeIcon = bottomSheetView.findViewById(R.id.quest_icon);
        TextView  questHeaderTextView = bottomSheetView.findViewById(R.id.quest_icon_title);
        TextView questDescTextView = bottomSheetView.findViewById(R.id.quest_icon_desc);
        TextView questAchievementTextView = bottomSheetView.findViewById(R.id.quest_won_text);
        TextView gotItTextView = bottomSheetView.findViewById(R.id.got_it_text);
        questHeaderTextView.setText(questHeader);
        questDescTextView.setText(questDesc);
        questAchievementTextView.setText(questAchievement);
        Glide.with(this)
                .load(iconURL)
                .placeholder(R.drawable.grey_rectangle_corner_2_dp)
                .into(badgeIcon);
        gotItTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.hide();
                }
            }
        });
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(bottomSheetView);
        dialog.show();
    }



    /**
     * A mounted external volume takes the photo through a FileProvider URI to mFileTemp.
     * Otherwise a content URI from InternalStorageContentProvider is used.
     */
    private void takePicture() {
        // The write grant lets the camera app write to the FileProvider URI. When no camera app
        // can handle the intent, the exception is printed and nothing else happens.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            System.out.println("" + e);
        }
    }

    /**
     * Makes the view visible and slides it down from 100 px above its place over 500 ms; fillAfter
     * keeps it at its final position.
     */
    private void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, -100, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * The view is set GONE first, and then an upward slide by its own height runs for 500 ms.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animation.setDuration(500);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_profile.jpg";
    public Uri mProfileCropImagedUri;
    /**
     * Final instance fields with literal values are constant expressions, so onActivityResult can
     * use them as case labels.
     */
    public final int REQUEST_CODE_GALLERY = 1;
    public final int REQUEST_CODE_TAKE_PICTURE = 2;
    public final int REQUEST_CODE_CROP_IMAGE = 3;

    @Override
    public void onResume() {
        // Re-registers this activity as the current context whenever it comes back to the
        // foreground, as onCreate and onActivityResult also do.
        super.onResume();
        FoodyBuddyApplication.setCurrentActvityContext(this);
    }

    /**
     * Binds the expanded toolbar and makes it the action bar. setToolBarUI needs toolbar to be
     * bound before any profile response arrives.
     */
    @Override
    public void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1, so 2500 bytes go as 1024, 1024 and 452.
     * Neither stream is closed here; the caller closes both.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Applies only when the seller has a private kitchen and is not the viewer; otherwise the
     * join, request-status and options controls are hidden. When joining is enabled, the join
     * prompt shows Join for Free for a low security level and Request to Join otherwise. When it
     * is not, the stored status decides: request_pending offers Cancel Request, request_approved
     * offers Leave Kitchen, and user_blocked hides the request status.
     */
    private void setPrivateKitchenData() {
        blockUnblockTextView.setText("Block Seller");
        if(userProfileResponse!=null && userProfileResponse.getUserProfileData()!=null){
            if (userProfileResponse.getUserProfileData().getHasPrivateKitchen() == 1 && userProfileResponse.getUserProfileData().getId() != null && !userProfileResponse.getUserProfileData().getId().equalsIgnoreCase(preferences.getUserID())){
            if (userProfileResponse.getUserProfileData().isPkJoinRequestEnabled()){
                options.setVisibility(View.GONE);
                if (!isBuddy) {
                    notPKMemberLayout.setVisibility(View.VISIBLE);
                }
                if (userProfileResponse!=null && userProfileResponse.getUserProfileData()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel().equalsIgnoreCase("low")){
                    joinPk.setText("Join for Free");
                }else {
                    joinPk.setText("Request to Join");
                }
                requestStatustLayout.setVisibility(View.GONE);
                deleteFromPk.setVisibility(View.GONE);
                joinPk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinPrivateKitchen(userProfileResponse.getUserProfileData().getPrivateKitchenId());
                    }
                });

                knowMorePk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alternates between an expanded header at 22 sp with the description and
                        // Show Less, and a compact header at 15 sp with Know More; knowMoreClicked
                        // keeps the state across taps.
                        if (!knowMoreClicked){
                            privateKitchenProfileHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                            privateKitchenProfileHeader.setText(getResources().getString(R.string.chefs_private_kitchen,userProfileResponse.getUserProfileData().getName()));
                            privateKitchenProfileDesc.setText("Description");
                            privateKitchenProfileDesc.setVisibility(View.VISIBLE);
                            knowMorePk.setText("Show Less");
                        }else {
                            privateKitchenProfileHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                            privateKitchenProfileDesc.setVisibility(View.GONE);
                            knowMorePk.setText("Know More");
                        }
                        knowMoreClicked = !knowMoreClicked;
                    }
                });
            }else {
                options.setVisibility(View.VISIBLE);
                notPKMemberLayout.setVisibility(View.GONE);
                 if (userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus().equalsIgnoreCase("request_pending")){
                     deleteFromPk.setVisibility(View.VISIBLE);
                     removeFromKitchen.setText("Cancel Request");
                     ctaStringStatus = "RemoveRequest";
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                         removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.cancel, null));
                     } else {
                         removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.cancel));
                     }
                     pkJoinRequestStatusHeader.setVisibility(View.VISIBLE);
                     pkJoinRequestStatusMsg.setText("We will notify once the seller accepts your request.");
                    if (!isBuddy) {
                        requestStatustLayout.setVisibility(View.VISIBLE);
                    }
                }else if (userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus().equalsIgnoreCase("request_approved")){
                     deleteFromPk.setVisibility(View.VISIBLE);
                     removeFromKitchen.setText("Leave Kitchen");
                     ctaStringStatus = "Remove";
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                         removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.leave_kitchen, null));
                     } else {
                         removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.leave_kitchen));
                     }
                     pkJoinRequestStatusHeader.setVisibility(View.GONE);
                     pkJoinRequestStatusMsg.setText(getResources().getString(R.string.added_to_chefs_private_kitchen,userProfileResponse.getUserProfileData().getName()));
                     if (!isBuddy) {
                         requestStatustLayout.setVisibility(View.VISIBLE);
                     }
                 }else if (userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus().equalsIgnoreCase("user_blocked")){
                    requestStatustLayout.setVisibility(View.GONE);
                }
            }
        }else {
                notPKMemberLayout.setVisibility(View.GONE);
                requestStatustLayout.setVisibility(View.GONE);
                options.setVisibility(View.GONE);
        }
    }
    }

    public Boolean knowMoreClicked = false;
    public TextView privateKitchenProfileHeader;

    @Override
    public void onClick(View v) {
        // When isFoody is false, this activity also finishes after opening the gallery page.
        if (v == viewAllImagesTextView) {
            // -> Start gallery images page activity
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoGalleryImagesPage(buddyId);
            }
            if (FoodyBuddyApplication.isFoody == false) {
                finish();
            }
        } else if (v == viewAllTestimonialsTextView) {
            // -> Start Reviews list page activity
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoReviewsListActivity(userProfileResponse.getUserProfileData().getId());
            }
        } else if (v == backImageView) {
            sendResultData();
        } else if (v == viewAllDishesTextView) {
            // -> Open active dishes page activity
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                // Passes the pager's current page so the full list opens on the same tab.
                navigator.gotoActiveDishesActivity(false, null, activeDishesPager.getCurrentItem(), userProfileResponse.getUserProfileData().getId(), userProfileResponse.getUserProfileData().getName());
            }
        } else if (v == followTextView || v == followTextView1 || v == unfollowImageView || v == unfollowImageView1) {
            followChef();
        } else if (v == backImageView1) {
            sendResultData();
        }
    }

    /**
     * The positive button reads DELETE REQUEST for RemoveRequest and REMOVE for any other value.
     * The message is the delete text only for Remove and the block text otherwise. On confirm,
     * Remove leaves the kitchen and RemoveRequest withdraws the request. Any other value flips the
     * stored status between user_blocked and user_unblocked before sending the matching block or
     * unblock call.
     */
    public void confirmationDialog(String buddyName,String ctaString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String leftCtaText = "REMOVE";
        if (ctaString!=null && ctaString.equalsIgnoreCase("REMOVE")){
            leftCtaText = "REMOVE";
        }else if (ctaString!=null && ctaString.equalsIgnoreCase("RemoveRequest")){
            leftCtaText = "DELETE REQUEST";
        }
        if (ctaString!=null && ctaString.equalsIgnoreCase("Remove")){
            builder.setMessage(getResources().getString(R.string.pk_delete_seller, buddyName));
        } else{
            builder.setMessage(getResources().getString(R.string.pk_block_seller, buddyName));
        }
        builder.setCancelable(true);
        builder.setTitle("");
        builder.setPositiveButton(
                leftCtaText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (ctaString!=null && ctaString.equalsIgnoreCase("Remove")){
                            deleteBuyerFromPrivateKitchen();
                        }else if (ctaString!=null && ctaString.equalsIgnoreCase("RemoveRequest")){
                            deleteRequestFromPrivateKitchen();
                        } else{
                            if (userProfileResponse.getUserProfileData()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenUserStatus().equalsIgnoreCase("user_blocked")) {
                                userProfileResponse.getUserProfileData().setPrivateKitchenUserStatus("user_unblocked");
                                unBlockUser();
                            }else {
                                if (userProfileResponse.getUserProfileData()!=null)
                                userProfileResponse.getUserProfileData().setPrivateKitchenUserStatus("user_blocked");
                                blockUser();
                            }
                        }
                    }
                }
        ).setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CustomLog.e("Trace >>>","NEGATIVE BUTTON CLICKED");
                        dialogInterface.dismiss();
                    }
                }).create();
        AlertDialog dialog = builder.create();
        // Dialog buttons are only available after show, so their colours are set here: cancel in
        // the primary colour and the action in grey.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.primary));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.profile_milestones_grey));
    }

    public TextView blockUnblockTextView;
    /**
     * Removes the viewer from the seller's kitchen. Only HTTP 200 switches the UI back to the
     * non-member state, with the join text chosen by security level; any other code just closes
     * the progress dialog. The response is logged as JSON, and a failure to serialise it is
     * ignored.
     */
    private void deleteBuyerFromPrivateKitchen() {
        Call<BuyersMember> call = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).deleteBuyerFromPK(userProfileResponse.getUserProfileData().getPrivateKitchenId(),preferences.getUserID(),preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Loading");
        call.enqueue(new Callback<BuyersMember>() {
            @Override
            public void onResponse(Call<BuyersMember> call, Response<BuyersMember> response) {
                try {
                    String json = new Gson().toJson(response);
                    Log.d("Creation Response: ",json);
                    Log.d("Response Code: ",String.valueOf(response.code()));
                }catch (Exception e){
                    //Do Nothing.
                }
                FoodyBuddyApplication.hideProgressDialog();
                if (response.code()==200){
                    options.setVisibility(View.GONE);
                    if (!isBuddy) {
                        notPKMemberLayout.setVisibility(View.VISIBLE);
                    }
                    requestStatustLayout.setVisibility(View.GONE);
                    deleteFromPk.setVisibility(View.GONE);
                    Toast.makeText(BuddyProfileActivity.this,"User Removed",Toast.LENGTH_SHORT).show();
                    if (userProfileResponse!=null && userProfileResponse.getUserProfileData()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel().equalsIgnoreCase("low")){
                        joinPk.setText("Join for Free");
                    }else {
                        joinPk.setText("Request to Join");
                    }

                }
            }

            @Override
            public void onFailure(Call<BuyersMember> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Error Posting Members: ",t.toString());
            }
        });
    }
    /**
     * Withdraws the pending join request. On HTTP 200 it restores the non-member layout but leaves
     * the join text as it was.
     */
    private void deleteRequestFromPrivateKitchen() {
        Call<BlockUserResponse> call = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).deleteJoinRequestPK(userProfileResponse.getUserProfileData().getPrivateKitchenId(),preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Loading");
        call.enqueue(new Callback<BlockUserResponse>() {
            @Override
            public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
                try {
                    String json = new Gson().toJson(response);
                    Log.d("Creation Response: ",json);
                    Log.d("Response Code: ",String.valueOf(response.code()));
                }catch (Exception e){
                    //Do Nothing.
                }
                FoodyBuddyApplication.hideProgressDialog();
                if (response.code()==200){
                    options.setVisibility(View.GONE);
                    if (!isBuddy) {
                        notPKMemberLayout.setVisibility(View.VISIBLE);
                    }
                    requestStatustLayout.setVisibility(View.GONE);
                    deleteFromPk.setVisibility(View.GONE);
                    Toast.makeText(BuddyProfileActivity.this,"User Removed",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Error Posting Members: ",t.toString());
            }
        });
    }

    /**
     * Blocks by seller id without a progress dialog. On success the sheet's label becomes Unblock
     * Seller; otherwise the server message is toasted when a body exists.
     */
    private void blockUser() {
        Call<BlockUserResponse> call = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).blockUser(userProfileResponse.getUserProfileData().getId(),preferences.getAccessToken());
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<BlockUserResponse>() {
            @Override
            public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
                if (response.body()!=null && response.body().isSuccess()){
                    Toast.makeText(BuddyProfileActivity.this,"Successfully Blocked",Toast.LENGTH_SHORT).show();
                    blockUnblockTextView.setText("Unblock Seller");
                }else {
                    if (response.body()!=null)
                        Toast.makeText(BuddyProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponse> call, Throwable t) {
                Log.e("Error Updating Data: ",t.toString());
                if (t.getMessage()!=null){
                    Toast.makeText(BuddyProfileActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Works like blockUser in reverse, with a progress dialog that every outcome closes; success
     * restores the Block Seller label.
     */
    private void unBlockUser() {
        Call<BlockUserResponse> call = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).unBlockUser(userProfileResponse.getUserProfileData().getId(),preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Loading");
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<BlockUserResponse>() {
            @Override
            public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.body()!=null && response.body().isSuccess()){
                    Toast.makeText(BuddyProfileActivity.this,"Successfully Unblocked",Toast.LENGTH_SHORT).show();
                    blockUnblockTextView.setText("Block Seller");
                }else {
                    if (response.body()!=null)
                        Toast.makeText(BuddyProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponse> call, Throwable t) {
                Log.e("Error Updating Data: ",t.toString());
                FoodyBuddyApplication.hideProgressDialog();
                if (t.getMessage()!=null){
                    Toast.makeText(BuddyProfileActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a join request for the given kitchen. On success, a low security level treats the
     * viewer as a member at once and offers Leave Kitchen. Any other level leaves the request
     * pending and offers Cancel Request with the waiting message. In both cases ctaStringStatus is
     * set to match, so the sheet's row confirms the right action.
     */
    private void joinPrivateKitchen(String id) {
        Call<PrivateKitchenJoinResponse> call = PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class).privateKitchenJoinRequest(id,preferences.getAccessToken());
        System.out.println(call.request().url().toString());
        call.enqueue(new Callback<PrivateKitchenJoinResponse>() {
            @Override
            public void onResponse(Call<PrivateKitchenJoinResponse> call, Response<PrivateKitchenJoinResponse> response) {
                if (response.body()!=null && response.body().isSuccess()){
                    Toast.makeText(BuddyProfileActivity.this,"Successfully Requested",Toast.LENGTH_SHORT).show();
                    if (userProfileResponse!=null && userProfileResponse.getUserProfileData()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel()!=null && userProfileResponse.getUserProfileData().getPrivateKitchenSecurityLevel().equalsIgnoreCase("low")){
                        options.setVisibility(View.VISIBLE);
                        joinPk.setText("Join for Free");
                        notPKMemberLayout.setVisibility(View.GONE);
                        pkJoinRequestStatusHeader.setVisibility(View.GONE);
                        removeFromKitchen.setText("Leave Kitchen");
                        ctaStringStatus = "Remove";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.cancel, null));
                        } else {
                            removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.cancel));
                        }
                        deleteFromPk.setVisibility(View.VISIBLE);
                        pkJoinRequestStatusMsg.setText(getResources().getString(R.string.added_to_chefs_private_kitchen,userProfileResponse.getUserProfileData().getName()));
                        if (!isBuddy) {
                            requestStatustLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        options.setVisibility(View.VISIBLE);
                        joinPk.setText("Request to Join");
                        deleteFromPk.setVisibility(View.VISIBLE);
                        removeFromKitchen.setText("Cancel Request");
                        ctaStringStatus = "RemoveRequest";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.leave_kitchen, null));
                        } else {
                            removeKitchenImageview.setBackground(getResources().getDrawable(R.drawable.leave_kitchen));
                        }
                        notPKMemberLayout.setVisibility(View.GONE);
                        pkJoinRequestStatusHeader.setVisibility(View.VISIBLE);
                        pkJoinRequestStatusMsg.setText("We will notify once the seller accepts your request.");
                        if (!isBuddy) {
                            requestStatustLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    if (response.body()!=null)
                        Toast.makeText(BuddyProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PrivateKitchenJoinResponse> call, Throwable t) {
                Log.e("Error Updating Data: ",t.toString());
                if (t.getMessage()!=null){
                    Toast.makeText(BuddyProfileActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests one page of liked images for the seller, whose id must be numeric. Each returned
     * image is appended to trendingDishImageList as a TrendingImagesCombinedData with its counts,
     * tag and uploader fields; the like total is stored as a string.
     */
    private void getAllLikedImages(){
        Call<BuddyLikedImagesData> call = TrendingImageApiClient.getClient(BuddyProfileActivity.this).create(TrendingImageService.class).getSellerProfileLikedImages(preferences.getAccessToken(),Integer.valueOf(buddyId),page);
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(BuddyProfileActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<BuddyLikedImagesData>() {
            @Override
            public void onResponse(Call<BuddyLikedImagesData> call, Response<BuddyLikedImagesData> response) {
                progressDialog.hide();
                if (response.isSuccessful()){
                    page = page + 1;
                    if (response!=null && response.body().getSuccess() && response.body().getBuddyImagesData()!=null && response.body().getBuddyImagesData().size()>0){
                        for (BuddyImagesDatum datum:response.body().getBuddyImagesData()){
                            TrendingImagesCombinedData trendingImagesCombinedData = new TrendingImagesCombinedData();
                            trendingImagesCombinedData.setDescription(datum.getDescription());
                            trendingImagesCombinedData.setImage(datum.getImage());
                            trendingImagesCombinedData.setImageId(datum.getId());
                            trendingImagesCombinedData.setImageThumb(datum.getImageThumb());
                            trendingImagesCombinedData.setIsLiked(datum.getIsLiked());
                            trendingImagesCombinedData.setTagId(datum.getTagId());
                            trendingImagesCombinedData.setTagName(datum.getDishName());
                            trendingImagesCombinedData.setTotalComments(datum.getTotalComments());
                            trendingImagesCombinedData.setTotalLikes(String.valueOf(datum.getTotalLikes()));
                            trendingImagesCombinedData.setTotalShares(datum.getTotalShares());
                            trendingImagesCombinedData.setTotalViews(datum.getTotalViews());
                            trendingImagesCombinedData.setUserName(datum.getUserName());
                            trendingImagesCombinedData.setUserProfile(datum.getUserProfile());
                            trendingImagesCombinedData.setUserProfileThumb(datum.getUserProfileThumb());
                            trendingDishImageList.add(trendingImagesCombinedData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuddyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(BuddyProfileActivity.this,"Couldn't get images",Toast.LENGTH_SHORT).show();
                Log.e("Error seller images",t.toString());
            }
        });
    }

    /**
     * Adds app orders to free-tools orders, and app buyers to free-tools buyers: 30 and 12 orders
     * show a total of 42. With a positive total, the milestones show the total, the app-only
     * orders when positive and the buyer total when positive. Zero orders, an unsuccessful
     * response or a failure hide all three.
     */
    private void getFTBuyerAndOrderSummary(){
        Call<FreeToolsBuddyBuyerAndOrderCountResponse> call = TrendingImageApiClient.getClient(BuddyProfileActivity.this).create(TrendingImageService.class).getFTBuyerAndOrderSummary(preferences.getAccessToken(),buddyId);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsBuddyBuyerAndOrderCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsBuddyBuyerAndOrderCountResponse> call, Response<FreeToolsBuddyBuyerAndOrderCountResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body()!=null && response.body().getSuccess() && response.body().getData()!=null){
                    FreeToolsBuddyBuyerAndOrderCountData freeToolsBuddyBuyerAndOrderCountData = response.body().getData();
                    Integer totalOrdersRes = freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders()+freeToolsBuddyBuyerAndOrderCountData.getFreetoolsOrders();
                    Integer totalBuyersRes = freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyBuyers()+freeToolsBuddyBuyerAndOrderCountData.getFreetoolsBuyers();
                    if (totalOrdersRes>0) {
                        chefMilestonesLayout.setVisibility(View.VISIBLE);
                        setMealsBookmarksCount("" + totalOrdersRes, "TOTAL ORDERS", totalOrders);
                        if (freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders()!=null && freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders()>0){
                            setMealsBookmarksCount("" + freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders(), "FOODYBUDDY ORDERS", foodyBuddyOrders);
                        } else {
                            foodyBuddyOrders.setVisibility(View.GONE);
                        }
                        if (totalBuyersRes > 0) {
                            setMealsBookmarksCount("" + totalBuyersRes, "TOTAL BUYERS", buyerCount);
                        } else {
                            buyerCount.setVisibility(View.GONE);
                        }
                    }else {
                        chefMilestonesLayout.setVisibility(View.GONE);
                        totalOrders.setVisibility(View.GONE);
                        foodyBuddyOrders.setVisibility(View.GONE);
                        buyerCount.setVisibility(View.GONE);
                    }
                }else {
                    chefMilestonesLayout.setVisibility(View.GONE);
                    totalOrders.setVisibility(View.GONE);
                    foodyBuddyOrders.setVisibility(View.GONE);
                    buyerCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsBuddyBuyerAndOrderCountResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                chefMilestonesLayout.setVisibility(View.GONE);
                totalOrders.setVisibility(View.GONE);
                foodyBuddyOrders.setVisibility(View.GONE);
                buyerCount.setVisibility(View.GONE);
                Toast.makeText(BuddyProfileActivity.this,"Sorry, something went wrong",Toast.LENGTH_SHORT).show();
                if (t!=null)
                Log.e("Error DishRequest",t.toString());
            }
        });
    }

    /**
     * Shows the count above the title on a second line, for example 42 and then TOTAL ORDERS. The
     * count is 1.4 times normal size, bold and in the milestone colour. Everything from the
     * newline on is 0.8 times normal size in grey, and 2 dp of extra line spacing is added.
     */
    private void setMealsBookmarksCount(String count, String foodTitle, TextView mealsConsumedTextView) {
        String text = count + "\n" + foodTitle;
        SpannableString ss = new SpannableString(text);
        // Meals consumed count size
        ss.setSpan(new RelativeSizeSpan(1.4f), 0, count.length(), 0);
        // Meals consumed title size
        ss.setSpan(new RelativeSizeSpan(0.8f), count.length(), text.length(), 0);
        // Meals consumed count bold
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.profile_milestones)), 0, count.length(), 0);
        // Meals consumed title color
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.profile_milestones_grey)), count.length(), text.length(), 0);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mealsConsumedTextView.setLineSpacing(px, 1);

        mealsConsumedTextView.setText(ss);
    }
}
